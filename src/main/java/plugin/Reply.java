/*
 * Marker interface with no methods, passed to MessageHandler.onMessage.
 */
package plugin;

public interface Reply {
}

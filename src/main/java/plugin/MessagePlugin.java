/*
 * Empty class; CallbacksTest wraps an instance so that it handles messages.
 */
package plugin;

public class MessagePlugin {
}

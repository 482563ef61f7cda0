/*
 * Marker interface with no methods, implemented by UserImpl.
 */
package authapi;

public interface User {
}

/*
 * Marker interface with no methods, implemented by AuthResultImpl.
 */
package authapi;

public interface AuthResult {
}

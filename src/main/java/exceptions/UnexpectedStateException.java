/*
 * Unchecked exception without a message; StateTest expects it from updateState.
 */
package exceptions;

public class UnexpectedStateException extends RuntimeException {
}

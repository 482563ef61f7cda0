/*
 * Marker interface with no methods; ResultReporter extends it.
 */
package messaging;

public interface ResultSink {
}

/*
 * Marker interface with no methods; EmptyElement implements it.
 */
package element;

public interface Element {
}

/*
 * Element with no state, shared through the INSTANCE constant.
 */
package element;

public class EmptyElement implements Element {
	public static final EmptyElement INSTANCE = new EmptyElement();
}

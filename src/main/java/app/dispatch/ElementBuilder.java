/*
 * Holds one settable element reference, which toBuilder fills in tests.
 */
package app.dispatch;

import element.Element;

public class ElementBuilder {
	public Element element;
}

/*
 * Empty base class extended by CascadingPopup.
 */
package widget;

public class PopupOwner {
}

/*
 * Wraps a MenuModel as one entry of a popup's list of showing menus.
 */
package menu;

public class ShownMenu {
	public MenuModel menu;

	public ShownMenu(MenuModel menu) {
		this.menu = menu;
	}
}

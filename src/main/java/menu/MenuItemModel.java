/*
 * A menu item whose submenu may be null; HoverRunnable opens only a non-null one.
 */
package menu;

public class MenuItemModel {
	public MenuModel subMenu;

	public MenuItemModel(MenuModel subMenu) {
		this.subMenu = subMenu;
	}
}

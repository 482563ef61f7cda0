package menu;

import app.dispatch.TaggedHolder;
import java.util.List;

/** Closes the menu shown after the hovered one and all after it, then shows the item's submenu. */
public class HoverRunnable implements Runnable {
	final TaggedHolder owner;
	final ShownMenu next;
	final MenuItemModel item;

	public HoverRunnable(TaggedHolder owner, ShownMenu next, MenuItemModel item, MenuModel menu, int kind) {
		this.owner = owner;
		this.next = next;
		this.item = item;
	}

	public void run() {
		List menus = ((CascadingPopup) owner.target).showingMenus;
		int index = menus.indexOf(next);
		if (index >= 0)
			menus.subList(index, menus.size()).clear();
		if (item.subMenu != null)
			menus.add(new ShownMenu(item.subMenu));
	}
}

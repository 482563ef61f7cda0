/*
 * Drives a CascadingPopup's hover listener on Robolectric's paused main looper. It checks that
 * hovering an item opens its submenu exactly 200 ms later. It also checks that leaving the item,
 * or hovering in a menu that is not showing, leaves the showing list unchanged. Time advances only
 * through idleMainLooper, so each delay is exact.
 */
package app.dispatch;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import java.util.List;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuHoverTest {
	@Test
	public void hoverShowsTheSubmenuAfter200ms() {
		CascadingPopup popup = new CascadingPopup();
		MenuModel root = new MenuModel(), sub = new MenuModel();
		ShownMenu shown = new ShownMenu(root);
		List showing = popup.showingMenus;
		// Three menus are showing with root first, so a completed hover in root must close the two
		// after it.
		showing.addAll(List.of(shown, new ShownMenu(new MenuModel()), new ShownMenu(new MenuModel())));
		List before = List.copyOf(showing);
		MenuItemModel item = new MenuItemModel(sub);
		popup.hoverListener.onItemHoverEnter(root, item);
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		// Leaving the item 100 ms in must cancel the open before it runs.
		popup.hoverListener.onItemHoverExit(root, null);
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		popup.hoverListener.onItemHoverEnter(root, item);
		// A hover in a menu that is not showing must drop the root hover just posted and open
		// nothing itself.
		popup.hoverListener.onItemHoverEnter(new MenuModel(), item);
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertEquals(before, showing);

		popup.hoverListener.onItemHoverEnter(root, item);
		// At 199 ms the open is still pending.
		ShadowLooper.idleMainLooper(199, MILLISECONDS);
		assertEquals(before, showing);
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		// Root stays, the two later menus close and the submenu is appended, so 3 menus become 2.
		assertSame(shown, showing.get(0));
		assertSame(sub, ((ShownMenu) showing.get(1)).menu);
		assertEquals(2, showing.size());
	}
}

package menu;

import android.os.Handler;
import android.os.Looper;
import app.dispatch.TaggedHolder;
import java.util.ArrayList;
import widget.MenuHoverListener;
import widget.PopupOwner;

/** The menus it shows, in the order they opened; the menu list tells its hover listener what the pointer does. */
public class CascadingPopup extends PopupOwner {
	public final Handler hoverHandler = new Handler(Looper.getMainLooper());
	public final ArrayList showingMenus = new ArrayList();
	public final MenuHoverListener hoverListener = new TaggedHolder(this);
}

/*
 * Holds a shared holder built from 14 and an LruCache with a maximum size of 16, keyed by resource
 * uid strings.
 */
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;
import app.dispatch.TaggedHolder;

public class TypefaceCache {
	public static final TaggedHolder IMPL = new TaggedHolder(14);
	public static final LruCache<String, Typeface> TYPEFACE_CACHE = new LruCache<>(16);

	public static String createResourceUid(Resources res, int id, String path, int cookie, int style) {
		// Example: package app, path f.ttf, cookie 0, id 5 and style 1 give app-f.ttf-0-5-1.
		return res.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
	}
}

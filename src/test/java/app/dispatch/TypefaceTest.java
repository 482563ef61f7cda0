/*
 * Robolectric tests of the typeface loading behind TypefaceCache.IMPL. They cover picking the
 * closest font entry for a style, building a Typeface from a resource family entry or from
 * provider font infos, and choosing the provider by API level. Each loading test also checks that
 * the app's cache directory is left empty. The last test changes SDK_INT and restores it in a
 * finally block, so later tests run at the runner's own level.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import compat.Api30Provider;
import fontprovider.FontInfo;
import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import legacy.TaggedProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import typeface.TypefaceCache;

@RunWith(RobolectricTestRunner.class)
public class TypefaceTest {
	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the shared static instance, so its target map and TypefaceCache's entries carry over
	 * between tests. That is why the error-path test compares cache sizes rather than expecting an
	 * empty cache.
	 */
	final TaggedHolder holder = TypefaceCache.IMPL;
	final Uri uri = Uri.parse("content://fonts/a");

	@Test
	public void findBestMatchWeighsWeightBeforeItalic() {
		FontFileEntry regular = new FontFileEntry("r", 400, false, 0), italic = new FontFileEntry("i", 400, true, 0),
				boldItalic = new FontFileEntry("bi", 600, true, 0), bold = new FontFileEntry("b", 700, false, 0);
		FontFileEntry[] fonts = {regular, italic, boldItalic, bold};
		accessor.TaggedAccessor getter = new accessor.TaggedAccessor(null, 11);
		// Style 0 gives the upright 400 entry and style 2 the italic 400 entry.
		assertSame(regular, TaggedHolder.findBestMatch(fonts, 0, getter));
		assertSame(italic, TaggedHolder.findBestMatch(fonts, 2, getter));
		// Style 3 asks for bold and italic, yet the expected pick is the upright 700 entry over
		// the italic 600 one, so weight is compared before slant.
		assertSame(bold, TaggedHolder.findBestMatch(fonts, 3, getter));
		// Of two equal entries the first is expected, and an empty array gives null.
		assertSame(regular, TaggedHolder.findBestMatch(new Object[] {regular, new FontFileEntry("r2", 400, false, 0)}, 0, getter));
		assertNull(TaggedHolder.findBestMatch(new Object[0], 0, getter));
	}

	@Test
	public void familyEntryIsLoadedCachedAndRecorded() throws Exception {
		// A framework resource id for the bold entry, so that entry has something to open; the
		// light entry keeps id 0.
		int id = android.R.drawable.btn_default;
		FontFamilyEntry family = new FontFamilyEntry(new FontFileEntry("light", 300, false, 0), new FontFileEntry("bold", 700, false, id));
		Typeface typeface = holder.createFromFamilyEntry(context, family, context.getResources(), 1);
		// For style 1 the cache key is expected to come from the 700 entry's name and id.
		assertSame(typeface, TypefaceCache.TYPEFACE_CACHE.get(TypefaceCache.createResourceUid(context.getResources(), id, "bold", 0, 1)));
		// Reads Typeface's private handle by reflection, because the holder's target map is keyed
		// by it.
		long handle = Typeface.class.getDeclaredField("native_instance").getLong(typeface);
		assertSame(family, ((ConcurrentHashMap) holder.target).get(handle));
		assertEquals(0, context.getCacheDir().list().length);
	}

	@Test
	public void familyErrorPathsGiveNull() {
		// A snapshot, so the check below shows that failed loads add no cache entries.
		int cached = TypefaceCache.TYPEFACE_CACHE.size();
		assertNull(holder.createFromFamilyEntry(context, new FontFamilyEntry(), context.getResources(), 0));
		assertNull(holder.createFromFamilyEntry(context, new FontFamilyEntry(new FontFileEntry("none", 400, false, 0x7f0fffff)), context.getResources(), 0));
		assertEquals(cached, TypefaceCache.TYPEFACE_CACHE.size());
		assertEquals(0, context.getCacheDir().list().length);
	}

	@Test
	public void fontInfoIsLoadedFromItsUriAndTheStreamClosed() throws Exception {
		// A one-slot array lets the anonymous stream record its close, since captured locals must
		// be effectively final.
		boolean[] closed = {false};
		InputStream stream = new ByteArrayInputStream(new byte[] {1, 2, 3}) {
			public void close() {
				closed[0] = true;
			}
		};
		Shadows.shadowOf(context.getContentResolver()).registerInputStream(uri, stream);
		// Style 0 targets the 400 entry, whose uri has the registered stream; nothing is
		// registered for the 700 entry's uri.
		FontInfo[] infos = {new FontInfo(Uri.parse("content://fonts/missing"), 700, false), new FontInfo(uri, 400, false)};
		assertNotNull(holder.createFromFontInfo(context, infos, 0));
		assertTrue(closed[0]);
		assertEquals(0, context.getCacheDir().list().length);
		assertNull(holder.createFromFontInfo(context, new FontInfo[0], 0));
		assertNull(holder.createFromFontInfo(context, new FontInfo[] {new FontInfo(Uri.parse("file:///no/such/font"), 400, false)}, 0));
	}

	@Test
	public void createPicksTheProviderByApiLevel() {
		// At the runner's configured API level, create is expected to return the Api30Provider.
		assertTrue(TaggedHolder.create().target instanceof Api30Provider);
		int sdk = Build.VERSION.SDK_INT;
		// Forces the older branch of create; the finally block puts the real level back.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
		try {
			TaggedHolder legacy = TaggedHolder.create();
			assertEquals(10, legacy.kind);
			assertEquals(25, ((TaggedProvider) legacy.target).kind);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}

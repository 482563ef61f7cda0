/*
 * Reads the weight and italic flag of a FontFileEntry for FontStyleGetter. The constructor ignores
 * both of its arguments.
 */
package accessor;

import fontres.FontFileEntry;
import typeface.FontStyleGetter;

/** Kind 11: reads the style of a FontFileEntry. */
public class TaggedAccessor implements FontStyleGetter {
	public TaggedAccessor(Object target, int kind) {
	}

	/**
	 * Any object other than a FontFileEntry throws ClassCastException here.
	 */
	public int weightOf(Object font) {
		return ((FontFileEntry) font).weight;
	}

	public boolean isItalic(Object font) {
		return ((FontFileEntry) font).italic;
	}
}

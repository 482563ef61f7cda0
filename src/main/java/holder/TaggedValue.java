package holder;

import fontprovider.FontInfo;
import java.util.List;
import typeface.FontStyleGetter;

/** A list of quirks for get(Class), or, as kind 13, the style reader of a FontInfo. */
public class TaggedValue implements FontStyleGetter {
	public Object value;

	public TaggedValue(Object value, int kind) {
		this.value = value;
	}

	public Object get(Class type) {
		for (Object item : (List) value)
			if (type.isInstance(item))
				return item;
		return null;
	}

	public int weightOf(Object font) {
		return ((FontInfo) font).weight;
	}

	public boolean isItalic(Object font) {
		return ((FontInfo) font).italic;
	}
}

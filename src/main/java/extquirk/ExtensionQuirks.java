package extquirk;

import holder.TaggedValue;
import java.util.ArrayList;

/** The extension quirks that apply; no device rules are known, so the app adds any it needs. */
public class ExtensionQuirks {
	public static final TaggedValue quirks = new TaggedValue(new ArrayList(), 0);
}

package quirk;

import holder.TaggedValue;
import java.util.ArrayList;

/** The camera quirks that apply; no device rules are known, so the app adds any it needs. */
public class CameraQuirks {
	public static final TaggedValue quirks = new TaggedValue(new ArrayList(), 0);
}

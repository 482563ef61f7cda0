/*
 * Writable options: insertOption stores a value under OPTIONAL priority, replacing any earlier
 * value for that option. The option keeps the position from its first insert.
 */
package config;

import java.util.EnumMap;

public class MutableOptions extends Options {
	public static MutableOptions create() {
		return new MutableOptions();
	}

	public void insertOption(Option option, Object value) {
		values.computeIfAbsent(option, o -> new EnumMap<>(OptionPriority.class)).put(OptionPriority.OPTIONAL, value);
	}
}

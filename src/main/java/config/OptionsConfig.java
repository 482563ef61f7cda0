/*
 * Read contract for option stores, implemented by Options: presence checks, lookups with a
 * fallback or a priority, listing, and a matcher walk that can stop early.
 */
package config;

import java.util.Set;
import support.OptionMatcher;

public interface OptionsConfig {
	boolean containsOption(Option option);

	OptionPriority getOptionPriority(Option option);

	Set getPriorities(Option option);

	Object retrieveOption(Option option);

	Object retrieveOption(Option option, Object fallback);

	Object retrieveOptionWithPriority(Option option, OptionPriority priority);

	Set listOptions();

	void findOptions(OptionMatcher matcher);
}

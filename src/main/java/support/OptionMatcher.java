/*
 * Called once per option; returning false stops Options.findOptions early.
 */
package support;

import config.Option;

public interface OptionMatcher {
	boolean onOptionMatched(Option option);
}

/*
 * Read side of an option store, with the values map shared with MutableOptions. Every lookup that
 * needs a value goes through valuesOf, which throws IllegalArgumentException for an option never
 * set. containsOption, getPriorities and the fallback form of retrieveOption test presence first
 * instead. EMPTY is a shared instance with no options.
 */
package config;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import support.OptionMatcher;

/** Each option, in the order it was first set, with its values by priority, the highest first. */
public class Options implements OptionsConfig {
	public static final Options EMPTY = new Options();
	/**
	 * LinkedHashMap gives first-insert order to listOptions and findOptions, and EnumMap orders
	 * each option's priorities by declaration.
	 */
	final Map<Option, EnumMap<OptionPriority, Object>> values = new LinkedHashMap<>();

	EnumMap<OptionPriority, Object> valuesOf(Option option) {
		EnumMap<OptionPriority, Object> byPriority = values.get(option);
		if (byPriority == null)
			throw new IllegalArgumentException("Option does not exist: " + option.id);
		return byPriority;
	}

	public boolean containsOption(Option option) {
		return values.containsKey(option);
	}

	public OptionPriority getOptionPriority(Option option) {
		return valuesOf(option).keySet().iterator().next();
	}

	public Set getPriorities(Option option) {
		// The key set is a live view of the option's priorities; an unknown option gets an
		// immutable empty set.
		return values.containsKey(option) ? values.get(option).keySet() : Collections.emptySet();
	}

	public Object retrieveOption(Option option) {
		return valuesOf(option).values().iterator().next();
	}

	public Object retrieveOption(Option option, Object fallback) {
		// Presence is tested first, so an unknown option yields the fallback instead of the
		// exception from valuesOf.
		return values.containsKey(option) ? retrieveOption(option) : fallback;
	}

	public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
		EnumMap<OptionPriority, Object> byPriority = valuesOf(option);
		// containsKey is used rather than a null check on get, so a value stored as null is still
		// returned.
		if (!byPriority.containsKey(priority))
			throw new IllegalArgumentException("Option " + option.id + " has no value of priority " + priority);
		return byPriority.get(priority);
	}

	public Set listOptions() {
		return Collections.unmodifiableSet(values.keySet());
	}

	public void findOptions(OptionMatcher matcher) {
		// The walk stops at the first option the matcher rejects, after passing it in. For A, B, C
		// and a matcher false at B, it visits A and B only.
		for (Option option : values.keySet())
			if (!matcher.onOptionMatched(option))
				return;
	}
}

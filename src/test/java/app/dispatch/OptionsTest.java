/*
 * Checks the option store and a holder's use of it. A holder built from 7 gets fresh
 * MutableOptions with the target class and a generated name. A holder given caller options fills
 * in only what is missing and rejects a different class. A holder built from 0 reads as empty
 * options. Options keeps insert order and lets findOptions stop early.
 */
package app.dispatch;

import static org.junit.Assert.*;

import config.MutableOptions;
import config.Option;
import config.OptionPriority;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import targetconfig.TargetOptions;
import util.TargetUseCase;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	/**
	 * Each Option is its own key by identity, so these three never clash with the target options.
	 */
	static final Option A = new Option("a"), B = new Option("b"), C = new Option("c");

	@Test
	public void kind7MakesTargetOptions() {
		MutableOptions options = (MutableOptions) new TaggedHolder(7).target;
		assertEquals(TargetUseCase.class, options.retrieveOption(TargetOptions.TARGET_CLASS));
		String name = (String) options.retrieveOption(TargetOptions.TARGET_NAME);
		// The generated name is the target class name, a dash and a suffix that differs from
		// holder to holder.
		assertTrue(name.startsWith("util.TargetUseCase-"));
		assertNotEquals(name, ((MutableOptions) new TaggedHolder(7).target).retrieveOption(TargetOptions.TARGET_NAME));
	}

	@Test
	public void callersOptionsKeepTheirNameAndRefuseAnotherClass() {
		MutableOptions options = MutableOptions.create();
		options.insertOption(TargetOptions.TARGET_NAME, "mine");
		// The holder is built only for its effect on the options it is given.
		new TaggedHolder(options);
		// A name set by the caller is kept, while the missing class is filled in.
		assertEquals("mine", options.retrieveOption(TargetOptions.TARGET_NAME));
		assertEquals(TargetUseCase.class, options.retrieveOption(TargetOptions.TARGET_CLASS));

		MutableOptions other = MutableOptions.create();
		other.insertOption(TargetOptions.TARGET_CLASS, String.class);
		try {
			new TaggedHolder(other);
			fail();
		} catch (IllegalArgumentException e) {
			// The message ends with the rejected class as Class.toString prints it.
			assertTrue(e.getMessage().endsWith("class java.lang.String"));
		}
		assertEquals(String.class, other.retrieveOption(TargetOptions.TARGET_CLASS));
		// The failed check leaves the caller's options as they were: the class is untouched and no
		// name is added.
		assertFalse(other.containsOption(TargetOptions.TARGET_NAME));
	}

	@Test
	public void holderReadsAsEmptyOptions() {
		TaggedHolder holder = new TaggedHolder(0);
		assertFalse(holder.containsOption(A));
		// Like Options, an unset option throws without a fallback and returns the fallback when
		// one is given.
		assertThrows(IllegalArgumentException.class, () -> holder.retrieveOption(A));
		assertEquals("fallback", holder.retrieveOption(A, "fallback"));
		assertTrue(holder.listOptions().isEmpty());
		assertTrue(holder.getPriorities(A).isEmpty());
		// The matcher must never run on empty options; it throws if it does.
		holder.findOptions(option -> {
			throw new AssertionError(option.id);
		});
	}

	@Test
	public void optionsRules() {
		MutableOptions options = MutableOptions.create();
		// Priority lookup on an unset option fails in valuesOf before the priority is ever
		// checked.
		assertThrows(IllegalArgumentException.class, () -> options.retrieveOptionWithPriority(A, OptionPriority.OPTIONAL));
		options.insertOption(A, 1);
		options.insertOption(A, 2);
		// The second insert replaces the OPTIONAL value: inserting 1 and then 2 reads back 2.
		assertEquals(2, options.retrieveOption(A));
		assertEquals(OptionPriority.OPTIONAL, options.getOptionPriority(A));
		assertEquals(2, options.retrieveOptionWithPriority(A, OptionPriority.OPTIONAL));
		options.insertOption(B, 3);
		options.insertOption(C, 4);
		ArrayList seen = new ArrayList();
		// add returns true, so the matcher returns false only at B; the walk visits A and B and
		// skips C.
		options.findOptions(option -> seen.add(option) && option != B);
		assertEquals(java.util.List.of(A, B), seen);
	}
}

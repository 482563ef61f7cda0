/*
 * Argument checks that throw on a null value or an empty string.
 */
package checks;

public class Checks {
	public static void requireNonNull(Object value) {
		if (value == null)
			throw new NullPointerException();
	}

	/**
	 * A null string throws NullPointerException from isEmpty, not IllegalArgumentException.
	 */
	public static void requireNonEmpty(String value) {
		if (value.isEmpty())
			throw new IllegalArgumentException("Given String is empty");
	}
}

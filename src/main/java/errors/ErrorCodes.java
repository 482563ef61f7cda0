/*
 * Looks up an error code's name or message by its row in a fixed four-row table.
 */
package errors;

public class ErrorCodes {
	static final String[][] CODES = {
			{"OK", "The call succeeded."},
			{"CANCELLED", "The call was cancelled."},
			{"UNKNOWN", "The call failed for an unknown reason."},
			{"INVALID_ARGUMENT", "The call was given an invalid argument."}};

	/**
	 * Index 3 gives INVALID_ARGUMENT; any index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String codeOf(int index) {
		return CODES[index][0];
	}

	public static String messageOf(int index) {
		return CODES[index][1];
	}
}

/*
 * Returns its argument unchanged, but throws NullPointerException with message result on null.
 */
package results;

public class ResultCasts {
	public static Object requireResult(Object result) {
		if (result == null)
			throw new NullPointerException("result");
		return result;
	}
}

/*
 * Holds one integer status code, set by the constructor.
 */
package connection;

public class ConnectionOutcome {
	public int statusCode;

	public ConnectionOutcome(int statusCode) {
		this.statusCode = statusCode;
	}
}

/*
 * Holds one token string; tests also pass null and empty tokens.
 */
package authapi;

public class TokenResult {
	public String token;

	public TokenResult(String token) {
		this.token = token;
	}
}

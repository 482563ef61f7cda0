/*
 * Stores an error, a provider and a token exactly as given; any of them may be null.
 */
package authimpl;

public class TokenHolder {
	public String error;
	public String provider;
	public String token;

	public TokenHolder(String error, String provider, String token) {
		this.error = error;
		this.provider = provider;
		this.token = token;
	}
}

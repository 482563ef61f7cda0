/*
 * Checked exception with a public, settable credential info field.
 */
package authapi;

public class AuthException extends Exception {
	public CredentialInfo credentialInfo;
}

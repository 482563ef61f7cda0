/*
 * Bundles a user, additional info and credential info as an AuthResult. The constructor stores
 * each argument as given, null included.
 */
package authimpl;

import authapi.AuthResult;
import authapi.CredentialInfo;

public class AuthResultImpl implements AuthResult {
	public UserImpl user;
	public AdditionalInfo additionalInfo;
	public CredentialInfo credentialInfo;

	public AuthResultImpl(UserImpl user, AdditionalInfo additionalInfo, CredentialInfo credentialInfo) {
		this.user = user;
		this.additionalInfo = additionalInfo;
		this.credentialInfo = credentialInfo;
	}
}

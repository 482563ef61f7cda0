/*
 * Holds credential info that may be set after construction, as SignInTest does.
 */
package authimpl;

import authapi.CredentialInfo;

public class AuthOperation {
	public CredentialInfo credentialInfo;
}

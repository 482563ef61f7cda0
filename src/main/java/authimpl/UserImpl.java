/*
 * A User known only by the name of its app.
 */
package authimpl;

import authapi.User;

public class UserImpl implements User {
	public String appName;

	public UserImpl(String appName) {
		this.appName = appName;
	}
}

// Plain stand-in for Play services' client: connects to nothing, keeps what it is asked for.
package com.google.android.gms.common.internal;

import connection.ConnectionOutcome;
import holder.TaggedValue;
import java.util.Set;

public class BaseGmsClient {
	public interface ConnectionProgressReportCallbacks {
		void onReportServiceBinding(ConnectionOutcome outcome);
	}

	final Set scopes;
	final TaggedValue failedListener;
	public Set requestedScopes;

	public BaseGmsClient(Set scopes, TaggedValue failedListener) {
		this.scopes = scopes;
		this.failedListener = failedListener;
	}

	public Set getScopes() {
		return scopes;
	}

	public void getRemoteService(Object accountAccessor, Set scopes) {
		requestedScopes = scopes;
	}

	public static TaggedValue zzc(BaseGmsClient client) {
		return client.failedListener;
	}
}

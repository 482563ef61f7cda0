// Stand-in for Play services: the connection-failed listener that the caller hands in.
package com.google.android.gms.common.api.internal;

import connection.ConnectionOutcome;

public interface OnConnectionFailedListener {
	void onConnectionFailed(ConnectionOutcome outcome);
}

// Stand-in for Play services: the connection-failed listener that the caller hands in.
package com.google.android.gms.common.api.internal;

import connection.ConnectionOutcome;

public interface p_2 {
	void Z(ConnectionOutcome outcome);
}

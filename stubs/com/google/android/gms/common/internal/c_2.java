// Stand-in for Play services: told the outcome of a connection.
package com.google.android.gms.common.internal;

import connection.ConnectionOutcome;

public interface c_2 {
	void N(ConnectionOutcome outcome);
}

/*
 * Holds the NULL marker; StateTest shows getState reporting it as null.
 */
package flowinternal;

import marker.Marker;

public class NullSymbols {
	public static final Marker NULL = new Marker("NULL");
}

// Stand-in for the datastore's renamed protobuf runtime: argument checks.
package androidx.datastore.preferences.protobuf;

public class Internal {
	public static <T> T checkNotNull(T value, String name) {
		if (value == null)
			throw new NullPointerException(name);
		return value;
	}
}

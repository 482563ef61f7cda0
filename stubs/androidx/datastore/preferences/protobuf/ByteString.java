// Stand-in for the datastore's renamed protobuf runtime: immutable bytes.
package androidx.datastore.preferences.protobuf;

public class ByteString {
	final byte[] bytes;

	public ByteString(byte[] bytes) {
		this.bytes = bytes.clone();
	}
}

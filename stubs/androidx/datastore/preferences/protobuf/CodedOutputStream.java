// Stand-in for the datastore's renamed protobuf runtime: hands each write on to protobuf-java.
package androidx.datastore.preferences.protobuf;

import app.dispatch.TaggedHolder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class CodedOutputStream {
	interface Write {
		void to(com.google.protobuf.CodedOutputStream out) throws IOException;
	}

	final com.google.protobuf.CodedOutputStream out;
	public TaggedHolder wrapper;

	public CodedOutputStream(OutputStream stream) {
		out = com.google.protobuf.CodedOutputStream.newInstance(stream);
	}

	/**
	 * Unlike the real protobuf runtime, whose write methods declare IOException, this stub
	 * rethrows any IOException as an unchecked UncheckedIOException.
	 */
	void write(Write write) {
		try {
			write.to(out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void flush() {
		write(o -> o.flush());
	}

	public void writeBool(int field, boolean value) {
		write(o -> o.writeBool(field, value));
	}

	public void writeBytes(int field, ByteString value) {
		write(o -> o.writeByteArray(field, value.bytes));
	}

	public void writeFixed32(int field, int value) {
		write(o -> o.writeFixed32(field, value));
	}

	public void writeFixed64(int field, long value) {
		write(o -> o.writeFixed64(field, value));
	}

	public void writeInt32(int field, int value) {
		write(o -> o.writeInt32(field, value));
	}

	public void writeUInt32(int field, int value) {
		write(o -> o.writeUInt32(field, value));
	}

	public void writeUInt64(int field, long value) {
		write(o -> o.writeUInt64(field, value));
	}

	public void writeTag(int field, int wireType) {
		write(o -> o.writeTag(field, wireType));
	}

	public void writeMessage(int field, MessageLite message, Schema schema) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		CodedOutputStream nested = new CodedOutputStream(buffer);
		schema.writeTo(message, new TaggedHolder(nested));
		nested.flush();
		write(o -> o.writeByteArray(field, buffer.toByteArray()));
	}
}

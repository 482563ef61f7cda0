/*
 * Round-trips each field kind that a holder around a CodedOutputStream can write. It reads the
 * bytes back with protobuf's CodedInputStream and checks each tag, wire type and value in write
 * order. Wire types: 0 varint, 1 64-bit, 2 length-delimited, 3 and 4 group start and end, 5
 * 32-bit.
 */
package app.dispatch;

import static org.junit.Assert.*;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.MessageLite;
import com.google.protobuf.CodedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtobufWriterTest {
	static void tag(CodedInputStream in, int field, int wireType) throws IOException {
		// A tag is the field number shifted left 3 bits, with the wire type in the low bits: field
		// 2 with type 2 gives 18.
		assertEquals(field << 3 | wireType, in.readTag());
	}

	@Test
	public void fieldsRoundTrip() throws IOException {
		// A null stream must be refused at construction, with output as the exception message.
		assertEquals("output", assertThrows(NullPointerException.class, () -> new TaggedHolder((CodedOutputStream) null)).getMessage());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream out = new CodedOutputStream(bytes);
		TaggedHolder w = new TaggedHolder(out);
		// Building the holder registers it as the stream's wrapper.
		assertSame(w, out.wrapper);
		// A NaN with payload bits; comparing raw bits proves the double is written bit for bit,
		// which a NaN equality check cannot.
		long nan = 0x7ff0000000000123L;
		int[] ints = {0, -1, 1, -2, Integer.MIN_VALUE, Integer.MAX_VALUE};
		long[] longs = {0, -1, 1, -2, Long.MIN_VALUE, Long.MAX_VALUE};
		MessageLite message = new MessageLite() {
		};
		// The schema checks that it gets the same message, then writes field 1 = 42 as the body of
		// both the group and the message.
		Schema schema = (m, writer) -> {
			assertSame(message, m);
			writer.writeUInt32(1, 42);
		};
		w.writeBool(1, true);
		w.writeBytes(2, new ByteString(new byte[] {7, 8}));
		w.writeDouble(3, Double.longBitsToDouble(nan));
		w.writeEnum(4, 5);
		w.writeFixed32(5, -5);
		w.writeFixed64(6, -6);
		// writeFloat takes the value before the field number; the read side expects field 7 with
		// wire type 5.
		w.writeFloat(1.5f, 7);
		w.writeInt32(8, -1);
		w.writeInt64(9, -9);
		w.writeSFixed32(10, -10);
		w.writeSFixed64(11, -11);
		for (int i = 0; i < ints.length; i++) {
			w.writeSInt32(12, ints[i]);
			w.writeSInt64(13, longs[i]);
		}
		// Negative unsigned values are written as their two's-complement bits and read back
		// unchanged.
		w.writeUInt32(14, -14);
		w.writeUInt64(15, -15);
		w.writeGroup(16, schema, message);
		w.writeMessage(17, schema, message);
		out.flush();

		CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
		tag(in, 1, 0);
		assertTrue(in.readBool());
		tag(in, 2, 2);
		assertArrayEquals(new byte[] {7, 8}, in.readByteArray());
		tag(in, 3, 1);
		assertEquals(nan, Double.doubleToRawLongBits(in.readDouble()));
		tag(in, 4, 0);
		assertEquals(5, in.readEnum());
		tag(in, 5, 5);
		assertEquals(-5, in.readFixed32());
		tag(in, 6, 1);
		assertEquals(-6, in.readFixed64());
		tag(in, 7, 5);
		assertEquals(1.5f, in.readFloat(), 0);
		tag(in, 8, 0);
		int at = in.getTotalBytesRead();
		assertEquals(-1, in.readInt32());
		// A negative int32 is sign-extended to 64 bits, so its varint takes the full 10 bytes.
		assertEquals(10, in.getTotalBytesRead() - at);
		tag(in, 9, 0);
		assertEquals(-9, in.readInt64());
		tag(in, 10, 5);
		assertEquals(-10, in.readSFixed32());
		tag(in, 11, 1);
		assertEquals(-11, in.readSFixed64());
		for (int i = 0; i < ints.length; i++) {
			tag(in, 12, 0);
			// For 0, -1, 1 and -2 the ZigZag codes are 0, 1, 2 and 3, read raw as unsigned to
			// check the mapping; MIN and MAX are checked by decoding.
			assertEquals(i < 4 ? i : ints[i], i < 4 ? in.readUInt32() : in.readSInt32());
			tag(in, 13, 0);
			assertEquals(longs[i], in.readSInt64());
		}
		tag(in, 14, 0);
		assertEquals(-14, in.readUInt32());
		tag(in, 15, 0);
		assertEquals(-15, in.readUInt64());
		// A group is a start tag of type 3, the inner fields, then an end tag of type 4, with no
		// length.
		tag(in, 16, 3);
		tag(in, 1, 0);
		assertEquals(42, in.readUInt32());
		tag(in, 16, 4);
		tag(in, 17, 2);
		// The message body is length-prefixed: tag 8 (field 1, varint) and then 42.
		assertArrayEquals(new byte[] {8, 42}, in.readByteArray());
		// Nothing may follow the last field.
		assertTrue(in.isAtEnd());
	}
}

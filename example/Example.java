/*
 * Prints the target class and name held by the options of a holder built from 7. It then writes
 * three protobuf fields through a holder around a CodedOutputStream and prints the encoded bytes
 * as hex.
 */
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import app.dispatch.TaggedHolder;
import config.MutableOptions;
import java.io.ByteArrayOutputStream;
import java.util.HexFormat;
import targetconfig.TargetOptions;

public class Example {
	public static void main(String[] args) {
		MutableOptions options = (MutableOptions) new TaggedHolder(7).target;
		System.out.println("target class: " + options.retrieveOption(TargetOptions.TARGET_CLASS));
		System.out.println("target name: " + options.retrieveOption(TargetOptions.TARGET_NAME));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		CodedOutputStream stream = new CodedOutputStream(bytes);
		TaggedHolder writer = new TaggedHolder(stream);
		// 150 is above 127, so its varint takes two bytes and the field encodes as 08 96 01.
		writer.writeUInt32(1, 150);
		writer.writeSInt32(2, -2);
		writer.writeBool(3, true);
		// Flushing moves the stream's buffered bytes into the array before they are read.
		stream.flush();
		System.out.println("message: " + HexFormat.of().formatHex(bytes.toByteArray()));
	}
}

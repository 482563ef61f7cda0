/*
 * Decodes a byte buffer as UTF-8, passing null through. Decoding consumes the buffer's remaining
 * bytes.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MessageCodec {
	public static String decode(ByteBuffer message) {
		return message == null ? null : StandardCharsets.UTF_8.decode(message).toString();
	}
}

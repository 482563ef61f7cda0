/*
 * Callback for a raw byte message together with a Reply.
 */
package messaging;

import java.nio.ByteBuffer;
import plugin.Reply;

public interface MessageHandler {
	void onMessage(ByteBuffer message, Reply reply);
}

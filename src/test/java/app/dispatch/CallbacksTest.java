/*
 * Checks callbacks of holders built around a target: a service-binding report routed by its status
 * code, an error report, a transition applied to a node and a raw message. Each check observes the
 * effect on the wrapped object, not on the holder.
 */
package app.dispatch;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import connection.ConnectionOutcome;
import holder.TaggedValue;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.MessagePlugin;
import reporting.ResultReporter;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
	@Test
	public void connectionOutcomes() {
		Set scopes = Set.of("email");
		List failures = new ArrayList();
		// The failure listener records each outcome it receives, so the list shows exactly which
		// reports counted as failures.
		BaseGmsClient client = new BaseGmsClient(scopes, new TaggedValue((OnConnectionFailedListener) failures::add, 0));
		ConnectionOutcome failed = new ConnectionOutcome(7);
		new TaggedHolder(client, 0).onReportServiceBinding(failed);
		assertEquals(List.of(failed), failures);
		// A failed binding must leave the requested scopes unset.
		assertNull(client.requestedScopes);
		new TaggedHolder(client, 0).onReportServiceBinding(new ConnectionOutcome(0));
		// Status 0 stores the very same scope set object.
		assertSame(scopes, client.requestedScopes);
		// With no failure listener, a failed report must still complete without throwing.
		new TaggedHolder(new BaseGmsClient(scopes, null), 0).onReportServiceBinding(failed);
	}

	@Test
	public void reportTransitionAndMessage() {
		List reported = new ArrayList();
		new TaggedHolder((ResultReporter) (details, code, message) -> reported.addAll(Arrays.asList(details, code, message)), 0).reportError();
		// The triple matches row 3 of ErrorCodes, with null details.
		assertEquals(Arrays.asList(null, "INVALID_ARGUMENT", "The call was given an invalid argument."), reported);

		TransitionNode node = new TransitionNode();
		new TaggedHolder(0).applyToNode(node, null, null, new TransitionEvent("view"));
		// The event's target is added to the node's target list.
		assertEquals(List.of("view"), node.targets);

		ByteBuffer message = ByteBuffer.wrap("hi".getBytes());
		new TaggedHolder(new MessagePlugin(), 0).onMessage(message, null);
		// The handler must consume every remaining byte of the message.
		assertFalse(message.hasRemaining());
		// onMessage on a holder built from 0 alone is expected to fail with a cast error.
		assertThrows(ClassCastException.class, () -> new TaggedHolder(0).onMessage(message, null));
	}
}

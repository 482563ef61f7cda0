/*
 * Checks the state rules of a holder built from 17 and the targets that holders of other kinds
 * pick. Kinds 4, 6 and 11 pick quirks from the shared camera and extension lists. A holder over a
 * quirk list picks from that list. Kinds 9, 14 and 99 give a lock, a map and the empty element.
 * Also covers toBuilder.
 */
package app.dispatch;

import static org.junit.Assert.*;

import config.LockHolder;
import element.EmptyElement;
import exceptions.UnexpectedStateException;
import extquirk.ExtensionQuirk;
import extquirk.ExtensionQuirks;
import flow.MutableStateImpl;
import flowinternal.NullSymbols;
import holder.TaggedValue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quirk.*;
import state.*;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
	@Test
	public void stateRules() {
		TaggedHolder holder = new TaggedHolder(17);
		// A new state holder starts at the shared idle state.
		assertSame(IdleState.INSTANCE, holder.getState());
		State reset = new ResetState(5), progress = new ProgressState(2), higher = new ProgressState(3), done = new FinalState(4);
		holder.updateState(reset);
		holder.updateState(progress);
		// After reset 5 and then progress 2, the progress state holds even though its level is
		// lower.
		assertSame(progress, holder.getState());
		holder.updateState(new ProgressState(2));
		holder.updateState(new FinalState(1));
		// A new progress at the same level 2 and a final at level 1 must not replace it.
		assertSame(progress, holder.getState());
		holder.updateState(higher);
		holder.updateState(done);
		holder.updateState(new ResetState(9));
		// Progress 3 and final 4 are accepted in turn, and a later reset at 9 must not displace
		// the final state.
		assertSame(done, holder.getState());

		// Writing the NULL marker straight into the field makes getState report null and
		// updateState throw.
		MutableStateImpl.STATE_UPDATER.set((MutableStateImpl) holder.target, NullSymbols.NULL);
		assertNull(holder.getState());
		assertThrows(UnexpectedStateException.class, () -> holder.updateState(progress));
	}

	@Test
	public void quirkKindsHoldTheQuirksThatApply() {
		// With empty quirk lists, the holder built from 4 has no target.
		assertNull(new TaggedHolder(4).target);
		CaptureQuirk capture = new CaptureQuirk();
		PreviewQuirk preview = new PreviewQuirk();
		ExtensionQuirk extension = new ExtensionQuirk();
		List camera = (List) CameraQuirks.quirks.value, ext = (List) ExtensionQuirks.quirks.value;
		camera.add(capture);
		camera.add(preview);
		ext.add(extension);
		try {
			// Holders 4 and 6 pick their quirk by class from the camera list, and 11 picks from
			// the extension list.
			assertSame(capture, new TaggedHolder(4).target);
			assertSame(preview, new TaggedHolder(6).target);
			assertSame(extension, new TaggedHolder(11).target);
		} finally {
			// The quirk lists are static, so they are emptied even when an assertion fails, which
			// keeps other tests independent.
			camera.clear();
			ext.clear();
		}
		SurfaceQuirk surface = new SurfaceQuirk();
		// A holder over a quirk list picks the SurfaceQuirk, skipping the capture quirk before it.
		assertSame(surface, new TaggedHolder(new TaggedValue(List.of(capture, surface), 0)).target);
	}

	@Test
	public void otherKindsAndToBuilder() {
		// The holder built from 9 holds a LockHolder with a non-null lock.
		assertNotNull(((LockHolder) new TaggedHolder(9).target).lock);
		assertTrue(((ConcurrentHashMap) new TaggedHolder(14).target).isEmpty());
		// Kind 99 yields the shared empty element.
		assertSame(EmptyElement.INSTANCE, new TaggedHolder(99).target);
		element.Element custom = new element.Element() {
		};
		// toBuilder puts the holder's own element target into the builder.
		assertSame(custom, new TaggedHolder(custom, 0).toBuilder().element);
		// A holder whose target is a map has no element, so toBuilder fails with a cast error.
		assertThrows(ClassCastException.class, () -> new TaggedHolder(14).toBuilder());
	}
}

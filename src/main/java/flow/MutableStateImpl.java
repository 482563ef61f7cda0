/*
 * Holds one volatile state reference that a field updater changes atomically, so compare-and-set
 * needs no lock.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutableStateImpl implements MutableState {
	/**
	 * The name "state" must match the field below, or creating the updater fails when the class is
	 * initialized.
	 */
	public static final AtomicReferenceFieldUpdater<MutableStateImpl, Object> STATE_UPDATER =
			AtomicReferenceFieldUpdater.newUpdater(MutableStateImpl.class, Object.class, "state");
	private volatile Object state;

	public MutableStateImpl(Object initial) {
		state = initial;
	}

	public boolean compareAndSet(Object expect, Object update) {
		return STATE_UPDATER.compareAndSet(this, expect, update);
	}
}

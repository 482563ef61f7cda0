/*
 * Carries one target object, set by the constructor.
 */
package support;

public class TransitionEvent {
	public Object target;

	public TransitionEvent(Object target) {
		this.target = target;
	}
}

/*
 * State subclass that only passes its level to State.
 */
package state;

public class FinalState extends State {
	public FinalState(int level) {
		super(level);
	}
}

/*
 * State subclass carrying only a level, passed on to State.
 */
package state;

public class ResetState extends State {
	public ResetState(int level) {
		super(level);
	}
}

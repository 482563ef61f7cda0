/*
 * State subclass that passes its level to State unchanged.
 */
package state;

public class ProgressState extends State {
	public ProgressState(int level) {
		super(level);
	}
}

/*
 * Base of every state shown, each carrying one integer level set at construction.
 */
package state;

public abstract class State {
	public int level;

	protected State(int level) {
		this.level = level;
	}
}

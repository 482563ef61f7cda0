/*
 * Stores an integer kind and nothing else.
 */
package legacy;

public class TaggedProvider {
	public int kind;

	public TaggedProvider(int kind) {
		this.kind = kind;
	}
}

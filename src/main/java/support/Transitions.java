/*
 * Adds a target to a node's target list; duplicates are kept.
 */
package support;

public class Transitions {
	public static void apply(Object target, TransitionNode node) {
		node.targets.add(target);
	}
}

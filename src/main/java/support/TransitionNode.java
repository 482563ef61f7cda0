/*
 * Collects targets in an ArrayList, in the order they are added.
 */
package support;

import java.util.ArrayList;

public class TransitionNode {
	public final ArrayList targets = new ArrayList();
}

/*
 * Empty quirk type, matched by class within a quirk list.
 */
package quirk;

public class SurfaceQuirk {
}

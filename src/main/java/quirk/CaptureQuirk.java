/*
 * Empty quirk type that quirk lists match by class.
 */
package quirk;

public class CaptureQuirk {
}

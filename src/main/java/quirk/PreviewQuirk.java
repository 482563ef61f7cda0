/*
 * Empty quirk type, picked from the camera list by class.
 */
package quirk;

public class PreviewQuirk {
}

/*
 * Empty class; StateTest adds an instance to the extension quirk list.
 */
package extquirk;

public class ExtensionQuirk {
}

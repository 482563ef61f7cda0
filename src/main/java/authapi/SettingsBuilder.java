/*
 * Empty class passed to the ActionSettings constructor, which ignores it.
 */
package authapi;

public class SettingsBuilder {
}

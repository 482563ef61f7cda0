/*
 * Carries a language code; the constructor reads nothing from its builder.
 */
package authapi;

public class ActionSettings {
	public String languageCode;

	public ActionSettings(SettingsBuilder builder) {
	}
}

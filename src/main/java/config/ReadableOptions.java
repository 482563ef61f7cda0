/*
 * An OptionsConfig that also returns an OptionsConfig through getConfig.
 */
package config;

public interface ReadableOptions extends OptionsConfig {
	OptionsConfig getConfig();
}

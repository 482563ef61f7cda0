/*
 * Option key named by an id; equals is not overridden, so two Options with the same id are
 * distinct keys.
 */
package config;

public class Option {
	public String id;

	public Option(String id) {
		this.id = id;
	}
}

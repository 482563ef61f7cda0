/*
 * Two option keys, one for a target class and one for a target name.
 */
package targetconfig;

import config.Option;

public class TargetOptions {
	public static final Option TARGET_CLASS = new Option("target.class");
	public static final Option TARGET_NAME = new Option("target.name");
}

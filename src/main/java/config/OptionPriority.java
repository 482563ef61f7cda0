/*
 * The only priority level, used as the key of each option's EnumMap.
 */
package config;

public enum OptionPriority {
	OPTIONAL
}

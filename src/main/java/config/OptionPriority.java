package config;

/** From the highest priority to the lowest. */
public enum OptionPriority {
	ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}

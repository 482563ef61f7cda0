/*
 * Reads the weight and italic flag of a font object of any type.
 */
package typeface;

public interface FontStyleGetter {
	int weightOf(Object font);

	boolean isItalic(Object font);
}

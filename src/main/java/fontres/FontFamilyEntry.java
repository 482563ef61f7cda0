/*
 * Groups font file entries; the varargs array is stored, not copied.
 */
package fontres;

public class FontFamilyEntry {
	public FontFileEntry[] entries;

	public FontFamilyEntry(FontFileEntry... entries) {
		this.entries = entries;
	}
}

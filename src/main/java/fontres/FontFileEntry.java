/*
 * Describes one font file by name, weight, italic flag and resource id. TaggedAccessor reads its
 * weight and italic flag.
 */
package fontres;

public class FontFileEntry {
	public String fileName;
	public int weight;
	public boolean italic;
	public int resourceId;

	public FontFileEntry(String fileName, int weight, boolean italic, int resourceId) {
		this.fileName = fileName;
		this.weight = weight;
		this.italic = italic;
		this.resourceId = resourceId;
	}
}

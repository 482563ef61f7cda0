/*
 * Describes a font by Uri, weight and italic flag; TaggedValue reads the weight and italic flag.
 */
package fontprovider;

import android.net.Uri;

public class FontInfo {
	public Uri uri;
	public int weight;
	public boolean italic;

	public FontInfo(Uri uri, int weight, boolean italic) {
		this.uri = uri;
		this.weight = weight;
		this.italic = italic;
	}
}

/*
 * Named marker; markers are told apart by identity, not by name.
 */
package marker;

public class Marker {
	public String name;

	public Marker(String name) {
		this.name = name;
	}
}

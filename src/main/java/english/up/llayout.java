/*
 * Holds one list entry: id, name, info text and icon resource name.
 */
package english.up;

public class llayout {
	long id;
	String nombre;
	String info;
	String imagen;

	public llayout(long id, String nombre, String info, String imagen) {
		this.id = id;
		this.nombre = nombre;
		this.info = info;
		this.imagen = imagen;
	}
}

/*
 * Holds one party of an invoice: name, trade name, tax id, address, town, province, postal code,
 * phone and country. All are Strings that start null and are stored as given.
 */
package es.landezo.ittwsEntidades.impresion;

public class TFacturaPersona {

    private String nombre;
    /**
     * Because of the underscore names, the accessors are getNombre_comercial and similar, so
     * bean-style tools that derive property names from them expose nombre_comercial, cif_dni and
     * codigo_postal; renaming a field or accessor changes those names.
     */
    private String nombre_comercial;
    private String cif_dni;
    private String direccion;
    private String poblacion;
    private String provincia;
    /**
     * The postal code and phone are Strings, so leading zeros and symbols are kept rather than
     * lost in a number conversion.
     */
    private String codigo_postal;
    private String telefono;
    private String pais;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre_comercial() {
        return nombre_comercial;
    }

    public void setNombre_comercial(String nombre_comercial) {
        this.nombre_comercial = nombre_comercial;
    }

    public String getCif_dni() {
        return cif_dni;
    }

    public void setCif_dni(String cif_dni) {
        this.cif_dni = cif_dni;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigo_postal() {
        return codigo_postal;
    }

    public void setCodigo_postal(String codigo_postal) {
        this.codigo_postal = codigo_postal;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }
}

/*
 * Describes one lane entry: warehouse, zone and lane, each as an id plus text, a count of output
 * locations and an ordering value. All members are stored and returned as given. Ids and counts
 * read 0 until set, and texts read null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ColaCalleSalida {

    private int idAlmacen;
    private String nombreAlmacen;
    private int idZona;
    private String nombreZona;
    private int idCalle;
    /**
     * etiquetaCalle and nombreCalle are two separate texts for the same lane. Neither is derived
     * from the other or from idCalle.
     */
    private String etiquetaCalle;
    private String nombreCalle;
    /**
     * No range check is made, so a negative value is stored as is.
     */
    private int numUbicSalida;
    /**
     * Just an int. The class does not sort or compare entries by it, so any ordering is up to the
     * code that reads these objects.
     */
    private int orden;

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getEtiquetaCalle() {
        return etiquetaCalle;
    }

    public void setEtiquetaCalle(String etiquetaCalle) {
        this.etiquetaCalle = etiquetaCalle;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public int getNumUbicSalida() {
        return numUbicSalida;
    }

    public void setNumUbicSalida(int numUbicSalida) {
        this.numUbicSalida = numUbicSalida;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }
}

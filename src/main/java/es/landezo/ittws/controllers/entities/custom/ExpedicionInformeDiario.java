/*
 * Holds one row of summary figures: centre and warehouse names and ids, a quantity and two
 * averages, each behind a plain getter and setter with no logic.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ExpedicionInformeDiario {
    
    private String nombreAlmacen;
    private String nombreCentro;
    private int cantidad;
    /**
     * mediaUnidades and mediaLineas are ints, so any fractional average must be rounded or
     * truncated by whoever sets it; no rounding happens here.
     */
    private int mediaUnidades;
    private int mediaLineas;
    private int idCentro;
    private int idAlmacen;

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getMediaUnidades() {
        return mediaUnidades;
    }

    public void setMediaUnidades(int mediaUnidades) {
        this.mediaUnidades = mediaUnidades;
    }

    public int getMediaLineas() {
        return mediaLineas;
    }

    public void setMediaLineas(int mediaLineas) {
        this.mediaLineas = mediaLineas;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }
    
}

/*
 * Carries the header of one pallet for display: its SSCC and label, an origin code with a matching
 * text, creation and placement timestamps with their users, and a first-unit quantity with three
 * unit names. It is a plain bean whose setters store values as given and whose getters return
 * them, with no checks or conversions. Each Date sits beside a separately set formatted string,
 * and unidad1 sits beside a separately set rounded string. Whoever fills the object must keep each
 * pair consistent.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraPalet {

    private String sscc;
    private String etiqueta;
    /**
     * This is a numeric code, and textoOrigen holds its text. Nothing here derives one from the
     * other, so changing origen alone leaves textoOrigen stale.
     */
    private int origen;
    private String textoOrigen;
    private String textoTipoPalet;
    /**
     * Both Date fields are held by reference, so mutating the passed-in or returned Date changes
     * this object's value.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    private String usuarioAlta;
    /**
     * Null until set. The class requires neither this nor fechaUbicacionFormateada.
     */
    private Date fechaUbicacion;
    private String fechaUbicacionFormateada;
    private String usuarioUbicacion;
    /**
     * Raw quantity as a double. unidad1Redondeada is a separate text set by the caller, so setting
     * unidad1 to 12.5 does not change a previously stored rounded text of "12".
     */
    private double unidad1;
    private String unidad1Redondeada;
    /**
     * The three unit names are independent strings. Only the first has a matching quantity field
     * here.
     */
    private String nombreUnidad1;
    private String nombreUnidad2;
    private String nombreUnidad3;

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public int getOrigen() {
        return origen;
    }

    public void setOrigen(int origen) {
        this.origen = origen;
    }

    public String getTextoOrigen() {
        return textoOrigen;
    }

    public void setTextoOrigen(String textoOrigen) {
        this.textoOrigen = textoOrigen;
    }

    public String getTextoTipoPalet() {
        return textoTipoPalet;
    }

    public void setTextoTipoPalet(String textoTipoPalet) {
        this.textoTipoPalet = textoTipoPalet;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public String getUsuarioAlta() {
        return usuarioAlta;
    }

    public void setUsuarioAlta(String usuarioAlta) {
        this.usuarioAlta = usuarioAlta;
    }

    public Date getFechaUbicacion() {
        return fechaUbicacion;
    }

    public void setFechaUbicacion(Date fechaUbicacion) {
        this.fechaUbicacion = fechaUbicacion;
    }

    public String getFechaUbicacionFormateada() {
        return fechaUbicacionFormateada;
    }

    public void setFechaUbicacionFormateada(String fechaUbicacionFormateada) {
        this.fechaUbicacionFormateada = fechaUbicacionFormateada;
    }

    public String getUsuarioUbicacion() {
        return usuarioUbicacion;
    }

    public void setUsuarioUbicacion(String usuarioUbicacion) {
        this.usuarioUbicacion = usuarioUbicacion;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }

    public String getNombreUnidad1() {
        return nombreUnidad1;
    }

    public void setNombreUnidad1(String nombreUnidad1) {
        this.nombreUnidad1 = nombreUnidad1;
    }

    public String getNombreUnidad2() {
        return nombreUnidad2;
    }

    public void setNombreUnidad2(String nombreUnidad2) {
        this.nombreUnidad2 = nombreUnidad2;
    }

    public String getNombreUnidad3() {
        return nombreUnidad3;
    }

    public void setNombreUnidad3(String nombreUnidad3) {
        this.nombreUnidad3 = nombreUnidad3;
    }
}

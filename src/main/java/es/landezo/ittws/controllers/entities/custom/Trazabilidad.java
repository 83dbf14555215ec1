/*
 * Flat mutable record that ties a tercero id and its two names to an expedicion id, a Date, lote
 * and sscc Strings, a BigDecimal unidades, and centro and almacen ids. The accessors only store
 * and return values, and no field is derived from another or checked.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

public class Trazabilidad {

    /**
     * The ids are primitive ints, so an unset id reads as 0, exactly like a stored 0, and the
     * object offers no way to tell the two apart.
     */
    private int idTercero;
    private String nombre;
    private String nombreComercial;
    private int idExpedicion;
    private Date fecha;
    private String lote;
    private String sscc;
    /**
     * Unlike the int fields, unidades starts null. It keeps whatever scale the caller's value has,
     * so 1.0 and 1.00 stay unequal under BigDecimal.equals.
     */
    private BigDecimal unidades;
    private int idCentro;
    private int idAlmacen;

    public Trazabilidad() {
    }

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public BigDecimal getUnidades() {
        return unidades;
    }

    public void setUnidades(BigDecimal unidades) {
        this.unidades = unidades;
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

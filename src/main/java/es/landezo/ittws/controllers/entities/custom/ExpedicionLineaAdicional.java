/*
 * Carries one record tied to an expedition: object references to an Articulo, an Expedicion and a
 * Usuario, three BigDecimal quantities, a creation date, a user id and a text reference. Each
 * field has a plain getter and setter and nothing else.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;
import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.Usuario;

public class ExpedicionLineaAdicional {

    /**
     * The key is an Integer and stays null until assigned, unlike the int idUsuario, which
     * defaults to 0.
     */
    private Integer idExpedicionLineaAdicional;
    /**
     * Despite the id prefix, idArticulo and idExpedicion hold whole objects, not numeric keys.
     */
    private Articulo idArticulo;
    private BigDecimal unidad1;
    private BigDecimal unidad2;
    private BigDecimal unidad3;
    private Date fechaCreacion;
    /**
     * idUsuario and usuario are separate fields and nothing here keeps them in step, so setting
     * one leaves the other unchanged.
     */
    private int idUsuario;
    private String referenciaenpantalla;
    private Expedicion idExpedicion;
    private Usuario usuario;

    public Integer getIdExpedicionLineaAdicional() {
        return idExpedicionLineaAdicional;
    }

    public void setIdExpedicionLineaAdicional(Integer idExpedicionLineaAdicional) {
        this.idExpedicionLineaAdicional = idExpedicionLineaAdicional;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getReferenciaenpantalla() {
        return referenciaenpantalla;
    }

    public void setReferenciaenpantalla(String referenciaenpantalla) {
        this.referenciaenpantalla = referenciaenpantalla;
    }

    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }
}

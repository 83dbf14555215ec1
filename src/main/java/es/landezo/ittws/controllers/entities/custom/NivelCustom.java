/*
 * Describes one level of a location hierarchy, addressed by idCentro, idAlmacen, idZona, idCalle,
 * idSeccion and idNivel. It holds the HuecoCustom entries on that level, an unlabelled list of
 * values, and peso, volumen, cantidad, operation and shipment totals. The slot list can be given
 * only through a constructor, while every other field has a setter.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.List;

public class NivelCustom {

    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    /**
     * huecos has a getter but no setter, so after construction the list can change only through
     * the reference getHuecos returns. The no-argument constructor leaves it null.
     */
    private List<HuecoCustom> huecos;
    /**
     * valores is an unlabelled list of BigDecimal, and this class does not say which entry means
     * what.
     */
    private List<BigDecimal> valores;
    private BigDecimal peso;
    private BigDecimal volumen;
    private BigDecimal cantidad;
    private int operaciones;
    private int expediciones;

    public NivelCustom() {
    }

    public NivelCustom(List<HuecoCustom> huecos) {
        this.huecos = huecos;
    }

    /**
     * Sets only the level id and the slots, so idCentro, idAlmacen, idZona, idCalle and idSeccion
     * stay 0.
     */
    public NivelCustom(int idNivel, List<HuecoCustom> huecos) {
        this.idNivel = idNivel;
        this.huecos = huecos;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public List<HuecoCustom> getHuecos() {
        return huecos;
    }

    public List<BigDecimal> getValores() {
        return valores;
    }

    public void setValores(List<BigDecimal> valores) {
        this.valores = valores;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public int getOperaciones() {
        return operaciones;
    }

    public void setOperaciones(int operaciones) {
        this.operaciones = operaciones;
    }

    public int getExpediciones() {
        return expediciones;
    }

    public void setExpediciones(int expediciones) {
        this.expediciones = expediciones;
    }

}

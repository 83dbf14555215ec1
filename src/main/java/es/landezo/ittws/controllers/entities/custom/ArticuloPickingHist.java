/*
 * Bean recording one change to an article's picking settings in a given centre and warehouse: each
 * of minimum, maximum and manual-modification flag is kept as a separate before and after value,
 * next to the change date and a picking flag. Callers fill it through the setters one field at a
 * time, and nothing here computes, validates or compares the before and after values.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entidad que almacena diferente información sobre la zona de picking de un
 * articulo
 *
 */
public class ArticuloPickingHist {

    /**
     * Holds a whole Articulo reference despite the id-style name, unlike the String idArticulo of
     * the ranking and count classes; it is null until set.
     */
    private Articulo idArticulo;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    /**
     * The four BigDecimal bounds stay null until set, so readers must handle null as well as zero;
     * each Old/New pair is set independently and nothing ties one to the other.
     */
    private BigDecimal minimoOld;
    private BigDecimal minimoNew;
    private BigDecimal maximoOld;
    private BigDecimal maximoNew;
    /**
     * Primitive flags default to false, so an unset flag cannot be told apart from an explicit
     * false.
     */
    private boolean modifManualOld;
    private boolean modifManualNew;
    private Date fechaCambio;
    private boolean picking;

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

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

    public BigDecimal getMinimoOld() {
        return minimoOld;
    }

    public void setMinimoOld(BigDecimal minimoOld) {
        this.minimoOld = minimoOld;
    }

    public BigDecimal getMinimoNew() {
        return minimoNew;
    }

    public void setMinimoNew(BigDecimal minimoNew) {
        this.minimoNew = minimoNew;
    }

    public BigDecimal getMaximoOld() {
        return maximoOld;
    }

    public void setMaximoOld(BigDecimal maximoOld) {
        this.maximoOld = maximoOld;
    }

    public BigDecimal getMaximoNew() {
        return maximoNew;
    }

    public void setMaximoNew(BigDecimal maximoNew) {
        this.maximoNew = maximoNew;
    }

    public boolean isModifManualOld() {
        return modifManualOld;
    }

    public void setModifManualOld(boolean modifManualOld) {
        this.modifManualOld = modifManualOld;
    }

    public boolean isModifManualNew() {
        return modifManualNew;
    }

    public void setModifManualNew(boolean modifManualNew) {
        this.modifManualNew = modifManualNew;
    }

    public Date getFechaCambio() {
        return fechaCambio;
    }

    /**
     * Stores the Date reference as given and the getter returns that same object, so a caller that
     * later mutates it changes this record's date too.
     */
    public void setFechaCambio(Date fechaCambio) {
        this.fechaCambio = fechaCambio;
    }

    public boolean isPicking() {
        return picking;
    }

    public void setPicking(boolean picking) {
        this.picking = picking;
    }
}

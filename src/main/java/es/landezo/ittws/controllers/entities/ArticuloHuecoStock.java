/*
 * Maps rows of ArticuloHuecoStock to an entity whose identity spans nine columns. Six are integer
 * location columns, idCentro through idNivel, and three are strings, idHueco, idSubHueco and
 * idArticulo. The three BigDecimal columns unidad1 to unidad3 carry the quantities. The class
 * declares no constructor, so JPA and callers use the implicit no-arg constructor and fill every
 * field through setters. It overrides neither equals nor hashCode, so two instances compare by
 * reference even when they hold the same key values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Read view of quantities per slot and article; the slot and article columns form the identifier.
 */
@Entity
@Table(name = "ArticuloHuecoStock")
@NamedQueries({
        @NamedQuery(name = "ArticuloHuecoStock.findAll", query = "SELECT a FROM ArticuloHuecoStock a")})
public class ArticuloHuecoStock implements Serializable {
    private static final long serialVersionUID = 1L;
    // The integer key fields are primitives. A new instance holds 0 in each until it is set or
    // loaded, and these fields cannot represent a null column.
    @Id
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Id
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Id
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Id
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Id
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Id
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    // String key parts are compared by value as part of the nine-column identity. Two rows that
    // differ only in idSubHueco are distinct entities.
    @Id
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Id
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    // idArticulo is the last key part, so one slot holds a separate row for each article.
    @Id
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    // The quantity columns carry no optional flag, so their values may be null and callers must
    // check before doing arithmetic. BigDecimal keeps decimal quantities exact, so 0.1 plus 0.2
    // gives exactly 0.3.
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Column(name = "unidad3")
    private BigDecimal unidad3;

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

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    // Returns the stored BigDecimal itself. BigDecimal is immutable, so callers cannot change this
    // entity through the returned value.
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
}

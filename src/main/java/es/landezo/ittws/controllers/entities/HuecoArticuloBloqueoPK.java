/*
 * Holds the nine-column composite key of HuecoArticuloBloqueo as a JPA embeddable, covering six
 * int ids, then the idHueco and idSubhueco strings, then idArticulo. The entity delegates its
 * identity to this object, so equals and hashCode here decide when two loaded rows are the same.
 * equals compares every field, and hashCode adds them all together. The constructor and the
 * entity's nine-argument constructor must list the fields in the same order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * JPA requires an embedded id class to be Serializable and to define equals and hashCode.
 */
@Embeddable
public class HuecoArticuloBloqueoPK implements Serializable {
    /**
     * optional=false marks every key column as required; for the int columns an unset value is 0.
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    /**
     * The three String key parts are the only ones that can be null, so equals and hashCode guard
     * them separately.
     */
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubhueco")
    private String idSubhueco;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * Needed by JPA to instantiate the key when loading; all ints start at 0 and all strings at
     * null.
     */
    public HuecoArticuloBloqueoPK() {
    }

    /**
     * Parameter order is the column order idCentro through idArticulo; several share a type, so a
     * misordered call still compiles.
     */
    public HuecoArticuloBloqueoPK(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubhueco = idSubhueco;
        this.idArticulo = idArticulo;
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

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubhueco() {
        return idSubhueco;
    }

    public void setIdSubhueco(String idSubhueco) {
        this.idSubhueco = idSubhueco;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * Plain int addition, so overflow wraps silently. For example, idCentro 1, idAlmacen 2, idZona
     * 3, idCalle 4, idSeccion 5, idNivel 6 sum to 21; with idHueco "A" (hash 65) and null strings
     * the result is 86.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += idZona;
        hash += idCalle;
        hash += idSeccion;
        hash += idNivel;
        // A null string contributes 0, so a null part and a string whose hash is 0 add the same
        // amount; equals still tells them apart.
        hash += (idHueco != null ? idHueco.hashCode() : 0);
        hash += (idSubhueco != null ? idSubhueco.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    /**
     * Two keys match only when all nine fields match; an argument of another class, or null,
     * yields false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoArticuloBloqueoPK)) {
            return false;
        }
        HuecoArticuloBloqueoPK other = (HuecoArticuloBloqueoPK) object;
        // The int parts are compared with != in declaration order and return at the first
        // mismatch.
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idZona != other.idZona) {
            return false;
        }
        if (this.idCalle != other.idCalle) {
            return false;
        }
        if (this.idSeccion != other.idSeccion) {
            return false;
        }
        if (this.idNivel != other.idNivel) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, while a null and a non-null value differ
        // in either direction.
        if ((this.idHueco == null && other.idHueco != null) || (this.idHueco != null && !this.idHueco.equals(other.idHueco))) {
            return false;
        }
        if ((this.idSubhueco == null && other.idSubhueco != null) || (this.idSubhueco != null && !this.idSubhueco.equals(other.idSubhueco))) {
            return false;
        }
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    /**
     * Lists every field in declaration order, with null strings printed as null.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.HuecoArticuloBloqueoPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + ", idSeccion=" + idSeccion + ", idNivel=" + idNivel + ", idHueco=" + idHueco + ", idSubhueco=" + idSubhueco + ", idArticulo=" + idArticulo + " ]";
    }
    
}

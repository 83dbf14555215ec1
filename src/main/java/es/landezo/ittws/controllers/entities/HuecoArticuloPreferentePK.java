/*
 * Holds the composite key of HuecoArticuloPreferente as a JPA embeddable, with six int location
 * ids followed by idHueco, idSubhueco and idArticulo strings. The entity defers its equals and
 * hashCode to this object, so two loaded rows count as the same exactly when all nine parts match
 * here. hashCode adds the parts together, and equals compares them one by one. Constructor
 * arguments follow the field order, which the entity's nine-argument constructor relies on.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embedded id classes must be Serializable and must implement equals and hashCode for the provider
 * to match identities.
 */
@Embeddable
public class HuecoArticuloPreferentePK implements Serializable {
    /**
     * Every key column is declared optional=false; an int that is never set keeps the value 0.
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
     * Only these three String parts can be null, which is why equals and hashCode check them for
     * null.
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
     * Used by JPA when it rebuilds a key from a loaded row.
     */
    public HuecoArticuloPreferentePK() {
    }

    /**
     * Assigns the parts in column order; since six are ints and three are Strings, swapped
     * arguments of one type are not caught at compile time.
     */
    public HuecoArticuloPreferentePK(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo) {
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
     * Summing means different keys can collide, for example idCentro 1 with idAlmacen 2 versus
     * idCentro 2 with idAlmacen 1, other parts equal; equals still separates them. Overflow wraps
     * under int arithmetic.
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
        // A null string adds 0, keeping the method free of null dereferences.
        hash += (idHueco != null ? idHueco.hashCode() : 0);
        hash += (idSubhueco != null ? idSubhueco.hashCode() : 0);
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    /**
     * Returns true only when the other object is this type and every part matches; null returns
     * false through instanceof.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoArticuloPreferentePK)) {
            return false;
        }
        HuecoArticuloPreferentePK other = (HuecoArticuloPreferentePK) object;
        // The int parts are checked first with !=, stopping at the first mismatch before any
        // string is compared.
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
        // Both null counts as a match, and a null compared with a non-null value is a mismatch
        // whichever side is null.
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
     * Prints all nine parts in field order, with null strings shown as null.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.HuecoArticuloPreferentePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idZona=" + idZona + ", idCalle=" + idCalle + ", idSeccion=" + idSeccion + ", idNivel=" + idNivel + ", idHueco=" + idHueco + ", idSubhueco=" + idSubhueco + ", idArticulo=" + idArticulo + " ]";
    }
    
}

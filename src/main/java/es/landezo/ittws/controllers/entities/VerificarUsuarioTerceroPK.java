/*
 * Composite key of four required columns, idCentro, idAlmacen, idTercero and tipo, meant to be
 * embedded as the id of an entity. Two keys are equal only when all four values match, and
 * hashCode adds the same four values, so equal keys always hash alike and the key can sit in
 * hash-based collections or a persistence context.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class VerificarUsuarioTerceroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;

    public VerificarUsuarioTerceroPK() {
    }

    /**
     * Argument order is centre, warehouse, tercero, tipo; the Wamas key in this package takes
     * idTercero first, so check the order when building either one.
     */
    public VerificarUsuarioTerceroPK(int idCentro, int idAlmacen, long idTercero, short tipo) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idTercero = idTercero;
        this.tipo = tipo;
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

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    @Override
    public int hashCode() {
        // The sum wraps on int overflow, and the cast drops the high 32 bits of idTercero, so
        // different keys can share a hash, while equals still tells them apart. For example (1, 2,
        // 3, 4) hashes to 1+2+3+4 = 10, and so does (2, 1, 3, 4).
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += (int) idTercero;
        hash += tipo;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(object instanceof VerificarUsuarioTerceroPK)) {
            return false;
        }
        VerificarUsuarioTerceroPK other = (VerificarUsuarioTerceroPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.tipo != other.tipo) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VerificarUsuarioTerceroPK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idTercero=" + idTercero + ", tipo=" + tipo + " ]";
    }
    
}

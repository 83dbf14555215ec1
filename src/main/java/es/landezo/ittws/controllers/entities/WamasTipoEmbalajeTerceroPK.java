/*
 * Embeddable composite key of four primitive columns, used as the @EmbeddedId of
 * WamasTipoEmbalajeTercero. Every field is primitive, so no part of the key can be null, and
 * equals and hashCode compare all four fields by value.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class WamasTipoEmbalajeTerceroPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idWamasTipoEmbalaje")
    private int idWamasTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private long idAlmacen;

    public WamasTipoEmbalajeTerceroPK() {
    }

    /**
     * Fills only the first two parts. idCentro and idAlmacen default to 0 and must be set through
     * their setters to address a row that holds other values.
     */
    public WamasTipoEmbalajeTerceroPK(int idWamasTipoEmbalaje, long idTercero) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
        this.idTercero = idTercero;
    }

    public int getIdWamasTipoEmbalaje() {
        return idWamasTipoEmbalaje;
    }

    public void setIdWamasTipoEmbalaje(int idWamasTipoEmbalaje) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public long getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(long idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Starts from 3 and folds each field in as 23 * hash + value, with the long fields reduced
        // to int by XORing their high and low 32 bits. For (1, 2, 0, 0): 23*3+1=70, 23*70+2=1612,
        // 23*1612=37076, then 23*37076=852748. Larger values overflow int and wrap without error.
        hash = 23 * hash + this.idWamasTipoEmbalaje;
        hash = 23 * hash + (int) (this.idTercero ^ (this.idTercero >>> 32));
        hash = 23 * hash + this.idCentro;
        hash = 23 * hash + (int) (this.idAlmacen ^ (this.idAlmacen >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, and the reverse also holds.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WamasTipoEmbalajeTerceroPK other = (WamasTipoEmbalajeTerceroPK) obj;
        // Each primitive field is compared with !=, so the keys are equal only when all four
        // values match exactly.
        if (this.idWamasTipoEmbalaje != other.idWamasTipoEmbalaje) {
            return false;
        }
        if (this.idTercero != other.idTercero) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "WamasTipoEmbalajeTerceroPK{" + "idWamasTipoEmbalaje=" + idWamasTipoEmbalaje + ", idTercero=" + idTercero + ", idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + '}';
    }
}

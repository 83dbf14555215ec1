/*
 * Embeddable composite key of idCentro and idTareaTipo for CentroTareaRatio. equals compares the
 * two fields one by one, and hashCode adds them together. Both parts are primitives, so they are 0
 * until set.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroTareaRatioPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idTareaTipo")
    private int idTareaTipo;

    public CentroTareaRatioPK() {
    }

    public CentroTareaRatioPK(int idCentro, int idTareaTipo) {
        this.idCentro = idCentro;
        this.idTareaTipo = idTareaTipo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdTareaTipo() {
        return idTareaTipo;
    }

    public void setIdTareaTipo(int idTareaTipo) {
        this.idTareaTipo = idTareaTipo;
    }

    @Override
    public int hashCode() {
        // Sum of the two ids: idCentro 2 with idTareaTipo 9 gives 11, and so does 9 with 2. equals
        // still tells those keys apart by comparing each field. Int overflow wraps the same way
        // every time, so equal keys keep equal hashes.
        int hash = 0;
        hash += idCentro;
        hash += idTareaTipo;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroTareaRatioPK)) {
            return false;
        }
        CentroTareaRatioPK other = (CentroTareaRatioPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idTareaTipo != other.idTareaTipo) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CentroTareaRatioPK[ idCentro=" + idCentro + ", idTareaTipo=" + idTareaTipo + " ]";
    }
    
}

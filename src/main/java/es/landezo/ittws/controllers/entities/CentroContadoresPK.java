/*
 * Embeddable composite key of two ints, idCentro and identificador, used by CentroContadores. Its
 * equals and hashCode are value-based, so entities with the same pair of ids are treated as the
 * same row. Both parts are primitives and are 0 after the no-argument constructor.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroContadoresPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "identificador")
    private int identificador;

    public CentroContadoresPK() {
    }

    public CentroContadoresPK(int idCentro, int identificador) {
        this.idCentro = idCentro;
        this.identificador = identificador;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdentificador() {
        return identificador;
    }

    public void setIdentificador(int identificador) {
        this.identificador = identificador;
    }

    @Override
    public int hashCode() {
        // The hash is the plain sum of both parts: (3, 5) gives 8, and so does (5, 3). Those two
        // keys are still unequal, because equals compares each field separately. Int overflow
        // wraps the same way every time, so equal keys always produce equal hashes.
        int hash = 0;
        hash += idCentro;
        hash += identificador;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroContadoresPK)) {
            return false;
        }
        CentroContadoresPK other = (CentroContadoresPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.identificador != other.identificador) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CentroContadoresPK[ idCentro=" + idCentro + ", identificador=" + identificador + " ]";
    }
    
}

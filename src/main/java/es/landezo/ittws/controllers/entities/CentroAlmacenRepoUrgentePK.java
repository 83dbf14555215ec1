/*
 * Embeddable composite key made of four required int columns, idCentro, idAlmacen, idCentroRepo
 * and idAlmacenRepo, meant to be embedded in an entity as its identifier. Two keys are equal only
 * when all four values match. The hash is the sum of the four values, so equal keys always share a
 * hash.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CentroAlmacenRepoUrgentePK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idCentroRepo")
    private int idCentroRepo;
    @Basic(optional = false)
    @Column(name = "idAlmacenRepo")
    private int idAlmacenRepo;

    /**
     * No-argument constructor for JPA to instantiate the key; all four fields start at 0 until
     * set.
     */
    public CentroAlmacenRepoUrgentePK() {
    }

    /**
     * Arguments are taken in column order: idCentro, idAlmacen, idCentroRepo, idAlmacenRepo.
     */
    public CentroAlmacenRepoUrgentePK(int idCentro, int idAlmacen, int idCentroRepo, int idAlmacenRepo) {
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idCentroRepo = idCentroRepo;
        this.idAlmacenRepo = idAlmacenRepo;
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

    public int getIdCentroRepo() {
        return idCentroRepo;
    }

    public void setIdCentroRepo(int idCentroRepo) {
        this.idCentroRepo = idCentroRepo;
    }

    public int getIdAlmacenRepo() {
        return idAlmacenRepo;
    }

    public void setIdAlmacenRepo(int idAlmacenRepo) {
        this.idAlmacenRepo = idAlmacenRepo;
    }

    @Override
    public int hashCode() {
        // Summing ignores order, so (1,2,3,4) and (4,3,2,1) both hash to 10 while equals still
        // tells them apart; a sum past Integer.MAX_VALUE wraps silently.
        int hash = 0;
        hash += idCentro;
        hash += idAlmacen;
        hash += idCentroRepo;
        hash += idAlmacenRepo;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // The instanceof test is also false for null, so equals(null) returns false without a null
        // check.
        if (!(object instanceof CentroAlmacenRepoUrgentePK)) {
            return false;
        }
        CentroAlmacenRepoUrgentePK other = (CentroAlmacenRepoUrgentePK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        if (this.idAlmacen != other.idAlmacen) {
            return false;
        }
        if (this.idCentroRepo != other.idCentroRepo) {
            return false;
        }
        if (this.idAlmacenRepo != other.idAlmacenRepo) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CentroAlmacenRepoUrgentePK[ idCentro=" + idCentro + ", idAlmacen=" + idAlmacen + ", idCentroRepo=" + idCentroRepo + ", idAlmacenRepo=" + idAlmacenRepo + " ]";
    }
    
}

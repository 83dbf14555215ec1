/*
 * Maps one row of the MPCodigoUN table to an entity whose identity is the two-column key held in
 * MPCodigoUNPK, plus a required descripcion column. The constructors and setters only store
 * values. Both equals and hashCode defer to the embedded key, so two instances match exactly when
 * their keys match.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "MPCodigoUN")
@NamedQueries({
    @NamedQuery(name = "MPCodigoUN.findAll", query = "SELECT m FROM MPCodigoUN m")})
public class MPCodigoUN implements Serializable {
    private static final long serialVersionUID = 1L;
    // Both key columns come from the embedded object, so replacing it through setMPCodigoUNPK
    // changes this entity's identity and its hash.
    @EmbeddedId
    protected MPCodigoUNPK mPCodigoUNPK;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;


    public MPCodigoUN() {
    }

    public MPCodigoUN(MPCodigoUNPK mPCodigoUNPK) {
        this.mPCodigoUNPK = mPCodigoUNPK;
    }

    public MPCodigoUN(MPCodigoUNPK mPCodigoUNPK, String descripcion) {
        this.mPCodigoUNPK = mPCodigoUNPK;
        this.descripcion = descripcion;
    }

    // Builds the key in place; for example, (5, "X1") yields a key with codigoUN 5 and idArticulo
    // "X1", and descripcion stays null.
    public MPCodigoUN(int codigoUN, String idArticulo) {
        this.mPCodigoUNPK = new MPCodigoUNPK(codigoUN, idArticulo);
    }

    public MPCodigoUNPK getMPCodigoUNPK() {
        return mPCodigoUNPK;
    }

    public void setMPCodigoUNPK(MPCodigoUNPK mPCodigoUNPK) {
        this.mPCodigoUNPK = mPCodigoUNPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, so every instance without a key falls into the same hash bucket.
        hash += (mPCodigoUNPK != null ? mPCodigoUNPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MPCodigoUN)) {
            return false;
        }
        MPCodigoUN other = (MPCodigoUN) object;
        // Passes when both keys are null, or when the key's own equals accepts the other key.
        if ((this.mPCodigoUNPK == null && other.mPCodigoUNPK != null) || (this.mPCodigoUNPK != null && !this.mPCodigoUNPK.equals(other.mPCodigoUNPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPCodigoUN[ mPCodigoUNPK=" + mPCodigoUNPK + " ]";
    }
    
}

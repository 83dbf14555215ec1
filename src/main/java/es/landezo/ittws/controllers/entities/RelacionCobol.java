/*
 * Maps table RelacionCobol. Its rows are keyed by the embedded RelacionCobolPK pair of idCentro
 * and idAlmacen and carry an int actividad_centro and a String almacen. Callers either pass a
 * ready key or let the two-int constructor build one. The key is all that equals and hashCode look
 * at, so two instances with the same ids but a different almacen compare equal. The single named
 * query loads every row.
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
@Table(name = "RelacionCobol")
@NamedQueries({
    @NamedQuery(name = "RelacionCobol.findAll", query = "SELECT r FROM RelacionCobol r")
})
public class RelacionCobol implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected RelacionCobolPK relacionCobolPK;
    // Non-optional int, left at 0 by the constructors that do not take it.
    @Basic(optional = false)
    @Column(name = "actividad_centro")
    private int actividadCentro;
    // A text column separate from the int idAlmacen in the key. It is marked non-optional, but the
    // one- and two-argument constructors leave it null, so set it before the row is persisted.
    @Basic(optional = false)
    @Column(name = "almacen")
    private String almacen;

    public RelacionCobol() {
    }

    public RelacionCobol(RelacionCobolPK relacionCobolPK) {
        this.relacionCobolPK = relacionCobolPK;
    }

    public RelacionCobol(RelacionCobolPK relacionCobolPK, int actividadCentro, String almacen) {
        this.relacionCobolPK = relacionCobolPK;
        this.actividadCentro = actividadCentro;
        this.almacen = almacen;
    }

    // Wraps the two ids in a new key; actividadCentro stays 0 and almacen stays null.
    public RelacionCobol(int idCentro, int idAlmacen) {
        this.relacionCobolPK = new RelacionCobolPK(idCentro, idAlmacen);
    }

    public RelacionCobolPK getRelacionCobolPK() {
        return relacionCobolPK;
    }

    public void setRelacionCobolPK(RelacionCobolPK relacionCobolPK) {
        this.relacionCobolPK = relacionCobolPK;
    }

    public int getActividadCentro() {
        return actividadCentro;
    }

    public void setActividadCentro(int actividadCentro) {
        this.actividadCentro = actividadCentro;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, which adds the two ids. A null key gives 0.
        hash += (relacionCobolPK != null ? relacionCobolPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelacionCobol)) {
            return false;
        }
        RelacionCobol other = (RelacionCobol) object;
        // Two null keys count as equal; otherwise the key compares idCentro and idAlmacen.
        if ((this.relacionCobolPK == null && other.relacionCobolPK != null) || (this.relacionCobolPK != null && !this.relacionCobolPK.equals(other.relacionCobolPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelacionCobol[ relacionCobolPK=" + relacionCobolPK + " ]";
    }
    
}

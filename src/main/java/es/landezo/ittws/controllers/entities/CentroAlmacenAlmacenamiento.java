/*
 * Maps a row that links two CentroAlmacen records with an integer orden. One pair of columns is
 * idCentro and idAlmacen, the other is idCentroAlmacenamiento and idAlmacenAlmacenamiento. All
 * four form the embedded key. Both many-to-one links reuse those key columns as read-only joins,
 * so the key alone decides what is stored, and the named queries filter on single key parts or on
 * orden.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroAlmacenAlmacenamiento")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findAll", query = "SELECT c FROM CentroAlmacenAlmacenamiento c"),
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findByIdCentro", query = "SELECT c FROM CentroAlmacenAlmacenamiento c WHERE c.centroAlmacenAlmacenamientoPK.idCentro = :idCentro"),
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findByIdAlmacen", query = "SELECT c FROM CentroAlmacenAlmacenamiento c WHERE c.centroAlmacenAlmacenamientoPK.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findByIdCentroAlmacenamiento", query = "SELECT c FROM CentroAlmacenAlmacenamiento c WHERE c.centroAlmacenAlmacenamientoPK.idCentroAlmacenamiento = :idCentroAlmacenamiento"),
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findByIdAlmacenAlmacenamiento", query = "SELECT c FROM CentroAlmacenAlmacenamiento c WHERE c.centroAlmacenAlmacenamientoPK.idAlmacenAlmacenamiento = :idAlmacenAlmacenamiento"),
    @NamedQuery(name = "CentroAlmacenAlmacenamiento.findByOrden", query = "SELECT c FROM CentroAlmacenAlmacenamiento c WHERE c.orden = :orden")})
public class CentroAlmacenAlmacenamiento implements Serializable {
    // insertable and updatable are false, so setCentroAlmacen never changes idCentro or idAlmacen
    // in the database; to point this row at another CentroAlmacen, change the embedded key
    // instead.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    // The second pair of columns is joined to CentroAlmacen's own idCentro and idAlmacen, so
    // centroAlmacen1 is the storage-side record; it is read-only for the same reason as the first
    // link.
    @JoinColumns({
        @JoinColumn(name = "idCentroAlmacenamiento", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacenAlmacenamiento", referencedColumnName = "idAlmacen", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen1;

    private static final long serialVersionUID = 1L;
    // The embedded key object is the only source for all four id columns when the row is inserted.
    @EmbeddedId
    protected CentroAlmacenAlmacenamientoPK centroAlmacenAlmacenamientoPK;
    // Primitive int, so a row built with the key-only constructors has orden 0.
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;

    public CentroAlmacenAlmacenamiento() {
    }

    public CentroAlmacenAlmacenamiento(CentroAlmacenAlmacenamientoPK centroAlmacenAlmacenamientoPK) {
        this.centroAlmacenAlmacenamientoPK = centroAlmacenAlmacenamientoPK;
    }

    public CentroAlmacenAlmacenamiento(CentroAlmacenAlmacenamientoPK centroAlmacenAlmacenamientoPK, int orden) {
        this.centroAlmacenAlmacenamientoPK = centroAlmacenAlmacenamientoPK;
        this.orden = orden;
    }

    // Arguments go into the key in the same order: origin centre and warehouse first, storage
    // centre and warehouse second; swapping the pairs produces a different key.
    public CentroAlmacenAlmacenamiento(int idCentro, int idAlmacen, int idCentroAlmacenamiento, int idAlmacenAlmacenamiento) {
        this.centroAlmacenAlmacenamientoPK = new CentroAlmacenAlmacenamientoPK(idCentro, idAlmacen, idCentroAlmacenamiento, idAlmacenAlmacenamiento);
    }

    public CentroAlmacenAlmacenamientoPK getCentroAlmacenAlmacenamientoPK() {
        return centroAlmacenAlmacenamientoPK;
    }

    public void setCentroAlmacenAlmacenamientoPK(CentroAlmacenAlmacenamientoPK centroAlmacenAlmacenamientoPK) {
        this.centroAlmacenAlmacenamientoPK = centroAlmacenAlmacenamientoPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hashCode, or 0 when no key is set, so rows with equal keys land
        // in the same hash bucket.
        hash += (centroAlmacenAlmacenamientoPK != null ? centroAlmacenAlmacenamientoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroAlmacenAlmacenamiento)) {
            return false;
        }
        CentroAlmacenAlmacenamiento other = (CentroAlmacenAlmacenamiento) object;
        // Two rows are equal when their keys are equal or both keys are null; orden and the linked
        // entities are not compared.
        if ((this.centroAlmacenAlmacenamientoPK == null && other.centroAlmacenAlmacenamientoPK != null) || (this.centroAlmacenAlmacenamientoPK != null && !this.centroAlmacenAlmacenamientoPK.equals(other.centroAlmacenAlmacenamientoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, relying on the key class's own toString for the four ids.
        return "es.landezo.ittws.controllers.entities.CentroAlmacenAlmacenamiento[ centroAlmacenAlmacenamientoPK=" + centroAlmacenAlmacenamientoPK + " ]";
    }

    public CentroAlmacen getCentroAlmacen1() {
        return centroAlmacen1;
    }

    public void setCentroAlmacen1(CentroAlmacen centroAlmacen1) {
        this.centroAlmacen1 = centroAlmacen1;
    }

}

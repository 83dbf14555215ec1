/*
 * Maps one row of the ContenedorLogisticoLineas table, identified by a composite key of container
 * id, shipment id and sscc held in ContenedorLogisticoLineasPK. The key's id columns are also the
 * join columns for the ContenedorLogistico and Expedicion relations, and those relations are
 * marked read-only so that only the embedded key writes the columns. Equality and hashing read
 * only the key, so an instance needs its key set before it is compared or put in a hash-based
 * collection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ContenedorLogisticoLineas")
@NamedQueries({
    // findAll takes no parameters and has no ORDER BY, so it returns every row in whatever order
    // the database gives.
    @NamedQuery(name = "ContenedorLogisticoLineas.findAll", query = "SELECT c FROM ContenedorLogisticoLineas c")})
public class ContenedorLogisticoLineas implements Serializable {
    private static final long serialVersionUID = 1L;
    // This is the row's only identity: equals, hashCode and toString read nothing else. Changing
    // it while the instance sits in a HashSet or HashMap strands it under its old hash.
    @EmbeddedId
    protected ContenedorLogisticoLineasPK contenedorLogisticoLineasPK;
    // optional = false makes this column required at flush time. The key-only constructors leave
    // it null, so it must be set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // insertable and updatable are false because idContenedorLogistico is already written through
    // the embedded key. Calling setContenedorLogistico alone does not change the stored key, so
    // the key must be updated as well.
    @JoinColumn(name = "idContenedorLogistico", referencedColumnName = "idContenedorLogistico", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ContenedorLogistico contenedorLogistico;
    // This is the same read-only join, here on idExpedicion. The field holds the Expedicion
    // entity, not the int id stored in the key.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion idExpedicion;
    // It carries no mapping annotations, so JPA's default field mapping applies to it.
    private boolean reexpedicion;

    public ContenedorLogisticoLineas() {
    }

    public ContenedorLogisticoLineas(ContenedorLogisticoLineasPK contenedorLogisticoLineasPK) {
        this.contenedorLogisticoLineasPK = contenedorLogisticoLineasPK;
    }

    public ContenedorLogisticoLineas(ContenedorLogisticoLineasPK contenedorLogisticoLineasPK, Date fechaCreacion, int idUsuarioCreacion) {
        this.contenedorLogisticoLineasPK = contenedorLogisticoLineasPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Builds the key from its three parts. Creation date and creating user stay unset.
    public ContenedorLogisticoLineas(String idContenedorLogistico, int idExpedicion, String sscc) {
        this.contenedorLogisticoLineasPK = new ContenedorLogisticoLineasPK(idContenedorLogistico, idExpedicion, sscc);
    }

    public ContenedorLogisticoLineasPK getContenedorLogisticoLineasPK() {
        return contenedorLogisticoLineasPK;
    }

    public void setContenedorLogisticoLineasPK(ContenedorLogisticoLineasPK contenedorLogisticoLineasPK) {
        this.contenedorLogisticoLineasPK = contenedorLogisticoLineasPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public ContenedorLogistico getContenedorLogistico() {
        return contenedorLogistico;
    }

    public void setContenedorLogistico(ContenedorLogistico contenedorLogistico) {
        this.contenedorLogistico = contenedorLogistico;
    }

    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public boolean isReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(boolean reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0. This agrees with equals, which treats two null-key instances as
        // equal.
        hash += (contenedorLogisticoLineasPK != null ? contenedorLogisticoLineasPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContenedorLogisticoLineas)) {
            return false;
        }
        ContenedorLogisticoLineas other = (ContenedorLogisticoLineas) object;
        // Returns false when only this key is null or when the keys differ. A null argument
        // already fails the instanceof test. Two instances whose keys are both null return true.
        if ((this.contenedorLogisticoLineasPK == null && other.contenedorLogisticoLineasPK != null) || (this.contenedorLogisticoLineasPK != null && !this.contenedorLogisticoLineasPK.equals(other.contenedorLogisticoLineasPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ContenedorLogisticoLineas[ contenedorLogisticoLineasPK=" + contenedorLogisticoLineasPK + " ]";
    }
    
}

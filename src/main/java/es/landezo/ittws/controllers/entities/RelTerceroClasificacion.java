/*
 * Maps rows of table RelTerceroClasificacion in catalog almacen to a JPA entity, bindable as an
 * XML root element, keyed by an embedded RelTerceroClasificacionPK built from an idTercero and an
 * idClasificacionTercero. Besides the key it stores who created and who last modified the row and
 * when, all four as non-optional columns. Equality and hashing rest only on the key, and the named
 * queries allow lookups by either key part or by any audit column.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "RelTerceroClasificacion", catalog = "almacen", schema = "")
@XmlRootElement
@NamedQueries({
    // Key parts are reached through the path r.relTerceroClasificacionPK. The two timestamp
    // queries use plain equality, so they match only the exact date and time stored.
    @NamedQuery(name = "RelTerceroClasificacion.findAll", query = "SELECT r FROM RelTerceroClasificacion r"),
    @NamedQuery(name = "RelTerceroClasificacion.findByIdTercero", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.relTerceroClasificacionPK.idTercero = :idTercero"),
    @NamedQuery(name = "RelTerceroClasificacion.findByIdClasificacionTercero", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.relTerceroClasificacionPK.idClasificacionTercero = :idClasificacionTercero"),
    @NamedQuery(name = "RelTerceroClasificacion.findByFechaCreacion", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "RelTerceroClasificacion.findByIdUsuarioCreacion", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.idUsuarioCreacion = :idUsuarioCreacion"),
    @NamedQuery(name = "RelTerceroClasificacion.findByFechaUltModif", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.fechaUltModif = :fechaUltModif"),
    @NamedQuery(name = "RelTerceroClasificacion.findByIdUsuarioUltModif", query = "SELECT r FROM RelTerceroClasificacion r WHERE r.idUsuarioUltModif = :idUsuarioUltModif")})
public class RelTerceroClasificacion implements Serializable {

    private static final long serialVersionUID = 1L;
    // The embedded key object is the entity's identity for lookups by primary key; JPA expects it
    // not to change while the instance is managed.
    @EmbeddedId
    protected RelTerceroClasificacionPK relTerceroClasificacionPK;
    // TIMESTAMP keeps both date and time of day for fechaCreacion and fechaUltModif.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int, so it is 0 rather than null until set.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;

    // JPA needs this no-arg constructor to create instances when loading rows.
    public RelTerceroClasificacion() {
    }

    // Only the key is set; both dates stay null and both user ids stay 0, although all four
    // columns are mapped as non-optional.
    public RelTerceroClasificacion(RelTerceroClasificacionPK relTerceroClasificacionPK) {
        this.relTerceroClasificacionPK = relTerceroClasificacionPK;
    }

    // Values are stored as given; no timestamp or user is filled in here, so callers supply all
    // four audit values.
    public RelTerceroClasificacion(RelTerceroClasificacionPK relTerceroClasificacionPK, Date fechaCreacion, int idUsuarioCreacion, Date fechaUltModif, int idUsuarioUltModif) {
        this.relTerceroClasificacionPK = relTerceroClasificacionPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaUltModif = fechaUltModif;
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    // Builds the key from the two ints, in the order idTercero then idClasificacionTercero; both
    // are int, so swapped arguments still compile.
    public RelTerceroClasificacion(int idTercero, int idClasificacionTercero) {
        this.relTerceroClasificacionPK = new RelTerceroClasificacionPK(idTercero, idClasificacionTercero);
    }

    public RelTerceroClasificacionPK getRelTerceroClasificacionPK() {
        return relTerceroClasificacionPK;
    }

    public void setRelTerceroClasificacionPK(RelTerceroClasificacionPK relTerceroClasificacionPK) {
        this.relTerceroClasificacionPK = relTerceroClasificacionPK;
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

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    // Nothing in this class refreshes it on change, so callers set it together with
    // idUsuarioUltModif when they modify a row.
    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    // Returns the key's hash, or 0 when there is no key; do not change the key while the entity
    // sits in a hash-based collection.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (relTerceroClasificacionPK != null ? relTerceroClasificacionPK.hashCode() : 0);
        return hash;
    }

    // Only the keys are compared, so the audit columns never affect equality, and two instances
    // that both have a null key are equal. A null argument fails instanceof and yields false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelTerceroClasificacion)) {
            return false;
        }
        RelTerceroClasificacion other = (RelTerceroClasificacion) object;
        if ((this.relTerceroClasificacionPK == null && other.relTerceroClasificacionPK != null) || (this.relTerceroClasificacionPK != null && !this.relTerceroClasificacionPK.equals(other.relTerceroClasificacionPK))) {
            return false;
        }
        return true;
    }

    // Shows only the fully qualified class name and the key's own text.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelTerceroClasificacion[ relTerceroClasificacionPK=" + relTerceroClasificacionPK + " ]";
    }

}

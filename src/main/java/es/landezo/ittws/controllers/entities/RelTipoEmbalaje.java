/*
 * Maps a row of table RelTipoEmbalaje, keyed by idTipoEmbalaje, that links one TipoEmbalaje to a
 * required WamasTipoEmbalaje. The idTipoEmbalaje column is mapped twice: once as the writable @Id
 * and once as a read-only one-to-one join. The key field therefore decides what is stored, and the
 * TipoEmbalaje reference is only for navigation. The WamasTipoEmbalaje link is a writable
 * many-to-one, so several rows may point at the same one. Equality and hashing rest on
 * idTipoEmbalaje alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name="RelTipoEmbalaje")
@NamedQueries({
    @NamedQuery(name = "RelTipoEmbalaje.findAll", query = "SELECT r FROM RelTipoEmbalaje r")
})
public class RelTipoEmbalaje implements Serializable {
    // Read-only because the @Id field below writes the same column. Replacing this reference does
    // not change the stored key, so set idTipoEmbalaje to match.
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private TipoEmbalaje tipoEmbalaje;
    // A writable foreign key. Despite its name, the field holds the whole WamasTipoEmbalaje
    // entity, and optional=false makes it required for every row.
    @JoinColumn(name = "idWamasTipoEmbalaje", referencedColumnName = "idWamasTipoEmbalaje")
    @ManyToOne(optional = false)
    private WamasTipoEmbalaje idWamasTipoEmbalaje;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private Integer idTipoEmbalaje;

    public RelTipoEmbalaje() {
    }

    // Sets only the key; both required associations remain null until they are set.
    public RelTipoEmbalaje(Integer idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public Integer getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(Integer idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public TipoEmbalaje getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(TipoEmbalaje tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public WamasTipoEmbalaje getIdWamasTipoEmbalaje() {
        return idWamasTipoEmbalaje;
    }

    public void setIdWamasTipoEmbalaje(WamasTipoEmbalaje idWamasTipoEmbalaje) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, so all instances without an id share one hash value.
        hash += (idTipoEmbalaje != null ? idTipoEmbalaje.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelTipoEmbalaje)) {
            return false;
        }
        RelTipoEmbalaje other = (RelTipoEmbalaje) object;
        // If both ids are null this check passes and the instances compare equal. A non-null id is
        // compared with Integer.equals, so two distinct boxed values of 5 still match.
        if ((this.idTipoEmbalaje == null && other.idTipoEmbalaje != null) || (this.idTipoEmbalaje != null && !this.idTipoEmbalaje.equals(other.idTipoEmbalaje))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelTipoEmbalaje[ idTipoEmbalaje=" + idTipoEmbalaje + " ]";
    }
}

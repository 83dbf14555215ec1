/*
 * Maps the ExpedicionConsolidacion table to a JPA entity whose key, idExpedicion, is also the
 * column that links it one-to-one to an Expedicion row. Equality and hashing rest on that key
 * alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ExpedicionConsolidacion")
@NamedQueries({
    @NamedQuery(name = "ExpedicionConsolidacion.findAll", query = "SELECT e FROM ExpedicionConsolidacion e")})
public class ExpedicionConsolidacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private Integer idExpedicion;
    // Reuses the idExpedicion key column as the join column with insertable and updatable false,
    // so only the key field is written; optional false declares that every row has a matching
    // Expedicion.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Expedicion expedicion;

    public ExpedicionConsolidacion() {
    }

    // The key is not generated, so it must be set here, before persisting, to the id of the
    // Expedicion this row belongs to.
    public ExpedicionConsolidacion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idExpedicion != null ? idExpedicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ExpedicionConsolidacion)) {
            return false;
        }
        ExpedicionConsolidacion other = (ExpedicionConsolidacion) object;
        if ((this.idExpedicion == null && other.idExpedicion != null) || (this.idExpedicion != null && !this.idExpedicion.equals(other.idExpedicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ExpedicionConsolidacion[ idExpedicion=" + idExpedicion + " ]";
    }

}

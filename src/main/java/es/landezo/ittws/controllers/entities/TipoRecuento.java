/*
 * Maps one row of the TipoRecuento table to a JPA entity with a required id, description and
 * integer flag column, plus a named query that loads every row. Equality and hashing depend only
 * on idTipoRecuento, so instances loaded separately with the same key compare equal.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TipoRecuento")
@NamedQueries({
    @NamedQuery(name = "TipoRecuento.findAll", query = "SELECT t FROM TipoRecuento t")})
public class TipoRecuento implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoRecuento")
    private Integer idTipoRecuento;
    // The column name is capitalised, unlike the field, so a rename on either side must keep the
    // annotation's exact column name.
    @Basic(optional = false)
    @Column(name = "Descripcion")
    private String descripcion;
    // A primitive int cannot be null, so a freshly constructed instance holds 0 here until set.
    @Basic(optional = false)
    @Column(name = "nousar")
    private int nousar;

    public TipoRecuento() {
    }

    public TipoRecuento(Integer idTipoRecuento) {
        this.idTipoRecuento = idTipoRecuento;
    }

    // Fills every mapped column at once, giving an instance that satisfies all three required
    // mappings.
    public TipoRecuento(Integer idTipoRecuento, String descripcion, int nousar) {
        this.idTipoRecuento = idTipoRecuento;
        this.descripcion = descripcion;
        this.nousar = nousar;
    }

    public Integer getIdTipoRecuento() {
        return idTipoRecuento;
    }

    public void setIdTipoRecuento(Integer idTipoRecuento) {
        this.idTipoRecuento = idTipoRecuento;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getNousar() {
        return nousar;
    }

    public void setNousar(int nousar) {
        this.nousar = nousar;
    }

    @Override
    public int hashCode() {
        // Hash is the id's Integer value, for example 12 for id 12, or 0 while the id is null.
        int hash = 0;
        hash += (idTipoRecuento != null ? idTipoRecuento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoRecuento)) {
            return false;
        }
        TipoRecuento other = (TipoRecuento) object;
        if ((this.idTipoRecuento == null && other.idTipoRecuento != null) || (this.idTipoRecuento != null && !this.idTipoRecuento.equals(other.idTipoRecuento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so printing never reads the description or the flag.
        return "es.landezo.ittws.controllers.entities.TipoRecuento[ idTipoRecuento=" + idTipoRecuento + " ]";
    }
    
}

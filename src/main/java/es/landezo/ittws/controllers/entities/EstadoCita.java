/*
 * Maps the EstadoCita table, an integer key and a required description, and exposes the
 * MuellePlanificacion rows that point to each row. The MuellePlanificacion attribute idEstadoCita
 * owns the foreign key; this side holds the inverse list. Every persistence operation on an
 * EstadoCita cascades to the planning rows in that list. Only the key decides equality and
 * hashing.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "EstadoCita")
@NamedQueries({
    @NamedQuery(name = "EstadoCita.findAll", query = "SELECT e FROM EstadoCita e")})
public class EstadoCita implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id is assigned by the caller, not by the database.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoCita")
    private Integer idEstadoCita;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The planning entity's idEstadoCita field owns the foreign key, so adding to this list alone
    // stores nothing. With CascadeType.ALL, persisting or removing an EstadoCita does the same to
    // every MuellePlanificacion in the list. A one-to-many list is loaded lazily by default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEstadoCita")
    private List<MuellePlanificacion> muellePlanificacionList;

    public EstadoCita() {
    }

    public EstadoCita(Integer idEstadoCita) {
        this.idEstadoCita = idEstadoCita;
    }

    public EstadoCita(Integer idEstadoCita, String descripcion) {
        this.idEstadoCita = idEstadoCita;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoCita() {
        return idEstadoCita;
    }

    public void setIdEstadoCita(Integer idEstadoCita) {
        this.idEstadoCita = idEstadoCita;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Hands out the stored list reference, not a copy.
    public List<MuellePlanificacion> getMuellePlanificacionList() {
        return muellePlanificacionList;
    }

    // Replaces the whole list reference; the owning side on each MuellePlanificacion still decides
    // what is stored.
    public void setMuellePlanificacionList(List<MuellePlanificacion> muellePlanificacionList) {
        this.muellePlanificacionList = muellePlanificacionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // For id 2 the hash is 2; muellePlanificacionList has no effect on it.
        hash += (idEstadoCita != null ? idEstadoCita.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoCita)) {
            return false;
        }
        EstadoCita other = (EstadoCita) object;
        // Two instances with the same key are equal even if their planning lists differ.
        if ((this.idEstadoCita == null && other.idEstadoCita != null) || (this.idEstadoCita != null && !this.idEstadoCita.equals(other.idEstadoCita))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EstadoCita[ idEstadoCita=" + idEstadoCita + " ]";
    }
    
}

/*
 * Maps one row of AgenciaTransporteServicio, a named service identified by an Integer id that is
 * not generated, so the caller assigns it before the row is persisted. It also exposes the
 * AgenciaTransporteServicioContratado rows that point to it, and persistence operations cascade to
 * them. Equality and hashing use only the id.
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
@Table(name = "AgenciaTransporteServicio")
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteServicio.findAll", query = "SELECT a FROM AgenciaTransporteServicio a")})
public class AgenciaTransporteServicio implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so a new instance needs its id set, for instance through
    // the two-argument constructor, before persist.
    @Id
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteServicio")
    private Integer idAgenciaTransporteServicio;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Inverse side owned by the agenciaTransporteServicio field of each contracted row. The stored
    // link comes from each row's own key, so adding to this list does not set it. CascadeType.ALL
    // passes persist, merge, remove, refresh and detach on to the rows in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporteServicio")
    private List<AgenciaTransporteServicioContratado> agenciaTransporteServicioContratadoList;

    public AgenciaTransporteServicio() {
    }

    public AgenciaTransporteServicio(Integer idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public AgenciaTransporteServicio(Integer idAgenciaTransporteServicio, String nombre) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
        this.nombre = nombre;
    }

    public Integer getIdAgenciaTransporteServicio() {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(Integer idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<AgenciaTransporteServicioContratado> getAgenciaTransporteServicioContratadoList() {
        return agenciaTransporteServicioContratadoList;
    }

    public void setAgenciaTransporteServicioContratadoList(List<AgenciaTransporteServicioContratado> agenciaTransporteServicioContratadoList) {
        this.agenciaTransporteServicioContratadoList = agenciaTransporteServicioContratadoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; otherwise the result is Integer.hashCode, which is the id itself,
        // so 12 gives 12.
        hash += (idAgenciaTransporteServicio != null ? idAgenciaTransporteServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteServicio)) {
            return false;
        }
        AgenciaTransporteServicio other = (AgenciaTransporteServicio) object;
        // Compared by Integer.equals, so ids are matched by value; two instances with null ids are
        // equal.
        if ((this.idAgenciaTransporteServicio == null && other.idAgenciaTransporteServicio != null) || (this.idAgenciaTransporteServicio != null && !this.idAgenciaTransporteServicio.equals(other.idAgenciaTransporteServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteServicio[ idAgenciaTransporteServicio=" + idAgenciaTransporteServicio + " ]";
    }
    
}

/*
 * Maps the IncidenciaAdmisionEstado table: states identified by a caller-assigned Integer id, with
 * a required descripcion and two nullable integer columns, linea and cabecera. Two inverse
 * one-to-many collections list the IncidenciaAdmisionLinea and IncidenciaAdmision rows that point
 * at this state through their idIncidenciaAdmisionEstado property. Those child entities own the
 * foreign keys, so the stored state of a child changes only when the child's reference is set. The
 * lists here mirror that link and cascade every operation to their members.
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
@Table(name = "IncidenciaAdmisionEstado")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionEstado.findAll", query = "SELECT i FROM IncidenciaAdmisionEstado i")})
public class IncidenciaAdmisionEstado implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the id must be set, for example through one of the constructors
    // below, before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionEstado")
    private Integer idIncidenciaAdmisionEstado;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Nullable Integer columns, so their getters can return null rather than 0.
    @Column(name = "linea")
    private Integer linea;
    @Column(name = "cabecera")
    private Integer cabecera;
    // mappedBy makes IncidenciaAdmisionLinea.idIncidenciaAdmisionEstado the owning side; with
    // CascadeType.ALL, removing a state also removes every line held in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idIncidenciaAdmisionEstado")
    private List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList;
    // Same arrangement for incidences: the idIncidenciaAdmisionEstado property on
    // IncidenciaAdmision owns the link, and all operations cascade to the listed incidences.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idIncidenciaAdmisionEstado")
    private List<IncidenciaAdmision> incidenciaAdmisionList;

    public IncidenciaAdmisionEstado() {
    }

    public IncidenciaAdmisionEstado(Integer idIncidenciaAdmisionEstado) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
    }

    public IncidenciaAdmisionEstado(Integer idIncidenciaAdmisionEstado, String descripcion) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
        this.descripcion = descripcion;
    }

    public Integer getIdIncidenciaAdmisionEstado() {
        return idIncidenciaAdmisionEstado;
    }

    public void setIdIncidenciaAdmisionEstado(Integer idIncidenciaAdmisionEstado) {
        this.idIncidenciaAdmisionEstado = idIncidenciaAdmisionEstado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getLinea() {
        return linea;
    }

    public void setLinea(Integer linea) {
        this.linea = linea;
    }

    public Integer getCabecera() {
        return cabecera;
    }

    public void setCabecera(Integer cabecera) {
        this.cabecera = cabecera;
    }

    public List<IncidenciaAdmisionLinea> getIncidenciaAdmisionLineaList() {
        return incidenciaAdmisionLineaList;
    }

    // Replacing the list does not reassign each line's state; the owning reference on the line
    // decides what is stored.
    public void setIncidenciaAdmisionLineaList(List<IncidenciaAdmisionLinea> incidenciaAdmisionLineaList) {
        this.incidenciaAdmisionLineaList = incidenciaAdmisionLineaList;
    }

    public List<IncidenciaAdmision> getIncidenciaAdmisionList() {
        return incidenciaAdmisionList;
    }

    public void setIncidenciaAdmisionList(List<IncidenciaAdmision> incidenciaAdmisionList) {
        this.incidenciaAdmisionList = incidenciaAdmisionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idIncidenciaAdmisionEstado != null ? idIncidenciaAdmisionEstado.hashCode() : 0);
        // Identity rests on the id alone, and a null id hashes to 0.
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionEstado)) {
            return false;
        }
        IncidenciaAdmisionEstado other = (IncidenciaAdmisionEstado) object;
        if ((this.idIncidenciaAdmisionEstado == null && other.idIncidenciaAdmisionEstado != null) || (this.idIncidenciaAdmisionEstado != null && !this.idIncidenciaAdmisionEstado.equals(other.idIncidenciaAdmisionEstado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so calling it does not touch either collection.
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionEstado[ idIncidenciaAdmisionEstado=" + idIncidenciaAdmisionEstado + " ]";
    }
    
}

/*
 * Maps the TipoAgenciaTransporte table: a caller-assigned id, a required description and the
 * AgenciaTransporte rows that refer to it through their idTipoAgenciaTransporte field. equals,
 * hashCode and toString use the id only, and the findAll named query loads every row.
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
@Table(name = "TipoAgenciaTransporte")
@NamedQueries({
    @NamedQuery(name = "TipoAgenciaTransporte.findAll", query = "SELECT t FROM TipoAgenciaTransporte t")})
public class TipoAgenciaTransporte implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id is not generated, so it has to be set, typically through a constructor, before the
    // entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoAgenciaTransporte")
    private Integer idTipoAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // This is the inverse side of the relation, so changes to this list alone do not update the
    // foreign key held by AgenciaTransporte. CascadeType.ALL passes persist, merge, refresh and
    // remove on to every listed agency, so removing a type removes its agencies too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTipoAgenciaTransporte")
    private List<AgenciaTransporte> agenciaTransporteList;

    public TipoAgenciaTransporte() {
    }

    public TipoAgenciaTransporte(Integer idTipoAgenciaTransporte) {
        this.idTipoAgenciaTransporte = idTipoAgenciaTransporte;
    }

    public TipoAgenciaTransporte(Integer idTipoAgenciaTransporte, String descripcion) {
        this.idTipoAgenciaTransporte = idTipoAgenciaTransporte;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoAgenciaTransporte() {
        return idTipoAgenciaTransporte;
    }

    public void setIdTipoAgenciaTransporte(Integer idTipoAgenciaTransporte) {
        this.idTipoAgenciaTransporte = idTipoAgenciaTransporte;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<AgenciaTransporte> getAgenciaTransporteList() {
        return agenciaTransporteList;
    }

    public void setAgenciaTransporteList(List<AgenciaTransporte> agenciaTransporteList) {
        this.agenciaTransporteList = agenciaTransporteList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, and an Integer id hashes to its own value, so id 7 gives 7.
        hash += (idTipoAgenciaTransporte != null ? idTipoAgenciaTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoAgenciaTransporte)) {
            return false;
        }
        TipoAgenciaTransporte other = (TipoAgenciaTransporte) object;
        // Two instances with null ids pass this check and count as equal. An instance with a null
        // id never equals one whose id is set, in either direction.
        if ((this.idTipoAgenciaTransporte == null && other.idTipoAgenciaTransporte != null) || (this.idTipoAgenciaTransporte != null && !this.idTipoAgenciaTransporte.equals(other.idTipoAgenciaTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoAgenciaTransporte[ idTipoAgenciaTransporte=" + idTipoAgenciaTransporte + " ]";
    }
    
}

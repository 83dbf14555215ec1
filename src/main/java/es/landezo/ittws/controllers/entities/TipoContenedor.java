/*
 * Maps the TipoContenedor table as a JPA entity keyed by a caller-assigned Integer id with a
 * required description. It exposes three inverse one-to-many views onto entities that each point
 * back through their own idTipoContenedor attribute. equals and hashCode rest only on that id, so
 * two instances with the same id compare equal even if they were loaded separately. JAXB binding
 * skips the two Collection getters but not the List getter.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "TipoContenedor")
@NamedQueries({
    // Has no ORDER BY, so the list comes back in whatever order the database returns it.
    @NamedQuery(name = "TipoContenedor.findAll", query = "SELECT t FROM TipoContenedor t")
    })
public class TipoContenedor implements Serializable {
    // This is the inverse side, and the owner is the idTipoContenedor field of
    // TipoContenedorLogistico. Adding to this collection alone stores nothing; the link is written
    // by setting the parent on the child.
    @OneToMany(mappedBy = "idTipoContenedor")
    private Collection<TipoContenedorLogistico> tipoContenedorLogisticoCollection;
    @OneToMany(mappedBy = "idTipoContenedor")
    private Collection<AgenciaTransporteTarifa> agenciaTransporteTarifaCollection;
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the caller must set the id before persisting, for example
    // through one of the id-taking constructors.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoContenedor")
    private Integer idTipoContenedor;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Also an inverse side, owned by the idTipoContenedor attribute of TipoEmbalaje; unlike the
    // two collections above, it is typed as a List.
    @OneToMany(mappedBy = "idTipoContenedor")
    private List<TipoEmbalaje> tipoEmbalajeList;

    public TipoContenedor() {
    }

    public TipoContenedor(Integer idTipoContenedor) {
        this.idTipoContenedor = idTipoContenedor;
    }

    public TipoContenedor(Integer idTipoContenedor, String descripcion) {
        this.idTipoContenedor = idTipoContenedor;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoContenedor() {
        return idTipoContenedor;
    }

    public void setIdTipoContenedor(Integer idTipoContenedor) {
        this.idTipoContenedor = idTipoContenedor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<TipoEmbalaje> getTipoEmbalajeList() {
        return tipoEmbalajeList;
    }

    public void setTipoEmbalajeList(List<TipoEmbalaje> tipoEmbalajeList) {
        this.tipoEmbalajeList = tipoEmbalajeList;
    }
    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the int value itself, so id 12 hashes to 12 and a null id to 0,
        // which agrees with equals comparing only the id.
        hash += (idTipoContenedor != null ? idTipoContenedor.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoContenedor)) {
            return false;
        }
        TipoContenedor other = (TipoContenedor) object;
        // Traced cases: ids 5 and 5 give true, 5 and 6 give false, null and 5 give false, and null
        // and null fall through to true.
        if ((this.idTipoContenedor == null && other.idTipoContenedor != null) || (this.idTipoContenedor != null && !this.idTipoContenedor.equals(other.idTipoContenedor))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoContenedor[ idTipoContenedor=" + idTipoContenedor + " ]";
    }

    // @XmlTransient leaves this collection, and the TipoContenedorLogistico one below, out of JAXB
    // XML output.
    @XmlTransient
    public Collection<AgenciaTransporteTarifa> getAgenciaTransporteTarifaCollection() {
        return agenciaTransporteTarifaCollection;
    }

    public void setAgenciaTransporteTarifaCollection(Collection<AgenciaTransporteTarifa> agenciaTransporteTarifaCollection) {
        this.agenciaTransporteTarifaCollection = agenciaTransporteTarifaCollection;
    }

    @XmlTransient
    public Collection<TipoContenedorLogistico> getTipoContenedorLogisticoCollection() {
        return tipoContenedorLogisticoCollection;
    }

    public void setTipoContenedorLogisticoCollection(Collection<TipoContenedorLogistico> tipoContenedorLogisticoCollection) {
        this.tipoContenedorLogisticoCollection = tipoContenedorLogisticoCollection;
    }

}

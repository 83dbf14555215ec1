/*
 * Maps the EtiquetaGrupo table to an entity keyed by a caller-assigned idGrupo, with a required
 * description and label format. It holds two inverse one-to-many lists, of ArticuloGrupo and of
 * ArticuloEtiquetaGrupo, both joined through their etiquetaGrupo field. Equality and hashing
 * follow idGrupo alone, and findAll returns every row.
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
@Table(name = "EtiquetaGrupo")
@NamedQueries({
    @NamedQuery(name = "EtiquetaGrupo.findAll", query = "SELECT e FROM EtiquetaGrupo e")})
public class EtiquetaGrupo implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no generated value, so idGrupo must be assigned before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idGrupo")
    private Integer idGrupo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "formato_etiqueta")
    private String formatoEtiqueta;
    // This is the inverse side, owned by the etiquetaGrupo field of ArticuloGrupo. Cascade ALL
    // means that removing this group also removes each ArticuloGrupo loaded in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "etiquetaGrupo")
    private List<ArticuloGrupo> articuloGrupoList;
    // The same arrangement applies to ArticuloEtiquetaGrupo: the link is written from that
    // entity's etiquetaGrupo field, and persist, merge and remove cascade into it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "etiquetaGrupo")
    private List<ArticuloEtiquetaGrupo> articuloEtiquetaGrupoList;

    public EtiquetaGrupo() {
    }

    public EtiquetaGrupo(Integer idGrupo) {
        this.idGrupo = idGrupo;
    }

    // Fills all three non-optional columns, so an instance built this way needs no further setters
    // before it is persisted.
    public EtiquetaGrupo(Integer idGrupo, String descripcion, String formatoEtiqueta) {
        this.idGrupo = idGrupo;
        this.descripcion = descripcion;
        this.formatoEtiqueta = formatoEtiqueta;
    }

    public Integer getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(Integer idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getFormatoEtiqueta() {
        return formatoEtiqueta;
    }

    public void setFormatoEtiqueta(String formatoEtiqueta) {
        this.formatoEtiqueta = formatoEtiqueta;
    }

    public List<ArticuloGrupo> getArticuloGrupoList() {
        return articuloGrupoList;
    }

    public void setArticuloGrupoList(List<ArticuloGrupo> articuloGrupoList) {
        this.articuloGrupoList = articuloGrupoList;
    }

    public List<ArticuloEtiquetaGrupo> getArticuloEtiquetaGrupoList() {
        return articuloEtiquetaGrupoList;
    }

    public void setArticuloEtiquetaGrupoList(List<ArticuloEtiquetaGrupo> articuloEtiquetaGrupoList) {
        this.articuloEtiquetaGrupoList = articuloEtiquetaGrupoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idGrupo != null ? idGrupo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EtiquetaGrupo)) {
            return false;
        }
        EtiquetaGrupo other = (EtiquetaGrupo) object;
        if ((this.idGrupo == null && other.idGrupo != null) || (this.idGrupo != null && !this.idGrupo.equals(other.idGrupo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only idGrupo is printed, so calling toString never reads either related list.
        return "es.landezo.ittws.controllers.entities.EtiquetaGrupo[ idGrupo=" + idGrupo + " ]";
    }
    
}

/*
 * Maps the TipoHueco table to a persistent object keyed by an Integer id with a required
 * description. It holds two inverse collections of the Hueco and HuecoCustom rows that reference
 * it through their tipoHueco field, and every entity operation cascades to both. The XmlTransient
 * getters keep those collections out of XML output, and equality and hashing use the id alone.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.HuecoCustom;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "TipoHueco")
@NamedQueries({
    @NamedQuery(name = "TipoHueco.findAll", query = "SELECT t FROM TipoHueco t")})
public class TipoHueco implements Serializable {

    // Both collections are inverse sides: each element's tipoHueco stores the link, and
    // CascadeType.ALL carries every entity operation, removal included, from this row to its
    // elements.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tipoHueco")
    private Collection<HuecoCustom> huecoCustomCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tipoHueco")
    private Collection<Hueco> huecoCollection;
    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the caller supplies the id, for example through the
    // one- or two-argument constructor.
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoHueco")
    private Integer idTipoHueco;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoHueco() {
    }

    public TipoHueco(Integer idTipoHueco) {
        this.idTipoHueco = idTipoHueco;
    }

    public TipoHueco(Integer idTipoHueco, String descripcion) {
        this.idTipoHueco = idTipoHueco;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoHueco() {
        return idTipoHueco;
    }

    public void setIdTipoHueco(Integer idTipoHueco) {
        this.idTipoHueco = idTipoHueco;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; since equals also matches null to null, equal objects always get
        // equal hashes.
        int hash = 0;
        hash += (idTipoHueco != null ? idTipoHueco.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoHueco)) {
            return false;
        }
        TipoHueco other = (TipoHueco) object;
        if ((this.idTipoHueco == null && other.idTipoHueco != null) || (this.idTipoHueco != null && !this.idTipoHueco.equals(other.idTipoHueco))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TipoHueco[ idTipoHueco=" + idTipoHueco + " ]";
    }

    // JAXB skips this property because of XmlTransient, while JPA reads the field directly because
    // the Id annotation sits on a field, so persistence is unaffected.
    @XmlTransient
    public Collection<Hueco> getHuecoCollection() {
        return huecoCollection;
    }

    public void setHuecoCollection(Collection<Hueco> huecoCollection) {
        this.huecoCollection = huecoCollection;
    }
    @XmlTransient
    public Collection<HuecoCustom> getHuecoCustomCollection() {
        return huecoCustomCollection;
    }

    public void setHuecoCustomCollection(Collection<HuecoCustom> huecoCustomCollection) {
        this.huecoCustomCollection = huecoCustomCollection;
    }
    
}

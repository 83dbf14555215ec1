/*
 * Maps rows of table GrupoTercero to a JPA entity that JAXB can also write as an XML root element.
 * Each group has a database-generated integer key and a required name. It is linked to Tercero
 * entities through join table GrupoTerceroTercero, which this side owns. Equality and hashing rest
 * only on the key, so two instances with the same key match whatever names or members they hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "GrupoTercero")
@XmlRootElement
@NamedQueries({
    // The named queries return all rows, rows by key or rows by exact name. findByIdGrupoTercero
    // and findByNombre each need their one named parameter, :idGrupoTercero or :nombre, bound
    // before they run.
    @NamedQuery(name = "GrupoTercero.findAll", query = "SELECT g FROM GrupoTercero g"),
    @NamedQuery(name = "GrupoTercero.findByIdGrupoTercero", query = "SELECT g FROM GrupoTercero g WHERE g.idGrupoTercero = :idGrupoTercero"),
    @NamedQuery(name = "GrupoTercero.findByNombre", query = "SELECT g FROM GrupoTercero g WHERE g.nombre = :nombre")})
public class GrupoTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so a new instance built with the
    // no-argument constructor has a null key until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idGrupoTercero")
    private Integer idGrupoTercero;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // This is the owning side of the many-to-many link. Each pair is a row in GrupoTerceroTercero
    // holding idGrupoTercero from this table and idTercero from the Tercero table, so adding or
    // removing elements here is what JPA writes to that table.
    @JoinTable(name = "GrupoTerceroTercero", joinColumns = {
        @JoinColumn(name = "idGrupoTercero", referencedColumnName = "idGrupoTercero")}, inverseJoinColumns = {
        @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")})
    @ManyToMany
    private Collection<Tercero> terceroCollection;

    public GrupoTercero() {
    }

        public GrupoTercero(Integer idGrupoTercero) {
        this.idGrupoTercero = idGrupoTercero;
    }

    // Sets only the key and name; terceroCollection stays null until it is set or loaded.
    public GrupoTercero(Integer idGrupoTercero, String nombre) {
        this.idGrupoTercero = idGrupoTercero;
        this.nombre = nombre;
    }

    public Integer getIdGrupoTercero() {
        return idGrupoTercero;
    }

    public void setIdGrupoTercero(Integer idGrupoTercero) {
        this.idGrupoTercero = idGrupoTercero;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // XmlTransient keeps the linked Tercero entries out of the XML that JAXB produces for a group,
    // while the field stays mapped for JPA.
    @XmlTransient
    public Collection<Tercero> getTerceroCollection() {
        return terceroCollection;
    }

    public void setTerceroCollection(Collection<Tercero> terceroCollection) {
        this.terceroCollection = terceroCollection;
    }

    @Override
    public int hashCode() {
        // The hash is the key's hash, or 0 when the key is null; an Integer hashes to its value,
        // so key 7 gives 7.
        int hash = 0;
        hash += (idGrupoTercero != null ? idGrupoTercero.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoTercero)) {
            return false;
        }
        GrupoTercero other = (GrupoTercero) object;
        // Returns false when exactly one key is null, or when both are set and differ. Groups with
        // keys 7 and 7 are equal, and two groups with null keys also reach true.
        if ((this.idGrupoTercero == null && other.idGrupoTercero != null) || (this.idGrupoTercero != null && !this.idGrupoTercero.equals(other.idGrupoTercero))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoTercero[ idGrupoTercero=" + idGrupoTercero + " ]";
    }
    
}

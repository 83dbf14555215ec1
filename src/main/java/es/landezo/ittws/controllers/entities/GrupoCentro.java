/*
 * JPA entity for table GrupoCentro, with an Integer key idGrupoCentro that has no generation
 * strategy and so must be assigned by the code. It also holds a required descripcion and the
 * inverse side of a one-to-many link to Centro. Identity rests on idGrupoCentro alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "GrupoCentro")
@NamedQueries({
    @NamedQuery(name = "GrupoCentro.findAll", query = "SELECT g FROM GrupoCentro g")})
public class GrupoCentro implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idGrupoCentro")
    private Integer idGrupoCentro;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // mappedBy names the idGrupoCentro field of Centro as the owner, so the foreign key is written
    // from the Centro side, and editing this list alone changes nothing in the database.
    // One-to-many defaults to lazy loading in JPA.
    @OneToMany(mappedBy = "idGrupoCentro")
    private List<Centro> centroList;

    public GrupoCentro() {
    }

    public GrupoCentro(Integer idGrupoCentro) {
        this.idGrupoCentro = idGrupoCentro;
    }

    public GrupoCentro(Integer idGrupoCentro, String descripcion) {
        this.idGrupoCentro = idGrupoCentro;
        this.descripcion = descripcion;
    }

    public Integer getIdGrupoCentro() {
        return idGrupoCentro;
    }

    public void setIdGrupoCentro(Integer idGrupoCentro) {
        this.idGrupoCentro = idGrupoCentro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<Centro> getCentroList() {
        return centroList;
    }

    // Replaces the list reference; to keep both sides consistent, each Centro's idGrupoCentro must
    // also be set.
    public void setCentroList(List<Centro> centroList) {
        this.centroList = centroList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, and in equals a null id matches only another null id, so two
        // unsaved instances compare equal.
        hash += (idGrupoCentro != null ? idGrupoCentro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoCentro)) {
            return false;
        }
        GrupoCentro other = (GrupoCentro) object;
        if ((this.idGrupoCentro == null && other.idGrupoCentro != null) || (this.idGrupoCentro != null && !this.idGrupoCentro.equals(other.idGrupoCentro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoCentro[ idGrupoCentro=" + idGrupoCentro + " ]";
    }
    
}

/*
 * JPA entity for the ColaTipoDivision table, holding a manually assigned integer id and a required
 * description, with no relations to other entities. equals and hashCode look only at the id, so
 * instances with the same id are interchangeable in sets and maps whatever their description
 * holds.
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
@Table(name = "ColaTipoDivision")
@NamedQueries({
    // Named query that loads every row of the table.
    @NamedQuery(name = "ColaTipoDivision.findAll", query = "SELECT c FROM ColaTipoDivision c")})
public class ColaTipoDivision  implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idColaTipoDivision")
    private Integer idColaTipoDivision;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    // JPA requires this constructor; it leaves both fields null until they are set.
    public ColaTipoDivision() {
    }

    public ColaTipoDivision(Integer idColaTipoDivision) {
        this.idColaTipoDivision = idColaTipoDivision;
    }

    public ColaTipoDivision(Integer idColaTipoDivision, String descripcion) {
        this.idColaTipoDivision = idColaTipoDivision;
        this.descripcion = descripcion;
    }

    public Integer getIdColaTipoDivision() {
        return idColaTipoDivision;
    }

    public void setIdColaTipoDivision(Integer idColaTipoDivision) {
        this.idColaTipoDivision = idColaTipoDivision;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; otherwise the hash is the Integer value itself, so 12 gives 12.
        hash += (idColaTipoDivision != null ? idColaTipoDivision.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTipoDivision)) {
            return false;
        }
        ColaTipoDivision other = (ColaTipoDivision) object;
        // Matches when both ids are null or both are equal; the description is never compared.
        if ((this.idColaTipoDivision == null && other.idColaTipoDivision != null) || (this.idColaTipoDivision != null && !this.idColaTipoDivision.equals(other.idColaTipoDivision))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTipoDivision[ idColaTipoDivision=" + idColaTipoDivision + " ]";
    }
    
}

/*
 * Maps a PdaPagina row as a JPA entity with a caller-assigned integer key and a required
 * descripcion; the single named query loads all rows. equals and hashCode depend on the key alone,
 * so two instances with the same id count as the same page whatever their descriptions.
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
@Table(name = "PdaPagina")
@NamedQueries({
    @NamedQuery(name = "PdaPagina.findAll", query = "SELECT p FROM PdaPagina p")})
public class PdaPagina implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idPdaPagina")
    private Integer idPdaPagina;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public PdaPagina() {
    }

    public PdaPagina(Integer idPdaPagina) {
        this.idPdaPagina = idPdaPagina;
    }

    public PdaPagina(Integer idPdaPagina, String descripcion) {
        this.idPdaPagina = idPdaPagina;
        this.descripcion = descripcion;
    }

    public Integer getIdPdaPagina() {
        return idPdaPagina;
    }

    public void setIdPdaPagina(Integer idPdaPagina) {
        this.idPdaPagina = idPdaPagina;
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
        // Zero for a missing id, otherwise the Integer's hash; for example, id 7 gives 7.
        hash += (idPdaPagina != null ? idPdaPagina.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PdaPagina)) {
            return false;
        }
        PdaPagina other = (PdaPagina) object;
        // Returns true when both ids are null or Integer.equals holds. An object of any other type
        // gives false.
        if ((this.idPdaPagina == null && other.idPdaPagina != null) || (this.idPdaPagina != null && !this.idPdaPagina.equals(other.idPdaPagina))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PdaPagina[ idPdaPagina=" + idPdaPagina + " ]";
    }
    
}

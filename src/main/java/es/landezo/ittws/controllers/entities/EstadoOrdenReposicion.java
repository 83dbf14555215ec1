/*
 * Maps the EstadoOrdenReposicion table to an entity holding a caller-assigned integer key and a
 * required text column, with no relation to other entities. Equality and hashing depend on the key
 * only, and findAll loads every row.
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
@Table(name = "EstadoOrdenReposicion")
@NamedQueries({
    @NamedQuery(name = "EstadoOrdenReposicion.findAll", query = "SELECT e FROM EstadoOrdenReposicion e")})
public class EstadoOrdenReposicion implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is never generated, so it must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoOrdenReposicion")
    private Integer idEstadoOrdenReposicion;
    // The annotation binds the lower-case field texto to the column named Texto.
    @Basic(optional = false)
    @Column(name = "Texto")
    private String texto;

    public EstadoOrdenReposicion() {
    }

    public EstadoOrdenReposicion(Integer idEstadoOrdenReposicion) {
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
    }

    public EstadoOrdenReposicion(Integer idEstadoOrdenReposicion, String texto) {
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
        this.texto = texto;
    }

    public Integer getIdEstadoOrdenReposicion() {
        return idEstadoOrdenReposicion;
    }

    public void setIdEstadoOrdenReposicion(Integer idEstadoOrdenReposicion) {
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so key 2 hashes to 2 and a null key hashes to
        // 0, consistent with the key-only equals.
        int hash = 0;
        hash += (idEstadoOrdenReposicion != null ? idEstadoOrdenReposicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoOrdenReposicion)) {
            return false;
        }
        EstadoOrdenReposicion other = (EstadoOrdenReposicion) object;
        if ((this.idEstadoOrdenReposicion == null && other.idEstadoOrdenReposicion != null) || (this.idEstadoOrdenReposicion != null && !this.idEstadoOrdenReposicion.equals(other.idEstadoOrdenReposicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, for example the class name followed by [ idEstadoOrdenReposicion=2
        // ].
        return "es.landezo.ittws.controllers.entities.EstadoOrdenReposicion[ idEstadoOrdenReposicion=" + idEstadoOrdenReposicion + " ]";
    }
    
}

/*
 * Maps the EstadoHueco table, an integer key and a required description, as a JPA entity with no
 * relations. The provider fills instances through the empty constructor; findAll reads every row.
 * Code can also build key-only or complete instances. Hash, equality and text form depend on the
 * key alone.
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
@Table(name = "EstadoHueco")
@NamedQueries({
    @NamedQuery(name = "EstadoHueco.findAll", query = "SELECT e FROM EstadoHueco e")})
public class EstadoHueco implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is not generated, so the caller must supply it.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoHueco")
    private Integer idEstadoHueco;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public EstadoHueco() {
    }

    // Only the key is set; descripcion stays null until setDescripcion runs.
    public EstadoHueco(Integer idEstadoHueco) {
        this.idEstadoHueco = idEstadoHueco;
    }

    public EstadoHueco(Integer idEstadoHueco, String descripcion) {
        this.idEstadoHueco = idEstadoHueco;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoHueco() {
        return idEstadoHueco;
    }

    public void setIdEstadoHueco(Integer idEstadoHueco) {
        this.idEstadoHueco = idEstadoHueco;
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
        // id 6 hashes to 6, and a null id hashes to 0.
        hash += (idEstadoHueco != null ? idEstadoHueco.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoHueco)) {
            return false;
        }
        EstadoHueco other = (EstadoHueco) object;
        // Description is not compared, so instances that share a key but hold different
        // descriptions are still equal.
        if ((this.idEstadoHueco == null && other.idEstadoHueco != null) || (this.idEstadoHueco != null && !this.idEstadoHueco.equals(other.idEstadoHueco))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the qualified class name and key, for example "...EstadoHueco[ idEstadoHueco=6 ]".
        return "es.landezo.ittws.controllers.entities.EstadoHueco[ idEstadoHueco=" + idEstadoHueco + " ]";
    }
    
}

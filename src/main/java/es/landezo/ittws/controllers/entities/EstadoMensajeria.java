/*
 * Maps the EstadoMensajeria table, a caller-assigned text key and a required description, as a JPA
 * entity that JAXB can also marshal as an XML root element. Three named queries read every row,
 * one row by key, or the rows that match a description exactly. Equality and hashing use the text
 * key alone, through String.equals and String.hashCode.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "EstadoMensajeria")
@XmlRootElement
@NamedQueries({
    // findByIdEstadoMensajeria and findByDescripcion each need their named parameter bound before
    // running; both use exact, case-sensitive equality on the column value.
    @NamedQuery(name = "EstadoMensajeria.findAll", query = "SELECT e FROM EstadoMensajeria e")
    , @NamedQuery(name = "EstadoMensajeria.findByIdEstadoMensajeria", query = "SELECT e FROM EstadoMensajeria e WHERE e.idEstadoMensajeria = :idEstadoMensajeria")
    , @NamedQuery(name = "EstadoMensajeria.findByDescripcion", query = "SELECT e FROM EstadoMensajeria e WHERE e.descripcion = :descripcion")})
public class EstadoMensajeria implements Serializable {
    private static final long serialVersionUID = 1L;
    // Unlike most tables here, the key is a String, so it is compared by text content.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoMensajeria")
    private String idEstadoMensajeria;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public EstadoMensajeria() {
    }

    // Builds a key-only instance that is enough for equals and hashCode.
    public EstadoMensajeria(String idEstadoMensajeria) {
        this.idEstadoMensajeria = idEstadoMensajeria;
    }

    public EstadoMensajeria(String idEstadoMensajeria, String descripcion) {
        this.idEstadoMensajeria = idEstadoMensajeria;
        this.descripcion = descripcion;
    }

    public String getIdEstadoMensajeria() {
        return idEstadoMensajeria;
    }

    public void setIdEstadoMensajeria(String idEstadoMensajeria) {
        this.idEstadoMensajeria = idEstadoMensajeria;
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
        // Uses String.hashCode, so the hash depends on the key's characters and equal texts always
        // hash the same; a null key gives 0.
        hash += (idEstadoMensajeria != null ? idEstadoMensajeria.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoMensajeria)) {
            return false;
        }
        EstadoMensajeria other = (EstadoMensajeria) object;
        // String.equals is case-sensitive, so keys that differ only in letter case are not equal.
        if ((this.idEstadoMensajeria == null && other.idEstadoMensajeria != null) || (this.idEstadoMensajeria != null && !this.idEstadoMensajeria.equals(other.idEstadoMensajeria))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the text key inside the brackets, and the description is left out.
        return "es.landezo.ittws.controllers.entities.EstadoMensajeria[ idEstadoMensajeria=" + idEstadoMensajeria + " ]";
    }
    
}

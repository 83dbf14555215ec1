/*
 * Maps the EstadoCarga table, an integer key with a required description, as a plain JPA entity
 * that has no relations. findAll reads every row. Instances come from the empty constructor, used
 * by the provider, or from the key-only and full constructors. Hash, equality and text form look
 * at the key alone.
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
@Table(name = "EstadoCarga")
@NamedQueries({
    @NamedQuery(name = "EstadoCarga.findAll", query = "SELECT e FROM EstadoCarga e")})
public class EstadoCarga implements Serializable {
    private static final long serialVersionUID = 1L;
    // Not generated, so the id given to a constructor or the setter is the value stored.
    @Id
    @Basic(optional = false)
    @Column(name = "idEstadoCarga")
    private Integer idEstadoCarga;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public EstadoCarga() {
    }

    public EstadoCarga(Integer idEstadoCarga) {
        this.idEstadoCarga = idEstadoCarga;
    }

    // Sets both required columns in one call; neither value is validated.
    public EstadoCarga(Integer idEstadoCarga, String descripcion) {
        this.idEstadoCarga = idEstadoCarga;
        this.descripcion = descripcion;
    }

    public Integer getIdEstadoCarga() {
        return idEstadoCarga;
    }

    public void setIdEstadoCarga(Integer idEstadoCarga) {
        this.idEstadoCarga = idEstadoCarga;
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
        // With id 5 the hash is 5; with a null id it is 0.
        hash += (idEstadoCarga != null ? idEstadoCarga.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoCarga)) {
            return false;
        }
        EstadoCarga other = (EstadoCarga) object;
        // Compares keys through Integer.equals, so 5 equals 5 by value even when the two Integer
        // objects are different instances.
        if ((this.idEstadoCarga == null && other.idEstadoCarga != null) || (this.idEstadoCarga != null && !this.idEstadoCarga.equals(other.idEstadoCarga))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The output, for example "...EstadoCarga[ idEstadoCarga=5 ]", carries no description.
        return "es.landezo.ittws.controllers.entities.EstadoCarga[ idEstadoCarga=" + idEstadoCarga + " ]";
    }
    
}

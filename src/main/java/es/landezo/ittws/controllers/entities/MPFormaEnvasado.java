/*
 * Maps the MPFormaEnvasado table as a plain lookup of an Integer id and a required description,
 * read through the single findAll named query. The id has no generation strategy, so it must be
 * set through a constructor or setIdMPFormaEnvasado before persisting. The id alone decides
 * equality and hashing.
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
@Table(name = "MPFormaEnvasado")
@NamedQueries({
    @NamedQuery(name = "MPFormaEnvasado.findAll", query = "SELECT m FROM MPFormaEnvasado m")})
public class MPFormaEnvasado implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMPFormaEnvasado")
    private Integer idMPFormaEnvasado;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    // Persistence providers create the entity through this no-argument constructor before filling
    // its fields.
    public MPFormaEnvasado() {
    }

    public MPFormaEnvasado(Integer idMPFormaEnvasado) {
        this.idMPFormaEnvasado = idMPFormaEnvasado;
    }

    public MPFormaEnvasado(Integer idMPFormaEnvasado, String descripcion) {
        this.idMPFormaEnvasado = idMPFormaEnvasado;
        this.descripcion = descripcion;
    }

    public Integer getIdMPFormaEnvasado() {
        return idMPFormaEnvasado;
    }

    public void setIdMPFormaEnvasado(Integer idMPFormaEnvasado) {
        this.idMPFormaEnvasado = idMPFormaEnvasado;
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
        // Integer.hashCode returns the value itself, so id 7 hashes to 7 and a null id hashes to
        // 0.
        hash += (idMPFormaEnvasado != null ? idMPFormaEnvasado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MPFormaEnvasado)) {
            return false;
        }
        MPFormaEnvasado other = (MPFormaEnvasado) object;
        // Uses Integer.equals, which compares values; == on boxed Integers can fail outside the
        // small cached range, for example for 1000.
        if ((this.idMPFormaEnvasado == null && other.idMPFormaEnvasado != null) || (this.idMPFormaEnvasado != null && !this.idMPFormaEnvasado.equals(other.idMPFormaEnvasado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPFormaEnvasado[ idMPFormaEnvasado=" + idMPFormaEnvasado + " ]";
    }
    
}

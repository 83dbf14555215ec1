/*
 * Maps one row of the TipoUnidad table to a JPA entity holding a key and a required description,
 * with a named query that loads every row. Instances are equal and hash alike whenever their
 * idTipoUnidad values match, whatever their descriptions hold.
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
@Table(name = "TipoUnidad")
@NamedQueries({
    @NamedQuery(name = "TipoUnidad.findAll", query = "SELECT t FROM TipoUnidad t")})
public class TipoUnidad implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoUnidad")
    private Integer idTipoUnidad;
    // Declared required, so it has to be set through the two-argument constructor or
    // setDescripcion before the row is saved.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoUnidad() {
    }

    // The key alone is enough for equals to match a loaded instance with the same id.
    public TipoUnidad(Integer idTipoUnidad) {
        this.idTipoUnidad = idTipoUnidad;
    }

    public TipoUnidad(Integer idTipoUnidad, String descripcion) {
        this.idTipoUnidad = idTipoUnidad;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoUnidad() {
        return idTipoUnidad;
    }

    public void setIdTipoUnidad(Integer idTipoUnidad) {
        this.idTipoUnidad = idTipoUnidad;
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
        // The hash is the Integer id's own value, so id 11 gives 11; null gives 0.
        hash += (idTipoUnidad != null ? idTipoUnidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoUnidad)) {
            return false;
        }
        TipoUnidad other = (TipoUnidad) object;
        if ((this.idTipoUnidad == null && other.idTipoUnidad != null) || (this.idTipoUnidad != null && !this.idTipoUnidad.equals(other.idTipoUnidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints just the key, so two instances with the same id but different descriptions print
        // the same text.
        return "es.landezo.ittws.controllers.entities.TipoUnidad[ idTipoUnidad=" + idTipoUnidad + " ]";
    }
    
}

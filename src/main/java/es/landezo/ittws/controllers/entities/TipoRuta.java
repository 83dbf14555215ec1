/*
 * Maps one row of the TipoRuta table to a JPA entity that holds only a key and a required
 * description, with a named query that loads every row. Equality and hashing depend on idTipoRuta
 * alone.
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
@Table(name = "TipoRuta")
@NamedQueries({
    @NamedQuery(name = "TipoRuta.findAll", query = "SELECT t FROM TipoRuta t")})
public class TipoRuta implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoRuta")
    private Integer idTipoRuta;
    // Declared required, so the two-argument constructor or setDescripcion must fill it before the
    // row is written.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TipoRuta() {
    }

    public TipoRuta(Integer idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    // Fills both mapped columns, so no setter call is needed before persisting.
    public TipoRuta(Integer idTipoRuta, String descripcion) {
        this.idTipoRuta = idTipoRuta;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoRuta() {
        return idTipoRuta;
    }

    public void setIdTipoRuta(Integer idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // The hash is the id's value itself, so id 9 hashes to 9; a null id hashes to 0.
        int hash = 0;
        hash += (idTipoRuta != null ? idTipoRuta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoRuta)) {
            return false;
        }
        TipoRuta other = (TipoRuta) object;
        if ((this.idTipoRuta == null && other.idTipoRuta != null) || (this.idTipoRuta != null && !this.idTipoRuta.equals(other.idTipoRuta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, e.g. "[ idTipoRuta=2 ]" for id 2.
        return "es.landezo.ittws.controllers.entities.TipoRuta[ idTipoRuta=" + idTipoRuta + " ]";
    }
    
}

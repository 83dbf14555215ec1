/*
 * Maps rows of the TareaDetalleTipo table to objects, each holding an integer key and a required
 * description, with a named query that loads every row. Identity rests on the key alone: equals
 * and hashCode both read only idTareaDetalleTipo, so descripcion plays no part in comparison or
 * hashing.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TareaDetalleTipo")
@NamedQueries({
    @NamedQuery(name = "TareaDetalleTipo.findAll", query = "SELECT t FROM TareaDetalleTipo t")})
public class TareaDetalleTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database identity column assigns this key on insert, so an instance made with the
    // no-argument constructor carries null here until it has been persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTareaDetalleTipo")
    private Integer idTareaDetalleTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public TareaDetalleTipo() {
    }

    // Sets only the key; descripcion stays null, although its column is declared non-optional.
    public TareaDetalleTipo(Integer idTareaDetalleTipo) {
        this.idTareaDetalleTipo = idTareaDetalleTipo;
    }

    public TareaDetalleTipo(Integer idTareaDetalleTipo, String descripcion) {
        this.idTareaDetalleTipo = idTareaDetalleTipo;
        this.descripcion = descripcion;
    }

    public Integer getIdTareaDetalleTipo() {
        return idTareaDetalleTipo;
    }

    public void setIdTareaDetalleTipo(Integer idTareaDetalleTipo) {
        this.idTareaDetalleTipo = idTareaDetalleTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // Starts from 0 and adds the key's hash, which for an Integer is its value: id 7 gives 7,
        // and a null id gives 0.
        int hash = 0;
        hash += (idTareaDetalleTipo != null ? idTareaDetalleTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TareaDetalleTipo)) {
            return false;
        }
        TareaDetalleTipo other = (TareaDetalleTipo) object;
        // Returns false when the keys differ, with a null key counting as different from any
        // non-null one; descripcion is never compared.
        if ((this.idTareaDetalleTipo == null && other.idTareaDetalleTipo != null) || (this.idTareaDetalleTipo != null && !this.idTareaDetalleTipo.equals(other.idTareaDetalleTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TareaDetalleTipo[ idTareaDetalleTipo=" + idTareaDetalleTipo + " ]";
    }
    
}

/*
 * JPA entity for table GrupoEmbalaje, holding an Integer id and a required descripcion, with
 * identity based on the id only. The id uses IDENTITY generation, so the database assigns it on
 * insert, and it stays null on a new instance until the provider writes the row.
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
@Table(name = "GrupoEmbalaje")
@NamedQueries({
    @NamedQuery(name = "GrupoEmbalaje.findAll", query = "SELECT g FROM GrupoEmbalaje g")})
public class GrupoEmbalaje implements Serializable {

    private static final long serialVersionUID = 1L;
    // Because the value appears only after the insert, a new instance's hashCode changes from 0 to
    // the id's hash once persisted. An instance placed in a HashSet before persisting may then not
    // be found there afterwards.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idGrupoEmbalaje")
    private Integer idGrupoEmbalaje;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public GrupoEmbalaje() {
    }

    // Sets the id directly; with IDENTITY generation the database assigns ids to new rows, so this
    // form builds an instance carrying an id already known.
    public GrupoEmbalaje(Integer idGrupoEmbalaje) {
        this.idGrupoEmbalaje = idGrupoEmbalaje;
    }

    public GrupoEmbalaje(Integer idGrupoEmbalaje, String descripcion) {
        this.idGrupoEmbalaje = idGrupoEmbalaje;
        this.descripcion = descripcion;
    }

    public Integer getIdGrupoEmbalaje() {
        return idGrupoEmbalaje;
    }

    public void setIdGrupoEmbalaje(Integer idGrupoEmbalaje) {
        this.idGrupoEmbalaje = idGrupoEmbalaje;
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
        hash += (idGrupoEmbalaje != null ? idGrupoEmbalaje.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoEmbalaje)) {
            return false;
        }
        GrupoEmbalaje other = (GrupoEmbalaje) object;
        // Two unsaved instances both have a null id and so compare equal here, even when their
        // descripcion values differ.
        if ((this.idGrupoEmbalaje == null && other.idGrupoEmbalaje != null) || (this.idGrupoEmbalaje != null && !this.idGrupoEmbalaje.equals(other.idGrupoEmbalaje))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.GrupoEmbalaje[ idGrupoEmbalaje=" + idGrupoEmbalaje + " ]";
    }
    
}

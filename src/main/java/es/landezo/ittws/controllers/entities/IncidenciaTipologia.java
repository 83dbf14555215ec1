/*
 * Maps one row of the IncidenciaTipologia table, an id and a description, to a JPA entity. The
 * database generates the id, and instances are built with the constructors or the setters. equals
 * and hashCode compare by that id alone.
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
@Table(name = "IncidenciaTipologia")
@NamedQueries({
    @NamedQuery(name = "IncidenciaTipologia.findAll", query = "SELECT i FROM IncidenciaTipologia i") })
public class IncidenciaTipologia implements Serializable {
    private static final long serialVersionUID = 1L;

    // With IDENTITY the database assigns the value on insert, so a newly built instance keeps a
    // null id until the provider writes it back; passing an id through a constructor sets it by
    // hand instead.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idIncidenciaTipologia")
    private Integer idIncidenciaTipologia;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public IncidenciaTipologia() {
    }

    public IncidenciaTipologia(final Integer idIncidenciaTipologia) {
        this.idIncidenciaTipologia = idIncidenciaTipologia;
    }

    public IncidenciaTipologia(final Integer idIncidenciaTipologia, final String descripcion) {
        this.idIncidenciaTipologia = idIncidenciaTipologia;
        this.descripcion = descripcion;
    }

    public Integer getIdIncidenciaTipologia() {
        return idIncidenciaTipologia;
    }

    public void setIdIncidenciaTipologia(final Integer idIncidenciaTipologia) {
        this.idIncidenciaTipologia = idIncidenciaTipologia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idIncidenciaTipologia != null ? idIncidenciaTipologia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaTipologia)) {
            return false;
        }
        final IncidenciaTipologia other = (IncidenciaTipologia) object;
        // An instance with a null id matches only another instance with a null id. Otherwise the
        // ids are compared with Integer.equals, so new IncidenciaTipologia(3) equals any other
        // instance holding 3, whatever its description.
        if ((this.idIncidenciaTipologia == null && other.idIncidenciaTipologia != null)
            || (this.idIncidenciaTipologia != null && !this.idIncidenciaTipologia.equals(other.idIncidenciaTipologia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the id only, for example
        // ...IncidenciaTipologia[ idIncidenciaTipologia=3 ].
        return "es.landezo.ittws.controllers.entities.IncidenciaTipologia[ idIncidenciaTipologia=" + idIncidenciaTipologia + " ]";
    }

}

/*
 * Maps the IncidenciaAdmisionTipologia table to a JPA entity holding a database-generated id and a
 * required description. Equality and hashing use only the id, which stays null on a new instance
 * until the provider inserts the row and reads back the identity value.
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
@Table(name = "IncidenciaAdmisionTipologia")
@NamedQueries(@NamedQuery(name = "IncidenciaAdmisionTipologia.findAll", query = "SELECT i FROM IncidenciaAdmisionTipologia i"))
public class IncidenciaAdmisionTipologia implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY makes the database assign the key on insert, so the provider must run the INSERT to
     * learn it, and the field stays null on a new instance until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionTipologia")
    private Integer idIncidenciaAdmisionTipologia;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public IncidenciaAdmisionTipologia() {
    }

    /**
     * This sets only the id; descripcion stays null even though the mapping marks that column as
     * non-optional.
     */
    public IncidenciaAdmisionTipologia(Integer idIncidenciaAdmisionTipologia) {
        this.idIncidenciaAdmisionTipologia = idIncidenciaAdmisionTipologia;
    }

    public IncidenciaAdmisionTipologia(Integer idIncidenciaAdmisionTipologia, String descripcion) {
        this.idIncidenciaAdmisionTipologia = idIncidenciaAdmisionTipologia;
        this.descripcion = descripcion;
    }

    public Integer getIdIncidenciaAdmisionTipologia() {
        return idIncidenciaAdmisionTipologia;
    }

    public void setIdIncidenciaAdmisionTipologia(Integer idIncidenciaAdmisionTipologia) {
        this.idIncidenciaAdmisionTipologia = idIncidenciaAdmisionTipologia;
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
        // An unsaved instance hashes to 0. Once the database assigns id 5, the hash becomes 5, so
        // the value changes across persist.
        hash += (idIncidenciaAdmisionTipologia != null ? idIncidenciaAdmisionTipologia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof IncidenciaAdmisionTipologia)) {
            return false;
        }
        IncidenciaAdmisionTipologia other = (IncidenciaAdmisionTipologia) object;
        // Two unsaved instances, both with null ids, pass this check and compare equal.
        if ((this.idIncidenciaAdmisionTipologia == null && other.idIncidenciaAdmisionTipologia != null) || (this.idIncidenciaAdmisionTipologia != null && !this.idIncidenciaAdmisionTipologia.equals(other.idIncidenciaAdmisionTipologia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionTipologia[ idIncidenciaAdmisionTipologia=" + idIncidenciaAdmisionTipologia + " ]";
    }
    
}

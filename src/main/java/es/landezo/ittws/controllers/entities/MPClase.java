/*
 * Maps the MPClase table to a JPA entity with an integer key plus codigo and descripcion strings,
 * all with getters and setters. The integer key, not codigo, decides identity: equals and hashCode
 * read idMPClase only.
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
@Table(name = "MPClase")
@NamedQueries({
    @NamedQuery(name = "MPClase.findAll", query = "SELECT m FROM MPClase m")})
public class MPClase implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMPClase")
    private Integer idMPClase;
    // codigo is a plain column with no unique or non-null constraint declared here, so as far as
    // this mapping goes two rows may share one.
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "descripcion")
    private String descripcion;

    public MPClase() {
    }

    public Integer getIdMPClase() {
        return idMPClase;
    }

    public void setIdMPClase(Integer idMPClase) {
        this.idMPClase = idMPClase;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so key 7 hashes to 7; a null key gives 0.
        return (idMPClase != null ? idMPClase.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MPClase)) {
            return false;
        }
        MPClase other = (MPClase) object;
        // Null keys on both sides make two instances equal.
        return this.idMPClase == null ? other.idMPClase == null : this.idMPClase.equals(other.idMPClase);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPClase[ idMPClase=" + idMPClase + " ]";
    }

}

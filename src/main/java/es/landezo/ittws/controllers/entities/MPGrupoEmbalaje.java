/*
 * Maps the MPGrupoEmbalaje table to a JPA entity with an integer key and three string columns,
 * grupo, descripcion and descripcion2, each with a getter and setter. Only idMPGrupoEmbalaje takes
 * part in equals and hashCode, so the string columns may change without changing identity.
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
@Table(name = "MPGrupoEmbalaje")
@NamedQueries({
    @NamedQuery(name = "MPGrupoEmbalaje.findAll", query = "SELECT m FROM MPGrupoEmbalaje m")})
public class MPGrupoEmbalaje implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idMPGrupoEmbalaje")
    private Integer idMPGrupoEmbalaje;
    // grupo is an ordinary nullable column outside the key, so several rows may carry the same
    // grupo.
    @Column(name = "grupo")
    private String grupo;
    @Column(name = "descripcion")
    private String descripcion;
    // A second, separate description column; the entity treats it exactly like descripcion and
    // never combines the two.
    @Column(name = "descripcion2")
    private String descripcion2;

    public MPGrupoEmbalaje() {
    }

    public Integer getIdMPGrupoEmbalaje() {
        return idMPGrupoEmbalaje;
    }

    public void setIdMPGrupoEmbalaje(Integer idMPGrupoEmbalaje) {
        this.idMPGrupoEmbalaje = idMPGrupoEmbalaje;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    @Override
    public int hashCode() {
        return (idMPGrupoEmbalaje != null ? idMPGrupoEmbalaje.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MPGrupoEmbalaje)) {
            return false;
        }
        MPGrupoEmbalaje other = (MPGrupoEmbalaje) object;
        // Equal keys mean equal groups whatever grupo or the descriptions hold; two null keys are
        // equal.
        return this.idMPGrupoEmbalaje == null ? other.idMPGrupoEmbalaje == null : this.idMPGrupoEmbalaje.equals(other.idMPGrupoEmbalaje);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MPGrupoEmbalaje[ idMPGrupoEmbalaje=" + idMPGrupoEmbalaje + " ]";
    }

}

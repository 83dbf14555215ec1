/*
 * Maps one row of the Permiso table through JPA. Each row has a database-generated key, an access
 * flag, and nullable links by id to a user group, a user and a program. Rows are loaded through
 * the Permiso.findAll named query, and equals and hashCode rest on the key alone.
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
@Table(name = "Permiso")
@NamedQueries({
    // Returns every Permiso row with no filter or ordering.
    @NamedQuery(name = "Permiso.findAll", query = "SELECT p FROM Permiso p")})
public class Permiso implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns this value on insert, so a new entity holds
    // null here until it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idPermiso")
    private Integer idPermiso;
    @Column(name = "idGrupoUsuario")
    private Integer idGrupoUsuario;
    @Column(name = "idUsuario")
    private Integer idUsuario;
    // This is a primitive boolean, so it reads false whenever a constructor does not set it.
    @Basic(optional = false)
    @Column(name = "acceso")
    private boolean acceso;
    @Column(name = "idPrograma")
    private Integer idPrograma;

    public Permiso() {
    }

    public Permiso(Integer idPermiso) {
        this.idPermiso = idPermiso;
    }

    public Permiso(Integer idPermiso, boolean acceso) {
        this.idPermiso = idPermiso;
        this.acceso = acceso;
    }

    public Integer getIdPermiso() {
        return idPermiso;
    }

    public void setIdPermiso(Integer idPermiso) {
        this.idPermiso = idPermiso;
    }

    public Integer getIdGrupoUsuario() {
        return idGrupoUsuario;
    }

    public void setIdGrupoUsuario(Integer idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public boolean getAcceso() {
        return acceso;
    }

    public void setAcceso(boolean acceso) {
        this.acceso = acceso;
    }

    public Integer getIdPrograma() {
        return idPrograma;
    }

    public void setIdPrograma(Integer idPrograma) {
        this.idPrograma = idPrograma;
    }

    @Override
    public int hashCode() {
        // Uses only idPermiso, so an entity without a key hashes to 0. This matches equals, which
        // compares the same single field.
        int hash = 0;
        hash += (idPermiso != null ? idPermiso.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Permiso)) {
            return false;
        }
        Permiso other = (Permiso) object;
        // Two instances with null ids fall through to true. Two with ids 5 and 5 are equal
        // whatever their other fields hold.
        if ((this.idPermiso == null && other.idPermiso != null) || (this.idPermiso != null && !this.idPermiso.equals(other.idPermiso))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Permiso[ idPermiso=" + idPermiso + " ]";
    }
    
}

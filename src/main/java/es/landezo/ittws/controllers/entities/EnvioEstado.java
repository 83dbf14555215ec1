/*
 * Maps the EnvioEstado table, where each row has an integer id and a required descripcion, and the
 * findAll query loads every row. Identity rests only on the id. The id has no generator, so the
 * caller must assign it.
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
@Table(name = "EnvioEstado")
@NamedQueries({
    @NamedQuery(name = "EnvioEstado.findAll", query = "SELECT e FROM EnvioEstado e")})
public class EnvioEstado implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idEnvioEstado")
    private Integer idEnvioEstado;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public EnvioEstado() {
    }

    // Leaves descripcion null; that column is not nullable, so descripcion must be set before such
    // an instance is persisted.
    public EnvioEstado(Integer idEnvioEstado) {
        this.idEnvioEstado = idEnvioEstado;
    }

    public EnvioEstado(Integer idEnvioEstado, String descripcion) {
        this.idEnvioEstado = idEnvioEstado;
        this.descripcion = descripcion;
    }

    public Integer getIdEnvioEstado() {
        return idEnvioEstado;
    }

    public void setIdEnvioEstado(Integer idEnvioEstado) {
        this.idEnvioEstado = idEnvioEstado;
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
        // Hashes only the id, so an instance with a null id hashes to 0.
        hash += (idEnvioEstado != null ? idEnvioEstado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEstado)) {
            return false;
        }
        EnvioEstado other = (EnvioEstado) object;
        // Returns false when exactly one side has a null id or when the two ids differ; two
        // instances that both have null ids compare equal.
        if ((this.idEnvioEstado == null && other.idEnvioEstado != null) || (this.idEnvioEstado != null && !this.idEnvioEstado.equals(other.idEnvioEstado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EnvioEstado[ idEnvioEstado=" + idEnvioEstado + " ]";
    }
    
}

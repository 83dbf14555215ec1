/*
 * Maps a row of the Caracteristica table to a JPA entity with a caller-assigned String key, a
 * description and two int columns, activado and formulario. equals, hashCode and toString use only
 * idCaracteristica.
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
@Table(name = "Caracteristica")
@NamedQueries({
    @NamedQuery(name = "Caracteristica.findAll", query = "SELECT c FROM Caracteristica c")})
public class Caracteristica implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator: the key is whatever setIdCaracteristica stores, and it must be non-null before
    // persisting. In Java it is compared with case-sensitive String.equals.
    @Id
    @Basic(optional = false)
    @Column(name = "idCaracteristica")
    private String idCaracteristica;
    @Column(name = "descripcion")
    private String descripcion;
    // Stored as an int rather than a boolean, so any integer the column holds reaches callers
    // unchanged. It is 0 on a new instance.
    @Column(name = "activado")
    private int activado;
    @Column(name = "formulario")
    private int formulario;

    public Caracteristica() {
    }

    public String getIdCaracteristica() {
        return idCaracteristica;
    }

    public int getActivado() {
        return activado;
    }

    public void setIdCaracteristica(String idCaracteristica) {
        this.idCaracteristica = idCaracteristica;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setActivado(int activado) {
        this.activado = activado;
    }

    public int getFormulario() {
        return formulario;
    }

    public void setFormulario(int formulario) {
        this.formulario = formulario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCaracteristica != null ? idCaracteristica.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Caracteristica)) {
            return false;
        }
        Caracteristica other = (Caracteristica) object;
        if ((this.idCaracteristica == null && other.idCaracteristica != null) || (this.idCaracteristica != null && !this.idCaracteristica.equals(other.idCaracteristica))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Caracteristica[ idCaracteristica=" + idCaracteristica + " ]";
    }

}

/*
 * Maps the IncidenciaAdmisionTipo table to an entity with an integer key and a required
 * description, and declares a named query that selects all rows.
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
@Table(name = "IncidenciaAdmisionTipo")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionTipo.findAll",
            query = "SELECT iat FROM IncidenciaAdmisionTipo iat")})

public class TipoIncidenciaAdmision implements Serializable {

    // A primitive int, so an unset key reads as 0 rather than null. The class defines no equals or
    // hashCode, so instances compare by reference.
    @Id
    @Column(name = "idIncidenciaAdmisionTipo")
    private int idIncidenciaAdmisionTipo;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    public int getIdIncidenciaAdmisionTipo() {
        return idIncidenciaAdmisionTipo;
    }

    public void setIdIncidenciaAdmisionTipo(int idIncidenciaAdmisionTipo) {
        this.idIncidenciaAdmisionTipo = idIncidenciaAdmisionTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}

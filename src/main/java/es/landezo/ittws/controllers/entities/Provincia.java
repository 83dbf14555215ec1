/*
 * Maps a row of the Provincia table, a name keyed by a text code. The key has no generation
 * strategy, so the caller supplies the code before persisting, and equals and hashCode compare
 * only that code.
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
@Table(name = "Provincia")
@NamedQueries({
    @NamedQuery(name = "Provincia.findAll", query = "SELECT p FROM Provincia p")})
public class Provincia implements Serializable {
    private static final long serialVersionUID = 1L;
    // A String key compared with String.equals, so case and padding count: "08" and "8" are
    // different provinces.
    @Id
    @Basic(optional = false)
    @Column(name = "idProvincia")
    private String idProvincia;
    @Column(name = "nombre")
    private String nombre;

    public Provincia() {
    }

    public String getIdProvincia() {
        return idProvincia;
    }

    public void setIdProvincia(String idProvincia) {
        this.idProvincia = idProvincia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0.
        return (idProvincia != null ? idProvincia.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Provincia)) {
            return false;
        }
        Provincia other = (Provincia) object;
        return this.idProvincia == null ? other.idProvincia == null : this.idProvincia.equals(other.idProvincia);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Provincia[ idProvincia=" + idProvincia + " ]";
    }

}

/*
 * Maps one row of the NivelClasificacion table to a JPA entity with five text levels, nivel1 to
 * nivel5, and a descripcion, keyed by an integer the database generates. The persistence provider
 * fills each field from the column of the same name, and callers change values through the setters
 * before merging or persisting. equals and hashCode rest only on the key, so two instances with
 * the same id are equal whatever their level texts hold.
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
@Table(name = "NivelClasificacion")
@NamedQueries({
    // The JPQL loads every row with no filter or ordering; callers run it by this name through
    // createNamedQuery, and the name has to stay unique within the persistence unit.
    @NamedQuery(name = "NivelClasificacion.findAll", query = "SELECT n FROM NivelClasificacion n")})
public class NivelClasificacion implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the value to the database, so a new instance keeps a null key until the
    // insert runs and the provider writes the generated number back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idNivelClasificacion")
    private Integer idNivelClasificacion;
    @Column(name = "nivel1")
    private String nivel1;
    @Column(name = "nivel2")
    private String nivel2;
    @Column(name = "nivel3")
    private String nivel3;
    @Column(name = "nivel4")
    private String nivel4;
    @Column(name = "nivel5")
    private String nivel5;
    @Column(name = "descripcion")
    private String descripcion;

    public NivelClasificacion() {
    }

    // Sets only the key and leaves every level and descripcion null, which suits building a
    // reference to a row that already exists.
    public NivelClasificacion(Integer idNivelClasificacion) {
        this.idNivelClasificacion = idNivelClasificacion;
    }

    public Integer getIdNivelClasificacion() {
        return idNivelClasificacion;
    }

    public void setIdNivelClasificacion(Integer idNivelClasificacion) {
        this.idNivelClasificacion = idNivelClasificacion;
    }

    public String getNivel1() {
        return nivel1;
    }

    public void setNivel1(String nivel1) {
        this.nivel1 = nivel1;
    }

    public String getNivel2() {
        return nivel2;
    }

    public void setNivel2(String nivel2) {
        this.nivel2 = nivel2;
    }

    public String getNivel3() {
        return nivel3;
    }

    public void setNivel3(String nivel3) {
        this.nivel3 = nivel3;
    }

    public String getNivel4() {
        return nivel4;
    }

    public void setNivel4(String nivel4) {
        this.nivel4 = nivel4;
    }

    public String getNivel5() {
        return nivel5;
    }

    public void setNivel5(String nivel5) {
        this.nivel5 = nivel5;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // A null key, as on an instance not yet inserted, hashes to 0.
        return (idNivelClasificacion != null ? idNivelClasificacion.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof NivelClasificacion)) {
            return false;
        }
        NivelClasificacion other = (NivelClasificacion) object;
        // Two instances whose keys are both null compare equal; a null argument fails the
        // instanceof test above and so yields false.
        return this.idNivelClasificacion == null ? other.idNivelClasificacion == null : this.idNivelClasificacion.equals(other.idNivelClasificacion);
    }

    @Override
    public String toString() {
        // Shows only the key, prefixed by the fully qualified class name, so moving the class to
        // another package changes this text.
        return "es.landezo.ittws.controllers.entities.NivelClasificacion[ idNivelClasificacion=" + idNivelClasificacion + " ]";
    }

}

/*
 * Maps the IncidenciaAdmisionCorreoRegistro table to a JPA entity with an integer key and a link
 * to one IncidenciaAdmision. It offers no accessors, so the persistence provider reads and writes
 * the fields directly, and equals and hashCode look only at the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "IncidenciaAdmisionCorreoRegistro")
@NamedQueries({
    @NamedQuery(name = "IncidenciaAdmisionCorreoRegistro.findAll", query = "SELECT i FROM IncidenciaAdmisionCorreoRegistro i")})
public class IncidenciaAdmisionCorreoRegistro implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idIncidenciaAdmisionCorreoRegistro")
    private Integer idIncidenciaAdmisionCorreoRegistro;
    // Unlike the link in IncidenciaAdmisionActividad, this many-to-one is optional, so the
    // idIncidenciaAdmision column may be null and the field then stays null after loading.
    @JoinColumn(name = "idIncidenciaAdmision", referencedColumnName = "idIncidenciaAdmision")
    @ManyToOne
    private IncidenciaAdmision idIncidenciaAdmision;

    public IncidenciaAdmisionCorreoRegistro() {
    }

    @Override
    public int hashCode() {
        return (idIncidenciaAdmisionCorreoRegistro != null ? idIncidenciaAdmisionCorreoRegistro.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof IncidenciaAdmisionCorreoRegistro)) {
            return false;
        }
        IncidenciaAdmisionCorreoRegistro other = (IncidenciaAdmisionCorreoRegistro) object;
        // Null keys on both sides compare equal; the linked IncidenciaAdmision is ignored.
        return this.idIncidenciaAdmisionCorreoRegistro == null ? other.idIncidenciaAdmisionCorreoRegistro == null : this.idIncidenciaAdmisionCorreoRegistro.equals(other.idIncidenciaAdmisionCorreoRegistro);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.IncidenciaAdmisionCorreoRegistro[ idIncidenciaAdmisionCorreoRegistro=" + idIncidenciaAdmisionCorreoRegistro + " ]";
    }

}

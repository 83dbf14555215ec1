/*
 * Maps a row of the Conductor table to a JPA entity with a database-generated key, two string
 * columns, and a many-to-many link to AgenciaTransporte through the ConductorAgenciaTransporte
 * join table. equals, hashCode and toString rest only on idConductor, which stays null on a new
 * instance until the row is inserted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Conductor")
@NamedQueries({
    @NamedQuery(name = "Conductor.findAll", query = "SELECT c FROM Conductor c")})
public class Conductor implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the value on insert. A new instance has a null id until
    // persist has been flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idConductor")
    private Integer idConductor;
    @Column(name = "conductor_dni")
    private String conductorDni;
    @Column(name = "conductor_nombre")
    private String conductorNombre;
    // Conductor owns this relation: JPA writes the join table rows, keyed by idConductor and
    // idAgenciaTransporte, from the contents of this list.
    @JoinTable(name = "ConductorAgenciaTransporte", joinColumns = {
        @JoinColumn(name = "idConductor", referencedColumnName = "idConductor")}, inverseJoinColumns = {
        @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")})
    @ManyToMany
    private List<AgenciaTransporte> agenciaTransporteList;

    public Conductor() {
    }

    public Conductor(Integer idConductor) {
        this.idConductor = idConductor;
    }

    public Integer getIdConductor() {
        return idConductor;
    }

    public void setIdConductor(Integer idConductor) {
        this.idConductor = idConductor;
    }

    public String getConductorDni() {
        return conductorDni;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idConductor != null ? idConductor.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Conductor)) {
            return false;
        }
        Conductor other = (Conductor) object;
        if ((this.idConductor == null && other.idConductor != null) || (this.idConductor != null && !this.idConductor.equals(other.idConductor))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Conductor[ idConductor=" + idConductor + " ]";
    }

}

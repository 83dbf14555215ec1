/*
 * JPA entity for a postcode range, from cpIni to cpFin, assigned to one transport agency in one
 * country. The id comes from a database identity column, so it is null until the row is inserted.
 * Equality and hashing use that id alone. The agency and the country are both required many-to-one
 * joins, and the only named query returns every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "AgenciaTransporteZonasReparto")
@NamedQueries({
    @NamedQuery(name = "AgenciaTransporteZonasReparto.findAll", query = "SELECT a FROM AgenciaTransporteZonasReparto a")})
public class AgenciaTransporteZonasReparto implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the id is filled in by the database on insert; until then equals
    // and hashCode treat every unsaved instance alike.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteZonasReparto")
    private Integer idAgenciaTransporteZonasReparto;
    // Postcodes are held as strings, so leading zeros such as in "08001" are kept as written.
    @Basic(optional = false)
    @Column(name = "cp_Ini")
    private String cpIni;
    @Basic(optional = false)
    @Column(name = "cp_Fin")
    private String cpFin;
    // Despite its name this field holds the AgenciaTransporte entity, not a number; JPA writes
    // that entity's idAgenciaTransporte into this table's column, and optional = false makes it
    // required.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne(optional = false)
    private AgenciaTransporte idAgenciaTransporte;
    // Holds the Pais entity; its idPais is written to this table's column, and the join is
    // required.
    @JoinColumn(name = "idPais", referencedColumnName = "idPais")
    @ManyToOne(optional = false)
    private Pais idPais;

    public AgenciaTransporteZonasReparto() {
    }

    public AgenciaTransporteZonasReparto(Integer idAgenciaTransporteZonasReparto) {
        this.idAgenciaTransporteZonasReparto = idAgenciaTransporteZonasReparto;
    }

    // Sets neither the agency nor the country, and both must be assigned before persisting.
    public AgenciaTransporteZonasReparto(Integer idAgenciaTransporteZonasReparto, String cpIni, String cpFin) {
        this.idAgenciaTransporteZonasReparto = idAgenciaTransporteZonasReparto;
        this.cpIni = cpIni;
        this.cpFin = cpFin;
    }

    public Integer getIdAgenciaTransporteZonasReparto() {
        return idAgenciaTransporteZonasReparto;
    }

    public void setIdAgenciaTransporteZonasReparto(Integer idAgenciaTransporteZonasReparto) {
        this.idAgenciaTransporteZonasReparto = idAgenciaTransporteZonasReparto;
    }

    public String getCpIni() {
        return cpIni;
    }

    public void setCpIni(String cpIni) {
        this.cpIni = cpIni;
    }

    public String getCpFin() {
        return cpFin;
    }

    public void setCpFin(String cpFin) {
        this.cpFin = cpFin;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance, whose id is null, hashes to 0.
        hash += (idAgenciaTransporteZonasReparto != null ? idAgenciaTransporteZonasReparto.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteZonasReparto)) {
            return false;
        }
        AgenciaTransporteZonasReparto other = (AgenciaTransporteZonasReparto) object;
        // Null ids compare equal, so two unsaved instances are equal and a HashSet keeps only one
        // of them until their ids are assigned.
        if ((this.idAgenciaTransporteZonasReparto == null && other.idAgenciaTransporteZonasReparto != null) || (this.idAgenciaTransporteZonasReparto != null && !this.idAgenciaTransporteZonasReparto.equals(other.idAgenciaTransporteZonasReparto))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteZonasReparto[ idAgenciaTransporteZonasReparto=" + idAgenciaTransporteZonasReparto + " ]";
    }
    
}

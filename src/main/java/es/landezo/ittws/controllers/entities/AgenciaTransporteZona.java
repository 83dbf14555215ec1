/*
 * Maps the AgenciaTransporteZona table. Each row has a generated integer id, a nombre, an idPais
 * and a cpIni/cpFin pair of text values, and owns a collection of AgenciaTransporteZonaTarifa
 * rows. Besides findAll, each named query selects rows where one attribute equals a parameter.
 * Identity is the generated id alone, and it drives equals and hashCode. The class is also a JAXB
 * root element, with the tarifa collection left out of its XML form.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "AgenciaTransporteZona")
@XmlRootElement
@NamedQueries({
    // Comparisons on cpIni and cpFin are exact string matches; no query here tests whether a value
    // falls between them.
    @NamedQuery(name = "AgenciaTransporteZona.findAll", query = "SELECT a FROM AgenciaTransporteZona a"),
    @NamedQuery(name = "AgenciaTransporteZona.findByIdAgenciaTransporteZona", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.idAgenciaTransporteZona = :idAgenciaTransporteZona"),
    @NamedQuery(name = "AgenciaTransporteZona.findByNombre", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.nombre = :nombre"),
    @NamedQuery(name = "AgenciaTransporteZona.findByIdPais", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.idPais = :idPais"),
    @NamedQuery(name = "AgenciaTransporteZona.findByIdProvincia", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.idProvincia = :idProvincia"),
    @NamedQuery(name = "AgenciaTransporteZona.findByCpIni", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.cpIni = :cpIni"),
    @NamedQuery(name = "AgenciaTransporteZona.findByCpFin", query = "SELECT a FROM AgenciaTransporteZona a WHERE a.cpFin = :cpFin")})
public class AgenciaTransporteZona implements Serializable {
    // The tarifa side owns the foreign key through its agenciaTransporteZona field, so a new
    // tarifa must have that field set for the link to be stored. CascadeType.ALL carries persist,
    // merge, remove, refresh and detach from the zona to each tarifa in this collection.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporteZona")
    private Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection;
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves the id null until the insert runs. Because equals and hashCode
    // read the id, an instance's hash changes across its first persist.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteZona")
    private Integer idAgenciaTransporteZona;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "idPais")
    private String idPais;
    @Column(name = "cpIni")
    private String cpIni;
    @Column(name = "cpFin")
    private String cpFin;

    public AgenciaTransporteZona() {
    }

    // Sets only the id; nombre, idPais, the cp values and the collection stay null.
    public AgenciaTransporteZona(Integer idAgenciaTransporteZona) {
        this.idAgenciaTransporteZona = idAgenciaTransporteZona;
    }

    public Integer getIdAgenciaTransporteZona() {
        return idAgenciaTransporteZona;
    }

    public void setIdAgenciaTransporteZona(Integer idAgenciaTransporteZona) {
        this.idAgenciaTransporteZona = idAgenciaTransporteZona;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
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

    // Integer.hashCode returns the value itself, so a zona with id 7 hashes to 7 and a zona
    // without an id hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAgenciaTransporteZona != null ? idAgenciaTransporteZona.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteZona)) {
            return false;
        }
        AgenciaTransporteZona other = (AgenciaTransporteZona) object;
        // Two instances that both have a null id pass this test and are reported equal, so unsaved
        // zonas are indistinguishable in sets.
        if ((this.idAgenciaTransporteZona == null && other.idAgenciaTransporteZona != null) || (this.idAgenciaTransporteZona != null && !this.idAgenciaTransporteZona.equals(other.idAgenciaTransporteZona))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteZona[ idAgenciaTransporteZona=" + idAgenciaTransporteZona + " ]";
    }

    // @XmlTransient keeps the tarifa collection out of the JAXB XML for this root element. On an
    // instance built by either constructor the collection stays null until set.
    @XmlTransient
    public Collection<AgenciaTransporteZonaTarifa> getAgenciaTransporteZonaTarifaCollection() {
        return agenciaTransporteZonaTarifaCollection;
    }

    public void setAgenciaTransporteZonaTarifaCollection(Collection<AgenciaTransporteZonaTarifa> agenciaTransporteZonaTarifaCollection) {
        this.agenciaTransporteZonaTarifaCollection = agenciaTransporteZonaTarifaCollection;
    }
}

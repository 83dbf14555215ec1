/*
 * Maps one row of the CentroConfiguracion table to a JPA entity keyed by idCentro. Each row holds
 * three parallel SSCC groups, numbered 1 to 3, of identification, start, end and counter strings,
 * plus three incident email settings. The idCentro column is both the primary key and the join
 * column to Centro, so a Centro has at most one row here. That key is written only through
 * idCentro and never through the centro reference. hashCode, equals and toString use idCentro
 * alone; no other field affects identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "CentroConfiguracion")
@NamedQueries({
    // No named query filters by idCentro. Because idCentro is the primary key, a single
    // configuration row can be loaded directly by key instead.
    @NamedQuery(name = "CentroConfiguracion.findAll", query = "SELECT c FROM CentroConfiguracion c")})
public class CentroConfiguracion implements Serializable {
    // This column is declared non-optional. No constructor sets any of the three email fields, so
    // they must be assigned through their setters before the row is written.
    @Basic(optional = false)
    @Column(name = "email_incidencias_admision")
    private String emailIncidenciasAdmision;
    @Basic(optional = false)
    @Column(name = "email_incidencias")
    private String emailIncidencias;
    @Basic(optional = false)
    @Column(name = "nombre_email_incid")
    private String nombreEmailIncid;
    // Fixed serialization version. Changing it makes instances serialized under the old value fail
    // to deserialize.
    private static final long serialVersionUID = 1L;
    // This is the primary key, and the same column is the foreign key used by centro below. Its
    // value alone decides which Centro this configuration belongs to.
    @Id
    @Basic(optional = false)
    @Column(name = "idCentro")
    private Integer idCentro;
    // First of three SSCC groups. Groups 2 and 3 repeat the same four columns with suffixes 2 and
    // 3. All twelve fields are strings declared non-optional, so each must be non-null when the
    // row is written.
    @Basic(optional = false)
    @Column(name = "sscc_identificacion1")
    private String ssccIdentificacion1;
    @Basic(optional = false)
    @Column(name = "sscc_inicio1")
    private String ssccInicio1;
    @Basic(optional = false)
    @Column(name = "sscc_final1")
    private String ssccFinal1;
    @Basic(optional = false)
    @Column(name = "sscc_contador1")
    private String ssccContador1;
    @Basic(optional = false)
    @Column(name = "sscc_identificacion2")
    private String ssccIdentificacion2;
    @Basic(optional = false)
    @Column(name = "sscc_inicio2")
    private String ssccInicio2;
    @Basic(optional = false)
    @Column(name = "sscc_final2")
    private String ssccFinal2;
    @Basic(optional = false)
    @Column(name = "sscc_contador2")
    private String ssccContador2;
    @Basic(optional = false)
    @Column(name = "sscc_identificacion3")
    private String ssccIdentificacion3;
    @Basic(optional = false)
    @Column(name = "sscc_inicio3")
    private String ssccInicio3;
    @Basic(optional = false)
    @Column(name = "sscc_final3")
    private String ssccFinal3;
    @Basic(optional = false)
    @Column(name = "sscc_contador3")
    private String ssccContador3;
    // Read-only view of the owning Centro. Because insertable and updatable are false, assigning a
    // different Centro here does not change the stored idCentro; set idCentro to move the row.
    // optional=false declares that the Centro always exists.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Centro centro;

    // JPA needs a no-argument constructor to instantiate the entity when loading rows.
    public CentroConfiguracion() {
    }

    // Sets only the key. Every non-optional string field stays null until assigned.
    public CentroConfiguracion(Integer idCentro) {
        this.idCentro = idCentro;
    }

    // Sets the key and all twelve SSCC fields in group order: identification, start, end and
    // counter for group 1, then group 2, then group 3. All parameters are strings, so swapping two
    // arguments still compiles. The email fields are left null.
    public CentroConfiguracion(Integer idCentro, String ssccIdentificacion1, String ssccInicio1, String ssccFinal1, String ssccContador1, String ssccIdentificacion2, String ssccInicio2, String ssccFinal2, String ssccContador2, String ssccIdentificacion3, String ssccInicio3, String ssccFinal3, String ssccContador3) {
        this.idCentro = idCentro;
        this.ssccIdentificacion1 = ssccIdentificacion1;
        this.ssccInicio1 = ssccInicio1;
        this.ssccFinal1 = ssccFinal1;
        this.ssccContador1 = ssccContador1;
        this.ssccIdentificacion2 = ssccIdentificacion2;
        this.ssccInicio2 = ssccInicio2;
        this.ssccFinal2 = ssccFinal2;
        this.ssccContador2 = ssccContador2;
        this.ssccIdentificacion3 = ssccIdentificacion3;
        this.ssccInicio3 = ssccInicio3;
        this.ssccFinal3 = ssccFinal3;
        this.ssccContador3 = ssccContador3;
    }

    public Integer getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public String getSsccIdentificacion1() {
        return ssccIdentificacion1;
    }

    public void setSsccIdentificacion1(String ssccIdentificacion1) {
        this.ssccIdentificacion1 = ssccIdentificacion1;
    }

    public String getSsccInicio1() {
        return ssccInicio1;
    }

    public void setSsccInicio1(String ssccInicio1) {
        this.ssccInicio1 = ssccInicio1;
    }

    public String getSsccFinal1() {
        return ssccFinal1;
    }

    public void setSsccFinal1(String ssccFinal1) {
        this.ssccFinal1 = ssccFinal1;
    }

    public String getSsccContador1() {
        return ssccContador1;
    }

    public void setSsccContador1(String ssccContador1) {
        this.ssccContador1 = ssccContador1;
    }

    public String getSsccIdentificacion2() {
        return ssccIdentificacion2;
    }

    public void setSsccIdentificacion2(String ssccIdentificacion2) {
        this.ssccIdentificacion2 = ssccIdentificacion2;
    }

    public String getSsccInicio2() {
        return ssccInicio2;
    }

    public void setSsccInicio2(String ssccInicio2) {
        this.ssccInicio2 = ssccInicio2;
    }

    public String getSsccFinal2() {
        return ssccFinal2;
    }

    public void setSsccFinal2(String ssccFinal2) {
        this.ssccFinal2 = ssccFinal2;
    }

    public String getSsccContador2() {
        return ssccContador2;
    }

    public void setSsccContador2(String ssccContador2) {
        this.ssccContador2 = ssccContador2;
    }

    public String getSsccIdentificacion3() {
        return ssccIdentificacion3;
    }

    public void setSsccIdentificacion3(String ssccIdentificacion3) {
        this.ssccIdentificacion3 = ssccIdentificacion3;
    }

    public String getSsccInicio3() {
        return ssccInicio3;
    }

    public void setSsccInicio3(String ssccInicio3) {
        this.ssccInicio3 = ssccInicio3;
    }

    public String getSsccFinal3() {
        return ssccFinal3;
    }

    public void setSsccFinal3(String ssccFinal3) {
        this.ssccFinal3 = ssccFinal3;
    }

    public String getSsccContador3() {
        return ssccContador3;
    }

    public void setSsccContador3(String ssccContador3) {
        this.ssccContador3 = ssccContador3;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    // The hash uses only idCentro, which keeps it consistent with equals. An entity whose idCentro
    // is null hashes to 0. If idCentro changes while the entity sits in a HashSet or HashMap key,
    // the entity stays filed under its old hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCentro != null ? idCentro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroConfiguracion)) {
            return false;
        }
        CentroConfiguracion other = (CentroConfiguracion) object;
        // Only idCentro is compared. For example, two instances with idCentro 7 but different SSCC
        // strings are equal, and two instances whose idCentro are both null also compare equal.
        if ((this.idCentro == null && other.idCentro != null) || (this.idCentro != null && !this.idCentro.equals(other.idCentro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CentroConfiguracion[ idCentro=" + idCentro + " ]";
    }

    public String getEmailIncidencias() {
        return emailIncidencias;
    }

    public void setEmailIncidencias(String emailIncidencias) {
        this.emailIncidencias = emailIncidencias;
    }

    public String getNombreEmailIncid() {
        return nombreEmailIncid;
    }

    public void setNombreEmailIncid(String nombreEmailIncid) {
        this.nombreEmailIncid = nombreEmailIncid;
    }

    public String getEmailIncidenciasAdmision() {
        return emailIncidenciasAdmision;
    }

    public void setEmailIncidenciasAdmision(String emailIncidenciasAdmision) {
        this.emailIncidenciasAdmision = emailIncidenciasAdmision;
    }
    
}

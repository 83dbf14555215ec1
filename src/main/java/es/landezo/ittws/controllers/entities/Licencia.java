/*
 * Maps each row of the licencia table to an entity with a generated integer id and seventeen
 * required columns, each held as a String, including the ones named for dates, counts or flags. No
 * field is parsed or validated here, so any conversion falls to the code that reads them.
 * Equality, hashing and toString use only the id.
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

/**
 * The table name is lower-case licencia while the entity is Licencia; the JPQL in findAll refers
 * to the entity name, and the provider resolves that to this table.
 */
@Entity
@Table(name = "licencia")
@NamedQueries({@NamedQuery(name = "Licencia.findAll", query = "SELECT l FROM Licencia l")})
public class Licencia implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database generates the key on insert, so the id is null on a new instance until it has
    // been persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "licencia")
    private String licencia;
    // Explicit @Column names bridge the snake_case columns and the camelCase fields (ult_acceso to
    // ultAcceso), so renaming a field does not change its column.
    @Basic(optional = false)
    @Column(name = "ult_acceso")
    private String ultAcceso;
    // valida, permanente, numPuestos and instancias are Strings, so any truth or numeric test on
    // them must parse the text; the entity keeps whatever text it receives.
    @Basic(optional = false)
    @Column(name = "valida")
    private String valida;
    @Basic(optional = false)
    @Column(name = "password")
    private String password;
    @Basic(optional = false)
    @Column(name = "permanente")
    private String permanente;
    @Basic(optional = false)
    @Column(name = "num_puestos")
    private String numPuestos;
    @Basic(optional = false)
    @Column(name = "instancias")
    private String instancias;
    @Basic(optional = false)
    @Column(name = "actualizaciones_bk")
    private String actualizacionesBk;
    @Basic(optional = false)
    @Column(name = "bk")
    private String bk;
    @Basic(optional = false)
    @Column(name = "control")
    private String control;
    // Both dates are kept as plain text rather than temporal types, so their format is whatever
    // callers write, and comparisons on them in queries are text comparisons.
    @Basic(optional = false)
    @Column(name = "fechaAlta")
    private String fechaAlta;
    @Basic(optional = false)
    @Column(name = "fechaActivacion")
    private String fechaActivacion;
    @Basic(optional = false)
    @Column(name = "licenciado_empresa")
    private String licenciadoEmpresa;
    @Basic(optional = false)
    @Column(name = "licenciado_contacto")
    private String licenciadoContacto;
    // licenciasPda and autoLicenciarPda are also required Strings; nothing in this class ties them
    // to any other entity.
    @Basic(optional = false)
    @Column(name = "licenciasPda")
    private String licenciasPda;
    @Basic(optional = false)
    @Column(name = "autoLicenciarPda")
    private String autoLicenciarPda;

    public Licencia() {
    }

    // Only the id is set; every required String column stays null until its setter is called.
    public Licencia(Integer id) {
        this.id = id;
    }

    // Seventeen positional String parameters follow the id, so two swapped arguments still
    // compile; they are assigned in the same order as the fields are declared.
    public Licencia(Integer id, String serie, String licencia, String ultAcceso, String valida, String password, String permanente, String numPuestos, String instancias, String actualizacionesBk, String bk, String control, String fechaAlta, String fechaActivacion, String licenciadoEmpresa, String licenciadoContacto, String licenciasPda, String autoLicenciarPda) {
        this.id = id;
        this.serie = serie;
        this.licencia = licencia;
        this.ultAcceso = ultAcceso;
        this.valida = valida;
        this.password = password;
        this.permanente = permanente;
        this.numPuestos = numPuestos;
        this.instancias = instancias;
        this.actualizacionesBk = actualizacionesBk;
        this.bk = bk;
        this.control = control;
        this.fechaAlta = fechaAlta;
        this.fechaActivacion = fechaActivacion;
        this.licenciadoEmpresa = licenciadoEmpresa;
        this.licenciadoContacto = licenciadoContacto;
        this.licenciasPda = licenciasPda;
        this.autoLicenciarPda = autoLicenciarPda;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getLicencia() {
        return licencia;
    }

    public void setLicencia(String licencia) {
        this.licencia = licencia;
    }

    public String getUltAcceso() {
        return ultAcceso;
    }

    public void setUltAcceso(String ultAcceso) {
        this.ultAcceso = ultAcceso;
    }

    public String getValida() {
        return valida;
    }

    public void setValida(String valida) {
        this.valida = valida;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPermanente() {
        return permanente;
    }

    public void setPermanente(String permanente) {
        this.permanente = permanente;
    }

    public String getNumPuestos() {
        return numPuestos;
    }

    public void setNumPuestos(String numPuestos) {
        this.numPuestos = numPuestos;
    }

    public String getInstancias() {
        return instancias;
    }

    public void setInstancias(String instancias) {
        this.instancias = instancias;
    }

    public String getActualizacionesBk() {
        return actualizacionesBk;
    }

    public void setActualizacionesBk(String actualizacionesBk) {
        this.actualizacionesBk = actualizacionesBk;
    }

    public String getBk() {
        return bk;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public String getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(String fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getFechaActivacion() {
        return fechaActivacion;
    }

    public void setFechaActivacion(String fechaActivacion) {
        this.fechaActivacion = fechaActivacion;
    }

    public String getLicenciadoEmpresa() {
        return licenciadoEmpresa;
    }

    public void setLicenciadoEmpresa(String licenciadoEmpresa) {
        this.licenciadoEmpresa = licenciadoEmpresa;
    }

    public String getLicenciadoContacto() {
        return licenciadoContacto;
    }

    public void setLicenciadoContacto(String licenciadoContacto) {
        this.licenciadoContacto = licenciadoContacto;
    }

    public String getLicenciasPda() {
        return licenciasPda;
    }

    public void setLicenciasPda(String licenciasPda) {
        this.licenciasPda = licenciasPda;
    }

    public String getAutoLicenciarPda() {
        return autoLicenciarPda;
    }

    public void setAutoLicenciarPda(String autoLicenciarPda) {
        this.autoLicenciarPda = autoLicenciarPda;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, or 0 when the id is null, which matches equals.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Licencia)) {
            return false;
        }
        Licencia other = (Licencia) object;
        // Trace: ids 4 and 4 are equal, 4 and 9 differ, and null and 4 differ. Two null ids fall
        // through to true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the class name and the id, so a log line reveals no other column.
        return "es.landezo.ittws.controllers.entities.Licencia[ id=" + id + " ]";
    }
    
}

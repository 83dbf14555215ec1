/*
 * Maps one row of the EmpresaRemitente table to a JPA entity whose columns are plain strings and
 * short flags, all read and written through getters and setters with no checks or conversions. The
 * database generates the key on insert, and equality and hashing rest on that key alone, so a
 * row's identity is fixed only after it is saved. One field, nombrePais, has no column: it exists
 * only in memory and is filled in by whatever code loads the entity. Instances are Serializable,
 * so they can be passed across layers or stored in a session as plain value holders.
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
import javax.persistence.Transient;

@Entity
@Table(name = "EmpresaRemitente")
@NamedQueries({
    // findAll has no ORDER BY, so the order of the returned rows is whatever the database yields
    // and must not be relied on.
    @NamedQuery(name = "EmpresaRemitente.findAll", query = "SELECT e FROM EmpresaRemitente e")})
public class EmpresaRemitente implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns this value during the insert, so a new
    // instance keeps a null id until it is persisted and flushed; setting it by hand on a new
    // entity is not how keys are produced here.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEmpresaRemitente")
    private Integer idEmpresaRemitente;
    @Column(name = "cif")
    private String cif;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "Municipio")
    private String municipio;
    @Column(name = "provincia")
    private String provincia;
    @Column(name = "cp")
    private String cp;
    @Column(name = "idPais")
    private String idPais;
    @Column(name = "telefono")
    private String telefono;
    @Column(name = "email")
    private String email;
    @Column(name = "identificacion")
    private String identificacion;
    @Column(name = "nombre_comercial")
    private String nombreComercial;
    // This flag, and imprimirFactura and imprimirAlbaran below, are primitive shorts, so an
    // instance whose setter was never called carries 0 and writes 0, never null, to its column.
    @Column(name = "embalajeEspecial")
    private short embalajeEspecial;
    @Column(name = "codEmpresa")
    private String codEmpresa;
    @Column(name = "imprimirFactura")
    private short imprimirFactura;
    @Column(name = "imprimirAlbaran")
    private short imprimirAlbaran;
    @Column(name = "logoFacturaZPL")
    private String logoFacturaZPL;
    @Column(name = "zplFactura1")
    private String zplFactura1;
    @Column(name = "zplFactura2")
    private String zplFactura2;
    // nombrePais is @Transient, so JPA neither stores nor loads it; it is null after every query
    // until the caller sets it. It is not the Java transient keyword, so it does survive Java
    // serialization.
    @Transient
    private String nombrePais;

    public EmpresaRemitente() {
    }

    // Sets only the key; every string field stays null and every short flag stays 0, which is
    // useful for building a reference to an existing row by id.
    public EmpresaRemitente(Integer idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public Integer getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(Integer idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getIdPais() {
        return idPais;
    }

    public void setIdPais(String idPais) {
        this.idPais = idPais;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public short getEmbalajeEspecial() {
        return embalajeEspecial;
    }

    public void setEmbalajeEspecial(short embalajeEspecial) {
        this.embalajeEspecial = embalajeEspecial;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public short getImprimirFactura() {
        return imprimirFactura;
    }

    public void setImprimirFactura(short imprimirFactura) {
        this.imprimirFactura = imprimirFactura;
    }

    public short getImprimirAlbaran() {
        return imprimirAlbaran;
    }

    public void setImprimirAlbaran(short imprimirAlbaran) {
        this.imprimirAlbaran = imprimirAlbaran;
    }

    public String getLogoFacturaZPL() {
        return logoFacturaZPL;
    }

    public void setLogoFacturaZPL(String logoFacturaZPL) {
        this.logoFacturaZPL = logoFacturaZPL;
    }

    public String getZplFactura1() {
        return zplFactura1;
    }

    public void setZplFactura1(String zplFactura1) {
        this.zplFactura1 = zplFactura1;
    }

    public String getZplFactura2() {
        return zplFactura2;
    }

    public void setZplFactura2(String zplFactura2) {
        this.zplFactura2 = zplFactura2;
    }

    public String getNombrePais() {
        return nombrePais;
    }

    public void setNombrePais(String nombrePais) {
        this.nombrePais = nombrePais;
    }

    // The hash is the id's hash, or 0 while the id is null, so it changes once the insert assigns
    // a key; a new instance put into a HashSet before saving may not be found there afterwards.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEmpresaRemitente != null ? idEmpresaRemitente.hashCode() : 0);
        return hash;
    }

    // Any other type, or null, gives false; otherwise only the ids are compared, so two instances
    // with the same id are equal even if every other field differs, and two unsaved instances,
    // both with null ids, also count as equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EmpresaRemitente)) {
            return false;
        }
        EmpresaRemitente other = (EmpresaRemitente) object;
        if ((this.idEmpresaRemitente == null && other.idEmpresaRemitente != null) || (this.idEmpresaRemitente != null && !this.idEmpresaRemitente.equals(other.idEmpresaRemitente))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id goes into the text, so log lines show which row was meant without dumping
        // the address or contact fields.
        return "es.landezo.ittws.controllers.entities.EmpresaRemitente[ idEmpresaRemitente=" + idEmpresaRemitente + " ]";
    }

}

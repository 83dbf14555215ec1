/*
 * Maps one row of TerceroDireccionEnvio, a delivery address tied to a Tercero and, through a
 * separate link, to a TerceroCentro. Each row carries the recipient, contact person, address
 * parts, a dni string, an email and a Pais link. Two boolean flags mark the default address and a
 * deactivated state; the deactivation has its own timestamp and user, followed by creation and
 * last-modification stamps. Callers work through the getters and setters, and identity rests only
 * on the database-generated idTerceroDireccionEnvio.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TerceroDireccionEnvio")
@NamedQueries({
    @NamedQuery(name = "TerceroDireccionEnvio.findAll", query = "SELECT t FROM TerceroDireccionEnvio t")})
public class TerceroDireccionEnvio implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves this key null until the row is inserted, and equals and hashCode
    // depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTerceroDireccionEnvio")
    private Integer idTerceroDireccionEnvio;
    // idTercero and idTerceroCentro are set independently, and nothing here checks that the centre
    // belongs to the same Tercero. Both default to eager many-to-one loading.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;
    @Column(name = "destinatario")
    private String destinatario;
    @Column(name = "personaContacto")
    private String personaContacto;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "poblacion")
    private String poblacion;
    @Column(name = "provincia")
    private String provincia;
    @Column(name = "codigo_postal")
    private String codigoPostal;
    @Column(name = "telefono")
    private String telefono;
    @Column(name = "dni")
    private String dni;
    @Column(name = "email")
    private String email;
    // The column is spelled idpais in lower case but references Pais's idPais. The field keeps
    // that spelling, so its accessors are getIdpais and setIdpais.
    @JoinColumn(name = "idpais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais idpais;
    // defecto and enBaja are primitive booleans that start false. Each row holds its own defecto
    // flag, and this class does not coordinate it with the Tercero's other addresses.
    @Column(name = "defecto")
    private boolean defecto;
    @Column(name = "EnBaja")
    private boolean enBaja;
    // fechaBaja and idUsuarioBaja are nullable and can stay null while enBaja is false. setEnBaja
    // does not fill them in.
    @Column(name = "fechaBaja")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBaja;
    @Column(name = "idUsuarioBaja")
    private Integer idUsuarioBaja;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Audit user ids are Integer wrappers, unlike the int audit columns in TerceroCentro, so an
    // unset user reads null rather than 0.
    @Column(name = "idUsuarioCreacion")
    private Integer idUsuarioCreacion;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Column(name = "idUsuarioUltModif")
    private Integer idUsuarioUltModif;

    // The only constructor is the no-argument one that JPA needs, so a key-only reference must be
    // built by calling setIdTerceroDireccionEnvio.
    public TerceroDireccionEnvio() {
    }

    public Integer getIdTerceroDireccionEnvio() {
        return idTerceroDireccionEnvio;
    }

    public void setIdTerceroDireccionEnvio(Integer idTerceroDireccionEnvio) {
        this.idTerceroDireccionEnvio = idTerceroDireccionEnvio;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getPersonaContacto() {
        return personaContacto;
    }

    public void setPersonaContacto(String personaContacto) {
        this.personaContacto = personaContacto;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Pais getIdpais() {
        return idpais;
    }

    public void setIdpais(Pais idpais) {
        this.idpais = idpais;
    }

    public boolean getDefecto() {
        return defecto;
    }

    public void setDefecto(boolean defecto) {
        this.defecto = defecto;
    }

    public boolean getEnBaja() {
        return enBaja;
    }

    public void setEnBaja(boolean enBaja) {
        this.enBaja = enBaja;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public Integer getIdUsuarioBaja() {
        return idUsuarioBaja;
    }

    public void setIdUsuarioBaja(Integer idUsuarioBaja) {
        this.idUsuarioBaja = idUsuarioBaja;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Integer getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(Integer idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public Integer getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(Integer idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    @Override
    public int hashCode() {
        // Hashes to 0 before insert and to the key's value after it, for example 12 for key 12.
        return (idTerceroDireccionEnvio != null ? idTerceroDireccionEnvio.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroDireccionEnvio)) {
            return false;
        }
        TerceroDireccionEnvio other = (TerceroDireccionEnvio) object;
        // Two unsaved addresses with null keys compare equal; saved ones are equal only when their
        // keys match.
        return this.idTerceroDireccionEnvio == null ? other.idTerceroDireccionEnvio == null : this.idTerceroDireccionEnvio.equals(other.idTerceroDireccionEnvio);
    }

    @Override
    public String toString() {
        // A new instance prints idTerceroDireccionEnvio=null; a saved one prints its key.
        return "es.landezo.ittws.controllers.entities.TerceroDireccionEnvio[ idTerceroDireccionEnvio=" + idTerceroDireccionEnvio + " ]";
    }
    
}

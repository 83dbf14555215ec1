/*
 * Holds one address record with audit data as mutable fields and plain accessors. The two id-named
 * fields idAgenciaTransporte and idPais hold whole entity objects, not numeric keys. Boxed types
 * (Integer, Boolean) can be null, while enBaja is a primitive short that reads 0 until set.
 * Creation, modification and baja dates and user ids are only stored here; nothing stamps them or
 * checks that they agree with enBaja.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Pais;
import java.util.Date;

public class AgenciaDireccionEnvioCustom {

    /**
     * Integer rather than int, so null can stand for an id not yet assigned; unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer idAgenciaDireccionEnvio;
    /**
     * Holds an AgenciaTransporte object reference, so setting it requires the entity itself, and
     * reading it yields that same object.
     */
    private AgenciaTransporte idAgenciaTransporte;
    private String destinatario;
    private String personaContacto;
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigoPostal;
    private String telefono;
    private String dni;
    private String email;
    /**
     * Like idAgenciaTransporte, holds a Pais object despite the id-style name.
     */
    private Pais idPais;
    /**
     * A Boolean with three states, null, true and false; code that tests it as a primitive boolean
     * throws NullPointerException when it is null.
     */
    private Boolean defecto;
    /**
     * A primitive short defaulting to 0; fechaBaja and idUsuarioBaja are set independently and are
     * not cleared or required by any value here.
     */
    private short enBaja;
    private Date fechaBaja;
    private Integer idUsuarioBaja;
    /**
     * Audit fields are plain storage: this class never fills in the current date or user, so
     * callers must set them on create and update.
     */
    private Date fechaCreacion;
    private Integer idUsuarioCreacion;
    private Date fechaUltModif;
    private Integer idUsuarioUltModif;
    private String region;

    public Integer getIdAgenciaDireccionEnvio() {
        return idAgenciaDireccionEnvio;
    }

    public void setIdAgenciaDireccionEnvio(Integer idAgenciaDireccionEnvio) {
        this.idAgenciaDireccionEnvio = idAgenciaDireccionEnvio;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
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

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    public Boolean getDefecto() {
        return defecto;
    }

    public void setDefecto(Boolean defecto) {
        this.defecto = defecto;
    }

    public short getEnBaja() {
        return enBaja;
    }

    public void setEnBaja(short enBaja) {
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}

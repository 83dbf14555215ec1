/*
 * Maps one store row of the TiendaWeb table: its name and type code, several groups of connection
 * settings (database host, port, user, password, name and prefix; tracking; API; integration;
 * merchant and marketplaces) and two timestamps. Instances are identified only by idTiendaWeb,
 * which the database assigns on insert, and equals and hashCode use nothing else. The findAll
 * named query loads every row.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TiendaWeb")
@NamedQueries({
    // The named query has no filter and no ordering, so rows come back in whatever order the
    // database returns them.
    @NamedQuery(name = "TiendaWeb.findAll", query = "SELECT t FROM TiendaWeb t")})
public class TiendaWeb implements Serializable {

    // The four API fields carry no @Basic(optional = false), so unlike the bd_ and tracking_
    // columns they may be left null.
    @Column(name = "usuarioApi")
    private String usuarioApi;

    @Column(name = "passwordApi")
    private String passwordApi;

    @Column(name = "locationId")
    private String locationId;

    @Column(name = "urlApi")
    private String urlApi;

    private static final long serialVersionUID = 1L;
    
    // With IDENTITY generation the database assigns the value when the row is inserted, so a newly
    // constructed instance has a null id until it is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTiendaWeb")
    private Integer idTiendaWeb;
    
    // The mapping marks nombre as non-optional, but the no-argument and one-argument constructors
    // leave it null, so callers using them need to set it before saving.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    
    @Basic(optional = false)
    @Column(name = "bd_url")
    private String bdUrl;
    
    // Primitive int, so an instance built with the no-argument constructor carries port 0 rather
    // than null until it is set.
    @Basic(optional = false)
    @Column(name = "bd_puerto")
    private int bdPuerto;
    
    @Basic(optional = false)
    @Column(name = "bd_usuario")
    private String bdUsuario;
    
    @Basic(optional = false)
    @Column(name = "bd_password")
    private String bdPassword;
    
    @Basic(optional = false)
    @Column(name = "bd_nombre")
    private String bdNombre;
    
    @Basic(optional = false)
    @Column(name = "bd_prefijo")
    private String bdPrefijo;
    
    @Basic(optional = false)
    @Column(name = "tracking_url")
    private String trackingUrl;
    
    @Basic(optional = false)
    @Column(name = "tracking_usuario")
    private String trackingUsuario;
    
    @Basic(optional = false)
    @Column(name = "tracking_password")
    private String trackingPassword;
    
    // Primitive short, so it defaults to 0 when not set.
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    
    // merchantId, sellerDevAuthToken and marketplaces are plain nullable strings; any structure
    // inside marketplaces is left to the callers.
    @Column(name = "merchantId")
    private String merchantId;
    
    @Column(name = "sellerDevAuthToken")
    private String sellerDevAuthToken;
    
    @Column(name = "marketplaces")
    private String marketplaces;
    
    // Both dates are mapped as TIMESTAMP, so the time of day is stored along with the date; either
    // may be null.
    @Column(name = "ultimaActualizacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date ultimaActualizacion;
    
    @Column(name = "fechaActualizacionStock")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaActualizacionStock;
    
    // The five integracion fields are independent nullable strings that no constructor sets, so
    // they are filled only through their setters or when the row is loaded.
    @Column(name = "integracionTipo")
    private String integracionTipo;
    
    @Column(name = "integracionUrl")
    private String integracionUrl;
    
    @Column(name = "integracionUsuario")
    private String integracionUsuario;
    
    @Column(name = "integracionPassword")
    private String integracionPassword;
    
    @Column(name = "integracionEmpresa")
    private String integracionEmpresa;

    // Has no @Column, but as a non-transient field it is still mapped under JPA defaults, to a
    // column named urlPedido.
    private String urlPedido;

    // No-argument constructor that JPA uses to create instances when loading rows.
    public TiendaWeb() {
    }

    // Sets only the id, which is all that equals and hashCode look at; every other field stays
    // null or 0.
    public TiendaWeb(Integer idTiendaWeb) {
        this.idTiendaWeb = idTiendaWeb;
    }

    // Fills the id and every column marked optional = false. The API, merchant, marketplace,
    // integration, date and urlPedido fields stay null.
    public TiendaWeb(Integer idTiendaWeb, String nombre, String bdUrl, int bdPuerto, String bdUsuario, String bdPassword, String bdNombre, String bdPrefijo, String trackingUrl, String trackingUsuario, String trackingPassword, short tipo) {
        this.idTiendaWeb = idTiendaWeb;
        this.nombre = nombre;
        this.bdUrl = bdUrl;
        this.bdPuerto = bdPuerto;
        this.bdUsuario = bdUsuario;
        this.bdPassword = bdPassword;
        this.bdNombre = bdNombre;
        this.bdPrefijo = bdPrefijo;
        this.trackingUrl = trackingUrl;
        this.trackingUsuario = trackingUsuario;
        this.trackingPassword = trackingPassword;
        this.tipo = tipo;
    }

    public Integer getIdTiendaWeb() {
        return idTiendaWeb;
    }

    public void setIdTiendaWeb(Integer idTiendaWeb) {
        this.idTiendaWeb = idTiendaWeb;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getBdUrl() {
        return bdUrl;
    }

    public void setBdUrl(String bdUrl) {
        this.bdUrl = bdUrl;
    }

    public int getBdPuerto() {
        return bdPuerto;
    }

    public void setBdPuerto(int bdPuerto) {
        this.bdPuerto = bdPuerto;
    }

    public String getBdUsuario() {
        return bdUsuario;
    }

    public void setBdUsuario(String bdUsuario) {
        this.bdUsuario = bdUsuario;
    }

    public String getBdPassword() {
        return bdPassword;
    }

    public void setBdPassword(String bdPassword) {
        this.bdPassword = bdPassword;
    }

    public String getBdNombre() {
        return bdNombre;
    }

    public void setBdNombre(String bdNombre) {
        this.bdNombre = bdNombre;
    }

    public String getBdPrefijo() {
        return bdPrefijo;
    }

    public void setBdPrefijo(String bdPrefijo) {
        this.bdPrefijo = bdPrefijo;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getTrackingUsuario() {
        return trackingUsuario;
    }

    public void setTrackingUsuario(String trackingUsuario) {
        this.trackingUsuario = trackingUsuario;
    }

    public String getTrackingPassword() {
        return trackingPassword;
    }

    public void setTrackingPassword(String trackingPassword) {
        this.trackingPassword = trackingPassword;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSellerDevAuthToken() {
        return sellerDevAuthToken;
    }

    public void setSellerDevAuthToken(String sellerDevAuthToken) {
        this.sellerDevAuthToken = sellerDevAuthToken;
    }

    public String getMarketplaces() {
        return marketplaces;
    }

    public void setMarketplaces(String marketplaces) {
        this.marketplaces = marketplaces;
    }

    // Returns the stored Date object itself, so changing it through the returned reference changes
    // this entity's value.
    public Date getUltimaActualizacion() {
        return ultimaActualizacion;
    }

    public void setUltimaActualizacion(Date ultimaActualizacion) {
        this.ultimaActualizacion = ultimaActualizacion;
    }

    public Date getFechaActualizacionStock() {
        return fechaActualizacionStock;
    }

    public void setFechaActualizacionStock(Date fechaActualizacionStock) {
        this.fechaActualizacionStock = fechaActualizacionStock;
    }

    public String getUrlPedido() {
        return urlPedido;
    }

    public void setUrlPedido(String urlPedido) {
        this.urlPedido = urlPedido;
    }

    public String getUrlApi() {
        return urlApi;
    }

    public void setUrlApi(String urlApi) {
        this.urlApi = urlApi;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getUsuarioApi() {
        return usuarioApi;
    }

    public void setUsuarioApi(String usuarioApi) {
        this.usuarioApi = usuarioApi;
    }

    public String getPasswordApi() {
        return passwordApi;
    }

    public void setPasswordApi(String passwordApi) {
        this.passwordApi = passwordApi;
    }

    public String getIntegracionTipo() {
        return integracionTipo;
    }

    public void setIntegracionTipo(String integracionTipo) {
        this.integracionTipo = integracionTipo;
    }

    public String getIntegracionUrl() {
        return integracionUrl;
    }

    public void setIntegracionUrl(String integracionUrl) {
        this.integracionUrl = integracionUrl;
    }

    public String getIntegracionUsuario() {
        return integracionUsuario;
    }

    public void setIntegracionUsuario(String integracionUsuario) {
        this.integracionUsuario = integracionUsuario;
    }

    public String getIntegracionPassword() {
        return integracionPassword;
    }

    public void setIntegracionPassword(String integracionPassword) {
        this.integracionPassword = integracionPassword;
    }

    public String getIntegracionEmpresa() {
        return integracionEmpresa;
    }

    public void setIntegracionEmpresa(String integracionEmpresa) {
        this.integracionEmpresa = integracionEmpresa;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance with a null id hashes to 0. Once the database assigns an id the hash
        // changes, so an instance put in a hash set before persisting may not be found there
        // afterwards.
        hash += (idTiendaWeb != null ? idTiendaWeb.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TiendaWeb)) {
            return false;
        }
        TiendaWeb other = (TiendaWeb) object;
        // A null argument already failed the instanceof test above. This check fails when exactly
        // one side has a null id or when both ids differ. When both ids are null it passes and the
        // method returns true, so two distinct unsaved stores compare equal.
        if ((this.idTiendaWeb == null && other.idTiendaWeb != null) || (this.idTiendaWeb != null && !this.idTiendaWeb.equals(other.idTiendaWeb))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, so every unsaved instance shows idTiendaWeb=null.
        return "es.landezo.ittws.controllers.entities.TiendaWeb[ idTiendaWeb=" + idTiendaWeb + " ]";
    }
    
}

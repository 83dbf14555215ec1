/*
 * Maps a row of ConfiguracionRobot to a JPA entity keyed by the embedded ConfiguracionRobotPK. Its
 * string columns include url, directorioFicheros, usuario, password, uuid and reinicio. It also
 * has a read-only link to Centro, an optional link to TipoRobot and a cascading list of
 * ConfiguracionRobotDivision rows. Identity, hashing and toString depend only on the embedded key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionRobot")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionRobot.findAll", query = "SELECT c FROM ConfiguracionRobot c")})
public class ConfiguracionRobot implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key object is the whole identity. Nothing generates it, so it must be set before
    // persisting.
    @EmbeddedId
    protected ConfiguracionRobotPK configuracionRobotPK;
    @Column(name = "descripcion")
    private String descripcion;
    @Column(name = "url")
    private String url;
    @Column(name = "directorioFicheros")
    private String directorioFicheros;
    // Integer rather than int, so unlike the primitive columns in this package it can be null and
    // is written as NULL when unset.
    @Column(name = "idAlmacen")
    private Integer idAlmacen;
    @Column(name = "ubicacion")
    private String ubicacion;
    @Column(name = "usuario")
    private String usuario;
    @Column(name = "password")
    private String password;
    @Column(name = "uuid")
    private String uuid;
    @Column(name = "reinicio")
    private String reinicio;
    // insertable and updatable false keep JPA from writing idCentro through this field. The field
    // only reflects the column when rows are loaded.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    // Without optional=false this link may be null. A configuration can then be saved with no
    // TipoRobot, and its idTipoRobot column is NULL.
    @JoinColumn(name = "idTipoRobot", referencedColumnName = "idTipoRobot")
    @ManyToOne
    private TipoRobot idTipoRobot;
    // This is the inverse side (mappedBy configuracionRobot): JPA stores the link from each
    // ConfiguracionRobotDivision's own configuracionRobot field. Adding a division here without
    // setting that back reference does not store the link. CascadeType.ALL passes persist, merge,
    // remove, refresh and detach on to the listed divisions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "configuracionRobot")
    private List<ConfiguracionRobotDivision> configuracionRobotDivisionList;

    public ConfiguracionRobot() {
    }

    public ConfiguracionRobotPK getConfiguracionRobotPK() {
        return configuracionRobotPK;
    }

    public void setConfiguracionRobotPK(ConfiguracionRobotPK configuracionRobotPK) {
        this.configuracionRobotPK = configuracionRobotPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirectorioFicheros() {
        return directorioFicheros;
    }

    public void setDirectorioFicheros(String directorioFicheros) {
        this.directorioFicheros = directorioFicheros;
    }

    public Integer getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(Integer idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getReinicio() {
        return reinicio;
    }

    public void setReinicio(String reinicio) {
        this.reinicio = reinicio;
    }

    public TipoRobot getIdTipoRobot() {
        return idTipoRobot;
    }

    public void setIdTipoRobot(TipoRobot idTipoRobot) {
        this.idTipoRobot = idTipoRobot;
    }

    public List<ConfiguracionRobotDivision> getConfiguracionRobotDivisionList() {
        return configuracionRobotDivisionList;
    }

    public void setConfiguracionRobotDivisionList(List<ConfiguracionRobotDivision> configuracionRobotDivisionList) {
        this.configuracionRobotDivisionList = configuracionRobotDivisionList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (configuracionRobotPK != null ? configuracionRobotPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConfiguracionRobot)) {
            return false;
        }
        ConfiguracionRobot other = (ConfiguracionRobot) object;
        if ((this.configuracionRobotPK == null && other.configuracionRobotPK != null) || (this.configuracionRobotPK != null && !this.configuracionRobotPK.equals(other.configuracionRobotPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobot[ configuracionRobotPK=" + configuracionRobotPK + " ]";
    }

}

/*
 * Holds one robot's configuration, keyed by a composite key built from a centre id and robot
 * number. It also holds the centre, type, optional warehouse, restart value, file directory, URL,
 * location, user, password, UUID and creation and modification audit data. The two-argument
 * constructor builds the key, while the no-argument one leaves it null, so callers using the
 * latter must set the key before the object can be identified. All other members pass through
 * their setters and getters unchanged, with no validation.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.ConfiguracionRobotPK;
import es.landezo.ittws.controllers.entities.TipoRobot;
import java.util.Date;

public class ConfiguracionRobot {

    /**
     * Built by the two-argument constructor from idCentro and numRobot, and replaced wholesale by
     * the setter. Later changes to the centre field do not update this key, so the two can
     * disagree.
     */
    private ConfiguracionRobotPK configuracionRobotPK;
    /**
     * A referenced entity, stored as given. Nothing keeps it consistent with the centre id inside
     * configuracionRobotPK.
     */
    private Centro centro;
    private String descripcion;
    /**
     * Despite the id-style name, this holds a TipoRobot object, not a number.
     */
    private TipoRobot idTipoRobot;
    /**
     * Integer rather than int, so it can hold null, unlike the int user ids below, which default
     * to 0. Unboxing a null getIdAlmacen() into an int throws NullPointerException.
     */
    private Integer idAlmacen;
    private String nombreAlmacen;
    /**
     * Stored as free text, with no set of allowed values enforced here.
     */
    private String reinicio;
    private String directorioFicheros;
    private String url;
    /**
     * Creation and modification timestamps are independent Date references. Nothing checks that
     * fechaModificacion is not earlier than fechaCreacion.
     */
    private Date fechaCreacion;
    private String nombreUsuarioCreacion;
    /**
     * The user ids and names for creation and last change are set separately. A caller recording
     * who changed the configuration must update both the id and the name.
     */
    private int idUsuarioCreacion;
    private Date fechaModificacion;
    private String nombreUsuarioUltModif;
    private int idUsuarioUltModif;
    private String ubicacion;
    private String usuario;
    /**
     * Stored and returned exactly as set, with no transformation in this class.
     */
    private String password;
    /**
     * Plain String. Nothing here generates it or checks its format.
     */
    private String uuid;

    public ConfiguracionRobot() {
    }

    /**
     * For example, new ConfiguracionRobot(3, 1) creates a key for centre 3, robot 1, and leaves
     * every other field at null or 0.
     */
    public ConfiguracionRobot(int idCentro, int numRobot) {
        this.configuracionRobotPK = new ConfiguracionRobotPK(idCentro, numRobot);
    }

    public ConfiguracionRobotPK getConfiguracionRobotPK() {
        return configuracionRobotPK;
    }

    public void setConfiguracionRobotPK(ConfiguracionRobotPK configuracionRobotPK) {
        this.configuracionRobotPK = configuracionRobotPK;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public TipoRobot getIdTipoRobot() {
        return idTipoRobot;
    }

    public void setIdTipoRobot(TipoRobot idTipoRobot) {
        this.idTipoRobot = idTipoRobot;
    }

    public Integer getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(Integer idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getReinicio() {
        return reinicio;
    }

    public void setReinicio(String reinicio) {
        this.reinicio = reinicio;
    }

    public String getDirectorioFicheros() {
        return directorioFicheros;
    }

    public void setDirectorioFicheros(String directorioFicheros) {
        this.directorioFicheros = directorioFicheros;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public String getNombreUsuarioUltModif() {
        return nombreUsuarioUltModif;
    }

    public void setNombreUsuarioUltModif(String nombreUsuarioUltModif) {
        this.nombreUsuarioUltModif = nombreUsuarioUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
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
}

/*
 * Maps rows of the CentroAlmacenTrazabilidad table to a JPA entity that is also a JAXB root
 * element. Each row carries a database-generated key, a timestamp, user, centre and warehouse ids,
 * two boolean flags, and a group of values stored twice: once in a plain column and once in a
 * column with the same name plus a _new suffix. The class has no logic beyond accessors. Because
 * the identifier annotation sits on a field, the persistence provider reads and writes the fields
 * directly rather than through the accessors. Named queries fetch every row or filter on one
 * attribute, and equals and hashCode depend only on the generated key.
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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroAlmacenTrazabilidad")
@XmlRootElement
@NamedQueries({
    // Each findBy query tests one attribute for equality with a parameter of the same name.
    // Queries use entity attribute names, not column names: findByDiasMaxPickingnew refers to the
    // field diasMaxPickingnew, which maps to the column diasMaxPicking_new. Renaming a field
    // therefore means editing its query string as well. findByFecha compares the full timestamp,
    // so a date set to midnight matches only rows stamped at exactly midnight.
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findAll", query = "SELECT c FROM CentroAlmacenTrazabilidad c"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByClaveRegistro", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.claveRegistro = :claveRegistro"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByFecha", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.fecha = :fecha"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdUsuario", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idUsuario = :idUsuario"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdCentro", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idCentro = :idCentro"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdAlmacen", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByNuevo", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.nuevo = :nuevo"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByBorrado", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.borrado = :borrado"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByNombre", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.nombre = :nombre"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasMaxPicking", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasMaxPicking = :diasMaxPicking"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasMinPicking", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasMinPicking = :diasMinPicking"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdTipoAlmacen", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idTipoAlmacen = :idTipoAlmacen"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDesactivarInventarioContinuo", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.desactivarInventarioContinuo = :desactivarInventarioContinuo"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasInventarioContinuo", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasInventarioContinuo = :diasInventarioContinuo"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByInventarioContinuoFecha", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.inventarioContinuoFecha = :inventarioContinuoFecha"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByOrden", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.orden = :orden"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByNoRecoger", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.noRecoger = :noRecoger"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByOrdenColocacion", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.ordenColocacion = :ordenColocacion"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdTercero", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idTercero = :idTercero"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdCentroAlmacenTipo", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idCentroAlmacenTipo = :idCentroAlmacenTipo"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByNombreNew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.nombreNew = :nombreNew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasMaxPickingnew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasMaxPickingnew = :diasMaxPickingnew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasMinPickingnew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasMinPickingnew = :diasMinPickingnew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdTipoAlmacennew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idTipoAlmacennew = :idTipoAlmacennew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDesactivarInventarioContinuonew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.desactivarInventarioContinuonew = :desactivarInventarioContinuonew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByDiasInventarioContinuonew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.diasInventarioContinuonew = :diasInventarioContinuonew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByInventarioContinuoFechanew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.inventarioContinuoFechanew = :inventarioContinuoFechanew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByOrdenNew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.ordenNew = :ordenNew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByNoRecogerNew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.noRecogerNew = :noRecogerNew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByOrdenColocacionnew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.ordenColocacionnew = :ordenColocacionnew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdTerceronew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idTerceronew = :idTerceronew"),
    @NamedQuery(name = "CentroAlmacenTrazabilidad.findByIdCentroAlmacenTiponew", query = "SELECT c FROM CentroAlmacenTrazabilidad c WHERE c.idCentroAlmacenTiponew = :idCentroAlmacenTiponew")})
public class CentroAlmacenTrazabilidad implements Serializable {

    // Fixed at 1 so the serialized form keeps the same version identifier across builds of this
    // class.
    private static final long serialVersionUID = 1L;
    // The database assigns the key on insert (IDENTITY). It is an Integer rather than an int so it
    // can stay null before the row exists, and both equals and hashCode treat null as the unsaved
    // case.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "clave_registro")
    private Integer claveRegistro;
    // TemporalType.TIMESTAMP maps the java.util.Date to a column that holds both date and time,
    // not just the date.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // These ids are primitive ints, so a value never set in Java is written as 0, never as null.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    // Held as Java booleans, so each is always exactly true or false in memory.
    @Basic(optional = false)
    @Column(name = "nuevo")
    private boolean nuevo;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // A String, so unlike the primitive fields it can be null in memory even though the mapping
    // marks it non-optional.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "diasMaxPicking")
    private int diasMaxPicking;
    @Basic(optional = false)
    @Column(name = "diasMinPicking")
    private int diasMinPicking;
    @Basic(optional = false)
    @Column(name = "idTipoAlmacen")
    private int idTipoAlmacen;
    // Kept as a short, not a boolean. No accessor checks the range, so any short value set in Java
    // reaches the column unchanged.
    @Basic(optional = false)
    @Column(name = "DesactivarInventarioContinuo")
    private short desactivarInventarioContinuo;
    @Basic(optional = false)
    @Column(name = "diasInventarioContinuo")
    private int diasInventarioContinuo;
    @Basic(optional = false)
    @Column(name = "InventarioContinuoFecha")
    private short inventarioContinuoFecha;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "no_recoger")
    private short noRecoger;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    // Unlike its neighbours, this field has no @Basic(optional = false), and it is a long where
    // the other ids are ints. The full constructor does not take it, so after that constructor it
    // stays 0 until its setter is called.
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "idCentroAlmacenTipo")
    private int idCentroAlmacenTipo;
    // From here each field mirrors one above and maps to that column's name with a _new suffix.
    // The Java suffix is written both New and new (nombreNew, diasMaxPickingnew), and each
    // accessor copies its field's exact casing.
    @Basic(optional = false)
    @Column(name = "nombre_new")
    private String nombreNew;
    @Basic(optional = false)
    @Column(name = "diasMaxPicking_new")
    private int diasMaxPickingnew;
    @Basic(optional = false)
    @Column(name = "diasMinPicking_new")
    private int diasMinPickingnew;
    @Basic(optional = false)
    @Column(name = "idTipoAlmacen_new")
    private int idTipoAlmacennew;
    @Basic(optional = false)
    @Column(name = "DesactivarInventarioContinuo_new")
    private short desactivarInventarioContinuonew;
    @Basic(optional = false)
    @Column(name = "diasInventarioContinuo_new")
    private int diasInventarioContinuonew;
    @Basic(optional = false)
    @Column(name = "InventarioContinuoFecha_new")
    private short inventarioContinuoFechanew;
    @Basic(optional = false)
    @Column(name = "orden_new")
    private int ordenNew;
    @Basic(optional = false)
    @Column(name = "no_recoger_new")
    private short noRecogerNew;
    @Basic(optional = false)
    @Column(name = "ordenColocacion_new")
    private int ordenColocacionnew;
    // Like idTercero: a long with no optional = false, and left out of the full constructor, so it
    // defaults to 0 there.
    @Column(name = "idTercero_new")
    private long idTerceronew;
    @Basic(optional = false)
    @Column(name = "idCentroAlmacenTipo_new")
    private int idCentroAlmacenTiponew;
    // These fields have no mapping annotation. Under JPA defaults, non-transient fields of an
    // entity with field access are still persistent, with column names taken from the field names.
    // JAXB also picks them up through their public accessors.
    private String descripcionTipoAlmacenOld;
    private String descripcionTipoAlmacenNew;
    private String nombreTerceroOld;
    private String nombreTerceroNew;
    private String nombreCentroAlmacenTipoOld;
    private String nombreCentroAlmacenTipoNew;
    private String nombreUsuario;
    private String textoOperacionLog;
    // Defaults to false. Its getter uses the is prefix, while nuevo and borrado use get.
    private boolean edicion;

    // JPA needs a no-argument constructor to create instances when loading rows. Every field keeps
    // its Java default: null, 0 or false.
    public CentroAlmacenTrazabilidad() {
    }

    // Sets only the key and leaves all other fields at their defaults. Because equality looks only
    // at claveRegistro, the result is equal to any instance with the same key, whatever its other
    // values.
    public CentroAlmacenTrazabilidad(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    // Sets every field mapped with optional = false. It leaves out idTercero, idTerceronew and all
    // unannotated fields, which stay at their defaults until their setters run.
    public CentroAlmacenTrazabilidad(Integer claveRegistro, Date fecha, int idUsuario, int idCentro, int idAlmacen, boolean nuevo, boolean borrado, String nombre, int diasMaxPicking, int diasMinPicking, int idTipoAlmacen, short desactivarInventarioContinuo, int diasInventarioContinuo, short inventarioContinuoFecha, int orden, short noRecoger, int ordenColocacion, int idCentroAlmacenTipo, String nombreNew, int diasMaxPickingnew, int diasMinPickingnew, int idTipoAlmacennew, short desactivarInventarioContinuonew, int diasInventarioContinuonew, short inventarioContinuoFechanew, int ordenNew, short noRecogerNew, int ordenColocacionnew, int idCentroAlmacenTiponew) {
        this.claveRegistro = claveRegistro;
        this.fecha = fecha;
        this.idUsuario = idUsuario;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.nuevo = nuevo;
        this.borrado = borrado;
        this.nombre = nombre;
        this.diasMaxPicking = diasMaxPicking;
        this.diasMinPicking = diasMinPicking;
        this.idTipoAlmacen = idTipoAlmacen;
        this.desactivarInventarioContinuo = desactivarInventarioContinuo;
        this.diasInventarioContinuo = diasInventarioContinuo;
        this.inventarioContinuoFecha = inventarioContinuoFecha;
        this.orden = orden;
        this.noRecoger = noRecoger;
        this.ordenColocacion = ordenColocacion;
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
        this.nombreNew = nombreNew;
        this.diasMaxPickingnew = diasMaxPickingnew;
        this.diasMinPickingnew = diasMinPickingnew;
        this.idTipoAlmacennew = idTipoAlmacennew;
        this.desactivarInventarioContinuonew = desactivarInventarioContinuonew;
        this.diasInventarioContinuonew = diasInventarioContinuonew;
        this.inventarioContinuoFechanew = inventarioContinuoFechanew;
        this.ordenNew = ordenNew;
        this.noRecogerNew = noRecogerNew;
        this.ordenColocacionnew = ordenColocacionnew;
        this.idCentroAlmacenTiponew = idCentroAlmacenTiponew;
    }

    // Null until the database has assigned the key, unless it was set by a constructor or
    // setClaveRegistro.
    public Integer getClaveRegistro() {
        return claveRegistro;
    }

    // Changing the key changes hashCode and equals. An instance stored in a HashSet, or used as a
    // HashMap key, must be removed before this call and added back afterwards, or lookups will no
    // longer find it.
    public void setClaveRegistro(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    // Uses a get prefix for a boolean. JavaBeans introspection accepts get as well as is for
    // boolean properties, so the property is still seen as nuevo.
    public boolean getNuevo() {
        return nuevo;
    }

    public void setNuevo(boolean nuevo) {
        this.nuevo = nuevo;
    }

    // Same get-prefixed boolean pattern as getNuevo.
    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getDiasMaxPicking() {
        return diasMaxPicking;
    }

    public void setDiasMaxPicking(int diasMaxPicking) {
        this.diasMaxPicking = diasMaxPicking;
    }

    public int getDiasMinPicking() {
        return diasMinPicking;
    }

    public void setDiasMinPicking(int diasMinPicking) {
        this.diasMinPicking = diasMinPicking;
    }

    public int getIdTipoAlmacen() {
        return idTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
    }

    // Returns the raw short exactly as stored, with no conversion to a boolean.
    public short getDesactivarInventarioContinuo() {
        return desactivarInventarioContinuo;
    }

    public void setDesactivarInventarioContinuo(short desactivarInventarioContinuo) {
        this.desactivarInventarioContinuo = desactivarInventarioContinuo;
    }

    public int getDiasInventarioContinuo() {
        return diasInventarioContinuo;
    }

    public void setDiasInventarioContinuo(int diasInventarioContinuo) {
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    public short getInventarioContinuoFecha() {
        return inventarioContinuoFecha;
    }

    public void setInventarioContinuoFecha(short inventarioContinuoFecha) {
        this.inventarioContinuoFecha = inventarioContinuoFecha;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getNoRecoger() {
        return noRecoger;
    }

    public void setNoRecoger(short noRecoger) {
        this.noRecoger = noRecoger;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    // Returns 0 when the constructors that omit this field were used and the setter was never
    // called.
    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdCentroAlmacenTipo() {
        return idCentroAlmacenTipo;
    }

    public void setIdCentroAlmacenTipo(int idCentroAlmacenTipo) {
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
    }

    public String getNombreNew() {
        return nombreNew;
    }

    public void setNombreNew(String nombreNew) {
        this.nombreNew = nombreNew;
    }

    public int getDiasMaxPickingnew() {
        return diasMaxPickingnew;
    }

    public void setDiasMaxPickingnew(int diasMaxPickingnew) {
        this.diasMaxPickingnew = diasMaxPickingnew;
    }

    public int getDiasMinPickingnew() {
        return diasMinPickingnew;
    }

    public void setDiasMinPickingnew(int diasMinPickingnew) {
        this.diasMinPickingnew = diasMinPickingnew;
    }

    public int getIdTipoAlmacennew() {
        return idTipoAlmacennew;
    }

    public void setIdTipoAlmacennew(int idTipoAlmacennew) {
        this.idTipoAlmacennew = idTipoAlmacennew;
    }

    // The _new counterpart of getDesactivarInventarioContinuo, returning the raw short.
    public short getDesactivarInventarioContinuonew() {
        return desactivarInventarioContinuonew;
    }

    public void setDesactivarInventarioContinuonew(short desactivarInventarioContinuonew) {
        this.desactivarInventarioContinuonew = desactivarInventarioContinuonew;
    }

    public int getDiasInventarioContinuonew() {
        return diasInventarioContinuonew;
    }

    public void setDiasInventarioContinuonew(int diasInventarioContinuonew) {
        this.diasInventarioContinuonew = diasInventarioContinuonew;
    }

    public short getInventarioContinuoFechanew() {
        return inventarioContinuoFechanew;
    }

    public void setInventarioContinuoFechanew(short inventarioContinuoFechanew) {
        this.inventarioContinuoFechanew = inventarioContinuoFechanew;
    }

    public int getOrdenNew() {
        return ordenNew;
    }

    public void setOrdenNew(int ordenNew) {
        this.ordenNew = ordenNew;
    }

    public short getNoRecogerNew() {
        return noRecogerNew;
    }

    public void setNoRecogerNew(short noRecogerNew) {
        this.noRecogerNew = noRecogerNew;
    }

    public int getOrdenColocacionnew() {
        return ordenColocacionnew;
    }

    public void setOrdenColocacionnew(int ordenColocacionnew) {
        this.ordenColocacionnew = ordenColocacionnew;
    }

    // Returns 0 when the value was never set, as with getIdTercero.
    public long getIdTerceronew() {
        return idTerceronew;
    }

    public void setIdTerceronew(long idTerceronew) {
        this.idTerceronew = idTerceronew;
    }

    public int getIdCentroAlmacenTiponew() {
        return idCentroAlmacenTiponew;
    }

    public void setIdCentroAlmacenTiponew(int idCentroAlmacenTiponew) {
        this.idCentroAlmacenTiponew = idCentroAlmacenTiponew;
    }

    // Accessors from here on belong to the unannotated fields, which are persisted under default
    // column names and included in JAXB output.
    public String getDescripcionTipoAlmacenOld() {
        return descripcionTipoAlmacenOld;
    }

    public void setDescripcionTipoAlmacenOld(String descripcionTipoAlmacenOld) {
        this.descripcionTipoAlmacenOld = descripcionTipoAlmacenOld;
    }

    public String getDescripcionTipoAlmacenNew() {
        return descripcionTipoAlmacenNew;
    }

    public void setDescripcionTipoAlmacenNew(String descripcionTipoAlmacenNew) {
        this.descripcionTipoAlmacenNew = descripcionTipoAlmacenNew;
    }

    public String getNombreTerceroOld() {
        return nombreTerceroOld;
    }

    public void setNombreTerceroOld(String nombreTerceroOld) {
        this.nombreTerceroOld = nombreTerceroOld;
    }

    public String getNombreTerceroNew() {
        return nombreTerceroNew;
    }

    public void setNombreTerceroNew(String nombreTerceroNew) {
        this.nombreTerceroNew = nombreTerceroNew;
    }

    public String getNombreCentroAlmacenTipoOld() {
        return nombreCentroAlmacenTipoOld;
    }

    public void setNombreCentroAlmacenTipoOld(String nombreCentroAlmacenTipoOld) {
        this.nombreCentroAlmacenTipoOld = nombreCentroAlmacenTipoOld;
    }

    public String getNombreCentroAlmacenTipoNew() {
        return nombreCentroAlmacenTipoNew;
    }

    public void setNombreCentroAlmacenTipoNew(String nombreCentroAlmacenTipoNew) {
        this.nombreCentroAlmacenTipoNew = nombreCentroAlmacenTipoNew;
    }

    // Plain String accessor for an unannotated field. It is null unless set, because no
    // constructor assigns it.
    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getTextoOperacionLog() {
        return textoOperacionLog;
    }

    public void setTextoOperacionLog(String textoOperacionLog) {
        this.textoOperacionLog = textoOperacionLog;
    }

    // Reads edicion with an is prefix, so the JavaBeans property name is edicion.
    public boolean isEdicion() {
        return edicion;
    }

    public void setEdicion(boolean edicion) {
        this.edicion = edicion;
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone. For a key of 42, Integer.hashCode gives 42, so the
        // result is 42. Every unsaved instance hashes to 0.
        int hash = 0;
        hash += (claveRegistro != null ? claveRegistro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroAlmacenTrazabilidad)) {
            // instanceof is false for null and for unrelated types, so both return false here.
            // Instances of subclasses pass this check.
            return false;
        }
        CentroAlmacenTrazabilidad other = (CentroAlmacenTrazabilidad) object;
        // Traces: both keys null fails both conditions, so the result is true. Keys 7 and 7 are
        // compared with Integer.equals, which gives true even when they are different Integer
        // objects. A key of 7 against null gives false, and so does null against 7.
        if ((this.claveRegistro == null && other.claveRegistro != null) || (this.claveRegistro != null && !this.claveRegistro.equals(other.claveRegistro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the key, for example ending in [
        // claveRegistro=5 ] ; before insert it prints claveRegistro=null.
        return "es.landezo.ittws.controllers.entities.CentroAlmacenTrazabilidad[ claveRegistro=" + claveRegistro + " ]";
    }
}

/*
 * Maps one row of the HuecoTrazabilidad table through JPA and also marks the class as a JAXB root
 * element, so the same object can be loaded by the persistence provider and written out as XML.
 * Most persistent properties come in pairs: a base column and a column of the same type with a
 * _new suffix, so a single row carries two values of each such property. A database-generated
 * integer key identifies the row, and equals, hashCode and toString depend on that key alone.
 * Besides the mapped columns it holds twelve String fields with no explicit column annotation.
 * Apart from findAll, each named query declared on the class filters by a single property.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Clase para la información de trazabilidad de huecos
 */
@Entity
@Table(name = "HuecoTrazabilidad")
@XmlRootElement
@NamedQueries({
    // Every query but findAll compares one property for equality against a parameter named exactly
    // like that property, so a caller binds setParameter("idAlmacen", 3) for findByIdAlmacen and
    // gets every row whose idAlmacen is 3. Query strings use entity property names, not column
    // names: findByMultiArticulonew filters on the field mapped to multiArticulo_new. No query
    // filters on observaciones, observacionesNew or the unannotated String fields, and renaming a
    // field means renaming it in its query too, or the query fails when it is parsed.
    @NamedQuery(name = "HuecoTrazabilidad.findAll", query = "SELECT h FROM HuecoTrazabilidad h"),
    @NamedQuery(name = "HuecoTrazabilidad.findByClaveRegistro", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.claveRegistro = :claveRegistro"),
    @NamedQuery(name = "HuecoTrazabilidad.findByFecha", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.fecha = :fecha"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdUsuario", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idUsuario = :idUsuario"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdCentro", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idCentro = :idCentro"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdAlmacen", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdZona", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idZona = :idZona"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdCalle", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idCalle = :idCalle"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdSeccion", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idSeccion = :idSeccion"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdNivel", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idNivel = :idNivel"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHueco", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHueco = :idHueco"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdSubhueco", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idSubhueco = :idSubhueco"),
    @NamedQuery(name = "HuecoTrazabilidad.findByNuevo", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.nuevo = :nuevo"),
    @NamedQuery(name = "HuecoTrazabilidad.findByBorrado", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.borrado = :borrado"),
    @NamedQuery(name = "HuecoTrazabilidad.findByEtiqueta", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.etiqueta = :etiqueta"),
    @NamedQuery(name = "HuecoTrazabilidad.findByMultiArticulo", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.multiArticulo = :multiArticulo"),
    @NamedQuery(name = "HuecoTrazabilidad.findByMultiLote", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.multiLote = :multiLote"),
    @NamedQuery(name = "HuecoTrazabilidad.findByTipoHueco", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.tipoHueco = :tipoHueco"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdEstadoHueco", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idEstadoHueco = :idEstadoHueco"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoTipologia", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoTipologia = :idHuecoTipologia"),
    @NamedQuery(name = "HuecoTrazabilidad.findByFechaUltMovimiento", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.fechaUltMovimiento = :fechaUltMovimiento"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdOrdenReposicion", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idOrdenReposicion = :idOrdenReposicion"),
    @NamedQuery(name = "HuecoTrazabilidad.findByEtiquetaAlternativa", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.etiquetaAlternativa = :etiquetaAlternativa"),
    @NamedQuery(name = "HuecoTrazabilidad.findByDigitoControlVoz", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.digitoControlVoz = :digitoControlVoz"),
    @NamedQuery(name = "HuecoTrazabilidad.findByOrden", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.orden = :orden"),
    @NamedQuery(name = "HuecoTrazabilidad.findByPrioritario", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.prioritario = :prioritario"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoTipologiaRendimiento", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoTipologiaRendimiento = :idHuecoTipologiaRendimiento"),
    @NamedQuery(name = "HuecoTrazabilidad.findByReserva", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.reserva = :reserva"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoPosicion", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoPosicion = :idHuecoPosicion"),
    @NamedQuery(name = "HuecoTrazabilidad.findByVerificacion", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.verificacion = :verificacion"),
    @NamedQuery(name = "HuecoTrazabilidad.findByOrdenColocacion", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.ordenColocacion = :ordenColocacion"),
    @NamedQuery(name = "HuecoTrazabilidad.findBySoloConsulta", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.soloConsulta = :soloConsulta"),
    @NamedQuery(name = "HuecoTrazabilidad.findByMultiArticulonew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.multiArticulonew = :multiArticulonew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByMultiLotenew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.multiLotenew = :multiLotenew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByTipoHueconew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.tipoHueconew = :tipoHueconew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdEstadoHueconew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idEstadoHueconew = :idEstadoHueconew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoTipologianew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoTipologianew = :idHuecoTipologianew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByFechaUltMovimientonew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.fechaUltMovimientonew = :fechaUltMovimientonew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdOrdenReposicionnew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idOrdenReposicionnew = :idOrdenReposicionnew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByEtiquetaAlternativanew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.etiquetaAlternativanew = :etiquetaAlternativanew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByDigitoControlVoznew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.digitoControlVoznew = :digitoControlVoznew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByOrdenNew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.ordenNew = :ordenNew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByPrioritarioNew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.prioritarioNew = :prioritarioNew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoTipologiaRendimientonew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoTipologiaRendimientonew = :idHuecoTipologiaRendimientonew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByReservaNew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.reservaNew = :reservaNew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByIdHuecoPosicionnew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.idHuecoPosicionnew = :idHuecoPosicionnew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByVerificacionNew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.verificacionNew = :verificacionNew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByOrdenColocacionnew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.ordenColocacionnew = :ordenColocacionnew"),
    @NamedQuery(name = "HuecoTrazabilidad.findBySoloConsultanew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.soloConsultanew = :soloConsultanew"),
    @NamedQuery(name = "HuecoTrazabilidad.findByPickingMensula", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.pickingMensula = :pickingMensula"),
    @NamedQuery(name = "HuecoTrazabilidad.findByPickingMensulanew", query = "SELECT h FROM HuecoTrazabilidad h WHERE h.pickingMensulanew = :pickingMensulanew")})
public class HuecoTrazabilidad implements Serializable 
{

    // Fixed version number for Java serialization; changing it makes previously serialized
    // instances unreadable by this class.
    private static final long serialVersionUID = 1L;
    // Primary key filled in from the database identity column when the row is inserted, so a newly
    // built instance keeps null here until the provider has written the row; equals and hashCode
    // read only this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "clave_registro")
    private Integer claveRegistro;
    // Stored with both date and time because of TemporalType.TIMESTAMP; optional = false tells the
    // provider that this column may not hold null.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // The int ids from here down to idNivel are primitives, so an instance built with the
    // no-argument constructor holds 0 in each until set, and 0 is what gets written if nothing
    // assigns them.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    // idHueco and idSubhueco are Strings, unlike the int ids above, so they can hold null in
    // memory even though their columns are declared non-optional.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubhueco")
    private String idSubhueco;
    // nuevo and borrado have no _new counterpart and are plain booleans, false until assigned.
    @Basic(optional = false)
    @Column(name = "nuevo")
    private boolean nuevo;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    // etiqueta has no _new counterpart either, whereas etiquetaAlternativa further down does.
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private String etiqueta;
    @Basic(optional = false)
    @Column(name = "multiArticulo")
    private boolean multiArticulo;
    @Basic(optional = false)
    @Column(name = "multiLote")
    private boolean multiLote;
    @Basic(optional = false)
    @Column(name = "tipoHueco")
    private int tipoHueco;
    // Integer rather than int because the column allows null; the same holds for idHuecoTipologia,
    // idOrdenReposicion and idHuecoTipologiaRendimiento, and callers that unbox their getters into
    // int must check for null first.
    @Column(name = "idEstadoHueco")
    private Integer idEstadoHueco;
    @Column(name = "idHuecoTipologia")
    private Integer idHuecoTipologia;
    // Nullable timestamp, unlike fecha, which is required.
    @Column(name = "fechaUltMovimiento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltMovimiento;
    @Column(name = "idOrdenReposicion")
    private Integer idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "etiquetaAlternativa")
    private String etiquetaAlternativa;
    // Held as a long, wider than the int columns around it; its _new counterpart uses the same
    // type.
    @Basic(optional = false)
    @Column(name = "digitoControlVoz")
    private long digitoControlVoz;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // prioritario, reserva, verificacion and soloConsulta are shorts, not booleans; a value
    // computed as an int needs an explicit cast before it is stored, for example
    // setReserva((short) 1).
    @Basic(optional = false)
    @Column(name = "prioritario")    
    private short prioritario;
    @Column(name = "idHuecoTipologiaRendimiento")
    private Integer idHuecoTipologiaRendimiento;
    @Basic(optional = false)
    @Column(name = "reserva")    
    private short reserva;
    // A required int, unlike the nullable Integer ids above, so its getter can never return null.
    @Basic(optional = false)
    @Column(name = "idHuecoPosicion")
    private int idHuecoPosicion;
    @Basic(optional = false)
    @Column(name = "verificacion")    
    private short verificacion;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    @Basic(optional = false)
    @Column(name = "soloConsulta")    
    private short soloConsulta;
    // Large object column for free text; no named query filters on it.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // From here to observacionesNew each field repeats a base property above with the same Java
    // type and nullability, mapped to the base column name plus _new; the Java names end in either
    // new or New, so check the declaration before writing a query or calling an accessor.
    @Basic(optional = false)
    @Column(name = "multiArticulo_new")
    private boolean multiArticulonew;
    @Basic(optional = false)
    @Column(name = "multiLote_new")
    private boolean multiLotenew;
    // A non-null int like tipoHueco, so it reads 0 until assigned even when the base value has
    // been set.
    @Basic(optional = false)
    @Column(name = "tipoHueco_new")
    private int tipoHueconew;
    @Column(name = "idEstadoHueco_new")
    private Integer idEstadoHueconew;
    @Column(name = "idHuecoTipologia_new")
    private Integer idHuecoTipologianew;
    // Nullable timestamp mirroring fechaUltMovimiento; the two fields are independent, so setting
    // one never touches the other.
    @Column(name = "fechaUltMovimiento_new")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltMovimientonew;
    @Column(name = "idOrdenReposicion_new")
    private Integer idOrdenReposicionnew;
    @Basic(optional = false)
    @Column(name = "etiquetaAlternativa_new")
    private String etiquetaAlternativanew;
    @Basic(optional = false)
    @Column(name = "digitoControlVoz_new")
    private long digitoControlVoznew;
    // The field is ordenNew while the column is orden_new; the named query findByOrdenNew uses the
    // field spelling.
    @Basic(optional = false)
    @Column(name = "orden_new")
    private int ordenNew;
    @Basic(optional = false)
    @Column(name = "prioritario_new")
    private short prioritarioNew;
    @Column(name = "idHuecoTipologiaRendimiento_new")
    private Integer idHuecoTipologiaRendimientonew;
    @Basic(optional = false)
    @Column(name = "reserva_new")
    private short reservaNew;
    @Basic(optional = false)
    @Column(name = "idHuecoPosicion_new")
    private int idHuecoPosicionnew;
    @Basic(optional = false)
    @Column(name = "verificacion_new")
    private short verificacionNew;
    @Basic(optional = false)
    @Column(name = "ordenColocacion_new")
    private int ordenColocacionnew;
    @Basic(optional = false)
    @Column(name = "soloConsulta_new")
    private short soloConsultanew;
    // Large object column paired with observaciones; like it, it is not a parameter of the full
    // constructor and stays null there.
    @Lob
    @Column(name = "observaciones_new")
    private String observacionesNew;
    // pickingMensula and its _new counterpart sit after the paired block but follow the same
    // pattern, as shorts backed by non-null columns.
    @Basic(optional = false)
    @Column(name = "pickingMensula")
    private short pickingMensula;
    @Basic(optional = false)
    @Column(name = "pickingMensula_new")
    private short pickingMensulanew;
    // From here on the fields carry neither @Column nor @Transient, so their mapping is left to
    // JPA defaults rather than an explicit column name; this class only stores and returns them.
    // Most come in base and New pairs like the columns above, for example textoTipoHueco alongside
    // textoTipoHuecoNew.
    private String nombreUsuario;
    private String textoOperacionLog;
    private String textoTipoHueco;
    private String textoTipoHuecoNew;
    private String textoEstadoHueco;
    private String textoEstadoHuecoNew;
    private String textoTipologia;
    private String textoTipologiaNew;
    private String textoTipologiaRendimiento;
    private String textoTipologiaRendimientoNew;
    private String textoHuecoPosicion;
    private String textoHuecoPosicionNew;

    // Needed by JPA, which instantiates the entity before filling its fields, and by JAXB for
    // unmarshalling; every field starts at its Java default of null, 0 or false.
    public HuecoTrazabilidad() 
    {
    }

    // Sets only the key and leaves every required column at its Java default; useful for an
    // instance that must equal a stored row with the same key.
    public HuecoTrazabilidad(Integer claveRegistro) 
    {
        this.claveRegistro = claveRegistro;
    }

    // Takes exactly the fields whose columns are declared non-optional, in declaration order, and
    // leaves the nullable Integer and Date columns, both observaciones fields and the unannotated
    // String fields null. Many neighbouring parameters share a type, such as the seven ints from
    // idUsuario to idNivel and runs of shorts and booleans, so swapping two arguments still
    // compiles; pickingMensula and pickingMensulanew come last rather than beside the other
    // shorts.
    public HuecoTrazabilidad(Integer claveRegistro, Date fecha, int idUsuario, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, boolean nuevo, boolean borrado, String etiqueta, boolean multiArticulo, boolean multiLote, int tipoHueco, String etiquetaAlternativa, long digitoControlVoz, int orden, short prioritario, short reserva, int idHuecoPosicion, short verificacion, int ordenColocacion, short soloConsulta, boolean multiArticulonew, boolean multiLotenew, int tipoHueconew, String etiquetaAlternativanew, long digitoControlVoznew, int ordenNew, short prioritarioNew, short reservaNew, int idHuecoPosicionnew, short verificacionNew, int ordenColocacionnew, short soloConsultanew, short pickingMensula, short pickingMensulanew) 
    {
        this.claveRegistro = claveRegistro;
        this.fecha = fecha;
        this.idUsuario = idUsuario;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubhueco = idSubhueco;
        this.nuevo = nuevo;
        this.borrado = borrado;
        this.etiqueta = etiqueta;
        this.multiArticulo = multiArticulo;
        this.multiLote = multiLote;
        this.tipoHueco = tipoHueco;
        this.etiquetaAlternativa = etiquetaAlternativa;
        this.digitoControlVoz = digitoControlVoz;
        this.orden = orden;
        this.prioritario = prioritario;
        this.reserva = reserva;
        this.idHuecoPosicion = idHuecoPosicion;
        this.verificacion = verificacion;
        this.ordenColocacion = ordenColocacion;
        this.soloConsulta = soloConsulta;
        this.multiArticulonew = multiArticulonew;
        this.multiLotenew = multiLotenew;
        this.tipoHueconew = tipoHueconew;
        this.etiquetaAlternativanew = etiquetaAlternativanew;
        this.digitoControlVoznew = digitoControlVoznew;
        this.ordenNew = ordenNew;
        this.prioritarioNew = prioritarioNew;
        this.reservaNew = reservaNew;
        this.idHuecoPosicionnew = idHuecoPosicionnew;
        this.verificacionNew = verificacionNew;
        this.ordenColocacionnew = ordenColocacionnew;
        this.soloConsultanew = soloConsultanew;
        this.pickingMensula = pickingMensula;
        this.pickingMensulanew = pickingMensulanew;
    }

    // Returns null for an instance not yet inserted, since the database supplies the value.
    public Integer getClaveRegistro() 
    {
        return claveRegistro;
    }

    // Changing the key changes the results of equals and hashCode, so an instance should not be
    // rekeyed while it is held in a hash-based set or map.
    public void setClaveRegistro(Integer claveRegistro) 
    {
        this.claveRegistro = claveRegistro;
    }

    public Date getFecha() 
    {
        return fecha;
    }

    // Stores the caller's Date object itself, so later changes the caller makes to that Date show
    // up in this entity.
    public void setFecha(Date fecha) 
    {
        this.fecha = fecha;
    }

    public int getIdUsuario() 
    {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) 
    {
        this.idUsuario = idUsuario;
    }

    public int getIdCentro() 
    {
        return idCentro;
    }

    public void setIdCentro(int idCentro) 
    {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() 
    {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) 
    {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() 
    {
        return idZona;
    }

    public void setIdZona(int idZona) 
    {
        this.idZona = idZona;
    }

    public int getIdCalle() 
    {
        return idCalle;
    }

    public void setIdCalle(int idCalle) 
    {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() 
    {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) 
    {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() 
    {
        return idNivel;
    }

    public void setIdNivel(int idNivel) 
    {
        this.idNivel = idNivel;
    }

    public String getIdHueco() 
    {
        return idHueco;
    }

    public void setIdHueco(String idHueco) 
    {
        this.idHueco = idHueco;
    }

    public String getIdSubhueco() 
    {
        return idSubhueco;
    }

    public void setIdSubhueco(String idSubhueco) 
    {
        this.idSubhueco = idSubhueco;
    }

    // Boolean accessors use the get prefix rather than is; JavaBeans introspection accepts getX
    // for a boolean property as well as isX.
    public boolean getNuevo() 
    {
        return nuevo;
    }

    public void setNuevo(boolean nuevo) 
    {
        this.nuevo = nuevo;
    }

    public boolean getBorrado() 
    {
        return borrado;
    }

    public void setBorrado(boolean borrado) 
    {
        this.borrado = borrado;
    }

    public String getEtiqueta() 
    {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) 
    {
        this.etiqueta = etiqueta;
    }

    public boolean getMultiArticulo() 
    {
        return multiArticulo;
    }

    public void setMultiArticulo(boolean multiArticulo) 
    {
        this.multiArticulo = multiArticulo;
    }

    public boolean getMultiLote() 
    {
        return multiLote;
    }

    public void setMultiLote(boolean multiLote) 
    {
        this.multiLote = multiLote;
    }

    public int getTipoHueco() 
    {
        return tipoHueco;
    }

    public void setTipoHueco(int tipoHueco) 
    {
        this.tipoHueco = tipoHueco;
    }

    // May return null because the column is nullable; assigning the result to an int unboxes it
    // and throws NullPointerException on null.
    public Integer getIdEstadoHueco() 
    {
        return idEstadoHueco;
    }

    public void setIdEstadoHueco(Integer idEstadoHueco) 
    {
        this.idEstadoHueco = idEstadoHueco;
    }

    public Integer getIdHuecoTipologia() 
    {
        return idHuecoTipologia;
    }

    public void setIdHuecoTipologia(Integer idHuecoTipologia) 
    {
        this.idHuecoTipologia = idHuecoTipologia;
    }

    public Date getFechaUltMovimiento() 
    {
        return fechaUltMovimiento;
    }

    public void setFechaUltMovimiento(Date fechaUltMovimiento)
    {
        this.fechaUltMovimiento = fechaUltMovimiento;
    }

    public Integer getIdOrdenReposicion() 
    {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(Integer idOrdenReposicion)
    {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getEtiquetaAlternativa() 
    {
        return etiquetaAlternativa;
    }

    public void setEtiquetaAlternativa(String etiquetaAlternativa)
    {
        this.etiquetaAlternativa = etiquetaAlternativa;
    }

    public long getDigitoControlVoz() 
    {
        return digitoControlVoz;
    }

    public void setDigitoControlVoz(long digitoControlVoz)
    {
        this.digitoControlVoz = digitoControlVoz;
    }

    public int getOrden() 
    {
        return orden;
    }

    public void setOrden(int orden)
    {
        this.orden = orden;
    }

    public short getPrioritario() 
    {
        return prioritario;
    }

    public void setPrioritario(short prioritario)
    {
        this.prioritario = prioritario;
    }

    public Integer getIdHuecoTipologiaRendimiento() 
    {
        return idHuecoTipologiaRendimiento;
    }

    public void setIdHuecoTipologiaRendimiento(Integer idHuecoTipologiaRendimiento)
    {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
    }

    public short getReserva() 
    {
        return reserva;
    }

    public void setReserva(short reserva) 
    {
        this.reserva = reserva;
    }

    public int getIdHuecoPosicion() 
    {
        return idHuecoPosicion;
    }

    public void setIdHuecoPosicion(int idHuecoPosicion)
    {
        this.idHuecoPosicion = idHuecoPosicion;
    }

    public short getVerificacion() 
    {
        return verificacion;
    }

    public void setVerificacion(short verificacion) 
    {
        this.verificacion = verificacion;
    }

    public int getOrdenColocacion() 
    {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) 
    {
        this.ordenColocacion = ordenColocacion;
    }

    public short getSoloConsulta() 
    {
        return soloConsulta;
    }

    public void setSoloConsulta(short soloConsulta) 
    {
        this.soloConsulta = soloConsulta;
    }

    // Returns the whole large-object text as held in the field, or null when the column is NULL.
    public String getObservaciones() 
    {
        return observaciones;
    }

    public void setObservaciones(String observaciones)
    {
        this.observaciones = observaciones;
    }

    // Accessor names follow the field names exactly, so the _new pairs mix suffixes:
    // getMultiArticulonew here, but getOrdenNew and getPrioritarioNew further on.
    public boolean getMultiArticulonew() 
    {
        return multiArticulonew;
    }

    public void setMultiArticulonew(boolean multiArticulonew)
    {
        this.multiArticulonew = multiArticulonew;
    }

    public boolean getMultiLotenew() 
    {
        return multiLotenew;
    }

    public void setMultiLotenew(boolean multiLotenew)
    {
        this.multiLotenew = multiLotenew;
    }

    public int getTipoHueconew()
    {
        return tipoHueconew;
    }

    public void setTipoHueconew(int tipoHueconew) 
    {
        this.tipoHueconew = tipoHueconew;
    }

    public Integer getIdEstadoHueconew() 
    {
        return idEstadoHueconew;
    }

    public void setIdEstadoHueconew(Integer idEstadoHueconew) 
    {
        this.idEstadoHueconew = idEstadoHueconew;
    }

    public Integer getIdHuecoTipologianew()
    {
        return idHuecoTipologianew;
    }

    public void setIdHuecoTipologianew(Integer idHuecoTipologianew) 
    {
        this.idHuecoTipologianew = idHuecoTipologianew;
    }

    public Date getFechaUltMovimientonew() 
    {
        return fechaUltMovimientonew;
    }

    public void setFechaUltMovimientonew(Date fechaUltMovimientonew)
    {
        this.fechaUltMovimientonew = fechaUltMovimientonew;
    }

    public Integer getIdOrdenReposicionnew()
    {
        return idOrdenReposicionnew;
    }

    public void setIdOrdenReposicionnew(Integer idOrdenReposicionnew)
    {
        this.idOrdenReposicionnew = idOrdenReposicionnew;
    }

    public String getEtiquetaAlternativanew()
    {
        return etiquetaAlternativanew;
    }

    public void setEtiquetaAlternativanew(String etiquetaAlternativanew) 
    {
        this.etiquetaAlternativanew = etiquetaAlternativanew;
    }

    public long getDigitoControlVoznew() 
    {
        return digitoControlVoznew;
    }

    public void setDigitoControlVoznew(long digitoControlVoznew)
    {
        this.digitoControlVoznew = digitoControlVoznew;
    }

    public int getOrdenNew()
    {
        return ordenNew;
    }

    public void setOrdenNew(int ordenNew)
    {
        this.ordenNew = ordenNew;
    }

    public short getPrioritarioNew()
    {
        return prioritarioNew;
    }

    public void setPrioritarioNew(short prioritarioNew)
    {
        this.prioritarioNew = prioritarioNew;
    }

    public Integer getIdHuecoTipologiaRendimientonew()
    {
        return idHuecoTipologiaRendimientonew;
    }

    public void setIdHuecoTipologiaRendimientonew(Integer idHuecoTipologiaRendimientonew)
    {
        this.idHuecoTipologiaRendimientonew = idHuecoTipologiaRendimientonew;
    }

    public short getReservaNew() 
    {
        return reservaNew;
    }

    public void setReservaNew(short reservaNew) 
    {
        this.reservaNew = reservaNew;
    }

    public int getIdHuecoPosicionnew() 
    {
        return idHuecoPosicionnew;
    }

    public void setIdHuecoPosicionnew(int idHuecoPosicionnew)
    {
        this.idHuecoPosicionnew = idHuecoPosicionnew;
    }

    public short getVerificacionNew()
    {
        return verificacionNew;
    }

    public void setVerificacionNew(short verificacionNew)
    {
        this.verificacionNew = verificacionNew;
    }

    public int getOrdenColocacionnew()
    {
        return ordenColocacionnew;
    }

    public void setOrdenColocacionnew(int ordenColocacionnew)
    {
        this.ordenColocacionnew = ordenColocacionnew;
    }

    public short getSoloConsultanew()
    {
        return soloConsultanew;
    }

    public void setSoloConsultanew(short soloConsultanew)
    {
        this.soloConsultanew = soloConsultanew;
    }

    public String getObservacionesNew() 
    {
        return observacionesNew;
    }

    public void setObservacionesNew(String observacionesNew)
    {
        this.observacionesNew = observacionesNew;
    }

    // Returns the short from the non-null pickingMensula column, or 0 for an instance built
    // without the full constructor and never set.
    public short getPickingMensula() 
    {
        return pickingMensula;
    }

    public void setPickingMensula(short pickingMensula)
    {
        this.pickingMensula = pickingMensula;
    }

    public short getPickingMensulanew() 
    {
        return pickingMensulanew;
    }

    public void setPickingMensulanew(short pickingMensulanew)
    {
        this.pickingMensulanew = pickingMensulanew;
    }

    // Holds whatever text a caller set; no code in this class fills it from idUsuario.
    public String getNombreUsuario() 
    {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario)
    {
        this.nombreUsuario = nombreUsuario;
    }

    public String getTextoOperacionLog() 
    {
        return textoOperacionLog;
    }

    public void setTextoOperacionLog(String textoOperacionLog)
    {
        this.textoOperacionLog = textoOperacionLog;
    }

    // These String fields hold only what a caller assigns; nothing here links textoTipoHueco to
    // tipoHueco or textoTipoHuecoNew to tipoHueconew, so changing a numeric value leaves its text
    // unchanged until it is set again.
    public String getTextoTipoHueco() 
    {
        return textoTipoHueco;
    }

    public void setTextoTipoHueco(String textoTipoHueco) 
    {
        this.textoTipoHueco = textoTipoHueco;
    }

    public String getTextoTipoHuecoNew()
    {
        return textoTipoHuecoNew;
    }

    public void setTextoTipoHuecoNew(String textoTipoHuecoNew) 
    {
        this.textoTipoHuecoNew = textoTipoHuecoNew;
    }

    public String getTextoEstadoHueco() 
    {
        return textoEstadoHueco;
    }

    public void setTextoEstadoHueco(String textoEstadoHueco) 
    {
        this.textoEstadoHueco = textoEstadoHueco;
    }

    public String getTextoEstadoHuecoNew()
    {
        return textoEstadoHuecoNew;
    }

    public void setTextoEstadoHuecoNew(String textoEstadoHuecoNew) 
    {
        this.textoEstadoHuecoNew = textoEstadoHuecoNew;
    }

    public String getTextoTipologia()
    {
        return textoTipologia;
    }

    public void setTextoTipologia(String textoTipologia)
    {
        this.textoTipologia = textoTipologia;
    }

    public String getTextoTipologiaNew()
    {
        return textoTipologiaNew;
    }

    public void setTextoTipologiaNew(String textoTipologiaNew) 
    {
        this.textoTipologiaNew = textoTipologiaNew;
    }

    public String getTextoTipologiaRendimiento()
    {
        return textoTipologiaRendimiento;
    }

    public void setTextoTipologiaRendimiento(String textoTipologiaRendimiento)
    {
        this.textoTipologiaRendimiento = textoTipologiaRendimiento;
    }

    public String getTextoTipologiaRendimientoNew() 
    {
        return textoTipologiaRendimientoNew;
    }

    public void setTextoTipologiaRendimientoNew(String textoTipologiaRendimientoNew)
    {
        this.textoTipologiaRendimientoNew = textoTipologiaRendimientoNew;
    }

    public String getTextoHuecoPosicion()
    {
        return textoHuecoPosicion;
    }

    public void setTextoHuecoPosicion(String textoHuecoPosicion) 
    {
        this.textoHuecoPosicion = textoHuecoPosicion;
    }

    public String getTextoHuecoPosicionNew()
    {
        return textoHuecoPosicionNew;
    }

    public void setTextoHuecoPosicionNew(String textoHuecoPosicionNew)
    {
        this.textoHuecoPosicionNew = textoHuecoPosicionNew;
    }

    // Derived from the key alone so that it agrees with equals: key 42 gives Integer.hashCode of
    // 42, so the hash is 42, and every instance without a key hashes to 0 and shares one bucket.
    // The value moves from 0 to the key once the database assigns it, which matters for instances
    // added to a HashSet before they are persisted.
    @Override
    public int hashCode() 
    {
        int hash = 0;
        hash += (claveRegistro != null ? claveRegistro.hashCode() : 0);
        return hash;
    }

    // Two instances are equal when their keys match, whatever their other fields hold: keys 5 and
    // 5 are equal, 5 and 7 are not, 5 and null are not, and two null keys are equal because
    // neither branch of the test below fires.
    @Override
    public boolean equals(Object object) 
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoTrazabilidad)) {
            // Reached for null as well, because instanceof is false for null, and for objects of
            // unrelated types; subclass instances go on to the key comparison.
            return false;
        }
        HuecoTrazabilidad other = (HuecoTrazabilidad) object;
        // The first half catches this key being null while the other is set; the second compares
        // non-null keys with Integer.equals, which compares values rather than references, so two
        // distinct Integer objects holding 300 match.
        if ((this.claveRegistro == null && other.claveRegistro != null) || (this.claveRegistro != null && !this.claveRegistro.equals(other.claveRegistro))) {
            return false;
        }
        return true;
    }

    // Shows only the fully qualified class name and the key, such as HuecoTrazabilidad[
    // claveRegistro=12 ] after the package prefix, and the text null for an unsaved instance; all
    // other fields are left out.
    @Override
    public String toString() 
    {
        return "es.landezo.ittws.controllers.entities.HuecoTrazabilidad[ claveRegistro=" + claveRegistro + " ]";
    }
    
}

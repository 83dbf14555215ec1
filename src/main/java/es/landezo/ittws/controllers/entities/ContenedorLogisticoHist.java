/*
 * Maps each row of the ContenedorLogisticoHist table to a JPA entity that a persistence provider
 * loads, stores and queries, and that JAXB can marshal as an XML root element. All state is held
 * in private fields. Each field has a plain getter and setter with no logic, so the provider, the
 * XML binder and callers all read and write the same values. Lookups go through the named queries,
 * each of which filters on one attribute by equality, or through a find by primary key. Equality
 * and hashing rest only on the database-generated id, so an instance's hash changes once the
 * database assigns that id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Clase que contiene todas las propiedades de un contenedor logistico histórico.
 *
 */
@Entity
@Table(name = "ContenedorLogisticoHist")
@XmlRootElement
@NamedQueries({
    // Each finder takes one named parameter spelled like the attribute it compares and matches by
    // exact equality. For example, findByIdCentro with idCentro set to 3 returns every row whose
    // idCentro is 3, and an empty list when none match. Even findById returns a list unless the
    // caller asks for a single result, which throws when no row matches. The @Lob text attributes
    // and the two unannotated name fields have no finder. Named query names are scoped to the
    // whole persistence unit, so callers that create a query by its string name depend on these
    // exact names.
    @NamedQuery(name = "ContenedorLogisticoHist.findAll", query = "SELECT c FROM ContenedorLogisticoHist c")
    , @NamedQuery(name = "ContenedorLogisticoHist.findById", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.id = :id")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByHistUsuario", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.histUsuario = :histUsuario")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByHistFecha", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.histFecha = :histFecha")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByHistPrograma", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.histPrograma = :histPrograma")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByHistMotivo", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.histMotivo = :histMotivo")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByNumBultos", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.numBultos = :numBultos")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdContenedorLogistico", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idContenedorLogistico = :idContenedorLogistico")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaCreacion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaCreacion = :fechaCreacion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioCreacion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioCreacion = :idUsuarioCreacion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdAgenciaTransporte", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idAgenciaTransporte = :idAgenciaTransporte")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaCierre", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaCierre = :fechaCierre")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioCierre", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioCierre = :idUsuarioCierre")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdEstadoContenedorLogistico", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idEstadoContenedorLogistico = :idEstadoContenedorLogistico")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByPesoBruto", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.pesoBruto = :pesoBruto")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByTara", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.tara = :tara")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdCentro", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idCentro = :idCentro")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdAlmacen", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idAlmacen = :idAlmacen")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdCarga", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idCarga = :idCarga")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaCarga", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaCarga = :fechaCarga")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioCarga", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioCarga = :idUsuarioCarga")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByAltura", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.altura = :altura")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByAncho", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.ancho = :ancho")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByLargo", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.largo = :largo")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByVolumen", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.volumen = :volumen")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdTipoContenedorLogistico", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idTipoContenedorLogistico = :idTipoContenedorLogistico")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByKilosCobrar", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.kilosCobrar = :kilosCobrar")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdRuta", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idRuta = :idRuta")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdEnvio", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idEnvio = :idEnvio")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaEnvio", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaEnvio = :fechaEnvio")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioEnvio", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioEnvio = :idUsuarioEnvio")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdTercero", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idTercero = :idTercero")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdTerceroCentro", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idTerceroCentro = :idTerceroCentro")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByTracking", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.tracking = :tracking")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByCodigoBarras", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.codigoBarras = :codigoBarras")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByTrackingAnulado", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.trackingAnulado = :trackingAnulado")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaTrackingAnulado", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaTrackingAnulado = :fechaTrackingAnulado")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdAgenciaTransporteTracking", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idAgenciaTransporteTracking = :idAgenciaTransporteTracking")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaTracking", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaTracking = :fechaTracking")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByBultoNumero", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.bultoNumero = :bultoNumero")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioDestinatario", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioDestinatario = :envioDestinatario")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnviopersonaContacto", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.enviopersonaContacto = :enviopersonaContacto")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioDireccion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioDireccion = :envioDireccion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioPoblacion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioPoblacion = :envioPoblacion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioProvincia", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioProvincia = :envioProvincia")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioCodigoPostal", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioCodigoPostal = :envioCodigoPostal")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioTelefono", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioTelefono = :envioTelefono")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioDni", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioDni = :envioDni")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioEmail", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioEmail = :envioEmail")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioIdpais", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioIdpais = :envioIdpais")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdentificacionEnvio", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.identificacionEnvio = :identificacionEnvio")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioReembolso", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioReembolso = :envioReembolso")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByEnvioidTerceroDireccionEnvio", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.envioidTerceroDireccionEnvio = :envioidTerceroDireccionEnvio")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdCentroalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idCentroalt = :idCentroalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdAlmacenalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idAlmacenalt = :idAlmacenalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdZonaalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idZonaalt = :idZonaalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdCallealt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idCallealt = :idCallealt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdSeccionalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idSeccionalt = :idSeccionalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdNivelalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idNivelalt = :idNivelalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdHuecoalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idHuecoalt = :idHuecoalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdSubHuecoalt", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idSubHuecoalt = :idSubHuecoalt")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByNumeroBultos", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.numeroBultos = :numeroBultos")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByNumeroPalets", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.numeroPalets = :numeroPalets")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByArchivado", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.archivado = :archivado")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaModificacion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaModificacion = :fechaModificacion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioModificacion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioModificacion = :idUsuarioModificacion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByNumeroMediosPalets", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.numeroMediosPalets = :numeroMediosPalets")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByCodigoBulto", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.codigoBulto = :codigoBulto")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaImpresion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaImpresion = :fechaImpresion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioImpresion", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioImpresion = :idUsuarioImpresion")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdContenedorOrigen", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idContenedorOrigen = :idContenedorOrigen")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaContenedorOrigen", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaContenedorOrigen = :fechaContenedorOrigen")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdUsuarioOrigen", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idUsuarioOrigen = :idUsuarioOrigen")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByDivision", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.division = :division")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdTipoPalet", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idTipoPalet = :idTipoPalet")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdentificacionTransporte", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.identificacionTransporte = :identificacionTransporte")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByIdAgenciaTransporteTracking2", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.idAgenciaTransporteTracking2 = :idAgenciaTransporteTracking2")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByTracking2", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.tracking2 = :tracking2")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByCodigoBarras2", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.codigoBarras2 = :codigoBarras2")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByTrackingAnulado2", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.trackingAnulado2 = :trackingAnulado2")
    , @NamedQuery(name = "ContenedorLogisticoHist.findByFechaTrackingAnulado2", query = "SELECT c FROM ContenedorLogisticoHist c WHERE c.fechaTrackingAnulado2 = :fechaTrackingAnulado2")})
public class ContenedorLogisticoHist implements Serializable {

    // Fixed serialization version for Serializable. Changing it makes instances serialized under
    // the old value fail to deserialize with InvalidClassException.
    private static final long serialVersionUID = 1L;
    // The primary key comes from the database identity column at insert time. On a new instance it
    // stays null until the provider persists and flushes it, and equals, hashCode and toString all
    // read it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    // First of four hist_ columns marked optional=false. All four are parameters of the long
    // constructor. As String references they stay null after the no-argument constructor until a
    // setter runs.
    @Basic(optional = false)
    @Column(name = "hist_usuario")
    private String histUsuario;
    // TIMESTAMP stores the date together with the time of day. findByHistFecha compares the whole
    // value, so passing a Date set to midnight does not match a row stamped later that same day.
    @Basic(optional = false)
    @Column(name = "hist_fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date histFecha;
    @Basic(optional = false)
    @Column(name = "hist_programa")
    private String histPrograma;
    @Basic(optional = false)
    @Column(name = "hist_motivo")
    private String histMotivo;
    // Large text column. Like every @Lob attribute here it is optional and left null by all three
    // constructors. It can be filled only through its setter or by the provider on load.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // A primitive int, so an instance from the no-argument or id-only constructor holds 0 here,
    // not null, and that 0 is what gets written if no setter runs. The table also has a separate
    // numeroBultos column further down with its own finder. Nothing in this class keeps the two in
    // step.
    @Basic(optional = false)
    @Column(name = "numBultos")
    private int numBultos;
    // Another large text column. The entity stores whatever String it is given, with no parsing or
    // format check.
    @Lob
    @Column(name = "lista_sscc")
    private String listaSscc;
    // A String column, unlike the Integer primary key. Nothing in this mapping declares it unique,
    // so callers should read findByIdContenedorLogistico as a list that can hold several rows.
    @Basic(optional = false)
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Required int. It defaults to 0 until set, like the other primitive user columns below.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Integer rather than int, and not marked optional=false, so this column may be null. Its
    // getter can return null, and assigning that result to an int unboxes it and throws
    // NullPointerException. Every Integer field below behaves the same way.
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    // Nullable timestamp, independent of idUsuarioCierre. A row can carry a user here with no
    // date, or the reverse, because this class links neither value to the other.
    @Column(name = "fechaCierre")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCierre;
    @Basic(optional = false)
    @Column(name = "idUsuarioCierre")
    private int idUsuarioCierre;
    // Required int. The class assigns no meaning to its values and checks no range.
    @Basic(optional = false)
    @Column(name = "idEstadoContenedorLogistico")
    private int idEstadoContenedorLogistico;
    // BigDecimal keeps the exact decimal value as read. Precision and scale come from the database
    // column, because @Column sets neither. Although it is marked optional=false, the no-argument
    // constructor leaves it null, so the caller must set it before persisting.
    @Basic(optional = false)
    @Column(name = "pesoBruto")
    private BigDecimal pesoBruto;
    // Stored independently of pesoBruto; nothing here derives one from the other.
    @Basic(optional = false)
    @Column(name = "tara")
    private BigDecimal tara;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    // Nullable Integer, while idUsuarioCarga below is a required int. A row can therefore hold no
    // load id yet still have a user number, 0 by default.
    @Column(name = "idCarga")
    private Integer idCarga;
    @Column(name = "fechaCarga")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCarga;
    @Basic(optional = false)
    @Column(name = "idUsuarioCarga")
    private int idUsuarioCarga;
    // altura, ancho, largo and volumen are four separate BigDecimal columns. No code here computes
    // volumen from the other three, so each must be set on its own and the stored values need not
    // agree.
    @Basic(optional = false)
    @Column(name = "altura")
    private BigDecimal altura;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "idTipoContenedorLogistico")
    private int idTipoContenedorLogistico;
    // Another required BigDecimal. No code here derives it from pesoBruto, tara or the dimensions.
    @Basic(optional = false)
    @Column(name = "kilosCobrar")
    private BigDecimal kilosCobrar;
    // idRuta and idEnvio are both nullable Integer columns, so their getters can return null.
    @Column(name = "idRuta")
    private Integer idRuta;
    @Column(name = "idEnvio")
    private Integer idEnvio;
    @Column(name = "fechaEnvio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEnvio;
    @Basic(optional = false)
    @Column(name = "idUsuarioEnvio")
    private int idUsuarioEnvio;
    @Column(name = "idTercero")
    private Integer idTercero;
    @Column(name = "idTerceroCentro")
    private Integer idTerceroCentro;
    // Required String, while codigoBarras just below is nullable. The second tracking set near the
    // end reverses this, making both tracking2 and codigoBarras2 required.
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    @Column(name = "codigoBarras")
    private String codigoBarras;
    // Held as a short and required. No code here gives its values a meaning or checks a range, so
    // any short is stored as given. The nullable fechaTrackingAnulado next to it is not kept in
    // step by this class.
    @Basic(optional = false)
    @Column(name = "trackingAnulado")
    private short trackingAnulado;
    @Column(name = "fechaTrackingAnulado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado;
    @Column(name = "idAgenciaTransporteTracking")
    private Integer idAgenciaTransporteTracking;
    // Large text column kept with the rest of the row. Because @Basic sets no fetch type here, it
    // loads eagerly whenever the entity loads.
    @Lob
    @Column(name = "etiqueta_zpl")
    private String etiquetaZpl;
    @Column(name = "fechaTracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTracking;
    // Required int, separate from numBultos and numeroBultos. Each of the three is set and queried
    // on its own.
    @Basic(optional = false)
    @Column(name = "bultoNumero")
    private int bultoNumero;
    // Start of the envio_ columns. Their table names use underscores and map to camel-case fields.
    // JPQL uses the field name, not the column name, so the named queries must spell each
    // attribute exactly as declared here.
    @Basic(optional = false)
    @Column(name = "envio_destinatario")
    private String envioDestinatario;
    // The field keeps a lower-case p after envio, and its getter, setter and finder parameter use
    // that same spelling. Renaming it means changing all of them together with the named query
    // text.
    @Basic(optional = false)
    @Column(name = "envio_personaContacto")
    private String enviopersonaContacto;
    @Basic(optional = false)
    @Column(name = "envio_direccion")
    private String envioDireccion;
    @Basic(optional = false)
    @Column(name = "envio_poblacion")
    private String envioPoblacion;
    @Basic(optional = false)
    @Column(name = "envio_provincia")
    private String envioProvincia;
    @Basic(optional = false)
    @Column(name = "envio_codigo_postal")
    private String envioCodigoPostal;
    @Basic(optional = false)
    @Column(name = "envio_telefono")
    private String envioTelefono;
    // Optional large text column among otherwise required envio_ strings. It is not part of the
    // long constructor.
    @Lob
    @Column(name = "envio_observaciones")
    private String envioObservaciones;
    @Basic(optional = false)
    @Column(name = "envio_dni")
    private String envioDni;
    @Basic(optional = false)
    @Column(name = "envio_email")
    private String envioEmail;
    // The one nullable String in the envio_ group, so it is not a parameter of the long
    // constructor.
    @Column(name = "envio_idpais")
    private String envioIdpais;
    @Basic(optional = false)
    @Column(name = "identificacionEnvio")
    private String identificacionEnvio;
    // Required BigDecimal. Like pesoBruto, the no-argument constructor leaves it null, and @Column
    // gives it no precision or scale.
    @Basic(optional = false)
    @Column(name = "envio_reembolso")
    private BigDecimal envioReembolso;
    // Maps the column envio_idTerceroDireccionEnvio. The field drops the underscore and keeps a
    // lower-case i, and the finder follows that spelling.
    @Column(name = "envio_idTerceroDireccionEnvio")
    private Integer envioidTerceroDireccionEnvio;
    // First of eight _alt columns whose fields drop the underscore from the column name. The first
    // six are required ints. The last two, idHuecoalt and idSubHuecoalt, are required Strings.
    @Basic(optional = false)
    @Column(name = "idCentro_alt")
    private int idCentroalt;
    @Basic(optional = false)
    @Column(name = "idAlmacen_alt")
    private int idAlmacenalt;
    @Basic(optional = false)
    @Column(name = "idZona_alt")
    private int idZonaalt;
    @Basic(optional = false)
    @Column(name = "idCalle_alt")
    private int idCallealt;
    @Basic(optional = false)
    @Column(name = "idSeccion_alt")
    private int idSeccionalt;
    @Basic(optional = false)
    @Column(name = "idNivel_alt")
    private int idNivelalt;
    @Basic(optional = false)
    @Column(name = "idHueco_alt")
    private String idHuecoalt;
    @Basic(optional = false)
    @Column(name = "idSubHueco_alt")
    private String idSubHuecoalt;
    // numeroBultos and numeroPalets are required ints that default to 0. numeroMediosPalets
    // further down is a third count stored separately from these two.
    @Basic(optional = false)
    @Column(name = "numeroBultos")
    private int numeroBultos;
    @Basic(optional = false)
    @Column(name = "numeroPalets")
    private int numeroPalets;
    // Required short that defaults to 0. The class only stores it and never checks it or acts on
    // it.
    @Basic(optional = false)
    @Column(name = "archivado")
    private short archivado;
    // The one required timestamp besides histFecha and fechaCreacion. Since the reference starts
    // null, it must be set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Basic(optional = false)
    @Column(name = "numeroMediosPalets")
    private int numeroMediosPalets;
    @Basic(optional = false)
    @Column(name = "codigoBulto")
    private String codigoBulto;
    // Nullable timestamp, while idUsuarioImpresion below is a required int. As with the other date
    // and user pairs, the class does not keep them consistent.
    @Column(name = "fechaImpresion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpresion;
    @Basic(optional = false)
    @Column(name = "idUsuarioImpresion")
    private int idUsuarioImpresion;
    // A String key, like idContenedorLogistico. It sits with a nullable date and a required int
    // user, each set on its own.
    @Basic(optional = false)
    @Column(name = "idContenedorOrigen")
    private String idContenedorOrigen;
    @Column(name = "fechaContenedorOrigen")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaContenedorOrigen;
    @Basic(optional = false)
    @Column(name = "idUsuarioOrigen")
    private int idUsuarioOrigen;
    // Required short. Its setter accepts only a short, so an int value needs an explicit cast.
    @Basic(optional = false)
    @Column(name = "division")
    private short division;
    @Column(name = "idTipoPalet")
    private Integer idTipoPalet;
    // Required String, like identificacionEnvio above. Both are constructor parameters and each
    // has its own finder.
    @Basic(optional = false)
    @Column(name = "identificacionTransporte")
    private String identificacionTransporte;
    // Second tracking set, suffixed 2, that parallels the first: agency, tracking, barcode, label,
    // flag and annulment date. Its nullability differs from the first set, and nothing here copies
    // values between the two.
    @Column(name = "idAgenciaTransporteTracking2")
    private Integer idAgenciaTransporteTracking2;
    @Basic(optional = false)
    @Column(name = "tracking2")
    private String tracking2;
    // Required here, whereas the first codigoBarras column is nullable. The long constructor
    // therefore takes codigoBarras2 but not codigoBarras.
    @Basic(optional = false)
    @Column(name = "codigoBarras2")
    private String codigoBarras2;
    @Lob
    @Column(name = "etiqueta_zpl2")
    private String etiquetaZpl2;
    // Required short paired with the nullable fechaTrackingAnulado2. They mirror trackingAnulado
    // and its date and are equally independent.
    @Basic(optional = false)
    @Column(name = "trackingAnulado2")
    private short trackingAnulado2;
    @Column(name = "fechaTrackingAnulado2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado2;
    // Has no mapping annotation. Under JPA defaults, a non-transient field of an entity is still
    // treated as persistent unless the provider is configured otherwise. No named query or
    // constructor touches it, so only its setter or the provider fills it.
    private String nombreTercero;
    // Unannotated like nombreTercero and filled the same way. Nothing in the class derives it from
    // idTerceroCentro.
    private String nombreCentroTercero;

    // JPA and JAXB both need a no-argument constructor to create instances before filling fields.
    // It leaves every reference null and every primitive at 0.
    public ContenedorLogisticoHist() {
    }

    // Builds an instance holding only the key. Because equals reads nothing else, new
    // ContenedorLogisticoHist(7) compares equal to any loaded row whose id is 7.
    public ContenedorLogisticoHist(Integer id) {
        this.id = id;
    }

    // Takes the id plus every attribute marked optional=false, in field declaration order.
    // Nullable columns, @Lob text and the two name fields are left null. Many neighbouring
    // parameters share a type, such as idCentro and idAlmacen or the six int _alt values, so a
    // swapped argument still compiles and is stored silently in the wrong column.
    public ContenedorLogisticoHist(Integer id, String histUsuario, Date histFecha, String histPrograma, String histMotivo, int numBultos, String idContenedorLogistico, Date fechaCreacion, int idUsuarioCreacion, int idUsuarioCierre, int idEstadoContenedorLogistico, BigDecimal pesoBruto, BigDecimal tara, int idCentro, int idAlmacen, int idUsuarioCarga, BigDecimal altura, BigDecimal ancho, BigDecimal largo, BigDecimal volumen, int idTipoContenedorLogistico, BigDecimal kilosCobrar, int idUsuarioEnvio, String tracking, short trackingAnulado, int bultoNumero, String envioDestinatario, String enviopersonaContacto, String envioDireccion, String envioPoblacion, String envioProvincia, String envioCodigoPostal, String envioTelefono, String envioDni, String envioEmail, String identificacionEnvio, BigDecimal envioReembolso, int idCentroalt, int idAlmacenalt, int idZonaalt, int idCallealt, int idSeccionalt, int idNivelalt, String idHuecoalt, String idSubHuecoalt, int numeroBultos, int numeroPalets, short archivado, Date fechaModificacion, int idUsuarioModificacion, int numeroMediosPalets, String codigoBulto, int idUsuarioImpresion, String idContenedorOrigen, int idUsuarioOrigen, short division, String identificacionTransporte, String tracking2, String codigoBarras2, short trackingAnulado2) {
        // Each parameter is assigned to its field one to one with no check or default, so a null
        // passed for a String, Date or BigDecimal is stored as null. Passing a null id leaves the
        // key for the database to generate.
        this.id = id;
        this.histUsuario = histUsuario;
        this.histFecha = histFecha;
        this.histPrograma = histPrograma;
        this.histMotivo = histMotivo;
        this.numBultos = numBultos;
        this.idContenedorLogistico = idContenedorLogistico;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.idUsuarioCierre = idUsuarioCierre;
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
        this.pesoBruto = pesoBruto;
        this.tara = tara;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuarioCarga = idUsuarioCarga;
        this.altura = altura;
        this.ancho = ancho;
        this.largo = largo;
        this.volumen = volumen;
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
        this.kilosCobrar = kilosCobrar;
        this.idUsuarioEnvio = idUsuarioEnvio;
        this.tracking = tracking;
        this.trackingAnulado = trackingAnulado;
        this.bultoNumero = bultoNumero;
        this.envioDestinatario = envioDestinatario;
        this.enviopersonaContacto = enviopersonaContacto;
        this.envioDireccion = envioDireccion;
        this.envioPoblacion = envioPoblacion;
        this.envioProvincia = envioProvincia;
        this.envioCodigoPostal = envioCodigoPostal;
        this.envioTelefono = envioTelefono;
        this.envioDni = envioDni;
        this.envioEmail = envioEmail;
        this.identificacionEnvio = identificacionEnvio;
        this.envioReembolso = envioReembolso;
        this.idCentroalt = idCentroalt;
        this.idAlmacenalt = idAlmacenalt;
        this.idZonaalt = idZonaalt;
        this.idCallealt = idCallealt;
        this.idSeccionalt = idSeccionalt;
        this.idNivelalt = idNivelalt;
        this.idHuecoalt = idHuecoalt;
        this.idSubHuecoalt = idSubHuecoalt;
        this.numeroBultos = numeroBultos;
        this.numeroPalets = numeroPalets;
        this.archivado = archivado;
        this.fechaModificacion = fechaModificacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.numeroMediosPalets = numeroMediosPalets;
        this.codigoBulto = codigoBulto;
        this.idUsuarioImpresion = idUsuarioImpresion;
        this.idContenedorOrigen = idContenedorOrigen;
        this.idUsuarioOrigen = idUsuarioOrigen;
        this.division = division;
        this.identificacionTransporte = identificacionTransporte;
        this.tracking2 = tracking2;
        this.codigoBarras2 = codigoBarras2;
        this.trackingAnulado2 = trackingAnulado2;
    }

    // Returns whatever was last set, null by default. No method here fills it from idTercero.
    // Because it has a public getter and setter pair, JAXB's default access also writes it as an
    // XML element.
    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    // Like getNombreTercero, it returns only what a caller set and is never derived from
    // idTerceroCentro.
    public String getNombreCentroTercero() {
        return nombreCentroTercero;
    }

    public void setNombreCentroTercero(String nombreCentroTercero) {
        this.nombreCentroTercero = nombreCentroTercero;
    }

    // Returns null for an instance that has not yet been persisted, because the key comes from the
    // database identity column.
    public Integer getId() {
        return id;
    }

    // Changing the id changes hashCode. An instance already stored in a HashSet, or used as a
    // HashMap key, is then no longer found there, so set the id before adding the instance to such
    // collections.
    public void setId(Integer id) {
        this.id = id;
    }

    public String getHistUsuario() {
        return histUsuario;
    }

    public void setHistUsuario(String histUsuario) {
        this.histUsuario = histUsuario;
    }

    // Returns the stored Date reference itself, not a copy. A caller that calls setTime on the
    // result changes this entity's value too, and every Date getter and setter here shares the
    // same reference in this way.
    public Date getHistFecha() {
        return histFecha;
    }

    // Stores the caller's Date reference as given. Later changes the caller makes to that object
    // show up in the entity.
    public void setHistFecha(Date histFecha) {
        this.histFecha = histFecha;
    }

    public String getHistPrograma() {
        return histPrograma;
    }

    public void setHistPrograma(String histPrograma) {
        this.histPrograma = histPrograma;
    }

    public String getHistMotivo() {
        return histMotivo;
    }

    public void setHistMotivo(String histMotivo) {
        this.histMotivo = histMotivo;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    // Returns 0 for an unset count. It cannot report missing, because the field is a primitive.
    public int getNumBultos() {
        return numBultos;
    }

    public void setNumBultos(int numBultos) {
        this.numBultos = numBultos;
    }

    public String getListaSscc() {
        return listaSscc;
    }

    public void setListaSscc(String listaSscc) {
        this.listaSscc = listaSscc;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    // Can return null for a row with no agency. Unboxing the result into an int throws
    // NullPointerException in that case.
    public Integer getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(Integer idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public int getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(int idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public int getIdEstadoContenedorLogistico() {
        return idEstadoContenedorLogistico;
    }

    public void setIdEstadoContenedorLogistico(int idEstadoContenedorLogistico) {
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
    }

    // BigDecimal is immutable, so returning the stored reference lets no caller change the value
    // in place, unlike the Date getters.
    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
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

    public Integer getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(Integer idCarga) {
        this.idCarga = idCarga;
    }

    public Date getFechaCarga() {
        return fechaCarga;
    }

    public void setFechaCarga(Date fechaCarga) {
        this.fechaCarga = fechaCarga;
    }

    public int getIdUsuarioCarga() {
        return idUsuarioCarga;
    }

    public void setIdUsuarioCarga(int idUsuarioCarga) {
        this.idUsuarioCarga = idUsuarioCarga;
    }

    public BigDecimal getAltura() {
        return altura;
    }

    // Replaces only altura. volumen keeps its previous value until setVolumen is called.
    public void setAltura(BigDecimal altura) {
        this.altura = altura;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public int getIdTipoContenedorLogistico() {
        return idTipoContenedorLogistico;
    }

    public void setIdTipoContenedorLogistico(int idTipoContenedorLogistico) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
    }

    public BigDecimal getKilosCobrar() {
        return kilosCobrar;
    }

    public void setKilosCobrar(BigDecimal kilosCobrar) {
        this.kilosCobrar = kilosCobrar;
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public Integer getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(Integer idEnvio) {
        this.idEnvio = idEnvio;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public int getIdUsuarioEnvio() {
        return idUsuarioEnvio;
    }

    public void setIdUsuarioEnvio(int idUsuarioEnvio) {
        this.idUsuarioEnvio = idUsuarioEnvio;
    }

    public Integer getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Integer idTercero) {
        this.idTercero = idTercero;
    }

    public Integer getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(Integer idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    // Returns the first tracking string. getTracking2 near the end reads the separate second
    // column.
    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    // Takes a short. A call such as setTrackingAnulado(1) does not compile, because method
    // arguments are not narrowed from int, so write setTrackingAnulado((short) 1).
    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public Date getFechaTrackingAnulado() {
        return fechaTrackingAnulado;
    }

    public void setFechaTrackingAnulado(Date fechaTrackingAnulado) {
        this.fechaTrackingAnulado = fechaTrackingAnulado;
    }

    public Integer getIdAgenciaTransporteTracking() {
        return idAgenciaTransporteTracking;
    }

    public void setIdAgenciaTransporteTracking(Integer idAgenciaTransporteTracking) {
        this.idAgenciaTransporteTracking = idAgenciaTransporteTracking;
    }

    // Returns the whole large text value, loaded with the row.
    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public Date getFechaTracking() {
        return fechaTracking;
    }

    public void setFechaTracking(Date fechaTracking) {
        this.fechaTracking = fechaTracking;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    // The accessors keep the field's lower-case p, so property-based tools such as JAXB derive the
    // name enviopersonaContacto from them.
    public String getEnviopersonaContacto() {
        return enviopersonaContacto;
    }

    public void setEnviopersonaContacto(String enviopersonaContacto) {
        this.enviopersonaContacto = enviopersonaContacto;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public String getEnvioPoblacion() {
        return envioPoblacion;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public String getEnvioProvincia() {
        return envioProvincia;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public String getEnvioCodigoPostal() {
        return envioCodigoPostal;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public String getEnvioTelefono() {
        return envioTelefono;
    }

    public void setEnvioTelefono(String envioTelefono) {
        this.envioTelefono = envioTelefono;
    }

    public String getEnvioObservaciones() {
        return envioObservaciones;
    }

    public void setEnvioObservaciones(String envioObservaciones) {
        this.envioObservaciones = envioObservaciones;
    }

    public String getEnvioDni() {
        return envioDni;
    }

    public void setEnvioDni(String envioDni) {
        this.envioDni = envioDni;
    }

    public String getEnvioEmail() {
        return envioEmail;
    }

    public void setEnvioEmail(String envioEmail) {
        this.envioEmail = envioEmail;
    }

    // Can return null, as the only nullable String in the envio_ group.
    public String getEnvioIdpais() {
        return envioIdpais;
    }

    public void setEnvioIdpais(String envioIdpais) {
        this.envioIdpais = envioIdpais;
    }

    public String getIdentificacionEnvio() {
        return identificacionEnvio;
    }

    public void setIdentificacionEnvio(String identificacionEnvio) {
        this.identificacionEnvio = identificacionEnvio;
    }

    // Returns the stored BigDecimal, which stays null after the no-argument constructor until a
    // value is set.
    public BigDecimal getEnvioReembolso() {
        return envioReembolso;
    }

    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public Integer getEnvioidTerceroDireccionEnvio() {
        return envioidTerceroDireccionEnvio;
    }

    public void setEnvioidTerceroDireccionEnvio(Integer envioidTerceroDireccionEnvio) {
        this.envioidTerceroDireccionEnvio = envioidTerceroDireccionEnvio;
    }

    // Returns one of the six int _alt values, 0 until set.
    public int getIdCentroalt() {
        return idCentroalt;
    }

    public void setIdCentroalt(int idCentroalt) {
        this.idCentroalt = idCentroalt;
    }

    public int getIdAlmacenalt() {
        return idAlmacenalt;
    }

    public void setIdAlmacenalt(int idAlmacenalt) {
        this.idAlmacenalt = idAlmacenalt;
    }

    public int getIdZonaalt() {
        return idZonaalt;
    }

    public void setIdZonaalt(int idZonaalt) {
        this.idZonaalt = idZonaalt;
    }

    public int getIdCallealt() {
        return idCallealt;
    }

    public void setIdCallealt(int idCallealt) {
        this.idCallealt = idCallealt;
    }

    public int getIdSeccionalt() {
        return idSeccionalt;
    }

    public void setIdSeccionalt(int idSeccionalt) {
        this.idSeccionalt = idSeccionalt;
    }

    public int getIdNivelalt() {
        return idNivelalt;
    }

    public void setIdNivelalt(int idNivelalt) {
        this.idNivelalt = idNivelalt;
    }

    // idHuecoalt and idSubHuecoalt are Strings, unlike the int _alt values before them, so their
    // finders take String parameters.
    public String getIdHuecoalt() {
        return idHuecoalt;
    }

    public void setIdHuecoalt(String idHuecoalt) {
        this.idHuecoalt = idHuecoalt;
    }

    public String getIdSubHuecoalt() {
        return idSubHuecoalt;
    }

    public void setIdSubHuecoalt(String idSubHuecoalt) {
        this.idSubHuecoalt = idSubHuecoalt;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    // Returns the required short. Like the other short flags, its setter needs an explicit cast
    // from int.
    public short getArchivado() {
        return archivado;
    }

    public void setArchivado(short archivado) {
        this.archivado = archivado;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public int getNumeroMediosPalets() {
        return numeroMediosPalets;
    }

    public void setNumeroMediosPalets(int numeroMediosPalets) {
        this.numeroMediosPalets = numeroMediosPalets;
    }

    public String getCodigoBulto() {
        return codigoBulto;
    }

    public void setCodigoBulto(String codigoBulto) {
        this.codigoBulto = codigoBulto;
    }

    public Date getFechaImpresion() {
        return fechaImpresion;
    }

    public void setFechaImpresion(Date fechaImpresion) {
        this.fechaImpresion = fechaImpresion;
    }

    public int getIdUsuarioImpresion() {
        return idUsuarioImpresion;
    }

    public void setIdUsuarioImpresion(int idUsuarioImpresion) {
        this.idUsuarioImpresion = idUsuarioImpresion;
    }

    public String getIdContenedorOrigen() {
        return idContenedorOrigen;
    }

    public void setIdContenedorOrigen(String idContenedorOrigen) {
        this.idContenedorOrigen = idContenedorOrigen;
    }

    public Date getFechaContenedorOrigen() {
        return fechaContenedorOrigen;
    }

    public void setFechaContenedorOrigen(Date fechaContenedorOrigen) {
        this.fechaContenedorOrigen = fechaContenedorOrigen;
    }

    public int getIdUsuarioOrigen() {
        return idUsuarioOrigen;
    }

    public void setIdUsuarioOrigen(int idUsuarioOrigen) {
        this.idUsuarioOrigen = idUsuarioOrigen;
    }

    // Returns the stored short unchanged. No range or meaning is enforced here.
    public short getDivision() {
        return division;
    }

    public void setDivision(short division) {
        this.division = division;
    }

    // Nullable Integer, so it can return null for rows without a value.
    public Integer getIdTipoPalet() {
        return idTipoPalet;
    }

    public void setIdTipoPalet(Integer idTipoPalet) {
        this.idTipoPalet = idTipoPalet;
    }

    public String getIdentificacionTransporte() {
        return identificacionTransporte;
    }

    public void setIdentificacionTransporte(String identificacionTransporte) {
        this.identificacionTransporte = identificacionTransporte;
    }

    // Reads the agency of the second tracking set. It is independent of
    // getIdAgenciaTransporteTracking.
    public Integer getIdAgenciaTransporteTracking2() {
        return idAgenciaTransporteTracking2;
    }

    public void setIdAgenciaTransporteTracking2(Integer idAgenciaTransporteTracking2) {
        this.idAgenciaTransporteTracking2 = idAgenciaTransporteTracking2;
    }

    public String getTracking2() {
        return tracking2;
    }

    public void setTracking2(String tracking2) {
        this.tracking2 = tracking2;
    }

    // Returns the required second barcode. Its first-set counterpart, getCodigoBarras, may return
    // null.
    public String getCodigoBarras2() {
        return codigoBarras2;
    }

    public void setCodigoBarras2(String codigoBarras2) {
        this.codigoBarras2 = codigoBarras2;
    }

    public String getEtiquetaZpl2() {
        return etiquetaZpl2;
    }

    public void setEtiquetaZpl2(String etiquetaZpl2) {
        this.etiquetaZpl2 = etiquetaZpl2;
    }

    // Returns the second-set short flag, stored apart from trackingAnulado.
    public short getTrackingAnulado2() {
        return trackingAnulado2;
    }

    public void setTrackingAnulado2(short trackingAnulado2) {
        this.trackingAnulado2 = trackingAnulado2;
    }

    public Date getFechaTrackingAnulado2() {
        return fechaTrackingAnulado2;
    }

    public void setFechaTrackingAnulado2(Date fechaTrackingAnulado2) {
        this.fechaTrackingAnulado2 = fechaTrackingAnulado2;
    }

    // Starts at 0 and adds the id's hash, which for an Integer is its own value: id 42 yields 42,
    // and a null id yields 0. Every unsaved instance therefore shares hash 0, and the hash changes
    // once the database assigns an id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContenedorLogisticoHist)) {
            // instanceof is false for null and for unrelated types, so equals(null) returns false
            // here before any cast.
            return false;
        }
        ContenedorLogisticoHist other = (ContenedorLogisticoHist) object;
        // Rejects two cases. The first is this id being null while the other id is set. The second
        // is this id being set but not equal to the other. Traced: 5 against 5 passes, null
        // against 7 fails, and 5 against null fails because Integer.equals(null) is false.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        // Reached when both ids are equal, or when both are null, so two unsaved instances compare
        // equal whatever their other fields hold.
        return true;
    }

    // Includes only the id. For id 12 it prints the fully qualified class name followed by [ id=12
    // ], and an unsaved instance shows id=null.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ContenedorLogisticoHist[ id=" + id + " ]";
    }

}

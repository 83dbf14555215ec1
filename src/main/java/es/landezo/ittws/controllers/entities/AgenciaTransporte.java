/*
 * Maps one row of the AgenciaTransporte table to a JPA entity. The row holds a transport agency's
 * flags, its contact and grupaje address columns, its mensajeria account settings, its numbering
 * counters and its links to many other entities. JPA reads and writes the annotated fields
 * directly, because @Id sits on a field; callers use getter and setter pairs that only read or
 * assign the field. The @ManyToOne references and the empresaRemitenteList join table are owning
 * sides, so their values decide the stored keys, while the mappedBy collections only mirror keys
 * held by other entities. equals and hashCode depend only on the generated idAgenciaTransporte, so
 * an instance's hash changes once the database assigns that key.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.AgenciaDireccionEnvioCustom;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "AgenciaTransporte")
@NamedQueries({
    // The findAll query has no WHERE clause, so it returns every agency, including rows whose baja
    // flag is true. Callers that want a subset have to filter the result or write another query.
    @NamedQuery(name = "AgenciaTransporte.findAll", query = "SELECT a FROM AgenciaTransporte a")})

public class AgenciaTransporte implements Serializable
{
    // Each flag below is a primitive boolean, so it can never hold null. A new instance reaches
    // its insert with false for any flag nobody set, and optional = false matches that.
    @Basic(optional = false)
    @Column(name = "impresoraTransporte")
    private boolean impresoraTransporte;
    @Basic(optional = false)
    @Column(name = "controlPaqueteria")
    private boolean controlPaqueteria;
    @Basic(optional = false)
    @Column(name = "cuentaExterna")
    private boolean cuentaExterna;
    @Basic(optional = false)
    @Column(name = "verificacionNoCambiar")
    private boolean verificacionNoCambiar;
    @Basic(optional = false)
    @Column(name = "sinControlEnvio")
    private boolean sinControlEnvio;
    @Basic(optional = false)
    @Column(name = "verificarEnvio")
    private boolean verificarEnvio;
    @Basic(optional = false)
    @Column(name = "separarPedido")
    private boolean separarPedido;
    @Basic(optional = false)
    @Column(name = "zpl_logo")
    private boolean zplLogo;
    
    // Owning side of the many-to-many with EmpresaRemitente. Adding or removing entries in this
    // list on a managed instance changes rows in the AgenciaTransporteEmpresaRemitente join table,
    // which pairs idAgenciaTransporte with idEmpresaRemitente. The idEmpresaRemitente Integer
    // column further down is a separate plain column, and no code here keeps it in step with this
    // list.
    @JoinTable(name = "AgenciaTransporteEmpresaRemitente", joinColumns =
{
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
}, inverseJoinColumns =
{
    @JoinColumn(name = "idEmpresaRemitente", referencedColumnName = "idEmpresaRemitente")
})
    @ManyToMany
    private List<EmpresaRemitente> empresaRemitenteList;
    
    // CascadeType.ALL carries persist, merge, remove, refresh and detach from the agency to each
    // element here, so removing the agency removes these rows too. The foreign key lives in each
    // child's agenciaTransporte field, so that field must point back at this agency. No
    // orphanRemoval is declared, so taking an element out of the list does not delete it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporte")
    private List<AgenciaTransporteServicioContratado> agenciaTransporteServicioContratadoList;
    @Basic(optional = false)
    @Column(name = "saltarVerificacionTracking")
    private boolean saltarVerificacionTracking;
    // Plain nullable Integer column rather than a relationship. It stores a raw key with no entity
    // loaded behind it and reads back as null when the column is empty.
    @Column(name = "idAgenciaTransporteServicio")
    private Integer idAgenciaTransporteServicio;
    // Inverse side: membership is decided by each TerceroExternoDeposito's idAgenciaTransporte
    // field. There is no cascade, so those rows are saved and removed through their own entity.
    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<TerceroExternoDeposito> terceroExternoDepositoList;
    
    @Basic(optional = false)
    @Column(name = "agenciaElegible")
    private boolean agenciaElegible;
    @Basic(optional = false)
    @Column(name = "recogidaCliente")
    private boolean recogidaCliente;
    @Basic(optional = false)
    @Column(name = "internacional")
    private boolean internacional;
    @Column(name = "horasServicio")
    private Integer horasServicio;
    @Basic(optional = false)
    @Column(name = "grupaje_primera_milla")
    private boolean grupajePrimeraMilla;
    // Cascaded like agenciaTransporteServicioContratadoList, but the back reference is the child's
    // idAgenciaTransporte field. Elements whose field doesn't point here are stored without the
    // link.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgenciaTransporte")
    private Collection<AgenciaTransportePermitidaTercero> agenciaTransportePermitidaTerceroCollection;
    @Basic(optional = false)
    @Column(name = "mensajeria")
    private boolean mensajeria;
    @Basic(optional = false)
    @Column(name = "mensajeria_local")
    private boolean mensajeriaLocal;
    // The baja flag and the FechaBaja timestamp further down are separate columns. No method in
    // this class sets one when the other changes.
    @Basic(optional = false)
    @Column(name = "Baja")
    private boolean baja;
    @Basic(optional = false)
    @Column(name = "NoVariosBultos")
    private boolean noVariosBultos;
    @Basic(optional = false)
    @Column(name = "recogidaTienda")
    private boolean recogidaTienda;
    @Basic(optional = false)
    @Column(name = "forzarUnBulto")
    private boolean forzarUnBulto;
    @Basic(optional = false)
    @Column(name = "generaExcel")
    private boolean generaExcel;
    @Basic(optional = false)
    @Column(name = "bajaEnCentro")
    private boolean bajaEnCentro;
    @Basic(optional = false)
    @Column(name = "agruparEnvio")
    private boolean agruparEnvio;
    @Basic(optional = false)
    @Column(name = "envio_matricula_obligatoria")
    private boolean envioMatriculaObligatoria;
    @Basic(optional = false)
    @Column(name = "envio_no_crear_matriculas")
    private boolean envioNoCrearMatriculas;

    // Optional link to a Pais through inter_idPais. A second, independent Pais link uses
    // grupaje_idpais, so the two can name different countries. Like every @ManyToOne here without
    // an explicit fetch, it is loaded eagerly by JPA default.
    @JoinColumn(name = "inter_idPais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais interidPais;

    // Inverse of Centro.idAgenciaRecogidaTienda: it lists the Centro rows that point at this
    // agency through that field, which is unrelated to the idCentro reference below.
    @OneToMany(mappedBy = "idAgenciaRecogidaTienda")
    private Collection<Centro> centroCollection;
    // Cascaded collection of invoices keyed by each AgenciaTransporteFactura's
    // idAgenciaTransporte. Persisting or removing the agency does the same to them, but detaching
    // one from the collection alone deletes nothing.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgenciaTransporte")
    private Collection<AgenciaTransporteFactura> agenciaTransporteFacturaCollection;
    // Nothing in this class rejects null for these required strings. @Basic(optional = false) is
    // only a hint to the persistence provider and to schema generation, so a null left in memory
    // shows up when the row is written.
    @Basic(optional = false)
    @Column(name = "email_envioDatos")
    private String emailenvioDatos;
    // idAgenciaReenvio and idAgenciaReinicio are primitive int columns that hold raw agency keys,
    // not @ManyToOne references. They read 0 rather than null when unset, and no join loads the
    // agency they name.
    @Basic(optional = false)
    @Column(name = "idAgenciaReenvio")
    private int idAgenciaReenvio;
    // Java short, so values are limited to -32768..32767. The long constructor also takes a short,
    // so callers holding an int variable need an explicit cast.
    @Basic(optional = false)
    @Column(name = "etiqueta_copias")
    private short etiquetaCopias;
    // The grupaje_ string columns form a second address block in this same row, together with
    // grupajeIdpais and the @Lob grupajeObservaciones. No constructor takes any of them, so they
    // are filled only through their setters.
    @Basic(optional = false)
    @Column(name = "grupaje_destinatario")
    private String grupajeDestinatario;
    @Basic(optional = false)
    @Column(name = "grupaje_personaContacto")
    private String grupajepersonaContacto;
    @Basic(optional = false)
    @Column(name = "grupaje_direccion")
    private String grupajeDireccion;
    @Basic(optional = false)
    @Column(name = "grupaje_poblacion")
    private String grupajePoblacion;
    @Basic(optional = false)
    @Column(name = "grupaje_provincia")
    private String grupajeProvincia;
    @Basic(optional = false)
    @Column(name = "grupaje_codigo_postal")
    private String grupajeCodigoPostal;
    @Basic(optional = false)
    @Column(name = "grupaje_telefono")
    private String grupajeTelefono;
    @Basic(optional = false)
    @Column(name = "grupaje_dni")
    private String grupajeDni;
    @Basic(optional = false)
    @Column(name = "grupaje_email")
    private String grupajeEmail;
    // @Lob maps the text as a large object rather than a length-bounded string column, so long
    // observations are not cut to a VARCHAR size.
    @Lob
    @Column(name = "grupaje_observaciones")
    private String grupajeObservaciones;
    // Inverse half of a self-reference: it lists the agencies whose idAgenciaGrupaje points at
    // this one. To attach an agency, set its idAgenciaGrupaje; adding it only to this collection
    // writes nothing.
    @OneToMany(mappedBy = "idAgenciaGrupaje")
    private Collection<AgenciaTransporte> agenciaTransporteCollection;
    // Owning @ManyToOne of the self-reference, stored in the idAgenciaGrupaje column and joined
    // back to this same table's key.
    @JoinColumn(name = "idAgenciaGrupaje", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaGrupaje;
    @JoinColumn(name = "grupaje_idpais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais grupajeIdpais;
    // Entity reference to MensajeriaServicio. The String field mensajeriaServicio further down is
    // a separate column and is not derived from this link.
    @JoinColumn(name = "idMensajeriaServicio", referencedColumnName = "idMensajeriaServicio")
    @ManyToOne
    private MensajeriaServicio idMensajeriaServicio;
    // The three ftp_estados columns have no optional = false, unlike mensajeria_url_ftp, so they
    // may be null and callers must check before using them.
    @Column(name = "ftp_estados_url")
    private String ftpEstadosUrl;
    @Column(name = "ftp_estados_usuario")
    private String ftpEstadosUsuario;
    @Column(name = "ftp_estados_password")
    private String ftpEstadosPassword;
    // Real @ManyToOne to Centro, loaded eagerly by JPA default, unlike the raw int keys such as
    // idAgenciaReenvio, which load nothing.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
    @ManyToOne
    private Centro idCentro;
    @Basic(optional = false)
    @Column(name = "idAgenciaReinicio")
    private int idAgenciaReinicio;
    @Basic(optional = false)
    @Column(name = "primorRemitenteTienda")
    private int primorRemitenteTienda;

    @Basic(optional = false)
    @Column(name = "identificacionBulto")
    private String identificacionBulto;

    // BultoInicial, BultoFinal and BultoContador are independent int columns. No method here
    // checks that the counter stays between the start and end values, and the setters accept any
    // int, including negatives.
    @Basic(optional = false)
    @Column(name = "BultoInicial")
    private int bultoInicial;

    @Basic(optional = false)
    @Column(name = "BultoFinal")
    private int bultoFinal;

    @Basic(optional = false)
    @Column(name = "BultoContador")
    private int bultoContador;
    
    @Basic(optional = false)
    @Column(name = "mensajeria_usuario_agencia")
    private String mensajeriaUsuarioAgencia;
    
    // Fixed at 1L, so Java serialization treats every compiled form of this class as compatible
    // until the number is changed.
    private static final long serialVersionUID = 1L;
    // IDENTITY generation means the database fills this key on insert. A new instance therefore
    // holds null here until the persist is flushed, and its hashCode is 0 until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "identificacion")
    private String identificacion;
    @Basic(optional = false)
    @Column(name = "razon_social")
    private String razonSocial;
    @Basic(optional = false)
    @Column(name = "codigo_proveedor")
    private String codigoProveedor;
    // The mensajeria_ strings keep a courier account's settings in this row. Their accessors
    // follow the declared field spelling exactly (for example getMensajeriaidentificacionCliente),
    // so reflection or expression-language access must use the same property names.
    @Basic(optional = false)
    @Column(name = "mensajeria_usuario")
    private String mensajeriaUsuario;
    @Basic(optional = false)
    @Column(name = "mensajeria_password")
    private String mensajeriaPassword;
    @Basic(optional = false)
    @Column(name = "mensajeria_identificacionCliente")
    private String mensajeriaidentificacionCliente;
    // The only mensajeria_ column here declared without optional = false, so a null in it is
    // allowed by the mapping.
    @Column(name = "mensajeria_numeroCuenta")
    private String mensajerianumeroCuenta;
    @Basic(optional = false)
    @Column(name = "mensajeria_codigoAgencia")
    private String mensajeriacodigoAgencia;
    @Basic(optional = false)
    @Column(name = "mensajeria_tipoServicio")
    private String mensajeriatipoServicio;
    @Basic(optional = false)
    @Column(name = "mensajeria_servicio")
    private String mensajeriaServicio;
    @Basic(optional = false)
    @Column(name = "mensajeria_tipoServicioRetorno")
    private String mensajeriatipoServicioRetorno;

    @Basic(optional = false)
    @Column(name = "mensajeria_tipoServicioPeligroso")
    private String mensajeriatipoServicioPeligroso;
    // The plain address and contact columns are separate from the grupaje_ block. Unlike that
    // block, each of them is assigned by the long constructor.
    @Basic(optional = false)
    @Column(name = "direccion")
    private String direccion;
    @Basic(optional = false)
    @Column(name = "poblacion")
    private String poblacion;
    @Basic(optional = false)
    @Column(name = "provincia")
    private String provincia;
    @Basic(optional = false)
    @Column(name = "codigo_postal")
    private String codigoPostal;
    @Basic(optional = false)
    @Column(name = "dni_cif")
    private String dniCif;
    @Basic(optional = false)
    @Column(name = "telefono")
    private String telefono;
    @Basic(optional = false)
    @Column(name = "email")
    private String email;

    // Sender Tercero, joined through idTerceroRemitente to Tercero.idTercero. It is unrelated to
    // terceroList, which mirrors Tercero.idAgenciaTransporte.
    @JoinColumn(name = "idTerceroRemitente", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTerceroRemitente;

    // mensajeria_inicio, mensajeria_fin and mensajeria_ultimo are plain ints set together by the
    // long constructor. Nothing here keeps mensajeriaUltimo within the inicio..fin span or
    // advances it.
    @Basic(optional = false)
    @Column(name = "mensajeria_inicio")
    private int mensajeriaInicio;
    @Basic(optional = false)
    @Column(name = "mensajeria_fin")
    private int mensajeriaFin;
    @Basic(optional = false)
    @Column(name = "mensajeria_ultimo")
    private int mensajeriaUltimo;
    @Basic(optional = false)
    @Column(name = "mensajeria_url_ftp")
    private String mensajeriaUrlFtp;
    @Column(name = "idEmpresaRemitente")
    private Integer idEmpresaRemitente;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "mensajeria_CodEstacionOrigen")
    private String mensajeriaCodEstacionOrigen;
    @Basic(optional = false)
    @Column(name = "mensajeria_CodIndentificacion")
    private String mensajeriaCodIndentificacion;
    // TIMESTAMP keeps both date and time. The java.util.Date is mutable and getFechaBaja returns
    // this same object, so changing it in place alters the entity's state.
    @Column(name = "FechaBaja")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fechaBaja;
    @Basic(optional = false)
    @Column(name = "mensajeria_codigoRemitente")
    private String mensajeriacodigoRemitente;
    @Basic(optional = false)
    @Column(name = "contenidoEnvio")
    private String contenidoEnvio;
    // BigDecimal keeps the stored decimal exact. The mapping declares no precision or scale.
    @Basic(optional = false)
    @Column(name = "porcentajePaquetes")
    private BigDecimal porcentajePaquetes;
    @Basic(optional = false)
    @Column(name = "url_seguimiento")
    private String urlSeguimiento;
    
    // Inverse sides of the many-to-many links owned by the agenciaTransporteList fields of
    // Conductor, CentroAlmacen, Vehiculo and Cola. Editing these lists changes no join-table row;
    // the owning entity's list must change instead.
    @ManyToMany(mappedBy = "agenciaTransporteList")
    private List<Conductor> conductorList;
    @ManyToMany(mappedBy = "agenciaTransporteList")
    private List<CentroAlmacen> centroAlmacenList;
    @ManyToMany(mappedBy = "agenciaTransporteList")
    private List<Vehiculo> vehiculoList;
    
    @ManyToMany(mappedBy = "agenciaTransporteList")
    private List<Cola> colaList;
    // TerceroCentro and PedidoSalida hold the key in their idAgenciaTransporte field. These
    // collections are read-only mirrors with no cascade and, by JPA default for @OneToMany, lazy
    // loading.
    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<TerceroCentro> terceroCentroList;
    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<PedidoSalida> pedidoSalidaList;
    // Cascaded children whose back reference is their agenciaTransporte field. The same persist
    // and remove rules apply as for agenciaTransporteServicioContratadoList.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporte")
    private List<AgenciaTransporteMensajeria> agenciaTransporteMensajeriaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "agenciaTransporte")
    private List<AgenciaTransporteTercero> agenciaTransporteTerceroList;

    // ContenedorLogistico points at agencies through two different fields. This list mirrors
    // idAgenciaTransporte, while contenedorLogisticoList1 mirrors idAgenciaTransporteTracking, so
    // one container can appear in both lists, each held by a different agency.
    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<ContenedorLogistico> contenedorLogisticoList;
    @OneToMany(mappedBy = "idAgenciaTransporteTracking")
    private List<ContenedorLogistico> contenedorLogisticoList1;

    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<MuellePlanificacion> muellePlanificacionList;
    // optional = false declares the link to TipoAgenciaTransporte mandatory. No constructor here
    // sets it, so callers assign it through setIdTipoAgenciaTransporte before the agency is
    // written.
    @JoinColumn(name = "idTipoAgenciaTransporte", referencedColumnName = "idTipoAgenciaTransporte")
    @ManyToOne(optional = false)
    private TipoAgenciaTransporte idTipoAgenciaTransporte;

    // Cascaded zone rows keyed by their idAgenciaTransporte field. Removing the agency removes
    // them as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgenciaTransporte")
    private List<AgenciaTransporteZonasReparto> agenciaTransporteZonasRepartoList;

    @OneToMany(mappedBy = "idAgenciaTransporte")
    private List<Tercero> terceroList;

    // These two fields carry no mapping annotation and, unlike listaAgenciasDireccionEnvio, no
    // @Transient. Under JPA field-access defaults they are therefore treated as persistent basic
    // attributes with columns named after the field.
    private String nombreTiendaPrimor;
    private boolean agenciaIntermedia;

    // Returns the same field as getMensajeriaLocal further down, so both accessor names read one
    // value.
    public boolean isMensajeriaLocal()
    {
        return mensajeriaLocal;
    }
    
    // Marked @Transient, so it is not persisted. It holds AgenciaDireccionEnvioCustom
    // objects, not entities.
    @Transient
    private List<AgenciaDireccionEnvioCustom> listaAgenciasDireccionEnvio;

    // JPA requires this no-argument constructor; the provider creates the instance this way before
    // filling its fields from the row.
    public AgenciaTransporte()
    {
    }

    // Sets only the key. Every other field keeps its Java default: false for booleans, 0 for ints,
    // null for strings, dates and references.
    public AgenciaTransporte(Integer idAgenciaTransporte)
    {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }
    // Copies each argument into the field of the same name. Fields absent from the list, such as
    // the grupaje block, the bulto counters, recogidaTienda and every relationship, keep Java
    // defaults. Many neighbouring parameters share a type, so swapping two String or boolean
    // arguments compiles and stores values in the wrong columns.
    public AgenciaTransporte(Integer idAgenciaTransporte, String identificacion, String razonSocial, String codigoProveedor,
			boolean mensajeria, String mensajeriaUsuario, String mensajeriaPassword, String mensajeriaidentificacionCliente,
			String mensajeriacodigoAgencia, String mensajeriatipoServicio, String mensajeriaServicio,
			String mensajeriatipoServicioRetorno, short etiquetaCopias, String mensajeriatipoServicioPeligroso,
			String direccion, String poblacion, String provincia, String codigoPostal, String dniCif, String telefono,
			String email, boolean mensajeriaLocal, int mensajeriaInicio, int mensajeriaFin, int mensajeriaUltimo,
			String mensajeriaUrlFtp, String nombre, boolean verificacionNoCambiar, boolean sinControlEnvio,
			boolean verificarEnvio, boolean separarPedido, boolean zplLogo, String mensajeriaCodEstacionOrigen,
			String mensajeriaCodIndentificacion, boolean baja, String mensajeriacodigoRemitente, boolean impresoraTransporte,
			String contenidoEnvio, boolean controlPaqueteria, BigDecimal porcentajePaquetes, String urlSeguimiento)
	{
		this.idAgenciaTransporte = idAgenciaTransporte;
		this.identificacion = identificacion;
		this.razonSocial = razonSocial;
		this.codigoProveedor = codigoProveedor;
		this.mensajeria = mensajeria;
		this.mensajeriaUsuario = mensajeriaUsuario;
		this.mensajeriaPassword = mensajeriaPassword;
		this.mensajeriaidentificacionCliente = mensajeriaidentificacionCliente;
		this.mensajeriacodigoAgencia = mensajeriacodigoAgencia;
		this.mensajeriatipoServicio = mensajeriatipoServicio;
		this.mensajeriaServicio = mensajeriaServicio;
		this.mensajeriatipoServicioRetorno = mensajeriatipoServicioRetorno;
		this.etiquetaCopias = etiquetaCopias;
		this.mensajeriatipoServicioPeligroso = mensajeriatipoServicioPeligroso;
		this.direccion = direccion;
		this.poblacion = poblacion;
		this.provincia = provincia;
		this.codigoPostal = codigoPostal;
		this.dniCif = dniCif;
		this.telefono = telefono;
		this.email = email;
		this.mensajeriaLocal = mensajeriaLocal;
		this.mensajeriaInicio = mensajeriaInicio;
		this.mensajeriaFin = mensajeriaFin;
		this.mensajeriaUltimo = mensajeriaUltimo;
		this.mensajeriaUrlFtp = mensajeriaUrlFtp;
		this.nombre = nombre;
		this.verificacionNoCambiar=verificacionNoCambiar;
		this.sinControlEnvio=sinControlEnvio;
		this.verificarEnvio=verificarEnvio;
		this.separarPedido = separarPedido;
		this.zplLogo=zplLogo;
		this.mensajeriaCodEstacionOrigen=mensajeriaCodEstacionOrigen;
		this.mensajeriaCodIndentificacion=mensajeriaCodIndentificacion;
		this.baja=baja;
		this.mensajeriacodigoRemitente=mensajeriacodigoRemitente;
		this.impresoraTransporte=impresoraTransporte;
		this.contenidoEnvio=contenidoEnvio;
		this.controlPaqueteria=controlPaqueteria;
		this.porcentajePaquetes=porcentajePaquetes;
		this.urlSeguimiento=urlSeguimiento;
	}

	public Integer getIdAgenciaTransporte()
    {
        return idAgenciaTransporte;
    }

    public boolean getAgenciaIntermedia()
    {
        return this.agenciaIntermedia;
    }

    public void setAgenciaIntermedia(boolean agenciaIntermedia)
    {
        this.agenciaIntermedia = agenciaIntermedia;
    }

    // Returns the @Transient list as it was last set, or null. Loading the entity never fills it,
    // so its content exists only while callers keep the instance. JPA's @Transient does not make
    // the field Java-transient, so it is still included when the object is serialized.
    public List<AgenciaDireccionEnvioCustom> getListaAgenciasDireccionEnvio()
    {
        return listaAgenciasDireccionEnvio;
    }

    public void setListaAgenciasDireccionEnvio(List<AgenciaDireccionEnvioCustom> listaAgenciasDireccionEnvio)
    {
        this.listaAgenciasDireccionEnvio = listaAgenciasDireccionEnvio;
    }
    
    // equals and hashCode follow this value at once. Changing it while the instance is in a
    // HashSet or is a HashMap key leaves it filed under its old hash.
    public void setIdAgenciaTransporte(Integer idAgenciaTransporte)
    {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public String getIdentificacion()
    {
        return identificacion;
    }

    public void setIdentificacion(String identificacion)
    {
        this.identificacion = identificacion;
    }

    public String getRazonSocial()
    {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial)
    {
        this.razonSocial = razonSocial;
    }

    public String getCodigoProveedor()
    {
        return codigoProveedor;
    }

    public void setCodigoProveedor(String codigoProveedor)
    {
        this.codigoProveedor = codigoProveedor;
    }

    public String getMensajeriaUsuario()
    {
        return mensajeriaUsuario;
    }

    public void setMensajeriaUsuario(String mensajeriaUsuario)
    {
        this.mensajeriaUsuario = mensajeriaUsuario;
    }

    public String getMensajeriaPassword()
    {
        return mensajeriaPassword;
    }

    public void setMensajeriaPassword(String mensajeriaPassword)
    {
        this.mensajeriaPassword = mensajeriaPassword;
    }

    public String getMensajeriaidentificacionCliente()
    {
        return mensajeriaidentificacionCliente;
    }

    public void setMensajeriaidentificacionCliente(String mensajeriaidentificacionCliente)
    {
        this.mensajeriaidentificacionCliente = mensajeriaidentificacionCliente;
    }

    public String getMensajerianumeroCuenta()
    {
        return mensajerianumeroCuenta;
    }

    public void setMensajerianumeroCuenta(String mensajerianumeroCuenta)
    {
        this.mensajerianumeroCuenta = mensajerianumeroCuenta;
    }

    public String getMensajeriacodigoAgencia()
    {
        return mensajeriacodigoAgencia;
    }

    public void setMensajeriacodigoAgencia(String mensajeriacodigoAgencia)
    {
        this.mensajeriacodigoAgencia = mensajeriacodigoAgencia;
    }

    public String getMensajeriatipoServicio()
    {
        return mensajeriatipoServicio;
    }

    public void setMensajeriatipoServicio(String mensajeriatipoServicio)
    {
        this.mensajeriatipoServicio = mensajeriatipoServicio;
    }

    public String getMensajeriaServicio()
    {
        return mensajeriaServicio;
    }

    public void setMensajeriaServicio(String mensajeriaServicio)
    {
        this.mensajeriaServicio = mensajeriaServicio;
    }

    public String getMensajeriatipoServicioRetorno()
    {
        return mensajeriatipoServicioRetorno;
    }

    public void setMensajeriatipoServicioRetorno(String mensajeriatipoServicioRetorno)
    {
        this.mensajeriatipoServicioRetorno = mensajeriatipoServicioRetorno;
    }

    public short getEtiquetaCopias()
    {
        return etiquetaCopias;
    }

    public void setEtiquetaCopias(short etiquetaCopias)
    {
        this.etiquetaCopias = etiquetaCopias;
    }

    public String getMensajeriatipoServicioPeligroso()
    {
        return mensajeriatipoServicioPeligroso;
    }

    public void setMensajeriatipoServicioPeligroso(String mensajeriatipoServicioPeligroso)
    {
        this.mensajeriatipoServicioPeligroso = mensajeriatipoServicioPeligroso;
    }

    public String getDireccion()
    {
        return direccion;
    }

    public void setDireccion(String direccion)
    {
        this.direccion = direccion;
    }

    public String getPoblacion()
    {
        return poblacion;
    }

    public void setPoblacion(String poblacion)
    {
        this.poblacion = poblacion;
    }

    public String getProvincia()
    {
        return provincia;
    }

    public void setProvincia(String provincia)
    {
        this.provincia = provincia;
    }

    public String getCodigoPostal()
    {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal)
    {
        this.codigoPostal = codigoPostal;
    }

    public String getDniCif()
    {
        return dniCif;
    }

    public void setDniCif(String dniCif)
    {
        this.dniCif = dniCif;
    }

    public String getTelefono()
    {
        return telefono;
    }

    public void setTelefono(String telefono)
    {
        this.telefono = telefono;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public boolean getMensajeriaLocal()
    {
        return mensajeriaLocal;
    }

    public void setMensajeriaLocal(boolean mensajeriaLocal)
    {
        this.mensajeriaLocal = mensajeriaLocal;
    }

    public int getMensajeriaInicio()
    {
        return mensajeriaInicio;
    }

    public void setMensajeriaInicio(int mensajeriaInicio)
    {
        this.mensajeriaInicio = mensajeriaInicio;
    }

    public int getMensajeriaFin()
    {
        return mensajeriaFin;
    }

    public void setMensajeriaFin(int mensajeriaFin)
    {
        this.mensajeriaFin = mensajeriaFin;
    }

    public int getMensajeriaUltimo()
    {
        return mensajeriaUltimo;
    }

    public void setMensajeriaUltimo(int mensajeriaUltimo)
    {
        this.mensajeriaUltimo = mensajeriaUltimo;
    }

    public String getMensajeriaUrlFtp()
    {
        return mensajeriaUrlFtp;
    }

    public void setMensajeriaUrlFtp(String mensajeriaUrlFtp)
    {
        this.mensajeriaUrlFtp = mensajeriaUrlFtp;
    }

    public Integer getIdEmpresaRemitente()
    {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(Integer idEmpresaRemitente)
    {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public String getNombre()
    {
        return nombre;
    }

    public void setNombre(String nombre)
    {
        this.nombre = nombre;
    }

    public boolean getZplLogo()
    {
        return zplLogo;
    }

    public void setZplLogo(boolean zplLogo)
    {
        this.zplLogo = zplLogo;
    }

    public String getMensajeriaCodEstacionOrigen()
    {
        return mensajeriaCodEstacionOrigen;
    }

    public void setMensajeriaCodEstacionOrigen(String mensajeriaCodEstacionOrigen)
    {
        this.mensajeriaCodEstacionOrigen = mensajeriaCodEstacionOrigen;
    }

    public String getMensajeriaCodIndentificacion()
    {
        return mensajeriaCodIndentificacion;
    }

    public void setMensajeriaCodIndentificacion(String mensajeriaCodIndentificacion)
    {
        this.mensajeriaCodIndentificacion = mensajeriaCodIndentificacion;
    }

    public Date getFechaBaja()
    {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja)
    {
        this.fechaBaja = fechaBaja;
    }

    public String getMensajeriacodigoRemitente()
    {
        return mensajeriacodigoRemitente;
    }

    public void setMensajeriacodigoRemitente(String mensajeriacodigoRemitente)
    {
        this.mensajeriacodigoRemitente = mensajeriacodigoRemitente;
    }

    public String getContenidoEnvio()
    {
        return contenidoEnvio;
    }

    public void setContenidoEnvio(String contenidoEnvio)
    {
        this.contenidoEnvio = contenidoEnvio;
    }

    public BigDecimal getPorcentajePaquetes()
    {
        return porcentajePaquetes;
    }

    public void setPorcentajePaquetes(BigDecimal porcentajePaquetes)
    {
        this.porcentajePaquetes = porcentajePaquetes;
    }

    public String getUrlSeguimiento()
    {
        return urlSeguimiento;
    }

    public void setUrlSeguimiento(String urlSeguimiento)
    {
        this.urlSeguimiento = urlSeguimiento;
    }
    // Returns the live list, not a copy. Because this is the inverse side, edits made through it
    // change only the in-memory view.
    public List<Conductor> getConductorList()
    {
        return conductorList;
    }

    public void setConductorList(List<Conductor> conductorList)
    {
        this.conductorList = conductorList;
    }

    public List<CentroAlmacen> getCentroAlmacenList()
    {
        return centroAlmacenList;
    }

    public void setCentroAlmacenList(List<CentroAlmacen> centroAlmacenList)
    {
        this.centroAlmacenList = centroAlmacenList;
    }

    public List<Vehiculo> getVehiculoList()
    {
        return vehiculoList;
    }

    public void setVehiculoList(List<Vehiculo> vehiculoList)
    {
        this.vehiculoList = vehiculoList;
    }
    
    public List<Cola> getColaList()
    {
        return colaList;
    }

    public void setColaList(List<Cola> colaList)
    {
        this.colaList = colaList;
    }

    public List<TerceroCentro> getTerceroCentroList()
    {
        return terceroCentroList;
    }

    public void setTerceroCentroList(List<TerceroCentro> terceroCentroList)
    {
        this.terceroCentroList = terceroCentroList;
    }

    public List<PedidoSalida> getPedidoSalidaList()
    {
        return pedidoSalidaList;
    }

    public void setPedidoSalidaList(List<PedidoSalida> pedidoSalidaList)
    {
        this.pedidoSalidaList = pedidoSalidaList;
    }

    public List<AgenciaTransporteMensajeria> getAgenciaTransporteMensajeriaList()
    {
        return agenciaTransporteMensajeriaList;
    }

    public void setAgenciaTransporteMensajeriaList(List<AgenciaTransporteMensajeria> agenciaTransporteMensajeriaList)
    {
        this.agenciaTransporteMensajeriaList = agenciaTransporteMensajeriaList;
    }

    public List<AgenciaTransporteTercero> getAgenciaTransporteTerceroList()
    {
        return agenciaTransporteTerceroList;
    }

    public void setAgenciaTransporteTerceroList(List<AgenciaTransporteTercero> agenciaTransporteTerceroList)
    {
        this.agenciaTransporteTerceroList = agenciaTransporteTerceroList;
    }

    public List<ContenedorLogistico> getContenedorLogisticoList()
    {
        return contenedorLogisticoList;
    }

    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList)
    {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    public List<ContenedorLogistico> getContenedorLogisticoList1()
    {
        return contenedorLogisticoList1;
    }

    public void setContenedorLogisticoList1(List<ContenedorLogistico> contenedorLogisticoList1)
    {
        this.contenedorLogisticoList1 = contenedorLogisticoList1;
    }

    public List<MuellePlanificacion> getMuellePlanificacionList()
    {
        return muellePlanificacionList;
    }

    public void setMuellePlanificacionList(List<MuellePlanificacion> muellePlanificacionList)
    {
        this.muellePlanificacionList = muellePlanificacionList;
    }

    public TipoAgenciaTransporte getIdTipoAgenciaTransporte()
    {
        return idTipoAgenciaTransporte;
    }

    public void setIdTipoAgenciaTransporte(TipoAgenciaTransporte idTipoAgenciaTransporte)
    {
        this.idTipoAgenciaTransporte = idTipoAgenciaTransporte;
    }

    public List<AgenciaTransporteZonasReparto> getAgenciaTransporteZonasRepartoList()
    {
        return agenciaTransporteZonasRepartoList;
    }

    public void setAgenciaTransporteZonasRepartoList(List<AgenciaTransporteZonasReparto> agenciaTransporteZonasRepartoList)
    {
        this.agenciaTransporteZonasRepartoList = agenciaTransporteZonasRepartoList;
    }

    public List<Tercero> getTerceroList()
    {
        return terceroList;
    }

    public void setTerceroList(List<Tercero> terceroList)
    {
        this.terceroList = terceroList;
    }

    // The hash is only the id's hash added to 0. Integer.hashCode returns the value itself, so id
    // 42 gives 42 and a null id gives 0. Since equals also looks only at the id, equal agencies
    // share a hash.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (idAgenciaTransporte != null ? idAgenciaTransporte.hashCode() : 0);
        return hash;
    }

    // instanceof rejects null and unrelated types but accepts subclass instances. Only the ids are
    // then compared: ids 7 and 7 are equal even if every other field differs, 7 and 8 are not, and
    // id 7 against a null id is unequal in either direction.
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporte))
        {
            return false;
        }
        AgenciaTransporte other = (AgenciaTransporte) object;
        if ((this.idAgenciaTransporte == null && other.idAgenciaTransporte != null) || (this.idAgenciaTransporte != null && !this.idAgenciaTransporte.equals(other.idAgenciaTransporte)))
        {
            return false;
        }
        return true;
    }

    // Prints only the class name and key, for example ...AgenciaTransporte[ idAgenciaTransporte=42
    // ]. Because it touches no relationship, logging an instance triggers no lazy loading.
    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.AgenciaTransporte[ idAgenciaTransporte=" + idAgenciaTransporte + " ]";
    }

    public int getPrimorRemitenteTienda()
    {
        return primorRemitenteTienda;
    }

    public void setPrimorRemitenteTienda(int primorRemitenteTienda)
    {
        this.primorRemitenteTienda = primorRemitenteTienda;
    }

    public String getIdentificacionBulto()
    {
        return identificacionBulto;
    }

    public void setIdentificacionBulto(String identificacionBulto)
    {
        this.identificacionBulto = identificacionBulto;
    }

    public int getBultoInicial()
    {
        return bultoInicial;
    }

    public void setBultoInicial(int bultoInicial)
    {
        this.bultoInicial = bultoInicial;
    }

    public int getBultoFinal()
    {
        return bultoFinal;
    }

    public void setBultoFinal(int bultoFinal)
    {
        this.bultoFinal = bultoFinal;
    }

    public int getBultoContador()
    {
        return bultoContador;
    }

    public void setBultoContador(int bultoContador)
    {
        this.bultoContador = bultoContador;
    }

    public String getMensajeriaUsuarioAgencia()
    {
        return mensajeriaUsuarioAgencia;
    }

    public void setMensajeriaUsuarioAgencia(String mensajeriaUsuarioAgencia)
    {
        this.mensajeriaUsuarioAgencia = mensajeriaUsuarioAgencia;
    }

    public int getIdAgenciaReinicio()
    {
        return idAgenciaReinicio;
    }

    public void setIdAgenciaReinicio(int idAgenciaReinicio)
    {
        this.idAgenciaReinicio = idAgenciaReinicio;
    }

    public String getFtpEstadosUrl()
    {
        return ftpEstadosUrl;
    }

    public void setFtpEstadosUrl(String ftpEstadosUrl)
    {
        this.ftpEstadosUrl = ftpEstadosUrl;
    }

    public String getFtpEstadosUsuario()
    {
        return ftpEstadosUsuario;
    }

    public void setFtpEstadosUsuario(String ftpEstadosUsuario)
    {
        this.ftpEstadosUsuario = ftpEstadosUsuario;
    }

    public String getFtpEstadosPassword()
    {
        return ftpEstadosPassword;
    }

    public void setFtpEstadosPassword(String ftpEstadosPassword)
    {
        this.ftpEstadosPassword = ftpEstadosPassword;
    }

    public Centro getIdCentro()
    {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro)
    {
        this.idCentro = idCentro;
    }

    public String getGrupajeDestinatario()
    {
        return grupajeDestinatario;
    }

    public void setGrupajeDestinatario(String grupajeDestinatario)
    {
        this.grupajeDestinatario = grupajeDestinatario;
    }

    public String getGrupajepersonaContacto()
    {
        return grupajepersonaContacto;
    }

    public void setGrupajepersonaContacto(String grupajepersonaContacto)
    {
        this.grupajepersonaContacto = grupajepersonaContacto;
    }

    public String getGrupajeDireccion()
    {
        return grupajeDireccion;
    }

    public void setGrupajeDireccion(String grupajeDireccion)
    {
        this.grupajeDireccion = grupajeDireccion;
    }

    public String getGrupajePoblacion()
    {
        return grupajePoblacion;
    }

    public void setGrupajePoblacion(String grupajePoblacion)
    {
        this.grupajePoblacion = grupajePoblacion;
    }

    public String getGrupajeProvincia()
    {
        return grupajeProvincia;
    }

    public void setGrupajeProvincia(String grupajeProvincia)
    {
        this.grupajeProvincia = grupajeProvincia;
    }

    public String getGrupajeCodigoPostal()
    {
        return grupajeCodigoPostal;
    }

    public void setGrupajeCodigoPostal(String grupajeCodigoPostal)
    {
        this.grupajeCodigoPostal = grupajeCodigoPostal;
    }

    public String getGrupajeTelefono()
    {
        return grupajeTelefono;
    }

    public void setGrupajeTelefono(String grupajeTelefono)
    {
        this.grupajeTelefono = grupajeTelefono;
    }

    public String getGrupajeDni()
    {
        return grupajeDni;
    }

    public void setGrupajeDni(String grupajeDni)
    {
        this.grupajeDni = grupajeDni;
    }

    public String getGrupajeEmail()
    {
        return grupajeEmail;
    }

    public void setGrupajeEmail(String grupajeEmail)
    {
        this.grupajeEmail = grupajeEmail;
    }

    public String getGrupajeObservaciones()
    {
        return grupajeObservaciones;
    }

    public void setGrupajeObservaciones(String grupajeObservaciones)
    {
        this.grupajeObservaciones = grupajeObservaciones;
    }

    // Agencies that name this one in idAgenciaGrupaje. As a default-lazy @OneToMany it is read
    // from the database on first access.
    public Collection<AgenciaTransporte> getAgenciaTransporteCollection()
    {
        return agenciaTransporteCollection;
    }

    public void setAgenciaTransporteCollection(Collection<AgenciaTransporte> agenciaTransporteCollection)
    {
        this.agenciaTransporteCollection = agenciaTransporteCollection;
    }

    // Eager @ManyToOne by default, so loading an agency also loads the agency named here, and in
    // turn that agency's own idAgenciaGrupaje.
    public AgenciaTransporte getIdAgenciaGrupaje()
    {
        return idAgenciaGrupaje;
    }

    public void setIdAgenciaGrupaje(AgenciaTransporte idAgenciaGrupaje)
    {
        this.idAgenciaGrupaje = idAgenciaGrupaje;
    }

    public Pais getGrupajeIdpais()
    {
        return grupajeIdpais;
    }

    public void setGrupajeIdpais(Pais grupajeIdpais)
    {
        this.grupajeIdpais = grupajeIdpais;
    }

    public MensajeriaServicio getIdMensajeriaServicio()
    {
        return idMensajeriaServicio;
    }

    public void setIdMensajeriaServicio(MensajeriaServicio idMensajeriaServicio)
    {
        this.idMensajeriaServicio = idMensajeriaServicio;
    }

    public String getEmailenvioDatos()
    {
        return emailenvioDatos;
    }

    public void setEmailenvioDatos(String emailenvioDatos)
    {
        this.emailenvioDatos = emailenvioDatos;
    }

    public int getIdAgenciaReenvio()
    {
        return idAgenciaReenvio;
    }

    public void setIdAgenciaReenvio(int idAgenciaReenvio)
    {
        this.idAgenciaReenvio = idAgenciaReenvio;
    }

    // @XmlTransient on this getter stops JAXB from binding the invoice collection, so XML built
    // from an agency leaves it out. getCentroCollection and
    // getAgenciaTransportePermitidaTerceroCollection are excluded the same way.
    @XmlTransient
    public Collection<AgenciaTransporteFactura> getAgenciaTransporteFacturaCollection()
    {
        return agenciaTransporteFacturaCollection;
    }

    public void setAgenciaTransporteFacturaCollection(Collection<AgenciaTransporteFactura> agenciaTransporteFacturaCollection)
    {
        this.agenciaTransporteFacturaCollection = agenciaTransporteFacturaCollection;
    }

    public boolean isEnvioMatriculaObligatoria()
    {
        return envioMatriculaObligatoria;
    }

    public void setEnvioMatriculaObligatoria(boolean envioMatriculaObligatoria)
    {
        this.envioMatriculaObligatoria = envioMatriculaObligatoria;
    }

    // The two matricula flags are independent columns read through is-prefixed accessors. No
    // method here relates their values to each other.
    public boolean isEnvioNoCrearMatriculas()
    {
        return envioNoCrearMatriculas;
    }

    public void setEnvioNoCrearMatriculas(boolean envioNoCrearMatriculas)
    {
        this.envioNoCrearMatriculas = envioNoCrearMatriculas;
    }

    @XmlTransient
    public Collection<Centro> getCentroCollection()
    {
        return centroCollection;
    }

    public void setCentroCollection(Collection<Centro> centroCollection)
    {
        this.centroCollection = centroCollection;
    }

    public Tercero getIdTerceroRemitente()
    {
        return idTerceroRemitente;
    }

    public void setIdTerceroRemitente(Tercero idTerceroRemitente)
    {
        this.idTerceroRemitente = idTerceroRemitente;
    }

    public String getNombreTiendaPrimor()
    {
        return nombreTiendaPrimor;
    }

    public void setNombreTiendaPrimor(String nombreTiendaPrimor)
    {
        this.nombreTiendaPrimor = nombreTiendaPrimor;
    }

    public Pais getInteridPais()
    {
        return interidPais;
    }

    public void setInteridPais(Pais interidPais)
    {
        this.interidPais = interidPais;
    }

    public boolean getMensajeria()
    {
        return mensajeria;
    }

    public void setMensajeria(boolean mensajeria)
    {
        this.mensajeria = mensajeria;
    }

    public boolean getBaja()
    {
        return baja;
    }

    public void setBaja(boolean baja)
    {
        this.baja = baja;
    }

    public boolean getNoVariosBultos()
    {
        return noVariosBultos;
    }

    public void setNoVariosBultos(boolean noVariosBultos)
    {
        this.noVariosBultos = noVariosBultos;
    }

    public boolean getRecogidaTienda()
    {
        return recogidaTienda;
    }

    public void setRecogidaTienda(boolean recogidaTienda)
    {
        this.recogidaTienda = recogidaTienda;
    }

    public boolean getForzarUnBulto()
    {
        return forzarUnBulto;
    }

    public void setForzarUnBulto(boolean forzarUnBulto)
    {
        this.forzarUnBulto = forzarUnBulto;
    }

    public boolean getGeneraExcel()
    {
        return generaExcel;
    }

    public void setGeneraExcel(boolean generaExcel)
    {
        this.generaExcel = generaExcel;
    }

    public boolean getBajaEnCentro()
    {
        return bajaEnCentro;
    }

    public void setBajaEnCentro(boolean bajaEnCentro)
    {
        this.bajaEnCentro = bajaEnCentro;
    }

    public boolean getAgruparEnvio()
    {
        return agruparEnvio;
    }

    public void setAgruparEnvio(boolean agruparEnvio)
    {
        this.agruparEnvio = agruparEnvio;
    }

    public boolean getAgenciaElegible()
    {
        return agenciaElegible;
    }

    public void setAgenciaElegible(boolean agenciaElegible)
    {
        this.agenciaElegible = agenciaElegible;
    }

    public boolean getRecogidaCliente()
    {
        return recogidaCliente;
    }

    public void setRecogidaCliente(boolean recogidaCliente)
    {
        this.recogidaCliente = recogidaCliente;
    }

    // May return null. For example, int h = getHorasServicio() throws NullPointerException when
    // the column is empty, because auto-unboxing cannot convert null.
    public Integer getHorasServicio()
    {
        return horasServicio;
    }

    public void setHorasServicio(Integer horasServicio)
    {
        this.horasServicio = horasServicio;
    }

    public boolean getInternacional()
    {
        return internacional;
    }

    public void setInternacional(boolean internacional)
    {
        this.internacional = internacional;
    }

    public boolean getGrupajePrimeraMilla()
    {
        return grupajePrimeraMilla;
    }

    public void setGrupajePrimeraMilla(boolean grupajePrimeraMilla)
    {
        this.grupajePrimeraMilla = grupajePrimeraMilla;
    }

    @XmlTransient
    public Collection<AgenciaTransportePermitidaTercero> getAgenciaTransportePermitidaTerceroCollection()
    {
        return agenciaTransportePermitidaTerceroCollection;
    }

    public void setAgenciaTransportePermitidaTerceroCollection(Collection<AgenciaTransportePermitidaTercero> agenciaTransportePermitidaTerceroCollection)
    {
        this.agenciaTransportePermitidaTerceroCollection = agenciaTransportePermitidaTerceroCollection;
    }

    public boolean getSaltarVerificacionTracking()
    {
        return saltarVerificacionTracking;
    }

    public void setSaltarVerificacionTracking(boolean saltarVerificacionTracking)
    {
        this.saltarVerificacionTracking = saltarVerificacionTracking;
    }

    // Nullable like getHorasServicio, so check for null before unboxing this raw key.
    public Integer getIdAgenciaTransporteServicio()
    {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(Integer idAgenciaTransporteServicio)
    {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public List<TerceroExternoDeposito> getTerceroExternoDepositoList()
    {
        return terceroExternoDepositoList;
    }

    public void setTerceroExternoDepositoList(List<TerceroExternoDeposito> terceroExternoDepositoList)
    {
        this.terceroExternoDepositoList = terceroExternoDepositoList;
    }
    

    public boolean getVerificacionNoCambiar()
    {
        return verificacionNoCambiar;
    }

    public void setVerificacionNoCambiar(boolean verificacionNoCambiar)
    {
        this.verificacionNoCambiar = verificacionNoCambiar;
    }

    public boolean getSinControlEnvio()
    {
        return sinControlEnvio;
    }

    public void setSinControlEnvio(boolean sinControlEnvio)
    {
        this.sinControlEnvio = sinControlEnvio;
    }

    public boolean getVerificarEnvio()
    {
        return verificarEnvio;
    }

    public void setVerificarEnvio(boolean verificarEnvio)
    {
        this.verificarEnvio = verificarEnvio;
    }

    public boolean getSepararPedido()
    {
        return separarPedido;
    }

    public void setSepararPedido(boolean separarPedido)
    {
        this.separarPedido = separarPedido;
    }
    
    // Returns the owning list itself. On a managed agency, calling add or remove on it is enough
    // for the join-table rows to change at flush.
    public List<EmpresaRemitente> getEmpresaRemitenteList()
    {
        return empresaRemitenteList;
    }

    public void setEmpresaRemitenteList(List<EmpresaRemitente> empresaRemitenteList)
    {
        this.empresaRemitenteList = empresaRemitenteList;
    }

    // Returns the live cascaded list. New elements added to it on a managed agency are persisted
    // at flush, provided each element's agenciaTransporte field points back at this agency.
    public List<AgenciaTransporteServicioContratado> getAgenciaTransporteServicioContratadoList()
    {
        return agenciaTransporteServicioContratadoList;
    }

    public void setAgenciaTransporteServicioContratadoList(List<AgenciaTransporteServicioContratado> agenciaTransporteServicioContratadoList)
    {
        this.agenciaTransporteServicioContratadoList = agenciaTransporteServicioContratadoList;
    }

    public boolean getCuentaExterna()
    {
        return cuentaExterna;
    }

    public void setCuentaExterna(boolean cuentaExterna)
    {
        this.cuentaExterna = cuentaExterna;
    }

    public boolean getImpresoraTransporte()
    {
        return impresoraTransporte;
    }

    public void setImpresoraTransporte(boolean impresoraTransporte)
    {
        this.impresoraTransporte = impresoraTransporte;
    }

    public boolean getControlPaqueteria()
    {
        return controlPaqueteria;
    }

    public void setControlPaqueteria(boolean controlPaqueteria)
    {
        this.controlPaqueteria = controlPaqueteria;
    }
 

}

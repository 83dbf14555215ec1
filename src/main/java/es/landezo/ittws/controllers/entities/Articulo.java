/*
 * Maps one row of the Articulo table to a JPA entity keyed by the string idArticulo. Flags,
 * measures, dates and raw numeric codes are stored as columns, and links to other entities as
 * relations. Because @Id sits on a field, JPA reads and writes the fields directly, so the
 * accessors, including the paired getMP/getmP variants, play no part in the mapping. Most child
 * lists are inverse sides with cascade ALL, so persist, merge and remove on an Articulo flow down
 * to them, while the many-to-one links are never cascaded. A few transient fields hold display or
 * stock data; the two stock getters fill theirs lazily through an ArticuloController and cache the
 * figure on the instance.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.ArticuloController;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The table name is given explicitly, so renaming the class does not move the mapping. The named
 * query addresses the entity name, not the table. Articulo.findAll loads every row with no ORDER
 * BY, so callers must not rely on any order. On a large catalogue it also pulls every row into the
 * persistence context at once.
 */
@Entity
@Table(name = "Articulo")
@NamedQueries({
    @NamedQuery(name = "Articulo.findAll", query = "SELECT a FROM Articulo a")})
public class Articulo implements Serializable {
    // The boolean flags from here on are primitives marked optional = false. A new instance
    // therefore starts with every flag false, and false is what gets written unless a constructor
    // or setter changes it. A primitive cannot hold null, so a NULL in one of these columns has no
    // Java value to load into.
    @Basic(optional = false)
    @Column(name = "controlLotes")
    private boolean controlLotes;
    @Basic(optional = false)
    @Column(name = "controlCaducidad")
    private boolean controlCaducidad;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private boolean etiqueta;
    @Basic(optional = false)
    @Column(name = "pesoVariable")
    private boolean pesoVariable;
    @Basic(optional = false)
    @Column(name = "mercanciaPeligrosa")
    private boolean mercanciaPeligrosa;
    @Basic(optional = false)
    @Column(name = "bloqueoVentas")
    private boolean bloqueoVentas;
    @Basic(optional = false)
    @Column(name = "bloqueoCompras")
    private boolean bloqueoCompras;
    @Basic(optional = false)
    @Column(name = "ajustarMinimoVentas")
    private boolean ajustarMinimoVentas;
    @Basic(optional = false)
    @Column(name = "ajustarMinimoCompras")
    private boolean ajustarMinimoCompras;
    @Basic(optional = false)
    @Column(name = "sinMvtos")
    private boolean sinMvtos;
    @Basic(optional = false)
    @Column(name = "pendienteVerificar")
    private boolean pendienteVerificar;
    @Basic(optional = false)
    @Column(name = "prioritarioReposicion")
    private boolean prioritarioReposicion;
    @Basic(optional = false)
    @Column(name = "NoConfirmarExpedicion")
    private boolean noConfirmarExpedicion;
    @Basic(optional = false)
    @Column(name = "controlFechaFab")
    private boolean controlFechaFab;
    @Basic(optional = false)
    @Column(name = "preventa")
    private boolean preventa;
    @Basic(optional = false)
    @Column(name = "sincronizado")
    private boolean sincronizado;
    // valoracion is a non-optional BigDecimal that none of the constructors set. It stays null on
    // a freshly built Articulo until setValoracion is called, and must be given a value before the
    // row is written.
    @Basic(optional = false)
    @Column(name = "valoracion")
    private BigDecimal valoracion;
    @Basic(optional = false)
    @Column(name = "noNecesitaProteccion")
    private boolean noNecesitaProteccion;
    @Basic(optional = false)
    @Column(name = "noAptoParaBolsa")
    private boolean noAptoParaBolsa;
    @Basic(optional = false)
    @Column(name = "excluidoSorter")
    private boolean excluidoSorter;
    // repartoPrioritario is a short rather than a boolean. Only the column decides which values
    // are meaningful; this class does not check or translate them.
    @Basic(optional = false)
    @Column(name = "repartoPrioritario")
    private short repartoPrioritario;
    // idUnidadVta and idUnidad (further down) both point at Unidad, through different join columns
    // that reference the same idUnidad key. Neither link cascades, so the Unidad assigned must
    // already exist in the database or be managed in the same persistence context.
    @JoinColumn(name = "idUnidadVta", referencedColumnName = "idUnidad")
    @ManyToOne
    private Unidad idUnidadVta;
    @Basic(optional = false)
    @Column(name = "packArticulo")
    private short packArticulo;
    @Basic(optional = false)
    @Column(name = "etiquetaParaCliente")
    private boolean etiquetaParaCliente;
    // Unlike almost every other child list here, tipoEmbalajeList has no cascade. Saving or
    // deleting an Articulo leaves its TipoEmbalaje rows untouched. Because the list is mapped by
    // the idArticulo field of TipoEmbalaje, only setting that field on the TipoEmbalaje side
    // stores the link; adding to this list alone writes nothing.
    @OneToMany(mappedBy = "idArticulo")
    private List<TipoEmbalaje> tipoEmbalajeList;
    // With cascade ALL, removing an Articulo through the EntityManager also removes every
    // AdmisionSeriado in this list, and persisting it persists the new ones.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<AdmisionSeriado> admisionSeriadoList;
    @Basic(optional = false)
    @Column(name = "control_calidad")
    private short controlCalidad;
    // obligatorioEnPalet is a wrapper Short without optional = false, so it may be null. Code
    // reading it must test for null before unboxing, unlike the primitive controlCalidad just
    // above.
    @Column(name = "obligatorio_en_palet")
    private Short obligatorioEnPalet;
    // formatoFechaCaducidad is a short code. This class stores it but never interprets it.
    @Basic(optional = false)
    @Column(name = "formatoFechaCaducidad")
    private short formatoFechaCaducidad;
    // idArticuloDeposito is a plain string column, not a relation. Nothing here checks that it
    // names an existing Articulo.
    @Column(name = "idArticuloDeposito")
    private String idArticuloDeposito;
    @Column(name = "seriado_expresion_regular")
    private String seriadoExpresionRegular;
    // This many-to-one is declared optional = false, so the JPA provider expects a non-null
    // ArticuloRepoUrgente when the row is written. The constructors do not set it, so callers must
    // call setIdArticuloRepoUrgente before persisting.
    @JoinColumn(name = "idArticuloRepoUrgente", referencedColumnName = "idArticuloRepoUrgente")
    @ManyToOne(optional = false)
    private ArticuloRepoUrgente idArticuloRepoUrgente;
    // seriadosCollection is typed as Collection rather than List, and the same holds for
    // articuloPrioridadPickingCollection. Callers should not assume index access or a fixed order
    // on either one.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private Collection<Seriados> seriadosCollection;
    // controlSeries is a short. The full constructor sets it, and the transient txtControlSeries
    // holds its text form only when a caller fills that in.
    @Basic(optional = false)
    @Column(name = "controlSeries")
    private short controlSeries;
    @JoinColumn(name = "idTipoArticulo", referencedColumnName = "idTipoArticulo")
    @ManyToOne
    private TipoArticulo idTipoArticulo;
    // Like idArticuloRepoUrgente, this link is non-optional and not set by any constructor. It
    // must be assigned before the entity is persisted.
    @JoinColumn(name = "idArticuloTipoEmbalaje", referencedColumnName = "idArticuloTipoEmbalaje")
    @ManyToOne(optional = false)
    private ArticuloTipoEmbalaje idArticuloTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "diametro")
    private BigDecimal diametro;
    // TIMESTAMP keeps both date and time of the last synchronization. The field is nullable, so an
    // article that was never synchronized reads back as null.
    @Column(name = "fechaUltimaSincronizacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltimaSincronizacion;
    // As a @Lob the error text may exceed ordinary varchar limits. It is nullable and not set by
    // any constructor.
    @Lob
    @Column(name = "errorSincronizado")
    private String errorSincronizado;
    // Cascade ALL here means every ArticuloPrioridadPicking in the collection follows the Articulo
    // on persist, merge and remove.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private Collection<ArticuloPrioridadPicking> articuloPrioridadPickingCollection;
    // JPA instantiates entities through this no-argument constructor when loading rows, and then
    // fills the fields directly. Removing it would break every query that returns Articulo.
    public Articulo() {
    }

    // This constructor sets only the key. All other fields keep Java defaults: null for objects,
    // false or 0 for primitives. It suits building a reference or an equality probe, since equals
    // and hashCode look only at idArticulo.
    public Articulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    // The full constructor copies each argument into the field of the same name and does nothing
    // else. Several non-optional columns are not among its parameters, such as valoracion,
    // diametro, mPEnvaseCantidad, fechaAlta, fechaUltModif, idUsuarioCreacion,
    // idArticuloRepoUrgente and idArticuloTipoEmbalaje. Those still have to be set through setters
    // before the entity is saved.
    public Articulo(String idArticulo, String descripcion,String descripcion2, String referencia, BigDecimal conversion1, BigDecimal conversion2, boolean controlLotes, boolean controlCaducidad, short controlSeries, short estado, String codigoBarras, BigDecimal volumen, BigDecimal largo, BigDecimal alto, BigDecimal ancho, BigDecimal pesoBruto, BigDecimal pesoNeto, int idTipoPicking, boolean etiqueta, String formatoEtiqueta, String formatoEtiquetaAdicional, boolean pesoVariable, int diasCaducidad, int diasCaducado, int diasCaducidadCompra, boolean mercanciaPeligrosa, BigDecimal mPPeso, String mPClaseDivision, String mPTexto, String mPTunel, BigDecimal pesoAuditado, BigDecimal volumenNeto, short volumenCalculado, boolean bloqueoVentas, boolean bloqueoCompras, BigDecimal minimoVentas, BigDecimal minimoCompras, boolean ajustarMinimoVentas, boolean ajustarMinimoCompras, boolean sinMvtos, boolean pendienteVerificar, short packArticulo, String idArticuloExterno, String idAtributoExterno, String codigoArancelario, boolean prioritarioReposicion, boolean noConfirmarExpedicion) {
        this.idArticulo = idArticulo;
        this.descripcion = descripcion;
        this.descripcion2 = descripcion2;
        this.referencia = referencia;
        this.conversion1 = conversion1;
        this.conversion2 = conversion2;
        this.controlLotes = controlLotes;
        this.controlCaducidad = controlCaducidad;
        this.controlSeries = controlSeries;
        this.estado = estado;
        this.codigoBarras = codigoBarras;
        this.volumen = volumen;
        this.largo = largo;
        this.alto = alto;
        this.ancho = ancho;
        this.pesoBruto = pesoBruto;
        this.pesoNeto = pesoNeto;
        this.idTipoPicking = idTipoPicking;
        this.etiqueta = etiqueta;
        this.formatoEtiqueta = formatoEtiqueta;
        this.formatoEtiquetaAdicional = formatoEtiquetaAdicional;
        this.pesoVariable = pesoVariable;
        this.diasCaducidad = diasCaducidad;
        this.diasCaducado = diasCaducado;
        this.diasCaducidadCompra = diasCaducidadCompra;
        this.mercanciaPeligrosa = mercanciaPeligrosa;
        this.mPPeso = mPPeso;
        this.mPClaseDivision = mPClaseDivision;
        this.mPTexto = mPTexto;
        this.mPTunel = mPTunel;
        this.pesoAuditado = pesoAuditado;
        this.volumenNeto = volumenNeto;
        this.volumenCalculado = volumenCalculado;
        this.bloqueoVentas = bloqueoVentas;
        this.bloqueoCompras = bloqueoCompras;
        this.minimoVentas = minimoVentas;
        this.minimoCompras = minimoCompras;
        this.ajustarMinimoVentas = ajustarMinimoVentas;
        this.ajustarMinimoCompras = ajustarMinimoCompras;
        this.sinMvtos = sinMvtos;
        this.pendienteVerificar = pendienteVerificar;
        this.packArticulo = packArticulo;
        this.idArticuloExterno = idArticuloExterno;
        this.idAtributoExterno = idAtributoExterno;
        this.codigoArancelario = codigoArancelario;
        this.prioritarioReposicion = prioritarioReposicion;
        this.noConfirmarExpedicion = noConfirmarExpedicion;
    }

    // The version UID is fixed. Adding or removing fields does not change it, so serialized forms
    // from differing class shapes are still accepted and mismatched fields fall back to defaults.
    private static final long serialVersionUID = 1L;
    // The key is an application-assigned string; there is no @GeneratedValue. It must be set,
    // through a constructor or setIdArticulo, before persist. Changing it on a managed instance
    // changes its identity for equals and hashCode.
    @Id
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "descripcion2")
    private String descripcion2;
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;
    
    // unidadesPrecio and unidadPrecio are wrappers without optional = false and may be null. None
    // of the constructors touch them.
    @Column(name = "unidadesPrecio")
    private BigDecimal unidadesPrecio;
    @Column(name = "unidadPrecio")
    private Short unidadPrecio;
    @Basic(optional = false)
    @Column(name = "conversion1")
    private BigDecimal conversion1;
    @Basic(optional = false)
    @Column(name = "conversion2")
    private BigDecimal conversion2;
    @Column(name = "presentacion")
    private String presentacion;
    // estado drives getTextoEstado: 0 maps to ACTIVO, 1 to BAJA, and every other value to BAJA
    // TRANSITORIA.
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    @Basic(optional = false)
    @Column(name = "codigo_barras")
    private String codigoBarras;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "pesoBruto")
    private BigDecimal pesoBruto;
    @Basic(optional = false)
    @Column(name = "pesoNeto")
    private BigDecimal pesoNeto;
    // idTipoPicking is stored as a raw int, not as a relation. This class does not check that the
    // value refers to anything.
    @Basic(optional = false)
    @Column(name = "idTipoPicking")
    private int idTipoPicking;
    @Basic(optional = false)
    @Column(name = "formato_etiqueta")
    private String formatoEtiqueta;
    @Basic(optional = false)
    @Column(name = "formato_etiqueta_adicional")
    private String formatoEtiquetaAdicional;
    @Basic(optional = false)
    @Column(name = "diasCaducidad")
    private int diasCaducidad;
    @Basic(optional = false)
    @Column(name = "diasCaducado")
    private int diasCaducado;
    @Basic(optional = false)
    @Column(name = "diasCaducidadCompra")
    private int diasCaducidadCompra;
    // The idMP integer fields are nullable raw codes rather than relations. A missing value comes
    // back as null, not 0.
    @Column(name = "idMPClase")
    private Integer idMPClase;
    @Column(name = "idMPTipoTransporte")
    private Integer idMPTipoTransporte;
    @Column(name = "idMPGrupoEmbalaje")
    private Integer idMPGrupoEmbalaje;
    @Column(name = "idMPCategoriaTransporte")
    private Integer idMPCategoriaTransporte;
    // mPCodigoUN can be reached through both getMPCodigoUN/setMPCodigoUN and
    // getmPCodigoUN/setmPCodigoUN. Both pairs read and write this same field, so they always
    // agree.
    @Column(name = "MPCodigoUN")
    private Integer mPCodigoUN;
    // mPPeso, mPClaseDivision, mPTexto and mPTunel are each exposed through two getter/setter
    // pairs that differ only in the case of the leading m. Every pair touches the same field.
    @Basic(optional = false)
    @Column(name = "MPPeso")
    private BigDecimal mPPeso;
    @Column(name = "idMPFormaEnvasado")
    private Integer idMPFormaEnvasado;
    @Basic(optional = false)
    @Column(name = "MPClaseDivision")
    private String mPClaseDivision;
    @Basic(optional = false)
    @Column(name = "MPTexto")
    private String mPTexto;
    @Basic(optional = false)
    @Column(name = "MPTunel")
    private String mPTunel;
    @Basic(optional = false)
    @Column(name = "PesoAuditado")
    private BigDecimal pesoAuditado;
    @Basic(optional = false)
    @Column(name = "volumenNeto")
    private BigDecimal volumenNeto;
    @Basic(optional = false)
    @Column(name = "volumenCalculado")
    private short volumenCalculado;
    @Column(name = "idClasificacion")
    private Integer idClasificacion;
    // descripcionAmpliada is a nullable @Lob, so it can hold long text. No constructor sets it.
    @Lob
    @Column(name = "descripcionAmpliada")
    private String descripcionAmpliada;
    @Basic(optional = false)
    @Column(name = "minimoVentas")
    private BigDecimal minimoVentas;
    @Basic(optional = false)
    @Column(name = "minimoCompras")
    private BigDecimal minimoCompras;
    // The verification timestamp is nullable and set only through its setter.
    @Column(name = "fechaUltimaVerificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltimaVerificacion;
    @Basic(optional = false)
    @Column(name = "idArticuloExterno")
    private String idArticuloExterno;
    @Basic(optional = false)
    @Column(name = "idAtributoExterno")
    private String idAtributoExterno;
    @Basic(optional = false)
    @Column(name = "codigoArancelario")
    private String codigoArancelario;
    // ArticuloEscandallo refers to Articulo through two different fields, articulo and articulo1,
    // and each list is the inverse side of one of them. A given ArticuloEscandallo appears in the
    // list whose field points here. Both lists cascade ALL, so removing an Articulo removes rows
    // on either side.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloEscandallo> articuloEscandalloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo1")
    private List<ArticuloEscandallo> articuloEscandalloList1;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloEtiquetaLote> articuloEtiquetaLoteList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloPicking> articuloPickingList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ConfiguracionArticulo> configuracionArticuloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<FabricacionPT> fabricacionPTList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<HuecoTipologiaArticulo> huecoTipologiaArticuloList;
    // Inverse side of a one-to-one that ArticuloDatosPropuestos owns through its articulo field.
    // Only that field is written to the database. With cascade ALL, removing the Articulo removes
    // this record too.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "articulo")
    private ArticuloDatosPropuestos articuloDatosPropuestos;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<HuecoArticuloPreferente> huecoArticuloPreferenteList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloReferenciaProv> articuloReferenciaProvList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<FabricacionMP> fabricacionMPList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<HuecoArticuloReservado> huecoArticuloReservadoList;
    // Also the inverse side of a one-to-one owned by ArticuloGrupo.articulo, cascaded in the same
    // way as articuloDatosPropuestos.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "articulo")
    private ArticuloGrupo articuloGrupo;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloRankingAlmacen> articuloRankingAlmacenList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloAlmacenamiento> articuloAlmacenamientoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<HuecoArticuloPrereserva> huecoArticuloPrereservaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<TerceroArticulo> terceroArticuloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<HuecoArticuloBloqueo> huecoArticuloBloqueoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<FabricacionMAPT> fabricacionMAPTList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<ArticuloDocumento> articuloDocumentoList;
    // Because of cascade ALL, removing an Articulo through the EntityManager also removes every
    // PedidoSalidaLinea that points at it. Persisting or merging the article carries these lines
    // along as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<PedidoSalidaLinea> pedidoSalidaLineaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloBloqueoVenta> articuloBloqueoVentaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloLote> articuloLoteList;
    // articuloHuecoList is mapped by a field named idArticulo on ArticuloHueco, not articulo. The
    // fabricacion and ordenFabricacion lists follow the same pattern, so look for that field name
    // when tracing the owning side.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<ArticuloHueco> articuloHuecoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloTerceroCaducidad> articuloTerceroCaducidadList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<CodigoBarras> codigoBarrasList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<OrdenFabricacionMP> ordenFabricacionMPList;
    // The many-to-one links to Familia, Marca, Tercero, Unidad and ArticuloClasificacion carry no
    // cascade and no optional flag. They may be null, and the referenced rows are never saved or
    // deleted through an Articulo.
    @JoinColumn(name = "idFamilia", referencedColumnName = "idFamilia")
    @ManyToOne
    private Familia idFamilia;
    @JoinColumn(name = "idMarca", referencedColumnName = "idMarca")
    @ManyToOne
    private Marca idMarca;
    // idTercero is one of three links to Tercero; idTerceroDeposito and idTerceroSecundario are
    // the others. Each uses its own join column but references the same idTercero key, so one
    // Tercero may fill any combination of the three roles.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idUnidad", referencedColumnName = "idUnidad")
    @ManyToOne
    private Unidad idUnidad;
    @JoinColumn(name = "idArticuloClasificacion", referencedColumnName = "idArticuloClasificacion")
    @ManyToOne
    private ArticuloClasificacion idArticuloClasificacion;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<OrdenFabricacionMAPT> ordenFabricacionMAPTList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloLang> articuloLangList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloUnidad> articuloUnidadList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<TerceroCentroArticulo> terceroCentroArticuloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloTerceroCentroCaducidad> articuloTerceroCentroCaducidadList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<OrdenFabricacionPT> ordenFabricacionPTList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloRankingCentro> articuloRankingCentroList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<PaletLinea> paletLineaList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticulo")
    private List<ArticuloFoto> articuloFotoList;

    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList;
    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "articulo")
    private List<ArticuloEtiqueta> articuloEtiquetaList;
    
    // excluirReposicionUrgente is a non-optional primitive set by no constructor. It is therefore
    // false until its setter is called.
    @Basic(optional = false)
    @Column(name = "excluirReposicionUrgente")
    private boolean excluirReposicionUrgente;
    
    
    // Returns the transient nombreUsuarioUltMod declared further down. This class never fills it
    // from idUsuarioUltModif; it holds only what a caller stored with the setter.
    public String getNombreUsuarioUltMod() {
        return nombreUsuarioUltMod;
    }

    public void setNombreUsuarioUltMod(String nombreUsuarioUltMod) {
        this.nombreUsuarioUltMod = nombreUsuarioUltMod;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
    
    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public BigDecimal getUnidadesPrecio() {
        return unidadesPrecio;
    }

    public void setUnidadesPrecio(BigDecimal unidadesPrecio) {
        this.unidadesPrecio = unidadesPrecio;
    }

    public Short getUnidadPrecio() {
        return unidadPrecio;
    }

    public void setUnidadPrecio(Short unidadPrecio) {
        this.unidadPrecio = unidadPrecio;
    }

    public BigDecimal getConversion1() {
        return conversion1;
    }

    public void setConversion1(BigDecimal conversion1) {
        this.conversion1 = conversion1;
    }

    public BigDecimal getConversion2() {
        return conversion2;
    }

    public void setConversion2(BigDecimal conversion2) {
        this.conversion2 = conversion2;
    }

    public String getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(String presentacion) {
        this.presentacion = presentacion;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getPesoNeto() {
        return pesoNeto;
    }

    public void setPesoNeto(BigDecimal pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public int getIdTipoPicking() {
        return idTipoPicking;
    }

    public void setIdTipoPicking(int idTipoPicking) {
        this.idTipoPicking = idTipoPicking;
    }

    public String getFormatoEtiqueta() {
        return formatoEtiqueta;
    }

    public void setFormatoEtiqueta(String formatoEtiqueta) {
        this.formatoEtiqueta = formatoEtiqueta;
    }

    public String getFormatoEtiquetaAdicional() {
        return formatoEtiquetaAdicional;
    }

    public void setFormatoEtiquetaAdicional(String formatoEtiquetaAdicional) {
        this.formatoEtiquetaAdicional = formatoEtiquetaAdicional;
    }

    public int getDiasCaducidad() {
        return diasCaducidad;
    }

    public void setDiasCaducidad(int diasCaducidad) {
        this.diasCaducidad = diasCaducidad;
    }

    public int getDiasCaducado() {
        return diasCaducado;
    }

    public void setDiasCaducado(int diasCaducado) {
        this.diasCaducado = diasCaducado;
    }

    public int getDiasCaducidadCompra() {
        return diasCaducidadCompra;
    }

    public void setDiasCaducidadCompra(int diasCaducidadCompra) {
        this.diasCaducidadCompra = diasCaducidadCompra;
    }

    public Integer getIdMPClase() {
        return idMPClase;
    }

    public void setIdMPClase(Integer idMPClase) {
        this.idMPClase = idMPClase;
    }

    public Integer getIdMPTipoTransporte() {
        return idMPTipoTransporte;
    }

    public void setIdMPTipoTransporte(Integer idMPTipoTransporte) {
        this.idMPTipoTransporte = idMPTipoTransporte;
    }

    public Integer getIdMPGrupoEmbalaje() {
        return idMPGrupoEmbalaje;
    }

    public void setIdMPGrupoEmbalaje(Integer idMPGrupoEmbalaje) {
        this.idMPGrupoEmbalaje = idMPGrupoEmbalaje;
    }

    public Integer getIdMPCategoriaTransporte() {
        return idMPCategoriaTransporte;
    }

    public void setIdMPCategoriaTransporte(Integer idMPCategoriaTransporte) {
        this.idMPCategoriaTransporte = idMPCategoriaTransporte;
    }

    public Integer getMPCodigoUN() {
        return mPCodigoUN;
    }

    public void setMPCodigoUN(Integer mPCodigoUN) {
        this.mPCodigoUN = mPCodigoUN;
    }

    public BigDecimal getMPPeso() {
        return mPPeso;
    }

    public void setMPPeso(BigDecimal mPPeso) {
        this.mPPeso = mPPeso;
    }

    public Integer getIdMPFormaEnvasado() {
        return idMPFormaEnvasado;
    }

    public void setIdMPFormaEnvasado(Integer idMPFormaEnvasado) {
        this.idMPFormaEnvasado = idMPFormaEnvasado;
    }

    public String getMPClaseDivision() {
        return mPClaseDivision;
    }

    public void setMPClaseDivision(String mPClaseDivision) {
        this.mPClaseDivision = mPClaseDivision;
    }

    public String getMPTexto() {
        return mPTexto;
    }

    public void setMPTexto(String mPTexto) {
        this.mPTexto = mPTexto;
    }

    public String getMPTunel() {
        return mPTunel;
    }

    public void setMPTunel(String mPTunel) {
        this.mPTunel = mPTunel;
    }

    public BigDecimal getPesoAuditado() {
        return pesoAuditado;
    }

    public void setPesoAuditado(BigDecimal pesoAuditado) {
        this.pesoAuditado = pesoAuditado;
    }

    public BigDecimal getVolumenNeto() {
        return volumenNeto;
    }

    public void setVolumenNeto(BigDecimal volumenNeto) {
        this.volumenNeto = volumenNeto;
    }

    public short getVolumenCalculado() {
        return volumenCalculado;
    }

    public void setVolumenCalculado(short volumenCalculado) {
        this.volumenCalculado = volumenCalculado;
    }

    public Integer getIdClasificacion() {
        return idClasificacion;
    }

    public void setIdClasificacion(Integer idClasificacion) {
        this.idClasificacion = idClasificacion;
    }

    public String getDescripcionAmpliada() {
        return descripcionAmpliada;
    }

    public void setDescripcionAmpliada(String descripcionAmpliada) {
        this.descripcionAmpliada = descripcionAmpliada;
    }

    public BigDecimal getMinimoVentas() {
        return minimoVentas;
    }

    public void setMinimoVentas(BigDecimal minimoVentas) {
        this.minimoVentas = minimoVentas;
    }

    public BigDecimal getMinimoCompras() {
        return minimoCompras;
    }

    public void setMinimoCompras(BigDecimal minimoCompras) {
        this.minimoCompras = minimoCompras;
    }

    public Date getFechaUltimaVerificacion() {
        return fechaUltimaVerificacion;
    }

    public void setFechaUltimaVerificacion(Date fechaUltimaVerificacion) {
        this.fechaUltimaVerificacion = fechaUltimaVerificacion;
    }

    public String getIdArticuloExterno() {
        return idArticuloExterno;
    }

    public void setIdArticuloExterno(String idArticuloExterno) {
        this.idArticuloExterno = idArticuloExterno;
    }

    public String getIdAtributoExterno() {
        return idAtributoExterno;
    }

    public void setIdAtributoExterno(String idAtributoExterno) {
        this.idAtributoExterno = idAtributoExterno;
    }

    public String getCodigoArancelario() {
        return codigoArancelario;
    }

    public void setCodigoArancelario(String codigoArancelario) {
        this.codigoArancelario = codigoArancelario;
    }

    public List<ArticuloEscandallo> getArticuloEscandalloList() {
        return articuloEscandalloList;
    }

    public void setArticuloEscandalloList(List<ArticuloEscandallo> articuloEscandalloList) {
        this.articuloEscandalloList = articuloEscandalloList;
    }

    public List<ArticuloEscandallo> getArticuloEscandalloList1() {
        return articuloEscandalloList1;
    }

    public void setArticuloEscandalloList1(List<ArticuloEscandallo> articuloEscandalloList1) {
        this.articuloEscandalloList1 = articuloEscandalloList1;
    }

    public List<ArticuloEtiquetaLote> getArticuloEtiquetaLoteList() {
        return articuloEtiquetaLoteList;
    }

    public void setArticuloEtiquetaLoteList(List<ArticuloEtiquetaLote> articuloEtiquetaLoteList) {
        this.articuloEtiquetaLoteList = articuloEtiquetaLoteList;
    }

    public List<ArticuloPicking> getArticuloPickingList() {
        return articuloPickingList;
    }

    public void setArticuloPickingList(List<ArticuloPicking> articuloPickingList) {
        this.articuloPickingList = articuloPickingList;
    }

    public List<ConfiguracionArticulo> getConfiguracionArticuloList() {
        return configuracionArticuloList;
    }

    public void setConfiguracionArticuloList(List<ConfiguracionArticulo> configuracionArticuloList) {
        this.configuracionArticuloList = configuracionArticuloList;
    }

    public List<FabricacionPT> getFabricacionPTList() {
        return fabricacionPTList;
    }

    public void setFabricacionPTList(List<FabricacionPT> fabricacionPTList) {
        this.fabricacionPTList = fabricacionPTList;
    }

    public List<HuecoTipologiaArticulo> getHuecoTipologiaArticuloList() {
        return huecoTipologiaArticuloList;
    }

    public void setHuecoTipologiaArticuloList(List<HuecoTipologiaArticulo> huecoTipologiaArticuloList) {
        this.huecoTipologiaArticuloList = huecoTipologiaArticuloList;
    }

    public ArticuloDatosPropuestos getArticuloDatosPropuestos() {
        return articuloDatosPropuestos;
    }

    public void setArticuloDatosPropuestos(ArticuloDatosPropuestos articuloDatosPropuestos) {
        this.articuloDatosPropuestos = articuloDatosPropuestos;
    }

    public List<HuecoArticuloPreferente> getHuecoArticuloPreferenteList() {
        return huecoArticuloPreferenteList;
    }

    public void setHuecoArticuloPreferenteList(List<HuecoArticuloPreferente> huecoArticuloPreferenteList) {
        this.huecoArticuloPreferenteList = huecoArticuloPreferenteList;
    }

    public List<ArticuloReferenciaProv> getArticuloReferenciaProvList() {
        return articuloReferenciaProvList;
    }

    public void setArticuloReferenciaProvList(List<ArticuloReferenciaProv> articuloReferenciaProvList) {
        this.articuloReferenciaProvList = articuloReferenciaProvList;
    }

    public List<FabricacionMP> getFabricacionMPList() {
        return fabricacionMPList;
    }

    public void setFabricacionMPList(List<FabricacionMP> fabricacionMPList) {
        this.fabricacionMPList = fabricacionMPList;
    }

    public List<HuecoArticuloReservado> getHuecoArticuloReservadoList() {
        return huecoArticuloReservadoList;
    }

    public void setHuecoArticuloReservadoList(List<HuecoArticuloReservado> huecoArticuloReservadoList) {
        this.huecoArticuloReservadoList = huecoArticuloReservadoList;
    }

    public ArticuloGrupo getArticuloGrupo() {
        return articuloGrupo;
    }

    public void setArticuloGrupo(ArticuloGrupo articuloGrupo) {
        this.articuloGrupo = articuloGrupo;
    }

    public List<ArticuloRankingAlmacen> getArticuloRankingAlmacenList() {
        return articuloRankingAlmacenList;
    }

    public void setArticuloRankingAlmacenList(List<ArticuloRankingAlmacen> articuloRankingAlmacenList) {
        this.articuloRankingAlmacenList = articuloRankingAlmacenList;
    }

    public List<ArticuloAlmacenamiento> getArticuloAlmacenamientoList() {
        return articuloAlmacenamientoList;
    }

    public void setArticuloAlmacenamientoList(List<ArticuloAlmacenamiento> articuloAlmacenamientoList) {
        this.articuloAlmacenamientoList = articuloAlmacenamientoList;
    }

    public List<HuecoArticuloPrereserva> getHuecoArticuloPrereservaList() {
        return huecoArticuloPrereservaList;
    }

    public void setHuecoArticuloPrereservaList(List<HuecoArticuloPrereserva> huecoArticuloPrereservaList) {
        this.huecoArticuloPrereservaList = huecoArticuloPrereservaList;
    }

    public List<TerceroArticulo> getTerceroArticuloList() {
        return terceroArticuloList;
    }

    public void setTerceroArticuloList(List<TerceroArticulo> terceroArticuloList) {
        this.terceroArticuloList = terceroArticuloList;
    }

    public List<HuecoArticuloBloqueo> getHuecoArticuloBloqueoList() {
        return huecoArticuloBloqueoList;
    }

    public void setHuecoArticuloBloqueoList(List<HuecoArticuloBloqueo> huecoArticuloBloqueoList) {
        this.huecoArticuloBloqueoList = huecoArticuloBloqueoList;
    }

    public List<FabricacionMAPT> getFabricacionMAPTList() {
        return fabricacionMAPTList;
    }

    public void setFabricacionMAPTList(List<FabricacionMAPT> fabricacionMAPTList) {
        this.fabricacionMAPTList = fabricacionMAPTList;
    }

    public List<ArticuloDocumento> getArticuloDocumentoList() {
        return articuloDocumentoList;
    }

    public void setArticuloDocumentoList(List<ArticuloDocumento> articuloDocumentoList) {
        this.articuloDocumentoList = articuloDocumentoList;
    }

    public List<PedidoSalidaLinea> getPedidoSalidaLineaList() {
        return pedidoSalidaLineaList;
    }

    public void setPedidoSalidaLineaList(List<PedidoSalidaLinea> pedidoSalidaLineaList) {
        this.pedidoSalidaLineaList = pedidoSalidaLineaList;
    }

    public List<ArticuloBloqueoVenta> getArticuloBloqueoVentaList() {
        return articuloBloqueoVentaList;
    }

    public void setArticuloBloqueoVentaList(List<ArticuloBloqueoVenta> articuloBloqueoVentaList) {
        this.articuloBloqueoVentaList = articuloBloqueoVentaList;
    }

    public List<ArticuloLote> getArticuloLoteList() {
        return articuloLoteList;
    }

    public void setArticuloLoteList(List<ArticuloLote> articuloLoteList) {
        this.articuloLoteList = articuloLoteList;
    }

    public List<ArticuloHueco> getArticuloHuecoList() {
        return articuloHuecoList;
    }

    public void setArticuloHuecoList(List<ArticuloHueco> articuloHuecoList) {
        this.articuloHuecoList = articuloHuecoList;
    }

    public List<ArticuloTerceroCaducidad> getArticuloTerceroCaducidadList() {
        return articuloTerceroCaducidadList;
    }

    public void setArticuloTerceroCaducidadList(List<ArticuloTerceroCaducidad> articuloTerceroCaducidadList) {
        this.articuloTerceroCaducidadList = articuloTerceroCaducidadList;
    }

    public List<CodigoBarras> getCodigoBarrasList() {
        return codigoBarrasList;
    }

    public void setCodigoBarrasList(List<CodigoBarras> codigoBarrasList) {
        this.codigoBarrasList = codigoBarrasList;
    }

    public List<OrdenFabricacionMP> getOrdenFabricacionMPList() {
        return ordenFabricacionMPList;
    }

    public void setOrdenFabricacionMPList(List<OrdenFabricacionMP> ordenFabricacionMPList) {
        this.ordenFabricacionMPList = ordenFabricacionMPList;
    }

    public Familia getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(Familia idFamilia) {
        this.idFamilia = idFamilia;
    }

    public Marca getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(Marca idMarca) {
        this.idMarca = idMarca;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public Unidad getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(Unidad idUnidad) {
        this.idUnidad = idUnidad;
    }

    public ArticuloClasificacion getIdArticuloClasificacion() {
        return idArticuloClasificacion;
    }

    public void setIdArticuloClasificacion(ArticuloClasificacion idArticuloClasificacion) {
        this.idArticuloClasificacion = idArticuloClasificacion;
    }

    public List<PedidoSalidaRutaOperario> getPedidoSalidaRutaOperarioList() {
        return pedidoSalidaRutaOperarioList;
    }

    public void setPedidoSalidaRutaOperarioList(List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList) {
        this.pedidoSalidaRutaOperarioList = pedidoSalidaRutaOperarioList;
    }

    public List<OrdenFabricacionMAPT> getOrdenFabricacionMAPTList() {
        return ordenFabricacionMAPTList;
    }

    public void setOrdenFabricacionMAPTList(List<OrdenFabricacionMAPT> ordenFabricacionMAPTList) {
        this.ordenFabricacionMAPTList = ordenFabricacionMAPTList;
    }

    public List<ArticuloLang> getArticuloLangList() {
        return articuloLangList;
    }

    public void setArticuloLangList(List<ArticuloLang> articuloLangList) {
        this.articuloLangList = articuloLangList;
    }

    public List<ArticuloUnidad> getArticuloUnidadList() {
        return articuloUnidadList;
    }

    public void setArticuloUnidadList(List<ArticuloUnidad> articuloUnidadList) {
        this.articuloUnidadList = articuloUnidadList;
    }

    public List<TerceroCentroArticulo> getTerceroCentroArticuloList() {
        return terceroCentroArticuloList;
    }

    public void setTerceroCentroArticuloList(List<TerceroCentroArticulo> terceroCentroArticuloList) {
        this.terceroCentroArticuloList = terceroCentroArticuloList;
    }

    public List<ArticuloTerceroCentroCaducidad> getArticuloTerceroCentroCaducidadList() {
        return articuloTerceroCentroCaducidadList;
    }

    public void setArticuloTerceroCentroCaducidadList(List<ArticuloTerceroCentroCaducidad> articuloTerceroCentroCaducidadList) {
        this.articuloTerceroCentroCaducidadList = articuloTerceroCentroCaducidadList;
    }

    public List<OrdenFabricacionPT> getOrdenFabricacionPTList() {
        return ordenFabricacionPTList;
    }

    public void setOrdenFabricacionPTList(List<OrdenFabricacionPT> ordenFabricacionPTList) {
        this.ordenFabricacionPTList = ordenFabricacionPTList;
    }

    public List<ArticuloRankingCentro> getArticuloRankingCentroList() {
        return articuloRankingCentroList;
    }

    public void setArticuloRankingCentroList(List<ArticuloRankingCentro> articuloRankingCentroList) {
        this.articuloRankingCentroList = articuloRankingCentroList;
    }

    public List<PaletLinea> getPaletLineaList() {
        return paletLineaList;
    }

    public void setPaletLineaList(List<PaletLinea> paletLineaList) {
        this.paletLineaList = paletLineaList;
    }

    public List<ArticuloFoto> getArticuloFotoList() {
        return articuloFotoList;
    }

    public void setArticuloFotoList(List<ArticuloFoto> articuloFotoList) {
        this.articuloFotoList = articuloFotoList;
    }

    public List<HuecoArticuloStockMaximo> getHuecoArticuloStockMaximoList() {
        return huecoArticuloStockMaximoList;
    }

    public void setHuecoArticuloStockMaximoList(List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList) {
        this.huecoArticuloStockMaximoList = huecoArticuloStockMaximoList;
    }

    public List<ArticuloEtiqueta> getArticuloEtiquetaList() {
        return articuloEtiquetaList;
    }

    public void setArticuloEtiquetaList(List<ArticuloEtiqueta> articuloEtiquetaList) {
        this.articuloEtiquetaList = articuloEtiquetaList;
    }

    // Boolean getters in this class use the get prefix, apart from isPreventa and
    // isTieneExistencia. Code that relies on bean naming must call the exact name shown here.
    public boolean getExcluirReposicionUrgente() {
        return excluirReposicionUrgente;
    }

    public void setExcluirReposicionUrgente(boolean excluirReposicionUrgente) {
        this.excluirReposicionUrgente = excluirReposicionUrgente;
    }

    // The hash uses only idArticulo, and 0 when it is null. This matches equals, so two instances
    // with the same key, for example "A1", hash alike whatever their other fields hold.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        return hash;
    }

    // Equality rests on idArticulo alone, after an instanceof test that also rejects null. Two
    // instances with null keys compare equal, so unsaved articles placed in a HashSet before their
    // keys are set collapse into one entry.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Articulo)) {
            return false;
        }
        Articulo other = (Articulo) object;
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        return true;
    }

    // Shows only the key, so printing an article never touches the lazy collections or the stock
    // lookup.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Articulo[ idArticulo=" + idArticulo + " ]";
    }
    	// These fields are JPA-transient and never stored in the table. They are not
    	// Java-transient, so serializing an Articulo still carries the cached stock values and
    	// photo strings.
    	@Transient
    	private Float stock = null;
    	@Transient
    	private Float stockCentroAlmacen = null;
    	@Transient
    	private String fotoThumb = null;
    	@Transient
    	private String fotoOriginal = null;
    	
    	
    	
    	// Computes stock on the first call and caches it. A Configuracion is built, an
    	// ArticuloController runs getStockDisponible for this idArticulo, and the configuration is
    	// closed. Later calls return the cached Float without querying. If the controller returns
    	// null the cache stays empty, and the next call queries again.
    	public Float getStock() {
    		if (this.stock==null) {
    			// Each uncached call builds its own Configuracion and closes it right after the
    			// query, so no connection outlives this method.
    			es.landezo.ittwscomun.Configuracion conf = new es.landezo.ittwscomun.Configuracion();
    			ArticuloController ctl = new ArticuloController(conf);
    			this.stock = ctl.getStockDisponible(idArticulo);
    			conf.cerrar();
    		}
			return this.stock;
		}

		// Setting a value here preloads the cache, and getStock then skips its query. Setting null
		// makes the next getStock call recompute.
		public void setStock(Float stock) {
			this.stock = stock;
		}

		// This plain getter never computes. It returns null until getStockDisponibleCentroAlmacen
		// or setStockCentroAlmacen has filled the field.
		public Float getStockCentroAlmacen() {
			return stockCentroAlmacen;
		}

		public void setStockCentroAlmacen(Float stockCentroAlmacen) {
			this.stockCentroAlmacen = stockCentroAlmacen;
		}

		// Returns the available stock of this article for the given center and warehouse. It
		// queries through a fresh ArticuloController when nothing is cached or when recalculo is
		// true, then closes the Configuracion.
		public Float getStockDisponibleCentroAlmacen(int idCentro, int idAlmacen, boolean recalculo) {
			// The cache is not keyed by center or warehouse. Asking for center 1, warehouse 2 and
			// then for center 3, warehouse 4 with recalculo false returns the first figure again.
			// Pass recalculo true whenever the pair differs from the previous call.
			if (this.stockCentroAlmacen==null || recalculo) {
				es.landezo.ittwscomun.Configuracion conf = new es.landezo.ittwscomun.Configuracion();
    			ArticuloController ctl = new ArticuloController(conf);
    			this.stockCentroAlmacen = ctl.getStockDisponible(idCentro,idAlmacen,idArticulo);
    			conf.cerrar();
			}
				
			return this.stockCentroAlmacen;
		}

		// Third link to Tercero, through the idTerceroDeposito column. It is optional and not
		// cascaded.
		@JoinColumn(name = "idTerceroDeposito", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTerceroDeposito;

    public Tercero getIdTerceroDeposito() {
        return idTerceroDeposito;
    }

    public void setIdTerceroDeposito(Tercero idTerceroDeposito) {
        this.idTerceroDeposito = idTerceroDeposito;
    }

    // tieneExistencia is transient and defaults to false. No code here derives it from the stock
    // fields; it reflects only what a caller set.
    @Transient
    private boolean tieneExistencia;

    public boolean isTieneExistencia() {
        return tieneExistencia;
    }

    public void setTieneExistencia(boolean tieneExistencia) {
        this.tieneExistencia = tieneExistencia;
    }

    // getMPEnvaseCantidad and getmPEnvaseCantidad, defined further down, both return the same
    // field. The same holds for the two setters.
    public BigDecimal getMPEnvaseCantidad() {
        return mPEnvaseCantidad;
    }

    public void setMPEnvaseCantidad(BigDecimal mPEnvaseCantidad) {
        this.mPEnvaseCantidad = mPEnvaseCantidad;
    }

    // mPEnvaseCantidad is non-optional, but no constructor sets it, so it must be assigned before
    // persisting.
    @Basic(optional = false)
    @Column(name = "MPEnvaseCantidad")
    private BigDecimal mPEnvaseCantidad;
    // Optional link to Tercero through idTerceroSecundario, with the same rules as the other
    // Tercero links.
    @JoinColumn(name = "idTerceroSecundario", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTerceroSecundario;

    public Tercero getIdTerceroSecundario() {
        return idTerceroSecundario;
    }

    public void setIdTerceroSecundario(Tercero idTerceroSecundario) {
        this.idTerceroSecundario = idTerceroSecundario;
    }
    // The creation and last-change timestamps and the user id are non-optional. This entity never
    // fills them itself: there are no lifecycle callbacks, so callers must set them before each
    // write.
    @Basic(optional = false)
    @Column(name = "FechaAlta")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAlta;
    @Basic(optional = false)
    @Column(name = "FechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }
    // prioridadPicking is a single int column, separate from articuloPrioridadPickingCollection.
    // Changing one does not update the other.
    @Basic(optional = false)
    @Column(name = "prioridadPicking")
    private int prioridadPicking;

    public int getPrioridadPicking() {
        return prioridadPicking;
    }

    public void setPrioridadPicking(int prioridadPicking) {
        this.prioridadPicking = prioridadPicking;
    }
    // idUsuarioCreacion is a raw int, non-optional and not set by any constructor. A new instance
    // holds 0 until it is assigned.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }
    // Optional link to MPEnvase. Its quantity lives in mPEnvaseCantidad on this entity.
    @JoinColumn(name = "idMPEnvase", referencedColumnName = "idMPEnvase")
    @ManyToOne
    private MPEnvase idMPEnvase;

    public MPEnvase getIdMPEnvase() {
        return idMPEnvase;
    }

    public void setIdMPEnvase(MPEnvase idMPEnvase) {
        this.idMPEnvase = idMPEnvase;
    }
    // Optional link to NivelClasificacion. It is independent of idArticuloClasificacion and of the
    // raw idClasificacion integer.
    @JoinColumn(name = "idNivelClasificacion", referencedColumnName = "idNivelClasificacion")
    @ManyToOne
    private NivelClasificacion idNivelClasificacion;

    public NivelClasificacion getIdNivelClasificacion() {
        return idNivelClasificacion;
    }

    public void setIdNivelClasificacion(NivelClasificacion idNivelClasificacion) {
        this.idNivelClasificacion = idNivelClasificacion;
    }

    // permiteDevolucion is a short, not a boolean. This class passes it through unchanged.
    public short getPermiteDevolucion() {
        return permiteDevolucion;
    }

    public void setPermiteDevolucion(short permiteDevolucion) {
        this.permiteDevolucion = permiteDevolucion;
    }
    @Basic(optional = false)
    @Column(name = "permiteDevolucion")
    private short permiteDevolucion;
    // nombreUsuarioUltMod is transient, so a user name stored here is never written to the table
    // and is lost when the entity is reloaded.
    @Transient
    private String nombreUsuarioUltMod;

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    // @XmlTransient on the getter makes JAXB skip this collection when the article is marshalled
    // to XML. The same applies to getSeriadosCollection, while every other child list is still
    // included.
    @XmlTransient
    public Collection<ArticuloPrioridadPicking> getArticuloPrioridadPickingCollection() {
        return articuloPrioridadPickingCollection;
    }

    public void setArticuloPrioridadPickingCollection(Collection<ArticuloPrioridadPicking> articuloPrioridadPickingCollection) {
        this.articuloPrioridadPickingCollection = articuloPrioridadPickingCollection;
    }

    public BigDecimal getDiametro() {
        return diametro;
    }

    public void setDiametro(BigDecimal diametro) {
        this.diametro = diametro;
    }

    public short getControlSeries() {
        return controlSeries;
    }

    public void setControlSeries(short controlSeries) {
        this.controlSeries = controlSeries;
    }

    public TipoArticulo getIdTipoArticulo() {
        return idTipoArticulo;
    }

    public void setIdTipoArticulo(TipoArticulo idTipoArticulo) {
        this.idTipoArticulo = idTipoArticulo;
    }

    public ArticuloTipoEmbalaje getIdArticuloTipoEmbalaje() {
        return idArticuloTipoEmbalaje;
    }

    public void setIdArticuloTipoEmbalaje(ArticuloTipoEmbalaje idArticuloTipoEmbalaje) {
        this.idArticuloTipoEmbalaje = idArticuloTipoEmbalaje;
    }

    // Turns estado into a label. The empty starting value is always replaced, since default covers
    // every code outside 0 and 1. For example, estado 0 gives "ACTIVO", 1 gives "BAJA", and 2 or
    // -1 give "BAJA TRANSITORIA".
    public String getTextoEstado() {
        String textoEstado = "";
        switch (this.estado) {
            case 0:
                textoEstado = "ACTIVO";
                break;
            case 1:
                textoEstado = "BAJA";
                break;
            default:
                textoEstado = "BAJA TRANSITORIA";
                break;
        }
        return textoEstado;

    }

    public String getSeriadoExpresionRegular() {
        return seriadoExpresionRegular;
    }

    public void setSeriadoExpresionRegular(String seriadoExpresionRegular) {
        this.seriadoExpresionRegular = seriadoExpresionRegular;
    }

    public ArticuloRepoUrgente getIdArticuloRepoUrgente() {
        return idArticuloRepoUrgente;
    }

    public void setIdArticuloRepoUrgente(ArticuloRepoUrgente idArticuloRepoUrgente) {
        this.idArticuloRepoUrgente = idArticuloRepoUrgente;
    }

    // JAXB skips the Seriados collection for the same reason as
    // getArticuloPrioridadPickingCollection, so XML output of an article carries no serial
    // records.
    @XmlTransient
    public Collection<Seriados> getSeriadosCollection() {
        return seriadosCollection;
    }

    public void setSeriadosCollection(Collection<Seriados> seriadosCollection) {
        this.seriadosCollection = seriadosCollection;
    }

    public short getControlCalidad() {
        return controlCalidad;
    }

    public void setControlCalidad(short controlCalidad) {
        this.controlCalidad = controlCalidad;
    }

    public Short getObligatorioEnPalet() {
        return obligatorioEnPalet;
    }

    public void setObligatorioEnPalet(Short obligatorioEnPalet) {
        this.obligatorioEnPalet = obligatorioEnPalet;
    }

    public short getFormatoFechaCaducidad() {
        return formatoFechaCaducidad;
    }

    public void setFormatoFechaCaducidad(short formatoFechaCaducidad) {
        this.formatoFechaCaducidad = formatoFechaCaducidad;
    }

    public Date getFechaUltimaSincronizacion() {
        return fechaUltimaSincronizacion;
    }

    public void setFechaUltimaSincronizacion(Date fechaUltimaSincronizacion) {
        this.fechaUltimaSincronizacion = fechaUltimaSincronizacion;
    }

    public String getErrorSincronizado() {
        return errorSincronizado;
    }

    public void setErrorSincronizado(String errorSincronizado) {
        this.errorSincronizado = errorSincronizado;
    }

    // These lowercase-m accessors duplicate the getMP/setMP ones on the same fields. Since mapping
    // uses fields, either pair may be used, and an update through one is seen through the other.
    public BigDecimal getmPEnvaseCantidad() {
        return mPEnvaseCantidad;
    }

    public void setmPEnvaseCantidad(BigDecimal mPEnvaseCantidad) {
        this.mPEnvaseCantidad = mPEnvaseCantidad;
    }
    
    public Integer getmPCodigoUN() {
        return mPCodigoUN;
    }

    public void setmPCodigoUN(Integer mPCodigoUN) {
        this.mPCodigoUN = mPCodigoUN;
    }
    
    public BigDecimal getmPPeso() {
        return mPPeso;
    }

    public void setmPPeso(BigDecimal mPPeso) {
        this.mPPeso = mPPeso;
    }
    
    public String getmPClaseDivision() {
        return mPClaseDivision;
    }

    public void setmPClaseDivision(String mPClaseDivision) {
        this.mPClaseDivision = mPClaseDivision;
    }
    
    public String getmPTexto() {
        return mPTexto;
    }

    public void setmPTexto(String mPTexto) {
        this.mPTexto = mPTexto;
    }

    public String getmPTunel() {
        return mPTunel;
    }

    public void setmPTunel(String mPTunel) {
        this.mPTunel = mPTunel;
    }

    // fotoThumb and fotoOriginal are transient strings. This class never loads them from
    // articuloFotoList; they are whatever a caller stored.
    public String getFotoThumb() {
        return fotoThumb;
    }

    public void setFotoThumb(String fotoThumb) {
        this.fotoThumb = fotoThumb;
    }

    public String getFotoOriginal() {
        return fotoOriginal;
    }

    public void setFotoOriginal(String fotoOriginal) {
        this.fotoOriginal = fotoOriginal;
    }
    
    public short getPackArticulo() {
        return packArticulo;
    }

    public void setPackArticulo(short packArticulo) {
        this.packArticulo = packArticulo;
    }

    public boolean getEtiquetaParaCliente() {
        return etiquetaParaCliente;
    }

    public void setEtiquetaParaCliente(boolean etiquetaParaCliente) {
        this.etiquetaParaCliente = etiquetaParaCliente;
    }

    public List<TipoEmbalaje> getTipoEmbalajeList() {
        return tipoEmbalajeList;
    }

    public void setTipoEmbalajeList(List<TipoEmbalaje> tipoEmbalajeList) {
        this.tipoEmbalajeList = tipoEmbalajeList;
    }

    public List<AdmisionSeriado> getAdmisionSeriadoList() {
        return admisionSeriadoList;
    }

    public void setAdmisionSeriadoList(List<AdmisionSeriado> admisionSeriadoList) {
        this.admisionSeriadoList = admisionSeriadoList;
    }
    
    // txtControlSeries is transient and is not computed from controlSeries here. It stays null
    // unless a caller sets it.
    @Transient
    private String txtControlSeries;

    public String getTxtControlSeries() {
        return txtControlSeries;
    }

    public void setTxtControlSeries(String txtControlSeries) {
        this.txtControlSeries = txtControlSeries;
    }
    
    public BigDecimal getValoracion() {
        return valoracion;
    }

    public void setValoracion(BigDecimal valoracion) {
        this.valoracion = valoracion;
    }
    
    public boolean getControlLotes() {
        return controlLotes;
    }

    public void setControlLotes(boolean controlLotes) {
        this.controlLotes = controlLotes;
    }

    public boolean getControlCaducidad() {
        return controlCaducidad;
    }

    public void setControlCaducidad(boolean controlCaducidad) {
        this.controlCaducidad = controlCaducidad;
    }

    public boolean getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(boolean etiqueta) {
        this.etiqueta = etiqueta;
    }

    public boolean getPesoVariable() {
        return pesoVariable;
    }

    public void setPesoVariable(boolean pesoVariable) {
        this.pesoVariable = pesoVariable;
    }

    public boolean getMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public boolean getBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(boolean bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
    }

    public boolean getBloqueoCompras() {
        return bloqueoCompras;
    }

    public void setBloqueoCompras(boolean bloqueoCompras) {
        this.bloqueoCompras = bloqueoCompras;
    }

    public boolean getAjustarMinimoVentas() {
        return ajustarMinimoVentas;
    }

    public void setAjustarMinimoVentas(boolean ajustarMinimoVentas) {
        this.ajustarMinimoVentas = ajustarMinimoVentas;
    }

    public boolean getAjustarMinimoCompras() {
        return ajustarMinimoCompras;
    }

    public void setAjustarMinimoCompras(boolean ajustarMinimoCompras) {
        this.ajustarMinimoCompras = ajustarMinimoCompras;
    }

    public boolean getSinMvtos() {
        return sinMvtos;
    }

    public void setSinMvtos(boolean sinMvtos) {
        this.sinMvtos = sinMvtos;
    }

    public boolean getPendienteVerificar() {
        return pendienteVerificar;
    }

    public void setPendienteVerificar(boolean pendienteVerificar) {
        this.pendienteVerificar = pendienteVerificar;
    }

    public boolean getPrioritarioReposicion() {
        return prioritarioReposicion;
    }

    public void setPrioritarioReposicion(boolean prioritarioReposicion) {
        this.prioritarioReposicion = prioritarioReposicion;
    }

    public boolean getNoConfirmarExpedicion() {
        return noConfirmarExpedicion;
    }

    public void setNoConfirmarExpedicion(boolean noConfirmarExpedicion) {
        this.noConfirmarExpedicion = noConfirmarExpedicion;
    }

    public boolean getControlFechaFab() {
        return controlFechaFab;
    }

    public void setControlFechaFab(boolean controlFechaFab) {
        this.controlFechaFab = controlFechaFab;
    }

    // preventa is the one persisted flag read through an is-prefixed getter; every other persisted
    // flag uses get.
    public boolean isPreventa() {
        return preventa;
    }

    public void setPreventa(boolean preventa) {
        this.preventa = preventa;
    }

    public boolean getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }
    
    public boolean getNoNecesitaProteccion() {
        return noNecesitaProteccion;
    }

    public void setNoNecesitaProteccion(boolean noNecesitaProteccion) {
        this.noNecesitaProteccion = noNecesitaProteccion;
    }

    public boolean getNoAptoParaBolsa() {
        return noAptoParaBolsa;
    }

    public void setNoAptoParaBolsa(boolean noAptoParaBolsa) {
        this.noAptoParaBolsa = noAptoParaBolsa;
    }

    public boolean getExcluidoSorter() {
        return excluidoSorter;
    }

    public void setExcluidoSorter(boolean excluidoSorter) {
        this.excluidoSorter = excluidoSorter;
    }

    public short getRepartoPrioritario() {
        return repartoPrioritario;
    }

    public void setRepartoPrioritario(short repartoPrioritario) {
        this.repartoPrioritario = repartoPrioritario;
    }

    // Returns the sales-unit link, which may differ from the unit returned by getIdUnidad, since
    // the two use separate columns.
    public Unidad getIdUnidadVta() {
        return idUnidadVta;
    }

    public void setIdUnidadVta(Unidad idUnidadVta) {
        this.idUnidadVta = idUnidadVta;
    }
}

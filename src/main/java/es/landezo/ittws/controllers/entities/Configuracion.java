/*
 * Maps one row of the Configuracion table to a JPA entity holding the program's settings: mostly
 * text values, plus short and int settings and one time-of-day value, all keyed by an integer id.
 * An instance is built in one of three ways: empty for the persistence provider, with only an id,
 * or with every column at once. After that, plain getters and setters read and change it, and they
 * perform no checks of any kind. Because @Id sits on a field, the provider reads and writes the
 * fields directly, so the accessors serve only application code. Identity in equals and hashCode
 * rests on the id alone, so two instances with the same id count as the same object whatever their
 * other settings hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * No entity name is given, so JPQL refers to this type by its class name, Configuracion. The table
 * name is set separately, so renaming the class would change the name used in JPQL queries but not
 * the table that rows are read from.
 */
@Entity
@Table(name = "Configuracion")
@NamedQueries({
    // Returns every row of the table with no filter and no ordering. The query does not limit how
    // many rows come back, so a caller that needs a single row has to choose one from the list
    // itself. An empty table yields an empty list rather than an error.
    @NamedQuery(name = "Configuracion.findAll", query = "SELECT c FROM Configuracion c")})
public class Configuracion implements Serializable {
    // Fixed at 1, so the serialized form keeps the same version number when fields are added or
    // removed. A stream written before a field existed still deserializes, and the new field is
    // left at its default: null for strings and dates, 0 for the short and int fields.
    private static final long serialVersionUID = 1L;
    // There is no generated-value annotation here, so nothing in this class or its mapping fills
    // in the key. Callers must assign it before persisting a new instance. Placing @Id on a field
    // also makes the provider use field access for every mapped attribute in the class.
    @Id
    @Basic(optional = false)
    @Column(name = "idConfiguracion")
    private Integer idConfiguracion;
    // The unidad1, unidad2 and unidad3 columns hold free text. Like every column below, they are
    // marked non-optional. When an instance comes from the no-arg or id-only constructor, these
    // strings stay null until a setter fills them, so they should be set before a new row is
    // written.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private String unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private String unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private String unidad3;
    // The sscc columns come in three numbered sets: this one, then the ones with the suffix 2 and
    // 3 further down. Each set has identificacion, inicio, final and contador columns. All four
    // are stored as strings, so this class never parses or compares the counter or the range
    // bounds as numbers.
    @Basic(optional = false)
    @Column(name = "sscc_identificacion")
    private String ssccIdentificacion;
    @Basic(optional = false)
    @Column(name = "sscc_inicio")
    private String ssccInicio;
    @Basic(optional = false)
    @Column(name = "sscc_final")
    private String ssccFinal;
    @Basic(optional = false)
    @Column(name = "sscc_contador")
    private String ssccContador;
    // Stored as a primitive short, so a fresh instance holds 0 rather than null. The mapping
    // imposes no range beyond what a short can hold, which is -32768 to 32767, and the setter
    // accepts any such value.
    @Basic(optional = false)
    @Column(name = "identificadorArticuloPredef")
    private short identificadorArticuloPredef;
    // The connection setting is a short, while the server address and port that follow are both
    // strings. As a result, the port is neither parsed nor range-checked when it is set or loaded.
    @Basic(optional = false)
    @Column(name = "conexion_gestion")
    private short conexionGestion;
    @Basic(optional = false)
    @Column(name = "ip_servidor_gestion")
    private String ipServidorGestion;
    @Basic(optional = false)
    @Column(name = "puerto_servidor_gestion")
    private String puertoServidorGestion;
    @Basic(optional = false)
    @Column(name = "nombre_empresa")
    private String nombreEmpresa;
    // The url_* columns in this entity, such as this one and the messaging, control-center,
    // documental, import and integration ones below, are plain strings. Nothing here checks that
    // they are well formed, non-empty or reachable.
    @Basic(optional = false)
    @Column(name = "url_servidor_java")
    private String urlServidorJava;
    // The ad group mixes types: adPort is an int, while activeDirectory, adVersion, adAuthMethod,
    // adSSL and adSASL are shorts. None of them is validated, and a fresh instance leaves every
    // one of these numeric settings at 0 until a setter or the provider fills them.
    @Basic(optional = false)
    @Column(name = "active_directory")
    private short activeDirectory;
    @Basic(optional = false)
    @Column(name = "ad_Nombre_Dominio")
    private String adNombreDominio;
    // An int with no range check, so 0, negative values and values above the usual port range are
    // all stored as given.
    @Basic(optional = false)
    @Column(name = "ad_Port")
    private int adPort;
    @Basic(optional = false)
    @Column(name = "ad_Version")
    private short adVersion;
    @Basic(optional = false)
    @Column(name = "ad_Base")
    private String adBase;
    @Basic(optional = false)
    @Column(name = "ad_AuthMethod")
    private short adAuthMethod;
    @Basic(optional = false)
    @Column(name = "ad_SSL")
    private short adSSL;
    @Basic(optional = false)
    @Column(name = "ad_SASL")
    private short adSASL;
    // This singular urlServidorIntegracion column is separate from the plural
    // urlServidorIntegraciones at the end of the class. The two map to different columns and are
    // read and written independently.
    @Basic(optional = false)
    @Column(name = "url_servidor_integracion")
    private String urlServidorIntegracion;
    // The single logo column sits apart from the formato_* and logo_* pairs that follow. Those
    // pairs have one column per document type, and each is stored as plain text.
    @Basic(optional = false)
    @Column(name = "logo")
    private String logo;
    @Basic(optional = false)
    @Column(name = "formato_exp_albaran")
    private String formatoExpAlbaran;
    // The Java name drops the underscores and casing of the column formato_exp_packingList. JPQL
    // must use formatoexppackingList, while native SQL must use the column name as written here.
    // The same split applies to logoexppackingList below.
    @Basic(optional = false)
    @Column(name = "formato_exp_packingList")
    private String formatoexppackingList;
    @Basic(optional = false)
    @Column(name = "formato_exp_control")
    private String formatoExpControl;
    @Basic(optional = false)
    @Column(name = "formato_exp_nota_carga")
    private String formatoExpNotaCarga;
    @Basic(optional = false)
    @Column(name = "formato_pedido_salida")
    private String formatoPedidoSalida;
    @Basic(optional = false)
    @Column(name = "formato_pedido_entrada")
    private String formatoPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "formato_entrada_compra")
    private String formatoEntradaCompra;
    @Basic(optional = false)
    @Column(name = "formato_control_entrada")
    private String formatoControlEntrada;
    @Basic(optional = false)
    @Column(name = "formato_orden_reposicion")
    private String formatoOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "logo_exp_albaran")
    private String logoExpAlbaran;
    @Basic(optional = false)
    @Column(name = "logo_exp_packingList")
    private String logoexppackingList;
    @Basic(optional = false)
    @Column(name = "logo_exp_control")
    private String logoExpControl;
    @Basic(optional = false)
    @Column(name = "logo_exp_nota_carga")
    private String logoExpNotaCarga;
    @Basic(optional = false)
    @Column(name = "logo_pedido_salida")
    private String logoPedidoSalida;
    @Basic(optional = false)
    @Column(name = "logo_pedido_entrada")
    private String logoPedidoEntrada;
    @Basic(optional = false)
    @Column(name = "logo_entrada_compra")
    private String logoEntradaCompra;
    @Basic(optional = false)
    @Column(name = "logo_control_entrada")
    private String logoControlEntrada;
    @Basic(optional = false)
    @Column(name = "logo_orden_reposicion")
    private String logoOrdenReposicion;
    // The nota_carga columns come in three variants: the unnumbered formato/logo pair above and
    // the pairs with suffixes 2 and 3 here. Each maps to its own column and has its own accessors.
    @Basic(optional = false)
    @Column(name = "formato_exp_nota_carga2")
    private String formatoExpNotaCarga2;
    @Basic(optional = false)
    @Column(name = "formato_exp_nota_carga3")
    private String formatoExpNotaCarga3;
    @Basic(optional = false)
    @Column(name = "logo_exp_nota_carga2")
    private String logoExpNotaCarga2;
    @Basic(optional = false)
    @Column(name = "logo_exp_nota_carga3")
    private String logoExpNotaCarga3;
    @Basic(optional = false)
    @Column(name = "url_mensajeria")
    private String urlMensajeria;
    @Basic(optional = false)
    @Column(name = "formato_internet_albaran")
    private String formatoInternetAlbaran;
    @Basic(optional = false)
    @Column(name = "logo_internet_albaran")
    private String logoInternetAlbaran;
    @Basic(optional = false)
    @Column(name = "formato_internet_factura")
    private String formatoInternetFactura;
    @Basic(optional = false)
    @Column(name = "logo_internet_factura")
    private String logoInternetFactura;
    // A plain text column, stored and returned exactly as given, with no format check.
    @Basic(optional = false)
    @Column(name = "codigo_chep")
    private String codigoChep;
    @Basic(optional = false)
    @Column(name = "formato_internet_etiq_transporte")
    private String formatoInternetEtiqTransporte;
    @Basic(optional = false)
    @Column(name = "formato_etiq_exped_linea")
    private String formatoEtiqExpedLinea;
    @Basic(optional = false)
    @Column(name = "logo_etiq_exped_linea")
    private String logoEtiqExpedLinea;
    @Basic(optional = false)
    @Column(name = "formato_exp_factura")
    private String formatoExpFactura;
    @Basic(optional = false)
    @Column(name = "logo_exp_factura")
    private String logoExpFactura;
    // A short like the other numeric settings. The class attaches no meaning to particular values,
    // so any short is accepted.
    @Basic(optional = false)
    @Column(name = "picking_inverso_dar_salida")
    private short pickingInversoDarSalida;
    @Basic(optional = false)
    @Column(name = "documentacion")
    private String documentacion;
    // The column pathFoto_ServidorGF maps to the field pathFotoServidorGF. Native SQL has to name
    // the column with its mixed casing and underscore as written here, while JPQL uses the field
    // name.
    @Basic(optional = false)
    @Column(name = "pathFoto_ServidorGF")
    private String pathFotoServidorGF;
    @Basic(optional = false)
    @Column(name = "formato_internet_etiq_contenedor")
    private String formatoInternetEtiqContenedor;
    @Basic(optional = false)
    @Column(name = "formato_admision")
    private String formatoAdmision;
    @Basic(optional = false)
    @Column(name = "logo_admision")
    private String logoAdmision;
    @Basic(optional = false)
    @Column(name = "sscc_identificacion2")
    private String ssccIdentificacion2;
    @Basic(optional = false)
    @Column(name = "sscc_inicio2")
    private String ssccInicio2;
    @Basic(optional = false)
    @Column(name = "sscc_final2")
    private String ssccFinal2;
    @Basic(optional = false)
    @Column(name = "sscc_contador2")
    private String ssccContador2;
    @Basic(optional = false)
    @Column(name = "url_control_center")
    private String urlControlCenter;
    // This is the only temporal column, and it is mapped with TemporalType.TIME, so only the time
    // of day is written. A Date carrying a calendar date keeps that date in memory until the
    // entity is reloaded. After a reload only the time survives: a value set to 14:30 on any day
    // comes back as 14:30 with no meaningful day part.
    @Basic(optional = false)
    @Column(name = "CargaAuto_horaBloqueo_Pedidos")
    @Temporal(TemporalType.TIME)
    private Date cargaAutohoraBloqueoPedidos;
    // A short with no range check, defaulting to 0 on a fresh instance.
    @Basic(optional = false)
    @Column(name = "CargaAuto_incluirPedidosEnCarga")
    private short cargaAutoincluirPedidosEnCarga;
    // The version_* columns here and the version_desarrollo_* columns further down are text. This
    // class never parses, orders or compares them.
    @Basic(optional = false)
    @Column(name = "version_wce")
    private String versionWce;
    @Basic(optional = false)
    @Column(name = "version_android")
    private String versionAndroid;
    @Basic(optional = false)
    @Column(name = "version_voz")
    private String versionVoz;
    // A short with no range check, defaulting to 0 on a fresh instance.
    @Basic(optional = false)
    @Column(name = "actualizar")
    private short actualizar;
    // diasReconstruccionExistencia, and diasRanking further down, are primitive ints. Neither is
    // range-checked, so zero and negative values are stored as given, and a fresh instance holds
    // 0.
    @Basic(optional = false)
    @Column(name = "diasReconstruccionExistencia")
    private int diasReconstruccionExistencia;
    // This is the third sscc set, with the same four string columns as the first and second.
    @Basic(optional = false)
    @Column(name = "sscc_identificacion3")
    private String ssccIdentificacion3;
    @Basic(optional = false)
    @Column(name = "sscc_inicio3")
    private String ssccInicio3;
    @Basic(optional = false)
    @Column(name = "sscc_final3")
    private String ssccFinal3;
    @Basic(optional = false)
    @Column(name = "sscc_contador3")
    private String ssccContador3;
    // The formato_etiq_* columns here and below are independent text columns. Changing one leaves
    // the others untouched.
    @Basic(optional = false)
    @Column(name = "formato_etiq_articulo")
    private String formatoEtiqArticulo;
    @Basic(optional = false)
    @Column(name = "formato_etiq_granel")
    private String formatoEtiqGranel;
    @Basic(optional = false)
    @Column(name = "diasRanking")
    private int diasRanking;
    @Basic(optional = false)
    @Column(name = "url_servidor_documental")
    private String urlServidorDocumental;
    // The column url_servidor_ControlZK maps to urlservidorControlZK with a lowercase s. The
    // getter and setter keep that spelling, so a search for ServidorControlZK will not find them.
    @Basic(optional = false)
    @Column(name = "url_servidor_ControlZK")
    private String urlservidorControlZK;
    // The version_desarrollo_* values are separate columns from the matching version_* ones.
    // Setting one does not update the other.
    @Basic(optional = false)
    @Column(name = "version_desarrollo_android")
    private String versionDesarrolloAndroid;
    @Basic(optional = false)
    @Column(name = "version_desarrollo_wce")
    private String versionDesarrolloWce;
    @Basic(optional = false)
    @Column(name = "url_servidor_psconector")
    private String urlServidorPsconector;
    @Basic(optional = false)
    @Column(name = "version_entrega")
    private String versionEntrega;
    @Basic(optional = false)
    @Column(name = "version_desarrollo_entrega")
    private String versionDesarrolloEntrega;
    @Basic(optional = false)
    @Column(name = "formato_etiq_cl")
    private String formatoEtiqCl;
    @Basic(optional = false)
    @Column(name = "formato_etiq_articulolote")
    private String formatoEtiqArticulolote;
    @Basic(optional = false)
    @Column(name = "url_servidor_importacion")
    private String urlServidorImportacion;
    // This plural column is distinct from urlServidorIntegracion above. Each has its own getter
    // and setter, so swapping the two compiles without complaint but reads the other setting.
    @Basic(optional = false)
    @Column(name = "url_servidor_integraciones")
    private String urlServidorIntegraciones;

    // JPA requires a no-arg constructor so the provider can create the object and then fill its
    // fields. Here the id and all strings and the Date stay null, and the shorts and ints stay 0.
    public Configuracion() {
    }

    // Sets only the key and leaves every other field at its default. Because equals and hashCode
    // use only the id, an instance built here compares equal to a fully loaded instance with the
    // same id.
    public Configuracion(Integer idConfiguracion) {
        // The argument is stored as given, and nothing checks it for null.
        this.idConfiguracion = idConfiguracion;
    }

    // Sets every mapped field from arguments given in field declaration order. Many neighbouring
    // parameters are Strings, so two swapped arguments still compile and store values in the wrong
    // columns. Adding a column means extending both the parameter list and the assignments below.
    public Configuracion(Integer idConfiguracion, String unidad1, String unidad2, String unidad3, String ssccIdentificacion, String ssccInicio, String ssccFinal, String ssccContador, short identificadorArticuloPredef, short conexionGestion, String ipServidorGestion, String puertoServidorGestion, String nombreEmpresa, String urlServidorJava, short activeDirectory, String adNombreDominio, int adPort, short adVersion, String adBase, short adAuthMethod, short adSSL, short adSASL, String urlServidorIntegracion, String logo, String formatoExpAlbaran, String formatoexppackingList, String formatoExpControl, String formatoExpNotaCarga, String formatoPedidoSalida, String formatoPedidoEntrada, String formatoEntradaCompra, String formatoControlEntrada, String formatoOrdenReposicion, String logoExpAlbaran, String logoexppackingList, String logoExpControl, String logoExpNotaCarga, String logoPedidoSalida, String logoPedidoEntrada, String logoEntradaCompra, String logoControlEntrada, String logoOrdenReposicion, String formatoExpNotaCarga2, String formatoExpNotaCarga3, String logoExpNotaCarga2, String logoExpNotaCarga3, String urlMensajeria, String formatoInternetAlbaran, String logoInternetAlbaran, String formatoInternetFactura, String logoInternetFactura, String codigoChep, String formatoInternetEtiqTransporte, String formatoEtiqExpedLinea, String logoEtiqExpedLinea, String formatoExpFactura, String logoExpFactura, short pickingInversoDarSalida, String documentacion, String pathFotoServidorGF, String formatoInternetEtiqContenedor, String formatoAdmision, String logoAdmision, String ssccIdentificacion2, String ssccInicio2, String ssccFinal2, String ssccContador2, String urlControlCenter, Date cargaAutohoraBloqueoPedidos, short cargaAutoincluirPedidosEnCarga, String versionWce, String versionAndroid, String versionVoz, short actualizar, int diasReconstruccionExistencia, String ssccIdentificacion3, String ssccInicio3, String ssccFinal3, String ssccContador3, String formatoEtiqArticulo, String formatoEtiqGranel, int diasRanking, String urlServidorDocumental, String urlservidorControlZK, String versionDesarrolloAndroid, String versionDesarrolloWce, String urlServidorPsconector, String versionEntrega, String versionDesarrolloEntrega, String formatoEtiqCl, String formatoEtiqArticulolote, String urlServidorImportacion, String urlServidorIntegraciones) {
        // The id is assigned like any other field, and a null id is accepted here.
        this.idConfiguracion = idConfiguracion;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.ssccIdentificacion = ssccIdentificacion;
        this.ssccInicio = ssccInicio;
        this.ssccFinal = ssccFinal;
        this.ssccContador = ssccContador;
        this.identificadorArticuloPredef = identificadorArticuloPredef;
        this.conexionGestion = conexionGestion;
        this.ipServidorGestion = ipServidorGestion;
        this.puertoServidorGestion = puertoServidorGestion;
        this.nombreEmpresa = nombreEmpresa;
        this.urlServidorJava = urlServidorJava;
        this.activeDirectory = activeDirectory;
        this.adNombreDominio = adNombreDominio;
        this.adPort = adPort;
        this.adVersion = adVersion;
        this.adBase = adBase;
        this.adAuthMethod = adAuthMethod;
        this.adSSL = adSSL;
        this.adSASL = adSASL;
        this.urlServidorIntegracion = urlServidorIntegracion;
        this.logo = logo;
        this.formatoExpAlbaran = formatoExpAlbaran;
        this.formatoexppackingList = formatoexppackingList;
        this.formatoExpControl = formatoExpControl;
        this.formatoExpNotaCarga = formatoExpNotaCarga;
        this.formatoPedidoSalida = formatoPedidoSalida;
        this.formatoPedidoEntrada = formatoPedidoEntrada;
        this.formatoEntradaCompra = formatoEntradaCompra;
        this.formatoControlEntrada = formatoControlEntrada;
        this.formatoOrdenReposicion = formatoOrdenReposicion;
        this.logoExpAlbaran = logoExpAlbaran;
        this.logoexppackingList = logoexppackingList;
        this.logoExpControl = logoExpControl;
        this.logoExpNotaCarga = logoExpNotaCarga;
        this.logoPedidoSalida = logoPedidoSalida;
        this.logoPedidoEntrada = logoPedidoEntrada;
        this.logoEntradaCompra = logoEntradaCompra;
        this.logoControlEntrada = logoControlEntrada;
        this.logoOrdenReposicion = logoOrdenReposicion;
        this.formatoExpNotaCarga2 = formatoExpNotaCarga2;
        this.formatoExpNotaCarga3 = formatoExpNotaCarga3;
        this.logoExpNotaCarga2 = logoExpNotaCarga2;
        this.logoExpNotaCarga3 = logoExpNotaCarga3;
        this.urlMensajeria = urlMensajeria;
        this.formatoInternetAlbaran = formatoInternetAlbaran;
        this.logoInternetAlbaran = logoInternetAlbaran;
        this.formatoInternetFactura = formatoInternetFactura;
        this.logoInternetFactura = logoInternetFactura;
        this.codigoChep = codigoChep;
        this.formatoInternetEtiqTransporte = formatoInternetEtiqTransporte;
        this.formatoEtiqExpedLinea = formatoEtiqExpedLinea;
        this.logoEtiqExpedLinea = logoEtiqExpedLinea;
        this.formatoExpFactura = formatoExpFactura;
        this.logoExpFactura = logoExpFactura;
        this.pickingInversoDarSalida = pickingInversoDarSalida;
        this.documentacion = documentacion;
        this.pathFotoServidorGF = pathFotoServidorGF;
        this.formatoInternetEtiqContenedor = formatoInternetEtiqContenedor;
        this.formatoAdmision = formatoAdmision;
        this.logoAdmision = logoAdmision;
        this.ssccIdentificacion2 = ssccIdentificacion2;
        this.ssccInicio2 = ssccInicio2;
        this.ssccFinal2 = ssccFinal2;
        this.ssccContador2 = ssccContador2;
        this.urlControlCenter = urlControlCenter;
        // Stores the caller's Date object itself, not a copy. Later changes the caller makes to
        // that object show up in this entity.
        this.cargaAutohoraBloqueoPedidos = cargaAutohoraBloqueoPedidos;
        this.cargaAutoincluirPedidosEnCarga = cargaAutoincluirPedidosEnCarga;
        this.versionWce = versionWce;
        this.versionAndroid = versionAndroid;
        this.versionVoz = versionVoz;
        this.actualizar = actualizar;
        this.diasReconstruccionExistencia = diasReconstruccionExistencia;
        this.ssccIdentificacion3 = ssccIdentificacion3;
        this.ssccInicio3 = ssccInicio3;
        this.ssccFinal3 = ssccFinal3;
        this.ssccContador3 = ssccContador3;
        this.formatoEtiqArticulo = formatoEtiqArticulo;
        this.formatoEtiqGranel = formatoEtiqGranel;
        this.diasRanking = diasRanking;
        this.urlServidorDocumental = urlServidorDocumental;
        this.urlservidorControlZK = urlservidorControlZK;
        this.versionDesarrolloAndroid = versionDesarrolloAndroid;
        this.versionDesarrolloWce = versionDesarrolloWce;
        this.urlServidorPsconector = urlServidorPsconector;
        this.versionEntrega = versionEntrega;
        this.versionDesarrolloEntrega = versionDesarrolloEntrega;
        this.formatoEtiqCl = formatoEtiqCl;
        this.formatoEtiqArticulolote = formatoEtiqArticulolote;
        this.urlServidorImportacion = urlServidorImportacion;
        this.urlServidorIntegraciones = urlServidorIntegraciones;
    }

    // Returns the boxed key. It is null for instances made with the no-arg constructor that have
    // not yet been filled.
    public Integer getIdConfiguracion() {
        return idConfiguracion;
    }

    // Changing the id changes hashCode and equals. An instance already held in a HashSet, or used
    // as a HashMap key, will no longer be found there under its new id, so set the id before
    // adding it to such collections.
    public void setIdConfiguracion(Integer idConfiguracion) {
        this.idConfiguracion = idConfiguracion;
    }

    public String getUnidad1() {
        return unidad1;
    }

    // Every setter in this class stores its argument exactly as given, with no trimming, null
    // check or length check. Because the provider uses field access, logic added to a setter would
    // not run when rows are loaded.
    public void setUnidad1(String unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(String unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(String unidad3) {
        this.unidad3 = unidad3;
    }

    public String getSsccIdentificacion() {
        return ssccIdentificacion;
    }

    public void setSsccIdentificacion(String ssccIdentificacion) {
        this.ssccIdentificacion = ssccIdentificacion;
    }

    public String getSsccInicio() {
        return ssccInicio;
    }

    public void setSsccInicio(String ssccInicio) {
        this.ssccInicio = ssccInicio;
    }

    public String getSsccFinal() {
        return ssccFinal;
    }

    public void setSsccFinal(String ssccFinal) {
        this.ssccFinal = ssccFinal;
    }

    public String getSsccContador() {
        return ssccContador;
    }

    public void setSsccContador(String ssccContador) {
        this.ssccContador = ssccContador;
    }

    public short getIdentificadorArticuloPredef() {
        return identificadorArticuloPredef;
    }

    public void setIdentificadorArticuloPredef(short identificadorArticuloPredef) {
        this.identificadorArticuloPredef = identificadorArticuloPredef;
    }

    public short getConexionGestion() {
        return conexionGestion;
    }

    public void setConexionGestion(short conexionGestion) {
        this.conexionGestion = conexionGestion;
    }

    public String getIpServidorGestion() {
        return ipServidorGestion;
    }

    public void setIpServidorGestion(String ipServidorGestion) {
        this.ipServidorGestion = ipServidorGestion;
    }

    public String getPuertoServidorGestion() {
        return puertoServidorGestion;
    }

    public void setPuertoServidorGestion(String puertoServidorGestion) {
        this.puertoServidorGestion = puertoServidorGestion;
    }

    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public void setNombreEmpresa(String nombreEmpresa) {
        this.nombreEmpresa = nombreEmpresa;
    }

    public String getUrlServidorJava() {
        return urlServidorJava;
    }

    public void setUrlServidorJava(String urlServidorJava) {
        this.urlServidorJava = urlServidorJava;
    }

    public short getActiveDirectory() {
        return activeDirectory;
    }

    public void setActiveDirectory(short activeDirectory) {
        this.activeDirectory = activeDirectory;
    }

    public String getAdNombreDominio() {
        return adNombreDominio;
    }

    public void setAdNombreDominio(String adNombreDominio) {
        this.adNombreDominio = adNombreDominio;
    }

    // Returns whatever int was stored, including 0 on an instance built with a short constructor.
    public int getAdPort() {
        return adPort;
    }

    public void setAdPort(int adPort) {
        this.adPort = adPort;
    }

    public short getAdVersion() {
        return adVersion;
    }

    public void setAdVersion(short adVersion) {
        this.adVersion = adVersion;
    }

    public String getAdBase() {
        return adBase;
    }

    public void setAdBase(String adBase) {
        this.adBase = adBase;
    }

    public short getAdAuthMethod() {
        return adAuthMethod;
    }

    public void setAdAuthMethod(short adAuthMethod) {
        this.adAuthMethod = adAuthMethod;
    }

    public short getAdSSL() {
        return adSSL;
    }

    public void setAdSSL(short adSSL) {
        this.adSSL = adSSL;
    }

    public short getAdSASL() {
        return adSASL;
    }

    public void setAdSASL(short adSASL) {
        this.adSASL = adSASL;
    }

    public String getUrlServidorIntegracion() {
        return urlServidorIntegracion;
    }

    public void setUrlServidorIntegracion(String urlServidorIntegracion) {
        this.urlServidorIntegracion = urlServidorIntegracion;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFormatoExpAlbaran() {
        return formatoExpAlbaran;
    }

    public void setFormatoExpAlbaran(String formatoExpAlbaran) {
        this.formatoExpAlbaran = formatoExpAlbaran;
    }

    public String getFormatoexppackingList() {
        return formatoexppackingList;
    }

    public void setFormatoexppackingList(String formatoexppackingList) {
        this.formatoexppackingList = formatoexppackingList;
    }

    public String getFormatoExpControl() {
        return formatoExpControl;
    }

    public void setFormatoExpControl(String formatoExpControl) {
        this.formatoExpControl = formatoExpControl;
    }

    public String getFormatoExpNotaCarga() {
        return formatoExpNotaCarga;
    }

    public void setFormatoExpNotaCarga(String formatoExpNotaCarga) {
        this.formatoExpNotaCarga = formatoExpNotaCarga;
    }

    public String getFormatoPedidoSalida() {
        return formatoPedidoSalida;
    }

    public void setFormatoPedidoSalida(String formatoPedidoSalida) {
        this.formatoPedidoSalida = formatoPedidoSalida;
    }

    public String getFormatoPedidoEntrada() {
        return formatoPedidoEntrada;
    }

    public void setFormatoPedidoEntrada(String formatoPedidoEntrada) {
        this.formatoPedidoEntrada = formatoPedidoEntrada;
    }

    public String getFormatoEntradaCompra() {
        return formatoEntradaCompra;
    }

    public void setFormatoEntradaCompra(String formatoEntradaCompra) {
        this.formatoEntradaCompra = formatoEntradaCompra;
    }

    public String getFormatoControlEntrada() {
        return formatoControlEntrada;
    }

    public void setFormatoControlEntrada(String formatoControlEntrada) {
        this.formatoControlEntrada = formatoControlEntrada;
    }

    public String getFormatoOrdenReposicion() {
        return formatoOrdenReposicion;
    }

    public void setFormatoOrdenReposicion(String formatoOrdenReposicion) {
        this.formatoOrdenReposicion = formatoOrdenReposicion;
    }

    public String getLogoExpAlbaran() {
        return logoExpAlbaran;
    }

    public void setLogoExpAlbaran(String logoExpAlbaran) {
        this.logoExpAlbaran = logoExpAlbaran;
    }

    public String getLogoexppackingList() {
        return logoexppackingList;
    }

    public void setLogoexppackingList(String logoexppackingList) {
        this.logoexppackingList = logoexppackingList;
    }

    public String getLogoExpControl() {
        return logoExpControl;
    }

    public void setLogoExpControl(String logoExpControl) {
        this.logoExpControl = logoExpControl;
    }

    public String getLogoExpNotaCarga() {
        return logoExpNotaCarga;
    }

    public void setLogoExpNotaCarga(String logoExpNotaCarga) {
        this.logoExpNotaCarga = logoExpNotaCarga;
    }

    public String getLogoPedidoSalida() {
        return logoPedidoSalida;
    }

    public void setLogoPedidoSalida(String logoPedidoSalida) {
        this.logoPedidoSalida = logoPedidoSalida;
    }

    public String getLogoPedidoEntrada() {
        return logoPedidoEntrada;
    }

    public void setLogoPedidoEntrada(String logoPedidoEntrada) {
        this.logoPedidoEntrada = logoPedidoEntrada;
    }

    public String getLogoEntradaCompra() {
        return logoEntradaCompra;
    }

    public void setLogoEntradaCompra(String logoEntradaCompra) {
        this.logoEntradaCompra = logoEntradaCompra;
    }

    public String getLogoControlEntrada() {
        return logoControlEntrada;
    }

    public void setLogoControlEntrada(String logoControlEntrada) {
        this.logoControlEntrada = logoControlEntrada;
    }

    public String getLogoOrdenReposicion() {
        return logoOrdenReposicion;
    }

    public void setLogoOrdenReposicion(String logoOrdenReposicion) {
        this.logoOrdenReposicion = logoOrdenReposicion;
    }

    public String getFormatoExpNotaCarga2() {
        return formatoExpNotaCarga2;
    }

    public void setFormatoExpNotaCarga2(String formatoExpNotaCarga2) {
        this.formatoExpNotaCarga2 = formatoExpNotaCarga2;
    }

    public String getFormatoExpNotaCarga3() {
        return formatoExpNotaCarga3;
    }

    public void setFormatoExpNotaCarga3(String formatoExpNotaCarga3) {
        this.formatoExpNotaCarga3 = formatoExpNotaCarga3;
    }

    public String getLogoExpNotaCarga2() {
        return logoExpNotaCarga2;
    }

    public void setLogoExpNotaCarga2(String logoExpNotaCarga2) {
        this.logoExpNotaCarga2 = logoExpNotaCarga2;
    }

    public String getLogoExpNotaCarga3() {
        return logoExpNotaCarga3;
    }

    public void setLogoExpNotaCarga3(String logoExpNotaCarga3) {
        this.logoExpNotaCarga3 = logoExpNotaCarga3;
    }

    public String getUrlMensajeria() {
        return urlMensajeria;
    }

    public void setUrlMensajeria(String urlMensajeria) {
        this.urlMensajeria = urlMensajeria;
    }

    public String getFormatoInternetAlbaran() {
        return formatoInternetAlbaran;
    }

    public void setFormatoInternetAlbaran(String formatoInternetAlbaran) {
        this.formatoInternetAlbaran = formatoInternetAlbaran;
    }

    public String getLogoInternetAlbaran() {
        return logoInternetAlbaran;
    }

    public void setLogoInternetAlbaran(String logoInternetAlbaran) {
        this.logoInternetAlbaran = logoInternetAlbaran;
    }

    public String getFormatoInternetFactura() {
        return formatoInternetFactura;
    }

    public void setFormatoInternetFactura(String formatoInternetFactura) {
        this.formatoInternetFactura = formatoInternetFactura;
    }

    public String getLogoInternetFactura() {
        return logoInternetFactura;
    }

    public void setLogoInternetFactura(String logoInternetFactura) {
        this.logoInternetFactura = logoInternetFactura;
    }

    public String getCodigoChep() {
        return codigoChep;
    }

    public void setCodigoChep(String codigoChep) {
        this.codigoChep = codigoChep;
    }

    public String getFormatoInternetEtiqTransporte() {
        return formatoInternetEtiqTransporte;
    }

    public void setFormatoInternetEtiqTransporte(String formatoInternetEtiqTransporte) {
        this.formatoInternetEtiqTransporte = formatoInternetEtiqTransporte;
    }

    public String getFormatoEtiqExpedLinea() {
        return formatoEtiqExpedLinea;
    }

    public void setFormatoEtiqExpedLinea(String formatoEtiqExpedLinea) {
        this.formatoEtiqExpedLinea = formatoEtiqExpedLinea;
    }

    public String getLogoEtiqExpedLinea() {
        return logoEtiqExpedLinea;
    }

    public void setLogoEtiqExpedLinea(String logoEtiqExpedLinea) {
        this.logoEtiqExpedLinea = logoEtiqExpedLinea;
    }

    public String getFormatoExpFactura() {
        return formatoExpFactura;
    }

    public void setFormatoExpFactura(String formatoExpFactura) {
        this.formatoExpFactura = formatoExpFactura;
    }

    public String getLogoExpFactura() {
        return logoExpFactura;
    }

    public void setLogoExpFactura(String logoExpFactura) {
        this.logoExpFactura = logoExpFactura;
    }

    public short getPickingInversoDarSalida() {
        return pickingInversoDarSalida;
    }

    public void setPickingInversoDarSalida(short pickingInversoDarSalida) {
        this.pickingInversoDarSalida = pickingInversoDarSalida;
    }

    public String getDocumentacion() {
        return documentacion;
    }

    public void setDocumentacion(String documentacion) {
        this.documentacion = documentacion;
    }

    public String getPathFotoServidorGF() {
        return pathFotoServidorGF;
    }

    public void setPathFotoServidorGF(String pathFotoServidorGF) {
        this.pathFotoServidorGF = pathFotoServidorGF;
    }

    public String getFormatoInternetEtiqContenedor() {
        return formatoInternetEtiqContenedor;
    }

    public void setFormatoInternetEtiqContenedor(String formatoInternetEtiqContenedor) {
        this.formatoInternetEtiqContenedor = formatoInternetEtiqContenedor;
    }

    public String getFormatoAdmision() {
        return formatoAdmision;
    }

    public void setFormatoAdmision(String formatoAdmision) {
        this.formatoAdmision = formatoAdmision;
    }

    public String getLogoAdmision() {
        return logoAdmision;
    }

    public void setLogoAdmision(String logoAdmision) {
        this.logoAdmision = logoAdmision;
    }

    public String getSsccIdentificacion2() {
        return ssccIdentificacion2;
    }

    public void setSsccIdentificacion2(String ssccIdentificacion2) {
        this.ssccIdentificacion2 = ssccIdentificacion2;
    }

    public String getSsccInicio2() {
        return ssccInicio2;
    }

    public void setSsccInicio2(String ssccInicio2) {
        this.ssccInicio2 = ssccInicio2;
    }

    public String getSsccFinal2() {
        return ssccFinal2;
    }

    public void setSsccFinal2(String ssccFinal2) {
        this.ssccFinal2 = ssccFinal2;
    }

    public String getSsccContador2() {
        return ssccContador2;
    }

    public void setSsccContador2(String ssccContador2) {
        this.ssccContador2 = ssccContador2;
    }

    public String getUrlControlCenter() {
        return urlControlCenter;
    }

    public void setUrlControlCenter(String urlControlCenter) {
        this.urlControlCenter = urlControlCenter;
    }

    // Returns the stored Date itself rather than a copy. A caller that mutates the returned object
    // changes this entity's in-memory value.
    public Date getCargaAutohoraBloqueoPedidos() {
        return cargaAutohoraBloqueoPedidos;
    }

    public void setCargaAutohoraBloqueoPedidos(Date cargaAutohoraBloqueoPedidos) {
        this.cargaAutohoraBloqueoPedidos = cargaAutohoraBloqueoPedidos;
    }

    public short getCargaAutoincluirPedidosEnCarga() {
        return cargaAutoincluirPedidosEnCarga;
    }

    public void setCargaAutoincluirPedidosEnCarga(short cargaAutoincluirPedidosEnCarga) {
        this.cargaAutoincluirPedidosEnCarga = cargaAutoincluirPedidosEnCarga;
    }

    public String getVersionWce() {
        return versionWce;
    }

    public void setVersionWce(String versionWce) {
        this.versionWce = versionWce;
    }

    public String getVersionAndroid() {
        return versionAndroid;
    }

    public void setVersionAndroid(String versionAndroid) {
        this.versionAndroid = versionAndroid;
    }

    public String getVersionVoz() {
        return versionVoz;
    }

    public void setVersionVoz(String versionVoz) {
        this.versionVoz = versionVoz;
    }

    public short getActualizar() {
        return actualizar;
    }

    public void setActualizar(short actualizar) {
        this.actualizar = actualizar;
    }

    // Returns the primitive value, which is 0 when nothing has set it.
    public int getDiasReconstruccionExistencia() {
        return diasReconstruccionExistencia;
    }

    public void setDiasReconstruccionExistencia(int diasReconstruccionExistencia) {
        this.diasReconstruccionExistencia = diasReconstruccionExistencia;
    }

    public String getSsccIdentificacion3() {
        return ssccIdentificacion3;
    }

    public void setSsccIdentificacion3(String ssccIdentificacion3) {
        this.ssccIdentificacion3 = ssccIdentificacion3;
    }

    public String getSsccInicio3() {
        return ssccInicio3;
    }

    public void setSsccInicio3(String ssccInicio3) {
        this.ssccInicio3 = ssccInicio3;
    }

    public String getSsccFinal3() {
        return ssccFinal3;
    }

    public void setSsccFinal3(String ssccFinal3) {
        this.ssccFinal3 = ssccFinal3;
    }

    public String getSsccContador3() {
        return ssccContador3;
    }

    public void setSsccContador3(String ssccContador3) {
        this.ssccContador3 = ssccContador3;
    }

    public String getFormatoEtiqArticulo() {
        return formatoEtiqArticulo;
    }

    public void setFormatoEtiqArticulo(String formatoEtiqArticulo) {
        this.formatoEtiqArticulo = formatoEtiqArticulo;
    }

    public String getFormatoEtiqGranel() {
        return formatoEtiqGranel;
    }

    public void setFormatoEtiqGranel(String formatoEtiqGranel) {
        this.formatoEtiqGranel = formatoEtiqGranel;
    }

    public int getDiasRanking() {
        return diasRanking;
    }

    public void setDiasRanking(int diasRanking) {
        this.diasRanking = diasRanking;
    }

    public String getUrlServidorDocumental() {
        return urlServidorDocumental;
    }

    public void setUrlServidorDocumental(String urlServidorDocumental) {
        this.urlServidorDocumental = urlServidorDocumental;
    }

    public String getUrlservidorControlZK() {
        return urlservidorControlZK;
    }

    public void setUrlservidorControlZK(String urlservidorControlZK) {
        this.urlservidorControlZK = urlservidorControlZK;
    }

    public String getVersionDesarrolloAndroid() {
        return versionDesarrolloAndroid;
    }

    public void setVersionDesarrolloAndroid(String versionDesarrolloAndroid) {
        this.versionDesarrolloAndroid = versionDesarrolloAndroid;
    }

    public String getVersionDesarrolloWce() {
        return versionDesarrolloWce;
    }

    public void setVersionDesarrolloWce(String versionDesarrolloWce) {
        this.versionDesarrolloWce = versionDesarrolloWce;
    }

    public String getUrlServidorPsconector() {
        return urlServidorPsconector;
    }

    public void setUrlServidorPsconector(String urlServidorPsconector) {
        this.urlServidorPsconector = urlServidorPsconector;
    }

    public String getVersionEntrega() {
        return versionEntrega;
    }

    public void setVersionEntrega(String versionEntrega) {
        this.versionEntrega = versionEntrega;
    }

    public String getVersionDesarrolloEntrega() {
        return versionDesarrolloEntrega;
    }

    public void setVersionDesarrolloEntrega(String versionDesarrolloEntrega) {
        this.versionDesarrolloEntrega = versionDesarrolloEntrega;
    }

    public String getFormatoEtiqCl() {
        return formatoEtiqCl;
    }

    public void setFormatoEtiqCl(String formatoEtiqCl) {
        this.formatoEtiqCl = formatoEtiqCl;
    }

    public String getFormatoEtiqArticulolote() {
        return formatoEtiqArticulolote;
    }

    public void setFormatoEtiqArticulolote(String formatoEtiqArticulolote) {
        this.formatoEtiqArticulolote = formatoEtiqArticulolote;
    }

    public String getUrlServidorImportacion() {
        return urlServidorImportacion;
    }

    public void setUrlServidorImportacion(String urlServidorImportacion) {
        this.urlServidorImportacion = urlServidorImportacion;
    }

    public String getUrlServidorIntegraciones() {
        return urlServidorIntegraciones;
    }

    public void setUrlServidorIntegraciones(String urlServidorIntegraciones) {
        this.urlServidorIntegraciones = urlServidorIntegraciones;
    }

    // The hash is derived only from the id, which keeps it consistent with equals: objects that
    // are equal always share a hash.
    @Override
    public int hashCode() {
        // Starting from 0 means a null id contributes nothing.
        int hash = 0;
        // Integer.hashCode returns the wrapped value. An id of 7 therefore gives 7, and a null id
        // gives 0.
        hash += (idConfiguracion != null ? idConfiguracion.hashCode() : 0);
        // All other fields are ignored, so two rows with the same id but different settings hash
        // the same.
        return hash;
    }

    // Two objects are equal when the other is a Configuracion, or a subclass of it, and the ids
    // match. Every settings field is ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Configuracion)) {
            // The instanceof check is false for null and for any other type, so both cases return
            // false before the cast.
            return false;
        }
        // The cast is safe here because the instanceof check above has passed.
        Configuracion other = (Configuracion) object;
        // Tracing the cases: both ids null makes both tests false, so the objects are equal. This
        // id 3 with the other id null gives 3.equals(null), which is false, so they are not equal.
        // This id null with the other id 3 makes the first test true, so they are not equal.
        if ((this.idConfiguracion == null && other.idConfiguracion != null) || (this.idConfiguracion != null && !this.idConfiguracion.equals(other.idConfiguracion))) {
            // The ids differ, or exactly one of them is null.
            return false;
        }
        // Reached only when both ids are equal or both are null.
        return true;
    }

    // Includes only the class name and the id, so logs show no settings values. Two instances with
    // the same id print identically.
    @Override
    public String toString() {
        // A null id prints as idConfiguracion=null, because string concatenation turns null into
        // the text null.
        return "es.landezo.ittws.controllers.entities.Configuracion[ idConfiguracion=" + idConfiguracion + " ]";
    }

}

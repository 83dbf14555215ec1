/*
 * Holds one warehouse article as a mutable bean. It carries identity, descriptive and logistic
 * attributes, references to related entity objects and lists, and extra stock, label and
 * last-movement fields that are filled in from outside. Every accessor only reads or writes its
 * own field, so nothing here is computed, validated or kept in sync. Paired values, such as a
 * timestamp and its formatted string or estado and its two text fields, agree only if the caller
 * sets both. Identity rests solely on idArticulo through equals and hashCode, and a static
 * comparator orders instances by brand name. Instances come from one of three constructors and are
 * then completed with setters.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ArticuloAlmacenamiento;
import es.landezo.ittws.controllers.entities.ArticuloBloqueoVenta;
import es.landezo.ittws.controllers.entities.ArticuloClasificacion;
import es.landezo.ittws.controllers.entities.ArticuloDatosPropuestos;
import es.landezo.ittws.controllers.entities.ArticuloDocumento;
import es.landezo.ittws.controllers.entities.ArticuloEscandallo;
import es.landezo.ittws.controllers.entities.ArticuloEtiqueta;
import es.landezo.ittws.controllers.entities.ArticuloEtiquetaLote;
import es.landezo.ittws.controllers.entities.ArticuloFoto;
import es.landezo.ittws.controllers.entities.ArticuloGrupo;
import es.landezo.ittws.controllers.entities.ArticuloLang;
import es.landezo.ittws.controllers.entities.ArticuloLote;
import es.landezo.ittws.controllers.entities.ArticuloPicking;
import es.landezo.ittws.controllers.entities.ArticuloRankingAlmacen;
import es.landezo.ittws.controllers.entities.ArticuloRankingCentro;
import es.landezo.ittws.controllers.entities.ArticuloReferenciaProv;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCaducidad;
import es.landezo.ittws.controllers.entities.ArticuloTerceroCentroCaducidad;
import es.landezo.ittws.controllers.entities.ArticuloUnidad;
import es.landezo.ittws.controllers.entities.ConfiguracionArticulo;
import es.landezo.ittws.controllers.entities.FabricacionMAPT;
import es.landezo.ittws.controllers.entities.FabricacionMP;
import es.landezo.ittws.controllers.entities.FabricacionPT;
import es.landezo.ittws.controllers.entities.Familia;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferente;
import es.landezo.ittws.controllers.entities.HuecoArticuloPrereserva;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservado;
import es.landezo.ittws.controllers.entities.HuecoArticuloStockMaximo;
import es.landezo.ittws.controllers.entities.HuecoTipologiaArticulo;
import es.landezo.ittws.controllers.entities.MPEnvase;
import es.landezo.ittws.controllers.entities.Marca;
import es.landezo.ittws.controllers.entities.NivelClasificacion;
import es.landezo.ittws.controllers.entities.OrdenFabricacionMAPT;
import es.landezo.ittws.controllers.entities.OrdenFabricacionMP;
import es.landezo.ittws.controllers.entities.OrdenFabricacionPT;
import es.landezo.ittws.controllers.entities.PaletLinea;
import es.landezo.ittws.controllers.entities.PedidoSalidaRutaOperario;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroArticulo;
import es.landezo.ittws.controllers.entities.TerceroCentroArticulo;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittwsEntidades.wsAlmacen.Proveedor;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Extends only Object and implements no interface, so it is neither Comparable nor Serializable.
 * Sorting needs an explicit comparator such as MarcaComparator, and collections of it rely on the
 * idArticulo-based equals and hashCode at the bottom.
 */
public class Articulo {
  
    /**
     * Like every BigDecimal field here, this is null until set. BigDecimal.equals also compares
     * scale, so 2.0 and 2.00 are unequal under equals but equal under compareTo; compare
     * quantities with compareTo.
     */
    private BigDecimal mPEnvaseCantidad;
    /**
     * Holds a whole Tercero object rather than a key. The reference passed to the setter is the
     * one the getter returns, so changes made to that object through either side show up in both.
     */
    private Tercero idTerceroSecundario;
    /**
     * java.util.Date is mutable and the accessors hand out the stored instance itself. Calling
     * setTime on a returned date therefore changes this article's value as well.
     */
    private Date fechaAlta;
    private Date fechaUltModif;
    /**
     * Primitive int, so an unset value reads as 0 and can't be told apart from a real value of 0.
     * The same holds for idUsuarioCreacion and idTipoPicking.
     */
    private int idUsuarioUltModif;
    private int prioridadPicking;
    private int idUsuarioCreacion;
    /**
     * Despite the id prefix, this holds the MPEnvase object itself. The same is true of every
     * field here whose name starts with id and whose type is an entity class, such as
     * idNivelClasificacion, idFamilia, idMarca, idTercero and idUnidad.
     */
    private MPEnvase idMPEnvase;
    private NivelClasificacion idNivelClasificacion;
    private Tercero idTerceroDeposito;
    private boolean excluirReposicionUrgente;
    /**
     * The only field equals and hashCode read, so it alone decides whether two instances count as
     * the same article. It is null after the no-argument constructor.
     */
    private String idArticulo;
    private String descripcion;
    private String descripcion2;
    private String referencia;
    private BigDecimal unidadesPrecio;
    /**
     * Boxed Short, so it may be null, unlike the primitive estado. Unboxing a null value into a
     * short in calling code throws NullPointerException.
     */
    private Short unidadPrecio;
    private BigDecimal conversion1;
    private BigDecimal conversion2;
    private boolean controlLotes;
    private boolean controlCaducidad;
    private boolean controlSeries;
    private String presentacion;
    /**
     * Stored as a raw short with no mapping to text in this class. textoEstado and estadoTexto are
     * two separate strings that neither read nor update this value.
     */
    private short estado;
    /**
     * A single barcode string kept apart from codigoBarrasList. Setting one leaves the other
     * untouched.
     */
    private String codigoBarras;
    private BigDecimal volumen;
    private BigDecimal largo;
    private BigDecimal alto;
    private BigDecimal ancho;
    private BigDecimal pesoBruto;
    private BigDecimal pesoNeto;
    private int idTipoPicking;
    private boolean etiqueta;
    private String formatoEtiqueta;
    private String formatoEtiquetaAdicional;
    private boolean pesoVariable;
    /**
     * The three day counts take any int, negatives included; no ordering between them is checked.
     */
    private int diasCaducidad;
    private int diasCaducado;
    private int diasCaducidadCompra;
    private boolean mercanciaPeligrosa;
    /**
     * This block mixes nullable Integer ids with the primitive-like flag mercanciaPeligrosa.
     * Unboxing any of these Integer values when null throws NullPointerException in the caller.
     */
    private Integer idMPClase;
    private Integer idMPTipoTransporte;
    private Integer idMPGrupoEmbalaje;
    private Integer idMPCategoriaTransporte;
    private Integer mPCodigoUN;
    private BigDecimal mPPeso;
    private Integer idMPFormaEnvasado;
    private String mPClaseDivision;
    private String mPTexto;
    private String mPTunel;
    private BigDecimal pesoAuditado;
    private BigDecimal volumenNeto;
    /**
     * A short rather than a boolean, so it can hold any value from -32768 to 32767. Nothing here
     * ties it to volumen or volumenNeto.
     */
    private short volumenCalculado;
    /**
     * Nullable Integer kept separately from the idArticuloClasificacion object and the
     * idNivelClasificacion object. Setting one does not change the others.
     */
    private Integer idClasificacion;
    private String descripcionAmpliada;
    private boolean bloqueoVentas;
    private boolean bloqueoCompras;
    private BigDecimal minimoVentas;
    private BigDecimal minimoCompras;
    private boolean ajustarMinimoVentas;
    private boolean ajustarMinimoCompras;
    private boolean sinMvtos;
    private boolean pendienteVerificar;
    private Date fechaUltimaVerificacion;
    private boolean packArticulo;
    private String idArticuloExterno;
    private String idAtributoExterno;
    private String codigoArancelario;
    private boolean prioritarioReposicion;
    private boolean noConfirmarExpedicion;
    /**
     * Every List field below starts as null, not empty, until a setter runs. Code that iterates
     * must check for null first, and the setter stores the caller's own list.
     */
    private List<ArticuloEscandallo> articuloEscandalloList;
    /**
     * Same element type as articuloEscandalloList but a distinct field. Nothing in this class
     * links or merges the two, so each must be read and set on its own.
     */
    private List<ArticuloEscandallo> articuloEscandalloList1;
    private List<ArticuloEtiquetaLote> articuloEtiquetaLoteList;
    private List<ArticuloPicking> articuloPickingList;
    private List<ConfiguracionArticulo> configuracionArticuloList;
    private List<FabricacionPT> fabricacionPTList;
    private List<HuecoTipologiaArticulo> huecoTipologiaArticuloList;
    private ArticuloDatosPropuestos articuloDatosPropuestos;
    private List<HuecoArticuloPreferente> huecoArticuloPreferenteList;
    private List<ArticuloReferenciaProv> articuloReferenciaProvList;
    private List<FabricacionMP> fabricacionMPList;
    private List<HuecoArticuloReservado> huecoArticuloReservadoList;
    private ArticuloGrupo articuloGrupo;
    private List<ArticuloRankingAlmacen> articuloRankingAlmacenList;
    private List<ArticuloAlmacenamiento> articuloAlmacenamientoList;
    private List<HuecoArticuloPrereserva> huecoArticuloPrereservaList;
    private List<TerceroArticulo> terceroArticuloList;
    private List<HuecoArticuloBloqueo> huecoArticuloBloqueoList;
    private List<FabricacionMAPT> fabricacionMAPTList;
    private List<ArticuloDocumento> articuloDocumentoList;
    /**
     * PedidoSalidaLinea is not imported, so the simple name resolves to a class in this same
     * package. ArticuloHueco and Usuario resolve the same way.
     */
    private List<PedidoSalidaLinea> pedidoSalidaLineaList;
    private List<ArticuloBloqueoVenta> articuloBloqueoVentaList;
    private List<ArticuloLote> articuloLoteList;
    private List<ArticuloHueco> articuloHuecoList;
    private List<ArticuloTerceroCaducidad> articuloTerceroCaducidadList;
    /**
     * Written with its full package name so it always means the entities type. A simple name would
     * first resolve to a class of that name in this package.
     */
    private List<es.landezo.ittws.controllers.entities.CodigoBarras> codigoBarrasList;
    private List<OrdenFabricacionMP> ordenFabricacionMPList;
    /**
     * Holds the Familia object. The familia String field further down is a separate value that
     * this one never fills.
     */
    private Familia idFamilia;
    /**
     * The only field MarcaComparator reads. marcaNombre is a separate string that the comparator
     * ignores, so setting it alone does not affect sort order.
     */
    private Marca idMarca;
    private Tercero idTercero;
    private Unidad idUnidad;
    private ArticuloClasificacion idArticuloClasificacion;
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;
    private List<OrdenFabricacionMAPT> ordenFabricacionMAPTList;
    private List<ArticuloLang> articuloLangList;
    private List<ArticuloUnidad> articuloUnidadList;
    private List<TerceroCentroArticulo> terceroCentroArticuloList;
    private List<ArticuloTerceroCentroCaducidad> articuloTerceroCentroCaducidadList;
    private List<OrdenFabricacionPT> ordenFabricacionPTList;
    private List<ArticuloRankingCentro> articuloRankingCentroList;
    private List<PaletLinea> paletLineaList;
    private List<ArticuloFoto> articuloFotoList;
    private List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList;
    private List<ArticuloEtiqueta> articuloEtiquetaList;
    
    /**
     * From here down, the fields are set by none of the three constructors. They keep Java
     * defaults (false, 0, 0.0 or null) until their setters run, and nothing here derives them from
     * the fields above.
     */
    private boolean tieneExistencia;
    /**
     * Binary doubles cannot hold most decimal fractions exactly: 0.1 + 0.2 gives
     * 0.30000000000000004. Compare these with a tolerance rather than ==.
     */
    private double unidad1;
    private String textoEstado;
    private double caducado1;
    private double caducado2;
    private double demanda;
    private boolean permiteDevolucion;
    private String txtControlSerie;
    private String txtClasificacion;
    private boolean etiquetaEuropea;
    /**
     * Independent of etiquetadoPortugues and etiquetaEuropea. Each flag is set and read on its
     * own, with no rule linking them.
     */
    private boolean etiquetaProtuguesa;
    private boolean etiquetadoPortugues;
    private int idTipoAlmacen;

    /**
     * These counters are plain ints with no range checks. Negative values are stored as given, and
     * arithmetic past 2,147,483,647 wraps to a negative number.
     */
    private int cantidadRetirar;
    private int necesidad;
    private int stockPicking;
    private int stockAlmacenamiento;
    private int stockAlmacenamientoNoExp;
    private int stockPlaya;
    /**
     * Not derived from stockPicking, stockAlmacenamiento or stockPlaya. It holds only what
     * setStock last stored.
     */
    private int stock;

    private int faltasPicking;

    private int faltasStock;

    private int stockOtrosAlmacenes;
    private String ranking;
    /**
     * Nothing enforces pickingMinimo <= pickingMaximo. Both accept any int, independently.
     */
    private int pickingMinimo;

    private int pickingMaximo;

    private String idArticuloDeposito;
    private boolean preventa;   
    /**
     * Raw short with no format lookup here. Its meaning lies wherever the value is read.
     */
    private short formatoFechaCaducidad;
    private Date fechaUltBloqueoVentas; 
    private Usuario usuarioUltBloqueoVentas;
    private String txtTipoPicking; 
    private boolean etiquetaItaliana;
    private boolean etiquetadoItaliano;
    private String marcaNombre; 
    /**
     * Fecha and hora values for each movement are stored in separate Timestamp fields. Nothing
     * combines them, so a caller wanting one instant must merge date and time itself.
     */
    private Timestamp fechaUltimaSalida;
    private Timestamp horaUltimaSalida;
    private Timestamp fechaUltimaEntrada;
    private Timestamp horaUltimaEntrada;
    /**
     * These four strings are not formatted from the Timestamp fields. After changing a timestamp,
     * the matching string keeps its old text until its own setter runs.
     */
    private String fechaUltimaSalidaFormateada;
    private String horaUltimaSalidaFormateada;
    private String fechaUltimaEntradaFormateada;
    private String horaUltimaEntradaFormateada;
    /**
     * Proveedor comes from a different package than the other related entities.
     */
    private Proveedor proveedor;
    private String familia;
    private String estadoTexto;
    
    /**
     * Leaves every field at its Java default: references null, numbers zero, booleans false.
     */
    public Articulo() {
    }

    /**
     * Sets only the key. That is enough for equals and hashCode, which read nothing else, so such
     * an instance can be used to look up a fully loaded article in a set or map.
     */
    public Articulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * Takes 47 values and assigns each to the field of the same name. Several neighbouring
     * parameters share a type, such as volumen, largo, alto, ancho, pesoBruto and pesoNeto, all
     * BigDecimal. Passing them in the wrong order still compiles and silently stores swapped
     * values. Fields outside the list, such as unidadesPrecio, presentacion, the Integer MP ids,
     * all relations and all lists, stay at their defaults.
     */
    public Articulo(String idArticulo, String descripcion, String descripcion2, String referencia, BigDecimal conversion1, BigDecimal conversion2, boolean controlLotes, boolean controlCaducidad, boolean controlSeries, short estado, String codigoBarras, BigDecimal volumen, BigDecimal largo, BigDecimal alto, BigDecimal ancho, BigDecimal pesoBruto, BigDecimal pesoNeto, int idTipoPicking, boolean etiqueta, String formatoEtiqueta, String formatoEtiquetaAdicional, boolean pesoVariable, int diasCaducidad, int diasCaducado, int diasCaducidadCompra, boolean mercanciaPeligrosa, BigDecimal mPPeso, String mPClaseDivision, String mPTexto, String mPTunel, BigDecimal pesoAuditado, BigDecimal volumenNeto, short volumenCalculado, boolean bloqueoVentas, boolean bloqueoCompras, BigDecimal minimoVentas, BigDecimal minimoCompras, boolean ajustarMinimoVentas, boolean ajustarMinimoCompras, boolean sinMvtos, boolean pendienteVerificar, boolean packArticulo, String idArticuloExterno, String idAtributoExterno, String codigoArancelario, boolean prioritarioReposicion, boolean noConfirmarExpedicion) {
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

    /**
     * Not touched by setBloqueoVentas. Switching the flag does not stamp this date, so a caller
     * that wants both must set both.
     */
    public Date getFechaUltBloqueoVentas() {
        return fechaUltBloqueoVentas;
    }

    public void setFechaUltBloqueoVentas(Date fechaUltBloqueoVentas) {
        this.fechaUltBloqueoVentas = fechaUltBloqueoVentas;
    }

    /**
     * Stores the Usuario object resolved from this package, separate from the int
     * idUsuarioUltModif and idUsuarioCreacion fields.
     */
    public Usuario getUsuarioUltBloqueoVentas() {
        return usuarioUltBloqueoVentas;
    }

    public void setUsuarioUltBloqueoVentas(Usuario usuarioUltBloqueoVentas) {
        this.usuarioUltBloqueoVentas = usuarioUltBloqueoVentas;
    }

    
    /**
     * Accessor names with a lowercase second letter, like this one, follow the JavaBeans rule that
     * keeps the property name as mPEnvaseCantidad. Renaming to getMPEnvaseCantidad would make
     * Introspector derive MPEnvaseCantidad instead, because decapitalize leaves names whose first
     * two letters are uppercase unchanged.
     */
    public BigDecimal getmPEnvaseCantidad() {
        return mPEnvaseCantidad;
    }

    public void setmPEnvaseCantidad(BigDecimal mPEnvaseCantidad) {
        this.mPEnvaseCantidad = mPEnvaseCantidad;
    }

    public Tercero getIdTerceroSecundario() {
        return idTerceroSecundario;
    }

    public void setIdTerceroSecundario(Tercero idTerceroSecundario) {
        this.idTerceroSecundario = idTerceroSecundario;
    }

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

    public int getPrioridadPicking() {
        return prioridadPicking;
    }

    public void setPrioridadPicking(int prioridadPicking) {
        this.prioridadPicking = prioridadPicking;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public MPEnvase getIdMPEnvase() {
        return idMPEnvase;
    }

    public void setIdMPEnvase(MPEnvase idMPEnvase) {
        this.idMPEnvase = idMPEnvase;
    }

    public NivelClasificacion getIdNivelClasificacion() {
        return idNivelClasificacion;
    }

    public void setIdNivelClasificacion(NivelClasificacion idNivelClasificacion) {
        this.idNivelClasificacion = idNivelClasificacion;
    }

    public Tercero getIdTerceroDeposito() {
        return idTerceroDeposito;
    }

    public void setIdTerceroDeposito(Tercero idTerceroDeposito) {
        this.idTerceroDeposito = idTerceroDeposito;
    }

    public boolean isExcluirReposicionUrgente() {
        return excluirReposicionUrgente;
    }

    public void setExcluirReposicionUrgente(boolean excluirReposicionUrgente) {
        this.excluirReposicionUrgente = excluirReposicionUrgente;
    }

    /**
     * Returns null for instances built with the no-argument constructor until setIdArticulo runs.
     */
    public String getIdArticulo() {
        return idArticulo;
    }

    /**
     * Changes the hash code. If the instance is already a HashSet element or a HashMap key, it
     * stays in its old bucket and later contains or get calls miss it. Remove it, change the id,
     * then re-insert.
     */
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

    public boolean isControlLotes() {
        return controlLotes;
    }

    public void setControlLotes(boolean controlLotes) {
        this.controlLotes = controlLotes;
    }

    public boolean isControlCaducidad() {
        return controlCaducidad;
    }

    public void setControlCaducidad(boolean controlCaducidad) {
        this.controlCaducidad = controlCaducidad;
    }

    public boolean isControlSeries() {
        return controlSeries;
    }

    public void setControlSeries(boolean controlSeries) {
        this.controlSeries = controlSeries;
    }

    public String getPresentacion() {
        return presentacion;
    }

    public void setPresentacion(String presentacion) {
        this.presentacion = presentacion;
    }

    /**
     * Returns the stored code only; for text, textoEstado and estadoTexto each must be read on its
     * own.
     */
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

    public boolean isEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(boolean etiqueta) {
        this.etiqueta = etiqueta;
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

    public boolean isPesoVariable() {
        return pesoVariable;
    }

    public void setPesoVariable(boolean pesoVariable) {
        this.pesoVariable = pesoVariable;
    }

    /**
     * Returns whatever was last stored, 0 if never set; no expiry date is computed from it here.
     */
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

    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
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

    public Integer getIdMPFormaEnvasado() {
        return idMPFormaEnvasado;
    }

    public void setIdMPFormaEnvasado(Integer idMPFormaEnvasado) {
        this.idMPFormaEnvasado = idMPFormaEnvasado;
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

    /**
     * Returns the raw short. No volume calculation happens in this accessor or anywhere in this
     * class.
     */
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

    /**
     * Reflects only the flag. Individual sales-block records live in articuloBloqueoVentaList and
     * are not consulted.
     */
    public boolean isBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(boolean bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
    }

    public boolean isBloqueoCompras() {
        return bloqueoCompras;
    }

    public void setBloqueoCompras(boolean bloqueoCompras) {
        this.bloqueoCompras = bloqueoCompras;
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

    public boolean isAjustarMinimoVentas() {
        return ajustarMinimoVentas;
    }

    public void setAjustarMinimoVentas(boolean ajustarMinimoVentas) {
        this.ajustarMinimoVentas = ajustarMinimoVentas;
    }

    public boolean isAjustarMinimoCompras() {
        return ajustarMinimoCompras;
    }

    public void setAjustarMinimoCompras(boolean ajustarMinimoCompras) {
        this.ajustarMinimoCompras = ajustarMinimoCompras;
    }

    public boolean isSinMvtos() {
        return sinMvtos;
    }

    public void setSinMvtos(boolean sinMvtos) {
        this.sinMvtos = sinMvtos;
    }

    public boolean isPendienteVerificar() {
        return pendienteVerificar;
    }

    public void setPendienteVerificar(boolean pendienteVerificar) {
        this.pendienteVerificar = pendienteVerificar;
    }

    public Date getFechaUltimaVerificacion() {
        return fechaUltimaVerificacion;
    }

    public void setFechaUltimaVerificacion(Date fechaUltimaVerificacion) {
        this.fechaUltimaVerificacion = fechaUltimaVerificacion;
    }

    public boolean isPackArticulo() {
        return packArticulo;
    }

    public void setPackArticulo(boolean packArticulo) {
        this.packArticulo = packArticulo;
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

    public boolean isPrioritarioReposicion() {
        return prioritarioReposicion;
    }

    public void setPrioritarioReposicion(boolean prioritarioReposicion) {
        this.prioritarioReposicion = prioritarioReposicion;
    }

    public boolean isNoConfirmarExpedicion() {
        return noConfirmarExpedicion;
    }

    public void setNoConfirmarExpedicion(boolean noConfirmarExpedicion) {
        this.noConfirmarExpedicion = noConfirmarExpedicion;
    }

    /**
     * Returns the live list, not a copy. Adding or removing elements through it changes this
     * article's list directly, and it is null until set.
     */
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

    /**
     * The element type is the same-package PedidoSalidaLinea, not a type from the entities
     * package.
     */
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

    /**
     * Returns elements of the entities CodigoBarras type. The single codigoBarras string is not
     * added to or read from this list.
     */
    public List<es.landezo.ittws.controllers.entities.CodigoBarras> getCodigoBarrasList() {
        return codigoBarrasList;
    }

    public void setCodigoBarrasList(List<es.landezo.ittws.controllers.entities.CodigoBarras> codigoBarrasList) {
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

    /**
     * MarcaComparator calls this twice per argument, once for the null check and once for the
     * name. Returning null here makes the article sort as if its brand name were empty.
     */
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

    /**
     * Not computed from stock or the other counters. An article with stock set to 5 still reports
     * false until setTieneExistencia(true) is called.
     */
    public boolean isTieneExistencia() {
        return tieneExistencia;
    }

    public void setTieneExistencia(boolean tieneExistencia) {
        this.tieneExistencia = tieneExistencia;
    }

    /**
     * Returns the raw double as stored; no unit conversion is applied.
     */
    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    /**
     * caducado1 and caducado2 are two independent doubles. Neither is derived from the
     * diasCaducado count.
     */
    public double getCaducado1() {
        return caducado1;
    }

    public void setCaducado1(double caducado1) {
        this.caducado1 = caducado1;
    }

    public double getCaducado2() {
        return caducado2;
    }

    public void setCaducado2(double caducado2) {
        this.caducado2 = caducado2;
    }

    public double getDemanda() {
        return demanda;
    }

    public void setDemanda(double demanda) {
        this.demanda = demanda;
    }

    public boolean isPermiteDevolucion() {
        return permiteDevolucion;
    }

    public void setPermiteDevolucion(boolean permiteDevolucion) {
        this.permiteDevolucion = permiteDevolucion;
    }

    public String getTxtControlSerie() {
        return txtControlSerie;
    }

    public void setTxtControlSerie(String txtControlSerie) {
        this.txtControlSerie = txtControlSerie;
    }

    public String getTxtClasificacion() {
        return txtClasificacion;
    }

    public void setTxtClasificacion(String txtClasificacion) {
        this.txtClasificacion = txtClasificacion;
    }

    public boolean isEtiquetaEuropea() {
        return etiquetaEuropea;
    }

    public void setEtiquetaEuropea(boolean etiquetaEuropea) {
        this.etiquetaEuropea = etiquetaEuropea;
    }

    public boolean isEtiquetaProtuguesa() {
        return etiquetaProtuguesa;
    }

    public void setEtiquetaProtuguesa(boolean etiquetaProtuguesa) {
        this.etiquetaProtuguesa = etiquetaProtuguesa;
    }

    public boolean isEtiquetadoPortugues() {
        return etiquetadoPortugues;
    }

    public void setEtiquetadoPortugues(boolean etiquetadoPortugues) {
        this.etiquetadoPortugues = etiquetadoPortugues;
    }

    public int getIdTipoAlmacen() {
        return idTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
    }

    public int getCantidadRetirar() {
        return cantidadRetirar;
    }

    public void setCantidadRetirar(int cantidadRetirar) {
        this.cantidadRetirar = cantidadRetirar;
    }

    public int getNecesidad() {
        return necesidad;
    }

    public void setNecesidad(int necesidad) {
        this.necesidad = necesidad;
    }

    /**
     * Each stock getter returns only its own field. For example, after setting stockPicking to 3,
     * stockAlmacenamiento to 4 and stockPlaya to 5, getStock still returns whatever setStock last
     * stored, not 12.
     */
    public int getStockPicking() {
        return stockPicking;
    }

    public void setStockPicking(int stockPicking) {
        this.stockPicking = stockPicking;
    }

    public int getStockAlmacenamiento() {
        return stockAlmacenamiento;
    }

    public void setStockAlmacenamiento(int stockAlmacenamiento) {
        this.stockAlmacenamiento = stockAlmacenamiento;
    }

    public int getStockAlmacenamientoNoExp() {
        return stockAlmacenamientoNoExp;
    }

    public void setStockAlmacenamientoNoExp(int stockAlmacenamientoNoExp) {
        this.stockAlmacenamientoNoExp = stockAlmacenamientoNoExp;
    }

    public int getStockPlaya() {
        return stockPlaya;
    }

    public void setStockPlaya(int stockPlaya) {
        this.stockPlaya = stockPlaya;
    }

    /**
     * Also not adjusted by faltasStock or stockOtrosAlmacenes.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored count; no shortage is worked out by comparing stock against necesidad.
     */
    public int getFaltasPicking() {
        return faltasPicking;
    }

    public void setFaltasPicking(int faltasPicking) {
        this.faltasPicking = faltasPicking;
    }

    public int getFaltasStock() {
        return faltasStock;
    }

    public void setFaltasStock(int faltasStock) {
        this.faltasStock = faltasStock;
    }

    public int getStockOtrosAlmacenes() {
        return stockOtrosAlmacenes;
    }

    public void setStockOtrosAlmacenes(int stockOtrosAlmacenes) {
        this.stockOtrosAlmacenes = stockOtrosAlmacenes;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * Read together with getPickingMaximo, callers must handle a minimum larger than the maximum,
     * since neither setter checks the other.
     */
    public int getPickingMinimo() {
        return pickingMinimo;
    }

    public void setPickingMinimo(int pickingMinimo) {
        this.pickingMinimo = pickingMinimo;
    }

    public int getPickingMaximo() {
        return pickingMaximo;
    }

    public void setPickingMaximo(int pickingMaximo) {
        this.pickingMaximo = pickingMaximo;
    }
    
    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public short getFormatoFechaCaducidad() {
        return formatoFechaCaducidad;
    }

    public void setFormatoFechaCaducidad(short formatoFechaCaducidad) {
        this.formatoFechaCaducidad = formatoFechaCaducidad;
    }

    public boolean isPreventa() {
        return preventa;
    }

    public void setPreventa(boolean preventa) {
        this.preventa = preventa;
    }

    public String getTxtTipoPicking() {
        return txtTipoPicking;
    }

    public void setTxtTipoPicking(String txtTipoPicking) {
        this.txtTipoPicking = txtTipoPicking;
    }

    public boolean isEtiquetaItaliana() {
        return etiquetaItaliana;
    }

    public void setEtiquetaItaliana(boolean etiquetaItaliana) {
        this.etiquetaItaliana = etiquetaItaliana;
    }

    public boolean isEtiquetadoItaliano() {
        return etiquetadoItaliano;
    }

    public void setEtiquetadoItaliano(boolean etiquetadoItaliano) {
        this.etiquetadoItaliano = etiquetadoItaliano;
    }

    public String getMarcaNombre() {
        return marcaNombre;
    }

    public void setMarcaNombre(String marcaNombre) {
        this.marcaNombre = marcaNombre;
    }

    /**
     * Declared as Date but returns the stored Timestamp. To read nanoseconds, callers must cast.
     * Timestamp.equals(Object) returns false for any plain Date, even at the same millisecond.
     */
    public Date getFechaUltimaSalida() {
        return fechaUltimaSalida;
    }

    /**
     * Accepts only a Timestamp, so a plain Date must be converted first, for example with new
     * Timestamp(date.getTime()). fechaUltimaSalidaFormateada is not updated.
     */
    public void setFechaUltimaSalida(Timestamp fechaUltimaSalida) {
        this.fechaUltimaSalida = fechaUltimaSalida;
    }

    /**
     * Same Date-typed return of a Timestamp as getFechaUltimaSalida.
     */
    public Date getFechaUltimaEntrada() {
        return fechaUltimaEntrada;
    }

    public void setFechaUltimaEntrada(Timestamp fechaUltimaEntrada) {
        this.fechaUltimaEntrada = fechaUltimaEntrada;
    }

    public Proveedor getProveedor() {
        return proveedor;
    }

    public void setProveedor(Proveedor proveedor) {
        this.proveedor = proveedor;
    }

    /**
     * Returns the free-text family, which is independent of the Familia object from getIdFamilia.
     */
    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    /**
     * Holds only what setHoraUltimaSalida stored. It is not taken from fechaUltimaSalida, and
     * horaUltimaSalidaFormateada is not refreshed.
     */
    public Timestamp getHoraUltimaSalida() {
        return horaUltimaSalida;
    }

    public void setHoraUltimaSalida(Timestamp horaUltimaSalida) {
        this.horaUltimaSalida = horaUltimaSalida;
    }

    public Timestamp getHoraUltimaEntrada() {
        return horaUltimaEntrada;
    }

    public void setHoraUltimaEntrada(Timestamp horaUltimaEntrada) {
        this.horaUltimaEntrada = horaUltimaEntrada;
    }

    /**
     * Separate from textoEstado and from the numeric estado; each is set on its own.
     */
    public String getEstadoTexto() {
        return estadoTexto;
    }

    public void setEstadoTexto(String estadoTexto) {
        this.estadoTexto = estadoTexto;
    }

    /**
     * Returns the string exactly as set; null if never set, even when fechaUltimaSalida holds a
     * value.
     */
    public String getFechaUltimaSalidaFormateada() {
        return fechaUltimaSalidaFormateada;
    }

    public void setFechaUltimaSalidaFormateada(String fechaUltimaSalidaFormateada) {
        this.fechaUltimaSalidaFormateada = fechaUltimaSalidaFormateada;
    }

    public String getHoraUltimaSalidaFormateada() {
        return horaUltimaSalidaFormateada;
    }

    public void setHoraUltimaSalidaFormateada(String horaUltimaSalidaFormateada) {
        this.horaUltimaSalidaFormateada = horaUltimaSalidaFormateada;
    }

    public String getFechaUltimaEntradaFormateada() {
        return fechaUltimaEntradaFormateada;
    }

    public void setFechaUltimaEntradaFormateada(String fechaUltimaEntradaFormateada) {
        this.fechaUltimaEntradaFormateada = fechaUltimaEntradaFormateada;
    }

    public String getHoraUltimaEntradaFormateada() {
        return horaUltimaEntradaFormateada;
    }

    public void setHoraUltimaEntradaFormateada(String horaUltimaEntradaFormateada) {
        this.horaUltimaEntradaFormateada = horaUltimaEntradaFormateada;
    }
    
    // Ordena por nombre de marca; un artículo sin marca cuenta como nombre vacío
    public static Comparator<Articulo> MarcaComparator = new Comparator<Articulo>()
            {
            // The comparison is case-sensitive, by UTF-16 char value, so "B" sorts before "a"
            // because 66 < 97. An article without a brand gets the empty string, which sorts
            // before any named brand. Two articles with different idArticulo but the same brand
            // compare as 0, so a TreeSet or TreeMap built on this comparator keeps only one of
            // them.
            @Override
            public int compare(Articulo a1, Articulo a2)
            {
		// The empty default lets the comparison go ahead when the brand or its name is missing,
		// instead of throwing.
		String nombre1 = "";
                // Checks the brand object before its name, so a null idMarca never reaches
                // getNombre. A null a1 itself still throws NullPointerException here.
                if(a1.getIdMarca() != null && a1.getIdMarca().getNombre() != null){
                   nombre1 = a1.getIdMarca().getNombre();
                }

                // Same fallback for the second article. Two brand-less articles both end up with
                // "" and compare as 0.
                String nombre2 = "";
                if(a2.getIdMarca() != null && a2.getIdMarca().getNombre() != null){
                   nombre2 = a2.getIdMarca().getNombre();
                }

                
                // compareTo returns a negative number, zero or a positive number. For "Alfa"
                // against "Beta" it gives 'A' - 'B' = -1, placing the first article earlier.
                if(nombre1 != null && nombre2 != null)
                    return nombre1.compareTo(nombre2);
                return 0;
            }
        };

        
    /**
     * Reads only idArticulo, matching equals, so equal articles always share a hash code.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // With a null id, Objects.hashCode yields 0 and the result is 7 * 53 = 371. With an id of
        // "A" (hash 65), the result is 371 + 65 = 436.
        hash = 53 * hash + Objects.hashCode(this.idArticulo);
        return hash;
    }

    /**
     * Equality depends only on idArticulo. Two instances with different descriptions or stock but
     * the same id are equal, and two instances whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class match instead of instanceof, so an instance of a subclass is never
        // equal to a plain Articulo, even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Articulo other = (Articulo) obj;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal, so it
        // never throws here.
        return Objects.equals(this.idArticulo, other.idArticulo);
    }

        
    
}

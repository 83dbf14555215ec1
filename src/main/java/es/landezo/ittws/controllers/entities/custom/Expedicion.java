/*
 * Carries the data of one expedition record as a mutable bean with no behavior of its own. Fields
 * are private, each read back by a getter exactly as stored and overwritten by a setter, with no
 * validation, defaulting or derivation. Related values therefore stay consistent only if callers
 * set them together: the invoiced flag and its date, the several totals, and the repeated address
 * blocks. Object fields, lists and dates are held by reference, so a caller that keeps a list or
 * Date it passed in or read out shares that state with this instance. No call order is required;
 * unset primitives read as 0 or false and unset references as null.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ExpedicionConsolidacion;
import es.landezo.ittws.controllers.entities.ExpedicionDatosAdic;
import es.landezo.ittws.controllers.entities.ExpedicionEtiquetaTransporte;
import es.landezo.ittws.controllers.entities.ExpedicionLinea;
import es.landezo.ittws.controllers.entities.ExpedicionLineaPesada;
import es.landezo.ittws.controllers.entities.ExpedicionTipoEmbalaje;
import es.landezo.ittws.controllers.entities.ExpedicionTipoPalet;
import es.landezo.ittws.controllers.entities.ExpedicionVerificacion;
import es.landezo.ittws.controllers.entities.PedidoInternetClasificador;
import es.landezo.ittws.controllers.entities.PedidoInternetReserva;
import es.landezo.ittws.controllers.entities.Seriados;
import es.landezo.ittws.controllers.entities.Transporte;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Object's equals and hashCode are not overridden, so two instances built with the same id, say
 * new Expedicion(7) twice, compare unequal and both stay in a HashSet; code that de-duplicates
 * expeditions must compare ids itself.
 */
public class Expedicion {
 
    /**
     * Additional-data object, null until setExpedicionDatosAdic is called; neither constructor
     * fills it, so readers must handle null.
     */
    private ExpedicionDatosAdic expedicionDatosAdic;
    /**
     * Boxed Integer, unlike the other numeric ids, so null can mean no id yet: the no-argument
     * constructor leaves it null, while new Expedicion(12) stores 12. Unboxing a null value into
     * an int at a call site throws NullPointerException.
     */
    private Integer idExpedicion;
    /**
     * Primitive boolean, false by default; it is independent of the short estado field and of the
     * text fields estadoTexto and nombreEstado, and none of them is computed from another here.
     */
    private boolean estadoPedido;
    private Date fechaCreacion;
    /**
     * Primitive int user id that reads 0 when never set, so an unset value cannot be told apart
     * from a real id of 0; the same holds for idUsuarioVerificacion, idUsuarioCierre,
     * idUsuarioFacturacion, idUsuarioAnulacion and idUsuarioCreacion.
     */
    private int idUsuario;
    /**
     * Short values are stored as given with no range check. A caller holding an int must cast, and
     * the cast wraps: (short) 40000 becomes -25536, since 40000 - 65536 = -25536.
     */
    private short albaranGestionGenerado;
    private Date fechaUltModif;
    private String idTransaccion;
    /**
     * tipoDocumento, serieDocumento and numeroDocumento are three independent fields, and the
     * String numDocumento further down is not built from them, so code that needs a combined
     * document number must keep both forms in step.
     */
    private short tipoDocumento;
    private String serieDocumento;
    /**
     * A long holds document numbers above 2,147,483,647, the int limit, which the int
     * factNumeroDocumento further down cannot.
     */
    private long numeroDocumento;
    private String tracking;
    /**
     * Label text is kept as a plain String with no size or content check; the bean neither
     * generates nor parses it.
     */
    private String etiquetaZpl;
    /**
     * Any short value is accepted, and nothing here ties it to the verification dates or user
     * fields that follow.
     */
    private short verificado;
    /**
     * Date fields are mutable java.util.Date objects held by reference: calling setTime on a Date
     * after passing it to a setter, or on one returned by a getter, changes this record too. Copy
     * with new Date(d.getTime()) when an independent value is needed.
     */
    private Date fechaVerificacion;
    private int idUsuarioVerificacion;
    private Date fechaVerificacionFin;
    private String nombreUsuarioVerificacion;
    private Date fechaCierre;
    private int idUsuarioCierre;
    private Date fechaRecogidaAgencia;
    private Date fechaActualizacionTracking;
    /**
     * Plain int with no range or ordering imposed here; sorting or comparing by priority is left
     * to callers.
     */
    private int prioridad;
    /**
     * estadoTracking, textoEstadoTracking and fechaEstadoTracking have separate setters; updating
     * the code does not touch the text or the date.
     */
    private String estadoTracking;
    private String textoEstadoTracking;
    private Date fechaEstadoTracking;
    private Date fechaActualizacionEstado;
    /**
     * Invoice type, series and number are independent from the fact-prefixed invoice fields
     * further down such as factSerieDocumento and factNumeroDocumento; the class copies nothing
     * between them.
     */
    private int tipoFactura;
    private String serieFactura;
    private long numeroFactura;
    private Date fechaInformarTracking;
    /**
     * Boxed Integer, so null means no agency assigned, distinct from 0; nombreAgenciaTransporte
     * and nombreAgenciaTransportePedido hold names separately and are not looked up from this id.
     */
    private Integer idAgenciaTransporte;
    /**
     * trackingAnulado is a short and fechaTrackingAnulado a Date set on its own; setting the flag
     * does not stamp the date.
     */
    private short trackingAnulado;
    private Date fechaTrackingAnulado;
    /**
     * Primitive boolean defaulting to false, read through getSinControlEnvio rather than an
     * is-prefixed method.
     */
    private boolean sinControlEnvio;
    /**
     * archivado, wamas, autorizado and imprimirFactura are short fields that accept any short
     * value as stored.
     */
    private short archivado;
    private int idCentro;
    private int idAlmacen;
    private short wamas;
    /**
     * integracionError, textoErrorIntegracion and fechaIntegracionError are set separately; a
     * caller recording a failure must set all three, and setting the flag back to false leaves the
     * old text and date in place.
     */
    private boolean integracionError;
    private String textoErrorIntegracion;
    private Date fechaIntegracionError;
    /**
     * Holds the related expedition as a bare int id, 0 when unset, not as a loaded Expedicion
     * object.
     */
    private int idExpedicionRelacionada;
    /**
     * pedidoERP and documentoERP are plain strings with no format rule applied.
     */
    private String pedidoERP;
    private String documentoERP;
    private int idUsuarioFacturacion;
    private String nombreUsuarioFacturacion;
    private Date fechaFacturacion;
    private int idUsuarioAnulacion;
    private Date fechaAnulacion;
    private int idUsuarioCreacion;
    private Date fechaInformarAnulacion;
    /**
     * numeroBultos is not counted from expedicionContenedorList or any other list; a caller that
     * changes the lists must update it as well.
     */
    private int numeroBultos;
    private short autorizado;
    private String nombreAutorizado;
    private Date fechaTracking;
    /**
     * List fields start null, not empty. The getter returns the same List instance the setter
     * received, so adding to it through either reference changes what this bean holds. Iterating a
     * list that was never set throws NullPointerException.
     */
    private List < ExpedicionLinea > expedicionLineaList;
    private List < ExpedicionTipoPalet > expedicionTipoPaletList;
    private List < ExpedicionVerificacion > expedicionVerificacionList;
    /**
     * Written with the entities package name in full, so this field refers to that package's type
     * even if a same-named class exists in this package; the line-log, additional-line and
     * Articulo fields are declared the same way.
     */
    private List < es.landezo.ittws.controllers.entities.ExpedicionContenedor > expedicionContenedorList;
    private List < ExpedicionTipoEmbalaje > expedicionTipoEmbalajeList;
    /**
     * Single related reservation object, null until set and shared by reference.
     */
    private PedidoInternetReserva pedidoInternetReserva;
    private List < es.landezo.ittws.controllers.entities.ExpedicionLineaLog > expedicionLineaLogList;
    /**
     * Despite its id-style name, this field holds a whole Transporte object, and idCarga and
     * idPedidoSalida likewise hold CargaCustom and PedidoSalida objects rather than numbers.
     */
    private Transporte idTransporte;
    /**
     * CargaCustom and PedidoSalida are not imported, so they resolve to classes in this same
     * custom package.
     */
    private CargaCustom idCarga;
    private PedidoSalida idPedidoSalida;
    private ExpedicionConsolidacion expedicionConsolidacion;
    private List < es.landezo.ittws.controllers.entities.ExpedicionLineaAdicional > expedicionLineaAdicionalList;
    private List < ExpedicionEtiquetaTransporte > expedicionEtiquetaTransporteList;
    private List < PedidoInternetClasificador > pedidoInternetClasificadorList;
    private List < ExpedicionLineaPesada > expedicionLineaPesadaList;
    /**
     * Text document number, kept apart from the numeric numeroDocumento and serieDocumento.
     */
    private String numDocumento;
    private String nombreEstado;
    private String nombreAgenciaTransporte;
    private String nombreAgenciaTransportePedido;
    private String nombreUsuarioAnulacion;
    /**
     * facturado is independent of fechaFacturacion and idUsuarioFacturacion: marking an expedition
     * as invoiced does not set the date or the user.
     */
    private boolean facturado;
    private String agrupacion;
    private String cliente;
    private String codCliente;
    private String estadoTexto;
    private Date fechaServicio;
    private String nombreCentroCliente;
    private String nombreAlmacenCliente;
    private String suPedido;
    /**
     * idTipoPedido and tipoPedido are an int and a String set separately; the name is not looked
     * up from the id.
     */
    private int idTipoPedido;
    private String tipoPedido;
    /**
     * The flag and urlVideo are separate fields, so a true flag does not guarantee that a URL is
     * present.
     */
    private boolean video;
    private String nombreUsuarioCreacion;
    private String nombreCentroTercero;
    /**
     * Money amounts are binary doubles, so decimal values can be off in the last digits: 0.1 + 0.2
     * gives 0.30000000000000004. importeTotal is not summed from the lines; callers supply it.
     */
    private double importeReembolso;
    private double importeTotal;
    /**
     * pesoVolumetrico is a double while pesoVolumetricoAgencia is a BigDecimal; the two are stored
     * independently and neither is converted into the other.
     */
    private double pesoVolumetrico;
    private String usuarioCreacion;
    private String usuarioFacturacion;
    /**
     * Envio is not imported, so it resolves to this package; it is held by reference and may be
     * null.
     */
    private Envio envio;
    /**
     * Numeric state as a short; estadoTexto and nombreEstado are not derived from it and must be
     * set alongside it.
     */
    private short estado;
    private String urlVideo;
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private Seriados seriado;
    private String nombreCentro;
    private String nombreAlmacen;
    /**
     * lote and fechaCaducidad are single values on the expedition itself, separate from anything
     * inside the line lists.
     */
    private String lote;
    private Date fechaCaducidad;
    private String identificacion;
    /**
     * lineasPedido and lineasServidas are set independently, so nothing keeps served lines at or
     * below ordered lines. For example, 10 ordered and 7 served are stored exactly as given, and a
     * 70% ratio must be computed by the caller.
     */
    private int lineasPedido;
    private int lineasServidas;
    private String clasificacionPedido;
    /**
     * Generated orders list, null until set and shared by reference like the other lists.
     */
    private List<PedidoEntradaSalida> pedidosGenerados;
    private String observaciones;
    private Date fechaModificacion;
    /**
     * Count supplied by callers; it is not computed from the single seriado reference.
     */
    private int totalSeriados; 
    /**
     * Written with java.math in full even though BigDecimal is imported; both forms name the same
     * class. BigDecimal keeps decimal digits exactly, unlike the double pesoVolumetrico.
     */
    private java.math.BigDecimal pesoVolumetricoAgencia;
    private String sscc;
    /**
     * tipoPalet is a single int, independent of expedicionTipoPaletList.
     */
    private int tipoPalet;
    /**
     * depositoAduanero is an int rather than a boolean, so any int value is accepted and stored.
     */
    private int depositoAduanero;
    private short imprimirFactura;
    private int idTiendaWeb;
    private String serie;
    /**
     * Two separate invoice label strings; the bean does not split, join or check them.
     */
    private String zplFactura1;
    private String zplFactura2;
    private boolean soloTarjetaRegalo;
    /**
     * Country id for the delivery, independent of envPais and factPais.
     */
    private String envioIdPais;
    /**
     * Sender company id; the emp-prefixed name, address and tax fields that follow are set one by
     * one and are not loaded from this id.
     */
    private int idEmpresaRemitente;
    private String empNombre;
    private String empDireccion;
    private String empPoblacion;
    private String empProvincia;
    private String empCodigoPostal;
    private String empCif;
    private String empNombrePais;
    private String empTelefono;
    private String empNomComercial;
    /**
     * factSerieNumero is a ready-made string held next to factSerieDocumento and
     * factNumeroDocumento but not built from them, so a change to either needs the combined string
     * updated too.
     */
    private String factSerieNumero;
    private Date factFecha;
    private String factSerieDocumento;
    /**
     * An int number, unlike the long numeroDocumento and numeroFactura; values above 2,147,483,647
     * do not fit.
     */
    private int factNumeroDocumento;
    /**
     * Invoice amounts are floats with about seven significant decimal digits: 16777217f is stored
     * as 16777216. No relation among bruto, exento, shipping, discounts and total to pay is
     * enforced; each amount is stored as given.
     */
    private float factTotalFactura;
    private float factTotalBruto;
    private float factTotalExento;
    private float factTotalAPagar;
    private String factFormaPago;
    private float factGastosEnvio;
    private float factDescuentoPromocional;
    /**
     * factSuPedido and factFechaPedido are separate from suPedido and fechaServicio above; nothing
     * copies one into the other.
     */
    private String factSuPedido;
    private Date factFechaPedido;
    private float factPromocion;
    private float factImportePlataforma;
    private String factCifDni;
    private String factNombre;
    private String factNombreComercial;
    private String factDireccion;
    private String factPoblacion;
    private String factProvincia;
    private String factCodigoPostal;
    private String factTelefono;
    /**
     * Province, town and postal code combined in one string, held alongside the separate
     * factProvincia, factPoblacion and factCodigoPostal and not rebuilt when they change.
     */
    private String factProvPobCp;
    private String factPais;
    /**
     * The env-prefixed fields form a second address block, separate from the fact-prefixed invoice
     * address and from destinatario, direccion and the other plain fields at the end.
     */
    private String envCifDni;
    private String envNombre;
    private String envDireccion;
    private String envPoblacion;
    private String envProvincia;
    private String envCodigoPostal;
    private String envTelefono;
    private String envPais;
    /**
     * recogidaTienda is an int, not a boolean, so any int value is accepted as stored.
     */
    private int recogidaTienda;
    /**
     * devolucion and noAutorizado are booleans with is-prefixed getters, while autorizado above is
     * a short; the two authorisation fields are not kept opposite to each other.
     */
    private boolean devolucion;
    private boolean noAutorizado;    
    /**
     * A third address block with its own setters; nothing copies env or fact values into these.
     */
    private String destinatario;    
    private String direccion;    
    private String poblacion;    
    private String provincia;    
    private String codPostal;    
    private String telefono;    
    private String personaContacto;

    /**
     * Leaves every field at its Java default: null references, 0 numbers and false booleans,
     * including a null idExpedicion.
     */
    public Expedicion()
    { }

    /**
     * fechaModificacion is a different field from fechaUltModif; reading one after setting the
     * other returns the old value.
     */
    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    /**
     * nombreAutorizado is set on its own and is not tied to the autorizado short.
     */
    public String getNombreAutorizado() {
        return nombreAutorizado;
    }

    public void setNombreAutorizado(String nombreAutorizado) {
        this.nombreAutorizado = nombreAutorizado;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<PedidoEntradaSalida> getPedidosGenerados() {
        return pedidosGenerados;
    }

    public void setPedidosGenerados(List<PedidoEntradaSalida> pedidosGenerados) {
        this.pedidosGenerados = pedidosGenerados;
    }

    /**
     * Autoboxes the int argument into the Integer field and leaves the rest at defaults, so new
     * Expedicion(0) holds a non-null id of 0, unlike the no-argument constructor.
     */
    public Expedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    /**
     * @return the expedicionDatosAdic
     */
    public ExpedicionDatosAdic getExpedicionDatosAdic() {
        return expedicionDatosAdic;
    }

    /**
     * @param expedicionDatosAdic the expedicionDatosAdic to set
     */
    public void setExpedicionDatosAdic(ExpedicionDatosAdic expedicionDatosAdic) {
        this.expedicionDatosAdic = expedicionDatosAdic;
    }

    /**
     * Returns the BigDecimal held; BigDecimal is immutable, so sharing it with the caller cannot
     * change this record.
     */
    public java.math.BigDecimal getPesoVolumetricoAgencia() {
        return pesoVolumetricoAgencia;
    }

    public void setPesoVolumetricoAgencia(java.math.BigDecimal pesoVolumetricoAgencia) {
        this.pesoVolumetricoAgencia = pesoVolumetricoAgencia;
    }
    
    /**
     * May return null, as in an instance made with the no-argument constructor.
     */
    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    /**
     * Accepts null, which makes the id unassigned again.
     */
    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    /**
     * Boolean getter with a get prefix; JavaBeans introspection accepts get as well as is for
     * boolean properties, so the property name is estadoPedido either way.
     */
    public boolean getEstadoPedido() {
        return estadoPedido;
    }

    public void setEstadoPedido(boolean estadoPedido) {
        this.estadoPedido = estadoPedido;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    /**
     * The parameter is a primitive int, so passing a null Integer here unboxes and throws
     * NullPointerException.
     */
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public short getAlbaranGestionGenerado() {
        return albaranGestionGenerado;
    }

    /**
     * Method calls do not narrow int constants, so setAlbaranGestionGenerado(1) does not compile;
     * callers write (short) 1.
     */
    public void setAlbaranGestionGenerado(short albaranGestionGenerado) {
        this.albaranGestionGenerado = albaranGestionGenerado;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public short getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(short tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public long getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * Takes a long, so an int argument widens without a cast.
     */
    public void setNumeroDocumento(long numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getTracking() {
        return tracking;
    }

    /**
     * Overwrites the tracking text without touching fechaTracking or fechaInformarTracking, which
     * callers set separately.
     */
    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public short getVerificado() {
        return verificado;
    }

    public void setVerificado(short verificado) {
        this.verificado = verificado;
    }

    public Date getFechaVerificacion() {
        return fechaVerificacion;
    }

    /**
     * Stores the caller's Date object itself, not a copy.
     */
    public void setFechaVerificacion(Date fechaVerificacion) {
        this.fechaVerificacion = fechaVerificacion;
    }

    public int getIdUsuarioVerificacion() {
        return idUsuarioVerificacion;
    }

    public void setIdUsuarioVerificacion(int idUsuarioVerificacion) {
        this.idUsuarioVerificacion = idUsuarioVerificacion;
    }

    public Date getFechaVerificacionFin() {
        return fechaVerificacionFin;
    }

    public void setFechaVerificacionFin(Date fechaVerificacionFin) {
        this.fechaVerificacionFin = fechaVerificacionFin;
    }

    public String getNombreUsuarioVerificacion() {
        return nombreUsuarioVerificacion;
    }

    public void setNombreUsuarioVerificacion(String nombreUsuarioVerificacion) {
        this.nombreUsuarioVerificacion = nombreUsuarioVerificacion;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    /**
     * The closing date and idUsuarioCierre are set by separate calls.
     */
    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public int getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(int idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public Date getFechaRecogidaAgencia() {
        return fechaRecogidaAgencia;
    }

    public void setFechaRecogidaAgencia(Date fechaRecogidaAgencia) {
        this.fechaRecogidaAgencia = fechaRecogidaAgencia;
    }

    public Date getFechaActualizacionTracking() {
        return fechaActualizacionTracking;
    }

    public void setFechaActualizacionTracking(Date fechaActualizacionTracking) {
        this.fechaActualizacionTracking = fechaActualizacionTracking;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public String getEstadoTracking() {
        return estadoTracking;
    }

    public void setEstadoTracking(String estadoTracking) {
        this.estadoTracking = estadoTracking;
    }

    public String getTextoEstadoTracking() {
        return textoEstadoTracking;
    }

    public void setTextoEstadoTracking(String textoEstadoTracking) {
        this.textoEstadoTracking = textoEstadoTracking;
    }

    public Date getFechaEstadoTracking() {
        return fechaEstadoTracking;
    }

    public void setFechaEstadoTracking(Date fechaEstadoTracking) {
        this.fechaEstadoTracking = fechaEstadoTracking;
    }

    public Date getFechaActualizacionEstado() {
        return fechaActualizacionEstado;
    }

    public void setFechaActualizacionEstado(Date fechaActualizacionEstado) {
        this.fechaActualizacionEstado = fechaActualizacionEstado;
    }

    public int getTipoFactura() {
        return tipoFactura;
    }

    public void setTipoFactura(int tipoFactura) {
        this.tipoFactura = tipoFactura;
    }

    public String getSerieFactura() {
        return serieFactura;
    }

    public void setSerieFactura(String serieFactura) {
        this.serieFactura = serieFactura;
    }

    public long getNumeroFactura() {
        return numeroFactura;
    }

    public void setNumeroFactura(long numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    public Date getFechaInformarTracking() {
        return fechaInformarTracking;
    }

    public void setFechaInformarTracking(Date fechaInformarTracking) {
        this.fechaInformarTracking = fechaInformarTracking;
    }

    public Integer getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    /**
     * Accepts null to clear the agency, which the primitive-int setters cannot express.
     */
    public void setIdAgenciaTransporte(Integer idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public Date getFechaTrackingAnulado() {
        return fechaTrackingAnulado;
    }

    public void setFechaTrackingAnulado(Date fechaTrackingAnulado) {
        this.fechaTrackingAnulado = fechaTrackingAnulado;
    }

    public boolean getSinControlEnvio() {
        return sinControlEnvio;
    }

    public void setSinControlEnvio(boolean sinControlEnvio) {
        this.sinControlEnvio = sinControlEnvio;
    }

    public short getArchivado() {
        return archivado;
    }

    public void setArchivado(short archivado) {
        this.archivado = archivado;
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

    public short getWamas() {
        return wamas;
    }

    public void setWamas(short wamas) {
        this.wamas = wamas;
    }

    public boolean getIntegracionError() {
        return integracionError;
    }

    /**
     * Sets only the flag; setTextoErrorIntegracion and setFechaIntegracionError must be called for
     * the text and the time.
     */
    public void setIntegracionError(boolean integracionError) {
        this.integracionError = integracionError;
    }

    public String getTextoErrorIntegracion() {
        return textoErrorIntegracion;
    }

    public void setTextoErrorIntegracion(String textoErrorIntegracion) {
        this.textoErrorIntegracion = textoErrorIntegracion;
    }

    public Date getFechaIntegracionError() {
        return fechaIntegracionError;
    }

    public void setFechaIntegracionError(Date fechaIntegracionError) {
        this.fechaIntegracionError = fechaIntegracionError;
    }

    public int getIdExpedicionRelacionada() {
        return idExpedicionRelacionada;
    }

    public void setIdExpedicionRelacionada(int idExpedicionRelacionada) {
        this.idExpedicionRelacionada = idExpedicionRelacionada;
    }

    public String getDocumentoERP() {
        return documentoERP;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }
    
    public void setDocumentoERP(String documentoERP) {
        this.documentoERP = documentoERP;
    }

    public int getIdUsuarioFacturacion() {
        return idUsuarioFacturacion;
    }

    public void setIdUsuarioFacturacion(int idUsuarioFacturacion) {
        this.idUsuarioFacturacion = idUsuarioFacturacion;
    }

    public String getNombreUsuarioFacturacion() {
        return nombreUsuarioFacturacion;
    }

    public void setNombreUsuarioFacturacion(String nombreUsuarioFacturacion) {
        this.nombreUsuarioFacturacion = nombreUsuarioFacturacion;
    }

    public Date getFechaFacturacion() {
        return fechaFacturacion;
    }

    public void setFechaFacturacion(Date fechaFacturacion) {
        this.fechaFacturacion = fechaFacturacion;
    }

    public int getIdUsuarioAnulacion() {
        return idUsuarioAnulacion;
    }

    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    public Date getFechaAnulacion() {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) {
        this.fechaAnulacion = fechaAnulacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaInformarAnulacion() {
        return fechaInformarAnulacion;
    }

    public void setFechaInformarAnulacion(Date fechaInformarAnulacion) {
        this.fechaInformarAnulacion = fechaInformarAnulacion;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    /**
     * Stores any int, including negatives, with no check against the container or label lists.
     */
    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public short getAutorizado() {
        return autorizado;
    }

    public void setAutorizado(short autorizado) {
        this.autorizado = autorizado;
    }

    public Date getFechaTracking() {
        return fechaTracking;
    }

    public void setFechaTracking(Date fechaTracking) {
        this.fechaTracking = fechaTracking;
    }

    public List<ExpedicionLinea> getExpedicionLineaList() {
        return expedicionLineaList;
    }

    /**
     * Keeps the caller's list reference; if that list is unmodifiable, later adds through
     * getExpedicionLineaList throw UnsupportedOperationException.
     */
    public void setExpedicionLineaList(List<ExpedicionLinea> expedicionLineaList) {
        this.expedicionLineaList = expedicionLineaList;
    }

    public List<ExpedicionTipoPalet> getExpedicionTipoPaletList() {
        return expedicionTipoPaletList;
    }

    public void setExpedicionTipoPaletList(List<ExpedicionTipoPalet> expedicionTipoPaletList) {
        this.expedicionTipoPaletList = expedicionTipoPaletList;
    }

    public List<ExpedicionVerificacion> getExpedicionVerificacionList() {
        return expedicionVerificacionList;
    }

    public void setExpedicionVerificacionList(List<ExpedicionVerificacion> expedicionVerificacionList) {
        this.expedicionVerificacionList = expedicionVerificacionList;
    }

    public List<es.landezo.ittws.controllers.entities.ExpedicionContenedor> getExpedicionContenedorList() {
        return expedicionContenedorList;
    }

    public void setExpedicionContenedorList(List<es.landezo.ittws.controllers.entities.ExpedicionContenedor> expedicionContenedorList) {
        this.expedicionContenedorList = expedicionContenedorList;
    }

    public List<ExpedicionTipoEmbalaje> getExpedicionTipoEmbalajeList() {
        return expedicionTipoEmbalajeList;
    }

    public void setExpedicionTipoEmbalajeList(List<ExpedicionTipoEmbalaje> expedicionTipoEmbalajeList) {
        this.expedicionTipoEmbalajeList = expedicionTipoEmbalajeList;
    }

    public PedidoInternetReserva getPedidoInternetReserva() {
        return pedidoInternetReserva;
    }

    public void setPedidoInternetReserva(PedidoInternetReserva pedidoInternetReserva) {
        this.pedidoInternetReserva = pedidoInternetReserva;
    }

    public List<es.landezo.ittws.controllers.entities.ExpedicionLineaLog> getExpedicionLineaLogList() {
        return expedicionLineaLogList;
    }

    public void setExpedicionLineaLogList(List<es.landezo.ittws.controllers.entities.ExpedicionLineaLog> expedicionLineaLogList) {
        this.expedicionLineaLogList = expedicionLineaLogList;
    }

    public Transporte getIdTransporte() {
        return idTransporte;
    }

    /**
     * Takes a Transporte object, matching the field type rather than the id-style name.
     */
    public void setIdTransporte(Transporte idTransporte) {
        this.idTransporte = idTransporte;
    }

    public CargaCustom getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(CargaCustom idCarga) {
        this.idCarga = idCarga;
    }

    public PedidoSalida getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(PedidoSalida idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public ExpedicionConsolidacion getExpedicionConsolidacion() {
        return expedicionConsolidacion;
    }

    public void setExpedicionConsolidacion(ExpedicionConsolidacion expedicionConsolidacion) {
        this.expedicionConsolidacion = expedicionConsolidacion;
    }

    public List<es.landezo.ittws.controllers.entities.ExpedicionLineaAdicional> getExpedicionLineaAdicionalList() {
        return expedicionLineaAdicionalList;
    }

    public void setExpedicionLineaAdicionalList(List<es.landezo.ittws.controllers.entities.ExpedicionLineaAdicional> expedicionLineaAdicionalList) {
        this.expedicionLineaAdicionalList = expedicionLineaAdicionalList;
    }

    public List<ExpedicionEtiquetaTransporte> getExpedicionEtiquetaTransporteList() {
        return expedicionEtiquetaTransporteList;
    }

    public void setExpedicionEtiquetaTransporteList(List<ExpedicionEtiquetaTransporte> expedicionEtiquetaTransporteList) {
        this.expedicionEtiquetaTransporteList = expedicionEtiquetaTransporteList;
    }

    public List<PedidoInternetClasificador> getPedidoInternetClasificadorList() {
        return pedidoInternetClasificadorList;
    }

    public void setPedidoInternetClasificadorList(List<PedidoInternetClasificador> pedidoInternetClasificadorList) {
        this.pedidoInternetClasificadorList = pedidoInternetClasificadorList;
    }

    public List<ExpedicionLineaPesada> getExpedicionLineaPesadaList() {
        return expedicionLineaPesadaList;
    }

    public void setExpedicionLineaPesadaList(List<ExpedicionLineaPesada> expedicionLineaPesadaList) {
        this.expedicionLineaPesadaList = expedicionLineaPesadaList;
    }

    public String getNumDocumento() {
        return numDocumento;
    }

    public void setNumDocumento(String numDocumento) {
        this.numDocumento = numDocumento;
    }

    public String getNombreEstado() {
        return nombreEstado;
    }

    public void setNombreEstado(String nombreEstado) {
        this.nombreEstado = nombreEstado;
    }

    public String getNombreAgenciaTransporte() {
        return nombreAgenciaTransporte;
    }

    public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
        this.nombreAgenciaTransporte = nombreAgenciaTransporte;
    }

    public String getNombreAgenciaTransportePedido() {
        return nombreAgenciaTransportePedido;
    }

    public void setNombreAgenciaTransportePedido(String nombreAgenciaTransportePedido) {
        this.nombreAgenciaTransportePedido = nombreAgenciaTransportePedido;
    }

    public String getNombreUsuarioAnulacion() {
        return nombreUsuarioAnulacion;
    }

    public void setNombreUsuarioAnulacion(String nombreUsuarioAnulacion) {
        this.nombreUsuarioAnulacion = nombreUsuarioAnulacion;
    }

    /**
     * @return the facturado
     */
    public boolean getFacturado() {
        return facturado;
    }

    /**
     * @param facturado the facturado to set
     */
    public void setFacturado(boolean facturado) {
        this.facturado = facturado;
    }

    public String getAgrupacion() {
        return agrupacion;
    }

    public void setAgrupacion(String agrupacion) {
        this.agrupacion = agrupacion;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getEstadoTexto() {
        return estadoTexto;
    }

    public void setEstadoTexto(String estadoTexto) {
        this.estadoTexto = estadoTexto;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public String getNombreCentroCliente() {
        return nombreCentroCliente;
    }

    public void setNombreCentroCliente(String nombreCentroCliente) {
        this.nombreCentroCliente = nombreCentroCliente;
    }

    public String getNombreAlmacenCliente() {
        return nombreAlmacenCliente;
    }

    public void setNombreAlmacenCliente(String nombreAlmacenCliente) {
        this.nombreAlmacenCliente = nombreAlmacenCliente;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public int getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(int idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public String getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(String tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    /**
     * Reads the field through this.video; the is prefix makes the bean property name video.
     */
    public boolean isVideo() {
        return this.video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreCentroTercero() {
        return nombreCentroTercero;
    }

    public void setNombreCentroTercero(String nombreCentroTercero) {
        this.nombreCentroTercero = nombreCentroTercero;
    }

    public double getImporteReembolso() {
        return importeReembolso;
    }

    /**
     * Stored as the exact double received; no rounding to cents is applied.
     */
    public void setImporteReembolso(double importeReembolso) {
        this.importeReembolso = importeReembolso;
    }

    public double getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(double importeTotal) {
        this.importeTotal = importeTotal;
    }

    public double getPesoVolumetrico() {
        return pesoVolumetrico;
    }

    public void setPesoVolumetrico(double pesoVolumetrico) {
        this.pesoVolumetrico = pesoVolumetrico;
    }

    public String getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public String getUsuarioFacturacion() {
        return usuarioFacturacion;
    }

    public void setUsuarioFacturacion(String usuarioFacturacion) {
        this.usuarioFacturacion = usuarioFacturacion;
    }

    public Envio getEnvio() {
        return envio;
    }

    /**
     * Replaces the whole Envio reference; the previous object is not modified.
     */
    public void setEnvio(Envio envio) {
        this.envio = envio;
    }

    public short getEstado() {
        return estado;
    }

    /**
     * Any short is accepted; estadoTexto and nombreEstado are left as they were.
     */
    public void setEstado(short estado) {
        this.estado = estado;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    /**
     * Returns one Seriados reference, not a list; totalSeriados is kept separately.
     */
    public Seriados getSeriado() {
        return seriado;
    }

    public void setSeriado(Seriados seriado) {
        this.seriado = seriado;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public int getLineasPedido() {
        return lineasPedido;
    }

    /**
     * Not checked against lineasServidas.
     */
    public void setLineasPedido(int lineasPedido) {
        this.lineasPedido = lineasPedido;
    }

    public int getLineasServidas() {
        return lineasServidas;
    }

    public void setLineasServidas(int lineasServidas) {
        this.lineasServidas = lineasServidas;
    }

    public String getClasificacionPedido() {
        return clasificacionPedido;
    }

    public void setClasificacionPedido(String clasificacionPedido) {
        this.clasificacionPedido = clasificacionPedido;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getTotalSeriados() {
        return totalSeriados;
    }

    public void setTotalSeriados(int totalSeriados) {
        this.totalSeriados = totalSeriados;
    }

    public String getSscc() {
        return sscc;
    }

    /**
     * Stored as given, with no length or format test.
     */
    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public int getTipoPalet() {
        return tipoPalet;
    }

    public void setTipoPalet(int tipoPalet) {
        this.tipoPalet = tipoPalet;
    }

    public int getDepositoAduanero() {
        return depositoAduanero;
    }

    public void setDepositoAduanero(int depositoAduanero) {
        this.depositoAduanero = depositoAduanero;
    }

    public short getImprimirFactura() {
        return imprimirFactura;
    }

    public void setImprimirFactura(short imprimirFactura) {
        this.imprimirFactura = imprimirFactura;
    }

    public int getIdTiendaWeb() {
        return idTiendaWeb;
    }

    public void setIdTiendaWeb(int idTiendaWeb) {
        this.idTiendaWeb = idTiendaWeb;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getZplFactura1() {
        return zplFactura1;
    }

    public void setZplFactura1(String zplFactura1) {
        this.zplFactura1 = zplFactura1;
    }

    public String getZplFactura2() {
        return zplFactura2;
    }

    public void setZplFactura2(String zplFactura2) {
        this.zplFactura2 = zplFactura2;
    }    
    
    /**
     * An is prefix on a primitive boolean, so the bean property is soloTarjetaRegalo.
     */
    public boolean isSoloTarjetaRegalo() {
        return soloTarjetaRegalo;
    }

    public void setSoloTarjetaRegalo(boolean soloTarjetaRegalo) {
        this.soloTarjetaRegalo = soloTarjetaRegalo;
    }

    public String getEnvioIdPais() {
        return envioIdPais;
    }

    public void setEnvioIdPais(String envioIdPais) {
        this.envioIdPais = envioIdPais;
    }

    public int getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    /**
     * Changing the id does not refresh the emp-prefixed company fields.
     */
    public void setIdEmpresaRemitente(int idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public String getEmpNombre() {
        return empNombre;
    }

    public void setEmpNombre(String empNombre) {
        this.empNombre = empNombre;
    }

    public String getEmpDireccion() {
        return empDireccion;
    }

    public void setEmpDireccion(String empDireccion) {
        this.empDireccion = empDireccion;
    }

    public String getEmpPoblacion() {
        return empPoblacion;
    }

    public void setEmpPoblacion(String empPoblacion) {
        this.empPoblacion = empPoblacion;
    }

    public String getEmpProvincia() {
        return empProvincia;
    }

    public void setEmpProvincia(String empProvincia) {
        this.empProvincia = empProvincia;
    }

    public String getEmpCodigoPostal() {
        return empCodigoPostal;
    }

    public void setEmpCodigoPostal(String empCodigoPostal) {
        this.empCodigoPostal = empCodigoPostal;
    }

    public String getEmpCif() {
        return empCif;
    }

    public void setEmpCif(String empCif) {
        this.empCif = empCif;
    }

    public String getEmpNombrePais() {
        return empNombrePais;
    }

    public void setEmpNombrePais(String empNombrePais) {
        this.empNombrePais = empNombrePais;
    }

    public String getEmpTelefono() {
        return empTelefono;
    }

    public void setEmpTelefono(String empTelefono) {
        this.empTelefono = empTelefono;
    }

    public String getEmpNomComercial() {
        return empNomComercial;
    }

    public void setEmpNomComercial(String empNomComercial) {
        this.empNomComercial = empNomComercial;
    }

    public String getFactSerieNumero() {
        return factSerieNumero;
    }

    /**
     * Changing this does not change factSerieDocumento or factNumeroDocumento, nor the reverse.
     */
    public void setFactSerieNumero(String factSerieNumero) {
        this.factSerieNumero = factSerieNumero;
    }

    public Date getFactFecha() {
        return factFecha;
    }

    public void setFactFecha(Date factFecha) {
        this.factFecha = factFecha;
    }

    public String getFactSerieDocumento() {
        return factSerieDocumento;
    }

    public void setFactSerieDocumento(String factSerieDocumento) {
        this.factSerieDocumento = factSerieDocumento;
    }

    public int getFactNumeroDocumento() {
        return factNumeroDocumento;
    }

    public void setFactNumeroDocumento(int factNumeroDocumento) {
        this.factNumeroDocumento = factNumeroDocumento;
    }

    public float getFactTotalFactura() {
        return factTotalFactura;
    }

    /**
     * A double argument needs a cast to float, which rounds: (float) 0.1 is about 0.100000001.
     */
    public void setFactTotalFactura(float factTotalFactura) {
        this.factTotalFactura = factTotalFactura;
    }

    public float getFactTotalBruto() {
        return factTotalBruto;
    }

    public void setFactTotalBruto(float factTotalBruto) {
        this.factTotalBruto = factTotalBruto;
    }

    public float getFactTotalExento() {
        return factTotalExento;
    }

    public void setFactTotalExento(float factTotalExento) {
        this.factTotalExento = factTotalExento;
    }

    public float getFactTotalAPagar() {
        return factTotalAPagar;
    }

    /**
     * Stores the given amount; it is not recomputed from the gross, exempt, shipping or discount
     * amounts.
     */
    public void setFactTotalAPagar(float factTotalAPagar) {
        this.factTotalAPagar = factTotalAPagar;
    }

    public String getFactFormaPago() {
        return factFormaPago;
    }

    public void setFactFormaPago(String factFormaPago) {
        this.factFormaPago = factFormaPago;
    }

    public float getFactGastosEnvio() {
        return factGastosEnvio;
    }

    public void setFactGastosEnvio(float factGastosEnvio) {
        this.factGastosEnvio = factGastosEnvio;
    }

    public float getFactDescuentoPromocional() {
        return factDescuentoPromocional;
    }

    public void setFactDescuentoPromocional(float factDescuentoPromocional) {
        this.factDescuentoPromocional = factDescuentoPromocional;
    }

    public String getFactSuPedido() {
        return factSuPedido;
    }

    public void setFactSuPedido(String factSuPedido) {
        this.factSuPedido = factSuPedido;
    }

    public Date getFactFechaPedido() {
        return factFechaPedido;
    }

    public void setFactFechaPedido(Date factFechaPedido) {
        this.factFechaPedido = factFechaPedido;
    }

    public float getFactPromocion() {
        return factPromocion;
    }

    public void setFactPromocion(float factPromocion) {
        this.factPromocion = factPromocion;
    }

    public float getFactImportePlataforma() {
        return factImportePlataforma;
    }

    public void setFactImportePlataforma(float factImportePlataforma) {
        this.factImportePlataforma = factImportePlataforma;
    }

    public String getFactCifDni() {
        return factCifDni;
    }

    public void setFactCifDni(String factCifDni) {
        this.factCifDni = factCifDni;
    }

    public String getFactNombre() {
        return factNombre;
    }

    public void setFactNombre(String factNombre) {
        this.factNombre = factNombre;
    }

    public String getFactNombreComercial() {
        return factNombreComercial;
    }

    public void setFactNombreComercial(String factNombreComercial) {
        this.factNombreComercial = factNombreComercial;
    }

    public String getFactDireccion() {
        return factDireccion;
    }

    public void setFactDireccion(String factDireccion) {
        this.factDireccion = factDireccion;
    }

    public String getFactPoblacion() {
        return factPoblacion;
    }

    public void setFactPoblacion(String factPoblacion) {
        this.factPoblacion = factPoblacion;
    }

    public String getFactProvincia() {
        return factProvincia;
    }

    public void setFactProvincia(String factProvincia) {
        this.factProvincia = factProvincia;
    }

    public String getFactCodigoPostal() {
        return factCodigoPostal;
    }

    public void setFactCodigoPostal(String factCodigoPostal) {
        this.factCodigoPostal = factCodigoPostal;
    }

    public String getFactTelefono() {
        return factTelefono;
    }

    public void setFactTelefono(String factTelefono) {
        this.factTelefono = factTelefono;
    }

    public String getFactProvPobCp() {
        return factProvPobCp;
    }

    /**
     * Overwrites only the combined string, not the separate province, town or postal code fields.
     */
    public void setFactProvPobCp(String factProvPobCp) {
        this.factProvPobCp = factProvPobCp;
    }

    public String getFactPais() {
        return factPais;
    }

    public void setFactPais(String factPais) {
        this.factPais = factPais;
    }

    public String getEnvCifDni() {
        return envCifDni;
    }

    public void setEnvCifDni(String envCifDni) {
        this.envCifDni = envCifDni;
    }

    public String getEnvNombre() {
        return envNombre;
    }

    public void setEnvNombre(String envNombre) {
        this.envNombre = envNombre;
    }

    public String getEnvDireccion() {
        return envDireccion;
    }

    public void setEnvDireccion(String envDireccion) {
        this.envDireccion = envDireccion;
    }

    public String getEnvPoblacion() {
        return envPoblacion;
    }

    public void setEnvPoblacion(String envPoblacion) {
        this.envPoblacion = envPoblacion;
    }

    public String getEnvProvincia() {
        return envProvincia;
    }

    public void setEnvProvincia(String envProvincia) {
        this.envProvincia = envProvincia;
    }

    public String getEnvCodigoPostal() {
        return envCodigoPostal;
    }

    public void setEnvCodigoPostal(String envCodigoPostal) {
        this.envCodigoPostal = envCodigoPostal;
    }

    public String getEnvTelefono() {
        return envTelefono;
    }

    public void setEnvTelefono(String envTelefono) {
        this.envTelefono = envTelefono;
    }

    public String getEnvPais() {
        return envPais;
    }

    public void setEnvPais(String envPais) {
        this.envPais = envPais;
    }

    public int getRecogidaTienda() {
        return recogidaTienda;
    }

    /**
     * Int parameter, so any value is accepted.
     */
    public void setRecogidaTienda(int recogidaTienda) {
        this.recogidaTienda = recogidaTienda;
    }

    public boolean isDevolucion() {
        return devolucion;
    }

    public void setDevolucion(boolean devolucion) {
        this.devolucion = devolucion;
    }

    public boolean isNoAutorizado() {
        return noAutorizado;
    }

    public void setNoAutorizado(boolean noAutorizado) {
        this.noAutorizado = noAutorizado;
    }    

    public String getDestinatario() {
        return destinatario;
    }

    /**
     * Sets the recipient name on its own; envNombre and factNombre are unaffected.
     */
    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPersonaContacto() {
        return personaContacto;
    }

    /**
     * Like the other address-block setters, it stores the value as given, and null is accepted.
     */
    public void setPersonaContacto(String personaContacto) {
        this.personaContacto = personaContacto;
    }
}

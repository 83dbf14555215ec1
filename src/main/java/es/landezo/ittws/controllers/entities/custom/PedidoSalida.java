/*
 * Carries the data of one PedidoSalida as a flat, mutable bean. Its fields are scalar columns,
 * display texts and references to entity objects (Tercero, TerceroCentro, Pais, EmpresaRemitente,
 * AgenciaTransporte and others, plus an Expedicion from this same package). Data moves in and out
 * only through the two constructors and the accessors, and each accessor stores or returns its
 * field exactly as given, with no validation, conversion or derived values. Several fields have a
 * getter but no setter, so nothing in the class changes them after construction. No call order is
 * required, and any accessor may be used at any time.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.AgenciaTransporteServicio;
import es.landezo.ittws.controllers.entities.EmpresaRemitente;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoSalidaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TipoPedido;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No equals, hashCode or toString is overridden, so two instances with the same idPedidoSalida
 * compare unequal and hash differently, and sets or maps holding these objects work by identity.
 */
public class PedidoSalida {

    /**
     * This is a wrapper type, so it is null until set, unlike the int identifiers below, which
     * default to 0. The one-argument constructor is the only other place that assigns it.
     */
    private Integer idPedidoSalida;
    /**
     * java.util.Date is mutable and each Date getter hands out this same reference, so a caller
     * that changes the returned object alters this order's value. The same holds for every Date
     * field in the class.
     */
    private Date fechaCreacion;
    private String usuarioCreacion;
    /**
     * Despite the id prefix, this field and the other fields typed as entity classes hold whole
     * objects, not keys. The int and Integer id fields further down are plain numbers.
     */
    private Tercero idTercero;
    private TerceroCentro idTerceroCentro;
    private String serie;
    /**
     * This is a long rather than an int, so numbers above 2147483647 fit. It reads 0 when never
     * set.
     */
    private long numero;
    /**
     * This is stored independently of serie and numero. Neither of their setters rebuilds it and
     * nothing here composes it, so callers that change one of the three must keep the others
     * consistent themselves.
     */
    private String serieNumero;
    private Date fecha;
    private Date fechaServicio;
    private int idCentro;
    /**
     * Each texto field sits next to a numeric id, but the two are never linked here. Updating
     * idCentro leaves textoCentro as it was, and the same goes for the almacen, estado, tipo
     * embalaje and similar pairs.
     */
    private String textoCentro;
    private int idAlmacen;
    private String textoAlmacen;
    /**
     * This is kept as a short with no range check, so any value from -32768 to 32767 is accepted,
     * and the class attaches no meaning to particular codes.
     */
    private short estado;
    private String textoEstado;
    /**
     * fechaEstado and idUsuarioEstado have getters but no setters, and neither constructor assigns
     * them, so within this class they stay null and 0.
     */
    private Date fechaEstado;
    private int idUsuarioEstado;
    private String observaciones;
    private String suPedido;
    /**
     * Like the fields above, this is read-only: only getExpedicion exists and no method writes it,
     * so it stays 0. It is unrelated to the idExpedicion object further down.
     */
    private short expedicion;
    /**
     * The envio strings are independent and unvalidated. Each may be null, empty or any text, and
     * none is checked against the others or against envioIdpais.
     */
    private String envioDestinatario;
    private String enviopersonaContacto;
    private String envioDireccion;
    private String envioPoblacion;
    private String envioProvincia;
    private String envioCodigoPostal;
    private String envioTelefono;
    private String envioObservaciones;
    private String envioDni;
    private String envioEmail;
    /**
     * This holds a Pais object, not a code. It starts null, so readers of it must handle the unset
     * case.
     */
    private Pais envioIdpais;
    /**
     * BigDecimal fields default to null rather than zero, so sums or comparisons on them need a
     * null check. The setter keeps the caller's object, including its scale.
     */
    private BigDecimal envioReembolso;
    private String envioZonaReparto;
    /**
     * This is a short with no restriction on its value, and the setter stores any short it
     * receives.
     */
    private short envioRetorno;
    private String envioPuntoRecogida;
    private String centroRecogida;
    private String direccionFacturacionNombre;
    private String direccionFacturacionDomicilio;
    private String direccionFacturacionPoblacion;
    private String direccionFacturacionProvincia;
    private String direccionFacturacionCP;
    private String direccionFacturacionDni;
    private String direccionFacturacionObservaciones;
    private String direccionFacturacionPerContac;
    private String direccionFacturacionTelefono;
    /**
     * The direccionFacturacion fields form a second address block parallel to the envio fields. No
     * method copies one block into the other, so each must be filled separately.
     */
    private Pais direccionFacturacionPais;
    private EmpresaRemitente idEmpresaRemitente;
    /**
     * This is stored as a short rather than a boolean, so checks on it compare numbers. Unlike
     * regalo, urgente and contado, it defaults to 0 rather than false.
     */
    private short pedidoDeInternet;
    private Date fechaMaxEntregaTercero;
    /**
     * franjaHorariaEntregaInicio and franjaHorariaEntregaFin are separate Dates, with no check
     * that the first precedes the second. Either may be null on its own.
     */
    private Date franjaHorariaEntregaInicio;
    private Date franjaHorariaEntregaFin;
    private AgenciaTransporte idAgenciaTransporte;
    private AgenciaTransporteServicio idAgenciaTransporteServicio;
    /**
     * prioridad and prioridad_new are independent ints with their own setters. Setting one does
     * not touch the other, and both default to 0.
     */
    private int prioridad;
    private int prioridad_new;
    /**
     * prioridadVerificar has only a getter, so it keeps its default of 0 within this class.
     */
    private int prioridadVerificar;
    /**
     * This is an Integer, so null can mark an unset value. The matching nombreRepartidor string is
     * kept separately and can disagree with it; the same applies to vendedor and nombreVendedor.
     */
    private Integer repartidor;
    private String nombreRepartidor;
    private Integer vendedor;
    private String nombreVendedor;
    private TipoPedido idTipoPedido;
    /**
     * These are plain ints beside the TipoPedido object in idTipoPedido, and nothing ties them to
     * that object. An unset value reads 0, which cannot be told apart from a real 0.
     */
    private int idTipoPedidoExpedicion;
    private int idTipoPedidoServir;
    private PedidoSalidaClasificacion idPedidoSalidaClasificacion;
    private String clasificacion;
    private String textoAgrupacion;
    private String textoTipoServicio;
    /**
     * numeroPalet has no setter while ordenPalet does, so only the latter can be changed through
     * this class, and numeroPalet stays 0.
     */
    private int numeroPalet;
    private int ordenPalet;
    private int idSeparacion;
    private String etiquetado;
    private Integer idRuta;
    private String nombreRuta;
    private Integer idMuelle;
    private Integer idTipoEmbalaje;
    private String textoTipoEmbalaje;
    /**
     * This field has a getter only. As an Integer it remains null, because nothing in the class
     * assigns it.
     */
    private Integer idEstacionSalida;
    /**
     * Primitive booleans default to false. Their getters use the get prefix, except isCerrado,
     * which uses is, so code that finds accessors by name must expect both forms.
     */
    private boolean regalo;
    private String observacionesRegalo;
    /**
     * noImportado and generadoPda are getter-only shorts that stay 0 within this class.
     */
    private short noImportado;
    private short generadoPda;
    /**
     * pedidoERP, refCliente, retiradoPor and nVale are free strings with no format check, and both
     * empty and null are accepted.
     */
    private String pedidoERP;
    private String refCliente;
    private String retiradoPor;
    private String nVale;
    private boolean urgente;
    private boolean contado;
    /**
     * cerrado (a settable boolean) and cerradoERP (a getter-only short) are separate fields.
     * Setting cerrado leaves cerradoERP and fechaCerradoERP untouched.
     */
    private boolean cerrado;
    /**
     * This is an int, so an unset value reads 0 rather than null.
     */
    private int idTiendaWeb;
    /**
     * This may be null, and no relation to envioReembolso or the other amounts is kept.
     */
    private BigDecimal importeWeb;
    private String idTransaccion;
    /**
     * fechaPreparacion, reserva, fechaInicioReserva, cerradoERP and fechaCerradoERP are all
     * getter-only. No method of the class assigns them, so they hold the Java defaults: null for
     * the Dates and 0 for the shorts.
     */
    private Date fechaPreparacion;
    private short reserva;
    private Date fechaInicioReserva;
    private short cerradoERP;
    private Date fechaCerradoERP;
    /**
     * noAutorizarEnvio can be set but its companion fechaNoAutorizarEnvio cannot, so setting the
     * int never records a date alongside it.
     */
    private int noAutorizarEnvio;
    private Date fechaNoAutorizarEnvio;
    /**
     * idCola and nombreColaTrabajo are set through separate setters, and neither updates the
     * other.
     */
    private int idCola;
    private String nombreColaTrabajo;
    private boolean multiusuario;
    /**
     * This is an object reference from this package, distinct from the short expedicion field
     * above, and the two are not kept in step.
     */
    private Expedicion idExpedicion;
    /**
     * The totals are stored, not computed from any lines. Nothing here sums them, and they start
     * as null.
     */
    private BigDecimal totalPeso;
    private BigDecimal totalVolumen;
    /**
     * lineas and lineasPendientes, like pedido, servido and pendiente below, are separate counters
     * that the class never derives from one another. For example, setting pedido to 10 and servido
     * to 4 leaves pendiente at whatever was last set, not 6.
     */
    private int lineas;
    private int lineasPendientes;
    private int pedido;
    private int servido;
    private int pendiente;
    private String metodoDePago;
    private String pedidoWQ;
    private int tarjetasRegalo;
    private int origenLlamada;

    /**
     * This leaves every field at its default: null for objects, 0 for numbers and false for
     * booleans.
     */
    public PedidoSalida() {
    }

    /**
     * This presets only the identifier, and all other fields keep the same defaults as with the
     * no-argument constructor. A null argument is stored as is.
     */
    public PedidoSalida(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Integer getIdPedidoSalida() {
        return idPedidoSalida;
    }

    /**
     * There is no check for null or for an identifier used elsewhere, and this overwrites any
     * value passed to the constructor.
     */
    public void setIdPedidoSalida(Integer idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    /**
     * This accepts any long, including zero and negatives, and does not update serieNumero.
     */
    public void setNumero(long numero) {
        this.numero = numero;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getTextoCentro() {
        return textoCentro;
    }

    public void setTextoCentro(String textoCentro) {
        this.textoCentro = textoCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getTextoAlmacen() {
        return textoAlmacen;
    }

    public void setTextoAlmacen(String textoAlmacen) {
        this.textoAlmacen = textoAlmacen;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public short getExpedicion() {
        return expedicion;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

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

    public Pais getEnvioIdpais() {
        return envioIdpais;
    }

    public void setEnvioIdpais(Pais envioIdpais) {
        this.envioIdpais = envioIdpais;
    }

    public BigDecimal getEnvioReembolso() {
        return envioReembolso;
    }

    /**
     * This stores the caller's BigDecimal directly, so passing null clears the amount.
     */
    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public String getEnvioZonaReparto() {
        return envioZonaReparto;
    }

    public void setEnvioZonaReparto(String envioZonaReparto) {
        this.envioZonaReparto = envioZonaReparto;
    }

    public short getEnvioRetorno() {
        return envioRetorno;
    }

    public void setEnvioRetorno(short envioRetorno) {
        this.envioRetorno = envioRetorno;
    }

    public String getEnvioPuntoRecogida() {
        return envioPuntoRecogida;
    }

    public void setEnvioPuntoRecogida(String envioPuntoRecogida) {
        this.envioPuntoRecogida = envioPuntoRecogida;
    }

    public String getCentroRecogida() {
        return centroRecogida;
    }

    public void setCentroRecogida(String centroRecogida) {
        this.centroRecogida = centroRecogida;
    }

    public String getDireccionFacturacionNombre() {
        return direccionFacturacionNombre;
    }

    public void setDireccionFacturacionNombre(String direccionFacturacionNombre) {
        this.direccionFacturacionNombre = direccionFacturacionNombre;
    }

    public String getDireccionFacturacionDomicilio() {
        return direccionFacturacionDomicilio;
    }

    public void setDireccionFacturacionDomicilio(String direccionFacturacionDomicilio) {
        this.direccionFacturacionDomicilio = direccionFacturacionDomicilio;
    }

    public String getDireccionFacturacionPoblacion() {
        return direccionFacturacionPoblacion;
    }

    public void setDireccionFacturacionPoblacion(String direccionFacturacionPoblacion) {
        this.direccionFacturacionPoblacion = direccionFacturacionPoblacion;
    }

    public String getDireccionFacturacionProvincia() {
        return direccionFacturacionProvincia;
    }

    public void setDireccionFacturacionProvincia(String direccionFacturacionProvincia) {
        this.direccionFacturacionProvincia = direccionFacturacionProvincia;
    }

    public String getDireccionFacturacionCP() {
        return direccionFacturacionCP;
    }

    public void setDireccionFacturacionCP(String direccionFacturacionCP) {
        this.direccionFacturacionCP = direccionFacturacionCP;
    }

    public String getDireccionFacturacionDni() {
        return direccionFacturacionDni;
    }

    public void setDireccionFacturacionDni(String direccionFacturacionDni) {
        this.direccionFacturacionDni = direccionFacturacionDni;
    }

    public String getDireccionFacturacionObservaciones() {
        return direccionFacturacionObservaciones;
    }

    public void setDireccionFacturacionObservaciones(String direccionFacturacionObservaciones) {
        this.direccionFacturacionObservaciones = direccionFacturacionObservaciones;
    }

    public String getDireccionFacturacionPerContac() {
        return direccionFacturacionPerContac;
    }

    public void setDireccionFacturacionPerContac(String direccionFacturacionPerContac) {
        this.direccionFacturacionPerContac = direccionFacturacionPerContac;
    }

    public String getDireccionFacturacionTelefono() {
        return direccionFacturacionTelefono;
    }

    public void setDireccionFacturacionTelefono(String direccionFacturacionTelefono) {
        this.direccionFacturacionTelefono = direccionFacturacionTelefono;
    }

    public Pais getDireccionFacturacionPais() {
        return direccionFacturacionPais;
    }

    public void setDireccionFacturacionPais(Pais direccionFacturacionPais) {
        this.direccionFacturacionPais = direccionFacturacionPais;
    }

    public EmpresaRemitente getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(EmpresaRemitente idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public short getPedidoDeInternet() {
        return pedidoDeInternet;
    }

    public void setPedidoDeInternet(short pedidoDeInternet) {
        this.pedidoDeInternet = pedidoDeInternet;
    }

    public Date getFechaMaxEntregaTercero() {
        return fechaMaxEntregaTercero;
    }

    public void setFechaMaxEntregaTercero(Date fechaMaxEntregaTercero) {
        this.fechaMaxEntregaTercero = fechaMaxEntregaTercero;
    }

    public Date getFranjaHorariaEntregaInicio() {
        return franjaHorariaEntregaInicio;
    }

    /**
     * There is no check against the end of the window, so a start later than the end is accepted.
     */
    public void setFranjaHorariaEntregaInicio(Date franjaHorariaEntregaInicio) {
        this.franjaHorariaEntregaInicio = franjaHorariaEntregaInicio;
    }

    public Date getFranjaHorariaEntregaFin() {
        return franjaHorariaEntregaFin;
    }

    public void setFranjaHorariaEntregaFin(Date franjaHorariaEntregaFin) {
        this.franjaHorariaEntregaFin = franjaHorariaEntregaFin;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public AgenciaTransporteServicio getIdAgenciaTransporteServicio() {
        return idAgenciaTransporteServicio;
    }

    public void setIdAgenciaTransporteServicio(AgenciaTransporteServicio idAgenciaTransporteServicio) {
        this.idAgenciaTransporteServicio = idAgenciaTransporteServicio;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getPrioridad_new() {
        return prioridad_new;
    }

    public void setPrioridad_new(int prioridad_new) {
        this.prioridad_new = prioridad_new;
    }

    public int getPrioridadVerificar() {
        return prioridadVerificar;
    }

    public Integer getRepartidor() {
        return repartidor;
    }

    public void setRepartidor(Integer repartidor) {
        this.repartidor = repartidor;
    }

    public String getNombreRepartidor() {
        return nombreRepartidor;
    }

    public void setNombreRepartidor(String nombreRepartidor) {
        this.nombreRepartidor = nombreRepartidor;
    }

    public Integer getVendedor() {
        return vendedor;
    }

    public void setVendedor(Integer vendedor) {
        this.vendedor = vendedor;
    }

    public String getNombreVendedor() {
        return nombreVendedor;
    }

    public void setNombreVendedor(String nombreVendedor) {
        this.nombreVendedor = nombreVendedor;
    }

    public TipoPedido getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(TipoPedido idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public int getIdTipoPedidoExpedicion() {
        return idTipoPedidoExpedicion;
    }

    public void setIdTipoPedidoExpedicion(int idTipoPedidoExpedicion) {
        this.idTipoPedidoExpedicion = idTipoPedidoExpedicion;
    }

    public int getIdTipoPedidoServir() {
        return idTipoPedidoServir;
    }

    public void setIdTipoPedidoServir(int idTipoPedidoServir) {
        this.idTipoPedidoServir = idTipoPedidoServir;
    }

    public PedidoSalidaClasificacion getIdPedidoSalidaClasificacion() {
        return idPedidoSalidaClasificacion;
    }

    public void setIdPedidoSalidaClasificacion(PedidoSalidaClasificacion idPedidoSalidaClasificacion) {
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getTextoAgrupacion() {
        return textoAgrupacion;
    }

    public void setTextoAgrupacion(String textoAgrupacion) {
        this.textoAgrupacion = textoAgrupacion;
    }

    public String getTextoTipoServicio() {
        return textoTipoServicio;
    }

    public void setTextoTipoServicio(String textoTipoServicio) {
        this.textoTipoServicio = textoTipoServicio;
    }

    public int getNumeroPalet() {
        return numeroPalet;
    }

    public int getOrdenPalet() {
        return ordenPalet;
    }

    public void setOrdenPalet(int ordenPalet) {
        this.ordenPalet = ordenPalet;
    }

    public int getIdSeparacion() {
        return idSeparacion;
    }

    public void setIdSeparacion(int idSeparacion) {
        this.idSeparacion = idSeparacion;
    }

    public String getEtiquetado() {
        return etiquetado;
    }

    public void setEtiquetado(String etiquetado) {
        this.etiquetado = etiquetado;
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public String getNombreRuta() {
        return nombreRuta;
    }

    public void setNombreRuta(String nombreRuta) {
        this.nombreRuta = nombreRuta;
    }

    public Integer getIdMuelle() {
        return idMuelle;
    }

    public void setIdMuelle(Integer idMuelle) {
        this.idMuelle = idMuelle;
    }

    public Integer getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(Integer idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public String getTextoTipoEmbalaje() {
        return textoTipoEmbalaje;
    }

    public void setTextoTipoEmbalaje(String textoTipoEmbalaje) {
        this.textoTipoEmbalaje = textoTipoEmbalaje;
    }

    public Integer getIdEstacionSalida() {
        return idEstacionSalida;
    }

    public boolean getRegalo() {
        return regalo;
    }

    public void setRegalo(boolean regalo) {
        this.regalo = regalo;
    }

    public String getObservacionesRegalo() {
        return observacionesRegalo;
    }

    public void setObservacionesRegalo(String observacionesRegalo) {
        this.observacionesRegalo = observacionesRegalo;
    }

    public short getNoImportado() {
        return noImportado;
    }

    public short getGeneradoPda() {
        return generadoPda;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getRefCliente() {
        return refCliente;
    }

    public void setRefCliente(String refCliente) {
        this.refCliente = refCliente;
    }

    public String getRetiradoPor() {
        return retiradoPor;
    }

    public void setRetiradoPor(String retiradoPor) {
        this.retiradoPor = retiradoPor;
    }

    public String getnVale() {
        return nVale;
    }

    public void setnVale(String nVale) {
        this.nVale = nVale;
    }

    public boolean getUrgente() {
        return urgente;
    }

    public void setUrgente(boolean urgente) {
        this.urgente = urgente;
    }

    public boolean getContado() {
        return contado;
    }

    public void setContado(boolean contado) {
        this.contado = contado;
    }

    /**
     * This is the one boolean getter in the class that uses the is prefix; the other boolean
     * fields use the get form.
     */
    public boolean isCerrado() {
        return cerrado;
    }

    public void setCerrado(boolean cerrado) {
        this.cerrado = cerrado;
    }

    public int getIdTiendaWeb() {
        return idTiendaWeb;
    }

    public void setIdTiendaWeb(int idTiendaWeb) {
        this.idTiendaWeb = idTiendaWeb;
    }

    public BigDecimal getImporteWeb() {
        return importeWeb;
    }

    public void setImporteWeb(BigDecimal importeWeb) {
        this.importeWeb = importeWeb;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public Date getFechaPreparacion() {
        return fechaPreparacion;
    }

    public short getReserva() {
        return reserva;
    }

    public Date getFechaInicioReserva() {
        return fechaInicioReserva;
    }

    public short getCerradoERP() {
        return cerradoERP;
    }

    public Date getFechaCerradoERP() {
        return fechaCerradoERP;
    }

    public int getNoAutorizarEnvio() {
        return noAutorizarEnvio;
    }

    public void setNoAutorizarEnvio(int noAutorizarEnvio) {
        this.noAutorizarEnvio = noAutorizarEnvio;
    }

    public Date getFechaNoAutorizarEnvio() {
        return fechaNoAutorizarEnvio;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public String getNombreColaTrabajo() {
        return nombreColaTrabajo;
    }

    public void setNombreColaTrabajo(String nombreColaTrabajo) {
        this.nombreColaTrabajo = nombreColaTrabajo;
    }

    public boolean getMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(boolean multiusuario) {
        this.multiusuario = multiusuario;
    }

    /**
     * This returns the stored reference, so changes made through it affect the same Expedicion
     * object this order points to.
     */
    public Expedicion getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Expedicion idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public BigDecimal getTotalPeso() {
        return totalPeso;
    }

    public void setTotalPeso(BigDecimal totalPeso) {
        this.totalPeso = totalPeso;
    }

    public BigDecimal getTotalVolumen() {
        return totalVolumen;
    }

    public void setTotalVolumen(BigDecimal totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public int getServido() {
        return servido;
    }

    public void setServido(int servido) {
        this.servido = servido;
    }

    /**
     * This returns the stored value only; it is not recomputed from pedido and servido.
     */
    public int getPendiente() {
        return pendiente;
    }

    public void setPendiente(int pendiente) {
        this.pendiente = pendiente;
    }

    public String getMetodoDePago() {
        return metodoDePago;
    }

    public void setMetodoDePago(String metodoDePago) {
        this.metodoDePago = metodoDePago;
    }

    public String getPedidoWQ() {
        return pedidoWQ;
    }

    public void setPedidoWQ(String pedidoWQ) {
        this.pedidoWQ = pedidoWQ;
    }

    public int getTarjetasRegalo() {
        return tarjetasRegalo;
    }

    public void setTarjetasRegalo(int tarjetasRegalo) {
        this.tarjetasRegalo = tarjetasRegalo;
    }

    /**
     * This returns the raw int with no mapping applied, or 0 when it was never set.
     */
    public int getOrigenLlamada() {
        return origenLlamada;
    }

    public void setOrigenLlamada(int origenLlamada) {
        this.origenLlamada = origenLlamada;
    }

}

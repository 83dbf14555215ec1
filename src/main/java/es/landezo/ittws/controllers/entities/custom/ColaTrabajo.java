/*
 * Holds one row of work-queue data as a mutable bean. It has a no-argument constructor, a
 * constructor that sets only idColaTrabajo, and one getter and setter per field, with no
 * validation or logic. Each accessor reads or writes only its own field, so counts such as lineas,
 * lineasPendientes and lineasProcesadas are never recomputed from one another, and callers must
 * keep them consistent. Primitive fields start at 0 or false and object fields at null. Setters
 * keep the reference they are given, so a caller that later mutates a passed Date, Cola or other
 * mutable object changes what the getters return.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Cola;
import es.landezo.ittws.controllers.entities.EmpaquetadoActual;
import es.landezo.ittws.controllers.entities.Tercero;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * @Descripcion: Clase que define un ColaTrabajo.
 */
public class ColaTrabajo {

    /**
     * Boxed Integer, unlike idTrabajo, so it stays null until set. It is the only field the
     * one-argument constructor fills.
     */
    private Integer            idColaTrabajo;
    /**
     * Numeric job id that defaults to 0. idTrabajoTexto holds a separate String, and nothing here
     * keeps the two in step.
     */
    private int                idTrabajo;
    private short              prioridad;
    private Date               fechaCreacion;
    /**
     * Stored as a short and independent of the boolean field multiusuario below; writing one
     * leaves the other unchanged.
     */
    private short              multiUsuario;
    /**
     * Despite the id prefix, this holds a whole Cola object reference, not a number, and is null
     * until set.
     */
    private Cola               idCola;
    private int                lineas;
    private int                seleccion;
    /**
     * The counters in this block are plain ints that default to 0. No code here checks that they
     * are non-negative or that pending plus processed equals lineas.
     */
    private int                lineasPendientes;
    private String             serieNumero;
    private Date               fechaPedido;
    private Date               fechaServicio;
    private String             nombreTerceroCentro;
    private String             nombreTercero;
    private int                lineasProcesadas;
    private int                articulos;
    private int                articulosPendientes;
    private int                articulosProcesados;
    private int                usuarios;
    private int                idExpedicion;
    private int                idCarga;
    private String             pedidoERP;
    private String             codigoERP;
    private String             idArticulo;
    private String             referenciaArticulo;
    private String             descripcionArticulo;
    private int                pedido;
    private int                servido;
    private int                idColaTrabajoRegla;
    private String             textoUsuario;
    private Date               fecha;
    private String             descripcionInventario;
    private String             usuarioCreacion;
    private int                version;
    private int                numUbicacion;
    private int                numArticulo;
    private String             nombreConductor;
    /**
     * Both BigDecimal totals default to null rather than zero, so callers that sum them must
     * handle a row where they were never set.
     */
    private BigDecimal         totalCajas;
    private BigDecimal         totalRetractiles;
    private Date               fechaEntraColaPS;
    /**
     * Defaults to false and is exposed as isPausa, the boolean getter form that JavaBeans
     * introspection recognises.
     */
    private boolean            pausa;
    private Date               fechaActivacion;
    private int                idTipoTrabajo;
    /**
     * Holds a Tercero object, not a numeric key. The separate nombreTercero text is not derived
     * from it.
     */
    private Tercero            idTercero;
    /**
     * Type written fully qualified, with no import, and resolved to the TerceroCentro class of the
     * entities package.
     */
    private es.landezo.ittws.controllers.entities.TerceroCentro idTerceroCentro;
    private EmpaquetadoActual  empaquetadoActual;
    private String             idTrabajoTexto;
    private int                numUsuariosAsignados;
    private int                idColaRegla;
    private boolean            multiusuario;
    private String             colaTrabajoAsignada;
    private boolean            enDispositivo;
    private Date               fechaUltMov;
    private Date               fechaAsignado;
    private Date               fechaActual;
    private String             codigoBarrasArticulo;
    /**
     * Fully qualified like idTerceroCentro; it resolves to PedidoSalida in the entities package.
     */
    private es.landezo.ittws.controllers.entities.PedidoSalida pedidoSalida;
    private String             nombreAgenciaTransporte;
    private int                numExpediciones;
    private int                numPedidos;
    private int                numBultos;
    private int                idCentro;
    private String             suPedido;
    private int                lineasVerificadas;
    private int                lineasPendientesVerificar;
    private String             observaciones;

    
    
    /**
     * Leaves every field at its default, so the bean can be created empty and then filled through
     * the setters.
     */
    public ColaTrabajo() {
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }
    

    /**
     * Sets only the key; every other field keeps its default of 0, false or null. A null argument
     * is accepted and leaves the key unset.
     */
    public ColaTrabajo(Integer idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public Integer getIdColaTrabajo() {
        return idColaTrabajo;
    }

    /**
     * Accepts null, which clears the key. getIdColaTrabajo then returns null, and unboxing that
     * result to int would throw NullPointerException.
     */
    public void setIdColaTrabajo(Integer idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(int idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public short getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(short prioridad) {
        this.prioridad = prioridad;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    /**
     * Stores the caller's Date object itself, not a copy, so a later setTime call on it shows
     * through getFechaCreacion. Every other Date setter here behaves the same way.
     */
    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Returns the short field. Together with isMultiusuario this gives two bean properties,
     * multiUsuario and multiusuario, which JavaBeans treats as distinct because their case
     * differs.
     */
    public short getMultiUsuario() {
        return multiUsuario;
    }

    public void setMultiUsuario(short multiUsuario) {
        this.multiUsuario = multiUsuario;
    }

    public Cola getIdCola() {
        return idCola;
    }

    public void setIdCola(Cola idCola) {
        this.idCola = idCola;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getSeleccion() {
        return seleccion;
    }

    public void setSeleccion(int seleccion) {
        this.seleccion = seleccion;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    /**
     * Only stores the value; lineas and lineasProcesadas are not adjusted. A caller finishing a
     * line must update each counter itself.
     */
    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public String getNombreTerceroCentro() {
        return nombreTerceroCentro;
    }

    public void setNombreTerceroCentro(String nombreTerceroCentro) {
        this.nombreTerceroCentro = nombreTerceroCentro;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public int getLineasProcesadas() {
        return lineasProcesadas;
    }

    public void setLineasProcesadas(int lineasProcesadas) {
        this.lineasProcesadas = lineasProcesadas;
    }

    public int getArticulos() {
        return articulos;
    }

    public void setArticulos(int articulos) {
        this.articulos = articulos;
    }

    public int getArticulosPendientes() {
        return articulosPendientes;
    }

    public void setArticulosPendientes(int articulosPendientes) {
        this.articulosPendientes = articulosPendientes;
    }

    public int getArticulosProcesados() {
        return articulosProcesados;
    }

    public void setArticulosProcesados(int articulosProcesados) {
        this.articulosProcesados = articulosProcesados;
    }

    public int getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(int usuarios) {
        this.usuarios = usuarios;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getCodigoERP() {
        return codigoERP;
    }

    public void setCodigoERP(String codigoERP) {
        this.codigoERP = codigoERP;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getReferenciaArticulo() {
        return referenciaArticulo;
    }

    public void setReferenciaArticulo(String referenciaArticulo) {
        this.referenciaArticulo = referenciaArticulo;
    }

    public String getDescripcionArticulo() {
        return descripcionArticulo;
    }

    public void setDescripcionArticulo(String descripcionArticulo) {
        this.descripcionArticulo = descripcionArticulo;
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

    public int getIdColaTrabajoRegla() {
        return idColaTrabajoRegla;
    }

    public void setIdColaTrabajoRegla(int idColaTrabajoRegla) {
        this.idColaTrabajoRegla = idColaTrabajoRegla;
    }

    public String getTextoUsuario() {
        return textoUsuario;
    }

    public void setTextoUsuario(String textoUsuario) {
        this.textoUsuario = textoUsuario;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getDescripcionInventario() {
        return descripcionInventario;
    }

    public void setDescripcionInventario(String descripcionInventario) {
        this.descripcionInventario = descripcionInventario;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Plain int with no increment or comparison logic here; whatever value the caller passes is
     * stored.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public int getNumUbicacion() {
        return numUbicacion;
    }

    public void setNumUbicacion(int numUbicacion) {
        this.numUbicacion = numUbicacion;
    }

    public String getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public int getNumArticulo() {
        return numArticulo;
    }

    public void setNumArticulo(int numArticulo) {
        this.numArticulo = numArticulo;
    }

    public String getNombreConductor() {
        return nombreConductor;
    }

    public void setNombreConductor(String nombreConductor) {
        this.nombreConductor = nombreConductor;
    }

    public BigDecimal getTotalCajas() {
        return totalCajas;
    }

    /**
     * Accepts null. BigDecimal is immutable, so keeping the caller's reference cannot let the
     * caller change the stored value later.
     */
    public void setTotalCajas(BigDecimal totalCajas) {
        this.totalCajas = totalCajas;
    }

    public BigDecimal getTotalRetractiles() {
        return totalRetractiles;
    }

    public void setTotalRetractiles(BigDecimal totalRetractiles) {
        this.totalRetractiles = totalRetractiles;
    }

    public Date getFechaEntraColaPS() {
        return fechaEntraColaPS;
    }

    public void setFechaEntraColaPS(Date fechaEntraColaPS) {
        this.fechaEntraColaPS = fechaEntraColaPS;
    }

    public boolean isPausa() {
        return pausa;
    }

    public void setPausa(boolean pausa) {
        this.pausa = pausa;
    }

    public Date getFechaActivacion() {
        return fechaActivacion;
    }

    public void setFechaActivacion(Date fechaActivacion) {
        this.fechaActivacion = fechaActivacion;
    }

    public int getIdTipoTrabajo() {
        return idTipoTrabajo;
    }

    public void setIdTipoTrabajo(int idTipoTrabajo) {
        this.idTipoTrabajo = idTipoTrabajo;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public es.landezo.ittws.controllers.entities.TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(es.landezo.ittws.controllers.entities.TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public EmpaquetadoActual getEmpaquetadoActual() {
        return empaquetadoActual;
    }

    public void setEmpaquetadoActual(EmpaquetadoActual empaquetadoActual) {
        this.empaquetadoActual = empaquetadoActual;
    }

    public String getIdTrabajoTexto() {
        return idTrabajoTexto;
    }

    public void setIdTrabajoTexto(String idTrabajoTexto) {
        this.idTrabajoTexto = idTrabajoTexto;
    }

    public int getNumUsuariosAsignados() {
        return numUsuariosAsignados;
    }

    public void setNumUsuariosAsignados(int numUsuariosAsignados) {
        this.numUsuariosAsignados = numUsuariosAsignados;
    }

    public int getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(int idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    /**
     * Reads the boolean field, independent of getMultiUsuario. For example,
     * setMultiUsuario((short) 1) leaves isMultiusuario() returning false until
     * setMultiusuario(true) is called.
     */
    public boolean isMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(boolean multiusuario) {
        this.multiusuario = multiusuario;
    }

    public String getColaTrabajoAsignada() {
        return colaTrabajoAsignada;
    }

    public void setColaTrabajoAsignada(String colaTrabajoAsignada) {
        this.colaTrabajoAsignada = colaTrabajoAsignada;
    }

    public boolean isEnDispositivo() {
        return enDispositivo;
    }

    public void setEnDispositivo(boolean enDispositivo) {
        this.enDispositivo = enDispositivo;
    }

    public Date getFechaUltMov() {
        return fechaUltMov;
    }

    public void setFechaUltMov(Date fechaUltMov) {
        this.fechaUltMov = fechaUltMov;
    }

    public Date getFechaAsignado() {
        return fechaAsignado;
    }

    public void setFechaAsignado(Date fechaAsignado) {
        this.fechaAsignado = fechaAsignado;
    }

    public Date getFechaActual() {
        return fechaActual;
    }

    public void setFechaActual(Date fechaActual) {
        this.fechaActual = fechaActual;
    }

    public String getCodigoBarrasArticulo() {
        return codigoBarrasArticulo;
    }

    public void setCodigoBarrasArticulo(String codigoBarrasArticulo) {
        this.codigoBarrasArticulo = codigoBarrasArticulo;
    }

    public es.landezo.ittws.controllers.entities.PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    /**
     * Keeps the given PedidoSalida reference. The separate pedido, pedidoERP and suPedido fields
     * are not filled from it.
     */
    public void setPedidoSalida(es.landezo.ittws.controllers.entities.PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public String getNombreAgenciaTransporte() {
        return nombreAgenciaTransporte;
    }

    public void setNombreAgenciaTransporte(String nombreAgenciaTransporte) {
        this.nombreAgenciaTransporte = nombreAgenciaTransporte;
    }

    public int getNumExpediciones() {
        return numExpediciones;
    }

    public void setNumExpediciones(int numExpediciones) {
        this.numExpediciones = numExpediciones;
    }

    public int getNumPedidos() {
        return numPedidos;
    }

    public void setNumPedidos(int numPedidos) {
        this.numPedidos = numPedidos;
    }

    public int getNumBultos() {
        return numBultos;
    }

    public void setNumBultos(int numBultos) {
        this.numBultos = numBultos;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getLineasVerificadas() {
        return lineasVerificadas;
    }

    public void setLineasVerificadas(int lineasVerificadas) {
        this.lineasVerificadas = lineasVerificadas;
    }

    public int getLineasPendientesVerificar() {
        return lineasPendientesVerificar;
    }

    /**
     * Like the other counters, stored without being checked against lineasVerificadas or lineas.
     */
    public void setLineasPendientesVerificar(int lineasPendientesVerificar) {
        this.lineasPendientesVerificar = lineasPendientesVerificar;
    }
    
    public String getObservaciones() {
        return observaciones;
    }

    /**
     * Last accessor pair; it accepts null or any text, with no trimming or length checks.
     */
    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    
    
}

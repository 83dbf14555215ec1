package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.OrdenReposicionArticulo;
import es.landezo.ittws.controllers.entities.OrdenReposicionHueco;
import es.landezo.ittws.controllers.entities.OrdenReposicionPalet;
import es.landezo.ittws.controllers.entities.OrdenReposicionPedidoCarga;

import java.util.Date;
import java.util.List;

public class OrdenReposicion {

    /**
     * This is the only id held as Integer rather than int, so it can be null. Code that unboxes
     * it, for example int id = o.getIdOrdenReposicion(), throws NullPointerException while it is
     * unset.
     */
    private Integer idOrdenReposicion;
    private Date fechaCreacion;
    /**
     * The class does not distinguish an int id of 0 from one that was never set.
     */
    private int idUsuario;
    private int idCentro;
    private int idAlmacen;
    private int idEstadoOrdenReposicion;
    private Date fechaEstado;
    private int idUsuarioEstado;
    /**
     * This and the other short flags (regularizadoVariable, repartidoFijo, completadasFaltas,
     * automatico) accept any short value; nothing here limits them to particular codes.
     */
    private short asignarUsuario;
    private String observaciones;
    /**
     * Stored as short, so a caller passing an int must cast, and values beyond the short range
     * wrap: (short) 40000 becomes -25536.
     */
    private short idTipoOrden;
    private int prioridad;
    private int idZona;
    private int idCalle;
    private int idCarga;
    private int idCentroDestino;
    private int idAlmacenDestino;
    private short regularizadoVariable;
    private short repartidoFijo;
    private short completadasFaltas;
    private String descripcion;
    private short automatico;
    /**
     * Unlike the other flags this is a boxed Short, so it can be null while automatico cannot.
     */
    private Short fabricacion;
    private String ssccDestino;
    /**
     * Each of these five lists is stored and returned by reference. A caller that adds to
     * getOrdenReposicionHuecoList() changes this order's list, and a list never set reads back as
     * null.
     */
    private List<Usuario> usuarioList;
    private List<OrdenReposicionHueco> ordenReposicionHuecoList;
    private List<OrdenReposicionPedidoCarga> ordenReposicionPedidoCargaList;
    private List<OrdenReposicionArticulo> ordenReposicionArticuloList;
    private List<OrdenReposicionPalet> ordenReposicionPaletList;
    /**
     * The nombre fields are display text kept apart from the matching ids; setting idZona does not
     * update nombreZona, nor the reverse.
     */
    private String nombreZona;
    private String nombreCalle;
    private String nombreColaAsignada;
    private String nombreUsuario;
    private String estado;
    /**
     * These counters are independent. With lineas at 10 and lineasProcesadas at 4,
     * lineasPendientes keeps whatever value was set rather than becoming 6.
     */
    private int articulosPendientes;
    private int lineas;
    private int lineasProcesadas;
    private int lineasPendientes;
    /**
     * Likewise, totalArticulos and totalArticulosProcesados do not drive articulosPendientes or
     * numArticulos; each is set on its own.
     */
    private int numArticulos;
    private int totalArticulos;
    private int totalArticulosProcesados;

    /**
     * Peso and volumen are doubles, so totals built by adding values can carry binary rounding,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double peso;
    private double volumen;
    private int idCola;
    /**
     * idTerceroCentro is an int while idTercero below is a long, so their setters take different
     * types. Moving a value from one to the other needs a cast.
     */
    private int idTerceroCentro;
    private long idTercero;

    /**
     * Starts false; its getter uses the get prefix rather than is, which JavaBeans introspection
     * also accepts for a boolean property.
     */
    private boolean multiusuario;
    private String nombreCentro;
    private String nombreAlmacen;
    private String nombreConductor;
    private String nombreTercero;
    private String nombreTerceroCentro;
    private String matricula;
    private String nombreCentroDestino;
    private String nombreAlmacenDestino;

    /**
     * Sets nothing: numeric fields stay 0, multiusuario false, and every object field, including
     * idOrdenReposicion and fabricacion, null.
     */
    public OrdenReposicion() {
    }

    public Integer getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    /**
     * Accepts null, which returns the id to the unset state of a new order.
     */
    public void setIdOrdenReposicion(Integer idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so changing the result changes this order's
     * creation date.
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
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

    public int getIdEstadoOrdenReposicion() {
        return idEstadoOrdenReposicion;
    }

    public void setIdEstadoOrdenReposicion(int idEstadoOrdenReposicion) {
        this.idEstadoOrdenReposicion = idEstadoOrdenReposicion;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    /**
     * Keeps the caller's Date reference without copying, so later changes to that Date also change
     * this order's fechaEstado.
     */
    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public short getAsignarUsuario() {
        return asignarUsuario;
    }

    public void setAsignarUsuario(short asignarUsuario) {
        this.asignarUsuario = asignarUsuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getIdTipoOrden() {
        return idTipoOrden;
    }

    public void setIdTipoOrden(short idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdCentroDestino() {
        return idCentroDestino;
    }

    public void setIdCentroDestino(int idCentroDestino) {
        this.idCentroDestino = idCentroDestino;
    }

    public int getIdAlmacenDestino() {
        return idAlmacenDestino;
    }

    public void setIdAlmacenDestino(int idAlmacenDestino) {
        this.idAlmacenDestino = idAlmacenDestino;
    }

    public short getRegularizadoVariable() {
        return regularizadoVariable;
    }

    public void setRegularizadoVariable(short regularizadoVariable) {
        this.regularizadoVariable = regularizadoVariable;
    }

    public short getRepartidoFijo() {
        return repartidoFijo;
    }

    public void setRepartidoFijo(short repartidoFijo) {
        this.repartidoFijo = repartidoFijo;
    }

    public short getCompletadasFaltas() {
        return completadasFaltas;
    }

    public void setCompletadasFaltas(short completadasFaltas) {
        this.completadasFaltas = completadasFaltas;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getAutomatico() {
        return automatico;
    }

    public void setAutomatico(short automatico) {
        this.automatico = automatico;
    }

    /**
     * May return null; assigning the result to a short variable unboxes it and throws
     * NullPointerException in that case.
     */
    public Short getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Short fabricacion) {
        this.fabricacion = fabricacion;
    }

    public String getSsccDestino() {
        return ssccDestino;
    }

    public void setSsccDestino(String ssccDestino) {
        this.ssccDestino = ssccDestino;
    }

    public List<Usuario> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<Usuario> usuarioList) {
        this.usuarioList = usuarioList;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers iterating it must
     * check for null first.
     */
    public List<OrdenReposicionHueco> getOrdenReposicionHuecoList() {
        return ordenReposicionHuecoList;
    }

    public void setOrdenReposicionHuecoList(List<OrdenReposicionHueco> ordenReposicionHuecoList) {
        this.ordenReposicionHuecoList = ordenReposicionHuecoList;
    }

    public List<OrdenReposicionPedidoCarga> getOrdenReposicionPedidoCargaList() {
        return ordenReposicionPedidoCargaList;
    }

    public void setOrdenReposicionPedidoCargaList(List<OrdenReposicionPedidoCarga> ordenReposicionPedidoCargaList) {
        this.ordenReposicionPedidoCargaList = ordenReposicionPedidoCargaList;
    }

    public List<OrdenReposicionArticulo> getOrdenReposicionArticuloList() {
        return ordenReposicionArticuloList;
    }

    public void setOrdenReposicionArticuloList(List<OrdenReposicionArticulo> ordenReposicionArticuloList) {
        this.ordenReposicionArticuloList = ordenReposicionArticuloList;
    }

    public List<OrdenReposicionPalet> getOrdenReposicionPaletList() {
        return ordenReposicionPaletList;
    }

    public void setOrdenReposicionPaletList(List<OrdenReposicionPalet> ordenReposicionPaletList) {
        this.ordenReposicionPaletList = ordenReposicionPaletList;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public String getNombreColaAsignada() {
        return nombreColaAsignada;
    }

    public void setNombreColaAsignada(String nombreColaAsignada) {
        this.nombreColaAsignada = nombreColaAsignada;
    }

    public int getArticulosPendientes() {
        return articulosPendientes;
    }

    public void setArticulosPendientes(int articulosPendientes) {
        this.articulosPendientes = articulosPendientes;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getLineasProcesadas() {
        return lineasProcesadas;
    }

    public void setLineasProcesadas(int lineasProcesadas) {
        this.lineasProcesadas = lineasProcesadas;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }

    public int getNumArticulos() {
        return numArticulos;
    }

    public void setNumArticulos(int numArticulos) {
        this.numArticulos = numArticulos;
    }

    public int getTotalArticulos() {
        return totalArticulos;
    }

    public void setTotalArticulos(int totalArticulos) {
        this.totalArticulos = totalArticulos;
    }

    public int getTotalArticulosProcesados() {
        return totalArticulosProcesados;
    }

    public void setTotalArticulosProcesados(int totalArticulosProcesados) {
        this.totalArticulosProcesados = totalArticulosProcesados;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public boolean getMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(boolean multiusuario) {
        this.multiusuario = multiusuario;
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

    /**
     * Returns a long; narrowing it to int keeps only the low 32 bits, so 4294967297L cast to int
     * gives 1.
     */
    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getNombreConductor() {
        return nombreConductor;
    }

    public void setNombreConductor(String nombreConductor) {
        this.nombreConductor = nombreConductor;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreTerceroCentro() {
        return nombreTerceroCentro;
    }

    public void setNombreTerceroCentro(String nombreTerceroCentro) {
        this.nombreTerceroCentro = nombreTerceroCentro;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getNombreCentroDestino() {
        return nombreCentroDestino;
    }

    public void setNombreCentroDestino(String nombreCentroDestino) {
        this.nombreCentroDestino = nombreCentroDestino;
    }

    public String getNombreAlmacenDestino() {
        return nombreAlmacenDestino;
    }

    public void setNombreAlmacenDestino(String nombreAlmacenDestino) {
        this.nombreAlmacenDestino = nombreAlmacenDestino;
    }

}

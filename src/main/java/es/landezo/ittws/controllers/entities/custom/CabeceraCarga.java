/*
 * Holds the header data of one load as a mutable bean: identifiers, dates, locations, driver and
 * vehicle, agency, order counts, totals and sender details. Every accessor reads or writes its own
 * field with no check or conversion, so callers may fill the fields in any order and may leave
 * some unset. Numeric fields start at zero and object fields at null until a setter runs. No field
 * is derived from another inside the class.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraCarga {

    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real 0.
     */
    private int idCarga;
    private int idOrdenReposicion;
    /**
     * Kept as a raw int; the class gives its values no meaning and accepts any number.
     */
    private int tipo;
    /**
     * Each Date here has a matching String field; the two are set separately, and changing the
     * Date leaves the formatted text as it was.
     */
    private Date fecha;
    /**
     * Filled only by whoever calls the setter; nothing here formats fecha into this text, so it is
     * null unless set.
     */
    private String fechaFormateada;
    /**
     * Start and end of the load are separate fields, and nothing here checks that the start falls
     * before the end.
     */
    private Date fechaInicioCarga;
    private String fechaInicioCargaFormateada;
    private Date fechaFinCarga;
    private String fechaFinCargaFormateada;
    /**
     * Paired with fechaSalidaFormateada; the two are written by separate setters and can disagree.
     */
    private Date fechaSalida;
    private String fechaSalidaFormateada;
    /**
     * Each location level below comes as an id and a name set by separate calls, so this class
     * does not keep the id and the name consistent.
     */
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private int idZona;
    private String nombreZona;
    private int idCalle;
    private String nombreCalle;
    /**
     * Plain display strings with no matching id field in this class.
     */
    private String nombreTercero;
    private String nombreCentroTercero;
    private String nombreComercial;
    private String conductorNombre;
    /**
     * Stored exactly as given; no format check is made on this text.
     */
    private String conductorDni;
    private String matricula;
    private String matriculaRemolque;
    /**
     * Pairs with nombreAgencia, and like the other id and name pairs the two are set
     * independently.
     */
    private int idAgenciaTransporte;
    private String nombreAgencia;
    /**
     * Held as free text rather than as a numeric code like tipo, so any string is accepted.
     */
    private String estadoOrden;
    private int fabricacion;
    /**
     * A single String, while the count fields below are ints; nothing ties this value to those
     * counts.
     */
    private String pedido;
    /**
     * The three order counts are independent ints; the class does not check that pedidosEnLaCarga
     * plus pedidosErroneos equals totalPedidos, or any other relation between them.
     */
    private int pedidosEnLaCarga;
    private int pedidosErroneos;
    private int totalPedidos;
    private int totalBultos;
    /**
     * Totals start at 0 and are never computed here from the orders; a caller sets them.
     */
    private double totalPeso;
    /**
     * Text form of totalPeso, set by its own setter; updating totalPeso does not refresh it, so a
     * caller that changes one must change both.
     */
    private String totalPesoRedondeado;
    /**
     * Unlike totalPeso, volume has no rounded String companion in this class.
     */
    private double totalVolumen;
    /**
     * Three separate unit names; the class does not link them to any numeric field.
     */
    private String nombreUnidad1;
    private String nombreUnidad2;
    private String nombreUnidad3;
    /**
     * The sender block is eight independent Strings, all null until set and never validated.
     */
    private String remitenteNombre;
    private String remitenteCodigo;
    private String remitenteDireccion;
    private String remitenteCodigoPostal;
    private String remitentePoblacion;
    private String remitenteProvincia;
    private String remitenteTelefono;
    private String remitenteEmail;

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    /**
     * Returns whatever int was last set, or 0 if setTipo was never called.
     */
    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a change made to it through this
     * reference shows in the bean.
     */
    public Date getFecha() {
        return fecha;
    }

    /**
     * Keeps the caller's Date reference as is; later changes the caller makes to that object show
     * up here too.
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    /**
     * Stores the text unchanged; no check ties it to the value of fecha.
     */
    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public Date getFechaInicioCarga() {
        return fechaInicioCarga;
    }

    public void setFechaInicioCarga(Date fechaInicioCarga) {
        this.fechaInicioCarga = fechaInicioCarga;
    }

    public String getFechaInicioCargaFormateada() {
        return fechaInicioCargaFormateada;
    }

    public void setFechaInicioCargaFormateada(String fechaInicioCargaFormateada) {
        this.fechaInicioCargaFormateada = fechaInicioCargaFormateada;
    }

    public Date getFechaFinCarga() {
        return fechaFinCarga;
    }

    public void setFechaFinCarga(Date fechaFinCarga) {
        this.fechaFinCarga = fechaFinCarga;
    }

    public String getFechaFinCargaFormateada() {
        return fechaFinCargaFormateada;
    }

    public void setFechaFinCargaFormateada(String fechaFinCargaFormateada) {
        this.fechaFinCargaFormateada = fechaFinCargaFormateada;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public String getFechaSalidaFormateada() {
        return fechaSalidaFormateada;
    }

    public void setFechaSalidaFormateada(String fechaSalidaFormateada) {
        this.fechaSalidaFormateada = fechaSalidaFormateada;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreCentroTercero() {
        return nombreCentroTercero;
    }

    public void setNombreCentroTercero(String nombreCentroTercero) {
        this.nombreCentroTercero = nombreCentroTercero;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getConductorDni() {
        return conductorDni;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getMatriculaRemolque() {
        return matriculaRemolque;
    }

    public void setMatriculaRemolque(String matriculaRemolque) {
        this.matriculaRemolque = matriculaRemolque;
    }

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public String getEstadoOrden() {
        return estadoOrden;
    }

    public void setEstadoOrden(String estadoOrden) {
        this.estadoOrden = estadoOrden;
    }

    public int getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(int fabricacion) {
        this.fabricacion = fabricacion;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public int getPedidosEnLaCarga() {
        return pedidosEnLaCarga;
    }

    public void setPedidosEnLaCarga(int pedidosEnLaCarga) {
        this.pedidosEnLaCarga = pedidosEnLaCarga;
    }

    public int getPedidosErroneos() {
        return pedidosErroneos;
    }

    public void setPedidosErroneos(int pedidosErroneos) {
        this.pedidosErroneos = pedidosErroneos;
    }

    public int getTotalPedidos() {
        return totalPedidos;
    }

    public void setTotalPedidos(int totalPedidos) {
        this.totalPedidos = totalPedidos;
    }

    public int getTotalBultos() {
        return totalBultos;
    }

    public void setTotalBultos(int totalBultos) {
        this.totalBultos = totalBultos;
    }

    public double getTotalPeso() {
        return totalPeso;
    }

    /**
     * Only the double changes; totalPesoRedondeado keeps its old text until its own setter is
     * called.
     */
    public void setTotalPeso(double totalPeso) {
        this.totalPeso = totalPeso;
    }

    public String getTotalPesoRedondeado() {
        return totalPesoRedondeado;
    }

    /**
     * Any string is accepted, including one that does not match totalPeso.
     */
    public void setTotalPesoRedondeado(String totalPesoRedondeado) {
        this.totalPesoRedondeado = totalPesoRedondeado;
    }

    public double getTotalVolumen() {
        return totalVolumen;
    }

    public void setTotalVolumen(double totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public String getNombreUnidad1() {
        return nombreUnidad1;
    }

    public void setNombreUnidad1(String nombreUnidad1) {
        this.nombreUnidad1 = nombreUnidad1;
    }

    public String getNombreUnidad2() {
        return nombreUnidad2;
    }

    public void setNombreUnidad2(String nombreUnidad2) {
        this.nombreUnidad2 = nombreUnidad2;
    }

    public String getNombreUnidad3() {
        return nombreUnidad3;
    }

    public void setNombreUnidad3(String nombreUnidad3) {
        this.nombreUnidad3 = nombreUnidad3;
    }

    public String getRemitenteNombre() {
        return remitenteNombre;
    }

    public void setRemitenteNombre(String remitenteNombre) {
        this.remitenteNombre = remitenteNombre;
    }

    public String getRemitenteCodigo() {
        return remitenteCodigo;
    }

    public void setRemitenteCodigo(String remitenteCodigo) {
        this.remitenteCodigo = remitenteCodigo;
    }

    public String getRemitenteDireccion() {
        return remitenteDireccion;
    }

    public void setRemitenteDireccion(String remitenteDireccion) {
        this.remitenteDireccion = remitenteDireccion;
    }

    public String getRemitenteCodigoPostal() {
        return remitenteCodigoPostal;
    }

    public void setRemitenteCodigoPostal(String remitenteCodigoPostal) {
        this.remitenteCodigoPostal = remitenteCodigoPostal;
    }

    public String getRemitentePoblacion() {
        return remitentePoblacion;
    }

    public void setRemitentePoblacion(String remitentePoblacion) {
        this.remitentePoblacion = remitentePoblacion;
    }

    public String getRemitenteProvincia() {
        return remitenteProvincia;
    }

    public void setRemitenteProvincia(String remitenteProvincia) {
        this.remitenteProvincia = remitenteProvincia;
    }

    public String getRemitenteTelefono() {
        return remitenteTelefono;
    }

    public void setRemitenteTelefono(String remitenteTelefono) {
        this.remitenteTelefono = remitenteTelefono;
    }

    public String getRemitenteEmail() {
        return remitenteEmail;
    }

    public void setRemitenteEmail(String remitenteEmail) {
        this.remitenteEmail = remitenteEmail;
    }
}

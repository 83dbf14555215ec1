/*
 * Represents an inbound order as a mutable bean. It holds the order's id, its Tercero and centre,
 * series and number, dates, status fields, centre and warehouse, order type, ERP and supplier
 * references, supplier-reply data, deposit, delivery address and contact, transport agency,
 * ordered, received and pending quantities, and a list of AdmisionLineas. Related entities are
 * held as objects shared by reference. Equality and hashing depend on idPedidoEntrada alone, so
 * two instances with the same id count as the same order in list and set lookups, whatever their
 * other fields hold. No value is computed from another.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroCentro;
import es.landezo.ittws.controllers.entities.TerceroExternoDeposito;
import es.landezo.ittws.controllers.entities.Usuario;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PedidoEntrada {

    /**
     * A boxed Integer, so the id can be null. It is the only field equals and hashCode read.
     */
    private Integer idPedidoEntrada;
    /**
     * fechaCreacion has a getter but no setter, and no constructor assigns it, so nothing in this
     * class writes it and its getter returns null until the field is written from outside these
     * methods.
     */
    private Date fechaCreacion;
    /**
     * Holds whole Tercero and TerceroCentro objects, not numbers, and the getters return the same
     * instances that were set.
     */
    private Tercero idTercero;
    private TerceroCentro idTerceroCentro;
    private String serie;
    private int numero;
    /**
     * fecha and fechaFormateada are set separately, so updating the Date leaves the text as it
     * was. The Date itself is mutable and is returned as stored.
     */
    private Date fecha;
    private String fechaFormateada;
    private Date fechaEntrega;
    /**
     * Status is kept three ways: estado as a short, estadoPedido as text and finalizado as a
     * boolean. No method keeps them consistent.
     */
    private short estado;
    private String estadoPedido;
    private boolean finalizado;
    /**
     * Like fechaCreacion, fechaEstado has only a getter, so it reads null unless it is written
     * outside these methods.
     */
    private Date fechaEstado;
    /**
     * idCentro and idAlmacen are ints that default to 0, separate from the name fields, which
     * default to null.
     */
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String observaciones;
    /**
     * bloqueado and idTipoPedido are short, so a caller passing an int expression must cast it, as
     * in setIdTipoPedido((short) n).
     */
    private short bloqueado;
    private short idTipoPedido;
    private String descripcionTipoPedido;
    /**
     * prioridad has a getter and no setter, so it reads 0 unless it is assigned outside these
     * methods.
     */
    private int prioridad;
    private PedidoEntradaClasificacion idPedidoEntradaClasificacion;
    private String pedidoERP;
    /**
     * pedidoERP, suPedido, albaranProveedor, dvd and facturaProveedor are free-text references.
     * None takes part in equality, so two instances that differ only here still count as equal
     * when their ids match.
     */
    private String suPedido;
    private String albaranProveedor;
    private String dvd;
    private String facturaProveedor;
    /**
     * idEmpresaRemitente is a plain int id, unlike the neighbouring fields, which hold entity
     * objects.
     */
    private int idEmpresaRemitente;
    /**
     * The supplier-reply fields (the date, the Usuario object, the response and the message) are
     * set one by one and are not checked against each other.
     */
    private Date fechaInfProveedor;
    private Usuario idUsuarioInfProveedor;
    private String respuestaProveedor;
    private String mensajeProveedor;
    /**
     * TerceroExternoDeposito and AgenciaTransporte are held as objects, shared by reference like
     * the other entity fields.
     */
    private TerceroExternoDeposito idTerceroExternoDeposito;
    /**
     * Delivery and contact fields are free strings plus a Pais object, and nothing here validates
     * the postal code, phone or email format.
     */
    private String destinatario;
    private String personaContacto;
    private String dni;
    private String direccion;
    private String provincia;
    private String poblacion;
    private String codigoPostal;
    private Pais idPais;
    private String telefonoContacto;
    private String email;
    private AgenciaTransporte idAgenciaTransporte;
    private String observacionesRecogida;
    /**
     * pedido, recibido and pendiente are independent ints. With pedido 10 and recibido 4,
     * pendiente still reads 0 until setPendiente(6) is called.
     */
    private int pedido;
    private int recibido;
    private int pendiente;
    /**
     * The list of AdmisionLineas is stored and returned by reference and stays null until
     * setLineas runs, so callers that add lines must create it first.
     */
    private List<AdmisionLineas> lineas;

    /**
     * The no-argument constructor leaves the id null, so two instances made this way are equal
     * until one of them gets an id.
     */
    public PedidoEntrada() {
    }

    /**
     * Sets only the id, which is all equals reads, so new PedidoEntrada(5) can serve as a lookup
     * key for a stored order with id 5.
     */
    public PedidoEntrada(Integer idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public Integer getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(Integer idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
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

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public Date getFechaEntrega() {
        return fechaEntrega;
    }

    public void setFechaEntrega(Date fechaEntrega) {
        this.fechaEntrega = fechaEntrega;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public String getEstadoPedido() {
        return estadoPedido;
    }

    public void setEstadoPedido(String estadoPedido) {
        this.estadoPedido = estadoPedido;
    }

    public boolean isFinalizado() {
        return finalizado;
    }

    public void setFinalizado(boolean finalizado) {
        this.finalizado = finalizado;
    }

    public Date getFechaEstado() {
        return fechaEstado;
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

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public short getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(short idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public String getDescripcionTipoPedido() {
        return descripcionTipoPedido;
    }

    public void setDescripcionTipoPedido(String descripcionTipoPedido) {
        this.descripcionTipoPedido = descripcionTipoPedido;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public PedidoEntradaClasificacion getIdPedidoEntradaClasificacion() {
        return idPedidoEntradaClasificacion;
    }

    public void setIdPedidoEntradaClasificacion(PedidoEntradaClasificacion idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public String getAlbaranProveedor() {
        return albaranProveedor;
    }

    public void setAlbaranProveedor(String albaranProveedor) {
        this.albaranProveedor = albaranProveedor;
    }

    public String getDvd() {
        return dvd;
    }

    public void setDvd(String dvd) {
        this.dvd = dvd;
    }

    public String getFacturaProveedor() {
        return facturaProveedor;
    }

    public void setFacturaProveedor(String facturaProveedor) {
        this.facturaProveedor = facturaProveedor;
    }

    public int getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(int idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }

    public Date getFechaInfProveedor() {
        return fechaInfProveedor;
    }

    public void setFechaInfProveedor(Date fechaInfProveedor) {
        this.fechaInfProveedor = fechaInfProveedor;
    }

    public Usuario getIdUsuarioInfProveedor() {
        return idUsuarioInfProveedor;
    }

    public void setIdUsuarioInfProveedor(Usuario idUsuarioInfProveedor) {
        this.idUsuarioInfProveedor = idUsuarioInfProveedor;
    }

    public String getRespuestaProveedor() {
        return respuestaProveedor;
    }

    public void setRespuestaProveedor(String respuestaProveedor) {
        this.respuestaProveedor = respuestaProveedor;
    }

    public String getMensajeProveedor() {
        return mensajeProveedor;
    }

    public void setMensajeProveedor(String mensajeProveedor) {
        this.mensajeProveedor = mensajeProveedor;
    }

    public TerceroExternoDeposito getIdTerceroExternoDeposito() {
        return idTerceroExternoDeposito;
    }

    public void setIdTerceroExternoDeposito(TerceroExternoDeposito idTerceroExternoDeposito) {
        this.idTerceroExternoDeposito = idTerceroExternoDeposito;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getPersonaContacto() {
        return personaContacto;
    }

    public void setPersonaContacto(String personaContacto) {
        this.personaContacto = personaContacto;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    public String getTelefonoContacto() {
        return telefonoContacto;
    }

    public void setTelefonoContacto(String telefonoContacto) {
        this.telefonoContacto = telefonoContacto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public String getObservacionesRecogida() {
        return observacionesRecogida;
    }

    public void setObservacionesRecogida(String observacionesRecogida) {
        this.observacionesRecogida = observacionesRecogida;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public int getRecibido() {
        return recibido;
    }

    public void setRecibido(int recibido) {
        this.recibido = recibido;
    }

    public int getPendiente() {
        return pendiente;
    }

    public void setPendiente(int pendiente) {
        this.pendiente = pendiente;
    }

    public List<AdmisionLineas> getLineas() {
        return lineas;
    }

    public void setLineas(List<AdmisionLineas> lineas) {
        this.lineas = lineas;
    }

    // Equal by id, so AdmisionController merges the lines of one order through indexOf.
    @Override
    public int hashCode() {
        // With idPedidoEntrada 5 the result is 97*7 = 679 plus Integer.hashCode(5), which is 5,
        // giving 684; a null id adds 0, giving 679.
        int hash = 7;
        hash = 97 * hash + Objects.hashCode(this.idPedidoEntrada);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes means a subclass instance never equals a PedidoEntrada, even when the
        // ids match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final PedidoEntrada other = (PedidoEntrada) obj;
        // Objects.equals treats two null ids as equal, so any two orders without an id compare
        // equal, and a list search for one of them finds the first.
        return Objects.equals(this.idPedidoEntrada, other.idPedidoEntrada);
    }

}

/*
 * Describes one courier pickup for an outgoing order. It holds the pickup and order dates, a sent
 * flag, weights and volume, and the centre and warehouse. It also holds the expedition with its
 * carrier, tracking code and statuses, the shipping address and contact, packaging, and payment
 * and refund amounts. Identity is narrower than the data: equals and hashCode look only at
 * idPedidoSalida and idExpedicion. Two instances that differ in tracking, weights or address
 * therefore count as the same pickup in sets and as map keys.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.Objects;

public class RecogidaMensajeria {

    private Date fechaRecogida;
    /**
     * Primitive boolean, so an unset record reads as not sent rather than unknown.
     */
    private boolean pedidoEnviado;
    /**
     * contenedores and envios are each held as a single String, not a collection; this class does
     * not split or count them.
     */
    private String contenedores;
    private String envios;
    /**
     * Four independent float measures. Nothing here compares or converts between agency, real and
     * theoretical weight, and unset ones read as 0.0.
     */
    private float pesoAgencia;
    private float pesoReal;
    private float pesoTeorico;
    private float volumenTeorico;
    private String pedidoInternet;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private int idPedidoSalida;
    private String serieNumero;
    /**
     * The Date fields here can each be null and are set independently, and no order between them
     * is checked. They cover pickup, order, closing, tracking update, tracking report and tracking
     * status.
     */
    private Date fechaPedido;
    /**
     * Boxed Integer, unlike the other ids, so it can be null. equals and hashCode both go through
     * Objects helpers, which treat a null expedition as a valid key part equal only to another
     * null.
     */
    private Integer idExpedicion;
    private Date fechaCierre;
    private String nombreAgencia;
    private String tracking;
    private Date fechaActualizacionTracking;
    private String nombreRemitente;
    private String estadoAgencia;
    /**
     * Two status strings are kept side by side with no check that they agree.
     */
    private String estadoSGA;
    private Date fechaInformarTracking;
    /**
     * importeTotal and importeReembolso are floats, so amounts such as 0.1 are held approximately.
     * Nothing here ties the refund amount to formaDePago.
     */
    private float importeTotal;
    /**
     * The envio... fields form the delivery address and contact as plain strings. Postal code,
     * phone and country id are stored as text, so leading zeros and formatting are kept unchanged.
     */
    private String envioDestinatario;
    private String envioPersonaContacto;
    private String envioDireccion;
    private String envioPoblacion;
    private String envioProvincia;
    private String envioCodigoPostal;
    private String envioTelefono;
    private String envioIdPais;
    private String envioEmail;
    private String tipoEmbalaje;
    private float pesoEmbalaje;
    private Date fechaEstadoTracking;
    private String formaDePago;
    private float importeReembolso;
    private String nombreTercero;
    private String nombreTerceroCentro;
    /**
     * Stored on its own and not computed from pesoTeorico by this class. A caller that changes
     * pesoTeorico must also update this field if the two are meant to match.
     */
    private float pesoTeoricoCeil;

    /**
     * Returns the stored Date instance, not a copy, so changes made by the caller show through on
     * this object.
     */
    public Date getFechaRecogida() {
        return fechaRecogida;
    }

    public void setFechaRecogida(Date fechaRecogida) {
        this.fechaRecogida = fechaRecogida;
    }

    public boolean isPedidoEnviado() {
        return pedidoEnviado;
    }

    public void setPedidoEnviado(boolean pedidoEnviado) {
        this.pedidoEnviado = pedidoEnviado;
    }

    public String getContenedores() {
        return contenedores;
    }

    public void setContenedores(String contenedores) {
        this.contenedores = contenedores;
    }

    public String getEnvios() {
        return envios;
    }

    public void setEnvios(String envios) {
        this.envios = envios;
    }

    public float getPesoAgencia() {
        return pesoAgencia;
    }

    public void setPesoAgencia(float pesoAgencia) {
        this.pesoAgencia = pesoAgencia;
    }

    public float getPesoReal() {
        return pesoReal;
    }

    public void setPesoReal(float pesoReal) {
        this.pesoReal = pesoReal;
    }

    public float getPesoTeorico() {
        return pesoTeorico;
    }

    public void setPesoTeorico(float pesoTeorico) {
        this.pesoTeorico = pesoTeorico;
    }

    public float getVolumenTeorico() {
        return volumenTeorico;
    }

    public void setVolumenTeorico(float volumenTeorico) {
        this.volumenTeorico = volumenTeorico;
    }

    public String getPedidoInternet() {
        return pedidoInternet;
    }

    public void setPedidoInternet(String pedidoInternet) {
        this.pedidoInternet = pedidoInternet;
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

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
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

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public Date getFechaActualizacionTracking() {
        return fechaActualizacionTracking;
    }

    public void setFechaActualizacionTracking(Date fechaActualizacionTracking) {
        this.fechaActualizacionTracking = fechaActualizacionTracking;
    }

    public String getNombreRemitente() {
        return nombreRemitente;
    }

    public void setNombreRemitente(String nombreRemitente) {
        this.nombreRemitente = nombreRemitente;
    }

    public String getEstadoAgencia() {
        return estadoAgencia;
    }

    public void setEstadoAgencia(String estadoAgencia) {
        this.estadoAgencia = estadoAgencia;
    }

    public String getEstadoSGA() {
        return estadoSGA;
    }

    public void setEstadoSGA(String estadoSGA) {
        this.estadoSGA = estadoSGA;
    }

    public Date getFechaInformarTracking() {
        return fechaInformarTracking;
    }

    public void setFechaInformarTracking(Date fechaInformarTracking) {
        this.fechaInformarTracking = fechaInformarTracking;
    }

    public float getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(float importeTotal) {
        this.importeTotal = importeTotal;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public String getEnvioPersonaContacto() {
        return envioPersonaContacto;
    }

    public void setEnvioPersonaContacto(String envioPersonaContacto) {
        this.envioPersonaContacto = envioPersonaContacto;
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

    public String getEnvioIdPais() {
        return envioIdPais;
    }

    public void setEnvioIdPais(String envioIdPais) {
        this.envioIdPais = envioIdPais;
    }

    public String getEnvioEmail() {
        return envioEmail;
    }

    public void setEnvioEmail(String envioEmail) {
        this.envioEmail = envioEmail;
    }

    public String getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public float getPesoEmbalaje() {
        return pesoEmbalaje;
    }

    public void setPesoEmbalaje(float pesoEmbalaje) {
        this.pesoEmbalaje = pesoEmbalaje;
    }

    public Date getFechaEstadoTracking() {
        return fechaEstadoTracking;
    }

    public void setFechaEstadoTracking(Date fechaEstadoTracking) {
        this.fechaEstadoTracking = fechaEstadoTracking;
    }

    public String getFormaDePago() {
        return formaDePago;
    }

    public void setFormaDePago(String formaDePago) {
        this.formaDePago = formaDePago;
    }

    public float getImporteReembolso() {
        return importeReembolso;
    }

    public void setImporteReembolso(float importeReembolso) {
        this.importeReembolso = importeReembolso;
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

    public float getPesoTeoricoCeil() {
        return pesoTeoricoCeil;
    }

    public void setPesoTeoricoCeil(float pesoTeoricoCeil) {
        this.pesoTeoricoCeil = pesoTeoricoCeil;
    }

    /**
     * Centre and warehouse ids take no part in equals or hashCode. The same order and expedition
     * seen from two warehouses therefore compare equal.
     */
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

    /**
     * Starts from 3 and folds in the two key fields with multiplier 31. For idPedidoSalida 10 and
     * idExpedicion 5: 31*3+10 = 103, then 31*103+5 = 3198; with a null idExpedicion the last step
     * adds 0, giving 3193. If either field changes while the object is in a HashSet or is a
     * HashMap key, it stays filed under its old hash and lookups stop finding it.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 31 * hash + this.idPedidoSalida;
        hash = 31 * hash + Objects.hashCode(this.idExpedicion);
        return hash;
    }

    /**
     * Agrees with hashCode by comparing exactly the same two fields. The exact class check means a
     * subclass instance never equals a RecogidaMensajeria, even with the same ids.
     */
    @Override
    public boolean equals(Object obj) {
        // An identical reference is equal at once, and a null argument is unequal rather than
        // causing an exception.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final RecogidaMensajeria other = (RecogidaMensajeria) obj;
        // idPedidoSalida is an int, so direct comparison suffices; only the boxed idExpedicion
        // needs a null-aware check.
        if (this.idPedidoSalida != other.idPedidoSalida) {
            return false;
        }
        return Objects.equals(this.idExpedicion, other.idExpedicion);
    }

}

package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Plain data holder for an expedition inside a logistic container packing list; it has no JPA
 * annotations, so nothing here is persisted or lazily loaded by this class itself.
 */
public class ContenedorLogisticoPackingListExpedicion {

    /**
     * Every numeric field is a primitive int, so a value never set reads as 0 rather than null;
     * callers cannot tell "absent" from a real zero.
     */
    private int idExpedicion;
    private int estado;
    private int idUsuario;
    /**
     * Flag-like fields such as this, verificado, trackingAnulado, sinControlEnvio, archivado,
     * wamas, integracionError and autorizado are held as int, not boolean, so any integer is
     * accepted and no range is enforced here.
     */
    private int albaranGestionGenerado;
    
    private int tipoDocumento;
    
    /**
     * The only String among the header fields; unlike the ints it stays null until set.
     */
    private String serieDocumento;
    private int numeroDocumento;
    private int verificado;
    private int idUsuarioVerificacion;
    private int idUsuarioCierre;
    private int prioridad;
    private int tipoFactura;
    private int numeroFactura;
    private int trackingAnulado;
    private int sinControlEnvio;
    private int archivado;
    private int idCentro;
    private int idAlmacen;
    private int wamas;
    private int integracionError;
    /**
     * Holds a related expedition only by its int id, not as an object, so no nested graph is built
     * for it.
     */
    private int idExpedicionRelacionada;
    private int idUsuarioFacturacion;
    private int idUsuarioAnulacion;
    private int idUsuarioCreacion;
    private int numeroBultos;
    private int autorizado;

    /**
     * The lists are stored and returned by reference with no copy; changes made through a getter's
     * result are seen by this object. Both start null, not empty.
     */
    private List<ContenedorLogisticoPackingListExpedicionLinea> expedicionLineaList;
    private List<ContenedorLogisticoPackingListExpedicionContenedor> expedicionContenedorList;   
    /**
     * Despite the "id" prefix this holds a nested object, not a number, and may be null.
     */
    private ContenedorLogisticoPackingListExpedicionPedidoSalida idPedidoSalida;
    
    /**
     * @return the idExpedicion
     */
    public int getIdExpedicion() {
        return idExpedicion;
    }

    /**
     * @param idExpedicion the idExpedicion to set
     */
    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    /**
     * @return the estado
     */
    public int getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * @return the idUsuario
     */
    public int getIdUsuario() {
        return idUsuario;
    }

    /**
     * @param idUsuario the idUsuario to set
     */
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    /**
     * @return the albaranGestionGenerado
     */
    public int getAlbaranGestionGenerado() {
        return albaranGestionGenerado;
    }

    /**
     * @param albaranGestionGenerado the albaranGestionGenerado to set
     */
    public void setAlbaranGestionGenerado(int albaranGestionGenerado) {
        this.albaranGestionGenerado = albaranGestionGenerado;
    }

    /**
     * @return the tipoDocumento
     */
    public int getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * @param tipoDocumento the tipoDocumento to set
     */
    public void setTipoDocumento(int tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     * @return the serieDocumento
     */
    public String getSerieDocumento() {
        return serieDocumento;
    }

    /**
     * @param serieDocumento the serieDocumento to set
     */
    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    /**
     * @return the numeroDocumento
     */
    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    /**
     * @param numeroDocumento the numeroDocumento to set
     */
    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * @return the verificado
     */
    public int getVerificado() {
        return verificado;
    }

    /**
     * @param verificado the verificado to set
     */
    public void setVerificado(int verificado) {
        this.verificado = verificado;
    }

    /**
     * @return the idUsuarioVerificacion
     */
    public int getIdUsuarioVerificacion() {
        return idUsuarioVerificacion;
    }

    /**
     * @param idUsuarioVerificacion the idUsuarioVerificacion to set
     */
    public void setIdUsuarioVerificacion(int idUsuarioVerificacion) {
        this.idUsuarioVerificacion = idUsuarioVerificacion;
    }

    /**
     * @return the idUsuarioCierre
     */
    public int getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    /**
     * @param idUsuarioCierre the idUsuarioCierre to set
     */
    public void setIdUsuarioCierre(int idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    /**
     * @return the prioridad
     */
    public int getPrioridad() {
        return prioridad;
    }

    /**
     * @param prioridad the prioridad to set
     */
    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    /**
     * @return the tipoFactura
     */
    public int getTipoFactura() {
        return tipoFactura;
    }

    /**
     * @param tipoFactura the tipoFactura to set
     */
    public void setTipoFactura(int tipoFactura) {
        this.tipoFactura = tipoFactura;
    }

    /**
     * @return the numeroFactura
     */
    public int getNumeroFactura() {
        return numeroFactura;
    }

    /**
     * @param numeroFactura the numeroFactura to set
     */
    public void setNumeroFactura(int numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    /**
     * @return the trackingAnulado
     */
    public int getTrackingAnulado() {
        return trackingAnulado;
    }

    /**
     * @param trackingAnulado the trackingAnulado to set
     */
    public void setTrackingAnulado(int trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    /**
     * @return the sinControlEnvio
     */
    public int getSinControlEnvio() {
        return sinControlEnvio;
    }

    /**
     * @param sinControlEnvio the sinControlEnvio to set
     */
    public void setSinControlEnvio(int sinControlEnvio) {
        this.sinControlEnvio = sinControlEnvio;
    }

    /**
     * @return the archivado
     */
    public int getArchivado() {
        return archivado;
    }

    /**
     * @param archivado the archivado to set
     */
    public void setArchivado(int archivado) {
        this.archivado = archivado;
    }

    /**
     * @return the idCentro
     */
    public int getIdCentro() {
        return idCentro;
    }

    /**
     * @param idCentro the idCentro to set
     */
    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    /**
     * @return the idAlmacen
     */
    public int getIdAlmacen() {
        return idAlmacen;
    }

    /**
     * @param idAlmacen the idAlmacen to set
     */
    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    /**
     * @return the wamas
     */
    public int getWamas() {
        return wamas;
    }

    /**
     * @param wamas the wamas to set
     */
    public void setWamas(int wamas) {
        this.wamas = wamas;
    }

    /**
     * @return the integracionError
     */
    public int getIntegracionError() {
        return integracionError;
    }

    /**
     * @param integracionError the integracionError to set
     */
    public void setIntegracionError(int integracionError) {
        this.integracionError = integracionError;
    }

    /**
     * @return the idExpedicionRelacionada
     */
    public int getIdExpedicionRelacionada() {
        return idExpedicionRelacionada;
    }

    /**
     * @param idExpedicionRelacionada the idExpedicionRelacionada to set
     */
    public void setIdExpedicionRelacionada(int idExpedicionRelacionada) {
        this.idExpedicionRelacionada = idExpedicionRelacionada;
    }

    /**
     * @return the idUsuarioFacturacion
     */
    public int getIdUsuarioFacturacion() {
        return idUsuarioFacturacion;
    }

    /**
     * @param idUsuarioFacturacion the idUsuarioFacturacion to set
     */
    public void setIdUsuarioFacturacion(int idUsuarioFacturacion) {
        this.idUsuarioFacturacion = idUsuarioFacturacion;
    }

    /**
     * @return the idUsuarioAnulacion
     */
    public int getIdUsuarioAnulacion() {
        return idUsuarioAnulacion;
    }

    /**
     * @param idUsuarioAnulacion the idUsuarioAnulacion to set
     */
    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    /**
     * @return the idUsuarioCreacion
     */
    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    /**
     * @param idUsuarioCreacion the idUsuarioCreacion to set
     */
    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    /**
     * @return the numeroBultos
     */
    public int getNumeroBultos() {
        return numeroBultos;
    }

    /**
     * @param numeroBultos the numeroBultos to set
     */
    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    /**
     * @return the autorizado
     */
    public int getAutorizado() {
        return autorizado;
    }

    /**
     * @param autorizado the autorizado to set
     */
    public void setAutorizado(int autorizado) {
        this.autorizado = autorizado;
    }

    /**
     * @return the expedicionLineaList
     */
    public List<ContenedorLogisticoPackingListExpedicionLinea> getExpedicionLineaList() {
        // Returns the stored list itself, which is null if never set.
        return expedicionLineaList;
    }

    /**
     * @param expedicionLineaList the expedicionLineaList to set
     */
    public void setExpedicionLineaList(List<ContenedorLogisticoPackingListExpedicionLinea> expedicionLineaList) {
        this.expedicionLineaList = expedicionLineaList;
    }

    /**
     * @return the expedicionContenedorList
     */
    public List<ContenedorLogisticoPackingListExpedicionContenedor> getExpedicionContenedorList() {
        // Returns the stored list itself, which is null if never set.
        return expedicionContenedorList;
    }

    /**
     * @param expedicionContenedorList the expedicionContenedorList to set
     */
    public void setExpedicionContenedorList(List<ContenedorLogisticoPackingListExpedicionContenedor> expedicionContenedorList) {
        this.expedicionContenedorList = expedicionContenedorList;
    }

    /**
     * @return the idPedidoSalida
     */
    public ContenedorLogisticoPackingListExpedicionPedidoSalida getIdPedidoSalida() {
        // May return null when no outgoing order was attached.
        return idPedidoSalida;
    }

    /**
     * @param idPedidoSalida the idPedidoSalida to set
     */
    public void setIdPedidoSalida(ContenedorLogisticoPackingListExpedicionPedidoSalida idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

}

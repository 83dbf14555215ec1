/*
 * Carries one tracking line for an expedición as a plain mutable bean: the expedición key,
 * per-bulto tracking data, recipient fields, document header fields and a nested list of per-bulto
 * detail rows. Every method is a direct getter or setter, or the equality pair, with no validation
 * or derived values, so callers must fill each field themselves. Numeric weights and volumes have
 * String counterparts that are set separately and never synced. Identity for equals and hashCode
 * is idExpedicion alone, so every line of one expedición compares equal.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Clase que extiende todos los datos del Tracking a nivel de bulto por expedición.
 */
public class LineasEnvioListadoTracking {
     /* Imprescindibles para el negocio: son la clave de la expedición */

    /**
     * Código de la expedición.
     */
    private int idExpedicion;

    /**
     * Número de bultos relacionado con el pedido (expedición).
     */
    private int totalBultosExp;

    /**
     * Número de bulto que se está enviando en ese tracking en concreto.
     */
    private int totalBultosEnviados;

    /**
     * Genérico del tracking, reutilizado. Lo vemos como número de bulto individual.
     */
    private int bultoNumero;

    /**
     * Código del tracking emitido por la transportista.
     */
    private String tracking;

    /**
     * Código de barras del bulto.
     */
    private String codigoBarras;

    /**
     * Peso de un bulto. Mismo valor para todos los bultos de la expedición.
     */
    private double pesoBulto;

    /**
     * Theoretical weight as a number; its text form lives in pesoTeoricoRedondeado and does not
     * change when this field changes.
     */
    private double pesoTeorico;

    private String pesoTeoricoRedondeado;

    /**
     * Volumen de un bulto. Mismo valor para todos los bultos de la expedición.
     */
    private double volumenBulto;

    /**
     * Text forms of pesoBulto and volumenBulto, each written only by its own setter, so a caller
     * that changes the number must also set the text or the two disagree.
     */
    private String pesoBultoRedondeado;

    private String volumenBultoRedondeado;

    /**
     * Descripción del tipo de embalaje del tracking que se está procesando para esa expedición.
     */
    private String descripcionTipoContenedorLogistico;
    
    /**
     * Serie y número de la expedición.
     */
    private String serieNumero;

    /* Desglose de campos necesitados para armar la info del destinatario que
    deberá aparecer en cada tracking */
    private String destinatarioCodigo;
    /**
     * Recipient fields are independent Strings, null until set; nothing here joins them into an
     * address or checks their format.
     */
    private String destinatarioNombre;
    private String destinatarioDireccion;
    private String destinatarioPoblacion;
    private String destinatarioProvincia;
    private String destinatarioCodigoPostal;
    private String destinatarioTelefono;
    private String destinatarioEmail;

    /* Campos adicionales de la cabecera del documento */
    private String suPedido;
    /**
     * Refund and invoice amounts are plain doubles with no link between reembolso and
     * totalReembolso; unset values read as 0.0.
     */
    private double reembolso;
    private String portes;
    private String cl;
    private double totalFactura;
    private double totalReembolso;
    /**
     * Document series and number are kept apart from the single serieNumero String; setting one
     * does not fill the other.
     */
    private String serieDocumento;
    private int numeroDocumento;

    /**
     * Volumetric weight follows the same pattern: a number and a String form, each set on its own.
     */
    private double pesoVolumetrico;
    private String pesoVolumetricoRedondeado;

    /**
     * Package count defaults to 0 until set and is not compared with totalBultosExp or
     * bultoNumero.
     */
    private int numPaquetes;

    /**
     * Warehouse and third-party ids are long while idExpedicion is an int, so callers must not
     * narrow these to int.
     */
    private long idAlmacen;

    private long idTercero;

    private long idTerceroCentro;

    /**
     * Per-bulto detail rows; null until setLineasDetalle is called, then held as the exact list
     * passed in.
     */
    private List<LineasEnvioListadoTrackingDetallado> lineasDetalle;


    


    public int getIdExpedicion() {
        return idExpedicion;
    }

    /**
     * Sets the only field equals and hashCode look at.
     */
    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public int getTotalBultosExp() {
        return totalBultosExp;
    }

    public void setTotalBultosExp(int totalBultosExp) {
        this.totalBultosExp = totalBultosExp;
    }

    public int getTotalBultosEnviados() {
        return totalBultosEnviados;
    }

    /**
     * Count of bultos sent, independent of totalBultosExp; nothing checks that it stays at or
     * below that total.
     */
    public void setTotalBultosEnviados(int totalBultosEnviados) {
        this.totalBultosEnviados = totalBultosEnviados;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    /**
     * Tracking code is stored as given; null is allowed and has no bearing on equality.
     */
    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    /**
     * Weight and volume per bulto read 0.0 when never set, which looks the same here as a real
     * zero.
     */
    public double getPesoBulto() {
        return pesoBulto;
    }

    public void setPesoBulto(double pesoBulto) {
        this.pesoBulto = pesoBulto;
    }

    public double getVolumenBulto() {
        return volumenBulto;
    }

    public void setVolumenBulto(double volumenBulto) {
        this.volumenBulto = volumenBulto;
    }

    public String getDescripcionTipoContenedorLogistico() {
        return descripcionTipoContenedorLogistico;
    }

    public void setDescripcionTipoContenedorLogistico(String descripcionTipoContenedorLogistico) {
        this.descripcionTipoContenedorLogistico = descripcionTipoContenedorLogistico;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getDestinatarioCodigo() {
        return destinatarioCodigo;
    }

    public void setDestinatarioCodigo(String destinatarioCodigo) {
        this.destinatarioCodigo = destinatarioCodigo;
    }

    public String getDestinatarioNombre() {
        return destinatarioNombre;
    }

    public void setDestinatarioNombre(String destinatarioNombre) {
        this.destinatarioNombre = destinatarioNombre;
    }

    public String getDestinatarioDireccion() {
        return destinatarioDireccion;
    }

    public void setDestinatarioDireccion(String destinatarioDireccion) {
        this.destinatarioDireccion = destinatarioDireccion;
    }

    public String getDestinatarioPoblacion() {
        return destinatarioPoblacion;
    }

    public void setDestinatarioPoblacion(String destinatarioPoblacion) {
        this.destinatarioPoblacion = destinatarioPoblacion;
    }

    public String getDestinatarioProvincia() {
        return destinatarioProvincia;
    }

    public void setDestinatarioProvincia(String destinatarioProvincia) {
        this.destinatarioProvincia = destinatarioProvincia;
    }

    public String getDestinatarioCodigoPostal() {
        return destinatarioCodigoPostal;
    }

    public void setDestinatarioCodigoPostal(String destinatarioCodigoPostal) {
        this.destinatarioCodigoPostal = destinatarioCodigoPostal;
    }

    public String getDestinatarioTelefono() {
        return destinatarioTelefono;
    }

    public void setDestinatarioTelefono(String destinatarioTelefono) {
        this.destinatarioTelefono = destinatarioTelefono;
    }

    public String getDestinatarioEmail() {
        return destinatarioEmail;
    }

    public void setDestinatarioEmail(String destinatarioEmail) {
        this.destinatarioEmail = destinatarioEmail;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public double getReembolso() {
        return reembolso;
    }

    public void setReembolso(double reembolso) {
        this.reembolso = reembolso;
    }

    public String getPortes() {
        return portes;
    }

    public void setPortes(String portes) {
        this.portes = portes;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public double getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(double totalFactura) {
        this.totalFactura = totalFactura;
    }

    public double getTotalReembolso() {
        return totalReembolso;
    }

    public void setTotalReembolso(double totalReembolso) {
        this.totalReembolso = totalReembolso;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's contents; may be null.
     */
    public List<LineasEnvioListadoTrackingDetallado> getLineasDetalle() {
        return lineasDetalle;
    }

    /**
     * Stores the reference without copying, so later edits to the caller's list show through here.
     */
    public void setLineasDetalle(List<LineasEnvioListadoTrackingDetallado> lineasDetalle) {
        this.lineasDetalle = lineasDetalle;
    }

    public String getPesoBultoRedondeado() {
        return pesoBultoRedondeado;
    }

    public void setPesoBultoRedondeado(String pesoBultoRedondeado) {
        this.pesoBultoRedondeado = pesoBultoRedondeado;
    }

    public String getVolumenBultoRedondeado() {
        return volumenBultoRedondeado;
    }

    public void setVolumenBultoRedondeado(String volumenBultoRedondeado) {
        this.volumenBultoRedondeado = volumenBultoRedondeado;
    }

    public double getPesoVolumetrico() {
        return pesoVolumetrico;
    }

    public void setPesoVolumetrico(double pesoVolumetrico) {
        this.pesoVolumetrico = pesoVolumetrico;
    }

    public String getPesoVolumetricoRedondeado() {
        return pesoVolumetricoRedondeado;
    }

    public void setPesoVolumetricoRedondeado(String pesoVolumetricoRedondeado) {
        this.pesoVolumetricoRedondeado = pesoVolumetricoRedondeado;
    }

    public int getNumPaquetes() {
        return numPaquetes;
    }

    public void setNumPaquetes(int numPaquetes) {
        this.numPaquetes = numPaquetes;
    }

    public long getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(long idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public long getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(long idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    /**
     * The theoretical weight sits apart from pesoBulto; the two weights are never compared here.
     */
    public double getPesoTeorico() {
        return pesoTeorico;
    }

    public void setPesoTeorico(double pesoTeorico) {
        this.pesoTeorico = pesoTeorico;
    }

    public String getPesoTeoricoRedondeado() {
        return pesoTeoricoRedondeado;
    }

    public void setPesoTeoricoRedondeado(String pesoTeoricoRedondeado) {
        this.pesoTeoricoRedondeado = pesoTeoricoRedondeado;
    }

    /**
     * Hashes only idExpedicion to stay consistent with equals: 31 * 7 + id, so id 5 gives 222.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + this.idExpedicion;
        return hash;
    }

    /**
     * Two lines are equal when they share idExpedicion, whatever their tracking, bulto or
     * recipient data, so a HashSet keeps only the first line added for each expedición; the
     * getClass check also means a subclass instance never equals an instance of this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasEnvioListadoTracking other = (LineasEnvioListadoTracking) obj;
        // Changing idExpedicion through its setter while the object is in a hash-based collection
        // leaves it filed under its old hash.
        if (this.idExpedicion != other.idExpedicion) {
            return false;
        }
        return true;
    }
}

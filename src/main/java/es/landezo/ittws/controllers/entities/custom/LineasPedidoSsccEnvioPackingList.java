/*
 * Represents one sscc package of a packing-list shipment report, with real and theoretical weight
 * and volume, order data, the client name and a list of detail lines. Identity is the sscc alone:
 * the constructor takes it, and equals and hashCode compare only that field. Instances can
 * therefore serve as keys to group detail lines per sscc in hash-based collections. All other
 * fields are plain holders, each numeric value paired with a String form the caller must fill.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

//clase para meter las líneas del informe de envió Packing List por SSCC
public class LineasPedidoSsccEnvioPackingList
{
    private String idContenedorLogistico; //es el SSCC del contenedor (id)
    /**
     * The identity key; it may be null, in which case two null-sscc lines are equal and hash the
     * same.
     */
    private String sscc;
    private String tipoEmbalaje;  //es el idArticulo del tipo de embalaje
    /**
     * The real values here and the theoretical ones below are separate fields; no difference
     * between them is computed in this class.
     */
    private double pesoBulto;    //es el peso real del SCC bruto
    private String pesoBultoRedondeado;
    private double volumenBulto; //es el volumen real del SCC bruto
    private String volumenBultoRedondeado;
    private double pesoBultoTeorico;   //es el peso teórico del SCC
    private String pesoBultoTeoricoRedondeado;
    private double volumenBultoTeorico; //es el volumen teórico del SCC
    private String volumenBultoTeoricoRedondeado;
    private String nombreTercero;
    private String serieNumeroPedido;
    private Date fechaPedido;
    private String fechaPedidoFormateada; //para poder pasarle la fecha en el informe
    private String documentoERP;  //es el dato de control
    /**
     * Held by reference and null until setListaDetalle is called, so readers of getListaDetalle
     * must handle null.
     */
    private List<LineasDetalleEnvioPackingList> listaDetalle;
    
    //inicializo el constructor con la clave: el sscc, que usan el hashCode y el equals
    public LineasPedidoSsccEnvioPackingList(String sscc)
    {
        // Only sscc is set; every other field starts at null or 0 until its setter runs.
        this.sscc = sscc;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public String getSscc() {
        return sscc;
    }

    /**
     * Changing sscc changes equals and hashCode; doing so while the object sits in a HashSet or as
     * a HashMap key leaves it under the old hash, so lookups for it fail.
     */
    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(String tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public double getPesoBulto() {
        return pesoBulto;
    }

    public void setPesoBulto(double pesoBulto) {
        this.pesoBulto = pesoBulto;
    }

    public String getPesoBultoRedondeado() {
        return pesoBultoRedondeado;
    }

    public void setPesoBultoRedondeado(String pesoBultoRedondeado) {
        this.pesoBultoRedondeado = pesoBultoRedondeado;
    }

    public double getVolumenBulto() {
        return volumenBulto;
    }

    public void setVolumenBulto(double volumenBulto) {
        this.volumenBulto = volumenBulto;
    }

    public String getVolumenBultoRedondeado() {
        return volumenBultoRedondeado;
    }

    public void setVolumenBultoRedondeado(String volumenBultoRedondeado) {
        this.volumenBultoRedondeado = volumenBultoRedondeado;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getSerieNumeroPedido() {
        return serieNumeroPedido;
    }

    public void setSerieNumeroPedido(String serieNumeroPedido) {
        this.serieNumeroPedido = serieNumeroPedido;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getDocumentoERP() {
        return documentoERP;
    }

    public void setDocumentoERP(String documentoERP) {
        this.documentoERP = documentoERP;
    }

    public List<LineasDetalleEnvioPackingList> getListaDetalle() {
        return listaDetalle;
    }

    public void setListaDetalle(List<LineasDetalleEnvioPackingList> listaDetalle) {
        this.listaDetalle = listaDetalle;
    }

    public double getPesoBultoTeorico() {
        return pesoBultoTeorico;
    }

    public void setPesoBultoTeorico(double pesoBultoTeorico) {
        this.pesoBultoTeorico = pesoBultoTeorico;
    }

    public String getPesoBultoTeoricoRedondeado() {
        return pesoBultoTeoricoRedondeado;
    }

    public void setPesoBultoTeoricoRedondeado(String pesoBultoTeoricoRedondeado) {
        this.pesoBultoTeoricoRedondeado = pesoBultoTeoricoRedondeado;
    }

    public double getVolumenBultoTeorico() {
        return volumenBultoTeorico;
    }

    public void setVolumenBultoTeorico(double volumenBultoTeorico) {
        this.volumenBultoTeorico = volumenBultoTeorico;
    }

    public String getVolumenBultoTeoricoRedondeado() {
        return volumenBultoTeoricoRedondeado;
    }

    public void setVolumenBultoTeoricoRedondeado(String volumenBultoTeoricoRedondeado) {
        this.volumenBultoTeoricoRedondeado = volumenBultoTeoricoRedondeado;
    }

    
    @Override
    public int hashCode() 
    {
        // Starts from 5 and mixes in the sscc hash with multiplier 23, so the result is 115 +
        // sscc.hashCode(); a null sscc gives 0 from Objects.hashCode and a hash of 115. It uses
        // the same single field as equals, so equal objects always hash alike.
        int hash = 5;
        hash = 23 * hash + Objects.hashCode(this.sscc);

        return hash;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // The same reference returns true at once, before any field comparison.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass rather than instanceof, so an instance of a subclass is never equal to one of
        // this class, even with the same sscc.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasPedidoSsccEnvioPackingList other = (LineasPedidoSsccEnvioPackingList) obj;
        // Objects.equals treats two nulls as equal, so lines with null sscc match each other;
        // weights, order data and the detail list are ignored, e.g. two lines with sscc "A" and
        // different pesoBulto are equal.
        if (!Objects.equals(this.sscc, other.sscc)) {
            return false;
        }
        
        return true;
    }
    
}

/*
 * Gathers an invoice as one bean: series, number and date text, a set of totals, issuer, customer
 * and shipping parties as TFacturaPersona, a platform name and amount, and lists of TFacturaLinea
 * lines and TFacturaBase tax bases. All fields are set independently. Nothing here sums the lines
 * into the totals or checks that the totals agree, so callers must keep them consistent.
 */
package es.landezo.ittwsEntidades.impresion;

import java.util.List;

public class TFactura {

    private String serie;
    private long numero;
    /**
     * The date is a String, stored and returned as given with no parsing.
     */
    private String fecha;
    /**
     * The totals are separate doubles that all start at 0.0; totalAPagar is not derived here from
     * totalFactura, the discounts or the shipping costs.
     */
    private double totalFactura;
    private double totalBruto;
    private double totalExento;
    private double totalAPagar;
    private String observaciones;
    private String formaPago;
    private double totalGastosEnvio;
    private double totalDescuentos;
    /**
     * emisor, cliente and envio are independent references: the same TFacturaPersona object may be
     * set in more than one of them, and any left unset is null.
     */
    private TFacturaPersona emisor;
    private TFacturaPersona cliente;
    private TFacturaPersona envio;
    private String nombrePlataforma;
    private double importePlataforma;
    /**
     * Both lists are null until set. setLineas and setBases keep the caller's list object rather
     * than a copy, so later changes to that list show through getLineas and getBases.
     */
    private List<TFacturaLinea> lineas;
    private List<TFacturaBase> bases;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public double getTotalFactura() {
        return totalFactura;
    }

    public void setTotalFactura(double totalFactura) {
        this.totalFactura = totalFactura;
    }

    public double getTotalBruto() {
        return totalBruto;
    }

    public void setTotalBruto(double totalBruto) {
        this.totalBruto = totalBruto;
    }

    public double getTotalExento() {
        return totalExento;
    }

    public void setTotalExento(double totalExento) {
        this.totalExento = totalExento;
    }

    public double getTotalAPagar() {
        return totalAPagar;
    }

    public void setTotalAPagar(double totalAPagar) {
        this.totalAPagar = totalAPagar;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public double getTotalGastosEnvio() {
        return totalGastosEnvio;
    }

    public void setTotalGastosEnvio(double totalGastosEnvio) {
        this.totalGastosEnvio = totalGastosEnvio;
    }

    public double getTotalDescuentos() {
        return totalDescuentos;
    }

    public void setTotalDescuentos(double totalDescuentos) {
        this.totalDescuentos = totalDescuentos;
    }

    public TFacturaPersona getEmisor() {
        return emisor;
    }

    public void setEmisor(TFacturaPersona emisor) {
        this.emisor = emisor;
    }

    public TFacturaPersona getCliente() {
        return cliente;
    }

    public void setCliente(TFacturaPersona cliente) {
        this.cliente = cliente;
    }

    public TFacturaPersona getEnvio() {
        return envio;
    }

    public void setEnvio(TFacturaPersona envio) {
        this.envio = envio;
    }

    public String getNombrePlataforma() {
        return nombrePlataforma;
    }

    public void setNombrePlataforma(String nombrePlataforma) {
        this.nombrePlataforma = nombrePlataforma;
    }

    public double getImportePlataforma() {
        return importePlataforma;
    }

    public void setImportePlataforma(double importePlataforma) {
        this.importePlataforma = importePlataforma;
    }

    public List<TFacturaLinea> getLineas() {
        return lineas;
    }

    public void setLineas(List<TFacturaLinea> lineas) {
        this.lineas = lineas;
    }

    public List<TFacturaBase> getBases() {
        return bases;
    }

    public void setBases(List<TFacturaBase> bases) {
        this.bases = bases;
    }
}

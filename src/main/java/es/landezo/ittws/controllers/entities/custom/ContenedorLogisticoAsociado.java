/*
 * Flat holder for a smaller set of container values, each behind a plain getter and setter with no
 * logic. It carries no entity references, and its measures are double rather than BigDecimal, so
 * every field starts at null, 0, 0.0 or false.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ContenedorLogisticoAsociado {

    private String idContenedorLogistico;
    private String nombreCliente;
    private boolean mercanciaPeligrosa;
    /**
     * Here the package count is named paquetes, and numBultos has no counterpart; bultoNumero and
     * codigoBulto are separate fields.
     */
    private int paquetes;
    private String tracking;
    private String codigoBarras;
    private int bultoNumero;
    /**
     * The measures use double, so a value converted from BigDecimal with doubleValue can lose
     * exact decimals; for example, 0.1 has no exact binary form. A measure that was never set
     * reads 0.0.
     */
    private double pesoBruto;
    private double tara;
    private double altura;
    private double volumen;
    private String agenciaTracking;
    private String codigoBulto;

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public int getPaquetes() {
        return paquetes;
    }

    public void setPaquetes(int paquetes) {
        this.paquetes = paquetes;
    }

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
     * The double is returned as stored, with no rounding, so values meant for display may need
     * formatting first.
     */
    public double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public double getTara() {
        return tara;
    }

    public void setTara(double tara) {
        this.tara = tara;
    }

    public double getAltura() {
        return altura;
    }

    public void setAltura(double altura) {
        this.altura = altura;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public String getAgenciaTracking() {
        return agenciaTracking;
    }

    public void setAgenciaTracking(String agenciaTracking) {
        this.agenciaTracking = agenciaTracking;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public String getCodigoBulto() {
        return codigoBulto;
    }

    public void setCodigoBulto(String codigoBulto) {
        this.codigoBulto = codigoBulto;
    }

}

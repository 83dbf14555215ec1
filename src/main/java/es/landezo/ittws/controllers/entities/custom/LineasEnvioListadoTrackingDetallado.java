package es.landezo.ittws.controllers.entities.custom;

/**
 * Clase que extrae los datos para el bloque de datos de un bulto, a usar para varias expediciones.
 */
public class LineasEnvioListadoTrackingDetallado {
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
     * Descripción del tipo de embalaje del tracking que se está procesando para esa expedición.
     */
    private String descripcionTipoContenedorLogistico;

    /**
     * Peso de un bulto. Mismo valor para todos los bultos de la expedición.
     */
    private double pesoBulto;

    /**
     * Text form of pesoBulto, set separately; changing the number leaves this value stale.
     */
    private String pesoBultoRedondeado;

    /**
     * Volumen de un bulto. Mismo valor para todos los bultos de la expedición.
     */
    private double volumenBulto;

    /**
     * Text form of volumenBulto, set separately; changing the number leaves this value stale.
     */
    private String volumenBultoRedondeado;

    /**
     * Plain counter with no check against bultoNumero.
     */
    private int numPaquetes;

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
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

    public String getDescripcionTipoContenedorLogistico() {
        return descripcionTipoContenedorLogistico;
    }

    public void setDescripcionTipoContenedorLogistico(String descripcionTipoContenedorLogistico) {
        this.descripcionTipoContenedorLogistico = descripcionTipoContenedorLogistico;
    }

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

    public int getNumPaquetes() {
        return numPaquetes;
    }

    public void setNumPaquetes(int numPaquetes) {
        this.numPaquetes = numPaquetes;
    }
}

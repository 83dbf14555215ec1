/*
 * Describes one row of a stock import: the SSCC code and its type, target and alternative
 * locations, article identifiers, the owning third party, the source row number and an error
 * message. The constructors cover an empty row, a row with SSCC, type and location, and the same
 * row carrying an error text; every other field is filled through setters.
 */
package es.landezo.ittws.controllers.entities.custom;

public class StockImportacion {

    private String sscc;
    private String tipoSSCC;
    private String mensajeError;
    /**
     * Primitive fields default to 0, so idTercero and fila read as 0 until set, unlike the String
     * fields, which stay null.
     */
    private long idTercero;
    /**
     * Row number within the imported source, kept so a message can point back to the row it came
     * from.
     */
    private int fila;
    private String ubicacion;
    private String ubicacionAlternativa;
    private String idArticulo;
    private String idArticuloDeposito;

    public StockImportacion() {

    }

    /**
     * Leaves mensajeError null; the four-argument constructor differs only in also setting it.
     */
    public StockImportacion(String sscc, String tipoSSCC, String ubicacion) {
        this.sscc = sscc;
        this.tipoSSCC = tipoSSCC;
        this.ubicacion = ubicacion;
    }

    public StockImportacion(String sscc, String tipoSSCC, String ubicacion, String mensajeError) {
        this.sscc = sscc;
        this.tipoSSCC = tipoSSCC;
        this.ubicacion = ubicacion;
        this.mensajeError = mensajeError;
    }

   public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getTipoSSCC() {
        return tipoSSCC;
    }

    public void setTipoSSCC(String tipoSSCC) {
        this.tipoSSCC = tipoSSCC;
    }

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public String getUbicacionAlternativa() {
        return ubicacionAlternativa;
    }

    public void setUbicacionAlternativa(String ubicacionAlternativa) {
        this.ubicacionAlternativa = ubicacionAlternativa;
    }
}

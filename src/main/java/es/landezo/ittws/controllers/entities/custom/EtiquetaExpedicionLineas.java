/*
 * Holds one row of label data as seventeen independent strings with getter and setter pairs. No
 * field is parsed, checked or derived from another, so even copias and fecha arrive and leave as
 * text. Instances of this type, not of EtiquetaExpedicionLinea, are what
 * EtiquetaExpedicion.getLineas holds.
 */
package es.landezo.ittws.controllers.entities.custom;

public class EtiquetaExpedicionLineas {

    private String lote;
    private String referencia;
    private String descripcion;
    /**
     * copias is a String here, unlike the int copias of EtiquetaExpedicionLinea, so it may be
     * null, empty or non-numeric; a caller that needs a number must parse it, e.g. "3" through
     * Integer.parseInt gives 3.
     */
    private String copias;
    private String textoEtiqueta;
    private String idArticulo;
    /**
     * sscc, sscc1 and sscc2 are three separate fields with their own accessors; none is computed
     * from another.
     */
    private String sscc;
    private String username;
    /**
     * fecha is plain text, so no date format is enforced.
     */
    private String fecha;
    private String codigoUT;
    private String sscc1;
    private String sscc2;
    /**
     * pvr and textoPvr are stored apart; setting one leaves the other as it was.
     */
    private String pvr;
    private String pvp;
    private String empresa;
    private String textoPvr;
    private String codigoBarras;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCopias() {
        return copias;
    }

    public void setCopias(String copias) {
        this.copias = copias;
    }

    public String getTextoEtiqueta() {
        return textoEtiqueta;
    }

    public void setTextoEtiqueta(String textoEtiqueta) {
        this.textoEtiqueta = textoEtiqueta;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Bean introspection turns getCodigoUT into the property codigoUT, since only the first letter
     * after get is lowercased.
     */
    public String getCodigoUT() {
        return codigoUT;
    }

    public void setCodigoUT(String codigoUT) {
        this.codigoUT = codigoUT;
    }

    public String getSscc1() {
        return sscc1;
    }

    public void setSscc1(String sscc1) {
        this.sscc1 = sscc1;
    }

    public String getSscc2() {
        return sscc2;
    }

    public void setSscc2(String sscc2) {
        this.sscc2 = sscc2;
    }

    public String getPvr() {
        return pvr;
    }

    public void setPvr(String pvr) {
        this.pvr = pvr;
    }

    public String getPvp() {
        return pvp;
    }

    public void setPvp(String pvp) {
        this.pvp = pvp;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getTextoPvr() {
        return textoPvr;
    }

    public void setTextoPvr(String textoPvr) {
        this.textoPvr = textoPvr;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }
}

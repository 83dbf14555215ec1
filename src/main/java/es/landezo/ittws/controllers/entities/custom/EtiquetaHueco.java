/*
 * Holds the values for one label as plain mutable state: two barcode strings and their text lines,
 * a copy count, several location strings, an int and a String codVoz, a position id, and party,
 * order and sscc strings. Each field is private and is reached only through its own getter and
 * setter, and no method reads or writes any other field, so the class computes, formats and checks
 * nothing. Any agreement between the combined strings and the single-part strings, or between the
 * _2 fields and the first set, has to be kept by the code that fills the object. Fields left unset
 * read as null for strings and 0 for ints.
 */
package es.landezo.ittws.controllers.entities.custom;

public class EtiquetaHueco {

    /**
     * codigoBarras1 is stored apart from its two text lines in textoCodigoBarras1_1 and
     * textoCodigoBarras1_2, so setting one of the three leaves the other two as they were.
     */
    private String codigoBarras1;
    private String textoCodigoBarras1_1;
    private String textoCodigoBarras1_2;
    /**
     * codigoBarras2 has no text-line fields of its own and is set independently of codigoBarras1.
     */
    private String codigoBarras2;
    /**
     * copias is a plain int with no range check, so 0 (the default), negative values and very
     * large counts are all stored as given; any code that loops over it must handle these cases
     * itself.
     */
    private int copias;
    private String textoEtiqueta;
    /**
     * almacenZona, calleSeccion, nivelHuecoSub and nivelHueco are single strings set independently
     * of almacen, zona, calle, seccion, nivel, hueco and subHueco below; for example
     * setCalle("03") does not change calleSeccion, so both must be set if they are meant to agree.
     */
    private String almacenZona;
    private String calleSeccion;
    private String nivelHuecoSub;
    private String nivelHueco;
    /**
     * The _2 fields are a separate set of three strings with their own accessors; they start as
     * null and do not mirror almacenZona, calleSeccion or nivelHuecoSub.
     */
    private String almacenZona_2;
    private String calleSeccion_2;
    private String nivelHuecoSub_2;
    /**
     * digitoControlVoz is an int, so an unset value reads as 0 and cannot be told apart from a
     * real 0; codVoz is a separate String that stays null until set, and nothing here derives one
     * from the other.
     */
    private int digitoControlVoz;
    private String codVoz;
    /**
     * idHuecoPosicion, like the other int fields, defaults to 0 rather than null.
     */
    private int idHuecoPosicion;
    private String almacen;
    private String zona;
    private String calle;
    private String seccion;
    private String nivel;
    private String hueco;
    private String subHueco;
    /**
     * codigoTercero, nombreTercero, serieNumeroPedido and sscc are free strings with no length or
     * format check.
     */
    private String codigoTercero;
    private String nombreTercero;
    private String serieNumeroPedido;
    /**
     * fechaPedido is kept as text, not a Date, so whatever format the caller writes comes back
     * unchanged and no parsing or date validation happens here.
     */
    private String fechaPedido;
    private String sscc;

    public String getCodigoBarras1() {
        return codigoBarras1;
    }

    public void setCodigoBarras1(String codigoBarras1) {
        this.codigoBarras1 = codigoBarras1;
    }

    public String getTextoCodigoBarras1_1() {
        return textoCodigoBarras1_1;
    }

    public void setTextoCodigoBarras1_1(String textoCodigoBarras1_1) {
        this.textoCodigoBarras1_1 = textoCodigoBarras1_1;
    }

    public String getTextoCodigoBarras1_2() {
        return textoCodigoBarras1_2;
    }

    public void setTextoCodigoBarras1_2(String textoCodigoBarras1_2) {
        this.textoCodigoBarras1_2 = textoCodigoBarras1_2;
    }

    public String getCodigoBarras2() {
        return codigoBarras2;
    }

    public void setCodigoBarras2(String codigoBarras2) {
        this.codigoBarras2 = codigoBarras2;
    }

    public int getCopias() {
        return copias;
    }

    public void setCopias(int copias) {
        this.copias = copias;
    }

    public String getTextoEtiqueta() {
        return textoEtiqueta;
    }

    public void setTextoEtiqueta(String textoEtiqueta) {
        this.textoEtiqueta = textoEtiqueta;
    }

    public String getAlmacenZona() {
        return almacenZona;
    }

    public void setAlmacenZona(String almacenZona) {
        this.almacenZona = almacenZona;
    }

    public String getCalleSeccion() {
        return calleSeccion;
    }

    public void setCalleSeccion(String calleSeccion) {
        this.calleSeccion = calleSeccion;
    }

    public String getNivelHuecoSub() {
        return nivelHuecoSub;
    }

    public void setNivelHuecoSub(String nivelHuecoSub) {
        this.nivelHuecoSub = nivelHuecoSub;
    }

    public String getNivelHueco() {
        return nivelHueco;
    }

    public void setNivelHueco(String nivelHueco) {
        this.nivelHueco = nivelHueco;
    }

    public String getAlmacenZona_2() {
        return almacenZona_2;
    }

    public void setAlmacenZona_2(String almacenZona_2) {
        this.almacenZona_2 = almacenZona_2;
    }

    public String getCalleSeccion_2() {
        return calleSeccion_2;
    }

    public void setCalleSeccion_2(String calleSeccion_2) {
        this.calleSeccion_2 = calleSeccion_2;
    }

    public String getNivelHuecoSub_2() {
        return nivelHuecoSub_2;
    }

    public void setNivelHuecoSub_2(String nivelHuecoSub_2) {
        this.nivelHuecoSub_2 = nivelHuecoSub_2;
    }

    public int getDigitoControlVoz() {
        return digitoControlVoz;
    }

    public void setDigitoControlVoz(int digitoControlVoz) {
        this.digitoControlVoz = digitoControlVoz;
    }

    public String getCodVoz() {
        return codVoz;
    }

    public void setCodVoz(String codVoz) {
        this.codVoz = codVoz;
    }

    public int getIdHuecoPosicion() {
        return idHuecoPosicion;
    }

    public void setIdHuecoPosicion(int idHuecoPosicion) {
        this.idHuecoPosicion = idHuecoPosicion;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getSeccion() {
        return seccion;
    }

    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getHueco() {
        return hueco;
    }

    public void setHueco(String hueco) {
        this.hueco = hueco;
    }

    public String getSubHueco() {
        return subHueco;
    }

    public void setSubHueco(String subHueco) {
        this.subHueco = subHueco;
    }

    public String getCodigoTercero() {
        return codigoTercero;
    }

    public void setCodigoTercero(String codigoTercero) {
        this.codigoTercero = codigoTercero;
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

    public String getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(String fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }
}

/*
 * Holds one line's quantities, stock and location as mutable fields with plain getters and setters
 * and no logic. Each double quantity (recoger, recogido, pdteArt, the per-location trio, the
 * cajas/kilos/unid breakdown and stockActual) has a separate String counterpart that is never
 * derived here. Location is split into int coordinates plus String idHueco and idSubHueco. No
 * equals or hashCode is defined, so two lines compare by identity. The code that builds a line
 * must set each number and its text and keep them consistent.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ArticuloCargaLineas {

    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String textoUnidad;
    private String lote;
    /**
     * The article-level figures recoger, recogido and pdteArt are stored independently; pdteArt is
     * not computed here from the other two, so all three must be set together to agree.
     */
    private double recoger;
    /**
     * Each Redondeado string is plain text, set by callers and not refreshed when its double
     * changes, so updating only the number leaves stale text on the line.
     */
    private String recogerRedondeado;
    private double recogido;
    private String recogidoRedondeado;
    private double pdteArt;
    private String pdteArtRedondeado;
    /**
     * A second trio, recogerUbic, recogidoUbic and pdteUbic, kept apart from the article-level
     * trio; nothing links the two sets or checks that one sums to the other.
     */
    private double recogerUbic;
    private String recogerUbicRedondeado;
    private double recogidoUbic;
    private String recogidoUbicRedondeado;
    private double pdteUbic;
    private String pdteUbicRedondeado;
    /**
     * pdteUbicCajas, pdteUbicKilos and pdteUbicUnid are separate doubles with no conversion
     * between them here; each needs its own value and its own rounded text.
     */
    private double pdteUbicCajas;
    private String pdteUbicCajasRedondeado;
    private double pdteUbicKilos;
    private String pdteUbicKilosRedondeado;
    private double pdteUbicUnid;
    private String pdteUbicUnidRedondeado;
    /**
     * A double that defaults to 0.0, so a line whose stock was never filled reads the same as one
     * with no stock.
     */
    private double stockActual;
    private String stockActualRedondeado;
    /**
     * The int location parts all default to 0, so an unset coordinate cannot be told apart from a
     * real 0.
     */
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    /**
     * idHueco and idSubHueco are Strings, unlike the int parts before them, so they are null until
     * set and are compared as text rather than as numbers.
     */
    private String idHueco;
    private String idSubHueco;
    /**
     * An int count that reads 0 until set; no other field here changes it.
     */
    private int faltas;
    /**
     * Both etiqueta fields are free text supplied by callers; nothing here builds them from the
     * location or order fields.
     */
    private String etiquetaUbicacion;
    private String etiquetaOrden;

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getRecoger() {
        return recoger;
    }

    public void setRecoger(double recoger) {
        this.recoger = recoger;
    }

    public String getRecogerRedondeado() {
        return recogerRedondeado;
    }

    public void setRecogerRedondeado(String recogerRedondeado) {
        this.recogerRedondeado = recogerRedondeado;
    }

    public double getRecogido() {
        return recogido;
    }

    public void setRecogido(double recogido) {
        this.recogido = recogido;
    }

    public String getRecogidoRedondeado() {
        return recogidoRedondeado;
    }

    public void setRecogidoRedondeado(String recogidoRedondeado) {
        this.recogidoRedondeado = recogidoRedondeado;
    }

    public double getPdteArt() {
        return pdteArt;
    }

    public void setPdteArt(double pdteArt) {
        this.pdteArt = pdteArt;
    }

    public String getPdteArtRedondeado() {
        return pdteArtRedondeado;
    }

    public void setPdteArtRedondeado(String pdteArtRedondeado) {
        this.pdteArtRedondeado = pdteArtRedondeado;
    }

    public double getRecogerUbic() {
        return recogerUbic;
    }

    public void setRecogerUbic(double recogerUbic) {
        this.recogerUbic = recogerUbic;
    }

    public String getRecogerUbicRedondeado() {
        return recogerUbicRedondeado;
    }

    public void setRecogerUbicRedondeado(String recogerUbicRedondeado) {
        this.recogerUbicRedondeado = recogerUbicRedondeado;
    }

    public double getRecogidoUbic() {
        return recogidoUbic;
    }

    public void setRecogidoUbic(double recogidoUbic) {
        this.recogidoUbic = recogidoUbic;
    }

    public String getRecogidoUbicRedondeado() {
        return recogidoUbicRedondeado;
    }

    public void setRecogidoUbicRedondeado(String recogidoUbicRedondeado) {
        this.recogidoUbicRedondeado = recogidoUbicRedondeado;
    }

    public double getPdteUbic() {
        return pdteUbic;
    }

    public void setPdteUbic(double pdteUbic) {
        this.pdteUbic = pdteUbic;
    }

    public String getPdteUbicRedondeado() {
        return pdteUbicRedondeado;
    }

    public void setPdteUbicRedondeado(String pdteUbicRedondeado) {
        this.pdteUbicRedondeado = pdteUbicRedondeado;
    }

    public double getPdteUbicCajas() {
        return pdteUbicCajas;
    }

    public void setPdteUbicCajas(double pdteUbicCajas) {
        this.pdteUbicCajas = pdteUbicCajas;
    }

    public String getPdteUbicCajasRedondeado() {
        return pdteUbicCajasRedondeado;
    }

    public void setPdteUbicCajasRedondeado(String pdteUbicCajasRedondeado) {
        this.pdteUbicCajasRedondeado = pdteUbicCajasRedondeado;
    }

    public double getPdteUbicKilos() {
        return pdteUbicKilos;
    }

    public void setPdteUbicKilos(double pdteUbicKilos) {
        this.pdteUbicKilos = pdteUbicKilos;
    }

    public String getPdteUbicKilosRedondeado() {
        return pdteUbicKilosRedondeado;
    }

    public void setPdteUbicKilosRedondeado(String pdteUbicKilosRedondeado) {
        this.pdteUbicKilosRedondeado = pdteUbicKilosRedondeado;
    }

    public double getPdteUbicUnid() {
        return pdteUbicUnid;
    }

    public void setPdteUbicUnid(double pdteUbicUnid) {
        this.pdteUbicUnid = pdteUbicUnid;
    }

    public String getPdteUbicUnidRedondeado() {
        return pdteUbicUnidRedondeado;
    }

    public void setPdteUbicUnidRedondeado(String pdteUbicUnidRedondeado) {
        this.pdteUbicUnidRedondeado = pdteUbicUnidRedondeado;
    }

    public double getStockActual() {
        return stockActual;
    }

    public void setStockActual(double stockActual) {
        this.stockActual = stockActual;
    }

    public String getStockActualRedondeado() {
        return stockActualRedondeado;
    }

    public void setStockActualRedondeado(String stockActualRedondeado) {
        this.stockActualRedondeado = stockActualRedondeado;
    }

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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public int getFaltas() {
        return faltas;
    }

    public void setFaltas(int faltas) {
        this.faltas = faltas;
    }

    public String getEtiquetaUbicacion() {
        return etiquetaUbicacion;
    }

    public void setEtiquetaUbicacion(String etiquetaUbicacion) {
        this.etiquetaUbicacion = etiquetaUbicacion;
    }

    public String getEtiquetaOrden() {
        return etiquetaOrden;
    }

    public void setEtiquetaOrden(String etiquetaOrden) {
        this.etiquetaOrden = etiquetaOrden;
    }
}

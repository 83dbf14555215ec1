/*
 * Describes a sales block on an article: a program, an int block type, notes, a centre id, the
 * article id, a lot and an int bloqueo value. Each accessor only stores or returns its own field;
 * the ints start at 0 and the Strings at null.
 */
package es.landezo.ittwsEntidades.ittws;

public class ArticuloBloqueoVenta {

    private String programa;
    private int tipobloqueo;
    private String observaciones;
    private int idCentro;
    private String idArticulo;
    /**
     * lote is null when unset, so code that reads it must handle null.
     */
    private String lote;
    private int bloqueo;

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public int getTipobloqueo() {
        return tipobloqueo;
    }

    public void setTipobloqueo(int tipobloqueo) {
        this.tipobloqueo = tipobloqueo;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public int getBloqueo() {
        return bloqueo;
    }

    public void setBloqueo(int bloqueo) {
        this.bloqueo = bloqueo;
    }
}

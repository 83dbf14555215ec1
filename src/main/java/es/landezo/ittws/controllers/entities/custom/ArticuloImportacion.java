/*
 * Groups article-related identifiers (idArticulo, idArticuloDeposito, idFamilia, idMarca,
 * idTercero) with an Articulo object, a fila number, a query string and an error message, all held
 * as mutable fields with plain accessors. The no-argument constructor leaves everything unset,
 * while the one-argument constructor fills only mensajeError.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ArticuloImportacion {
    
    private String idArticulo;
    private String idArticuloDeposito;
    private String mensajeError;
    private String query;
    private int fila;
    private String idFamilia;
    private String idMarca;
    /**
     * Primitive long, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private long idTercero;
    private Articulo articulo;
    
    public ArticuloImportacion(){}
    
    /**
     * Leaves fila and idTercero at 0 and every other field, including articulo, null; only
     * mensajeError carries a value.
     */
    public ArticuloImportacion(String mensajeError){
        this.mensajeError = mensajeError;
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

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public String getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(String idFamilia) {
        this.idFamilia = idFamilia;
    }

    public String getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(String idMarca) {
        this.idMarca = idMarca;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }
    
}

/*
 * Flat row describing the stock of one article in one warehouse of one centre, together with the
 * warehouse type. It has only the implicit constructor and plain accessors, and no logic. Unset
 * fields read as 0, 0.0 or null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class EnvioEmailStock {

    /**
     * Each id is paired with a name field (centre, warehouse, warehouse type). Nothing ties each
     * name to its id.
     */
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String idArticulo;
    /**
     * Double with no check. Negative, fractional and NaN values are kept exactly as passed to the
     * setter.
     */
    private double stock;
    /**
     * Text for the warehouse type, stored apart from idTipoAlmacen. The two fields are set
     * separately.
     */
    private String descripcionTipoAlmacen;
    private int idTipoAlmacen;
    private String descripcion;
    private String referencia;
    private String idArticuloDeposito;

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public String getDescripcionTipoAlmacen() {
        return descripcionTipoAlmacen;
    }

    public void setDescripcionTipoAlmacen(String descripcionTipoAlmacen) {
        this.descripcionTipoAlmacen = descripcionTipoAlmacen;
    }

    public int getIdTipoAlmacen() {
        return idTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }
}

/*
 * Flat row for one article and one customer within a centre and warehouse, carrying a stock
 * figure. It has only the implicit no-argument constructor and plain accessors, so each field
 * holds its Java default (0, 0.0 or null) until its setter runs.
 */
package es.landezo.ittws.controllers.entities.custom;

public class EnvioEmailCompras {

    /**
     * Numeric centre and warehouse ids sit beside the name fields nombreCentro and nombreAlmacen.
     * Each pair is set independently.
     */
    private int idCentro;
    private int idAlmacen;
    /**
     * The article id is a String, while idTercero is an int. Callers must not treat the two id
     * kinds alike.
     */
    private String idArticulo;
    private String descripcion;
    private String referencia;
    private String idArticuloDeposito;
    private int idTercero;
    private String razonSocial;
    private String nombreComercial;
    private String codCliente;
    private String nombreCentro;
    private String nombreAlmacen;
    /**
     * A binary double, so decimal amounts may not be exact. For example, 0.1 + 0.2 is stored as
     * 0.30000000000000004.
     */
    private double stock;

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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public double getStock() {
        return stock;
    }

    /**
     * No range check is made, so negative values, zero and NaN are all stored as given.
     */
    public void setStock(double stock) {
        this.stock = stock;
    }
}

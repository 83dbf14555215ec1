package es.landezo.ittws.controllers.entities.custom;

public class EnvioEmailCompras {

    private int idCentro;
    private int idAlmacen;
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
    private double stock;

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }
}

package es.landezo.ittws.controllers.entities.custom;

public class EnvioEmailStock {

    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String idArticulo;
    private double stock;
    private String descripcionTipoAlmacen;
    private int idTipoAlmacen;
    private String descripcion;
    private String referencia;
    private String idArticuloDeposito;

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public void setDescripcionTipoAlmacen(String descripcionTipoAlmacen) {
        this.descripcionTipoAlmacen = descripcionTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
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
}

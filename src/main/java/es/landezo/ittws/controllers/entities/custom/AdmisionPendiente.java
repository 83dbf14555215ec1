package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class AdmisionPendiente {

    private int idAdmision;
    private Date fecha;
    private String fechaFormateada;
    private String nombreProveedor;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private int tipo;
    private String tipoAdmision;
    private String observaciones;
    private String codBarras;
    private int tipoCierre;
    private long estado;
    private List<PedidoEntrada> lineasPedido;

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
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

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public void setTipoAdmision(String tipoAdmision) {
        this.tipoAdmision = tipoAdmision;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public int getTipoCierre() {
        return tipoCierre;
    }

    public void setTipoCierre(int tipoCierre) {
        this.tipoCierre = tipoCierre;
    }

    public void setEstado(long estado) {
        this.estado = estado;
    }

    public List<PedidoEntrada> getLineasPedido() {
        return lineasPedido;
    }

    public void setLineasPedido(List<PedidoEntrada> lineasPedido) {
        this.lineasPedido = lineasPedido;
    }
}

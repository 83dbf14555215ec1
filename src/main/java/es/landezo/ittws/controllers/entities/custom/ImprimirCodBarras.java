package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ImprimirCodBarras {

    private int id;
    private String proveedor;
    private String nombreProveedor;
    private Date fecha;
    private String fechaFormateada;
    private String pedidos;
    private Integer idDocumentacion;
    private String cliente;
    private String nombreCliente;
    private String serie;
    private long numero;

    public void setId(int id) {
        this.id = id;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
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

    public void setPedidos(String pedidos) {
        this.pedidos = pedidos;
    }

    public void setIdDocumentacion(Integer idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }
}

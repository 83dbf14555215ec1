package es.landezo.ittws.controllers.entities.custom;

public class TerceroPedidoSalida {

    private String razonSocial;
    private String identificacion;

    public TerceroPedidoSalida() {
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

}

/*
 * Mutable pair of Strings, razonSocial and identificacion, with plain accessors. Both start null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class TerceroPedidoSalida {

    /**
     * Neither value is trimmed, checked or compared, and each setter stores exactly what it
     * receives.
     */
    private String razonSocial;
    private String identificacion;

    public TerceroPedidoSalida() {
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

}

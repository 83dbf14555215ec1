/*
 * Groups three text values, sscc, ubicacion and motivo, as a mutable bean; each is null until its
 * setter replaces it.
 */
package es.landezo.ittwsEntidades.params;

public class Palet {

    private String sscc;
    private String ubicacion;
    private String motivo;

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}

/*
 * Describes one pallet in a stock result: an identifier text, a quantity, a reserve flag, an
 * external reference and a location record.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import java.io.Serializable;

public class PConsultaStockPalet implements Serializable {

    private String sscc = "";
    private double unidad1 = 0;
    private boolean reserva = false;
    private String referenciaExterna = "";
    /**
     * Built eagerly, so one new pallet also constructs a location, which builds a lot, which in
     * turn builds an article. That whole chain exists before any data is set.
     */
    private PConsultaStockUbicacion ubicacion = new PConsultaStockUbicacion();

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public boolean isReserva() {
        return reserva;
    }

    public void setReserva(boolean reserva) {
        this.reserva = reserva;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public PConsultaStockUbicacion getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(PConsultaStockUbicacion ubicacion) {
        this.ubicacion = ubicacion;
    }
}

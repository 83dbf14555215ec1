/*
 * Holds report totals as a mutable bean that stores values without computing or checking them: a
 * package count, plus a weight and a volume, each with a formatted String.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CabeceraInformeContenedorLogistico {

    private int totalNumeroBultos;
    /**
     * Starts at 0.0 and is never summed here; the caller supplies it.
     */
    private double totalPeso;
    /**
     * Independent of totalPeso; updating the number does not refresh this text, so both must be
     * set together.
     */
    private String totalPesoFormateado;
    private double totalVolumen;
    private String totalVolumenFormateado;

    public int getTotalNumeroBultos() {
        return totalNumeroBultos;
    }

    public void setTotalNumeroBultos(int totalNumeroBultos) {
        this.totalNumeroBultos = totalNumeroBultos;
    }

    public double getTotalPeso() {
        return totalPeso;
    }

    public void setTotalPeso(double totalPeso) {
        this.totalPeso = totalPeso;
    }

    public String getTotalPesoFormateado() {
        return totalPesoFormateado;
    }

    public void setTotalPesoFormateado(String totalPesoFormateado) {
        this.totalPesoFormateado = totalPesoFormateado;
    }

    public double getTotalVolumen() {
        return totalVolumen;
    }

    public void setTotalVolumen(double totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public String getTotalVolumenFormateado() {
        return totalVolumenFormateado;
    }

    public void setTotalVolumenFormateado(String totalVolumenFormateado) {
        this.totalVolumenFormateado = totalVolumenFormateado;
    }
}

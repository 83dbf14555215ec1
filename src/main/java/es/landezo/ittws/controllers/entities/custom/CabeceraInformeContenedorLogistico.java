package es.landezo.ittws.controllers.entities.custom;

public class CabeceraInformeContenedorLogistico {

    private int totalNumeroBultos;
    private double totalPeso;
    private String totalPesoFormateado;
    private double totalVolumen;
    private String totalVolumenFormateado;

    public void setTotalNumeroBultos(int totalNumeroBultos) {
        this.totalNumeroBultos = totalNumeroBultos;
    }

    public double getTotalPeso() {
        return totalPeso;
    }

    public void setTotalPeso(double totalPeso) {
        this.totalPeso = totalPeso;
    }

    public void setTotalPesoFormateado(String totalPesoFormateado) {
        this.totalPesoFormateado = totalPesoFormateado;
    }

    public void setTotalVolumen(double totalVolumen) {
        this.totalVolumen = totalVolumen;
    }

    public void setTotalVolumenFormateado(String totalVolumenFormateado) {
        this.totalVolumenFormateado = totalVolumenFormateado;
    }
}

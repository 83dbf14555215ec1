/*
 * Deprecated holder for a count of bultos, a peso total, a volumen total and two averages of days,
 * each double paired with a String copy. No method derives the String from the number or checks
 * that they agree, so whoever fills the object must set both members of each pair. Until then the
 * numbers read 0 and the Strings read null.
 */
package es.landezo.ittws.controllers.entities.custom;

@Deprecated
public class Totalizado {

  /**
   * This is the only int field; the other totals are double, and this count has no Redondeado
   * String companion.
   */
  private int totalBultos;
  private double totalPeso;
  private String totalPesoRedondeado;
  private double totalVolumen;
  private String totalVolumenRedondeado;
  /**
   * Averages are stored as given and the class divides nothing, so the caller computes the mean;
   * for example, 12 days over 4 items is stored as 3.0.
   */
  private double mediaDiasPrevistosEntrega;
  private String mediaDiasPrevistosEntregaRedondeado;
  private double mediaDiasServicio;
  private String mediaDiasServicioRedondeado;

  public int getTotalBultos() {
    return totalBultos;
  }
  public void setTotalBultos(int totalBultos) {
    this.totalBultos = totalBultos;
  }
  public double getTotalPeso() {
    return totalPeso;
  }
  public void setTotalPeso(double totalPeso) {
    this.totalPeso = totalPeso;
  }
  public String getTotalPesoRedondeado() {
    return totalPesoRedondeado;
  }
  public void setTotalPesoRedondeado(String totalPesoRedondeado) {
    this.totalPesoRedondeado = totalPesoRedondeado;
  }
  public double getTotalVolumen() {
    return totalVolumen;
  }
  public void setTotalVolumen(double totalVolumen) {
    this.totalVolumen = totalVolumen;
  }
  public String getTotalVolumenRedondeado() {
    return totalVolumenRedondeado;
  }
  public void setTotalVolumenRedondeado(String totalVolumenRedondeado) {
    this.totalVolumenRedondeado = totalVolumenRedondeado;
  }
  public double getMediaDiasPrevistosEntrega() {
    return mediaDiasPrevistosEntrega;
  }
  public void setMediaDiasPrevistosEntrega(double mediaDiasPrevistosEntrega) {
    this.mediaDiasPrevistosEntrega = mediaDiasPrevistosEntrega;
  }
  public String getMediaDiasPrevistosEntregaRedondeado() {
    return mediaDiasPrevistosEntregaRedondeado;
  }
  public void setMediaDiasPrevistosEntregaRedondeado(
      String mediaDiasPrevistosEntregaRedondeado) {
    this.mediaDiasPrevistosEntregaRedondeado = mediaDiasPrevistosEntregaRedondeado;
  }
  public double getMediaDiasServicio() {
    return mediaDiasServicio;
  }
  public void setMediaDiasServicio(double mediaDiasServicio) {
    this.mediaDiasServicio = mediaDiasServicio;
  }
  public String getMediaDiasServicioRedondeado() {
    return mediaDiasServicioRedondeado;
  }
  public void setMediaDiasServicioRedondeado(String mediaDiasServicioRedondeado) {
    this.mediaDiasServicioRedondeado = mediaDiasServicioRedondeado;
  }
}

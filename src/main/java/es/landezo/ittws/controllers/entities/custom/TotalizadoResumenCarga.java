/*
 * Holds three generic totals, totalUnidad1 to totalUnidad3, each a double with a Redondeada String
 * alongside. Which unit each slot stands for is decided by the code that fills it, and no method
 * links a number to its String.
 */
package es.landezo.ittws.controllers.entities.custom;

public class TotalizadoResumenCarga {

  /**
   * Unset numbers read 0.0 and unset Strings read null, so a reader cannot tell an unset slot from
   * a real zero total.
   */
  private double totalUnidad1;
  private String totalUnidad1Redondeada;
  private double totalUnidad2;
  private String totalUnidad2Redondeada;
  private double totalUnidad3;
  private String totalUnidad3Redondeada;

  public double getTotalUnidad1() {
    return totalUnidad1;
  }
  public void setTotalUnidad1(double totalUnidad1) {
    this.totalUnidad1 = totalUnidad1;
  }
  public String getTotalUnidad1Redondeada() {
    return totalUnidad1Redondeada;
  }
  public void setTotalUnidad1Redondeada(String totalUnidad1Redondeada) {
    this.totalUnidad1Redondeada = totalUnidad1Redondeada;
  }
  public double getTotalUnidad2() {
    return totalUnidad2;
  }
  public void setTotalUnidad2(double totalUnidad2) {
    this.totalUnidad2 = totalUnidad2;
  }
  public String getTotalUnidad2Redondeada() {
    return totalUnidad2Redondeada;
  }
  public void setTotalUnidad2Redondeada(String totalUnidad2Redondeada) {
    this.totalUnidad2Redondeada = totalUnidad2Redondeada;
  }
  public double getTotalUnidad3() {
    return totalUnidad3;
  }
  public void setTotalUnidad3(double totalUnidad3) {
    this.totalUnidad3 = totalUnidad3;
  }
  public String getTotalUnidad3Redondeada() {
    return totalUnidad3Redondeada;
  }
  public void setTotalUnidad3Redondeada(String totalUnidad3Redondeada) {
    this.totalUnidad3Redondeada = totalUnidad3Redondeada;
  }
}

/*
 * Carries six totals (pedido, recibido, their diferencia, and counts of cajas, capas and palets),
 * each as a double with a Redondeado String twin. All members are plain fields behind getters and
 * setters, and nothing is computed, validated or kept in step. Each String must therefore be
 * written by the caller alongside its number. Unset numbers read 0.0 and unset Strings read null.
 */
package es.landezo.ittws.controllers.entities.custom;

public class TotalizadoAdmision {

  private double totalPedido;
  private String totalPedidoRedondeado;
  private double totalRecibido;
  private String totalRecibidoRedondeado;
  /**
   * This value is not derived from totalPedido and totalRecibido here. A caller wanting pedido 10
   * minus recibido 7 must store 3.0 itself, and the sign convention is whatever that caller uses.
   */
  private double totalDiferencia;
  private String totalDiferenciaRedondeado;
  /**
   * The counts of cajas, capas and palets are kept as double, so fractional values such as 2.5 are
   * accepted without rounding.
   */
  private double totalCajas;
  private String totalCajasRedondeado;
  private double totalCapas;
  private String totalCapasRedondeado;
  private double totalPalets;
  private String totalPaletsRedondeado;

  public double getTotalPedido() {
    return totalPedido;
  }
  public void setTotalPedido(double totalPedido) {
    this.totalPedido = totalPedido;
  }
  public String getTotalPedidoRedondeado() {
    return totalPedidoRedondeado;
  }
  public void setTotalPedidoRedondeado(String totalPedidoRedondeado) {
    this.totalPedidoRedondeado = totalPedidoRedondeado;
  }
  public double getTotalRecibido() {
    return totalRecibido;
  }
  public void setTotalRecibido(double totalRecibido) {
    this.totalRecibido = totalRecibido;
  }
  public String getTotalRecibidoRedondeado() {
    return totalRecibidoRedondeado;
  }
  public void setTotalRecibidoRedondeado(String totalRecibidoRedondeado) {
    this.totalRecibidoRedondeado = totalRecibidoRedondeado;
  }
  public double getTotalDiferencia() {
    return totalDiferencia;
  }
  public void setTotalDiferencia(double totalDiferencia) {
    this.totalDiferencia = totalDiferencia;
  }
  public String getTotalDiferenciaRedondeado() {
    return totalDiferenciaRedondeado;
  }
  public void setTotalDiferenciaRedondeado(String totalDiferenciaRedondeado) {
    this.totalDiferenciaRedondeado = totalDiferenciaRedondeado;
  }
  public double getTotalCajas() {
    return totalCajas;
  }
  public void setTotalCajas(double totalCajas) {
    this.totalCajas = totalCajas;
  }
  public String getTotalCajasRedondeado() {
    return totalCajasRedondeado;
  }
  public void setTotalCajasRedondeado(String totalCajasRedondeado) {
    this.totalCajasRedondeado = totalCajasRedondeado;
  }
  public double getTotalCapas() {
    return totalCapas;
  }
  public void setTotalCapas(double totalCapas) {
    this.totalCapas = totalCapas;
  }
  public String getTotalCapasRedondeado() {
    return totalCapasRedondeado;
  }
  public void setTotalCapasRedondeado(String totalCapasRedondeado) {
    this.totalCapasRedondeado = totalCapasRedondeado;
  }
  public double getTotalPalets() {
    return totalPalets;
  }
  public void setTotalPalets(double totalPalets) {
    this.totalPalets = totalPalets;
  }
  public String getTotalPaletsRedondeado() {
    return totalPaletsRedondeado;
  }
  public void setTotalPaletsRedondeado(String totalPaletsRedondeado) {
    this.totalPaletsRedondeado = totalPaletsRedondeado;
  }
}

/*
 * Collects totals in float: cantidad, coste, coste total and importe total, plus a PT group with
 * cantidad, number of envases and coste total. Each float is paired with a String that callers
 * fill with a formatted or rounded form. The exception is totalNumEnvasesPT, which is an int and
 * has no String. The class only stores values and no setter recalculates a total or its String, so
 * a caller updating a number must also update its partner.
 */
package es.landezo.ittws.controllers.entities.custom;

public class TotalizadoMP {

  /**
   * A float keeps about seven significant digits, so 16777217 passed to a setter is stored as
   * 16777216, while the paired String shows whatever the caller wrote.
   */
  private float totalizadoCantidad;
  private String totalizadoCantidadFormateado;
  private float totalizadoCoste;
  private String totalizadoCosteFormateado;
  private float totalizadoCosteTotal;
  private String totalizadoCosteTotalFormateado;
  private float totalizadoImporteTotal;
  private String totalizadoImporteTotalFormateado;
  /**
   * The PT totals use the suffix Redondeada or Redondeado rather than Formateado, but the
   * mechanism is the same: a String set independently of its float.
   */
  private float totalCantidadPT;
  private String totalCantidadPTRedondeada;
  /**
   * This is an integer count with no String companion, so any display text for it comes from the
   * int itself; it defaults to 0.
   */
  private int totalNumEnvasesPT;
  private float totalCosteTotalPT;
  private String totalCosteTotalPTRedondeado;

  public float getTotalizadoCantidad() {
    return totalizadoCantidad;
  }
  public void setTotalizadoCantidad(float totalizadoCantidad) {
    this.totalizadoCantidad = totalizadoCantidad;
  }
  public String getTotalizadoCantidadFormateado() {
    return totalizadoCantidadFormateado;
  }
  public void setTotalizadoCantidadFormateado(String totalizadoCantidadFormateado) {
    this.totalizadoCantidadFormateado = totalizadoCantidadFormateado;
  }
  public float getTotalizadoCoste() {
    return totalizadoCoste;
  }
  public void setTotalizadoCoste(float totalizadoCoste) {
    this.totalizadoCoste = totalizadoCoste;
  }
  public String getTotalizadoCosteFormateado() {
    return totalizadoCosteFormateado;
  }
  public void setTotalizadoCosteFormateado(String totalizadoCosteFormateado) {
    this.totalizadoCosteFormateado = totalizadoCosteFormateado;
  }
  public float getTotalizadoCosteTotal() {
    return totalizadoCosteTotal;
  }
  public void setTotalizadoCosteTotal(float totalizadoCosteTotal) {
    this.totalizadoCosteTotal = totalizadoCosteTotal;
  }
  public String getTotalizadoCosteTotalFormateado() {
    return totalizadoCosteTotalFormateado;
  }
  public void setTotalizadoCosteTotalFormateado(
      String totalizadoCosteTotalFormateado) {
    this.totalizadoCosteTotalFormateado = totalizadoCosteTotalFormateado;
  }
  public float getTotalizadoImporteTotal() {
    return totalizadoImporteTotal;
  }
  public void setTotalizadoImporteTotal(float totalizadoImporteTotal) {
    this.totalizadoImporteTotal = totalizadoImporteTotal;
  }
  public String getTotalizadoImporteTotalFormateado() {
    return totalizadoImporteTotalFormateado;
  }
  public void setTotalizadoImporteTotalFormateado(
      String totalizadoImporteTotalFormateado) {
    this.totalizadoImporteTotalFormateado = totalizadoImporteTotalFormateado;
  }
  public float getTotalCantidadPT() {
    return totalCantidadPT;
  }
  public void setTotalCantidadPT(float totalCantidadPT) {
    this.totalCantidadPT = totalCantidadPT;
  }
  public String getTotalCantidadPTRedondeada() {
    return totalCantidadPTRedondeada;
  }
  public void setTotalCantidadPTRedondeada(String totalCantidadPTRedondeada) {
    this.totalCantidadPTRedondeada = totalCantidadPTRedondeada;
  }
  public int getTotalNumEnvasesPT() {
    return totalNumEnvasesPT;
  }
  public void setTotalNumEnvasesPT(int totalNumEnvasesPT) {
    this.totalNumEnvasesPT = totalNumEnvasesPT;
  }
  public float getTotalCosteTotalPT() {
    return totalCosteTotalPT;
  }
  public void setTotalCosteTotalPT(float totalCosteTotalPT) {
    this.totalCosteTotalPT = totalCosteTotalPT;
  }
  public String getTotalCosteTotalPTRedondeado() {
    return totalCosteTotalPTRedondeado;
  }
  public void setTotalCosteTotalPTRedondeado(String totalCosteTotalPTRedondeado) {
    this.totalCosteTotalPTRedondeado = totalCosteTotalPTRedondeado;
  }
}

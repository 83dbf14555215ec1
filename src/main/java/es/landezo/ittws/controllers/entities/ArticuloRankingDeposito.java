/*
 * Serializable holder for an article's warehouse ranking data: ranking position, classification,
 * operation count, units and two dates. The fields carry column annotations naming their source
 * columns, but the class itself has no entity or embeddable annotation. It defines no equals or
 * hashCode, so two instances are equal only if they are the same object.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class ArticuloRankingDeposito implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * The whole Articulo object is held here under the embedded-id annotation, rather than a
   * separate key type.
   */
  @EmbeddedId
  protected Articulo articulo;
  @Basic(optional = false)
  @Column(name = "alm_ranking")
  private int almRanking;
  @Basic(optional = false)
  @Column(name = "alm_clasificacion")
  private String almClasificacion;
  /**
   * This is the only int column here without a non-optional marker. It is 0 until set.
   */
  @Column(name = "alm_operaciones")
  private int almOperaciones;
  @Basic(optional = false)
  @Column(name = "alm_unidades")
  private BigDecimal almUnidades;
  /**
   * fecha is mapped as a TIMESTAMP, so it keeps the time of day.
   */
  @Column(name = "fecha")
  @Temporal(TemporalType.TIMESTAMP)
  private Date fecha;
  /**
   * fechaCalculo carries only a column name and no temporal annotation. It is a plain holder set
   * through its setter.
   */
  @Column(name = "fechaCalculo")
  private Date fechaCalculo;

  public Articulo getArticulo() {
    return articulo;
  }

  public void setArticulo(Articulo articulo) {
    this.articulo = articulo;
  }

  public int getAlmRanking() {
    return almRanking;
  }

  public void setAlmRanking(int almRanking) {
    this.almRanking = almRanking;
  }

  public String getAlmClasificacion() {
    return almClasificacion;
  }

  public void setAlmClasificacion(String almClasificacion) {
    this.almClasificacion = almClasificacion;
  }

  public int getAlmOperaciones() {
    return almOperaciones;
  }

  public void setAlmOperaciones(int almOperaciones) {
    this.almOperaciones = almOperaciones;
  }

  public BigDecimal getAlmUnidades() {
    return almUnidades;
  }

  public void setAlmUnidades(BigDecimal almUnidades) {
    this.almUnidades = almUnidades;
  }

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(Date fecha) {
    this.fecha = fecha;
  }

  public Date getFechaCalculo() {
    return fechaCalculo;
  }

  public void setFechaCalculo(Date fechaCalculo) {
    this.fechaCalculo = fechaCalculo;
  }

}

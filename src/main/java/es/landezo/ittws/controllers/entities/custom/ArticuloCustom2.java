/*
 * Wraps an Articulo together with pickup, order, per-category quantity and packaging values in a
 * mutable bean. Apart from the constructor that builds the Articulo from an id, every member just
 * stores or returns one field. Equality and hashing rest entirely on the wrapped articulo, and so
 * on Articulo's own equals and hashCode, never on any order or quantity field. Two instances
 * holding equal articles therefore collapse into one element in a set even when their
 * idPedidoSalida or counts differ.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.Objects;

public class ArticuloCustom2 {

    /**
     * With no import, the unqualified Articulo resolves to the class in this same package. It is
     * the sole input to equals and hashCode and stays null after the no-argument constructor.
     */
    private Articulo articulo;
    private Date fechaRecogida;
    private String fechaRecogidaFormateada;
    private String nombreAgencia;
    private float unidad1;
    private String unidad1Formateada;
    private float unidad2;
    private String unidad2Formateada;
    private float unidad3;
    private String unidad3Formateada;
    /**
     * servido and pendiente are float, while the category counts and packaging counts below are
     * int. Moving a value between them needs an explicit cast, and fractions are truncated.
     */
    private float servido;
    private String servidoFormateado;
    private float pendiente;
    private String pendienteFormateada;
    private String textoUnidad;
    private String observaciones;
    private String serieNumero;
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private String razonSocial;
    private int idPedidoSalida;
    /**
     * controlSerie through averia are stored as given. No relation is enforced between normal,
     * exceso and the devolucion and averia counts, nor any check that they are non-negative.
     */
    private int controlSerie;
    private int normal;
    private int exceso;
    private int devolucionRecuperable;
    private int devolucionNORecuperable;
    private int averia;
    private boolean multiple;
    private int idMovimiento;
    /**
     * Only stored and returned; nothing here compiles or applies it as a regular expression.
     */
    private String seriadoExpresionRegular;

    private String suPedido;
    /**
     * palets, cajas and unidades are separate ints and none is derived from another, so a caller
     * converting between them must set each one.
     */
    private int palets;
    private int cajas;
    private int unidades;

    /**
     * Independent of idMovimiento: setting idMovimiento does not set this flag, and the flag can
     * be true while idMovimiento is still 0.
     */
    private boolean tieneMovimiento;

    /**
     * Leaves articulo null. hashCode then adds 0 for it, and equals treats any two such instances
     * as equal through Objects.equals.
     */
    public ArticuloCustom2() {

    }

    /**
     * Creates a fresh Articulo from the given id, so the instance has an articulo for equals and
     * hashCode straight away.
     */
    public ArticuloCustom2(String idArticulo) {
        articulo = new Articulo(idArticulo);
    }

    public Articulo getArticulo() {
        return articulo;
    }

    /**
     * Replacing articulo changes hashCode. Calling this on an instance already held in a HashSet
     * or used as a HashMap key leaves it stored under the old hash, where lookups no longer find
     * it.
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public Date getFechaRecogida() {
        return fechaRecogida;
    }

    public void setFechaRecogida(Date fechaRecogida) {
        this.fechaRecogida = fechaRecogida;
    }

    public String getFechaRecogidaFormateada() {
        return fechaRecogidaFormateada;
    }

    public void setFechaRecogidaFormateada(String fechaRecogidaFormateada) {
        this.fechaRecogidaFormateada = fechaRecogidaFormateada;
    }

    public String getNombreAgencia() {
        return nombreAgencia;
    }

    public void setNombreAgencia(String nombreAgencia) {
        this.nombreAgencia = nombreAgencia;
    }

    public float getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(float unidad1) {
        this.unidad1 = unidad1;
    }

    public float getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(float unidad2) {
        this.unidad2 = unidad2;
    }

    public float getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(float unidad3) {
        this.unidad3 = unidad3;
    }

    public float getServido() {
        return servido;
    }

    public void setServido(float servido) {
        this.servido = servido;
    }

    public float getPendiente() {
        return pendiente;
    }

    public void setPendiente(float pendiente) {
        this.pendiente = pendiente;
    }

    public String getTextoUnidad() {
        return textoUnidad;
    }

    public void setTextoUnidad(String textoUnidad) {
        this.textoUnidad = textoUnidad;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getUnidad1Formateada() {
        return unidad1Formateada;
    }

    public void setUnidad1Formateada(String unidad1Formateada) {
        this.unidad1Formateada = unidad1Formateada;
    }

    public String getUnidad2Formateada() {
        return unidad2Formateada;
    }

    public void setUnidad2Formateada(String unidad2Formateada) {
        this.unidad2Formateada = unidad2Formateada;
    }

    public String getUnidad3Formateada() {
        return unidad3Formateada;
    }

    public void setUnidad3Formateada(String unidad3Formateada) {
        this.unidad3Formateada = unidad3Formateada;
    }

    public String getServidoFormateado() {
        return servidoFormateado;
    }

    public void setServidoFormateado(String servidoFormateado) {
        this.servidoFormateado = servidoFormateado;
    }

    public String getPendienteFormateada() {
        return pendienteFormateada;
    }

    public void setPendienteFormateada(String pendienteFormateada) {
        this.pendienteFormateada = pendienteFormateada;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getControlSerie() {
        return controlSerie;
    }

    public void setControlSerie(int controlSerie) {
        this.controlSerie = controlSerie;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getExceso() {
        return exceso;
    }

    public void setExceso(int exceso) {
        this.exceso = exceso;
    }

    public int getDevolucionRecuperable() {
        return devolucionRecuperable;
    }

    public void setDevolucionRecuperable(int devolucionRecuperable) {
        this.devolucionRecuperable = devolucionRecuperable;
    }

    public int getDevolucionNORecuperable() {
        return devolucionNORecuperable;
    }

    public void setDevolucionNORecuperable(int devolucionNORecuperable) {
        this.devolucionNORecuperable = devolucionNORecuperable;
    }

    public int getAveria() {
        return averia;
    }

    public void setAveria(int averia) {
        this.averia = averia;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public String getSeriadoExpresionRegular() {
        return seriadoExpresionRegular;
    }

    public void setSeriadoExpresionRegular(String seriadoExpresionRegular) {
        this.seriadoExpresionRegular = seriadoExpresionRegular;
    }

    public int getPalets() {
        return palets;
    }

    public void setPalets(int palets) {
        this.palets = palets;
    }

    public int getCajas() {
        return cajas;
    }

    public void setCajas(int cajas) {
        this.cajas = cajas;
    }

    public int getUnidades() {
        return unidades;
    }

    public void setUnidades(int unidades) {
        this.unidades = unidades;
    }

    public boolean isTieneMovimiento() {
        return tieneMovimiento;
    }

    public void setTieneMovimiento(boolean tieneMovimiento) {
        this.tieneMovimiento = tieneMovimiento;
    }

    @Override
    public int hashCode() {
        // 5 * 89 plus the hash of articulo. With a null articulo, Objects.hashCode gives 0, so the
        // result is 445.
        int hash = 5;
        hash = 89 * hash + Objects.hashCode(this.articulo);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ArticuloCustom2 other = (ArticuloCustom2) obj;
        // Objects.equals returns true when both articulos are null and false when only one is.
        // Otherwise it defers to Articulo.equals.
        if (!Objects.equals(this.articulo, other.articulo)) {
            return false;
        }
        return true;
    }

}

/*
 * Plain mutable holder for one line's article identification (id, reference and description) and
 * seven int counters. It can be filled field by field through the no-argument constructor and
 * setters, or all at once through the ten-argument constructor. No method reads one field to
 * derive another, so the counters keep whatever values the caller supplies, with no check that
 * they add up or stay non-negative.
 */
package es.landezo.ittws.controllers.entities.custom;

public class PedidoAdmisionLinea {

    private String idArticulo;
    private String referencia;
    private String descripcion;
    /**
     * The seven int counters default to 0 under the no-argument constructor, so a counter never
     * set cannot be told apart from one set to zero.
     */
    private int pedido;
    private int recibido;
    private int exceso;
    private int recuperable;
    private int noRecuperable;
    private int colocado;
    private int recibidoAd;

    /**
     * Leaves the three strings null and every counter at 0; super() only runs Object's
     * constructor.
     */
    public PedidoAdmisionLinea() {
        super();
    }

    /**
     * Arguments are assigned in declaration order, so swapping two adjacent int arguments at a
     * call site compiles silently and stores counts in the wrong fields.
     */
    public PedidoAdmisionLinea(String idArticulo, String referencia, String descripcion, int pedido, int recibido, int exceso, int recuperable, int noRecuperable, int colocado, int recibidoAd) {
        this.idArticulo = idArticulo;
        this.referencia = referencia;
        this.descripcion = descripcion;
        this.pedido = pedido;
        this.recibido = recibido;
        this.exceso = exceso;
        this.recuperable = recuperable;
        this.noRecuperable = noRecuperable;
        this.colocado = colocado;
        this.recibidoAd = recibidoAd;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getPedido() {
        return pedido;
    }

    public void setPedido(int pedido) {
        this.pedido = pedido;
    }

    public int getRecibido() {
        return recibido;
    }

    public void setRecibido(int recibido) {
        this.recibido = recibido;
    }

    public int getExceso() {
        return exceso;
    }

    public void setExceso(int exceso) {
        this.exceso = exceso;
    }

    public int getRecuperable() {
        return recuperable;
    }

    public void setRecuperable(int recuperable) {
        this.recuperable = recuperable;
    }

    public int getNoRecuperable() {
        return noRecuperable;
    }

    public void setNoRecuperable(int noRecuperable) {
        this.noRecuperable = noRecuperable;
    }

    public int getColocado() {
        return colocado;
    }

    public void setColocado(int colocado) {
        this.colocado = colocado;
    }

    public int getRecibidoAd() {
        return recibidoAd;
    }

    public void setRecibidoAd(int recibidoAd) {
        this.recibidoAd = recibidoAd;
    }

}

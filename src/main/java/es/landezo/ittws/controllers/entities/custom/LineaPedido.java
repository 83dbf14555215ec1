/*
 * Holds one line of article data: identifiers, pedido and servido quantities, a mercanciaPeligrosa
 * flag and an optional linked Articulo. It is built either empty or from the six scalar values,
 * and is then adjusted through setters.
 */
package es.landezo.ittws.controllers.entities.custom;

public class LineaPedido {
    
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private int pedido;
    /**
     * No check ties servido to pedido, so servido may exceed pedido or be negative.
     */
    private int servido;
    private boolean mercanciaPeligrosa;
    private es.landezo.ittws.controllers.entities.Articulo articulo;

    /**
     * Leaves every field at its default: null strings and articulo, zero quantities and a false
     * flag.
     */
    public LineaPedido() {
    }

    /**
     * Sets the six scalar fields but not articulo, which stays null until setArticulo is called.
     */
    public LineaPedido(String idArticulo, String referencia, String descripcion, int pedido, int servido, boolean mercanciaPeligrosa) {
        this.idArticulo = idArticulo;
        this.referencia = referencia;
        this.descripcion = descripcion;
        this.pedido = pedido;
        this.servido = servido;
        this.mercanciaPeligrosa = mercanciaPeligrosa;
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

    public int getServido() {
        return servido;
    }

    public void setServido(int servido) {
        this.servido = servido;
    }

    /**
     * Uses the is prefix that JavaBeans expects for a boolean property.
     */
    public boolean isMercanciaPeligrosa() {
        return mercanciaPeligrosa;
    }

    public void setMercanciaPeligrosa(boolean mercanciaPeligrosa) {
        this.mercanciaPeligrosa = mercanciaPeligrosa;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }
    
}

package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.ExpedicionLineaPK;

/**
 * One line of an expedition on the packing list, keyed by an ExpedicionLineaPK.
 */
public class ContenedorLogisticoPackingListExpedicionLinea {

    private ArticuloExpedicionLinea articulo;
    private ExpedicionLineaPK expedicionLineaPK;
    /**
     * unidad1Redondeada is a separately set text form of this quantity; updating one does not
     * update the other.
     */
    private double unidad1;
    private String unidad1Redondeada;
    /**
     * Primitive int, so an unset user reads as 0.
     */
    private int idUsuario;

    /**
     * @return the articulo
     */
    public ArticuloExpedicionLinea getArticulo() {
        return articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(ArticuloExpedicionLinea articulo) {
        this.articulo = articulo;
    }

    /**
     * @return the expedicionLineaPK
     */
    public ExpedicionLineaPK getExpedicionLineaPK() {
        return expedicionLineaPK;
    }

    /**
     * @param expedicionLineaPK the expedicionLineaPK to set
     */
    public void setExpedicionLineaPK(ExpedicionLineaPK expedicionLineaPK) {
        this.expedicionLineaPK = expedicionLineaPK;
    }

    /**
     * @return the unidad1
     */
    public double getUnidad1() {
        return unidad1;
    }

    /**
     * @param unidad1 the unidad1 to set
     */
    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    /**
     * @return the unidad1Redondeada
     */
    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    /**
     * @param unidad1Redondeada the unidad1Redondeada to set
     */
    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }

    /**
     * @return the idUsuario
     */
    public int getIdUsuario() {
        return idUsuario;
    }

    /**
     * @param idUsuario the idUsuario to set
     */
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }
}

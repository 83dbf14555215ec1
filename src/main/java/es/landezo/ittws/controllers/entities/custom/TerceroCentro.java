/*
 * Groups identifiers linking a third party to a centre and its warehouse, together with a listing
 * id and two flags, pedidoDeposito and verificacion. There is no logic: int fields default to 0
 * and booleans to false until set.
 */
package es.landezo.ittws.controllers.entities.custom;

public class TerceroCentro {

    private int idTercero;
    private int idTerceroCentro;
    /**
     * Read through getPedidoDeposito, while verificacion below uses the is prefix; anything that
     * binds by accessor name sees these two differently named getters.
     */
    private boolean pedidoDeposito;
    private int idListado;
    private boolean verificacion;
    private int idCentro;
    private int idAlmacen;

    public int getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(int idTercero) {
        this.idTercero = idTercero;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public boolean getPedidoDeposito() {
        return pedidoDeposito;
    }

    public void setPedidoDeposito(boolean pedidoDeposito) {
        this.pedidoDeposito = pedidoDeposito;
    }

    public int getIdListado() {
        return idListado;
    }

    public void setIdListado(int idListado) {
        this.idListado = idListado;
    }

    public boolean isVerificacion() {
        return verificacion;
    }

    public void setVerificacion(boolean verificacion) {
        this.verificacion = verificacion;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

}

/*
 * Holds an idCentro and idAlmacen pair of ints, both zero until set, so an untouched instance
 * names centre 0 and warehouse 0.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class ReposicionUrgente {

    private int idCentro;
    private int idAlmacen;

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

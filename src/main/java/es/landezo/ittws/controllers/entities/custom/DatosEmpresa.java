/*
 * Carries an int article identifier, the company name and three unit names, all stored and
 * returned unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

public class DatosEmpresa {

    /**
     * Plain int that reads 0 until set, with no range check here.
     */
    private int identificadorArticulo;
    private String nombreEmpresa;
    /**
     * The three unit names are independent strings. Unlike CabeceraPalet, which also holds three
     * unit names, this class holds no quantity for them.
     */
    private String unidad1;
    private String unidad2;
    private String unidad3;

    public int getIdentificadorArticulo() {
        return identificadorArticulo;
    }

    public void setIdentificadorArticulo(int identificadorArticulo) {
        this.identificadorArticulo = identificadorArticulo;
    }

    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public void setNombreEmpresa(String nombreEmpresa) {
        this.nombreEmpresa = nombreEmpresa;
    }

    public String getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(String unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(String unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(String unidad3) {
        this.unidad3 = unidad3;
    }
}

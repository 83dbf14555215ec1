/*
 * Holds three numbered pairs of an int id and a String, idUnidad1/unidad1 through
 * idUnidad3/unidad3, each reached through its own getter and setter with no logic. The ints start
 * at 0 and the Strings at null until set.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 *
 * @Descripcion: Clase que define un ConfiguracionCustom.
 */
public class ConfiguracionCustom {

    private int                idUnidad1;
    private String             unidad1;
    private int                idUnidad2;
    private String             unidad2;
    private int                idUnidad3;
    private String             unidad3;
    
    public int getIdUnidad1() {
        return idUnidad1;
    }

    /**
     * The parameter name differs from the field only in its capital letter, but this.idUnidad1
     * still names the field. Every setter below follows the same pattern.
     */
    public void setIdUnidad1(int IdUnidad1) {
        this.idUnidad1 = IdUnidad1;
    }

    public String getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(String Unidad1) {
        this.unidad1 = Unidad1;
    }
    public int getIdUnidad2() {
        return idUnidad2;
    }

    public void setIdUnidad2(int IdUnidad2) {
        this.idUnidad2 = IdUnidad2;
    }

    public String getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(String Unidad2) {
        this.unidad2 = Unidad2;
    }
    public int getIdUnidad3() {
        return idUnidad3;
    }

    public void setIdUnidad3(int IdUnidad3) {
        this.idUnidad3 = IdUnidad3;
    }

    public String getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(String Unidad3) {
        this.unidad3 = Unidad3;
    }

    
}

/*
 * Carries a seriado text, three independent reference texts and an int idMovimiento, all set and
 * read through plain accessors.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class Seriado {

    private String seriado;
    private String referencia;
    /**
     * referencia2 and referencia3 are separate fields rather than a list, so a fourth reference
     * would need a new field and its own accessor pair.
     */
    private String referencia2;
    private String referencia3;
    /**
     * Zero until set.
     */
    private int idMovimiento;

    public String getSeriado() {
        return seriado;
    }

    public void setSeriado(String seriado) {
        this.seriado = seriado;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getReferencia2() {
        return referencia2;
    }

    public void setReferencia2(String referencia2) {
        this.referencia2 = referencia2;
    }

    public String getReferencia3() {
        return referencia3;
    }

    public void setReferencia3(String referencia3) {
        this.referencia3 = referencia3;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }
}

/*
 * Describes the stock of one article lot in one centre as a mutable bean. It holds three unit
 * quantities and the lot-level cajasLote, retractilLote and kilosLote figures. It also holds the
 * cajas and retractil counts, each paired with its kilos. No field is computed from another, so a
 * caller filling it must keep the figures consistent itself.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

public class ArticuloLoteCentro {

    private int idCentro;
    private String idArticulo;
    private String lote;
    private double unidades1;
    private double unidades2;
    private double unidades3;
    /**
     * The lot-level figures are doubles, so a lot can record a fraction such as 12.5 cajasLote,
     * while cajas and retractil below are whole ints.
     */
    private double cajasLote;
    private double retractilLote;
    private double kilosLote;
    /**
     * cajas is an int while kilosEnCajas is a double, and nothing in this class multiplies them.
     * For example, a caller storing 3 cajas of 4.2 kilos sets 3 here and 12.6 in kilosEnCajas
     * itself.
     */
    private int cajas;
    private double kilosEnCajas;
    private int retractil;
    private double kilosEnRetractil;

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getUnidades1() {
        return unidades1;
    }

    public void setUnidades1(double unidades1) {
        this.unidades1 = unidades1;
    }

    public double getUnidades2() {
        return unidades2;
    }

    public void setUnidades2(double unidades2) {
        this.unidades2 = unidades2;
    }

    public double getUnidades3() {
        return unidades3;
    }

    public void setUnidades3(double unidades3) {
        this.unidades3 = unidades3;
    }

    public double getCajasLote() {
        return cajasLote;
    }

    public void setCajasLote(double cajasLote) {
        this.cajasLote = cajasLote;
    }

    public double getRetractilLote() {
        return retractilLote;
    }

    public void setRetractilLote(double retractilLote) {
        this.retractilLote = retractilLote;
    }

    public double getKilosLote() {
        return kilosLote;
    }

    public void setKilosLote(double kilosLote) {
        this.kilosLote = kilosLote;
    }

    public int getCajas() {
        return cajas;
    }

    public void setCajas(int cajas) {
        this.cajas = cajas;
    }

    public double getKilosEnCajas() {
        return kilosEnCajas;
    }

    public void setKilosEnCajas(double kilosEnCajas) {
        this.kilosEnCajas = kilosEnCajas;
    }

    public int getRetractil() {
        return retractil;
    }

    public void setRetractil(int retractil) {
        this.retractil = retractil;
    }

    public double getKilosEnRetractil() {
        return kilosEnRetractil;
    }

    public void setKilosEnRetractil(double kilosEnRetractil) {
        this.kilosEnRetractil = kilosEnRetractil;
    }
}

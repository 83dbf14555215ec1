/*
 * Plain data holder for one element of expedicionContenedorList in
 * ContenedorLogisticoPackingListExpedicion: bultoNumero, pesofinal and volumen, each of the last
 * two beside a String form, plus a TipoEmbalaje and a tracking text. No method converts between
 * fields; each one is read and written only through its own getter and setter.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.TipoEmbalaje;

public class ContenedorLogisticoPackingListExpedicionContenedor {

    private int bultoNumero;
    private double pesofinal;
    /**
     * Stored apart from pesofinal and never computed from it here, so whoever fills this object
     * must set both; updating pesofinal alone leaves this text unchanged. volumenRedondeado pairs
     * with volumen the same way.
     */
    private String pesofinalRedondeado;
    private double volumen;
    private String volumenRedondeado;
    private TipoEmbalaje idTipoEmbalaje;
    private String tracking; 

// <editor-fold defaultstate="collapsed" desc="getters & setters">
    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public double getPesofinal() {
        return pesofinal;
    }

    public void setPesofinal(double pesofinal) {
        this.pesofinal = pesofinal;
    }

    public String getPesofinalRedondeado() {
        return pesofinalRedondeado;
    }

    public void setPesofinalRedondeado(String pesofinalRedondeado) {
        this.pesofinalRedondeado = pesofinalRedondeado;
    }

    public double getVolumen() {
        return volumen;
    }

    public void setVolumen(double volumen) {
        this.volumen = volumen;
    }

    public String getVolumenRedondeado() {
        return volumenRedondeado;
    }

    public void setVolumenRedondeado(String volumenRedondeado) {
        this.volumenRedondeado = volumenRedondeado;
    }

    public TipoEmbalaje getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(TipoEmbalaje idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

// </editor-fold>
}

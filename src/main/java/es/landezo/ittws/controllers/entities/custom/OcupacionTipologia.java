package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.HuecoTipologia;
import es.landezo.ittws.controllers.entities.PaletTipologia;

public class OcupacionTipologia {
    
    private HuecoTipologia huecoTipologia;
    private PaletTipologia paletTipologia;
    private TipoPaletTipologia tipoPaletTipologia;
    /**
     * Both counts start at 0 and are plain ints; no check ties one to the other or keeps either
     * non-negative.
     */
    private int numeroHuecos;
    private int numeroPalets;

    public HuecoTipologia getHuecoTipologia() {
        return huecoTipologia;
    }

    public void setHuecoTipologia(HuecoTipologia huecoTipologia) {
        this.huecoTipologia = huecoTipologia;
    }

    public PaletTipologia getPaletTipologia() {
        return paletTipologia;
    }

    public void setPaletTipologia(PaletTipologia paletTipologia) {
        this.paletTipologia = paletTipologia;
    }

    public TipoPaletTipologia getTipoPaletTipologia() {
        return tipoPaletTipologia;
    }

    public void setTipoPaletTipologia(TipoPaletTipologia tipoPaletTipologia) {
        this.tipoPaletTipologia = tipoPaletTipologia;
    }

    public int getNumeroHuecos() {
        return numeroHuecos;
    }

    public void setNumeroHuecos(int numeroHuecos) {
        this.numeroHuecos = numeroHuecos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }
    
}

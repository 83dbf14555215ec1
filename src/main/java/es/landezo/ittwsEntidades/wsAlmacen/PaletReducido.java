/*
 * Describes one pallet in four text fields, matricula, ubicacion, observaciones and
 * referenciaPaletTipologia, together with its list of PaletLineaMuyReducida lines.
 */
package es.landezo.ittwsEntidades.wsAlmacen;

import java.util.ArrayList;
import java.util.List;

public class PaletReducido {

    private String matricula;
    private String ubicacion;
    private String observaciones;
    private String referenciaPaletTipologia;
    /**
     * Starts as an empty ArrayList, so a new pallet reports zero lines rather than null and
     * getLineas().add works at once. setLineas swaps in the caller's list by reference, after
     * which changes made to that list show here too.
     */
    private List<PaletLineaMuyReducida> lineas = new ArrayList<>();

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getReferenciaPaletTipologia() {
        return referenciaPaletTipologia;
    }

    public void setReferenciaPaletTipologia(String referenciaPaletTipologia) {
        this.referenciaPaletTipologia = referenciaPaletTipologia;
    }

    public List<PaletLineaMuyReducida> getLineas() {
        return lineas;
    }

    public void setLineas(List<PaletLineaMuyReducida> lineas) {
        this.lineas = lineas;
    }
}

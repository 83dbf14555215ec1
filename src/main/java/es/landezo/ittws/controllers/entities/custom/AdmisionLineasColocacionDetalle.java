/*
 * Describes one placement record for an admission: which article, lot and expiry went to which
 * destination and SSCC, and how many units were placed there. Fields are set independently through
 * plain setters. Equality and hashing use idAdmision, idArticulo, destino, sscc and lote, and
 * leave dates and quantities out.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.Objects;

public class AdmisionLineasColocacionDetalle {

    private int idAdmision;
    private String idArticulo;
    private String destino;
    private String sscc;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private double unidadesColocadas;
    /**
     * Set apart from unidadesColocadas; neither setter updates the other.
     */
    private String unidadesColocadasRedondeada;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public double getUnidadesColocadas() {
        return unidadesColocadas;
    }

    public void setUnidadesColocadas(double unidadesColocadas) {
        this.unidadesColocadas = unidadesColocadas;
    }

    public String getUnidadesColocadasRedondeada() {
        return unidadesColocadasRedondeada;
    }

    public void setUnidadesColocadasRedondeada(String unidadesColocadasRedondeada) {
        this.unidadesColocadasRedondeada = unidadesColocadasRedondeada;
    }

    /**
     * Folds the five key fields with multiplier 67 from seed 7, where Objects.hashCode gives 0 for
     * null. For idAdmision 1 and all four strings null the steps are 470, 31490, 2109830,
     * 141358610 and then 9471026870, which wraps in int arithmetic to 881092278.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 67 * hash + this.idAdmision;
        hash = 67 * hash + Objects.hashCode(this.idArticulo);
        hash = 67 * hash + Objects.hashCode(this.destino);
        hash = 67 * hash + Objects.hashCode(this.sscc);
        hash = 67 * hash + Objects.hashCode(this.lote);
        return hash;
    }

    /**
     * Records that differ only in expiry date or placed units are equal, so two placements of the
     * same lot, destination and SSCC merge into one entry in a set. Null strings match other nulls
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AdmisionLineasColocacionDetalle other = (AdmisionLineasColocacionDetalle) obj;
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        if (!Objects.equals(this.idArticulo, other.idArticulo)) {
            return false;
        }
        if (!Objects.equals(this.destino, other.destino)) {
            return false;
        }
        if (!Objects.equals(this.sscc, other.sscc)) {
            return false;
        }
        if (!Objects.equals(this.lote, other.lote)) {
            return false;
        }
        return true;
    }

}

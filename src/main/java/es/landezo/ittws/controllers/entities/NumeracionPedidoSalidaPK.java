/*
 * Composite key of an int idCentro and a serie string for NumeracionPedidoSalida, embedded in the
 * same table. Equality and hashing cover both parts and treat a null serie as a value of its own.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class NumeracionPedidoSalidaPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;

    public NumeracionPedidoSalidaPK() {
    }

    public NumeracionPedidoSalidaPK(int idCentro, String serie) {
        this.idCentro = idCentro;
        this.serie = serie;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * Adds idCentro to serie's String hash, using 0 for a null serie; idCentro 5 with a null serie
     * gives 5.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idCentro;
        hash += (serie != null ? serie.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NumeracionPedidoSalidaPK)) {
            return false;
        }
        NumeracionPedidoSalidaPK other = (NumeracionPedidoSalidaPK) object;
        if (this.idCentro != other.idCentro) {
            return false;
        }
        // Two null series match; a null against a set serie, or strings that differ
        // (case-sensitive), return false.
        if ((this.serie == null && other.serie != null) || (this.serie != null && !this.serie.equals(other.serie))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.NumeracionPedidoSalidaPK[ idCentro=" + idCentro + ", serie=" + serie + " ]";
    }
    
}

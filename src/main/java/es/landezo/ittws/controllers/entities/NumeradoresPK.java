/*
 * Three-part key for Numeradores: a short tipo, an int idCentro and a serie string, all mapped to
 * columns of the owning table. Equality compares the three in turn, and the hash sums them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class NumeradoresPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;

    /**
     * JPA needs a no-argument constructor for embeddables; the fields start as 0, 0 and null.
     */
    public NumeradoresPK() {
    }

    public NumeradoresPK(short tipo, int idCentro, String serie) {
        this.tipo = tipo;
        this.idCentro = idCentro;
        this.serie = serie;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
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
     * Widens tipo to int and adds idCentro and serie's hash, using 0 for a null serie. Tipo 1,
     * idCentro 2 and a null serie give 3, as do tipo 2 and idCentro 1, which equals still
     * separates.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += tipo;
        hash += idCentro;
        hash += (serie != null ? serie.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NumeradoresPK)) {
            return false;
        }
        NumeradoresPK other = (NumeradoresPK) object;
        if (this.tipo != other.tipo) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        // The null-aware serie check runs last, after the two primitive comparisons; two null
        // series count as equal.
        if ((this.serie == null && other.serie != null) || (this.serie != null && !this.serie.equals(other.serie))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.NumeradoresPK[ tipo=" + tipo + ", idCentro=" + idCentro + ", serie=" + serie + " ]";
    }
    
}

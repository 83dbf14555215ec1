/*
 * Embeddable two-part key for StockNecesidades, made of idArticulo and an int idCentro, with value
 * equality over both fields as JPA needs for composite keys.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class StockNecesidadesPK implements Serializable {
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    /**
     * Primitive int, so an unset idCentro reads as 0.
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;

    /**
     * Public no-argument constructor JPA uses when it builds the key from a row.
     */
    public StockNecesidadesPK() {
    }

    public StockNecesidadesPK(String idArticulo, int idCentro) {
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idArticulo != null ? idArticulo.hashCode() : 0);
        // The hash is a sum of the parts, so collisions are common: "A" (65) with idCentro 4 and
        // "B" (66) with idCentro 3 both hash to 69, and only equals separates them.
        hash += idCentro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StockNecesidadesPK)) {
            return false;
        }
        StockNecesidadesPK other = (StockNecesidadesPK) object;
        // Null-safe: a null idArticulo matches only another null.
        if ((this.idArticulo == null && other.idArticulo != null) || (this.idArticulo != null && !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        if (this.idCentro != other.idCentro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.StockNecesidadesPK[ idArticulo=" + idArticulo + ", idCentro=" + idCentro + " ]";
    }
    
}

/*
 * Embeddable composite key pairing an integer Liquidacion id with a string Articulo id, both
 * required columns; it serves as the key of LiquidacionLinea and compares both parts.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LiquidacionLineaPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idLiquidacion")
    private int idLiquidacion;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    /**
     * JPA needs this no-argument constructor; it leaves idLiquidacion at 0 and idArticulo null
     * until the setters run.
     */
    public LiquidacionLineaPK() {
    }

    public int getIdLiquidacion() {
        return idLiquidacion;
    }

    public void setIdLiquidacion(int idLiquidacion) {
        this.idLiquidacion = idLiquidacion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        // Sum of the int id and the string hash; a null idArticulo adds 0, so idLiquidacion 5 with
        // no article hashes to 5.
        return idLiquidacion + (idArticulo != null ? idArticulo.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LiquidacionLineaPK)) {
            return false;
        }
        LiquidacionLineaPK other = (LiquidacionLineaPK) object;
        // idLiquidacion compares by value and idArticulo by content, with two nulls matching.
        return this.idLiquidacion == other.idLiquidacion
                && (this.idArticulo == null ? other.idArticulo == null : this.idArticulo.equals(other.idArticulo));
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LiquidacionLineaPK[ idLiquidacion=" + idLiquidacion + ", idArticulo=" + idArticulo + " ]";
    }

}

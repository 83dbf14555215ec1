/*
 * Maps the LiquidacionLinea table to a JPA entity whose identity is the composite
 * LiquidacionLineaPK of a Liquidacion id and an Articulo id, plus two decimal quantities. The same
 * two columns also back the liquidacion and articulo links, which are read-only, so the key object
 * decides what is stored and the links only reflect it after loading. Code building a new line
 * must fill liquidacionLineaPK; equals and hashCode delegate to it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "LiquidacionLinea")
@NamedQueries({
    @NamedQuery(name = "LiquidacionLinea.findAll", query = "SELECT l FROM LiquidacionLinea l")})
public class LiquidacionLinea implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded key is the only writable source of idLiquidacion and idArticulo; being
    // protected, it is reachable from this package and from subclasses.
    @EmbeddedId
    protected LiquidacionLineaPK liquidacionLineaPK;
    @Column(name = "cantidadBruta")
    private BigDecimal cantidadBruta;
    @Column(name = "cantidadDiaria")
    private BigDecimal cantidadDiaria;
    // insertable and updatable false make this link read-only: setLiquidacion changes the object
    // graph but not the idLiquidacion column, which comes from the key.
    @JoinColumn(name = "idLiquidacion", referencedColumnName = "idLiquidacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Liquidacion liquidacion;
    // Same read-only mapping for idArticulo; keep the key and this link on the same Articulo,
    // since the stored row follows the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public LiquidacionLinea() {
    }

    public LiquidacionLineaPK getLiquidacionLineaPK() {
        return liquidacionLineaPK;
    }

    public void setLiquidacionLineaPK(LiquidacionLineaPK liquidacionLineaPK) {
        this.liquidacionLineaPK = liquidacionLineaPK;
    }

    public BigDecimal getCantidadBruta() {
        return cantidadBruta;
    }

    public void setCantidadBruta(BigDecimal cantidadBruta) {
        this.cantidadBruta = cantidadBruta;
    }

    public BigDecimal getCantidadDiaria() {
        return cantidadDiaria;
    }

    public void setCantidadDiaria(BigDecimal cantidadDiaria) {
        this.cantidadDiaria = cantidadDiaria;
    }

    public Liquidacion getLiquidacion() {
        return liquidacion;
    }

    public void setLiquidacion(Liquidacion liquidacion) {
        this.liquidacion = liquidacion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        // A line with no key yet hashes to 0; otherwise the hash comes from LiquidacionLineaPK.
        return (liquidacionLineaPK != null ? liquidacionLineaPK.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LiquidacionLinea)) {
            return false;
        }
        LiquidacionLinea other = (LiquidacionLinea) object;
        return this.liquidacionLineaPK == null ? other.liquidacionLineaPK == null : this.liquidacionLineaPK.equals(other.liquidacionLineaPK);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LiquidacionLinea[ liquidacionLineaPK=" + liquidacionLineaPK + " ]";
    }

}

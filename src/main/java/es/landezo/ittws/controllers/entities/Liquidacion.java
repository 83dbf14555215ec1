/*
 * Maps the Liquidacion table to a JPA entity: an integer key, an optional link to a Contrato, a
 * date and two decimal amounts, estiba and desestiba. Getters and setters expose every field, the
 * named query loads all rows, and equals and hashCode depend on idLiquidacion alone.
 * LiquidacionLinea rows refer to this entity through the idLiquidacion column.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Liquidacion")
@NamedQueries({
    @NamedQuery(name = "Liquidacion.findAll", query = "SELECT l FROM Liquidacion l")})
public class Liquidacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idLiquidacion")
    private Integer idLiquidacion;
    // The many-to-one has no optional flag, so idContrato may be null; the field holds the whole
    // Contrato object, not its id, despite its name.
    @JoinColumn(name = "idContrato", referencedColumnName = "idContrato")
    @ManyToOne
    private Contrato idContrato;
    // TemporalType.DATE keeps only the calendar day, so any time part on the Date is not stored.
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    // BigDecimal keeps the column's decimal value exactly; the entity applies no scale or rounding
    // of its own.
    @Column(name = "estiba")
    private BigDecimal estiba;
    @Column(name = "desestiba")
    private BigDecimal desestiba;

    public Liquidacion() {
    }

    public Integer getIdLiquidacion() {
        return idLiquidacion;
    }

    public void setIdLiquidacion(Integer idLiquidacion) {
        this.idLiquidacion = idLiquidacion;
    }

    public Contrato getIdContrato() {
        return idContrato;
    }

    public void setIdContrato(Contrato idContrato) {
        this.idContrato = idContrato;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getEstiba() {
        return estiba;
    }

    public void setEstiba(BigDecimal estiba) {
        this.estiba = estiba;
    }

    public BigDecimal getDesestiba() {
        return desestiba;
    }

    public void setDesestiba(BigDecimal desestiba) {
        this.desestiba = desestiba;
    }

    @Override
    public int hashCode() {
        return (idLiquidacion != null ? idLiquidacion.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Liquidacion)) {
            return false;
        }
        Liquidacion other = (Liquidacion) object;
        // Equal keys make equal objects even when dates or amounts differ; two null keys also
        // count as equal.
        return this.idLiquidacion == null ? other.idLiquidacion == null : this.idLiquidacion.equals(other.idLiquidacion);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Liquidacion[ idLiquidacion=" + idLiquidacion + " ]";
    }

}

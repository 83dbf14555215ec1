/*
 * JPA entity for rows of the StockNecesidades table: a stock quantity keyed by an embedded
 * two-part StockNecesidadesPK of idArticulo and idCentro. As in StockCentros, equals and hashCode
 * delegate to the key alone, and findAll reads every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "StockNecesidades")
@NamedQueries({
    @NamedQuery(name = "StockNecesidades.findAll", query = "SELECT s FROM StockNecesidades s")})
public class StockNecesidades implements Serializable {
    private static final long serialVersionUID = 1L;
    // The embedded key supplies both primary key columns; changing it through the setter changes
    // the entity's identity.
    @EmbeddedId
    protected StockNecesidadesPK stockNecesidadesPK;
    // Non-optional column, but the key-only constructors leave it null, so set it before
    // persisting.
    @Basic(optional = false)
    @Column(name = "stock")
    private BigDecimal stock;

    public StockNecesidades() {
    }

    public StockNecesidades(StockNecesidadesPK stockNecesidadesPK) {
        this.stockNecesidadesPK = stockNecesidadesPK;
    }

    public StockNecesidades(StockNecesidadesPK stockNecesidadesPK, BigDecimal stock) {
        this.stockNecesidadesPK = stockNecesidadesPK;
        this.stock = stock;
    }

    // Wraps the two parts in a new key; stock remains null.
    public StockNecesidades(String idArticulo, int idCentro) {
        this.stockNecesidadesPK = new StockNecesidadesPK(idArticulo, idCentro);
    }

    public StockNecesidadesPK getStockNecesidadesPK() {
        return stockNecesidadesPK;
    }

    public void setStockNecesidadesPK(StockNecesidadesPK stockNecesidadesPK) {
        this.stockNecesidadesPK = stockNecesidadesPK;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is the key's hash, or 0 when no key is set.
        hash += (stockNecesidadesPK != null ? stockNecesidadesPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StockNecesidades)) {
            return false;
        }
        StockNecesidades other = (StockNecesidades) object;
        // Equal when both keys are null or the keys match; stock plays no part.
        if ((this.stockNecesidadesPK == null && other.stockNecesidadesPK != null) || (this.stockNecesidadesPK != null && !this.stockNecesidadesPK.equals(other.stockNecesidadesPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, not the stock.
        return "es.landezo.ittws.controllers.entities.StockNecesidades[ stockNecesidadesPK=" + stockNecesidadesPK + " ]";
    }
    
}

/*
 * JPA entity for rows of the StockCentros table, each holding a stock quantity under an embedded
 * three-part StockCentrosPK key. Equality and hash code defer entirely to that key, so two
 * instances with the same idArticulo, centro and almacen match whatever their stock. The findAll
 * named query returns every row.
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
@Table(name = "StockCentros")
@NamedQueries({
    @NamedQuery(name = "StockCentros.findAll", query = "SELECT s FROM StockCentros s")})
public class StockCentros implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key object supplies the primary key columns; replacing it through the setter changes
    // this entity's identity.
    @EmbeddedId
    protected StockCentrosPK stockCentrosPK;
    // Declared non-optional, yet the key-only constructors leave it null, so it has to be set
    // before persisting.
    @Basic(optional = false)
    @Column(name = "stock")
    private BigDecimal stock;

    public StockCentros() {
    }

    public StockCentros(StockCentrosPK stockCentrosPK) {
        this.stockCentrosPK = stockCentrosPK;
    }

    public StockCentros(StockCentrosPK stockCentrosPK, BigDecimal stock) {
        this.stockCentrosPK = stockCentrosPK;
        this.stock = stock;
    }

    // Builds a fresh key from its three parts; stock stays null.
    public StockCentros(String idArticulo, int centro, String almacen) {
        this.stockCentrosPK = new StockCentrosPK(idArticulo, centro, almacen);
    }

    public StockCentrosPK getStockCentrosPK() {
        return stockCentrosPK;
    }

    public void setStockCentrosPK(StockCentrosPK stockCentrosPK) {
        this.stockCentrosPK = stockCentrosPK;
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
        // Hash is the key's hash, or 0 when no key is set, which keeps it consistent with equals.
        hash += (stockCentrosPK != null ? stockCentrosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof StockCentros)) {
            return false;
        }
        StockCentros other = (StockCentros) object;
        // Both keys null counts as equal; stock is never compared.
        if ((this.stockCentrosPK == null && other.stockCentrosPK != null) || (this.stockCentrosPK != null && !this.stockCentrosPK.equals(other.stockCentrosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.StockCentros[ stockCentrosPK=" + stockCentrosPK + " ]";
    }
    
}

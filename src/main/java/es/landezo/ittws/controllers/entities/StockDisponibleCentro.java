/*
 * JPA entity for the StockDisponibleCentro table, pairing an idCentro and an idArticulo, both
 * marked @Id, with a stock amount. Equality and hashing use only those two id fields, so stock
 * never affects identity.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "StockDisponibleCentro")
@NamedQueries({
    @NamedQuery(name = "StockDisponibleCentro.findAll", query = "SELECT s FROM StockDisponibleCentro s")})
public class StockDisponibleCentro implements Serializable {

    private static final long serialVersionUID = 1L;

    // Boxed Integer, so a missing idCentro is null rather than 0.
    @Id
    @Column(name = "idCentro")
    private Integer idCentro;

    @Id
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;

    // No optional flag here, unlike the stock columns of StockCentros and StockNecesidades, so
    // null is allowed.
    @Column(name = "stock")
    private BigDecimal stock;

    public Integer getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Example: idCentro 2 and a null idArticulo give 17*5+2 = 87, then 17*87+0 = 1479.
        hash = 17 * hash + Objects.hashCode(this.idCentro);
        hash = 17 * hash + Objects.hashCode(this.idArticulo);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final StockDisponibleCentro other = (StockDisponibleCentro) obj;
        // Objects.equals treats two null ids as equal.
        if (!Objects.equals(this.idArticulo, other.idArticulo)) {
            return false;
        }
        return Objects.equals(this.idCentro, other.idCentro);
    }

}

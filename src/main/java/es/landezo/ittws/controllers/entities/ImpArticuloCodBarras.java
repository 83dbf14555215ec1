/*
 * Maps ImpArticuloCodBarras rows to an entity whose identity is the pair idImpArticulo and
 * codigo_barras, held in an embedded ImpArticuloCodBarrasPK. Its only other column is the non-null
 * cantidad. The link to an article is just the key string; no relationship annotation ties the two
 * entities, so nothing is fetched or cascaded between them. equals and hashCode delegate to the
 * key object, so the key must be set before instances are compared or hashed.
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
@Table(name = "ImpArticuloCodBarras")
@NamedQueries({
    @NamedQuery(name = "ImpArticuloCodBarras.findAll", query = "SELECT i FROM ImpArticuloCodBarras i")})
public class ImpArticuloCodBarras implements Serializable {
    private static final long serialVersionUID = 1L;
    // @EmbeddedId maps both columns of the key object as this table's primary key.
    @EmbeddedId
    protected ImpArticuloCodBarrasPK impArticuloCodBarrasPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;

    public ImpArticuloCodBarras() {
    }

    public ImpArticuloCodBarras(ImpArticuloCodBarrasPK impArticuloCodBarrasPK) {
        this.impArticuloCodBarrasPK = impArticuloCodBarrasPK;
    }

    public ImpArticuloCodBarras(ImpArticuloCodBarrasPK impArticuloCodBarrasPK, BigDecimal cantidad) {
        this.impArticuloCodBarrasPK = impArticuloCodBarrasPK;
        this.cantidad = cantidad;
    }

    // Builds the composite key from its two parts and leaves cantidad null, so cantidad must be
    // set before persisting.
    public ImpArticuloCodBarras(String idImpArticulo, String codigoBarras) {
        this.impArticuloCodBarrasPK = new ImpArticuloCodBarrasPK(idImpArticulo, codigoBarras);
    }

    public ImpArticuloCodBarrasPK getImpArticuloCodBarrasPK() {
        return impArticuloCodBarrasPK;
    }

    public void setImpArticuloCodBarrasPK(ImpArticuloCodBarrasPK impArticuloCodBarrasPK) {
        this.impArticuloCodBarrasPK = impArticuloCodBarrasPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (impArticuloCodBarrasPK != null ? impArticuloCodBarrasPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpArticuloCodBarras)) {
            return false;
        }
        ImpArticuloCodBarras other = (ImpArticuloCodBarras) object;
        // Equality is decided entirely by ImpArticuloCodBarrasPK.equals, which compares both key
        // parts; cantidad plays no role.
        if ((this.impArticuloCodBarrasPK == null && other.impArticuloCodBarrasPK != null) || (this.impArticuloCodBarrasPK != null && !this.impArticuloCodBarrasPK.equals(other.impArticuloCodBarrasPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpArticuloCodBarras[ impArticuloCodBarrasPK=" + impArticuloCodBarrasPK + " ]";
    }
    
}

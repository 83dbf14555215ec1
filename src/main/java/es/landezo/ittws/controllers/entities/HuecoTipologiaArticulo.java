/*
 * Maps one row of the HuecoTipologiaArticulo table, linking an Articulo to a HuecoTipologia
 * through a composite key of idArticulo and idHuecoTipologia held in an embedded
 * HuecoTipologiaArticuloPK. The key's two columns are also the join columns of the two many-to-one
 * references, and JPA reads those references but never writes them, so the embedded key alone
 * decides what is stored. Three BigDecimal quantities and a short orden are required columns.
 * Equality and hashing come only from the embedded key, so two instances match by key values
 * whatever their other fields hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Entity class HuecoTipologiaArticulo
 */
@Entity
@Table(name = "HuecoTipologiaArticulo")
@NamedQueries({
    // Named query that returns every row, with no filter or ordering.
    @NamedQuery(name = "HuecoTipologiaArticulo.findAll", query = "SELECT h FROM HuecoTipologiaArticulo h")})
public class HuecoTipologiaArticulo implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite key; set it through a constructor or the setter before persisting, since equals
    // and hashCode depend on it.
    @EmbeddedId
    protected HuecoTipologiaArticuloPK huecoTipologiaArticuloPK;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    @Basic(optional = false)
    @Column(name = "orden")
    private short orden;
    // Insertable and updatable are false because idArticulo is already written through the
    // embedded key; assigning a different Articulo here does not change the stored idArticulo, so
    // the key must be changed as well.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Same column sharing as articulo: the stored idHuecoTipologia comes from the embedded key,
    // not from this reference.
    @JoinColumn(name = "idHuecoTipologia", referencedColumnName = "idHuecoTipologia", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private HuecoTipologia huecoTipologia;

    public HuecoTipologiaArticulo() {
    }

    public HuecoTipologiaArticulo(HuecoTipologiaArticuloPK huecoTipologiaArticuloPK) {
        this.huecoTipologiaArticuloPK = huecoTipologiaArticuloPK;
    }

    public HuecoTipologiaArticulo(HuecoTipologiaArticuloPK huecoTipologiaArticuloPK, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, short orden) {
        this.huecoTipologiaArticuloPK = huecoTipologiaArticuloPK;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.orden = orden;
    }

    // Builds the embedded key from the two id values; the other required columns stay unset (null
    // BigDecimals, orden 0) until assigned.
    public HuecoTipologiaArticulo(String idArticulo, int idHuecoTipologia) {
        this.huecoTipologiaArticuloPK = new HuecoTipologiaArticuloPK(idArticulo, idHuecoTipologia);
    }

    public HuecoTipologiaArticuloPK getHuecoTipologiaArticuloPK() {
        return huecoTipologiaArticuloPK;
    }

    public void setHuecoTipologiaArticuloPK(HuecoTipologiaArticuloPK huecoTipologiaArticuloPK) {
        this.huecoTipologiaArticuloPK = huecoTipologiaArticuloPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public short getOrden() {
        return orden;
    }

    public void setOrden(short orden) {
        this.orden = orden;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public HuecoTipologia getHuecoTipologia() {
        return huecoTipologia;
    }

    public void setHuecoTipologia(HuecoTipologia huecoTipologia) {
        this.huecoTipologia = huecoTipologia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, or 0 when no key is set; for example, a key with a null
        // idArticulo and idHuecoTipologia 5 gives 5.
        hash += (huecoTipologiaArticuloPK != null ? huecoTipologiaArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoTipologiaArticulo)) {
            return false;
        }
        HuecoTipologiaArticulo other = (HuecoTipologiaArticulo) object;
        // When this key is non-null, the key's own equals decides, and it returns false for a null
        // other key; two instances that both lack a key compare equal.
        if ((this.huecoTipologiaArticuloPK == null && other.huecoTipologiaArticuloPK != null) || (this.huecoTipologiaArticuloPK != null && !this.huecoTipologiaArticuloPK.equals(other.huecoTipologiaArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.HuecoTipologiaArticulo[ huecoTipologiaArticuloPK=" + huecoTipologiaArticuloPK + " ]";
    }
    
}

/*
 * JPA entity for a FabricacionMP row, keyed by FabricacionMPPK (fabrication id plus line). It
 * holds a required BigDecimal quantity, an int idTipoMP column and many-to-one links to a
 * Fabricacion and an Articulo. The fabrication link reuses the key's idFabricacion column and is
 * read-only, while the Articulo link owns its own column. Equality and hashing depend only on the
 * key.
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

@Entity
@Table(name = "FabricacionMP")
@NamedQueries({
    // Returns every row, unfiltered and unordered.
    @NamedQuery(name = "FabricacionMP.findAll", query = "SELECT f FROM FabricacionMP f")})
public class FabricacionMP implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected FabricacionMPPK fabricacionMPPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // Plain int column rather than a relation, so no entity is loaded through this mapping.
    @Basic(optional = false)
    @Column(name = "idTipoMP")
    private int idTipoMP;
    // Read-only join: the idFabricacion column comes from the embedded key, so assigning a
    // different Fabricacion here does not move the row; change the key instead.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Fabricacion fabricacion;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;

    public FabricacionMP() {
    }

    public FabricacionMP(FabricacionMPPK fabricacionMPPK) {
        this.fabricacionMPPK = fabricacionMPPK;
    }

    public FabricacionMP(FabricacionMPPK fabricacionMPPK, BigDecimal cantidad, int idTipoMP) {
        this.fabricacionMPPK = fabricacionMPPK;
        this.cantidad = cantidad;
        this.idTipoMP = idTipoMP;
    }

    // Builds the key from the two ints; quantity stays null and idTipoMP stays 0 until set.
    public FabricacionMP(int idFabricacion, int linea) {
        this.fabricacionMPPK = new FabricacionMPPK(idFabricacion, linea);
    }

    public FabricacionMPPK getFabricacionMPPK() {
        return fabricacionMPPK;
    }

    public void setFabricacionMPPK(FabricacionMPPK fabricacionMPPK) {
        this.fabricacionMPPK = fabricacionMPPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public int getIdTipoMP() {
        return idTipoMP;
    }

    public void setIdTipoMP(int idTipoMP) {
        this.idTipoMP = idTipoMP;
    }

    public Fabricacion getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Fabricacion fabricacion) {
        this.fabricacion = fabricacion;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fabricacionMPPK != null ? fabricacionMPPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FabricacionMP)) {
            return false;
        }
        FabricacionMP other = (FabricacionMP) object;
        // A null key equals only another null key; otherwise the keys' equals decides, so quantity
        // and links play no part.
        if ((this.fabricacionMPPK == null && other.fabricacionMPPK != null) || (this.fabricacionMPPK != null && !this.fabricacionMPPK.equals(other.fabricacionMPPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionMP[ fabricacionMPPK=" + fabricacionMPPK + " ]";
    }
    
}

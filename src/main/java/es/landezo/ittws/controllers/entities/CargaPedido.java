/*
 * Maps a row of CargaPedido that pairs an idCarga with an idPedidoSalida through the composite key
 * CargaPedidoPK, and stores an importe and an orden for that pair. The key object alone writes
 * both id columns, while the carga field only reads the Carga with the same idCarga. Equality and
 * hashing delegate to the key.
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
@Table(name = "CargaPedido")
@NamedQueries({
    @NamedQuery(name = "CargaPedido.findAll", query = "SELECT c FROM CargaPedido c")})
public class CargaPedido implements Serializable {
    private static final long serialVersionUID = 1L;
    // Embedded key whose two fields are columns of this same table; together they identify the
    // row.
    @EmbeddedId
    protected CargaPedidoPK cargaPedidoPK;
    @Basic(optional = false)
    @Column(name = "importe")
    private BigDecimal importe;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // insertable and updatable are false because idCarga is already written through cargaPedidoPK;
    // changing carga alone does not change the stored idCarga, so the key has to be set to match.
    @JoinColumn(name = "idCarga", referencedColumnName = "idCarga", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Carga carga;

    public CargaPedido() {
    }

    public CargaPedido(CargaPedidoPK cargaPedidoPK) {
        this.cargaPedidoPK = cargaPedidoPK;
    }

    public CargaPedido(CargaPedidoPK cargaPedidoPK, BigDecimal importe, int orden) {
        this.cargaPedidoPK = cargaPedidoPK;
        this.importe = importe;
        this.orden = orden;
    }

    // Builds the key from the two ids, so (5, 12) gives idCarga=5 and idPedidoSalida=12; importe
    // stays null and orden stays 0.
    public CargaPedido(int idCarga, int idPedidoSalida) {
        this.cargaPedidoPK = new CargaPedidoPK(idCarga, idPedidoSalida);
    }

    public CargaPedidoPK getCargaPedidoPK() {
        return cargaPedidoPK;
    }

    public void setCargaPedidoPK(CargaPedidoPK cargaPedidoPK) {
        this.cargaPedidoPK = cargaPedidoPK;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public Carga getCarga() {
        return carga;
    }

    public void setCarga(Carga carga) {
        this.carga = carga;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (cargaPedidoPK != null ? cargaPedidoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CargaPedido)) {
            return false;
        }
        CargaPedido other = (CargaPedido) object;
        // Equal exactly when both keys are null or CargaPedidoPK.equals matches them, so two rows
        // for the same pair compare equal whatever their importe or orden.
        if ((this.cargaPedidoPK == null && other.cargaPedidoPK != null) || (this.cargaPedidoPK != null && !this.cargaPedidoPK.equals(other.cargaPedidoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CargaPedido[ cargaPedidoPK=" + cargaPedidoPK + " ]";
    }
    
}

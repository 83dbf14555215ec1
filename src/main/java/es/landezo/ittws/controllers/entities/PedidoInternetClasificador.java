/*
 * Maps one row of PedidoInternetClasificador, keyed by an embedded key built from a PedidoSalida
 * id, an Expedicion id, an sscc string and an article id. Besides the key it stores one quantity,
 * unidad1, and a creation timestamp, both mandatory. Two read-only many-to-one links resolve the
 * PedidoSalida and the Expedicion from the same columns the key writes. Equality and hashing
 * follow the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PedidoInternetClasificador")
@NamedQueries({
    // findAll loads every row with no filter or ordering.
    @NamedQuery(name = "PedidoInternetClasificador.findAll", query = "SELECT p FROM PedidoInternetClasificador p")})
public class PedidoInternetClasificador implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PedidoInternetClasificadorPK pedidoInternetClasificadorPK;
    // unidad1 and fechacreacion are both mandatory, so they must be set before persisting, as the
    // three-argument constructor does.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "fechacreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechacreacion;
    // idPedidoSalida and idExpedicion are written through the key, so both links are read-only;
    // optional = false marks each row as expected to reference an existing PedidoSalida and
    // Expedicion.
    @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PedidoSalida pedidoSalida;
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion expedicion;
	

    public PedidoInternetClasificador() {
    }

    public PedidoInternetClasificador(PedidoInternetClasificadorPK pedidoInternetClasificadorPK) {
        this.pedidoInternetClasificadorPK = pedidoInternetClasificadorPK;
    }

    public PedidoInternetClasificador(PedidoInternetClasificadorPK pedidoInternetClasificadorPK, BigDecimal unidad1, Date fechacreacion) {
        this.pedidoInternetClasificadorPK = pedidoInternetClasificadorPK;
        this.unidad1 = unidad1;
        this.fechacreacion = fechacreacion;
    }

    // Argument order follows the key constructor: idPedidoSalida, idExpedicion, sscc, idArticulo.
    // Swapping the two ints still compiles and yields a different key.
    public PedidoInternetClasificador(int idPedidoSalida, int idExpedicion, String sscc, String idArticulo) {
        this.pedidoInternetClasificadorPK = new PedidoInternetClasificadorPK(idPedidoSalida, idExpedicion, sscc, idArticulo);
    }

    public PedidoInternetClasificadorPK getPedidoInternetClasificadorPK() {
        return pedidoInternetClasificadorPK;
    }

    public void setPedidoInternetClasificadorPK(PedidoInternetClasificadorPK pedidoInternetClasificadorPK) {
        this.pedidoInternetClasificadorPK = pedidoInternetClasificadorPK;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public Date getFechacreacion() {
        return fechacreacion;
    }

    public void setFechacreacion(Date fechacreacion) {
        this.fechacreacion = fechacreacion;
    }

    public PedidoSalida getPedidoSalida() {
        return pedidoSalida;
    }

    public void setPedidoSalida(PedidoSalida pedidoSalida) {
        this.pedidoSalida = pedidoSalida;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    // Delegates to the key's hashCode, or 0 without a key, so two rows with equal keys hash alike
    // regardless of quantity or date.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (pedidoInternetClasificadorPK != null ? pedidoInternetClasificadorPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoInternetClasificador)) {
            return false;
        }
        // Compares keys only, ignoring unidad1, the date and both linked entities.
        PedidoInternetClasificador other = (PedidoInternetClasificador) object;
        if ((this.pedidoInternetClasificadorPK == null && other.pedidoInternetClasificadorPK != null) || (this.pedidoInternetClasificadorPK != null && !this.pedidoInternetClasificadorPK.equals(other.pedidoInternetClasificadorPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so the output does not touch the two linked entities.
        return "es.landezo.ittws.controllers.entities.PedidoInternetClasificador[ pedidoInternetClasificadorPK=" + pedidoInternetClasificadorPK + " ]";
    }
}

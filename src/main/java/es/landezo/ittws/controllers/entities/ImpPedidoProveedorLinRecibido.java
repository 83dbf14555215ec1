/*
 * Maps one row of the ImpPedidoProveedorLinRecibido table through JPA: a quantity of received
 * units and an optional expiry timestamp, identified by a composite key of order line id,
 * admission id and lot. The line id column is shared by the embedded key and the many-to-one link
 * to ImpPedidoProveedorLin. That link is mapped read-only, so the key alone decides what gets
 * written. Identity, hashing and text form all come from the key, so the key must be set before
 * the object goes into a hash-based collection.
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

/**
 * Entidad con la definicion de las unidades recibidas para una línea del
 * pedido del proveedor
 *
 */
@Entity
@Table(name = "ImpPedidoProveedorLinRecibido")
@NamedQueries({
    // The named query returns every row, with no filter or ordering; callers look it up by the
    // name ImpPedidoProveedorLinRecibido.findAll.
    @NamedQuery(name = "ImpPedidoProveedorLinRecibido.findAll", query = "SELECT i FROM ImpPedidoProveedorLinRecibido i")})
public class ImpPedidoProveedorLinRecibido implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ImpPedidoProveedorLinRecibidoPK impPedidoProveedorLinRecibidoPK;
    @Basic(optional = false)
    @Column(name = "unidades_recibidas")
    private BigDecimal unidadesRecibidas;
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // Because insertable and updatable are false, assigning a different line here does not change
    // the stored column. To move a record to another line, change idImpPedidoProveedorLin inside
    // the key instead. optional=false makes the provider expect a matching line for every row.
    @JoinColumn(name = "idImpPedidoProveedorLin", referencedColumnName = "idimpPedidoProveedorLin", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoProveedorLin impPedidoProveedorLin;

    public ImpPedidoProveedorLinRecibido() {
    }

    public ImpPedidoProveedorLinRecibido(ImpPedidoProveedorLinRecibidoPK impPedidoProveedorLinRecibidoPK) {
        this.impPedidoProveedorLinRecibidoPK = impPedidoProveedorLinRecibidoPK;
    }

    public ImpPedidoProveedorLinRecibido(ImpPedidoProveedorLinRecibidoPK impPedidoProveedorLinRecibidoPK, BigDecimal unidadesRecibidas) {
        this.impPedidoProveedorLinRecibidoPK = impPedidoProveedorLinRecibidoPK;
        this.unidadesRecibidas = unidadesRecibidas;
    }

    // Builds the key from its three parts; lote is stored as given, including null.
    public ImpPedidoProveedorLinRecibido(int idImpPedidoProveedorLin, int idAdmision, String lote) {
        this.impPedidoProveedorLinRecibidoPK = new ImpPedidoProveedorLinRecibidoPK(idImpPedidoProveedorLin, idAdmision, lote);
    }

    public ImpPedidoProveedorLinRecibidoPK getImpPedidoProveedorLinRecibidoPK() {
        return impPedidoProveedorLinRecibidoPK;
    }

    // Replacing the key changes hashCode, so do not call this while the entity sits in a HashSet
    // or serves as a HashMap key.
    public void setImpPedidoProveedorLinRecibidoPK(ImpPedidoProveedorLinRecibidoPK impPedidoProveedorLinRecibidoPK) {
        this.impPedidoProveedorLinRecibidoPK = impPedidoProveedorLinRecibidoPK;
    }

    public BigDecimal getUnidadesRecibidas() {
        return unidadesRecibidas;
    }

    public void setUnidadesRecibidas(BigDecimal unidadesRecibidas) {
        this.unidadesRecibidas = unidadesRecibidas;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public ImpPedidoProveedorLin getImpPedidoProveedorLin() {
        return impPedidoProveedorLin;
    }

    public void setImpPedidoProveedorLin(ImpPedidoProveedorLin impPedidoProveedorLin) {
        this.impPedidoProveedorLin = impPedidoProveedorLin;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (impPedidoProveedorLinRecibidoPK != null ? impPedidoProveedorLinRecibidoPK.hashCode() : 0);
        return hash;
    }

    // Compares keys only; quantity, date and linked line are ignored. Two instances whose keys are
    // both null count as equal, so unsaved objects without keys collapse into one inside a set.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ImpPedidoProveedorLinRecibido)) {
            return false;
        }
        ImpPedidoProveedorLinRecibido other = (ImpPedidoProveedorLinRecibido) object;
        if ((this.impPedidoProveedorLinRecibidoPK == null && other.impPedidoProveedorLinRecibidoPK != null) || (this.impPedidoProveedorLinRecibidoPK != null && !this.impPedidoProveedorLinRecibidoPK.equals(other.impPedidoProveedorLinRecibidoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoProveedorLinRecibido[ impPedidoProveedorLinRecibidoPK=" + impPedidoProveedorLinRecibidoPK + " ]";
    }
}

/*
 * JPA entity for a row of AdmisionLineaReserva, identified by the six-part AdmisionLineaReservaPK.
 * It carries a required decimal quantity of units and a required link to its Admision. A Tercero
 * can be attached in memory through setTercero, but it is never read from or written to the table,
 * so a freshly loaded instance has none. Equality, hashing and toString depend only on the key.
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
import javax.persistence.Transient;

@Entity
@Table(name = "AdmisionLineaReserva")
@NamedQueries({
    // Unfiltered query for all reservation rows. The transient tercero is null on each result.
    @NamedQuery(name = "AdmisionLineaReserva.findAll", query = "SELECT a FROM AdmisionLineaReserva a")})
public class AdmisionLineaReserva implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AdmisionLineaReservaPK admisionLineaReservaPK;
    @Basic(optional = false)
    @Column(name = "unidades")
    private BigDecimal unidades;
    // idAdmision belongs to the embedded key, so this mapping is neither insertable nor updatable.
    // The key decides which admission the row points to.
    @JoinColumn(name = "idAdmision", referencedColumnName = "idAdmision", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Admision admision;
    // Not a column of the table: the admission's third party, filled from the joined rows.
    @Transient
    private Tercero tercero;

    // JPA creates loaded rows through this constructor.
    public AdmisionLineaReserva() {
    }

    public AdmisionLineaReserva(AdmisionLineaReservaPK admisionLineaReservaPK) {
        this.admisionLineaReservaPK = admisionLineaReservaPK;
    }

    public AdmisionLineaReserva(AdmisionLineaReservaPK admisionLineaReservaPK, BigDecimal unidades) {
        this.admisionLineaReservaPK = admisionLineaReservaPK;
        this.unidades = unidades;
    }

    // Convenience constructor that builds the six-part key. unidades, admision and tercero stay
    // null.
    public AdmisionLineaReserva(int idAdmision, int idPedidoEntrada, String idArticulo, String seriePedido, long numeroPedido, int idMovimiento) {
        this.admisionLineaReservaPK = new AdmisionLineaReservaPK(idAdmision, idPedidoEntrada, idArticulo, seriePedido, numeroPedido, idMovimiento);
    }

    public AdmisionLineaReservaPK getAdmisionLineaReservaPK() {
        return admisionLineaReservaPK;
    }

    public void setAdmisionLineaReservaPK(AdmisionLineaReservaPK admisionLineaReservaPK) {
        this.admisionLineaReservaPK = admisionLineaReservaPK;
    }

    public BigDecimal getUnidades() {
        return unidades;
    }

    public void setUnidades(BigDecimal unidades) {
        this.unidades = unidades;
    }

    public Admision getAdmision() {
        return admision;
    }

    public void setAdmision(Admision admision) {
        this.admision = admision;
    }

    // Returns only what setTercero stored on this instance, or null if nothing was stored.
    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when there is no key. tercero, unidades and admision play
        // no part.
        hash += (admisionLineaReservaPK != null ? admisionLineaReservaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionLineaReserva)) {
            return false;
        }
        AdmisionLineaReserva other = (AdmisionLineaReserva) object;
        // Two null keys count as equal. Otherwise the key's own six-part equals decides.
        if ((this.admisionLineaReservaPK == null && other.admisionLineaReservaPK != null) || (this.admisionLineaReservaPK != null && !this.admisionLineaReservaPK.equals(other.admisionLineaReservaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AdmisionLineaReserva[ admisionLineaReservaPK=" + admisionLineaReservaPK + " ]";
    }
    
}

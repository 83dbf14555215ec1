/*
 * Maps rows of the TerceroCentroSeparacionEmbalaje table, identified by an embedded three-part key
 * built from a TerceroCentro id, a centre id and a SepararPedidoSalida id, with one further
 * column, idTipoEmbalaje. The key columns also back two read-only many-to-one links: one to
 * TerceroCentro through idTerceroCentro and one to SepararPedidoSalida through the column pair
 * idCentro and idSepararPedidoSalida. Writes of those columns go only through the key object, and
 * equality and hashing delegate to it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TerceroCentroSeparacionEmbalaje")
@NamedQueries({
    @NamedQuery(name = "TerceroCentroSeparacionEmbalaje.findAll", query = "SELECT t FROM TerceroCentroSeparacionEmbalaje t")})
public class TerceroCentroSeparacionEmbalaje implements Serializable {
    private static final long serialVersionUID = 1L;
    // Supplied by a constructor or setter, since no generator fills it; its three ids are the only
    // values written to the key columns.
    @EmbeddedId
    protected TerceroCentroSeparacionEmbalajePK terceroCentroSeparacionEmbalajePK;
    // Stored as a plain int column, not mapped as a relation; it stays 0 unless the constructor
    // taking it or the setter supplies a value.
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private int idTipoEmbalaje;
    // Read-only because idTerceroCentro is written through the embedded key; swapping
    // terceroCentro leaves the stored key unchanged.
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TerceroCentro terceroCentro;
    // SepararPedidoSalida is matched on two columns together, idCentro and idSepararPedidoSalida,
    // both shared with the embedded key and therefore neither inserted nor updated from here.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idSepararPedidoSalida", referencedColumnName = "idSepararPedidoSalida", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private SepararPedidoSalida separarPedidoSalida;

    public TerceroCentroSeparacionEmbalaje() {
    }

    public TerceroCentroSeparacionEmbalaje(final TerceroCentroSeparacionEmbalajePK terceroCentroSeparacionEmbalajePK) {
        this.terceroCentroSeparacionEmbalajePK = terceroCentroSeparacionEmbalajePK;
    }

    public TerceroCentroSeparacionEmbalaje(final TerceroCentroSeparacionEmbalajePK terceroCentroSeparacionEmbalajePK, final int idTipoEmbalaje) {
        this.terceroCentroSeparacionEmbalajePK = terceroCentroSeparacionEmbalajePK;
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    // Passes the three ids to the key's constructor in the same order; idTipoEmbalaje stays 0.
    public TerceroCentroSeparacionEmbalaje(final int idTerceroCentro, final int idCentro, final int idSepararPedidoSalida) {
        this.terceroCentroSeparacionEmbalajePK = new TerceroCentroSeparacionEmbalajePK(idTerceroCentro, idCentro, idSepararPedidoSalida);
    }

    public TerceroCentroSeparacionEmbalajePK getTerceroCentroSeparacionEmbalajePK() {
        return terceroCentroSeparacionEmbalajePK;
    }

    public void setTerceroCentroSeparacionEmbalajePK(final TerceroCentroSeparacionEmbalajePK terceroCentroSeparacionEmbalajePK) {
        this.terceroCentroSeparacionEmbalajePK = terceroCentroSeparacionEmbalajePK;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(final int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(final TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    public SepararPedidoSalida getSepararPedidoSalida() {
        return separarPedidoSalida;
    }

    public void setSepararPedidoSalida(final SepararPedidoSalida separarPedidoSalida) {
        this.separarPedidoSalida = separarPedidoSalida;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hashCode, or gives 0 when no key is set.
        hash += (terceroCentroSeparacionEmbalajePK != null ? terceroCentroSeparacionEmbalajePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerceroCentroSeparacionEmbalaje)) {
            return false;
        }
        final TerceroCentroSeparacionEmbalaje other = (TerceroCentroSeparacionEmbalaje) object;
        // Rows are equal when their keys are equal by the key class's equals; idTipoEmbalaje and
        // the linked entities are not compared.
        if ((this.terceroCentroSeparacionEmbalajePK == null && other.terceroCentroSeparacionEmbalajePK != null) || (this.terceroCentroSeparacionEmbalajePK != null && !this.terceroCentroSeparacionEmbalajePK.equals(other.terceroCentroSeparacionEmbalajePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroCentroSeparacionEmbalaje[ terceroCentroSeparacionEmbalajePK=" + terceroCentroSeparacionEmbalajePK + " ]";
    }
    
}

/*
 * Maps rows of the LineaReservaObsoleta table, each identified by an embedded four-part key and
 * carrying a required BigDecimal reserva and a required creation timestamp. Callers can pass a
 * ready key object or the four key values, which the last constructor wraps in a new
 * LineaReservaObsoletaPK. Equality and hashing are left entirely to that key object, so rows
 * compare by idCentro, seriePedido, numeroPedido and idArticulo only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LineaReservaObsoleta")
@NamedQueries({
    @NamedQuery(name = "LineaReservaObsoleta.findAll", query = "SELECT l FROM LineaReservaObsoleta l")})
public class LineaReservaObsoleta implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key's columns are stored inline in this table's row; the field is protected, so
    // subclasses and classes in the same package can reach it directly.
    @EmbeddedId
    protected LineaReservaObsoletaPK lineaReservaObsoletaPK;
    @Basic(optional = false)
    @Column(name = "reserva")
    private BigDecimal reserva;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;

    public LineaReservaObsoleta() {
    }

    public LineaReservaObsoleta(LineaReservaObsoletaPK lineaReservaObsoletaPK) {
        this.lineaReservaObsoletaPK = lineaReservaObsoletaPK;
    }

    public LineaReservaObsoleta(LineaReservaObsoletaPK lineaReservaObsoletaPK, BigDecimal reserva, Date fechaCreacion) {
        this.lineaReservaObsoletaPK = lineaReservaObsoletaPK;
        this.reserva = reserva;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds only the key; reserva and fechaCreacion stay null until set, although both columns
    // are marked non-optional.
    public LineaReservaObsoleta(int idCentro, String seriePedido, int numeroPedido, String idArticulo) {
        this.lineaReservaObsoletaPK = new LineaReservaObsoletaPK(idCentro, seriePedido, numeroPedido, idArticulo);
    }

    public LineaReservaObsoletaPK getLineaReservaObsoletaPK() {
        return lineaReservaObsoletaPK;
    }

    public void setLineaReservaObsoletaPK(LineaReservaObsoletaPK lineaReservaObsoletaPK) {
        this.lineaReservaObsoletaPK = lineaReservaObsoletaPK;
    }

    public BigDecimal getReserva() {
        return reserva;
    }

    public void setReserva(BigDecimal reserva) {
        this.reserva = reserva;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses the key's own hash, e.g. a key with idCentro 1, numeroPedido 10 and both Strings
        // null hashes to 1 + 10 = 11; with no key the result is 0.
        hash += (lineaReservaObsoletaPK != null ? lineaReservaObsoletaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LineaReservaObsoleta)) {
            return false;
        }
        LineaReservaObsoleta other = (LineaReservaObsoleta) object;
        // Hands the comparison to LineaReservaObsoletaPK.equals, so reserva and fechaCreacion play
        // no part in equality.
        if ((this.lineaReservaObsoletaPK == null && other.lineaReservaObsoletaPK != null) || (this.lineaReservaObsoletaPK != null && !this.lineaReservaObsoletaPK.equals(other.lineaReservaObsoletaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.LineaReservaObsoleta[ lineaReservaObsoletaPK=" + lineaReservaObsoletaPK + " ]";
    }
    
}

/*
 * Maps one row of table ImpPedidoClienteDetalleExpedicion, which pairs an ImpPedidoClienteDetalle
 * id with an idExpedicion value through a two-part embedded key. Each row also holds a document
 * series, a document number, a creation timestamp and a user id. The first part of the key also
 * backs the read-only many-to-one link to ImpPedidoClienteDetalle, so the stored column comes from
 * the key alone. Hashing and equality both delegate to the key object, so set the key before
 * comparing instances or placing them in hash collections.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
@Table(name = "ImpPedidoClienteDetalleExpedicion")
@NamedQueries({
    // findAll takes no parameters and returns every row of the table, with no filter or ordering.
    @NamedQuery(name = "ImpPedidoClienteDetalleExpedicion.findAll", query = "SELECT i FROM ImpPedidoClienteDetalleExpedicion i")})
public class ImpPedidoClienteDetalleExpedicion implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite key made of the detail id and the expedition id; the persistence provider reads
    // and writes the two key columns through this object.
    @EmbeddedId
    protected ImpPedidoClienteDetalleExpedicionPK impPedidoClienteDetalleExpedicionPK;
    @Basic(optional = false)
    @Column(name = "serie_documento")
    private String serieDocumento;
    @Basic(optional = false)
    @Column(name = "numero_documento")
    private long numeroDocumento;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // The join column is the same column as the key's first part, so insertable and updatable are
    // false and that column is written only through the key. Setting this relation without a
    // matching key leaves the stored detail id unchanged. optional=false tells the provider that
    // every row has a matching ImpPedidoClienteDetalle.
    @JoinColumn(name = "idImpPedidoClienteDetalle", referencedColumnName = "idImpPedidoClienteDetalle", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private ImpPedidoClienteDetalle impPedidoClienteDetalle;

    public ImpPedidoClienteDetalleExpedicion() {
    }

    public ImpPedidoClienteDetalleExpedicion(ImpPedidoClienteDetalleExpedicionPK impPedidoClienteDetalleExpedicionPK) {
        this.impPedidoClienteDetalleExpedicionPK = impPedidoClienteDetalleExpedicionPK;
    }

    // Sets every non-optional column except the relation; the key argument supplies both id parts.
    public ImpPedidoClienteDetalleExpedicion(ImpPedidoClienteDetalleExpedicionPK impPedidoClienteDetalleExpedicionPK, String serieDocumento, long numeroDocumento, Date fechaCreacion, int idUsuario) {
        this.impPedidoClienteDetalleExpedicionPK = impPedidoClienteDetalleExpedicionPK;
        this.serieDocumento = serieDocumento;
        this.numeroDocumento = numeroDocumento;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
    }

    // Builds a fresh key with the detail id first and the expedition id second. serieDocumento and
    // fechaCreacion stay null and the two numbers stay 0 until they are set.
    public ImpPedidoClienteDetalleExpedicion(int idImpPedidoClienteDetalle, int idExpedicion) {
        this.impPedidoClienteDetalleExpedicionPK = new ImpPedidoClienteDetalleExpedicionPK(idImpPedidoClienteDetalle, idExpedicion);
    }

    public ImpPedidoClienteDetalleExpedicionPK getImpPedidoClienteDetalleExpedicionPK() {
        return impPedidoClienteDetalleExpedicionPK;
    }

    public void setImpPedidoClienteDetalleExpedicionPK(ImpPedidoClienteDetalleExpedicionPK impPedidoClienteDetalleExpedicionPK) {
        this.impPedidoClienteDetalleExpedicionPK = impPedidoClienteDetalleExpedicionPK;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public long getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(long numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public ImpPedidoClienteDetalle getImpPedidoClienteDetalle() {
        return impPedidoClienteDetalle;
    }

    public void setImpPedidoClienteDetalle(ImpPedidoClienteDetalle impPedidoClienteDetalle) {
        this.impPedidoClienteDetalle = impPedidoClienteDetalle;
    }

    @Override
    public int hashCode() {
        // Returns the key's hash, or 0 when no key is set, so instances with equal keys hash
        // alike.
        int hash = 0;
        hash += (impPedidoClienteDetalleExpedicionPK != null ? impPedidoClienteDetalleExpedicionPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteDetalleExpedicion)) {
            return false;
        }
        ImpPedidoClienteDetalleExpedicion other = (ImpPedidoClienteDetalleExpedicion) object;
        // Returns false when only this key is null, or when this key is set and its equals rejects
        // the other key. For example, keys (7,2) and (7,3) differ in the expedition part, so the
        // result is false.
        if ((this.impPedidoClienteDetalleExpedicionPK == null && other.impPedidoClienteDetalleExpedicionPK != null) || (this.impPedidoClienteDetalleExpedicionPK != null && !this.impPedidoClienteDetalleExpedicionPK.equals(other.impPedidoClienteDetalleExpedicionPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteDetalleExpedicion[ impPedidoClienteDetalleExpedicionPK=" + impPedidoClienteDetalleExpedicionPK + " ]";
    }
}

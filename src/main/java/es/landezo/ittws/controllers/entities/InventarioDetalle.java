/*
 * Maps one row of the InventarioDetalle table to a JPA entity keyed by the composite
 * InventarioDetallePK, which is built from an inventory id and a version. It records
 * idUsuarioInicio, idUsuarioFin and optional start and end timestamps, and links to its Inventario
 * and a required TipoInventario. The idInventario column is written only through the key, while
 * the Inventario link reads that same column, so the caller has to keep the two in step. equals
 * and hashCode delegate to the key.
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
@Table(name = "InventarioDetalle")
@NamedQueries({
    @NamedQuery(name = "InventarioDetalle.findAll", query = "SELECT i FROM InventarioDetalle i") })
public class InventarioDetalle implements Serializable {
    private static final long serialVersionUID = 1L;

    // The whole primary key lives in this embedded object. A null key makes hashCode 0 and makes
    // equals match only another instance whose key is null.
    @EmbeddedId
    protected InventarioDetallePK inventarioDetallePK;

    @Basic(optional = false)
    @Column(name = "idUsuarioInicio")
    private int idUsuarioInicio;

    // FechaInicio and FechaFin are not marked non-optional and no constructor sets them, so both
    // start as null.
    @Column(name = "FechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;

    @Basic(optional = false)
    @Column(name = "idUsuarioFin")
    private int idUsuarioFin;

    @Column(name = "FechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;

    // insertable and updatable set to false make this a read-only view of the idInventario column
    // that the key already maps. setInventario alone never changes which inventory the stored row
    // points to; only the key does.
    @JoinColumn(name = "idInventario", referencedColumnName = "idInventario", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Inventario inventario;

    // A required link whose column is written from this field. No constructor sets it, so it must
    // be assigned before insert.
    @JoinColumn(name = "idTipoInventario", referencedColumnName = "idTipoInventario")
    @ManyToOne(optional = false)
    private TipoInventario idTipoInventario;

    public InventarioDetalle() {
    }

    public InventarioDetalle(final InventarioDetallePK inventarioDetallePK) {
        this.inventarioDetallePK = inventarioDetallePK;
    }

    public InventarioDetalle(final InventarioDetallePK inventarioDetallePK, final int idUsuarioInicio, final int idUsuarioFin) {
        this.inventarioDetallePK = inventarioDetallePK;
        this.idUsuarioInicio = idUsuarioInicio;
        this.idUsuarioFin = idUsuarioFin;
    }

    // Builds only the key: new InventarioDetalle(5, (short) 2) passes 5 and 2 to a new
    // InventarioDetallePK, leaving both user ids at 0 and both links null.
    public InventarioDetalle(final int idInventario, final short version) {
        this.inventarioDetallePK = new InventarioDetallePK(idInventario, version);
    }

    public InventarioDetallePK getInventarioDetallePK() {
        return inventarioDetallePK;
    }

    public void setInventarioDetallePK(final InventarioDetallePK inventarioDetallePK) {
        this.inventarioDetallePK = inventarioDetallePK;
    }

    public int getIdUsuarioInicio() {
        return idUsuarioInicio;
    }

    public void setIdUsuarioInicio(final int idUsuarioInicio) {
        this.idUsuarioInicio = idUsuarioInicio;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(final Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public int getIdUsuarioFin() {
        return idUsuarioFin;
    }

    public void setIdUsuarioFin(final int idUsuarioFin) {
        this.idUsuarioFin = idUsuarioFin;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(final Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Inventario getInventario() {
        return inventario;
    }

    public void setInventario(final Inventario inventario) {
        this.inventario = inventario;
    }

    public TipoInventario getIdTipoInventario() {
        return idTipoInventario;
    }

    public void setIdTipoInventario(final TipoInventario idTipoInventario) {
        this.idTipoInventario = idTipoInventario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (inventarioDetallePK != null ? inventarioDetallePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof InventarioDetalle)) {
            return false;
        }
        final InventarioDetalle other = (InventarioDetalle) object;
        if ((this.inventarioDetallePK == null && other.inventarioDetallePK != null)
            || (this.inventarioDetallePK != null && !this.inventarioDetallePK.equals(other.inventarioDetallePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.InventarioDetalle[ inventarioDetallePK=" + inventarioDetallePK + " ]";
    }

}

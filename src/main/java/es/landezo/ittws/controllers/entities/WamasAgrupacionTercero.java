/*
 * JPA entity for one row of table WamasAgrupacionTercero, identified by the embedded
 * WamasAgrupacionTerceroPK and carrying orden, numLineas and activado. The links to Tercero and
 * AgrupacionArticulos reuse two of the key's columns and are read-only, so the key alone decides
 * which rows are referenced. The named queries filter either on one key part, reached through the
 * embedded id path, or on a plain column. equals and hashCode depend only on the key, and
 * @XmlRootElement lets JAXB marshal the entity as an XML root.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "WamasAgrupacionTercero")
@XmlRootElement
@NamedQueries({
    // Each query binds a single named parameter whose name must match the one passed to
    // setParameter; key parts are reached as wamasAgrupacionTerceroPK.field, not as direct
    // attributes of the entity.
    @NamedQuery(name = "WamasAgrupacionTercero.findAll", query = "SELECT w FROM WamasAgrupacionTercero w"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByIdTercero", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.wamasAgrupacionTerceroPK.idTercero = :idTercero"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByIdCentro", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.wamasAgrupacionTerceroPK.idCentro = :idCentro"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByIdAlmacen", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.wamasAgrupacionTerceroPK.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByIdAgrupacionArticulos", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.wamasAgrupacionTerceroPK.idAgrupacionArticulos = :idAgrupacionArticulos"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByOrden", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.orden = :orden"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByNumLineas", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.numLineas = :numLineas"),
    @NamedQuery(name = "WamasAgrupacionTercero.findByActivado", query = "SELECT w FROM WamasAgrupacionTercero w WHERE w.activado = :activado")})
public class WamasAgrupacionTercero implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected WamasAgrupacionTerceroPK wamasAgrupacionTerceroPK;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "numLineas")
    private int numLineas;
    @Basic(optional = false)
    @Column(name = "activado")
    private short activado;
    // insertable and updatable are false because idAgrupacionArticulos is already written through
    // the embedded key; assigning agrupacionArticulos changes no stored column, so to point at
    // another grouping change the key instead.
    @JoinColumn(name = "idAgrupacionArticulos", referencedColumnName = "idAgrupacionArticulos", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private AgrupacionArticulos agrupacionArticulos;
    // Same rule as the grouping link: idTercero comes from the key, and this reference is only
    // loaded, never written.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;

    public WamasAgrupacionTercero() {
    }

    // orden, numLineas and activado stay 0 and both relations stay null until set, although the
    // columns are mapped as non-optional.
    public WamasAgrupacionTercero(WamasAgrupacionTerceroPK wamasAgrupacionTerceroPK) {
        this.wamasAgrupacionTerceroPK = wamasAgrupacionTerceroPK;
    }

    public WamasAgrupacionTercero(WamasAgrupacionTerceroPK wamasAgrupacionTerceroPK, int orden, int numLineas, short activado) {
        this.wamasAgrupacionTerceroPK = wamasAgrupacionTerceroPK;
        this.orden = orden;
        this.numLineas = numLineas;
        this.activado = activado;
    }

    // Builds the key in the PK constructor's order (tercero, centre, warehouse, grouping), which
    // also matches this constructor's argument order.
    public WamasAgrupacionTercero(long idTercero, int idCentro, int idAlmacen, int idAgrupacionArticulos) {
        this.wamasAgrupacionTerceroPK = new WamasAgrupacionTerceroPK(idTercero, idCentro, idAlmacen, idAgrupacionArticulos);
    }

    public WamasAgrupacionTerceroPK getWamasAgrupacionTerceroPK() {
        return wamasAgrupacionTerceroPK;
    }

    public void setWamasAgrupacionTerceroPK(WamasAgrupacionTerceroPK wamasAgrupacionTerceroPK) {
        this.wamasAgrupacionTerceroPK = wamasAgrupacionTerceroPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getNumLineas() {
        return numLineas;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public short getActivado() {
        return activado;
    }

    public void setActivado(short activado) {
        this.activado = activado;
    }

    public AgrupacionArticulos getAgrupacionArticulos() {
        return agrupacionArticulos;
    }

    public void setAgrupacionArticulos(AgrupacionArticulos agrupacionArticulos) {
        this.agrupacionArticulos = agrupacionArticulos;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives hash 0; otherwise the value is the key's own sum of its four ids.
        hash += (wamasAgrupacionTerceroPK != null ? wamasAgrupacionTerceroPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasAgrupacionTercero)) {
            return false;
        }
        WamasAgrupacionTercero other = (WamasAgrupacionTercero) object;
        // Equal when both keys are null or when the keys are equal field by field; a null key
        // never equals a non-null one.
        if ((this.wamasAgrupacionTerceroPK == null && other.wamasAgrupacionTerceroPK != null) || (this.wamasAgrupacionTerceroPK != null && !this.wamasAgrupacionTerceroPK.equals(other.wamasAgrupacionTerceroPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasAgrupacionTercero[ wamasAgrupacionTerceroPK=" + wamasAgrupacionTerceroPK + " ]";
    }
    
}

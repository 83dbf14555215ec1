/*
 * Maps each row of the OrdenReposicionPedidoCarga table to a JPA entity keyed by
 * OrdenReposicionPedidoCargaPK, which pairs an order id with an idPedidoSalida, and stores one
 * further idCarga value. The idOrdenReposicion column is written through the embedded key, while
 * the ordenReposicion relation reads that same column without writing it. Equality and hashing
 * delegate entirely to the key.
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

@Entity
@Table(name = "OrdenReposicionPedidoCarga")
@NamedQueries(
{
    @NamedQuery(name = "OrdenReposicionPedidoCarga.findAll", query = "SELECT o FROM OrdenReposicionPedidoCarga o") })
public class OrdenReposicionPedidoCarga implements Serializable
{

    private static final long serialVersionUID = 1L;
    // Supplied by the caller and never generated; both parts must be set before persisting.
    @EmbeddedId
    protected OrdenReposicionPedidoCargaPK ordenReposicionPedidoCargaPK;
    // Defaults to 0 when the constructor that takes it is not used.
    @Basic(optional = false)
    @Column(name = "idCarga")
    private int idCarga;
    // Read-only view of the idOrdenReposicion column that the key writes; changing this field
    // leaves the stored order id as the key's value, so keep both on the same OrdenReposicion.
    @JoinColumn(name = "idOrdenReposicion", referencedColumnName = "idOrdenReposicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private OrdenReposicion ordenReposicion;

    public OrdenReposicionPedidoCarga()
    {
    }

    public OrdenReposicionPedidoCarga(OrdenReposicionPedidoCargaPK ordenReposicionPedidoCargaPK)
    {
        this.ordenReposicionPedidoCargaPK = ordenReposicionPedidoCargaPK;
    }

    // Sets the key and idCarga but not the ordenReposicion reference.
    public OrdenReposicionPedidoCarga(OrdenReposicionPedidoCargaPK ordenReposicionPedidoCargaPK,
            int idCarga)
    {
        this.ordenReposicionPedidoCargaPK = ordenReposicionPedidoCargaPK;
        this.idCarga = idCarga;
    }

    // Builds the key from its two parts, e.g. (12, 40) gives idOrdenReposicion 12 and
    // idPedidoSalida 40, with idCarga left at 0.
    public OrdenReposicionPedidoCarga(int idOrdenReposicion, int idPedidoSalida)
    {
        this.ordenReposicionPedidoCargaPK = new OrdenReposicionPedidoCargaPK(idOrdenReposicion,
                idPedidoSalida);
    }

    public OrdenReposicionPedidoCargaPK getOrdenReposicionPedidoCargaPK()
    {
        return ordenReposicionPedidoCargaPK;
    }

    public void setOrdenReposicionPedidoCargaPK(
            OrdenReposicionPedidoCargaPK ordenReposicionPedidoCargaPK)
    {
        this.ordenReposicionPedidoCargaPK = ordenReposicionPedidoCargaPK;
    }

    public int getIdCarga()
    {
        return idCarga;
    }

    public void setIdCarga(int idCarga)
    {
        this.idCarga = idCarga;
    }

    public OrdenReposicion getOrdenReposicion()
    {
        return ordenReposicion;
    }

    public void setOrdenReposicion(OrdenReposicion ordenReposicion)
    {
        this.ordenReposicion = ordenReposicion;
    }

    // Delegates to the key's hashCode and gives 0 when no key is set.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (ordenReposicionPedidoCargaPK != null ? ordenReposicionPedidoCargaPK.hashCode()
                : 0);
        return hash;
    }

    // Equal when both keys are null or the keys hold the same two ids; idCarga and the relation do
    // not take part.
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof OrdenReposicionPedidoCarga))
        {
            return false;
        }
        OrdenReposicionPedidoCarga other = (OrdenReposicionPedidoCarga) object;
        if((this.ordenReposicionPedidoCargaPK == null && other.ordenReposicionPedidoCargaPK != null)
                || (this.ordenReposicionPedidoCargaPK != null && !this.ordenReposicionPedidoCargaPK
                        .equals(other.ordenReposicionPedidoCargaPK)))
        {
            return false;
        }
        return true;
    }

    // Embeds the key's toString, so both ids appear in the output.
    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionPedidoCarga[ ordenReposicionPedidoCargaPK="
                + ordenReposicionPedidoCargaPK + " ]";
    }

}

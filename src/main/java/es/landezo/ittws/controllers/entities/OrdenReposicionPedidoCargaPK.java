/*
 * Composite primary key embedded by OrdenReposicionPedidoCarga, made of two int columns,
 * idOrdenReposicion and idPedidoSalida. Both parts take part in equals and hashCode, so two keys
 * built separately with the same ids identify the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrdenReposicionPedidoCargaPK implements Serializable
{

    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;

    public OrdenReposicionPedidoCargaPK()
    {
    }

    public OrdenReposicionPedidoCargaPK(int idOrdenReposicion, int idPedidoSalida)
    {
        this.idOrdenReposicion = idOrdenReposicion;
        this.idPedidoSalida = idPedidoSalida;
    }

    public int getIdOrdenReposicion()
    {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion)
    {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public int getIdPedidoSalida()
    {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida)
    {
        this.idPedidoSalida = idPedidoSalida;
    }

    @Override
    public int hashCode()
    {
        // Adds the two ids, so swapped pairs collide: (1, 2) and (2, 1) both hash to 3 yet are
        // unequal, and equals tells them apart; overflow wraps without error.
        int hash = 0;
        hash += idOrdenReposicion;
        hash += idPedidoSalida;
        return hash;
    }

    /**
     * Both ids must match exactly; being primitives they cannot be null, so an unset key compares
     * as (0, 0).
     */
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof OrdenReposicionPedidoCargaPK))
        {
            return false;
        }
        OrdenReposicionPedidoCargaPK other = (OrdenReposicionPedidoCargaPK) object;
        if(this.idOrdenReposicion != other.idOrdenReposicion)
        {
            return false;
        }
        if(this.idPedidoSalida != other.idPedidoSalida)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionPedidoCargaPK[ idOrdenReposicion="
                + idOrdenReposicion + ", idPedidoSalida=" + idPedidoSalida + " ]";
    }

}

/*
 * Composite primary key embedded by OrdenReposicionPalet, made of the idOrdenReposicion and sscc
 * columns. Its equals and hashCode compare both parts by value, which is what lets two separately
 * built keys identify the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrdenReposicionPaletPK implements Serializable
{

    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;

    public OrdenReposicionPaletPK()
    {
    }

    public OrdenReposicionPaletPK(int idOrdenReposicion, String sscc)
    {
        this.idOrdenReposicion = idOrdenReposicion;
        this.sscc = sscc;
    }

    public int getIdOrdenReposicion()
    {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion)
    {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getSscc()
    {
        return sscc;
    }

    public void setSscc(String sscc)
    {
        this.sscc = sscc;
    }

    @Override
    public int hashCode()
    {
        // Sums the order id and the sscc's String hash, with 0 for a null sscc; int overflow wraps
        // around without error, and equal keys always give equal sums.
        int hash = 0;
        hash += idOrdenReposicion;
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    /**
     * Both parts must match, and a null sscc matches only another null sscc. Example: (3, "A")
     * equals (3, "A") but not (4, "A") or (3, null).
     */
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof OrdenReposicionPaletPK))
        {
            return false;
        }
        OrdenReposicionPaletPK other = (OrdenReposicionPaletPK) object;
        if(this.idOrdenReposicion != other.idOrdenReposicion)
        {
            return false;
        }
        if((this.sscc == null && other.sscc != null)
                || (this.sscc != null && !this.sscc.equals(other.sscc)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionPaletPK[ idOrdenReposicion="
                + idOrdenReposicion + ", sscc=" + sscc + " ]";
    }

}

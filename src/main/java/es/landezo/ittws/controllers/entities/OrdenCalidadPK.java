/*
 * Embeddable composite key for OrdenCalidad rows, made of an order id, a lote string and a
 * question id. equals and hashCode are value-based over all three parts, as JPA expects of key
 * classes.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class OrdenCalidadPK implements Serializable 
{
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacion")
    private int idOrdenFabricacion;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "idCalidadPregunta")
    private int idCalidadPregunta;

    public OrdenCalidadPK() 
    {
    }

    public OrdenCalidadPK(int idOrdenFabricacion, String lote, int idCalidadPregunta) 
    {
        this.idOrdenFabricacion = idOrdenFabricacion;
        this.lote = lote;
        this.idCalidadPregunta = idCalidadPregunta;
    }

    public int getIdOrdenFabricacion() 
    {
        return idOrdenFabricacion;
    }

    public void setIdOrdenFabricacion(int idOrdenFabricacion) 
    {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    public String getLote() 
    {
        return lote;
    }

    public void setLote(String lote) 
    {
        this.lote = lote;
    }

    public int getIdCalidadPregunta() 
    {
        return idCalidadPregunta;
    }

    public void setIdCalidadPregunta(int idCalidadPregunta) 
    {
        this.idCalidadPregunta = idCalidadPregunta;
    }

    @Override
    public int hashCode() 
    {
        // Plain sum of the parts. For example, ids 10 and 5 with a null lote give 10 + 0 + 5 = 15,
        // the same as ids 5 and 10. Such keys collide in hashing while equals still tells them
        // apart. Int overflow simply wraps.
        int hash = 0;
        hash += idOrdenFabricacion;
        hash += (lote != null ? lote.hashCode() : 0);
        hash += idCalidadPregunta;
        return hash;
    }

    @Override
    public boolean equals(Object object) 
    {
        if (!(object instanceof OrdenCalidadPK)) {
            return false;
        }
        OrdenCalidadPK other = (OrdenCalidadPK) object;
        // The int comparisons come first. lote is compared with String.equals, and two null lotes
        // are treated as equal.
        if (this.idOrdenFabricacion != other.idOrdenFabricacion) {
            return false;
        }
        if ((this.lote == null && other.lote != null) || (this.lote != null && !this.lote.equals(other.lote))) {
            return false;
        }
        if (this.idCalidadPregunta != other.idCalidadPregunta) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() 
    {
        // This text is embedded in the output of OrdenCalidad.toString.
        return "es.landezo.ittws.controllers.entities.OrdenCalidadPK[ idOrdenFabricacion=" + idOrdenFabricacion + ", lote=" + lote + ", idCalidadPregunta=" + idCalidadPregunta + " ]";
    }
}

/*
 * Maps each row of the OrdenReposicionPalet table to a JPA entity whose identity is the composite
 * OrdenReposicionPaletPK, an order id plus an sscc, supplied by the caller rather than generated.
 * The idOrdenReposicion column is written through that embedded key, while the ordenReposicion
 * relation reads the same column without writing it, so the key decides which OrdenReposicion a
 * row belongs to. The remaining location, article and quantity columns are plain getters and
 * setters, and equality and hashing delegate to the key.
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

@Entity
@Table(name = "OrdenReposicionPalet")
@NamedQueries(
{
    @NamedQuery(name = "OrdenReposicionPalet.findAll", query = "SELECT o FROM OrdenReposicionPalet o") })
public class OrdenReposicionPalet implements Serializable
{

    private static final long serialVersionUID = 1L;
    // Nothing generates this key; it must hold both parts before the entity is persisted, and the
    // key's idOrdenReposicion is the value stored in the join column.
    @EmbeddedId
    protected OrdenReposicionPaletPK ordenReposicionPaletPK;
    // Primitive columns default to 0 when no value is given.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    // insertable and updatable are false because the embedded key already writes
    // idOrdenReposicion; setting this field does not change the stored order, so keep it and the
    // key's idOrdenReposicion pointing at the same OrdenReposicion.
    @JoinColumn(name = "idOrdenReposicion", referencedColumnName = "idOrdenReposicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private OrdenReposicion ordenReposicion;

    public OrdenReposicionPalet()
    {
    }

    public OrdenReposicionPalet(OrdenReposicionPaletPK ordenReposicionPaletPK)
    {
        this.ordenReposicionPaletPK = ordenReposicionPaletPK;
    }

    // Sets the key and every column except the ordenReposicion reference.
    public OrdenReposicionPalet(OrdenReposicionPaletPK ordenReposicionPaletPK, int idCentro,
            int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco,
            String idSubHueco, String idArticulo, BigDecimal unidad1)
    {
        this.ordenReposicionPaletPK = ordenReposicionPaletPK;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.idArticulo = idArticulo;
        this.unidad1 = unidad1;
    }

    // Builds the key from its two parts, e.g. (12, sscc) gives a key with idOrdenReposicion 12 and
    // that sscc; every other field stays null or 0.
    public OrdenReposicionPalet(int idOrdenReposicion, String sscc)
    {
        this.ordenReposicionPaletPK = new OrdenReposicionPaletPK(idOrdenReposicion, sscc);
    }

    public OrdenReposicionPaletPK getOrdenReposicionPaletPK()
    {
        return ordenReposicionPaletPK;
    }

    public void setOrdenReposicionPaletPK(OrdenReposicionPaletPK ordenReposicionPaletPK)
    {
        this.ordenReposicionPaletPK = ordenReposicionPaletPK;
    }

    public int getIdCentro()
    {
        return idCentro;
    }

    public void setIdCentro(int idCentro)
    {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen()
    {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen)
    {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona()
    {
        return idZona;
    }

    public void setIdZona(int idZona)
    {
        this.idZona = idZona;
    }

    public int getIdCalle()
    {
        return idCalle;
    }

    public void setIdCalle(int idCalle)
    {
        this.idCalle = idCalle;
    }

    public int getIdSeccion()
    {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion)
    {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel()
    {
        return idNivel;
    }

    public void setIdNivel(int idNivel)
    {
        this.idNivel = idNivel;
    }

    public String getIdHueco()
    {
        return idHueco;
    }

    public void setIdHueco(String idHueco)
    {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco()
    {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco)
    {
        this.idSubHueco = idSubHueco;
    }

    public String getIdArticulo()
    {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo)
    {
        this.idArticulo = idArticulo;
    }

    public BigDecimal getUnidad1()
    {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1)
    {
        this.unidad1 = unidad1;
    }

    public OrdenReposicion getOrdenReposicion()
    {
        return ordenReposicion;
    }

    public void setOrdenReposicion(OrdenReposicion ordenReposicion)
    {
        this.ordenReposicion = ordenReposicion;
    }

    // Delegates to the key's hashCode and gives 0 when no key is set; changing the key, or the
    // key's own fields, changes the hash.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (ordenReposicionPaletPK != null ? ordenReposicionPaletPK.hashCode() : 0);
        return hash;
    }

    // Equal when both keys are null or the keys match under OrdenReposicionPaletPK.equals, meaning
    // the same order id and the same sscc; the mapped columns and the relation are ignored.
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof OrdenReposicionPalet))
        {
            return false;
        }
        OrdenReposicionPalet other = (OrdenReposicionPalet) object;
        if((this.ordenReposicionPaletPK == null && other.ordenReposicionPaletPK != null)
                || (this.ordenReposicionPaletPK != null && !this.ordenReposicionPaletPK
                        .equals(other.ordenReposicionPaletPK)))
        {
            return false;
        }
        return true;
    }

    // Embeds the key's own toString, so the output shows both the order id and the sscc.
    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionPalet[ ordenReposicionPaletPK="
                + ordenReposicionPaletPK + " ]";
    }

}

/*
 * Maps each row of the OrdenReposicionHueco table to a JPA entity whose primary key is produced by
 * a database identity column, with plain getters and setters for the article, location, quantity
 * and flag columns. Each instance also holds a required many-to-one reference to an
 * OrdenReposicion, and that field is what writes the idOrdenReposicion join column. Equality and
 * hashing use only the generated key, so they follow database identity once the row has been
 * inserted and the key filled in.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "OrdenReposicionHueco")
@NamedQueries(
{
    // findAll returns every row of the table with no filter and no ORDER BY, so callers that need
    // a fixed sequence must sort the result themselves.
    @NamedQuery(name = "OrdenReposicionHueco.findAll", query = "SELECT o FROM OrdenReposicionHueco o") })
public class OrdenReposicionHueco implements Serializable
{

    private static final long serialVersionUID = 1L;
    // With GenerationType.IDENTITY the database assigns this value on insert, so an entity built
    // for insertion normally leaves it null and only has it after the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenReposicionHueco")
    private Integer idOrdenReposicionHueco;
    // Every column here is marked optional = false; the primitive int and short fields can never
    // hold null and default to 0 when left unset, so a missed setter stores 0 rather than failing.
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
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
    // Quantities are BigDecimal so fractional amounts keep their exact decimal value; compare them
    // with compareTo, because BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal
    // under equals.
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "recogido1")
    private BigDecimal recogido1;
    @Basic(optional = false)
    @Column(name = "propuesta_unidad1")
    private BigDecimal propuestaUnidad1;
    @Basic(optional = false)
    @Column(name = "generado")
    private short generado;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // This field owns the idOrdenReposicion column and is declared required; no constructor sets
    // it, so setIdOrdenReposicion must be called before the entity is persisted.
    @JoinColumn(name = "idOrdenReposicion", referencedColumnName = "idOrdenReposicion")
    @ManyToOne(optional = false)
    private OrdenReposicion idOrdenReposicion;

    // No-argument constructor that JPA uses to instantiate the entity when it loads rows.
    public OrdenReposicionHueco()
    {
    }

    // Builds an instance carrying only the key, so it compares equal to any other instance with
    // the same key even though every other field is null or 0.
    public OrdenReposicionHueco(Integer idOrdenReposicionHueco)
    {
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
    }

    // Copies every column value but not the OrdenReposicion reference, which still has to be set
    // separately.
    public OrdenReposicionHueco(Integer idOrdenReposicionHueco, String idArticulo, int idCentro,
            int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco,
            String idSubHueco, BigDecimal unidad1, short tipo, BigDecimal recogido1,
            BigDecimal propuestaUnidad1, short generado, int orden)
    {
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.unidad1 = unidad1;
        this.tipo = tipo;
        this.recogido1 = recogido1;
        this.propuestaUnidad1 = propuestaUnidad1;
        this.generado = generado;
        this.orden = orden;
    }

    public Integer getIdOrdenReposicionHueco()
    {
        return idOrdenReposicionHueco;
    }

    public void setIdOrdenReposicionHueco(Integer idOrdenReposicionHueco)
    {
        this.idOrdenReposicionHueco = idOrdenReposicionHueco;
    }

    public String getIdArticulo()
    {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo)
    {
        this.idArticulo = idArticulo;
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

    public BigDecimal getUnidad1()
    {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1)
    {
        this.unidad1 = unidad1;
    }

    public short getTipo()
    {
        return tipo;
    }

    public void setTipo(short tipo)
    {
        this.tipo = tipo;
    }

    public BigDecimal getRecogido1()
    {
        return recogido1;
    }

    public void setRecogido1(BigDecimal recogido1)
    {
        this.recogido1 = recogido1;
    }

    public BigDecimal getPropuestaUnidad1()
    {
        return propuestaUnidad1;
    }

    public void setPropuestaUnidad1(BigDecimal propuestaUnidad1)
    {
        this.propuestaUnidad1 = propuestaUnidad1;
    }

    public short getGenerado()
    {
        return generado;
    }

    public void setGenerado(short generado)
    {
        this.generado = generado;
    }

    public int getOrden()
    {
        return orden;
    }

    public void setOrden(int orden)
    {
        this.orden = orden;
    }

    public OrdenReposicion getIdOrdenReposicion()
    {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(OrdenReposicion idOrdenReposicion)
    {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    // Derived from the key alone: an instance with a null key hashes to 0, and the hash changes
    // once the key is assigned, so add the entity to hash-based collections only after its key is
    // set.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (idOrdenReposicionHueco != null ? idOrdenReposicionHueco.hashCode() : 0);
        return hash;
    }

    // Compares only the key: any object that is not an OrdenReposicionHueco, including null, gives
    // false; two instances whose keys are both null count as equal; a null key never equals a set
    // one. Example: keys 5 and 5 give true, 5 and null give false.
    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof OrdenReposicionHueco))
        {
            return false;
        }
        OrdenReposicionHueco other = (OrdenReposicionHueco) object;
        if((this.idOrdenReposicionHueco == null && other.idOrdenReposicionHueco != null)
                || (this.idOrdenReposicionHueco != null && !this.idOrdenReposicionHueco
                        .equals(other.idOrdenReposicionHueco)))
        {
            return false;
        }
        return true;
    }

    // Prints only the fully qualified class name and the key, e.g. ...OrdenReposicionHueco[
    // idOrdenReposicionHueco=7 ], without touching the related OrdenReposicion.
    @Override
    public String toString()
    {
        return "es.landezo.ittws.controllers.entities.OrdenReposicionHueco[ idOrdenReposicionHueco="
                + idOrdenReposicionHueco + " ]";
    }

}

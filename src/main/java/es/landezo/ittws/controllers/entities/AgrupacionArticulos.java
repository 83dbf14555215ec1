/*
 * JPA entity for a named group of articles, with rules attached that select its members. The id is
 * assigned by the caller, because no generated-value strategy is declared. Articles link through a
 * many-to-many owned by Articulo, and rules through a one-to-many whose foreign key lives in
 * AgrupacionRegla and to which every persistence operation cascades. totalReglas, totalArticulos
 * and orden are plain counters and a sort position. OrdenComparator sorts groups by that position.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "AgrupacionArticulos")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "AgrupacionArticulos.findAll", query = "SELECT a FROM AgrupacionArticulos a"),
    @NamedQuery(name = "AgrupacionArticulos.findByIdAgrupacionArticulos", query = "SELECT a FROM AgrupacionArticulos a WHERE a.idAgrupacionArticulos = :idAgrupacionArticulos"),
    @NamedQuery(name = "AgrupacionArticulos.findByDescripcion", query = "SELECT a FROM AgrupacionArticulos a WHERE a.descripcion = :descripcion")})
public class AgrupacionArticulos implements Serializable {
    private static final long serialVersionUID = 1L;
    // No @GeneratedValue, so the id must be set before persist; equality relies on it.
    @Id
    @Basic(optional = false)
    @Column(name = "idAgrupacionArticulos")
    private Integer idAgrupacionArticulos;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side of Articulo.agrupacionArticulosCollection: the join rows are written from the
    // Articulo side, so adding an article only to this collection stores nothing.
    @ManyToMany(mappedBy = "agrupacionArticulosCollection")
    private Collection<Articulo> articuloCollection;
    // CascadeType.ALL means persisting, merging or removing a group does the same to its rules;
    // the foreign key belongs to AgrupacionRegla.idAgrupacionArticulos, which must be set on each
    // rule.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgrupacionArticulos")
    private Collection<AgrupacionRegla> agrupacionReglaCollection;
    // These three fields carry no mapping annotations, so JPA's default basic mapping applies to
    // them, using columns named after the fields; nothing in this class computes them, only the
    // setters change them.
    private int totalReglas;
    private int totalArticulos;
    private int orden;

    public AgrupacionArticulos() {
    }

    public AgrupacionArticulos(Integer idAgrupacionArticulos) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    public AgrupacionArticulos(Integer idAgrupacionArticulos, String descripcion) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
        this.descripcion = descripcion;
    }

    public Integer getIdAgrupacionArticulos() {
        return idAgrupacionArticulos;
    }

    public void setIdAgrupacionArticulos(Integer idAgrupacionArticulos) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // Left out of XML output; AgrupacionRegla exposes its group through getIdAgrupacionArticulos,
    // so serialising both directions would loop.
    @XmlTransient
    public Collection<Articulo> getArticuloCollection() {
        return articuloCollection;
    }

    public void setArticuloCollection(Collection<Articulo> articuloCollection) {
        this.articuloCollection = articuloCollection;
    }

    @XmlTransient
    public Collection<AgrupacionRegla> getAgrupacionReglaCollection() {
        return agrupacionReglaCollection;
    }

    public void setAgrupacionReglaCollection(Collection<AgrupacionRegla> agrupacionReglaCollection) {
        this.agrupacionReglaCollection = agrupacionReglaCollection;
    }

    public int getTotalReglas() {
        return totalReglas;
    }

    public void setTotalReglas(int totalReglas) {
        this.totalReglas = totalReglas;
    }

    public int getTotalArticulos() {
        return totalArticulos;
    }

    public void setTotalArticulos(int totalArticulos) {
        this.totalArticulos = totalArticulos;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAgrupacionArticulos != null ? idAgrupacionArticulos.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgrupacionArticulos)) {
            return false;
        }
        AgrupacionArticulos other = (AgrupacionArticulos) object;
        if ((this.idAgrupacionArticulos == null && other.idAgrupacionArticulos != null) || (this.idAgrupacionArticulos != null && !this.idAgrupacionArticulos.equals(other.idAgrupacionArticulos))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgrupacionArticulos[ idAgrupacionArticulos=" + idAgrupacionArticulos + " ]";
    }
    
    
    // Sorts groups by orden in ascending order, e.g. groups with orden 3, 1, 2 come out as 1, 2,
    // 3; a null element in the list throws NullPointerException.
    public static Comparator<AgrupacionArticulos> OrdenComparator = new Comparator<AgrupacionArticulos>() {
	  @Override
	  public int compare(AgrupacionArticulos e1, AgrupacionArticulos e2) {

	    // Boxing to Integer allows compareTo, which unlike subtraction cannot overflow for extreme
	    // orden values; equal orden values return 0, and Collections.sort then keeps their
	    // existing order.
	    Integer i1 = e1.getOrden();
	    Integer i2 = e2.getOrden();

	    return i1.compareTo(i2);
	  }
    };
    
}

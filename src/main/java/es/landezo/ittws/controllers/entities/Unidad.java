/*
 * Entity for the Unidad table, with a database-generated key, texto, a type code, a minimum
 * quantity, an ERP reference and the short columns decimales and controlvolumetria. It is the
 * inverse side of two associations: Articulo rows point at it through idUnidad with no cascading,
 * and ArticuloUnidad rows point at it through unidad with all operations cascaded. equals and
 * hashCode use the key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Unidad")
@NamedQueries({
    @NamedQuery(name = "Unidad.findAll", query = "SELECT u FROM Unidad u")})
public class Unidad implements Serializable {
    // Required short columns default to 0 when never set, so they cannot reach the column as null.
    @Basic(optional = false)
    @Column(name = "controlvolumetria")
    private short controlvolumetria;
    // A required string that no constructor sets, so setReferenciaERP must be called before
    // persisting, or a null reaches a column mapped as non-optional.
    @Basic(optional = false)
    @Column(name = "referenciaERP")
    private String referenciaERP;
    @Basic(optional = false)
    @Column(name = "decimales")
    private short decimales;

    private static final long serialVersionUID = 1L;
    // IDENTITY means the key stays null until the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idUnidad")
    private Integer idUnidad;
    @Basic(optional = false)
    @Column(name = "texto")
    private String texto;
    @Basic(optional = false)
    @Column(name = "idTipoUnidad")
    private short idTipoUnidad;
    // A required decimal, so null is refused on persist.
    @Basic(optional = false)
    @Column(name = "minimo")
    private BigDecimal minimo;
    // Inverse side of Articulo.idUnidad with no cascade, so removing a Unidad does not remove its
    // Articulo rows through JPA.
    @OneToMany(mappedBy = "idUnidad")
    private List<Articulo> articuloList;
    // Inverse side of ArticuloUnidad.unidad. Cascade ALL carries persist, merge and remove on to
    // each listed ArticuloUnidad.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "unidad")
    private List<ArticuloUnidad> articuloUnidadList;

    public Unidad() {
    }

    public Unidad(Integer idUnidad) {
        this.idUnidad = idUnidad;
    }

    // Sets the key and three of the required columns only. referenciaERP, decimales and
    // controlvolumetria are left to their setters.
    public Unidad(Integer idUnidad, String texto, short idTipoUnidad, BigDecimal minimo) {
        this.idUnidad = idUnidad;
        this.texto = texto;
        this.idTipoUnidad = idTipoUnidad;
        this.minimo = minimo;
    }

    public Integer getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(Integer idUnidad) {
        this.idUnidad = idUnidad;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public short getIdTipoUnidad() {
        return idTipoUnidad;
    }

    public void setIdTipoUnidad(short idTipoUnidad) {
        this.idTipoUnidad = idTipoUnidad;
    }

    public BigDecimal getMinimo() {
        return minimo;
    }

    public void setMinimo(BigDecimal minimo) {
        this.minimo = minimo;
    }

    public List<Articulo> getArticuloList() {
        return articuloList;
    }

    public void setArticuloList(List<Articulo> articuloList) {
        this.articuloList = articuloList;
    }

    public List<ArticuloUnidad> getArticuloUnidadList() {
        return articuloUnidadList;
    }

    public void setArticuloUnidadList(List<ArticuloUnidad> articuloUnidadList) {
        this.articuloUnidadList = articuloUnidadList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives 0. Otherwise the hash is the id value, e.g. id 5 hashes to 5.
        hash += (idUnidad != null ? idUnidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Unidad)) {
            return false;
        }
        // Compares only idUnidad, ignoring texto and every other column.
        Unidad other = (Unidad) object;
        if ((this.idUnidad == null && other.idUnidad != null) || (this.idUnidad != null && !this.idUnidad.equals(other.idUnidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Unidad[ idUnidad=" + idUnidad + " ]";
    }

    public String getReferenciaERP() {
        return referenciaERP;
    }

    public void setReferenciaERP(String referenciaERP) {
        this.referenciaERP = referenciaERP;
    }

    public short getDecimales() {
        return decimales;
    }

    public void setDecimales(short decimales) {
        this.decimales = decimales;
    }

    public short getControlvolumetria() {
        return controlvolumetria;
    }

    public void setControlvolumetria(short controlvolumetria) {
        this.controlvolumetria = controlvolumetria;
    }
    
}

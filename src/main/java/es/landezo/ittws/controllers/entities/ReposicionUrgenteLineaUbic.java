/*
 * JPA entity for table ReposicionUrgenteLineaUbic, which JAXB can also marshal as a root XML
 * element. Each row ties one ReposicionUrgenteLinea, selected by idCentro, idAlmacen and
 * idArticulo, to one destination and carries the mandatory decimals cantidadReponer, stock and
 * capacidad. The embedded eleven-field key repeats those three line columns and adds eight
 * destination fields, idCentrodest through idSubhuecodest. The same three columns back a read-only
 * many-to-one link to the line. Named queries filter by each key field or amount, while equals and
 * hashCode look only at the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "ReposicionUrgenteLineaUbic")
@XmlRootElement
@NamedQueries({
    // Each query binds a parameter named after its field. Key fields are reached through the
    // embedded path r.reposicionUrgenteLineaUbicPK, and the three amounts are reached directly on
    // the entity.
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findAll", query = "SELECT r FROM ReposicionUrgenteLineaUbic r"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdCentro", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idCentro = :idCentro"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdAlmacen", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdArticulo", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdCentrodest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idCentrodest = :idCentrodest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdAlmacendest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idAlmacendest = :idAlmacendest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdZonadest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idZonadest = :idZonadest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdCalledest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idCalledest = :idCalledest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdSecciondest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idSecciondest = :idSecciondest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdNiveldest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idNiveldest = :idNiveldest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdHuecodest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idHuecodest = :idHuecodest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByIdSubhuecodest", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.reposicionUrgenteLineaUbicPK.idSubhuecodest = :idSubhuecodest"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByCantidadReponer", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.cantidadReponer = :cantidadReponer"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByStock", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.stock = :stock"),
    @NamedQuery(name = "ReposicionUrgenteLineaUbic.findByCapacidad", query = "SELECT r FROM ReposicionUrgenteLineaUbic r WHERE r.capacidad = :capacidad")})
public class ReposicionUrgenteLineaUbic implements Serializable {
    // With insertable and updatable false, these three columns are written only through the
    // embedded key, and the relation is only read from them. To point a row at another line,
    // change idCentro, idAlmacen and idArticulo in the key; setReposicionUrgenteLinea alone alters
    // no column. optional=false marks the line as required.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ReposicionUrgenteLinea reposicionUrgenteLinea;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ReposicionUrgenteLineaUbicPK reposicionUrgenteLineaUbicPK;
    @Basic(optional = false)
    @Column(name = "cantidadReponer")
    private BigDecimal cantidadReponer;
    @Basic(optional = false)
    @Column(name = "stock")
    private BigDecimal stock;
    @Basic(optional = false)
    @Column(name = "capacidad")
    private BigDecimal capacidad;
    // This field has no mapping annotation, so JPA persists it by default in a column named
    // etiqueta. Unlike the three amounts, it is not marked optional=false.
    private String etiqueta;

    // JPA needs this no-argument constructor. The key, the amounts, etiqueta and the line stay
    // null until they are loaded or set.
    public ReposicionUrgenteLineaUbic() {
    }

    public ReposicionUrgenteLineaUbic(ReposicionUrgenteLineaUbicPK reposicionUrgenteLineaUbicPK) {
        this.reposicionUrgenteLineaUbicPK = reposicionUrgenteLineaUbicPK;
    }

    // Sets the key and the three amounts declared non-optional, which is enough for an insert to
    // fill every mandatory non-key column. etiqueta and the line reference remain null.
    public ReposicionUrgenteLineaUbic(ReposicionUrgenteLineaUbicPK reposicionUrgenteLineaUbicPK, BigDecimal cantidadReponer, BigDecimal stock, BigDecimal capacidad) {
        this.reposicionUrgenteLineaUbicPK = reposicionUrgenteLineaUbicPK;
        this.cantidadReponer = cantidadReponer;
        this.stock = stock;
        this.capacidad = capacidad;
    }

    // Builds the embedded key from eleven parts in the order the key's constructor expects: the
    // three line columns, then the eight destination columns. Swapped int arguments still compile,
    // so the order must be kept by hand.
    public ReposicionUrgenteLineaUbic(int idCentro, int idAlmacen, String idArticulo, int idCentrodest, int idAlmacendest, int idZonadest, int idCalledest, int idSecciondest, int idNiveldest, String idHuecodest, String idSubhuecodest) {
        this.reposicionUrgenteLineaUbicPK = new ReposicionUrgenteLineaUbicPK(idCentro, idAlmacen, idArticulo, idCentrodest, idAlmacendest, idZonadest, idCalledest, idSecciondest, idNiveldest, idHuecodest, idSubhuecodest);
    }

    public ReposicionUrgenteLineaUbicPK getReposicionUrgenteLineaUbicPK() {
        return reposicionUrgenteLineaUbicPK;
    }

    public void setReposicionUrgenteLineaUbicPK(ReposicionUrgenteLineaUbicPK reposicionUrgenteLineaUbicPK) {
        this.reposicionUrgenteLineaUbicPK = reposicionUrgenteLineaUbicPK;
    }

    public BigDecimal getCantidadReponer() {
        return cantidadReponer;
    }

    public void setCantidadReponer(BigDecimal cantidadReponer) {
        this.cantidadReponer = cantidadReponer;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(BigDecimal capacidad) {
        this.capacidad = capacidad;
    }
    
    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from the key alone, and a null key yields 0. Changing the key after the
        // entity is placed in a HashSet or HashMap leaves it unreachable there.
        hash += (reposicionUrgenteLineaUbicPK != null ? reposicionUrgenteLineaUbicPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ReposicionUrgenteLineaUbic)) {
            return false;
        }
        ReposicionUrgenteLineaUbic other = (ReposicionUrgenteLineaUbic) object;
        // Two entities whose keys are both null count as equal. Otherwise the key's field-by-field
        // equals decides, and the amounts, etiqueta and the line are ignored.
        if ((this.reposicionUrgenteLineaUbicPK == null && other.reposicionUrgenteLineaUbicPK != null) || (this.reposicionUrgenteLineaUbicPK != null && !this.reposicionUrgenteLineaUbicPK.equals(other.reposicionUrgenteLineaUbicPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ReposicionUrgenteLineaUbic[ reposicionUrgenteLineaUbicPK=" + reposicionUrgenteLineaUbicPK + " ]";
    }

    // Returns the line that JPA resolves from the idCentro, idAlmacen and idArticulo values held
    // in the key columns.
    public ReposicionUrgenteLinea getReposicionUrgenteLinea() {
        return reposicionUrgenteLinea;
    }

    public void setReposicionUrgenteLinea(ReposicionUrgenteLinea reposicionUrgenteLinea) {
        this.reposicionUrgenteLinea = reposicionUrgenteLinea;
    }
    
}

/*
 * Maps PaletTipologia rows as a JPA entity with a caller-assigned integer key, a required
 * descripcion, and three required BigDecimal dimensions: ancho, largo and alto. It also has
 * optional links to an Articulo, a TipoPaletTipologia and a TipoPalet. @XmlRootElement lets JAXB
 * marshal the entity as an XML root element. The named queries give single-column lookups, and
 * equals and hashCode use the key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "PaletTipologia")
@XmlRootElement
@NamedQueries({
    // Each query after findAll filters on one attribute through a named parameter of the same
    // name; for example, findByAncho binds :ancho. Only findByIdPaletTipologia can return at most
    // one row, since the others filter on columns not declared unique here.
    @NamedQuery(name = "PaletTipologia.findAll", query = "SELECT p FROM PaletTipologia p"),
    @NamedQuery(name = "PaletTipologia.findByIdPaletTipologia", query = "SELECT p FROM PaletTipologia p WHERE p.idPaletTipologia = :idPaletTipologia"),
    @NamedQuery(name = "PaletTipologia.findByDescripcion", query = "SELECT p FROM PaletTipologia p WHERE p.descripcion = :descripcion"),
    @NamedQuery(name = "PaletTipologia.findByAncho", query = "SELECT p FROM PaletTipologia p WHERE p.ancho = :ancho"),
    @NamedQuery(name = "PaletTipologia.findByLargo", query = "SELECT p FROM PaletTipologia p WHERE p.largo = :largo"),
    @NamedQuery(name = "PaletTipologia.findByAlto", query = "SELECT p FROM PaletTipologia p WHERE p.alto = :alto")})
public class PaletTipologia implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idPaletTipologia")
    private Integer idPaletTipologia;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;
    // This @OneToOne sets no optional flag, so the link may be null. The idArticulo column names
    // the join, and the field holds the Articulo itself, not its id.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @OneToOne
    private Articulo idArticulo;
    // These two many-to-one links are optional; a null reference stores null in its join column.
    @JoinColumn(name = "idTipoPaletTipologia", referencedColumnName = "idTipoPaletTipologia")
    @ManyToOne
    private TipoPaletTipologia idTipoPaletTipologia;
    @JoinColumn(name = "idTipoPalet", referencedColumnName = "idTipoPalet")
    @ManyToOne
    private TipoPalet idTipoPalet;

    public PaletTipologia() {
    }

    public PaletTipologia(Integer idPaletTipologia) {
        this.idPaletTipologia = idPaletTipologia;
    }

    // Sets every required column but none of the three links, which stay null.
    public PaletTipologia(Integer idPaletTipologia, String descripcion, BigDecimal ancho, BigDecimal largo, BigDecimal alto) {
        this.idPaletTipologia = idPaletTipologia;
        this.descripcion = descripcion;
        this.ancho = ancho;
        this.largo = largo;
        this.alto = alto;
    }

    public Integer getIdPaletTipologia() {
        return idPaletTipologia;
    }

    public void setIdPaletTipologia(Integer idPaletTipologia) {
        this.idPaletTipologia = idPaletTipologia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the Integer id's hash, or 0 when no id is set.
        hash += (idPaletTipologia != null ? idPaletTipologia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PaletTipologia)) {
            return false;
        }
        PaletTipologia other = (PaletTipologia) object;
        // Two instances are equal when both ids are null or both are equal. The description,
        // dimensions and links play no part.
        if ((this.idPaletTipologia == null && other.idPaletTipologia != null) || (this.idPaletTipologia != null && !this.idPaletTipologia.equals(other.idPaletTipologia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.PaletTipologia[ idPaletTipologia=" + idPaletTipologia + " ]";
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public TipoPaletTipologia getIdTipoPaletTipologia() {
        return idTipoPaletTipologia;
    }

    public void setIdTipoPaletTipologia(TipoPaletTipologia idTipoPaletTipologia) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
    }

    public TipoPalet getIdTipoPalet() {
        return idTipoPalet;
    }

    public void setIdTipoPalet(TipoPalet idTipoPalet) {
        this.idTipoPalet = idTipoPalet;
    }
    
}

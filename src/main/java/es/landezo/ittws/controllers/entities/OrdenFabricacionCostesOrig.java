/*
 * Maps one row of the OrdenFabricacionCostesOrig table with the same columns and relationships as
 * OrdenFabricacionCostes. These are a database-generated integer key, three BigDecimal amounts, a
 * preguntarFab flag, and audit timestamps and user ids. A row also holds required links to
 * OrdenFabricacion and CosteFabricacion and an optional one to OrdenFabricacionPT. It is a
 * separate entity, so its rows are read and written on their own, and equals only accepts
 * instances of this class. The named query findAll returns every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OrdenFabricacionCostesOrig")
@NamedQueries({
    // Unfiltered JPQL, reached by the name OrdenFabricacionCostesOrig.findAll, returning the whole
    // table.
    @NamedQuery(name = "OrdenFabricacionCostesOrig.findAll", query = "SELECT o FROM OrdenFabricacionCostesOrig o")})
public class OrdenFabricacionCostesOrig implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key column is also named idOrdenFabricacionCostes; IDENTITY leaves it null until the
    // database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacionCostes")
    private Integer idOrdenFabricacionCostes;
    // Stored with date and time; like the modification timestamp, it is set only through the
    // constructor or its setter.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Creation and modification users are plain int columns rather than entity links.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    // Amounts are stored as given; nothing in this class relates costeTotal to coste or
    // cantidadTotal.
    @Basic(optional = false)
    @Column(name = "coste")
    private BigDecimal coste;
    @Basic(optional = false)
    @Column(name = "cantidad_total")
    private BigDecimal cantidadTotal;
    @Basic(optional = false)
    @Column(name = "coste_total")
    private BigDecimal costeTotal;
    // Primitive boolean column, false unless set.
    @Basic(optional = false)
    @Column(name = "preguntarFab")
    private boolean preguntarFab;
    // Holds the OrdenFabricacion entity, not a number, joined through the idOrdenFabricacion
    // column; optional = false makes the link required.
    @JoinColumn(name = "idOrdenFabricacion", referencedColumnName = "idOrdenFabricacion")
    @ManyToOne(optional = false)
    private OrdenFabricacion idOrdenFabricacion;
    // Required link to the CosteFabricacion entity through the idCosteFabricacion column.
    @JoinColumn(name = "idCosteFabricacion", referencedColumnName = "idCosteFabricacion")
    @ManyToOne(optional = false)
    private CosteFabricacion idCosteFabricacion;
    // Optional link: without optional = false the idOrdenFabricacionPT column may be null.
    @JoinColumn(name = "idOrdenFabricacionPT", referencedColumnName = "idOrdenFabricacionPT")
    @ManyToOne
    private OrdenFabricacionPT idOrdenFabricacionPT;

    // No-argument constructor that JPA uses when it loads rows.
    public OrdenFabricacionCostesOrig() {
    }

    // Key-only constructor; every other field stays null, 0 or false.
    public OrdenFabricacionCostesOrig(Integer idOrdenFabricacionCostes) {
        this.idOrdenFabricacionCostes = idOrdenFabricacionCostes;
    }

    // Sets all plain columns but none of the links, so the two required links must be set
    // separately before persisting.
    public OrdenFabricacionCostesOrig(Integer idOrdenFabricacionCostes, Date fechaCreacion, int idUsuarioCreacion, Date fechaModificacion, int idUsuarioModificacion, BigDecimal coste, BigDecimal cantidadTotal, BigDecimal costeTotal, boolean preguntarFab) {
        this.idOrdenFabricacionCostes = idOrdenFabricacionCostes;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaModificacion = fechaModificacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.coste = coste;
        this.cantidadTotal = cantidadTotal;
        this.costeTotal = costeTotal;
        this.preguntarFab = preguntarFab;
    }

    public Integer getIdOrdenFabricacionCostes() {
        return idOrdenFabricacionCostes;
    }

    public void setIdOrdenFabricacionCostes(Integer idOrdenFabricacionCostes) {
        this.idOrdenFabricacionCostes = idOrdenFabricacionCostes;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public BigDecimal getCoste() {
        return coste;
    }

    public void setCoste(BigDecimal coste) {
        this.coste = coste;
    }

    public BigDecimal getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(BigDecimal cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public BigDecimal getCosteTotal() {
        return costeTotal;
    }

    public void setCosteTotal(BigDecimal costeTotal) {
        this.costeTotal = costeTotal;
    }

    public boolean getPreguntarFab() {
        return preguntarFab;
    }

    public void setPreguntarFab(boolean preguntarFab) {
        this.preguntarFab = preguntarFab;
    }

    public OrdenFabricacion getIdOrdenFabricacion() {
        return idOrdenFabricacion;
    }

    public void setIdOrdenFabricacion(OrdenFabricacion idOrdenFabricacion) {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    public CosteFabricacion getIdCosteFabricacion() {
        return idCosteFabricacion;
    }

    public void setIdCosteFabricacion(CosteFabricacion idCosteFabricacion) {
        this.idCosteFabricacion = idCosteFabricacion;
    }

    public OrdenFabricacionPT getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(OrdenFabricacionPT idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value, so id 7 hashes to 7; an unsaved row with a null id
        // hashes to 0, so the hash changes after insert.
        hash += (idOrdenFabricacionCostes != null ? idOrdenFabricacionCostes.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionCostesOrig)) {
            return false;
        }
        OrdenFabricacionCostesOrig other = (OrdenFabricacionCostesOrig) object;
        // A null key only matches another null key; otherwise the Integer values decide.
        if ((this.idOrdenFabricacionCostes == null && other.idOrdenFabricacionCostes != null) || (this.idOrdenFabricacionCostes != null && !this.idOrdenFabricacionCostes.equals(other.idOrdenFabricacionCostes))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. ...OrdenFabricacionCostesOrig[ idOrdenFabricacionCostes=7 ].
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionCostesOrig[ idOrdenFabricacionCostes=" + idOrdenFabricacionCostes + " ]";
    }
    
}

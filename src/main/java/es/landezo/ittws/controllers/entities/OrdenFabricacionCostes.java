/*
 * Maps one row of OrdenFabricacionCostes, which links a mandatory OrdenFabricacion and a mandatory
 * CosteFabricacion and, optionally, an OrdenFabricacionPT. It carries three BigDecimal amounts, a
 * preguntarFab flag, and creation and modification timestamps with user ids. The database
 * generates the integer key on insert, and equals and hashCode depend on that key alone. No amount
 * is computed here: coste, cantidadTotal and costeTotal are stored and returned exactly as set.
 * The named query findAll loads every row.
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
@Table(name = "OrdenFabricacionCostes")
@NamedQueries({
    // JPQL with no filter, returning every row of the table under the name
    // OrdenFabricacionCostes.findAll.
    @NamedQuery(name = "OrdenFabricacionCostes.findAll", query = "SELECT o FROM OrdenFabricacionCostes o")})
public class OrdenFabricacionCostes implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database fills this column on insert; on a new instance it stays null
    // until the provider writes the row and reads the value back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacionCostes")
    private Integer idOrdenFabricacionCostes;
    // Both timestamps keep date and time, and the class never fills them itself; they come only
    // from the constructor or the setters.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // User ids are plain ints, not mapped relationships, so no entity is loaded for them.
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
    // The three amounts are independent fields; costeTotal is not derived from coste and
    // cantidadTotal in this class.
    @Basic(optional = false)
    @Column(name = "coste")
    private BigDecimal coste;
    @Basic(optional = false)
    @Column(name = "cantidad_total")
    private BigDecimal cantidadTotal;
    @Basic(optional = false)
    @Column(name = "coste_total")
    private BigDecimal costeTotal;
    // A primitive boolean, so an instance built without it reads false.
    @Basic(optional = false)
    @Column(name = "preguntarFab")
    private boolean preguntarFab;
    // Despite the id prefix this field holds the OrdenFabricacion entity itself, joined through
    // the idOrdenFabricacion column; optional = false marks the link as required.
    @JoinColumn(name = "idOrdenFabricacion", referencedColumnName = "idOrdenFabricacion")
    @ManyToOne(optional = false)
    private OrdenFabricacion idOrdenFabricacion;
    // Also a required link, holding the CosteFabricacion entity joined on idCosteFabricacion.
    @JoinColumn(name = "idCosteFabricacion", referencedColumnName = "idCosteFabricacion")
    @ManyToOne(optional = false)
    private CosteFabricacion idCosteFabricacion;
    // The only optional link: a plain ManyToOne, so the join column may be null and a row need not
    // point to any OrdenFabricacionPT.
    @JoinColumn(name = "idOrdenFabricacionPT", referencedColumnName = "idOrdenFabricacionPT")
    @ManyToOne
    private OrdenFabricacionPT idOrdenFabricacionPT;

    // JPA needs this no-argument constructor to create the instances it loads.
    public OrdenFabricacionCostes() {
    }

    // Sets only the key, leaving the amounts and dates null and the three links unset.
    public OrdenFabricacionCostes(Integer idOrdenFabricacionCostes) {
        this.idOrdenFabricacionCostes = idOrdenFabricacionCostes;
    }

    // Fills every plain column but none of the three links; the two required ones still need their
    // setters before the row is complete.
    public OrdenFabricacionCostes(Integer idOrdenFabricacionCostes, Date fechaCreacion, int idUsuarioCreacion, Date fechaModificacion, int idUsuarioModificacion, BigDecimal coste, BigDecimal cantidadTotal, BigDecimal costeTotal, boolean preguntarFab) {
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
        // Integer.hashCode is the value itself, so id 42 hashes to 42; before insert the id is
        // null and the hash is 0, so the hash changes once the database assigns the key.
        hash += (idOrdenFabricacionCostes != null ? idOrdenFabricacionCostes.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionCostes)) {
            return false;
        }
        OrdenFabricacionCostes other = (OrdenFabricacionCostes) object;
        // Null matches only null; otherwise Integer.equals compares the key values, so two rows
        // with id 42 are equal even if their amounts differ.
        if ((this.idOrdenFabricacionCostes == null && other.idOrdenFabricacionCostes != null) || (this.idOrdenFabricacionCostes != null && !this.idOrdenFabricacionCostes.equals(other.idOrdenFabricacionCostes))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. ...OrdenFabricacionCostes[ idOrdenFabricacionCostes=42 ], or
        // null for a row not yet inserted.
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionCostes[ idOrdenFabricacionCostes=" + idOrdenFabricacionCostes + " ]";
    }
    
}

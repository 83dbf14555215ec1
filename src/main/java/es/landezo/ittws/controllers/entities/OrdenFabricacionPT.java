/*
 * Maps one row of the OrdenFabricacionPT table to a JPA entity that records a lot, a quantity, a
 * storage location and a set of cost figures. It links to one OrdenFabricacion and one Articulo
 * through foreign-key columns, and it exposes three collections of child rows whose foreign keys
 * point back at this row. The database assigns the identifier on insert. Equality and hashing use
 * only that identifier, so an instance's identity changes once it has been persisted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The named query findAll selects every row of the entity with no filter or ordering, so callers
 * get the whole table.
 */
@Entity
@Table(name = "OrdenFabricacionPT")
@NamedQueries({
    @NamedQuery(name = "OrdenFabricacionPT.findAll", query = "SELECT o FROM OrdenFabricacionPT o")})
public class OrdenFabricacionPT implements Serializable {
    // Fixed serial version, so serialized instances stay readable only while the field layout is
    // compatible.
    private static final long serialVersionUID = 1L;
    // With IDENTITY the key is produced by the database column during the insert, so the value
    // stays null on a new instance until persist and flush run.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacionPT")
    private Integer idOrdenFabricacionPT;
    // TIMESTAMP keeps both date and time of day, not just the date.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive int columns default to 0 when never set, so the optional=false rule cannot catch a
    // forgotten value here; 0 is simply written.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // Unlike most columns, this one has no optional=false, so it may be null.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // BigDecimal keeps exact decimal quantities without binary rounding; the database column's
    // precision and scale still apply on write.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private int idMovimiento;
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
    // Location parts here are strings while centre, warehouse, zone, street, section and level are
    // ints, so comparisons against them must use equals, not ==.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    @Basic(optional = false)
    @Column(name = "cantidad_total_pt")
    private BigDecimal cantidadTotalPt;
    @Basic(optional = false)
    @Column(name = "pctje_coste_pt")
    private BigDecimal pctjeCostePt;
    @Basic(optional = false)
    @Column(name = "coste_total_mp")
    private BigDecimal costeTotalMp;
    @Basic(optional = false)
    @Column(name = "coste_total_f")
    private BigDecimal costeTotalF;
    @Basic(optional = false)
    @Column(name = "coste_mp")
    private BigDecimal costeMp;
    @Basic(optional = false)
    @Column(name = "coste_f")
    private BigDecimal costeF;
    @Basic(optional = false)
    @Column(name = "coste_pt")
    private BigDecimal costePt;
    @Basic(optional = false)
    @Column(name = "coste_mapt")
    private BigDecimal costeMapt;
    @Basic(optional = false)
    @Column(name = "coste_total")
    private BigDecimal costeTotal;
    @Basic(optional = false)
    @Column(name = "coste_total_modificado")
    private BigDecimal costeTotalModificado;
    // Nullable, like fechaCaducidad; the full constructor does not set it.
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "num_envases")
    private int numEnvases;
    @Basic(optional = false)
    @Column(name = "num_glaseos")
    private int numGlaseos;
    // mappedBy makes the child side own the foreign key, so adding to this list alone changes
    // nothing in the database; the child's idOrdenFabricacionPT must be set. No cascade is
    // declared, so children are persisted and removed on their own.
    @OneToMany(mappedBy = "idOrdenFabricacionPT")
    private List<OrdenFabricacionCostes> ordenFabricacionCostesList;
    // CascadeType.ALL propagates persist, merge, remove, refresh and detach to these children, so
    // removing this entity also removes its OrdenFabricacionMAPT rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenFabricacionPT")
    private List<OrdenFabricacionMAPT> ordenFabricacionMAPTList;
    // Same ownership as the costes list: the child holds the foreign key and there is no cascade.
    @OneToMany(mappedBy = "idOrdenFabricacionPT")
    private List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList;
    // The field holds the related entity, not its number, despite the name; optional=false means
    // it must be set before persist or the insert fails.
    @JoinColumn(name = "idOrdenFabricacion", referencedColumnName = "idOrdenFabricacion")
    @ManyToOne(optional = false)
    private OrdenFabricacion idOrdenFabricacion;
    // Also mandatory; the idArticulo column is filled from the referenced Articulo's key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;

    // JPA needs the no-argument constructor to build instances when loading rows.
    public OrdenFabricacionPT() {
    }

    // Sets only the key, leaving every other field at null or 0.
    public OrdenFabricacionPT(Integer idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
    }

    // Fills every non-nullable basic column but not fechaCaducidad, sscc, the two mandatory
    // relations or the child lists, so the relations must still be set before the entity can be
    // persisted.
    public OrdenFabricacionPT(Integer idOrdenFabricacionPT, Date fechaCreacion, int idUsuarioCreacion, String lote, BigDecimal cantidad, int idMovimiento, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, BigDecimal cantidadTotalPt, BigDecimal pctjeCostePt, BigDecimal costeTotalMp, BigDecimal costeTotalF, BigDecimal costeMp, BigDecimal costeF, BigDecimal costePt, BigDecimal costeMapt, BigDecimal costeTotal, BigDecimal costeTotalModificado, int numEnvases, int numGlaseos) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.lote = lote;
        this.cantidad = cantidad;
        this.idMovimiento = idMovimiento;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.cantidadTotalPt = cantidadTotalPt;
        this.pctjeCostePt = pctjeCostePt;
        this.costeTotalMp = costeTotalMp;
        this.costeTotalF = costeTotalF;
        this.costeMp = costeMp;
        this.costeF = costeF;
        this.costePt = costePt;
        this.costeMapt = costeMapt;
        this.costeTotal = costeTotal;
        this.costeTotalModificado = costeTotalModificado;
        this.numEnvases = numEnvases;
        this.numGlaseos = numGlaseos;
    }

    public Integer getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(Integer idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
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

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public BigDecimal getCantidadTotalPt() {
        return cantidadTotalPt;
    }

    public void setCantidadTotalPt(BigDecimal cantidadTotalPt) {
        this.cantidadTotalPt = cantidadTotalPt;
    }

    public BigDecimal getPctjeCostePt() {
        return pctjeCostePt;
    }

    public void setPctjeCostePt(BigDecimal pctjeCostePt) {
        this.pctjeCostePt = pctjeCostePt;
    }

    public BigDecimal getCosteTotalMp() {
        return costeTotalMp;
    }

    public void setCosteTotalMp(BigDecimal costeTotalMp) {
        this.costeTotalMp = costeTotalMp;
    }

    public BigDecimal getCosteTotalF() {
        return costeTotalF;
    }

    public void setCosteTotalF(BigDecimal costeTotalF) {
        this.costeTotalF = costeTotalF;
    }

    public BigDecimal getCosteMp() {
        return costeMp;
    }

    public void setCosteMp(BigDecimal costeMp) {
        this.costeMp = costeMp;
    }

    public BigDecimal getCosteF() {
        return costeF;
    }

    public void setCosteF(BigDecimal costeF) {
        this.costeF = costeF;
    }

    public BigDecimal getCostePt() {
        return costePt;
    }

    public void setCostePt(BigDecimal costePt) {
        this.costePt = costePt;
    }

    public BigDecimal getCosteMapt() {
        return costeMapt;
    }

    public void setCosteMapt(BigDecimal costeMapt) {
        this.costeMapt = costeMapt;
    }

    public BigDecimal getCosteTotal() {
        return costeTotal;
    }

    public void setCosteTotal(BigDecimal costeTotal) {
        this.costeTotal = costeTotal;
    }

    public BigDecimal getCosteTotalModificado() {
        return costeTotalModificado;
    }

    public void setCosteTotalModificado(BigDecimal costeTotalModificado) {
        this.costeTotalModificado = costeTotalModificado;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public int getNumEnvases() {
        return numEnvases;
    }

    public void setNumEnvases(int numEnvases) {
        this.numEnvases = numEnvases;
    }

    public int getNumGlaseos() {
        return numGlaseos;
    }

    public void setNumGlaseos(int numGlaseos) {
        this.numGlaseos = numGlaseos;
    }

    // Returns the field itself rather than a copy, and it is null on a freshly constructed
    // instance because the list is never initialised here.
    public List<OrdenFabricacionCostes> getOrdenFabricacionCostesList() {
        return ordenFabricacionCostesList;
    }

    public void setOrdenFabricacionCostesList(List<OrdenFabricacionCostes> ordenFabricacionCostesList) {
        this.ordenFabricacionCostesList = ordenFabricacionCostesList;
    }

    // Changes made to this returned list are cascaded on merge because of CascadeType.ALL, but
    // each child must still reference this entity.
    public List<OrdenFabricacionMAPT> getOrdenFabricacionMAPTList() {
        return ordenFabricacionMAPTList;
    }

    public void setOrdenFabricacionMAPTList(List<OrdenFabricacionMAPT> ordenFabricacionMAPTList) {
        this.ordenFabricacionMAPTList = ordenFabricacionMAPTList;
    }

    public List<OrdenFabricacionCostesOrig> getOrdenFabricacionCostesOrigList() {
        return ordenFabricacionCostesOrigList;
    }

    public void setOrdenFabricacionCostesOrigList(List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList) {
        this.ordenFabricacionCostesOrigList = ordenFabricacionCostesOrigList;
    }

    // Returns the related OrdenFabricacion entity; use
    // getIdOrdenFabricacion().getIdOrdenFabricacion() style access on that entity to reach its
    // key.
    public OrdenFabricacion getIdOrdenFabricacion() {
        return idOrdenFabricacion;
    }

    public void setIdOrdenFabricacion(OrdenFabricacion idOrdenFabricacion) {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    // Uses only the key: an unsaved instance hashes to 0, and after persist an id of 7 gives 7, so
    // an instance placed in a HashSet before saving sits in the wrong bucket afterwards.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idOrdenFabricacionPT != null ? idOrdenFabricacionPT.hashCode() : 0);
        return hash;
    }

    // Compares keys only, ignoring every other field; instanceof also rejects null and objects of
    // other types.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionPT)) {
            return false;
        }
        OrdenFabricacionPT other = (OrdenFabricacionPT) object;
        // Traced: this id null and other id null gives true, so any two unsaved instances are
        // equal; this id 5 and other id 5 gives true even if lot or costs differ; this id 5 and
        // other null gives false.
        if ((this.idOrdenFabricacionPT == null && other.idOrdenFabricacionPT != null) || (this.idOrdenFabricacionPT != null && !this.idOrdenFabricacionPT.equals(other.idOrdenFabricacionPT))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key only, e.g. idOrdenFabricacionPT=null
        // before persist.
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionPT[ idOrdenFabricacionPT=" + idOrdenFabricacionPT + " ]";
    }
    
}

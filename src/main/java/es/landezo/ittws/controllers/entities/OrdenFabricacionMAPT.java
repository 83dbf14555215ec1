/*
 * JPA entity for one row of the OrdenFabricacionMAPT table. Each row holds a database-generated
 * key, a plain integer idOrdenFabricacion and three BigDecimal amounts. It also holds creation and
 * modification timestamps with their user ids, a lot with an optional expiry, a set of location
 * columns and three required many-to-one links. The class has no business logic: callers fill it
 * through constructors and setters, and the persistence provider reads and writes the fields.
 * Equality and hashing use only the generated key, so they agree with each other.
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
@Table(name = "OrdenFabricacionMAPT")
@NamedQueries({
    // Returns every row unfiltered and unordered; callers run it through createNamedQuery with the
    // name "OrdenFabricacionMAPT.findAll".
    @NamedQuery(name = "OrdenFabricacionMAPT.findAll", query = "SELECT o FROM OrdenFabricacionMAPT o")})
public class OrdenFabricacionMAPT implements Serializable {
    // A fixed value, so Java serialization does not derive the version id from the class shape.
    private static final long serialVersionUID = 1L;
    // The database identity column supplies this value on insert, so it stays null on a new
    // instance until the provider writes the row.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdendFabricacionMAPT")
    private Integer idOrdendFabricacionMAPT;
    // A bare int column, separate from the idOrdenFabricacionPT relation below; nothing in this
    // class keeps the two in step. As a primitive it defaults to 0 when never set.
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacion")
    private int idOrdenFabricacion;
    // None of the three amounts is computed here; importeTotal is stored exactly as set and is not
    // derived from importeUnitario and cantidadTotal by this class.
    @Basic(optional = false)
    @Column(name = "importe_unitario")
    private BigDecimal importeUnitario;
    @Basic(optional = false)
    @Column(name = "cantidad_total")
    private BigDecimal cantidadTotal;
    @Basic(optional = false)
    @Column(name = "importe_total")
    private BigDecimal importeTotal;
    // TIMESTAMP keeps both date and time of day when the Date is mapped to the column.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // The modification stamp and its user are plain fields; nothing here updates them
    // automatically when the entity changes.
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // Unlike most columns this has no optional=false, so it may be null; the full constructor
    // leaves it unset.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // The int columns from here through idNivel default to 0 if a caller never sets them, and that
    // 0 is what gets written.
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
    // The last two location parts are strings while the earlier ones are ints.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    // Nullable, and set only through its setter.
    @Column(name = "sscc")
    private String sscc;
    // All three links are marked optional=false, so each must reference an existing row before the
    // entity is persisted.
    @JoinColumn(name = "idOrdenFabricacionPT", referencedColumnName = "idOrdenFabricacionPT")
    @ManyToOne(optional = false)
    private OrdenFabricacionPT idOrdenFabricacionPT;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;
    @JoinColumn(name = "idTipoFactorMAPT", referencedColumnName = "idTipoFactorMAPT")
    @ManyToOne(optional = false)
    private TipoFactorMAPT idTipoFactorMAPT;

    // The provider uses this no-argument constructor to build instances when loading rows.
    public OrdenFabricacionMAPT() {
    }

    // Sets only the key; every other reference field stays null and every int stays 0.
    public OrdenFabricacionMAPT(Integer idOrdendFabricacionMAPT) {
        this.idOrdendFabricacionMAPT = idOrdendFabricacionMAPT;
    }

    // Covers the non-optional scalar columns only. fechaCaducidad, sscc and the three required
    // links must still be set through setters before persisting.
    public OrdenFabricacionMAPT(Integer idOrdendFabricacionMAPT, int idOrdenFabricacion, BigDecimal importeUnitario, BigDecimal cantidadTotal, BigDecimal importeTotal, Date fechaCreacion, int idUsuarioCreacion, Date fechaModificacion, int idUsuarioModificacion, String lote, int idMovimiento, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco) {
        this.idOrdendFabricacionMAPT = idOrdendFabricacionMAPT;
        this.idOrdenFabricacion = idOrdenFabricacion;
        this.importeUnitario = importeUnitario;
        this.cantidadTotal = cantidadTotal;
        this.importeTotal = importeTotal;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaModificacion = fechaModificacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.lote = lote;
        this.idMovimiento = idMovimiento;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
    }

    public Integer getIdOrdendFabricacionMAPT() {
        return idOrdendFabricacionMAPT;
    }

    // Changing the key changes hashCode and equals, so it should not change while the instance
    // sits in a hash-based collection.
    public void setIdOrdendFabricacionMAPT(Integer idOrdendFabricacionMAPT) {
        this.idOrdendFabricacionMAPT = idOrdendFabricacionMAPT;
    }

    public int getIdOrdenFabricacion() {
        return idOrdenFabricacion;
    }

    public void setIdOrdenFabricacion(int idOrdenFabricacion) {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    public BigDecimal getImporteUnitario() {
        return importeUnitario;
    }

    public void setImporteUnitario(BigDecimal importeUnitario) {
        this.importeUnitario = importeUnitario;
    }

    public BigDecimal getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(BigDecimal cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    public BigDecimal getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(BigDecimal importeTotal) {
        this.importeTotal = importeTotal;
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

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public OrdenFabricacionPT getIdOrdenFabricacionPT() {
        return idOrdenFabricacionPT;
    }

    public void setIdOrdenFabricacionPT(OrdenFabricacionPT idOrdenFabricacionPT) {
        this.idOrdenFabricacionPT = idOrdenFabricacionPT;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public TipoFactorMAPT getIdTipoFactorMAPT() {
        return idTipoFactorMAPT;
    }

    public void setIdTipoFactorMAPT(TipoFactorMAPT idTipoFactorMAPT) {
        this.idTipoFactorMAPT = idTipoFactorMAPT;
    }

    // Returns the key's hash, or 0 when the key is null; for key 42 the result is 42, since
    // Integer hashes to its own value.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idOrdendFabricacionMAPT != null ? idOrdendFabricacionMAPT.hashCode() : 0);
        return hash;
    }

    // The instanceof test also returns false for a null argument; only the keys are compared,
    // never the other columns.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionMAPT)) {
            return false;
        }
        OrdenFabricacionMAPT other = (OrdenFabricacionMAPT) object;
        // Returns false when only this key is null, or when this key is set and differs. For
        // example, keys 5 and 7 give false, and key 5 against a null key gives false because
        // Integer.equals(null) is false.
        if ((this.idOrdendFabricacionMAPT == null && other.idOrdendFabricacionMAPT != null) || (this.idOrdendFabricacionMAPT != null && !this.idOrdendFabricacionMAPT.equals(other.idOrdendFabricacionMAPT))) {
            return false;
        }
        return true;
    }

    // Prints only the fully qualified class name and the key, for example
    // "...OrdenFabricacionMAPT[ idOrdendFabricacionMAPT=42 ]".
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionMAPT[ idOrdendFabricacionMAPT=" + idOrdendFabricacionMAPT + " ]";
    }
    
}

/*
 * JPA entity for one row of the OrdenFabricacionMP table. Each row holds a database-generated key,
 * a creation stamp and user, a lot with an optional expiry, and the amounts cantidad, coste and
 * costeTotal. It also holds a set of location columns and three required many-to-one links to
 * OrdenFabricacion, Articulo and TipoMP. Callers populate it through constructors and setters, and
 * the provider maps each field to its column. Identity depends only on idOrdenFabricacionMP, so
 * hashCode and equals stay consistent.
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
@Table(name = "OrdenFabricacionMP")
@NamedQueries({
    // Loads all rows with no filter or ordering when run through
    // createNamedQuery("OrdenFabricacionMP.findAll").
    @NamedQuery(name = "OrdenFabricacionMP.findAll", query = "SELECT o FROM OrdenFabricacionMP o")})
public class OrdenFabricacionMP implements Serializable {
    // Pins the serialization version id instead of letting Java compute it from the fields.
    private static final long serialVersionUID = 1L;
    // The database assigns this key as an identity value at insert time; a freshly built instance
    // has it null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacionMP")
    private Integer idOrdenFabricacionMP;
    // Only creation is stamped here; this table has no modification date or user.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    // May be null, since it lacks optional=false, and the full constructor does not take it.
    @Column(name = "fechaCaducidad")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCaducidad;
    // cantidad, coste and costeTotal are each stored as given; this class does not compute
    // costeTotal from cantidad and coste.
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // These int location and movement columns fall back to 0 when left unset, and that 0 is
    // persisted.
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
    // The two innermost location parts are strings, unlike the int parts before them.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    // Optional column, reachable only through setSscc.
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "coste")
    private BigDecimal coste;
    @Basic(optional = false)
    @Column(name = "coste_total")
    private BigDecimal costeTotal;
    // optional=false on all three links means each must point at a persisted row before this
    // entity is saved.
    @JoinColumn(name = "idOrdenFabricacion", referencedColumnName = "idOrdenFabricacion")
    @ManyToOne(optional = false)
    private OrdenFabricacion idOrdenFabricacion;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;
    @JoinColumn(name = "idTipoMP", referencedColumnName = "idTipoMP")
    @ManyToOne(optional = false)
    private TipoMP idTipoMP;

    // Needed by the provider to instantiate the entity when reading rows.
    public OrdenFabricacionMP() {
    }

    // Only the key is filled; all reference fields are null and all ints are 0.
    public OrdenFabricacionMP(Integer idOrdenFabricacionMP) {
        this.idOrdenFabricacionMP = idOrdenFabricacionMP;
    }

    // Takes every non-optional scalar column but not fechaCaducidad, sscc or the three required
    // links, which callers must set separately before persisting.
    public OrdenFabricacionMP(Integer idOrdenFabricacionMP, Date fechaCreacion, int idUsuarioCreacion, String lote, BigDecimal cantidad, int idMovimiento, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, BigDecimal coste, BigDecimal costeTotal) {
        this.idOrdenFabricacionMP = idOrdenFabricacionMP;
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
        this.coste = coste;
        this.costeTotal = costeTotal;
    }

    public Integer getIdOrdenFabricacionMP() {
        return idOrdenFabricacionMP;
    }

    // Reassigning the key alters hashCode and equals, so avoid it while the instance is stored in
    // a HashSet or used as a HashMap key.
    public void setIdOrdenFabricacionMP(Integer idOrdenFabricacionMP) {
        this.idOrdenFabricacionMP = idOrdenFabricacionMP;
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

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public BigDecimal getCoste() {
        return coste;
    }

    public void setCoste(BigDecimal coste) {
        this.coste = coste;
    }

    public BigDecimal getCosteTotal() {
        return costeTotal;
    }

    public void setCosteTotal(BigDecimal costeTotal) {
        this.costeTotal = costeTotal;
    }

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

    public TipoMP getIdTipoMP() {
        return idTipoMP;
    }

    public void setIdTipoMP(TipoMP idTipoMP) {
        this.idTipoMP = idTipoMP;
    }

    // Yields the key's hash or 0 for a null key; a key of 7 hashes to 7.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idOrdenFabricacionMP != null ? idOrdenFabricacionMP.hashCode() : 0);
        return hash;
    }

    // A null argument fails the instanceof check and returns false; only the keys take part in the
    // comparison.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OrdenFabricacionMP)) {
            return false;
        }
        OrdenFabricacionMP other = (OrdenFabricacionMP) object;
        // False when only this side's key is null, or when this key is set and not equal to the
        // other's. For example, 3 against 3 passes and returns true, while 3 against a null key
        // returns false.
        if ((this.idOrdenFabricacionMP == null && other.idOrdenFabricacionMP != null) || (this.idOrdenFabricacionMP != null && !this.idOrdenFabricacionMP.equals(other.idOrdenFabricacionMP))) {
            return false;
        }
        return true;
    }

    // Shows only the class name and key, for example "...OrdenFabricacionMP[
    // idOrdenFabricacionMP=3 ]".
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.OrdenFabricacionMP[ idOrdenFabricacionMP=" + idOrdenFabricacionMP + " ]";
    }
    
}

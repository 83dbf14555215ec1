/*
 * Maps one row of table RecogidaUrgenteLinea to a JPA entity, also bindable as an XML root
 * element, whose identity is an eleven-column composite key held in an embedded
 * RecogidaUrgenteLineaPK. The key carries the parent's idRecogidaUrgente, the columns idCentro
 * through idSubhueco, idArticulo and diasMinimoCaducidad, so two rows differ whenever any of those
 * differ. The parent RecogidaUrgente is reached through the same idRecogidaUrgente column that the
 * key writes, while the other columns hold quantities, timestamps, user, priority, label and robot
 * values. equals and hashCode rely on the key alone, and an Articulo can be attached in memory
 * without being stored.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "RecogidaUrgenteLinea")
@XmlRootElement
@NamedQueries({
    // Each named query returns every line whose single field equals the bound parameter. Key
    // columns are reached through the path r.recogidaUrgenteLineaPK, so renaming a field in the
    // key class means editing these strings too. The timestamp queries use plain equality, so
    // findByFechaInicio matches only rows with exactly the same date and time.
    @NamedQuery(name = "RecogidaUrgenteLinea.findAll", query = "SELECT r FROM RecogidaUrgenteLinea r"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdRecogidaUrgente", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idRecogidaUrgente = :idRecogidaUrgente"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdCentro", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idCentro = :idCentro"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdAlmacen", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idAlmacen = :idAlmacen"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdZona", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idZona = :idZona"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdCalle", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idCalle = :idCalle"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdSeccion", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idSeccion = :idSeccion"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdNivel", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idNivel = :idNivel"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdHueco", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idHueco = :idHueco"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdSubhueco", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idSubhueco = :idSubhueco"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdArticulo", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.idArticulo = :idArticulo"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByDiasMinimoCaducidad", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogidaUrgenteLineaPK.diasMinimoCaducidad = :diasMinimoCaducidad"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByCantidadRecoger", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.cantidadRecoger = :cantidadRecoger"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByFechaInicio", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.fechaInicio = :fechaInicio"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByFechaBloqueo", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.fechaBloqueo = :fechaBloqueo"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByFechaFin", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.fechaFin = :fechaFin"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByIdUsuario", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.idUsuario = :idUsuario"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByRecogido", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.recogido = :recogido"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByPrioridad", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.prioridad = :prioridad"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByEtiquetaOrden", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.etiquetaOrden = :etiquetaOrden"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByFechaCreacion", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.fechaCreacion = :fechaCreacion"),
    @NamedQuery(name = "RecogidaUrgenteLinea.findByRobot", query = "SELECT r FROM RecogidaUrgenteLinea r WHERE r.robot = :robot")})
public class RecogidaUrgenteLinea implements Serializable {

    private static final long serialVersionUID = 1L;
    // The whole key object is the entity's identity for lookups by primary key; JPA expects the
    // key of a managed instance not to be changed, so build a new entity rather than editing it.
    @EmbeddedId
    protected RecogidaUrgenteLineaPK recogidaUrgenteLineaPK;
    // BigDecimal keeps exact decimal values; compare such values with compareTo, since
    // BigDecimal.equals also checks scale and treats 2.0 and 2.00 as different.
    @Basic(optional = false)
    @Column(name = "cantidadRecoger")
    private BigDecimal cantidadRecoger;
    // The three timestamps fechaInicio, fechaBloqueo and fechaFin are not marked non-optional and
    // may be null; TIMESTAMP keeps both date and time of day.
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fechaBloqueo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBloqueo;
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    // As a primitive int it can never be null; an instance made with the no-arg or key-only
    // constructor holds 0 here until set.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "recogido")
    private BigDecimal recogido;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private BigDecimal prioridad;
    @Basic(optional = false)
    @Column(name = "etiquetaOrden")
    private String etiquetaOrden;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Primitive short, so it defaults to 0 rather than null until a value is given.
    @Basic(optional = false)
    @Column(name = "robot")
    private short robot;
    // idRecogidaUrgente is already written through the embedded key, so this join is mapped
    // insertable=false and updatable=false and never writes the column. Pointing the association
    // at another parent does not change the stored value; the key's idRecogidaUrgente decides it.
    @JoinColumn(name = "idRecogidaUrgente", referencedColumnName = "idRecogidaUrgente", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private RecogidaUrgente recogidaUrgente;

    // Not mapped to any column: after loading from the database it is null until a caller sets it,
    // and whatever it holds is never persisted.
    @Transient
    private Articulo articulo;

    // JPA needs this no-arg constructor to create instances when loading rows; every field keeps
    // its default value.
    public RecogidaUrgenteLinea() {
    }

    // Only the key is set; the columns mapped as non-optional, such as cantidadRecoger, recogido,
    // prioridad, etiquetaOrden and fechaCreacion, stay null and should be filled before
    // persisting.
    public RecogidaUrgenteLinea(RecogidaUrgenteLineaPK recogidaUrgenteLineaPK) {
        this.recogidaUrgenteLineaPK = recogidaUrgenteLineaPK;
    }

    // Fills the key and every column mapped as non-optional; fechaInicio, fechaBloqueo, fechaFin
    // and the parent association stay null.
    public RecogidaUrgenteLinea(RecogidaUrgenteLineaPK recogidaUrgenteLineaPK, BigDecimal cantidadRecoger, int idUsuario, BigDecimal recogido, BigDecimal prioridad, String etiquetaOrden, Date fechaCreacion, short robot) {
        this.recogidaUrgenteLineaPK = recogidaUrgenteLineaPK;
        this.cantidadRecoger = cantidadRecoger;
        this.idUsuario = idUsuario;
        this.recogido = recogido;
        this.prioridad = prioridad;
        this.etiquetaOrden = etiquetaOrden;
        this.fechaCreacion = fechaCreacion;
        this.robot = robot;
    }

    // Builds the key from eleven values in the same order the key's constructor takes them.
    // Arguments of the same type, such as idZona and idCalle, compile in either order, so check
    // the order at each call site.
    public RecogidaUrgenteLinea(int idRecogidaUrgente, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, String idArticulo, int diasMinimoCaducidad) {
        this.recogidaUrgenteLineaPK = new RecogidaUrgenteLineaPK(idRecogidaUrgente, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, diasMinimoCaducidad);
    }

    public RecogidaUrgenteLineaPK getRecogidaUrgenteLineaPK() {
        return recogidaUrgenteLineaPK;
    }

    // Stores the given object itself, not a copy, so later changes to that object change this
    // entity's key and hash code.
    public void setRecogidaUrgenteLineaPK(RecogidaUrgenteLineaPK recogidaUrgenteLineaPK) {
        this.recogidaUrgenteLineaPK = recogidaUrgenteLineaPK;
    }

    public BigDecimal getCantidadRecoger() {
        return cantidadRecoger;
    }

    public void setCantidadRecoger(BigDecimal cantidadRecoger) {
        this.cantidadRecoger = cantidadRecoger;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public BigDecimal getRecogido() {
        return recogido;
    }

    public void setRecogido(BigDecimal recogido) {
        this.recogido = recogido;
    }

    public BigDecimal getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(BigDecimal prioridad) {
        this.prioridad = prioridad;
    }

    public String getEtiquetaOrden() {
        return etiquetaOrden;
    }

    public void setEtiquetaOrden(String etiquetaOrden) {
        this.etiquetaOrden = etiquetaOrden;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public short getRobot() {
        return robot;
    }

    public void setRobot(short robot) {
        this.robot = robot;
    }

    public RecogidaUrgente getRecogidaUrgente() {
        return recogidaUrgente;
    }

    // Only changes the in-memory association; keep the key's idRecogidaUrgente equal to the
    // parent's so the association and the stored column agree.
    public void setRecogidaUrgente(RecogidaUrgente recogidaUrgente) {
        this.recogidaUrgente = recogidaUrgente;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    // Returns the key's hash, or 0 when there is no key. Because equality also uses only the key,
    // an entity kept in a HashSet or HashMap must not have its key changed while stored there.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (recogidaUrgenteLineaPK != null ? recogidaUrgenteLineaPK.hashCode() : 0);
        return hash;
    }

    // Only the keys are compared, so two lines with the same key but different cantidadRecoger are
    // equal, and two instances that both have a null key are equal too. A null argument fails the
    // instanceof test and yields false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RecogidaUrgenteLinea)) {
            return false;
        }
        RecogidaUrgenteLinea other = (RecogidaUrgenteLinea) object;
        if ((this.recogidaUrgenteLineaPK == null && other.recogidaUrgenteLineaPK != null) || (this.recogidaUrgenteLineaPK != null && !this.recogidaUrgenteLineaPK.equals(other.recogidaUrgenteLineaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the fully qualified class name and the key's own text, not the other columns.
        return "es.landezo.ittws.controllers.entities.RecogidaUrgenteLinea[ recogidaUrgenteLineaPK=" + recogidaUrgenteLineaPK + " ]";
    }

}

/*
 * Maps one row of the Alerta table to a JPA entity whose key, idAlerta, is generated by the
 * database. An alert links to other entities through foreign-key columns: three Usuario roles,
 * Articulo, PedidoEntrada, PedidoSalida, Carga, Admision, EstadoAlerta, TipoAlerta, a
 * CentroAlmacen pair and optional Tercero and TerceroCentro rows. It also owns the list of
 * AlertaLog rows that point back to it. Constructors and accessors only hold values, and equality
 * and hashing rest on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Alerta")
@NamedQueries({
    // JPQL that returns every Alerta row with no filter or order; callers run it by the name
    // Alerta.findAll through the EntityManager.
    @NamedQuery(name = "Alerta.findAll", query = "SELECT a FROM Alerta a")})
public class Alerta implements Serializable {
    private static final long serialVersionUID = 1L;
    // Because @Id sits on a field, JPA uses field access for the whole entity, so the getters and
    // setters below do not shape the mapping. IDENTITY leaves the value null until the database
    // assigns it on insert, so a new Alerta has no key until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAlerta")
    private Integer idAlerta;
    // Marked not optional, so a creation time must be set before insert; TIMESTAMP keeps both date
    // and time.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Mapped as a many-to-one relationship, so a Usuario here is stored as a foreign key in this
    // column.
    @JoinColumn(name = "idUsuarioCreacion")
    @ManyToOne
    private Usuario idUsuarioCreacion;
    // @Lob lets this free-text column hold values larger than an ordinary string column.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private String etiqueta;
    // optional=false declares this Usuario link required, so it must hold a value before the row
    // is written; the same holds for every association below marked optional=false.
    @ManyToOne(optional = false)
    @JoinColumn(name = "idUsuarioCierre")
    private Usuario idUsuarioCierre;
    // The closing and finishing timestamps carry no optional flag and may stay null.
    @Column(name = "fechaCierre")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCierre;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idUsuarioAlerta")
    private Usuario idUsuarioAlerta;
    @Column(name = "fechaFinalizacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinalizacion;
    @Basic(optional = false)
    @Column(name = "validarConEtiqueta")
    private boolean validarConEtiqueta;
    @Column(name = "todosLosTerceroCentro")
    private boolean todosLosTerceroCentro;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idArticulo")
    private Articulo idArticulo;
    @Column(name = "SSCC")
    private String sscc;
    @Column(name = "lote")
    private String lote;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idPedidoEntrada")
    private PedidoEntrada idPedidoEntrada;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idPedidoSalida")
    private PedidoSalida idPedidoSalida;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idCarga")
    private Carga idCarga;
    @ManyToOne(optional = false)
    @JoinColumn(name = "idAdmision")
    private Admision idAdmision;
    // Inverse side of the link owned by AlertaLog.idAlerta: the foreign key is written from each
    // log's own idAlerta field, so adding a log to this list without calling setIdAlerta on it
    // does not link it. CascadeType.ALL carries persist, merge, remove and refresh from the alert
    // to every log in the list, so removing an alert removes its logs.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAlerta")
    private List<AlertaLog> alertaLogList;
    // Joins on the idEstadoAlerta column of EstadoAlerta; the field holds the loaded state object,
    // not the number.
    @JoinColumn(name = "idEstadoAlerta", referencedColumnName = "idEstadoAlerta")
    @ManyToOne(optional = false)
    private EstadoAlerta idEstadoAlerta;
    // Composite foreign key: idCentro and idAlmacen together identify one CentroAlmacen, so both
    // columns are written as a pair from the same object.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    @JoinColumn(name = "idTipoAlerta", referencedColumnName = "idTipoAlerta")
    @ManyToOne(optional = false)
    private TipoAlerta idTipoAlerta;
    // The Tercero and TerceroCentro links carry no optional flag and may be left null.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;

    // No-argument constructor the persistence provider uses when it builds instances from rows.
    public Alerta() {
    }

    // Holds only the key, which suits a reference to an existing row; every other field stays null
    // or false.
    public Alerta(Integer idAlerta) {
        this.idAlerta = idAlerta;
    }

    // Sets only the listed fields; idUsuarioCreacion, idEstadoAlerta, centroAlmacen and
    // idTipoAlerta stay null, and the required ones among them must be set through setters before
    // persisting.
    public Alerta(Integer idAlerta, Date fechaCreacion, String etiqueta, Usuario idUsuarioCierre, Usuario idUsuarioAlerta, boolean validarConEtiqueta, Articulo idArticulo, PedidoEntrada idPedidoEntrada, PedidoSalida idPedidoSalida, Carga idCarga, Admision idAdmision) {
        this.idAlerta = idAlerta;
        this.fechaCreacion = fechaCreacion;
        this.etiqueta = etiqueta;
        this.idUsuarioCierre = idUsuarioCierre;
        this.idUsuarioAlerta = idUsuarioAlerta;
        this.validarConEtiqueta = validarConEtiqueta;
        this.idArticulo = idArticulo;
        this.idPedidoEntrada = idPedidoEntrada;
        this.idPedidoSalida = idPedidoSalida;
        this.idCarga = idCarga;
        this.idAdmision = idAdmision;
    }

    public Integer getIdAlerta() {
        return idAlerta;
    }

    public void setIdAlerta(Integer idAlerta) {
        this.idAlerta = idAlerta;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Usuario getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(Usuario idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public Usuario getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(Usuario idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public Usuario getIdUsuarioAlerta() {
        return idUsuarioAlerta;
    }

    public void setIdUsuarioAlerta(Usuario idUsuarioAlerta) {
        this.idUsuarioAlerta = idUsuarioAlerta;
    }

    public Date getFechaFinalizacion() {
        return fechaFinalizacion;
    }

    public void setFechaFinalizacion(Date fechaFinalizacion) {
        this.fechaFinalizacion = fechaFinalizacion;
    }

    public boolean getValidarConEtiqueta() {
        return validarConEtiqueta;
    }

    public void setValidarConEtiqueta(boolean validarConEtiqueta) {
        this.validarConEtiqueta = validarConEtiqueta;
    }

    public boolean getTodosLosTerceroCentro() {
        return todosLosTerceroCentro;
    }

    public void setTodosLosTerceroCentro(boolean todosLosTerceroCentro) {
        this.todosLosTerceroCentro = todosLosTerceroCentro;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public PedidoEntrada getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(PedidoEntrada idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public PedidoSalida getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(PedidoSalida idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Carga getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(Carga idCarga) {
        this.idCarga = idCarga;
    }

    public Admision getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(Admision idAdmision) {
        this.idAdmision = idAdmision;
    }

    // Returns the list field itself, so changes made to the returned list are the ones the cascade
    // sees.
    public List<AlertaLog> getAlertaLogList() {
        return alertaLogList;
    }

    public void setAlertaLogList(List<AlertaLog> alertaLogList) {
        this.alertaLogList = alertaLogList;
    }

    public EstadoAlerta getIdEstadoAlerta() {
        return idEstadoAlerta;
    }

    public void setIdEstadoAlerta(EstadoAlerta idEstadoAlerta) {
        this.idEstadoAlerta = idEstadoAlerta;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public TipoAlerta getIdTipoAlerta() {
        return idTipoAlerta;
    }

    public void setIdTipoAlerta(TipoAlerta idTipoAlerta) {
        this.idTipoAlerta = idTipoAlerta;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    @Override
    public int hashCode() {
        // The result is the key's own hash, or 0 with no key; for idAlerta 42 it is 42. Because
        // the key arrives on insert, the hash of a new instance moves from 0 to the id value at
        // that point.
        int hash = 0;
        hash += (idAlerta != null ? idAlerta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Alerta)) {
            return false;
        }
        Alerta other = (Alerta) object;
        // Returns false when exactly one side has a key or the keys differ. Two instances with no
        // key reach true, and two with idAlerta 7 compare equal even if every other field differs.
        if ((this.idAlerta == null && other.idAlerta != null) || (this.idAlerta != null && !this.idAlerta.equals(other.idAlerta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the package-qualified class name and the key only, so it reads no association.
        return "es.landezo.ittws.controllers.entities.Alerta[ idAlerta=" + idAlerta + " ]";
    }
    
}

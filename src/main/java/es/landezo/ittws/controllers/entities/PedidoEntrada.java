/*
 * Maps one row of the PedidoEntrada table to a JPA entity with scalar columns, timestamps, large
 * text fields and links to related entities. Identity, equality and hashing rest on the
 * database-generated key alone, so comparisons between instances are meaningful only after each
 * has been inserted. Admissions and order lines are cascaded from this entity through lists that
 * the child rows own. Dock planning and breakdown links are held from the other side, and the
 * classification, partner, partner centre, deposit and sender links are join columns on this
 * table. The findAll named query reads every row with no filter or order.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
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
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "PedidoEntrada")
@NamedQueries({
    // Returns every PedidoEntrada row unfiltered and unordered; any sort or subset has to be added
    // by the caller.
    @NamedQuery(name = "PedidoEntrada.findAll", query = "SELECT p FROM PedidoEntrada p")})
public class PedidoEntrada implements Serializable {
    
    private final static long serialVersionUID = 1L;
    
    // The key is generated by the database on insert (IDENTITY), so it stays null on a new
    // instance until the insert has run, and until then equals and hashCode treat every unsaved
    // instance alike.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idPedidoEntrada")
    private Integer idPedidoEntrada;
    // Non-optional timestamp that keeps both date and time of day; the provider may reject a null
    // here when flushing.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // A primitive int cannot be null, so an unset value is written as 0 rather than failing the
    // non-optional check.
    @Basic(optional = false)
    @Column(name = "idusuario")
    private int idusuario;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // Optional timestamp; a null field is stored as NULL.
    @Column(name = "fecha_Entrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrega;
    // Primitive boolean, so a new instance starts as false unless set.
    @Basic(optional = false)
    @Column(name = "estado")
    private boolean estado;
    @Column(name = "fecha_estado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    // Mapped as a large object, so it can hold text longer than an ordinary string column allows.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Primitive short, so it is 0 on a new instance unless set.
    @Basic(optional = false)
    @Column(name = "bloqueado")
    private short bloqueado;
    @Basic(optional = false)
    @Column(name = "idTipoPedido")
    private short idTipoPedido;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    @Basic(optional = false)
    @Column(name = "idUsuarioEstado")
    private int idUsuarioEstado;
    // Boxed Integer, unlike the int user columns around it, so this column can be left null.
    @Column(name = "idUsuarioModificacion")
    private Integer idUsuarioModificacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "albaranProveedor")
    private String albaranProveedor;
    // Inverse side of a many-to-many whose join table is owned by
    // MuellePlanificacionProveedor.pedidoEntradaList; changing only this list does not write the
    // join table.
    @ManyToMany(mappedBy = "pedidoEntradaList")
    private List<MuellePlanificacionProveedor> muellePlanificacionProveedorList;
    // Required link to Tercero through the idTercero column; no constructor sets it, so it has to
    // be assigned before the row is persisted.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
    private Tercero idTercero;
    // Optional link; leaving the field null writes NULL into idPedidoEntradaClasificacion.
    @JoinColumn(name = "idPedidoEntradaClasificacion", referencedColumnName = "idPedidoEntradaClasificacion")
    @ManyToOne
    private PedidoEntradaClasificacion idPedidoEntradaClasificacion;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;
    // The admissions own this relationship through their pedidoEntrada field; CascadeType.ALL
    // propagates persist, merge, remove, refresh and detach from this order to each admission in
    // the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoEntrada")
    private List<AdmisionPedidoEntrada> admisionPedidoEntradaList;
    // The same cascading ownership applies to the order lines, so removing this order through the
    // entity manager also removes its lines.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "pedidoEntrada")
    private List<PedidoEntradaLinea> pedidoEntradaLineaList;
    @JoinColumn(name = "idTerceroExternoDeposito", referencedColumnName = "idTerceroExternoDeposito")
    @ManyToOne
    private TerceroExternoDeposito idTerceroExternoDeposito;
    // Carries no mapping annotation; with field access, set by the @Id on a field, JPA's defaults
    // still map it to a column named after the field.
    private String razonSocialTercero;

    // No-argument constructor that JPA uses to instantiate rows it reads.
    public PedidoEntrada() {
    }

    // Sets only the key; every other field keeps its default (null, zero or false), and the
    // instance equals any other PedidoEntrada with the same key.
    public PedidoEntrada(Integer idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    // Sets the scalar columns it receives; dvd, facturaProveedor, idUsuarioInfProveedor and every
    // relationship, including the required idTercero, are left unset and need their setters before
    // persisting.
    public PedidoEntrada(Integer idPedidoEntrada, Date fechaCreacion, int idusuario, String serie, int numero, Date fecha, boolean estado, int idCentro, int idAlmacen, short bloqueado, short idTipoPedido, int prioridad, int idUsuarioEstado, String pedidoERP, String albaranProveedor) {
        this.idPedidoEntrada = idPedidoEntrada;
        this.fechaCreacion = fechaCreacion;
        this.idusuario = idusuario;
        this.serie = serie;
        this.numero = numero;
        this.fecha = fecha;
        this.estado = estado;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.bloqueado = bloqueado;
        this.idTipoPedido = idTipoPedido;
        this.prioridad = prioridad;
        this.idUsuarioEstado = idUsuarioEstado;
        this.pedidoERP = pedidoERP;
        this.albaranProveedor = albaranProveedor;
    }

    public Integer getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(Integer idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(int idusuario) {
        this.idusuario = idusuario;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFechaEntrega() {
        return fechaEntrega;
    }

    public void setFechaEntrega(Date fechaEntrega) {
        this.fechaEntrega = fechaEntrega;
    }

    public Date getFechaEstado() {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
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

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public short getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(short idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public Integer getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(Integer idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }

    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public String getAlbaranProveedor() {
        return albaranProveedor;
    }

    public void setAlbaranProveedor(String albaranProveedor) {
        this.albaranProveedor = albaranProveedor;
    }

    public List<MuellePlanificacionProveedor> getMuellePlanificacionProveedorList() {
        return muellePlanificacionProveedorList;
    }

    public void setMuellePlanificacionProveedorList(List<MuellePlanificacionProveedor> muellePlanificacionProveedorList) {
        this.muellePlanificacionProveedorList = muellePlanificacionProveedorList;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public PedidoEntradaClasificacion getIdPedidoEntradaClasificacion() {
        return idPedidoEntradaClasificacion;
    }

    public void setIdPedidoEntradaClasificacion(PedidoEntradaClasificacion idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }

    public TerceroCentro getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(TerceroCentro idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public List<AdmisionPedidoEntrada> getAdmisionPedidoEntradaList() {
        return admisionPedidoEntradaList;
    }

    public void setAdmisionPedidoEntradaList(List<AdmisionPedidoEntrada> admisionPedidoEntradaList) {
        this.admisionPedidoEntradaList = admisionPedidoEntradaList;
    }

    public List<PedidoEntradaLinea> getPedidoEntradaLineaList() {
        return pedidoEntradaLineaList;
    }

    public void setPedidoEntradaLineaList(List<PedidoEntradaLinea> pedidoEntradaLineaList) {
        this.pedidoEntradaLineaList = pedidoEntradaLineaList;
    }

    @Override
    public int hashCode() {
        // Example: a key of 42 gives 42, since Integer.hashCode returns its value; a null key
        // gives 0, so all unsaved instances share one hash value.
        int hash = 0;
        hash += (idPedidoEntrada != null ? idPedidoEntrada.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoEntrada)) {
            // instanceof is false for null and for unrelated types, so both end here; subclasses
            // of PedidoEntrada pass the check.
            return false;
        }
        PedidoEntrada other = (PedidoEntrada) object;
        // Traced: keys 5 and 5 pass, 5 and 7 fail, null and 7 fail, 5 and null fail because
        // Integer.equals(null) is false, and null and null pass, so two unsaved instances are
        // equal.
        if ((this.idPedidoEntrada == null && other.idPedidoEntrada != null) || (this.idPedidoEntrada != null && !this.idPedidoEntrada.equals(other.idPedidoEntrada))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so calling it never reads the relationship fields.
        return "es.landezo.ittws.controllers.entities.PedidoEntrada[ idPedidoEntrada=" + idPedidoEntrada + " ]";
    }

    /**
     * @return the razonSocialTercero
     */
    public String getRazonSocialTercero() {
        return razonSocialTercero;
    }

    /**
     * @param razonSocialTercero the razonSocialTercero to set
     */
    public void setRazonSocialTercero(String razonSocialTercero) {
        this.razonSocialTercero = razonSocialTercero;
    }

    /**
     * @return the estado
     */
    public boolean getEstado() {
        return estado;
    }

    /**
     * @param estado the estado to set
     */
    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    // Non-optional String that the constructors do not set; it keeps null until setDvd is called.
    @Basic(optional = false)
    @Column(name = "dvd")
    private String dvd;
    
    public String getDvd() {
        return dvd;
    }

    public void setDvd(String dvd) {
        this.dvd = dvd;
    }
    
    // Also non-optional and not set by any constructor, so setFacturaProveedor has to run before a
    // persist that the provider checks for nulls.
    @Basic(optional = false)
    @Column(name = "facturaProveedor")
    private String facturaProveedor;

    public String getFacturaProveedor() {
        return facturaProveedor;
    }

    public void setFacturaProveedor(String facturaProveedor) {
        this.facturaProveedor = facturaProveedor;
    }
    
    // Optional timestamp with date and time; null is stored as NULL.
    @Column(name = "fechaInfProveedor")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInfProveedor;

    public Date getFechaInfProveedor() {
        return fechaInfProveedor;
    }

    public void setFechaInfProveedor(Date fechaInfProveedor) {
        this.fechaInfProveedor = fechaInfProveedor;
    }
    
    // Primitive int, so it is written as 0 when never set.
    @Basic(optional = false)
    @Column(name = "idUsuarioInfProveedor")
    private int idUsuarioInfProveedor;

    public int getIdUsuarioInfProveedor() {
        return idUsuarioInfProveedor;
    }

    public void setIdUsuarioInfProveedor(int idUsuarioInfProveedor) {
        this.idUsuarioInfProveedor = idUsuarioInfProveedor;
    }
    
    // Large-object text column, so the response can exceed an ordinary string column's length.
    @Lob
    @Column(name = "respuestaInfProveedor")
    private String respuestaInfProveedor;

    public String getRespuestaInfProveedor() {
        return respuestaInfProveedor;
    }

    public void setRespuestaInfProveedor(String respuestaInfProveedor) {
        this.respuestaInfProveedor = respuestaInfProveedor;
    }
    
    // Large-object text column for the message, handled the same way as the response above.
    @Lob
    @Column(name = "mensajeInfProveedor")
    private String mensajeInfProveedor;

    public String getMensajeInfProveedor() {
        return mensajeInfProveedor;
    }

    public void setMensajeInfProveedor(String mensajeInfProveedor) {
        this.mensajeInfProveedor = mensajeInfProveedor;
    }
    
    // Optional many-to-one joined on idEmpresaRemitente; a null field writes NULL.
    @JoinColumn(name = "idEmpresaRemitente", referencedColumnName = "idEmpresaRemitente")    
    @ManyToOne
    private EmpresaRemitente idEmpresaRemitente;

    public EmpresaRemitente getIdEmpresaRemitente() {
        return idEmpresaRemitente;
    }

    public void setIdEmpresaRemitente(EmpresaRemitente idEmpresaRemitente) {
        this.idEmpresaRemitente = idEmpresaRemitente;
    }
    
    // Inverse side keyed by DesgloseEntrada.idPedidoEntrada with no cascade, so persisting or
    // removing this order leaves the breakdown rows untouched.
    @OneToMany(mappedBy = "idPedidoEntrada")
    private Collection<DesgloseEntrada> desgloseEntradaCollection;

    // Excluded from JAXB XML binding, so the breakdown collection is left out when this entity is
    // marshalled to XML; the other collection getters carry no such marker.
    @XmlTransient
    public Collection<DesgloseEntrada> getDesgloseEntradaCollection() {
        return desgloseEntradaCollection;
    }

    public void setDesgloseEntradaCollection(Collection<DesgloseEntrada> desgloseEntradaCollection) {
        this.desgloseEntradaCollection = desgloseEntradaCollection;
    }

    public TerceroExternoDeposito getIdTerceroExternoDeposito() {
        return idTerceroExternoDeposito;
    }

    public void setIdTerceroExternoDeposito(TerceroExternoDeposito idTerceroExternoDeposito) {
        this.idTerceroExternoDeposito = idTerceroExternoDeposito;
    }
}

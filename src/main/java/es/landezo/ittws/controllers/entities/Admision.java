/*
 * Maps one row of the Admision table to a JPA entity keyed by a database-generated idAdmision. It
 * holds scalar columns for users, timestamps, state flags and transport figures, required
 * many-to-one links to TipoAdmision, Tercero and CentroAlmacen, and an optional link to
 * PedidoEntradaClasificacion. It also holds child collections owned from the child side; most
 * cascade every persistence operation from the admission, but two declare no cascade. A further
 * block of fields carries no mapping annotation and is reached through plain accessors. Equality
 * and hashing rest only on idAdmision, so both change meaning once the database assigns the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "Admision")
@NamedQueries({
    // findAll selects every Admision with no filter and no ORDER BY, so rows come back in whatever
    // order the database returns them.
    @NamedQuery(name = "Admision.findAll", query = "SELECT a FROM Admision a")})
public class Admision implements Serializable {

    // optional = false marks the column as not accepting null; as a primitive boolean the field
    // starts at false on a new instance, and the other flags below work the same way.
    @Basic(optional = false)
    @Column(name = "bloqueoVentas")
    private boolean bloqueoVentas;
    @Basic(optional = false)
    @Column(name = "incidencia")
    private boolean incidencia;
    @Basic(optional = false)
    @Column(name = "terminado")
    private boolean terminado;
    @Basic(optional = false)
    @Column(name = "integracionError")
    private boolean integracionError;
    // Inverse side of a bidirectional link: AdmisionSeriado holds the foreign key in its admision
    // field, so adding an element here without setting that field on the child stores no link.
    // CascadeType.ALL carries persist, merge, remove, refresh and detach from the admission to
    // each child.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionSeriado> admisionSeriadoList;
    // This list declares no cascade, so its FacturacionAdicionalDeposito rows are persisted and
    // removed on their own; the child's back-reference field is named idAdmision rather than
    // admision.
    @OneToMany(mappedBy = "idAdmision")
    private List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList;
    @Column(name = "fechaEntradaAuto")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntradaAuto;
    @Basic(optional = false)
    @Column(name = "idUsuarioEntradaAuto")
    private int idUsuarioEntradaAuto;
    @Basic(optional = false)
    @Column(name = "reserva")
    private short reserva;
    // Declared as a Collection rather than a List and cascaded on all operations; its getter
    // carries @XmlTransient, so JAXB leaves it out of XML output.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private Collection<Seriados> seriadosCollection;
    @Basic(optional = false)
    @Column(name = "desglose")
    private boolean desglose;
    // No cascade here either, and its getter is also excluded from JAXB binding.
    @OneToMany(mappedBy = "idAdmision")
    private Collection<DesgloseEntrada> desgloseEntradaCollection;
    
    // Declared non-optional, yet the long constructor does not set it, so an instance built that
    // way keeps null here until setDescripcion is called.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    
    // Stored as a short, so values outside -32768..32767 cannot be held; prioridadAuto and reserva
    // share this range.
    @Basic(optional = false)
    @Column(name = "prioridad")
    private short prioridad;
    
    @Basic(optional = false)
    @Column(name = "prioridadAuto")
    private short prioridadAuto;
    
    @Basic(optional = false)
    @Column(name = "idUsuarioTerminado")
    private int idUsuarioTerminado;
    
    // Unlike fecha and fechaEstado, this timestamp is not declared non-optional and may be null,
    // as may fechaEntradaAuto, fechaUltModificacion and fechaFacturacion.
    @Column(name = "fechaTerminado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTerminado;
    
    @Basic(optional = false)
    @Column(name = "bultosTransporte")
    private int bultosTransporte;
    
    // Another non-optional string the long constructor leaves at null.
    @Basic(optional = false)
    @Column(name = "textoErrorIntegracion")
    private String textoErrorIntegracion;
    
    
    
    
    // Fixed explicitly so Java serialization does not derive a value from the class structure; a
    // serialized form only deserializes when this number matches.
    private static final long serialVersionUID = 1L;
    // Because @Id sits on a field, the provider uses field access, reading and writing fields
    // directly and bypassing the getters and setters. IDENTITY lets the database fill the column
    // on insert, so the key stays null on a new instance until the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private Integer idAdmision;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    // TIMESTAMP keeps both date and time of day; every Date column in this class uses the same
    // precision.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // @Lob maps the text to a large-object column, so it is not bound by an ordinary string
    // length. It is the only mapped String column here not declared non-optional.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    @Basic(optional = false)
    @Column(name = "idTransporte")
    private int idTransporte;
    @Basic(optional = false)
    @Column(name = "numBultos")
    private int numBultos;
    @Basic(optional = false)
    @Column(name = "idTransaccion")
    private String idTransaccion;
    @Basic(optional = false)
    @Column(name = "idUsuarioestado")
    private int idUsuarioestado;
    @Basic(optional = false)
    @Column(name = "fechaEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    @Basic(optional = false)
    @Column(name = "tipoCierre")
    private int tipoCierre;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioFacturacion")
    private int idUsuarioFacturacion;
    @Column(name = "fechaFacturacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFacturacion;
    // BigDecimal holds exact decimal amounts; no precision or scale is given, so the column
    // definition decides them.
    @Basic(optional = false)
    @Column(name = "importeTransporte")
    private BigDecimal importeTransporte;
    // Like the other cascaded lists, the child owns the foreign key through its admision field;
    // children whose field is named idAdmision appear further down.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionLineaReserva> admisionLineaReservaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionMovimiento> admisionMovimientoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionPedidoEntrada> admisionPedidoEntradaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionLinea> admisionLineaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionDocumentoPedido> admisionDocumentoPedidoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<AdmisionDocumento> admisionDocumentoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList;
    // Required link: optional = false declares that the reference may not be null. The field holds
    // the whole TipoAdmision object, and with no fetch type given the many-to-one is loaded
    // eagerly by default.
    @JoinColumn(name = "idTipoAdmision", referencedColumnName = "idTipoAdmision")
    @ManyToOne(optional = false)
    private TipoAdmision idTipoAdmision;
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
    private Tercero idTercero;
    // Composite foreign key: idCentro and idAlmacen together must match one CentroAlmacen row, and
    // both columns are written from the single referenced object.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    // The only many-to-one without optional = false, so an Admision may have no
    // PedidoEntradaClasificacion and the column may be null.
    @JoinColumn(name = "idPedidoEntradaClasificacion", referencedColumnName = "idPedidoEntradaClasificacion")
    @ManyToOne
    private PedidoEntradaClasificacion idPedidoEntradaClasificacion;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionLineaDocumento> admisionLineaDocumentoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<IncidenciaAdmision> incidenciaAdmisionList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<AdmisionDocumentoArticulo> admisionDocumentoArticuloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionDocumentoArticuloReloteo> admisionDocumentoArticuloReloteoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "admision")
    private List<AdmisionTipoPalet> admisionTipoPaletList;

    // This field and those below carry no mapping annotation. Under JPA field access, non-static,
    // non-transient fields are treated as persistent basic attributes by default, with the column
    // name taken from the field name, unless an XML mapping overrides them.
    private String texto_estado;

    private String albaran;
    
    private int clasificacion;

    private String colaDeTrabajo;
    
    private boolean documentacionPDF;
    
    private String usuario;
    
    private boolean facturado;

    private int finalizadoPDA;
    
    private int colocado;
    
    private String usuarioEstado;
    
    private String usuarioFacturacion;
    
    private boolean seleccionar;
    
    private String textoTerminado;
    
    private String usuarioTerminado;
    
    private String nombreCola;
    
    private String integracionErrorCheck;
    
    private String usuarioModificacion;

    public int getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(int clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getAlbaran() {
        return albaran;
    }

    public void setAlbaran(String albaran) {
        this.albaran = albaran;
    }

    public String getTexto_estado() {
        return texto_estado;
    }

    public void setTexto_estado(String texto_estado) {
        this.texto_estado = texto_estado;
    }
    
    
    // JPA requires a no-argument constructor to build instances from rows; here every primitive
    // starts at zero or false and every reference, including each child list, at null.
    public Admision() {
    }
    
    // Sets only the key. Since equality uses nothing else, new Admision(7) compares equal to a
    // loaded Admision whose idAdmision is 7.
    public Admision(Integer idAdmision) {
        this.idAdmision = idAdmision;
    }
    
    // Sets sixteen fields. descripcion, textoErrorIntegracion and the required associations
    // idTipoAdmision, idTercero and centroAlmacen stay null, and prioridad, prioridadAuto and the
    // remaining primitives stay at zero or false, so setters fill them before the non-optional
    // mappings are met.
    public Admision(Integer idAdmision, int idUsuario, Date fecha, short estado, int idTransporte, int numBultos, String idTransaccion, int idUsuarioestado, Date fechaEstado, int tipoCierre, int idUsuarioModificacion, boolean bloqueoVentas, int idUsuarioFacturacion, boolean incidencia, BigDecimal importeTransporte, String texto_estado) {
        this.idAdmision = idAdmision;
        this.idUsuario = idUsuario;
        this.fecha = fecha;
        this.estado = estado;
        this.idTransporte = idTransporte;
        this.numBultos = numBultos;
        this.idTransaccion = idTransaccion;
        this.idUsuarioestado = idUsuarioestado;
        this.fechaEstado = fechaEstado;
        this.tipoCierre = tipoCierre;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.bloqueoVentas = bloqueoVentas;
        this.idUsuarioFacturacion = idUsuarioFacturacion;
        this.incidencia = incidencia;
        this.importeTransporte = importeTransporte;
        this.texto_estado = texto_estado;
    }
    
    // Returns null on an instance created without a key until the database has assigned one on
    // insert.
    public Integer getIdAdmision() {
        return idAdmision;
    }
    
    public void setIdAdmision(Integer idAdmision) {
        this.idAdmision = idAdmision;
    }
    
    public int getIdUsuario() {
        return idUsuario;
    }
    
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }
    
    public Date getFecha() {
        return fecha;
    }
    
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }
    
    public String getObservaciones() {
        return observaciones;
    }
    
    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
    
    public short getEstado() {
        return estado;
    }
    
    public void setEstado(short estado) {
        this.estado = estado;
    }
    
    public int getIdTransporte() {
        return idTransporte;
    }
    
    public void setIdTransporte(int idTransporte) {
        this.idTransporte = idTransporte;
    }
    
    public int getNumBultos() {
        return numBultos;
    }
    
    public void setNumBultos(int numBultos) {
        this.numBultos = numBultos;
    }
    
    public String getIdTransaccion() {
        return idTransaccion;
    }
    
    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }
    
    public int getIdUsuarioestado() {
        return idUsuarioestado;
    }
    
    public void setIdUsuarioestado(int idUsuarioestado) {
        this.idUsuarioestado = idUsuarioestado;
    }
    
    public Date getFechaEstado() {
        return fechaEstado;
    }
    
    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }
    
    public int getTipoCierre() {
        return tipoCierre;
    }
    
    public void setTipoCierre(int tipoCierre) {
        this.tipoCierre = tipoCierre;
    }
    
    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }
    
    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }
    
    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }
    
    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }
    
    public int getIdUsuarioFacturacion() {
        return idUsuarioFacturacion;
    }
    
    public void setIdUsuarioFacturacion(int idUsuarioFacturacion) {
        this.idUsuarioFacturacion = idUsuarioFacturacion;
    }
    
    public Date getFechaFacturacion() {
        return fechaFacturacion;
    }
    
    public void setFechaFacturacion(Date fechaFacturacion) {
        this.fechaFacturacion = fechaFacturacion;
    }
    
    public BigDecimal getImporteTransporte() {
        return importeTransporte;
    }
    
    public void setImporteTransporte(BigDecimal importeTransporte) {
        this.importeTransporte = importeTransporte;
    }
    
    // Returns the held list itself, not a copy, so changes made through it alter the entity's
    // collection. It is null on a new instance because the field has no initializer, and each
    // added child still needs its own admision field set for the link to be stored.
    public List<AdmisionLineaReserva> getAdmisionLineaReservaList() {
        return admisionLineaReservaList;
    }
    
    public void setAdmisionLineaReservaList(List<AdmisionLineaReserva> admisionLineaReservaList) {
        this.admisionLineaReservaList = admisionLineaReservaList;
    }
    
    public List<AdmisionMovimiento> getAdmisionMovimientoList() {
        return admisionMovimientoList;
    }
    
    public void setAdmisionMovimientoList(List<AdmisionMovimiento> admisionMovimientoList) {
        this.admisionMovimientoList = admisionMovimientoList;
    }
    
    public List<AdmisionPedidoEntrada> getAdmisionPedidoEntradaList() {
        return admisionPedidoEntradaList;
    }
    
    public void setAdmisionPedidoEntradaList(List<AdmisionPedidoEntrada> admisionPedidoEntradaList) {
        this.admisionPedidoEntradaList = admisionPedidoEntradaList;
    }
    
    public List<AdmisionLinea> getAdmisionLineaList() {
        return admisionLineaList;
    }
    
    public void setAdmisionLineaList(List<AdmisionLinea> admisionLineaList) {
        this.admisionLineaList = admisionLineaList;
    }
    
    public List<AdmisionDocumentoPedido> getAdmisionDocumentoPedidoList() {
        return admisionDocumentoPedidoList;
    }
    
    public void setAdmisionDocumentoPedidoList(List<AdmisionDocumentoPedido> admisionDocumentoPedidoList) {
        this.admisionDocumentoPedidoList = admisionDocumentoPedidoList;
    }
    
    public List<AdmisionDocumento> getAdmisionDocumentoList() {
        return admisionDocumentoList;
    }
    
    public void setAdmisionDocumentoList(List<AdmisionDocumento> admisionDocumentoList) {
        this.admisionDocumentoList = admisionDocumentoList;
    }
    
    public List<AdmisionDocumentoArticuloPedido> getAdmisionDocumentoArticuloPedidoList() {
        return admisionDocumentoArticuloPedidoList;
    }
    
    public void setAdmisionDocumentoArticuloPedidoList(List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList) {
        this.admisionDocumentoArticuloPedidoList = admisionDocumentoArticuloPedidoList;
    }
    
    // Returns the referenced entity object; the key value itself lives inside that object.
    public TipoAdmision getIdTipoAdmision() {
        return idTipoAdmision;
    }
    
    public void setIdTipoAdmision(TipoAdmision idTipoAdmision) {
        this.idTipoAdmision = idTipoAdmision;
    }
    
    public Tercero getIdTercero() {
        return idTercero;
    }
    
    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }
    
    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }
    
    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }
    
    public PedidoEntradaClasificacion getIdPedidoEntradaClasificacion() {
        return idPedidoEntradaClasificacion;
    }
    
    public void setIdPedidoEntradaClasificacion(PedidoEntradaClasificacion idPedidoEntradaClasificacion) {
        this.idPedidoEntradaClasificacion = idPedidoEntradaClasificacion;
    }
    
    public List<AdmisionLineaDocumento> getAdmisionLineaDocumentoList() {
        return admisionLineaDocumentoList;
    }
    
    public void setAdmisionLineaDocumentoList(List<AdmisionLineaDocumento> admisionLineaDocumentoList) {
        this.admisionLineaDocumentoList = admisionLineaDocumentoList;
    }
    
    public List<IncidenciaAdmision> getIncidenciaAdmisionList() {
        return incidenciaAdmisionList;
    }
    
    public void setIncidenciaAdmisionList(List<IncidenciaAdmision> incidenciaAdmisionList) {
        this.incidenciaAdmisionList = incidenciaAdmisionList;
    }
    
    public List<AdmisionDocumentoArticulo> getAdmisionDocumentoArticuloList() {
        return admisionDocumentoArticuloList;
    }
    
    public void setAdmisionDocumentoArticuloList(List<AdmisionDocumentoArticulo> admisionDocumentoArticuloList) {
        this.admisionDocumentoArticuloList = admisionDocumentoArticuloList;
    }
    
    public List<AdmisionDocumentoArticuloReloteo> getAdmisionDocumentoArticuloReloteoList() {
        return admisionDocumentoArticuloReloteoList;
    }
    
    public void setAdmisionDocumentoArticuloReloteoList(List<AdmisionDocumentoArticuloReloteo> admisionDocumentoArticuloReloteoList) {
        this.admisionDocumentoArticuloReloteoList = admisionDocumentoArticuloReloteoList;
    }
    
    public List<AdmisionTipoPalet> getAdmisionTipoPaletList() {
        return admisionTipoPaletList;
    }
    
    public void setAdmisionTipoPaletList(List<AdmisionTipoPalet> admisionTipoPaletList) {
        this.admisionTipoPaletList = admisionTipoPaletList;
    }
    
    
    public boolean isDesglose() {
        return desglose;
    }
    
    public void setDesglose(boolean desglose) {
        this.desglose = desglose;
    }
    
    public String getDescripcion() {
        return descripcion;
    }
    
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
    
    public short getPrioridad() {
        return prioridad;
    }
    
    public void setPrioridad(short prioridad) {
        this.prioridad = prioridad;
    }
    
    public short getPrioridadAuto() {
        return prioridadAuto;
    }
    
    public void setPrioridadAuto(short prioridadAuto) {
        this.prioridadAuto = prioridadAuto;
    }
    
    public int getIdUsuarioTerminado() {
        return idUsuarioTerminado;
    }
    
    public void setIdUsuarioTerminado(int idUsuarioTerminado) {
        this.idUsuarioTerminado = idUsuarioTerminado;
    }
    
    public Date getFechaTerminado() {
        return fechaTerminado;
    }
    
    public void setFechaTerminado(Date fechaTerminado) {
        this.fechaTerminado = fechaTerminado;
    }
    
    public int getBultosTransporte() {
        return bultosTransporte;
    }
    
    public void setBultosTransporte(int bultosTransporte) {
        this.bultosTransporte = bultosTransporte;
    }
    
    public String getTextoErrorIntegracion() {
        return textoErrorIntegracion;
    }
    
    public void setTextoErrorIntegracion(String textoErrorIntegracion) {
        this.textoErrorIntegracion = textoErrorIntegracion;
    }
    
    @Override
    public int hashCode() {
        // Hash is the key's hash, or 0 while the key is null: idAdmision 42 gives 42, since
        // Integer hashes to its own value, and an instance with no key gives 0. The hash therefore
        // changes once the database assigns the key.
        int hash = 0;
        hash += (idAdmision != null ? idAdmision.hashCode() : 0);
        return hash;
    }
    
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Admision)) {
            // Also taken for a null argument, because instanceof yields false on null.
            return false;
        }
        Admision other = (Admision) object;
        // Unequal only when exactly one side's key is null or both keys differ. Two instances with
        // null keys compare equal, and new Admision(5) equals new Admision(5). No other field is
        // compared, and instanceof lets a subclass instance match.
        if ((this.idAdmision == null && other.idAdmision != null) || (this.idAdmision != null && !this.idAdmision.equals(other.idAdmision))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // Reports only the class name and key, as in ...Admision[ idAdmision=42 ], so building the
        // string reads no association or collection.
        return "es.landezo.ittws.controllers.entities.Admision[ idAdmision=" + idAdmision + " ]";
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    // Uses a get prefix for a primitive boolean; JavaBeans introspection accepts get as well as is
    // for reading, and the other flag getters below follow the same pattern.
    public boolean getFacturado() {
        return facturado;
    }

    public void setFacturado(boolean facturado) {
        this.facturado = facturado;
    }

    public int getFinalizadoPDA() {
        return finalizadoPDA;
    }

    public void setFinalizadoPDA(int finalizadoPDA) {
        this.finalizadoPDA = finalizadoPDA;
    }

    public int getColocado() {
        return colocado;
    }

    public void setColocado(int colocado) {
        this.colocado = colocado;
    }

    public String getUsuarioEstado() {
        return usuarioEstado;
    }

    public void setUsuarioEstado(String usuarioEstado) {
        this.usuarioEstado = usuarioEstado;
    }

    public String getUsuarioFacturacion() {
        return usuarioFacturacion;
    }

    public void setUsuarioFacturacion(String usuarioFacturacion) {
        this.usuarioFacturacion = usuarioFacturacion;
    }

    public boolean getSeleccionar() {
        return seleccionar;
    }

    public void setSeleccionar(boolean seleccionar) {
        this.seleccionar = seleccionar;
    }

    public String getTextoTerminado() {
        return textoTerminado;
    }

    public void setTextoTerminado(String textoTerminado) {
        this.textoTerminado = textoTerminado;
    }

    public String getUsuarioTerminado() {
        return usuarioTerminado;
    }

    public void setUsuarioTerminado(String usuarioTerminado) {
        this.usuarioTerminado = usuarioTerminado;
    }

    public String getNombreCola() {
        return nombreCola;
    }

    public void setNombreCola(String nombreCola) {
        this.nombreCola = nombreCola;
    }

    public String getIntegracionErrorCheck() {
        return integracionErrorCheck;
    }

    public void setIntegracionErrorCheck(String integracionErrorCheck) {
        this.integracionErrorCheck = integracionErrorCheck;
    }

    public String getUsuarioModificacion() {
        return usuarioModificacion;
    }

    public void setUsuarioModificacion(String usuarioModificacion) {
        this.usuarioModificacion = usuarioModificacion;
    }

    // @XmlTransient makes JAXB skip this property when binding to XML; it does not affect
    // persistence, which reads the field directly under field access.
    @XmlTransient
    public Collection<DesgloseEntrada> getDesgloseEntradaCollection() {
        return desgloseEntradaCollection;
    }

    public void setDesgloseEntradaCollection(Collection<DesgloseEntrada> desgloseEntradaCollection) {
        this.desgloseEntradaCollection = desgloseEntradaCollection;
    }

    public Date getFechaEntradaAuto() {
        return fechaEntradaAuto;
    }

    public void setFechaEntradaAuto(Date fechaEntradaAuto) {
        this.fechaEntradaAuto = fechaEntradaAuto;
    }

    public int getIdUsuarioEntradaAuto() {
        return idUsuarioEntradaAuto;
    }

    public void setIdUsuarioEntradaAuto(int idUsuarioEntradaAuto) {
        this.idUsuarioEntradaAuto = idUsuarioEntradaAuto;
    }

    public short getReserva() {
        return reserva;
    }

    public void setReserva(short reserva) {
        this.reserva = reserva;
    }

    // Excluded from JAXB output in the same way as the DesgloseEntrada collection; the cascading
    // on the field is unaffected.
    @XmlTransient
    public Collection<Seriados> getSeriadosCollection() {
        return seriadosCollection;
    }

    public void setSeriadosCollection(Collection<Seriados> seriadosCollection) {
        this.seriadosCollection = seriadosCollection;
    }

    // Returns the held list directly; changes here are not cascaded, so new
    // FacturacionAdicionalDeposito rows need their own persist call.
    public List<FacturacionAdicionalDeposito> getFacturacionAdicionalDepositoList() {
        return facturacionAdicionalDepositoList;
    }

    public void setFacturacionAdicionalDepositoList(List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList) {
        this.facturacionAdicionalDepositoList = facturacionAdicionalDepositoList;
    }

    public String getColaDeTrabajo() {
        return colaDeTrabajo;
    }

    public void setColaDeTrabajo(String colaDeTrabajo) {
        this.colaDeTrabajo = colaDeTrabajo;
    }

    public boolean isDocumentacionPDF() {
        return documentacionPDF;
    }

    public void setDocumentacionPDF(boolean documentacionPDF) {
        this.documentacionPDF = documentacionPDF;
    }

    public boolean getBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(boolean bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
    }

    public boolean getIncidencia() {
        return incidencia;
    }

    public void setIncidencia(boolean incidencia) {
        this.incidencia = incidencia;
    }

    public boolean getTerminado() {
        return terminado;
    }

    public void setTerminado(boolean terminado) {
        this.terminado = terminado;
    }

    public boolean getIntegracionError() {
        return integracionError;
    }

    public void setIntegracionError(boolean integracionError) {
        this.integracionError = integracionError;
    }

    public List<AdmisionSeriado> getAdmisionSeriadoList() {
        return admisionSeriadoList;
    }

    public void setAdmisionSeriadoList(List<AdmisionSeriado> admisionSeriadoList) {
        this.admisionSeriadoList = admisionSeriadoList;
    }
    
    
    



   
    
}

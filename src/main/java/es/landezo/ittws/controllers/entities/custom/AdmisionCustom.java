/*
 * Holds one Admision record as a serializable bean. The annotated fields name database columns and
 * JPA relations to other entity types. The unannotated fields near the end carry extra text and
 * flags, such as textoEstado, usuario and seleccionar. Callers fill an instance through the
 * constructors or setters and read it back through the getters. No method computes, converts or
 * validates anything, so each getter returns exactly the last value stored. Identity for equals
 * and hashCode rests on idAdmision alone, so two instances with the same key count as the same
 * record whatever else they hold.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.AdmisionDocumento;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticulo;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloPedido;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoArticuloReloteo;
import es.landezo.ittws.controllers.entities.AdmisionDocumentoPedido;
import es.landezo.ittws.controllers.entities.AdmisionLinea;
import es.landezo.ittws.controllers.entities.AdmisionLineaDocumento;
import es.landezo.ittws.controllers.entities.AdmisionLineaReserva;
import es.landezo.ittws.controllers.entities.AdmisionMovimiento;
import es.landezo.ittws.controllers.entities.AdmisionPedidoEntrada;
import es.landezo.ittws.controllers.entities.AdmisionTipoPalet;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.EstadoAdmision;
import es.landezo.ittws.controllers.entities.IncidenciaAdmision;
import es.landezo.ittws.controllers.entities.PedidoEntradaClasificacion;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAdmision;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Implements Serializable and marks no field transient, so every field is written out when an
 * instance is serialized. That includes the child lists and the linked TipoAdmision, Tercero,
 * CentroAlmacen and PedidoEntradaClasificacion objects, so each of those must be serializable too.
 */
public class AdmisionCustom implements Serializable {
    
    /**
     * optional = false marks the column as required for the persistence provider. The no-argument
     * and id-only constructors leave this String null, so it has to be set before an insert.
     */
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    
    /**
     * Held as a Java short, so an int narrowed into it wraps outside -32768..32767; for example
     * (short) 40000 becomes -25536.
     */
    @Basic(optional = false)
    @Column(name = "prioridad")
    private short prioridad;
    
    /**
     * Kept apart from prioridad; no method here derives one from the other.
     */
    @Basic(optional = false)
    @Column(name = "prioridadAuto")
    private short prioridadAuto;
    
    @Basic(optional = false)
    @Column(name = "terminado")
    private boolean terminado;
    
    /**
     * Primitive int, so a value never set reads as 0, not null. The same holds for every int,
     * short and boolean field in this class.
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioTerminado")
    private int idUsuarioTerminado;
    
    /**
     * Unlike fecha and fechaEstado, this Date has no optional = false, so null is an accepted
     * value; fechaUltModificacion and fechaFacturacion are the same.
     */
    @Column(name = "fechaTerminado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTerminado;
    
    /**
     * bultosTransporte and numBultos are separate ints, and nothing in this class keeps them
     * consistent.
     */
    @Basic(optional = false)
    @Column(name = "bultosTransporte")
    private int bultosTransporte;
    
    @Basic(optional = false)
    @Column(name = "integracionError")
    private boolean integracionError;
    
    /**
     * Required like descripcion, yet no constructor sets it, so it stays null until
     * setTextoErrorIntegracion is called.
     */
    @Basic(optional = false)
    @Column(name = "textoErrorIntegracion")
    private String textoErrorIntegracion;

    /**
     * Fixed at 1 so Java serialization keeps accepting streams written before a recompile. A
     * change to the fields that breaks the stream format calls for a new number.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * IDENTITY generation takes the key from a database identity column on insert. An instance
     * built with the no-argument constructor therefore has a null id until it is inserted and the
     * provider reads the generated key back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAdmision")
    private Integer idAdmision;
    
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    
    /**
     * Mapped as a large-object column, so long text is not held to an ordinary string column
     * length; it has no optional flag and may be null.
     */
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    
    @Basic(optional = false)
    @Column(name = "estado")
    private EstadoAdmision estado;
    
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
    @Column(name = "bloqueoVentas")
    private boolean bloqueoVentas;
    
    @Basic(optional = false)
    @Column(name = "idUsuarioFacturacion")
    private int idUsuarioFacturacion;
    
    @Column(name = "fechaFacturacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFacturacion;
    
    @Basic(optional = false)
    @Column(name = "incidencia")
    private boolean incidencia;
    
    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, because BigDecimal.equals
     * also compares scale: 1.0 and 1.00 are not equal under equals.
     */
    @Basic(optional = false)
    @Column(name = "importeTransporte")
    private BigDecimal importeTransporte;
    
    /**
     * Each child list is the inverse side of its relation: mappedBy names the field in the child
     * type that holds the foreign key. Adding an element here alone writes no link; the child's
     * own back-reference must point to this record. CascadeType.ALL passes persist, merge, remove,
     * refresh and detach on to the children.
     */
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
    
    /**
     * Here mappedBy is idAdmision rather than admision, so these child types name their
     * back-reference differently. Renaming that field in a child means changing this string to
     * match.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<AdmisionDocumento> admisionDocumentoList;
    
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAdmision")
    private List<AdmisionDocumentoArticuloPedido> admisionDocumentoArticuloPedidoList;
    
    /**
     * optional = false on this link and on idTercero and centroAlmacen means each must be set
     * before an insert. Despite the id prefix, these fields hold whole related objects, not
     * numeric keys.
     */
    @JoinColumn(name = "idTipoAdmision", referencedColumnName = "idTipoAdmision")
    @ManyToOne(optional = false)
    private TipoAdmision idTipoAdmision;
    
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne(optional = false)
    private Tercero idTercero;
    
    /**
     * Joins on idCentro and idAlmacen together, so both columns must match a single CentroAlmacen
     * row for the link to resolve.
     */
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen centroAlmacen;
    
     /**
      * Has no optional = false, so this link may be null.
      */
     @JoinColumn(name = "idPedidoEntradaClasificacion", referencedColumnName = "idPedidoEntradaClasificacion")
    @ManyToOne()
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
    
    /**
     * The fields from here on carry no mapping annotation and no constructor sets them; callers
     * fill and read them only through their accessors.
     */
    private String textoEstado;
    
    private String usuario;
    
    private boolean facturado;
    
    private int colocado;
    
    private String usuarioEstado;
    
    private String usuarioFacturacion;
    
    private boolean seleccionar;
    
    private String textoTerminado;
    
    private String usuarioTerminado;
    
    private String nombreCola;
    
    /**
     * A String kept independently of the boolean integracionError; no method here derives one from
     * the other.
     */
    private String integracionErrorCheck;
    
    private String usuarioModificacion;
            
    private String usuarioFinalizadoPDA;
    
    private String colaDeTrabajo;
           
    private boolean documentacionPDF;
    
    private String albaran;
    
    /**
     * The no-argument form that JPA and reflective bean tools need. It leaves every reference
     * field null, numbers at 0 and booleans false.
     */
    public AdmisionCustom() {
    }

    /**
     * Setting only the key is enough for equals and hashCode: new AdmisionCustom(7) equals any
     * other instance whose idAdmision is 7.
     */
    public AdmisionCustom(Integer idAdmision) {
        this.idAdmision = idAdmision;
    }

    /**
     * Sets only its parameters. descripcion, prioridad, prioridadAuto, terminado, observaciones,
     * the later unannotated fields and every relation keep their defaults. The required links
     * idTipoAdmision, idTercero and centroAlmacen therefore still need their setters before an
     * insert.
     */
    public AdmisionCustom(Integer idAdmision, int idUsuario, Date fecha, EstadoAdmision estado, int idTransporte, int numBultos, String idTransaccion, int idUsuarioestado, Date fechaEstado, int tipoCierre, int idUsuarioModificacion, boolean bloqueoVentas, int idUsuarioFacturacion, boolean incidencia, BigDecimal importeTransporte) {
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
    }

     public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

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

    /**
     * Returns the stored Date itself, not a copy, so changing the result changes this record.
     * setFecha likewise keeps the caller's instance, and the other Date accessors behave the same
     * way.
     */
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

    public EstadoAdmision getEstado() {
        return estado;
    }

    public void setEstado(EstadoAdmision estado) {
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

    /**
     * This boolean getter uses the get prefix. JavaBeans introspection accepts that as well as is,
     * so the property name stays bloqueoVentas.
     */
    public boolean getBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(boolean bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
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

    public boolean getIncidencia() {
        return incidencia;
    }

    public void setIncidencia(boolean incidencia) {
        this.incidencia = incidencia;
    }

    public BigDecimal getImporteTransporte() {
        return importeTransporte;
    }

    public void setImporteTransporte(BigDecimal importeTransporte) {
        this.importeTransporte = importeTransporte;
    }

    /**
     * Returns the live list reference. It is null on a new instance until a setter or the
     * persistence provider fills it, so callers adding children must check for null first.
     */
    public List<AdmisionLineaReserva> getAdmisionLineaReservaList() {
        return admisionLineaReservaList;
    }

    /**
     * Replaces the whole list reference. Elements of the new list are cascaded on the next persist
     * or merge, but each link is written only from the child's own back-reference field.
     */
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

    /**
     * The CentroAlmacen given supplies both idCentro and idAlmacen for the two-column join.
     */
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

    public boolean getTerminado() {
        return terminado;
    }

    public void setTerminado(boolean terminado) {
        this.terminado = terminado;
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

    public boolean getIntegracionError() {
        return integracionError;
    }

    public void setIntegracionError(boolean integracionError) {
        this.integracionError = integracionError;
    }

    public String getTextoErrorIntegracion() {
        return textoErrorIntegracion;
    }

    public void setTextoErrorIntegracion(String textoErrorIntegracion) {
        this.textoErrorIntegracion = textoErrorIntegracion;
    }

    /**
     * Uses only idAdmision, which keeps it consistent with equals. An unsaved instance hashes to 0
     * and the same instance with id 12 hashes to 12, so the id must not change while the instance
     * sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAdmision != null ? idAdmision.hashCode() : 0);
        return hash;
    }

    /**
     * Any AdmisionCustom, subclasses included, with the same id is equal whatever its other fields
     * hold. A null argument or any other type gives false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AdmisionCustom)) {
            return false;
        }
        AdmisionCustom other = (AdmisionCustom) object;
        // Traced: ids 5 and 5 pass both tests and return true; 5 and 6 fail the equals call; null
        // and 6 fail the first test; null and null pass both, so two unsaved instances compare
        // equal.
        if ((this.idAdmision == null && other.idAdmision != null) || (this.idAdmision != null && !this.idAdmision.equals(other.idAdmision))) {
            return false;
        }
        return true;
    }

    /**
     * Shows only the key. For example, id 42 gives es.landezo.ittws.controllers.entities.Admision[
     * idAdmision=42 ], and an unsaved instance prints idAdmision=null.
     */
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Admision[ idAdmision=" + idAdmision + " ]";
    }

   

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public boolean getFacturado() {
        return facturado;
    }

    public void setFacturado(boolean facturado) {
        this.facturado = facturado;
    }

    /**
     * An int rather than a boolean like facturado, and it reads as 0 when never set.
     */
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

    public String getUsuarioFinalizadoPDA() {
        return usuarioFinalizadoPDA;
    }

    public void setUsuarioFinalizadoPDA(String usuarioFinalizadoPDA) {
        this.usuarioFinalizadoPDA = usuarioFinalizadoPDA;
    }

    public String getColaDeTrabajo() {
        return colaDeTrabajo;
    }

    public void setColaDeTrabajo(String colaDeTrabajo) {
        this.colaDeTrabajo = colaDeTrabajo;
    }

    /**
     * Only this boolean uses the is prefix; the bean property name is still documentacionPDF.
     */
    public boolean isDocumentacionPDF() {
        return documentacionPDF;
    }

    public void setDocumentacionPDF(boolean documentacionPDF) {
        this.documentacionPDF = documentacionPDF;
    }

    /**
     * Like the other unannotated values, albaran is filled only through setAlbaran; no constructor
     * sets it.
     */
    public String getAlbaran() {
        return albaran;
    }

    public void setAlbaran(String albaran) {
        this.albaran = albaran;
    }

   


}

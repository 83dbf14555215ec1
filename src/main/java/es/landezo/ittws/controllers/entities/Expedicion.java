/*
 * Maps one row of the database table Expedicion to a JPA entity, with scalar columns, timestamp
 * columns and associations to related entities. Most child collections and one-to-one links are
 * the inverse side (mappedBy), and many of them cascade every operation from this entity.
 * Transporte, Carga and PedidoSalida are owned many-to-one links through join columns on this
 * table. A block of @Transient fields holds extra objects that callers attach in memory, and
 * identity in equals and hashCode rests only on the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "Expedicion")
@NamedQueries({
    // The named query "Expedicion.findAll" selects every row with no filter and no ordering, so
    // callers get the rows in whatever order the database returns them.
    @NamedQuery(name = "Expedicion.findAll", query = "SELECT e FROM Expedicion e")})
public class Expedicion implements Serializable {
    // Marked non-optional, so null is not allowed for this column. The long constructor never sets
    // it, so it must be set through its setter before the entity is persisted.
    @Basic(optional = false)
    @Column(name = "identificacionTransporte")
    private String identificacionTransporte;
    // Inverse side of the link: the foreign key is written from the idExpedicion field of each
    // FacturacionAdicionalDeposito, not from this list. There is no cascade, so persisting or
    // removing this entity does not touch those rows.
    @OneToMany(mappedBy = "idExpedicion")
    private List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList;
    // mappedBy means ExpedicionDatosAdic holds the foreign key in its field named expedicion.
    // CascadeType.ALL carries persist, merge, remove, refresh and detach from this entity to that
    // object.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private ExpedicionDatosAdic expedicionDatosAdic;
    // A fixed serial version keeps serialized instances readable after compatible changes to the
    // class.
    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the key to the database's auto-increment column. The field stays null until
    // the row is inserted, and hashCode and equals read this value.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private Integer idExpedicion;
    // As a primitive short it can never be null and reads 0 when the no-arg constructor is used.
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    // Nullable. TemporalType.TIMESTAMP keeps both date and time of day.
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Stored as a plain int rather than a mapped relation, so JPA does no join for it.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "albaran_gestion_generado")
    private short albaranGestionGenerado;
    @Column(name = "fecha_ult_modif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional = false)
    @Column(name = "idTransaccion")
    private String idTransaccion;
    @Basic(optional = false)
    @Column(name = "tipo_documento")
    private short tipoDocumento;
    @Basic(optional = false)
    @Column(name = "serie_documento")
    private String serieDocumento;
    @Basic(optional = false)
    @Column(name = "numero_documento")
    private int numeroDocumento;
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    // @Lob stores the text as a large object column instead of a bounded string column, so values
    // of any length fit.
    @Lob
    @Column(name = "etiqueta_zpl")
    private String etiquetaZpl;
    @Basic(optional = false)
    @Column(name = "verificado")
    private short verificado;
    @Column(name = "fecha_verificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaVerificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioVerificacion")
    private int idUsuarioVerificacion;
    @Column(name = "fecha_cierre")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCierre;
    @Basic(optional = false)
    @Column(name = "idUsuarioCierre")
    private int idUsuarioCierre;
    @Column(name = "fecha_recogida_agencia")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecogidaAgencia;
    @Column(name = "fecha_actualizacion_tracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaActualizacionTracking;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    @Column(name = "estadoTracking")
    private String estadoTracking;
    @Column(name = "textoEstadoTracking")
    private String textoEstadoTracking;
    @Column(name = "fechaEstadoTracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstadoTracking;
    @Column(name = "fechaActualizacionEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaActualizacionEstado;
    @Basic(optional = false)
    @Column(name = "tipo_factura")
    private int tipoFactura;
    @Basic(optional = false)
    @Column(name = "serie_factura")
    private String serieFactura;
    @Basic(optional = false)
    @Column(name = "numero_factura")
    private int numeroFactura;
    @Column(name = "fecha_informar_tracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInformarTracking;
    // Declared as Integer rather than int, so it can hold a database NULL. Unboxing a null value
    // into an int throws NullPointerException.
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "trackingAnulado")
    private short trackingAnulado;
    @Column(name = "fechaTrackingAnulado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado;
    @Basic(optional = false)
    @Column(name = "sinControlEnvio")
    private short sinControlEnvio;
    @Basic(optional = false)
    @Column(name = "archivado")
    private short archivado;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "wamas")
    private short wamas;
    @Basic(optional = false)
    @Column(name = "integracionError")
    private short integracionError;
    @Basic(optional = false)
    @Column(name = "textoErrorIntegracion")
    private String textoErrorIntegracion;
    @Column(name = "fechaIntegracionError")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaIntegracionError;
    // A plain int with no relation mapping. Loading this entity does not load the expedition it
    // refers to.
    @Basic(optional = false)
    @Column(name = "idExpedicionRelacionada")
    private int idExpedicionRelacionada;
    @Basic(optional = false)
    @Column(name = "documentoERP")
    private String documentoERP;
    @Basic(optional = false)
    @Column(name = "idUsuarioFacturacion")
    private int idUsuarioFacturacion;
    @Column(name = "fechaFacturacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFacturacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioAnulacion")
    private int idUsuarioAnulacion;
    @Column(name = "fechaAnulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAnulacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fecha_informar_anulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInformarAnulacion;
    @Basic(optional = false)
    @Column(name = "numeroBultos")
    private int numeroBultos;
    @Basic(optional = false)
    @Column(name = "autorizado")
    private short autorizado;
    @Column(name = "fechaTracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTracking;
    // Cascade ALL means that persisting, merging or removing this entity does the same to every
    // ExpedicionLinea in the list. Orphan removal is not set, so taking an element out of the list
    // does not delete its row.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionLinea> expedicionLineaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionTipoPalet> expedicionTipoPaletList;
    // Here the owning field on the child is named idExpedicion, not expedicion. Each mappedBy
    // value must match the field name in the child class, or the mapping fails at startup.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idExpedicion")
    private List<ExpedicionVerificacion> expedicionVerificacionList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionContenedor> expedicionContenedorList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionTipoEmbalaje> expedicionTipoEmbalajeList;
    // One-to-one inverse side whose foreign key lives in the idExpedicion field of
    // PedidoInternetReserva. Cascade ALL propagates every operation to it.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "idExpedicion")
    private PedidoInternetReserva pedidoInternetReserva;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionLineaLog> expedicionLineaLogList;
    // Owning many-to-one whose column idTransporte is written from this field. It is optional by
    // default, so the field may be null, and the relation is fetched eagerly by JPA default.
    @JoinColumn(name = "idTransporte", referencedColumnName = "idTransporte")
    @ManyToOne
    private Transporte idTransporte;
    // optional = false requires a Carga on every persisted Expedicion. A null value here makes the
    // insert or update fail.
    @JoinColumn(name = "idCarga", referencedColumnName = "idCarga")
    @ManyToOne(optional = false)
    private Carga idCarga;
    // Also required: a PedidoSalida must be set, through setIdPedidoSalida, before flush.
    @JoinColumn(name = "idPedidoSalida", referencedColumnName = "idPedidoSalida")
    @ManyToOne(optional = false)
    private PedidoSalida idPedidoSalida;
    // One-to-one inverse side with cascade ALL. ExpedicionConsolidacion holds the foreign key in
    // its expedicion field.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private ExpedicionConsolidacion expedicionConsolidacion;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idExpedicion")
    private List<ExpedicionLineaAdicional> expedicionLineaAdicionalList;
    // Same pattern as the other cascading lists: children point back through their expedicion
    // field, and the full lifecycle cascades from here.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionEtiquetaTransporte> expedicionEtiquetaTransporteList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<PedidoInternetClasificador> pedidoInternetClasificadorList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "expedicion")
    private List<ExpedicionLineaPesada> expedicionLineaPesadaList;

    // This field and the ones after it are marked @Transient, unlike the mapped fields above.
    // They are filled and read through their accessors only.
    @Transient
    private String textoEstado;
    // Not persisted, so an instance freshly loaded from the database has null here. Because only
    // the JPA annotation is used and not the Java transient keyword, Java serialization still
    // writes this field.
    @Transient
    private Envio idEnvio;
    @Transient
    private Date fechaInicioVerificacion;
    @Transient
    private Usuario usuarioVerificacion;
    @Transient
    private Date fechaFinExpedicion;
    @Transient
    private Usuario usuario;
    @Transient
    private Usuario usuarioCreacion;
    @Transient
    private Usuario usuarioFacturacion;
    @Transient
    private AgenciaTransporte agenciaTransporte;
    @Transient
    private Usuario usuarioCierre;

    // JPA needs this no-arg constructor to build instances when loading rows. It leaves every
    // primitive at 0 and every reference at null.
    public Expedicion() {
    }

    // Sets only the key. Every other field keeps its default, which is enough for code that needs
    // an instance only for equals or hashCode.
    public Expedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    // Takes the key plus each non-optional scalar column declared after the key, in declaration
    // order. Nullable dates, etiquetaZpl, identificacionTransporte, every association and every
    // transient field stay unset. idCarga and idPedidoSalida must still be set before persisting.
    public Expedicion(Integer idExpedicion, short estado, int idUsuario, short albaranGestionGenerado, String idTransaccion, short tipoDocumento, String serieDocumento, int numeroDocumento, String tracking, short verificado, int idUsuarioVerificacion, int idUsuarioCierre, int prioridad, int tipoFactura, String serieFactura, int numeroFactura, short trackingAnulado, short sinControlEnvio, short archivado, int idCentro, int idAlmacen, short wamas, short integracionError, String textoErrorIntegracion, int idExpedicionRelacionada, String documentoERP, int idUsuarioFacturacion, int idUsuarioAnulacion, int idUsuarioCreacion, int numeroBultos, short autorizado) {
        this.idExpedicion = idExpedicion;
        this.estado = estado;
        this.idUsuario = idUsuario;
        this.albaranGestionGenerado = albaranGestionGenerado;
        this.idTransaccion = idTransaccion;
        this.tipoDocumento = tipoDocumento;
        this.serieDocumento = serieDocumento;
        this.numeroDocumento = numeroDocumento;
        this.tracking = tracking;
        this.verificado = verificado;
        this.idUsuarioVerificacion = idUsuarioVerificacion;
        this.idUsuarioCierre = idUsuarioCierre;
        this.prioridad = prioridad;
        this.tipoFactura = tipoFactura;
        this.serieFactura = serieFactura;
        this.numeroFactura = numeroFactura;
        this.trackingAnulado = trackingAnulado;
        this.sinControlEnvio = sinControlEnvio;
        this.archivado = archivado;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.wamas = wamas;
        this.integracionError = integracionError;
        this.textoErrorIntegracion = textoErrorIntegracion;
        this.idExpedicionRelacionada = idExpedicionRelacionada;
        this.documentoERP = documentoERP;
        this.idUsuarioFacturacion = idUsuarioFacturacion;
        this.idUsuarioAnulacion = idUsuarioAnulacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.numeroBultos = numeroBultos;
        this.autorizado = autorizado;
    }

    // Returns the in-memory transient value. It is null unless a caller has set it during this
    // object's life.
    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    public Integer getIdExpedicion() {
        return idExpedicion;
    }

    // Changing the key changes hashCode. An instance already stored in a hash-based collection
    // will then no longer be found by lookup, and JPA does not allow a managed entity's key to
    // change.
    public void setIdExpedicion(Integer idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    // Returns the same Date instance the field holds, so mutating the returned object changes the
    // entity's state directly.
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public short getAlbaranGestionGenerado() {
        return albaranGestionGenerado;
    }

    public void setAlbaranGestionGenerado(short albaranGestionGenerado) {
        this.albaranGestionGenerado = albaranGestionGenerado;
    }

    // Envio is kept only in memory. Nothing is written to or read from a column for it.
    public Envio getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(Envio idEnvio) {
        this.idEnvio = idEnvio;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public short getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(short tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getSerieDocumento() {
        return serieDocumento;
    }

    public void setSerieDocumento(String serieDocumento) {
        this.serieDocumento = serieDocumento;
    }

    public int getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(int numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    // A non-optional String, set by the long constructor and by this setter. Null is not allowed
    // at persist.
    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    // Holds the full text of the large-object column and may be null, since the column is not
    // marked non-optional.
    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public short getVerificado() {
        return verificado;
    }

    public void setVerificado(short verificado) {
        this.verificado = verificado;
    }

    public Date getFechaVerificacion() {
        return fechaVerificacion;
    }

    public void setFechaVerificacion(Date fechaVerificacion) {
        this.fechaVerificacion = fechaVerificacion;
    }

    public int getIdUsuarioVerificacion() {
        return idUsuarioVerificacion;
    }

    public void setIdUsuarioVerificacion(int idUsuarioVerificacion) {
        this.idUsuarioVerificacion = idUsuarioVerificacion;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public int getIdUsuarioCierre() {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(int idUsuarioCierre) {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public Date getFechaRecogidaAgencia() {
        return fechaRecogidaAgencia;
    }

    public void setFechaRecogidaAgencia(Date fechaRecogidaAgencia) {
        this.fechaRecogidaAgencia = fechaRecogidaAgencia;
    }

    public Date getFechaActualizacionTracking() {
        return fechaActualizacionTracking;
    }

    public void setFechaActualizacionTracking(Date fechaActualizacionTracking) {
        this.fechaActualizacionTracking = fechaActualizacionTracking;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public String getEstadoTracking() {
        return estadoTracking;
    }

    public void setEstadoTracking(String estadoTracking) {
        this.estadoTracking = estadoTracking;
    }

    public String getTextoEstadoTracking() {
        return textoEstadoTracking;
    }

    public void setTextoEstadoTracking(String textoEstadoTracking) {
        this.textoEstadoTracking = textoEstadoTracking;
    }

    public Date getFechaEstadoTracking() {
        return fechaEstadoTracking;
    }

    public void setFechaEstadoTracking(Date fechaEstadoTracking) {
        this.fechaEstadoTracking = fechaEstadoTracking;
    }

    public Date getFechaActualizacionEstado() {
        return fechaActualizacionEstado;
    }

    public void setFechaActualizacionEstado(Date fechaActualizacionEstado) {
        this.fechaActualizacionEstado = fechaActualizacionEstado;
    }

    public int getTipoFactura() {
        return tipoFactura;
    }

    public void setTipoFactura(int tipoFactura) {
        this.tipoFactura = tipoFactura;
    }

    public String getSerieFactura() {
        return serieFactura;
    }

    public void setSerieFactura(String serieFactura) {
        this.serieFactura = serieFactura;
    }

    public int getNumeroFactura() {
        return numeroFactura;
    }

    public void setNumeroFactura(int numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    public Date getFechaInformarTracking() {
        return fechaInformarTracking;
    }

    public void setFechaInformarTracking(Date fechaInformarTracking) {
        this.fechaInformarTracking = fechaInformarTracking;
    }

    // May return null, as shown at the field, so callers must check it before unboxing.
    public Integer getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(Integer idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    // Like the other short flag columns, it is a primitive and never null, and it defaults to 0
    // when not set.
    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public Date getFechaTrackingAnulado() {
        return fechaTrackingAnulado;
    }

    public void setFechaTrackingAnulado(Date fechaTrackingAnulado) {
        this.fechaTrackingAnulado = fechaTrackingAnulado;
    }

    public short getSinControlEnvio() {
        return sinControlEnvio;
    }

    public void setSinControlEnvio(short sinControlEnvio) {
        this.sinControlEnvio = sinControlEnvio;
    }

    public short getArchivado() {
        return archivado;
    }

    public void setArchivado(short archivado) {
        this.archivado = archivado;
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

    public short getWamas() {
        return wamas;
    }

    public void setWamas(short wamas) {
        this.wamas = wamas;
    }

    public short getIntegracionError() {
        return integracionError;
    }

    public void setIntegracionError(short integracionError) {
        this.integracionError = integracionError;
    }

    public String getTextoErrorIntegracion() {
        return textoErrorIntegracion;
    }

    public void setTextoErrorIntegracion(String textoErrorIntegracion) {
        this.textoErrorIntegracion = textoErrorIntegracion;
    }

    public Date getFechaIntegracionError() {
        return fechaIntegracionError;
    }

    public void setFechaIntegracionError(Date fechaIntegracionError) {
        this.fechaIntegracionError = fechaIntegracionError;
    }

    public int getIdExpedicionRelacionada() {
        return idExpedicionRelacionada;
    }

    public void setIdExpedicionRelacionada(int idExpedicionRelacionada) {
        this.idExpedicionRelacionada = idExpedicionRelacionada;
    }

    // Non-optional String column that the long constructor also sets.
    public String getDocumentoERP() {
        return documentoERP;
    }

    public void setDocumentoERP(String documentoERP) {
        this.documentoERP = documentoERP;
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

    public int getIdUsuarioAnulacion() {
        return idUsuarioAnulacion;
    }

    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    public Date getFechaAnulacion() {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) {
        this.fechaAnulacion = fechaAnulacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaInformarAnulacion() {
        return fechaInformarAnulacion;
    }

    public void setFechaInformarAnulacion(Date fechaInformarAnulacion) {
        this.fechaInformarAnulacion = fechaInformarAnulacion;
    }

    // Primitive int column. It defaults to 0 unless set by the long constructor or this setter.
    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public short getAutorizado() {
        return autorizado;
    }

    public void setAutorizado(short autorizado) {
        this.autorizado = autorizado;
    }

    public Date getFechaTracking() {
        return fechaTracking;
    }

    public void setFechaTracking(Date fechaTracking) {
        this.fechaTracking = fechaTracking;
    }

    // Returns the field itself, not a copy, so changes to the list go straight into the entity's
    // collection. One-to-many is lazy by JPA default, so reading it on a loaded entity outside an
    // open persistence context can fail. On a new instance it is null until set.
    public List<ExpedicionLinea> getExpedicionLineaList() {
        return expedicionLineaList;
    }

    // Replaces the whole list reference. Because the child owns the foreign key, each element's
    // expedicion field must point back to this entity for the link to be saved.
    public void setExpedicionLineaList(List<ExpedicionLinea> expedicionLineaList) {
        this.expedicionLineaList = expedicionLineaList;
    }

    public List<ExpedicionTipoPalet> getExpedicionTipoPaletList() {
        return expedicionTipoPaletList;
    }

    public void setExpedicionTipoPaletList(List<ExpedicionTipoPalet> expedicionTipoPaletList) {
        this.expedicionTipoPaletList = expedicionTipoPaletList;
    }

    public List<ExpedicionVerificacion> getExpedicionVerificacionList() {
        return expedicionVerificacionList;
    }

    public void setExpedicionVerificacionList(List<ExpedicionVerificacion> expedicionVerificacionList) {
        this.expedicionVerificacionList = expedicionVerificacionList;
    }

    public List<ExpedicionContenedor> getExpedicionContenedorList() {
        return expedicionContenedorList;
    }

    public void setExpedicionContenedorList(List<ExpedicionContenedor> expedicionContenedorList) {
        this.expedicionContenedorList = expedicionContenedorList;
    }

    public List<ExpedicionTipoEmbalaje> getExpedicionTipoEmbalajeList() {
        return expedicionTipoEmbalajeList;
    }

    public void setExpedicionTipoEmbalajeList(List<ExpedicionTipoEmbalaje> expedicionTipoEmbalajeList) {
        this.expedicionTipoEmbalajeList = expedicionTipoEmbalajeList;
    }

    public PedidoInternetReserva getPedidoInternetReserva() {
        return pedidoInternetReserva;
    }

    public void setPedidoInternetReserva(PedidoInternetReserva pedidoInternetReserva) {
        this.pedidoInternetReserva = pedidoInternetReserva;
    }

    public List<ExpedicionLineaLog> getExpedicionLineaLogList() {
        return expedicionLineaLogList;
    }

    public void setExpedicionLineaLogList(List<ExpedicionLineaLog> expedicionLineaLogList) {
        this.expedicionLineaLogList = expedicionLineaLogList;
    }

    // May return null, because this many-to-one is optional.
    public Transporte getIdTransporte() {
        return idTransporte;
    }

    public void setIdTransporte(Transporte idTransporte) {
        this.idTransporte = idTransporte;
    }

    // Never null on a persisted row, because the join is marked optional = false.
    public Carga getIdCarga() {
        return idCarga;
    }

    // A non-null Carga must be set before flush, or the required join column cannot be written.
    public void setIdCarga(Carga idCarga) {
        this.idCarga = idCarga;
    }

    public PedidoSalida getIdPedidoSalida() {
        return idPedidoSalida;
    }

    // Same rule as setIdCarga: the value must be non-null before the entity is flushed.
    public void setIdPedidoSalida(PedidoSalida idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public ExpedicionConsolidacion getExpedicionConsolidacion() {
        return expedicionConsolidacion;
    }

    // The foreign key lives in ExpedicionConsolidacion, so that object's expedicion field must
    // also point here for the link to be stored.
    public void setExpedicionConsolidacion(ExpedicionConsolidacion expedicionConsolidacion) {
        this.expedicionConsolidacion = expedicionConsolidacion;
    }

    public List<ExpedicionLineaAdicional> getExpedicionLineaAdicionalList() {
        return expedicionLineaAdicionalList;
    }

    public void setExpedicionLineaAdicionalList(List<ExpedicionLineaAdicional> expedicionLineaAdicionalList) {
        this.expedicionLineaAdicionalList = expedicionLineaAdicionalList;
    }

    public List<ExpedicionEtiquetaTransporte> getExpedicionEtiquetaTransporteList() {
        return expedicionEtiquetaTransporteList;
    }

    public void setExpedicionEtiquetaTransporteList(List<ExpedicionEtiquetaTransporte> expedicionEtiquetaTransporteList) {
        this.expedicionEtiquetaTransporteList = expedicionEtiquetaTransporteList;
    }

    public List<PedidoInternetClasificador> getPedidoInternetClasificadorList() {
        return pedidoInternetClasificadorList;
    }

    public void setPedidoInternetClasificadorList(List<PedidoInternetClasificador> pedidoInternetClasificadorList) {
        this.pedidoInternetClasificadorList = pedidoInternetClasificadorList;
    }

    public List<ExpedicionLineaPesada> getExpedicionLineaPesadaList() {
        return expedicionLineaPesadaList;
    }

    public void setExpedicionLineaPesadaList(List<ExpedicionLineaPesada> expedicionLineaPesadaList) {
        this.expedicionLineaPesadaList = expedicionLineaPesadaList;
    }

    @Override
    public int hashCode() {
        // The hash uses only the key. With idExpedicion 42 the result is Integer.hashCode, which
        // is 42. With a null key the result is 0, so the hash changes after the database assigns
        // the key on insert.
        int hash = 0;
        hash += (idExpedicion != null ? idExpedicion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Expedicion)) {
            return false;
        }
        Expedicion other = (Expedicion) object;
        // Compares only keys through Integer.equals. Two instances with key 42 are equal even when
        // every other field differs, which keeps equals consistent with hashCode.
        if ((this.idExpedicion == null && other.idExpedicion != null) || (this.idExpedicion != null && !this.idExpedicion.equals(other.idExpedicion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, for example "es.landezo.ittws.controllers.entities.Expedicion[
        // idExpedicion=42 ]", so no lazy association is touched.
        return "es.landezo.ittws.controllers.entities.Expedicion[ idExpedicion=" + idExpedicion + " ]";
    }

    /**
     * @return the usuarioCierre
     */
    public Usuario getUsuarioCierre() {
        // Transient in-memory value. It is not loaded from or saved to the database.
        return usuarioCierre;
    }

    /**
     * @param usuarioCierre the usuarioCierre to set
     */
    public void setUsuarioCierre(Usuario usuarioCierre) {
        this.usuarioCierre = usuarioCierre;
    }

    /**
     * @return the fechaInicioVerificacion
     */
    public Date getFechaInicioVerificacion() {
        // Not mapped to any column, so it is null after loading until a caller sets it.
        return fechaInicioVerificacion;
    }

    /**
     * @return the usuarioVerificacion
     */
    public Usuario getUsuarioVerificacion() {
        return usuarioVerificacion;
    }

    /**
     * @param fechaInicioVerificacion the fechaInicioVerificacion to set
     */
    public void setFechaInicioVerificacion(Date fechaInicioVerificacion) {
        // Stores the given Date reference directly, so later changes to the caller's Date object
        // show here too.
        this.fechaInicioVerificacion = fechaInicioVerificacion;
    }

    /**
     * @param usuarioVerificacion the usuarioVerificacion to set
     */
    public void setUsuarioVerificacion(Usuario usuarioVerificacion) {
        this.usuarioVerificacion = usuarioVerificacion;
    }

    /**
     * @return the fechaFinExpedicion
     */
    public Date getFechaFinExpedicion() {
        return fechaFinExpedicion;
    }

    /**
     * @param fechaFinExpedicion the fechaFinExpedicion to set
     */
    public void setFechaFinExpedicion(Date fechaFinExpedicion) {
        this.fechaFinExpedicion = fechaFinExpedicion;
    }

    /**
     * @return the usuario
     */
    public Usuario getUsuario() {
        // Transient and not tied by JPA to any column, the idUsuario column included.
        return usuario;
    }

    /**
     * @param usuario the usuario to set
     */
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * @return the usuarioCreacion
     */
    public Usuario getUsuarioCreacion() {
        // Transient in-memory value that reverts to null whenever the entity is loaded again.
        return usuarioCreacion;
    }

    /**
     * @param usuarioCreacion the usuarioCreacion to set
     */
    public void setUsuarioCreacion(Usuario usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    /**
     * @return the usuarioFacturacion
     */
    public Usuario getUsuarioFacturacion() {
        // Transient in-memory value; nothing is persisted for it.
        return usuarioFacturacion;
    }

    /**
     * @param usuarioFacturacion the usuarioFacturacion to set
     */
    public void setUsuarioFacturacion(Usuario usuarioFacturacion) {
        this.usuarioFacturacion = usuarioFacturacion;
    }

    /**
     * @return the agenciaTransporte
     */
    public AgenciaTransporte getAgenciaTransporte() {
        // Transient object. It is kept separate from the idAgenciaTransporte column, which is the
        // persisted field.
        return agenciaTransporte;
    }

    /**
     * @param agenciaTransporte the agenciaTransporte to set
     */
    public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    // The one-to-one is the inverse side with cascade ALL, so a value set here is persisted along
    // with this entity. The foreign key comes from the other object's expedicion field.
    public ExpedicionDatosAdic getExpedicionDatosAdic() {
        return expedicionDatosAdic;
    }

    public void setExpedicionDatosAdic(ExpedicionDatosAdic expedicionDatosAdic) {
        this.expedicionDatosAdic = expedicionDatosAdic;
    }

    // Returns the non-optional column declared first in the class.
    public String getIdentificacionTransporte() {
        return identificacionTransporte;
    }

    public void setIdentificacionTransporte(String identificacionTransporte) {
        this.identificacionTransporte = identificacionTransporte;
    }

    // Returns the live list. Because this mapping has no cascade, new FacturacionAdicionalDeposito
    // elements must be persisted on their own.
    public List<FacturacionAdicionalDeposito> getFacturacionAdicionalDepositoList() {
        return facturacionAdicionalDepositoList;
    }

    // Replacing the list does not write any foreign key. Each element's idExpedicion field decides
    // the stored link.
    public void setFacturacionAdicionalDepositoList(List<FacturacionAdicionalDeposito> facturacionAdicionalDepositoList) {
        this.facturacionAdicionalDepositoList = facturacionAdicionalDepositoList;
    }
}

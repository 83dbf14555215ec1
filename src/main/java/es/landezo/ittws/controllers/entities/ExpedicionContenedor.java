/*
 * Maps one row of the ExpedicionContenedor table to a JPA entity describing one container (bulto)
 * of an expedicion. The row is keyed by the expedicion id plus an sscc string, both held in the
 * embedded ExpedicionContenedorPK. It carries weights, dimensions, tracking and label data,
 * creation, verification and delivery audit fields, a read-only link to its Expedicion and an
 * optional TipoEmbalaje. equals and hashCode look only at the embedded key, so two instances with
 * the same key count as the same container whatever their other fields hold.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionContenedor")
@NamedQueries({
    // Each query binds its parameter by exact equality, so the date query only matches a Date
    // whose full timestamp, including time of day, equals the stored value.
    @NamedQuery(name = "ExpedicionContenedor.findAll", query = "SELECT e FROM ExpedicionContenedor e"),
    @NamedQuery(name = "ExpedicionContenedor.findByDocumentoEntregaERP", query = "SELECT e FROM ExpedicionContenedor e WHERE e.documentoEntregaERP = :documentoEntregaERP"),
    @NamedQuery(name = "ExpedicionContenedor.findByFechaDocEntregaERP", query = "SELECT e FROM ExpedicionContenedor e WHERE e.fechaDocEntregaERP = :fechaDocEntregaERP")})
public class ExpedicionContenedor implements Serializable {
    private static final long serialVersionUID = 1L;
    // The composite key supplies both the idExpedicion and sscc columns, and it is the only input
    // to equals, hashCode and toString below.
    @EmbeddedId
    protected ExpedicionContenedorPK expedicionContenedorPK;
    @Basic(optional = false)
    @Column(name = "tara")
    private BigDecimal tara;
    @Basic(optional = false)
    @Column(name = "pesofinal")
    private BigDecimal pesofinal;
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    // Mapped as a large object column so the full ZPL label text is not limited by an ordinary
    // string column length; it is nullable and no constructor sets it.
    @Lob
    @Column(name = "etiqueta_zpl")
    private String etiquetaZpl;
    @Basic(optional = false)
    @Column(name = "bultoNumero")
    private int bultoNumero;
    @Basic(optional = false)
    @Column(name = "codigoBarras")
    private String codigoBarras;
    // Kept as a short flag beside the nullable fechaTrackingAnulado; nothing in this class keeps
    // the flag and the date consistent, so callers must set both together.
    @Basic(optional = false)
    @Column(name = "trackingAnulado")
    private short trackingAnulado;
    // Timestamp columns without optional=false, like this one, may stay null, and no constructor
    // fills them.
    @Column(name = "fechaTrackingAnulado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "bultoAdicional")
    private short bultoAdicional;
    @Basic(optional = false)
    @Column(name = "sscc_org")
    private String ssccOrg;
    // volumen is stored on its own column; this class never derives it from largo, alto and ancho,
    // so changing one dimension does not update it.
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;

    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;

    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;

    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;

    @Basic(optional = false)
    @Column(name = "idUsuarioVerificacion")
    private int idUsuarioVerificacion;

    @Column(name = "fechaVerificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaVerificacion;

    // The idExpedicion column is also written through the embedded key, so this side is marked
    // insertable=false, updatable=false; the stored value always comes from
    // expedicionContenedorPK, and setExpedicion alone never moves a row to another expedicion.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion expedicion;

    // Despite its name this field holds the TipoEmbalaje entity itself, joined on idTipoEmbalaje;
    // the relation is optional, so it may be null.
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje")
    @ManyToOne
    private TipoEmbalaje idTipoEmbalaje;

    @Basic(optional = false)
    @Column(name = "codigoBulto")
    private String codigoBulto;

    @Basic(optional = false)
    @Column(name = "pesoAgencia")
    private BigDecimal pesoAgencia;
    // These two flags are stored independently of the measured values; this class never checks or
    // sets them when volumen or the weights change.
    @Basic(optional = false)
    @Column(name = "volumetriaManual")
    private boolean volumetriaManual;
    @Basic(optional = false)
    @Column(name = "pesoManual")
    private boolean pesoManual;

    // estadoEntrega is the mapped column, while idEstadoEntrega and textoEstadoEntrega further
    // down are separate fields that nothing here keeps in step with it.
    @Basic(optional = false)
    @Column(name = "estadoEntrega")
    private short estadoEntrega;

    @Basic(optional = false)
    @Column(name = "idUsuarioEntrega")
    private int idUsuarioEntrega;

    @Column(name = "fechaEntrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrega;

    @Basic(optional = false)
    @Column(name = "documentoEntregaERP")
    private String documentoEntregaERP;
    @Column(name = "fechaDocEntregaERP")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaDocEntregaERP;
    // These five fields carry no mapping annotations, unlike the ones above, and only their
    // setters assign them; every constructor leaves them null or zero.
    private Tercero tercero;
    private TerceroCentro terceroCentro;
    private Envio envio;
    private String textoEstadoEntrega;
    private int idEstadoEntrega;
    // No-argument constructor needed by JPA to instantiate the entity when loading rows.
    public ExpedicionContenedor() {
    }

    // Sets only the key; every other field keeps its Java default until set.
    public ExpedicionContenedor(ExpedicionContenedorPK expedicionContenedorPK) {
        this.expedicionContenedorPK = expedicionContenedorPK;
    }

    // Fills the key and every column marked optional=false; the nullable dates, etiquetaZpl, both
    // relations and the unannotated fields stay null or zero.
    public ExpedicionContenedor(ExpedicionContenedorPK expedicionContenedorPK, BigDecimal tara, BigDecimal pesofinal, String tracking, int bultoNumero, String codigoBarras, short trackingAnulado, int idUsuarioCreacion, short bultoAdicional, String ssccOrg, BigDecimal volumen, BigDecimal largo, BigDecimal alto, BigDecimal ancho, int idUsuarioVerificacion, String codigoBulto, BigDecimal pesoAgencia, boolean volumetriaManual, boolean pesoManual, short estadoEntrega, int idUsuarioEntrega, String documentoEntregaERP) {
        this.expedicionContenedorPK = expedicionContenedorPK;
        this.tara = tara;
        this.pesofinal = pesofinal;
        this.tracking = tracking;
        this.bultoNumero = bultoNumero;
        this.codigoBarras = codigoBarras;
        this.trackingAnulado = trackingAnulado;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.bultoAdicional = bultoAdicional;
        this.ssccOrg = ssccOrg;
        this.volumen = volumen;
        this.largo = largo;
        this.alto = alto;
        this.ancho = ancho;
        this.idUsuarioVerificacion = idUsuarioVerificacion;
        this.codigoBulto = codigoBulto;
        this.pesoAgencia = pesoAgencia;
        this.volumetriaManual = volumetriaManual;
        this.pesoManual = pesoManual;
        this.estadoEntrega = estadoEntrega;
        this.idUsuarioEntrega = idUsuarioEntrega;
        this.documentoEntregaERP = documentoEntregaERP;
    }

    // Builds the key in place, e.g. (42, "A1") gives a PK with idExpedicion 42 and sscc "A1".
    public ExpedicionContenedor(int idExpedicion, String sscc) {
        this.expedicionContenedorPK = new ExpedicionContenedorPK(idExpedicion, sscc);
    }

    public ExpedicionContenedorPK getExpedicionContenedorPK() {
        return expedicionContenedorPK;
    }

    // Replacing the key changes equals and hashCode, so do not call this while the instance sits
    // in a hashed collection or is managed under its old key.
    public void setExpedicionContenedorPK(ExpedicionContenedorPK expedicionContenedorPK) {
        this.expedicionContenedorPK = expedicionContenedorPK;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getPesofinal() {
        return pesofinal;
    }

    public void setPesofinal(BigDecimal pesofinal) {
        this.pesofinal = pesofinal;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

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

    public short getBultoAdicional() {
        return bultoAdicional;
    }

    public void setBultoAdicional(short bultoAdicional) {
        this.bultoAdicional = bultoAdicional;
    }

    public String getSsccOrg() {
        return ssccOrg;
    }

    public void setSsccOrg(String ssccOrg) {
        this.ssccOrg = ssccOrg;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public int getIdUsuarioVerificacion() {
        return idUsuarioVerificacion;
    }

    public void setIdUsuarioVerificacion(int idUsuarioVerificacion) {
        this.idUsuarioVerificacion = idUsuarioVerificacion;
    }

    public Date getFechaVerificacion() {
        return fechaVerificacion;
    }

    public void setFechaVerificacion(Date fechaVerificacion) {
        this.fechaVerificacion = fechaVerificacion;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    // Only changes the in-memory reference; the persisted idExpedicion still follows the embedded
    // key.
    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public TipoEmbalaje getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(TipoEmbalaje idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    public Envio getEnvio() {
        return envio;
    }

    public void setEnvio(Envio envio) {
        this.envio = envio;
    }

    public String getTextoEstadoEntrega() {
        return textoEstadoEntrega;
    }

    public void setTextoEstadoEntrega(String textoEstadoEntrega) {
        this.textoEstadoEntrega = textoEstadoEntrega;
    }

    public int getIdEstadoEntrega() {
        return idEstadoEntrega;
    }

    public void setIdEstadoEntrega(int idEstadoEntrega) {
        this.idEstadoEntrega = idEstadoEntrega;
    }

    public String getCodigoBulto() {
        return codigoBulto;
    }

    public void setCodigoBulto(String codigoBulto) {
        this.codigoBulto = codigoBulto;
    }

    public BigDecimal getPesoAgencia() {
        return pesoAgencia;
    }

    public void setPesoAgencia(BigDecimal pesoAgencia) {
        this.pesoAgencia = pesoAgencia;
    }

    public boolean isVolumetriaManual() {
        return volumetriaManual;
    }

    public void setVolumetriaManual(boolean volumetriaManual) {
        this.volumetriaManual = volumetriaManual;
    }

    public boolean isPesoManual() {
        return pesoManual;
    }

    public void setPesoManual(boolean pesoManual) {
        this.pesoManual = pesoManual;
    }

    public short getEstadoEntrega() {
        return estadoEntrega;
    }

    public void setEstadoEntrega(short estadoEntrega) {
        this.estadoEntrega = estadoEntrega;
    }

    public int getIdUsuarioEntrega() {
        return idUsuarioEntrega;
    }

    public void setIdUsuarioEntrega(int idUsuarioEntrega) {
        this.idUsuarioEntrega = idUsuarioEntrega;
    }

    public Date getFechaEntrega() {
        return fechaEntrega;
    }

    public void setFechaEntrega(Date fechaEntrega) {
        this.fechaEntrega = fechaEntrega;
    }

    public String getDocumentoEntregaERP() {
        return documentoEntregaERP;
    }

    public void setDocumentoEntregaERP(String documentoEntregaERP) {
        this.documentoEntregaERP = documentoEntregaERP;
    }

    public Date getFechaDocEntregaERP() {
        return fechaDocEntregaERP;
    }

    public void setFechaDocEntregaERP(Date fechaDocEntregaERP) {
        this.fechaDocEntregaERP = fechaDocEntregaERP;
    }
    
    // Starts at 0 and adds the key's hash, so an entity with a null key hashes to 0 and one with a
    // key hashes exactly as that key does.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (expedicionContenedorPK != null ? expedicionContenedorPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionContenedor)) {
            return false;
        }
        ExpedicionContenedor other = (ExpedicionContenedor) object;
        // Returns false when exactly one key is null or the keys differ; two instances whose keys
        // are both null therefore compare equal.
        if ((this.expedicionContenedorPK == null && other.expedicionContenedorPK != null) || (this.expedicionContenedorPK != null && !this.expedicionContenedorPK.equals(other.expedicionContenedorPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Delegates to the key's toString, so the output shows idExpedicion and sscc but no other
        // field.
        return "es.landezo.ittws.controllers.entities.ExpedicionContenedor[ expedicionContenedorPK=" + expedicionContenedorPK + " ]";
    }
}

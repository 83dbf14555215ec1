/*
 * Maps one row of the ContenedorLogistico table to a JPA entity. The row holds the container's
 * measures and weights, the user and date stamps of each stage, flat copies of a delivery address,
 * and tracking and label data. It also holds many-to-one links to reference entities and a
 * one-to-many list of line entities. The mapping annotations sit on the fields, so the persistence
 * provider reads and writes the fields directly, while callers use the plain accessors. Identity
 * rests only on the string key, which equals, hashCode and toString all use. The key has no
 * generator, so the caller must set it before the entity is persisted.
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
import javax.persistence.Transient;

/**
 * Entidad JPA con la información general de un contenedor logístico
 */
@Entity
@Table(name = "ContenedorLogistico")
@NamedQueries({
    // Named query that returns every row with no filter and no ordering; callers look it up by the
    // name ContenedorLogistico.findAll.
    @NamedQuery(name = "ContenedorLogistico.findAll", query = "SELECT c FROM ContenedorLogistico c")
})
public class ContenedorLogistico implements Serializable {
    private static final long serialVersionUID = 1L;
    // The primary key is assigned by the caller, since no generated-value annotation is present.
    // It must be set before persist, and equals and hashCode depend on it alone.
    @Id
    @Basic(optional = false)
    @Column(name = "idContenedorLogistico")
    private String idContenedorLogistico;
    // optional=false on this and the other object-typed basic fields marks the value as required
    // in the mapping. On the int and short fields it adds little, because those can never be null
    // and start at zero.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaCierre")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCierre;
    // The closing, loading and sending dates may be null, but their user ids are primitive ints. A
    // container not yet closed, loaded or sent therefore still carries a user id, which is 0
    // unless set.
    @Basic(optional = false)
    @Column(name = "idUsuarioCierre")
    private int idUsuarioCierre;
    // Gross weight and tare are BigDecimal, so any arithmetic on them goes through its methods. No
    // relation between the two values is enforced in this class.
    @Basic(optional = false)
    @Column(name = "pesoBruto")
    private BigDecimal pesoBruto;
    @Basic(optional = false)
    @Column(name = "tara")
    private BigDecimal tara;
    // idCentro and idAlmacen are plain integer columns, separate from the idCentro_alt and
    // idAlmacen_alt columns that join to hueco below. Changing one pair leaves the other
    // untouched.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    
    // This field has neither a mapping annotation nor @Transient, so under JPA defaults it is
    // persisted to a column named centroNombre. orden and reexpedicion further down follow the
    // same rule.
    private String centroNombre;
    
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Column(name = "fechaCarga")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCarga;
    @Basic(optional = false)
    @Column(name = "idUsuarioCarga")
    private int idUsuarioCarga;
    // altura, ancho, largo and volumen are stored independently. Nothing here computes volumen
    // from the three dimensions, so callers keep them consistent.
    @Basic(optional = false)
    @Column(name = "altura")
    private BigDecimal altura;
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;
    @Basic(optional = false)
    @Column(name = "largo")
    private BigDecimal largo;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "kilosCobrar")
    private BigDecimal kilosCobrar;
    // Integer rather than int, so, unlike the other id columns, a missing route reads as null and
    // not as 0.
    @Column(name = "idRuta")
    private Integer idRuta;
    @Column(name = "fechaEnvio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEnvio;
    @Basic(optional = false)
    @Column(name = "idUsuarioEnvio")
    private int idUsuarioEnvio;
    // Required string; codigoBarras below, by contrast, is nullable.
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    @Column(name = "codigoBarras")
    private String codigoBarras;
    // Kept as a short rather than a boolean; this class does not interpret its values, and
    // archivado is stored the same way.
    @Basic(optional = false)
    @Column(name = "trackingAnulado")
    private short trackingAnulado;
    @Column(name = "fechaTrackingAnulado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado;
    // @Lob maps the label text to a large-object column rather than an ordinary string column. It
    // is nullable and is not set by the full constructor.
    @Lob
    @Column(name = "etiqueta_zpl")
    private String etiquetaZpl;
    @Column(name = "fechaTracking")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTracking;
    @Basic(optional = false)
    @Column(name = "bultoNumero")
    private int bultoNumero;
    // The envio_ fields store a delivery address on the container as flat columns, beside the
    // envioIdpais and envioidTerceroDireccionEnvio links. Nothing here keeps these copies in step
    // with the linked rows.
    @Basic(optional = false)
    @Column(name = "envio_destinatario")
    private String envioDestinatario;
    @Basic(optional = false)
    @Column(name = "envio_personaContacto")
    private String enviopersonaContacto;
    @Basic(optional = false)
    @Column(name = "envio_direccion")
    private String envioDireccion;
    @Basic(optional = false)
    @Column(name = "envio_poblacion")
    private String envioPoblacion;
    @Basic(optional = false)
    @Column(name = "envio_provincia")
    private String envioProvincia;
    @Basic(optional = false)
    @Column(name = "envio_codigo_postal")
    private String envioCodigoPostal;
    @Basic(optional = false)
    @Column(name = "envio_telefono")
    private String envioTelefono;
    // A second large-object column; like etiquetaZpl, it may be null.
    @Lob
    @Column(name = "envio_observaciones")
    private String envioObservaciones;
    @Basic(optional = false)
    @Column(name = "envio_dni")
    private String envioDni;
    @Basic(optional = false)
    @Column(name = "envio_email")
    private String envioEmail;
    @Basic(optional = false)
    @Column(name = "identificacionEnvio")
    private String identificacionEnvio;
    // Required BigDecimal, so a container with no amount still stores a value, not null.
    @Basic(optional = false)
    @Column(name = "envio_reembolso")
    private BigDecimal envioReembolso;
    // numeroBultos, numeroPalets and numeroMediosPalets are independent counts that no code in
    // this class cross-checks.
    @Basic(optional = false)
    @Column(name = "numeroBultos")
    private int numeroBultos;
    @Basic(optional = false)
    @Column(name = "numeroPalets")
    private int numeroPalets;
    @Basic(optional = false)
    @Column(name = "archivado")
    private short archivado;
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Basic(optional = false)
    @Column(name = "numeroMediosPalets")
    private int numeroMediosPalets;
    // Inverse side of the relation: the foreign key is owned by
    // ContenedorLogisticoLineas.contenedorLogistico. Adding a line to this list alone does not
    // link it in the database; the line's own reference must point here. CascadeType.ALL passes
    // persist, merge, remove, refresh and detach on to each line in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "contenedorLogistico")
    private List<ContenedorLogisticoLineas> contenedorLogisticoLineasList;
    // This is one of two links to AgenciaTransporte. The other, idAgenciaTransporteTracking, uses
    // its own column, so the two may point to different agencies.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    
    // Hueco has an eight-part key, so the link uses eight _alt columns, one for each key part, and
    // all of them must match a single Hueco row. Because of optional=false, a container cannot be
    // saved without a hueco.
    @JoinColumns({
        @JoinColumn(name = "idCentro_alt", referencedColumnName = "idCentro"), 
        @JoinColumn(name = "idAlmacen_alt", referencedColumnName = "idAlmacen"),         
        @JoinColumn(name = "idZona_alt", referencedColumnName = "idZona"),         
        @JoinColumn(name = "idCalle_alt", referencedColumnName = "idCalle"),
        @JoinColumn(name = "idSeccion_alt", referencedColumnName = "idSeccion"),
        @JoinColumn(name = "idNivel_alt", referencedColumnName = "idNivel"),
        @JoinColumn(name = "idHueco_alt", referencedColumnName = "idHueco"),
        @JoinColumn(name = "idSubHueco_alt", referencedColumnName = "idSubhueco")})
    @ManyToOne(optional = false)
    private Hueco hueco;
    
    // Required link, like hueco. Neither constructor sets it, so it must be assigned before
    // persist.
    @JoinColumn(name = "idEstadoContenedorLogistico", referencedColumnName = "idEstadoContenedorLogistico")
    @ManyToOne(optional = false)
    private EstadoContenedorLogistico idEstadoContenedorLogistico;
    @JoinColumn(name = "idCarga", referencedColumnName = "idCarga")
    @ManyToOne
    private Carga idCarga;
    // The idCarga, idEnvio, idTercero and idTerceroCentro links are nullable. Despite their names,
    // these fields hold related entities, not raw ids.
    @JoinColumn(name = "idEnvio", referencedColumnName = "idEnvio")
    @ManyToOne
    private Envio idEnvio;
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro")
    @ManyToOne
    private TerceroCentro idTerceroCentro;
    // Country of the delivery address described by the envio_ text fields.
    @JoinColumn(name = "envio_idpais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais envioIdpais;
    @JoinColumn(name = "idAgenciaTransporteTracking", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporteTracking;
    @JoinColumn(name = "envio_idTerceroDireccionEnvio", referencedColumnName = "idTerceroDireccionEnvio")
    @ManyToOne
    private TerceroDireccionEnvio envioidTerceroDireccionEnvio;
    // This is the persisted type link. It is distinct from the transient tipoContenedorLogistico
    // field below, which the provider never reads or writes.
    @JoinColumn(name = "idTipoContenedorLogistico", referencedColumnName = "idTipoContenedorLogistico")
    @ManyToOne
    private TipoContenedorLogistico idTipoContenedorLogistico ;
    
    // orden and reexpedicion start at 0 on new instances and are set by neither constructor.
    private int orden;
    
    private int reexpedicion;
    
    // @Transient keeps this field out of the database, so a freshly loaded instance has it null.
    // It governs persistence only, not Java serialization, so the field still travels in
    // serialized copies.
    @Transient
    private TipoContenedorLogistico tipoContenedorLogistico;
    
    // No-argument constructor, needed by JPA to build the instances it loads; every field starts
    // at its Java default.
    public ContenedorLogistico() {
    }

    // Sets only the key. Required columns such as fechaCreacion stay null, so an instance built
    // this way must be filled further before persist.
    public ContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    // Takes exactly the basic fields mapped with optional=false, in declaration order. It leaves
    // at their defaults the nullable columns, every relation (including the required hueco and
    // state), the lines list, and centroNombre, orden and reexpedicion.
    public ContenedorLogistico(String idContenedorLogistico, Date fechaCreacion, int idUsuarioCreacion, int idUsuarioCierre, BigDecimal pesoBruto, BigDecimal tara, int idCentro, int idAlmacen, int idUsuarioCarga, BigDecimal altura, BigDecimal ancho, BigDecimal largo, BigDecimal volumen, BigDecimal kilosCobrar, int idUsuarioEnvio, String tracking, short trackingAnulado, int bultoNumero, String envioDestinatario, String enviopersonaContacto, String envioDireccion, String envioPoblacion, String envioProvincia, String envioCodigoPostal, String envioTelefono, String envioDni, String envioEmail, String identificacionEnvio, BigDecimal envioReembolso, int numeroBultos, int numeroPalets, short archivado, Date fechaModificacion, int idUsuarioModificacion, int numeroMediosPalets) {
        this.idContenedorLogistico = idContenedorLogistico;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.idUsuarioCierre = idUsuarioCierre;
        this.pesoBruto = pesoBruto;
        this.tara = tara;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuarioCarga = idUsuarioCarga;
        this.altura = altura;
        this.ancho = ancho;
        this.largo = largo;
        this.volumen = volumen;
        this.kilosCobrar = kilosCobrar;
        this.idUsuarioEnvio = idUsuarioEnvio;
        this.tracking = tracking;
        this.trackingAnulado = trackingAnulado;
        this.bultoNumero = bultoNumero;
        this.envioDestinatario = envioDestinatario;
        this.enviopersonaContacto = enviopersonaContacto;
        this.envioDireccion = envioDireccion;
        this.envioPoblacion = envioPoblacion;
        this.envioProvincia = envioProvincia;
        this.envioCodigoPostal = envioCodigoPostal;
        this.envioTelefono = envioTelefono;
        this.envioDni = envioDni;
        this.envioEmail = envioEmail;
        this.identificacionEnvio = identificacionEnvio;
        this.envioReembolso = envioReembolso;
        this.numeroBultos = numeroBultos;
        this.numeroPalets = numeroPalets;
        this.archivado = archivado;
        this.fechaModificacion = fechaModificacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.numeroMediosPalets = numeroMediosPalets;
    }

    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    // Changing the key changes hashCode and equals. An instance held in a hash set, or used as a
    // map key, must be removed before this call and re-added after it.
    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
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

    public BigDecimal getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public Date getFechaCarga() {
        return fechaCarga;
    }

    public void setFechaCarga(Date fechaCarga) {
        this.fechaCarga = fechaCarga;
    }

    public int getIdUsuarioCarga() {
        return idUsuarioCarga;
    }

    public void setIdUsuarioCarga(int idUsuarioCarga) {
        this.idUsuarioCarga = idUsuarioCarga;
    }

    public BigDecimal getAltura() {
        return altura;
    }

    public void setAltura(BigDecimal altura) {
        this.altura = altura;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getLargo() {
        return largo;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    // Returns the mapped relation. getTipoContenedorLogistico returns a separate in-memory field
    // that may hold a different value.
    public TipoContenedorLogistico getIdTipoContenedorLogistico() {
        return idTipoContenedorLogistico;
    }

    public void setIdTipoContenedorLogistico(TipoContenedorLogistico idTipoContenedorLogistico) {
        this.idTipoContenedorLogistico = idTipoContenedorLogistico;
    }

    public BigDecimal getKilosCobrar() {
        return kilosCobrar;
    }

    public void setKilosCobrar(BigDecimal kilosCobrar) {
        this.kilosCobrar = kilosCobrar;
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public int getIdUsuarioEnvio() {
        return idUsuarioEnvio;
    }

    public void setIdUsuarioEnvio(int idUsuarioEnvio) {
        this.idUsuarioEnvio = idUsuarioEnvio;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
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

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public Date getFechaTracking() {
        return fechaTracking;
    }

    public void setFechaTracking(Date fechaTracking) {
        this.fechaTracking = fechaTracking;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public String getEnviopersonaContacto() {
        return enviopersonaContacto;
    }

    public void setEnviopersonaContacto(String enviopersonaContacto) {
        this.enviopersonaContacto = enviopersonaContacto;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public String getEnvioPoblacion() {
        return envioPoblacion;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public String getEnvioProvincia() {
        return envioProvincia;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public String getEnvioCodigoPostal() {
        return envioCodigoPostal;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public String getEnvioTelefono() {
        return envioTelefono;
    }

    public void setEnvioTelefono(String envioTelefono) {
        this.envioTelefono = envioTelefono;
    }

    public String getEnvioObservaciones() {
        return envioObservaciones;
    }

    public void setEnvioObservaciones(String envioObservaciones) {
        this.envioObservaciones = envioObservaciones;
    }

    public String getEnvioDni() {
        return envioDni;
    }

    public void setEnvioDni(String envioDni) {
        this.envioDni = envioDni;
    }

    public String getEnvioEmail() {
        return envioEmail;
    }

    public void setEnvioEmail(String envioEmail) {
        this.envioEmail = envioEmail;
    }

    public String getIdentificacionEnvio() {
        return identificacionEnvio;
    }

    public void setIdentificacionEnvio(String identificacionEnvio) {
        this.identificacionEnvio = identificacionEnvio;
    }

    public BigDecimal getEnvioReembolso() {
        return envioReembolso;
    }

    public void setEnvioReembolso(BigDecimal envioReembolso) {
        this.envioReembolso = envioReembolso;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public int getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(int numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public short getArchivado() {
        return archivado;
    }

    public void setArchivado(short archivado) {
        this.archivado = archivado;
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

    public int getNumeroMediosPalets() {
        return numeroMediosPalets;
    }

    public void setNumeroMediosPalets(int numeroMediosPalets) {
        this.numeroMediosPalets = numeroMediosPalets;
    }

    // Returns the entity's own list reference, so changes to it change the entity. The list is
    // null on a new instance until set. On a loaded instance it follows the JPA one-to-many
    // default of lazy fetching, so its contents may load on first access.
    public List<ContenedorLogisticoLineas> getContenedorLogisticoLineasList() {
        return contenedorLogisticoLineasList;
    }

    // Replacing the list does not reassign each line's contenedorLogistico, which is the side JPA
    // writes.
    public void setContenedorLogisticoLineasList(List<ContenedorLogisticoLineas> contenedorLogisticoLineasList) {
        this.contenedorLogisticoLineasList = contenedorLogisticoLineasList;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Hueco getHueco() {
        return hueco;
    }

    // Setting hueco leaves idCentro and idAlmacen unchanged, since those are separate columns.
    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public EstadoContenedorLogistico getIdEstadoContenedorLogistico() {
        return idEstadoContenedorLogistico;
    }

    // Passing null here leaves the instance unsavable, because the state link is mapped with
    // optional=false.
    public void setIdEstadoContenedorLogistico(EstadoContenedorLogistico idEstadoContenedorLogistico) {
        this.idEstadoContenedorLogistico = idEstadoContenedorLogistico;
    }

    public Carga getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(Carga idCarga) {
        this.idCarga = idCarga;
    }

    public Envio getIdEnvio() {
        return idEnvio;
    }

    public void setIdEnvio(Envio idEnvio) {
        this.idEnvio = idEnvio;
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

    public Pais getEnvioIdpais() {
        return envioIdpais;
    }

    public void setEnvioIdpais(Pais envioIdpais) {
        this.envioIdpais = envioIdpais;
    }

    public AgenciaTransporte getIdAgenciaTransporteTracking() {
        return idAgenciaTransporteTracking;
    }

    public void setIdAgenciaTransporteTracking(AgenciaTransporte idAgenciaTransporteTracking) {
        this.idAgenciaTransporteTracking = idAgenciaTransporteTracking;
    }

    public TerceroDireccionEnvio getEnvioidTerceroDireccionEnvio() {
        return envioidTerceroDireccionEnvio;
    }

    public void setEnvioidTerceroDireccionEnvio(TerceroDireccionEnvio envioidTerceroDireccionEnvio) {
        this.envioidTerceroDireccionEnvio = envioidTerceroDireccionEnvio;
    }

    // Hashes the key only: a null key gives 0, and the key "A" gives "A".hashCode(), which is 65.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idContenedorLogistico != null ? idContenedorLogistico.hashCode() : 0);
        return hash;
    }

    // Compares keys only. Because the test uses instanceof, subclass instances are accepted too.
    // Traced: keys "A" and "A" give true; "A" and null fail the second test and give false; null
    // and null reach the last line and give true, so two instances with no key count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContenedorLogistico)) {
            return false;
        }
        ContenedorLogistico other = (ContenedorLogistico) object;
        if ((this.idContenedorLogistico == null && other.idContenedorLogistico != null) || (this.idContenedorLogistico != null && !this.idContenedorLogistico.equals(other.idContenedorLogistico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the class name and the key only, so printing an instance never touches the lines
        // list or the related entities.
        return "es.landezo.ittws.controllers.entities.ContenedorLogistico[ idContenedorLogistico=" + idContenedorLogistico + " ]";
    }

    // Returns the transient field, not the mapped relation; compare
    // getIdTipoContenedorLogistico.
    public TipoContenedorLogistico getTipoContenedorLogistico() {
        return tipoContenedorLogistico;
    }

    // Updates only the in-memory field; what is saved changes only through
    // setIdTipoContenedorLogistico.
    public void setTipoContenedorLogistico(TipoContenedorLogistico tipoContenedorLogistico) {
        this.tipoContenedorLogistico = tipoContenedorLogistico;
    }

    public int getOrden() {
        return orden;
    }

    // Stored through the default column mapping described for centroNombre, so the value set here
    // is written on persist or merge.
    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getReexpedicion() {
        return reexpedicion;
    }

    // Persisted in the same way as orden; this class gives no meaning to its values.
    public void setReexpedicion(int reexpedicion) {
        this.reexpedicion = reexpedicion;
    }
}

package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 *
 * This class represents a delivery order entity
 *
 */
@Entity
@Table(name = "Envio")
@NamedQueries({
    // Returns every row of the Envio table with no filter or ordering, so callers that need paging
    // or a stable order must add it themselves.
    @NamedQuery(name = "Envio.findAll", query = "SELECT e FROM Envio e")})
public class Envio implements Serializable {
    // Kept fixed at 1 so that serialized instances stay compatible across builds that do not
    // change the field layout.
    private static final long serialVersionUID = 1L;
    // Marked as not optional, so the provider may reject a null for this column. As a primitive
    // int it can never be null and defaults to 0 when not set.
    @Basic(optional = false)
    @Column(name = "idUsuarioEstado")
    private int idUsuarioEstado;
    // Not optional and a primitive short, so a fresh instance carries 0 here until it is set.
    @Basic(optional = false)
    @Column(name = "archivoEntrega")
    private short archivoEntrega;
    // Not optional and a primitive short, defaulting to 0 on a new instance.
    @Basic(optional = false)
    @Column(name = "propuestaAuto")
    private short propuestaAuto;
    // Not optional and a primitive int, so 0 is written when no grouping value has been assigned.
    @Basic(optional = false)
    @Column(name = "idEnvioAgrupado")
    private int idEnvioAgrupado;
    // Nullable timestamp. It stays null until a value is explicitly set.
    @Column(name = "fecha_Notificado_ERP")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaNotificadoERP;
    // Primitive int that is always written, with 0 when unset, even while fechaNotificadoERP is
    // still null.
    @Basic(optional = false)
    @Column(name = "idUsuario_Notificado_ERP")
    private int idUsuarioNotificadoERP;
    // Boxed Integer, so unlike the primitive columns above, this one can hold SQL NULL.
    @Column(name = "idCola")
    private Integer idCola;
    // Declared not optional, but as a String it is null on a new instance, so it must be set
    // before the entity is persisted.
    @Basic(optional = false)
    @Column(name="usuarioCargador")
    private String usuarioCargador;
    // Declared not optional and null by default, so it must be assigned before the entity is
    // persisted.
    @Basic(optional = false)
    @Column(name = "numero_precinto")
    private String numeroPrecinto;

    // The transport agency used
    @JoinColumn(name = "agenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte agenciaTransporte;
    // The only member read by equals, hashCode and toString. Every identity rule of this class
    // depends on this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEnvio")
    private Integer idEnvio;
    
    /**
     * Identification number for business center
     */
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    /**
     * Identification number for the warehouse
     */
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    /**
     * The identification number for the transport agency used
     */
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    /**
     * The identification number for the driver used
     */
    @Column(name = "idConductor")
    private Integer idConductor;
    /**
     * Identification number for the vehicle used
     */
    @Column(name = "idVehiculo")
    private Integer idVehiculo;
    /**
     * Input date in case delivery is on request
     */
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;
    /**
     * Outlet date
     */
    @Column(name = "fechaSalida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSalida;
    /**
     * The identification number of the user who has created the package
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    /**
     * The date of upload of the package
     */
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    /**
     * The last modifying user
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    /**
     * Last modification date
     */
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    /**
     * Identification number for the loading dock
     */
    @Column(name = "idMuelle")
    private Integer idMuelle;

    /**
     * Identification number for the order status
     */
    @Basic(optional = false)
    @Column(name = "idEnvioEstado")
    private int idEnvioEstado;
    /**
     * Date in which the order changed the status
     */
    @Basic(optional = false)
    @Column(name = "fechaEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    // Orders proposed automatically
    @Basic(optional = false)
    @Column(name = "automatico")
    private short automatico;


    /**
     * Identification number for the user who has send the order data
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioEnvioDatos")
    private int idUsuarioEnvioDatos;
    /**
     * Date on which the order data was send
     */
    @Column(name = "fechaUsuarioEnvioDatos")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUsuarioEnvioDatos;
    /**
     * Package output weight
     */
    @Basic(optional = false)
    @Column(name = "pesoSalida")
    private BigDecimal pesoSalida;
    /**
     * Package input weight
     */
    @Basic(optional = false)
    @Column(name = "pesoEntrada")
    private BigDecimal pesoEntrada;
    /**
     * Identification number for the route
     */
    @Basic(optional = false)
    @Column(name = "idRuta")
    private int idRuta;
    /**
     * Day of the week for the delivery of this item
     */
    @Basic(optional = false)
    @Column(name = "dia")
    private short dia;
    /**
     * Start time of the delivery
     */
    @Column(name = "fechaInicioEntrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicioEntrega;
    // Finish counterpart of fechaInicioEntrega. It is nullable and has no ordering check against
    // the start time.
    @Column(name = "fechaFinEntrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinEntrega;
    /**
     * The user who has started the delivery
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioInicioEntrega")
    private int idUsuarioInicioEntrega;
    /**
     * The user who has finished the delivery
     */
    @Basic(optional = false)
    @Column(name = "idUsuarioFinEntrega")
    private int idUsuarioFinEntrega;
    /**
     * Tracking code
     */
    @Basic(optional = false)
    @Column(name = "codigoSeguimiento")
    private String codigoSeguimiento;
    // Inverse side of the EnvioEntrega.idEnvio relation. mappedBy names that Java field, not a
    // column, so renaming the field there breaks this mapping. CascadeType.ALL means persisting,
    // merging or removing this Envio also applies to every delivery note in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnvio")
    private List<EnvioEntrega> envioEntregaList;
    // Inverse side keyed by a field named envio in EnvioEntregaLog. With full cascade, removing
    // this Envio also removes its log rows through the provider.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "envio")
    private List<EnvioEntregaLog> envioEntregaLogList;
    // No cascade is set here, so containers must be persisted and removed on their own. Removing
    // an Envio leaves them pointing at it.
    @OneToMany(mappedBy = "idEnvio")
    private List<ContenedorLogistico> contenedorLogisticoList;
    
    // This field and the five below are no columns of the table: they are transient and filled
    // from joined rows (the driver and vehicle ids are idConductor and idVehiculo above).
    @Transient
    private Conductor conductor;
    @Transient
    private String muelle;
    @Transient
    private Vehiculo vehiculo;
    @Transient
    private String usuarioEnvio;
    @Transient
    private String usuarioEstado;
    @Transient
    private String ruta;
    
	/**
     * Empty constructor for the class
     */
    public Envio() {
    }

    /**
     * Constructor for the class
     *
     * @param idEnvio Identification number
     */
    public Envio(Integer idEnvio) {
        // Sets only the identifier, leaving every other field at its Java default, for example 0
        // for ints and null for dates and strings.
        this.idEnvio = idEnvio;
    }

    /**
     * Constructor for the class
     *
     * @param idEnvio Identification number
     * @param idCentro Identification number for business center
     * @param idAlmacen Identification number for the warehouse
     * @param idUsuarioCreacion The identification number of the user who has
     * created the package
     * @param fechaCreacion The date of upload of the package
     * @param idUsuarioModificacion The last modifying user
     * @param idEnvioEstado Identification number for the order status
     * @param fechaEstado Date in which the order changed the status
     * @param automatico si el envio fue generado con la propuesta de entregas
     * automaticas
     * @param idUsuarioEnvioDatos Identification number for the user who has
     * send the order data
     * @param pesoSalida Package output weight
     * @param pesoEntrada Package input weight
     * @param idRuta Identification number for the route
     * @param dia Day of the week for the delivery of this item
     * @param idUsuarioInicioEntrega The user who has started the delivery
     * @param idUsuarioFinEntrega The user who has finished the delivery
     * @param codigoSeguimiento Tracking code
     */
    public Envio(Integer idEnvio, int idCentro, int idAlmacen, int idUsuarioCreacion, Date fechaCreacion, int idUsuarioModificacion, int idEnvioEstado, Date fechaEstado, short automatico, int idUsuarioEnvioDatos, BigDecimal pesoSalida, BigDecimal pesoEntrada, int idRuta, short dia, int idUsuarioInicioEntrega, int idUsuarioFinEntrega, String codigoSeguimiento) {
        // Takes every non-optional column except those declared before agenciaTransporte,
        // idUsuarioModificacion's date and the string fields usuarioCargador and numeroPrecinto.
        // Those must still be set separately before persisting.
        this.idEnvio = idEnvio;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.idEnvioEstado = idEnvioEstado;
        this.fechaEstado = fechaEstado;
        this.automatico = automatico;
        this.idUsuarioEnvioDatos = idUsuarioEnvioDatos;
        this.pesoSalida = pesoSalida;
        this.pesoEntrada = pesoEntrada;
        this.idRuta = idRuta;
        this.dia = dia;
        this.idUsuarioInicioEntrega = idUsuarioInicioEntrega;
        this.idUsuarioFinEntrega = idUsuarioFinEntrega;
        this.codigoSeguimiento = codigoSeguimiento;
    }

    /**
     * Getter for the identification number
     * @return The identification number
     */
    public Integer getIdEnvio() {
        return idEnvio;
    }

    /**
     * Setter for the identification number
     * @param idEnvio The identification number
     */
    public void setIdEnvio(Integer idEnvio) {
        this.idEnvio = idEnvio;
    }

    /**
     * Getter for the identification number of the business center
     * @return Identification number of the business center
     */
    public int getIdCentro() {
        return idCentro;
    }

    /**
     * Setter for the identification number of the business center
     * @param idCentro Identification number of the business center
     */
    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    /**
     * Getter for the identification number for the warehouse
     * @return Identification number for the warehouse
     */
    public int getIdAlmacen() {
        return idAlmacen;
    }

    /**
     * Setter for the identification number for the warehouse
     * @param idAlmacen Identification number for the warehouse
     */
    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    /**
     * Getter for the identification number for the transport agency used
     * @return The identification number for the transport agency used
     */
    public Integer getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    /**
     * Setter for the identification number for the transport agency used
     * @param idAgenciaTransporte The identification number for the transport
     * agency used
     */
    public void setIdAgenciaTransporte(Integer idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    /**
     * Getter for the identification number for the driver used
     * @return The identification number for the driver used
     */
    public Integer getIdConductor() {
        return idConductor;
    }

    /**
     * Setter for the identification number for the driver used
     * @param idConductor The identification number for the driver used
     */
    public void setIdConductor(Integer idConductor) {
        this.idConductor = idConductor;
    }

    /**
     * Getter for the identification number for the vehicle used
     * @return Identification number for the vehicle used
     */
    public Integer getIdVehiculo() {
        return idVehiculo;
    }

    /**
     * Setter for the identification number for the vehicle used
     * @param idVehiculo Identification number for the vehicle used
     */
    public void setIdVehiculo(Integer idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    /**
     * Getter for the input date in case delivery is on request
     * @return Input date in case delivery is on request
     */
    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    /**
     * Setter for the input date in case delivery is on request
     * @param fechaEntrada Input date in case delivery is on request
     */
    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    /**
     * Getter for the outlet date
     * @return The outlet date
     */
    public Date getFechaSalida() {
        return fechaSalida;
    }

    /**
     * Setter for the outlet date
     * @param fechaSalida The outlet date
     */
    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    /**
     * Getter for the identification number of the user who has created the
     * package
     * @return The identification number of the user who has created the package
     */
    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    /**
     * Setter for the identification number of the user who has created the
     * package
     * @param idUsuarioCreacion The identification number of the user who has
     * created the package
     */
    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    /**
     * Getter for the date of creation of the package
     * @return The date of creation of the package
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    /**
     * Setter for the date of creation of the package
     * @param fechaCreacion The date of creation of the package
     */
    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    /**
     * Getter for the last modifying user
     * @return The last modifying user
     */
    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    /**
     * Setter for the last modifying user
     * @param idUsuarioModificacion The last modifying user
     */
    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    /**
     * Getter for the date of last modification
     * @return The date of last modification
     */
    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }

    /**
     * Setter for the date of last modification
     * @param fechaUltModificacion The date of last modification
     */
    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }

    /**
     * Getter for the identification number for the loading dock
     * @return The identification number for the loading dock
     */
    public Integer getIdMuelle() {
        return idMuelle;
    }

    /**
     * Setter for the identification number for the loading dock
     * @param idMuelle The identification number for the loading dock
     */
    public void setIdMuelle(Integer idMuelle) {
        this.idMuelle = idMuelle;
    }

    /**
     * Getter for the vehicle
     * @return The vehicle
     */
    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    /**
     * Setter for the vehicle
     * @param vehiculo The vehicle
     */
    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    /**
     * Getter for the identification number for the order status
     * @return The identification number for the order status
     */
    public int getIdEnvioEstado() {
        return idEnvioEstado;
    }

    /**
     * Setter for the identification number for the order status
     * @param idEnvioEstado The identification number for the order status
     */
    public void setIdEnvioEstado(int idEnvioEstado) {
        this.idEnvioEstado = idEnvioEstado;
    }

    /**
     * Getter for the date in which the order changed the status
     * @return Date in which the order changed the status
     */
    public Date getFechaEstado() {
        return fechaEstado;
    }

    /**
     * Setter for the date in which the order changed the status
     * @param fechaEstado Date in which the order changed the status
     */
    public void setFechaEstado(Date fechaEstado) {
        this.fechaEstado = fechaEstado;
    }

    /**
     * Getter for the envio propuesto automaticamente
     * @return a boolean number
     */
    public short getAutomatico() {
        return automatico;
    }

    /**
     * Setter for the envio propuesto automaticamente
     * @param automatico a boolean number
     */
    public void setAutomatico(short automatico) {
        this.automatico = automatico;
    }

    /**
     * Getter for the identification number for the user who has send the order
     * data
     * @return The identification number for the user who has send the order
     * data
     */
    public int getIdUsuarioEnvioDatos() {
        return idUsuarioEnvioDatos;
    }

    /**
     * Setter for the identification number for the user who has send the order
     * data
     * @param idUsuarioEnvioDatos The identification number for the user who has
     * send the order data
     */
    public void setIdUsuarioEnvioDatos(int idUsuarioEnvioDatos) {
        this.idUsuarioEnvioDatos = idUsuarioEnvioDatos;
    }

    /**
     * Getter for the date on which the order data was send
     * @return The date on which the order data was send
     */
    public Date getFechaUsuarioEnvioDatos() {
        return fechaUsuarioEnvioDatos;
    }

    /**
     * Setter for the date on which the order data was send
     * @param fechaUsuarioEnvioDatos The date on which the order data was send
     */
    public void setFechaUsuarioEnvioDatos(Date fechaUsuarioEnvioDatos) {
        this.fechaUsuarioEnvioDatos = fechaUsuarioEnvioDatos;
    }

    /**
     * Getter for the package output weight
     * @return The package output weight
     */
    public BigDecimal getPesoSalida() {
        return pesoSalida;
    }

    /**
     * Setter for the package output weight
     * @param pesoSalida The package output weight
     */
    public void setPesoSalida(BigDecimal pesoSalida) {
        this.pesoSalida = pesoSalida;
    }

    /**
     * Getter for the package input weight
     * @return The package input weight
     */
    public BigDecimal getPesoEntrada() {
        return pesoEntrada;
    }

    /**
     * Setter for the package input weight
     * @param pesoEntrada The package input weight
     */
    public void setPesoEntrada(BigDecimal pesoEntrada) {
        this.pesoEntrada = pesoEntrada;
    }

    /**
     * Getter for the identification number for the route
     * @return The identification number for the route
     */
    public int getIdRuta() {
        return idRuta;
    }

    /**
     * Setter for the identification number for the route
     * @param idRuta The identification number for the route
     */
    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    /**
     * Getter for the day of the week for the delivery of this item
     * @return The day of the week for the delivery of this item
     */
    public short getDia() {
        return dia;
    }

    /**
     * Setter for the day of the week for the delivery of this item
     * @param dia The day of the week for the delivery of this item
     */
    public void setDia(short dia) {
        this.dia = dia;
    }

    /**
     * Getter for the start time of the delivery
     * @return The start time of the delivery
     */
    public Date getFechaInicioEntrega() {
        return fechaInicioEntrega;
    }

    /**
     * Setter for the start time of the delivery
     * @param fechaInicioEntrega The start time of the delivery
     */
    public void setFechaInicioEntrega(Date fechaInicioEntrega) {
        this.fechaInicioEntrega = fechaInicioEntrega;
    }

    /**
     * Getter for the finish time of the delivery
     * @return The finish time of the delivery
     */
    public Date getFechaFinEntrega() {
        return fechaFinEntrega;
    }

    /**
     * Setter for the finish time of the delivery
     * @param fechaFinEntrega The finish time of the delivery
     */
    public void setFechaFinEntrega(Date fechaFinEntrega) {
        this.fechaFinEntrega = fechaFinEntrega;
    }

    /**
     * Getter for the user who has started the delivery
     * @return The user who has started the delivery
     */
    public int getIdUsuarioInicioEntrega() {
        return idUsuarioInicioEntrega;
    }

    /**
     * Setter for the user who has started the delivery
     * @param idUsuarioInicioEntrega The user who has started the delivery
     */
    public void setIdUsuarioInicioEntrega(int idUsuarioInicioEntrega) {
        this.idUsuarioInicioEntrega = idUsuarioInicioEntrega;
    }

    /**
     * Getter for the user who has finished the delivery
     * @return The user who has finished the delivery
     */
    public int getIdUsuarioFinEntrega() {
        return idUsuarioFinEntrega;
    }

    /**
     * Setter for the user who has finished the delivery
     * @param idUsuarioFinEntrega The user who has finished the delivery
     */
    public void setIdUsuarioFinEntrega(int idUsuarioFinEntrega) {
        this.idUsuarioFinEntrega = idUsuarioFinEntrega;
    }

    /**
     * Getter for the tracking code
     * @return The tracking code
     */
    public String getCodigoSeguimiento() {
        return codigoSeguimiento;
    }

    /**
     * Setter for the tracking code
     * @param codigoSeguimiento The tracking code
     */
    public void setCodigoSeguimiento(String codigoSeguimiento) {
        this.codigoSeguimiento = codigoSeguimiento;
    }

    /**
     * Getter for the list of delivery notes
     * @return The list of delivery notes
     */
    public List<EnvioEntrega> getEnvioEntregaList() {
        return envioEntregaList;
    }

    /**
     * Setter for the list of delivery notes
     * @param envioEntregaList The list of delivery notes
     */
    public void setEnvioEntregaList(List<EnvioEntrega> envioEntregaList) {
        this.envioEntregaList = envioEntregaList;
    }

    /**
     * Getter for the list of delivery notes log
     * @return The list of delivery notes log
     */
    public List<EnvioEntregaLog> getEnvioEntregaLogList() {
        return envioEntregaLogList;
    }

    /**
     * Setter for the list of delivery notes log
     * @param envioEntregaLogList The list of delivery notes log
     */
    public void setEnvioEntregaLogList(List<EnvioEntregaLog> envioEntregaLogList) {
        this.envioEntregaLogList = envioEntregaLogList;
    }

    /**
     * Getter for the list of logistic containers
     * @return The list of logistic container
     */
    public List<ContenedorLogistico> getContenedorLogisticoList() {
        return contenedorLogisticoList;
    }

    /**
     * Setter for the list of logistic containers
     * @param contenedorLogisticoList The list of logistic container
     */
    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList) {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    /**
     * Getter for the conductor
     * @return The conductor
     */
    public Conductor getConductor() {
        return conductor;
    }

    /**
     * Setter for the conductor
     * @param conductor The conductor
     */
    public void setConductor(Conductor conductor) {
        this.conductor = conductor;
    }

    /**
     * Getter for the muelle
     * @return The muelle
     */
    public String getMuelle() {
        return muelle;
    }

    /**
     * Setter for the muelle
     * @param muelle The muelle
     */
    public void setMuelle(String muelle) {
        this.muelle = muelle;
    }

    /**
     * Getter for the user who has created the delivery note
     * @return The user who has created the delivery note
     */
    public String getUsuarioEnvio() {
        return usuarioEnvio;
    }

    /**
     * Setter for the user who has created the delivery note
     * @param usuarioEnvio The user who has created the delivery note
     */
    public void setUsuarioEnvio(String usuarioEnvio) {
        this.usuarioEnvio = usuarioEnvio;
    }

    /**
     * Getter for the user who has changed to the current status
     * @return The user who has changed to the current status
     */
    public String getUsuarioEstado() {
        return usuarioEstado;
    }

    /**
     * Setter for the user who has changed to the current status
     * @param usuarioEstado The user who has changed to the current status
     */
    public void setUsuarioEstado(String usuarioEstado) {
        this.usuarioEstado = usuarioEstado;
    }

    /**
     * Getter for the delivery route
     * @return The delivery route
     */
    public String getRuta() {
        return ruta;
    }

    /**
     * Setter for the delivery route
     * @param ruta The delivery route
     */
    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    /**
     * Getter for the transport agency
     * @return The transport agency
     */
    public AgenciaTransporte getAgenciaTransporte() {
        return agenciaTransporte;
    }

    /**
     * Setter for the transport agency
     * @param agenciaTransporte The transport agency
     */
    public void setAgenciaTransporte(AgenciaTransporte agenciaTransporte) {
        this.agenciaTransporte = agenciaTransporte;
    }

    // Hashes only idEnvio, so an unsaved instance hashes to 0. If the id is assigned after the
    // object is placed in a HashSet or used as a HashMap key, it can no longer be found there.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEnvio != null ? idEnvio.hashCode() : 0);
        return hash;
    }

    // Equality uses idEnvio alone. Two rows with identical data but different ids are unequal, and
    // two different unsaved instances are equal.
    @Override
    public boolean equals(Object object) {
        // Two instances without id are considered equal
        if (!(object instanceof Envio)) {
            return false;
        }
        Envio other = (Envio) object;
        // The first clause makes a null id unequal to a non-null one. The second delegates to
        // Integer.equals, which also returns false when other.idEnvio is null.
        if ((this.idEnvio == null && other.idEnvio != null) || (this.idEnvio != null && !this.idEnvio.equals(other.idEnvio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the identifier, so logging an Envio never touches lazy collections or related
        // entities.
        return "es.landezo.ittws.controllers.entities.Envio[ idEnvio=" + idEnvio + " ]";
    }

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public short getArchivoEntrega() {
        return archivoEntrega;
    }

    public void setArchivoEntrega(short archivoEntrega) {
        this.archivoEntrega = archivoEntrega;
    }

    public short getPropuestaAuto() {
        return propuestaAuto;
    }

    public void setPropuestaAuto(short propuestaAuto) {
        this.propuestaAuto = propuestaAuto;
    }

    public int getIdEnvioAgrupado() {
        return idEnvioAgrupado;
    }

    public void setIdEnvioAgrupado(int idEnvioAgrupado) {
        this.idEnvioAgrupado = idEnvioAgrupado;
    }

    public Date getFechaNotificadoERP() {
        return fechaNotificadoERP;
    }

    public void setFechaNotificadoERP(Date fechaNotificadoERP) {
        this.fechaNotificadoERP = fechaNotificadoERP;
    }

    public int getIdUsuarioNotificadoERP() {
        return idUsuarioNotificadoERP;
    }

    public void setIdUsuarioNotificadoERP(int idUsuarioNotificadoERP) {
        this.idUsuarioNotificadoERP = idUsuarioNotificadoERP;
    }

    public Integer getIdCola() {
        return idCola;
    }

    public void setIdCola(Integer idCola) {
        this.idCola = idCola;
    }

    public String getUsuarioCargador() {
        return usuarioCargador;
    }

    public void setUsuarioCargador(String usuarioCargador) {
        this.usuarioCargador = usuarioCargador;
    }

    public String getNumeroPrecinto() {
        return numeroPrecinto;
    }

    public void setNumeroPrecinto(String numeroPrecinto) {
        this.numeroPrecinto = numeroPrecinto;
    }

}

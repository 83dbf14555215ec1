/*
 * Maps each row of the ImpPedidoCliente table onto a JPA entity whose key is assigned by a
 * database identity column on insert. Scalar fields hold the row's columns: the destinatario_,
 * remitente_ and direccionFacturacion groups, plus dates, decimal amounts, short-typed indicators
 * and numeric ids. The non-optional ones are exactly the fields the long constructor takes. Two
 * inverse one-to-many lists reach the line entities, whose own fields own the join, and every
 * entity-manager operation on this header cascades to them. Equality and hashing rest on the
 * generated key alone, and one named query loads every row.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The table name is given explicitly, so renaming the class leaves the mapped table unchanged.
 * JPQL queries use the entity name instead, which defaults to the unqualified class name
 * ImpPedidoCliente.
 */
@Entity
@Table(name = "ImpPedidoCliente")
@NamedQueries({
    // JPQL over the entity name with no WHERE or ORDER BY, so it returns every row in whatever
    // order the database chooses. A lookup through createNamedQuery must use this exact string,
    // ImpPedidoCliente.findAll; any other string fails when the query is created.
    @NamedQuery(name = "ImpPedidoCliente.findAll", query = "SELECT i FROM ImpPedidoCliente i")})
public class ImpPedidoCliente implements Serializable {
    // Fixed serialization version: instances serialized under this value stay readable after
    // recompiling, as long as the value is left unchanged and the fields stay compatible.
    private static final long serialVersionUID = 1L;
    // Because @Id sits on a field, the provider reads and writes every attribute directly through
    // the fields rather than through the getters and setters. IDENTITY leaves the key to the
    // database's auto-increment column, so the key is null on a new instance and is filled in once
    // the insert runs. The Integer type lets that unsaved state be null, which hashCode and equals
    // both test for.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idImpPedidoCliente")
    private Integer idImpPedidoCliente;
    // optional = false marks the attribute as not nullable for the provider and for schema
    // generation. On primitive fields such as this short the value can never be null anyway, and
    // it reads 0 on a freshly built instance until it is set.
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private long numero;
    @Basic(optional = false)
    @Column(name = "idSeparacion")
    private int idSeparacion;
    // TIMESTAMP keeps both the date and the time of day. The getter and setter hand over this Date
    // object itself, so a caller that mutates it also changes the entity's value.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "cliente")
    private String cliente;
    // idCentro and idAlmacen are plain int columns, not relationship mappings, so the provider
    // loads no related entity from them. The nombreCentro and nombreAlmacen fields further down
    // are separate, and nothing in this class keeps them in step with these ids.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "importado")
    private short importado;
    // One of the few columns without optional = false, so it may be null. None of the constructors
    // sets it, so a new instance leaves it null until setFechaImportacion is called.
    @Column(name = "fecha_importacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImportacion;
    // Non-optional creation timestamp. Nothing in this class fills it in, so whoever builds the
    // instance must supply it, either through the full constructor or through the setter.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // @Lob maps the String to a large-object text column instead of a length-limited one. The
    // field is optional, and like every other @Lob field here it is left out of the full
    // constructor.
    @Lob
    @Column(name = "ErroresImportacion")
    private String erroresImportacion;
    // A plain number rather than an entity relationship, so no join or related-row loading comes
    // from this class. As a primitive it holds 0 until set.
    @Basic(optional = false)
    @Column(name = "idPedidoSalida")
    private int idPedidoSalida;
    // Nullable timestamp that no constructor sets, so it is filled only through setFechaServicio.
    @Column(name = "fechaServicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaServicio;
    @Basic(optional = false)
    @Column(name = "cliente_centro")
    private String clienteCentro;
    @Basic(optional = false)
    @Column(name = "destinatario_cif")
    private String destinatarioCif;
    @Basic(optional = false)
    @Column(name = "destinatario_nombre")
    private String destinatarioNombre;
    @Basic(optional = false)
    @Column(name = "destinatario_email")
    private String destinatarioEmail;
    @Basic(optional = false)
    @Column(name = "destinatario_cp")
    private String destinatarioCp;
    @Basic(optional = false)
    @Column(name = "destinatario_direccion")
    private String destinatarioDireccion;
    @Basic(optional = false)
    @Column(name = "destinatario_poblacion")
    private String destinatarioPoblacion;
    @Basic(optional = false)
    @Column(name = "destinatario_provincia")
    private String destinatarioProvincia;
    @Basic(optional = false)
    @Column(name = "destinatario_pais")
    private String destinatarioPais;
    @Basic(optional = false)
    @Column(name = "destinatario_telefono")
    private String destinatarioTelefono;
    @Lob
    @Column(name = "destinatario_observaciones")
    private String destinatarioObservaciones;
    // BigDecimal keeps the amount exact, unlike double. Its equals method also compares scale, so
    // 1.0 and 1.00 differ under equals, while compareTo reports them as equal.
    @Basic(optional = false)
    @Column(name = "destinatario_reembolso")
    private BigDecimal destinatarioReembolso;
    @Basic(optional = false)
    @Column(name = "destinatario_retorno")
    private String destinatarioRetorno;
    @Basic(optional = false)
    @Column(name = "destinatario_suReferencia")
    private String destinatariosuReferencia;
    @Basic(optional = false)
    @Column(name = "remitente_nombre")
    private String remitenteNombre;
    @Basic(optional = false)
    @Column(name = "remitente_email")
    private String remitenteEmail;
    @Basic(optional = false)
    @Column(name = "remitente_cif")
    private String remitenteCif;
    @Basic(optional = false)
    @Column(name = "remitente_cp")
    private String remitenteCp;
    @Basic(optional = false)
    @Column(name = "remitente_direccion")
    private String remitenteDireccion;
    @Basic(optional = false)
    @Column(name = "remitente_pais")
    private String remitentePais;
    @Basic(optional = false)
    @Column(name = "remitente_poblacion")
    private String remitentePoblacion;
    @Basic(optional = false)
    @Column(name = "remitente_provincia")
    private String remitenteProvincia;
    @Basic(optional = false)
    @Column(name = "remitente_telefono")
    private String remitenteTelefono;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionNombre")
    private String direccionFacturacionNombre;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionDomicilio")
    private String direccionFacturacionDomicilio;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionPoblacion")
    private String direccionFacturacionPoblacion;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionProvincia")
    private String direccionFacturacionProvincia;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionCP")
    private String direccionFacturacionCP;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionDni")
    private String direccionFacturacionDni;
    @Lob
    @Column(name = "direccionFacturacionObservaciones")
    private String direccionFacturacionObservaciones;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionTelefono")
    private String direccionFacturacionTelefono;
    @Basic(optional = false)
    @Column(name = "codigo_agencia")
    private String codigoAgencia;
    @Basic(optional = false)
    @Column(name = "pedidoDeInternet")
    private short pedidoDeInternet;
    // Non-optional decimal total. No code in this class guards it against null; only the optional
    // = false mapping flags a missing value.
    @Basic(optional = false)
    @Column(name = "ImporteTotal")
    private BigDecimal importeTotal;
    @Basic(optional = false)
    @Column(name = "FormaDePago")
    private String formaDePago;
    @Basic(optional = false)
    @Column(name = "empresa")
    private String empresa;
    @Basic(optional = false)
    @Column(name = "vendedor")
    private String vendedor;
    @Basic(optional = false)
    @Column(name = "nombre_vendedor")
    private String nombreVendedor;
    @Basic(optional = false)
    @Column(name = "repartidor")
    private String repartidor;
    @Basic(optional = false)
    @Column(name = "nombre_repartidor")
    private String nombreRepartidor;
    @Basic(optional = false)
    @Column(name = "urgente")
    private short urgente;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    @Basic(optional = false)
    @Column(name = "idTipoPedido")
    private short idTipoPedido;
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "destinatario_persona_contacto")
    private String destinatarioPersonaContacto;
    @Basic(optional = false)
    @Column(name = "etiquetado")
    private String etiquetado;
    @Basic(optional = false)
    @Column(name = "ruta")
    private String ruta;
    @Basic(optional = false)
    @Column(name = "numeroMuelle")
    private int numeroMuelle;
    @Basic(optional = false)
    @Column(name = "regalo")
    private short regalo;
    @Lob
    @Column(name = "observacionesRegalo")
    private String observacionesRegalo;
    @Basic(optional = false)
    @Column(name = "pedidoERP")
    private String pedidoERP;
    @Basic(optional = false)
    @Column(name = "idTipoPedidoServir")
    private int idTipoPedidoServir;
    @Basic(optional = false)
    @Column(name = "idPedidoSalidaClasificacion")
    private int idPedidoSalidaClasificacion;
    // TIME keeps only the time of day, so any date part in the Date passed to the setter is not
    // stored, and a reloaded value carries no meaningful date. The start and end bounds are two
    // independent fields, and no code here checks that the start comes before the end.
    @Basic(optional = false)
    @Column(name = "franjaHorariaEntregaInicio")
    @Temporal(TemporalType.TIME)
    private Date franjaHorariaEntregaInicio;
    // End bound of the same pair, stored the same TIME way, so only its time of day survives a
    // round trip.
    @Basic(optional = false)
    @Column(name = "franjaHorariaEntregaFin")
    @Temporal(TemporalType.TIME)
    private Date franjaHorariaEntregaFin;
    @Basic(optional = false)
    @Column(name = "contado")
    private short contado;
    @Basic(optional = false)
    @Column(name = "serie_pedido_reserva")
    private String seriePedidoReserva;
    @Basic(optional = false)
    @Column(name = "numero_pedido_reserva")
    private long numeroPedidoReserva;
    // Nullable timestamp that no constructor sets; it stays null until setFechaPreparacion is
    // called.
    @Column(name = "fecha_preparacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaPreparacion;
    @Basic(optional = false)
    @Column(name = "prioridadVerificar")
    private int prioridadVerificar;
    @Basic(optional = false)
    @Column(name = "pedidoAlmacenExpo")
    private int pedidoAlmacenExpo;
    // Inverse side: mappedBy names the impPedidoCliente field in ImpPedidoClienteLinAgrupado, and
    // that field owns the foreign key. Adding an element here without also setting that field on
    // the child writes no link. CascadeType.ALL propagates persist, merge, remove, refresh and
    // detach to every element, so removing this header also removes its grouped lines. A
    // one-to-many mapping fetches lazily by default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impPedidoCliente")
    private List<ImpPedidoClienteLinAgrupado> impPedidoClienteLinAgrupadoList;
    // Same arrangement for ImpPedidoClienteLin, but the owning field on the child is named
    // idimpPedidoCliente. The mappedBy string must match that field name exactly, including its
    // case, or the mapping fails to resolve.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idimpPedidoCliente")
    private List<ImpPedidoClienteLin> impPedidoClienteLinList;

    // These three fields carry no annotation. Under JPA defaults with field access, any
    // non-static, non-transient field is still persistent and maps to a column of the same name.
    // So unless mapping files say otherwise, the table must hold nombreCentro, nombreAlmacen and
    // estado columns.
    private String nombreCentro;
    private String nombreAlmacen;
    private String estado;

    // JPA instantiates entities through this no-argument constructor when it loads rows. On such
    // an instance all references start as null and all primitives as 0.
    public ImpPedidoCliente() {
    }

    // Builds an instance that carries only the key, with every other field at its default. Because
    // equality uses the key alone, such an object compares equal to any loaded entity that has the
    // same id.
    public ImpPedidoCliente(Integer idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }

    // Sets every column marked optional = false, in field declaration order. The optional
    // timestamps, the @Lob texts, both child lists and the three unannotated fields stay null and
    // need their setters. Passing null as the key leaves the identity column to assign it on
    // insert.
    public ImpPedidoCliente(Integer idImpPedidoCliente, short tipo, String serie, long numero, int idSeparacion, Date fecha, String cliente, int idCentro, int idAlmacen, short importado, Date fechaCreacion, int idPedidoSalida, String clienteCentro, String destinatarioCif, String destinatarioNombre, String destinatarioEmail, String destinatarioCp, String destinatarioDireccion, String destinatarioPoblacion, String destinatarioProvincia, String destinatarioPais, String destinatarioTelefono, BigDecimal destinatarioReembolso, String destinatarioRetorno, String destinatariosuReferencia, String remitenteNombre, String remitenteEmail, String remitenteCif, String remitenteCp, String remitenteDireccion, String remitentePais, String remitentePoblacion, String remitenteProvincia, String remitenteTelefono, String direccionFacturacionNombre, String direccionFacturacionDomicilio, String direccionFacturacionPoblacion, String direccionFacturacionProvincia, String direccionFacturacionCP, String direccionFacturacionDni, String direccionFacturacionTelefono, String codigoAgencia, short pedidoDeInternet, BigDecimal importeTotal, String formaDePago, String empresa, String vendedor, String nombreVendedor, String repartidor, String nombreRepartidor, short urgente, int prioridad, short idTipoPedido, String destinatarioPersonaContacto, String etiquetado, String ruta, int numeroMuelle, short regalo, String pedidoERP, int idTipoPedidoServir, int idPedidoSalidaClasificacion, Date franjaHorariaEntregaInicio, Date franjaHorariaEntregaFin, short contado, String seriePedidoReserva, long numeroPedidoReserva, int prioridadVerificar, int pedidoAlmacenExpo) {
        this.idImpPedidoCliente = idImpPedidoCliente;
        this.tipo = tipo;
        this.serie = serie;
        this.numero = numero;
        this.idSeparacion = idSeparacion;
        this.fecha = fecha;
        this.cliente = cliente;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.importado = importado;
        this.fechaCreacion = fechaCreacion;
        this.idPedidoSalida = idPedidoSalida;
        this.clienteCentro = clienteCentro;
        this.destinatarioCif = destinatarioCif;
        this.destinatarioNombre = destinatarioNombre;
        this.destinatarioEmail = destinatarioEmail;
        this.destinatarioCp = destinatarioCp;
        this.destinatarioDireccion = destinatarioDireccion;
        this.destinatarioPoblacion = destinatarioPoblacion;
        this.destinatarioProvincia = destinatarioProvincia;
        this.destinatarioPais = destinatarioPais;
        this.destinatarioTelefono = destinatarioTelefono;
        this.destinatarioReembolso = destinatarioReembolso;
        this.destinatarioRetorno = destinatarioRetorno;
        this.destinatariosuReferencia = destinatariosuReferencia;
        this.remitenteNombre = remitenteNombre;
        this.remitenteEmail = remitenteEmail;
        this.remitenteCif = remitenteCif;
        this.remitenteCp = remitenteCp;
        this.remitenteDireccion = remitenteDireccion;
        this.remitentePais = remitentePais;
        this.remitentePoblacion = remitentePoblacion;
        this.remitenteProvincia = remitenteProvincia;
        this.remitenteTelefono = remitenteTelefono;
        this.direccionFacturacionNombre = direccionFacturacionNombre;
        this.direccionFacturacionDomicilio = direccionFacturacionDomicilio;
        this.direccionFacturacionPoblacion = direccionFacturacionPoblacion;
        this.direccionFacturacionProvincia = direccionFacturacionProvincia;
        this.direccionFacturacionCP = direccionFacturacionCP;
        this.direccionFacturacionDni = direccionFacturacionDni;
        this.direccionFacturacionTelefono = direccionFacturacionTelefono;
        this.codigoAgencia = codigoAgencia;
        this.pedidoDeInternet = pedidoDeInternet;
        this.importeTotal = importeTotal;
        this.formaDePago = formaDePago;
        this.empresa = empresa;
        this.vendedor = vendedor;
        this.nombreVendedor = nombreVendedor;
        this.repartidor = repartidor;
        this.nombreRepartidor = nombreRepartidor;
        this.urgente = urgente;
        this.prioridad = prioridad;
        this.idTipoPedido = idTipoPedido;
        this.destinatarioPersonaContacto = destinatarioPersonaContacto;
        this.etiquetado = etiquetado;
        this.ruta = ruta;
        this.numeroMuelle = numeroMuelle;
        this.regalo = regalo;
        this.pedidoERP = pedidoERP;
        this.idTipoPedidoServir = idTipoPedidoServir;
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
        this.franjaHorariaEntregaInicio = franjaHorariaEntregaInicio;
        this.franjaHorariaEntregaFin = franjaHorariaEntregaFin;
        this.contado = contado;
        this.seriePedidoReserva = seriePedidoReserva;
        this.numeroPedidoReserva = numeroPedidoReserva;
        this.prioridadVerificar = prioridadVerificar;
        this.pedidoAlmacenExpo = pedidoAlmacenExpo;
    }

    // Returns null until the insert has assigned a key.
    public Integer getIdImpPedidoCliente() {
        return idImpPedidoCliente;
    }

    // Changing the key also changes what equals and hashCode return. An instance already held in a
    // hash-based collection therefore has to be taken out before this call and put back after it.
    public void setIdImpPedidoCliente(Integer idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public int getIdSeparacion() {
        return idSeparacion;
    }

    public void setIdSeparacion(int idSeparacion) {
        this.idSeparacion = idSeparacion;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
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

    public short getImportado() {
        return importado;
    }

    public void setImportado(short importado) {
        this.importado = importado;
    }

    public Date getFechaImportacion() {
        return fechaImportacion;
    }

    public void setFechaImportacion(Date fechaImportacion) {
        this.fechaImportacion = fechaImportacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    // Null when no value was stored; otherwise the whole large-object text comes back as one
    // String.
    public String getErroresImportacion() {
        return erroresImportacion;
    }

    public void setErroresImportacion(String erroresImportacion) {
        this.erroresImportacion = erroresImportacion;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    // May return null, since the column is optional and no constructor fills it.
    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public String getClienteCentro() {
        return clienteCentro;
    }

    public void setClienteCentro(String clienteCentro) {
        this.clienteCentro = clienteCentro;
    }

    public String getDestinatarioCif() {
        return destinatarioCif;
    }

    public void setDestinatarioCif(String destinatarioCif) {
        this.destinatarioCif = destinatarioCif;
    }

    public String getDestinatarioNombre() {
        return destinatarioNombre;
    }

    public void setDestinatarioNombre(String destinatarioNombre) {
        this.destinatarioNombre = destinatarioNombre;
    }

    public String getDestinatarioEmail() {
        return destinatarioEmail;
    }

    public void setDestinatarioEmail(String destinatarioEmail) {
        this.destinatarioEmail = destinatarioEmail;
    }

    public String getDestinatarioCp() {
        return destinatarioCp;
    }

    public void setDestinatarioCp(String destinatarioCp) {
        this.destinatarioCp = destinatarioCp;
    }

    public String getDestinatarioDireccion() {
        return destinatarioDireccion;
    }

    public void setDestinatarioDireccion(String destinatarioDireccion) {
        this.destinatarioDireccion = destinatarioDireccion;
    }

    public String getDestinatarioPoblacion() {
        return destinatarioPoblacion;
    }

    public void setDestinatarioPoblacion(String destinatarioPoblacion) {
        this.destinatarioPoblacion = destinatarioPoblacion;
    }

    public String getDestinatarioProvincia() {
        return destinatarioProvincia;
    }

    public void setDestinatarioProvincia(String destinatarioProvincia) {
        this.destinatarioProvincia = destinatarioProvincia;
    }

    public String getDestinatarioPais() {
        return destinatarioPais;
    }

    public void setDestinatarioPais(String destinatarioPais) {
        this.destinatarioPais = destinatarioPais;
    }

    public String getDestinatarioTelefono() {
        return destinatarioTelefono;
    }

    public void setDestinatarioTelefono(String destinatarioTelefono) {
        this.destinatarioTelefono = destinatarioTelefono;
    }

    public String getDestinatarioObservaciones() {
        return destinatarioObservaciones;
    }

    public void setDestinatarioObservaciones(String destinatarioObservaciones) {
        this.destinatarioObservaciones = destinatarioObservaciones;
    }

    public BigDecimal getDestinatarioReembolso() {
        return destinatarioReembolso;
    }

    public void setDestinatarioReembolso(BigDecimal destinatarioReembolso) {
        this.destinatarioReembolso = destinatarioReembolso;
    }

    public String getDestinatarioRetorno() {
        return destinatarioRetorno;
    }

    public void setDestinatarioRetorno(String destinatarioRetorno) {
        this.destinatarioRetorno = destinatarioRetorno;
    }

    public String getDestinatariosuReferencia() {
        return destinatariosuReferencia;
    }

    public void setDestinatariosuReferencia(String destinatariosuReferencia) {
        this.destinatariosuReferencia = destinatariosuReferencia;
    }

    public String getRemitenteNombre() {
        return remitenteNombre;
    }

    public void setRemitenteNombre(String remitenteNombre) {
        this.remitenteNombre = remitenteNombre;
    }

    public String getRemitenteEmail() {
        return remitenteEmail;
    }

    public void setRemitenteEmail(String remitenteEmail) {
        this.remitenteEmail = remitenteEmail;
    }

    public String getRemitenteCif() {
        return remitenteCif;
    }

    public void setRemitenteCif(String remitenteCif) {
        this.remitenteCif = remitenteCif;
    }

    public String getRemitenteCp() {
        return remitenteCp;
    }

    public void setRemitenteCp(String remitenteCp) {
        this.remitenteCp = remitenteCp;
    }

    public String getRemitenteDireccion() {
        return remitenteDireccion;
    }

    public void setRemitenteDireccion(String remitenteDireccion) {
        this.remitenteDireccion = remitenteDireccion;
    }

    public String getRemitentePais() {
        return remitentePais;
    }

    public void setRemitentePais(String remitentePais) {
        this.remitentePais = remitentePais;
    }

    public String getRemitentePoblacion() {
        return remitentePoblacion;
    }

    public void setRemitentePoblacion(String remitentePoblacion) {
        this.remitentePoblacion = remitentePoblacion;
    }

    public String getRemitenteProvincia() {
        return remitenteProvincia;
    }

    public void setRemitenteProvincia(String remitenteProvincia) {
        this.remitenteProvincia = remitenteProvincia;
    }

    public String getRemitenteTelefono() {
        return remitenteTelefono;
    }

    public void setRemitenteTelefono(String remitenteTelefono) {
        this.remitenteTelefono = remitenteTelefono;
    }

    public String getDireccionFacturacionNombre() {
        return direccionFacturacionNombre;
    }

    public void setDireccionFacturacionNombre(String direccionFacturacionNombre) {
        this.direccionFacturacionNombre = direccionFacturacionNombre;
    }

    public String getDireccionFacturacionDomicilio() {
        return direccionFacturacionDomicilio;
    }

    public void setDireccionFacturacionDomicilio(String direccionFacturacionDomicilio) {
        this.direccionFacturacionDomicilio = direccionFacturacionDomicilio;
    }

    public String getDireccionFacturacionPoblacion() {
        return direccionFacturacionPoblacion;
    }

    public void setDireccionFacturacionPoblacion(String direccionFacturacionPoblacion) {
        this.direccionFacturacionPoblacion = direccionFacturacionPoblacion;
    }

    public String getDireccionFacturacionProvincia() {
        return direccionFacturacionProvincia;
    }

    public void setDireccionFacturacionProvincia(String direccionFacturacionProvincia) {
        this.direccionFacturacionProvincia = direccionFacturacionProvincia;
    }

    public String getDireccionFacturacionCP() {
        return direccionFacturacionCP;
    }

    public void setDireccionFacturacionCP(String direccionFacturacionCP) {
        this.direccionFacturacionCP = direccionFacturacionCP;
    }

    public String getDireccionFacturacionDni() {
        return direccionFacturacionDni;
    }

    public void setDireccionFacturacionDni(String direccionFacturacionDni) {
        this.direccionFacturacionDni = direccionFacturacionDni;
    }

    public String getDireccionFacturacionObservaciones() {
        return direccionFacturacionObservaciones;
    }

    public void setDireccionFacturacionObservaciones(String direccionFacturacionObservaciones) {
        this.direccionFacturacionObservaciones = direccionFacturacionObservaciones;
    }

    public String getDireccionFacturacionTelefono() {
        return direccionFacturacionTelefono;
    }

    public void setDireccionFacturacionTelefono(String direccionFacturacionTelefono) {
        this.direccionFacturacionTelefono = direccionFacturacionTelefono;
    }

    public String getCodigoAgencia() {
        return codigoAgencia;
    }

    public void setCodigoAgencia(String codigoAgencia) {
        this.codigoAgencia = codigoAgencia;
    }

    public short getPedidoDeInternet() {
        return pedidoDeInternet;
    }

    public void setPedidoDeInternet(short pedidoDeInternet) {
        this.pedidoDeInternet = pedidoDeInternet;
    }

    public BigDecimal getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(BigDecimal importeTotal) {
        this.importeTotal = importeTotal;
    }

    public String getFormaDePago() {
        return formaDePago;
    }

    public void setFormaDePago(String formaDePago) {
        this.formaDePago = formaDePago;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public String getNombreVendedor() {
        return nombreVendedor;
    }

    public void setNombreVendedor(String nombreVendedor) {
        this.nombreVendedor = nombreVendedor;
    }

    public String getRepartidor() {
        return repartidor;
    }

    public void setRepartidor(String repartidor) {
        this.repartidor = repartidor;
    }

    public String getNombreRepartidor() {
        return nombreRepartidor;
    }

    public void setNombreRepartidor(String nombreRepartidor) {
        this.nombreRepartidor = nombreRepartidor;
    }

    public short getUrgente() {
        return urgente;
    }

    public void setUrgente(short urgente) {
        this.urgente = urgente;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public short getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(short idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getDestinatarioPersonaContacto() {
        return destinatarioPersonaContacto;
    }

    public void setDestinatarioPersonaContacto(String destinatarioPersonaContacto) {
        this.destinatarioPersonaContacto = destinatarioPersonaContacto;
    }

    public String getEtiquetado() {
        return etiquetado;
    }

    public void setEtiquetado(String etiquetado) {
        this.etiquetado = etiquetado;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public int getNumeroMuelle() {
        return numeroMuelle;
    }

    public void setNumeroMuelle(int numeroMuelle) {
        this.numeroMuelle = numeroMuelle;
    }

    public short getRegalo() {
        return regalo;
    }

    public void setRegalo(short regalo) {
        this.regalo = regalo;
    }

    public String getObservacionesRegalo() {
        return observacionesRegalo;
    }

    public void setObservacionesRegalo(String observacionesRegalo) {
        this.observacionesRegalo = observacionesRegalo;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public int getIdTipoPedidoServir() {
        return idTipoPedidoServir;
    }

    public void setIdTipoPedidoServir(int idTipoPedidoServir) {
        this.idTipoPedidoServir = idTipoPedidoServir;
    }

    public int getIdPedidoSalidaClasificacion() {
        return idPedidoSalidaClasificacion;
    }

    public void setIdPedidoSalidaClasificacion(int idPedidoSalidaClasificacion) {
        this.idPedidoSalidaClasificacion = idPedidoSalidaClasificacion;
    }

    // After a reload only the time-of-day part of this Date is meaningful, because the column is
    // mapped with TIME.
    public Date getFranjaHorariaEntregaInicio() {
        return franjaHorariaEntregaInicio;
    }

    public void setFranjaHorariaEntregaInicio(Date franjaHorariaEntregaInicio) {
        this.franjaHorariaEntregaInicio = franjaHorariaEntregaInicio;
    }

    public Date getFranjaHorariaEntregaFin() {
        return franjaHorariaEntregaFin;
    }

    public void setFranjaHorariaEntregaFin(Date franjaHorariaEntregaFin) {
        this.franjaHorariaEntregaFin = franjaHorariaEntregaFin;
    }

    public short getContado() {
        return contado;
    }

    public void setContado(short contado) {
        this.contado = contado;
    }

    public String getSeriePedidoReserva() {
        return seriePedidoReserva;
    }

    public void setSeriePedidoReserva(String seriePedidoReserva) {
        this.seriePedidoReserva = seriePedidoReserva;
    }

    public long getNumeroPedidoReserva() {
        return numeroPedidoReserva;
    }

    public void setNumeroPedidoReserva(long numeroPedidoReserva) {
        this.numeroPedidoReserva = numeroPedidoReserva;
    }

    // May return null; like fechaServicio, this value is set only through its setter.
    public Date getFechaPreparacion() {
        return fechaPreparacion;
    }

    public void setFechaPreparacion(Date fechaPreparacion) {
        this.fechaPreparacion = fechaPreparacion;
    }

    public int getPrioridadVerificar() {
        return prioridadVerificar;
    }

    public void setPrioridadVerificar(int prioridadVerificar) {
        this.prioridadVerificar = prioridadVerificar;
    }

    public int getPedidoAlmacenExpo() {
        return pedidoAlmacenExpo;
    }

    public void setPedidoAlmacenExpo(int pedidoAlmacenExpo) {
        this.pedidoAlmacenExpo = pedidoAlmacenExpo;
    }

    // Returns the held list itself, not a copy, so elements added through it change the collection
    // the provider manages. On instances built by these constructors it is null until a list is
    // set.
    public List<ImpPedidoClienteLinAgrupado> getImpPedidoClienteLinAgrupadoList() {
        return impPedidoClienteLinAgrupadoList;
    }

    // Replaces the whole list reference. Because this side is inverse, each element's own
    // impPedidoCliente field must also point at this header for the link to be stored.
    public void setImpPedidoClienteLinAgrupadoList(List<ImpPedidoClienteLinAgrupado> impPedidoClienteLinAgrupadoList) {
        this.impPedidoClienteLinAgrupadoList = impPedidoClienteLinAgrupadoList;
    }

    // Same behaviour as the grouped list: it returns the held reference, and it is null until set
    // or loaded.
    public List<ImpPedidoClienteLin> getImpPedidoClienteLinList() {
        return impPedidoClienteLinList;
    }

    // As with the grouped list, each element's idimpPedidoCliente field must point at this header,
    // because only that side writes the join column.
    public void setImpPedidoClienteLinList(List<ImpPedidoClienteLin> impPedidoClienteLinList) {
        this.impPedidoClienteLinList = impPedidoClienteLinList;
    }

    // Backed by a field that JPA maps by default to a column named nombreCentro. No code here
    // derives it from idCentro.
    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
    
    // Depends only on the key. Integer.hashCode returns the int value itself, so id 42 hashes to
    // 42 and a null id hashes to 0. The result therefore changes when the identity column assigns
    // a key on insert.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idImpPedidoCliente != null ? idImpPedidoCliente.hashCode() : 0);
        return hash;
    }

    // Decided by the key alone; every other column may differ between two instances that compare
    // equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoCliente)) {
            // Also reached when object is null, since instanceof is false for null. An instance of
            // a subclass passes the check.
            return false;
        }
        // This cast cannot fail, because the instanceof test above returned early for any other
        // type.
        ImpPedidoCliente other = (ImpPedidoCliente) object;
        // Traced cases: ids 7 and 7 pass through Integer.equals and reach true. Ids 7 and 8, or 7
        // and null, fail the second clause. Ids null and 7 fail the first clause. Ids null and
        // null pass both clauses and fall through to true.
        if ((this.idImpPedidoCliente == null && other.idImpPedidoCliente != null) || (this.idImpPedidoCliente != null && !this.idImpPedidoCliente.equals(other.idImpPedidoCliente))) {
            return false;
        }
        // Reached when both keys are equal, or when both are null.
        return true;
    }

    // Prints the fully qualified class name and the key only. For id 42 the result is
    // es.landezo.ittws.controllers.entities.ImpPedidoCliente[ idImpPedidoCliente=42 ], and an
    // unsaved instance prints idImpPedidoCliente=null. Because no other field is read, it never
    // touches the lazily fetched child lists.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoCliente[ idImpPedidoCliente=" + idImpPedidoCliente + " ]";
    }
    
}

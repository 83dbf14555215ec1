/*
 * JPA entity for one row of the ImpPedidoClienteDetalle table: a header record with series and
 * number, several timestamps, an import status with an error text, and groups of destinatario,
 * remitente and direccionFacturacion columns, plus totals and staff codes. It owns two child
 * collections, ImpPedidoClienteLinDetalle and ImpPedidoClienteDetalleExpedicion, through inverse
 * one-to-many mappings with full cascading, so persist, merge and remove on a header reach its
 * children. Identity rests only on the database-generated key: equals and hashCode read nothing
 * else. The findAll named query is the one query declared here.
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
 * Table name is given explicitly, so renaming the class would not move the mapping to another
 * table, although JPQL strings that use the entity name would then need updating.
 */
@Entity
@Table(name = "ImpPedidoClienteDetalle")
@NamedQueries({
    // Returns every row with no filter and no ordering, so callers get the full table in provider
    // order; the JPQL names the entity, not the table.
    @NamedQuery(name = "ImpPedidoClienteDetalle.findAll", query = "SELECT i FROM ImpPedidoClienteDetalle i")})
public class ImpPedidoClienteDetalle implements Serializable {
    // Fixed serialization version, so serialized instances stay compatible across edits that Java
    // serialization allows, such as added fields.
    private static final long serialVersionUID = 1L;
    // The database assigns this key on insert, so it stays null on a new instance until the row
    // has been written; equals, hashCode and toString all depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idImpPedidoClienteDetalle")
    private Integer idImpPedidoClienteDetalle;
    // Columns marked optional=false are declared non-null in the mapping; the full constructor
    // takes a value for each of them.
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private long numero;
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "cliente")
    private String cliente;
    // Stored as a plain int, not as a relationship, so no other entity is loaded or checked
    // through it.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    // A short rather than a boolean; an instance from the no-argument constructor starts at 0.
    @Basic(optional = false)
    @Column(name = "importado")
    private short importado;
    // Nullable and absent from the full constructor, so it stays null until set through its
    // setter.
    @Column(name = "fecha_importacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImportacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // Large-object text column, nullable, not set by any constructor; it can hold text longer than
    // an ordinary VARCHAR column allows.
    @Lob
    @Column(name = "ErroresImportacion")
    private String erroresImportacion;
    // Plain int column: changing it rewrites the stored number only, and JPA neither joins nor
    // validates another row through it.
    @Basic(optional = false)
    @Column(name = "idImpPedidoCliente")
    private int idImpPedidoCliente;
    // Nullable timestamp, not set by any constructor.
    @Column(name = "fechaServicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaServicio;
    // The destinatario_* columns start below; all of them are required except the observaciones
    // large-object column.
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
    // Optional large-object text; no constructor sets it, so it stays null until a setter or a
    // load fills it.
    @Lob
    @Column(name = "destinatario_observaciones")
    private String destinatarioObservaciones;
    // BigDecimal keeps the decimal amount exact, whereas double would round values such as 0.1;
    // precision and scale come from the column.
    @Basic(optional = false)
    @Column(name = "destinatario_reembolso")
    private BigDecimal destinatarioReembolso;
    @Basic(optional = false)
    @Column(name = "destinatario_retorno")
    private String destinatarioRetorno;
    // The field spells "su" in lower case, and so do its getter and setter; JPQL must use
    // destinatariosuReferencia even though the column is destinatario_suReferencia.
    @Basic(optional = false)
    @Column(name = "destinatario_suReferencia")
    private String destinatariosuReferencia;
    // Required remitente_* columns follow, each a plain String mapped one-to-one to its column.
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
    // The direccionFacturacion* columns follow; all are required except the observaciones large
    // object.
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
    // Optional large-object column, left null by every constructor.
    @Lob
    @Column(name = "direccionFacturacionObservaciones")
    private String direccionFacturacionObservaciones;
    @Basic(optional = false)
    @Column(name = "direccionFacturacionTelefono")
    private String direccionFacturacionTelefono;
    @Basic(optional = false)
    @Column(name = "codigo_agencia")
    private String codigoAgencia;
    // Stored as a short, like importado and urgente; the no-argument constructor leaves it at 0.
    @Basic(optional = false)
    @Column(name = "pedidoDeInternet")
    private short pedidoDeInternet;
    // Exact decimal total; with optional=false the mapping expects it to be set before insert.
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
    // Short column; the no-argument constructor leaves it at 0.
    @Basic(optional = false)
    @Column(name = "urgente")
    private short urgente;
    // Inverse side: the idimpPedidoClienteDetalle field of each child owns the foreign key, so
    // adding a line to this list writes no link unless that field also points back here.
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to each element; the list
    // is null on new instances.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idimpPedidoClienteDetalle")
    private List<ImpPedidoClienteLinDetalle> impPedidoClienteLinDetalleList;
    // Same pattern, but here the back-reference field in the child is named
    // impPedidoClienteDetalle; children written without it set are saved unlinked.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impPedidoClienteDetalle")
    private List<ImpPedidoClienteDetalleExpedicion> impPedidoClienteDetalleExpedicionList;

    // No-argument constructor that JPA uses to build instances when loading; every reference field
    // starts null and every primitive at 0.
    public ImpPedidoClienteDetalle() {
    }

    // Sets only the key, leaving all required columns at null or 0, so it suits building an
    // instance identified by key rather than a complete row to insert.
    public ImpPedidoClienteDetalle(Integer idImpPedidoClienteDetalle) {
        this.idImpPedidoClienteDetalle = idImpPedidoClienteDetalle;
    }

    // Takes every optional=false column in declaration order; it leaves out the nullable ones
    // (fechaImportacion, erroresImportacion, fechaServicio and both observaciones large objects)
    // and both child lists, which stay null.
    public ImpPedidoClienteDetalle(Integer idImpPedidoClienteDetalle, String serie, long numero, Date fecha, String cliente, int idCentro, int idAlmacen, short importado, Date fechaCreacion, int idImpPedidoCliente, String clienteCentro, String destinatarioCif, String destinatarioNombre, String destinatarioEmail, String destinatarioCp, String destinatarioDireccion, String destinatarioPoblacion, String destinatarioProvincia, String destinatarioPais, String destinatarioTelefono, BigDecimal destinatarioReembolso, String destinatarioRetorno, String destinatariosuReferencia, String remitenteNombre, String remitenteEmail, String remitenteCif, String remitenteCp, String remitenteDireccion, String remitentePais, String remitentePoblacion, String remitenteProvincia, String remitenteTelefono, String direccionFacturacionNombre, String direccionFacturacionDomicilio, String direccionFacturacionPoblacion, String direccionFacturacionProvincia, String direccionFacturacionCP, String direccionFacturacionDni, String direccionFacturacionTelefono, String codigoAgencia, short pedidoDeInternet, BigDecimal importeTotal, String formaDePago, String empresa, String vendedor, String nombreVendedor, String repartidor, String nombreRepartidor, short urgente) {
        // Each parameter is assigned as passed, with no null check or copying, so the Date and
        // BigDecimal objects are shared with the caller.
        this.idImpPedidoClienteDetalle = idImpPedidoClienteDetalle;
        this.serie = serie;
        this.numero = numero;
        this.fecha = fecha;
        this.cliente = cliente;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.importado = importado;
        this.fechaCreacion = fechaCreacion;
        this.idImpPedidoCliente = idImpPedidoCliente;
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
    }

    // Returns null for an instance that has not been inserted or loaded yet.
    public Integer getIdImpPedidoClienteDetalle() {
        return idImpPedidoClienteDetalle;
    }

    // Changing the key of an instance already placed in a HashSet or HashMap moves its hash
    // bucket, so later lookups miss it.
    public void setIdImpPedidoClienteDetalle(Integer idImpPedidoClienteDetalle) {
        this.idImpPedidoClienteDetalle = idImpPedidoClienteDetalle;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    // Returns the primitive value; 0 can mean either the stored number or a field that was never
    // set.
    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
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

    // Returns the stored short as is; no other value is derived from it.
    public short getImportado() {
        return importado;
    }

    public void setImportado(short importado) {
        this.importado = importado;
    }

    // Null until set by a setter or loaded from a row where the column is filled.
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

    // Returns the large-object text, which may be null because the column is optional.
    public String getErroresImportacion() {
        return erroresImportacion;
    }

    public void setErroresImportacion(String erroresImportacion) {
        this.erroresImportacion = erroresImportacion;
    }

    public int getIdImpPedidoCliente() {
        return idImpPedidoCliente;
    }

    // Only rewrites the int column; no related entity is reloaded or checked.
    public void setIdImpPedidoCliente(int idImpPedidoCliente) {
        this.idImpPedidoCliente = idImpPedidoCliente;
    }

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

    // Accessor pair keeps the lower-case "su" spelling of the field, so bean-based tools see the
    // property as destinatariosuReferencia.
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

    // Hands out the list object itself, not a copy, so edits to it change this entity's collection
    // directly; it may be null on a new instance, and loading it may need an open persistence
    // context.
    public List<ImpPedidoClienteLinDetalle> getImpPedidoClienteLinDetalleList() {
        return impPedidoClienteLinDetalleList;
    }

    // Replaces the whole collection; cascading then acts on the new elements, and each element
    // still needs its back-reference set for the foreign key to be stored.
    public void setImpPedidoClienteLinDetalleList(List<ImpPedidoClienteLinDetalle> impPedidoClienteLinDetalleList) {
        this.impPedidoClienteLinDetalleList = impPedidoClienteLinDetalleList;
    }

    // Returns the live collection, possibly null before one is set or loaded.
    public List<ImpPedidoClienteDetalleExpedicion> getImpPedidoClienteDetalleExpedicionList() {
        return impPedidoClienteDetalleExpedicionList;
    }

    // Same contract as the lines setter: each element's impPedidoClienteDetalle field must point
    // here for the link to be stored.
    public void setImpPedidoClienteDetalleExpedicionList(List<ImpPedidoClienteDetalleExpedicion> impPedidoClienteDetalleExpedicionList) {
        this.impPedidoClienteDetalleExpedicionList = impPedidoClienteDetalleExpedicionList;
    }

    // Hash comes only from the key, matching equals; it changes from 0 to the key's hash when the
    // insert assigns an id, so an unsaved instance stored in a hash set before saving is not found
    // there afterwards.
    @Override
    public int hashCode() {
        // Starting at 0 makes a null key hash to 0; a key of 42 gives Integer.hashCode(42) = 42,
        // so the result is 42.
        int hash = 0;
        hash += (idImpPedidoClienteDetalle != null ? idImpPedidoClienteDetalle.hashCode() : 0);
        return hash;
    }

    // Compares keys only, so two instances that differ in every other field are still equal when
    // their ids match.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteDetalle)) {
            return false;
        }
        ImpPedidoClienteDetalle other = (ImpPedidoClienteDetalle) object;
        // Case trace: this id 5 and other id 5 pass to true; this 5 and other null fail through
        // Integer.equals(null); this null and other 5 fail on the first clause; both null pass
        // both clauses and reach true.
        if ((this.idImpPedidoClienteDetalle == null && other.idImpPedidoClienteDetalle != null) || (this.idImpPedidoClienteDetalle != null && !this.idImpPedidoClienteDetalle.equals(other.idImpPedidoClienteDetalle))) {
            return false;
        }
        // Reached when both keys are equal, including when both are null.
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key only, so it never touches the child
        // lists; before insert the key shows as "null".
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteDetalle[ idImpPedidoClienteDetalle=" + idImpPedidoClienteDetalle + " ]";
    }
    
}

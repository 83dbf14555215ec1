/*
 * Maps one line of a transport agency invoice to a row of the AgenciaTransporteFacturaLinea table
 * so JPA can load, query and store it, and lets JAXB write it as an XML root element. A line must
 * belong to one parent AgenciaTransporteFactura through a required many-to-one join. The line
 * itself holds references, a date, the destination address, measured quantities and the money
 * amounts that make up its charge. Callers find lines through the named queries declared on the
 * class and fill or read fields through the plain getters and setters. equals and hashCode look
 * only at the database-generated id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The table name is given explicitly and matches the class name. XmlRootElement lets a single line
 * be marshalled as a top-level XML document, not only when nested inside another element.
 */
@Entity
@Table(name = "AgenciaTransporteFacturaLinea")
@XmlRootElement
@NamedQueries({
    // findAll returns every line with no filter. Each query after it compares one column with '='
    // against a named parameter spelled like the field; for example, findByReferencia is run with
    // setParameter("referencia", value). Because a JPQL '=' comparison against null is never true,
    // these lookups cannot return rows whose column is null. None of these queries filters by the
    // parent invoice.
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findAll", query = "SELECT a FROM AgenciaTransporteFacturaLinea a"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByIdAgenciaTransporteFacturaLinea", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.idAgenciaTransporteFacturaLinea = :idAgenciaTransporteFacturaLinea"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByReferencia", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.referencia = :referencia"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByReferencia2", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.referencia2 = :referencia2"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByReferenciaCliente", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.referenciaCliente = :referenciaCliente"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByFecha", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.fecha = :fecha"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByOrigen", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.origen = :origen"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioNombre", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioNombre = :destinatarioNombre"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioDireccion", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioDireccion = :destinatarioDireccion"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioCp", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioCp = :destinatarioCp"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioPoblacion", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioPoblacion = :destinatarioPoblacion"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioProvincia", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioProvincia = :destinatarioProvincia"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDestinatarioPais", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.destinatarioPais = :destinatarioPais"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDescripcionRuta", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.descripcionRuta = :descripcionRuta"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByBultos", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.bultos = :bultos"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByPalets", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.palets = :palets"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByPeso", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.peso = :peso"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByPesoReal", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.pesoReal = :pesoReal"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByVolumen", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.volumen = :volumen"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByVolumenReal", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.volumenReal = :volumenReal"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByPortes", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.portes = :portes"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findBySeguro", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.seguro = :seguro"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDistancia", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.distancia = :distancia"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByCombustible", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.combustible = :combustible"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByComisionReembolso", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.comisionReembolso = :comisionReembolso"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByReexpedicion", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.reexpedicion = :reexpedicion"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByTc", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.tc = :tc"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByBunker", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.bunker = :bunker"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByOtros", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.otros = :otros"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByRecogida", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.recogida = :recogida"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByRecepcion", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.recepcion = :recepcion"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByBase", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.base = :base"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByBaseExenta", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.baseExenta = :baseExenta"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByIva", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.iva = :iva"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByImporte", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.importe = :importe"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByTotal", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.total = :total"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByProducto", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.producto = :producto"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByDescripcion", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.descripcion = :descripcion"),
    @NamedQuery(name = "AgenciaTransporteFacturaLinea.findByObservaciones", query = "SELECT a FROM AgenciaTransporteFacturaLinea a WHERE a.observaciones = :observaciones")})
public class AgenciaTransporteFacturaLinea implements Serializable {

    // Java serialization compares this value when reading a line back. Changing it makes lines
    // serialized under the old value unreadable.
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key on insert, so a new line has a null id until it
    // is persisted. equals, hashCode and toString all read this field, so their results change at
    // that moment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporteFacturaLinea")
    private Integer idAgenciaTransporteFacturaLinea;
    // optional=false marks referencia as required. It is also one of the values taken by the
    // longest constructor.
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;
    // The references, the date and the text columns from here to descripcion_ruta carry no
    // optional flag, so each may be left null.
    @Column(name = "referencia2")
    private String referencia2;
    @Column(name = "referencia_cliente")
    private String referenciaCliente;
    // The column is stored as a SQL DATE, so only the day is kept and any time of day in the Date
    // set here is not written. findByFecha therefore matches on the day alone.
    @Column(name = "fecha")
    @Temporal(TemporalType.DATE)
    private Date fecha;
    @Column(name = "origen")
    private String origen;
    // The destination name, address, postal code, town, province and country are kept as separate
    // free-text columns with no format checked here.
    @Column(name = "destinatario_nombre")
    private String destinatarioNombre;
    @Column(name = "destinatario_direccion")
    private String destinatarioDireccion;
    @Column(name = "destinatario_cp")
    private String destinatarioCp;
    @Column(name = "destinatario_poblacion")
    private String destinatarioPoblacion;
    @Column(name = "destinatario_provincia")
    private String destinatarioProvincia;
    @Column(name = "destinatario_pais")
    private String destinatarioPais;
    @Column(name = "descripcion_ruta")
    private String descripcionRuta;
    // bultos is the only whole-number quantity; it is an Integer, so it can be null when no count
    // was given.
    @Column(name = "bultos")
    private Integer bultos;
    // Quantities and money amounts use BigDecimal so decimal values stay exact, with no binary
    // floating-point rounding. Note that BigDecimal.equals also compares scale, so 1.0 and 1.00
    // differ when compared in Java.
    @Column(name = "palets")
    private BigDecimal palets;
    @Column(name = "peso")
    private BigDecimal peso;
    @Column(name = "pesoReal")
    private BigDecimal pesoReal;
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Column(name = "volumenReal")
    private BigDecimal volumenReal;
    @Column(name = "portes")
    private BigDecimal portes;
    @Column(name = "seguro")
    private BigDecimal seguro;
    @Column(name = "distancia")
    private BigDecimal distancia;
    @Column(name = "combustible")
    private BigDecimal combustible;
    @Column(name = "comision_reembolso")
    private BigDecimal comisionReembolso;
    @Column(name = "reexpedicion")
    private BigDecimal reexpedicion;
    @Column(name = "tc")
    private BigDecimal tc;
    @Column(name = "bunker")
    private BigDecimal bunker;
    @Column(name = "otros")
    private BigDecimal otros;
    @Column(name = "recogida")
    private BigDecimal recogida;
    @Column(name = "recepcion")
    private BigDecimal recepcion;
    // base may be null. base_exenta, iva, importe and total below are marked optional=false and
    // must be set before the line is stored.
    @Column(name = "base")
    private BigDecimal base;
    // This is a required amount, set by the longest constructor together with iva, importe and
    // total.
    @Basic(optional = false)
    @Column(name = "base_exenta")
    private BigDecimal baseExenta;
    @Basic(optional = false)
    @Column(name = "iva")
    private BigDecimal iva;
    @Basic(optional = false)
    @Column(name = "importe")
    private BigDecimal importe;
    // total is required like importe. No arithmetic in this class links it to the other amounts,
    // so keeping them consistent is up to the callers.
    @Basic(optional = false)
    @Column(name = "total")
    private BigDecimal total;
    // producto, descripcion and observaciones are optional free text, each matched only by exact
    // equality in its named query.
    @Column(name = "producto")
    private String producto;
    @Column(name = "descripcion")
    private String descripcion;
    @Column(name = "observaciones")
    private String observaciones;
    // This field holds the parent invoice entity itself. Its key is written to the
    // idAgenciaTransporteFactura column, taken from the parent's column of the same name.
    // optional=false requires a parent before the line is stored, and none of the constructors
    // sets one.
    @JoinColumn(name = "idAgenciaTransporteFactura", referencedColumnName = "idAgenciaTransporteFactura")
    @ManyToOne(optional = false)
    private AgenciaTransporteFactura idAgenciaTransporteFactura;
    //Número de fila
    private int fila;

    // JPA calls this no-argument constructor to build instances when loading rows. Every object
    // field starts as null and fila starts at 0.
    public AgenciaTransporteFacturaLinea() {
    }

    // Sets only the key. The resulting object is equal to any loaded line with the same id; for
    // example, new AgenciaTransporteFacturaLinea(5) equals a stored line whose id is 5.
    public AgenciaTransporteFacturaLinea(Integer idAgenciaTransporteFacturaLinea) {
        this.idAgenciaTransporteFacturaLinea = idAgenciaTransporteFacturaLinea;
    }

    // Sets the id together with every other column marked optional=false. The parent invoice,
    // which is also required, must still be assigned with setIdAgenciaTransporteFactura before
    // persisting.
    public AgenciaTransporteFacturaLinea(Integer idAgenciaTransporteFacturaLinea, String referencia, BigDecimal baseExenta, BigDecimal iva, BigDecimal importe, BigDecimal total) {
        this.idAgenciaTransporteFacturaLinea = idAgenciaTransporteFacturaLinea;
        this.referencia = referencia;
        this.baseExenta = baseExenta;
        this.iva = iva;
        this.importe = importe;
        this.total = total;
    }

    // Returns null for a line that has not been persisted yet.
    public Integer getIdAgenciaTransporteFacturaLinea() {
        return idAgenciaTransporteFacturaLinea;
    }

    // Changing the id changes the results of equals and hashCode. Do not change it while the line
    // sits in a hash-based set or map, or the line can no longer be found there.
    public void setIdAgenciaTransporteFacturaLinea(Integer idAgenciaTransporteFacturaLinea) {
        this.idAgenciaTransporteFacturaLinea = idAgenciaTransporteFacturaLinea;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getReferencia2() {
        return referencia2;
    }

    public void setReferencia2(String referencia2) {
        this.referencia2 = referencia2;
    }

    public String getReferenciaCliente() {
        return referenciaCliente;
    }

    public void setReferenciaCliente(String referenciaCliente) {
        this.referenciaCliente = referenciaCliente;
    }

    public Date getFecha() {
        return fecha;
    }

    // Stores the caller's Date object as is, with no copy, and getFecha hands back that same
    // object. Mutating it afterwards therefore alters this line's fecha.
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestinatarioNombre() {
        return destinatarioNombre;
    }

    public void setDestinatarioNombre(String destinatarioNombre) {
        this.destinatarioNombre = destinatarioNombre;
    }

    public String getDestinatarioDireccion() {
        return destinatarioDireccion;
    }

    public void setDestinatarioDireccion(String destinatarioDireccion) {
        this.destinatarioDireccion = destinatarioDireccion;
    }

    public String getDestinatarioCp() {
        return destinatarioCp;
    }

    public void setDestinatarioCp(String destinatarioCp) {
        this.destinatarioCp = destinatarioCp;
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

    public String getDescripcionRuta() {
        return descripcionRuta;
    }

    public void setDescripcionRuta(String descripcionRuta) {
        this.descripcionRuta = descripcionRuta;
    }

    public Integer getBultos() {
        return bultos;
    }

    public void setBultos(Integer bultos) {
        this.bultos = bultos;
    }

    public BigDecimal getPalets() {
        return palets;
    }

    public void setPalets(BigDecimal palets) {
        this.palets = palets;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getPesoReal() {
        return pesoReal;
    }

    public void setPesoReal(BigDecimal pesoReal) {
        this.pesoReal = pesoReal;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getVolumenReal() {
        return volumenReal;
    }

    public void setVolumenReal(BigDecimal volumenReal) {
        this.volumenReal = volumenReal;
    }

    public BigDecimal getPortes() {
        return portes;
    }

    public void setPortes(BigDecimal portes) {
        this.portes = portes;
    }

    public BigDecimal getSeguro() {
        return seguro;
    }

    public void setSeguro(BigDecimal seguro) {
        this.seguro = seguro;
    }

    public BigDecimal getDistancia() {
        return distancia;
    }

    public void setDistancia(BigDecimal distancia) {
        this.distancia = distancia;
    }

    public BigDecimal getCombustible() {
        return combustible;
    }

    public void setCombustible(BigDecimal combustible) {
        this.combustible = combustible;
    }

    public BigDecimal getComisionReembolso() {
        return comisionReembolso;
    }

    public void setComisionReembolso(BigDecimal comisionReembolso) {
        this.comisionReembolso = comisionReembolso;
    }

    public BigDecimal getReexpedicion() {
        return reexpedicion;
    }

    public void setReexpedicion(BigDecimal reexpedicion) {
        this.reexpedicion = reexpedicion;
    }

    // tc has its own column and query like the other amounts, with no extra handling here.
    public BigDecimal getTc() {
        return tc;
    }

    public void setTc(BigDecimal tc) {
        this.tc = tc;
    }

    public BigDecimal getBunker() {
        return bunker;
    }

    public void setBunker(BigDecimal bunker) {
        this.bunker = bunker;
    }

    public BigDecimal getOtros() {
        return otros;
    }

    public void setOtros(BigDecimal otros) {
        this.otros = otros;
    }

    public BigDecimal getRecogida() {
        return recogida;
    }

    public void setRecogida(BigDecimal recogida) {
        this.recogida = recogida;
    }

    public BigDecimal getRecepcion() {
        return recepcion;
    }

    public void setRecepcion(BigDecimal recepcion) {
        this.recepcion = recepcion;
    }

    // Only assigns the value; no amount is recalculated when base, iva, importe or total change.
    public BigDecimal getBase() {
        return base;
    }

    public void setBase(BigDecimal base) {
        this.base = base;
    }

    public BigDecimal getBaseExenta() {
        return baseExenta;
    }

    public void setBaseExenta(BigDecimal baseExenta) {
        this.baseExenta = baseExenta;
    }

    public BigDecimal getIva() {
        return iva;
    }

    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    // Returns the parent invoice. For a many-to-one mapping with no fetch setting, JPA's default
    // is to load the parent together with the line.
    public AgenciaTransporteFactura getIdAgenciaTransporteFactura() {
        return idAgenciaTransporteFactura;
    }

    // Only assigns this line's reference. The foreign key column follows it when the line is next
    // written.
    public void setIdAgenciaTransporteFactura(AgenciaTransporteFactura idAgenciaTransporteFactura) {
        this.idAgenciaTransporteFactura = idAgenciaTransporteFactura;
    }

    // fila is a primitive int, so it is 0 on a fresh instance and can never be null. No named
    // query covers it, and equals ignores it.
    public int getFila() {
        return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    // hashCode depends only on the id so that it agrees with equals. For example, id 42 gives
    // Integer's hash of 42, and a null id gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAgenciaTransporteFacturaLinea != null ? idAgenciaTransporteFacturaLinea.hashCode() : 0);
        return hash;
    }

    // equals compares ids only. The amounts, text fields and parent invoice play no part.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgenciaTransporteFacturaLinea)) {
            // A null argument or an object of an unrelated class returns false here, since
            // instanceof is false for both. An instance of a subclass passes this check.
            return false;
        }
        AgenciaTransporteFacturaLinea other = (AgenciaTransporteFacturaLinea) object;
        // With ids 7 and 7, Integer.equals is true, neither test holds, and the method returns
        // true. With 7 and null, the second test holds and it returns false. With null and 7, the
        // first test holds and it returns false. With null and null, neither test holds, so the
        // two lines count as equal.
        if ((this.idAgenciaTransporteFacturaLinea == null && other.idAgenciaTransporteFacturaLinea != null) || (this.idAgenciaTransporteFacturaLinea != null && !this.idAgenciaTransporteFacturaLinea.equals(other.idAgenciaTransporteFacturaLinea))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The string contains only the fully qualified class name and the id, for example
        // "...AgenciaTransporteFacturaLinea[ idAgenciaTransporteFacturaLinea=42 ]". It reads no
        // other field, so printing a line never touches the parent invoice.
        return "es.landezo.ittws.controllers.entities.AgenciaTransporteFacturaLinea[ idAgenciaTransporteFacturaLinea=" + idAgenciaTransporteFacturaLinea + " ]";
    }

}

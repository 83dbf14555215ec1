/*
 * Maps one row of the TerceroCentro table to an object for JPA. Each row holds a centre's address
 * and contact data, several order-handling flags, audit stamps and a pair of time-of-day reception
 * fields. It also has many-to-one links to Tercero, TipoEmbalaje, AgenciaTransporte and Pais. The
 * mapping annotations sit on the fields, so the persistence provider reads and writes the fields
 * directly, while callers use the plain getters and setters. Identity rests only on
 * idTerceroCentro, which the database assigns on insert; equals, hashCode and toString all read
 * that one field.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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

@Entity
@Table(name = "TerceroCentro")
@NamedQueries({
    // The findAll named query returns every row with no filter or ordering. Named queries are
    // looked up by their name string, so renaming the entity or the query changes what callers
    // must ask for.
    @NamedQuery(name = "TerceroCentro.findAll", query = "SELECT t FROM TerceroCentro t")})
public class TerceroCentro implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves the key null on a new instance until the provider inserts the row
    // and reads back the database-assigned value. Before that point, equals and hashCode see a
    // null key.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private Integer idTerceroCentro;
    // The idTercero foreign key column points at the Tercero row's idTercero. No fetch attribute
    // is given, so JPA's default for a many-to-one applies: loading a centre eagerly loads its
    // Tercero.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @Column(name = "centro")
    private String centro;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "direccion")
    private String direccion;
    @Column(name = "poblacion")
    private String poblacion;
    @Column(name = "provincia")
    private String provincia;
    @Column(name = "codigo_postal")
    private String codigoPostal;
    @Column(name = "pais")
    private String pais;
    // Column names such as telefono_1 differ from the camel-case field names. The @Column value,
    // not the field name, is what must match the table.
    @Column(name = "telefono_1")
    private String telefono1;
    @Column(name = "telefono_2")
    private String telefono2;
    @Column(name = "fax_1")
    private String fax1;
    @Column(name = "fax_2")
    private String fax2;
    @Column(name = "email_1")
    private String email1;
    @Column(name = "email_2")
    private String email2;
    @Column(name = "codigo_chep")
    private String codigoChep;
    // Kept as a short rather than a boolean, so any numeric value the column holds passes through
    // unchanged. As a primitive it reads 0 on a new instance and cannot represent a database NULL.
    @Column(name = "cerrar_pedido")
    private short cerrarPedido;
    // A primitive boolean, so a new instance starts at false and there is no null state.
    @Column(name = "paletPreparado")
    private boolean paletPreparado;
    @Column(name = "observaciones")
    private String observaciones;
    // Links through the idTipoEmbalaje column to TipoEmbalaje, with the same eager many-to-one
    // default as the other links.
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje")
    @ManyToOne
    private TipoEmbalaje idTipoEmbalaje;
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    @Column(name = "verificarPedidosSalida")
    private short verificarPedidosSalida;
    // A primitive int, so a new centre holds 0 days until a value is set.
    @Column(name = "expedicion_dias_caducidad")
    private int expedicionDiasCaducidad;
    // The idPais link to the Pais entity and the pais string column above are independent fields.
    // Neither setter updates the other.
    @JoinColumn(name = "idPais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais idPais;
    @Column(name = "NoPickingInverso")
    private boolean noPickingInverso;
    @Column(name = "NoServirMasCantidad")
    private short noServirMasCantidad;
    @Column(name = "NoEmpaquetar")
    private boolean noEmpaquetar;
    // Like cerrarPedido, this is a short that is stored exactly as given, with 0 as its starting
    // value.
    @Column(name = "cerrar_pedido_entrada")
    private short cerrarPedidoEntrada;
    // TIMESTAMP keeps both date and time. The paired user ids are primitive ints, so an unset
    // creator or modifier reads 0 rather than null.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    // Read only through getRegion. Its value reaches the field when the provider loads the row,
    // since nothing in this class assigns it.
    @Column(name = "region")
    private String region;
    // TemporalType.TIME persists only the time of day, so the date part of this Date carries no
    // meaning after a round trip. For example, a value holding a full date at 08:30 comes back as
    // just 08:30. It is paired with fechaFinRecepcion below.
    @Column(name = "fechaInicioRecepcion")
    @Temporal(TemporalType.TIME)
    private Date fechaInicioRecepcion;
    @Column(name = "fechaFinRecepcion")
    @Temporal(TemporalType.TIME)
    private Date fechaFinRecepcion;
    @Column(name = "responsable")
    private String responsable;

    // JPA needs this no-argument constructor so the provider can create the instance before
    // filling its fields.
    public TerceroCentro() {
    }

    // Builds an instance holding only the key, with every other field null, 0 or false. equals and
    // hashCode on it behave exactly as for a loaded row with the same key.
    public TerceroCentro(Integer idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public Integer getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(Integer idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(String telefono1) {
        this.telefono1 = telefono1;
    }

    public String getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(String telefono2) {
        this.telefono2 = telefono2;
    }

    public String getFax1() {
        return fax1;
    }

    public void setFax1(String fax1) {
        this.fax1 = fax1;
    }

    public String getFax2() {
        return fax2;
    }

    public void setFax2(String fax2) {
        this.fax2 = fax2;
    }

    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getCodigoChep() {
        return codigoChep;
    }

    public void setCodigoChep(String codigoChep) {
        this.codigoChep = codigoChep;
    }

    public short getCerrarPedido() {
        return cerrarPedido;
    }

    public void setCerrarPedido(short cerrarPedido) {
        this.cerrarPedido = cerrarPedido;
    }

    public boolean getPaletPreparado() {
        return paletPreparado;
    }

    public void setPaletPreparado(boolean paletPreparado) {
        this.paletPreparado = paletPreparado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public TipoEmbalaje getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(TipoEmbalaje idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public short getVerificarPedidosSalida() {
        return verificarPedidosSalida;
    }

    public void setVerificarPedidosSalida(short verificarPedidosSalida) {
        this.verificarPedidosSalida = verificarPedidosSalida;
    }

    public int getExpedicionDiasCaducidad() {
        return expedicionDiasCaducidad;
    }

    public void setExpedicionDiasCaducidad(int expedicionDiasCaducidad) {
        this.expedicionDiasCaducidad = expedicionDiasCaducidad;
    }

    public Pais getIdPais() {
        return idPais;
    }

    public void setIdPais(Pais idPais) {
        this.idPais = idPais;
    }

    public boolean getNoPickingInverso() {
        return noPickingInverso;
    }

    public void setNoPickingInverso(boolean noPickingInverso) {
        this.noPickingInverso = noPickingInverso;
    }

    public short getNoServirMasCantidad() {
        return noServirMasCantidad;
    }

    public void setNoServirMasCantidad(short noServirMasCantidad) {
        this.noServirMasCantidad = noServirMasCantidad;
    }

    public boolean getNoEmpaquetar() {
        return noEmpaquetar;
    }

    public void setNoEmpaquetar(boolean noEmpaquetar) {
        this.noEmpaquetar = noEmpaquetar;
    }

    public short getCerrarPedidoEntrada() {
        return cerrarPedidoEntrada;
    }

    public void setCerrarPedidoEntrada(short cerrarPedidoEntrada) {
        this.cerrarPedidoEntrada = cerrarPedidoEntrada;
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

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public String getRegion() {
        return region;
    }

    public Date getFechaInicioRecepcion() {
        return fechaInicioRecepcion;
    }

    public void setFechaInicioRecepcion(Date fechaInicioRecepcion) {
        this.fechaInicioRecepcion = fechaInicioRecepcion;
    }

    public Date getFechaFinRecepcion() {
        return fechaFinRecepcion;
    }

    public void setFechaFinRecepcion(Date fechaFinRecepcion) {
        this.fechaFinRecepcion = fechaFinRecepcion;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    // The hash is 0 while the key is null, and the Integer's own hash afterwards, which is its
    // value (key 42 hashes to 42). The hash therefore changes when the insert assigns the key, so
    // an unsaved instance already held in a hash-based collection is afterwards looked up in a
    // different bucket.
    @Override
    public int hashCode() {
        return (idTerceroCentro != null ? idTerceroCentro.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof returns false for null and unrelated types, and it also lets subclasses of
        // TerceroCentro through.
        if (!(object instanceof TerceroCentro)) {
            return false;
        }
        TerceroCentro other = (TerceroCentro) object;
        // Compares keys only. Two new instances whose keys are both null are equal, and keys 5 and
        // 5 are equal whatever the other fields hold. A null key never equals a non-null one.
        return this.idTerceroCentro == null ? other.idTerceroCentro == null : this.idTerceroCentro.equals(other.idTerceroCentro);
    }

    @Override
    public String toString() {
        // For key 5 this yields the class's qualified name followed by [ idTerceroCentro=5 ]. A
        // new instance prints idTerceroCentro=null.
        return "es.landezo.ittws.controllers.entities.TerceroCentro[ idTerceroCentro=" + idTerceroCentro + " ]";
    }
    
}

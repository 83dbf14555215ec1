/*
 * JPA entity that maps one row of the Dispositivo table to fields and links it by foreign key to
 * TipoDispositivo, Usuario, Centro and CentroAlmacen rows. Because @Id sits on a field, the
 * provider reads and writes the fields directly, so the getters and setters are plain
 * pass-throughs with no checks and do not run during loading. The named queries each look rows up
 * by equality on a single attribute. Equality and hashing depend only on the database-generated
 * idDispositivo.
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
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "Dispositivo")
@XmlRootElement
@NamedQueries({
    // Each named query binds one named parameter of the same type as its field. For example,
    // "Dispositivo.findByTipo" needs a short and "Dispositivo.findByEstado" needs a Short. Date
    // parameters compare against DATE columns, so only the day part matters for them.
    @NamedQuery(name = "Dispositivo.findAll", query = "SELECT d FROM Dispositivo d"),
    @NamedQuery(name = "Dispositivo.findByIdDispositivo", query = "SELECT d FROM Dispositivo d WHERE d.idDispositivo = :idDispositivo"),
    @NamedQuery(name = "Dispositivo.findByIdentificador", query = "SELECT d FROM Dispositivo d WHERE d.identificador = :identificador"),
    @NamedQuery(name = "Dispositivo.findByTipo", query = "SELECT d FROM Dispositivo d WHERE d.tipo = :tipo"),
    @NamedQuery(name = "Dispositivo.findByMarca", query = "SELECT d FROM Dispositivo d WHERE d.marca = :marca"),
    @NamedQuery(name = "Dispositivo.findByModelo", query = "SELECT d FROM Dispositivo d WHERE d.modelo = :modelo"),
    @NamedQuery(name = "Dispositivo.findByNumeroModelo", query = "SELECT d FROM Dispositivo d WHERE d.numeroModelo = :numeroModelo"),
    @NamedQuery(name = "Dispositivo.findByNumeroSerie", query = "SELECT d FROM Dispositivo d WHERE d.numeroSerie = :numeroSerie"),
    @NamedQuery(name = "Dispositivo.findByFechaCompra", query = "SELECT d FROM Dispositivo d WHERE d.fechaCompra = :fechaCompra"),
    @NamedQuery(name = "Dispositivo.findByFechaFinGarantia", query = "SELECT d FROM Dispositivo d WHERE d.fechaFinGarantia = :fechaFinGarantia"),
    @NamedQuery(name = "Dispositivo.findByFechaFinCoberturaAmpliada", query = "SELECT d FROM Dispositivo d WHERE d.fechaFinCoberturaAmpliada = :fechaFinCoberturaAmpliada"),
    @NamedQuery(name = "Dispositivo.findByEstado", query = "SELECT d FROM Dispositivo d WHERE d.estado = :estado"),
    @NamedQuery(name = "Dispositivo.findByUbicacion", query = "SELECT d FROM Dispositivo d WHERE d.ubicacion = :ubicacion"),
    @NamedQuery(name = "Dispositivo.findByFechaUltimoEstado", query = "SELECT d FROM Dispositivo d WHERE d.fechaUltimoEstado = :fechaUltimoEstado")})
public class Dispositivo implements Serializable {
    // TIMESTAMP keeps the time of day, unlike the DATE-typed fields below, so login and logout
    // moments are stored to the second or finer.
    @Column(name = "fechaUltLogin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltLogin;
    // A primitive boolean can never be null, which matches the non-optional column. An instance
    // built by any constructor here starts with false.
    @Basic(optional = false)
    @Column(name = "pdaModoDebug")
    private boolean pdaModoDebug;
    @Column(name = "fechaUltLogout")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltLogout;
    // Declared as relationships the way idTipoDispositivo and idUsuario are. CentroAlmacen is keyed
    // by centre and warehouse, so idAlmacenLogin joins on both columns and writes them; the centre
    // relation only reads idCentroLogin.
    @JoinColumn(name = "idCentroLogin", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro idCentroLogin;
    // Because the centre relation above is read-only, changing the stored idCentroLogin value
    // means setting idAlmacenLogin. Calling setIdCentroLogin alone alters only the in-memory
    // object.
    @JoinColumns({
        @JoinColumn(name = "idCentroLogin", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacenLogin", referencedColumnName = "idAlmacen")})
    @ManyToOne(optional = false)
    private CentroAlmacen idAlmacenLogin;
    // TemporalType.DATE stores only the calendar day, so any time portion of the Date is dropped
    // on write.
    @Column(name = "fechaProximaRevision")
    @Temporal(TemporalType.DATE)
    private Date fechaProximaRevision;
    // versionPDA, fechaCreacion and listaCorreos are marked non-optional, yet no constructor fills
    // them. Callers set them before persisting a new row.
    @Basic(optional = false)
    @Column(name = "versionPDA")
    private String versionPDA;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "fechaProximaITV")
    @Temporal(TemporalType.DATE)
    private Date fechaProximaITV;
    @Basic(optional = false)
    @Column(name = "listaCorreos")
    private String listaCorreos;
    // This is a bare int column, not a relation like idUsuario, so it holds a key value directly
    // and defaults to 0 when unset.
    @Basic(optional = false)
    @Column(name = "idUsuarioLogin")
    private int idUsuarioLogin;
    private static final long serialVersionUID = 1L;

    // IDENTITY leaves the id null on a new instance until the database assigns it on insert.
    // Identity-based equality and hashing change at that point.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDispositivo")
    private Integer idDispositivo;
    @Column(name = "identificador")
    private String identificador;
    // tipo is a primitive short column, separate from the idTipoDispositivo relation. When a
    // constructor does not set it, it holds 0.
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Column(name = "marca")
    private String marca;
    @Column(name = "modelo")
    private String modelo;
    @Column(name = "numeroModelo")
    private String numeroModelo;
    @Column(name = "numeroSerie")
    private String numeroSerie;
    @Column(name = "fechaCompra")
    @Temporal(TemporalType.DATE)
    private Date fechaCompra;
    @Column(name = "fechaFinGarantia")
    @Temporal(TemporalType.DATE)
    private Date fechaFinGarantia;
    @Column(name = "fechaFinCoberturaAmpliada")
    @Temporal(TemporalType.DATE)
    private Date fechaFinCoberturaAmpliada;
    // Unlike tipo, estado is a wrapper Short, so it may be null in the table and in findByEstado
    // results.
    @Column(name = "estado")
    private Short estado;
    // @Lob maps the column as a large text value. It is not covered by any named query.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    @Column(name = "ubicacion")
    private String ubicacion;
    @Column(name = "fechaUltimoEstado")
    @Temporal(TemporalType.DATE)
    private Date fechaUltimoEstado;
    // optional = false marks this relation as required, so the provider may assume a joined
    // TipoDispositivo row always exists.
    @JoinColumn(name = "idTipoDispositivo", referencedColumnName = "idTipoDispositivo")
    @ManyToOne(optional = false)
    private TipoDispositivo idTipoDispositivo;
    // This relation has no optional flag, so the idUsuario column may be null.
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario")
    @ManyToOne
    private Usuario idUsuario;

    // usuarioLogin, nombreEstado and tieneDocumentacion carry no mapping annotations. JPA still
    // treats them as persistent by default unless they are excluded elsewhere.
    private String usuarioLogin;
    // Relationships like the login ones above: idAlmacen joins on centre and warehouse and writes
    // both columns; the centre relation only reads idCentro.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne
    private Centro idCentro;
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @ManyToOne
    private CentroAlmacen idAlmacen;
    // This is a second, independent relation to Usuario. It joins on the idUsuarioAsignado column
    // against the same idUsuario key used by idUsuario.
    @JoinColumn(name = "idUsuarioAsignado", referencedColumnName = "idUsuario")
    @ManyToOne
    private Usuario idUsuarioAsignado;
    private String nombreEstado;
    private boolean tieneDocumentacion;

    public Dispositivo() {
    }

    // Sets only the three date fields and the two relations. tipo stays 0, every other field stays
    // null or false, and idDispositivo is left for the database to assign.
    public Dispositivo(Date fechaCompra, Date fechaFinGarantia, Date fechaFinCoberturaAmpliada, TipoDispositivo idTipoDispositivo, Usuario idUsuario) {
        this.fechaCompra = fechaCompra;
        this.fechaFinGarantia = fechaFinGarantia;
        this.fechaFinCoberturaAmpliada = fechaFinCoberturaAmpliada;
        this.idTipoDispositivo = idTipoDispositivo;
        this.idUsuario = idUsuario;
    }

    // Builds an instance that carries only a key, for example to stand for an existing row in
    // comparisons. It is equal to any loaded Dispositivo with the same idDispositivo.
    public Dispositivo(Integer idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    // Fills the key plus tipo, the one non-optional column that is not a relation or date.
    public Dispositivo(Integer idDispositivo, short tipo) {
        this.idDispositivo = idDispositivo;
        this.tipo = tipo;
    }

    public Integer getIdDispositivo() {
        return idDispositivo;
    }

    public void setIdDispositivo(Integer idDispositivo) {
        this.idDispositivo = idDispositivo;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNumeroModelo() {
        return numeroModelo;
    }

    public void setNumeroModelo(String numeroModelo) {
        this.numeroModelo = numeroModelo;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public Date getFechaCompra() {
        return fechaCompra;
    }

    public void setFechaCompra(Date fechaCompra) {
        this.fechaCompra = fechaCompra;
    }

    public Date getFechaFinGarantia() {
        return fechaFinGarantia;
    }

    public void setFechaFinGarantia(Date fechaFinGarantia) {
        this.fechaFinGarantia = fechaFinGarantia;
    }

    public Date getFechaFinCoberturaAmpliada() {
        return fechaFinCoberturaAmpliada;
    }

    public void setFechaFinCoberturaAmpliada(Date fechaFinCoberturaAmpliada) {
        this.fechaFinCoberturaAmpliada = fechaFinCoberturaAmpliada;
    }

    public Short getEstado() {
        return estado;
    }

    public void setEstado(Short estado) {
        this.estado = estado;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public Date getFechaUltimoEstado() {
        return fechaUltimoEstado;
    }

    public void setFechaUltimoEstado(Date fechaUltimoEstado) {
        this.fechaUltimoEstado = fechaUltimoEstado;
    }

    public TipoDispositivo getIdTipoDispositivo() {
        return idTipoDispositivo;
    }

    public void setIdTipoDispositivo(TipoDispositivo idTipoDispositivo) {
        this.idTipoDispositivo = idTipoDispositivo;
    }

    public Usuario getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Usuario idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getUsuarioLogin() {
        return usuarioLogin;
    }

    public void setUsuarioLogin(String usuarioLogin) {
        this.usuarioLogin = usuarioLogin;
    }

    public boolean isPdaModoDebug() {
        return pdaModoDebug;
    }

    public void setPdaModoDebug(boolean pdaModoDebug) {
        this.pdaModoDebug = pdaModoDebug;
    }

    public Date getFechaUltLogout() {
        return fechaUltLogout;
    }

    public void setFechaUltLogout(Date fechaUltLogout) {
        this.fechaUltLogout = fechaUltLogout;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int value itself, so id 42 hashes to 42 and a null id
        // hashes to 0. This stays consistent with equals, which also looks only at idDispositivo.
        int hash = 0;
        hash += (idDispositivo != null ? idDispositivo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dispositivo)) {
            return false;
        }
        Dispositivo other = (Dispositivo) object;
        // Two instances are unequal only when exactly one id is null or both ids differ. For
        // example, ids 7 and 7 are equal, and 7 and null are not. Other fields such as
        // identificador are never compared.
        if ((this.idDispositivo == null && other.idDispositivo != null) || (this.idDispositivo != null && !this.idDispositivo.equals(other.idDispositivo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key, for example "...Dispositivo[
        // idDispositivo=5 ]", or "idDispositivo=null" before insert.
        return "es.landezo.ittws.controllers.entities.Dispositivo[ idDispositivo=" + idDispositivo + " ]";
    }

    public Date getFechaProximaITV() {
        return fechaProximaITV;
    }

    public void setFechaProximaITV(Date fechaProximaITV) {
        this.fechaProximaITV = fechaProximaITV;
    }

    public String getListaCorreos() {
        return listaCorreos;
    }

    public void setListaCorreos(String listaCorreos) {
        this.listaCorreos = listaCorreos;
    }

    public int getIdUsuarioLogin() {
        return idUsuarioLogin;
    }

    public void setIdUsuarioLogin(int idUsuarioLogin) {
        this.idUsuarioLogin = idUsuarioLogin;
    }

    public Date getFechaUltLogin() {
        return fechaUltLogin;
    }

    public void setFechaUltLogin(Date fechaUltLogin) {
        this.fechaUltLogin = fechaUltLogin;
    }

    public Centro getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro) {
        this.idCentro = idCentro;
    }

    public CentroAlmacen getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(CentroAlmacen idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public Centro getIdCentroLogin() {
        return idCentroLogin;
    }

    public void setIdCentroLogin(Centro idCentroLogin) {
        this.idCentroLogin = idCentroLogin;
    }

    public CentroAlmacen getIdAlmacenLogin() {
        return idAlmacenLogin;
    }

    public void setIdAlmacenLogin(CentroAlmacen idAlmacenLogin) {
        this.idAlmacenLogin = idAlmacenLogin;
    }

    public Usuario getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(Usuario idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public String getNombreEstado() {
        return nombreEstado;
    }

    public void setNombreEstado(String nombreEstado) {
        this.nombreEstado = nombreEstado;
    }

    public boolean isTieneDocumentacion() {
        return tieneDocumentacion;
    }

    public void setTieneDocumentacion(boolean tieneDocumentacion) {
        this.tieneDocumentacion = tieneDocumentacion;
    }

    public Date getFechaProximaRevision() {
        return fechaProximaRevision;
    }

    public void setFechaProximaRevision(Date fechaProximaRevision) {
        this.fechaProximaRevision = fechaProximaRevision;
    }

    public String getVersionPDA() {
        return versionPDA;
    }

    public void setVersionPDA(String versionPDA) {
        this.versionPDA = versionPDA;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }
}

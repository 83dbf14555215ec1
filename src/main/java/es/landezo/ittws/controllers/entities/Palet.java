/*
 * Maps each row of the Palet table to a persistent pallet entity keyed by its sscc string. The
 * pallet records who created it, placed it, blocked it and reserved it, along with when each
 * happened, plus order and series numbers and a second set of location columns with the _alt
 * suffix. Its storage location is mapped twice over the same eight join columns. The huecoCustom
 * field is the writable mapping, and hueco is a read-only view of the same location. Attribute and
 * line children are cascaded from the pallet. Four unannotated text fields sit alongside the
 * mapped columns.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.HuecoCustom;

import java.io.Serializable;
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

@Entity
@Table(name = "Palet")
@NamedQueries({
    // Returns every pallet with no filter or ordering.
    @NamedQuery(name = "Palet.findAll", query = "SELECT p FROM Palet p")
})
public class Palet implements Serializable {
    
    // Several flags in this entity, such as this one, paletNoReutilizable and paletBloqueado, are
    // stored as short columns rather than booleans, so callers compare them with numeric values.
    @Basic(optional = false)
    @Column(name = "depositoAduanero")
    private short depositoAduanero;
    
    // Lob maps the free-text observations as a large object column; it is the only nullable plain
    // text field besides the unannotated ones.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    
    @Basic(optional = false)
    @Column(name = "identificacion")
    private String identificacion;
    
    // Persisting, merging or removing a Palet cascades to its PaletAtributo rows, which own the
    // link through a field named sscc.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "sscc")
    private List<PaletAtributo> paletAtributoList;
    
    // This is the writable side of the location link: the eight columns identify the slot by
    // centre, warehouse, zone, aisle, section, level, slot and sub-slot, and changes to
    // huecoCustom are what update those columns.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen"),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona"),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle"),
        @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion"),
        @JoinColumn(name = "idNivel", referencedColumnName = "idNivel"),
        @JoinColumn(name = "idHueco", referencedColumnName = "idHueco"),
        @JoinColumn(name = "idSubHueco", referencedColumnName = "idSubhueco")})
    @ManyToOne(optional = false)
    private HuecoCustom huecoCustom;
    
    // An optional link to a pallet type; a null here leaves the idPaletTipologia column null.
    @JoinColumn(name = "idPaletTipologia", referencedColumnName = "idPaletTipologia")
    @ManyToOne
    private PaletTipologia idPaletTipologia;
    
    // An optional link to a Tercero through the idTerceroDeposito column, which is joined to that
    // entity's idTercero key.
    @JoinColumn(name = "idTerceroDeposito", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTerceroDeposito;
    private static final long serialVersionUID = 1L;
    // The pallet's primary key is an assigned string, not generated, so it must be set before
    // persisting and should not change afterwards, because equals and hashCode use it.
    @Id
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    // TemporalType.TIMESTAMP keeps both the date and the time of day. The other Date fields in
    // this entity use the same setting.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "origen")
    private short origen;
    // Unlike the creation time, the placement time is nullable, as are fechaBloqueado,
    // fechaImpresion, fechaUbicacionAlt and fechaReserva.
    @Column(name = "fecha_ubicacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUbicacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUbicacion")
    private int idUsuarioUbicacion;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private long numero;
    @Basic(optional = false)
    @Column(name = "paletNoReutilizable")
    private short paletNoReutilizable;
    @Basic(optional = false)
    @Column(name = "paletBloqueado")
    private short paletBloqueado;
    @Column(name = "fechaBloqueado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBloqueado;
    @Basic(optional = false)
    @Column(name = "idUsuarioBloqueado")
    private int idUsuarioBloqueado;
    @Basic(optional = false)
    @Column(name = "etiquetado")
    private String etiquetado;
    @Column(name = "fechaImpresion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpresion;
    // The eight _alt columns from here on hold a second location as plain values. They are not
    // joined to any Hueco, so nothing checks that they name an existing slot.
    @Basic(optional = false)
    @Column(name = "idCentro_alt")
    private int idCentroalt;
    @Basic(optional = false)
    @Column(name = "idAlmacen_alt")
    private int idAlmacenalt;
    @Basic(optional = false)
    @Column(name = "idZona_alt")
    private int idZonaalt;
    @Basic(optional = false)
    @Column(name = "idCalle_alt")
    private int idCallealt;
    @Basic(optional = false)
    @Column(name = "idSeccion_alt")
    private int idSeccionalt;
    @Basic(optional = false)
    @Column(name = "idNivel_alt")
    private int idNivelalt;
    @Basic(optional = false)
    @Column(name = "idHueco_alt")
    private String idHuecoalt;
    @Basic(optional = false)
    @Column(name = "idSubHueco_alt")
    private String idSubHuecoalt;
    @Column(name = "fecha_ubicacion_alt")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUbicacionAlt;
    @Basic(optional = false)
    @Column(name = "idUsuarioUbicacion_alt")
    private int idUsuarioUbicacionalt;
    @Basic(optional = false)
    @Column(name = "serie_pedido")
    private String seriePedido;
    @Basic(optional = false)
    @Column(name = "numero_pedido")
    private int numeroPedido;
    @Column(name = "fecha_reserva")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaReserva;
    @Basic(optional = false)
    @Column(name = "idUsuarioReserva")
    private int idUsuarioReserva;
    
    // These are the same eight columns as huecoCustom, but marked insertable=false and
    // updatable=false. This field therefore only reads the location, and both mappings can coexist
    // without the provider writing the columns twice.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
        @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false),
        @JoinColumn(name = "idNivel", referencedColumnName = "idNivel", insertable = false, updatable = false),
        @JoinColumn(name = "idHueco", referencedColumnName = "idHueco", insertable = false, updatable = false),
        @JoinColumn(name = "idSubHueco", referencedColumnName = "idSubhueco", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Hueco hueco;
    // Persisting, merging or removing a Palet cascades to its PaletLinea rows, which own the link
    // through their palet field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "palet")
    private List<PaletLinea> paletLineaList;
    @Basic(optional = false)
    @Column(name = "referenciaExterna")
    private String referenciaExterna;

    // With no annotation, JPA treats these four fields as persistent by default, mapping each to a
    // column named after the field, because the entity uses field access.
    private String nombreUsuarioCreacion;
    private String nombreUsuarioUbicacion;
    private String textoOrigen;
    private String textoTipoPalet;

    public Palet() {
    }

    public Palet(String sscc) {
        this.sscc = sscc;
    }

    // Sets the key and the required scalar columns. It leaves depositoAduanero at 0, and leaves
    // identificacion, referenciaExterna, the nullable timestamps and every relation unset, so
    // callers assign those before persisting.
    public Palet(String sscc, Date fechaCreacion, int idUsuario, short origen, int idUsuarioUbicacion, String serie, long numero, short paletNoReutilizable, short paletBloqueado, int idUsuarioBloqueado, String etiquetado, int idCentroalt, int idAlmacenalt, int idZonaalt, int idCallealt, int idSeccionalt, int idNivelalt, String idHuecoalt, String idSubHuecoalt, int idUsuarioUbicacionalt, String seriePedido, int numeroPedido, int idUsuarioReserva) {
        this.sscc = sscc;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
        this.origen = origen;
        this.idUsuarioUbicacion = idUsuarioUbicacion;
        this.serie = serie;
        this.numero = numero;
        this.paletNoReutilizable = paletNoReutilizable;
        this.paletBloqueado = paletBloqueado;
        this.idUsuarioBloqueado = idUsuarioBloqueado;
        this.etiquetado = etiquetado;
        this.idCentroalt = idCentroalt;
        this.idAlmacenalt = idAlmacenalt;
        this.idZonaalt = idZonaalt;
        this.idCallealt = idCallealt;
        this.idSeccionalt = idSeccionalt;
        this.idNivelalt = idNivelalt;
        this.idHuecoalt = idHuecoalt;
        this.idSubHuecoalt = idSubHuecoalt;
        this.idUsuarioUbicacionalt = idUsuarioUbicacionalt;
        this.seriePedido = seriePedido;
        this.numeroPedido = numeroPedido;
        this.idUsuarioReserva = idUsuarioReserva;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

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

    public short getOrigen() {
        return origen;
    }

    public void setOrigen(short origen) {
        this.origen = origen;
    }

    public Date getFechaUbicacion() {
        return fechaUbicacion;
    }

    public void setFechaUbicacion(Date fechaUbicacion) {
        this.fechaUbicacion = fechaUbicacion;
    }

    public int getIdUsuarioUbicacion() {
        return idUsuarioUbicacion;
    }

    public void setIdUsuarioUbicacion(int idUsuarioUbicacion) {
        this.idUsuarioUbicacion = idUsuarioUbicacion;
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

    public short getPaletNoReutilizable() {
        return paletNoReutilizable;
    }

    public void setPaletNoReutilizable(short paletNoReutilizable) {
        this.paletNoReutilizable = paletNoReutilizable;
    }

    public short getPaletBloqueado() {
        return paletBloqueado;
    }

    public void setPaletBloqueado(short paletBloqueado) {
        this.paletBloqueado = paletBloqueado;
    }

    public Date getFechaBloqueado() {
        return fechaBloqueado;
    }

    public void setFechaBloqueado(Date fechaBloqueado) {
        this.fechaBloqueado = fechaBloqueado;
    }

    public int getIdUsuarioBloqueado() {
        return idUsuarioBloqueado;
    }

    public void setIdUsuarioBloqueado(int idUsuarioBloqueado) {
        this.idUsuarioBloqueado = idUsuarioBloqueado;
    }

    public String getEtiquetado() {
        return etiquetado;
    }

    public void setEtiquetado(String etiquetado) {
        this.etiquetado = etiquetado;
    }

    public Date getFechaImpresion() {
        return fechaImpresion;
    }

    public void setFechaImpresion(Date fechaImpresion) {
        this.fechaImpresion = fechaImpresion;
    }

    public int getIdCentroalt() {
        return idCentroalt;
    }

    public void setIdCentroalt(int idCentroalt) {
        this.idCentroalt = idCentroalt;
    }

    public int getIdAlmacenalt() {
        return idAlmacenalt;
    }

    public void setIdAlmacenalt(int idAlmacenalt) {
        this.idAlmacenalt = idAlmacenalt;
    }

    public int getIdZonaalt() {
        return idZonaalt;
    }

    public void setIdZonaalt(int idZonaalt) {
        this.idZonaalt = idZonaalt;
    }

    public int getIdCallealt() {
        return idCallealt;
    }

    public void setIdCallealt(int idCallealt) {
        this.idCallealt = idCallealt;
    }

    public int getIdSeccionalt() {
        return idSeccionalt;
    }

    public void setIdSeccionalt(int idSeccionalt) {
        this.idSeccionalt = idSeccionalt;
    }

    public int getIdNivelalt() {
        return idNivelalt;
    }

    public void setIdNivelalt(int idNivelalt) {
        this.idNivelalt = idNivelalt;
    }

    public String getIdHuecoalt() {
        return idHuecoalt;
    }

    public void setIdHuecoalt(String idHuecoalt) {
        this.idHuecoalt = idHuecoalt;
    }

    public String getIdSubHuecoalt() {
        return idSubHuecoalt;
    }

    public void setIdSubHuecoalt(String idSubHuecoalt) {
        this.idSubHuecoalt = idSubHuecoalt;
    }

    public Date getFechaUbicacionAlt() {
        return fechaUbicacionAlt;
    }

    public void setFechaUbicacionAlt(Date fechaUbicacionAlt) {
        this.fechaUbicacionAlt = fechaUbicacionAlt;
    }

    public int getIdUsuarioUbicacionalt() {
        return idUsuarioUbicacionalt;
    }

    public void setIdUsuarioUbicacionalt(int idUsuarioUbicacionalt) {
        this.idUsuarioUbicacionalt = idUsuarioUbicacionalt;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public Date getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(Date fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public int getIdUsuarioReserva() {
        return idUsuarioReserva;
    }

    public void setIdUsuarioReserva(int idUsuarioReserva) {
        this.idUsuarioReserva = idUsuarioReserva;
    }

    // Returns the read-only location; after setHuecoCustom changes the stored columns, this field
    // may still show the old slot until the entity is reloaded.
    public Hueco getHueco() {
        return hueco;
    }

    // Because the hueco join columns are neither insertable nor updatable, assigning here does not
    // change where the pallet is stored; only setHuecoCustom does.
    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public List<PaletLinea> getPaletLineaList() {
        return paletLineaList;
    }

    public void setPaletLineaList(List<PaletLinea> paletLineaList) {
        this.paletLineaList = paletLineaList;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Reduces to the sscc string's hash, or 0 when it is null; for an sscc of "A1" it is
        // 65*31+49 = 2064.
        hash += (sscc != null ? sscc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Palet)) {
            // Also reached when the argument is null, since instanceof is false for null.
            return false;
        }
        Palet other = (Palet) object;
        // Equality holds when both keys are null or when the two sscc strings match exactly, which
        // matches how hashCode is derived.
        if ((this.sscc == null && other.sscc != null) || (this.sscc != null && !this.sscc.equals(other.sscc))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Produces the fully qualified class name with the key, for example
        // "es.landezo.ittws.controllers.entities.Palet[ sscc=A1 ]".
        return "es.landezo.ittws.controllers.entities.Palet[ sscc=" + sscc + " ]";
    }

    public short getDepositoAduanero() {
        return depositoAduanero;
    }

    public void setDepositoAduanero(short depositoAduanero) {
        this.depositoAduanero = depositoAduanero;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public List<PaletAtributo> getPaletAtributoList() {
        return paletAtributoList;
    }

    public void setPaletAtributoList(List<PaletAtributo> paletAtributoList) {
        this.paletAtributoList = paletAtributoList;
    }

    public HuecoCustom getHuecoCustom() {
        return huecoCustom;
    }

    // This is the setter that moves a pallet, because huecoCustom owns the eight location columns.
    // It is declared non-optional, so a location is expected before the pallet is flushed.
    public void setHuecoCustom(HuecoCustom huecoCustom) {
        this.huecoCustom = huecoCustom;
    }

    public PaletTipologia getIdPaletTipologia() {
        return idPaletTipologia;
    }

    public void setIdPaletTipologia(PaletTipologia idPaletTipologia) {
        this.idPaletTipologia = idPaletTipologia;
    }

    public Tercero getIdTerceroDeposito() {
        return idTerceroDeposito;
    }

    public void setIdTerceroDeposito(Tercero idTerceroDeposito) {
        this.idTerceroDeposito = idTerceroDeposito;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreUsuarioUbicacion() {
        return nombreUsuarioUbicacion;
    }

    public void setNombreUsuarioUbicacion(String nombreUsuarioUbicacion) {
        this.nombreUsuarioUbicacion = nombreUsuarioUbicacion;
    }

    public String getTextoOrigen() {
        return textoOrigen;
    }

    public void setTextoOrigen(String textoOrigen) {
        this.textoOrigen = textoOrigen;
    }

    public String getTextoTipoPalet() {
        return textoTipoPalet;
    }

    public void setTextoTipoPalet(String textoTipoPalet) {
        this.textoTipoPalet = textoTipoPalet;
    }

}

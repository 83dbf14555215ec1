/*
 * Maps a row of the Hueco table to a JPA entity identified by an eight-part embedded key, HuecoPK.
 * The entity holds many non-null scalar columns, kept as primitives, and nullable ones, kept as
 * wrapper types. It is the inverse side of several one-to-many and one-to-one relations that
 * cascade every operation, so persisting, merging or removing a Hueco carries the same operation
 * to the linked child rows. The link to Seccion reuses five of the key columns read-only, so the
 * key alone decides which section row is referenced. Equality and hashing depend only on huecoPK.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name="Hueco")
@NamedQueries({@NamedQuery(name="Hueco.findAll", query="SELECT h FROM Hueco h")})
public class Hueco implements Serializable
{
    // Mapped as a large object, so the provider stores it as a text LOB rather than a
    // length-limited string column.
    @Lob
    @Column(name="observaciones")
    private String observaciones;
    // Primitive short with optional=false: a fresh instance holds 0 here, and none of the
    // constructors below sets it.
    @Basic(optional=false)
    @Column(name="pickingMensula")
    private short pickingMensula;
    // Inverse side of the CentroAlmacen relation with no cascade, unlike the lists further down,
    // so CentroAlmacen rows must be persisted on their own; the getter is @XmlTransient, so JAXB
    // leaves this collection out of XML output.
    @OneToMany(mappedBy="hueco")
    private Collection<CentroAlmacen> centroAlmacenCollection;
    @Basic(optional=false)
    @Column(name="soloConsulta")
    private short soloConsulta;
    private static final long serialVersionUID = 1L;
    // Composite primary key; the constructors at 323 and 328 build it from centre, warehouse,
    // zone, aisle, section and level ids plus the two string parts idHueco and idSubhueco.
    @EmbeddedId
    protected HuecoPK huecoPK;
    @Basic(optional=false)
    @Column(name="multiArticulo")
    private boolean multiArticulo;
    @Basic(optional=false)
    @Column(name="multiLote")
    private boolean multiLote;
    @Basic(optional=false)
    @Column(name="tipoHueco")
    private int tipoHueco;
    // Wrapper type, so a null here maps to SQL NULL, unlike the primitive columns, which always
    // write a number.
    @Column(name="idEstadoHueco")
    private Integer idEstadoHueco;
    @Column(name="idHuecoTipologia")
    private Integer idHuecoTipologia;
    @Column(name="fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name="fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    @Basic(optional=false)
    @Column(name="usuarioUltModif")
    private int usuarioUltModif;
    @Basic(optional=false)
    @Column(name="etiqueta")
    private String etiqueta;
    @Column(name="fechaUltMovimiento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltMovimiento;
    @Column(name="idOrdenReposicion")
    private Integer idOrdenReposicion;
    @Basic(optional=false)
    @Column(name="etiquetaAlternativa")
    private String etiquetaAlternativa;
    // Held as a long, so values beyond the int range fit without overflow.
    @Basic(optional=false)
    @Column(name="digitoControlVoz")
    private long digitoControlVoz;
    @Basic(optional=false)
    @Column(name="orden")
    private int orden;
    @Basic(optional=false)
    @Column(name="prioritario")
    private short prioritario;
    @Basic(optional=false)
    @Column(name="reserva")
    private short reserva;
    @Basic(optional=false)
    @Column(name="idHuecoPosicion")
    private int idHuecoPosicion;
    @Basic(optional=false)
    @Column(name="verificacion")
    private short verificacion;
    @Basic(optional=false)
    @Column(name="ordenColocacion")
    private int ordenColocacion;
    // mappedBy means the foreign key lives in HuecoArticuloPreferente's hueco field: adding to
    // this list without also setting that field on the child stores no link, although
    // CascadeType.ALL still persists the child itself.
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<HuecoArticuloPreferente> huecoArticuloPreferenteList;
    // Inverse one-to-one with cascade ALL; the stored link comes from HuecoArticuloReservado's
    // hueco field, and removing this Hueco also removes the reserved row.
    @OneToOne(cascade=CascadeType.ALL, mappedBy="hueco")
    private HuecoArticuloReservado huecoArticuloReservado;
    @OneToOne(cascade=CascadeType.ALL, mappedBy="hueco")
    private HuecoArticuloPrereserva huecoArticuloPrereserva;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<HuecoArticuloBloqueo> huecoArticuloBloqueoList;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<ArticuloHueco> articuloHuecoList;
    @OneToOne(cascade=CascadeType.ALL, mappedBy="hueco")
    private PedidoInternetReserva pedidoInternetReserva;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<ContenedorLogistico> contenedorLogisticoList;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<Palet> paletList;
    // The five join columns are also part of the embedded key and are marked insertable=false and
    // updatable=false, so huecoPK alone writes them and calling setSeccion never changes the
    // stored key; the Seccion set here must match the key's first five ids. optional=false makes
    // the link required.
    @JoinColumns({@JoinColumn(name="idCentro", referencedColumnName="idCentro", insertable=false, updatable=false), @JoinColumn(name="idAlmacen", referencedColumnName="idAlmacen", insertable=false, updatable=false), @JoinColumn(name="idZona", referencedColumnName="idZona", insertable=false, updatable=false), @JoinColumn(name="idCalle", referencedColumnName="idCalle", insertable=false, updatable=false), @JoinColumn(name="idSeccion", referencedColumnName="idSeccion", insertable=false, updatable=false)})
    @ManyToOne(optional=false)
    private Seccion seccion;
    // Nullable many-to-one to the performance typology table; despite the id prefix in its name
    // the field holds the related entity, not a number.
    @JoinColumn(name="idHuecoTipologiaRendimiento", referencedColumnName="idHuecoTipologiaRendimiento")
    @ManyToOne
    private HuecoTipologiaRendimiento idHuecoTipologiaRendimiento;
    @OneToMany(cascade=CascadeType.ALL, mappedBy="hueco")
    private List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList;
    // Carries no mapping annotation, so under JPA field-access defaults it is mapped as a
    // persistent column with the field's own name.
    private String nombreUsuarioUltModif;
    
    public Hueco()
    {
    }
    
    // Sets only the key; primitives keep 0 or false and references keep null.
    public Hueco(HuecoPK huecoPK)
    {
        this.huecoPK = huecoPK;
    }
    
    // Fills the key and every optional=false column except soloConsulta and pickingMensula, which
    // stay 0; nullable columns and relations stay null.
    public Hueco(HuecoPK huecoPK, boolean multiArticulo, boolean multiLote, int tipoHueco, int usuarioUltModif, String etiqueta, String etiquetaAlternativa, long digitoControlVoz, int orden, short prioritario, short reserva, int idHuecoPosicion, short verificacion, int ordenColocacion)
    {
        this.huecoPK = huecoPK;
        this.multiArticulo = multiArticulo;
        this.multiLote = multiLote;
        this.tipoHueco = tipoHueco;
        this.usuarioUltModif = usuarioUltModif;
        this.etiqueta = etiqueta;
        this.etiquetaAlternativa = etiquetaAlternativa;
        this.digitoControlVoz = digitoControlVoz;
        this.orden = orden;
        this.prioritario = prioritario;
        this.reserva = reserva;
        this.idHuecoPosicion = idHuecoPosicion;
        this.verificacion = verificacion;
        this.ordenColocacion = ordenColocacion;
    }
    
    // Builds the embedded key from its eight parts; for example (1, 2, 3, 4, 5, 6, "A", "B") gives
    // a key for centre 1, warehouse 2, zone 3, aisle 4, section 5, level 6. All other fields keep
    // their defaults, including a null etiqueta.
    public Hueco(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco)
    {
        this.huecoPK = new HuecoPK(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco);
    }
    
    // Same key as the constructor above, plus the state id, which may be null, and the label.
    public Hueco(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco, Integer idEstadoHueco, String etiqueta)
    {
        this.huecoPK = new HuecoPK(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco);
        this.idEstadoHueco = idEstadoHueco;
        this.etiqueta = etiqueta;
    }
    
    public HuecoPK getHuecoPK()
    {
        return huecoPK;
    }
    
    public void setHuecoPK(HuecoPK huecoPK)
    {
        this.huecoPK = huecoPK;
    }
    
    public boolean getMultiArticulo()
    {
        return multiArticulo;
    }
    
    public void setMultiArticulo(boolean multiArticulo)
    {
        this.multiArticulo = multiArticulo;
    }
    
    public boolean getMultiLote()
    {
        return multiLote;
    }
    
    public void setMultiLote(boolean multiLote)
    {
        this.multiLote = multiLote;
    }
    
    public int getTipoHueco()
    {
        return tipoHueco;
    }
    
    public void setTipoHueco(int tipoHueco)
    {
        this.tipoHueco = tipoHueco;
    }
    
    public Integer getIdEstadoHueco()
    {
        return idEstadoHueco;
    }
    
    public void setIdEstadoHueco(Integer idEstadoHueco)
    {
        this.idEstadoHueco = idEstadoHueco;
    }
    
    public Integer getIdHuecoTipologia()
    {
        return idHuecoTipologia;
    }
    
    public void setIdHuecoTipologia(Integer idHuecoTipologia)
    {
        this.idHuecoTipologia = idHuecoTipologia;
    }
    
    public Date getFechaCreacion()
    {
        return fechaCreacion;
    }
    
    public void setFechaCreacion(Date fechaCreacion)
    {
        this.fechaCreacion = fechaCreacion;
    }
    
    public Date getFechaUltModif()
    {
        return fechaUltModif;
    }
    
    public void setFechaUltModif(Date fechaUltModif)
    {
        this.fechaUltModif = fechaUltModif;
    }
    
    public int getUsuarioUltModif()
    {
        return usuarioUltModif;
    }
    
    public void setUsuarioUltModif(int usuarioUltModif)
    {
        this.usuarioUltModif = usuarioUltModif;
    }
    
    public String getEtiqueta()
    {
        return etiqueta;
    }
    
    public void setEtiqueta(String etiqueta)
    {
        this.etiqueta = etiqueta;
    }
    
    public Date getFechaUltMovimiento()
    {
        return fechaUltMovimiento;
    }
    
    public void setFechaUltMovimiento(Date fechaUltMovimiento)
    {
        this.fechaUltMovimiento = fechaUltMovimiento;
    }
    
    public Integer getIdOrdenReposicion()
    {
        return idOrdenReposicion;
    }
    
    public void setIdOrdenReposicion(Integer idOrdenReposicion)
    {
        this.idOrdenReposicion = idOrdenReposicion;
    }
    
    public String getEtiquetaAlternativa()
    {
        return etiquetaAlternativa;
    }
    
    public void setEtiquetaAlternativa(String etiquetaAlternativa)
    {
        this.etiquetaAlternativa = etiquetaAlternativa;
    }
    
    public long getDigitoControlVoz()
    {
        return digitoControlVoz;
    }
    
    public void setDigitoControlVoz(long digitoControlVoz)
    {
        this.digitoControlVoz = digitoControlVoz;
    }
    
    public int getOrden()
    {
        return orden;
    }
    
    public void setOrden(int orden)
    {
        this.orden = orden;
    }
    
    public short getPrioritario()
    {
        return prioritario;
    }
    
    public void setPrioritario(short prioritario)
    {
        this.prioritario = prioritario;
    }
    
    public short getReserva()
    {
        return reserva;
    }
    
    public void setReserva(short reserva)
    {
        this.reserva = reserva;
    }
    
    public int getIdHuecoPosicion()
    {
        return idHuecoPosicion;
    }
    
    public void setIdHuecoPosicion(int idHuecoPosicion)
    {
        this.idHuecoPosicion = idHuecoPosicion;
    }
    
    public short getVerificacion()
    {
        return verificacion;
    }
    
    public void setVerificacion(short verificacion)
    {
        this.verificacion = verificacion;
    }
    
    public int getOrdenColocacion()
    {
        return ordenColocacion;
    }
    
    public void setOrdenColocacion(int ordenColocacion)
    {
        this.ordenColocacion = ordenColocacion;
    }

    public List<HuecoArticuloPreferente> getHuecoArticuloPreferenteList()
    {
        return huecoArticuloPreferenteList;
    }

    public void setHuecoArticuloPreferenteList(List<HuecoArticuloPreferente> huecoArticuloPreferenteList)
    {
        this.huecoArticuloPreferenteList = huecoArticuloPreferenteList;
    }

    public HuecoArticuloReservado getHuecoArticuloReservado()
    {
        return huecoArticuloReservado;
    }

    public void setHuecoArticuloReservado(HuecoArticuloReservado huecoArticuloReservado)
    {
        this.huecoArticuloReservado = huecoArticuloReservado;
    }

    public HuecoArticuloPrereserva getHuecoArticuloPrereserva()
    {
        return huecoArticuloPrereserva;
    }

    public void setHuecoArticuloPrereserva(HuecoArticuloPrereserva huecoArticuloPrereserva)
    {
        this.huecoArticuloPrereserva = huecoArticuloPrereserva;
    }

    public List<HuecoArticuloBloqueo> getHuecoArticuloBloqueoList()
    {
        return huecoArticuloBloqueoList;
    }

    public void setHuecoArticuloBloqueoList(List<HuecoArticuloBloqueo> huecoArticuloBloqueoList)
    {
        this.huecoArticuloBloqueoList = huecoArticuloBloqueoList;
    }

    public List<ArticuloHueco> getArticuloHuecoList()
    {
        return articuloHuecoList;
    }

    public void setArticuloHuecoList(List<ArticuloHueco> articuloHuecoList)
    {
        this.articuloHuecoList = articuloHuecoList;
    }

    public PedidoInternetReserva getPedidoInternetReserva()
    {
        return pedidoInternetReserva;
    }

    public void setPedidoInternetReserva(PedidoInternetReserva pedidoInternetReserva)
    {
        this.pedidoInternetReserva = pedidoInternetReserva;
    }

    public List<PedidoSalidaRutaOperario> getPedidoSalidaRutaOperarioList()
    {
        return pedidoSalidaRutaOperarioList;
    }

    public void setPedidoSalidaRutaOperarioList(List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList)
    {
        this.pedidoSalidaRutaOperarioList = pedidoSalidaRutaOperarioList;
    }

    public List<ContenedorLogistico> getContenedorLogisticoList()
    {
        return contenedorLogisticoList;
    }

    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList)
    {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    public List<Palet> getPaletList()
    {
        return paletList;
    }

    public void setPaletList(List<Palet> paletList)
    {
        this.paletList = paletList;
    }

    public Seccion getSeccion()
    {
        return seccion;
    }

    public void setSeccion(Seccion seccion)
    {
        this.seccion = seccion;
    }

    public HuecoTipologiaRendimiento getIdHuecoTipologiaRendimiento()
    {
        return idHuecoTipologiaRendimiento;
    }

    public void setIdHuecoTipologiaRendimiento(HuecoTipologiaRendimiento idHuecoTipologiaRendimiento)
    {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
    }

    public List<HuecoArticuloStockMaximo> getHuecoArticuloStockMaximoList()
    {
        return huecoArticuloStockMaximoList;
    }

    public void setHuecoArticuloStockMaximoList(List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList)
    {
        this.huecoArticuloStockMaximoList = huecoArticuloStockMaximoList;
    }
    
    // Delegates to HuecoPK.hashCode, so two Huecos with equal keys hash alike whatever their other
    // fields hold; a null key gives 0.
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (this.huecoPK != null ? this.huecoPK.hashCode() : 0);
        return hash;
    }
    
    @Override
    public boolean equals(Object object)
    {
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException, and subclasses of Hueco pass this check.
        if (!(object instanceof Hueco))
        {
            return false;
        }
        Hueco other = (Hueco) object;
        // Returns false when only this key is null or when the keys differ by HuecoPK.equals; when
        // both keys are null the method falls through to true.
        if ((this.huecoPK == null && other.huecoPK != null) || (this.huecoPK != null && !this.huecoPK.equals(other.huecoPK)))
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        // Relies on HuecoPK.toString for the key's text; no other field appears.
        return "es.landezo.ittws.controllers.entities.Hueco[ huecoPK=" + this.huecoPK + " ]";
    }

    public short getSoloConsulta()
    {
        return soloConsulta;
    }

    public void setSoloConsulta(short soloConsulta)
    {
        this.soloConsulta = soloConsulta;
    }

    public String getObservaciones()
    {
        return observaciones;
    }

    public void setObservaciones(String observaciones)
    {
        this.observaciones = observaciones;
    }

    public short getPickingMensula()
    {
        return pickingMensula;
    }

    public void setPickingMensula(short pickingMensula)
    {
        this.pickingMensula = pickingMensula;
    }

    // @XmlTransient sits on the getter, so JAXB skips this collection when it builds XML; JPA
    // ignores the annotation.
    @XmlTransient
    public Collection<CentroAlmacen> getCentroAlmacenCollection()
    {
        return centroAlmacenCollection;
    }

    public void setCentroAlmacenCollection(Collection<CentroAlmacen> centroAlmacenCollection)
    {
        this.centroAlmacenCollection = centroAlmacenCollection;
    }

    // Returns whatever was last set or loaded into the unannotated field; nothing in this class
    // derives it from usuarioUltModif.
    public String getNombreUsuarioUltModif()
    {
        return nombreUsuarioUltModif;
    }

    public void setNombreUsuarioUltModif(String nombreUsuarioUltModif)
    {
        this.nombreUsuarioUltModif = nombreUsuarioUltModif;
    }
}

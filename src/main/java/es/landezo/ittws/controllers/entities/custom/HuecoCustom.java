/*
 * Maps one row of table Hueco as a JPA entity keyed by the composite HuecoPK, holding its scalar
 * columns, its child rows and its parent Seccion. Child entities point back here through their own
 * hueco field, or through huecoCustom and huecoCustom1 in CentroAlmacen. Every relation mapped by
 * hueco is cascaded, so the children follow this entity through each persistence operation. The
 * five location columns shared by the key and the Seccion join are written only through huecoPK.
 * Identity in equals and hashCode rests on huecoPK alone.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.HuecoArticuloBloqueo;
import es.landezo.ittws.controllers.entities.HuecoArticuloPreferente;
import es.landezo.ittws.controllers.entities.HuecoArticuloPrereserva;
import es.landezo.ittws.controllers.entities.HuecoArticuloReservado;
import es.landezo.ittws.controllers.entities.HuecoArticuloStockMaximo;
import es.landezo.ittws.controllers.entities.HuecoPK;
import es.landezo.ittws.controllers.entities.HuecoTipologiaRendimiento;
import es.landezo.ittws.controllers.entities.PedidoInternetReserva;
import es.landezo.ittws.controllers.entities.PedidoSalidaRutaOperario;
import es.landezo.ittws.controllers.entities.Seccion;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

/**
 * JPA entity mapped onto table Hueco; the entity name comes from the class name, so the named
 * query below names HuecoCustom, apart from the Hueco entity and its own Hueco.findAll.
 */
@Entity
@Table(name = "Hueco")
@NamedQueries({
    // The query has no WHERE or ORDER BY, so it returns every row of Hueco in whatever order the
    // database yields; callers that need an order must sort the result themselves.
    @NamedQuery(name = "HuecoCustom.findAll", query = "SELECT h FROM HuecoCustom h")})
public class HuecoCustom implements Serializable {
    // Mapped as a large object column, so the text is not held to an ordinary column length.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Non-null column that no constructor sets, so a new instance carries 0 until
    // setPickingMensula is called.
    @Basic(optional = false)
    @Column(name = "pickingMensula")
    private short pickingMensula;
    // Inverse side of the huecoCustom field in CentroAlmacen and not cascaded, so saving or
    // removing this entity leaves those CentroAlmacen rows as they are.
    @OneToMany(mappedBy = "huecoCustom")
    private Collection<CentroAlmacen> centroAlmacenCollection;
    // A second, separate inverse relation through the huecoCustom1 field in CentroAlmacen; a
    // CentroAlmacen can point here through either field, and each field fills only its own
    // collection.
    @OneToMany(mappedBy = "huecoCustom1")
    private Collection<CentroAlmacen> centroAlmacenCollection1;
    // Non-null column left at 0 by every constructor, like pickingMensula.
    @Basic(optional = false)
    @Column(name = "soloConsulta")
    private short soloConsulta;
    // Kept fixed so that serialized instances stay readable while the class layout remains
    // compatible.
    private static final long serialVersionUID = 1L;
    // Its first five parts are the same columns the Seccion join uses, so this key alone decides
    // which section the row belongs to.
    @EmbeddedId
    protected HuecoPK huecoPK;
    @Basic(optional = false)
    @Column(name = "multiArticulo")
    private boolean multiArticulo;
    @Basic(optional = false)
    @Column(name = "multiLote")
    private boolean multiLote;
    @Basic(optional = false)
    @Column(name = "tipoHueco")
    private int tipoHueco;
    // A boxed Integer, so a NULL column stays null instead of turning into 0.
    @Column(name = "idEstadoHueco")
    private Integer idEstadoHueco;
    // Held as a bare number with no relation mapped, so loading this entity loads no related row
    // for it.
    @Column(name = "idHuecoTipologia")
    private Integer idHuecoTipologia;
    // TIMESTAMP keeps both the date and the time of day; no constructor fills it.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // Non-null int that is 0 on a new instance unless the full constructor or the setter gives it
    // a value.
    @Basic(optional = false)
    @Column(name = "usuarioUltModif")
    private int usuarioUltModif;
    @Basic(optional = false)
    @Column(name = "etiqueta")
    private String etiqueta;
    @Column(name = "fechaUltMovimiento")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltMovimiento;
    @Column(name = "idOrdenReposicion")
    private Integer idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "etiquetaAlternativa")
    private String etiquetaAlternativa;
    @Basic(optional = false)
    @Column(name = "digitoControlVoz")
    private long digitoControlVoz;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    @Basic(optional = false)
    @Column(name = "reserva")
    private short reserva;
    @Basic(optional = false)
    @Column(name = "idHuecoPosicion")
    private int idHuecoPosicion;
    @Basic(optional = false)
    @Column(name = "verificacion")
    private short verificacion;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    
    
    // Every relation mapped by the hueco field of the child uses CascadeType.ALL, so persisting,
    // merging, removing, refreshing or detaching this entity does the same to the loaded children;
    // removing a HuecoCustom also removes these child rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<HuecoArticuloPreferente> huecoArticuloPreferenteList;
    // One-to-one inverse side: at most one HuecoArticuloReservado refers to this row, and the
    // child owns the foreign key.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "hueco")
    private HuecoArticuloReservado huecoArticuloReservado;
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "hueco")
    private HuecoArticuloPrereserva huecoArticuloPrereserva;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<HuecoArticuloBloqueo> huecoArticuloBloqueoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<es.landezo.ittws.controllers.entities.ArticuloHueco> articuloHuecoList;
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "hueco")
    private PedidoInternetReserva pedidoInternetReserva;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<ContenedorLogistico> contenedorLogisticoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<Palet> paletList;
    // These join columns are read-only here because huecoPK already writes the same five columns.
    // For example, a key with idCentro 1, idAlmacen 2, idZona 3, idCalle 4 and idSeccion 5 links
    // to the Seccion whose key columns are 1, 2, 3, 4 and 5. Because of optional=false, a row with
    // no matching Seccion is not expected.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
        @JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
        @JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
        @JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private Seccion seccion;
    // Unlike seccion, this join column is writable and may be null, so setting the field to null
    // stores NULL; the field holds the related entity, not a number.
    @JoinColumn(name = "idHuecoTipologiaRendimiento", referencedColumnName = "idHuecoTipologiaRendimiento")
    @ManyToOne
    private HuecoTipologiaRendimiento idHuecoTipologiaRendimiento;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "hueco")
    private List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList;

    // Fields from here on are marked transient, so JPA does not map them to any column; they
    // only hold values computed in memory.
    @Transient
    private int operaciones;
    @Transient
    private int expediciones;
    @Transient
    private BigDecimal cantidad;
    @Transient
    private BigDecimal peso;
    @Transient
    private BigDecimal volumen;
    // None of this class's methods read this list; its contents are whatever the caller that fills
    // it puts there.
    @Transient
    private List<BigDecimal> valores;
    
    // JPA needs this constructor to load rows; every field keeps its Java default of 0, false or
    // null.
    public HuecoCustom() {
    }

    // Sets only the key, leaving etiqueta and etiquetaAlternativa null although their columns are
    // marked non-optional.
    public HuecoCustom(HuecoPK huecoPK) {
        this.huecoPK = huecoPK;
    }

    // Fills every non-optional scalar column except soloConsulta and pickingMensula, which stay 0;
    // dates, relations and seccion are left unset.
    public HuecoCustom(HuecoPK huecoPK, boolean multiArticulo, boolean multiLote, int tipoHueco, int usuarioUltModif, String etiqueta, String etiquetaAlternativa, long digitoControlVoz, int orden, short prioritario, short reserva, int idHuecoPosicion, short verificacion, int ordenColocacion) {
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

    // Passes the eight parts to the HuecoPK constructor in this same order, so the arguments must
    // follow that order; no other field is set.
    public HuecoCustom(int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubhueco) {
        this.huecoPK = new HuecoPK(idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco);
    }

    public HuecoPK getHuecoPK() {
        return huecoPK;
    }

    // Replacing the key changes hashCode and equals, so an instance already stored in a HashSet or
    // used as a HashMap key is no longer found there after this call.
    public void setHuecoPK(HuecoPK huecoPK) {
        this.huecoPK = huecoPK;
    }

    public boolean getMultiArticulo() {
        return multiArticulo;
    }

    public void setMultiArticulo(boolean multiArticulo) {
        this.multiArticulo = multiArticulo;
    }

    public boolean getMultiLote() {
        return multiLote;
    }

    public void setMultiLote(boolean multiLote) {
        this.multiLote = multiLote;
    }

    public int getTipoHueco() {
        return tipoHueco;
    }

    public void setTipoHueco(int tipoHueco) {
        this.tipoHueco = tipoHueco;
    }

    public Integer getIdEstadoHueco() {
        return idEstadoHueco;
    }

    public void setIdEstadoHueco(Integer idEstadoHueco) {
        this.idEstadoHueco = idEstadoHueco;
    } 
    
    public Integer getIdHuecoTipologia() {
        return idHuecoTipologia;
    }

    public void setIdHuecoTipologia(Integer idHuecoTipologia) {
        this.idHuecoTipologia = idHuecoTipologia;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public int getUsuarioUltModif() {
        return usuarioUltModif;
    }

    public void setUsuarioUltModif(int usuarioUltModif) {
        this.usuarioUltModif = usuarioUltModif;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public Date getFechaUltMovimiento() {
        return fechaUltMovimiento;
    }

    public void setFechaUltMovimiento(Date fechaUltMovimiento) {
        this.fechaUltMovimiento = fechaUltMovimiento;
    }

    public Integer getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(Integer idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public String getEtiquetaAlternativa() {
        return etiquetaAlternativa;
    }

    public void setEtiquetaAlternativa(String etiquetaAlternativa) {
        this.etiquetaAlternativa = etiquetaAlternativa;
    }

    public long getDigitoControlVoz() {
        return digitoControlVoz;
    }

    public void setDigitoControlVoz(long digitoControlVoz) {
        this.digitoControlVoz = digitoControlVoz;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(short prioritario) {
        this.prioritario = prioritario;
    }

    public short getReserva() {
        return reserva;
    }

    public void setReserva(short reserva) {
        this.reserva = reserva;
    }

    public int getIdHuecoPosicion() {
        return idHuecoPosicion;
    }

    public void setIdHuecoPosicion(int idHuecoPosicion) {
        this.idHuecoPosicion = idHuecoPosicion;
    }

    public short getVerificacion() {
        return verificacion;
    }

    public void setVerificacion(short verificacion) {
        this.verificacion = verificacion;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    // Returns the list held in the field, not a copy. It is null on a new instance until set; on a
    // loaded entity it is whatever collection the provider placed there.
    public List<HuecoArticuloPreferente> getHuecoArticuloPreferenteList() {
        return huecoArticuloPreferenteList;
    }

    public void setHuecoArticuloPreferenteList(List<HuecoArticuloPreferente> huecoArticuloPreferenteList) {
        this.huecoArticuloPreferenteList = huecoArticuloPreferenteList;
    }

    public HuecoArticuloReservado getHuecoArticuloReservado() {
        return huecoArticuloReservado;
    }

    public void setHuecoArticuloReservado(HuecoArticuloReservado huecoArticuloReservado) {
        this.huecoArticuloReservado = huecoArticuloReservado;
    }

    public HuecoArticuloPrereserva getHuecoArticuloPrereserva() {
        return huecoArticuloPrereserva;
    }

    public void setHuecoArticuloPrereserva(HuecoArticuloPrereserva huecoArticuloPrereserva) {
        this.huecoArticuloPrereserva = huecoArticuloPrereserva;
    }

    public List<HuecoArticuloBloqueo> getHuecoArticuloBloqueoList() {
        return huecoArticuloBloqueoList;
    }

    public void setHuecoArticuloBloqueoList(List<HuecoArticuloBloqueo> huecoArticuloBloqueoList) {
        this.huecoArticuloBloqueoList = huecoArticuloBloqueoList;
    }

    public List<es.landezo.ittws.controllers.entities.ArticuloHueco> getArticuloHuecoList() {
        return articuloHuecoList;
    }

    public void setArticuloHuecoList(List<es.landezo.ittws.controllers.entities.ArticuloHueco> articuloHuecoList) {
        this.articuloHuecoList = articuloHuecoList;
    }

    public PedidoInternetReserva getPedidoInternetReserva() {
        return pedidoInternetReserva;
    }

    public void setPedidoInternetReserva(PedidoInternetReserva pedidoInternetReserva) {
        this.pedidoInternetReserva = pedidoInternetReserva;
    }

    public List<PedidoSalidaRutaOperario> getPedidoSalidaRutaOperarioList() {
        return pedidoSalidaRutaOperarioList;
    }

    public void setPedidoSalidaRutaOperarioList(List<PedidoSalidaRutaOperario> pedidoSalidaRutaOperarioList) {
        this.pedidoSalidaRutaOperarioList = pedidoSalidaRutaOperarioList;
    }

    public List<ContenedorLogistico> getContenedorLogisticoList() {
        return contenedorLogisticoList;
    }

    public void setContenedorLogisticoList(List<ContenedorLogistico> contenedorLogisticoList) {
        this.contenedorLogisticoList = contenedorLogisticoList;
    }

    public List<Palet> getPaletList() {
        return paletList;
    }

    public void setPaletList(List<Palet> paletList) {
        this.paletList = paletList;
    }

    public Seccion getSeccion() {
        return seccion;
    }

    // Changes only the in-memory reference; the stored link still follows the key values held in
    // huecoPK.
    public void setSeccion(Seccion seccion) {
        this.seccion = seccion;
    }

    public HuecoTipologiaRendimiento getIdHuecoTipologiaRendimiento() {
        return idHuecoTipologiaRendimiento;
    }

    public void setIdHuecoTipologiaRendimiento(HuecoTipologiaRendimiento idHuecoTipologiaRendimiento) {
        this.idHuecoTipologiaRendimiento = idHuecoTipologiaRendimiento;
    }

    public List<HuecoArticuloStockMaximo> getHuecoArticuloStockMaximoList() {
        return huecoArticuloStockMaximoList;
    }

    public void setHuecoArticuloStockMaximoList(List<HuecoArticuloStockMaximo> huecoArticuloStockMaximoList) {
        this.huecoArticuloStockMaximoList = huecoArticuloStockMaximoList;
    }

    public int getOperaciones() {
        return operaciones;
    }

    public void setOperaciones(int operaciones) {
        this.operaciones = operaciones;
    }

    public int getExpediciones() {
        return expediciones;
    }

    public void setExpediciones(int expediciones) {
        this.expediciones = expediciones;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public List<BigDecimal> getValores() {
        return valores;
    }

    public void setValores(List<BigDecimal> valores) {
        this.valores = valores;
    }

    @Override
    public int hashCode() {
        // Derived from huecoPK alone so that it agrees with equals: instances with equal keys hash
        // alike, and a null key hashes to 0.
        int hash = 0;
        hash += (huecoPK != null ? huecoPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof HuecoCustom)) {
            // The instanceof test also returns false for a null argument and for any object that
            // is not a HuecoCustom.
            return false;
        }
        HuecoCustom other = (HuecoCustom) object;
        // Worked cases: both keys null means neither branch fires, so the method returns true and
        // two instances built with the no-arg constructor compare equal. This key null and the
        // other set returns false. Both set defers to HuecoPK.equals.
        if ((this.huecoPK == null && other.huecoPK != null) || (this.huecoPK != null && !this.huecoPK.equals(other.huecoPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, through the toString of HuecoPK; every other field is left out.
        return "es.landezo.ittws.controllers.entities.Hueco[ huecoPK=" + huecoPK + " ]";
    }

    public short getSoloConsulta() {
        return soloConsulta;
    }

    public void setSoloConsulta(short soloConsulta) {
        this.soloConsulta = soloConsulta;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getPickingMensula() {
        return pickingMensula;
    }

    public void setPickingMensula(short pickingMensula) {
        this.pickingMensula = pickingMensula;
    }

    // @XmlTransient keeps this collection out of JAXB XML output; the other relation getters carry
    // no such mark.
    @XmlTransient
    public Collection<CentroAlmacen> getCentroAlmacenCollection() {
        return centroAlmacenCollection;
    }

    public void setCentroAlmacenCollection(Collection<CentroAlmacen> centroAlmacenCollection) {
        this.centroAlmacenCollection = centroAlmacenCollection;
    }

    @XmlTransient
    public Collection<CentroAlmacen> getCentroAlmacenCollection1() {
        return centroAlmacenCollection1;
    }

    public void setCentroAlmacenCollection1(Collection<CentroAlmacen> centroAlmacenCollection1) {
        this.centroAlmacenCollection1 = centroAlmacenCollection1;
    }
    
}

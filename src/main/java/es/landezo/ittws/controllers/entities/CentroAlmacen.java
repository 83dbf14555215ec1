/*
 * Maps one row of the CentroAlmacen table to a JPA entity keyed by the composite CentroAlmacenPK.
 * It holds the warehouse settings as primitive columns and links to many dependent entities. Most
 * one-to-many links are inverse sides (mappedBy), so the child's own reference decides the stored
 * foreign key. The cascade setting on each link decides whether persist, merge and remove flow
 * down to the children. equals and hashCode rest only on the embedded key, so the key should be
 * set before an instance goes into a hash-based collection.
 */
package es.landezo.ittws.controllers.entities;

import es.landezo.ittws.controllers.entities.custom.HuecoCustom;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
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

@Entity
@Table(name = "CentroAlmacen")
@NamedQueries({
    // findAll returns every row with no filter and no ordering, whatever the value of enBaja or
    // any other column; callers look it up by the name CentroAlmacen.findAll.
    @NamedQuery(name = "CentroAlmacen.findAll", query = "SELECT c FROM CentroAlmacen c")})

public class CentroAlmacen implements Serializable {
    
    // Inverse side with no cascade. The ConfiguracionRobotRecogida rows own the foreign key
    // through their centroAlmacen field, so adding to this list alone writes nothing. Persisting
    // or removing this entity leaves them untouched.
    @OneToMany(mappedBy = "centroAlmacen")
    private List<ConfiguracionRobotRecogida> configuracionRobotRecogidaList;
    
    // Plain nullable Integer column, kept apart from the idTercero relationship below. It holds a
    // number, not a Tercero, and nothing in this class keeps the two in step.
    @Column(name = "idTerceroCentro")
    private Integer idTerceroCentro;
    
    // Inverse one-to-one with full cascade: persisting, merging or removing this entity does the
    // same to the linked RecogidaUrgente, which holds the join column itself.
    @OneToOne(cascade = {CascadeType.ALL},mappedBy = "centroAlmacen")
    private RecogidaUrgente recogidaUrgente;

    // Composite reference over eight columns: each idX_mensula column of this table must match the
    // named key column of the referenced row. The same eight columns also back the hueco field
    // below, so both fields read one stored location, once as HuecoCustom and once as Hueco.
    @JoinColumns({
        @JoinColumn(name = "idCentro_mensula", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen_mensula", referencedColumnName = "idAlmacen"),
        @JoinColumn(name = "idZona_mensula", referencedColumnName = "idZona"),
        @JoinColumn(name = "idCalle_mensula", referencedColumnName = "idCalle"),
        @JoinColumn(name = "idSeccion_mensula", referencedColumnName = "idSeccion"),
        @JoinColumn(name = "idNivel_mensula", referencedColumnName = "idNivel"),
        @JoinColumn(name = "idHueco_mensula", referencedColumnName = "idHueco"),
        @JoinColumn(name = "idSubHueco_mensula", referencedColumnName = "idSubhueco")})
    @ManyToOne
    private HuecoCustom huecoCustom;
    
    // Second HuecoCustom reference, over its own eight pick_inverso columns. The Hueco view of
    // that location is not mapped, because huecoPickInverso is transient, so code that needs it as
    // a Hueco must load and set it by hand.
    @JoinColumns({
        @JoinColumn(name = "idCentro_pick_inverso", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen_pick_inverso", referencedColumnName = "idAlmacen"),
        @JoinColumn(name = "idZona_pick_inverso", referencedColumnName = "idZona"),
        @JoinColumn(name = "idCalle_pick_inverso", referencedColumnName = "idCalle"),
        @JoinColumn(name = "idSeccion_pick_inverso", referencedColumnName = "idSeccion"),
        @JoinColumn(name = "idNivel_pick_inverso", referencedColumnName = "idNivel"),
        @JoinColumn(name = "idHueco_pick_inverso", referencedColumnName = "idHueco"),
        @JoinColumn(name = "idSubHueco_pick_inverso", referencedColumnName = "idSubhueco")})
    @ManyToOne
    private HuecoCustom huecoCustom1;
    
    // No cascade: PedidoSalida rows are persisted on their own, and removing this entity does not
    // remove them.
    @OneToMany(mappedBy = "centroAlmacen")
    private Collection<PedidoSalida> pedidoSalidaCollection;
    
    // Required short column. optional=false marks the column as required, but a primitive can't
    // hold null anyway and starts at 0 on a new instance.
    @Basic(optional = false)
    @Column(name = "enBaja")
    private short enBaja;
    
    // The CentroAlmacenAlmacenamiento, CentroAlmacenPicking and CentroAlmacenRepoUrgente children
    // each carry two references to CentroAlmacen, centroAlmacen and centroAlmacen1. The plain
    // collection holds children pointing here through the first, and the 1-suffixed one holds
    // those pointing here through the second. A child whose two references both name this row
    // shows up in both.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<CentroAlmacenAlmacenamiento> centroAlmacenAlmacenamientoCollection;
    // Full cascade on the second reference as well: removing this entity also removes children
    // whose centroAlmacen1 is this row, even when their centroAlmacen points to another row.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen1")
    private Collection<CentroAlmacenAlmacenamiento> centroAlmacenAlmacenamientoCollection1;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<CentroAlmacenPicking> centroAlmacenPickingCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen1")
    private Collection<CentroAlmacenPicking> centroAlmacenPickingCollection1;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<CentroAlmacenRepoUrgente> centroAlmacenRepoUrgenteCollection;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen1")
    private Collection<CentroAlmacenRepoUrgente> centroAlmacenRepoUrgenteCollection1;
    // Full cascade: DesgloseEntrada children are persisted, merged and removed together with this
    // entity.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<DesgloseEntrada> desgloseEntradaCollection;
    
    // Same eight _mensula columns as huecoCustom, read as the Hueco entity. Setting one of the two
    // fields does not change the other in memory, so after a change they can disagree until the
    // entity is loaded again.
    @JoinColumns({
        @JoinColumn(name = "idCentro_mensula", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen_mensula", referencedColumnName = "idAlmacen"),
        @JoinColumn(name = "idZona_mensula", referencedColumnName = "idZona"),
        @JoinColumn(name = "idCalle_mensula", referencedColumnName = "idCalle"),
        @JoinColumn(name = "idSeccion_mensula", referencedColumnName = "idSeccion"),
        @JoinColumn(name = "idNivel_mensula", referencedColumnName = "idNivel"),
        @JoinColumn(name = "idHueco_mensula", referencedColumnName = "idHueco"),
        @JoinColumn(name = "idSubHueco_mensula", referencedColumnName = "idSubhueco")})
    @ManyToOne
    private Hueco hueco;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<FotoStockSGA> fotoStockSGACollection;
    // reservaActiva, reservaPlaya, reservaSuelo and recogidaPalet are required short columns. The
    // long constructor does not set them, so they stay 0 unless a setter is called.
    @Basic(optional = false)
    @Column(name = "reservaActiva")
    private short reservaActiva;
    @Basic(optional = false)
    @Column(name = "reservaPlaya")
    private short reservaPlaya;
    @Basic(optional = false)
    @Column(name = "reservaSuelo")
    private short reservaSuelo;
    @Basic(optional = false)
    @Column(name = "recogidaPalet")
    private short recogidaPalet;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private Collection<ArticuloPrioridadPicking> articuloPrioridadPickingCollection;
    // idCentroAlmacenTipo and idTipoAlmacen are separate int columns, and nothing in this class
    // ties one to the other.
    @Basic(optional = false)
    @Column(name = "idCentroAlmacenTipo")
    private int idCentroAlmacenTipo;
    // Audit columns: both user ids are required ints, while both dates may be null. Nothing in
    // this class fills them, so callers set them before the row is written.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // TIMESTAMP keeps both the date and the time of day in the column.
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Column(name = "fechaUltModif")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModif;
    // Serialization version for Serializable. Changing it makes instances serialized under the old
    // value unreadable.
    private static final long serialVersionUID = 1L;
    // Composite primary key embedded as a single object. It is the only input to equals and
    // hashCode, and it is protected rather than private.
    @EmbeddedId
    protected CentroAlmacenPK centroAlmacenPK;
    // Required column. The setter does not check for null.
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // diasMaxPicking and diasMinPicking are independent ints, and nothing here checks that the
    // minimum stays at or below the maximum.
    @Basic(optional = false)
    @Column(name = "diasMaxPicking")
    private int diasMaxPicking;
    @Basic(optional = false)
    @Column(name = "diasMinPicking")
    private int diasMinPicking;
    @Basic(optional = false)
    @Column(name = "idTipoAlmacen")
    private int idTipoAlmacen;
    // The column name starts with a capital letter, unlike the field. The name attribute fixes the
    // mapping, so renaming the field leaves the column unchanged.
    @Basic(optional = false)
    @Column(name = "DesactivarInventarioContinuo")
    private short desactivarInventarioContinuo;
    @Basic(optional = false)
    @Column(name = "diasInventarioContinuo")
    private int diasInventarioContinuo;
    @Basic(optional = false)
    @Column(name = "InventarioContinuoFecha")
    private short inventarioContinuoFecha;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "no_recoger")
    private short noRecoger;
    @Basic(optional = false)
    @Column(name = "ordenColocacion")
    private int ordenColocacion;
    // This side owns the many-to-many. The join table AgenciaBloqueoExpedicion links this row's
    // idCentro and idAlmacen to an idAgenciaTransporte, so adding to or removing from this list
    // inserts or deletes join rows on flush. There is no cascade, so the AgenciaTransporte rows
    // must already exist.
    @JoinTable(name = "AgenciaBloqueoExpedicion", joinColumns = {
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")}, inverseJoinColumns = {
        @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")})
    @ManyToMany
    private List<AgenciaTransporte> agenciaTransporteList;
    // Inverse side without cascade, like usuarioList below: Reserva rows live on their own and are
    // not removed with this entity.
    @OneToMany(mappedBy = "centroAlmacen")
    private List<Reserva> reservaList;
    // From muelleList through zonaList, every one-to-many list cascades all operations except
    // usuarioList, so those children are saved, merged and removed along with this entity.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<Muelle> muelleList;
    @OneToMany(mappedBy = "centroAlmacen")
    private List<Usuario> usuarioList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ArticuloPicking> articuloPickingList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ConfiguracionArticulo> configuracionArticuloList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ArticuloRankingAlmacen> articuloRankingAlmacenList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ArticuloAlmacenamiento> articuloAlmacenamientoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ClasificacionAlmacen> clasificacionAlmacenList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<ConfiguracionAlmacen> configuracionAlmacenList;
    // Read-only mapping of the idCentro column: insertable and updatable are false, so setCentro
    // changes only the in-memory reference and never the stored idCentro. That column has to be
    // written through another mapping. optional=false declares that every CentroAlmacen has a
    // Centro.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    // Despite its name, this field is the Tercero entity joined on idTercero, not a number. It is
    // nullable and has no cascade, so a referenced Tercero must already be persisted.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<Admision> admisionList;
    // Inverse one-to-one with full cascade. ReposicionUrgente owns the join column, so a new one
    // assigned here is linked only if its own centroAlmacen is set too.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private ReposicionUrgente reposicionUrgente;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<Cola> colaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<IncidenciaAdmision> incidenciaAdmisionList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<Alerta> alertaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "centroAlmacen")
    private List<Zona> zonaList;
    // These fields and pi at the bottom are marked @Transient and are not mapped to columns. They
    // are filled and read only through their plain getters and setters.
    @Transient
    private String etiquetaMensula;
    @Transient
    private String pickingInversoEtiqueta;
    // Kept apart from huecoCustom1, the mapped reference to the pick_inverso columns. The provider
    // never fills this field.
    @Transient
    private Hueco huecoPickInverso;
    // Not persisted, so it is null on every loaded instance until a caller sets it.
    @Transient
    private CentroAlmacenERP centroAlmacenERP;
    @Transient
    private String nombreTerceroCentro;
    @Transient
    private String nombreCentro;

    public String getNombreTerceroCentro() {
        return nombreTerceroCentro;
    }

    public void setNombreTerceroCentro(String nombreTerceroCentro) {
        this.nombreTerceroCentro = nombreTerceroCentro;
    }
    
    // 0 on every loaded or newly built instance until setPi is called.
    @Transient
    private int pi;
 

    // JPA needs a no-argument constructor to build instances when loading rows. It leaves the key
    // null, so equals treats the instance as equal to any other keyless CentroAlmacen.
    public CentroAlmacen() {
    }

    // Sets only the key. Every other field keeps its default of 0 or null, including required
    // columns such as nombre.
    public CentroAlmacen(CentroAlmacenPK centroAlmacenPK) {
        this.centroAlmacenPK = centroAlmacenPK;
    }

    // Sets the key and the listed required columns. enBaja, reservaActiva, reservaPlaya,
    // reservaSuelo, recogidaPalet, idCentroAlmacenTipo and the audit fields are not parameters, so
    // they stay 0 or null.
    public CentroAlmacen(CentroAlmacenPK centroAlmacenPK, String nombre, int diasMaxPicking, int diasMinPicking, int idTipoAlmacen, short desactivarInventarioContinuo, int diasInventarioContinuo, short inventarioContinuoFecha, int orden, short noRecoger, int ordenColocacion) {
        this.centroAlmacenPK = centroAlmacenPK;
        this.nombre = nombre;
        this.diasMaxPicking = diasMaxPicking;
        this.diasMinPicking = diasMinPicking;
        this.idTipoAlmacen = idTipoAlmacen;
        this.desactivarInventarioContinuo = desactivarInventarioContinuo;
        this.diasInventarioContinuo = diasInventarioContinuo;
        this.inventarioContinuoFecha = inventarioContinuoFecha;
        this.orden = orden;
        this.noRecoger = noRecoger;
        this.ordenColocacion = ordenColocacion;
    }

    // Builds the composite key from the two ids and sets nothing else. For example,
    // CentroAlmacen(3, 7) holds new CentroAlmacenPK(3, 7) with every other field at its default.
    public CentroAlmacen(int idCentro, int idAlmacen) {
        this.centroAlmacenPK = new CentroAlmacenPK(idCentro, idAlmacen);
    }

    public CentroAlmacenPK getCentroAlmacenPK() {
        return centroAlmacenPK;
    }

    // Replacing the key changes hashCode, so an instance already stored in a HashSet, or as a
    // HashMap key, can no longer be found under its new hash.
    public void setCentroAlmacenPK(CentroAlmacenPK centroAlmacenPK) {
        this.centroAlmacenPK = centroAlmacenPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getDiasMaxPicking() {
        return diasMaxPicking;
    }

    public void setDiasMaxPicking(int diasMaxPicking) {
        this.diasMaxPicking = diasMaxPicking;
    }

    public int getDiasMinPicking() {
        return diasMinPicking;
    }

    public void setDiasMinPicking(int diasMinPicking) {
        this.diasMinPicking = diasMinPicking;
    }

    public int getIdTipoAlmacen() {
        return idTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
    }

    public short getDesactivarInventarioContinuo() {
        return desactivarInventarioContinuo;
    }

    public void setDesactivarInventarioContinuo(short desactivarInventarioContinuo) {
        this.desactivarInventarioContinuo = desactivarInventarioContinuo;
    }

    public int getDiasInventarioContinuo() {
        return diasInventarioContinuo;
    }

    public void setDiasInventarioContinuo(int diasInventarioContinuo) {
        this.diasInventarioContinuo = diasInventarioContinuo;
    }

    public short getInventarioContinuoFecha() {
        return inventarioContinuoFecha;
    }

    public void setInventarioContinuoFecha(short inventarioContinuoFecha) {
        this.inventarioContinuoFecha = inventarioContinuoFecha;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getNoRecoger() {
        return noRecoger;
    }

    public void setNoRecoger(short noRecoger) {
        this.noRecoger = noRecoger;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    // Getters return the stored list itself, not a copy. A caller's changes go straight to the
    // entity and, on an owning side such as this one, reach the join table on flush.
    public List<AgenciaTransporte> getAgenciaTransporteList() {
        return agenciaTransporteList;
    }

    public void setAgenciaTransporteList(List<AgenciaTransporte> agenciaTransporteList) {
        this.agenciaTransporteList = agenciaTransporteList;
    }

    public List<Reserva> getReservaList() {
        return reservaList;
    }

    public void setReservaList(List<Reserva> reservaList) {
        this.reservaList = reservaList;
    }

    public List<Muelle> getMuelleList() {
        return muelleList;
    }

    public void setMuelleList(List<Muelle> muelleList) {
        this.muelleList = muelleList;
    }

    public List<Usuario> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<Usuario> usuarioList) {
        this.usuarioList = usuarioList;
    }

    public List<ArticuloPicking> getArticuloPickingList() {
        return articuloPickingList;
    }

    public void setArticuloPickingList(List<ArticuloPicking> articuloPickingList) {
        this.articuloPickingList = articuloPickingList;
    }

    public List<ConfiguracionArticulo> getConfiguracionArticuloList() {
        return configuracionArticuloList;
    }

    public void setConfiguracionArticuloList(List<ConfiguracionArticulo> configuracionArticuloList) {
        this.configuracionArticuloList = configuracionArticuloList;
    }

    public List<ArticuloRankingAlmacen> getArticuloRankingAlmacenList() {
        return articuloRankingAlmacenList;
    }

    public void setArticuloRankingAlmacenList(List<ArticuloRankingAlmacen> articuloRankingAlmacenList) {
        this.articuloRankingAlmacenList = articuloRankingAlmacenList;
    }

    public List<ArticuloAlmacenamiento> getArticuloAlmacenamientoList() {
        return articuloAlmacenamientoList;
    }

    public void setArticuloAlmacenamientoList(List<ArticuloAlmacenamiento> articuloAlmacenamientoList) {
        this.articuloAlmacenamientoList = articuloAlmacenamientoList;
    }

    public List<ClasificacionAlmacen> getClasificacionAlmacenList() {
        return clasificacionAlmacenList;
    }

    public void setClasificacionAlmacenList(List<ClasificacionAlmacen> clasificacionAlmacenList) {
        this.clasificacionAlmacenList = clasificacionAlmacenList;
    }

    public List<ConfiguracionAlmacen> getConfiguracionAlmacenList() {
        return configuracionAlmacenList;
    }

    public void setConfiguracionAlmacenList(List<ConfiguracionAlmacen> configuracionAlmacenList) {
        this.configuracionAlmacenList = configuracionAlmacenList;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public List<Admision> getAdmisionList() {
        return admisionList;
    }

    public void setAdmisionList(List<Admision> admisionList) {
        this.admisionList = admisionList;
    }

    public ReposicionUrgente getReposicionUrgente() {
        return reposicionUrgente;
    }

    public void setReposicionUrgente(ReposicionUrgente reposicionUrgente) {
        this.reposicionUrgente = reposicionUrgente;
    }

    public List<Cola> getColaList() {
        return colaList;
    }

    public void setColaList(List<Cola> colaList) {
        this.colaList = colaList;
    }

    public List<IncidenciaAdmision> getIncidenciaAdmisionList() {
        return incidenciaAdmisionList;
    }

    public void setIncidenciaAdmisionList(List<IncidenciaAdmision> incidenciaAdmisionList) {
        this.incidenciaAdmisionList = incidenciaAdmisionList;
    }

    public List<Alerta> getAlertaList() {
        return alertaList;
    }

    public void setAlertaList(List<Alerta> alertaList) {
        this.alertaList = alertaList;
    }

    public List<Zona> getZonaList() {
        return zonaList;
    }

    public void setZonaList(List<Zona> zonaList) {
        this.zonaList = zonaList;
    }

    // The hash depends only on the key, which keeps it consistent with equals. A null key hashes
    // to 0; otherwise the key's own hash is returned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (centroAlmacenPK != null ? centroAlmacenPK.hashCode() : 0);
        return hash;
    }

    // Compares only the embedded keys. A null argument or a non-CentroAlmacen object gives false,
    // because instanceof is false for both, and every field other than the key is ignored.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroAlmacen)) {
            return false;
        }
        CentroAlmacen other = (CentroAlmacen) object;
        // A null key here against a set key there gives false. With a key set here, the result is
        // whatever CentroAlmacenPK.equals returns for the other key, a null one included.
        if ((this.centroAlmacenPK == null && other.centroAlmacenPK != null) || (this.centroAlmacenPK != null && !this.centroAlmacenPK.equals(other.centroAlmacenPK))) {
            return false;
        }
        // Reached when both keys are null or this key accepts the other, so two fresh instances
        // from the no-argument constructor compare equal.
        return true;
    }

    @Override
    public String toString() {
        // Prints the fully qualified class name and the key's own toString and no other field, so
        // no relationship is read.
        return "es.landezo.ittws.controllers.entities.CentroAlmacen[ centroAlmacenPK=" + centroAlmacenPK + " ]";
    }

    public int getIdCentroAlmacenTipo() {
        return idCentroAlmacenTipo;
    }

    public void setIdCentroAlmacenTipo(int idCentroAlmacenTipo) {
        this.idCentroAlmacenTipo = idCentroAlmacenTipo;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaUltModif() {
        return fechaUltModif;
    }

    public void setFechaUltModif(Date fechaUltModif) {
        this.fechaUltModif = fechaUltModif;
    }

    public short getReservaActiva() {
        return reservaActiva;
    }

    public void setReservaActiva(short reservaActiva) {
        this.reservaActiva = reservaActiva;
    }

    public short getReservaPlaya() {
        return reservaPlaya;
    }

    public void setReservaPlaya(short reservaPlaya) {
        this.reservaPlaya = reservaPlaya;
    }

    public short getReservaSuelo() {
        return reservaSuelo;
    }

    public void setReservaSuelo(short reservaSuelo) {
        this.reservaSuelo = reservaSuelo;
    }

    public short getRecogidaPalet() {
        return recogidaPalet;
    }

    public void setRecogidaPalet(short recogidaPalet) {
        this.recogidaPalet = recogidaPalet;
    }

    // @XmlTransient keeps JAXB from writing this collection when the class is marshalled to XML.
    // The List getters above carry no such annotation.
    @XmlTransient
    public Collection<ArticuloPrioridadPicking> getArticuloPrioridadPickingCollection() {
        return articuloPrioridadPickingCollection;
    }

    public void setArticuloPrioridadPickingCollection(Collection<ArticuloPrioridadPicking> articuloPrioridadPickingCollection) {
        this.articuloPrioridadPickingCollection = articuloPrioridadPickingCollection;
    }

    @XmlTransient
    public Collection<FotoStockSGA> getFotoStockSGACollection() {
        return fotoStockSGACollection;
    }

    public void setFotoStockSGACollection(Collection<FotoStockSGA> fotoStockSGACollection) {
        this.fotoStockSGACollection = fotoStockSGACollection;
    }

    @XmlTransient
    public Collection<DesgloseEntrada> getDesgloseEntradaCollection() {
        return desgloseEntradaCollection;
    }

    public void setDesgloseEntradaCollection(Collection<DesgloseEntrada> desgloseEntradaCollection) {
        this.desgloseEntradaCollection = desgloseEntradaCollection;
    }

    // Same stored location as getHuecoCustom, read as a Hueco.
    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public String getEtiquetaMensula() {
        return etiquetaMensula;
    }

    public void setEtiquetaMensula(String etiquetaMensula) {
        this.etiquetaMensula = etiquetaMensula;
    }

    public String getPickingInversoEtiqueta() {
        return pickingInversoEtiqueta;
    }

    public void setPickingInversoEtiqueta(String pickingInversoEtiqueta) {
        this.pickingInversoEtiqueta = pickingInversoEtiqueta;
    }

    public Hueco getHuecoPickInverso() {
        return huecoPickInverso;
    }

    public void setHuecoPickInverso(Hueco huecoPickInverso) {
        this.huecoPickInverso = huecoPickInverso;
    }

    @XmlTransient
    public Collection<CentroAlmacenRepoUrgente> getCentroAlmacenRepoUrgenteCollection() {
        return centroAlmacenRepoUrgenteCollection;
    }

    public void setCentroAlmacenRepoUrgenteCollection(Collection<CentroAlmacenRepoUrgente> centroAlmacenRepoUrgenteCollection) {
        this.centroAlmacenRepoUrgenteCollection = centroAlmacenRepoUrgenteCollection;
    }

    @XmlTransient
    public Collection<CentroAlmacenRepoUrgente> getCentroAlmacenRepoUrgenteCollection1() {
        return centroAlmacenRepoUrgenteCollection1;
    }

    public void setCentroAlmacenRepoUrgenteCollection1(Collection<CentroAlmacenRepoUrgente> centroAlmacenRepoUrgenteCollection1) {
        this.centroAlmacenRepoUrgenteCollection1 = centroAlmacenRepoUrgenteCollection1;
    }

    @XmlTransient
    public Collection<CentroAlmacenAlmacenamiento> getCentroAlmacenAlmacenamientoCollection() {
        return centroAlmacenAlmacenamientoCollection;
    }

    public void setCentroAlmacenAlmacenamientoCollection(Collection<CentroAlmacenAlmacenamiento> centroAlmacenAlmacenamientoCollection) {
        this.centroAlmacenAlmacenamientoCollection = centroAlmacenAlmacenamientoCollection;
    }

    @XmlTransient
    public Collection<CentroAlmacenAlmacenamiento> getCentroAlmacenAlmacenamientoCollection1() {
        return centroAlmacenAlmacenamientoCollection1;
    }

    public void setCentroAlmacenAlmacenamientoCollection1(Collection<CentroAlmacenAlmacenamiento> centroAlmacenAlmacenamientoCollection1) {
        this.centroAlmacenAlmacenamientoCollection1 = centroAlmacenAlmacenamientoCollection1;
    }

    @XmlTransient
    public Collection<CentroAlmacenPicking> getCentroAlmacenPickingCollection() {
        return centroAlmacenPickingCollection;
    }

    public void setCentroAlmacenPickingCollection(Collection<CentroAlmacenPicking> centroAlmacenPickingCollection) {
        this.centroAlmacenPickingCollection = centroAlmacenPickingCollection;
    }

    @XmlTransient
    public Collection<CentroAlmacenPicking> getCentroAlmacenPickingCollection1() {
        return centroAlmacenPickingCollection1;
    }

    public void setCentroAlmacenPickingCollection1(Collection<CentroAlmacenPicking> centroAlmacenPickingCollection1) {
        this.centroAlmacenPickingCollection1 = centroAlmacenPickingCollection1;
    }

    // Returns the raw stored short. This class offers no boolean view, so callers compare the
    // number themselves.
    public short getEnBaja() {
        return enBaja;
    }

    public void setEnBaja(short enBaja) {
        this.enBaja = enBaja;
    }

    public RecogidaUrgente getRecogidaUrgente() {
        return recogidaUrgente;
    }

    public void setRecogidaUrgente(RecogidaUrgente recogidaUrgente) {
        this.recogidaUrgente = recogidaUrgente;
    }

    public CentroAlmacenERP getCentroAlmacenERP() {
        return centroAlmacenERP;
    }

    public void setCentroAlmacenERP(CentroAlmacenERP centroAlmacenERP) {
        this.centroAlmacenERP = centroAlmacenERP;
    }

    // Reference read from the _mensula columns, which the hueco field also maps.
    public HuecoCustom getHuecoCustom() {
        return huecoCustom;
    }

    public void setHuecoCustom(HuecoCustom huecoCustom) {
        this.huecoCustom = huecoCustom;
    }

    // Reference read from the pick_inverso columns; the transient huecoPickInverso is not derived
    // from it.
    public HuecoCustom getHuecoCustom1() {
        return huecoCustom1;
    }

    public void setHuecoCustom1(HuecoCustom huecoCustom1) {
        this.huecoCustom1 = huecoCustom1;
    }

    @XmlTransient
    public Collection<PedidoSalida> getPedidoSalidaCollection() {
        return pedidoSalidaCollection;
    }

    public void setPedidoSalidaCollection(Collection<PedidoSalida> pedidoSalidaCollection) {
        this.pedidoSalidaCollection = pedidoSalidaCollection;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getPi() {
        return pi;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    // May return null, because the column maps to a nullable Integer. Unboxing the result into an
    // int without a check throws NullPointerException.
    public Integer getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(Integer idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    // Inverse list with no cascade. It is null until set or filled by the provider.
    public List<ConfiguracionRobotRecogida> getConfiguracionRobotRecogidaList() {
        return configuracionRobotRecogidaList;
    }

    public void setConfiguracionRobotRecogidaList(List<ConfiguracionRobotRecogida> configuracionRobotRecogidaList) {
        this.configuracionRobotRecogidaList = configuracionRobotRecogidaList;
    }

}

/*
 * Maps rows of the WamasOrder table to a JPA entity identified by an embedded composite key, with
 * many plain numeric, text and timestamp columns exposed through getters and setters. Four child
 * collections are mapped from the child side through each child's wamasOrder field, and every
 * entity operation on an order cascades to them. Equality, hashing and the string form depend only
 * on the key, so the key should be set before an instance goes into a hash-based collection. Seven
 * instance fields carry no mapping annotation, and no constructor sets them.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The key annotation sits on a field, so JPA uses field access: the provider reads and writes the
 * fields directly and never needs the setters to load a row.
 */
@Entity
@Table(name = "WamasOrder")
@NamedQueries({
    // findAll has no WHERE or ORDER BY, so it returns every row in whatever order the database
    // gives back.
    @NamedQuery(name = "WamasOrder.findAll", query = "SELECT w FROM WamasOrder w")})
public class WamasOrder implements Serializable {

    // mappedBy makes the child's wamasOrder field the owner of the link, so only that side's value
    // is written; cascade ALL pushes persist, merge, remove, refresh and detach from the order to
    // every child in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrder")
    private List<WamasOrderNoSolicitado> wamasOrderNoSolicitadoList;

    // Nullable wrapper type with no optional=false, so it stays null until the setter is called;
    // none of the constructors set it.
    @Column(name = "idTipoEmbalaje")
    private Integer idTipoEmbalaje;

    // TIMESTAMP keeps both date and time; neither this nor startTime is set by any constructor, so
    // both start as null.
    @Column(name = "finish_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date finishTime;

    @Column(name = "start_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startTime;

    // No mapping annotation and no constructor sets it, so it stays null until setExpedicion is
    // called.
    private Expedicion expedicion;

    // Unannotated basic fields such as this one fall under JPA's default mapping, a column named
    // after the field, unless an XML mapping overrides it.
    private String textoEstado;

    private String codEstacion;

    private Usuario usuarioCreacion;

    // Primitive with no constructor assignment, so a new instance reports 0 until the setter runs.
    private int idAgrupacion;

    // Both boolean flags start as false; their getters are named getX rather than isX, which
    // matters to any bean tooling that looks for the is prefix.
    private boolean incompleto;

    private boolean verificacion;

    private static final long serialVersionUID = 1L;
    // The only value read by equals, hashCode and toString; two orders with the same key are
    // treated as the same order whatever their other fields hold.
    @EmbeddedId
    protected WamasOrderPK wamasOrderPK;
    // optional=false on a primitive adds nothing in Java since it cannot be null, but on the
    // String, Date and BigDecimal fields below it marks the value as required.
    @Basic(optional = false)
    @Column(name = "tu_type")
    private short tuType;
    @Basic(optional = false)
    @Column(name = "idOrdenReposicion")
    private int idOrdenReposicion;
    @Basic(optional = false)
    @Column(name = "idExpedicion")
    private int idExpedicion;
    @Basic(optional = false)
    @Column(name = "sscc")
    private String sscc;
    @Basic(optional = false)
    @Column(name = "idCodigoUT")
    private String idCodigoUT;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "descripcionEmbalaje")
    private String descripcionEmbalaje;
    // BigDecimal keeps its scale, so compare these amounts with compareTo rather than equals: 2.0
    // and 2.00 are unequal under equals but compareTo returns 0.
    @Basic(optional = false)
    @Column(name = "volumenMax")
    private BigDecimal volumenMax;
    @Basic(optional = false)
    @Column(name = "pesoMax")
    private BigDecimal pesoMax;
    @Basic(optional = false)
    @Column(name = "porcCompletarVolumen")
    private BigDecimal porcCompletarVolumen;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "VolumenUsado")
    private BigDecimal volumenUsado;
    @Basic(optional = false)
    @Column(name = "PesoUsado")
    private BigDecimal pesoUsado;
    @Basic(optional = false)
    @Column(name = "terminado")
    private short terminado;
    // Kept apart from the key: the four-argument constructor puts idCentro and idAlmacen only into
    // the key and leaves these two fields at 0.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "prioridadLanzamiento")
    private short prioridadLanzamiento;
    @Basic(optional = false)
    @Column(name = "lane_id")
    private short laneId;
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    @Basic(optional = false)
    @Column(name = "weight_scanned")
    private BigDecimal weightScanned;
    @Basic(optional = false)
    @Column(name = "regalo")
    private short regalo;
    @Basic(optional = false)
    @Column(name = "estadoManual")
    private short estadoManual;
    @Basic(optional = false)
    @Column(name = "idUsuarioManual")
    private int idUsuarioManual;
    // Same inverse, fully cascading mapping as the list at the top of the class; removing an order
    // therefore removes its lines, stations and station visits as well.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrder")
    private List<WamasOrderLinea> wamasOrderLineaList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrder")
    private List<WamasOrderEstaciones> wamasOrderEstacionesList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrder")
    private List<WamasOrderEstacionesVisita> wamasOrderEstacionesVisitaList;

    // JPA needs this no-argument constructor to instantiate rows on load; every field starts at
    // its Java default.
    public WamasOrder() {
    }

    // Sets only the key; the required columns keep their defaults, so the null String, Date and
    // BigDecimal fields must be filled before the row can be written.
    public WamasOrder(WamasOrderPK wamasOrderPK) {
        this.wamasOrderPK = wamasOrderPK;
    }

    // Assigns every optional=false column; the nullable fields, the unannotated fields and all
    // four child lists remain null.
    public WamasOrder(WamasOrderPK wamasOrderPK, short tuType, int idOrdenReposicion, int idExpedicion, String sscc, String idCodigoUT, Date fechaCreacion, int idUsuarioCreacion, String descripcionEmbalaje, BigDecimal volumenMax, BigDecimal pesoMax, BigDecimal porcCompletarVolumen, BigDecimal volumen, BigDecimal volumenUsado, BigDecimal pesoUsado, short terminado, int idCentro, int idAlmacen, int idZona, short prioridadLanzamiento, short laneId, short estado, BigDecimal weightScanned, short regalo, short estadoManual, int idUsuarioManual) {
        this.wamasOrderPK = wamasOrderPK;
        this.tuType = tuType;
        this.idOrdenReposicion = idOrdenReposicion;
        this.idExpedicion = idExpedicion;
        this.sscc = sscc;
        this.idCodigoUT = idCodigoUT;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.descripcionEmbalaje = descripcionEmbalaje;
        this.volumenMax = volumenMax;
        this.pesoMax = pesoMax;
        this.porcCompletarVolumen = porcCompletarVolumen;
        this.volumen = volumen;
        this.volumenUsado = volumenUsado;
        this.pesoUsado = pesoUsado;
        this.terminado = terminado;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.prioridadLanzamiento = prioridadLanzamiento;
        this.laneId = laneId;
        this.estado = estado;
        this.weightScanned = weightScanned;
        this.regalo = regalo;
        this.estadoManual = estadoManual;
        this.idUsuarioManual = idUsuarioManual;
    }

    // Builds the key from four values; for example new WamasOrder(1, 2, 100, (short) 1) gets key
    // (1, 2, 100, 1) while getIdCentro() still returns 0.
    public WamasOrder(int idCentro, int idAlmacen, int orderId, short subOrderId) {
        this.wamasOrderPK = new WamasOrderPK(idCentro, idAlmacen, orderId, subOrderId);
    }

    public WamasOrderPK getWamasOrderPK() {
        return wamasOrderPK;
    }

    public void setWamasOrderPK(WamasOrderPK wamasOrderPK) {
        this.wamasOrderPK = wamasOrderPK;
    }

    public short getTuType() {
        return tuType;
    }

    public void setTuType(short tuType) {
        this.tuType = tuType;
    }

    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getIdCodigoUT() {
        return idCodigoUT;
    }

    public void setIdCodigoUT(String idCodigoUT) {
        this.idCodigoUT = idCodigoUT;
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

    public Integer getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(Integer idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public String getDescripcionEmbalaje() {
        return descripcionEmbalaje;
    }

    public void setDescripcionEmbalaje(String descripcionEmbalaje) {
        this.descripcionEmbalaje = descripcionEmbalaje;
    }

    public BigDecimal getVolumenMax() {
        return volumenMax;
    }

    public void setVolumenMax(BigDecimal volumenMax) {
        this.volumenMax = volumenMax;
    }

    public BigDecimal getPesoMax() {
        return pesoMax;
    }

    public void setPesoMax(BigDecimal pesoMax) {
        this.pesoMax = pesoMax;
    }

    public BigDecimal getPorcCompletarVolumen() {
        return porcCompletarVolumen;
    }

    public void setPorcCompletarVolumen(BigDecimal porcCompletarVolumen) {
        this.porcCompletarVolumen = porcCompletarVolumen;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public BigDecimal getVolumenUsado() {
        return volumenUsado;
    }

    public void setVolumenUsado(BigDecimal volumenUsado) {
        this.volumenUsado = volumenUsado;
    }

    public BigDecimal getPesoUsado() {
        return pesoUsado;
    }

    public void setPesoUsado(BigDecimal pesoUsado) {
        this.pesoUsado = pesoUsado;
    }

    public short getTerminado() {
        return terminado;
    }

    public void setTerminado(short terminado) {
        this.terminado = terminado;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public short getPrioridadLanzamiento() {
        return prioridadLanzamiento;
    }

    public void setPrioridadLanzamiento(short prioridadLanzamiento) {
        this.prioridadLanzamiento = prioridadLanzamiento;
    }

    public short getLaneId() {
        return laneId;
    }

    public void setLaneId(short laneId) {
        this.laneId = laneId;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public BigDecimal getWeightScanned() {
        return weightScanned;
    }

    public void setWeightScanned(BigDecimal weightScanned) {
        this.weightScanned = weightScanned;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public short getRegalo() {
        return regalo;
    }

    public void setRegalo(short regalo) {
        this.regalo = regalo;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public short getEstadoManual() {
        return estadoManual;
    }

    public void setEstadoManual(short estadoManual) {
        this.estadoManual = estadoManual;
    }

    public int getIdUsuarioManual() {
        return idUsuarioManual;
    }

    public void setIdUsuarioManual(int idUsuarioManual) {
        this.idUsuarioManual = idUsuarioManual;
    }

    // Returns the field itself, not a copy, so changes to the list act on the entity's own
    // collection; on an instance built by a constructor it is null.
    public List<WamasOrderLinea> getWamasOrderLineaList() {
        return wamasOrderLineaList;
    }

    // Replacing the list does not set each child's wamasOrder; because the child side owns the
    // link, a child whose wamasOrder is not set is not stored against this order.
    public void setWamasOrderLineaList(List<WamasOrderLinea> wamasOrderLineaList) {
        this.wamasOrderLineaList = wamasOrderLineaList;
    }

    public List<WamasOrderNoSolicitado> getWamasOrderNoSolicitadoList() {
        return wamasOrderNoSolicitadoList;
    }

    public void setWamasOrderNoSolicitadoList(List<WamasOrderNoSolicitado> wamasOrderNoSolicitadoList) {
        this.wamasOrderNoSolicitadoList = wamasOrderNoSolicitadoList;
    }

    public List<WamasOrderEstaciones> getWamasOrderEstacionesList() {
        return wamasOrderEstacionesList;
    }

    public void setWamasOrderEstacionesList(List<WamasOrderEstaciones> wamasOrderEstacionesList) {
        this.wamasOrderEstacionesList = wamasOrderEstacionesList;
    }

    public List<WamasOrderEstacionesVisita> getWamasOrderEstacionesVisitaList() {
        return wamasOrderEstacionesVisitaList;
    }

    public void setWamasOrderEstacionesVisitaList(List<WamasOrderEstacionesVisita> wamasOrderEstacionesVisitaList) {
        this.wamasOrderEstacionesVisitaList = wamasOrderEstacionesVisitaList;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    public String getCodEstacion() {
        return codEstacion;
    }

    public void setCodEstacion(String codEstacion) {
        this.codEstacion = codEstacion;
    }

    public Usuario getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(Usuario usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public int getIdAgrupacion() {
        return idAgrupacion;
    }

    public void setIdAgrupacion(int idAgrupacion) {
        this.idAgrupacion = idAgrupacion;
    }

    // Returns the raw flag; false is also the value of an instance whose flag was never set.
    public boolean getIncompleto() {
        return incompleto;
    }

    public void setIncompleto(boolean incompleto) {
        this.incompleto = incompleto;
    }

    public boolean getVerificacion() {
        return verificacion;
    }

    public void setVerificacion(boolean verificacion) {
        this.verificacion = verificacion;
    }

    // Starts from 0 and adds the key's hash, so an order without a key always hashes to 0 and a
    // key change after insertion into a HashSet strands the entry.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (wamasOrderPK != null ? wamasOrderPK.hashCode() : 0);
        return hash;
    }

    // A null argument fails the instanceof test and gives false; when both keys are null the
    // method reaches the final return and reports the two orders equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrder)) {
            return false;
        }
        WamasOrder other = (WamasOrder) object;
        if ((this.wamasOrderPK == null && other.wamasOrderPK != null) || (this.wamasOrderPK != null && !this.wamasOrderPK.equals(other.wamasOrderPK))) {
            return false;
        }
        return true;
    }

    // Shows only the key, relying on the key type's own toString for its parts.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.WamasOrder[ wamasOrderPK=" + wamasOrderPK + " ]";
    }

}

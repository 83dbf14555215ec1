/*
 * Maps one row of the WamasOrderHist table to a JPA entity keyed by the orderId and subOrderId
 * pair held in WamasOrderHistPK, and exposes every column through plain getters and setters with
 * no checks or derived values. Three one-to-many lists link the row to child history entities that
 * own the foreign key through their wamasOrderHist field, and every persistence operation applied
 * to this entity cascades to the elements of those lists. Equality, hashing and the string form
 * come from the embedded key alone, so two instances with equal keys count as the same element in
 * hash-based collections.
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
 * Field access applies because the key annotation sits on a field, so the provider reads and
 * writes the fields directly and the getters and setters below take no part in loading or saving.
 */
@Entity
@Table(name = "WamasOrderHist")
@NamedQueries({
    // Returns every row of the table with no filter and no ordering.
    @NamedQuery(name = "WamasOrderHist.findAll", query = "SELECT w FROM WamasOrderHist w")})
public class WamasOrderHist implements Serializable {
    // Kept fixed so that serialized instances stay readable after the class is recompiled;
    // changing it makes earlier serialized forms fail to deserialize.
    private static final long serialVersionUID = 1L;
    // Composite key with no generation strategy, so it has to be set before the entity is
    // persisted.
    @EmbeddedId
    protected WamasOrderHistPK wamasOrderHistPK;
    // optional = false declares that the column may not be null; for a primitive such as this
    // short, Java's default of 0 is what gets written if no value was ever set.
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
    // TIMESTAMP keeps both the date and the time of day of the java.util.Date value.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Integer rather than int and no optional = false, so this column can hold null, which a
    // primitive could not represent; the full constructor leaves it unset.
    @Column(name = "idTipoEmbalaje")
    private Integer idTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "descripcionEmbalaje")
    private String descripcionEmbalaje;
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
    // Nullable like startTime below; no constructor fills either one, so they stay null until
    // their setters are called.
    @Column(name = "finish_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date finishTime;
    @Basic(optional = false)
    @Column(name = "regalo")
    private short regalo;
    @Column(name = "start_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startTime;
    @Basic(optional = false)
    @Column(name = "estadoManual")
    private short estadoManual;
    @Basic(optional = false)
    @Column(name = "idUsuarioManual")
    private int idUsuarioManual;
    @Basic(optional = false)
    @Column(name = "fechaArchivado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaArchivado;
    // mappedBy makes the child's wamasOrderHist field own the link, so adding an element here
    // without also setting that field on the child stores no link. CascadeType.ALL carries
    // persist, merge, remove, refresh and detach from this entity to every element. The list is
    // null on a new instance until it is set or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrderHist")
    private List<WamasOrderEstacionesHist> wamasOrderEstacionesHistList;
    // Same ownership and cascade rules as the list above; removing this entity also removes each
    // element held here.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrderHist")
    private List<WamasOrderLineaHist> wamasOrderLineaHistList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "wamasOrderHist")
    private List<WamasOrderEstacionesVisitaHist> wamasOrderEstacionesVisitaHistList;

    // Required by JPA to create instances when reading rows; every field keeps its Java default, 0
    // for numbers and null for objects and lists.
    public WamasOrderHist() {
    }

    // Sets only the key; object columns marked optional = false, such as sscc and fechaCreacion,
    // stay null until their setters are called.
    public WamasOrderHist(WamasOrderHistPK wamasOrderHistPK) {
        this.wamasOrderHistPK = wamasOrderHistPK;
    }

    // Takes the key plus exactly the columns marked optional = false, in declaration order;
    // idTipoEmbalaje, finishTime, startTime and the three child lists stay null.
    public WamasOrderHist(WamasOrderHistPK wamasOrderHistPK, short tuType, int idOrdenReposicion, int idExpedicion, String sscc, String idCodigoUT, Date fechaCreacion, int idUsuarioCreacion, String descripcionEmbalaje, BigDecimal volumenMax, BigDecimal pesoMax, BigDecimal porcCompletarVolumen, BigDecimal volumen, BigDecimal volumenUsado, BigDecimal pesoUsado, short terminado, int idCentro, int idAlmacen, int idZona, short prioridadLanzamiento, short laneId, short estado, BigDecimal weightScanned, short regalo, short estadoManual, int idUsuarioManual, Date fechaArchivado) {
        this.wamasOrderHistPK = wamasOrderHistPK;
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
        this.fechaArchivado = fechaArchivado;
    }

    // Builds a fresh key from the two values, e.g. new WamasOrderHist(1200, (short) 3) gets
    // orderId 1200 and subOrderId 3; the cast is needed because an int literal is not narrowed to
    // short in a method argument.
    public WamasOrderHist(int orderId, short subOrderId) {
        this.wamasOrderHistPK = new WamasOrderHistPK(orderId, subOrderId);
    }

    public WamasOrderHistPK getWamasOrderHistPK() {
        return wamasOrderHistPK;
    }

    public void setWamasOrderHistPK(WamasOrderHistPK wamasOrderHistPK) {
        this.wamasOrderHistPK = wamasOrderHistPK;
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

    public Date getFechaArchivado() {
        return fechaArchivado;
    }

    public void setFechaArchivado(Date fechaArchivado) {
        this.fechaArchivado = fechaArchivado;
    }

    // Returns the held list itself, so elements added or removed through it change what this
    // entity cascades to.
    public List<WamasOrderEstacionesHist> getWamasOrderEstacionesHistList() {
        return wamasOrderEstacionesHistList;
    }

    public void setWamasOrderEstacionesHistList(List<WamasOrderEstacionesHist> wamasOrderEstacionesHistList) {
        this.wamasOrderEstacionesHistList = wamasOrderEstacionesHistList;
    }

    public List<WamasOrderLineaHist> getWamasOrderLineaHistList() {
        return wamasOrderLineaHistList;
    }

    public void setWamasOrderLineaHistList(List<WamasOrderLineaHist> wamasOrderLineaHistList) {
        this.wamasOrderLineaHistList = wamasOrderLineaHistList;
    }

    public List<WamasOrderEstacionesVisitaHist> getWamasOrderEstacionesVisitaHistList() {
        return wamasOrderEstacionesVisitaHistList;
    }

    public void setWamasOrderEstacionesVisitaHistList(List<WamasOrderEstacionesVisitaHist> wamasOrderEstacionesVisitaHistList) {
        this.wamasOrderEstacionesVisitaHistList = wamasOrderEstacionesVisitaHistList;
    }

    @Override
    public int hashCode() {
        // Starts at 0, so an instance with a null key hashes to 0; otherwise the value is the
        // key's hash. Because equals also looks only at the key, equal instances always get equal
        // hashes, and changing the key after adding the instance to a HashSet leaves it in the
        // wrong bucket.
        int hash = 0;
        hash += (wamasOrderHistPK != null ? wamasOrderHistPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasOrderHist)) {
            // A null argument also lands here, since instanceof is false for null; subclasses pass
            // the test.
            return false;
        }
        WamasOrderHist other = (WamasOrderHist) object;
        // False when this key is null but the other's is not, or when this key is set and
        // WamasOrderHistPK.equals rejects the other's key, which includes a null other key through
        // that method's own instanceof test. No column other than the key is compared.
        if ((this.wamasOrderHistPK == null && other.wamasOrderHistPK != null) || (this.wamasOrderHistPK != null && !this.wamasOrderHistPK.equals(other.wamasOrderHistPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the class name and key, e.g. "...WamasOrderHist[
        // wamasOrderHistPK=...WamasOrderHistPK[ orderId=1200, subOrderId=3 ] ]", so it never reads
        // the child lists.
        return "es.landezo.ittws.controllers.entities.WamasOrderHist[ wamasOrderHistPK=" + wamasOrderHistPK + " ]";
    }
    
}

/*
 * JPA entity for one row of the WamasResultado table, keyed by the Integer transferid. A
 * persistence provider creates it through the no-argument constructor and fills it through the
 * setters; callers read it back through the getters or the WamasResultado.findAll named query.
 * equals, hashCode and toString all look only at transferid, so two instances with the same key
 * compare equal whatever their other columns hold. The eight-argument constructor sets every
 * column marked optional = false and leaves hostStatus, recordtype and infotxt null.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "WamasResultado")
@NamedQueries({
    // findAll has no WHERE or ORDER BY, so it loads every row in whatever order the database
    // returns them.
    @NamedQuery(name = "WamasResultado.findAll", query = "SELECT w FROM WamasResultado w")})
public class WamasResultado implements Serializable {
   
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so transferid must be assigned by the caller before the entity
    // is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "transferid")
    private Integer transferid;
    // TemporalType.TIMESTAMP stores both date and time, and optional = false lets the provider
    // reject a null Date when it flushes.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Basic(optional = false)
    @Column(name = "order_id")
    private int orderId;
    @Basic(optional = false)
    @Column(name = "sub_order_id")
    private short subOrderId;
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    @Basic(optional = false)
    @Column(name = "idEstacionDestino")
    private int idEstacionDestino;
    @Basic(optional = false)
    @Column(name = "tu_type")
    private short tuType;
    @Basic(optional = false)
    @Column(name = "idCodigoUT")
    private String idCodigoUT;
    // These last three columns lack optional = false, so they may be null; they are also the only
    // columns the full constructor does not set.
    @Column(name = "HOST_STATUS")
    private String hostStatus;
    @Column(name = "RECORDTYPE")
    private String recordtype;
    @Column(name = "INFOTXT")
    private String infotxt;

    // JPA needs this constructor so it can instantiate the entity before it fills the fields.
    public WamasResultado() {
    }

    // Builds a key-only instance, which is enough for equals and hashCode; the required columns
    // keep their Java defaults (0 or null) until they are set.
    public WamasResultado(Integer transferid) {
        this.transferid = transferid;
    }

    public WamasResultado(Integer transferid, Date fecha, int orderId, short subOrderId, short tipo, int idEstacionDestino, short tuType, String idCodigoUT) {
        this.transferid = transferid;
        this.fecha = fecha;
        this.orderId = orderId;
        this.subOrderId = subOrderId;
        this.tipo = tipo;
        this.idEstacionDestino = idEstacionDestino;
        this.tuType = tuType;
        this.idCodigoUT = idCodigoUT;
    }

    public Integer getTransferid() {
        return transferid;
    }

    public void setTransferid(Integer transferid) {
        this.transferid = transferid;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public short getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(short subOrderId) {
        this.subOrderId = subOrderId;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public int getIdEstacionDestino() {
        return idEstacionDestino;
    }

    public void setIdEstacionDestino(int idEstacionDestino) {
        this.idEstacionDestino = idEstacionDestino;
    }

    public short getTuType() {
        return tuType;
    }

    public void setTuType(short tuType) {
        this.tuType = tuType;
    }

    public String getIdCodigoUT() {
        return idCodigoUT;
    }

    public void setIdCodigoUT(String idCodigoUT) {
        this.idCodigoUT = idCodigoUT;
    }

    public String getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(String hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getInfotxt() {
        return infotxt;
    }

    public void setInfotxt(String infotxt) {
        this.infotxt = infotxt;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's own hash, so transferid 42 gives 42 and a null key gives 0. Do not
        // change the key while the instance is held in a hash-based collection.
        hash += (transferid != null ? transferid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof WamasResultado)) {
            return false;
        }
        WamasResultado other = (WamasResultado) object;
        // Returns false when this key is null and the other is not, or when this key is non-null
        // and differs from the other; instanceof has already turned away null and other types.
        if ((this.transferid == null && other.transferid != null) || (this.transferid != null && !this.transferid.equals(other.transferid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the qualified class name and the key only, so transferid 7 gives
        // "...WamasResultado[ transferid=7 ]".
        return "es.landezo.ittws.controllers.entities.WamasResultado[ transferid=" + transferid + " ]";
    }
    
}

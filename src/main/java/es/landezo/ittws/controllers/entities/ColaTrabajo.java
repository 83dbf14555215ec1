/*
 * JPA entity for the ColaTrabajo table. Each row references one required Cola and carries several
 * non-nullable int and short columns (idTrabajo, prioridad, ordenEnCola and multiUsuario among
 * them), a description and four optional timestamps. The database generates the id on insert, so a
 * new instance has a null id until it is persisted and flushed. Two child collections, of
 * ColaTrabajoUsuario and ColaReglaTrabajo rows, follow every entity operation through cascade ALL.
 * equals and hashCode depend only on the generated id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ColaTrabajo")
@NamedQueries({
    // Named query that loads every row, with no ordering applied.
    @NamedQuery(name = "ColaTrabajo.findAll", query = "SELECT c FROM ColaTrabajo c")})
public class ColaTrabajo  implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idColaTrabajo")
    private Integer idColaTrabajo;
    // The required columns are mapped to primitives, so with the no-argument constructor they
    // start at 0 and are written as 0 unless set.
    @Basic(optional = false)
    @Column(name = "idTrabajo")
    private int idTrabajo;
    @Basic(optional = false)
    @Column(name = "idTipoTrabajo")
    private int idTipoTrabajo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private short prioridad;
    // Stored as given; nothing in this class keeps the positions unique or contiguous.
    @Basic(optional = false)
    @Column(name = "ordenEnCola")
    private int ordenEnCola;
    @Basic(optional = false)
    @Column(name = "idUsuarioAsignado")
    private int idUsuarioAsignado;
    // The four timestamp columns are nullable and mapped as TIMESTAMP, so both the date and the
    // time of day are stored; each stays null until set.
    @Column(name = "fechaAsignacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAsignacion;
    @Column(name = "fechaInicioTrabajo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicioTrabajo;
    @Column(name = "fechaFinTrabajo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinTrabajo;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "multiUsuario")
    private short multiUsuario;
    // Inverse side, owned by the colaTrabajo field of ColaTrabajoUsuario, so links are written
    // from that side. Cascade ALL persists, merges and removes these rows together with this
    // entry.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "colaTrabajo")
    private List<ColaTrabajoUsuario> colaTrabajoUsuarioList;
    // Same arrangement for ColaReglaTrabajo, whose idColaTrabajo field owns the link.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idColaTrabajo")
    private List<ColaReglaTrabajo> colaReglaTrabajoList;
    // Required many-to-one. The field holds the whole Cola entity, not an integer, joined through
    // this table's idCola column to Cola.idCola.
    @JoinColumn(name = "idCola", referencedColumnName = "idCola")
    @ManyToOne(optional = false)
    private Cola idCola;

    public ColaTrabajo() {
    }

    public ColaTrabajo(Integer idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    // Fills every non-nullable scalar column. The Cola reference must still be set before
    // persisting, because the relation is not optional, and the timestamps stay null until set.
    public ColaTrabajo(Integer idColaTrabajo, int idTrabajo, int idTipoTrabajo, String descripcion, short prioridad, int ordenEnCola, int idUsuarioAsignado, int idUsuario, short multiUsuario) {
        this.idColaTrabajo = idColaTrabajo;
        this.idTrabajo = idTrabajo;
        this.idTipoTrabajo = idTipoTrabajo;
        this.descripcion = descripcion;
        this.prioridad = prioridad;
        this.ordenEnCola = ordenEnCola;
        this.idUsuarioAsignado = idUsuarioAsignado;
        this.idUsuario = idUsuario;
        this.multiUsuario = multiUsuario;
    }

    public Integer getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(Integer idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    public int getIdTrabajo() {
        return idTrabajo;
    }

    public void setIdTrabajo(int idTrabajo) {
        this.idTrabajo = idTrabajo;
    }

    public int getIdTipoTrabajo() {
        return idTipoTrabajo;
    }

    public void setIdTipoTrabajo(int idTipoTrabajo) {
        this.idTipoTrabajo = idTipoTrabajo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(short prioridad) {
        this.prioridad = prioridad;
    }

    public int getOrdenEnCola() {
        return ordenEnCola;
    }

    public void setOrdenEnCola(int ordenEnCola) {
        this.ordenEnCola = ordenEnCola;
    }

    public int getIdUsuarioAsignado() {
        return idUsuarioAsignado;
    }

    public void setIdUsuarioAsignado(int idUsuarioAsignado) {
        this.idUsuarioAsignado = idUsuarioAsignado;
    }

    public Date getFechaAsignacion() {
        return fechaAsignacion;
    }

    public void setFechaAsignacion(Date fechaAsignacion) {
        this.fechaAsignacion = fechaAsignacion;
    }

    public Date getFechaInicioTrabajo() {
        return fechaInicioTrabajo;
    }

    public void setFechaInicioTrabajo(Date fechaInicioTrabajo) {
        this.fechaInicioTrabajo = fechaInicioTrabajo;
    }

    public Date getFechaFinTrabajo() {
        return fechaFinTrabajo;
    }

    public void setFechaFinTrabajo(Date fechaFinTrabajo) {
        this.fechaFinTrabajo = fechaFinTrabajo;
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

    public short getMultiUsuario() {
        return multiUsuario;
    }

    public void setMultiUsuario(short multiUsuario) {
        this.multiUsuario = multiUsuario;
    }

    public List<ColaTrabajoUsuario> getColaTrabajoUsuarioList() {
        return colaTrabajoUsuarioList;
    }

    public void setColaTrabajoUsuarioList(List<ColaTrabajoUsuario> colaTrabajoUsuarioList) {
        this.colaTrabajoUsuarioList = colaTrabajoUsuarioList;
    }

    public List<ColaReglaTrabajo> getColaReglaTrabajoList() {
        return colaReglaTrabajoList;
    }

    public void setColaReglaTrabajoList(List<ColaReglaTrabajo> colaReglaTrabajoList) {
        this.colaReglaTrabajoList = colaReglaTrabajoList;
    }

    public Cola getIdCola() {
        return idCola;
    }

    // This side owns the join column, so a new Cola here moves the entry to that queue on the next
    // flush.
    public void setIdCola(Cola idCola) {
        this.idCola = idCola;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Before the first insert the id is null, so every new entry hashes to 0; after that the
        // hash is the id value, so 42 gives 42.
        hash += (idColaTrabajo != null ? idColaTrabajo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaTrabajo)) {
            return false;
        }
        ColaTrabajo other = (ColaTrabajo) object;
        // Entries compare equal when both ids are null or both ids match; no other field takes
        // part.
        if ((this.idColaTrabajo == null && other.idColaTrabajo != null) || (this.idColaTrabajo != null && !this.idColaTrabajo.equals(other.idColaTrabajo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaTrabajo[ idColaTrabajo=" + idColaTrabajo + " ]";
    }
    
}

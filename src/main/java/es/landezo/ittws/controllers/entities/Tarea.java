/*
 * JPA entity for the Tarea table: a database-generated idTarea, the idUsuario, start, end and
 * fecha_fin_org timestamps, a short auto flag, a required link to a TareaTipo and the list of its
 * TareaDetalle rows. The detail list is the inverse side of TareaDetalle.idTarea and cascades
 * every operation, so persisting, merging or removing a Tarea carries over to the details it
 * holds. Identity rests on idTarea alone.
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
@Table(name = "Tarea")
@NamedQueries({
    @NamedQuery(name = "Tarea.findAll", query = "SELECT t FROM Tarea t")})
public class Tarea implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation: the database assigns idTarea on insert, so a new Tarea has a null id
    // until its insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTarea")
    private Integer idTarea;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Column(name = "fecha_inicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fecha_fin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Column(name = "fecha_fin_org")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinOrg;
    // Primitive short, non-optional; 0 unless set.
    @Basic(optional = false)
    @Column(name = "auto")
    private short auto;
    // Required: a Tarea cannot be persisted without a TareaTipo, whose id is written to the
    // idTareaTipo foreign key column.
    @JoinColumn(name = "idTareaTipo", referencedColumnName = "idTareaTipo")
    @ManyToOne(optional = false)
    private TareaTipo idTareaTipo;
    // mappedBy points at TareaDetalle.idTarea, which owns the foreign key, so adding a detail here
    // without calling its setIdTarea leaves the link unwritten. CascadeType.ALL includes REMOVE,
    // so deleting a Tarea also deletes the details in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTarea")
    private List<TareaDetalle> tareaDetalleList;

    public Tarea() {
    }

    public Tarea(Integer idTarea) {
        this.idTarea = idTarea;
    }

    // Sets only the non-optional scalar columns; idTareaTipo stays null and must be set before
    // persisting.
    public Tarea(Integer idTarea, int idUsuario, short auto) {
        this.idTarea = idTarea;
        this.idUsuario = idUsuario;
        this.auto = auto;
    }

    public Integer getIdTarea() {
        return idTarea;
    }

    public void setIdTarea(Integer idTarea) {
        this.idTarea = idTarea;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Date getFechaFinOrg() {
        return fechaFinOrg;
    }

    public void setFechaFinOrg(Date fechaFinOrg) {
        this.fechaFinOrg = fechaFinOrg;
    }

    public short getAuto() {
        return auto;
    }

    public void setAuto(short auto) {
        this.auto = auto;
    }

    public TareaTipo getIdTareaTipo() {
        return idTareaTipo;
    }

    public void setIdTareaTipo(TareaTipo idTareaTipo) {
        this.idTareaTipo = idTareaTipo;
    }

    public List<TareaDetalle> getTareaDetalleList() {
        return tareaDetalleList;
    }

    // Replaces the whole list reference; through the cascade, details in the new list are
    // persisted or merged along with this Tarea.
    public void setTareaDetalleList(List<TareaDetalle> tareaDetalleList) {
        this.tareaDetalleList = tareaDetalleList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses only idTarea, so before the id is generated every new Tarea hashes to 0.
        hash += (idTarea != null ? idTarea.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tarea)) {
            return false;
        }
        Tarea other = (Tarea) object;
        // Two Tareas without ids compare equal here; all other fields are ignored.
        if ((this.idTarea == null && other.idTarea != null) || (this.idTarea != null && !this.idTarea.equals(other.idTarea))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Tarea[ idTarea=" + idTarea + " ]";
    }
    
}

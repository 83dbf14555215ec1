/*
 * Maps one row of the EmpaquetadoActual table to a JPA entity holding the idCentro, idAlmacen and
 * idTercero ids, the users and timestamps for creation, start and finish, and a short estado code.
 * It owns two child lists, EmpaquetadoActualCL and EmpaquetadoActualDetalle, whose
 * empaquetadoActual fields hold the foreign keys and to which every operation cascades. Four name
 * strings carry no mapping annotations and are filled only through setters. Hashing and equality
 * rest on the generated key alone.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EmpaquetadoActual")
@NamedQueries({
    @NamedQuery(name = "EmpaquetadoActual.findAll", query = "SELECT e FROM EmpaquetadoActual e")})
public class EmpaquetadoActual implements Serializable {
    // Required column; the long constructor does not set it, so it stays 0 unless
    // setIdTerceroCentro is called.
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private int idTerceroCentro;
    // Inverse side: each EmpaquetadoActualCL's empaquetadoActual field owns the link and must be
    // set for the row to be associated. CascadeType.ALL carries persist, merge, remove, refresh
    // and detach to every element.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "empaquetadoActual")
    private List<EmpaquetadoActualCL> empaquetadoActualCLList;
    // Same arrangement for EmpaquetadoActualDetalle, so removing this entity also removes its
    // detail rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "empaquetadoActual")
    private List<EmpaquetadoActualDetalle> empaquetadoActualDetalleList;

    private static final long serialVersionUID = 1L;
    // IDENTITY key: it is null until insert, then filled in by the database and written back into
    // this field by the provider.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEmpaquetadoActual")
    private Integer idEmpaquetadoActual;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    // The only long id in this class; every other id is an int, so only this one holds values
    // above 2147483647.
    @Basic(optional = false)
    @Column(name = "idTercero")
    private long idTercero;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // Required timestamp that the long constructor sets, while fechaFin below is nullable and left
    // null there, so a row can be stored without it.
    @Basic(optional = false)
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Basic(optional = false)
    @Column(name = "idUsuarioInicio")
    private int idUsuarioInicio;
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    // Required int even though fechaFin is optional; with no explicit value it is stored as 0.
    @Basic(optional = false)
    @Column(name = "idUsuarioFin")
    private int idUsuarioFin;
    // Stored as a short; this class attaches no meaning to its values.
    @Basic(optional = false)
    @Column(name = "estado")
    private short estado;
    
    // These four strings have no mapping annotations and are not marked transient, so JPA applies
    // its default field mapping to them; no constructor sets them.
    private String nombreCentro;
    private String nombreTercero;
    private String nombreUsuarioInicio;
    private String nombreTerceroCentro;

    public EmpaquetadoActual() {
    }

    public EmpaquetadoActual(Integer idEmpaquetadoActual) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
    }

    // Sets every column marked optional=false except idTerceroCentro; fechaFin, the child lists
    // and the name strings stay at their defaults.
    public EmpaquetadoActual(Integer idEmpaquetadoActual, int idCentro, int idAlmacen, long idTercero, Date fechaCreacion, int idUsuarioCreacion, Date fechaInicio, int idUsuarioInicio, int idUsuarioFin, short estado) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idTercero = idTercero;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaInicio = fechaInicio;
        this.idUsuarioInicio = idUsuarioInicio;
        this.idUsuarioFin = idUsuarioFin;
        this.estado = estado;
    }

    public Integer getIdEmpaquetadoActual() {
        return idEmpaquetadoActual;
    }

    public void setIdEmpaquetadoActual(Integer idEmpaquetadoActual) {
        this.idEmpaquetadoActual = idEmpaquetadoActual;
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

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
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

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public int getIdUsuarioInicio() {
        return idUsuarioInicio;
    }

    public void setIdUsuarioInicio(int idUsuarioInicio) {
        this.idUsuarioInicio = idUsuarioInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getIdUsuarioFin() {
        return idUsuarioFin;
    }

    public void setIdUsuarioFin(int idUsuarioFin) {
        this.idUsuarioFin = idUsuarioFin;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    // The hash is the key's hash, or 0 without one, so key 12 hashes to 12; the value changes once
    // insert assigns the key.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEmpaquetadoActual != null ? idEmpaquetadoActual.hashCode() : 0);
        return hash;
    }

    // Equality ignores every field but the key: matching keys, or two null keys, give true, while
    // null or any other type gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpaquetadoActual)) {
            return false;
        }
        EmpaquetadoActual other = (EmpaquetadoActual) object;
        if ((this.idEmpaquetadoActual == null && other.idEmpaquetadoActual != null) || (this.idEmpaquetadoActual != null && !this.idEmpaquetadoActual.equals(other.idEmpaquetadoActual))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the fully qualified class name and the key, e.g. "...EmpaquetadoActual[
        // idEmpaquetadoActual=12 ]".
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActual[ idEmpaquetadoActual=" + idEmpaquetadoActual + " ]";
    }

    // Returns the list field itself rather than a copy; it is null on a newly built instance until
    // set.
    public List<EmpaquetadoActualCL> getEmpaquetadoActualCLList() {
        return empaquetadoActualCLList;
    }

    public void setEmpaquetadoActualCLList(List<EmpaquetadoActualCL> empaquetadoActualCLList) {
        this.empaquetadoActualCLList = empaquetadoActualCLList;
    }

    public List<EmpaquetadoActualDetalle> getEmpaquetadoActualDetalleList() {
        return empaquetadoActualDetalleList;
    }

    public void setEmpaquetadoActualDetalleList(List<EmpaquetadoActualDetalle> empaquetadoActualDetalleList) {
        this.empaquetadoActualDetalleList = empaquetadoActualDetalleList;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    public String getNombreUsuarioInicio() {
        return nombreUsuarioInicio;
    }

    public void setNombreUsuarioInicio(String nombreUsuarioInicio) {
        this.nombreUsuarioInicio = nombreUsuarioInicio;
    }

    public int getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(int idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public String getNombreTerceroCentro() {
        return nombreTerceroCentro;
    }

    public void setNombreTerceroCentro(String nombreTerceroCentro) {
        this.nombreTerceroCentro = nombreTerceroCentro;
    }
}

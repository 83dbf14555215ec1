/*
 * Maps a manufacturing record as a JPA entity whose integer key is generated by the database. It
 * carries a required description and four user ids, for creation, state, modification and
 * blocking, with matching timestamps, all required except fechaBloqueo. It also holds two required
 * many-to-one links, to its state and to its type. Six one-to-many collections hold child records,
 * and every operation cascades to them. Equality and hashing depend only on the generated id, so
 * their results change once the database assigns it.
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
@Table(name = "Fabricacion")
@NamedQueries({
    // Returns every manufacturing row with no filter or ordering.
    @NamedQuery(name = "Fabricacion.findAll", query = "SELECT f FROM Fabricacion f")})
public class Fabricacion implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the id on insert. A new instance keeps a null
    // id until the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idFabricacion")
    private Integer idFabricacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The user ids are primitive ints, so an unset one is stored as 0 rather than rejected as
    // null.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioEstado")
    private int idUsuarioEstado;
    @Basic(optional = false)
    @Column(name = "fechaEstadoFabricacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstadoFabricacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioBloqueo")
    private int idUsuarioBloqueo;
    // This is the only timestamp declared without optional=false, so it may be null, while
    // idUsuarioBloqueo is still a required int.
    @Column(name = "fechaBloqueo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBloqueo;
    // The child side owns the foreign key through its fabricacion field. Adding a child to this
    // list alone does not link it, so the child's reference must be set too. CascadeType.ALL
    // propagates persist, merge, remove, refresh and detach, so removing a Fabricacion also
    // removes its FabricacionPT rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "fabricacion")
    private List<FabricacionPT> fabricacionPTList;
    // Despite its name, this field holds the EstadoFabricacion entity, not a number. It must be
    // set before persisting because the link is non-optional.
    @JoinColumn(name = "idEstadoFabricacion", referencedColumnName = "idEstadoFabricacion")
    @ManyToOne(optional = false)
    private EstadoFabricacion idEstadoFabricacion;
    @JoinColumn(name = "idFabricacionTipo", referencedColumnName = "idFabricacionTipo")
    @ManyToOne(optional = false)
    private FabricacionTipo idFabricacionTipo;
    // Here the back-reference field in OrdenCalidad is named idFabricacion. It holds the parent
    // entity, and the same naming applies to OrdenFabricacion below. Cascading all operations
    // means these orders are removed along with the record.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idFabricacion")
    private List<OrdenCalidad> ordenCalidadList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "fabricacion")
    private List<FabricacionMP> fabricacionMPList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "fabricacion")
    private List<FabricacionCalidad> fabricacionCalidadList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idFabricacion")
    private List<OrdenFabricacion> ordenFabricacionList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "fabricacion")
    private List<FabricacionCostes> fabricacionCostesList;

    // JPA needs this no-argument constructor to build instances when loading rows.
    public Fabricacion() {
    }

    // Sets only the id. Useful as a reference to an existing row, but every required column is
    // left empty.
    public Fabricacion(Integer idFabricacion) {
        this.idFabricacion = idFabricacion;
    }

    // Fills every required scalar column. fechaBloqueo, both required associations and all child
    // lists stay null, so the state and type must still be set before persisting.
    public Fabricacion(Integer idFabricacion, String descripcion, int idUsuarioCreacion, Date fechaCreacion, int idUsuarioEstado, Date fechaEstadoFabricacion, int idUsuarioModificacion, Date fechaModificacion, int idUsuarioBloqueo) {
        this.idFabricacion = idFabricacion;
        this.descripcion = descripcion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioEstado = idUsuarioEstado;
        this.fechaEstadoFabricacion = fechaEstadoFabricacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.fechaModificacion = fechaModificacion;
        this.idUsuarioBloqueo = idUsuarioBloqueo;
    }

    public Integer getIdFabricacion() {
        return idFabricacion;
    }

    public void setIdFabricacion(Integer idFabricacion) {
        this.idFabricacion = idFabricacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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

    public int getIdUsuarioEstado() {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public Date getFechaEstadoFabricacion() {
        return fechaEstadoFabricacion;
    }

    public void setFechaEstadoFabricacion(Date fechaEstadoFabricacion) {
        this.fechaEstadoFabricacion = fechaEstadoFabricacion;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public int getIdUsuarioBloqueo() {
        return idUsuarioBloqueo;
    }

    public void setIdUsuarioBloqueo(int idUsuarioBloqueo) {
        this.idUsuarioBloqueo = idUsuarioBloqueo;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    // The field has no initial value, so for an instance built with a constructor the list is null
    // until it is set.
    public List<FabricacionPT> getFabricacionPTList() {
        return fabricacionPTList;
    }

    public void setFabricacionPTList(List<FabricacionPT> fabricacionPTList) {
        this.fabricacionPTList = fabricacionPTList;
    }

    public EstadoFabricacion getIdEstadoFabricacion() {
        return idEstadoFabricacion;
    }

    public void setIdEstadoFabricacion(EstadoFabricacion idEstadoFabricacion) {
        this.idEstadoFabricacion = idEstadoFabricacion;
    }

    public FabricacionTipo getIdFabricacionTipo() {
        return idFabricacionTipo;
    }

    public void setIdFabricacionTipo(FabricacionTipo idFabricacionTipo) {
        this.idFabricacionTipo = idFabricacionTipo;
    }

    public List<OrdenCalidad> getOrdenCalidadList() {
        return ordenCalidadList;
    }

    public void setOrdenCalidadList(List<OrdenCalidad> ordenCalidadList) {
        this.ordenCalidadList = ordenCalidadList;
    }

    public List<FabricacionMP> getFabricacionMPList() {
        return fabricacionMPList;
    }

    public void setFabricacionMPList(List<FabricacionMP> fabricacionMPList) {
        this.fabricacionMPList = fabricacionMPList;
    }

    public List<FabricacionCalidad> getFabricacionCalidadList() {
        return fabricacionCalidadList;
    }

    public void setFabricacionCalidadList(List<FabricacionCalidad> fabricacionCalidadList) {
        this.fabricacionCalidadList = fabricacionCalidadList;
    }

    public List<OrdenFabricacion> getOrdenFabricacionList() {
        return ordenFabricacionList;
    }

    public void setOrdenFabricacionList(List<OrdenFabricacion> ordenFabricacionList) {
        this.ordenFabricacionList = ordenFabricacionList;
    }

    public List<FabricacionCostes> getFabricacionCostesList() {
        return fabricacionCostesList;
    }

    public void setFabricacionCostesList(List<FabricacionCostes> fabricacionCostesList) {
        this.fabricacionCostesList = fabricacionCostesList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved instance hashes to 0, and its hash changes once the id is generated. An
        // instance added to a hash-based set before persisting may therefore become unreachable
        // there.
        hash += (idFabricacion != null ? idFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Fabricacion)) {
            return false;
        }
        Fabricacion other = (Fabricacion) object;
        // Two unsaved instances, both with null ids, compare as equal, even if all their other
        // fields differ.
        if ((this.idFabricacion == null && other.idFabricacion != null) || (this.idFabricacion != null && !this.idFabricacion.equals(other.idFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Fabricacion[ idFabricacion=" + idFabricacion + " ]";
    }
    
}

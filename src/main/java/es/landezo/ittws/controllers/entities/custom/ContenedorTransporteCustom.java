/*
 * Maps rows of ContenedorTransporte as a JPA entity: a database-generated id, the matricula and
 * identificacion columns, and two required many-to-one links to TipoContenedorTransporte and
 * Transporte. The list tipoContenedoresDisponibles sits outside the mapping and is filled only
 * through its constructor or its setter. Equality and hashing use idContenedorTransporte alone, so
 * instances compare as database rows rather than by their column values.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.TipoContenedorTransporte;
import es.landezo.ittws.controllers.entities.Transporte;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Mapped to the ContenedorTransporte table. The named query names ContenedorTransporteCustom,
 * apart from the ContenedorTransporte entity and its own ContenedorTransporte.findAll.
 */
@Entity
@Table(name = "ContenedorTransporte")
@NamedQueries({
    // Selects every row with no filter or ordering, so results come back in whatever order the
    // database returns them.
    @NamedQuery(name = "ContenedorTransporteCustom.findAll", query = "SELECT c FROM ContenedorTransporteCustom c")})
public class ContenedorTransporteCustom implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY leaves the value to the database on insert, so a new instance has a null id until
    // it is persisted and flushed, which affects equals and hashCode below.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idContenedorTransporte")
    private Integer idContenedorTransporte;
    @Column(name = "matricula")
    private String matricula;
    @Column(name = "identificacion")
    private String identificacion;
    // optional = false declares the type link required; the join column idTipoContenedorTransporte
    // is matched against the column of the same name in the referenced entity.
    @JoinColumn(name = "idTipoContenedorTransporte", referencedColumnName = "idTipoContenedorTransporte")
    @ManyToOne(optional = false)
    private TipoContenedorTransporte idTipoContenedorTransporte;
    // Also required, joined through idTransporte.
    @JoinColumn(name = "idTransporte", referencedColumnName = "idTransporte")
    @ManyToOne(optional = false)
    private Transporte idTransporte;
    
    // Marked transient, so JPA neither maps nor persists it.
    @Transient
    private List<TipoContenedorTransporte> tipoContenedoresDisponibles;

    public ContenedorTransporteCustom() {
    }

    // Sets only the key, giving an instance that equals any loaded row with the same id while
    // every other field stays null.
    public ContenedorTransporteCustom(Integer idContenedorTransporte) {
        this.idContenedorTransporte = idContenedorTransporte;
    }
    
    // Sets only the transient list; the id stays null, so the result equals every other instance
    // whose id is null.
    public ContenedorTransporteCustom(List<TipoContenedorTransporte> tipos) {
        this.tipoContenedoresDisponibles = tipos;
    }

    public Integer getIdContenedorTransporte() {
        return idContenedorTransporte;
    }

    public void setIdContenedorTransporte(Integer idContenedorTransporte) {
        this.idContenedorTransporte = idContenedorTransporte;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public TipoContenedorTransporte getIdTipoContenedorTransporte() {
        return idTipoContenedorTransporte;
    }

    public void setIdTipoContenedorTransporte(TipoContenedorTransporte idTipoContenedorTransporte) {
        this.idTipoContenedorTransporte = idTipoContenedorTransporte;
    }

    public Transporte getIdTransporte() {
        return idTransporte;
    }

    public void setIdTransporte(Transporte idTransporte) {
        this.idTransporte = idTransporte;
    }

    public List<TipoContenedorTransporte> getTipoContenedoresDisponibles() {
        return tipoContenedoresDisponibles;
    }

    public void setTipoContenedoresDisponibles(List<TipoContenedorTransporte> tipoContenedoresDisponibles) {
        this.tipoContenedoresDisponibles = tipoContenedoresDisponibles;
    }    
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Integer's hash is its int value, so id 42 gives 42 and a null id gives 0.
        hash += (idContenedorTransporte != null ? idContenedorTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ContenedorTransporteCustom)) {
            return false;
        }
        ContenedorTransporteCustom other = (ContenedorTransporteCustom) object;
        // For example, this id 5 against other id null returns false, this null against other 5
        // returns false, and null against null falls through to true.
        if ((this.idContenedorTransporte == null && other.idContenedorTransporte != null) || (this.idContenedorTransporte != null && !this.idContenedorTransporte.equals(other.idContenedorTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The label reads ContenedorTransporte rather than this class's name, e.g.
        // "...ContenedorTransporte[ idContenedorTransporte=5 ]".
        return "es.landezo.ittws.controllers.ContenedorTransporte[ idContenedorTransporte=" + idContenedorTransporte + " ]";
    }
    
}

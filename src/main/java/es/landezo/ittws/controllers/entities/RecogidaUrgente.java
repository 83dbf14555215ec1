/*
 * JPA entity and XML root element for table RecogidaUrgente, holding a calculation's start time,
 * end time and user together with its lines and one CentroAlmacen. The database generates its id,
 * its RecogidaUrgenteLinea rows are owned from their side through their recogidaUrgente field and
 * receive every cascaded operation, and the centre and warehouse link is a required two-column
 * foreign key. Named queries look rows up by each scalar column, and equals and hashCode use the
 * id alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "RecogidaUrgente")
@XmlRootElement
@NamedQueries({
    // Each finder binds a parameter named like its field; the date finders test equality against
    // the stored timestamp, not a range.
    @NamedQuery(name = "RecogidaUrgente.findAll", query = "SELECT r FROM RecogidaUrgente r")
    , @NamedQuery(name = "RecogidaUrgente.findByIdRecogidaUrgente", query = "SELECT r FROM RecogidaUrgente r WHERE r.idRecogidaUrgente = :idRecogidaUrgente")
    , @NamedQuery(name = "RecogidaUrgente.findByFechaInicioCalculo", query = "SELECT r FROM RecogidaUrgente r WHERE r.fechaInicioCalculo = :fechaInicioCalculo")
    , @NamedQuery(name = "RecogidaUrgente.findByIdUsuarioCalculo", query = "SELECT r FROM RecogidaUrgente r WHERE r.idUsuarioCalculo = :idUsuarioCalculo")
    , @NamedQuery(name = "RecogidaUrgente.findByFechaFinCalculo", query = "SELECT r FROM RecogidaUrgente r WHERE r.fechaFinCalculo = :fechaFinCalculo")})
public class RecogidaUrgente implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the value when the insert is executed, so a newly built
    // instance has a null id until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idRecogidaUrgente")
    private Integer idRecogidaUrgente;
    @Basic(optional = false)
    @Column(name = "fechaInicioCalculo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicioCalculo;
    @Basic(optional = false)
    @Column(name = "idUsuarioCalculo")
    private int idUsuarioCalculo;
    // Unlike the start time, the end time has no non-optional marker, so this column may hold
    // null.
    @Column(name = "fechaFinCalculo")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinCalculo;
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to each line; the lines'
    // recogidaUrgente field owns the foreign key, so a line added here without that field set
    // stores no link.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "recogidaUrgente")
    private Collection<RecogidaUrgenteLinea> recogidaUrgenteLineaCollection;
    // One CentroAlmacen is reached by both columns together, idCentro and idAlmacen matched to its
    // same-named columns; optional = false declares the link required.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
        , @JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen")})
    @OneToOne(optional = false)
    private CentroAlmacen centroAlmacen;

    public RecogidaUrgente() {
    }

    public RecogidaUrgente(Integer idRecogidaUrgente) {
        this.idRecogidaUrgente = idRecogidaUrgente;
    }

    public RecogidaUrgente(Integer idRecogidaUrgente, Date fechaInicioCalculo, int idUsuarioCalculo) {
        this.idRecogidaUrgente = idRecogidaUrgente;
        this.fechaInicioCalculo = fechaInicioCalculo;
        this.idUsuarioCalculo = idUsuarioCalculo;
    }

    public Integer getIdRecogidaUrgente() {
        return idRecogidaUrgente;
    }

    public void setIdRecogidaUrgente(Integer idRecogidaUrgente) {
        this.idRecogidaUrgente = idRecogidaUrgente;
    }

    public Date getFechaInicioCalculo() {
        return fechaInicioCalculo;
    }

    public void setFechaInicioCalculo(Date fechaInicioCalculo) {
        this.fechaInicioCalculo = fechaInicioCalculo;
    }

    public int getIdUsuarioCalculo() {
        return idUsuarioCalculo;
    }

    public void setIdUsuarioCalculo(int idUsuarioCalculo) {
        this.idUsuarioCalculo = idUsuarioCalculo;
    }

    public Date getFechaFinCalculo() {
        return fechaFinCalculo;
    }

    public void setFechaFinCalculo(Date fechaFinCalculo) {
        this.fechaFinCalculo = fechaFinCalculo;
    }

    // Leaves the lines out of this entity's XML form, so JAXB output carries the scalar fields and
    // centroAlmacen only.
    @XmlTransient
    public Collection<RecogidaUrgenteLinea> getRecogidaUrgenteLineaCollection() {
        return recogidaUrgenteLineaCollection;
    }

    public void setRecogidaUrgenteLineaCollection(Collection<RecogidaUrgenteLinea> recogidaUrgenteLineaCollection) {
        this.recogidaUrgenteLineaCollection = recogidaUrgenteLineaCollection;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hashes the id only, giving 0 while it is null; since the id is assigned on insert, a new
        // instance's hash changes once it is persisted.
        hash += (idRecogidaUrgente != null ? idRecogidaUrgente.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RecogidaUrgente)) {
            return false;
        }
        RecogidaUrgente other = (RecogidaUrgente) object;
        // A null id matches only another null id; otherwise Integer.equals compares the values.
        if ((this.idRecogidaUrgente == null && other.idRecogidaUrgente != null) || (this.idRecogidaUrgente != null && !this.idRecogidaUrgente.equals(other.idRecogidaUrgente))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RecogidaUrgente[ idRecogidaUrgente=" + idRecogidaUrgente + " ]";
    }
    
}

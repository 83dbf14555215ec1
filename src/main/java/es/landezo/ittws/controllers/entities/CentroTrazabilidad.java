/*
 * Maps one row of the CentroTrazabilidad table as a JPA entity, and JAXB can also write it as an
 * XML root element. Each named query filters on one field, passed as a parameter with the same
 * name as that field; findAll returns every row. Identity rests only on the database-generated
 * claveRegistro, which equals, hashCode and toString all use, so two instances are compared by key
 * and never by their other values.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "CentroTrazabilidad")
@XmlRootElement
@NamedQueries({
    // JPQL names entity fields, not columns, so findByNombreNew tests c.nombreNew even though the
    // column is nombre_new; renaming a field means editing the query strings that use it, and
    // callers must bind the parameter under that same name, e.g. setParameter("idCentro", 5).
    @NamedQuery(name = "CentroTrazabilidad.findAll", query = "SELECT c FROM CentroTrazabilidad c")
    , @NamedQuery(name = "CentroTrazabilidad.findByClaveRegistro", query = "SELECT c FROM CentroTrazabilidad c WHERE c.claveRegistro = :claveRegistro")
    , @NamedQuery(name = "CentroTrazabilidad.findByFecha", query = "SELECT c FROM CentroTrazabilidad c WHERE c.fecha = :fecha")
    , @NamedQuery(name = "CentroTrazabilidad.findByIdUsuario", query = "SELECT c FROM CentroTrazabilidad c WHERE c.idUsuario = :idUsuario")
    , @NamedQuery(name = "CentroTrazabilidad.findByIdCentro", query = "SELECT c FROM CentroTrazabilidad c WHERE c.idCentro = :idCentro")
    , @NamedQuery(name = "CentroTrazabilidad.findByNuevo", query = "SELECT c FROM CentroTrazabilidad c WHERE c.nuevo = :nuevo")
    , @NamedQuery(name = "CentroTrazabilidad.findByBorrado", query = "SELECT c FROM CentroTrazabilidad c WHERE c.borrado = :borrado")
    , @NamedQuery(name = "CentroTrazabilidad.findByNombre", query = "SELECT c FROM CentroTrazabilidad c WHERE c.nombre = :nombre")
    , @NamedQuery(name = "CentroTrazabilidad.findByReinicio", query = "SELECT c FROM CentroTrazabilidad c WHERE c.reinicio = :reinicio")
    , @NamedQuery(name = "CentroTrazabilidad.findByNombreNew", query = "SELECT c FROM CentroTrazabilidad c WHERE c.nombreNew = :nombreNew")
    , @NamedQuery(name = "CentroTrazabilidad.findByReinicioNew", query = "SELECT c FROM CentroTrazabilidad c WHERE c.reinicioNew = :reinicioNew")
    , @NamedQuery(name = "CentroTrazabilidad.findByEnBaja", query = "SELECT c FROM CentroTrazabilidad c WHERE c.enBaja = :enBaja")
    , @NamedQuery(name = "CentroTrazabilidad.findByEnBajanew", query = "SELECT c FROM CentroTrazabilidad c WHERE c.enBajanew = :enBajanew")})
public class CentroTrazabilidad implements Serializable {

    // Fixed value, so Java serialization keeps reading streams written before compatible changes
    // to the class.
    private static final long serialVersionUID = 1L;
    // The database fills this identity column on insert, so a new instance built with the no-arg
    // constructor has a null key until the entity manager writes it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "clave_registro")
    private Integer claveRegistro;
    // Stored with both date and time; optional=false declares null as not allowed for this value.
    @Basic(optional = false)
    @Column(name = "fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    // This and the other primitive fields cannot hold null, so on a freshly built instance they
    // read 0 or false and are written that way unless set.
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "nuevo")
    private boolean nuevo;
    @Basic(optional = false)
    @Column(name = "borrado")
    private boolean borrado;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    @Basic(optional = false)
    @Column(name = "reinicio")
    private short reinicio;
    // nombreNew, reinicioNew and enBajanew sit in their own columns beside nombre, reinicio and
    // enBaja; nothing in this class copies or compares the members of each pair.
    @Basic(optional = false)
    @Column(name = "nombre_new")
    private String nombreNew;
    @Basic(optional = false)
    @Column(name = "reinicio_new")
    private short reinicioNew;
    @Basic(optional = false)
    @Column(name = "enBaja")
    private boolean enBaja;
    @Basic(optional = false)
    @Column(name = "enBaja_new")
    private boolean enBajanew;
    // These two fields have no mapping annotations, and under JPA field access unannotated fields
    // are still persistent by default, so they are read and written with the other columns and may
    // be null.
    private String nombreUsuario;
    private String textoLog;
    
    // JPA and JAXB both need this constructor to create instances; it leaves the key null and
    // every primitive at 0 or false.
    public CentroTrazabilidad()
    {
    
    }

    // Sets only the key; the other fields stay null, 0 or false, yet the instance still equals any
    // loaded row with the same key.
    public CentroTrazabilidad(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    // Sets every annotated column but leaves nombreUsuario and textoLog null.
    public CentroTrazabilidad(Integer claveRegistro, Date fecha, int idUsuario, int idCentro, boolean nuevo, boolean borrado, String nombre, short reinicio, String nombreNew, short reinicioNew, boolean enBaja, boolean enBajanew) {
        this.claveRegistro = claveRegistro;
        this.fecha = fecha;
        this.idUsuario = idUsuario;
        this.idCentro = idCentro;
        this.nuevo = nuevo;
        this.borrado = borrado;
        this.nombre = nombre;
        this.reinicio = reinicio;
        this.nombreNew = nombreNew;
        this.reinicioNew = reinicioNew;
        this.enBaja = enBaja;
        this.enBajanew = enBajanew;
    }

    public Integer getClaveRegistro() {
        return claveRegistro;
    }

    public void setClaveRegistro(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public boolean getNuevo() {
        return nuevo;
    }

    public void setNuevo(boolean nuevo) {
        this.nuevo = nuevo;
    }

    public boolean getBorrado() {
        return borrado;
    }

    public void setBorrado(boolean borrado) {
        this.borrado = borrado;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public short getReinicio() {
        return reinicio;
    }

    public void setReinicio(short reinicio) {
        this.reinicio = reinicio;
    }

    public String getNombreNew() {
        return nombreNew;
    }

    public void setNombreNew(String nombreNew) {
        this.nombreNew = nombreNew;
    }

    public short getReinicioNew() {
        return reinicioNew;
    }

    public void setReinicioNew(short reinicioNew) {
        this.reinicioNew = reinicioNew;
    }

    public boolean getEnBaja() {
        return enBaja;
    }

    public void setEnBaja(boolean enBaja) {
        this.enBaja = enBaja;
    }

    public boolean getEnBajanew() {
        return enBajanew;
    }

    public void setEnBajanew(boolean enBajanew) {
        this.enBajanew = enBajanew;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }
    
    public String getTextoLog() {
        return textoLog;
    }

    public void setTextoLog(String textoLog) {
        this.textoLog = textoLog;
    }

    // Depends only on the key: a null key gives 0, otherwise Integer.hashCode, which is the value
    // itself, so key 42 hashes to 42. Changing claveRegistro while the instance sits in a
    // hash-based set or map leaves it under the wrong hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (claveRegistro != null ? claveRegistro.hashCode() : 0);
        return hash;
    }

    // instanceof is false for a null argument, so null gives false. When both keys are null the
    // method returns true, so two unsaved instances count as equal and share hash 0.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CentroTrazabilidad)) {
            return false;
        }
        CentroTrazabilidad other = (CentroTrazabilidad) object;
        if ((this.claveRegistro == null && other.claveRegistro != null) || (this.claveRegistro != null && !this.claveRegistro.equals(other.claveRegistro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so two rows with different data but the same key print alike.
        return "es.landezo.ittws.controllers.entities.CentroTrazabilidad[ claveRegistro=" + claveRegistro + " ]";
    }
    
}

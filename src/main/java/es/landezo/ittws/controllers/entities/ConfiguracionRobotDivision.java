/*
 * JPA entity for one division of a robot configuration, identified by an embedded composite key of
 * centre, robot number and division. Besides audit data (creating and last-modifying user ids and
 * timestamps), it holds an optional warehouse and zone, a required aisle id, a tray count and a
 * description. It links many-to-one to its parent ConfiguracionRobot over the same idCentro and
 * numRobot columns the key already holds, and one-to-one to a RobotEstado that owns that link.
 * Identity follows only the embedded key. Several name and sorter fields carry no mapping
 * annotations, so any column they map to comes from JPA's defaults.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ConfiguracionRobotDivision")
@NamedQueries({
    // Returns every division row of every robot, unfiltered and unordered.
    @NamedQuery(name = "ConfiguracionRobotDivision.findAll", query = "SELECT c FROM ConfiguracionRobotDivision c")})
public class ConfiguracionRobotDivision implements Serializable {
    // Audit user ids are required primitive ints, so an unset one is stored as 0, not null.
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // TIMESTAMP keeps both date and time of day, not just the date.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioUltModif")
    private int idUsuarioUltModif;
    @Basic(optional = false)
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side: the foreign key is written through RobotEstado's configuracionRobotDivision
    // mapping, so setting only this field does not store the link. CascadeType.ALL passes persist,
    // merge, remove, refresh and detach on this division through to its RobotEstado.
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "configuracionRobotDivision")
    private RobotEstado robotEstado;

    private static final long serialVersionUID = 1L;
    // Composite key of idCentro, numRobot and idDivision; equals and hashCode below rely only on
    // it.
    @EmbeddedId
    protected ConfiguracionRobotDivisionPK configuracionRobotDivisionPK;
    // Integer wrappers, so warehouse and zone may be null, unlike the primitive idCalle below.
    @Column(name = "idAlmacen")
    private Integer idAlmacen;
    @Column(name = "idZona")
    private Integer idZona;
    
    // Required primitive; 0 is stored when it was never set.
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "numeroBandejas")
    private int numeroBandejas;
    // These join columns repeat the key's idCentro and numRobot columns and are marked insertable
    // and updatable false, so the embedded key, not this association, writes them. Changing
    // configuracionRobot alone therefore does not move the row to another robot; keep it matching
    // the key.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
        @JoinColumn(name = "numRobot", referencedColumnName = "numRobot", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private ConfiguracionRobot configuracionRobot;
    // Name fields with no mapping annotations; unlike the annotated fields above, no column name
    // is set for them explicitly.
    private String nombreZona;
    private String nombreCalle;
    private String nombreUsuarioCreacion;
    private String nombreUsuarioUltModificacion;
    private String nombreAlmacen;
    
    // Has no annotation either, so any column it maps to comes from JPA's defaults.
    private String sorter;

    public ConfiguracionRobotDivision() {
    }

    // Sets only the key; idCalle and numeroBandejas stay 0 and the audit fields stay unset.
    public ConfiguracionRobotDivision(ConfiguracionRobotDivisionPK configuracionRobotDivisionPK) {
        this.configuracionRobotDivisionPK = configuracionRobotDivisionPK;
    }

    public ConfiguracionRobotDivision(ConfiguracionRobotDivisionPK configuracionRobotDivisionPK, 
            int idCalle, int numeroBandejas) {
        this.configuracionRobotDivisionPK = configuracionRobotDivisionPK;
        this.idCalle = idCalle;
        this.numeroBandejas = numeroBandejas;
    }

    // Builds the key from its three parts in the order centre, robot, division, e.g. (1, 2, 3)
    // gives idCentro 1, numRobot 2, idDivision 3.
    public ConfiguracionRobotDivision(int idCentro, int numRobot, int idDivision) {
        this.configuracionRobotDivisionPK = new ConfiguracionRobotDivisionPK(idCentro, numRobot, idDivision);
    }

    public ConfiguracionRobotDivisionPK getConfiguracionRobotDivisionPK() {
        return configuracionRobotDivisionPK;
    }

    public void setConfiguracionRobotDivisionPK(ConfiguracionRobotDivisionPK configuracionRobotDivisionPK) {
        this.configuracionRobotDivisionPK = configuracionRobotDivisionPK;
    }

    public Integer getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(Integer idAlmacen) {
        this.idAlmacen = idAlmacen;
    }
  
    public Integer getIdZona() {
        return idZona;
    }

    public void setIdZona(Integer idZona) {
        this.idZona = idZona;
    }
   
    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public String getSorter() {
        return sorter;
    }

    public void setSorter(String sorter) {
        this.sorter = sorter;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    public String getNombreUsuarioUltModificacion() {
        return nombreUsuarioUltModificacion;
    }

    public void setNombreUsuarioUltModificacion(String nombreUsuarioUltModificacion) {
        this.nombreUsuarioUltModificacion = nombreUsuarioUltModificacion;
    }
 
    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

   
    public int getNumeroBandejas() {
        return numeroBandejas;
    }

    public void setNumeroBandejas(int numeroBandejas) {
        this.numeroBandejas = numeroBandejas;
    }

    public ConfiguracionRobot getConfiguracionRobot() {
        return configuracionRobot;
    }

    public void setConfiguracionRobot(ConfiguracionRobot configuracionRobot) {
        this.configuracionRobot = configuracionRobot;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, or 0 when no key is set.
        hash += (configuracionRobotDivisionPK != null ? configuracionRobotDivisionPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotDivision)) {
            return false;
        }
        ConfiguracionRobotDivision other = (ConfiguracionRobotDivision) object;
        // Two divisions are equal when both keys are null or the keys are equal field by field;
        // any other field is ignored.
        if ((this.configuracionRobotDivisionPK == null && other.configuracionRobotDivisionPK != null) || (this.configuracionRobotDivisionPK != null && !this.configuracionRobotDivisionPK.equals(other.configuracionRobotDivisionPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, which in turn prints its three parts.
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotDivision[ configuracionRobotDivisionPK=" + configuracionRobotDivisionPK + " ]";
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

    public int getIdUsuarioUltModif() {
        return idUsuarioUltModif;
    }

    public void setIdUsuarioUltModif(int idUsuarioUltModif) {
        this.idUsuarioUltModif = idUsuarioUltModif;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public RobotEstado getRobotEstado() {
        return robotEstado;
    }

    public void setRobotEstado(RobotEstado robotEstado) {
        this.robotEstado = robotEstado;
    }
    
}

/*
 * JPA entity for one pickup setting of a robot, keyed by an id the database generates on insert.
 * It holds an order value and a type code, a required link to its ConfiguracionRobot, optional
 * links to a Tercero, an SgaExternos and a CentroAlmacen, and a list of detail rows that it owns
 * through cascading. Identity follows only the generated id, so it is stable only once the row has
 * been inserted. nombreCentro carries no mapping annotation, so any column it maps to comes from
 * JPA's defaults.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionRobotRecogida")
@NamedQueries({
    // Returns every pickup configuration of every robot, with no ordering, even though each row
    // carries an orden value.
    @NamedQuery(name = "ConfiguracionRobotRecogida.findAll", query = "SELECT c FROM ConfiguracionRobotRecogida c")})
public class ConfiguracionRobotRecogida implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the value on insert, so the id stays null until that
    // insert runs and the entity is then updated with the value.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idConfiguracionRobotRecogida")
    private Integer idConfiguracionRobotRecogida;
    // Required primitives; unset values are stored as 0.
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    @Basic(optional = false)
    @Column(name = "tipo")
    private short tipo;
    // Unlike the division entity, these join columns are writable, so this association is what
    // stores idCentro and numRobot; optional=false means it must be set before persisting.
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro"),
        @JoinColumn(name = "numRobot", referencedColumnName = "numRobot")})
    @ManyToOne(optional = false)
    private ConfiguracionRobot configuracionRobot;
    // Holds the related Tercero entity rather than a number, and may be null since the association
    // is optional.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;
    @JoinColumn(name = "idSgaExterno", referencedColumnName = "idSgaExterno")
    @ManyToOne
    private SgaExternos idSgaExterno;
    // Uses this table's idCentroRecogida and idAlmacenRecogida columns to point at the idCentro
    // and idAlmacen of CentroAlmacen; it may be null.
    @JoinColumns({
        @JoinColumn(name = "idCentroRecogida", referencedColumnName = "idCentro"),
        @JoinColumn(name = "idAlmacenRecogida", referencedColumnName = "idAlmacen")})
    @ManyToOne
    private CentroAlmacen centroAlmacen;
    // Inverse side: each detail's configuracionRobotRecogida mapping owns the link, and
    // CascadeType.ALL carries persist, merge, remove, refresh and detach to every detail in the
    // list. The list is null on a newly built instance until it is set or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "configuracionRobotRecogida")
    private List<ConfiguracionRobotRecogidaDetalle> configuracionRobotRecogidaDetalleList;

    private String nombreCentro;

    public ConfiguracionRobotRecogida() {
    }

    public ConfiguracionRobotRecogida(Integer idConfiguracionRobotRecogida) {
        this.idConfiguracionRobotRecogida = idConfiguracionRobotRecogida;
    }

    // The id given here is normally replaced by the generated one on insert; pass null for a new
    // row.
    public ConfiguracionRobotRecogida(Integer idConfiguracionRobotRecogida, int orden, short tipo) {
        this.idConfiguracionRobotRecogida = idConfiguracionRobotRecogida;
        this.orden = orden;
        this.tipo = tipo;
    }

    public Integer getIdConfiguracionRobotRecogida() {
        return idConfiguracionRobotRecogida;
    }

    public void setIdConfiguracionRobotRecogida(Integer idConfiguracionRobotRecogida) {
        this.idConfiguracionRobotRecogida = idConfiguracionRobotRecogida;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public short getTipo() {
        return tipo;
    }

    public void setTipo(short tipo) {
        this.tipo = tipo;
    }

    public ConfiguracionRobot getConfiguracionRobot() {
        return configuracionRobot;
    }

    public void setConfiguracionRobot(ConfiguracionRobot configuracionRobot) {
        this.configuracionRobot = configuracionRobot;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    public SgaExternos getIdSgaExterno() {
        return idSgaExterno;
    }

    public void setIdSgaExterno(SgaExternos idSgaExterno) {
        this.idSgaExterno = idSgaExterno;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public List<ConfiguracionRobotRecogidaDetalle> getConfiguracionRobotRecogidaDetalleList() {
        return configuracionRobotRecogidaDetalleList;
    }

    // Replaces the whole list reference; cascading applies to whatever list is held when the
    // operation runs.
    public void setConfiguracionRobotRecogidaDetalleList(List<ConfiguracionRobotRecogidaDetalle> configuracionRobotRecogidaDetalleList) {
        this.configuracionRobotRecogidaDetalleList = configuracionRobotRecogidaDetalleList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is 0 before the id is generated and the id's hash after, so an instance added to a
        // HashSet before persisting is then in the wrong bucket.
        hash += (idConfiguracionRobotRecogida != null ? idConfiguracionRobotRecogida.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionRobotRecogida)) {
            return false;
        }
        ConfiguracionRobotRecogida other = (ConfiguracionRobotRecogida) object;
        // Compares only ids: null with null is equal, and 5 against 5 is equal whatever the other
        // fields hold.
        if ((this.idConfiguracionRobotRecogida == null && other.idConfiguracionRobotRecogida != null) || (this.idConfiguracionRobotRecogida != null && !this.idConfiguracionRobotRecogida.equals(other.idConfiguracionRobotRecogida))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the generated id, which is null before the insert.
        return "es.landezo.ittws.controllers.entities.ConfiguracionRobotRecogida[ idConfiguracionRobotRecogida=" + idConfiguracionRobotRecogida + " ]";
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }
    
}

/*
 * Maps one row of the TipoRobot table to a JPA entity with a key, an optional name, two required
 * boolean flags and the list of ConfiguracionRobot rows that refer to this robot type. A named
 * query loads every row. Because the mapping annotations sit on fields, JPA reads and writes the
 * fields directly, so getter names such as getTieneDivision do not affect the mapping. Equality
 * and hashing use only idTipoRobot.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TipoRobot")
@NamedQueries({
    @NamedQuery(name = "TipoRobot.findAll", query = "SELECT t FROM TipoRobot t")
})
public class TipoRobot implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idTipoRobot")
    private Integer idTipoRobot;
    // Unlike the other columns this one is not declared required, so a null name is allowed.
    @Column(name = "nombre")
    private String nombre;
    // Inverse side of the relation: the idTipoRobot field of ConfiguracionRobot owns the foreign
    // key, so adding to or removing from this list alone does not change the database.
    @OneToMany(mappedBy = "idTipoRobot")
    private List<ConfiguracionRobot> configuracionRobotList;
    @Basic(optional = false)
    @Column(name = "tieneDivision")
    private boolean tieneDivision;
    @Basic(optional = false)
    @Column(name = "almacenObligatorio")
    private boolean almacenObligatorio;
    // Has no annotation, so JPA still maps it by default to a column named after the field.
    private boolean isLibiao;

    public TipoRobot() {
    }

    // Only the key is set; the primitive flags start as false and the other fields stay null.
    public TipoRobot(Integer idTipoRobot) {
        this.idTipoRobot = idTipoRobot;
    }

    public Integer getIdTipoRobot() {
        return idTipoRobot;
    }

    public void setIdTipoRobot(Integer idTipoRobot) {
        this.idTipoRobot = idTipoRobot;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    // The one-to-many list is loaded lazily by default, so reading it outside an open persistence
    // context may fail.
    public List<ConfiguracionRobot> getConfiguracionRobotList() {
        return configuracionRobotList;
    }

    public void setConfiguracionRobotList(List<ConfiguracionRobot> configuracionRobotList) {
        this.configuracionRobotList = configuracionRobotList;
    }

    @Override
    public int hashCode() {
        // The hash equals the id's int value, e.g. 4 for id 4, and 0 for a null id.
        int hash = 0;
        hash += (idTipoRobot != null ? idTipoRobot.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Returns false for null as well as for objects of other classes.
        if (!(object instanceof TipoRobot)) {
            return false;
        }
        TipoRobot other = (TipoRobot) object;
        if ((this.idTipoRobot == null && other.idTipoRobot != null) || (this.idTipoRobot != null && !this.idTipoRobot.equals(other.idTipoRobot))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so the lazy configuration list is never touched.
        return "es.landezo.ittws.controllers.entities.TipoRobot[ idTipoRobot=" + idTipoRobot + " ]";
    }

    public boolean getTieneDivision() {
        return tieneDivision;
    }

    public void setTieneDivision(boolean tieneDivision) {
        this.tieneDivision = tieneDivision;
    }

    public boolean getAlmacenObligatorio() {
        return almacenObligatorio;
    }

    public void setAlmacenObligatorio(boolean almacenObligatorio) {
        this.almacenObligatorio = almacenObligatorio;
    }

    public boolean getIsLibiao() {
        return isLibiao;
    }

    public void setIsLibiao(boolean isLibiao) {
        this.isLibiao = isLibiao;
    }

}

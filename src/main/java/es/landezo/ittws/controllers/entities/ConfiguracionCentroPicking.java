/*
 * A JPA entity for table ConfiguracionCentroPicking that holds one short setting,
 * pickingInversoDarSalida, per idCentro. The primary key idCentro doubles as the join column of a
 * one-to-one link to Centro, so each idCentro has at most one row here and the link shares the
 * key. equals and hashCode rely only on idCentro, and rows are listed with the
 * ConfiguracionCentroPicking.findAll named query.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ConfiguracionCentroPicking")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionCentroPicking.findAll", query = "SELECT c FROM ConfiguracionCentroPicking c")})
public class ConfiguracionCentroPicking implements Serializable {

    private static final long serialVersionUID = 1L;
    // Integer rather than int, so a new instance has a null id until one is given; equals and
    // hashCode handle that null.
    @Id
    @Basic(optional = false)
    @Column(name = "idCentro")
    private Integer idCentro;
    // Maps the camelCase field to column picking_inverso_dar_salida; no check limits the short
    // value.
    @Basic(optional = false)
    @Column(name = "picking_inverso_dar_salida")
    private short pickingInversoDarSalida;
    // insertable=false and updatable=false leave idCentro to the @Id field above; assigning centro
    // without the matching idCentro does not change the stored key.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Centro centro;

    public ConfiguracionCentroPicking() {
    }

    // Sets only the id; pickingInversoDarSalida stays 0.
    public ConfiguracionCentroPicking(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public ConfiguracionCentroPicking(Integer idCentro, short pickingInversoDarSalida) {
        this.idCentro = idCentro;
        this.pickingInversoDarSalida = pickingInversoDarSalida;
    }

    public Integer getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Integer idCentro) {
        this.idCentro = idCentro;
    }

    public short getPickingInversoDarSalida() {
        return pickingInversoDarSalida;
    }

    public void setPickingInversoDarSalida(short pickingInversoDarSalida) {
        this.pickingInversoDarSalida = pickingInversoDarSalida;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCentro != null ? idCentro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionCentroPicking)) {
            return false;
        }
        ConfiguracionCentroPicking other = (ConfiguracionCentroPicking) object;
        // Uses Integer.equals, so ids compare by value even outside the small cached range where
        // == on Integer would give false.
        if ((this.idCentro == null && other.idCentro != null) || (this.idCentro != null && !this.idCentro.equals(other.idCentro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ConfiguracionCentroPicking[ idCentro=" + idCentro + " ]";
    }
    
}

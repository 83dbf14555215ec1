/*
 * JPA entity for a named expense concept in table VehiculoGastoConcepto. Each concept belongs to
 * exactly one VehiculoGastoGrupoConcepto, and is the parent of the fixed and ordinary vehicle
 * expense rows that reference it through their idVehiculoGastoConcepto field. Saving or deleting a
 * concept cascades to both expense lists. Equality and hashing rest on the generated id alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "VehiculoGastoConcepto")
@NamedQueries({
    @NamedQuery(name = "VehiculoGastoConcepto.findAll", query = "SELECT v FROM VehiculoGastoConcepto v")})
public class VehiculoGastoConcepto implements Serializable {
    private static final long serialVersionUID = 1L;
    // Generated by the database on insert, so it is null on any instance that has not been
    // persisted yet.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idVehiculoGastoConcepto")
    private Integer idVehiculoGastoConcepto;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Inverse side, keyed by VehiculoGastoFijo.idVehiculoGastoConcepto. Cascade ALL means deleting
    // a concept deletes every fixed expense filed under it, including those that belong to
    // different vehicles.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idVehiculoGastoConcepto")
    private List<VehiculoGastoFijo> vehiculoGastoRecurrenteList;
    // optional=false makes the group mandatory: persisting a concept whose group is null fails.
    // Both constructors that take arguments leave it null, so callers must set it before saving.
    @JoinColumn(name = "idVehiculoGastoGrupoConcepto", referencedColumnName = "idVehiculoGastoGrupoConcepto")
    @ManyToOne(optional = false)
    private VehiculoGastoGrupoConcepto idVehiculoGastoGrupoConcepto;
    // Also cascades ALL, so removing a concept removes the ordinary expense rows that point to it,
    // in the same way as the fixed-expense list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idVehiculoGastoConcepto")
    private List<VehiculoGasto> vehiculoGastoList;

    // The no-argument constructor is what JPA uses to build instances when it reads rows.
    public VehiculoGastoConcepto() {
    }

    public VehiculoGastoConcepto(Integer idVehiculoGastoConcepto) {
        this.idVehiculoGastoConcepto = idVehiculoGastoConcepto;
    }

    public VehiculoGastoConcepto(Integer idVehiculoGastoConcepto, String nombre) {
        this.idVehiculoGastoConcepto = idVehiculoGastoConcepto;
        this.nombre = nombre;
    }

    public Integer getIdVehiculoGastoConcepto() {
        return idVehiculoGastoConcepto;
    }

    public void setIdVehiculoGastoConcepto(Integer idVehiculoGastoConcepto) {
        this.idVehiculoGastoConcepto = idVehiculoGastoConcepto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<VehiculoGastoFijo> getVehiculoGastoRecurrenteList() {
        return vehiculoGastoRecurrenteList;
    }

    public void setVehiculoGastoRecurrenteList(List<VehiculoGastoFijo> vehiculoGastoRecurrenteList) {
        this.vehiculoGastoRecurrenteList = vehiculoGastoRecurrenteList;
    }

    public VehiculoGastoGrupoConcepto getIdVehiculoGastoGrupoConcepto() {
        return idVehiculoGastoGrupoConcepto;
    }

    public void setIdVehiculoGastoGrupoConcepto(VehiculoGastoGrupoConcepto idVehiculoGastoGrupoConcepto) {
        this.idVehiculoGastoGrupoConcepto = idVehiculoGastoGrupoConcepto;
    }

    public List<VehiculoGasto> getVehiculoGastoList() {
        return vehiculoGastoList;
    }

    public void setVehiculoGastoList(List<VehiculoGasto> vehiculoGastoList) {
        this.vehiculoGastoList = vehiculoGastoList;
    }

    // Uses only the id. An unsaved concept hashes to 0, and its hash changes after insert.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idVehiculoGastoConcepto != null ? idVehiculoGastoConcepto.hashCode() : 0);
        return hash;
    }

    // Compares ids only. For example, a concept with id 3 named "A" equals a concept with id 3
    // named "B".
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VehiculoGastoConcepto)) {
            return false;
        }
        VehiculoGastoConcepto other = (VehiculoGastoConcepto) object;
        if ((this.idVehiculoGastoConcepto == null && other.idVehiculoGastoConcepto != null) || (this.idVehiculoGastoConcepto != null && !this.idVehiculoGastoConcepto.equals(other.idVehiculoGastoConcepto))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoGastoConcepto[ idVehiculoGastoConcepto=" + idVehiculoGastoConcepto + " ]";
    }
    
}

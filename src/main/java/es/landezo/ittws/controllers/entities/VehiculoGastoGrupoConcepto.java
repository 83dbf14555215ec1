/*
 * JPA entity for a group of expense concepts in table VehiculoGastoGrupoConcepto. It sits above
 * VehiculoGastoConcepto, which holds the foreign key, and a save or delete of a group cascades to
 * its concepts and, through them, to their expense rows. Besides its name and type it carries two
 * totals fields that callers set. Equality and hashing use only the generated id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "VehiculoGastoGrupoConcepto")
@NamedQueries({
    @NamedQuery(name = "VehiculoGastoGrupoConcepto.findAll", query = "SELECT v FROM VehiculoGastoGrupoConcepto v")})
public class VehiculoGastoGrupoConcepto implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idVehiculoGastoGrupoConcepto")
    private Integer idVehiculoGastoGrupoConcepto;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Cascade ALL here chains with the cascades on VehiculoGastoConcepto, so deleting one group
    // removes its concepts and every expense row under those concepts.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idVehiculoGastoGrupoConcepto")
    private List<VehiculoGastoConcepto> vehiculoGastoConceptoList;
    // Primitive int, so a group built without setting it is saved with tipo 0. The column is not
    // marked optional=false, yet the field cannot hold null.
    @Column(name = "tipo")
    private int tipo;
    
    // Has no @Transient, so under JPA defaults it is mapped as a basic column named totalGasto.
    // This is unlike the transient working fields in Vehiculo.
    private Double totalGasto;
    
    // Also lacks @Transient, so by JPA default it maps to a column named gastoMes and is read and
    // written with the entity.
    private BigDecimal gastoMes;

    public VehiculoGastoGrupoConcepto() {
    }

    public VehiculoGastoGrupoConcepto(Integer idVehiculoGastoGrupoConcepto) {
        this.idVehiculoGastoGrupoConcepto = idVehiculoGastoGrupoConcepto;
    }

    // Leaves tipo at 0 and both totals null. The concept list stays null until JPA loads it or a
    // caller sets it.
    public VehiculoGastoGrupoConcepto(Integer idVehiculoGastoGrupoConcepto, String nombre) {
        this.idVehiculoGastoGrupoConcepto = idVehiculoGastoGrupoConcepto;
        this.nombre = nombre;
    }

    public Integer getIdVehiculoGastoGrupoConcepto() {
        return idVehiculoGastoGrupoConcepto;
    }

    public void setIdVehiculoGastoGrupoConcepto(Integer idVehiculoGastoGrupoConcepto) {
        this.idVehiculoGastoGrupoConcepto = idVehiculoGastoGrupoConcepto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<VehiculoGastoConcepto> getVehiculoGastoConceptoList() {
        return vehiculoGastoConceptoList;
    }

    public void setVehiculoGastoConceptoList(List<VehiculoGastoConcepto> vehiculoGastoConceptoList) {
        this.vehiculoGastoConceptoList = vehiculoGastoConceptoList;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public Double getTotalGasto() {
        return totalGasto;
    }

    public void setTotalGasto(Double totalGasto) {
        this.totalGasto = totalGasto;
    }

    public BigDecimal getGastoMes() {
        return gastoMes;
    }

    public void setGastoMes(BigDecimal gastoMes) {
        this.gastoMes = gastoMes;
    }
    
    // Uses only the id, so two groups with the same id but different totals hash and compare the
    // same.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idVehiculoGastoGrupoConcepto != null ? idVehiculoGastoGrupoConcepto.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof VehiculoGastoGrupoConcepto)) {
            return false;
        }
        VehiculoGastoGrupoConcepto other = (VehiculoGastoGrupoConcepto) object;
        if ((this.idVehiculoGastoGrupoConcepto == null && other.idVehiculoGastoGrupoConcepto != null) || (this.idVehiculoGastoGrupoConcepto != null && !this.idVehiculoGastoGrupoConcepto.equals(other.idVehiculoGastoGrupoConcepto))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.VehiculoGastoGrupoConcepto[ idVehiculoGastoGrupoConcepto=" + idVehiculoGastoGrupoConcepto + " ]";
    }
    
}

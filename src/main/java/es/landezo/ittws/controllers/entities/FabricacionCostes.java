/*
 * JPA entity for a FabricacionCostes row, keyed by the composite FabricacionCostesPK (fabrication
 * id plus line). Each row holds a required BigDecimal value, an int lineaPt, a boolean flag and
 * many-to-one links to a Fabricacion and a CosteFabricacion. The fabrication link shares its
 * column with the key and is read-only, so the key decides which fabrication a row belongs to.
 * Equality and hashing use the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "FabricacionCostes")
@NamedQueries({
    // Returns every row with no filter or ordering; callers look it up by this name string.
    @NamedQuery(name = "FabricacionCostes.findAll", query = "SELECT f FROM FabricacionCostes f")})
public class FabricacionCostes implements Serializable {
    private static final long serialVersionUID = 1L;
    // Holds both key columns; equals and hashCode read only this field, so it should be set before
    // instances go into hash-based collections.
    @EmbeddedId
    protected FabricacionCostesPK fabricacionCostesPK;
    @Basic(optional = false)
    @Column(name = "valor")
    private BigDecimal valor;
    @Basic(optional = false)
    @Column(name = "linea_pt")
    private int lineaPt;
    @Basic(optional = false)
    @Column(name = "preguntarFab")
    private boolean preguntarFab;
    // insertable and updatable are false because idFabricacion is already written through the
    // embedded key; assigning a different Fabricacion here does not change the stored column, the
    // key does.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Fabricacion fabricacion;
    // Unlike the fabrication link, this join owns its column, so the referenced CosteFabricacion's
    // id is what gets written; optional = false marks the link as required.
    @JoinColumn(name = "idCosteFabricacion", referencedColumnName = "idCosteFabricacion")
    @ManyToOne(optional = false)
    private CosteFabricacion idCosteFabricacion;

    public FabricacionCostes() {
    }

    public FabricacionCostes(FabricacionCostesPK fabricacionCostesPK) {
        this.fabricacionCostesPK = fabricacionCostesPK;
    }

    public FabricacionCostes(FabricacionCostesPK fabricacionCostesPK, BigDecimal valor, int lineaPt, boolean preguntarFab) {
        this.fabricacionCostesPK = fabricacionCostesPK;
        this.valor = valor;
        this.lineaPt = lineaPt;
        this.preguntarFab = preguntarFab;
    }

    // Builds the key from the two ints, e.g. (12, 3) gives idFabricacion=12, linea=3; the other
    // fields keep their defaults (null value, lineaPt 0, flag false).
    public FabricacionCostes(int idFabricacion, int linea) {
        this.fabricacionCostesPK = new FabricacionCostesPK(idFabricacion, linea);
    }

    public FabricacionCostesPK getFabricacionCostesPK() {
        return fabricacionCostesPK;
    }

    public void setFabricacionCostesPK(FabricacionCostesPK fabricacionCostesPK) {
        this.fabricacionCostesPK = fabricacionCostesPK;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public int getLineaPt() {
        return lineaPt;
    }

    public void setLineaPt(int lineaPt) {
        this.lineaPt = lineaPt;
    }

    public boolean getPreguntarFab() {
        return preguntarFab;
    }

    public void setPreguntarFab(boolean preguntarFab) {
        this.preguntarFab = preguntarFab;
    }

    public Fabricacion getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Fabricacion fabricacion) {
        this.fabricacion = fabricacion;
    }

    public CosteFabricacion getIdCosteFabricacion() {
        return idCosteFabricacion;
    }

    public void setIdCosteFabricacion(CosteFabricacion idCosteFabricacion) {
        this.idCosteFabricacion = idCosteFabricacion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fabricacionCostesPK != null ? fabricacionCostesPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FabricacionCostes)) {
            return false;
        }
        FabricacionCostes other = (FabricacionCostes) object;
        // Two entities with null keys compare equal, and a null-key entity never equals one that
        // has a key; otherwise the key's equals decides, so another object with key (12, 3) is
        // equal whatever its value or flag.
        if ((this.fabricacionCostesPK == null && other.fabricacionCostesPK != null) || (this.fabricacionCostesPK != null && !this.fabricacionCostesPK.equals(other.fabricacionCostesPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionCostes[ fabricacionCostesPK=" + fabricacionCostesPK + " ]";
    }
    
}

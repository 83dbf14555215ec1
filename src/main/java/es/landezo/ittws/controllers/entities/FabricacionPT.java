/*
 * JPA entity for a FabricacionPT row, keyed by FabricacionPTPK (fabrication id plus line). It
 * holds a required quantity, two int counts and links to a Fabricacion and an Articulo. It is also
 * the parent of FabricacionMAPT rows, which point back at it through both key columns.
 * Entity-manager operations such as persist, merge and remove cascade from this entity to the rows
 * in its list, so saving or deleting one line carries its FabricacionMAPT rows with it. Equality
 * uses the key only.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "FabricacionPT")
@NamedQueries({
    // Loads every row of the table with no filter or ordering.
    @NamedQuery(name = "FabricacionPT.findAll", query = "SELECT f FROM FabricacionPT f")})
public class FabricacionPT implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected FabricacionPTPK fabricacionPTPK;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    @Basic(optional = false)
    @Column(name = "num_envases")
    private int numEnvases;
    @Basic(optional = false)
    @Column(name = "num_glaseos")
    private int numGlaseos;
    // Read-only join that shares idFabricacion with the key, so the row's fabrication is set
    // through the key.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Fabricacion fabricacion;
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo")
    @ManyToOne(optional = false)
    private Articulo idArticulo;
    // Inverse side of FabricacionMAPT.fabricacionPT: adding a row here does not write its foreign
    // key, so the child's fabricacionPT must also be set. CascadeType.ALL applies entity-manager
    // operations on this entity to every listed child.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "fabricacionPT")
    private List<FabricacionMAPT> fabricacionMAPTList;

    public FabricacionPT() {
    }

    public FabricacionPT(FabricacionPTPK fabricacionPTPK) {
        this.fabricacionPTPK = fabricacionPTPK;
    }

    public FabricacionPT(FabricacionPTPK fabricacionPTPK, BigDecimal cantidad, int numEnvases, int numGlaseos) {
        this.fabricacionPTPK = fabricacionPTPK;
        this.cantidad = cantidad;
        this.numEnvases = numEnvases;
        this.numGlaseos = numGlaseos;
    }

    // Builds the key, e.g. (12, 1) gives idFabricacion=12, linea=1, which is also the pair that
    // this line's FabricacionMAPT rows hold in idFabricacion and linea_pt.
    public FabricacionPT(int idFabricacion, int linea) {
        this.fabricacionPTPK = new FabricacionPTPK(idFabricacion, linea);
    }

    public FabricacionPTPK getFabricacionPTPK() {
        return fabricacionPTPK;
    }

    public void setFabricacionPTPK(FabricacionPTPK fabricacionPTPK) {
        this.fabricacionPTPK = fabricacionPTPK;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public int getNumEnvases() {
        return numEnvases;
    }

    public void setNumEnvases(int numEnvases) {
        this.numEnvases = numEnvases;
    }

    public int getNumGlaseos() {
        return numGlaseos;
    }

    public void setNumGlaseos(int numGlaseos) {
        this.numGlaseos = numGlaseos;
    }

    public Fabricacion getFabricacion() {
        return fabricacion;
    }

    public void setFabricacion(Fabricacion fabricacion) {
        this.fabricacion = fabricacion;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public List<FabricacionMAPT> getFabricacionMAPTList() {
        return fabricacionMAPTList;
    }

    // Replaces the list reference only; the children are not updated to point at this entity.
    public void setFabricacionMAPTList(List<FabricacionMAPT> fabricacionMAPTList) {
        this.fabricacionMAPTList = fabricacionMAPTList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fabricacionPTPK != null ? fabricacionPTPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FabricacionPT)) {
            return false;
        }
        FabricacionPT other = (FabricacionPT) object;
        // Two entities with null keys are equal; otherwise only matching keys count, so the child
        // list plays no part.
        if ((this.fabricacionPTPK == null && other.fabricacionPTPK != null) || (this.fabricacionPTPK != null && !this.fabricacionPTPK.equals(other.fabricacionPTPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.FabricacionPT[ fabricacionPTPK=" + fabricacionPTPK + " ]";
    }
    
}

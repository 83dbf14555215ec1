/*
 * Maps one row of the SepararPedidoSalida table, identified by the idCentro and
 * idSepararPedidoSalida pair held in SepararPedidoSalidaPK, together with a description, a regalo
 * value stored as short, its Centro and three lists of rows that point back to it. Identity rests
 * on the key alone: equals and hashCode look only at the embedded key, so two instances with the
 * same pair are equal whatever their other fields hold. The idCentro column is written through the
 * key, and the Centro reference only reads it.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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
@Table(name = "SepararPedidoSalida")
@NamedQueries({
    @NamedQuery(name = "SepararPedidoSalida.findAll", query = "SELECT s FROM SepararPedidoSalida s")})
public class SepararPedidoSalida implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected SepararPedidoSalidaPK separarPedidoSalidaPK;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "regalo")
    private short regalo;
    // Owned by the separarPedidoSalida field on the ColaReglaDetalle side, so editing this list
    // alone changes no foreign key, and with no cascade nothing here is persisted or removed
    // together with this row.
    @OneToMany(mappedBy = "separarPedidoSalida")
    private List<ColaReglaDetalle> colaReglaDetalleList;
    // Read-only mapping of idCentro: with insertable and updatable false, setCentro never changes
    // the stored column, which comes from separarPedidoSalidaPK, so the key and this reference
    // have to name the same centre.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    // CascadeType.ALL carries persist, merge, remove, refresh and detach from this row to each
    // element, so removing a SepararPedidoSalida also removes these rows; the same holds for the
    // list below.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "separarPedidoSalida")
    private List<TerceroSeparacionEmbalaje> terceroSeparacionEmbalajeList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "separarPedidoSalida")
    private List<TerceroCentroSeparacionEmbalaje> terceroCentroSeparacionEmbalajeList;
    
    // Used by JPA when loading rows; the key and other fields stay null or 0 until set.
    public SepararPedidoSalida() {
    }

    public SepararPedidoSalida(SepararPedidoSalidaPK separarPedidoSalidaPK) {
        this.separarPedidoSalidaPK = separarPedidoSalidaPK;
    }

    public SepararPedidoSalida(SepararPedidoSalidaPK separarPedidoSalidaPK, String descripcion, short regalo) {
        this.separarPedidoSalidaPK = separarPedidoSalidaPK;
        this.descripcion = descripcion;
        this.regalo = regalo;
    }

    public SepararPedidoSalida(int idCentro, int idSepararPedidoSalida) {
        this.separarPedidoSalidaPK = new SepararPedidoSalidaPK(idCentro, idSepararPedidoSalida);
    }

    public SepararPedidoSalidaPK getSepararPedidoSalidaPK() {
        return separarPedidoSalidaPK;
    }

    public void setSepararPedidoSalidaPK(SepararPedidoSalidaPK separarPedidoSalidaPK) {
        this.separarPedidoSalidaPK = separarPedidoSalidaPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getRegalo() {
        return regalo;
    }

    public void setRegalo(short regalo) {
        this.regalo = regalo;
    }

    public List<ColaReglaDetalle> getColaReglaDetalleList() {
        return colaReglaDetalleList;
    }

    public void setColaReglaDetalleList(List<ColaReglaDetalle> colaReglaDetalleList) {
        this.colaReglaDetalleList = colaReglaDetalleList;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public List<TerceroSeparacionEmbalaje> getTerceroSeparacionEmbalajeList() {
        return terceroSeparacionEmbalajeList;
    }

    public void setTerceroSeparacionEmbalajeList(List<TerceroSeparacionEmbalaje> terceroSeparacionEmbalajeList) {
        this.terceroSeparacionEmbalajeList = terceroSeparacionEmbalajeList;
    }

    public List<TerceroCentroSeparacionEmbalaje> getTerceroCentroSeparacionEmbalajeList() {
        return terceroCentroSeparacionEmbalajeList;
    }

    public void setTerceroCentroSeparacionEmbalajeList(List<TerceroCentroSeparacionEmbalaje> terceroCentroSeparacionEmbalajeList) {
        this.terceroCentroSeparacionEmbalajeList = terceroCentroSeparacionEmbalajeList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, so instances without a key all share hash 0.
        hash += (separarPedidoSalidaPK != null ? separarPedidoSalidaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SepararPedidoSalida)) {
            return false;
        }
        SepararPedidoSalida other = (SepararPedidoSalida) object;
        // Two instances whose keys are both null pass this check and count as equal; otherwise the
        // key's own equals compares idCentro and idSepararPedidoSalida.
        if ((this.separarPedidoSalidaPK == null && other.separarPedidoSalidaPK != null) || (this.separarPedidoSalidaPK != null && !this.separarPedidoSalidaPK.equals(other.separarPedidoSalidaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.SepararPedidoSalida[ separarPedidoSalidaPK=" + separarPedidoSalidaPK + " ]";
    }
    
}

/*
 * Maps a row that records a packaging type id for a combination of third party, centre and
 * outgoing order separation, identified by an embedded key. Two many-to-one references, to Tercero
 * and to SepararPedidoSalida, are mapped read-only over the idTercero, idCentro and
 * idSepararPedidoSalida columns, so saving through those references writes nothing to them. A
 * description string for the packaging type is kept alongside, and equality and hashing rest only
 * on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TerceroSeparacionEmbalaje")
@NamedQueries(
    @NamedQuery(name = "TerceroSeparacionEmbalaje.findAll", query = "SELECT t FROM TerceroSeparacionEmbalaje t")
)
public class TerceroSeparacionEmbalaje implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TerceroSeparacionEmbalajePK terceroSeparacionEmbalajePK;
    /**
     * Required column that holds the packaging type as a bare id, not a reference. The matching
     * text is kept separately in tipoEmbalajeDescripcion.
     */
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private int idTipoEmbalaje;
    /**
     * Insertable and updatable are false, so setTercero alone does not change the stored
     * idTercero.
     */
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;
    /**
     * Two-column join that matches SepararPedidoSalida on idCentro and idSepararPedidoSalida
     * together. Both columns are read-only, like idTercero above.
     */
    @JoinColumns({
        @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
        , @JoinColumn(name = "idSepararPedidoSalida", referencedColumnName = "idSepararPedidoSalida", insertable = false, updatable = false)})
    @ManyToOne(optional = false)
    private SepararPedidoSalida separarPedidoSalida;
    
    /**
     * Carries no annotation, and JPA treats an unannotated field of an entity as persistent by
     * default, mapping it to a column of the same name.
     */
    private String tipoEmbalajeDescripcion;

    public TerceroSeparacionEmbalaje() {
    }

    public TerceroSeparacionEmbalaje(TerceroSeparacionEmbalajePK terceroSeparacionEmbalajePK) {
        this.terceroSeparacionEmbalajePK = terceroSeparacionEmbalajePK;
    }

    /**
     * Sets the key and the required packaging type id. The references and the description stay
     * null until they are loaded or set.
     */
    public TerceroSeparacionEmbalaje(TerceroSeparacionEmbalajePK terceroSeparacionEmbalajePK, int idTipoEmbalaje) {
        this.terceroSeparacionEmbalajePK = terceroSeparacionEmbalajePK;
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    /**
     * Builds the key from three raw ids; idTipoEmbalaje keeps its default of 0.
     */
    public TerceroSeparacionEmbalaje(long idTercero, int idCentro, int idSepararPedidoSalida) {
        this.terceroSeparacionEmbalajePK = new TerceroSeparacionEmbalajePK(idTercero, idCentro, idSepararPedidoSalida);
    }

    public TerceroSeparacionEmbalajePK getTerceroSeparacionEmbalajePK() {
        return terceroSeparacionEmbalajePK;
    }

    public void setTerceroSeparacionEmbalajePK(TerceroSeparacionEmbalajePK terceroSeparacionEmbalajePK) {
        this.terceroSeparacionEmbalajePK = terceroSeparacionEmbalajePK;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public SepararPedidoSalida getSepararPedidoSalida() {
        return separarPedidoSalida;
    }

    public void setSepararPedidoSalida(SepararPedidoSalida separarPedidoSalida) {
        this.separarPedidoSalida = separarPedidoSalida;
    }

    public String getTipoEmbalajeDescripcion() {
        return tipoEmbalajeDescripcion;
    }

    public void setTipoEmbalajeDescripcion(String tipoEmbalajeDescripcion) {
        this.tipoEmbalajeDescripcion = tipoEmbalajeDescripcion;
    }

    /**
     * Delegates to the key, so instances with equal keys match whatever their packaging type or
     * description. A null key hashes to 0 and equals only another null key.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (terceroSeparacionEmbalajePK != null ? terceroSeparacionEmbalajePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroSeparacionEmbalaje)) {
            return false;
        }
        TerceroSeparacionEmbalaje other = (TerceroSeparacionEmbalaje) object;
        if ((this.terceroSeparacionEmbalajePK == null && other.terceroSeparacionEmbalajePK != null) || (this.terceroSeparacionEmbalajePK != null && !this.terceroSeparacionEmbalajePK.equals(other.terceroSeparacionEmbalajePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroSeparacionEmbalaje[ terceroSeparacionEmbalajePK=" + terceroSeparacionEmbalajePK + " ]";
    }
    
}

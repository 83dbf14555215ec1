/*
 * Maps table RelTipoEmbalajeHuecoTipologia, which links a TipoEmbalaje to a HuecoTipologia with an
 * int orden, keyed by the embedded RelTipoEmbalajeHuecoTipologiaPK pair. Both key columns are also
 * mapped as read-only many-to-one joins. The stored ids come only from the embedded key, and the
 * entity references serve for navigation. The named queries filter either on a key field or on
 * orden. @XmlRootElement lets JAXB marshal an instance as an XML root element, and equality and
 * hashing delegate to the embedded key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "RelTipoEmbalajeHuecoTipologia")
@XmlRootElement
@NamedQueries({
    // findByIdTipoEmbalaje and findByIdHuecoTipologia reach the ids through the
    // relTipoEmbalajeHuecoTipologiaPK path. Their parameters therefore take plain int values, not
    // entities.
    @NamedQuery(name = "RelTipoEmbalajeHuecoTipologia.findAll", query = "SELECT r FROM RelTipoEmbalajeHuecoTipologia r"),
    @NamedQuery(name = "RelTipoEmbalajeHuecoTipologia.findByIdTipoEmbalaje", query = "SELECT r FROM RelTipoEmbalajeHuecoTipologia r WHERE r.relTipoEmbalajeHuecoTipologiaPK.idTipoEmbalaje = :idTipoEmbalaje"),
    @NamedQuery(name = "RelTipoEmbalajeHuecoTipologia.findByIdHuecoTipologia", query = "SELECT r FROM RelTipoEmbalajeHuecoTipologia r WHERE r.relTipoEmbalajeHuecoTipologiaPK.idHuecoTipologia = :idHuecoTipologia"),
    @NamedQuery(name = "RelTipoEmbalajeHuecoTipologia.findByOrden", query = "SELECT r FROM RelTipoEmbalajeHuecoTipologia r WHERE r.orden = :orden")
})
public class RelTipoEmbalajeHuecoTipologia implements Serializable {
    // Read-only join on the key's idTipoEmbalaje column. Setting this reference alone does not
    // change which ids are stored, so keep the embedded key in step with it.
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TipoEmbalaje tipoEmbalaje;
    // Read-only for the same reason: the idHuecoTipologia column is written only through the
    // embedded key.
    @JoinColumn(name = "idHuecoTipologia", referencedColumnName = "idHuecoTipologia", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private HuecoTipologia huecoTipologia;
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected RelTipoEmbalajeHuecoTipologiaPK relTipoEmbalajeHuecoTipologiaPK;
    // Non-optional int; constructors that do not take it leave it at 0.
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;

    public RelTipoEmbalajeHuecoTipologia() {
    }

    // Takes the key as given; orden stays 0 and both associations stay null.
    public RelTipoEmbalajeHuecoTipologia(RelTipoEmbalajeHuecoTipologiaPK relTipoEmbalajeHuecoTipologiaPK) {
        this.relTipoEmbalajeHuecoTipologiaPK = relTipoEmbalajeHuecoTipologiaPK;
    }

    public RelTipoEmbalajeHuecoTipologia(RelTipoEmbalajeHuecoTipologiaPK relTipoEmbalajeHuecoTipologiaPK, int orden) {
        this.relTipoEmbalajeHuecoTipologiaPK = relTipoEmbalajeHuecoTipologiaPK;
        this.orden = orden;
    }

    // Builds a new key from the two ids. orden stays 0 and both associations stay null.
    public RelTipoEmbalajeHuecoTipologia(int idTipoEmbalaje, int idHuecoTipologia) {
        this.relTipoEmbalajeHuecoTipologiaPK = new RelTipoEmbalajeHuecoTipologiaPK(idTipoEmbalaje, idHuecoTipologia);
    }

    public RelTipoEmbalajeHuecoTipologiaPK getRelTipoEmbalajeHuecoTipologiaPK() {
        return relTipoEmbalajeHuecoTipologiaPK;
    }

    public void setRelTipoEmbalajeHuecoTipologiaPK(RelTipoEmbalajeHuecoTipologiaPK relTipoEmbalajeHuecoTipologiaPK) {
        this.relTipoEmbalajeHuecoTipologiaPK = relTipoEmbalajeHuecoTipologiaPK;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's sum-of-ids hash, so keys (3, 4) and (4, 3) both give 7 here as
        // well. A null key gives 0.
        hash += (relTipoEmbalajeHuecoTipologiaPK != null ? relTipoEmbalajeHuecoTipologiaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RelTipoEmbalajeHuecoTipologia)) {
            return false;
        }
        RelTipoEmbalajeHuecoTipologia other = (RelTipoEmbalajeHuecoTipologia) object;
        // A null key on both sides counts as equal. Otherwise the key's field-by-field equals
        // decides, and orden is ignored.
        if ((this.relTipoEmbalajeHuecoTipologiaPK == null && other.relTipoEmbalajeHuecoTipologiaPK != null) || (this.relTipoEmbalajeHuecoTipologiaPK != null && !this.relTipoEmbalajeHuecoTipologiaPK.equals(other.relTipoEmbalajeHuecoTipologiaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RelTipoEmbalajeHuecoTipologia[ relTipoEmbalajeHuecoTipologiaPK=" + relTipoEmbalajeHuecoTipologiaPK + " ]";
    }

    public TipoEmbalaje getTipoEmbalaje() {
        return tipoEmbalaje;
    }

    public void setTipoEmbalaje(TipoEmbalaje tipoEmbalaje) {
        this.tipoEmbalaje = tipoEmbalaje;
    }

    public HuecoTipologia getHuecoTipologia() {
        return huecoTipologia;
    }

    public void setHuecoTipologia(HuecoTipologia huecoTipologia) {
        this.huecoTipologia = huecoTipologia;
    }
    
}

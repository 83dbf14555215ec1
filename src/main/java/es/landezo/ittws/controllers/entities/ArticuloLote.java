/*
 * Maps table ArticuloLote, one row per lot of an article, keyed by ArticuloLotePK (article id plus
 * lot code). Each row carries labelling text, the original lot and a creation timestamp. A
 * read-only many-to-one to Articulo reuses the key's idArticulo column, so the key alone sets
 * which article the lot belongs to. An extra string, fechaCreacionFormateada, is kept beside the
 * mapped fields for a caller to fill. Equality and hashing rest only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ArticuloLote")
@NamedQueries({
    @NamedQuery(name = "ArticuloLote.findAll", query = "SELECT a FROM ArticuloLote a")})
public class ArticuloLote implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloLotePK articuloLotePK;
    @Basic(optional = false)
    @Column(name = "etiquetado")
    private String etiquetado;
    @Basic(optional = false)
    @Column(name = "loteOriginal")
    private String loteOriginal;
    // TIMESTAMP keeps the time of day as well as the date when the value is persisted and read
    // back.
    @Basic(optional = false)
    @Column(name = "fechacreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechacreacion;
    // Read-only because idArticulo is already written through articuloLotePK; to move the lot to
    // another article, change the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // Has no column annotation. Nothing in this class derives it from fechacreacion, so it holds
    // only what setFechaCreacionFormateada was given, and null otherwise.
    private String fechaCreacionFormateada;

    public ArticuloLote() {
    }

    public ArticuloLote(ArticuloLotePK articuloLotePK) {
        this.articuloLotePK = articuloLotePK;
    }

    // Sets the three required non-key columns together with the key; the articulo link is left for
    // the provider to load.
    public ArticuloLote(ArticuloLotePK articuloLotePK, String etiquetado, String loteOriginal, Date fechacreacion) {
        this.articuloLotePK = articuloLotePK;
        this.etiquetado = etiquetado;
        this.loteOriginal = loteOriginal;
        this.fechacreacion = fechacreacion;
    }

    // Builds only the key from article id and lot; every other field stays null until set.
    public ArticuloLote(String idArticulo, String lote) {
        this.articuloLotePK = new ArticuloLotePK(idArticulo, lote);
    }

    public ArticuloLotePK getArticuloLotePK() {
        return articuloLotePK;
    }

    public void setArticuloLotePK(ArticuloLotePK articuloLotePK) {
        this.articuloLotePK = articuloLotePK;
    }

    public String getEtiquetado() {
        return etiquetado;
    }

    public void setEtiquetado(String etiquetado) {
        this.etiquetado = etiquetado;
    }

    public String getLoteOriginal() {
        return loteOriginal;
    }

    public void setLoteOriginal(String loteOriginal) {
        this.loteOriginal = loteOriginal;
    }

    public Date getFechacreacion() {
        return fechacreacion;
    }

    public void setFechacreacion(Date fechacreacion) {
        this.fechacreacion = fechacreacion;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when there is no key; ArticuloLotePK shows how the id and
        // the lot are combined.
        hash += (articuloLotePK != null ? articuloLotePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloLote)) {
            return false;
        }
        ArticuloLote other = (ArticuloLote) object;
        // Two null keys count as equal, and a null on one side does not. etiquetado, the dates and
        // the linked article play no part.
        if ((this.articuloLotePK == null && other.articuloLotePK != null) || (this.articuloLotePK != null && !this.articuloLotePK.equals(other.articuloLotePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloLote[ articuloLotePK=" + articuloLotePK + " ]";
    }

    /**
     * @return the fechaCreacionFormateada
     */
    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    /**
     * @param fechaCreacionFormateada the fechaCreacionFormateada to set
     */
    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }
    
}

/*
 * JPA entity storing an int diasMinimoCaducidadEnvio value for each article and third-party
 * (Tercero) pair. The pair is held in an embedded ArticuloTerceroCaducidadPK. The article and
 * Tercero relations are read-only joins over the key's columns, so the stored pair is decided only
 * by the key. Equality and hashing depend only on that key.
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

@Entity
@Table(name = "ArticuloTerceroCaducidad")
@NamedQueries({
    // findAll is the only named query and returns every row with no filter.
    @NamedQuery(name = "ArticuloTerceroCaducidad.findAll", query = "SELECT a FROM ArticuloTerceroCaducidad a")})
public class ArticuloTerceroCaducidad implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key object writes idArticulo and idTercero; the two joins below share those columns but
    // cannot write them.
    @EmbeddedId
    protected ArticuloTerceroCaducidadPK articuloTerceroCaducidadPK;
    // Non-optional int column. The no-arg and key-only constructors leave it at 0, so an unset
    // value is stored as 0, not null.
    @Basic(optional = false)
    @Column(name = "diasMinimoCaducidadEnvio")
    private int diasMinimoCaducidadEnvio;
    // Because insertable and updatable are false, setArticulo changes only the in-memory
    // reference; the stored article comes from the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    // The Tercero join has the same read-only mapping; the stored third party is the key's
    // idTercero.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;

    // The persistence provider needs this no-arg constructor to load rows.
    public ArticuloTerceroCaducidad() {
    }

    public ArticuloTerceroCaducidad(ArticuloTerceroCaducidadPK articuloTerceroCaducidadPK) {
        this.articuloTerceroCaducidadPK = articuloTerceroCaducidadPK;
    }

    // Sets the key and the day count, leaving both relations null until loaded or assigned.
    public ArticuloTerceroCaducidad(ArticuloTerceroCaducidadPK articuloTerceroCaducidadPK, int diasMinimoCaducidadEnvio) {
        this.articuloTerceroCaducidadPK = articuloTerceroCaducidadPK;
        this.diasMinimoCaducidadEnvio = diasMinimoCaducidadEnvio;
    }

    // Builds the key from raw ids, with idTercero passed as a long.
    public ArticuloTerceroCaducidad(String idArticulo, long idTercero) {
        this.articuloTerceroCaducidadPK = new ArticuloTerceroCaducidadPK(idArticulo, idTercero);
    }

    public ArticuloTerceroCaducidadPK getArticuloTerceroCaducidadPK() {
        return articuloTerceroCaducidadPK;
    }

    public void setArticuloTerceroCaducidadPK(ArticuloTerceroCaducidadPK articuloTerceroCaducidadPK) {
        this.articuloTerceroCaducidadPK = articuloTerceroCaducidadPK;
    }

    public int getDiasMinimoCaducidadEnvio() {
        return diasMinimoCaducidadEnvio;
    }

    public void setDiasMinimoCaducidadEnvio(int diasMinimoCaducidadEnvio) {
        this.diasMinimoCaducidadEnvio = diasMinimoCaducidadEnvio;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Returns the key's hash, or 0 when no key is set.
        hash += (articuloTerceroCaducidadPK != null ? articuloTerceroCaducidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloTerceroCaducidad)) {
            return false;
        }
        ArticuloTerceroCaducidad other = (ArticuloTerceroCaducidad) object;
        // Two key-less instances compare equal. A keyed instance never equals a key-less one.
        // Otherwise the key type's equals decides.
        if ((this.articuloTerceroCaducidadPK == null && other.articuloTerceroCaducidadPK != null) || (this.articuloTerceroCaducidadPK != null && !this.articuloTerceroCaducidadPK.equals(other.articuloTerceroCaducidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears in the text, not the day count.
        return "es.landezo.ittws.controllers.entities.ArticuloTerceroCaducidad[ articuloTerceroCaducidadPK=" + articuloTerceroCaducidadPK + " ]";
    }
    
}

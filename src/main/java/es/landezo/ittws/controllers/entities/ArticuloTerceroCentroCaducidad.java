/*
 * JPA entity for a row of the ArticuloTerceroCentroCaducidad table, holding a minimum number of
 * days for one article at one third-party centre. Identity comes from the embedded
 * ArticuloTerceroCentroCaducidadPK, whose two columns are also the join columns for the Articulo
 * and TerceroCentro links, so the key decides which rows those links load. Equality and hashing go
 * through the key alone.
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
@Table(name = "ArticuloTerceroCentroCaducidad")
@NamedQueries({
    // The only named query loads every row, with no filter or ordering.
    @NamedQuery(name = "ArticuloTerceroCentroCaducidad.findAll", query = "SELECT a FROM ArticuloTerceroCentroCaducidad a")})
public class ArticuloTerceroCentroCaducidad implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloTerceroCentroCaducidadPK articuloTerceroCentroCaducidadPK;
    // Primitive int, so an instance built without a value holds 0, and that 0 is stored if the
    // setter is never called.
    @Basic(optional = false)
    @Column(name = "diasMinimoCaducidadEnvio")
    private int diasMinimoCaducidadEnvio;
    // Insertable and updatable are false, so the idArticulo column is written only from the
    // embedded key and setArticulo does not change which article the row points to; keep the key
    // and this reference consistent by hand.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TerceroCentro terceroCentro;

    public ArticuloTerceroCentroCaducidad() {
    }

    public ArticuloTerceroCentroCaducidad(ArticuloTerceroCentroCaducidadPK articuloTerceroCentroCaducidadPK) {
        this.articuloTerceroCentroCaducidadPK = articuloTerceroCentroCaducidadPK;
    }

    public ArticuloTerceroCentroCaducidad(ArticuloTerceroCentroCaducidadPK articuloTerceroCentroCaducidadPK, int diasMinimoCaducidadEnvio) {
        this.articuloTerceroCentroCaducidadPK = articuloTerceroCentroCaducidadPK;
        this.diasMinimoCaducidadEnvio = diasMinimoCaducidadEnvio;
    }

    // Builds the key from its two parts; diasMinimoCaducidadEnvio stays 0 and both links stay null
    // until they are loaded or set.
    public ArticuloTerceroCentroCaducidad(String idArticulo, int idTerceroCentro) {
        this.articuloTerceroCentroCaducidadPK = new ArticuloTerceroCentroCaducidadPK(idArticulo, idTerceroCentro);
    }

    public ArticuloTerceroCentroCaducidadPK getArticuloTerceroCentroCaducidadPK() {
        return articuloTerceroCentroCaducidadPK;
    }

    public void setArticuloTerceroCentroCaducidadPK(ArticuloTerceroCentroCaducidadPK articuloTerceroCentroCaducidadPK) {
        this.articuloTerceroCentroCaducidadPK = articuloTerceroCentroCaducidadPK;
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

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, so an instance with a null key hashes to 0.
        hash += (articuloTerceroCentroCaducidadPK != null ? articuloTerceroCentroCaducidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloTerceroCentroCaducidad)) {
            return false;
        }
        ArticuloTerceroCentroCaducidad other = (ArticuloTerceroCentroCaducidad) object;
        // Only the keys are compared, so two rows with the same article and centre but different
        // day counts are equal, and two instances that both lack a key are equal too.
        if ((this.articuloTerceroCentroCaducidadPK == null && other.articuloTerceroCentroCaducidadPK != null) || (this.articuloTerceroCentroCaducidadPK != null && !this.articuloTerceroCentroCaducidadPK.equals(other.articuloTerceroCentroCaducidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloTerceroCentroCaducidad[ articuloTerceroCentroCaducidadPK=" + articuloTerceroCentroCaducidadPK + " ]";
    }

}

/*
 * Maps rows of the TerceroCentroArticulo table, keyed by an int TerceroCentro id and a string
 * Articulo id held in an embedded TerceroCentroArticuloPK, with one extra column, diasCaducidad.
 * The key columns also back read-only many-to-one links to TerceroCentro and Articulo, so writes
 * go through the key object and the linked entities are only read. Equality and hashing use the
 * key object alone.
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
@Table(name = "TerceroCentroArticulo")
@NamedQueries({
    @NamedQuery(name = "TerceroCentroArticulo.findAll", query = "SELECT t FROM TerceroCentroArticulo t")})
public class TerceroCentroArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator fills this key; it has to be supplied through a constructor or setter before
    // persisting.
    @EmbeddedId
    protected TerceroCentroArticuloPK terceroCentroArticuloPK;
    // Primitive int, so it is 0 unless the constructor taking it or the setter supplies another
    // value.
    @Basic(optional = false)
    @Column(name = "dias_caducidad")
    private int diasCaducidad;
    // Neither insertable nor updatable because idTerceroCentro is written through the embedded
    // key; replacing terceroCentro does not move the row to another centre, which takes a new key.
    @JoinColumn(name = "idTerceroCentro", referencedColumnName = "idTerceroCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private TerceroCentro terceroCentro;
    // Read-only for the same reason: idArticulo is written through the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public TerceroCentroArticulo() {
    }

    public TerceroCentroArticulo(final TerceroCentroArticuloPK terceroCentroArticuloPK) {
        this.terceroCentroArticuloPK = terceroCentroArticuloPK;
    }

    public TerceroCentroArticulo(final TerceroCentroArticuloPK terceroCentroArticuloPK, final int diasCaducidad) {
        this.terceroCentroArticuloPK = terceroCentroArticuloPK;
        this.diasCaducidad = diasCaducidad;
    }

    // Builds the key from the raw ids, leaving diasCaducidad at 0.
    public TerceroCentroArticulo(final int idTerceroCentro, final String idArticulo) {
        this.terceroCentroArticuloPK = new TerceroCentroArticuloPK(idTerceroCentro, idArticulo);
    }

    public TerceroCentroArticuloPK getTerceroCentroArticuloPK() {
        return terceroCentroArticuloPK;
    }

    public void setTerceroCentroArticuloPK(final TerceroCentroArticuloPK terceroCentroArticuloPK) {
        this.terceroCentroArticuloPK = terceroCentroArticuloPK;
    }

    public int getDiasCaducidad() {
        return diasCaducidad;
    }

    public void setDiasCaducidad(final int diasCaducidad) {
        this.diasCaducidad = diasCaducidad;
    }

    public TerceroCentro getTerceroCentro() {
        return terceroCentro;
    }

    public void setTerceroCentro(final TerceroCentro terceroCentro) {
        this.terceroCentro = terceroCentro;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(final Articulo articulo) {
        this.articulo = articulo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hashCode, or gives 0 with no key.
        hash += (terceroCentroArticuloPK != null ? terceroCentroArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerceroCentroArticulo)) {
            return false;
        }
        final TerceroCentroArticulo other = (TerceroCentroArticulo) object;
        // Equal keys mean equal rows; diasCaducidad and the linked entities are not compared, and
        // a null key differs from any non-null one.
        if ((this.terceroCentroArticuloPK == null && other.terceroCentroArticuloPK != null) || (this.terceroCentroArticuloPK != null && !this.terceroCentroArticuloPK.equals(other.terceroCentroArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroCentroArticulo[ terceroCentroArticuloPK=" + terceroCentroArticuloPK + " ]";
    }
    
}

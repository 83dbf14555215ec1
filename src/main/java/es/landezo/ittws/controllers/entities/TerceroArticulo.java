/*
 * Maps rows of the TerceroArticulo table, identified by a composite key of a Tercero id and an
 * Articulo id held in an embedded TerceroArticuloPK. The same two key columns also back read-only
 * many-to-one links to Tercero and Articulo, so the key object decides what is written while the
 * linked entities are only read. Equality and hashing go through the key object.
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
@Table(name = "TerceroArticulo")
@NamedQueries({
    @NamedQuery(name = "TerceroArticulo.findAll", query = "SELECT t FROM TerceroArticulo t")})
public class TerceroArticulo implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator fills this key, so it has to be supplied through a constructor or setter; its
    // two fields are what get written to the idTercero and idArticulo columns.
    @EmbeddedId
    protected TerceroArticuloPK terceroArticuloPK;
    @Basic(optional = false)
    @Column(name = "dias_caducidad")
    private int diasCaducidad;
    @Basic(optional = false)
    @Column(name = "idTerceroCentro")
    private String idTerceroCentro;
    // insertable and updatable are false because idTercero is already written through the embedded
    // key; assigning a different Tercero here does not change the stored key, which has to be
    // changed in terceroArticuloPK.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tercero tercero;
    // Same read-only arrangement for idArticulo, which is also written through the key.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public TerceroArticulo() {
    }

    public TerceroArticulo(TerceroArticuloPK terceroArticuloPK) {
        this.terceroArticuloPK = terceroArticuloPK;
    }

    public TerceroArticulo(TerceroArticuloPK terceroArticuloPK, int diasCaducidad, String idTerceroCentro) {
        this.terceroArticuloPK = terceroArticuloPK;
        this.diasCaducidad = diasCaducidad;
        this.idTerceroCentro = idTerceroCentro;
    }

    // Builds the embedded key from the two raw ids; diasCaducidad stays 0 and idTerceroCentro
    // stays null.
    public TerceroArticulo(long idTercero, String idArticulo) {
        this.terceroArticuloPK = new TerceroArticuloPK(idTercero, idArticulo);
    }

    public TerceroArticuloPK getTerceroArticuloPK() {
        return terceroArticuloPK;
    }

    public void setTerceroArticuloPK(TerceroArticuloPK terceroArticuloPK) {
        this.terceroArticuloPK = terceroArticuloPK;
    }

    public int getDiasCaducidad() {
        return diasCaducidad;
    }

    public void setDiasCaducidad(int diasCaducidad) {
        this.diasCaducidad = diasCaducidad;
    }

    public String getIdTerceroCentro() {
        return idTerceroCentro;
    }

    public void setIdTerceroCentro(String idTerceroCentro) {
        this.idTerceroCentro = idTerceroCentro;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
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
        // Delegates to the key's hashCode, giving 0 when no key is set.
        hash += (terceroArticuloPK != null ? terceroArticuloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TerceroArticulo)) {
            return false;
        }
        TerceroArticulo other = (TerceroArticulo) object;
        // Two rows are equal when their keys are equal by TerceroArticuloPK.equals; diasCaducidad,
        // idTerceroCentro and the linked entities are not compared.
        if ((this.terceroArticuloPK == null && other.terceroArticuloPK != null) || (this.terceroArticuloPK != null && !this.terceroArticuloPK.equals(other.terceroArticuloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroArticulo[ terceroArticuloPK=" + terceroArticuloPK + " ]";
    }
    
}

/*
 * JPA entity for table ArticuloBloqueoVenta, identified by an embedded key of idCentro, idArticulo
 * and lote, plus the creating user and timestamp. Centro and Articulo are mapped read-only over
 * the same idCentro and idArticulo columns that the key writes, so the key, not those
 * associations, decides what is stored. nombreUsuarioCreacion has no mapping annotation, so by JPA
 * default it is a persistent column of that same name. Identity, hashing and toString all come
 * from the key alone.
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
@Table(name = "ArticuloBloqueoVenta")
@NamedQueries({
    // The named query findAll returns every row, with no filter or ordering.
    @NamedQuery(name = "ArticuloBloqueoVenta.findAll", query = "SELECT a FROM ArticuloBloqueoVenta a")})
public class ArticuloBloqueoVenta implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected ArticuloBloqueoVentaPK articuloBloqueoVentaPK;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    
    // Setting insertable and updatable to false stops this join from writing idCentro a second
    // time; the value comes from the embedded key, so setCentro alone never changes the stored
    // column.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;
    // Same read-only join for the article: the stored idArticulo always comes from
    // articuloBloqueoVentaPK.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;
    
    private String nombreUsuarioCreacion;

    public ArticuloBloqueoVenta() {
    }

    public ArticuloBloqueoVenta(ArticuloBloqueoVentaPK articuloBloqueoVentaPK) {
        this.articuloBloqueoVentaPK = articuloBloqueoVentaPK;
    }

    // Fills the key and both creation columns, which are the non-optional fields besides the key.
    public ArticuloBloqueoVenta(ArticuloBloqueoVentaPK articuloBloqueoVentaPK, int idUsuarioCreacion, Date fechaCreacion) {
        this.articuloBloqueoVentaPK = articuloBloqueoVentaPK;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds the key from its three parts in the order idCentro, idArticulo, lote. The creation
    // user and date stay at 0 and null even though both columns are declared non-optional.
    public ArticuloBloqueoVenta(int idCentro, String idArticulo, String lote) {
        this.articuloBloqueoVentaPK = new ArticuloBloqueoVentaPK(idCentro, idArticulo, lote);
    }

    public ArticuloBloqueoVentaPK getArticuloBloqueoVentaPK() {
        return articuloBloqueoVentaPK;
    }

    public void setArticuloBloqueoVentaPK(ArticuloBloqueoVentaPK articuloBloqueoVentaPK) {
        this.articuloBloqueoVentaPK = articuloBloqueoVentaPK;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    @Override
    public int hashCode() {
        // Delegates to the key's hash, giving 0 while no key is set.
        int hash = 0;
        hash += (articuloBloqueoVentaPK != null ? articuloBloqueoVentaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloBloqueoVenta)) {
            return false;
        }
        ArticuloBloqueoVenta other = (ArticuloBloqueoVenta) object;
        // Two instances without a key compare equal; otherwise the key's equals decides, and user,
        // date and associations are ignored.
        if ((this.articuloBloqueoVentaPK == null && other.articuloBloqueoVentaPK != null) || (this.articuloBloqueoVentaPK != null && !this.articuloBloqueoVentaPK.equals(other.articuloBloqueoVentaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloBloqueoVenta[ articuloBloqueoVentaPK=" + articuloBloqueoVentaPK + " ]";
    }
    
}

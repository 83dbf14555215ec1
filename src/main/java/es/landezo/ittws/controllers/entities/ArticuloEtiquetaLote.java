/*
 * Maps a row of ArticuloEtiquetaLote to a JPA entity keyed by the embedded ArticuloEtiquetaLotePK,
 * holding a string value with creation and modification stamps and user ids. Equality, hashing and
 * toString delegate to that key object, so its own equals and hashCode decide identity. The
 * Articulo link is read-only, so setArticulo never changes the stored idArticulo.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "ArticuloEtiquetaLote")
@NamedQueries({
    // Returns every row of the table, unfiltered and unordered, under the name
    // ArticuloEtiquetaLote.findAll.
    @NamedQuery(name = "ArticuloEtiquetaLote.findAll", query = "SELECT a FROM ArticuloEtiquetaLote a")})
public class ArticuloEtiquetaLote implements Serializable {
    private static final long serialVersionUID = 1L;
    // The whole key lives in this embeddable. Nothing here generates it, so it must be set before
    // persisting.
    @EmbeddedId
    protected ArticuloEtiquetaLotePK articuloEtiquetaLotePK;
    @Column(name = "valor")
    private String valor;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Column(name = "fechaModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaModificacion;
    // idUsuario and idUsuarioModificacion are bare ints with no relation to a user entity. They
    // default to 0, and the database receives 0 when they are left unset.
    @Column(name = "idUsuario")
    private int idUsuario;
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    // insertable and updatable false mean JPA never writes idArticulo through this field. Calling
    // setArticulo alone changes only the in-memory object; the link is filled from the column when
    // rows are loaded.
    @JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Articulo articulo;

    public ArticuloEtiquetaLote() {
    }

    public ArticuloEtiquetaLotePK getArticuloEtiquetaLotePK() {
        return articuloEtiquetaLotePK;
    }

    public void setArticuloEtiquetaLotePK(ArticuloEtiquetaLotePK articuloEtiquetaLotePK) {
        this.articuloEtiquetaLotePK = articuloEtiquetaLotePK;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(Date fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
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
        hash += (articuloEtiquetaLotePK != null ? articuloEtiquetaLotePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloEtiquetaLote)) {
            return false;
        }
        ArticuloEtiquetaLote other = (ArticuloEtiquetaLote) object;
        if ((this.articuloEtiquetaLotePK == null && other.articuloEtiquetaLotePK != null) || (this.articuloEtiquetaLotePK != null && !this.articuloEtiquetaLotePK.equals(other.articuloEtiquetaLotePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloEtiquetaLote[ articuloEtiquetaLotePK=" + articuloEtiquetaLotePK + " ]";
    }

}

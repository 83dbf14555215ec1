/*
 * JPA entity for table ArticuloBloqueoVentaHist, holding flat copies of the ArticuloBloqueoVenta
 * fields (idCentro, idArticulo, lote, creating user and date) together with idUsuarioBorrado and
 * fechaBorrado. Unlike that entity, it has a single surrogate key, claveRegistro, which the
 * database assigns through an identity column. Nothing in this mapping stops the same centro,
 * article and lote triple from appearing in many rows. It declares no associations; every copied
 * value is a plain column. Equality, hashing and toString rely only on claveRegistro.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ArticuloBloqueoVentaHist")
@NamedQueries({
    // findAll returns every history row, unfiltered and unordered.
    @NamedQuery(name = "ArticuloBloqueoVentaHist.findAll", query = "SELECT a FROM ArticuloBloqueoVentaHist a")})
public class ArticuloBloqueoVentaHist implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the value on insert, so a new instance keeps a
    // null claveRegistro until it has been persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "clave_registro")
    private Integer claveRegistro;
    @Basic(optional = false)
    @Column(name = "idUsuarioBorrado")
    private int idUsuarioBorrado;
    @Basic(optional = false)
    @Column(name = "fechaBorrado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBorrado;
    // datos articuloBloqueoVenta:
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "lote")
    private String lote;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;

    public ArticuloBloqueoVentaHist() {
    }

    // Sets only the key; every other non-optional column stays at 0 or null.
    public ArticuloBloqueoVentaHist(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    // Sets every mapped column, including claveRegistro, which the database otherwise assigns; the
    // last five arguments match the key and creation fields of ArticuloBloqueoVenta.
    public ArticuloBloqueoVentaHist(Integer claveRegistro, int idUsuarioBorrado, Date fechaBorrado, int idCentro, String idArticulo, String lote, int idUsuarioCreacion, Date fechaCreacion) {
        this.claveRegistro = claveRegistro;
        this.idUsuarioBorrado = idUsuarioBorrado;
        this.fechaBorrado = fechaBorrado;
        this.idCentro = idCentro;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
    }

    public Integer getClaveRegistro() {
        return claveRegistro;
    }

    public void setClaveRegistro(Integer claveRegistro) {
        this.claveRegistro = claveRegistro;
    }

    public int getIdUsuarioBorrado() {
        return idUsuarioBorrado;
    }

    public void setIdUsuarioBorrado(int idUsuarioBorrado) {
        this.idUsuarioBorrado = idUsuarioBorrado;
    }

    public Date getFechaBorrado() {
        return fechaBorrado;
    }

    public void setFechaBorrado(Date fechaBorrado) {
        this.fechaBorrado = fechaBorrado;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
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

    @Override
    public int hashCode() {
        // The hash comes only from claveRegistro, so it is 0 for any record not yet inserted.
        int hash = 0;
        hash += (claveRegistro != null ? claveRegistro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ArticuloBloqueoVentaHist)) {
            return false;
        }
        ArticuloBloqueoVentaHist other = (ArticuloBloqueoVentaHist) object;
        // Before insert every instance has a null claveRegistro, so two unsaved records compare
        // equal whatever their other fields hold; after insert, Integer.equals on the generated
        // key decides.
        if ((this.claveRegistro == null && other.claveRegistro != null) || (this.claveRegistro != null && !this.claveRegistro.equals(other.claveRegistro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ArticuloBloqueoVentaHist[ claveRegistro=" + claveRegistro + " ]";
    }
    
}

/*
 * Maps one CodigoBarras_Hist row as a JPA entity with its own database-generated Integer key. It
 * stores idArticulo, idCodBarras, cantidad, principal and fechaCreacion as plain required columns.
 * No join links it to Articulo or CodigoBarras, so loading a row never touches those entities.
 * equals and hashCode use only the generated key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name="CodigoBarras_Hist")
@NamedQueries({
	@NamedQuery(name = "CodigoBarrasHist.findAll", query = "SELECT c FROM CodigoBarrasHist c")
})
public class CodigoBarrasHist implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the key stays null until the insert runs; the database then assigns
    // it, and JPA writes the value back into this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idCodigoBarras_Hist")
    private Integer idCodigoBarrasHist;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // These ids are plain string columns rather than relations, so changing them touches no other
    // entity.
    @Basic(optional = false)
    @Column(name = "idArticulo")
    private String idArticulo;
    @Basic(optional = false)
    @Column(name = "idCodBarras")
    private String idCodBarras;
    @Basic(optional = false)
    @Column(name = "cantidad")
    private BigDecimal cantidad;
    // principal is held as a short, and this class does not check which values it holds.
    @Basic(optional = false)
    @Column(name = "principal")
    private short principal;

    public CodigoBarrasHist() {
    }

    public CodigoBarrasHist(Integer idCodigoBarrasHist) {
        this.idCodigoBarrasHist = idCodigoBarrasHist;
    }

    // Sets every mapped column. fechaCreacion is required but has no default here, so a null
    // passed in goes to the insert as null.
    public CodigoBarrasHist(Integer idCodigoBarrasHist, Date fechaCreacion, String idArticulo, String idCodBarras, BigDecimal cantidad, short principal) {
        this.idCodigoBarrasHist = idCodigoBarrasHist;
        this.fechaCreacion = fechaCreacion;
        this.idArticulo = idArticulo;
        this.idCodBarras = idCodBarras;
        this.cantidad = cantidad;
        this.principal = principal;
    }

    public Integer getIdCodigoBarrasHist() {
        return idCodigoBarrasHist;
    }

    public void setIdCodigoBarrasHist(Integer idCodigoBarrasHist) {
        this.idCodigoBarrasHist = idCodigoBarrasHist;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdCodBarras() {
        return idCodBarras;
    }

    public void setIdCodBarras(String idCodBarras) {
        this.idCodBarras = idCodBarras;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public short getPrincipal() {
        return principal;
    }

    public void setPrincipal(short principal) {
        this.principal = principal;
    }

    @Override
    public int hashCode() {
        // Before the insert assigns the key, this is 0 for every instance. After it, the hash is
        // the Integer's own hash, which is its int value, so key 42 hashes to 42.
        int hash = 0;
        hash += (idCodigoBarrasHist != null ? idCodigoBarrasHist.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CodigoBarrasHist)) {
            return false;
        }
        CodigoBarrasHist other = (CodigoBarrasHist) object;
        // Two unsaved instances both have null keys and so compare equal, which means a HashSet
        // keeps only one of them. After the insert, each instance compares by its own key.
        if ((this.idCodigoBarrasHist == null && other.idCodigoBarrasHist != null) || (this.idCodigoBarrasHist != null && !this.idCodigoBarrasHist.equals(other.idCodigoBarrasHist))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.CodigoBarrasHist[ idCodigoBarrasHist=" + idCodigoBarrasHist + " ]";
    }

}

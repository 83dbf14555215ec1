/*
 * JPA entity mapped to table ImpPedidoClienteLinDetalle, whose key is an Integer the database
 * generates on insert. Each row holds a line number, article data, BigDecimal quantities and
 * prices, two short columns, two optional large-text columns and a mandatory many-to-one link to
 * ImpPedidoClienteDetalle. It also keeps idImpPedidoClienteLin as a raw int column, not as a
 * relation. Equality, hashing and toString all use only the generated key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ImpPedidoClienteLinDetalle")
@NamedQueries({
    // findAll selects every row with no filter or ordering, so callers that need a subset or a
    // fixed order must use their own query.
    @NamedQuery(name = "ImpPedidoClienteLinDetalle.findAll", query = "SELECT i FROM ImpPedidoClienteLinDetalle i")})
public class ImpPedidoClienteLinDetalle implements Serializable {
    // A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
    // the fields stay compatible.
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the id stays null until the database assigns it on insert. Until
    // then hashCode returns 0, and the hash changes once the id is set.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idimpPedidoClienteLinDetalle")
    private Integer idimpPedidoClienteLinDetalle;
    // linea is a primitive long, so an unset value is stored as 0 rather than rejected as null.
    @Basic(optional = false)
    @Column(name = "linea")
    private long linea;
    @Basic(optional = false)
    @Column(name = "articulo")
    private String articulo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;    
    @Basic(optional = false)
    @Column(name = "referencia")
    private String referencia;
    // BigDecimal keeps the exact decimal scale of quantities, which avoids the rounding that
    // floating point would add.
    @Basic(optional = false)
    @Column(name = "unidades")
    private BigDecimal unidades;      
    @Basic(optional = false)
    @Column(name = "unidades_enviadas")
    private BigDecimal unidadesEnviadas;
    // observaciones has no optional=false, so it may be null. @Lob maps it to a large-object
    // column.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;    
    // reservaCliente is a short. Nothing here limits it to any range, and an unset value is stored
    // as 0.
    @Basic(optional = false)
    @Column(name = "reserva_cliente")
    private short reservaCliente;
    @Basic(optional = false)
    @Column(name = "pvp")
    private BigDecimal pvp;
    @Basic(optional = false)
    @Column(name = "pvr")
    private BigDecimal pvr;
    @Lob
    @Column(name = "textoEtiqueta")
    private String textoEtiqueta;
    // prioritario is also a plain short with no range check; it defaults to 0 like reservaCliente.
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    // The field holds the related ImpPedidoClienteDetalle entity, not its id, despite its name.
    // Its column idimpPedidoClienteDetalle points at that entity's idImpPedidoClienteDetalle.
    // optional=false declares the link mandatory, so it must be set before persisting.
    @JoinColumn(name = "idimpPedidoClienteDetalle", referencedColumnName = "idImpPedidoClienteDetalle")
    @ManyToOne(optional = false)
    private ImpPedidoClienteDetalle idimpPedidoClienteDetalle;
    // idImpPedidoClienteLin is only an int column and is not mapped as a relation. Nothing here
    // checks that a matching line exists, and an unset value is written as 0.
    @Basic(optional = false)
    @Column(name = "idImpPedidoClienteLin")
    private int idImpPedidoClienteLin;

    // JPA requires this no-argument constructor to create instances when it loads rows.
    public ImpPedidoClienteLinDetalle() {
    }

    // Sets only the key; every other field stays null or 0.
    public ImpPedidoClienteLinDetalle(Integer idimpPedidoClienteLinDetalle) {
        this.idimpPedidoClienteLinDetalle = idimpPedidoClienteLinDetalle;
    }

    // Fills every non-optional column except the ImpPedidoClienteDetalle link. observaciones,
    // textoEtiqueta and that link stay null, so setIdimpPedidoClienteDetalle must be called before
    // persisting. Passing a non-null id here conflicts with IDENTITY generation on insert.
    public ImpPedidoClienteLinDetalle(Integer idimpPedidoClienteLinDetalle, long linea, String articulo, String descripcion, String referencia, BigDecimal unidades, BigDecimal unidadesEnviadas, short reservaCliente, BigDecimal pvp, BigDecimal pvr, short prioritario, int idImpPedidoClienteLin) {
        this.idimpPedidoClienteLinDetalle = idimpPedidoClienteLinDetalle;
        this.linea = linea;
        this.articulo = articulo;
        this.descripcion = descripcion;
        this.referencia = referencia;
        this.unidades = unidades;
        this.unidadesEnviadas = unidadesEnviadas;
        this.reservaCliente = reservaCliente;
        this.pvp = pvp;
        this.pvr = pvr;
        this.prioritario = prioritario;
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
    }

    public Integer getIdimpPedidoClienteLinDetalle() {
        return idimpPedidoClienteLinDetalle;
    }

    public void setIdimpPedidoClienteLinDetalle(Integer idimpPedidoClienteLinDetalle) {
        this.idimpPedidoClienteLinDetalle = idimpPedidoClienteLinDetalle;
    }

    public long getLinea() {
        return linea;
    }

    public void setLinea(long linea) {
        this.linea = linea;
    }

    public String getArticulo() {
        return articulo;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public BigDecimal getUnidades() {
        return unidades;
    }

    public void setUnidades(BigDecimal unidades) {
        this.unidades = unidades;
    }

    public BigDecimal getUnidadesEnviadas() {
        return unidadesEnviadas;
    }

    public void setUnidadesEnviadas(BigDecimal unidadesEnviadas) {
        this.unidadesEnviadas = unidadesEnviadas;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getReservaCliente() {
        return reservaCliente;
    }

    public void setReservaCliente(short reservaCliente) {
        this.reservaCliente = reservaCliente;
    }

    public BigDecimal getPvp() {
        return pvp;
    }

    public void setPvp(BigDecimal pvp) {
        this.pvp = pvp;
    }

    public BigDecimal getPvr() {
        return pvr;
    }

    public void setPvr(BigDecimal pvr) {
        this.pvr = pvr;
    }

    public String getTextoEtiqueta() {
        return textoEtiqueta;
    }

    public void setTextoEtiqueta(String textoEtiqueta) {
        this.textoEtiqueta = textoEtiqueta;
    }

    public short getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(short prioritario) {
        this.prioritario = prioritario;
    }

    public int getIdImpPedidoClienteLin() {
        return idImpPedidoClienteLin;
    }

    public void setIdImpPedidoClienteLin(int idImpPedidoClienteLin) {
        this.idImpPedidoClienteLin = idImpPedidoClienteLin;
    }

    public ImpPedidoClienteDetalle getIdimpPedidoClienteDetalle() {
        return idimpPedidoClienteDetalle;
    }

    public void setIdimpPedidoClienteDetalle(ImpPedidoClienteDetalle idimpPedidoClienteDetalle) {
        this.idimpPedidoClienteDetalle = idimpPedidoClienteDetalle;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the generated key, so two rows with key 7 hash alike whatever
        // their other fields hold.
        int hash = 0;
        hash += (idimpPedidoClienteLinDetalle != null ? idimpPedidoClienteLinDetalle.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLinDetalle)) {
            return false;
        }
        ImpPedidoClienteLinDetalle other = (ImpPedidoClienteLinDetalle) object;
        // Equality rests on the key alone. Two instances whose keys are both null pass this check
        // and count as equal.
        if ((this.idimpPedidoClienteLinDetalle == null && other.idimpPedidoClienteLinDetalle != null) || (this.idimpPedidoClienteLinDetalle != null && !this.idimpPedidoClienteLinDetalle.equals(other.idimpPedidoClienteLinDetalle))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears, so the text of two unsaved instances is identical.
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLinDetalle[ idimpPedidoClienteLinDetalle=" + idimpPedidoClienteLinDetalle + " ]";
    }
    
}

/*
 * Maps one row of table ImpPedidoClienteLin: a numbered line with article, description and
 * reference text, several BigDecimal quantity and price columns, two short columns, a creation
 * timestamp, and optional observation and label text. Each line belongs to exactly one
 * ImpPedidoCliente through a required many-to-one. It also owns three collections of
 * ImpPedidoClienteLinSSCC, ImpPedidoClienteLinServido and ImpPedidoClienteLinReserva rows, and
 * persistence operations cascade from the line to them. The database generates the id, and hashing
 * and equality depend only on that id, so a line gains its identity only once it has been
 * inserted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ImpPedidoClienteLin")
@NamedQueries({
    // Returns every line of every ImpPedidoCliente with no filter or ordering.
    @NamedQuery(name = "ImpPedidoClienteLin.findAll", query = "SELECT i FROM ImpPedidoClienteLin i")})
public class ImpPedidoClienteLin implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns this value during the insert, so a new
    // instance holds null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idimpPedidoClienteLin")
    private Integer idimpPedidoClienteLin;
    // Line number stored as a long; it is separate from the generated id.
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
    // Quantities use BigDecimal so fractional amounts keep their exact scale. This class does not
    // relate unidades to the other quantity columns or check their sign.
    @Basic(optional = false)
    @Column(name = "unidades")
    private BigDecimal unidades;
    @Basic(optional = false)
    @Column(name = "unidades_enviadas")
    private BigDecimal unidadesEnviadas;
    // @Lob without optional=false, so this text may be null. Like textoEtiqueta, it is left out of
    // the full constructor.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // Stored as a short number rather than a boolean; the class gives its values no meaning and
    // passes them through unchanged, as it also does for prioritario.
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
    @Basic(optional = false)
    @Column(name = "prioritario")
    private short prioritario;
    @Basic(optional = false)
    @Column(name = "unidad1")
    private BigDecimal unidad1;
    @Basic(optional = false)
    @Column(name = "unidad2")
    private BigDecimal unidad2;
    @Basic(optional = false)
    @Column(name = "unidad3")
    private BigDecimal unidad3;
    // No annotation here fills this value automatically, so the caller supplies it. TIMESTAMP
    // keeps both the date and the time.
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // These three further decimal counters sit next to unidadesEnviadas and are required columns
    // like the others.
    @Basic(optional = false)
    @Column(name = "unidades_enviadas_ERP")
    private BigDecimal unidadesenviadasERP;
    @Basic(optional = false)
    @Column(name = "unidades_enviadas_ERP_salida")
    private BigDecimal unidadesenviadasERPsalida;
    @Basic(optional = false)
    @Column(name = "unidades_devolucion_ERP")
    private BigDecimal unidadesdevolucionERP;
    // mappedBy means the ImpPedidoClienteLinSSCC side holds the foreign key, so a child added here
    // is linked only if its impPedidoClienteLin field also points back at this line.
    // CascadeType.ALL passes persist, merge, remove, refresh and detach from the line on to each
    // child in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impPedidoClienteLin")
    private List<ImpPedidoClienteLinSSCC> impPedidoClienteLinSSCCList;
    // Owning side of the link to the parent ImpPedidoCliente: the idimpPedidoCliente column is
    // written from this field, and optional=false means a line cannot be stored without it. The
    // field name starts with id, but the field holds the whole entity.
    @JoinColumn(name = "idimpPedidoCliente", referencedColumnName = "idImpPedidoCliente")
    @ManyToOne(optional = false)
    private ImpPedidoCliente idimpPedidoCliente;
    // Same ownership and cascade rules as the SSCC list, so removing a line also removes the
    // ImpPedidoClienteLinServido rows held in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impPedidoClienteLin")
    private List<ImpPedidoClienteLinServido> impPedidoClienteLinServidoList;
    // Same ownership and cascade rules again, applied to the ImpPedidoClienteLinReserva rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "impPedidoClienteLin")
    private List<ImpPedidoClienteLinReserva> impPedidoClienteLinReservaList;

    public ImpPedidoClienteLin() {
    }

    public ImpPedidoClienteLin(Integer idimpPedidoClienteLin) {
        this.idimpPedidoClienteLin = idimpPedidoClienteLin;
    }

    // Takes every required scalar column in declaration order. The two @Lob texts and all
    // relations, including the required parent, are set afterwards, and the parent has to be
    // present before the line is stored.
    public ImpPedidoClienteLin(Integer idimpPedidoClienteLin, long linea, String articulo, String descripcion, String referencia, BigDecimal unidades, BigDecimal unidadesEnviadas, short reservaCliente, BigDecimal pvp, BigDecimal pvr, short prioritario, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, Date fechaCreacion, BigDecimal unidadesenviadasERP, BigDecimal unidadesenviadasERPsalida, BigDecimal unidadesdevolucionERP) {
        this.idimpPedidoClienteLin = idimpPedidoClienteLin;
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
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.fechaCreacion = fechaCreacion;
        this.unidadesenviadasERP = unidadesenviadasERP;
        this.unidadesenviadasERPsalida = unidadesenviadasERPsalida;
        this.unidadesdevolucionERP = unidadesdevolucionERP;
    }

    public Integer getIdimpPedidoClienteLin() {
        return idimpPedidoClienteLin;
    }

    public void setIdimpPedidoClienteLin(Integer idimpPedidoClienteLin) {
        this.idimpPedidoClienteLin = idimpPedidoClienteLin;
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

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public BigDecimal getUnidadesenviadasERP() {
        return unidadesenviadasERP;
    }

    public void setUnidadesenviadasERP(BigDecimal unidadesenviadasERP) {
        this.unidadesenviadasERP = unidadesenviadasERP;
    }

    public BigDecimal getUnidadesenviadasERPsalida() {
        return unidadesenviadasERPsalida;
    }

    public void setUnidadesenviadasERPsalida(BigDecimal unidadesenviadasERPsalida) {
        this.unidadesenviadasERPsalida = unidadesenviadasERPsalida;
    }

    public BigDecimal getUnidadesdevolucionERP() {
        return unidadesdevolucionERP;
    }

    public void setUnidadesdevolucionERP(BigDecimal unidadesdevolucionERP) {
        this.unidadesdevolucionERP = unidadesdevolucionERP;
    }

    public List<ImpPedidoClienteLinSSCC> getImpPedidoClienteLinSSCCList() {
        return impPedidoClienteLinSSCCList;
    }

    public void setImpPedidoClienteLinSSCCList(List<ImpPedidoClienteLinSSCC> impPedidoClienteLinSSCCList) {
        this.impPedidoClienteLinSSCCList = impPedidoClienteLinSSCCList;
    }

    public ImpPedidoCliente getIdimpPedidoCliente() {
        return idimpPedidoCliente;
    }

    public void setIdimpPedidoCliente(ImpPedidoCliente idimpPedidoCliente) {
        this.idimpPedidoCliente = idimpPedidoCliente;
    }

    public List<ImpPedidoClienteLinServido> getImpPedidoClienteLinServidoList() {
        return impPedidoClienteLinServidoList;
    }

    public void setImpPedidoClienteLinServidoList(List<ImpPedidoClienteLinServido> impPedidoClienteLinServidoList) {
        this.impPedidoClienteLinServidoList = impPedidoClienteLinServidoList;
    }

    public List<ImpPedidoClienteLinReserva> getImpPedidoClienteLinReservaList() {
        return impPedidoClienteLinReservaList;
    }

    public void setImpPedidoClienteLinReservaList(List<ImpPedidoClienteLinReserva> impPedidoClienteLinReservaList) {
        this.impPedidoClienteLinReservaList = impPedidoClienteLinReservaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 while the id is null and the Integer's own hash afterwards, which is its
        // int value, so id 42 hashes to 42. The value therefore changes when an insert assigns the
        // id.
        hash += (idimpPedidoClienteLin != null ? idimpPedidoClienteLin.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpPedidoClienteLin)) {
            return false;
        }
        ImpPedidoClienteLin other = (ImpPedidoClienteLin) object;
        // Two lines with id 42 are equal whatever their other fields hold, while ids 42 and 43 are
        // not equal.
        if ((this.idimpPedidoClienteLin == null && other.idimpPedidoClienteLin != null) || (this.idimpPedidoClienteLin != null && !this.idimpPedidoClienteLin.equals(other.idimpPedidoClienteLin))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ImpPedidoClienteLin[ idimpPedidoClienteLin=" + idimpPedidoClienteLin + " ]";
    }
}

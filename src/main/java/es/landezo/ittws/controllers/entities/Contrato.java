/*
 * Maps a row of the Contrato table to a JPA entity. It holds a database-generated key, start, end,
 * billing and modification dates, and a BigDecimal amount. It links to TipoLiquidacion, FormaPago,
 * Tarifa, Tercero and two Usuario rows, and keeps a cascading list of ContratoLinea. Three links
 * share their columns with scalar ids; JPA writes the scalars, while those links are only filled
 * on load. Identity rests on idContrato alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Contrato")
@NamedQueries({
    @NamedQuery(name = "Contrato.findAll", query = "SELECT c FROM Contrato c")})
public class Contrato implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this on insert, so it is null on a new instance until the insert is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idContrato")
    private Integer idContrato;
    // The usuario link is read-only and maps the same column, so this int is the only way to
    // change it; setUsuario alone leaves the stored idUsuario as it was. The same pairing holds
    // for idTercero with tercero and for idUsuarioModificacion with usuarioModificacion.
    @Column(name = "idUsuario")
    private int idUsuario;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // long, not Long, so an instance that never had it set writes 0. The tercero link is loaded by
    // matching this value.
    @Column(name = "idTercero")
    private long idTercero;
    @Column(name = "observaciones")
    private String observaciones;
    // Held as a short, so values outside -32768 to 32767 cannot be stored without a narrowing
    // cast. It starts at 0.
    @Column(name = "estado")
    private short estado;
    @Column(name = "idCentro")
    private int idCentro;
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    @Column(name = "fechaFacturacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFacturacion;
    @Column(name = "pedidoSGA")
    private boolean pedidoSGA;
    // BigDecimal keeps the exact decimal value of the column, and the field may be null. Comparing
    // two amounts with equals also compares scale, so 1.0 and 1.00 are not equal; compareTo treats
    // them as the same.
    @Column(name = "importeAsegurado")
    private BigDecimal importeAsegurado;
    // optional=false makes TipoLiquidacion required. FormaPago and Tarifa below carry no such flag
    // and may be null.
    @JoinColumn(name = "idTipoLiquidacion", referencedColumnName = "idTipoLiquidacion")
    @ManyToOne(optional = false)
    private TipoLiquidacion idTipoLiquidacion;
    @JoinColumn(name = "idFormaPago", referencedColumnName = "idFormaPago")
    @ManyToOne
    private FormaPago idFormaPago;
    @JoinColumn(name = "idTarifa", referencedColumnName = "idTarifa")
    @ManyToOne
    private Tarifa idTarifa;
    // insertable and updatable false leave the idTercero column to the long field above. After
    // setIdTercero, this link still holds the old Tercero in memory until the entity is loaded
    // again or refreshed.
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero", insertable = false, updatable = false)
    @ManyToOne
    private Tercero tercero;
    @JoinColumn(name = "idUsuario", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @ManyToOne
    private Usuario usuario;
    // A second link to Usuario over a different column of this table. Both usuario and
    // usuarioModificacion reference idUsuario on the Usuario side.
    @JoinColumn(name = "idUsuarioModificacion", referencedColumnName = "idUsuario", insertable = false, updatable = false)
    @ManyToOne
    private Usuario usuarioModificacion;
    // Inverse side, owned by the contrato field of each ContratoLinea, so a line is linked only
    // when that field is set. CascadeType.ALL makes persisting, merging or removing a Contrato do
    // the same to every line in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "contrato")
    private List<ContratoLinea> contratoLineaList;

    public Contrato() {
    }

    public Integer getIdContrato() {
        return idContrato;
    }

    public void setIdContrato(Integer idContrato) {
        this.idContrato = idContrato;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getEstado() {
        return estado;
    }

    public void setEstado(short estado) {
        this.estado = estado;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public int getIdUsuarioModificacion() {
        return idUsuarioModificacion;
    }

    public void setIdUsuarioModificacion(int idUsuarioModificacion) {
        this.idUsuarioModificacion = idUsuarioModificacion;
    }

    public Date getFechaUltModificacion() {
        return fechaUltModificacion;
    }

    public void setFechaUltModificacion(Date fechaUltModificacion) {
        this.fechaUltModificacion = fechaUltModificacion;
    }

    public Date getFechaFacturacion() {
        return fechaFacturacion;
    }

    public void setFechaFacturacion(Date fechaFacturacion) {
        this.fechaFacturacion = fechaFacturacion;
    }

    public boolean isPedidoSGA() {
        return pedidoSGA;
    }

    public void setPedidoSGA(boolean pedidoSGA) {
        this.pedidoSGA = pedidoSGA;
    }

    public BigDecimal getImporteAsegurado() {
        return importeAsegurado;
    }

    public void setImporteAsegurado(BigDecimal importeAsegurado) {
        this.importeAsegurado = importeAsegurado;
    }

    public TipoLiquidacion getIdTipoLiquidacion() {
        return idTipoLiquidacion;
    }

    public void setIdTipoLiquidacion(TipoLiquidacion idTipoLiquidacion) {
        this.idTipoLiquidacion = idTipoLiquidacion;
    }

    public FormaPago getIdFormaPago() {
        return idFormaPago;
    }

    public void setIdFormaPago(FormaPago idFormaPago) {
        this.idFormaPago = idFormaPago;
    }

    public Tarifa getIdTarifa() {
        return idTarifa;
    }

    public void setIdTarifa(Tarifa idTarifa) {
        this.idTarifa = idTarifa;
    }

    public Tercero getTercero() {
        return tercero;
    }

    public void setTercero(Tercero tercero) {
        this.tercero = tercero;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuarioModificacion() {
        return usuarioModificacion;
    }

    public void setUsuarioModificacion(Usuario usuarioModificacion) {
        this.usuarioModificacion = usuarioModificacion;
    }

    public List<ContratoLinea> getContratoLineaList() {
        return contratoLineaList;
    }

    public void setContratoLineaList(List<ContratoLinea> contratoLineaList) {
        this.contratoLineaList = contratoLineaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idContrato != null ? idContrato.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Contrato)) {
            return false;
        }
        Contrato other = (Contrato) object;
        if ((this.idContrato == null && other.idContrato != null) || (this.idContrato != null && !this.idContrato.equals(other.idContrato))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Contrato[ idContrato=" + idContrato + " ]";
    }

}

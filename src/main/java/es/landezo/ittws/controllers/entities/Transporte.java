/*
 * Entity for the Transporte table, holding columns such as matricula, conductorDni,
 * albaranTransportista, kilos, importe, the package and label counts, and several timestamps. The
 * database generates its key. Its lists link it to container assignments, Carga and Expedicion
 * rows, and two sets of AgenciaTransporteCambio records, each list being the inverse side of a
 * field on the child entity. Children in the lists marked cascade ALL follow this entity's
 * persist, merge and removal, while Carga and Expedicion rows do not. Equality and hashing use
 * only the generated key.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Transporte")
@NamedQueries({
    @NamedQuery(name = "Transporte.findAll", query = "SELECT t FROM Transporte t")})
public class Transporte implements Serializable {
    // Inverse side of the idTransporte field on ContenedorTransporte. With cascade ALL, removing
    // this Transporte through the EntityManager also removes the listed container rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTransporte")
    private List<ContenedorTransporte> contenedorTransporteList;

    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the key when the insert runs, so a new instance has a
    // null id, and hashCode 0, until then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTransporte")
    private Integer idTransporte;
    // A plain integer column rather than a mapped relationship, so no related entity is loaded
    // with it. The same holds for idVehiculo, idVehiculoRemolque and idConductor below.
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    // TIMESTAMP keeps the date and the time of day. The column is nullable, unlike most columns
    // here.
    @Column(name = "fecha_recogida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecogida;
    @Basic(optional = false)
    @Column(name = "matricula")
    private String matricula;
    @Basic(optional = false)
    @Column(name = "matricula_remolque")
    private String matriculaRemolque;
    @Basic(optional = false)
    @Column(name = "conductor_dni")
    private String conductorDni;
    @Basic(optional = false)
    @Column(name = "conductor_nombre")
    private String conductorNombre;
    // Lob maps the text to a large-object column instead of a plain string column.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // A required short that, as a primitive, defaults to 0 when never set, so it can never reach
    // the column as null.
    @Basic(optional = false)
    @Column(name = "tipo_dcmto_transportista")
    private short tipoDcmtoTransportista;
    @Basic(optional = false)
    @Column(name = "albaran_transportista")
    private String albaranTransportista;
    @Column(name = "fecha_albaran")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAlbaran;
    // The required decimals (kilos, importe, pesoEntrada, pesoSalida) are objects, so unlike the
    // short and int fields they stay null, and fail the non-optional rule, if never assigned.
    @Basic(optional = false)
    @Column(name = "kilos")
    private BigDecimal kilos;
    @Basic(optional = false)
    @Column(name = "numeroBultos")
    private int numeroBultos;
    @Basic(optional = false)
    @Column(name = "numeroEtiquetas")
    private int numeroEtiquetas;
    @Basic(optional = false)
    @Column(name = "portes")
    private short portes;
    @Column(name = "fechaEntrada")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrada;
    @Column(name = "fechaSalida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaSalida;
    @Basic(optional = false)
    @Column(name = "importe")
    private BigDecimal importe;
    @Basic(optional = false)
    @Column(name = "tipoTransporte")
    private short tipoTransporte;
    @Basic(optional = false)
    @Column(name = "pesoEntrada")
    private BigDecimal pesoEntrada;
    @Basic(optional = false)
    @Column(name = "pesoSalida")
    private BigDecimal pesoSalida;
    @Column(name = "idVehiculo")
    private Integer idVehiculo;
    @Column(name = "idVehiculoRemolque")
    private Integer idVehiculoRemolque;
    @Column(name = "idConductor")
    private Integer idConductor;
    // No cascade here: Carga rows are linked only through their idTransporte field, and JPA does
    // not pass persist or remove on to them.
    @OneToMany(mappedBy = "idTransporte")
    private List<Carga> cargaList;
    // The same non-cascading inverse mapping, for Expedicion rows.
    @OneToMany(mappedBy = "idTransporte")
    private List<Expedicion> expedicionList;
    // AgenciaTransporteCambio reaches this Transporte through two different fields. This list
    // follows the transporte field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "transporte")
    private List<AgenciaTransporteCambio> agenciaTransporteCambioList;
    // This second list follows idAgenciaTransporteDestino, so a change record appears here or in
    // the list above depending on which of its fields points at this Transporte. Cascade ALL
    // applies to both lists.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAgenciaTransporteDestino")
    private List<AgenciaTransporteCambio> agenciaTransporteCambioList1;

    // JPA needs this no-argument constructor to build instances from rows.
    public Transporte() {
    }

    public Transporte(Integer idTransporte) {
        this.idTransporte = idTransporte;
    }

    // Sets exactly the fifteen columns marked optional=false, the id included. The nullable
    // columns and all the lists stay unset.
    public Transporte(Integer idTransporte, String matricula, String matriculaRemolque, String conductorDni, String conductorNombre, short tipoDcmtoTransportista, String albaranTransportista, BigDecimal kilos, int numeroBultos, int numeroEtiquetas, short portes, BigDecimal importe, short tipoTransporte, BigDecimal pesoEntrada, BigDecimal pesoSalida) {
        this.idTransporte = idTransporte;
        this.matricula = matricula;
        this.matriculaRemolque = matriculaRemolque;
        this.conductorDni = conductorDni;
        this.conductorNombre = conductorNombre;
        this.tipoDcmtoTransportista = tipoDcmtoTransportista;
        this.albaranTransportista = albaranTransportista;
        this.kilos = kilos;
        this.numeroBultos = numeroBultos;
        this.numeroEtiquetas = numeroEtiquetas;
        this.portes = portes;
        this.importe = importe;
        this.tipoTransporte = tipoTransporte;
        this.pesoEntrada = pesoEntrada;
        this.pesoSalida = pesoSalida;
    }

    public Integer getIdTransporte() {
        return idTransporte;
    }

    public void setIdTransporte(Integer idTransporte) {
        this.idTransporte = idTransporte;
    }

    public Integer getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(Integer idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public Date getFechaRecogida() {
        return fechaRecogida;
    }

    public void setFechaRecogida(Date fechaRecogida) {
        this.fechaRecogida = fechaRecogida;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getMatriculaRemolque() {
        return matriculaRemolque;
    }

    public void setMatriculaRemolque(String matriculaRemolque) {
        this.matriculaRemolque = matriculaRemolque;
    }

    public String getConductorDni() {
        return conductorDni;
    }

    public void setConductorDni(String conductorDni) {
        this.conductorDni = conductorDni;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getTipoDcmtoTransportista() {
        return tipoDcmtoTransportista;
    }

    public void setTipoDcmtoTransportista(short tipoDcmtoTransportista) {
        this.tipoDcmtoTransportista = tipoDcmtoTransportista;
    }

    public String getAlbaranTransportista() {
        return albaranTransportista;
    }

    public void setAlbaranTransportista(String albaranTransportista) {
        this.albaranTransportista = albaranTransportista;
    }

    public Date getFechaAlbaran() {
        return fechaAlbaran;
    }

    public void setFechaAlbaran(Date fechaAlbaran) {
        this.fechaAlbaran = fechaAlbaran;
    }

    public BigDecimal getKilos() {
        return kilos;
    }

    public void setKilos(BigDecimal kilos) {
        this.kilos = kilos;
    }

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public int getNumeroEtiquetas() {
        return numeroEtiquetas;
    }

    public void setNumeroEtiquetas(int numeroEtiquetas) {
        this.numeroEtiquetas = numeroEtiquetas;
    }

    public short getPortes() {
        return portes;
    }

    public void setPortes(short portes) {
        this.portes = portes;
    }

    public Date getFechaEntrada() {
        return fechaEntrada;
    }

    public void setFechaEntrada(Date fechaEntrada) {
        this.fechaEntrada = fechaEntrada;
    }

    public Date getFechaSalida() {
        return fechaSalida;
    }

    public void setFechaSalida(Date fechaSalida) {
        this.fechaSalida = fechaSalida;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public short getTipoTransporte() {
        return tipoTransporte;
    }

    public void setTipoTransporte(short tipoTransporte) {
        this.tipoTransporte = tipoTransporte;
    }

    public BigDecimal getPesoEntrada() {
        return pesoEntrada;
    }

    public void setPesoEntrada(BigDecimal pesoEntrada) {
        this.pesoEntrada = pesoEntrada;
    }

    public BigDecimal getPesoSalida() {
        return pesoSalida;
    }

    public void setPesoSalida(BigDecimal pesoSalida) {
        this.pesoSalida = pesoSalida;
    }

    public Integer getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(Integer idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public Integer getIdVehiculoRemolque() {
        return idVehiculoRemolque;
    }

    public void setIdVehiculoRemolque(Integer idVehiculoRemolque) {
        this.idVehiculoRemolque = idVehiculoRemolque;
    }

    public Integer getIdConductor() {
        return idConductor;
    }

    public void setIdConductor(Integer idConductor) {
        this.idConductor = idConductor;
    }

    public List<Carga> getCargaList() {
        return cargaList;
    }

    public void setCargaList(List<Carga> cargaList) {
        this.cargaList = cargaList;
    }

    public List<Expedicion> getExpedicionList() {
        return expedicionList;
    }

    public void setExpedicionList(List<Expedicion> expedicionList) {
        this.expedicionList = expedicionList;
    }

    public List<AgenciaTransporteCambio> getAgenciaTransporteCambioList() {
        return agenciaTransporteCambioList;
    }

    public void setAgenciaTransporteCambioList(List<AgenciaTransporteCambio> agenciaTransporteCambioList) {
        this.agenciaTransporteCambioList = agenciaTransporteCambioList;
    }

    public List<AgenciaTransporteCambio> getAgenciaTransporteCambioList1() {
        return agenciaTransporteCambioList1;
    }

    public void setAgenciaTransporteCambioList1(List<AgenciaTransporteCambio> agenciaTransporteCambioList1) {
        this.agenciaTransporteCambioList1 = agenciaTransporteCambioList1;
    }

    @Override
    public int hashCode() {
        // The hash is the key value itself, e.g. id 12 hashes to 12, and a null key gives 0.
        int hash = 0;
        hash += (idTransporte != null ? idTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Transporte)) {
            return false;
        }
        // Only idTransporte is compared: two instances for id 12 are equal even if their plates or
        // weights differ.
        Transporte other = (Transporte) object;
        if ((this.idTransporte == null && other.idTransporte != null) || (this.idTransporte != null && !this.idTransporte.equals(other.idTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Transporte[ idTransporte=" + idTransporte + " ]";
    }

    // Accessors for the cascaded container list declared at the top of the class.
    public List<ContenedorTransporte> getContenedorTransporteList() {
        return contenedorTransporteList;
    }

    public void setContenedorTransporteList(List<ContenedorTransporte> contenedorTransporteList) {
        this.contenedorTransporteList = contenedorTransporteList;
    }
    
}

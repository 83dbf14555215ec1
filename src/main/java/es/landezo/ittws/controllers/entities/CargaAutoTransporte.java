/*
 * Maps one row of the CargaAutoTransporte table to a JPA entity whose fields are plain columns.
 * The columns idAgenciaTransporte, idVehiculo, idVehiculoRemolque and idConductor are stored as
 * raw Integer values, not as mapped relationships, so loading an instance never loads another row.
 * The primary key idTransporte is generated by the database, so a new instance built by the
 * no-argument or the long constructor has no key until the provider inserts it. Identity, hashing
 * and toString rest on idTransporte alone. Every other field is read and written through its
 * getter and setter, and the class itself checks no values.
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
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CargaAutoTransporte")
@NamedQueries({
    // Returns every row of the table with no filter or ordering, so callers that need a stable
    // order must sort the result themselves.
    @NamedQuery(name = "CargaAutoTransporte.findAll", query = "SELECT c FROM CargaAutoTransporte c")})
public class CargaAutoTransporte implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the value on insert, so the field stays null on a new
    // object until the insert has been flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTransporte")
    private Integer idTransporte;
    // Kept as a nullable Integer so that a missing value reads back as null rather than 0.
    @Column(name = "idAgenciaTransporte")
    private Integer idAgenciaTransporte;
    // TIMESTAMP keeps both the date and the time of day in the column, where DATE would drop the
    // time.
    @Column(name = "fecha_recogida")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRecogida;
    // optional = false tells the provider that the column must be non-null; this class never
    // checks it, so a null is only rejected by the provider or the database.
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
    // @Lob maps the text to a large-object column, so it is not bound by the length limit of an
    // ordinary string column.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // A primitive short can never be null and is 0 unless set; this class does not define what
    // each code value means.
    @Basic(optional = false)
    @Column(name = "tipo_dcmto_transportista")
    private short tipoDcmtoTransportista;
    @Basic(optional = false)
    @Column(name = "albaran_transportista")
    private String albaranTransportista;
    @Column(name = "fecha_albaran")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAlbaran;
    // BigDecimal keeps the value exact, without the rounding a double would introduce; like the
    // other BigDecimal fields it is null on a new instance until set.
    @Basic(optional = false)
    @Column(name = "kilos")
    private BigDecimal kilos;
    // A primitive int, so an unset count reads as 0 rather than null.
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
    // Held as a plain Integer id rather than an entity reference, so keeping it consistent with
    // any referenced row is left to callers.
    @Column(name = "idVehiculo")
    private Integer idVehiculo;
    @Column(name = "idVehiculoRemolque")
    private Integer idVehiculoRemolque;
    @Column(name = "idConductor")
    private Integer idConductor;

    // JPA needs a no-argument constructor to create the instances it loads; every field starts
    // null or 0.
    public CargaAutoTransporte() {
    }

    // Sets only the key, which is all that equals and hashCode look at; the non-optional columns
    // stay null or 0 until set.
    public CargaAutoTransporte(Integer idTransporte) {
        this.idTransporte = idTransporte;
    }

    // Takes exactly the columns marked optional = false; the nullable dates, observaciones and the
    // four other Integer id columns stay null.
    public CargaAutoTransporte(Integer idTransporte, String matricula, String matriculaRemolque, String conductorDni, String conductorNombre, short tipoDcmtoTransportista, String albaranTransportista, BigDecimal kilos, int numeroBultos, int numeroEtiquetas, short portes, BigDecimal importe, short tipoTransporte, BigDecimal pesoEntrada, BigDecimal pesoSalida) {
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

    @Override
    public int hashCode() {
        // Uses only idTransporte: the result is 0 while the id is null and becomes the Integer's
        // hash, its int value, once assigned (id 42 gives 42), so the hash of a new instance
        // changes when the database assigns its key.
        int hash = 0;
        hash += (idTransporte != null ? idTransporte.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CargaAutoTransporte)) {
            return false;
        }
        // Reached only for a non-null CargaAutoTransporte or subclass, since instanceof is false
        // for null and for other types.
        CargaAutoTransporte other = (CargaAutoTransporte) object;
        // Two instances are equal when both ids are null or both hold the same value; no other
        // field counts, so two instances with id 7 but different matricula are equal.
        if ((this.idTransporte == null && other.idTransporte != null) || (this.idTransporte != null && !this.idTransporte.equals(other.idTransporte))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the fully qualified class name and the id only, so an instance that has not been
        // inserted prints idTransporte=null.
        return "es.landezo.ittws.controllers.entities.CargaAutoTransporte[ idTransporte=" + idTransporte + " ]";
    }
    
}

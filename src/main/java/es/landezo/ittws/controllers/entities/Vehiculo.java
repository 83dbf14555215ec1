/*
 * JPA entity for a vehicle row in table Vehiculo. It links the vehicle to a Centro, to transport
 * agencies through a join table, and to its expenses, shipments and trips through collections that
 * those child entities own via their idVehiculo field. Persisting or removing a vehicle cascades
 * to its fixed and ordinary expense rows but not to shipments or trips. Identity is the
 * database-generated id alone, so equals and hashCode only become meaningful once the row has been
 * saved or the id set by hand. A few transient fields carry display or working data that callers
 * fill in.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "Vehiculo")
@NamedQueries({
    @NamedQuery(name = "Vehiculo.findAll", query = "SELECT v FROM Vehiculo v")})
public class Vehiculo implements Serializable {
    // CascadeType.ALL means persist, merge and remove of the vehicle flow down to every
    // fixed-expense row in this list, so removing a vehicle also deletes them. The list is the
    // inverse side: VehiculoGastoFijo.idVehiculo holds the foreign key.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idVehiculo")
    private List<VehiculoGastoFijo> vehiculoGastoRecurrenteList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idVehiculo")
    private List<VehiculoGasto> vehiculoGastoList;
    // No cascade is set here, so shipments and trips linked to a vehicle must be saved and removed
    // on their own. Removing a vehicle that still has them leaves their idVehiculo pointing at a
    // missing row, unless the database blocks it.
    @OneToMany(mappedBy = "idVehiculo")
    private List<Envio> envioList;
    @OneToMany(mappedBy = "idVehiculo")
    private List<VehiculoViaje> vehiculoViajeList;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The ManyToOne leaves optional at its default of true, so a vehicle can be saved without a
    // centre and the idCentro column may be null.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro")
    @ManyToOne
    private Centro idCentro;
    private static final long serialVersionUID = 1L;
    // IDENTITY means the id stays null until the insert runs and the database returns the
    // generated key; setting it by hand before persist conflicts with that.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idVehiculo")
    private Integer idVehiculo;
    // Holds the VehiculoTipo key as a plain short, with no mapped relation, so a value here is not
    // checked against VehiculoTipo by JPA. The text for it lives in the transient
    // descripcionTipoVehiculo.
    @Basic(optional = false)
    @Column(name = "tipoVehiculo")
    private short tipoVehiculo;
    @Basic(optional = false)
    @Column(name = "matricula")
    private String matricula;
    // The only scalar column here without optional=false, so null is an allowed value for it.
    @Column(name = "fechaBaja")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaBaja;
    @Basic(optional = false)
    @Column(name = "tara")
    private BigDecimal tara;
    @Basic(optional = false)
    @Column(name = "pma")
    private BigDecimal pma;
    @Basic(optional = false)
    @Column(name = "volumen")
    private BigDecimal volumen;
    @Basic(optional = false)
    @Column(name = "isotermo")
    private short isotermo;
    @Basic(optional = false)
    @Column(name = "porcVolumenUso")
    private BigDecimal porcVolumenUso;
    @Basic(optional = false)
    @Column(name = "volumenUso")
    private BigDecimal volumenUso;
    // Owning side of the many-to-many: rows in VehiculoAgenciaTransporte are written from this
    // list when the vehicle is saved. There is no cascade, so each agency must already be managed
    // or persisted.
    @JoinTable(name = "VehiculoAgenciaTransporte", joinColumns = {
        @JoinColumn(name = "idVehiculo", referencedColumnName = "idVehiculo")}, inverseJoinColumns = {
        @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")})
    @ManyToMany
    private List<AgenciaTransporte> agenciaTransporteList;

    public Vehiculo() {
    }

    // Builds a vehicle holding only its key, which is enough for equals, hashCode and toString,
    // since all three read only idVehiculo.
    public Vehiculo(Integer idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    // Sets every required column except descripcion, which is also declared non-optional, so
    // descripcion has to be set before the entity is persisted. The centre and the relation lists
    // stay null.
    public Vehiculo(Integer idVehiculo, short tipoVehiculo, String matricula, BigDecimal tara, BigDecimal pma, BigDecimal volumen, short isotermo, BigDecimal porcVolumenUso, BigDecimal volumenUso) {
        this.idVehiculo = idVehiculo;
        this.tipoVehiculo = tipoVehiculo;
        this.matricula = matricula;
        this.tara = tara;
        this.pma = pma;
        this.volumen = volumen;
        this.isotermo = isotermo;
        this.porcVolumenUso = porcVolumenUso;
        this.volumenUso = volumenUso;
    }

    public Integer getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(Integer idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public short getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(short tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getPma() {
        return pma;
    }

    public void setPma(BigDecimal pma) {
        this.pma = pma;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public short getIsotermo() {
        return isotermo;
    }

    public void setIsotermo(short isotermo) {
        this.isotermo = isotermo;
    }

    public BigDecimal getPorcVolumenUso() {
        return porcVolumenUso;
    }

    public void setPorcVolumenUso(BigDecimal porcVolumenUso) {
        this.porcVolumenUso = porcVolumenUso;
    }

    public BigDecimal getVolumenUso() {
        return volumenUso;
    }

    public void setVolumenUso(BigDecimal volumenUso) {
        this.volumenUso = volumenUso;
    }

    // Returns the live list held by the entity, so changes made through it reach the join table on
    // the next flush.
    public List<AgenciaTransporte> getAgenciaTransporteList() {
        return agenciaTransporteList;
    }

    public void setAgenciaTransporteList(List<AgenciaTransporte> agenciaTransporteList) {
        this.agenciaTransporteList = agenciaTransporteList;
    }
    
    // Marked transient, so JPA does not map it to any column; it is filled by callers, not loaded
    // from VehiculoTipo automatically.
    @Transient
    private String descripcionTipoVehiculo;
    
    public String getDescripcionTipoVehiculo() {
        return descripcionTipoVehiculo;
    }

    public void setDescripcionTipoVehiculo(String descripcionTipoVehiculo) {
        this.descripcionTipoVehiculo = descripcionTipoVehiculo;
    }

    // Uses only the id. A new vehicle with a null id hashes to 0, and its hash changes once the
    // database assigns a key, so it should not sit in a hash-based set across a persist.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idVehiculo != null ? idVehiculo.hashCode() : 0);
        return hash;
    }

    // Compares ids only. For example, two instances with idVehiculo 7 are equal whatever their
    // other fields hold, and an instance with id 7 is not equal to one with a null id.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Vehiculo)) {
            return false;
        }
        Vehiculo other = (Vehiculo) object;
        if ((this.idVehiculo == null && other.idVehiculo != null) || (this.idVehiculo != null && !this.idVehiculo.equals(other.idVehiculo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example "es.landezo.ittws.controllers.entities.Vehiculo[
        // idVehiculo=5 ]", so printing never touches the relation collections.
        return "es.landezo.ittws.controllers.entities.Vehiculo[ idVehiculo=" + idVehiculo + " ]";
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Centro getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(Centro idCentro) {
        this.idCentro = idCentro;
    }

    public List<VehiculoGastoFijo> getVehiculoGastoRecurrenteList() {
        return vehiculoGastoRecurrenteList;
    }

    public void setVehiculoGastoRecurrenteList(List<VehiculoGastoFijo> vehiculoGastoRecurrenteList) {
        this.vehiculoGastoRecurrenteList = vehiculoGastoRecurrenteList;
    }

    public List<VehiculoGasto> getVehiculoGastoList() {
        return vehiculoGastoList;
    }

    public void setVehiculoGastoList(List<VehiculoGasto> vehiculoGastoList) {
        this.vehiculoGastoList = vehiculoGastoList;
    }

    public List<Envio> getEnvioList() {
        return envioList;
    }

    public void setEnvioList(List<Envio> envioList) {
        this.envioList = envioList;
    }

    public List<VehiculoViaje> getVehiculoViajeList() {
        return vehiculoViajeList;
    }

    public void setVehiculoViajeList(List<VehiculoViaje> vehiculoViajeList) {
        this.vehiculoViajeList = vehiculoViajeList;
    }
    
    // Like descripcionTipoVehiculo, these fields are marked transient, so JPA neither maps nor
    // persists them.
    @Transient
    private VehiculoViaje idVehiculoViaje;

    public VehiculoViaje getIdVehiculoViaje() {
        return idVehiculoViaje;
    }

    public void setIdVehiculoViaje(VehiculoViaje idVehiculoViaje) {
        this.idVehiculoViaje = idVehiculoViaje;
    }
    
    @Transient
    private VehiculoGasto idVehiculoGasto;

    public VehiculoGasto getIdVehiculoGasto() {
        return idVehiculoGasto;
    }

    public void setIdVehiculoGasto(VehiculoGasto idVehiculoGasto) {
        this.idVehiculoGasto = idVehiculoGasto;
    }

    
}

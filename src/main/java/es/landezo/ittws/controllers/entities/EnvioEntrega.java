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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 *
 * This class represents a delivery notes entity
 *
 */
@Entity
@Table(name = "EnvioEntrega")
@NamedQueries({
    // Loads every delivery note in the table with no filter or ordering.
    @NamedQuery(name = "EnvioEntrega.findAll", query = "SELECT e FROM EnvioEntrega e")})
public class EnvioEntrega implements Serializable {
    // Fixed version so that serialized instances stay compatible while the field layout is
    // unchanged.
    private static final long serialVersionUID = 1L;
    
    // The database generates the value through an identity column. On a new instance it stays null
    // until the insert is flushed, which affects equals and hashCode below.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEnvioEntrega")
    private Integer idEnvioEntrega;
    /**
     * Identification number for the user who registered the delivery note
     */
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    /**
     * Date on which the delivery was registered
     */
    @Basic(optional = false)
    @Column(name = "fechaEntrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEntrega;
    /**
     * The recipient's NIF, CIF or DNI
     */
    @Basic(optional = false)
    @Column(name = "dni_cif_recibe")
    private String dniCifRecibe;
    /**
     * The name of the person who received the delivery
     */
    @Basic(optional = false)
    @Column(name = "persona_recibe")
    private String personaRecibe;
    /**
     * Signature of the person who received the delivery
     */
    @Basic(optional = false)
    @Column(name = "firma")
    private String firma;
    /**
     * Amount to be paid at the time of the delivery
     */
    @Basic(optional = false)
    @Column(name = "importeCobrado")
    private BigDecimal importeCobrado;
    /**
     * Delivery observations
     */
    @Column(name = "observaciones")
    private String observaciones;
    /**
     * New date in which it agreed with the recipient to deliver the package
     */
    @Column(name = "NuevaFechaEntrega")
    @Temporal(TemporalType.TIMESTAMP)
    private Date nuevaFechaEntrega;
    /**
     * The package tracking code assigned by the carrier
     */
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    // Nullable reference stored as a plain Integer, not as a relation, so the provider neither
    // checks nor loads the referenced delivery note.
    @Column(name = "idEnvioEntrega_anula")
    private Integer idEnvioEntregaanula;
    /**
     * Identification number of the delivery note to which the item belongs
     */
    @JoinColumn(name = "idEnvio", referencedColumnName = "idEnvio")
    @ManyToOne(optional = false)
    private Envio idEnvio;
    /**
     * Identification of the incidence registered on delivery
     */
    @JoinColumn(name = "idEnvioEntregaIncidencia", referencedColumnName = "idEnvioEntregaIncidencia")
    @ManyToOne(optional = false)
    private EnvioEntregaIncidencia idEnvioEntregaIncidencia;

    /**
     * Empty constructor for the class
     */
    public EnvioEntrega() {
    }

    /**
     * Constructor for the class
     *
     * @param idEnvioEntrega Identification number
     */
    public EnvioEntrega(Integer idEnvioEntrega) {
        // Sets only the identifier. The required relations idEnvio and idEnvioEntregaIncidencia
        // stay null and must be set before persisting, because both are declared non-optional.
        this.idEnvioEntrega = idEnvioEntrega;
    }

    /**
     * Constructor for the class
     *
     * @param idEnvioEntrega Identification number
     * @param idUsuario Identification number for the user who registered the
     * delivery note
     * @param fechaEntrega Date on which the delivery was registered
     * @param dniCifRecibe The recipient's NIF, CIF or DNI
     * @param personaRecibe The name of the person who received the delivery
     * @param firma Signature of the person who received the delivery
     * @param importeCobrado Amount to be paid at the time of the delivery
     * @param tracking The package tracking code assigned by the carrier
     */
    public EnvioEntrega(Integer idEnvioEntrega, int idUsuario, Date fechaEntrega, String dniCifRecibe, String personaRecibe, String firma, BigDecimal importeCobrado, String tracking) {
        // Does not set the two required relations or the optional observaciones, nuevaFechaEntrega
        // and idEnvioEntregaanula. The caller must assign the relations before persisting.
        this.idEnvioEntrega = idEnvioEntrega;
        this.idUsuario = idUsuario;
        this.fechaEntrega = fechaEntrega;
        this.dniCifRecibe = dniCifRecibe;
        this.personaRecibe = personaRecibe;
        this.firma = firma;
        this.importeCobrado = importeCobrado;
        this.tracking = tracking;
    }

    /**
     * Getter for the identification number
     * @return The identification number
     */
    public Integer getIdEnvioEntrega() {
        // Null until the identity value has been generated on insert.
        return idEnvioEntrega;
    }

    /**
     * Setter for the identification number
     * @param idEnvioEntrega The identification number
     */
    public void setIdEnvioEntrega(Integer idEnvioEntrega) {
        this.idEnvioEntrega = idEnvioEntrega;
    }

    /**
     * Getter for the identification number for the user who registered the
     * delivery note
     * @return The identification number for the user who registered the
     * delivery note
     */
    public int getIdUsuario() {
        return idUsuario;
    }

    /**
     * Setter for the identification number for the user who registered the
     * delivery note
     * @param idUsuario The identification number for the user who registered
     * the delivery note
     */
    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    /**
     * Getter for the date in which the delivery was registered
     * @return The date in which the delivery was registered
     */
    public Date getFechaEntrega() {
        return fechaEntrega;
    }

    /**
     * Setter for the date in which the delivery was registered
     * @param fechaEntrega The date in which the delivery was registered
     */
    public void setFechaEntrega(Date fechaEntrega) {
        this.fechaEntrega = fechaEntrega;
    }

    /**
     * Getter for the recipient's NIF, CIF or DNI
     * @return The recipient's NIF, CIF or DNI
     */
    public String getDniCifRecibe() {
        return dniCifRecibe;
    }

    /**
     * Setter for the recipient's NIF, CIF or DNI
     * @param dniCifRecibe The recipient's NIF, CIF or DNI
     */
    public void setDniCifRecibe(String dniCifRecibe) {
        this.dniCifRecibe = dniCifRecibe;
    }

    /**
     * Getter for the name of the person who received the delivery
     * @return The name of the person who received the delivery
     */
    public String getPersonaRecibe() {
        return personaRecibe;
    }

    /**
     * Setter for the name of the person who received the delivery
     * @param personaRecibe The name of the person who received the delivery
     */
    public void setPersonaRecibe(String personaRecibe) {
        this.personaRecibe = personaRecibe;
    }

    /**
     * Getter for the signature of the person who received the delivery
     * @return The signature of the person who received the delivery
     */
    public String getFirma() {
        return firma;
    }

    /**
     * Setter for the signature of the person who received the delivery
     * @param firma The signature of the person who received the delivery
     */
    public void setFirma(String firma) {
        this.firma = firma;
    }

    /**
     * Getter for the amount to be paid at the time of the delivery
     * @return The amount to be paid at the time of the delivery
     */
    public BigDecimal getImporteCobrado() {
        return importeCobrado;
    }

    /**
     * Setter for the amount to be paid at the time of the delivery
     * @param importeCobrado The amount to be paid at the time of the delivery
     */
    public void setImporteCobrado(BigDecimal importeCobrado) {
        this.importeCobrado = importeCobrado;
    }

    /**
     * Getter for the delivery observations
     * @return Delivery observations
     */
    public String getObservaciones() {
        return observaciones;
    }

    /**
     * Setter for the delivery observations
     * @param observaciones Delivery observations
     */
    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * Getter for the new date in which it agreed with the recipient to deliver
     * the package
     * @return The new date in which it agreed with the recipient to deliver the
     * package
     */
    public Date getNuevaFechaEntrega() {
        return nuevaFechaEntrega;
    }

    /**
     * Setter for the new date in which it agreed with the recipient to deliver
     * the package
     * @param nuevaFechaEntrega The new date in which it agreed with the
     * recipient to deliver the package
     */
    public void setNuevaFechaEntrega(Date nuevaFechaEntrega) {
        this.nuevaFechaEntrega = nuevaFechaEntrega;
    }

    /**
     * Getter for the package tracking code assigned by the carrier
     * @return The package tracking code assigned by the carrier
     */
    public String getTracking() {
        return tracking;
    }

    /**
     * Setter for the package tracking code assigned by the carrier
     * @param tracking The package tracking code assigned by the carrier
     */
    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    /**
     * Getter for the identification number of the related cancelling delivery
     * note
     * @return The identification number of the related cancelling delivery
     * note
     */
    public Integer getIdEnvioEntregaanula() {
        return idEnvioEntregaanula;
    }

    /**
     * Setter for the identification number of the related cancelling delivery
     * note
     * @param idEnvioEntregaanula The identification number of the related
     * cancelling delivery note
     */
    public void setIdEnvioEntregaanula(Integer idEnvioEntregaanula) {
        this.idEnvioEntregaanula = idEnvioEntregaanula;
    }

    /**
     * Getter for the identification number of the delivery note to which the
     * item belongs
     * @return The identification number of the delivery note to which the item
     * belongs
     */
    public Envio getIdEnvio() {
        // Returns the owning Envio entity rather than a number, despite the getter's name. This
        // field is the owning side that Envio.envioEntregaList maps by name.
        return idEnvio;
    }

    /**
     * Setter for the identification number of the delivery note to which the
     * item belongs
     * @param idEnvio The identification number of the delivery note to which
     * the item belongs
     */
    public void setIdEnvio(Envio idEnvio) {
        // Only this side is written to the database. The Envio's envioEntregaList is not updated
        // here, so it must be kept in step by the caller if it is already loaded.
        this.idEnvio = idEnvio;
    }

    /**
     * Getter for the identification of the incidence registered on delivery
     * @return The identification of the incidence registered on delivery
     */
    public EnvioEntregaIncidencia getIdEnvioEntregaIncidencia() {
        return idEnvioEntregaIncidencia;
    }

    /**
     * Setter for the identification of the incidence registered on delivery
     * @param idEnvioEntregaIncidencia The identification of the incidence
     * registered on delivery
     */
    public void setIdEnvioEntregaIncidencia(EnvioEntregaIncidencia idEnvioEntregaIncidencia) {
        // Must be non-null before persisting, because the relation is declared optional = false.
        this.idEnvioEntregaIncidencia = idEnvioEntregaIncidencia;
    }

    // Hashes only idEnvioEntrega, so every unsaved note hashes to 0. The value changes once the
    // generated id is assigned, which breaks lookups in hash-based collections filled earlier.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEnvioEntrega != null ? idEnvioEntrega.hashCode() : 0);
        return hash;
    }

    // Identity rests on idEnvioEntrega alone. Other fields are ignored, so two distinct unsaved
    // notes compare as equal.
    @Override
    public boolean equals(Object object) {
        // Two instances without id are considered equal
        if (!(object instanceof EnvioEntrega)) {
            return false;
        }
        EnvioEntrega other = (EnvioEntrega) object;
        // A null id matches only a null id, and a non-null id is compared through Integer.equals,
        // which returns false for a null argument.
        if ((this.idEnvioEntrega == null && other.idEnvioEntrega != null) || (this.idEnvioEntrega != null && !this.idEnvioEntrega.equals(other.idEnvioEntrega))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Includes only the identifier, so calling it never triggers loading of the related Envio
        // or incidence.
        return "es.landezo.ittws.controllers.entities.EnvioEntrega[ idEnvioEntrega=" + idEnvioEntrega + " ]";
    }
    
}

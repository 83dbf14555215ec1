/*
 * A JPA entity mapping one row of table ConfiguracionBascula, keyed by the embedded composite
 * ConfiguracionBasculaPK (idCentro plus numBascula). It holds non-optional columns grouped by
 * prefix into ip* and puertoSerie* fields, plus two BigDecimal values and a read-only many-to-one
 * link to Centro. The provider builds instances through the no-argument constructor, while code
 * creating rows uses a keyed constructor and then the setters. equals and hashCode look only at
 * the embedded key, so two instances with the same idCentro and numBascula are equal whatever
 * their other fields hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * ConfiguracionBascula.findAll is JPQL over the entity name and returns every row with no filter
 * or ordering.
 */
@Entity
@Table(name = "ConfiguracionBascula")
@NamedQueries({
    @NamedQuery(name = "ConfiguracionBascula.findAll", query = "SELECT c FROM ConfiguracionBascula c")})
public class ConfiguracionBascula implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key's idCentro column is also the join column of centro below, which is why that
    // relationship is marked insertable=false, updatable=false and only the key writes the column.
    @EmbeddedId
    protected ConfiguracionBasculaPK configuracionBasculaPK;
    // Each column here is declared non-optional, a hint to the provider that null is not allowed;
    // String and BigDecimal fields start null after the short constructors, while primitives start
    // at 0.
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Held as a short, so any value from -32768 to 32767 is accepted without a check.
    @Basic(optional = false)
    @Column(name = "tipoBascula")
    private short tipoBascula;
    @Basic(optional = false)
    @Column(name = "ipDireccion")
    private String ipDireccion;
    // Plain int with no range check; the setter and constructor accept values outside 0..65535.
    @Basic(optional = false)
    @Column(name = "ipPuertoTCP")
    private int ipPuertoTCP;
    @Basic(optional = false)
    @Column(name = "ipProtocolo")
    private int ipProtocolo;
    @Basic(optional = false)
    @Column(name = "puertoSerie")
    private String puertoSerie;
    @Basic(optional = false)
    @Column(name = "puertoSerieVelocidad")
    private int puertoSerieVelocidad;
    @Basic(optional = false)
    @Column(name = "puertoSerieBitsDatos")
    private int puertoSerieBitsDatos;
    @Basic(optional = false)
    @Column(name = "puertoSerieParidad")
    private String puertoSerieParidad;
    @Basic(optional = false)
    @Column(name = "puertoSerieBitsParidad")
    private int puertoSerieBitsParidad;
    @Basic(optional = false)
    @Column(name = "puertoSerieProtocolo")
    private int puertoSerieProtocolo;
    // BigDecimal keeps the stored decimal exact instead of rounding through binary floating point;
    // precision and scale come from the schema because @Column sets none.
    @Basic(optional = false)
    @Column(name = "porcToleracion")
    private BigDecimal porcToleracion;
    @Basic(optional = false)
    @Column(name = "paso")
    private BigDecimal paso;
    // JPA ignores this field when writing idCentro, so pointing centro at another Centro does not
    // move the row; change idCentro in configuracionBasculaPK instead.
    @JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Centro centro;

    // Needed by JPA; leaves the key null and all other fields at their defaults.
    public ConfiguracionBascula() {
    }

    // Sets only the key; the non-optional fields stay null or 0 until set before persisting.
    public ConfiguracionBascula(ConfiguracionBasculaPK configuracionBasculaPK) {
        this.configuracionBasculaPK = configuracionBasculaPK;
    }

    // Fills every column field but not centro, which the provider resolves from idCentro when the
    // row is loaded.
    public ConfiguracionBascula(ConfiguracionBasculaPK configuracionBasculaPK, String descripcion, short tipoBascula, String ipDireccion, int ipPuertoTCP, int ipProtocolo, String puertoSerie, int puertoSerieVelocidad, int puertoSerieBitsDatos, String puertoSerieParidad, int puertoSerieBitsParidad, int puertoSerieProtocolo, BigDecimal porcToleracion, BigDecimal paso) {
        this.configuracionBasculaPK = configuracionBasculaPK;
        this.descripcion = descripcion;
        this.tipoBascula = tipoBascula;
        this.ipDireccion = ipDireccion;
        this.ipPuertoTCP = ipPuertoTCP;
        this.ipProtocolo = ipProtocolo;
        this.puertoSerie = puertoSerie;
        this.puertoSerieVelocidad = puertoSerieVelocidad;
        this.puertoSerieBitsDatos = puertoSerieBitsDatos;
        this.puertoSerieParidad = puertoSerieParidad;
        this.puertoSerieBitsParidad = puertoSerieBitsParidad;
        this.puertoSerieProtocolo = puertoSerieProtocolo;
        this.porcToleracion = porcToleracion;
        this.paso = paso;
    }

    // Builds the key from its parts, e.g. (3, 1) gives idCentro=3, numBascula=1.
    public ConfiguracionBascula(int idCentro, int numBascula) {
        this.configuracionBasculaPK = new ConfiguracionBasculaPK(idCentro, numBascula);
    }

    public ConfiguracionBasculaPK getConfiguracionBasculaPK() {
        return configuracionBasculaPK;
    }

    public void setConfiguracionBasculaPK(ConfiguracionBasculaPK configuracionBasculaPK) {
        this.configuracionBasculaPK = configuracionBasculaPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getTipoBascula() {
        return tipoBascula;
    }

    public void setTipoBascula(short tipoBascula) {
        this.tipoBascula = tipoBascula;
    }

    public String getIpDireccion() {
        return ipDireccion;
    }

    public void setIpDireccion(String ipDireccion) {
        this.ipDireccion = ipDireccion;
    }

    public int getIpPuertoTCP() {
        return ipPuertoTCP;
    }

    public void setIpPuertoTCP(int ipPuertoTCP) {
        this.ipPuertoTCP = ipPuertoTCP;
    }

    public int getIpProtocolo() {
        return ipProtocolo;
    }

    public void setIpProtocolo(int ipProtocolo) {
        this.ipProtocolo = ipProtocolo;
    }

    public String getPuertoSerie() {
        return puertoSerie;
    }

    public void setPuertoSerie(String puertoSerie) {
        this.puertoSerie = puertoSerie;
    }

    public int getPuertoSerieVelocidad() {
        return puertoSerieVelocidad;
    }

    public void setPuertoSerieVelocidad(int puertoSerieVelocidad) {
        this.puertoSerieVelocidad = puertoSerieVelocidad;
    }

    public int getPuertoSerieBitsDatos() {
        return puertoSerieBitsDatos;
    }

    public void setPuertoSerieBitsDatos(int puertoSerieBitsDatos) {
        this.puertoSerieBitsDatos = puertoSerieBitsDatos;
    }

    public String getPuertoSerieParidad() {
        return puertoSerieParidad;
    }

    public void setPuertoSerieParidad(String puertoSerieParidad) {
        this.puertoSerieParidad = puertoSerieParidad;
    }

    public int getPuertoSerieBitsParidad() {
        return puertoSerieBitsParidad;
    }

    public void setPuertoSerieBitsParidad(int puertoSerieBitsParidad) {
        this.puertoSerieBitsParidad = puertoSerieBitsParidad;
    }

    public int getPuertoSerieProtocolo() {
        return puertoSerieProtocolo;
    }

    public void setPuertoSerieProtocolo(int puertoSerieProtocolo) {
        this.puertoSerieProtocolo = puertoSerieProtocolo;
    }

    public BigDecimal getPorcToleracion() {
        return porcToleracion;
    }

    public void setPorcToleracion(BigDecimal porcToleracion) {
        this.porcToleracion = porcToleracion;
    }

    public BigDecimal getPaso() {
        return paso;
    }

    public void setPaso(BigDecimal paso) {
        this.paso = paso;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    @Override
    public int hashCode() {
        // Delegates to the key so the hash agrees with equals; any instance without a key hashes
        // to 0.
        int hash = 0;
        hash += (configuracionBasculaPK != null ? configuracionBasculaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfiguracionBascula)) {
            return false;
        }
        ConfiguracionBascula other = (ConfiguracionBascula) object;
        // A null key matches only another null key, so two instances from the no-argument
        // constructor compare equal; null or foreign objects already returned false through
        // instanceof.
        if ((this.configuracionBasculaPK == null && other.configuracionBasculaPK != null) || (this.configuracionBasculaPK != null && !this.configuracionBasculaPK.equals(other.configuracionBasculaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, whose own toString shows idCentro and numBascula, so it never reads
        // centro.
        return "es.landezo.ittws.controllers.entities.ConfiguracionBascula[ configuracionBasculaPK=" + configuracionBasculaPK + " ]";
    }
    
}

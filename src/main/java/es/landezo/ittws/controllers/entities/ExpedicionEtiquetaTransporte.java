/*
 * Maps each row of the ExpedicionEtiquetaTransporte table to a JPA entity holding tara, pesofinal,
 * tracking, codigoBarras, ssccOrg, bultoNumero, orden, an optional @Lob text and audit columns for
 * one record linked to an Expedicion. Rows are identified by the embedded
 * ExpedicionEtiquetaTransportePK (idExpedicion plus sscc). The many-to-one link to Expedicion
 * reuses that key's idExpedicion column, so the key is what writes the foreign key. equals and
 * hashCode look only at the key, so changing the key after an instance sits in a hash-based
 * collection leaves it under its old hash. Every other member is a plain accessor with no checks.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ExpedicionEtiquetaTransporte")
@NamedQueries({
    // ExpedicionEtiquetaTransporte.findAll loads every row with no WHERE or ORDER BY, so the order
    // of results is whatever the database returns.
    @NamedQuery(name = "ExpedicionEtiquetaTransporte.findAll", query = "SELECT e FROM ExpedicionEtiquetaTransporte e")})
public class ExpedicionEtiquetaTransporte implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite primary key; the Expedicion join below reads its idExpedicion column, so this
    // object must be set before persisting or the row has neither a key nor a parent link.
    @EmbeddedId
    protected ExpedicionEtiquetaTransportePK expedicionEtiquetaTransportePK;

    // The only mapped scalar held in a wrapper type, so it can stay null, unlike the non-optional
    // int columns, which are 0 when never set.
    @Column(name = "idTipoEmbalaje")
    private Integer idTipoEmbalaje;
    @Basic(optional = false)
    @Column(name = "tara")
    private BigDecimal tara;
    @Basic(optional = false)
    @Column(name = "pesofinal")
    private BigDecimal pesofinal;
    @Basic(optional = false)
    @Column(name = "tracking")
    private String tracking;
    // @Lob maps this text to a large-object column; no constructor sets it, so it stays null until
    // setEtiquetaZpl is called.
    @Lob
    @Column(name = "etiqueta_zpl")
    private String etiquetaZpl;
    @Basic(optional = false)
    @Column(name = "bultoNumero")
    private int bultoNumero;
    // Held as a short, not a boolean, and set independently of fechaTrackingAnulado; nothing in
    // this class keeps the two in step.
    @Basic(optional = false)
    @Column(name = "trackingAnulado")
    private short trackingAnulado;
    // TIMESTAMP keeps both date and time of day; this and the other two audit dates are nullable,
    // and no constructor or callback here fills them.
    @Column(name = "fechaTrackingAnulado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaTrackingAnulado;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioModificacion")
    private int idUsuarioModificacion;
    @Column(name = "fechaUltModificacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaUltModificacion;
    @Basic(optional = false)
    @Column(name = "idAgenciaTransporte")
    private int idAgenciaTransporte;
    @Basic(optional = false)
    @Column(name = "codigoBarras")
    private String codigoBarras;
    @Basic(optional = false)
    @Column(name = "sscc_org")
    private String ssccOrg;
    @Basic(optional = false)
    @Column(name = "orden")
    private int orden;
    // insertable and updatable are false because idExpedicion is already written through the
    // embedded key; setExpedicion changes only the in-memory reference, and moving a row to
    // another Expedicion means changing the key's idExpedicion.
    @JoinColumn(name = "idExpedicion", referencedColumnName = "idExpedicion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Expedicion expedicion;

    // No-argument constructor that JPA uses to build instances from loaded rows; every field keeps
    // its Java default.
    public ExpedicionEtiquetaTransporte() {
    }

    // Sets only the key; the non-optional columns stay null or 0 until their setters run.
    public ExpedicionEtiquetaTransporte(ExpedicionEtiquetaTransportePK expedicionEtiquetaTransportePK) {
        this.expedicionEtiquetaTransportePK = expedicionEtiquetaTransportePK;
    }
    
    // Fills the key and every column declared non-optional, leaving idTipoEmbalaje, etiquetaZpl,
    // the three dates and the Expedicion reference unset.
    public ExpedicionEtiquetaTransporte(ExpedicionEtiquetaTransportePK expedicionEtiquetaTransportePK, BigDecimal tara,BigDecimal pesofinal, String tracking, int bultoNumero, short trackingAnulado, int idUsuarioCreacion, int idUsuarioModificacion, int idAgenciaTransporte, String codigoBarras, String ssccOrg, int orden) {
        this.expedicionEtiquetaTransportePK = expedicionEtiquetaTransportePK;
        this.tara = tara;
        this.pesofinal = pesofinal;
        this.tracking = tracking;
        this.bultoNumero = bultoNumero;
        this.trackingAnulado = trackingAnulado;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.idUsuarioModificacion = idUsuarioModificacion;
        this.idAgenciaTransporte = idAgenciaTransporte;
        this.codigoBarras = codigoBarras;
        this.ssccOrg = ssccOrg;
        this.orden = orden;
    }
    // Builds a fresh key from the two parts; for example (42, some sscc) gives a key whose
    // idExpedicion is 42.
    public ExpedicionEtiquetaTransporte(int idExpedicion, String sscc) {
        this.expedicionEtiquetaTransportePK = new ExpedicionEtiquetaTransportePK(idExpedicion, sscc);
    }

    public ExpedicionEtiquetaTransportePK getExpedicionEtiquetaTransportePK() {
        return expedicionEtiquetaTransportePK;
    }

    public void setExpedicionEtiquetaTransportePK(ExpedicionEtiquetaTransportePK expedicionEtiquetaTransportePK) {
        this.expedicionEtiquetaTransportePK = expedicionEtiquetaTransportePK;
    }

    public Integer getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(Integer idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public BigDecimal getTara() {
        return tara;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public BigDecimal getPesofinal() {
        return pesofinal;
    }

    public void setPesofinal(BigDecimal pesofinal) {
        this.pesofinal = pesofinal;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getEtiquetaZpl() {
        return etiquetaZpl;
    }

    public void setEtiquetaZpl(String etiquetaZpl) {
        this.etiquetaZpl = etiquetaZpl;
    }

    public int getBultoNumero() {
        return bultoNumero;
    }

    public void setBultoNumero(int bultoNumero) {
        this.bultoNumero = bultoNumero;
    }

    public short getTrackingAnulado() {
        return trackingAnulado;
    }

    public void setTrackingAnulado(short trackingAnulado) {
        this.trackingAnulado = trackingAnulado;
    }

    public Date getFechaTrackingAnulado() {
        return fechaTrackingAnulado;
    }

    public void setFechaTrackingAnulado(Date fechaTrackingAnulado) {
        this.fechaTrackingAnulado = fechaTrackingAnulado;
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

    public int getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(int idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getSsccOrg() {
        return ssccOrg;
    }

    public void setSsccOrg(String ssccOrg) {
        this.ssccOrg = ssccOrg;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, matching equals, and is 0 when there is no key; a key
        // of (10, "ABC") hashes to 10 + 64578 = 64588.
        int hash = 0;
        hash += (expedicionEtiquetaTransportePK != null ? expedicionEtiquetaTransportePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ExpedicionEtiquetaTransporte)) {
            return false;
        }
        ExpedicionEtiquetaTransporte other = (ExpedicionEtiquetaTransporte) object;
        // Equality is decided by ExpedicionEtiquetaTransportePK.equals; no other column, such as
        // tracking or orden, takes part.
        if ((this.expedicionEtiquetaTransportePK == null && other.expedicionEtiquetaTransportePK != null) || (this.expedicionEtiquetaTransportePK != null && !this.expedicionEtiquetaTransportePK.equals(other.expedicionEtiquetaTransportePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so two objects with the same key but different weights or tracking
        // look identical in logs.
        return "es.landezo.ittws.controllers.entities.ExpedicionEtiquetaTransporte[ expedicionEtiquetaTransportePK=" + expedicionEtiquetaTransportePK + " ]";
    }
    
}

/*
 * Maps one MuellePlanificacion row: a booked time slot on a Muelle. The row holds required start
 * and end timestamps and a required package count, plus optional pallet count, weight, volume and
 * free-text notes. Required links go to Muelle and EstadoCita, an optional one to
 * AgenciaTransporte, and the per-supplier MuellePlanificacionProveedor rows are owned through a
 * cascading list. The four *Formateada getters derive display strings from the two timestamps
 * through lr.utiles.Fecha and return an empty string when a timestamp is null. Identity rests on
 * idMuellePlanificacion alone.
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

import lr.utiles.Fecha;

@Entity
@Table(name = "MuellePlanificacion")
@NamedQueries({
    @NamedQuery(name = "MuellePlanificacion.findAll", query = "SELECT m FROM MuellePlanificacion m")})
public class MuellePlanificacion implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idMuellePlanificacion")
    private Integer idMuellePlanificacion;
    // TIMESTAMP keeps both date and time of day, which the hour getters below depend on.
    @Basic(optional = false)
    @Column(name = "fechaInicio")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaInicio;
    @Basic(optional = false)
    @Column(name = "fechaFin")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFin;
    @Basic(optional = false)
    @Column(name = "numeroBultos")
    private int numeroBultos;
    // numeroPalets, peso and volumen are nullable wrappers, unlike the required primitive
    // numeroBultos, so callers must handle null.
    @Column(name = "numeroPalets")
    private Integer numeroPalets;
    @Column(name = "peso")
    private BigDecimal peso;
    @Column(name = "volumen")
    private BigDecimal volumen;
    // @Lob maps the notes to a large text column rather than a length-limited one.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    // The child side maps this through its muellePlanificacion field, whose join column is
    // read-only, so the stored link comes from the child's embedded key. Cascade ALL persists and
    // removes the children along with this planning.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "muellePlanificacion")
    private List<MuellePlanificacionProveedor> muellePlanificacionProveedorList;
    // The field holds the Muelle entity despite its name, and Muelle's list names it in mappedBy,
    // so a rename must be made in both places.
    @JoinColumn(name = "idMuelle", referencedColumnName = "idMuelle")
    @ManyToOne(optional = false)
    private Muelle idMuelle;
    // A plain @ManyToOne is optional, so a planning may have no transport agency and this can be
    // null.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    @JoinColumn(name = "idEstadoCita", referencedColumnName = "idEstadoCita")
    @ManyToOne(optional = false)
    private EstadoCita idEstadoCita;

    public MuellePlanificacion() {
    }

    public MuellePlanificacion(Integer idMuellePlanificacion) {
        this.idMuellePlanificacion = idMuellePlanificacion;
    }

    public MuellePlanificacion(Integer idMuellePlanificacion, Date fechaInicio, Date fechaFin, int numeroBultos) {
        this.idMuellePlanificacion = idMuellePlanificacion;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.numeroBultos = numeroBultos;
    }

    public Integer getIdMuellePlanificacion() {
        return idMuellePlanificacion;
    }

    public void setIdMuellePlanificacion(Integer idMuellePlanificacion) {
        this.idMuellePlanificacion = idMuellePlanificacion;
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

    public int getNumeroBultos() {
        return numeroBultos;
    }

    public void setNumeroBultos(int numeroBultos) {
        this.numeroBultos = numeroBultos;
    }

    public Integer getNumeroPalets() {
        return numeroPalets;
    }

    public void setNumeroPalets(Integer numeroPalets) {
        this.numeroPalets = numeroPalets;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public BigDecimal getVolumen() {
        return volumen;
    }

    public void setVolumen(BigDecimal volumen) {
        this.volumen = volumen;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public List<MuellePlanificacionProveedor> getMuellePlanificacionProveedorList() {
        return muellePlanificacionProveedorList;
    }

    public void setMuellePlanificacionProveedorList(List<MuellePlanificacionProveedor> muellePlanificacionProveedorList) {
        this.muellePlanificacionProveedorList = muellePlanificacionProveedorList;
    }

    public Muelle getIdMuelle() {
        return idMuelle;
    }

    public void setIdMuelle(Muelle idMuelle) {
        this.idMuelle = idMuelle;
    }

    public AgenciaTransporte getIdAgenciaTransporte() {
        return idAgenciaTransporte;
    }

    public void setIdAgenciaTransporte(AgenciaTransporte idAgenciaTransporte) {
        this.idAgenciaTransporte = idAgenciaTransporte;
    }

    public EstadoCita getIdEstadoCita() {
        return idEstadoCita;
    }

    public void setIdEstadoCita(EstadoCita idEstadoCita) {
        this.idEstadoCita = idEstadoCita;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the key feeds the hash, so all unsaved plannings hash to 0.
        hash += (idMuellePlanificacion != null ? idMuellePlanificacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MuellePlanificacion)) {
            return false;
        }
        MuellePlanificacion other = (MuellePlanificacion) object;
        // As in Muelle, two instances that both have a null key reach the final return and compare
        // equal.
        if ((this.idMuellePlanificacion == null && other.idMuellePlanificacion != null) || (this.idMuellePlanificacion != null && !this.idMuellePlanificacion.equals(other.idMuellePlanificacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.MuellePlanificacion[ idMuellePlanificacion=" + idMuellePlanificacion + " ]";
    }
    
    // Formats the full date-time with Fecha.formateaFechaHora, then keeps only the date part
    // through Fecha.extraeFecha.
    public String getFechaInicioFormateada() {
        if (fechaInicio != null) {
            return Fecha.extraeFecha(Fecha.formateaFechaHora(fechaInicio));
        }
        else {
            return "";
        }
    }
    
    // Uses the Eng formatter and Fecha.extraeHora, then drops the last three characters; a value
    // shaped like 08:30:00 would become 08:30. If extraeHora gives back fewer than three
    // characters, substring throws.
    public String getHoraInicioFormateada() {
        if (fechaInicio != null) {
            String hora = Fecha.extraeHora(Fecha.formateaFechaHoraEng(fechaInicio));
            return hora.substring(0, hora.length()-3);
        }
        else {
            return "";
        }
    }

    // Same steps as getFechaInicioFormateada, applied to fechaFin.
    public String getFechaFinFormateada() {
        if (fechaFin != null) {
            return Fecha.extraeFecha(Fecha.formateaFechaHora(fechaFin));
        }
        else {
            return "";
        }
    }
    
    // Same steps and the same three-character trim as getHoraInicioFormateada, applied to
    // fechaFin.
    public String getHoraFinFormateada() {
        if (fechaFin != null) {
            String hora = Fecha.extraeHora(Fecha.formateaFechaHoraEng(fechaFin));
            return hora.substring(0, hora.length()-3);
        }
        else {
            return "";
        }
    }    
}

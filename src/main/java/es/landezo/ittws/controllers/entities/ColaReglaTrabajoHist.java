/*
 * Maps one history row of table ColaReglaTrabajoHist: a database-generated id, the strings
 * hist_usuario, hist_programa and hist_motivo, a timestamp, and the numbers idColaReglaTrabajo,
 * idCola, idColaRegla and idColaTrabajo. These numbers are plain int columns, not relations, so
 * reading a row never loads the work entry, rule or ColaTrabajo they name, and no cascade from
 * those entities reaches it. Every column is marked non-optional, and identity rests only on id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad que representa la tabla de cola regla trabajo hist
 */
@Entity
@Table(name = "ColaReglaTrabajoHist")
@NamedQueries({
    // Returns every history row with no filter and no guaranteed order.
    @NamedQuery(name = "ColaReglaTrabajoHist.findAll", query = "SELECT c FROM ColaReglaTrabajoHist c")
})
public class ColaReglaTrabajoHist implements Serializable {

    private static final long serialVersionUID = 1L;
    // Filled by the database on insert and null before it, so two unsaved rows share hash 0 and
    // compare equal.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer id;
    @Basic(optional = false)
    @Column(name = "hist_usuario")
    private String histUsuario;
    // TIMESTAMP keeps both date and time of day; this class fills in no default, so the caller
    // must supply the value.
    @Basic(optional = false)
    @Column(name = "hist_fecha")
    @Temporal(TemporalType.TIMESTAMP)
    private Date histFecha;
    @Basic(optional = false)
    @Column(name = "hist_programa")
    private String histPrograma;
    @Basic(optional = false)
    @Column(name = "hist_motivo")
    private String histMotivo;
    // Stored as a plain number with no JPA relation; like the three ids after it, nothing here
    // checks that the referenced row exists.
    @Basic(optional = false)
    @Column(name = "idColaReglaTrabajo")
    private int idColaReglaTrabajo;
    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idColaRegla")
    private int idColaRegla;
    @Basic(optional = false)
    @Column(name = "idColaTrabajo")
    private int idColaTrabajo;

    public ColaReglaTrabajoHist() {
    }

    // Sets only the id; every string and the timestamp stay null and the four numbers 0, although
    // all are marked required.
    public ColaReglaTrabajoHist(Integer id) {
        this.id = id;
    }

    // Fills every column in field order; passing null as id leaves it for IDENTITY generation on
    // insert.
    public ColaReglaTrabajoHist(Integer id, String histUsuario, Date histFecha, String histPrograma, String histMotivo, int idColaReglaTrabajo, int idCola, int idColaRegla, int idColaTrabajo) {
        this.id = id;
        this.histUsuario = histUsuario;
        this.histFecha = histFecha;
        this.histPrograma = histPrograma;
        this.histMotivo = histMotivo;
        this.idColaReglaTrabajo = idColaReglaTrabajo;
        this.idCola = idCola;
        this.idColaRegla = idColaRegla;
        this.idColaTrabajo = idColaTrabajo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHistUsuario() {
        return histUsuario;
    }

    public void setHistUsuario(String histUsuario) {
        this.histUsuario = histUsuario;
    }

    public Date getHistFecha() {
        return histFecha;
    }

    // Keeps the caller's Date object itself, so later changes to that object show through this
    // entity.
    public void setHistFecha(Date histFecha) {
        this.histFecha = histFecha;
    }

    public String getHistPrograma() {
        return histPrograma;
    }

    public void setHistPrograma(String histPrograma) {
        this.histPrograma = histPrograma;
    }

    public String getHistMotivo() {
        return histMotivo;
    }

    public void setHistMotivo(String histMotivo) {
        this.histMotivo = histMotivo;
    }

    public int getIdColaReglaTrabajo() {
        return idColaReglaTrabajo;
    }

    public void setIdColaReglaTrabajo(int idColaReglaTrabajo) {
        this.idColaReglaTrabajo = idColaReglaTrabajo;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(int idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    public int getIdColaTrabajo() {
        return idColaTrabajo;
    }

    public void setIdColaTrabajo(int idColaTrabajo) {
        this.idColaTrabajo = idColaTrabajo;
    }

    // Integer hash of the id, e.g. id 42 gives 42; null gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Matches by id alone: equal ids, or both null, count as the same row; null or another type
    // gives false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ColaReglaTrabajoHist)) {
            return false;
        }
        ColaReglaTrabajoHist other = (ColaReglaTrabajoHist) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Prints only the id, not the recorded user, program or reason.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ColaReglaTrabajoHist[ id=" + id + " ]";
    }
}

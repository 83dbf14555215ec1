/*
 * Maps one row of the TerceroDocumentoTipo table: an integer id, a description, a string of
 * allowed extensions and four short-valued flags. The named queries each look rows up by a single
 * column. Identity for equals and hashCode rests only on the id, so changing the other fields does
 * not move an instance within a hash set.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TerceroDocumentoTipo")
@NamedQueries({
    // Each query compares one attribute with a named parameter of the same name, which the caller
    // must bind. For example, findByDescripcion needs setParameter("descripcion", value), while
    // findAll binds nothing.
    @NamedQuery(name = "TerceroDocumentoTipo.findAll", query = "SELECT t FROM TerceroDocumentoTipo t"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByIdTerceroDocumentoTipo", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.idTerceroDocumentoTipo = :idTerceroDocumentoTipo"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByDescripcion", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.descripcion = :descripcion"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByExtensionesPermitidas", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.extensionesPermitidas = :extensionesPermitidas"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByMostrarEnGrid", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.mostrarEnGrid = :mostrarEnGrid"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByUnico", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.unico = :unico"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByCalidadObligatorio", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.calidadObligatorio = :calidadObligatorio"),
    @NamedQuery(name = "TerceroDocumentoTipo.findByCalidadExigirFechaValidez", query = "SELECT t FROM TerceroDocumentoTipo t WHERE t.calidadExigirFechaValidez = :calidadExigirFechaValidez")})
public class TerceroDocumentoTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    // Primary key, set by the caller because no generation strategy is declared. It is the only
    // field that equals and hashCode read.
    @Id
    @Basic(optional = false)
    @Column(name = "idTerceroDocumentoTipo")
    private Integer idTerceroDocumentoTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "extensionesPermitidas")
    private String extensionesPermitidas;
    // The four flags are stored and returned as short numbers, not booleans. Nothing in this class
    // limits them to particular values, so callers compare the raw number themselves.
    @Basic(optional = false)
    @Column(name = "mostrarEnGrid")
    private short mostrarEnGrid;
    @Basic(optional = false)
    @Column(name = "unico")
    private short unico;
    @Basic(optional = false)
    @Column(name = "calidad_obligatorio")
    private short calidadObligatorio;
    @Basic(optional = false)
    @Column(name = "calidad_exigir_fecha_validez")
    private short calidadExigirFechaValidez;

    public TerceroDocumentoTipo() {
    }

    // Sets only the id and leaves the strings null and the flags 0. That is enough for equals and
    // hashCode, but every other column here is marked optional = false.
    public TerceroDocumentoTipo(Integer idTerceroDocumentoTipo) {
        this.idTerceroDocumentoTipo = idTerceroDocumentoTipo;
    }

    // Fills every mapped column, which matches the non-optional declarations on all of them.
    public TerceroDocumentoTipo(Integer idTerceroDocumentoTipo, String descripcion, String extensionesPermitidas, short mostrarEnGrid, short unico, short calidadObligatorio, short calidadExigirFechaValidez) {
        this.idTerceroDocumentoTipo = idTerceroDocumentoTipo;
        this.descripcion = descripcion;
        this.extensionesPermitidas = extensionesPermitidas;
        this.mostrarEnGrid = mostrarEnGrid;
        this.unico = unico;
        this.calidadObligatorio = calidadObligatorio;
        this.calidadExigirFechaValidez = calidadExigirFechaValidez;
    }

    public Integer getIdTerceroDocumentoTipo() {
        return idTerceroDocumentoTipo;
    }

    public void setIdTerceroDocumentoTipo(Integer idTerceroDocumentoTipo) {
        this.idTerceroDocumentoTipo = idTerceroDocumentoTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getExtensionesPermitidas() {
        return extensionesPermitidas;
    }

    public void setExtensionesPermitidas(String extensionesPermitidas) {
        this.extensionesPermitidas = extensionesPermitidas;
    }

    public short getMostrarEnGrid() {
        return mostrarEnGrid;
    }

    public void setMostrarEnGrid(short mostrarEnGrid) {
        this.mostrarEnGrid = mostrarEnGrid;
    }

    public short getUnico() {
        return unico;
    }

    public void setUnico(short unico) {
        this.unico = unico;
    }

    public short getCalidadObligatorio() {
        return calidadObligatorio;
    }

    public void setCalidadObligatorio(short calidadObligatorio) {
        this.calidadObligatorio = calidadObligatorio;
    }

    public short getCalidadExigirFechaValidez() {
        return calidadExigirFechaValidez;
    }

    public void setCalidadExigirFechaValidez(short calidadExigirFechaValidez) {
        this.calidadExigirFechaValidez = calidadExigirFechaValidez;
    }

    // Uses the id's own hash, or 0 while the id is null, consistent with equals below.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTerceroDocumentoTipo != null ? idTerceroDocumentoTipo.hashCode() : 0);
        return hash;
    }

    // Compares ids only and ignores the other fields. Two instances whose ids are both null
    // compare equal. An argument of another type, including null, gives false.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroDocumentoTipo)) {
            return false;
        }
        TerceroDocumentoTipo other = (TerceroDocumentoTipo) object;
        if ((this.idTerceroDocumentoTipo == null && other.idTerceroDocumentoTipo != null) || (this.idTerceroDocumentoTipo != null && !this.idTerceroDocumentoTipo.equals(other.idTerceroDocumentoTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroDocumentoTipo[ idTerceroDocumentoTipo=" + idTerceroDocumentoTipo + " ]";
    }
    
}

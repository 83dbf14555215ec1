/*
 * Maps the RutaGrupo table, a group of routes with a database-generated integer id, an identifying
 * code, a description and a flag for automatic load selection. The id is the only input to
 * equality and hashing, so identity depends on the row having been assigned its key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "RutaGrupo")
@NamedQueries({
    @NamedQuery(name = "RutaGrupo.findAll", query = "SELECT r FROM RutaGrupo r")})
public class RutaGrupo implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database assigns the value on insert, so this stays null on a
    // new instance until the insert has been flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idRutaGrupo")
    private Integer idRutaGrupo;
    @Basic(optional = false)
    @Column(name = "identificacion")
    private String identificacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "seleccionCargasAuto")
    private boolean seleccionCargasAuto;

    public RutaGrupo() {
    }

    // Builds a reference holding only the id. The non-optional text columns stay null, so it
    // cannot be inserted as is.
    public RutaGrupo(Integer idRutaGrupo) {
        this.idRutaGrupo = idRutaGrupo;
    }

    public RutaGrupo(Integer idRutaGrupo, String identificacion, String descripcion, boolean seleccionCargasAuto) {
        this.idRutaGrupo = idRutaGrupo;
        this.identificacion = identificacion;
        this.descripcion = descripcion;
        this.seleccionCargasAuto = seleccionCargasAuto;
    }

    public Integer getIdRutaGrupo() {
        return idRutaGrupo;
    }

    public void setIdRutaGrupo(Integer idRutaGrupo) {
        this.idRutaGrupo = idRutaGrupo;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    // The boolean getter uses the get prefix rather than is. Bean-based tools that look only for
    // an is getter for boolean properties will not find it.
    public boolean getSeleccionCargasAuto() {
        return seleccionCargasAuto;
    }

    public void setSeleccionCargasAuto(boolean seleccionCargasAuto) {
        this.seleccionCargasAuto = seleccionCargasAuto;
    }

    // Returns 0 when the id is null. Every unsaved group therefore shares one hash, and a group's
    // hash changes once the database assigns its id.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idRutaGrupo != null ? idRutaGrupo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaGrupo)) {
            return false;
        }
        RutaGrupo other = (RutaGrupo) object;
        // Two groups that both still have a null id compare equal. Otherwise the Integer ids must
        // be equal.
        if ((this.idRutaGrupo == null && other.idRutaGrupo != null) || (this.idRutaGrupo != null && !this.idRutaGrupo.equals(other.idRutaGrupo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.RutaGrupo[ idRutaGrupo=" + idRutaGrupo + " ]";
    }
    
}

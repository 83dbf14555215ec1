/*
 * Maps the EnvioEntregaIncidencia table, where each row has an integer id, a descripcion and two
 * short-valued columns, entregado and perdido. It is the inverse side of two one-to-many links,
 * from EnvioEntrega and from EnvioEntregaLog, and each of those entities holds the foreign key in
 * its own idEnvioEntregaIncidencia field. Identity in equals and hashCode rests only on the
 * integer id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "EnvioEntregaIncidencia")
@NamedQueries({
    @NamedQuery(name = "EnvioEntregaIncidencia.findAll", query = "SELECT e FROM EnvioEntregaIncidencia e")})
public class EnvioEntregaIncidencia implements Serializable {
    private static final long serialVersionUID = 1L;
    // The id has no generator, so callers must assign it before persisting; it stays null on
    // instances made with the no-argument constructor.
    @Id
    @Basic(optional = false)
    @Column(name = "idEnvioEntregaIncidencia")
    private Integer idEnvioEntregaIncidencia;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Stored as a short in a non-nullable column, so it needs a value; a default-constructed
    // instance holds 0.
    @Basic(optional = false)
    @Column(name = "entregado")
    private short entregado;
    @Basic(optional = false)
    @Column(name = "perdido")
    private short perdido;
    // Because of mappedBy, EnvioEntrega owns the link: adding to this list alone writes no foreign
    // key, and each element's idEnvioEntregaIncidencia must point here. Cascade ALL carries
    // persist, merge, remove and refresh from this entity to the listed rows, so removing an
    // EnvioEntregaIncidencia also removes them.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnvioEntregaIncidencia")
    private List<EnvioEntrega> envioEntregaList;
    // The same ownership and cascade rules as above apply to the log rows, with
    // EnvioEntregaLog.idEnvioEntregaIncidencia as the owning field.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEnvioEntregaIncidencia")
    private List<EnvioEntregaLog> envioEntregaLogList;

    public EnvioEntregaIncidencia() {
    }

    public EnvioEntregaIncidencia(Integer idEnvioEntregaIncidencia) {
        this.idEnvioEntregaIncidencia = idEnvioEntregaIncidencia;
    }

    public EnvioEntregaIncidencia(Integer idEnvioEntregaIncidencia, String descripcion, short entregado, short perdido) {
        this.idEnvioEntregaIncidencia = idEnvioEntregaIncidencia;
        this.descripcion = descripcion;
        this.entregado = entregado;
        this.perdido = perdido;
    }

    public Integer getIdEnvioEntregaIncidencia() {
        return idEnvioEntregaIncidencia;
    }

    public void setIdEnvioEntregaIncidencia(Integer idEnvioEntregaIncidencia) {
        this.idEnvioEntregaIncidencia = idEnvioEntregaIncidencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getEntregado() {
        return entregado;
    }

    public void setEntregado(short entregado) {
        this.entregado = entregado;
    }

    public short getPerdido() {
        return perdido;
    }

    public void setPerdido(short perdido) {
        this.perdido = perdido;
    }

    public List<EnvioEntrega> getEnvioEntregaList() {
        return envioEntregaList;
    }

    public void setEnvioEntregaList(List<EnvioEntrega> envioEntregaList) {
        this.envioEntregaList = envioEntregaList;
    }

    public List<EnvioEntregaLog> getEnvioEntregaLogList() {
        return envioEntregaLogList;
    }

    public void setEnvioEntregaLogList(List<EnvioEntregaLog> envioEntregaLogList) {
        this.envioEntregaLogList = envioEntregaLogList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses only the id, so the hash does not change when descripcion or the other fields
        // change.
        hash += (idEnvioEntregaIncidencia != null ? idEnvioEntregaIncidencia.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEntregaIncidencia)) {
            return false;
        }
        EnvioEntregaIncidencia other = (EnvioEntregaIncidencia) object;
        if ((this.idEnvioEntregaIncidencia == null && other.idEnvioEntregaIncidencia != null) || (this.idEnvioEntregaIncidencia != null && !this.idEnvioEntregaIncidencia.equals(other.idEnvioEntregaIncidencia))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EnvioEntregaIncidencia[ idEnvioEntregaIncidencia=" + idEnvioEntregaIncidencia + " ]";
    }
    
}

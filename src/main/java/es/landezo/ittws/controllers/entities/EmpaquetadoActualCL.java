/*
 * Maps one row of the EmpaquetadoActualCL table as a JPA entity whose identity is the composite
 * key EmpaquetadoActualCLPK, pairing an idEmpaquetadoActual with an idContenedorLogistico. The
 * relations to EmpaquetadoActual and to ContenedorLogistico read the same columns as the key but
 * are marked read-only, so inserts and updates take those values from the key object alone.
 * Equality and hashing delegate entirely to the key, so the provider and hash-based collections
 * treat two instances with equal keys as the same row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "EmpaquetadoActualCL")
@NamedQueries({
    // findAll returns every row with no filter or ordering, written in JPQL against the entity
    // rather than the table.
    @NamedQuery(name = "EmpaquetadoActualCL.findAll", query = "SELECT e FROM EmpaquetadoActualCL e")})
public class EmpaquetadoActualCL implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EmpaquetadoActualCLPK empaquetadoActualCLPK;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    // Mapped with insertable = false and updatable = false, so assigning a different
    // EmpaquetadoActual here does not change idEmpaquetadoActual in the row; change the key too
    // and keep both in step.
    @JoinColumn(name = "idEmpaquetadoActual", referencedColumnName = "idEmpaquetadoActual", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private EmpaquetadoActual empaquetadoActual;
    // No column of the table holds it, so it is transient; it is set only through its setter and
    // is not filled by the constructors.
    @Transient
    private Expedicion expedicion;
    // With no referencedColumnName, JPA joins idContenedorLogistico to the primary key of
    // ContenedorLogistico; unlike empaquetadoActual this relation is optional.
    @JoinColumn(name = "idContenedorLogistico", insertable = false, updatable = false)
    @ManyToOne
    private ContenedorLogistico contenedorLogistico;

    public EmpaquetadoActualCL() {
    }

    public EmpaquetadoActualCL(EmpaquetadoActualCLPK empaquetadoActualCLPK) {
        this.empaquetadoActualCLPK = empaquetadoActualCLPK;
    }

    public EmpaquetadoActualCL(EmpaquetadoActualCLPK empaquetadoActualCLPK, Date fechaCreacion, int idUsuarioCreacion, int numero) {
        this.empaquetadoActualCLPK = empaquetadoActualCLPK;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.numero = numero;
    }

    // Builds a fresh key from the two ids; fechaCreacion stays null and idUsuarioCreacion and
    // numero stay 0 until their setters are called.
    public EmpaquetadoActualCL(int idEmpaquetadoActual, String idContenedorLogistico) {
        this.empaquetadoActualCLPK = new EmpaquetadoActualCLPK(idEmpaquetadoActual, idContenedorLogistico);
    }

    public EmpaquetadoActualCLPK getEmpaquetadoActualCLPK() {
        return empaquetadoActualCLPK;
    }

    public void setEmpaquetadoActualCLPK(EmpaquetadoActualCLPK empaquetadoActualCLPK) {
        this.empaquetadoActualCLPK = empaquetadoActualCLPK;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public EmpaquetadoActual getEmpaquetadoActual() {
        return empaquetadoActual;
    }

    public void setEmpaquetadoActual(EmpaquetadoActual empaquetadoActual) {
        this.empaquetadoActual = empaquetadoActual;
    }

    public Expedicion getExpedicion() {
        return expedicion;
    }

    public void setExpedicion(Expedicion expedicion) {
        this.expedicion = expedicion;
    }

    public ContenedorLogistico getContenedorLogistico() {
        return contenedorLogistico;
    }

    public void setContenedorLogistico(ContenedorLogistico contenedorLogistico) {
        this.contenedorLogistico = contenedorLogistico;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (empaquetadoActualCLPK != null ? empaquetadoActualCLPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpaquetadoActualCL)) {
            return false;
        }
        EmpaquetadoActualCL other = (EmpaquetadoActualCL) object;
        if ((this.empaquetadoActualCLPK == null && other.empaquetadoActualCLPK != null) || (this.empaquetadoActualCLPK != null && !this.empaquetadoActualCLPK.equals(other.empaquetadoActualCLPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EmpaquetadoActualCL[ empaquetadoActualCLPK=" + empaquetadoActualCLPK + " ]";
    }

}

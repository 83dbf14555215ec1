/*
 * Maps rows of the TareaTipo table: a caller-assigned integer key, a description, three flags, a
 * short value and a minutes count, plus three collections of dependent entities that each point
 * back through a field named idTareaTipo. Because those collections cascade every operation,
 * persisting, merging or removing a TareaTipo carries the same operation to the Tarea, Rendimiento
 * and RendimientoPorTipologia instances it holds. Equality and hashing use only the key.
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
@Table(name = "TareaTipo")
@NamedQueries({
    @NamedQuery(name = "TareaTipo.findAll", query = "SELECT t FROM TareaTipo t")})
public class TareaTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the key must be set through a constructor or setIdTareaTipo
    // before the entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "idTareaTipo")
    private Integer idTareaTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // The flags are primitive booleans, so an instance made with the no-argument or key-only
    // constructor holds false for each until set; movimiento likewise holds 0.
    @Basic(optional = false)
    @Column(name = "anulado")
    private boolean anulado;
    @Basic(optional = false)
    @Column(name = "nocomputable")
    private boolean nocomputable;
    @Basic(optional = false)
    @Column(name = "cierreautomatico")
    private boolean cierreautomatico;
    @Basic(optional = false)
    @Column(name = "movimiento")
    private short movimiento;
    // The foreign key lives on the Tarea side, in its idTareaTipo field; adding a Tarea to this
    // list alone does not link it in the database unless that field is also set. Cascade ALL also
    // means removing this TareaTipo removes every Tarea in the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTareaTipo")
    private List<Tarea> tareaList;
    // Same inverse mapping and cascade as tareaList, applied to Rendimiento rows.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTareaTipo")
    private List<Rendimiento> rendimientoList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idTareaTipo")
    private List<RendimientoPorTipologia> rendimientoPorTipologiaList;
    // Carries no annotation, yet JPA's default mapping still persists it as a basic field under a
    // column named after it.
    private int minutosComida;

    public TareaTipo() {
    }

    public TareaTipo(final Integer idTareaTipo) {
        this.idTareaTipo = idTareaTipo;
    }

    // Fills the scalar columns but not minutosComida, which stays 0, nor the three lists, which
    // stay null until set or loaded by the persistence provider.
    public TareaTipo(final Integer idTareaTipo, final String descripcion, final boolean anulado, final boolean nocomputable, final boolean cierreautomatico, final short movimiento) {
        this.idTareaTipo = idTareaTipo;
        this.descripcion = descripcion;
        this.anulado = anulado;
        this.nocomputable = nocomputable;
        this.cierreautomatico = cierreautomatico;
        this.movimiento = movimiento;
    }

    public Integer getIdTareaTipo() {
        return idTareaTipo;
    }

    public void setIdTareaTipo(final Integer idTareaTipo) {
        this.idTareaTipo = idTareaTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean getAnulado() {
        return anulado;
    }

    public void setAnulado(final boolean anulado) {
        this.anulado = anulado;
    }

    public boolean getNocomputable() {
        return nocomputable;
    }

    public void setNocomputable(final boolean nocomputable) {
        this.nocomputable = nocomputable;
    }

    public boolean getCierreautomatico() {
        return cierreautomatico;
    }

    public void setCierreautomatico(final boolean cierreautomatico) {
        this.cierreautomatico = cierreautomatico;
    }

    public short getMovimiento() {
        return movimiento;
    }

    public void setMovimiento(final short movimiento) {
        this.movimiento = movimiento;
    }

    public List<Tarea> getTareaList() {
        return tareaList;
    }

    public void setTareaList(final List<Tarea> tareaList) {
        this.tareaList = tareaList;
    }

    public List<Rendimiento> getRendimientoList() {
        return rendimientoList;
    }

    public void setRendimientoList(final List<Rendimiento> rendimientoList) {
        this.rendimientoList = rendimientoList;
    }

    public List<RendimientoPorTipologia> getRendimientoPorTipologiaList() {
        return rendimientoPorTipologiaList;
    }

    public void setRendimientoPorTipologiaList(List<RendimientoPorTipologia> rendimientoPorTipologiaList) {
        this.rendimientoPorTipologiaList = rendimientoPorTipologiaList;
    }

    public int getMinutosComida() {
        return minutosComida;
    }

    public void setMinutosComida(int minutosComida) {
        this.minutosComida = minutosComida;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the key's Integer hash, which equals its value, to 0: key 3 gives 3, and a null key
        // gives 0.
        hash += (idTareaTipo != null ? idTareaTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TareaTipo)) {
            return false;
        }
        final TareaTipo other = (TareaTipo) object;
        // Returns false when the keys differ or only one is null; the other columns and the lists
        // are not compared.
        if ((this.idTareaTipo == null && other.idTareaTipo != null) || (this.idTareaTipo != null && !this.idTareaTipo.equals(other.idTareaTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TareaTipo[ idTareaTipo=" + idTareaTipo + " ]";
    }
    
}

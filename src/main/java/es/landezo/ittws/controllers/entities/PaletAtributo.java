/*
 * Maps one row of the PaletAtributo table as a JPA entity that attaches a string valor to a Palet,
 * typed by a TipoPaletAtributo, along with the creating user id and a creation timestamp. The
 * database assigns the key on insert. Identity in equals and hashCode rests on that key alone, so
 * both methods behave differently before and after the entity is persisted. Both many-to-one links
 * are required, so they must be set before a persist or merge reaches the database.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PaletAtributo")
@NamedQueries({
    // This is the only query declared here, and it loads every row with no filter or ordering.
    @NamedQuery(name = "PaletAtributo.findAll", query = "SELECT p FROM PaletAtributo p")})
public class PaletAtributo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idPaletAtributo")
    private Integer idPaletAtributo;
    @Basic(optional = false)
    @Column(name = "fecha_creacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuario")
    private int idUsuario;
    @Column(name = "valor")
    private String valor;
    // Although the field is named sscc, it holds the whole Palet. The sscc column stores the
    // Palet's own sscc column value.
    @JoinColumn(name = "sscc", referencedColumnName = "sscc")
    @ManyToOne(optional = false)
    private Palet sscc;
    @JoinColumn(name = "idTipoPaletAtributo", referencedColumnName = "idTipoPaletAtributo")
    @ManyToOne(optional = false)
    private TipoPaletAtributo idTipoPaletAtributo;

    public PaletAtributo() {
    }

    public PaletAtributo(Integer idPaletAtributo) {
        this.idPaletAtributo = idPaletAtributo;
    }

    // This constructor does not set valor or the two required links, so callers must set them
    // before saving.
    public PaletAtributo(Integer idPaletAtributo, Date fechaCreacion, int idUsuario) {
        this.idPaletAtributo = idPaletAtributo;
        this.fechaCreacion = fechaCreacion;
        this.idUsuario = idUsuario;
    }

    public Integer getIdPaletAtributo() {
        return idPaletAtributo;
    }

    public void setIdPaletAtributo(Integer idPaletAtributo) {
        this.idPaletAtributo = idPaletAtributo;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Palet getSscc() {
        return sscc;
    }

    public void setSscc(Palet sscc) {
        this.sscc = sscc;
    }

    public TipoPaletAtributo getIdTipoPaletAtributo() {
        return idTipoPaletAtributo;
    }

    public void setIdTipoPaletAtributo(TipoPaletAtributo idTipoPaletAtributo) {
        this.idTipoPaletAtributo = idTipoPaletAtributo;
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and becomes the Integer's hash once the insert
        // assigns one; for example, id 42 gives 42.
        int hash = 0;
        hash += (idPaletAtributo != null ? idPaletAtributo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PaletAtributo)) {
            return false;
        }
        PaletAtributo other = (PaletAtributo) object;
        // Ids are compared with Integer.equals. When both ids are null, neither test fires and the
        // method returns true, so two unsaved instances count as equal.
        if ((this.idPaletAtributo == null && other.idPaletAtributo != null) || (this.idPaletAtributo != null && !this.idPaletAtributo.equals(other.idPaletAtributo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PaletAtributo[ idPaletAtributo=" + idPaletAtributo + " ]";
    }
    
}

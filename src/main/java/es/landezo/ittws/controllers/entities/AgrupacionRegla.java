/*
 * JPA entity for one rule of an article group. Each rule belongs to exactly one
 * AgrupacionArticulos through a required foreign key, and may also point at a Marca, Familia,
 * NivelClasificacion or Tercero through optional joins. idTipoRegla is a plain number stored with
 * the rule, and nothing in this class checks which references a given type fills in. The id comes
 * from an identity column, and equality and hashing use only that id. Rules are saved and removed
 * together with their group, because the group cascades all operations to its
 * agrupacionReglaCollection.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "AgrupacionRegla")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "AgrupacionRegla.findAll", query = "SELECT a FROM AgrupacionRegla a"),
    @NamedQuery(name = "AgrupacionRegla.findByIdAgrupacionRegla", query = "SELECT a FROM AgrupacionRegla a WHERE a.idAgrupacionRegla = :idAgrupacionRegla"),
    @NamedQuery(name = "AgrupacionRegla.findByIdTipoRegla", query = "SELECT a FROM AgrupacionRegla a WHERE a.idTipoRegla = :idTipoRegla")})
public class AgrupacionRegla implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idAgrupacionRegla")
    private Integer idAgrupacionRegla;
    // Primitive short, so a new rule holds 0 until setIdTipoRegla is called; this class gives the
    // values no meaning.
    @Basic(optional = false)
    @Column(name = "idTipoRegla")
    private short idTipoRegla;
    // Owning side of AgrupacionArticulos.agrupacionReglaCollection: the foreign key is written
    // from this field, so a rule only added to the group's collection without setting this stays
    // unlinked. optional = false makes it required.
    @JoinColumn(name = "idAgrupacionArticulos", referencedColumnName = "idAgrupacionArticulos")
    @ManyToOne(optional = false)
    private AgrupacionArticulos idAgrupacionArticulos;
    // Optional joins: leaving any of these null stores NULL in the matching column.
    @JoinColumn(name = "idMarca", referencedColumnName = "idMarca")
    @ManyToOne
    private Marca idMarca;
    @JoinColumn(name = "idFamilia", referencedColumnName = "idFamilia")
    @ManyToOne
    private Familia idFamilia;
    @JoinColumn(name = "idNivelClasificacion", referencedColumnName = "idNivelClasificacion")
    @ManyToOne
    private NivelClasificacion idNivelClasificacion;
    @JoinColumn(name = "idTercero", referencedColumnName = "idTercero")
    @ManyToOne
    private Tercero idTercero;

    public AgrupacionRegla() {
    }

    public AgrupacionRegla(Integer idAgrupacionRegla) {
        this.idAgrupacionRegla = idAgrupacionRegla;
    }

    // Sets neither the required group nor the optional references; the group must be set before
    // persisting.
    public AgrupacionRegla(Integer idAgrupacionRegla, short idTipoRegla) {
        this.idAgrupacionRegla = idAgrupacionRegla;
        this.idTipoRegla = idTipoRegla;
    }

    public Integer getIdAgrupacionRegla() {
        return idAgrupacionRegla;
    }

    public void setIdAgrupacionRegla(Integer idAgrupacionRegla) {
        this.idAgrupacionRegla = idAgrupacionRegla;
    }

    public short getIdTipoRegla() {
        return idTipoRegla;
    }

    public void setIdTipoRegla(short idTipoRegla) {
        this.idTipoRegla = idTipoRegla;
    }

    public AgrupacionArticulos getIdAgrupacionArticulos() {
        return idAgrupacionArticulos;
    }

    public void setIdAgrupacionArticulos(AgrupacionArticulos idAgrupacionArticulos) {
        this.idAgrupacionArticulos = idAgrupacionArticulos;
    }

    public Marca getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(Marca idMarca) {
        this.idMarca = idMarca;
    }

    public Familia getIdFamilia() {
        return idFamilia;
    }

    public void setIdFamilia(Familia idFamilia) {
        this.idFamilia = idFamilia;
    }

    public NivelClasificacion getIdNivelClasificacion() {
        return idNivelClasificacion;
    }

    public void setIdNivelClasificacion(NivelClasificacion idNivelClasificacion) {
        this.idNivelClasificacion = idNivelClasificacion;
    }

    public Tercero getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(Tercero idTercero) {
        this.idTercero = idTercero;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved rule has a null id and hashes to 0.
        hash += (idAgrupacionRegla != null ? idAgrupacionRegla.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AgrupacionRegla)) {
            return false;
        }
        AgrupacionRegla other = (AgrupacionRegla) object;
        // Null ids compare equal, so all unsaved rules are equal to each other; inside a group's
        // collection backed by a Set, only one of them would be kept until the ids are assigned.
        if ((this.idAgrupacionRegla == null && other.idAgrupacionRegla != null) || (this.idAgrupacionRegla != null && !this.idAgrupacionRegla.equals(other.idAgrupacionRegla))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.AgrupacionRegla[ idAgrupacionRegla=" + idAgrupacionRegla + " ]";
    }
    
}

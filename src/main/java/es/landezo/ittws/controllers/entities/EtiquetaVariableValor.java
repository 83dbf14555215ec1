/*
 * Maps the EtiquetaVariableValor table to an entity with a database-generated key, three required
 * string columns and a mandatory many-to-one link to an EtiquetaVariable. It is the owning side of
 * that link, so the stored foreign key comes from the entity set here. Equality and hashing use
 * only the generated key, and findAll loads all rows.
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

@Entity
@Table(name = "EtiquetaVariableValor")
@NamedQueries({
    @NamedQuery(name = "EtiquetaVariableValor.findAll", query = "SELECT e FROM EtiquetaVariableValor e")})
public class EtiquetaVariableValor implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is filled in by the database identity column on insert and is null on a new instance
    // before then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEtiquetaVariableValor")
    private Integer idEtiquetaVariableValor;
    // A String column separate from the generated integer key; equals and hashCode ignore it.
    @Basic(optional = false)
    @Column(name = "idValor")
    private String idValor;
    @Basic(optional = false)
    @Column(name = "valor1")
    private String valor1;
    @Basic(optional = false)
    @Column(name = "valor2")
    private String valor2;
    // Joins this row's idEtiquetaVariable column to the key of EtiquetaVariable, and
    // optional=false requires a referenced variable. EtiquetaVariable's inverse list is mappedBy
    // this field.
    @JoinColumn(name = "idEtiquetaVariable", referencedColumnName = "idEtiquetaVariable")
    @ManyToOne(optional = false)
    private EtiquetaVariable idEtiquetaVariable;

    public EtiquetaVariableValor() {
    }

    public EtiquetaVariableValor(Integer idEtiquetaVariableValor) {
        this.idEtiquetaVariableValor = idEtiquetaVariableValor;
    }

    // Sets every required column except the variable link, which must still be given through
    // setIdEtiquetaVariable before persisting.
    public EtiquetaVariableValor(Integer idEtiquetaVariableValor, String idValor, String valor1, String valor2) {
        this.idEtiquetaVariableValor = idEtiquetaVariableValor;
        this.idValor = idValor;
        this.valor1 = valor1;
        this.valor2 = valor2;
    }

    public Integer getIdEtiquetaVariableValor() {
        return idEtiquetaVariableValor;
    }

    public void setIdEtiquetaVariableValor(Integer idEtiquetaVariableValor) {
        this.idEtiquetaVariableValor = idEtiquetaVariableValor;
    }

    public String getIdValor() {
        return idValor;
    }

    public void setIdValor(String idValor) {
        this.idValor = idValor;
    }

    public String getValor1() {
        return valor1;
    }

    public void setValor1(String valor1) {
        this.valor1 = valor1;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public EtiquetaVariable getIdEtiquetaVariable() {
        return idEtiquetaVariable;
    }

    // Changing the link here changes the stored foreign key, but this setter does not touch
    // etiquetaVariableValorList on the old or the new variable.
    public void setIdEtiquetaVariable(EtiquetaVariable idEtiquetaVariable) {
        this.idEtiquetaVariable = idEtiquetaVariable;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEtiquetaVariableValor != null ? idEtiquetaVariableValor.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EtiquetaVariableValor)) {
            return false;
        }
        EtiquetaVariableValor other = (EtiquetaVariableValor) object;
        if ((this.idEtiquetaVariableValor == null && other.idEtiquetaVariableValor != null) || (this.idEtiquetaVariableValor != null && !this.idEtiquetaVariableValor.equals(other.idEtiquetaVariableValor))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EtiquetaVariableValor[ idEtiquetaVariableValor=" + idEtiquetaVariableValor + " ]";
    }
    
}

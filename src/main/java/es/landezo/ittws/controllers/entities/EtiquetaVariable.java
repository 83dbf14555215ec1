/*
 * Maps the EtiquetaVariable table to a named entity whose key comes from a database identity
 * column, together with the inverse list of EtiquetaVariableValor rows that reference it. Equality
 * and hashing rely on that generated key, and findAll reads all rows.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "EtiquetaVariable")
@NamedQueries({
    @NamedQuery(name = "EtiquetaVariable.findAll", query = "SELECT e FROM EtiquetaVariable e")})
public class EtiquetaVariable implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the key, so on a new instance it stays null until the row
    // is inserted. At that point the hash changes from 0 to the key value.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idEtiquetaVariable")
    private Integer idEtiquetaVariable;
    @Basic(optional = false)
    @Column(name = "nombre")
    private String nombre;
    // Mapped by the idEtiquetaVariable field of EtiquetaVariableValor, which holds the join
    // column, so a value is stored against this variable only when that field is set. Cascade ALL
    // carries persist, merge and remove from the variable to its listed values.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEtiquetaVariable")
    private List<EtiquetaVariableValor> etiquetaVariableValorList;

    public EtiquetaVariable() {
    }

    public EtiquetaVariable(Integer idEtiquetaVariable) {
        this.idEtiquetaVariable = idEtiquetaVariable;
    }

    public EtiquetaVariable(Integer idEtiquetaVariable, String nombre) {
        this.idEtiquetaVariable = idEtiquetaVariable;
        this.nombre = nombre;
    }

    public Integer getIdEtiquetaVariable() {
        return idEtiquetaVariable;
    }

    public void setIdEtiquetaVariable(Integer idEtiquetaVariable) {
        this.idEtiquetaVariable = idEtiquetaVariable;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public List<EtiquetaVariableValor> getEtiquetaVariableValorList() {
        return etiquetaVariableValorList;
    }

    public void setEtiquetaVariableValorList(List<EtiquetaVariableValor> etiquetaVariableValorList) {
        this.etiquetaVariableValorList = etiquetaVariableValorList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEtiquetaVariable != null ? idEtiquetaVariable.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EtiquetaVariable)) {
            return false;
        }
        // Keys 8 and 8 give true through Integer.equals. This side's key 8 against the other's 9
        // makes the second test true and returns false.
        EtiquetaVariable other = (EtiquetaVariable) object;
        if ((this.idEtiquetaVariable == null && other.idEtiquetaVariable != null) || (this.idEtiquetaVariable != null && !this.idEtiquetaVariable.equals(other.idEtiquetaVariable))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.EtiquetaVariable[ idEtiquetaVariable=" + idEtiquetaVariable + " ]";
    }
    
}

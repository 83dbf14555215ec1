/*
 * Maps one row of PlantillaIntercambioColumnas: how one attribute of an exchange template is laid
 * out as a column. The key combines the template id and the attribute name. Each row also stores a
 * column position, a header text and a data type code. A read-only many-to-one link loads the
 * owning PlantillaIntercambio through the key's id column. Two further fields, the linked
 * attribute definition and a text value, carry no mapping annotations and are set through their
 * setters. Identity, hashing and toString rely on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "PlantillaIntercambioColumnas")
@XmlRootElement
@NamedQueries({
    // Each query filters on one mapped field; none selects by the attribute link or the value
    // field.
    @NamedQuery(name = "PlantillaIntercambioColumnas.findAll", query = "SELECT p FROM PlantillaIntercambioColumnas p"),
    @NamedQuery(name = "PlantillaIntercambioColumnas.findByIdPlantillaIntercambio", query = "SELECT p FROM PlantillaIntercambioColumnas p WHERE p.plantillaIntercambioColumnasPK.idPlantillaIntercambio = :idPlantillaIntercambio"),
    @NamedQuery(name = "PlantillaIntercambioColumnas.findByAtributo", query = "SELECT p FROM PlantillaIntercambioColumnas p WHERE p.plantillaIntercambioColumnasPK.atributo = :atributo"),
    @NamedQuery(name = "PlantillaIntercambioColumnas.findByColumna", query = "SELECT p FROM PlantillaIntercambioColumnas p WHERE p.columna = :columna"),
    @NamedQuery(name = "PlantillaIntercambioColumnas.findByCabecera", query = "SELECT p FROM PlantillaIntercambioColumnas p WHERE p.cabecera = :cabecera"),
    @NamedQuery(name = "PlantillaIntercambioColumnas.findByTipoDato", query = "SELECT p FROM PlantillaIntercambioColumnas p WHERE p.tipoDato = :tipoDato")})
public class PlantillaIntercambioColumnas implements Serializable {

    private static final long serialVersionUID = 1L;
    // Template id plus attribute name; an attribute can appear at most once per template.
    @EmbeddedId
    protected PlantillaIntercambioColumnasPK plantillaIntercambioColumnasPK;
    // Marked non-optional yet boxed, so only the constructor taking a columna, or setColumna,
    // supplies it before persisting.
    @Basic(optional = false)
    @Column(name = "columna")
    private Integer columna;
    @Column(name = "cabecera")
    private String cabecera;
    @Column(name = "tipoDato")
    private Short tipoDato;
    // Neither insertable nor updatable, so the template id column is written only through the
    // embedded key; calling setPlantillaIntercambio does not change which template the stored row
    // belongs to.
    @JoinColumn(name = "idPlantillaIntercambio", referencedColumnName = "idPlantillaIntercambio", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PlantillaIntercambio plantillaIntercambio;
    // Holds an attribute definition object next to the column layout; no join annotation ties it
    // to a table column.
    private PlantillaIntercambioAtributos plantillaIntercambioAtributo;
    // Free-text value with no column annotation, held alongside the column layout.
    private String valor;
    
    public PlantillaIntercambioColumnas() {
    }

    public PlantillaIntercambioColumnas(PlantillaIntercambioColumnasPK plantillaIntercambioColumnasPK) {
        this.plantillaIntercambioColumnasPK = plantillaIntercambioColumnasPK;
    }

    // Fills the key and the column position, the one non-key column declared non-optional.
    public PlantillaIntercambioColumnas(PlantillaIntercambioColumnasPK plantillaIntercambioColumnasPK, Integer columna) {
        this.plantillaIntercambioColumnasPK = plantillaIntercambioColumnasPK;
        this.columna = columna;
    }

    // Builds the key from a template id and an attribute name, e.g. (12, "peso").
    public PlantillaIntercambioColumnas(int idPlantillaIntercambio, String atributo) {
        this.plantillaIntercambioColumnasPK = new PlantillaIntercambioColumnasPK(idPlantillaIntercambio, atributo);
    }

    public PlantillaIntercambioColumnasPK getPlantillaIntercambioColumnasPK() {
        return plantillaIntercambioColumnasPK;
    }

    public void setPlantillaIntercambioColumnasPK(PlantillaIntercambioColumnasPK plantillaIntercambioColumnasPK) {
        this.plantillaIntercambioColumnasPK = plantillaIntercambioColumnasPK;
    }

    public Integer getColumna() {
        return columna;
    }

    public void setColumna(Integer columna) {
        this.columna = columna;
    }

    public String getCabecera() {
        return cabecera;
    }

    public void setCabecera(String cabecera) {
        this.cabecera = cabecera;
    }

    public Short getTipoDato() {
        return tipoDato;
    }

    public void setTipoDato(Short tipoDato) {
        this.tipoDato = tipoDato;
    }

    public PlantillaIntercambio getPlantillaIntercambio() {
        return plantillaIntercambio;
    }

    public void setPlantillaIntercambio(PlantillaIntercambio plantillaIntercambio) {
        this.plantillaIntercambio = plantillaIntercambio;
    }

    public PlantillaIntercambioAtributos getPlantillaIntercambioAtributo() {
        return plantillaIntercambioAtributo;
    }

    public void setPlantillaIntercambioAtributo(PlantillaIntercambioAtributos plantillaIntercambioAtributo) {
        this.plantillaIntercambioAtributo = plantillaIntercambioAtributo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    // Hash of the key only, 0 when it is null, consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (plantillaIntercambioColumnasPK != null ? plantillaIntercambioColumnasPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PlantillaIntercambioColumnas)) {
            return false;
        }
        PlantillaIntercambioColumnas other = (PlantillaIntercambioColumnas) object;
        // Keys decide equality: both null counts as equal, otherwise the key class's equals
        // compares template id and attribute name.
        if ((this.plantillaIntercambioColumnasPK == null && other.plantillaIntercambioColumnasPK != null) || (this.plantillaIntercambioColumnasPK != null && !this.plantillaIntercambioColumnasPK.equals(other.plantillaIntercambioColumnasPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, not column, header or value.
        return "es.landezo.ittws.controllers.entities.PlantillaIntercambioColumnas[ plantillaIntercambioColumnasPK=" + plantillaIntercambioColumnasPK + " ]";
    }
    
}

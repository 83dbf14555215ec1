/*
 * Maps one row of the PlantillaIntercambioAtributos table: one attribute of a template entity,
 * identified by the parent entity id plus the attribute name. The embedded
 * PlantillaIntercambioAtributosPK carries both key parts, and that key alone drives identity in
 * equals, hashCode and toString. The obligatorio flag, nombre, descripcion and orden are plain
 * column values. A many-to-one link reads the parent PlantillaIntercambioEntidad through the same
 * key column that the embedded key writes. The named queries let callers select rows by any single
 * mapped field, including either part of the key.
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
@Table(name = "PlantillaIntercambioAtributos")
@XmlRootElement
@NamedQueries({
    // Each query filters on exactly one field; the key-part queries reach into the embedded key
    // through the path p.plantillaIntercambioAtributosPK, so the parameter names must match the
    // key's field names.
    @NamedQuery(name = "PlantillaIntercambioAtributos.findAll", query = "SELECT p FROM PlantillaIntercambioAtributos p"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByIdPlantillaIntercambioEntidad", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.plantillaIntercambioAtributosPK.idPlantillaIntercambioEntidad = :idPlantillaIntercambioEntidad"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByAtributo", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.plantillaIntercambioAtributosPK.atributo = :atributo"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByObligatorio", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.obligatorio = :obligatorio"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByNombre", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.nombre = :nombre"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByDescripcion", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.descripcion = :descripcion"),
    @NamedQuery(name = "PlantillaIntercambioAtributos.findByOrden", query = "SELECT p FROM PlantillaIntercambioAtributos p WHERE p.orden = :orden")})
public class PlantillaIntercambioAtributos implements Serializable {

    private static final long serialVersionUID = 1L;
    // Composite identity: two rows may share an attribute name only if they belong to different
    // parent entities, because both parts together form the key.
    @EmbeddedId
    protected PlantillaIntercambioAtributosPK plantillaIntercambioAtributosPK;
    // A primitive boolean cannot hold null, so an instance built without this value persists false
    // rather than leaving the non-optional column empty.
    @Basic(optional = false)
    @Column(name = "obligatorio")
    private boolean obligatorio;
    @Column(name = "nombre")
    private String nombre;
    @Column(name = "descripcion")
    private String descripcion;
    // Boxed Integer, so a row with no order value reads back as null rather than 0.
    @Column(name = "orden")
    private Integer orden;
    // Parent entity, joined through the key column idPlantillaIntercambioEntidad; the column is
    // written through the embedded key, so this join is read-only.
    @JoinColumn(name = "idPlantillaIntercambioEntidad", insertable = false, updatable = false)
    @ManyToOne
    private PlantillaIntercambioEntidad plantillaIntercambioEntidad;

    public PlantillaIntercambioAtributos() {
    }

    // Leaves obligatorio at false and every other column null until the setters are called.
    public PlantillaIntercambioAtributos(PlantillaIntercambioAtributosPK plantillaIntercambioAtributosPK) {
        this.plantillaIntercambioAtributosPK = plantillaIntercambioAtributosPK;
    }

    // Fills the key and the one column declared non-optional.
    public PlantillaIntercambioAtributos(PlantillaIntercambioAtributosPK plantillaIntercambioAtributosPK, boolean obligatorio) {
        this.plantillaIntercambioAtributosPK = plantillaIntercambioAtributosPK;
        this.obligatorio = obligatorio;
    }

    // Builds the composite key from its two parts; for example (3, "peso") yields a key whose
    // equals matches any other row built from 3 and "peso".
    public PlantillaIntercambioAtributos(int idPlantillaIntercambioEntidad, String atributo) {
        this.plantillaIntercambioAtributosPK = new PlantillaIntercambioAtributosPK(idPlantillaIntercambioEntidad, atributo);
    }

    public PlantillaIntercambioAtributosPK getPlantillaIntercambioAtributosPK() {
        return plantillaIntercambioAtributosPK;
    }

    public void setPlantillaIntercambioAtributosPK(PlantillaIntercambioAtributosPK plantillaIntercambioAtributosPK) {
        this.plantillaIntercambioAtributosPK = plantillaIntercambioAtributosPK;
    }

    public boolean getObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(boolean obligatorio) {
        this.obligatorio = obligatorio;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public PlantillaIntercambioEntidad getPlantillaIntercambioEntidad() {
        return plantillaIntercambioEntidad;
    }

    public void setPlantillaIntercambioEntidad(PlantillaIntercambioEntidad plantillaIntercambioEntidad) {
        this.plantillaIntercambioEntidad = plantillaIntercambioEntidad;
    }

    // Uses only the key's hash, 0 when the key is null, so it stays consistent with equals, which
    // also compares only keys.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (plantillaIntercambioAtributosPK != null ? plantillaIntercambioAtributosPK.hashCode() : 0);
        return hash;
    }

    // The instanceof check also makes a null argument return false; column values such as nombre
    // or obligatorio play no part in equality.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PlantillaIntercambioAtributos)) {
            return false;
        }
        PlantillaIntercambioAtributos other = (PlantillaIntercambioAtributos) object;
        // Two instances whose keys are both null fall through to true; a non-null key is compared
        // with the other key through the key class's equals, which returns false when the other
        // key is null.
        if ((this.plantillaIntercambioAtributosPK == null && other.plantillaIntercambioAtributosPK != null) || (this.plantillaIntercambioAtributosPK != null && !this.plantillaIntercambioAtributosPK.equals(other.plantillaIntercambioAtributosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so rows that differ in other columns print alike.
        return "es.landezo.ittws.controllers.entities.PlantillaIntercambioAtributos[ plantillaIntercambioAtributosPK=" + plantillaIntercambioAtributosPK + " ]";
    }
    
}

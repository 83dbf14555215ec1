/*
 * Holds an Integer identifier and a description; equality and hashing read only the identifier, so
 * two instances with id 3 and different descriptions are equal.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * Clase que se usa para la relación de Tipos Pales Tipologías
 */
public class TipoPaletTipologia {
    private Integer idTipoPaletTipologia;
    private String descripcion;

    public TipoPaletTipologia() { }

    public TipoPaletTipologia(Integer idTipoPaletTipologia) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
    }

    public TipoPaletTipologia(Integer idTipoPaletTipologia, String descripcion) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
        this.descripcion = descripcion;
    }

    public Integer getIdTipoPaletTipologia() {
        return idTipoPaletTipologia;
    }

    public void setIdTipoPaletTipologia(Integer idTipoPaletTipologia) {
        this.idTipoPaletTipologia = idTipoPaletTipologia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps this consistent with equals, since equals treats two
        // null ids as equal.
        return idTipoPaletTipologia != null ? idTipoPaletTipologia.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPaletTipologia)) {
            return false;
        }
        TipoPaletTipologia other = (TipoPaletTipologia) object;
        // Returns true when both ids are null or when this id equals the other's. For example, ids
        // 4 and 4 match whatever the descriptions, while null against 4 gives false.
        return !((this.idTipoPaletTipologia == null && other.idTipoPaletTipologia != null) || (this.idTipoPaletTipologia != null && !this.idTipoPaletTipologia.equals(other.idTipoPaletTipologia)));
    }

    @Override
    public String toString() {
        // Prints only the id, so the description never appears in text produced by this method.
        return "es.landezo.ittws.controllers.TipoPaletTipologia[ idTipoPaletTipologia=" + idTipoPaletTipologia + " ]";
    }
}

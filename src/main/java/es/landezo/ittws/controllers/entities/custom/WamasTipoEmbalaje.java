/*
 * Describes a packaging type for a centre and warehouse: a description, a third-party id, and
 * three numbered station slots, each with an id and a description. A parallel set of nueva fields
 * holds replacement station ids and descriptions beside the current ones, so both sets can be held
 * at once. Equality and hashing depend only on idWamasTipoEmbalaje.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Objects;

public class WamasTipoEmbalaje {

    /**
     * A boxed Long, unlike the other ids, so it can be null. equals and hashCode both rest on it,
     * so changing it after the object is stored in a hash set or used as a map key leaves the
     * object in the wrong bucket.
     */
    private Long idWamasTipoEmbalaje;
    private int idCentro;
    private int idAlmacen;
    private String descripcion;
    /**
     * Station ids are primitive ints, so a slot that is never set reads as 0 while its description
     * reads null.
     */
    private int idEstacion1;
    private String descripcion1;
    private int idEstacion2;
    private String descripcion2;
    private int idEstacion3;
    private String descripcion3;
    private long idTercero;

    //Para grabar el nuevo valor.
    private int nuevaEstacion1;
    /**
     * Each nuevaEstacionN pairs with nuevaDescripcionN, mirroring idEstacionN and descripcionN. No
     * method here copies the new values over the current ones.
     */
    private String nuevaDescripcion1;
    private int nuevaEstacion2;
    private String nuevaDescripcion2;
    private int nuevaEstacion3;
    private String nuevaDescripcion3;

    public WamasTipoEmbalaje() {
    }

    public Long getIdWamasTipoEmbalaje() {
        return idWamasTipoEmbalaje;
    }

    public void setIdWamasTipoEmbalaje(Long idWamasTipoEmbalaje) {
        this.idWamasTipoEmbalaje = idWamasTipoEmbalaje;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdEstacion1() {
        return idEstacion1;
    }

    public void setIdEstacion1(int idEstacion1) {
        this.idEstacion1 = idEstacion1;
    }

    public int getIdEstacion2() {
        return idEstacion2;
    }

    public void setIdEstacion2(int idEstacion2) {
        this.idEstacion2 = idEstacion2;
    }

    public int getIdEstacion3() {
        return idEstacion3;
    }

    public void setIdEstacion3(int idEstacion3) {
        this.idEstacion3 = idEstacion3;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public int getNuevaEstacion1() {
        return nuevaEstacion1;
    }

    public void setNuevaEstacion1(int nuevaEstacion1) {
        this.nuevaEstacion1 = nuevaEstacion1;
    }

    public int getNuevaEstacion2() {
        return nuevaEstacion2;
    }

    public void setNuevaEstacion2(int nuevaEstacion2) {
        this.nuevaEstacion2 = nuevaEstacion2;
    }

    public int getNuevaEstacion3() {
        return nuevaEstacion3;
    }

    public void setNuevaEstacion3(int nuevaEstacion3) {
        this.nuevaEstacion3 = nuevaEstacion3;
    }

    public String getDescripcion1() {
        return descripcion1;
    }

    public void setDescripcion1(String descripcion1) {
        this.descripcion1 = descripcion1;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public String getDescripcion3() {
        return descripcion3;
    }

    public void setDescripcion3(String descripcion3) {
        this.descripcion3 = descripcion3;
    }

    public String getNuevaDescripcion1() {
        return nuevaDescripcion1;
    }

    public void setNuevaDescripcion1(String nuevaDescripcion1) {
        this.nuevaDescripcion1 = nuevaDescripcion1;
    }

    public String getNuevaDescripcion2() {
        return nuevaDescripcion2;
    }

    public void setNuevaDescripcion2(String nuevaDescripcion2) {
        this.nuevaDescripcion2 = nuevaDescripcion2;
    }

    public String getNuevaDescripcion3() {
        return nuevaDescripcion3;
    }

    public void setNuevaDescripcion3(String nuevaDescripcion3) {
        this.nuevaDescripcion3 = nuevaDescripcion3;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with 7 and folds in the id once. An id of 5L gives 47*7+5 = 334, and a
        // null id gives 329, since Objects.hashCode(null) is 0.
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.idWamasTipoEmbalaje);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so an instance of a subclass never equals a WamasTipoEmbalaje,
        // even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WamasTipoEmbalaje other = (WamasTipoEmbalaje) obj;
        // Compares only the id, so two instances whose ids are both null count as equal regardless
        // of their stations or descriptions.
        return Objects.equals(this.idWamasTipoEmbalaje, other.idWamasTipoEmbalaje);
    }

}

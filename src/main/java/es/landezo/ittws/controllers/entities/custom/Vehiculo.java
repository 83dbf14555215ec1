/*
 * Mutable record of an int id, a matricula String, a short tipoVehiculo and two description
 * Strings. It can be built empty or with only the id set.
 */
package es.landezo.ittws.controllers.entities.custom;

public class Vehiculo {

    private int idVehiculo;
    private String matricula;
    /**
     * tipoVehiculo is a short, so it holds only -32768 to 32767. A caller passing an int must cast
     * it explicitly.
     */
    private short tipoVehiculo;
    private String descripcion;
    private String descripcionTipoVehiculo;

    public Vehiculo() {
    }

    /**
     * Sets idVehiculo only, leaving every String null and tipoVehiculo at 0.
     */
    public Vehiculo(int idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public int getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(int idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public short getTipoVehiculo() {
        return tipoVehiculo;
    }

    public void setTipoVehiculo(short tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcionTipoVehiculo() {
        return descripcionTipoVehiculo;
    }

    public void setDescripcionTipoVehiculo(String descripcionTipoVehiculo) {
        this.descripcionTipoVehiculo = descripcionTipoVehiculo;
    }

}

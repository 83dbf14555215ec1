package es.landezo.ittws.controllers.entities.custom;

public class Vehiculo {

    private int idVehiculo;
    private String matricula;
    private short tipoVehiculo;
    private String descripcion;
    private String descripcionTipoVehiculo;

    public Vehiculo() {
    }

    public Vehiculo(int idVehiculo) {
        this.idVehiculo = idVehiculo;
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

    public void setTipoVehiculo(short tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setDescripcionTipoVehiculo(String descripcionTipoVehiculo) {
        this.descripcionTipoVehiculo = descripcionTipoVehiculo;
    }

}

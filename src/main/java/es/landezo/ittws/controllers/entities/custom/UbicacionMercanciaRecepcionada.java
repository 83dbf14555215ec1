/*
 * Mutable record holding idMovimiento and idMovimientoDestino, a Date, a chain of int ids from
 * idCentro to idNivel, String keys idHueco and idSubHueco, a destino String, an sscc, a user name
 * and one double quantity. It only stores values. Nothing checks that the chain of ids belongs
 * together or that destino agrees with it.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class UbicacionMercanciaRecepcionada {

    /**
     * idMovimientoDestino and idMovimiento are separate ints with no relation enforced here, and
     * both read 0 until set.
     */
    private int idMovimientoDestino;
    private Date fecha;
    private int idMovimiento;
    /**
     * The six int ids from idCentro to idNivel read 0 when unset, while idHueco and idSubHueco are
     * Strings and read null.
     */
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private String idHueco;
    private String idSubHueco;
    private String destino;
    private String sscc;
    private String nombreUsuario;
    /**
     * unidad1 is a double, so a decimal quantity such as 0.1 is held only approximately. Compare
     * it with a tolerance rather than with ==.
     */
    private double unidad1;

    public UbicacionMercanciaRecepcionada() {
    }

    public int getIdMovimientoDestino() {
        return idMovimientoDestino;
    }

    public void setIdMovimientoDestino(int idMovimientoDestino) {
        this.idMovimientoDestino = idMovimientoDestino;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(int idMovimiento) {
        this.idMovimiento = idMovimiento;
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

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

}

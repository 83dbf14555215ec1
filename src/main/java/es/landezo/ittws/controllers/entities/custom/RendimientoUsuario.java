/*
 * Collects one user's performance figures for a centre, warehouse, date and series: lines,
 * packages, weight, units, seconds and a time text. It can also hold a list of further
 * RendimientoUsuario entries, so the same type serves both as a row and as a group of rows. A
 * static comparator orders entries by the user's id.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RendimientoUsuario {

    private Usuario usuario;
    private int lineas;
    /**
     * BigDecimal rather than float, so bultos and peso keep exact decimals. Unlike the int
     * counters, they read as null when unset.
     */
    private BigDecimal bultos;
    private BigDecimal peso;
    private int idCentro;
    private int idAlmacen;
    private int lineasSinConversion;
    private int unidades;
    /**
     * segundos and tiempo are stored separately; the time text is not derived from the seconds
     * here.
     */
    private int segundos;
    private String tiempo;
    private Date fecha;
    private List<RendimientoUsuario> usuarios;
    private String serie;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public BigDecimal getBultos() {
        return bultos;
    }

    public void setBultos(BigDecimal bultos) {
        this.bultos = bultos;
    }

    public BigDecimal getPeso() {
        return peso;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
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

    public int getLineasSinConversion() {
        return lineasSinConversion;
    }

    public void setLineasSinConversion(int lineasSinConversion) {
        this.lineasSinConversion = lineasSinConversion;
    }

    public int getUnidades() {
        return unidades;
    }

    public void setUnidades(int unidades) {
        this.unidades = unidades;
    }

    public int getSegundos() {
        return segundos;
    }

    public void setSegundos(int segundos) {
        this.segundos = segundos;
    }

    public String getTiempo() {
        return tiempo;
    }

    public void setTiempo(String tiempo) {
        this.tiempo = tiempo;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public List<RendimientoUsuario> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<RendimientoUsuario> usuarios) {
        this.usuarios = usuarios;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * Calls getUsuario() on both entries, so an entry whose usuario is null makes compare throw
     * NullPointerException. Ids are cast to float before comparing, so 3 sorts before 7. Ids above
     * 16,777,216 may round, so two nearby ids can compare equal.
     */
    public static Comparator<RendimientoUsuario> UsuarioComparatorDesc = new Comparator<RendimientoUsuario>() {
        @Override
        public int compare(RendimientoUsuario e1, RendimientoUsuario e2) {

            Float f1 = (float) e1.getUsuario().getIdUsuario();
            Float f2 = (float) e2.getUsuario().getIdUsuario();

            //ascending order
            return f1.compareTo(f2);
        }
    };

}

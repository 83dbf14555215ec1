/*
 * Mutable holder for a user's service figures on one date: units and lines requested and served, a
 * parallel set of the same four counts, overall totals, and per-user averages. Every numeric field
 * is boxed, so each one stays null until its setter runs. The only logic is getFechaFormateada,
 * which turns fecha into display text.
 */
package es.landezo.ittws.controllers.entities;

import java.util.Date;

/**
 * Representacion de los datos de rendimiento de un usuario en servicios
 *
 */
public class UsuarioRendimientoServicio {

    private Date fecha;
    private Float unidades;
    private Float unidadesServidas;
    private Integer lineas;
    private Integer lineasServidas;
    /**
     * This second set mirrors the four counts above one for one; nothing here relates the two sets
     * or adds them up.
     */
    private Float unidadesWamas;
    private Float unidadesServidasWamas;
    private Integer lineasWamas;
    private Integer lineasServidasWamas;

    /**
     * Totals are stored as given; nothing here computes them from the per-date fields.
     */
    private Float totalUnidades;
    private Float totalUnidadesServidas;
    private Integer totalLineas;
    private Integer totalLineasServidas;

    /**
     * Averages are set from outside; no division happens in this class.
     */
    private Float totalMediaUsuario;
    private Float mediaUsuario;
    private Float mediaUsuarioWamas;

    public UsuarioRendimientoServicio() {
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Float getUnidades() {
        return unidades;
    }

    public void setUnidades(Float unidades) {
        this.unidades = unidades;
    }

    public Float getUnidadesServidas() {
        return unidadesServidas;
    }

    public void setUnidadesServidas(Float unidadesServidas) {
        this.unidadesServidas = unidadesServidas;
    }

    public Integer getLineas() {
        return lineas;
    }

    public void setLineas(Integer lineas) {
        this.lineas = lineas;
    }

    public Integer getLineasServidas() {
        return lineasServidas;
    }

    public void setLineasServidas(Integer lineasServidas) {
        this.lineasServidas = lineasServidas;
    }

    public Float getUnidadesWamas() {
        return unidadesWamas;
    }

    public void setUnidadesWamas(Float unidadesWamas) {
        this.unidadesWamas = unidadesWamas;
    }

    public Float getUnidadesServidasWamas() {
        return unidadesServidasWamas;
    }

    public void setUnidadesServidasWamas(Float unidadesServidasWamas) {
        this.unidadesServidasWamas = unidadesServidasWamas;
    }

    public Integer getLineasWamas() {
        return lineasWamas;
    }

    public void setLineasWamas(Integer lineasWamas) {
        this.lineasWamas = lineasWamas;
    }

    public Integer getLineasServidasWamas() {
        return lineasServidasWamas;
    }

    public void setLineasServidasWamas(Integer lineasServidasWamas) {
        this.lineasServidasWamas = lineasServidasWamas;
    }

    public Float getTotalUnidades() {
        return totalUnidades;
    }

    public void setTotalUnidades(Float totalUnidades) {
        this.totalUnidades = totalUnidades;
    }

    public Float getTotalUnidadesServidas() {
        return totalUnidadesServidas;
    }

    public void setTotalUnidadesServidas(Float totalUnidadesServidas) {
        this.totalUnidadesServidas = totalUnidadesServidas;
    }

    public Integer getTotalLineas() {
        return totalLineas;
    }

    public void setTotalLineas(Integer totalLineas) {
        this.totalLineas = totalLineas;
    }

    public Integer getTotalLineasServidas() {
        return totalLineasServidas;
    }

    public void setTotalLineasServidas(Integer totalLineasServidas) {
        this.totalLineasServidas = totalLineasServidas;
    }

    public Float getTotalMediaUsuario() {
        return totalMediaUsuario;
    }

    public void setTotalMediaUsuario(Float totalMediaUsuario) {
        this.totalMediaUsuario = totalMediaUsuario;
    }

    public Float getMediaUsuario() {
        return mediaUsuario;
    }

    public void setMediaUsuario(Float mediaUsuario) {
        this.mediaUsuario = mediaUsuario;
    }

    public Float getMediaUsuarioWamas() {
        return mediaUsuarioWamas;
    }

    public void setMediaUsuarioWamas(Float mediaUsuarioWamas) {
        this.mediaUsuarioWamas = mediaUsuarioWamas;
    }
    
    
    
    /**
     * Renders fecha as two-digit day and month and a four-digit year separated by slashes, in the
     * JVM default time zone, and returns an empty string rather than null when fecha is unset.
     */
    public String getFechaFormateada(){
        if (fecha!=null){
           // The Timestamp is built from the same millisecond value, so the day shown is the day
           // of fecha.
           java.sql.Timestamp sq = new java.sql.Timestamp(fecha.getTime());
           // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
           // being shared between callers.
           java.text.SimpleDateFormat sdf =new java.text.SimpleDateFormat("dd/MM/yyyy");
           return sdf.format(sq);
        } else 
                return "";
    }

}

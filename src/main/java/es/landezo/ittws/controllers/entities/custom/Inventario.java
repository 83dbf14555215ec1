/*
 * Extends the base inventory entity with extra read-side values: user names, type and location
 * labels, the assigned work queue, centre and warehouse names, start, close and version dates, and
 * three line counters. Each addition is a plain field with a getter and setter, nothing is
 * computed, and no inherited member is overridden here. The base entity has the same simple name,
 * so the extends clause names it by its full package; importing it would clash with this class's
 * own name.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

/**
 * Inventory row plus the display names, dates and line counters read by the inventory queries.
 */
public class Inventario extends es.landezo.ittws.controllers.entities.Inventario {

    private int prioridad;
    /**
     * usuarioCreacion, usuarioModificacion and usuarioVersion are plain strings, separate from the
     * nombreUsuario fields, and each stays null until its own setter runs.
     */
    private String usuarioCreacion;
    private String tipoInventario;
    private String tipoUbicacion;
    /**
     * The queue is held both as a display string and, in idCola, as a number; the two are set
     * separately and nothing keeps them matching.
     */
    private String colaTrabajoAsignada;
    private int idCola;
    /**
     * Its accessor is getMultiusuario, not the isMultiusuario form, so callers must use that name.
     */
    private boolean multiusuario;
    /**
     * The inventory type appears three times, as idTipoInventario, tipoInventario and
     * nombreTipoInventario, and each is set on its own.
     */
    private int idTipoInventario;
    private String nombreAlmacen;
    private String nombreCentro;
    private String nombreUsuarioEstadoModificado;
    /**
     * The Date getters return the stored object, and java.util.Date is mutable, so calling setTime
     * on a returned date changes this inventory. Copy the date first if it must stay as it is.
     */
    private Date fechaCierre;
    private String nombreUsuarioCierre;
    private Date fechaInicio;
    private String nombreUsuarioInicio;
    private String nombreTipoInventario;
    private String usuarioModificacion;
    private String usuarioVersion;
    private Date fechaVersion;
    /**
     * lineas, lineasProcesadas and lineasPendientes are independent ints. With lineas 10 and
     * lineasProcesadas 4, lineasPendientes still reads 0, not 6, until it is set.
     */
    private int lineas;
    private int lineasProcesadas;
    private int lineasPendientes;

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public String getUsuarioCreacion() {
        return usuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        this.usuarioCreacion = usuarioCreacion;
    }

    public String getTipoInventario() {
        return tipoInventario;
    }

    public void setTipoInventario(String tipoInventario) {
        this.tipoInventario = tipoInventario;
    }

    public String getTipoUbicacion() {
        return tipoUbicacion;
    }

    public void setTipoUbicacion(String tipoUbicacion) {
        this.tipoUbicacion = tipoUbicacion;
    }

    public String getColaTrabajoAsignada() {
        return colaTrabajoAsignada;
    }

    public void setColaTrabajoAsignada(String colaTrabajoAsignada) {
        this.colaTrabajoAsignada = colaTrabajoAsignada;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public boolean getMultiusuario() {
        return multiusuario;
    }

    public void setMultiusuario(boolean multiusuario) {
        this.multiusuario = multiusuario;
    }

    public int getIdTipoInventario() {
        return idTipoInventario;
    }

    public void setIdTipoInventario(int idTipoInventario) {
        this.idTipoInventario = idTipoInventario;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreUsuarioEstadoModificado() {
        return nombreUsuarioEstadoModificado;
    }

    public void setNombreUsuarioEstadoModificado(String nombreUsuarioEstadoModificado) {
        this.nombreUsuarioEstadoModificado = nombreUsuarioEstadoModificado;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getNombreUsuarioCierre() {
        return nombreUsuarioCierre;
    }

    public void setNombreUsuarioCierre(String nombreUsuarioCierre) {
        this.nombreUsuarioCierre = nombreUsuarioCierre;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getNombreUsuarioInicio() {
        return nombreUsuarioInicio;
    }

    public void setNombreUsuarioInicio(String nombreUsuarioInicio) {
        this.nombreUsuarioInicio = nombreUsuarioInicio;
    }

    public String getNombreTipoInventario() {
        return nombreTipoInventario;
    }

    public void setNombreTipoInventario(String nombreTipoInventario) {
        this.nombreTipoInventario = nombreTipoInventario;
    }

    public String getUsuarioModificacion() {
        return usuarioModificacion;
    }

    public void setUsuarioModificacion(String usuarioModificacion) {
        this.usuarioModificacion = usuarioModificacion;
    }

    public String getUsuarioVersion() {
        return usuarioVersion;
    }

    public void setUsuarioVersion(String usuarioVersion) {
        this.usuarioVersion = usuarioVersion;
    }

    public Date getFechaVersion() {
        return fechaVersion;
    }

    public void setFechaVersion(Date fechaVersion) {
        this.fechaVersion = fechaVersion;
    }

    public int getLineas() {
        return lineas;
    }

    public void setLineas(int lineas) {
        this.lineas = lineas;
    }

    public int getLineasProcesadas() {
        return lineasProcesadas;
    }

    public void setLineasProcesadas(int lineasProcesadas) {
        this.lineasProcesadas = lineasProcesadas;
    }

    public int getLineasPendientes() {
        return lineasPendientes;
    }

    public void setLineasPendientes(int lineasPendientes) {
        this.lineasPendientes = lineasPendientes;
    }
}

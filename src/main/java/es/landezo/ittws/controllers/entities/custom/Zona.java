/*
 * Gathers zone data: the zone key, name and type, three ordering values, related entity objects,
 * and occupancy figures. The occupancy figures cover total, occupied and free slots, a percentage,
 * and per-operation counts. Fields for a single street (id, name and label) sit beside
 * callesOcupacion, a list of Zona objects, so the same type can carry a zone summary and its
 * per-street rows. Every value is set from outside; the class computes nothing.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.Calle;
import es.landezo.ittws.controllers.entities.CentroAlmacen;
import es.landezo.ittws.controllers.entities.ZonaPK;

import java.math.BigDecimal;
import java.util.List;

/**
 * Defines no equals or hashCode, so two Zona objects with the same zonaPK are still distinct in
 * lists and sets.
 */
public class Zona{
    
    /**
     * Protected, unlike every other field, so subclasses and classes in this package can read the
     * key directly; ZonaPK comes from the entity package.
     */
    protected ZonaPK zonaPK;
    private String nombre;
    private int idTipoZona;
    /**
     * orden, ordenExpedicion and ordenColocacion are three separate ordering values, and none is
     * derived from another.
     */
    private int orden;
    private int ordenExpedicion;
    private int ordenColocacion;
    /**
     * ColaReglaDetalle is neither imported nor qualified, so it is this package's type, while
     * Calle, CentroAlmacen and ZonaPK are entity classes.
     */
    private List<ColaReglaDetalle> colaReglaDetalleList;
    private List<Calle> calleList;
    private CentroAlmacen centroAlmacen;
    private String identidadZona;
    private int idCalle;
    private String nombreCalle;
    /**
     * total, ocupados and libres have independent setters. Nothing here derives one from the
     * others or keeps libres equal to total minus ocupados, so each must be set on its own.
     */
    private int total;
    private int ocupados;
    private int libres;
    /**
     * The percentage and operation figures are BigDecimal and stay null until set, while the int
     * counters default to 0.
     */
    private BigDecimal ocupadosPorcentaje;
    private BigDecimal operacionesPicking;
    private BigDecimal operacionesPickingInverso;
    private BigDecimal operacionesAlmacenamiento;
    /**
     * disponible, bloqueado and baja are plain ints that default to 0, so an unset value cannot be
     * told apart from a real zero.
     */
    private int disponible;
    private int bloqueado;
    private int baja;
    /**
     * The elements are Zona objects, so street rows reuse the same fields. The list is stored and
     * returned as the same reference and is null until set.
     */
    private List<Zona> callesOcupacion;
    private String etiquetaCalle;

    public ZonaPK getZonaPK() {
        return zonaPK;
    }

    public void setZonaPK(ZonaPK zonaPK) {
        this.zonaPK = zonaPK;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getIdTipoZona() {
        return idTipoZona;
    }

    public void setIdTipoZona(int idTipoZona) {
        this.idTipoZona = idTipoZona;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public int getOrdenExpedicion() {
        return ordenExpedicion;
    }

    public void setOrdenExpedicion(int ordenExpedicion) {
        this.ordenExpedicion = ordenExpedicion;
    }

    public int getOrdenColocacion() {
        return ordenColocacion;
    }

    public void setOrdenColocacion(int ordenColocacion) {
        this.ordenColocacion = ordenColocacion;
    }

    public List<ColaReglaDetalle> getColaReglaDetalleList() {
        return colaReglaDetalleList;
    }

    public void setColaReglaDetalleList(List<ColaReglaDetalle> colaReglaDetalleList) {
        this.colaReglaDetalleList = colaReglaDetalleList;
    }

    public List<Calle> getCalleList() {
        return calleList;
    }

    public void setCalleList(List<Calle> calleList) {
        this.calleList = calleList;
    }

    public CentroAlmacen getCentroAlmacen() {
        return centroAlmacen;
    }

    public void setCentroAlmacen(CentroAlmacen centroAlmacen) {
        this.centroAlmacen = centroAlmacen;
    }

    public String getIdentidadZona() {
        return identidadZona;
    }

    public void setIdentidadZona(String identidadZona) {
        this.identidadZona = identidadZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOcupados() {
        return ocupados;
    }

    public void setOcupados(int ocupados) {
        this.ocupados = ocupados;
    }

    public int getLibres() {
        return libres;
    }

    public void setLibres(int libres) {
        this.libres = libres;
    }

    public BigDecimal getOcupadosPorcentaje() {
        return ocupadosPorcentaje;
    }

    public void setOcupadosPorcentaje(BigDecimal ocupadosPorcentaje) {
        this.ocupadosPorcentaje = ocupadosPorcentaje;
    }

    public BigDecimal getOperacionesPicking() {
        return operacionesPicking;
    }

    public void setOperacionesPicking(BigDecimal operacionesPicking) {
        this.operacionesPicking = operacionesPicking;
    }

    public BigDecimal getOperacionesPickingInverso() {
        return operacionesPickingInverso;
    }

    public void setOperacionesPickingInverso(BigDecimal operacionesPickingInverso) {
        this.operacionesPickingInverso = operacionesPickingInverso;
    }

    public BigDecimal getOperacionesAlmacenamiento() {
        return operacionesAlmacenamiento;
    }

    public void setOperacionesAlmacenamiento(BigDecimal operacionesAlmacenamiento) {
        this.operacionesAlmacenamiento = operacionesAlmacenamiento;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    public int getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(int bloqueado) {
        this.bloqueado = bloqueado;
    }

    public int getBaja() {
        return baja;
    }

    public void setBaja(int baja) {
        this.baja = baja;
    }

    public List<Zona> getCallesOcupacion() {
        return callesOcupacion;
    }

    public void setCallesOcupacion(List<Zona> callesOcupacion) {
        this.callesOcupacion = callesOcupacion;
    }

    public String getEtiquetaCalle() {
        return etiquetaCalle;
    }

    public void setEtiquetaCalle(String etiquetaCalle) {
        this.etiquetaCalle = etiquetaCalle;
    }
    
}

/*
 * Carries one line of data that combines location ids, an article id, a user, four timestamps,
 * linked Inventario and Articulo objects, and values such as tiempoLinea, estado and
 * nombreUsuario. All of it is exposed through plain getters and setters. The class defines no
 * equals or hashCode, so instances compare by identity and two lines with identical fields are
 * distinct in sets and maps. Nothing here computes or cross-checks fields: each holds whatever its
 * setter last stored, or zero or null if it was never set.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class InventarioLinea {
    
    /**
     * idInventarioLinea is an Integer, as is idUsuario below, so both can be null; unboxing an
     * unset value into an int throws NullPointerException.
     */
    private Integer idInventarioLinea;
    /**
     * version is a short, so a caller holding an int needs an explicit cast for setVersion, and
     * values outside -32768..32767 cannot be stored.
     */
    private short version;
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    private String idHueco;
    private String idSubHueco;
    private String idArticulo;
    private Integer idUsuario;
    /**
     * The four Date fields are kept by reference with no copy, so a caller that mutates a returned
     * Date changes this line as well.
     */
    private Date fechaInicio;
    private Date fechaFin;
    private Date fechaLectura;
    private Date fechaBloqueo;
    /**
     * This field holds a whole Inventario object, not a scalar key, despite its id-style name.
     */
    private Inventario idInventario;
    /**
     * The qualified name pins this field to the Articulo type in the entities package, whatever
     * other Articulo is in scope here.
     */
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private String ubicacion;
    private String nombre;
    /**
     * tiempoLinea, finalizadoLinea and segundosLinea have different types (String, double, long)
     * and are set independently. Nothing in this class keeps them consistent, so code that fills
     * one must fill the others to match.
     */
    private String tiempoLinea;
    private double finalizadoLinea;
    private long segundosLinea;
    private String estado;
    private String tipologia;
    private String nombreUsuario;
    /**
     * The eight int fields from multiArticulo to terminado are plain values; no setter restricts
     * their range, so any int is accepted.
     */
    private int multiArticulo;
    private int multiLote;
    private int articuloBloqueo;
    private int existencia;
    private int reservado;
    private int prioritario;
    private int pendiente;
    private int terminado;

    public Integer getIdInventarioLinea() {
        return idInventarioLinea;
    }

    public void setIdInventarioLinea(Integer idInventarioLinea) {
        this.idInventarioLinea = idInventarioLinea;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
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

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Date getFechaLectura() {
        return fechaLectura;
    }

    public void setFechaLectura(Date fechaLectura) {
        this.fechaLectura = fechaLectura;
    }

    public Date getFechaBloqueo() {
        return fechaBloqueo;
    }

    public void setFechaBloqueo(Date fechaBloqueo) {
        this.fechaBloqueo = fechaBloqueo;
    }

    public Inventario getIdInventario() {
        return idInventario;
    }

    public void setIdInventario(Inventario idInventario) {
        this.idInventario = idInventario;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTiempoLinea() {
        return tiempoLinea;
    }

    public void setTiempoLinea(String tiempoLinea) {
        this.tiempoLinea = tiempoLinea;
    }

    public double getFinalizadoLinea() {
        return finalizadoLinea;
    }

    public void setFinalizadoLinea(double finalizadoLinea) {
        this.finalizadoLinea = finalizadoLinea;
    }

    public long getSegundosLinea() {
        return segundosLinea;
    }

    public void setSegundosLinea(long segundosLinea) {
        this.segundosLinea = segundosLinea;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTipologia() {
        return tipologia;
    }

    public void setTipologia(String tipologia) {
        this.tipologia = tipologia;
    }

    public int getMultiArticulo() {
        return multiArticulo;
    }

    public void setMultiArticulo(int multiArticulo) {
        this.multiArticulo = multiArticulo;
    }

    public int getMultiLote() {
        return multiLote;
    }

    public void setMultiLote(int multiLote) {
        this.multiLote = multiLote;
    }

    public int getArticuloBloqueo() {
        return articuloBloqueo;
    }

    public void setArticuloBloqueo(int articuloBloqueo) {
        this.articuloBloqueo = articuloBloqueo;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public int getExistencia() {
        return existencia;
    }

    public void setExistencia(int existencia) {
        this.existencia = existencia;
    }

    public int getReservado() {
        return reservado;
    }

    public void setReservado(int reservado) {
        this.reservado = reservado;
    }

    public int getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(int prioritario) {
        this.prioritario = prioritario;
    }

    public int getPendiente() {
        return pendiente;
    }

    public void setPendiente(int pendiente) {
        this.pendiente = pendiente;
    }

    public int getTerminado() {
        return terminado;
    }

    public void setTerminado(int terminado) {
        this.terminado = terminado;
    }
    
}

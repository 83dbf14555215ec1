/*
 * Mutable holder for one user's grouped performance figures: times kept as text, second and line
 * counts, units, a rate per minute, document keys, unserved lines, the list of UsuarioRendimiento
 * tasks behind the totals, dates and a non-computable flag. Values go in only through setters and
 * come out through getters. The one derived value, units per line, is worked out on each call from
 * numeroLineas and unidades. Equality and hash code rest on idUsuario alone, so two instances for
 * the same user count as one set element or map key whatever their other fields hold.
 */
package es.landezo.ittws.controllers.entities;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Representación de los datos de rendimiento agrupado de un usuario
 *
 */
public class UsuarioRendimientoAgrupado {

    /**
     * Sole key of equals and hashCode; it may be null, and two instances with null ids then count
     * as equal.
     */
    private String idUsuario;
    private String nombreUsuario;
    private String username;
    /**
     * The four time fields are plain strings; nothing here parses them or relates them to
     * segundos.
     */
    private String tiempo;
    private String tiempoEntreTareas;
    private String tiempoEfectivo;
    private String tiempoNoComputable;
    private Integer segundos;
    /**
     * Divisor in getUnidadesPorLinea; numeroLineasTotales and lineasSinServir are stored apart and
     * play no part in that figure.
     */
    private Integer numeroLineas;
    private Integer numeroLineasTotales;
    private Float unidades;
    /**
     * Stored as given by the setter; nothing here derives it from segundos and numeroLineas.
     */
    private Float lineasPorMinuto;
    private String almacen;
    private String serie;
    private String numero;
    private Integer lineasSinServir;
    /**
     * Held by reference: the setter keeps the list it is passed and the getter returns that same
     * list, so changes a caller makes to it show up here.
     */
    private List<UsuarioRendimiento> tareas;
    private Date fecha;
    /**
     * Primitive, so it reads false until set, while the boxed fields start null.
     */
    private boolean noComputable;
    private String nombreEquipo;
    private Date fechaAlta;

    public UsuarioRendimientoAgrupado() {
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getNumeroLineas() {
        return numeroLineas;
    }

    public void setNumeroLineas(Integer numeroLineas) {
        this.numeroLineas = numeroLineas;
    }

    public String getTiempo() {
        return tiempo;
    }

    public void setTiempo(String tiempo) {
        this.tiempo = tiempo;
    }

    public Float getUnidades() {
        return unidades;
    }

    public void setUnidades(Float unidades) {
        this.unidades = unidades;
    }

    public Float getLineasPorMinuto() {
        return lineasPorMinuto;
    }

    public void setLineasPorMinuto(Float lineasPorMinuto) {
        this.lineasPorMinuto = lineasPorMinuto;
    }

    public Integer getSegundos() {
        return segundos;
    }

    public void setSegundos(Integer segundos) {
        this.segundos = segundos;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Derived value with no matching field, recomputed on every call. It returns 0 instead of
     * dividing when there is no line count or no units, or the count is zero. For example, 12
     * units over 4 lines gives 3.0.
     */
    public Float getUnidadesPorLinea() {
        // The null test must come before the zero test, because comparing a null Integer with 0
        // would unbox it and throw NullPointerException.
        if (this.numeroLineas == null || this.unidades == null) {
            return new Float(0);
        }
        if (this.numeroLineas == 0) {
            return new Float(0);
        }

        // Both operands become float before dividing, so 5 units over 2 lines gives 2.5 rather
        // than an integer quotient.
        return new Float(new Float(this.unidades).floatValue() / new Float(this.numeroLineas).floatValue());
    }

    public Integer getLineasSinServir() {
        return lineasSinServir;
    }

    public void setLineasSinServir(Integer lineasSinServir) {
        this.lineasSinServir = lineasSinServir;
    }

    public Integer getNumeroLineasTotales() {
        return numeroLineasTotales;
    }

    public void setNumeroLineasTotales(Integer numeroLineasTotales) {
        this.numeroLineasTotales = numeroLineasTotales;
    }

    public List<UsuarioRendimiento> getTareas() {
        return tareas;
    }

    public void setTareas(List<UsuarioRendimiento> tareas) {
        this.tareas = tareas;
    }

    public String getTiempoEntreTareas() {
        return tiempoEntreTareas;
    }

    public void setTiempoEntreTareas(String tiempoEntreTareas) {
        this.tiempoEntreTareas = tiempoEntreTareas;
    }

    public String getTiempoEfectivo() {
        return tiempoEfectivo;
    }

    public void setTiempoEfectivo(String tiempoEfectivo) {
        this.tiempoEfectivo = tiempoEfectivo;
    }

    public String getTiempoNoComputable() {
        return tiempoNoComputable;
    }

    public void setTiempoNoComputable(String tiempoNoComputable) {
        this.tiempoNoComputable = tiempoNoComputable;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public boolean isNoComputable() {
        return noComputable;
    }

    public void setNoComputable(boolean noComputable) {
        this.noComputable = noComputable;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    @Override
    public int hashCode() {
        // With a null idUsuario Objects.hashCode gives 0, so the hash is 89 * 3 + 0 = 267;
        // otherwise it is 267 plus the id string's hash, which keeps equal objects on equal
        // hashes.
        int hash = 3;
        hash = 89 * hash + Objects.hashCode(this.idUsuario);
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
        // Requires the exact same class, so a subclass instance never equals a plain instance even
        // when idUsuario matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UsuarioRendimientoAgrupado other = (UsuarioRendimientoAgrupado) obj;
        // Objects.equals treats two null ids as equal and a null against a non-null id as unequal,
        // without throwing.
        if (!Objects.equals(this.idUsuario, other.idUsuario)) {
            return false;
        }
        return true;
    }

    /**
     * nombreEquipo, like every field other than idUsuario, is left out of equals and hashCode.
     */
    public String getNombreEquipo() {
        return nombreEquipo;
    }

    public void setNombreEquipo(String nombreEquipo) {
        this.nombreEquipo = nombreEquipo;
    }

    
    
}

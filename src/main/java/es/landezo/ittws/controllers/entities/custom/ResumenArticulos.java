/*
 * Holds one row of an articles summary as a mutable bean. It mixes load data (carga, fecha,
 * vehicle and driver, number of pedidos), order and tercero data, and per-article quantities in up
 * to three units. Each double quantity sits beside a separate Redondeada text and a nombreUnidad
 * label, none of which are derived here. Equality and hashing use only idTercero, so rows for
 * different articles or orders of the same tercero compare equal and collapse to one entry in
 * hash-based collections.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ResumenArticulos
{
    /**
     * Blank lines group the fields into load, order and tercero, ordering, article, and unit
     * quantities; the groups share no logic.
     */
    private int idCarga;

    /**
     * fecha and fechaPedido are separate Date references, each with its own formatted String that
     * is not regenerated when the Date changes.
     */
    private Date fecha;
    private String fechaFormateada;
    private int idCentro;
    private int idAlmacen;
    private String matricula;
    private String conductorNombre;
    private int numPedidos;

    private int idPedidoSalida;
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private String pedido;
    /**
     * idTercero is a long, unlike the int ids around it, and it is the only field equals and
     * hashCode read.
     */
    private long idTercero;
    private String identificacion;
    private String razonSocial;
    private String centro;
    private String nombreCentro;
    private String nombreComercial;

    /**
     * prioridad and orden are plain ints defaulting to 0; nothing in this class sorts by them.
     */
    private int prioridad;
    private int orden;

    /**
     * idArticulo is not part of equality here, unlike in RepartoPedidos, where it is the sole key.
     */
    private String idArticulo;
    private String descripcion;
    private String obsLinea;

    /**
     * unidad1 to unidad3 pair by number with unidad1Redondeada to unidad3Redondeada and
     * nombreUnidad1 to nombreUnidad3. Keeping those indexes aligned across the three sets is up to
     * the caller.
     */
    private double unidad1;
    private String unidad1Redondeada;
    private double unidad2;
    private String unidad2Redondeada;
    private double unidad3;
    private String unidad3Redondeada;

    private String tipoArticulo;

    private int idCalle;
    /**
     * seleccion is an int with no range check; any value is stored as given.
     */
    private int seleccion;

    /**
     * unidades is stored independently of unidad1 to unidad3 and is not their sum in this class.
     */
    private double unidades;
    private String unidadesRedondeada;
    private String nombreUnidad1;
    private String nombreUnidad2;
    private String nombreUnidad3;

    /**
     * Numeric fields start at 0 and references at null, so idTercero is 0 and any two fresh
     * instances are equal.
     */
    public ResumenArticulos() {
    }

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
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

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getConductorNombre() {
        return conductorNombre;
    }

    public void setConductorNombre(String conductorNombre) {
        this.conductorNombre = conductorNombre;
    }

    public int getNumPedidos() {
        return numPedidos;
    }

    public void setNumPedidos(int numPedidos) {
        this.numPedidos = numPedidos;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public Date getFechaPedido() {
        return fechaPedido;
    }

    public void setFechaPedido(Date fechaPedido) {
        this.fechaPedido = fechaPedido;
    }

    public String getFechaPedidoFormateada() {
        return fechaPedidoFormateada;
    }

    public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
        this.fechaPedidoFormateada = fechaPedidoFormateada;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public long getIdTercero() {
        return idTercero;
    }

    public void setIdTercero(long idTercero) {
        this.idTercero = idTercero;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreComercial() {
        return nombreComercial;
    }

    public void setNombreComercial(String nombreComercial) {
        this.nombreComercial = nombreComercial;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getObsLinea() {
        return obsLinea;
    }

    public void setObsLinea(String obsLinea) {
        this.obsLinea = obsLinea;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }

    public double getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(double unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad2Redondeada() {
        return unidad2Redondeada;
    }

    public void setUnidad2Redondeada(String unidad2Redondeada) {
        this.unidad2Redondeada = unidad2Redondeada;
    }

    public double getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(double unidad3) {
        this.unidad3 = unidad3;
    }

    public String getUnidad3Redondeada() {
        return unidad3Redondeada;
    }

    public void setUnidad3Redondeada(String unidad3Redondeada) {
        this.unidad3Redondeada = unidad3Redondeada;
    }

    public String getTipoArticulo() {
        return tipoArticulo;
    }

    public void setTipoArticulo(String tipoArticulo) {
        this.tipoArticulo = tipoArticulo;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getSeleccion() {
        return seleccion;
    }

    public void setSeleccion(int seleccion) {
        this.seleccion = seleccion;
    }

    public double getUnidades() {
        return unidades;
    }

    public void setUnidades(double unidades) {
        this.unidades = unidades;
    }

    public String getUnidadesRedondeada() {
        return unidadesRedondeada;
    }

    public void setUnidadesRedondeada(String unidadesRedondeada) {
        this.unidadesRedondeada = unidadesRedondeada;
    }

    public String getNombreUnidad1() {
        return nombreUnidad1;
    }

    public void setNombreUnidad1(String nombreUnidad1) {
        this.nombreUnidad1 = nombreUnidad1;
    }

    public String getNombreUnidad2() {
        return nombreUnidad2;
    }

    public void setNombreUnidad2(String nombreUnidad2) {
        this.nombreUnidad2 = nombreUnidad2;
    }

    public String getNombreUnidad3() {
        return nombreUnidad3;
    }

    public void setNombreUnidad3(String nombreUnidad3) {
        this.nombreUnidad3 = nombreUnidad3;
    }

    /**
     * Uses the same formula as Long.hashCode, folding the high 32 bits of idTercero into the low
     * ones.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        // Example: idTercero 5 gives 73 * 7 + 5 = 516, and idTercero 0 gives 511.
        hash = 73 * hash + (int) (this.idTercero ^ (this.idTercero >>> 32));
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
        // An exact class match is required, so subclass instances never match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ResumenArticulos other = (ResumenArticulos) obj;
        // This is a primitive long comparison, so no null handling is needed.
        return this.idTercero == other.idTercero;
    }
}

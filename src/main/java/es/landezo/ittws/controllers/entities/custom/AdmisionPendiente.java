/*
 * Holds one record's header data plus its list of PedidoEntrada lines, with a plain getter and
 * setter per field. Numeric codes sit beside descriptive text, such as idCentro with nombreCentro
 * and tipo with tipoAdmision, with no link enforced between them. The class neither validates
 * values nor builds the line list, so callers supply every field.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class AdmisionPendiente {

    private int idAdmision;
    private Date fecha;
    private String fechaFormateada;
    private String nombreProveedor;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    /**
     * The int tipo and the text tipoAdmision are independent fields; setting one does not change
     * the other.
     */
    private int tipo;
    private String tipoAdmision;
    private String observaciones;
    private String codBarras;
    private int tipoCierre;
    /**
     * A long, unlike the int codes around it; as a primitive it reads 0 until set.
     */
    private long estado;
    /**
     * Kept by reference and null until set, so callers iterating it must handle null; edits
     * through the returned list change this object's data.
     */
    private List<PedidoEntrada> lineasPedido;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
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

    public String getNombreProveedor() {
        return nombreProveedor;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getTipoAdmision() {
        return tipoAdmision;
    }

    public void setTipoAdmision(String tipoAdmision) {
        this.tipoAdmision = tipoAdmision;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public int getTipoCierre() {
        return tipoCierre;
    }

    public void setTipoCierre(int tipoCierre) {
        this.tipoCierre = tipoCierre;
    }

    public long getEstado() {
        return estado;
    }

    public void setEstado(long estado) {
        this.estado = estado;
    }

    public List<PedidoEntrada> getLineasPedido() {
        return lineasPedido;
    }

    public void setLineasPedido(List<PedidoEntrada> lineasPedido) {
        this.lineasPedido = lineasPedido;
    }
}

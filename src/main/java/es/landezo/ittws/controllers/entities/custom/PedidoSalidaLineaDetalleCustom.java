/*
 * Carries the values for one detail row belonging to an outbound order line, as the element type
 * of PedidoSalidaLinea's lineasDetalle list. It is filled either all at once through the full
 * constructor or field by field through setters, with no checks on either path.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Does not override equals or hashCode, so two instances holding identical values are still
 * unequal and hash by identity, for example in a HashSet.
 */
public class PedidoSalidaLineaDetalleCustom {

    private int idPedidoSalida;
    private String idArticulo;
    private String lote;
    private BigDecimal unidad1;
    private BigDecimal servidadUnidad1;
    private Date fechaCreacion;
    private boolean importado;

    /**
     * Leaves idPedidoSalida at 0 and importado at false, which cannot be told from real values,
     * while the object fields stay null.
     */
    public PedidoSalidaLineaDetalleCustom() {
    }

    /**
     * Assigns each argument to the field of the same name with no validation, so null BigDecimal,
     * String or Date arguments are stored as given.
     */
    public PedidoSalidaLineaDetalleCustom(int idPedidoSalida, String idArticulo, String lote, BigDecimal unidad1, BigDecimal servidadUnidad1, Date fechaCreacion, boolean importado) {
        this.idPedidoSalida = idPedidoSalida;
        this.idArticulo = idArticulo;
        this.lote = lote;
        this.unidad1 = unidad1;
        this.servidadUnidad1 = servidadUnidad1;
        this.fechaCreacion = fechaCreacion;
        this.importado = importado;
    }

    public int getIdPedidoSalida() {
        return idPedidoSalida;
    }

    public void setIdPedidoSalida(int idPedidoSalida) {
        this.idPedidoSalida = idPedidoSalida;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getServidadUnidad1() {
        return servidadUnidad1;
    }

    public void setServidadUnidad1(BigDecimal servidadUnidad1) {
        this.servidadUnidad1 = servidadUnidad1;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public boolean isImportado() {
        return importado;
    }

    public void setImportado(boolean importado) {
        this.importado = importado;
    }

}

/*
 * Mutable line record that pairs a composite key, an article, a parent PedidoEntrada and a
 * reservation list with int and BigDecimal quantities, a user id, a creation date and flags. Its
 * identity in equals and hashCode comes solely from the article's id. The key, quantities and
 * parent are ignored, so two lines with the same article are equal even when their keys differ.
 * Such lines collapse to one in a HashSet. Changing the article of a line already stored in a
 * hash-based collection changes its hash and leaves it unreachable there.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PedidoEntradaLineaPK;
import es.landezo.ittws.controllers.entities.PedidoEntradaLineaReserva;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PedidoEntradaLinea{

    /**
     * Declared protected, so subclasses and classes in the same package can read it directly
     * instead of going through the getter.
     */
    protected PedidoEntradaLineaPK pedidoEntradaLineaPK;
    private int idusuario;
    private Date fechaCreacion;
    private int unidad1;
    /**
     * The BigDecimal fields start null while the int fields start at 0, so code that reads
     * unidad2, unidad3, entUnidad2, entUnidad3 or confUnidad1 must handle null before doing
     * arithmetic.
     */
    private BigDecimal unidad2;
    private BigDecimal unidad3;
    private int entUnidad1;
    private BigDecimal entUnidad2;
    private BigDecimal entUnidad3;
    private String observaciones;
    private boolean prioritario;
    /**
     * Null until set; the getter returns the stored reference itself, so changes made through it
     * alter this line's own list.
     */
    private List<PedidoEntradaLineaReserva> pedidoEntradaLineaReservaList;
    private PedidoEntrada pedidoEntrada;
    private es.landezo.ittws.controllers.entities.Articulo articulo;
    private int pendiente;
    private int sobrante;
    private short obs;
    private BigDecimal confUnidad1;

    public PedidoEntradaLinea() {
    }

    public PedidoEntradaLineaPK getPedidoEntradaLineaPK() {
        return this.pedidoEntradaLineaPK;
    }

    public void setPedidoEntradaLineaPK(PedidoEntradaLineaPK pedidoEntradaLineaPK) {
        this.pedidoEntradaLineaPK = pedidoEntradaLineaPK;
    }

    public int getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(int idusuario) {
        this.idusuario = idusuario;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public int getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(int unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public int getEntUnidad1() {
        return entUnidad1;
    }

    public void setEntUnidad1(int entUnidad1) {
        this.entUnidad1 = entUnidad1;
    }

    public BigDecimal getEntUnidad2() {
        return entUnidad2;
    }

    public void setEntUnidad2(BigDecimal entUnidad2) {
        this.entUnidad2 = entUnidad2;
    }

    public BigDecimal getEntUnidad3() {
        return entUnidad3;
    }

    public void setEntUnidad3(BigDecimal entUnidad3) {
        this.entUnidad3 = entUnidad3;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public boolean getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(boolean prioritario) {
        this.prioritario = prioritario;
    }

    public List<PedidoEntradaLineaReserva> getPedidoEntradaLineaReservaList() {
        return pedidoEntradaLineaReservaList;
    }

    public void setPedidoEntradaLineaReservaList(List<PedidoEntradaLineaReserva> pedidoEntradaLineaReservaList) {
        this.pedidoEntradaLineaReservaList = pedidoEntradaLineaReservaList;
    }

    public PedidoEntrada getPedidoEntrada() {
        return pedidoEntrada;
    }

    public void setPedidoEntrada(PedidoEntrada pedidoEntrada) {
        this.pedidoEntrada = pedidoEntrada;
    }

    public es.landezo.ittws.controllers.entities.Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(es.landezo.ittws.controllers.entities.Articulo articulo) {
        this.articulo = articulo;
    }

    public int getPendiente() {
        return pendiente;
    }

    public void setPendiente(int pendiente) {
        this.pendiente = pendiente;
    }

    public int getSobrante() {
        return sobrante;
    }

    public void setSobrante(int sobrante) {
        this.sobrante = sobrante;
    }

    public short getObs() {
        return obs;
    }

    public void setObs(short obs) {
        this.obs = obs;
    }

    public BigDecimal getConfUnidad1() {
        return confUnidad1;
    }

    public void setConfUnidad1(BigDecimal confUnidad1) {
        this.confUnidad1 = confUnidad1;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Only the article id feeds the hash. With no article, Objects.hashCode(null) gives 0 and
        // the result is 97 * 7 = 679; otherwise it is 679 plus the id's hash. This matches equals,
        // because equal lines either share an id or both lack an article.
        hash = 97 * hash + Objects.hashCode(this.articulo == null ? this.articulo : this.articulo.getIdArticulo());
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
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a plain PedidoEntradaLinea, even when both hold the same article.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final PedidoEntradaLinea other = (PedidoEntradaLinea) obj;
        
        // Lines without an article are equal only to other lines without an article. Otherwise
        // the article ids are compared.
        if (this.articulo == null || other.articulo == null) {
            return this.articulo == other.articulo;
        }
        // Objects.equals tolerates null ids, so two articles that both have a null id make their
        // lines equal.
        return Objects.equals(this.articulo.getIdArticulo(), other.articulo.getIdArticulo());
    }
}

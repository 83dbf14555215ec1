/*
 * Carries one breakdown row of an admission line. It repeats the order, quantity, lot and expiry
 * fields also found in AdmisionLineas and adds a flag, a received total, a reviewer name and its
 * own list of AdmisionLineasDesgloseDetalle rows. Values enter only through setters and nothing is
 * derived internally, so totals and their String companions must be kept consistent by the caller.
 * Equality and hashing rest on idArticulo, seriePedido and numeroPedido, so rows of the same
 * article in the same order count as one regardless of admission, lot or quantities.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AdmisionLineasDesglose {

    private int idAdmision;
    private String idArticulo;
    /**
     * Stored but not part of equals or hashCode, so two rows with different idPedidoEntrada but
     * the same article, series and number are equal.
     */
    private int idPedidoEntrada;
    private String seriePedido;
    private int numeroPedido;
    private Date fechaPedido;
    private String fechaPedidoFormateada;
    private double unidadesPedidas;
    private String unidadesPedidasRedondeada;
    private double unidadesRecibidas;
    private String unidadesRecibidasRedondeada;
    private String lote;
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private double unidadesRecibidasLote;
    private String unidadesRecibidasLoteRedondeada;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    private double unidadesColocadas;
    private String unidadesColocadasRedondeada;

    private double unidadesDocumento;
    private String unidadesDocumentoRedondeada;
    /**
     * A primitive boolean, so it reads false until setAniadirLinea(true) is called and can never
     * be null.
     */
    private boolean aniadirLinea;
    /**
     * Not summed from lineasDesgloseDetalle or from unidadesRecibidasLote: with detail rows of 4
     * and 6 units this still holds 0.0 until the setter stores 10.
     */
    private double totalRecibido;
    private String totalRecibidoRedondeado;
    /**
     * A plain String with no check, and null when no reviewer name has been set.
     */
    private String nombreUsuarioRevision;

    /**
     * Null until setLineasDesgloseDetalle is called. The getter hands back that same list, so
     * changes made through it alter this row.
     */
    private List<AdmisionLineasDesgloseDetalle> lineasDesgloseDetalle;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(int idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getSeriePedido() {
        return seriePedido;
    }

    public void setSeriePedido(String seriePedido) {
        this.seriePedido = seriePedido;
    }

    public int getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(int numeroPedido) {
        this.numeroPedido = numeroPedido;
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

    public double getUnidadesPedidas() {
        return unidadesPedidas;
    }

    public void setUnidadesPedidas(double unidadesPedidas) {
        this.unidadesPedidas = unidadesPedidas;
    }

    /**
     * Nothing compares this with unidadesPedidas or totalRecibido; each keeps whatever its setter
     * last stored.
     */
    public double getUnidadesRecibidas() {
        return unidadesRecibidas;
    }

    public void setUnidadesRecibidas(double unidadesRecibidas) {
        this.unidadesRecibidas = unidadesRecibidas;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    /**
     * The same Date object is stored and returned, so changing it elsewhere alters the expiry seen
     * here, while fechaCaducidadFormateada keeps its old text.
     */
    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public double getUnidadesRecibidasLote() {
        return unidadesRecibidasLote;
    }

    public void setUnidadesRecibidasLote(double unidadesRecibidasLote) {
        this.unidadesRecibidasLote = unidadesRecibidasLote;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public double getUnidadesColocadas() {
        return unidadesColocadas;
    }

    public void setUnidadesColocadas(double unidadesColocadas) {
        this.unidadesColocadas = unidadesColocadas;
    }

    public double getUnidadesDocumento() {
        return unidadesDocumento;
    }

    public void setUnidadesDocumento(double unidadesDocumento) {
        this.unidadesDocumento = unidadesDocumento;
    }

    public String getUnidadesPedidasRedondeada() {
        return unidadesPedidasRedondeada;
    }

    public void setUnidadesPedidasRedondeada(String unidadesPedidasRedondeada) {
        this.unidadesPedidasRedondeada = unidadesPedidasRedondeada;
    }

    public String getUnidadesRecibidasRedondeada() {
        return unidadesRecibidasRedondeada;
    }

    public void setUnidadesRecibidasRedondeada(String unidadesRecibidasRedondeada) {
        this.unidadesRecibidasRedondeada = unidadesRecibidasRedondeada;
    }

    public String getUnidadesRecibidasLoteRedondeada() {
        return unidadesRecibidasLoteRedondeada;
    }

    public void setUnidadesRecibidasLoteRedondeada(String unidadesRecibidasLoteRedondeada) {
        this.unidadesRecibidasLoteRedondeada = unidadesRecibidasLoteRedondeada;
    }

    public String getUnidadesColocadasRedondeada() {
        return unidadesColocadasRedondeada;
    }

    public void setUnidadesColocadasRedondeada(String unidadesColocadasRedondeada) {
        this.unidadesColocadasRedondeada = unidadesColocadasRedondeada;
    }

    public String getUnidadesDocumentoRedondeada() {
        return unidadesDocumentoRedondeada;
    }

    public void setUnidadesDocumentoRedondeada(String unidadesDocumentoRedondeada) {
        this.unidadesDocumentoRedondeada = unidadesDocumentoRedondeada;
    }

    public List<AdmisionLineasDesgloseDetalle> getLineasDesgloseDetalle() {
        return lineasDesgloseDetalle;
    }

    public void setLineasDesgloseDetalle(List<AdmisionLineasDesgloseDetalle> lineasDesgloseDetalle) {
        this.lineasDesgloseDetalle = lineasDesgloseDetalle;
    }

    public boolean isAniadirLinea() {
        return aniadirLinea;
    }

    public void setAniadirLinea(boolean aniadirLinea) {
        this.aniadirLinea = aniadirLinea;
    }

    public double getTotalRecibido() {
        return totalRecibido;
    }

    public void setTotalRecibido(double totalRecibido) {
        this.totalRecibido = totalRecibido;
    }

    public String getTotalRecibidoRedondeado() {
        return totalRecibidoRedondeado;
    }

    public void setTotalRecibidoRedondeado(String totalRecibidoRedondeado) {
        this.totalRecibidoRedondeado = totalRecibidoRedondeado;
    }

    public String getNombreUsuarioRevision() {
        return nombreUsuarioRevision;
    }

    public void setNombreUsuarioRevision(String nombreUsuarioRevision) {
        this.nombreUsuarioRevision = nombreUsuarioRevision;
    }

    /**
     * Combines the three equals fields with multiplier 97 from seed 3, using 0 for null strings.
     * With both strings null and numeroPedido 5 the steps are 291, 28227 and 2738019 + 5 =
     * 2738024. Fields outside equals are left out, so equal rows always hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + Objects.hashCode(this.idArticulo);
        hash = 97 * hash + Objects.hashCode(this.seriePedido);
        hash = 97 * hash + this.numeroPedido;
        return hash;
    }

    /**
     * Compares the int numeroPedido first, then idArticulo and seriePedido through Objects.equals,
     * where two nulls match. Rows differing only in idAdmision, lote or quantities are equal, so
     * adding breakdowns for several lots of one article to a HashSet keeps only the first one
     * added. The getClass test keeps subclass instances unequal to this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AdmisionLineasDesglose other = (AdmisionLineasDesglose) obj;
        if (this.numeroPedido != other.numeroPedido) {
            return false;
        }
        if (!Objects.equals(this.idArticulo, other.idArticulo)) {
            return false;
        }
        if (!Objects.equals(this.seriePedido, other.seriePedido)) {
            return false;
        }
        return true;
    }

}

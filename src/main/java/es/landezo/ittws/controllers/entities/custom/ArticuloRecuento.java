/*
 * Per-article summary of stock counts, holding identifying data (id, description, barcode,
 * reference, lot, decimal places) and three groups of count statistics with the same shape:
 * overall, inventory with the inv prefix and manual with the man prefix. Each group pairs int
 * tallies of counts, matching counts and positive or negative discrepancies with BigDecimal
 * amounts for the positive, negative and total quantities. Every field is set and read through its
 * own getter and setter, and nothing here checks that the groups add up or that totals match their
 * parts.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class ArticuloRecuento {

    private String idArticulo;
    private String descripcion;
    private String codBarras;
    private String referencia;
    private String lote;
    /**
     * Only stored here; the BigDecimal amounts below are not rounded or scaled to this number of
     * decimals by this class.
     */
    private int numDecimales;

    /**
     * Overall group: the int counters default to 0 while the BigDecimal amounts default to null,
     * so an unfilled object mixes zeros and nulls.
     */
    private int recuentos;
    private int recuentoOK;
    private int recuentoDifPositiva;
    private int recuentoDifNegativa;
    /**
     * Positive and negative amounts are stored separately, and nothing here checks the sign of
     * either, so their convention is whatever the caller sets.
     */
    private BigDecimal recuentoPositivo;
    private BigDecimal recuentoNegativo;
    /**
     * Not computed from recuentoPositivo and recuentoNegativo; whatever the caller sets is
     * returned as is.
     */
    private BigDecimal totalRecuento;

    /**
     * Inventory group, same shape as the overall one; its count field is recuentosInventario
     * rather than an inv-prefixed name.
     */
    private int recuentosInventario;
    private int invRecuentoOK;
    private int invRecuentoDifPositiva;
    private int invRecuentoDifNegativa;
    private BigDecimal invRecuentoPositivo;
    private BigDecimal invRecuentoNegativo;
    private BigDecimal invTotalRecuento;

    /**
     * Manual group, same shape again; its matching-count field is spelled manRecuentoOk, unlike
     * recuentoOK and invRecuentoOK, and that casing carries into its getter and setter names.
     */
    private int recuentosManual;
    private int manRecuentoOk;
    private int manRecuentoDifPositiva;
    private int manRecuentoDifNegativa;
    private BigDecimal manRecuentoPositivo;
    private BigDecimal manRecuentoNegativo;
    private BigDecimal manTotalRecuento;
    // GETTERS Y SETTER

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

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public int getNumDecimales() {
        return numDecimales;
    }

    public void setNumDecimales(int numDecimales) {
        this.numDecimales = numDecimales;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public int getRecuentos() {
        return recuentos;
    }

    public void setRecuentos(int recuentos) {
        this.recuentos = recuentos;
    }

    public int getRecuentoOK() {
        return recuentoOK;
    }

    public void setRecuentoOK(int recuentoOK) {
        this.recuentoOK = recuentoOK;
    }

    public int getRecuentoDifPositiva() {
        return recuentoDifPositiva;
    }

    public void setRecuentoDifPositiva(int recuentoDifPositiva) {
        this.recuentoDifPositiva = recuentoDifPositiva;
    }

    public int getRecuentoDifNegativa() {
        return recuentoDifNegativa;
    }

    public void setRecuentoDifNegativa(int recuentoDifNegativa) {
        this.recuentoDifNegativa = recuentoDifNegativa;
    }

    public BigDecimal getRecuentoPositivo() {
        return recuentoPositivo;
    }

    public void setRecuentoPositivo(BigDecimal recuentoPositivo) {
        this.recuentoPositivo = recuentoPositivo;
    }

    public BigDecimal getRecuentoNegativo() {
        return recuentoNegativo;
    }

    public void setRecuentoNegativo(BigDecimal recuentoNegativo) {
        this.recuentoNegativo = recuentoNegativo;
    }

    /**
     * Accessors are not declared in field order: this inventory-group getter sits between
     * accessors of the overall group.
     */
    public int getRecuentosInventario() {
        return recuentosInventario;
    }

    public void setRecuentosInventario(int recuentosInventario) {
        this.recuentosInventario = recuentosInventario;
    }

    public BigDecimal getTotalRecuento() {
        return totalRecuento;
    }

    public void setTotalRecuento(BigDecimal totalRecuento) {
        this.totalRecuento = totalRecuento;
    }

    public int getInvRecuentoOK() {
        return invRecuentoOK;
    }

    public void setInvRecuentoOK(int invRecuentoOK) {
        this.invRecuentoOK = invRecuentoOK;
    }

    public int getInvRecuentoDifPositiva() {
        return invRecuentoDifPositiva;
    }

    public void setInvRecuentoDifPositiva(int invRecuentoDifPositiva) {
        this.invRecuentoDifPositiva = invRecuentoDifPositiva;
    }

    public int getInvRecuentoDifNegativa() {
        return invRecuentoDifNegativa;
    }

    public void setInvRecuentoDifNegativa(int invRecuentoDifNegativa) {
        this.invRecuentoDifNegativa = invRecuentoDifNegativa;
    }

    public BigDecimal getInvRecuentoPositivo() {
        return invRecuentoPositivo;
    }

    public void setInvRecuentoPositivo(BigDecimal invRecuentoPositivo) {
        this.invRecuentoPositivo = invRecuentoPositivo;
    }

    public BigDecimal getInvRecuentoNegativo() {
        return invRecuentoNegativo;
    }

    public void setInvRecuentoNegativo(BigDecimal invRecuentoNegativo) {
        this.invRecuentoNegativo = invRecuentoNegativo;
    }

    public BigDecimal getInvTotalRecuento() {
        return invTotalRecuento;
    }

    public void setInvTotalRecuento(BigDecimal invTotalRecuento) {
        this.invTotalRecuento = invTotalRecuento;
    }

    public int getRecuentosManual() {
        return recuentosManual;
    }

    public void setRecuentosManual(int recuentosManual) {
        this.recuentosManual = recuentosManual;
    }

    /**
     * The derived bean property is manRecuentoOk with a lower-case k, so anything mapping by
     * property name must use that spelling and not the OK form of the other two groups.
     */
    public int getManRecuentoOk() {
        return manRecuentoOk;
    }

    public void setManRecuentoOk(int manRecuentoOk) {
        this.manRecuentoOk = manRecuentoOk;
    }

    public int getManRecuentoDifPositiva() {
        return manRecuentoDifPositiva;
    }

    public void setManRecuentoDifPositiva(int manRecuentoDifPositiva) {
        this.manRecuentoDifPositiva = manRecuentoDifPositiva;
    }

    public int getManRecuentoDifNegativa() {
        return manRecuentoDifNegativa;
    }

    public void setManRecuentoDifNegativa(int manRecuentoDifNegativa) {
        this.manRecuentoDifNegativa = manRecuentoDifNegativa;
    }

    public BigDecimal getManRecuentoPositivo() {
        return manRecuentoPositivo;
    }

    public void setManRecuentoPositivo(BigDecimal manRecuentoPositivo) {
        this.manRecuentoPositivo = manRecuentoPositivo;
    }

    public BigDecimal getManRecuentoNegativo() {
        return manRecuentoNegativo;
    }

    public void setManRecuentoNegativo(BigDecimal manRecuentoNegativo) {
        this.manRecuentoNegativo = manRecuentoNegativo;
    }

    public BigDecimal getManTotalRecuento() {
        return manTotalRecuento;
    }

    public void setManTotalRecuento(BigDecimal manTotalRecuento) {
        this.manTotalRecuento = manTotalRecuento;
    }
}

package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class OptimizacionPicking {

    private Articulo articulo;

    private int expedicionDiaria;
    private int minimo;
    private int maximo;
    private BigDecimal diasMaximoStock;
    private int capacidadPickingReservado;
    private int capacidadPickingHuecosEnUso;
    private BigDecimal stockPicking;
    private BigDecimal diasStock;

    /**
     * These four fields are outside the nine-argument constructor. After that constructor runs,
     * diasMinimoStock and clasificacion are still null, and numHuecosReservados and
     * totalReposiciones are 0 until their setters run.
     */
    private BigDecimal diasMinimoStock;
    private String clasificacion;
    private int numHuecosReservados;
    private int totalReposiciones;
    
    /**
     * Leaves every field at its default: articulo, clasificacion and all BigDecimal fields null,
     * the ints 0.
     */
    public OptimizacionPicking() {
    }

    /**
     * Assigns its arguments in declaration order. Adjacent int arguments such as minimo and maximo
     * share a type, so passing them swapped still compiles and stores them reversed.
     */
    public OptimizacionPicking(Articulo articulo, int expedicionDiaria, int minimo, int maximo, BigDecimal diasMaximoStock, int capacidadPickingReservado, int capacidadPickingHuecosEnUso, BigDecimal stockPicking, BigDecimal diasStock) {
        this.articulo = articulo;
        this.expedicionDiaria = expedicionDiaria;
        this.minimo = minimo;
        this.maximo = maximo;
        // BigDecimal arguments are stored as passed, so a null stays null. A later call such as
        // getDiasMaximoStock().compareTo(x) on that value would then throw NullPointerException.
        this.diasMaximoStock = diasMaximoStock;
        this.capacidadPickingReservado = capacidadPickingReservado;
        this.capacidadPickingHuecosEnUso = capacidadPickingHuecosEnUso;
        this.stockPicking = stockPicking;
        this.diasStock = diasStock;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public int getExpedicionDiaria() {
        return expedicionDiaria;
    }

    public void setExpedicionDiaria(int expedicionDiaria) {
        this.expedicionDiaria = expedicionDiaria;
    }

    ;

    public int getMinimo() {
        return minimo;
    }

    public void setMinimo(int minimo) {
        this.minimo = minimo;
    }

    ;
    public int getMaximo() {
        return maximo;
    }

    public void setMaximo(int maximo) {
        this.maximo = maximo;
    }

    ;

    public BigDecimal getDiasMaximoStock() {
        return diasMaximoStock;
    }

    public void setDiasMaximoStock(BigDecimal diasMaximoStock) {
        this.diasMaximoStock = diasMaximoStock;
    }

    ;
    public int getCapacidadPickingReservado() {
        return capacidadPickingReservado;
    }

    public void setCapacidadPickingReservado(int capacidadPickingReservado) {
        this.capacidadPickingReservado = capacidadPickingReservado;
    }

    ;
    public int getCapacidadPickingHuecosEnUso() {
        return capacidadPickingHuecosEnUso;
    }

    public void setCapacidadPickingHuecosEnUso(int capacidadPickingHuecosEnUso) {
        this.capacidadPickingHuecosEnUso = capacidadPickingHuecosEnUso;
    }

    ;
    public BigDecimal getStockPicking() {
        return stockPicking;
    }

    public void setStockPicking(BigDecimal stockPicking) {
        this.stockPicking = stockPicking;
    }

    ;
    public BigDecimal getDiasStock() {
        return diasStock;
    }

    public void setDiasStock(BigDecimal diasStock) {
        this.diasStock = diasStock;
    }

    ;

    public BigDecimal getDiasMinimoStock() {
        return diasMinimoStock;
    }

    public void setDiasMinimoStock(BigDecimal diasMinimoStock) {
        this.diasMinimoStock = diasMinimoStock;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public int getNumHuecosReservados() {
        return numHuecosReservados;
    }

    public void setNumHuecosReservados(int numHuecosReservados) {
        this.numHuecosReservados = numHuecosReservados;
    }

    public int getTotalReposiciones() {
        return totalReposiciones;
    }

    public void setTotalReposiciones(int totalReposiciones) {
        this.totalReposiciones = totalReposiciones;
    }
    
    
}

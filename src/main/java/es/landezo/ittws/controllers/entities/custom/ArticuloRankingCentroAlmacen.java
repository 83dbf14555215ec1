/*
 * Plain data holder for one article's ranking in a centre and warehouse, with two parallel groups
 * prefixed alm_ and vta_, each a rank, a classification string and a unit quantity, plus the
 * centre and warehouse names and a demand amount. It is filled either all at once through the
 * twelve-argument constructor or piecemeal through the setters, and no method derives one field
 * from another.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;

public class ArticuloRankingCentroAlmacen {

    /**
     * The article is identified by a String here, while centre and warehouse use int ids.
     */
    private String idArticulo;
    private int idCentro;
    private int idAlmacen;
    /**
     * Rankings are primitive ints, so an object built with the empty constructor reports rank 0
     * rather than a missing value.
     */
    private int alm_ranking;
    private String alm_clasificacion;
    /**
     * Unit quantities and demand are BigDecimal and stay null unless supplied.
     */
    private BigDecimal alm_unidades;
    private int vta_ranking;
    private String vta_clasificacion;
    private BigDecimal vta_unidades;
    private String nombreCentro;
    private String nombreAlmacen;
    private BigDecimal demanda;

    /**
     * Leaves every reference field null and every int 0, so values must then come from the
     * setters.
     */
    public ArticuloRankingCentroAlmacen() {
    }

    /**
     * Arguments are positional: idCentro, idAlmacen, alm_ranking and vta_ranking are all int, so
     * swapping two of them still compiles and silently stores the values in the wrong fields; the
     * alm_ triple comes before the vta_ triple, then the two names, then demanda.
     */
    public ArticuloRankingCentroAlmacen(String idArticulo, int idCentro,
                                        int idAlmacen, int alm_ranking, String alm_clasificacion,
                                        BigDecimal alm_unidades, int vta_ranking,
                                        String vta_clasificacion, BigDecimal vta_unidades,
                                        String nombreCentro, String nombreAlmacen, BigDecimal demanda) {
        this.idArticulo = idArticulo;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.alm_ranking = alm_ranking;
        this.alm_clasificacion = alm_clasificacion;
        this.alm_unidades = alm_unidades;
        this.vta_ranking = vta_ranking;
        this.vta_clasificacion = vta_clasificacion;
        this.vta_unidades = vta_unidades;
        this.nombreCentro = nombreCentro;
        this.nombreAlmacen = nombreAlmacen;
        this.demanda = demanda;
    }

    // GETTERS Y SETTERS

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public int getAlm_ranking() {
        return alm_ranking;
    }

    public void setAlm_ranking(int alm_ranking) {
        this.alm_ranking = alm_ranking;
    }

    public String getAlm_clasificacion() {
        return alm_clasificacion;
    }

    public void setAlm_clasificacion(String alm_clasificacion) {
        this.alm_clasificacion = alm_clasificacion;
    }

    public BigDecimal getAlm_unidades() {
        return alm_unidades;
    }

    public void setAlm_unidades(BigDecimal alm_unidades) {
        this.alm_unidades = alm_unidades;
    }

    public int getVta_ranking() {
        return vta_ranking;
    }

    public void setVta_ranking(int vta_ranking) {
        this.vta_ranking = vta_ranking;
    }

    public String getVta_clasificacion() {
        return vta_clasificacion;
    }

    public void setVta_clasificacion(String vta_clasificacion) {
        this.vta_clasificacion = vta_clasificacion;
    }

    public BigDecimal getVta_unidades() {
        return vta_unidades;
    }

    public void setVta_unidades(BigDecimal vta_unidades) {
        this.vta_unidades = vta_unidades;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public BigDecimal getDemanda() {
        return demanda;
    }

    public void setDemanda(BigDecimal demanda) {
        this.demanda = demanda;
    }
}

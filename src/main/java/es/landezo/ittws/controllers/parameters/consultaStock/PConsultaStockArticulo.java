/*
 * Describes one article in a stock query result: its identifying texts, a series of quantity
 * figures, expiry and sales-block data, and two nested lists, one of lots and one of locations.
 * Every String starts empty and every number at zero, so a freshly built instance holds no nulls
 * in its scalar fields. It is only a holder: no figure is computed from another, so whatever fills
 * it must keep the quantities consistent. Lots hold an article of this type and locations hold a
 * lot, so a filled graph can nest articles inside lots inside locations.
 */
package es.landezo.ittws.controllers.parameters.consultaStock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PConsultaStockArticulo implements Serializable {

    private String idArticulo = "";
    private String referencia = "";
    private String descripcion = "";
    private String codigo_barras = "";
    /**
     * The quantity fields below are independent doubles. None is summed or checked against
     * another, so disponible1, for example, is not recomputed from recibido1 and enviado1.
     */
    private double unidad1 = 0;
    private double recibido1 = 0;
    private double enviado1 = 0;
    private double caducado1 = 0;
    private double reservado1 = 0;
    private double averia1 = 0;
    private double exceso1 = 0;
    private double no_colocado1 = 0;
    private double disponible1 = 0;
    private String texto_idUnidad = "";
    /**
     * Stored as given: nothing here multiplies unidad1 by this factor into unidad_convertido. Its
     * zero default means an unset factor reads as 0, not 1.
     */
    private double factor_Conversion = 0;
    private double unidad_convertido = 0;
    /**
     * Created in the constructor rather than at its declaration. Either way both lists start empty
     * and non-null, though the setters accept null.
     */
    private List<PConsultaStockLote> lista_lotes;
    private List<PConsultaStockUbicacion> lista_ubicaciones = new ArrayList<PConsultaStockUbicacion>();
    /**
     * Primitive ints, so an unset value reads as 0. The same goes for the boolean below, which
     * reads as false, and for the two pending quantities, which read as 0.
     */
    private int diasCaducado;
    private int diasCaducidad;
    private boolean bloqueoVentas;
    private double pdteRecibir;
    private double pdteServir;

    /**
     * Only initialises the lot list. All other fields have already taken their declaration
     * defaults before this body runs.
     */
    public PConsultaStockArticulo() {
        lista_lotes = new ArrayList<PConsultaStockLote>();
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public String getCodigo_barras() {
        return codigo_barras;
    }

    public void setCodigo_barras(String codigo_barras) {
        this.codigo_barras = codigo_barras;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public double getRecibido1() {
        return recibido1;
    }

    public void setRecibido1(double recibido1) {
        this.recibido1 = recibido1;
    }

    public double getEnviado1() {
        return enviado1;
    }

    public void setEnviado1(double enviado1) {
        this.enviado1 = enviado1;
    }

    public double getCaducado1() {
        return caducado1;
    }

    public void setCaducado1(double caducado1) {
        this.caducado1 = caducado1;
    }

    public double getReservado1() {
        return reservado1;
    }

    public void setReservado1(double reservado1) {
        this.reservado1 = reservado1;
    }

    public double getAveria1() {
        return averia1;
    }

    public void setAveria1(double averia1) {
        this.averia1 = averia1;
    }

    public double getExceso1() {
        return exceso1;
    }

    public void setExceso1(double exceso1) {
        this.exceso1 = exceso1;
    }

    public double getNo_colocado1() {
        return no_colocado1;
    }

    public void setNo_colocado1(double no_colocado1) {
        this.no_colocado1 = no_colocado1;
    }

    public double getDisponible1() {
        return disponible1;
    }

    public void setDisponible1(double disponible1) {
        this.disponible1 = disponible1;
    }

    public String getTexto_idUnidad() {
        return texto_idUnidad;
    }

    public void setTexto_idUnidad(String texto_idUnidad) {
        this.texto_idUnidad = texto_idUnidad;
    }

    public double getFactor_Conversion() {
        return factor_Conversion;
    }

    public void setFactor_Conversion(double factor_Conversion) {
        this.factor_Conversion = factor_Conversion;
    }

    public double getUnidad_convertido() {
        return unidad_convertido;
    }

    public void setUnidad_convertido(double unidad_convertido) {
        this.unidad_convertido = unidad_convertido;
    }

    public List<PConsultaStockUbicacion> getLista_ubicaciones() {
        return lista_ubicaciones;
    }

    /**
     * Replaces the list reference. Passing null makes getLista_ubicaciones return null, because
     * there is no lazy re-creation here.
     */
    public void setLista_ubicaciones(List<PConsultaStockUbicacion> lista_ubicaciones) {
        this.lista_ubicaciones = lista_ubicaciones;
    }

    /**
     * Returns the live list, not a copy, so adding lots through it changes this article.
     */
    public List<PConsultaStockLote> getLista_lotes() {
        return lista_lotes;
    }

    public void setLista_lotes(List<PConsultaStockLote> lista_lotes) {
        this.lista_lotes = lista_lotes;
    }

    public int getDiasCaducado() {
        return diasCaducado;
    }

    public void setDiasCaducado(int diasCaducado) {
        this.diasCaducado = diasCaducado;
    }

    public int getDiasCaducidad() {
        return diasCaducidad;
    }

    public void setDiasCaducidad(int diasCaducidad) {
        this.diasCaducidad = diasCaducidad;
    }

    public boolean isBloqueoVentas() {
        return bloqueoVentas;
    }

    public void setBloqueoVentas(boolean bloqueoVentas) {
        this.bloqueoVentas = bloqueoVentas;
    }

    public double getPdteRecibir() {
        return pdteRecibir;
    }

    public void setPdteRecibir(double pdteRecibir) {
        this.pdteRecibir = pdteRecibir;
    }

    public double getPdteServir() {
        return pdteServir;
    }

    public void setPdteServir(double pdteServir) {
        this.pdteServir = pdteServir;
    }
}

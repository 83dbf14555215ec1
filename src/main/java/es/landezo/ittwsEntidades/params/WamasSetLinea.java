/*
 * Carries one line as a mutable bean. It holds an order key made of order_idCentro,
 * order_idAlmacen, order_id and sub_order_id. Then come the article, the lot, the expiry date, the
 * origin sscc and ubicacion, a quantity, a station and two int switches. Every field is
 * independent, and nothing is checked or derived here.
 */
package es.landezo.ittwsEntidades.params;

public class WamasSetLinea {

    private int order_idCentro;
    private int order_idAlmacen;
    private int order_id;
    /**
     * A short, so it only holds values up to 32767; a caller casting a larger int such as 32768
     * gets -32768.
     */
    private short sub_order_id;
    private String idTransaccion;
    private String idArticulo;
    private String lote;
    /**
     * The expiry date is kept as plain text with no format enforced here, so any parsing happens
     * wherever the value is read.
     */
    private String fechaCaducidad;
    private String ssccOrigen;
    private String ubicacionOrigen;
    /**
     * The only fractional quantity in this bean: a double, so a value like 2.5 is kept, while the
     * ids stay whole ints.
     */
    private double unidad1;
    private int idEstacion;
    /**
     * opcion and verificar are plain ints that are zero until set; this class gives their values
     * no meaning.
     */
    private int opcion;
    private int verificar;

    public int getOrder_idCentro() {
        return order_idCentro;
    }

    public void setOrder_idCentro(int order_idCentro) {
        this.order_idCentro = order_idCentro;
    }

    public int getOrder_idAlmacen() {
        return order_idAlmacen;
    }

    public void setOrder_idAlmacen(int order_idAlmacen) {
        this.order_idAlmacen = order_idAlmacen;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public short getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(short sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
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

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getSsccOrigen() {
        return ssccOrigen;
    }

    public void setSsccOrigen(String ssccOrigen) {
        this.ssccOrigen = ssccOrigen;
    }

    public String getUbicacionOrigen() {
        return ubicacionOrigen;
    }

    public void setUbicacionOrigen(String ubicacionOrigen) {
        this.ubicacionOrigen = ubicacionOrigen;
    }

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public int getIdEstacion() {
        return idEstacion;
    }

    public void setIdEstacion(int idEstacion) {
        this.idEstacion = idEstacion;
    }

    public int getOpcion() {
        return opcion;
    }

    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }

    public int getVerificar() {
        return verificar;
    }

    public void setVerificar(int verificar) {
        this.verificar = verificar;
    }
}

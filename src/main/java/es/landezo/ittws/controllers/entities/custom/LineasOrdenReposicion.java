package es.landezo.ittws.controllers.entities.custom;

// clase para meter los datos de la orden de reposición en una estructura de datos para pasarselos al informe de orden de reposición
public class LineasOrdenReposicion
{
    /**
     * Data of one replenishment-order line, passed to the replenishment-order report. Each
     * quantity is a double with a matching *Redondeado String for display. The pairs are set
     * separately and are not kept in sync.
     */
    private int idOrdenReposicion;
    private int idCentro;
    private int idAlmacen;
    private int idZona;
    private int idCalle;
    private int idSeccion;
    private int idNivel;
    /**
     * Unlike the other location levels, which are int, hueco and subhueco are Strings. They may
     * therefore hold non-numeric codes, or null when unset.
     */
    private String idHueco;
    private String idSubHueco;
    private String referencia;
    private String descripcion;
    /**
     * The quantity to pick. It is not linked in this class to recogido or pendiente. For example,
     * recoger 10 and recogido 4 do not set pendiente to 6; the caller must store it.
     */
    private double recoger;
    private String recogerRedondeado;
    private double recogido;
    private String recogidoRedondeado;
    private String idArticulo;
    private double stockActual;
    private String stockActualRedondeado;
    private double pendiente;
    private String pendienteRedondeado;
    /**
     * A plain int, 0 when never set. Its meaning is set by whoever fills the line.
     */
    private int generado;

    /**
     * Empty no-arg constructor. Every field starts at its Java default: 0 for numbers and null for
     * Strings, including every *Redondeado text.
     */
    public LineasOrdenReposicion()
    {

    }


    /**
     * @return the idOrdenReposicion
     */
    public int getIdOrdenReposicion() {
        return idOrdenReposicion;
    }

    /**
     * @param idOrdenReposicion the idOrdenReposicion to set
     */
    public void setIdOrdenReposicion(int idOrdenReposicion) {
        this.idOrdenReposicion = idOrdenReposicion;
    }

    /**
     * @return the idCentro
     */
    public int getIdCentro() {
        return idCentro;
    }

    /**
     * @param idCentro the idCentro to set
     */
    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    /**
     * @return the idAlmacen
     */
    public int getIdAlmacen() {
        return idAlmacen;
    }

    /**
     * @param idAlmacen the idAlmacen to set
     */
    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    /**
     * @return the idZona
     */
    public int getIdZona() {
        return idZona;
    }

    /**
     * @param idZona the idZona to set
     */
    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    /**
     * @return the idCalle
     */
    public int getIdCalle() {
        return idCalle;
    }

    /**
     * @param idCalle the idCalle to set
     */
    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    /**
     * @return the idSeccion
     */
    public int getIdSeccion() {
        return idSeccion;
    }

    /**
     * @param idSeccion the idSeccion to set
     */
    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    /**
     * @return the idNivel
     */
    public int getIdNivel() {
        return idNivel;
    }

    /**
     * @param idNivel the idNivel to set
     */
    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    /**
     * @return the idHueco
     */
    public String getIdHueco() {
        return idHueco;
    }

    /**
     * @param idHueco the idHueco to set
     */
    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    /**
     * @return the idSubHueco
     */
    public String getIdSubHueco() {
        return idSubHueco;
    }

    /**
     * @param idSubHueco the idSubHueco to set
     */
    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    /**
     * @return the referencia
     */
    public String getReferencia() {
        return referencia;
    }

    /**
     * @param referencia the referencia to set
     */
    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    /**
     * @return the descripcion
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * @param descripcion the descripcion to set
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * @return the recoger
     */
    public double getRecoger() {
        return recoger;
    }

    /**
     * @param recoger the recoger to set
     */
    public void setRecoger(double recoger) {
        this.recoger = recoger;
    }

    /**
     * @return the recogerRedondeado
     */
    public String getRecogerRedondeado() {
        return recogerRedondeado;
    }

    /**
     * @param recogerRedondeado the recogerRedondeado to set
     */
    public void setRecogerRedondeado(String recogerRedondeado) {
        this.recogerRedondeado = recogerRedondeado;
    }

    /**
     * @return the recogido
     */
    public double getRecogido() {
        return recogido;
    }

    /**
     * @param recogido the recogido to set
     */
    public void setRecogido(double recogido) {
        this.recogido = recogido;
    }

    /**
     * @return the recogidoRedondeado
     */
    public String getRecogidoRedondeado() {
        return recogidoRedondeado;
    }

    /**
     * @param recogidoRedondeado the recogidoRedondeado to set
     */
    public void setRecogidoRedondeado(String recogidoRedondeado) {
        this.recogidoRedondeado = recogidoRedondeado;
    }

    /**
     * @return the idArticulo
     */
    public String getIdArticulo() {
        return idArticulo;
    }

    /**
     * @param idArticulo the idArticulo to set
     */
    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * @return the stockActual
     */
    public double getStockActual() {
        return stockActual;
    }

    /**
     * @param stockActual the stockActual to set
     */
    public void setStockActual(double stockActual) {
        this.stockActual = stockActual;
    }

    /**
     * @return the stockActualRedondeado
     */
    public String getStockActualRedondeado() {
        return stockActualRedondeado;
    }

    /**
     * @param stockActualRedondeado the stockActualRedondeado to set
     */
    public void setStockActualRedondeado(String stockActualRedondeado) {
        this.stockActualRedondeado = stockActualRedondeado;
    }

    /**
     * @return the pendiente
     */
    public double getPendiente() {
        return pendiente;
    }

    /**
     * @param pendiente the pendiente to set
     */
    public void setPendiente(double pendiente) {
        this.pendiente = pendiente;
    }

    /**
     * @return the pendienteRedondeado
     */
    public String getPendienteRedondeado() {
        return pendienteRedondeado;
    }

    /**
     * @param pendienteRedondeado the pendienteRedondeado to set
     */
    public void setPendienteRedondeado(String pendienteRedondeado) {
        this.pendienteRedondeado = pendienteRedondeado;
    }

    /**
     * @return the generado
     */
    public int getGenerado() {
        return generado;
    }

    /**
     * @param generado the generado to set
     */
    public void setGenerado(int generado) {
        this.generado = generado;
    }

}

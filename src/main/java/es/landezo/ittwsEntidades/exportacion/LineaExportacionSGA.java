/*
 * Holds one exported line of an SGA document as a mutable bean, pairing document and delivery-note
 * identifiers with an article, a lot and four quantities. Most accessors only read or write their
 * own field. sumaLinea folds another entry's delivered, real and damaged quantities into this one,
 * so a caller can merge repeated entries into a single line.
 */
package es.landezo.ittwsEntidades.exportacion;

public class LineaExportacionSGA {

    private String idSGA;
    private String documentoSGA;
    /**
     * Dates, here and in fechaAlbaran and fechaCaducidad, are kept as Strings, so no format is
     * parsed or checked; whatever text is set comes back unchanged.
     */
    private String fechaDocumentoSGA;
    private String idExportacion;
    private String numeroAlbaran;
    private String fechaAlbaran;
    private String serie;
    /**
     * numero and idPedidoEntrada are long and start at 0, while serie and the text identifiers
     * start null.
     */
    private long numero;
    private long idPedidoEntrada;
    private String pedidoERP;
    private int idTiendaWeb;
    private long linea;
    private String idArticulo;
    private String idArticuloDeposito;
    private String lote;
    private String fechaCaducidad;
    /**
     * sumaLinea never touches cantidadPedido, so after merging it still holds this entry's own
     * ordered amount rather than a sum.
     */
    private double cantidadPedido;
    private double cantidadAlbaran;
    private double cantidadReal;
    private double cantidadAveriada;
    private int devolucion;

    public String getIdSGA() {
        return idSGA;
    }

    public void setIdSGA(String idSGA) {
        this.idSGA = idSGA;
    }

    public String getDocumentoSGA() {
        return documentoSGA;
    }

    public void setDocumentoSGA(String documentoSGA) {
        this.documentoSGA = documentoSGA;
    }

    public String getFechaDocumentoSGA() {
        return fechaDocumentoSGA;
    }

    public void setFechaDocumentoSGA(String fechaDocumentoSGA) {
        this.fechaDocumentoSGA = fechaDocumentoSGA;
    }

    public String getIdExportacion() {
        return idExportacion;
    }

    public void setIdExportacion(String idExportacion) {
        this.idExportacion = idExportacion;
    }

    public String getNumeroAlbaran() {
        return numeroAlbaran;
    }

    public void setNumeroAlbaran(String numeroAlbaran) {
        this.numeroAlbaran = numeroAlbaran;
    }

    public String getFechaAlbaran() {
        return fechaAlbaran;
    }

    public void setFechaAlbaran(String fechaAlbaran) {
        this.fechaAlbaran = fechaAlbaran;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public long getIdPedidoEntrada() {
        return idPedidoEntrada;
    }

    public void setIdPedidoEntrada(long idPedidoEntrada) {
        this.idPedidoEntrada = idPedidoEntrada;
    }

    public String getPedidoERP() {
        return pedidoERP;
    }

    public void setPedidoERP(String pedidoERP) {
        this.pedidoERP = pedidoERP;
    }

    public int getIdTiendaWeb() {
        return idTiendaWeb;
    }

    public void setIdTiendaWeb(int idTiendaWeb) {
        this.idTiendaWeb = idTiendaWeb;
    }

    public long getLinea() {
        return linea;
    }

    public void setLinea(long linea) {
        this.linea = linea;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getIdArticuloDeposito() {
        return idArticuloDeposito;
    }

    public void setIdArticuloDeposito(String idArticuloDeposito) {
        this.idArticuloDeposito = idArticuloDeposito;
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

    public double getCantidadPedido() {
        return cantidadPedido;
    }

    public void setCantidadPedido(double cantidadPedido) {
        this.cantidadPedido = cantidadPedido;
    }

    public double getCantidadAlbaran() {
        return cantidadAlbaran;
    }

    public void setCantidadAlbaran(double cantidadAlbaran) {
        this.cantidadAlbaran = cantidadAlbaran;
    }

    public double getCantidadReal() {
        return cantidadReal;
    }

    public void setCantidadReal(double cantidadReal) {
        this.cantidadReal = cantidadReal;
    }

    public double getCantidadAveriada() {
        return cantidadAveriada;
    }

    public void setCantidadAveriada(double cantidadAveriada) {
        this.cantidadAveriada = cantidadAveriada;
    }

    public int getDevolucion() {
        return devolucion;
    }

    public void setDevolucion(int devolucion) {
        this.devolucion = devolucion;
    }

    /** Adds the quantities of another entry for the same line, article and lot. */
    public void sumaLinea(LineaExportacionSGA l) {
        // Adds l's delivered, real and damaged quantities into this object's fields and leaves l
        // unchanged. No identifying field is compared, so the caller must match line, article and
        // lot beforehand, and a null l throws NullPointerException. Example: cantidadReal 5 plus
        // l's 3 gives 8, while cantidadPedido stays as it was.
        cantidadAlbaran += l.getCantidadAlbaran();
        cantidadReal += l.getCantidadReal();
        // Passing this object itself doubles each of the three quantities, since each field is
        // read and then added to itself.
        cantidadAveriada += l.getCantidadAveriada();
    }
}

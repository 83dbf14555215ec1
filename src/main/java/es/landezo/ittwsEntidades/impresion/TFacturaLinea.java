/*
 * Holds one invoice line: numbering, code and texts, a TUnidad with three unit quantities, and
 * price, discount and amount, with each numeric value paired with a separately set rounded String.
 * Identity rests on numeroLinea alone, because equals and hashCode ignore every other field, so
 * collections treat lines with the same line number as one.
 */
package es.landezo.ittwsEntidades.impresion;

public class TFacturaLinea {

    private long numero;
    private long numeroLinea;
    private String codigo;
    private String texto;
    private String textoAmpliado;
    private String descripcion;
    private String descripcionFamilia;
    private TUnidad unidades;
    /**
     * The rounded Strings are not derived here from unidades, precio or importe; a caller that
     * changes a number must also set its text, or the two will disagree.
     */
    private String unidadRedondeada;
    private double precio;
    private String precioRedondeado;
    private double descuento;
    private double importe;
    private String importeRedondeado;
    private int regalo;

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public long getNumeroLinea() {
        return numeroLinea;
    }

    public void setNumeroLinea(long numeroLinea) {
        this.numeroLinea = numeroLinea;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTextoAmpliado() {
        return textoAmpliado;
    }

    public void setTextoAmpliado(String textoAmpliado) {
        this.textoAmpliado = textoAmpliado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcionFamilia() {
        return descripcionFamilia;
    }

    public void setDescripcionFamilia(String descripcionFamilia) {
        this.descripcionFamilia = descripcionFamilia;
    }

    public TUnidad getUnidades() {
        return unidades;
    }

    public void setUnidades(TUnidad unidades) {
        this.unidades = unidades;
    }

    public String getUnidadRedondeada() {
        return unidadRedondeada;
    }

    public void setUnidadRedondeada(String unidadRedondeada) {
        this.unidadRedondeada = unidadRedondeada;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public String getPrecioRedondeado() {
        return precioRedondeado;
    }

    public void setPrecioRedondeado(String precioRedondeado) {
        this.precioRedondeado = precioRedondeado;
    }

    public double getDescuento() {
        return descuento;
    }

    public void setDescuento(double descuento) {
        this.descuento = descuento;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    public String getImporteRedondeado() {
        return importeRedondeado;
    }

    public void setImporteRedondeado(String importeRedondeado) {
        this.importeRedondeado = importeRedondeado;
    }

    public int getRegalo() {
        return regalo;
    }

    public void setRegalo(int regalo) {
        this.regalo = regalo;
    }

    /** Lines are the same line when their line numbers match. */
    @Override
    public boolean equals(Object o) {
        // numero is not compared, so lines with numeroLinea 3 from invoices 10 and 11 are equal,
        // and a HashSet keeps only the first one added. A null or non-TFacturaLinea argument gives
        // false, because the instanceof test fails.
        return o instanceof TFacturaLinea && ((TFacturaLinea) o).numeroLinea == numeroLinea;
    }

    @Override
    public int hashCode() {
        // Hashes only numeroLinea, matching equals, so equal lines always share a hash; changing
        // numeroLinea while the line is in a HashSet or is a HashMap key leaves it filed under its
        // old hash.
        return Long.hashCode(numeroLinea);
    }
}

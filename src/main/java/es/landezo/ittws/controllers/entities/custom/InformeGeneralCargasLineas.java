/*
 * Holds one line of values: a Date with its formatted String, several int counters, a route code
 * and description, and three numeric amounts. Each amount has a rounded String form, a unit label
 * and a total String. Every accessor reads or writes only its own field, so nothing keeps a number
 * in step with its String form, and the code that fills the bean must set both.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class InformeGeneralCargasLineas {

    private int idCarga;
    /**
     * fecha and fechaFormateada are set independently. The getter returns the stored Date itself,
     * so mutating it changes this bean.
     */
    private Date fecha;
    private String fechaFormateada;
    private int repartidor;
    private String nombre;
    private String matricula;
    /**
     * numPedidos, numPedidosPaletPreparado and numPaletPreparado are unrelated ints here, and all
     * start at zero. No check keeps the second at most the first.
     */
    private int numPedidos;
    private int numPedidosPaletPreparado;
    private int numPaletPreparado;
    private String codigoRuta;
    private String descripcionRuta;
    /**
     * Each unidadNEmp is a double with its own rounded String. Doubles carry about fifteen
     * significant digits, so 0.1 + 0.2 is stored as 0.30000000000000004. The rounded String is a
     * separate field that the setter does not derive.
     */
    private double unidad1Emp;
    private String unidad1EmpRedondeada;
    private double unidad2Emp;
    private String unidad2EmpRedondeada;
    private double unidad3Emp;
    private String unidad3EmpRedondeada;
    /**
     * unidad1, unidad2 and unidad3 are plain Strings tied to the numeric unidadNEmp fields only by
     * their matching digit. Nothing here checks that a label is set when its amount is.
     */
    private String unidad1;
    private String unidad2;
    private String unidad3;
    /**
     * The totals are held as Strings, not numbers, so summing them requires parsing first. Nothing
     * here computes them from the per-line doubles.
     */
    private String totalUnidad1;
    private String totalUnidad2;
    private String totalUnidad3;

    public int getIdCarga() {
        return idCarga;
    }

    public void setIdCarga(int idCarga) {
        this.idCarga = idCarga;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getFechaFormateada() {
        return fechaFormateada;
    }

    public void setFechaFormateada(String fechaFormateada) {
        this.fechaFormateada = fechaFormateada;
    }

    public int getRepartidor() {
        return repartidor;
    }

    public void setRepartidor(int repartidor) {
        this.repartidor = repartidor;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public int getNumPedidos() {
        return numPedidos;
    }

    public void setNumPedidos(int numPedidos) {
        this.numPedidos = numPedidos;
    }

    public int getNumPedidosPaletPreparado() {
        return numPedidosPaletPreparado;
    }

    public void setNumPedidosPaletPreparado(int numPedidosPaletPreparado) {
        this.numPedidosPaletPreparado = numPedidosPaletPreparado;
    }

    public int getNumPaletPreparado() {
        return numPaletPreparado;
    }

    public void setNumPaletPreparado(int numPaletPreparado) {
        this.numPaletPreparado = numPaletPreparado;
    }

    public String getCodigoRuta() {
        return codigoRuta;
    }

    public void setCodigoRuta(String codigoRuta) {
        this.codigoRuta = codigoRuta;
    }

    public String getDescripcionRuta() {
        return descripcionRuta;
    }

    public void setDescripcionRuta(String descripcionRuta) {
        this.descripcionRuta = descripcionRuta;
    }

    /**
     * Returns the raw double; a value never set reads as 0.0, which cannot be told apart from an
     * explicit zero amount.
     */
    public double getUnidad1Emp() {
        return unidad1Emp;
    }

    public void setUnidad1Emp(double unidad1Emp) {
        this.unidad1Emp = unidad1Emp;
    }

    public String getUnidad1EmpRedondeada() {
        return unidad1EmpRedondeada;
    }

    public void setUnidad1EmpRedondeada(String unidad1EmpRedondeada) {
        this.unidad1EmpRedondeada = unidad1EmpRedondeada;
    }

    public double getUnidad2Emp() {
        return unidad2Emp;
    }

    public void setUnidad2Emp(double unidad2Emp) {
        this.unidad2Emp = unidad2Emp;
    }

    public String getUnidad2EmpRedondeada() {
        return unidad2EmpRedondeada;
    }

    public void setUnidad2EmpRedondeada(String unidad2EmpRedondeada) {
        this.unidad2EmpRedondeada = unidad2EmpRedondeada;
    }

    public double getUnidad3Emp() {
        return unidad3Emp;
    }

    public void setUnidad3Emp(double unidad3Emp) {
        this.unidad3Emp = unidad3Emp;
    }

    public String getUnidad3EmpRedondeada() {
        return unidad3EmpRedondeada;
    }

    public void setUnidad3EmpRedondeada(String unidad3EmpRedondeada) {
        this.unidad3EmpRedondeada = unidad3EmpRedondeada;
    }

    public String getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(String unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(String unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(String unidad3) {
        this.unidad3 = unidad3;
    }

    public String getTotalUnidad1() {
        return totalUnidad1;
    }

    public void setTotalUnidad1(String totalUnidad1) {
        this.totalUnidad1 = totalUnidad1;
    }

    public String getTotalUnidad2() {
        return totalUnidad2;
    }

    public void setTotalUnidad2(String totalUnidad2) {
        this.totalUnidad2 = totalUnidad2;
    }

    public String getTotalUnidad3() {
        return totalUnidad3;
    }

    public void setTotalUnidad3(String totalUnidad3) {
        this.totalUnidad3 = totalUnidad3;
    }
}

/*
 * Carries the data of one pallet line: its sscc, creation and expiry dates, user, article, lote
 * and description, plus three quantities (unidad1 to unidad3) and three more with the Emp suffix.
 * Every numeric and date value has a parallel String field for its display form. The class only
 * stores what it is given, so the caller must fill both forms. Any value never set stays at 0 for
 * doubles and ints and null for Strings and Dates. The referencia field lets another screen pass a
 * reference along with the line.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class LineasPalet
{
    /**
     * No equals or hashCode here uses sscc, so two instances with the same sscc still count as
     * different objects in collections.
     */
    private String sscc;
    /**
     * fechaCreacion and fechaCreacionFormateada are independent: setting the Date does not update
     * the text.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    /**
     * Plain int, so 0 when unset; a missing user can't be told apart from an id of 0.
     */
    private int idUsuario;
    private String idArticulo;
    private String lote;
    /**
     * The unidad quantities are doubles whose Redondeada twins are set separately, e.g. after
     * setUnidad1(2.5) unidad1Redondeada is still null until the caller formats and sets it.
     */
    private double unidad1;
    private String unidad1Redondeada;
    private double unidad2;
    private String unidad2Redondeada;
    private double unidad3;
    private String unidad3Redondeada;
    /**
     * Expiry date held by reference; getFechaCaducidad returns the same Date object, so mutating
     * it changes this line too.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private String descripcion;
    /**
     * The Emp quantities form a second set parallel to unidad1 to unidad3, each with its own
     * formatted String; nothing here relates the two sets.
     */
    private double unidad1Emp;
    private String unidad1EmpRedondeada;
    private double unidad2Emp;
    private String unidad2EmpRedondeada;
    private double unidad3Emp;
    private String unidad3EmpRedondeada;
    private String referencia; //para pasar cualquier referencia de un previo u otra pantalla para usarla despues
    
    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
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

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public String getUnidad1Redondeada() {
        return unidad1Redondeada;
    }

    public void setUnidad1Redondeada(String unidad1Redondeada) {
        this.unidad1Redondeada = unidad1Redondeada;
    }

    public double getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(double unidad2) {
        this.unidad2 = unidad2;
    }

    public String getUnidad2Redondeada() {
        return unidad2Redondeada;
    }

    public void setUnidad2Redondeada(String unidad2Redondeada) {
        this.unidad2Redondeada = unidad2Redondeada;
    }

    public double getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(double unidad3) {
        this.unidad3 = unidad3;
    }

    public String getUnidad3Redondeada() {
        return unidad3Redondeada;
    }

    public void setUnidad3Redondeada(String unidad3Redondeada) {
        this.unidad3Redondeada = unidad3Redondeada;
    }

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

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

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

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }
    
}

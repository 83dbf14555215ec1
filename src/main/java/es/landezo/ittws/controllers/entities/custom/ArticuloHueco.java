/*
 * Carries the state of one ArticuloHueco record as mutable fields with getters and setters: dates,
 * a lote, three BigDecimal quantities, and references to a Hueco and an Articulo. A second group
 * of zona, calle, Sel, tipo and etaf fields is declared after the first accessors. The three
 * constructors fill either nothing, only the id, or nine core fields, and everything else must be
 * set afterwards through setters. Because it holds a list of further ArticuloHueco objects,
 * instances can link to others of the same type, and no method walks or validates that structure.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ArticuloHueco {

    /**
     * Boxed Integer, so a record built with the no-argument constructor has a null id rather than
     * 0. Unboxing it into an int without a check throws NullPointerException.
     */
    private Integer idArticuloHueco;
    
    private String lote;
    
    private Date fechaCaducidad;
    
    private Date fechaColocacion;
    
    private Date fechaUltColocacion;
    
    /**
     * The three quantities are BigDecimal and stay null unless the nine-argument constructor or a
     * setter supplies them, so arithmetic on them needs a null check first.
     */
    private BigDecimal unidad1;
    
    private BigDecimal unidad2;
    
    private BigDecimal unidad3;
    
    private Date fechaUltRecuento;
    
    /**
     * Primitive short, so it is 0 unless passed through the nine-argument constructor or
     * setForzarRecuento.
     */
    private short forzarRecuento;
    
    private Date fechaUltMvto;
    
    private Date fechaColocacionAnt;
    
    private Hueco hueco;
    
    /**
     * Despite its id-style name, this field stores a whole Articulo object from this same package,
     * not a key. getIdArticulo and setIdArticulo pass that object through unchanged.
     */
    private Articulo idArticulo;
    
    private Date fechaAvisoCaducidad;
    
    private Date fechaConsideraCaducado;
    
    private String ubicacion;
    
    private String sscc;
    
    /**
     * Holds a list of this same type. The getter returns the stored list reference itself, so any
     * change a caller makes to the list is seen by this instance.
     */
    private List<ArticuloHueco> articuloHuecoList;
    
    /**
     * Declared together on one line; both are primitive ints and read 0 until set.
     */
    private int idTipoAlmacen, idZona;

    /**
     * Leaves every reference field null and every primitive field zero, including forzarRecuento.
     */
    public ArticuloHueco() {
    }

    public ArticuloHueco(Integer idArticuloHueco) {
        this.idArticuloHueco = idArticuloHueco;
    }

    /**
     * Sets only the nine fields passed in. fechaCaducidad, hueco, idArticulo, ubicacion, sscc, the
     * list and every field of the second group stay at their defaults.
     */
    public ArticuloHueco(Integer idArticuloHueco, String lote, Date fechaColocacion, Date fechaUltColocacion, BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3, short forzarRecuento, Date fechaUltMvto) {
        this.idArticuloHueco = idArticuloHueco;
        this.lote = lote;
        this.fechaColocacion = fechaColocacion;
        this.fechaUltColocacion = fechaUltColocacion;
        this.unidad1 = unidad1;
        this.unidad2 = unidad2;
        this.unidad3 = unidad3;
        this.forzarRecuento = forzarRecuento;
        this.fechaUltMvto = fechaUltMvto;
    }

    public Integer getIdArticuloHueco() {
        return idArticuloHueco;
    }

    public void setIdArticuloHueco(Integer idArticuloHueco) {
        this.idArticuloHueco = idArticuloHueco;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public Date getFechaColocacion() {
        return fechaColocacion;
    }

    public void setFechaColocacion(Date fechaColocacion) {
        this.fechaColocacion = fechaColocacion;
    }

    public Date getFechaUltColocacion() {
        return fechaUltColocacion;
    }

    public void setFechaUltColocacion(Date fechaUltColocacion) {
        this.fechaUltColocacion = fechaUltColocacion;
    }

    public BigDecimal getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(BigDecimal unidad1) {
        this.unidad1 = unidad1;
    }

    public BigDecimal getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(BigDecimal unidad2) {
        this.unidad2 = unidad2;
    }

    public BigDecimal getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(BigDecimal unidad3) {
        this.unidad3 = unidad3;
    }

    public Date getFechaUltRecuento() {
        return fechaUltRecuento;
    }

    public void setFechaUltRecuento(Date fechaUltRecuento) {
        this.fechaUltRecuento = fechaUltRecuento;
    }

    public short getForzarRecuento() {
        return forzarRecuento;
    }

    public void setForzarRecuento(short forzarRecuento) {
        this.forzarRecuento = forzarRecuento;
    }

    public Date getFechaUltMvto() {
        return fechaUltMvto;
    }

    public void setFechaUltMvto(Date fechaUltMvto) {
        this.fechaUltMvto = fechaUltMvto;
    }

    public Date getFechaColocacionAnt() {
        return fechaColocacionAnt;
    }

    public void setFechaColocacionAnt(Date fechaColocacionAnt) {
        this.fechaColocacionAnt = fechaColocacionAnt;
    }

    public Hueco getHueco() {
        return hueco;
    }

    public void setHueco(Hueco hueco) {
        this.hueco = hueco;
    }

    public Articulo getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Articulo idArticulo) {
        this.idArticulo = idArticulo;
    }

    public Date getFechaAvisoCaducidad() {
        return fechaAvisoCaducidad;
    }

    public void setFechaAvisoCaducidad(Date fechaAvisoCaducidad) {
        this.fechaAvisoCaducidad = fechaAvisoCaducidad;
    }

    public Date getFechaConsideraCaducado() {
        return fechaConsideraCaducado;
    }

    public void setFechaConsideraCaducado(Date fechaConsideraCaducado) {
        this.fechaConsideraCaducado = fechaConsideraCaducado;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public List<ArticuloHueco> getArticuloHuecoList() {
        return articuloHuecoList;
    }

    public void setArticuloHuecoList(List<ArticuloHueco> articuloHuecoList) {
        this.articuloHuecoList = articuloHuecoList;
    }

    public int getIdTipoAlmacen() {
        return idTipoAlmacen;
    }

    public void setIdTipoAlmacen(int idTipoAlmacen) {
        this.idTipoAlmacen = idTipoAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }


    
    private String nombreZona;
    private int idCalle;
    private String nombreCalle;
    /**
     * The field name starts with an upper-case letter while its accessors are getSel and setSel.
     * Because the setSel parameter shares the field's name, this.Sel is what makes the assignment
     * reach the field.
     */
    private int Sel;
    private String tipo;
    private String etaf;

    public String getNombreZona() {
        return nombreZona;
    }

    public void setNombreZona(String nombreZona) {
        this.nombreZona = nombreZona;
    }

    public int getSel() {
        return Sel;
    }

    public void setSel(int Sel) {
        this.Sel = Sel;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public String getNombreCalle() {
        return nombreCalle;
    }

    public void setNombreCalle(String nombreCalle) {
        this.nombreCalle = nombreCalle;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getEtaf() {
        return etaf;
    }

    public void setEtaf(String etaf) {
        this.etaf = etaf;
    }

}

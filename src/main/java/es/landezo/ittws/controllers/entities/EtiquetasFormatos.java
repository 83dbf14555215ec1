/*
 * Maps each row of the etiquetas_formatos table to a JPA entity, with one field per column and a
 * plain getter and setter for each. The string codigo is the primary key, and Java identity
 * follows it too: equals and hashCode look only at codigo, and toString prints only it. The widest
 * constructor takes exactly the columns marked optional = false, and the rest stay null until a
 * setter or the persistence provider fills them. The provider creates instances through the
 * no-argument constructor and then fills the fields from the row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "etiquetas_formatos")
@NamedQueries({
    // findAll loads every row with no filter and no ORDER BY, so callers must not rely on the
    // order of the results.
    @NamedQuery(name = "EtiquetasFormatos.findAll", query = "SELECT e FROM EtiquetasFormatos e")
})
public class EtiquetasFormatos implements Serializable {
    // Fixed serialization version: keep it unchanged unless a field change should stop instances
    // serialized earlier from being read back.
    private static final long serialVersionUID = 1L;

    // Primary key, and the only input to equals and hashCode below, so it has to be set before the
    // entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "codigo")
    private String codigo;

    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;

    // The short columns are primitives, so in Java they are never null and stay 0 until assigned.
    // Each count is stored as given; nothing in this class checks the counts against each other or
    // rejects negative values.
    @Basic(optional = false)
    @Column(name = "num_etiquetas_vert")
    private short numEtiquetasVert;

    @Basic(optional = false)
    @Column(name = "num_etiquetas_hor")
    private short numEtiquetasHor;

    @Basic(optional = false)
    @Column(name = "num_etiquetas")
    private short numEtiquetas;

    // These six columns use BigDecimal, so decimal values from the database keep their exact
    // digits and scale instead of being rounded to binary floating point.
    @Basic(optional = false)
    @Column(name = "ancho")
    private BigDecimal ancho;

    @Basic(optional = false)
    @Column(name = "alto")
    private BigDecimal alto;

    @Basic(optional = false)
    @Column(name = "margen_superior")
    private BigDecimal margenSuperior;

    @Basic(optional = false)
    @Column(name = "margen_izquierdo")
    private BigDecimal margenIzquierdo;

    @Basic(optional = false)
    @Column(name = "separacion_vertical")
    private BigDecimal separacionVertical;

    @Basic(optional = false)
    @Column(name = "separacion_horizontal")
    private BigDecimal separacionHorizontal;

    // marca and referencia carry no optional = false, so they may be null, and the widest
    // constructor never sets them.
    @Column(name = "marca")
    private String marca;

    @Column(name = "referencia")
    private String referencia;

    // @Lob maps observaciones as a large-object column, so its text is not held to the length of
    // an ordinary string column.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;

    @Basic(optional = false)
    @Column(name = "impresora")
    private short impresora;

    @Column(name = "modelo")
    private String modelo;

    // mostrarIAs1 to mostrarIAs5 are nullable strings, unlike the five required short productoIAs
    // columns that follow them.
    @Column(name = "mostrar_IAs_1")
    private String mostrarIAs1;

    @Column(name = "mostrar_IAs_2")
    private String mostrarIAs2;

    @Column(name = "mostrar_IAs_3")
    private String mostrarIAs3;

    @Column(name = "mostrar_IAs_4")
    private String mostrarIAs4;

    @Column(name = "mostrar_IAs_5")
    private String mostrarIAs5;

    @Basic(optional = false)
    @Column(name = "producto_IAs_1")
    private short productoIAs1;

    @Basic(optional = false)
    @Column(name = "producto_IAs_2")
    private short productoIAs2;

    @Basic(optional = false)
    @Column(name = "producto_IAs_3")
    private short productoIAs3;

    @Basic(optional = false)
    @Column(name = "producto_IAs_4")
    private short productoIAs4;

    @Basic(optional = false)
    @Column(name = "producto_IAs_5")
    private short productoIAs5;

    @Basic(optional = false)
    @Column(name = "tipo_etiqueta")
    private short tipoEtiqueta;

    @Basic(optional = false)
    @Column(name = "grabar")
    private short grabar;

    @Basic(optional = false)
    @Column(name = "longfija")
    private short longfija;

    // Like descripcion, membrete is a required string, so it must be non-null when the row is
    // written.
    @Basic(optional = false)
    @Column(name = "membrete")
    private String membrete;

    @Basic(optional = false)
    @Column(name = "noseleccionar")
    private short noseleccionar;

    // No-argument constructor that JPA needs to create the entity before it fills the fields from
    // a row.
    public EtiquetasFormatos() {
    }

    // Sets only the key and leaves every other reference field null and every short at 0. The
    // required strings and BigDecimal columns must be filled before the row can be written.
    public EtiquetasFormatos(String codigo) {
        this.codigo = codigo;
    }

    // Takes exactly the 22 columns marked optional = false, in the order of the fields. marca,
    // referencia, observaciones, modelo and mostrarIAs1 to mostrarIAs5 stay null. Each argument is
    // stored without any check, so a null reference is kept as it is.
    public EtiquetasFormatos(String codigo, String descripcion, short numEtiquetasVert, short numEtiquetasHor, short numEtiquetas, BigDecimal ancho, BigDecimal alto, BigDecimal margenSuperior, BigDecimal margenIzquierdo, BigDecimal separacionVertical, BigDecimal separacionHorizontal, short impresora, short productoIAs1, short productoIAs2, short productoIAs3, short productoIAs4, short productoIAs5, short tipoEtiqueta, short grabar, short longfija, String membrete, short noseleccionar) {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.numEtiquetasVert = numEtiquetasVert;
        this.numEtiquetasHor = numEtiquetasHor;
        this.numEtiquetas = numEtiquetas;
        this.ancho = ancho;
        this.alto = alto;
        this.margenSuperior = margenSuperior;
        this.margenIzquierdo = margenIzquierdo;
        this.separacionVertical = separacionVertical;
        this.separacionHorizontal = separacionHorizontal;
        this.impresora = impresora;
        this.productoIAs1 = productoIAs1;
        this.productoIAs2 = productoIAs2;
        this.productoIAs3 = productoIAs3;
        this.productoIAs4 = productoIAs4;
        this.productoIAs5 = productoIAs5;
        this.tipoEtiqueta = tipoEtiqueta;
        this.grabar = grabar;
        this.longfija = longfija;
        this.membrete = membrete;
        this.noseleccionar = noseleccionar;
    }

    public String getCodigo() {
        return codigo;
    }

    // Changing codigo also changes hashCode and equality, so don't call this while the entity is
    // held in a hash-based set or map.
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getNumEtiquetasVert() {
        return numEtiquetasVert;
    }

    public void setNumEtiquetasVert(short numEtiquetasVert) {
        this.numEtiquetasVert = numEtiquetasVert;
    }

    public short getNumEtiquetasHor() {
        return numEtiquetasHor;
    }

    public void setNumEtiquetasHor(short numEtiquetasHor) {
        this.numEtiquetasHor = numEtiquetasHor;
    }

    public short getNumEtiquetas() {
        return numEtiquetas;
    }

    public void setNumEtiquetas(short numEtiquetas) {
        this.numEtiquetas = numEtiquetas;
    }

    public BigDecimal getAncho() {
        return ancho;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public BigDecimal getAlto() {
        return alto;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public BigDecimal getMargenSuperior() {
        return margenSuperior;
    }

    public void setMargenSuperior(BigDecimal margenSuperior) {
        this.margenSuperior = margenSuperior;
    }

    public BigDecimal getMargenIzquierdo() {
        return margenIzquierdo;
    }

    public void setMargenIzquierdo(BigDecimal margenIzquierdo) {
        this.margenIzquierdo = margenIzquierdo;
    }

    public BigDecimal getSeparacionVertical() {
        return separacionVertical;
    }

    public void setSeparacionVertical(BigDecimal separacionVertical) {
        this.separacionVertical = separacionVertical;
    }

    public BigDecimal getSeparacionHorizontal() {
        return separacionHorizontal;
    }

    public void setSeparacionHorizontal(BigDecimal separacionHorizontal) {
        this.separacionHorizontal = separacionHorizontal;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public short getImpresora() {
        return impresora;
    }

    public void setImpresora(short impresora) {
        this.impresora = impresora;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getMostrarIAs1() {
        return mostrarIAs1;
    }

    public void setMostrarIAs1(String mostrarIAs1) {
        this.mostrarIAs1 = mostrarIAs1;
    }

    public String getMostrarIAs2() {
        return mostrarIAs2;
    }

    public void setMostrarIAs2(String mostrarIAs2) {
        this.mostrarIAs2 = mostrarIAs2;
    }

    public String getMostrarIAs3() {
        return mostrarIAs3;
    }

    public void setMostrarIAs3(String mostrarIAs3) {
        this.mostrarIAs3 = mostrarIAs3;
    }

    public String getMostrarIAs4() {
        return mostrarIAs4;
    }

    public void setMostrarIAs4(String mostrarIAs4) {
        this.mostrarIAs4 = mostrarIAs4;
    }

    public String getMostrarIAs5() {
        return mostrarIAs5;
    }

    public void setMostrarIAs5(String mostrarIAs5) {
        this.mostrarIAs5 = mostrarIAs5;
    }

    public short getProductoIAs1() {
        return productoIAs1;
    }

    public void setProductoIAs1(short productoIAs1) {
        this.productoIAs1 = productoIAs1;
    }

    public short getProductoIAs2() {
        return productoIAs2;
    }

    public void setProductoIAs2(short productoIAs2) {
        this.productoIAs2 = productoIAs2;
    }

    public short getProductoIAs3() {
        return productoIAs3;
    }

    public void setProductoIAs3(short productoIAs3) {
        this.productoIAs3 = productoIAs3;
    }

    public short getProductoIAs4() {
        return productoIAs4;
    }

    public void setProductoIAs4(short productoIAs4) {
        this.productoIAs4 = productoIAs4;
    }

    public short getProductoIAs5() {
        return productoIAs5;
    }

    public void setProductoIAs5(short productoIAs5) {
        this.productoIAs5 = productoIAs5;
    }

    public short getTipoEtiqueta() {
        return tipoEtiqueta;
    }

    public void setTipoEtiqueta(short tipoEtiqueta) {
        this.tipoEtiqueta = tipoEtiqueta;
    }

    public short getGrabar() {
        return grabar;
    }

    public void setGrabar(short grabar) {
        this.grabar = grabar;
    }

    public short getLongfija() {
        return longfija;
    }

    public void setLongfija(short longfija) {
        this.longfija = longfija;
    }

    public String getMembrete() {
        return membrete;
    }

    public void setMembrete(String membrete) {
        this.membrete = membrete;
    }

    public short getNoseleccionar() {
        return noseleccionar;
    }

    public void setNoseleccionar(short noseleccionar) {
        this.noseleccionar = noseleccionar;
    }

    @Override
    public int hashCode() {
        // The hash is codigo's String hash, or 0 when codigo is null. For example, two instances
        // with codigo "A" both hash to "A".hashCode() and compare equal below, whatever their
        // other fields hold.
        int hash = 0;
        hash += (codigo != null ? codigo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EtiquetasFormatos)) {
            // Returns false for null and for unrelated types, because instanceof is false for
            // them; subclass instances still pass this check.
            return false;
        }
        EtiquetasFormatos other = (EtiquetasFormatos) object;
        // Returns false only when exactly one codigo is null, or when both are set and differ. Two
        // instances whose codigo is null both fall through to true.
        if ((this.codigo == null && other.codigo != null) || (this.codigo != null && !this.codigo.equals(other.codigo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the qualified class name and the key alone, so codigo "A" gives
        // "...EtiquetasFormatos[ codigo=A ]", and a null key prints as codigo=null.
        return "es.landezo.ittws.controllers.entities.EtiquetasFormatos[ codigo=" + codigo + " ]";
    }

}

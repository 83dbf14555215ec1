/*
 * Maps the Clasificador table: an Integer-keyed record with a description, short and int flag
 * columns, idUsuario1 to idUsuario3 with timestamp columns fecha1 to fecha3, impresora1 and two
 * URL strings. It owns, through a cascading one-to-many, the ClasificadorHueco rows whose
 * clasificador field points back to it. Persisting, merging or removing a Clasificador therefore
 * carries the same operation to that list. Like the other entities here, equals and hashCode
 * depend only on the id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "Clasificador")
@NamedQueries({
        // Returns every row unfiltered; no other named query is declared.
        @NamedQuery(name = "Clasificador.findAll", query = "SELECT c FROM Clasificador c")})
public class Clasificador implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be assigned before persist.
    @Id
    @Basic(optional = false)
    @Column(name = "idClasificador")
    private Integer idClasificador;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // A primitive, non-optional short that defaults to 0 on a new instance. By contrast,
    // desactivar below is a nullable Short and may come back null.
    @Basic(optional = false)
    @Column(name = "dobleVerificacion")
    private short dobleVerificacion;
    @Column(name = "desactivar")
    private Short desactivar;
    // idUsuario1 to idUsuario3 are plain int columns rather than relations, so JPA neither loads
    // nor checks any referenced row.
    @Basic(optional = false)
    @Column(name = "idUsuario1")
    private int idUsuario1;
    @Basic(optional = false)
    @Column(name = "idUsuario2")
    private int idUsuario2;
    @Basic(optional = false)
    @Column(name = "idUsuario3")
    private int idUsuario3;
    // These three timestamps are nullable and store both date and time; they are among the columns
    // the full constructor leaves out.
    @Column(name = "fecha1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha1;
    @Column(name = "fecha2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha2;
    @Column(name = "fecha3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha3;
    @Basic(optional = false)
    @Column(name = "impresora1")
    private int impresora1;
    // Required string columns that the full constructor takes and the id-only constructor leaves
    // null.
    @Basic(optional = false)
    @Column(name = "urlLucesD")
    private String urlLucesD;
    @Basic(optional = false)
    @Column(name = "urlLucesI")
    private String urlLucesI;
    @Basic(optional = false)
    @Column(name = "prioritario")
    private int prioritario;
    // The ClasificadorHueco side owns the link, so adding an element here stores no foreign key
    // unless that element's clasificador is also set. CascadeType.ALL also removes the children
    // when this entity is removed.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "clasificador")
    private List<ClasificadorHueco> clasificadorHuecoList;

    public Clasificador() {
    }

    public Clasificador(Integer idClasificador) {
        this.idClasificador = idClasificador;
    }

    // Takes exactly the ten non-optional columns; desactivar, the three dates and the list stay
    // null.
    public Clasificador(Integer idClasificador, String descripcion, short dobleVerificacion, int idUsuario1, int idUsuario2, int idUsuario3, int impresora1, String urlLucesD, String urlLucesI, int prioritario) {
        this.idClasificador = idClasificador;
        this.descripcion = descripcion;
        this.dobleVerificacion = dobleVerificacion;
        this.idUsuario1 = idUsuario1;
        this.idUsuario2 = idUsuario2;
        this.idUsuario3 = idUsuario3;
        this.impresora1 = impresora1;
        this.urlLucesD = urlLucesD;
        this.urlLucesI = urlLucesI;
        this.prioritario = prioritario;
    }

    public Integer getIdClasificador() {
        return idClasificador;
    }

    public void setIdClasificador(Integer idClasificador) {
        this.idClasificador = idClasificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getDobleVerificacion() {
        return dobleVerificacion;
    }

    public void setDobleVerificacion(short dobleVerificacion) {
        this.dobleVerificacion = dobleVerificacion;
    }

    public Short getDesactivar() {
        return desactivar;
    }

    public void setDesactivar(Short desactivar) {
        this.desactivar = desactivar;
    }

    public int getIdUsuario1() {
        return idUsuario1;
    }

    public void setIdUsuario1(int idUsuario1) {
        this.idUsuario1 = idUsuario1;
    }

    public int getIdUsuario2() {
        return idUsuario2;
    }

    public void setIdUsuario2(int idUsuario2) {
        this.idUsuario2 = idUsuario2;
    }

    public int getIdUsuario3() {
        return idUsuario3;
    }

    public void setIdUsuario3(int idUsuario3) {
        this.idUsuario3 = idUsuario3;
    }

    public Date getFecha1() {
        return fecha1;
    }

    public void setFecha1(Date fecha1) {
        this.fecha1 = fecha1;
    }

    public Date getFecha2() {
        return fecha2;
    }

    public void setFecha2(Date fecha2) {
        this.fecha2 = fecha2;
    }

    public Date getFecha3() {
        return fecha3;
    }

    public void setFecha3(Date fecha3) {
        this.fecha3 = fecha3;
    }

    public int getImpresora1() {
        return impresora1;
    }

    public void setImpresora1(int impresora1) {
        this.impresora1 = impresora1;
    }

    public String getUrlLucesD() {
        return urlLucesD;
    }

    public void setUrlLucesD(String urlLucesD) {
        this.urlLucesD = urlLucesD;
    }

    public String getUrlLucesI() {
        return urlLucesI;
    }

    public void setUrlLucesI(String urlLucesI) {
        this.urlLucesI = urlLucesI;
    }

    public int getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(int prioritario) {
        this.prioritario = prioritario;
    }

    // Returns the list itself, which is null on an instance built by these constructors until it
    // is set or loaded.
    public List<ClasificadorHueco> getClasificadorHuecoList() {
        return clasificadorHuecoList;
    }

    public void setClasificadorHuecoList(List<ClasificadorHueco> clasificadorHuecoList) {
        this.clasificadorHuecoList = clasificadorHuecoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, so all instances without an id share one hash value.
        hash += (idClasificador != null ? idClasificador.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Clasificador)) {
            return false;
        }
        Clasificador other = (Clasificador) object;
        // Both ids null counts as equal; a null id against a set one, or two different ids, does
        // not.
        if ((this.idClasificador == null && other.idClasificador != null) || (this.idClasificador != null && !this.idClasificador.equals(other.idClasificador))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Clasificador[ idClasificador=" + idClasificador + " ]";
    }
    
}

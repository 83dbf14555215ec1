/*
 * Maps the ClasificadorConfiguracion table. Each row, keyed by a caller-assigned Integer, holds
 * prioridadSiColocado, a location made of int ids idCentro through idNivel plus the strings
 * idHueco and idSubHueco, three colour strings and agruparcalles. Every column is non-optional.
 * The location ids are plain columns rather than relations, so this entity joins to no other.
 * Equality and hashing use only the id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ClasificadorConfiguracion")
@NamedQueries({
        // The only named query; it returns all rows without ordering.
        @NamedQuery(name = "ClasificadorConfiguracion.findAll", query = "SELECT c FROM ClasificadorConfiguracion c")})
public class ClasificadorConfiguracion implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generation strategy is declared, so the id must be set before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "idClasificadorConfiguracion")
    private Integer idClasificadorConfiguracion;
    // A primitive short; an instance built with the id-only constructor holds 0 here and in every
    // other numeric column, and null in the string columns.
    @Basic(optional = false)
    @Column(name = "prioridadSiColocado")
    private short prioridadSiColocado;
    // Stored as a plain int column rather than a ManyToOne, so no Centro is loaded, and JPA checks
    // no link to one; the same holds for the location ids that follow.
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "idZona")
    private int idZona;
    @Basic(optional = false)
    @Column(name = "idCalle")
    private int idCalle;
    @Basic(optional = false)
    @Column(name = "idSeccion")
    private int idSeccion;
    @Basic(optional = false)
    @Column(name = "idNivel")
    private int idNivel;
    // Unlike the int location columns above, idHueco and idSubHueco are strings, and they stay
    // null on an instance built by the id-only constructor.
    @Basic(optional = false)
    @Column(name = "idHueco")
    private String idHueco;
    @Basic(optional = false)
    @Column(name = "idSubHueco")
    private String idSubHueco;
    // Three required string columns, stored as given with no format check in this class.
    @Basic(optional = false)
    @Column(name = "color1")
    private String color1;
    @Basic(optional = false)
    @Column(name = "color2")
    private String color2;
    @Basic(optional = false)
    @Column(name = "color3")
    private String color3;
    // A non-optional short that reads as 0 unless set.
    @Basic(optional = false)
    @Column(name = "agruparcalles")
    private short agruparcalles;

    public ClasificadorConfiguracion() {
    }

    public ClasificadorConfiguracion(Integer idClasificadorConfiguracion) {
        this.idClasificadorConfiguracion = idClasificadorConfiguracion;
    }

    // Takes all fourteen columns, all non-optional, so this is the constructor that yields an
    // instance with every column filled for insert.
    public ClasificadorConfiguracion(Integer idClasificadorConfiguracion, short prioridadSiColocado, int idCentro, int idAlmacen, int idZona, int idCalle, int idSeccion, int idNivel, String idHueco, String idSubHueco, String color1, String color2, String color3, short agruparcalles) {
        this.idClasificadorConfiguracion = idClasificadorConfiguracion;
        this.prioridadSiColocado = prioridadSiColocado;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.idZona = idZona;
        this.idCalle = idCalle;
        this.idSeccion = idSeccion;
        this.idNivel = idNivel;
        this.idHueco = idHueco;
        this.idSubHueco = idSubHueco;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.agruparcalles = agruparcalles;
    }

    public Integer getIdClasificadorConfiguracion() {
        return idClasificadorConfiguracion;
    }

    public void setIdClasificadorConfiguracion(Integer idClasificadorConfiguracion) {
        this.idClasificadorConfiguracion = idClasificadorConfiguracion;
    }

    public short getPrioridadSiColocado() {
        return prioridadSiColocado;
    }

    public void setPrioridadSiColocado(short prioridadSiColocado) {
        this.prioridadSiColocado = prioridadSiColocado;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public int getIdZona() {
        return idZona;
    }

    public void setIdZona(int idZona) {
        this.idZona = idZona;
    }

    public int getIdCalle() {
        return idCalle;
    }

    public void setIdCalle(int idCalle) {
        this.idCalle = idCalle;
    }

    public int getIdSeccion() {
        return idSeccion;
    }

    public void setIdSeccion(int idSeccion) {
        this.idSeccion = idSeccion;
    }

    public int getIdNivel() {
        return idNivel;
    }

    public void setIdNivel(int idNivel) {
        this.idNivel = idNivel;
    }

    public String getIdHueco() {
        return idHueco;
    }

    public void setIdHueco(String idHueco) {
        this.idHueco = idHueco;
    }

    public String getIdSubHueco() {
        return idSubHueco;
    }

    public void setIdSubHueco(String idSubHueco) {
        this.idSubHueco = idSubHueco;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public String getColor3() {
        return color3;
    }

    public void setColor3(String color3) {
        this.color3 = color3;
    }

    public short getAgruparcalles() {
        return agruparcalles;
    }

    public void setAgruparcalles(short agruparcalles) {
        this.agruparcalles = agruparcalles;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0; a set id hashes to its int value, so 12 gives 12.
        hash += (idClasificadorConfiguracion != null ? idClasificadorConfiguracion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificadorConfiguracion)) {
            return false;
        }
        ClasificadorConfiguracion other = (ClasificadorConfiguracion) object;
        // Two instances with null ids compare equal; otherwise the ids must match exactly, and a
        // null id never equals a set one.
        if ((this.idClasificadorConfiguracion == null && other.idClasificadorConfiguracion != null) || (this.idClasificadorConfiguracion != null && !this.idClasificadorConfiguracion.equals(other.idClasificadorConfiguracion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificadorConfiguracion[ idClasificadorConfiguracion=" + idClasificadorConfiguracion + " ]";
    }
    
}

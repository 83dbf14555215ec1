/*
 * Maps a Ruta row as a JPA entity with an identity-generated idRuta. It carries the text fields
 * identificacion, descripcion and observaciones, type, group and priority numbers, and seven short
 * columns dia1 to dia7. It owns three child collections, of RutaRepartidor, RutaTercero and
 * RutaCodigoPostal, each mapped by a ruta field on the child and cascaded for every operation.
 * Persisting, merging or removing a Ruta therefore does the same to the children in its lists.
 * Identity for equals and hashCode comes from idRuta alone, and Ruta.findAll selects every row.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Ruta")
@NamedQueries({
    @NamedQuery(name = "Ruta.findAll", query = "SELECT r FROM Ruta r")})
public class Ruta implements Serializable {
    // @Lob maps this String to a large-object column. Without optional = false it may stay null,
    // and no constructor sets it.
    @Lob
    @Column(name = "observaciones")
    private String observaciones;
    private static final long serialVersionUID = 1L;
    // The database generates this on insert, so a new Ruta has a null id until it is persisted.
    // equals and hashCode read only this field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idRuta")
    private Integer idRuta;
    @Basic(optional = false)
    @Column(name = "identificacion")
    private String identificacion;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "idTipoRuta")
    private int idTipoRuta;
    // This is stored as a short, not a boolean, and like every primitive column here it defaults
    // to 0 on a new instance.
    @Basic(optional = false)
    @Column(name = "paletPreparado")
    private short paletPreparado;
    // dia1 through dia7 are seven separate non-optional short columns, each with its own accessor.
    // The full constructor takes all seven by position, so argument order matters there.
    @Basic(optional = false)
    @Column(name = "dia1")
    private short dia1;
    @Basic(optional = false)
    @Column(name = "dia2")
    private short dia2;
    @Basic(optional = false)
    @Column(name = "dia3")
    private short dia3;
    @Basic(optional = false)
    @Column(name = "dia4")
    private short dia4;
    @Basic(optional = false)
    @Column(name = "dia5")
    private short dia5;
    @Basic(optional = false)
    @Column(name = "dia6")
    private short dia6;
    @Basic(optional = false)
    @Column(name = "dia7")
    private short dia7;
    @Basic(optional = false)
    @Column(name = "idRutaGrupo")
    private int idRutaGrupo;
    @Basic(optional = false)
    @Column(name = "prioridad")
    private int prioridad;
    // mappedBy = "ruta" puts the foreign key on the RutaRepartidor side, so adding an element to
    // this list alone does not link it; the child's ruta field must point back at this Ruta.
    // CascadeType.ALL passes persist, merge, remove, refresh and detach on to the list's members.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ruta")
    private List<RutaRepartidor> rutaRepartidorList;
    // RutaTercero here and RutaCodigoPostal below use the same arrangement: the child's ruta field
    // is the owning side, and every operation cascades.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ruta")
    private List<RutaTercero> rutaTerceroList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ruta")
    private List<RutaCodigoPostal> rutaCodigoPostalList;
    // This field has no mapping annotations, so JPA defaults apply and it is treated as a basic
    // persistent field mapped to a column of the same name. No constructor sets it.
    private String descripcionTipoRuta;

    // JPA uses this when it builds rows into objects. On instances created in code, the three
    // lists stay null until a setter assigns them.
    public Ruta() {
    }

    public Ruta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    // Takes every non-optional scalar column in declaration order. observaciones,
    // descripcionTipoRuta and the child lists are left unset.
    public Ruta(Integer idRuta, String identificacion, String descripcion, int idTipoRuta, short paletPreparado, short dia1, short dia2, short dia3, short dia4, short dia5, short dia6, short dia7, int idRutaGrupo, int prioridad) {
        this.idRuta = idRuta;
        this.identificacion = identificacion;
        this.descripcion = descripcion;
        this.idTipoRuta = idTipoRuta;
        this.paletPreparado = paletPreparado;
        this.dia1 = dia1;
        this.dia2 = dia2;
        this.dia3 = dia3;
        this.dia4 = dia4;
        this.dia5 = dia5;
        this.dia6 = dia6;
        this.dia7 = dia7;
        this.idRutaGrupo = idRutaGrupo;
        this.prioridad = prioridad;
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getIdTipoRuta() {
        return idTipoRuta;
    }

    public void setIdTipoRuta(int idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    public short getPaletPreparado() {
        return paletPreparado;
    }

    public void setPaletPreparado(short paletPreparado) {
        this.paletPreparado = paletPreparado;
    }

    public short getDia1() {
        return dia1;
    }

    public void setDia1(short dia1) {
        this.dia1 = dia1;
    }

    public short getDia2() {
        return dia2;
    }

    public void setDia2(short dia2) {
        this.dia2 = dia2;
    }

    public short getDia3() {
        return dia3;
    }

    public void setDia3(short dia3) {
        this.dia3 = dia3;
    }

    public short getDia4() {
        return dia4;
    }

    public void setDia4(short dia4) {
        this.dia4 = dia4;
    }

    public short getDia5() {
        return dia5;
    }

    public void setDia5(short dia5) {
        this.dia5 = dia5;
    }

    public short getDia6() {
        return dia6;
    }

    public void setDia6(short dia6) {
        this.dia6 = dia6;
    }

    public short getDia7() {
        return dia7;
    }

    public void setDia7(short dia7) {
        this.dia7 = dia7;
    }

    public int getIdRutaGrupo() {
        return idRutaGrupo;
    }

    public void setIdRutaGrupo(int idRutaGrupo) {
        this.idRutaGrupo = idRutaGrupo;
    }

    public int getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(int prioridad) {
        this.prioridad = prioridad;
    }

    public List<RutaRepartidor> getRutaRepartidorList() {
        return rutaRepartidorList;
    }

    public void setRutaRepartidorList(List<RutaRepartidor> rutaRepartidorList) {
        this.rutaRepartidorList = rutaRepartidorList;
    }

    public List<RutaTercero> getRutaTerceroList() {
        return rutaTerceroList;
    }

    public void setRutaTerceroList(List<RutaTercero> rutaTerceroList) {
        this.rutaTerceroList = rutaTerceroList;
    }

    public List<RutaCodigoPostal> getRutaCodigoPostalList() {
        return rutaCodigoPostalList;
    }

    public void setRutaCodigoPostalList(List<RutaCodigoPostal> rutaCodigoPostalList) {
        this.rutaCodigoPostalList = rutaCodigoPostalList;
    }

    public String getDescripcionTipoRuta() {
        return descripcionTipoRuta;
    }

    public void setDescripcionTipoRuta(String descripcionTipoRuta) {
        this.descripcionTipoRuta = descripcionTipoRuta;
    }

    // Yields idRuta's hash, or 0 while the id is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idRuta != null ? idRuta.hashCode() : 0);
        return hash;
    }

    // Equal only when idRuta matches. A Ruta with id 7 equals any other Ruta with id 7 whatever
    // its lists or text fields hold, and an argument that is not a Ruta yields false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Ruta)) {
            return false;
        }
        Ruta other = (Ruta) object;
        if ((this.idRuta == null && other.idRuta != null) || (this.idRuta != null && !this.idRuta.equals(other.idRuta))) {
            return false;
        }
        return true;
    }

    // Reports the class name and id only and never touches the child lists.
    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Ruta[ idRuta=" + idRuta + " ]";
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
    
}

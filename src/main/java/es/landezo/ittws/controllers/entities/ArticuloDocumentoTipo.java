/*
 * JPA entity for table ArticuloDocumentoTipo, keyed by an Integer id. It holds a description, an
 * extensionesPermitidas string, four boolean flags and five int image settings, all declared
 * non-optional. It is the one side of a two-way relation: each ArticuloDocumento points back
 * through its idArticuloDocumentoTipo field, which owns the foreign key, and articuloDocumentoList
 * is the inverse side. Cascade ALL on that list passes persist, merge, remove, refresh and detach
 * on a tipo on to the documents held in the list. Equality and hashing use only the id.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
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

@Entity
@Table(name = "ArticuloDocumentoTipo")
@NamedQueries({
    // findAll returns every tipo with no ordering.
    @NamedQuery(name = "ArticuloDocumentoTipo.findAll", query = "SELECT a FROM ArticuloDocumentoTipo a")})
public class ArticuloDocumentoTipo implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "idArticuloDocumentoTipo")
    private Integer idArticuloDocumentoTipo;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    @Basic(optional = false)
    @Column(name = "extensionesPermitidas")
    private String extensionesPermitidas;
    // The boolean and int columns are primitives and cannot hold null, so a new instance starts
    // with false or 0 in each of them until it is set.
    @Basic(optional = false)
    @Column(name = "imagen")
    private boolean imagen;
    @Basic(optional = false)
    @Column(name = "imagenes")
    private int imagenes;
    @Basic(optional = false)
    @Column(name = "imagenAlto")
    private int imagenAlto;
    @Basic(optional = false)
    @Column(name = "imagenAncho")
    private int imagenAncho;
    // These two column names begin with a capital letter, unlike the rest; they must match the
    // schema's spelling wherever the database compares identifiers case-sensitively.
    @Basic(optional = false)
    @Column(name = "Imagen2Alto")
    private int imagen2Alto;
    @Basic(optional = false)
    @Column(name = "Imagen2Ancho")
    private int imagen2Ancho;
    @Basic(optional = false)
    @Column(name = "guardarVersion")
    private boolean guardarVersion;
    @Basic(optional = false)
    @Column(name = "mostrarEnGrid")
    private boolean mostrarEnGrid;
    @Basic(optional = false)
    @Column(name = "unico")
    private boolean unico;
    // mappedBy names the field in ArticuloDocumento that holds the foreign key, so adding or
    // removing entries here does not by itself write the link; each document's own field must be
    // set. With CascadeType.ALL, removing a tipo also removes every document in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idArticuloDocumentoTipo")
    private List<ArticuloDocumento> articuloDocumentoList;

    // No-argument constructor needed by JPA to build instances for rows it loads.
    public ArticuloDocumentoTipo() {
    }

    // Sets only the key; the string fields stay null and the primitive fields keep false or 0.
    public ArticuloDocumentoTipo(Integer idArticuloDocumentoTipo) {
        this.idArticuloDocumentoTipo = idArticuloDocumentoTipo;
    }

    // Fills every column but not the list, so getArticuloDocumentoList returns null on an instance
    // built this way until a list is set.
    public ArticuloDocumentoTipo(Integer idArticuloDocumentoTipo, String descripcion, String extensionesPermitidas, boolean imagen, int imagenes, int imagenAlto, int imagenAncho, int imagen2Alto, int imagen2Ancho, boolean guardarVersion, boolean mostrarEnGrid, boolean unico) {
        this.idArticuloDocumentoTipo = idArticuloDocumentoTipo;
        this.descripcion = descripcion;
        this.extensionesPermitidas = extensionesPermitidas;
        this.imagen = imagen;
        this.imagenes = imagenes;
        this.imagenAlto = imagenAlto;
        this.imagenAncho = imagenAncho;
        this.imagen2Alto = imagen2Alto;
        this.imagen2Ancho = imagen2Ancho;
        this.guardarVersion = guardarVersion;
        this.mostrarEnGrid = mostrarEnGrid;
        this.unico = unico;
    }

    public Integer getIdArticuloDocumentoTipo() {
        return idArticuloDocumentoTipo;
    }

    public void setIdArticuloDocumentoTipo(Integer idArticuloDocumentoTipo) {
        this.idArticuloDocumentoTipo = idArticuloDocumentoTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getExtensionesPermitidas() {
        return extensionesPermitidas;
    }

    public void setExtensionesPermitidas(String extensionesPermitidas) {
        this.extensionesPermitidas = extensionesPermitidas;
    }

    public boolean getImagen() {
        return imagen;
    }

    public void setImagen(boolean imagen) {
        this.imagen = imagen;
    }

    public int getImagenes() {
        return imagenes;
    }

    public void setImagenes(int imagenes) {
        this.imagenes = imagenes;
    }

    public int getImagenAlto() {
        return imagenAlto;
    }

    public void setImagenAlto(int imagenAlto) {
        this.imagenAlto = imagenAlto;
    }

    public int getImagenAncho() {
        return imagenAncho;
    }

    public void setImagenAncho(int imagenAncho) {
        this.imagenAncho = imagenAncho;
    }

    public int getImagen2Alto() {
        return imagen2Alto;
    }

    public void setImagen2Alto(int imagen2Alto) {
        this.imagen2Alto = imagen2Alto;
    }

    public int getImagen2Ancho() {
        return imagen2Ancho;
    }

    public void setImagen2Ancho(int imagen2Ancho) {
        this.imagen2Ancho = imagen2Ancho;
    }

    public boolean getGuardarVersion() {
        return guardarVersion;
    }

    public void setGuardarVersion(boolean guardarVersion) {
        this.guardarVersion = guardarVersion;
    }

    public boolean getMostrarEnGrid() {
        return mostrarEnGrid;
    }

    public void setMostrarEnGrid(boolean mostrarEnGrid) {
        this.mostrarEnGrid = mostrarEnGrid;
    }

    public boolean getUnico() {
        return unico;
    }

    public void setUnico(boolean unico) {
        this.unico = unico;
    }

    // Returns the field itself rather than a copy, so changes a caller makes to the list are what
    // the cascade sees.
    public List<ArticuloDocumento> getArticuloDocumentoList() {
        return articuloDocumentoList;
    }

    public void setArticuloDocumentoList(List<ArticuloDocumento> articuloDocumentoList) {
        this.articuloDocumentoList = articuloDocumentoList;
    }

    @Override
    public int hashCode() {
        // Returns the id's hash, or 0 for a null id, matching equals, which compares only the id.
        int hash = 0;
        hash += (idArticuloDocumentoTipo != null ? idArticuloDocumentoTipo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ArticuloDocumentoTipo)) {
            return false;
        }
        ArticuloDocumentoTipo other = (ArticuloDocumentoTipo) object;
        // The Integer ids are compared with equals rather than ==, so boxed values outside the
        // small-integer cache, such as 1000, still match; a null id on both sides counts as equal.
        if ((this.idArticuloDocumentoTipo == null && other.idArticuloDocumentoTipo != null) || (this.idArticuloDocumentoTipo != null && !this.idArticuloDocumentoTipo.equals(other.idArticuloDocumentoTipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key.
        return "es.landezo.ittws.controllers.entities.ArticuloDocumentoTipo[ idArticuloDocumentoTipo=" + idArticuloDocumentoTipo + " ]";
    }

}

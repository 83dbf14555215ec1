/*
 * Maps a PdaSubPagina row as a JPA entity keyed by PdaSubPaginaPK, the triple idPdaPagina, pagina
 * and numero, with required titulo, icono and cliente strings. It ties to a page only through the
 * integer idPdaPagina inside the key; no relation to the PdaPagina entity is mapped. Identity in
 * equals and hashCode is the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "PdaSubPagina")
@NamedQueries({
    @NamedQuery(name = "PdaSubPagina.findAll", query = "SELECT p FROM PdaSubPagina p")})
public class PdaSubPagina implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected PdaSubPaginaPK pdaSubPaginaPK;
    @Basic(optional = false)
    @Column(name = "titulo")
    private String titulo;
    @Basic(optional = false)
    @Column(name = "icono")
    private String icono;
    @Basic(optional = false)
    @Column(name = "cliente")
    private String cliente;

    public PdaSubPagina() {
    }

    public PdaSubPagina(PdaSubPaginaPK pdaSubPaginaPK) {
        this.pdaSubPaginaPK = pdaSubPaginaPK;
    }

    public PdaSubPagina(PdaSubPaginaPK pdaSubPaginaPK, String titulo, String icono, String cliente) {
        this.pdaSubPaginaPK = pdaSubPaginaPK;
        this.titulo = titulo;
        this.icono = icono;
        this.cliente = cliente;
    }

    // Builds the key from three ints; for example, (1, 2, 3) gives idPdaPagina 1, pagina 2, numero
    // 3. titulo, icono and cliente are left null and must be set before persisting, because their
    // columns are required.
    public PdaSubPagina(int idPdaPagina, int pagina, int numero) {
        this.pdaSubPaginaPK = new PdaSubPaginaPK(idPdaPagina, pagina, numero);
    }

    public PdaSubPaginaPK getPdaSubPaginaPK() {
        return pdaSubPaginaPK;
    }

    public void setPdaSubPaginaPK(PdaSubPaginaPK pdaSubPaginaPK) {
        this.pdaSubPaginaPK = pdaSubPaginaPK;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's additive hash, which is 0 when no key is set.
        hash += (pdaSubPaginaPK != null ? pdaSubPaginaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PdaSubPagina)) {
            return false;
        }
        PdaSubPagina other = (PdaSubPagina) object;
        // Equal when both keys are null or the keys compare equal field by field.
        if ((this.pdaSubPaginaPK == null && other.pdaSubPaginaPK != null) || (this.pdaSubPaginaPK != null && !this.pdaSubPaginaPK.equals(other.pdaSubPaginaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.PdaSubPagina[ pdaSubPaginaPK=" + pdaSubPaginaPK + " ]";
    }
    
}

/*
 * Maps the DocumentoMovimientoOrigen table, a set of required id and descripcion pairs, to a JPA
 * entity that also lists the DocumentoMovimiento rows linked to each entry. The key is assigned by
 * the caller, and hashing and equality use only that key.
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
@Table(name = "DocumentoMovimientoOrigen")
@NamedQueries({
    @NamedQuery(name = "DocumentoMovimientoOrigen.findAll", query = "SELECT d FROM DocumentoMovimientoOrigen d")})
public class DocumentoMovimientoOrigen implements Serializable {
    private static final long serialVersionUID = 1L;
    // There is no @GeneratedValue, so the key must be set through a constructor or setter before
    // persisting; nothing fills it in on insert.
    @Id
    @Basic(optional = false)
    @Column(name = "idDocumentoMovimientoOrigen")
    private Integer idDocumentoMovimientoOrigen;
    @Basic(optional = false)
    @Column(name = "descripcion")
    private String descripcion;
    // Inverse side owned by DocumentoMovimiento's idDocumentoMovimientoOrigen field. With
    // CascadeType.ALL, removing an origin also removes every document in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idDocumentoMovimientoOrigen")
    private List<DocumentoMovimiento> documentoMovimientoList;

    public DocumentoMovimientoOrigen() {
    }

    public DocumentoMovimientoOrigen(Integer idDocumentoMovimientoOrigen) {
        this.idDocumentoMovimientoOrigen = idDocumentoMovimientoOrigen;
    }

    public DocumentoMovimientoOrigen(Integer idDocumentoMovimientoOrigen, String descripcion) {
        this.idDocumentoMovimientoOrigen = idDocumentoMovimientoOrigen;
        this.descripcion = descripcion;
    }

    public Integer getIdDocumentoMovimientoOrigen() {
        return idDocumentoMovimientoOrigen;
    }

    public void setIdDocumentoMovimientoOrigen(Integer idDocumentoMovimientoOrigen) {
        this.idDocumentoMovimientoOrigen = idDocumentoMovimientoOrigen;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<DocumentoMovimiento> getDocumentoMovimientoList() {
        return documentoMovimientoList;
    }

    public void setDocumentoMovimientoList(List<DocumentoMovimiento> documentoMovimientoList) {
        this.documentoMovimientoList = documentoMovimientoList;
    }

    // The hash is the key's hash, or 0 without a key, so key 3 hashes to 3.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDocumentoMovimientoOrigen != null ? idDocumentoMovimientoOrigen.hashCode() : 0);
        return hash;
    }

    // Equal exactly when the keys match or both are null; null or an object of another type gives
    // false.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DocumentoMovimientoOrigen)) {
            return false;
        }
        DocumentoMovimientoOrigen other = (DocumentoMovimientoOrigen) object;
        if ((this.idDocumentoMovimientoOrigen == null && other.idDocumentoMovimientoOrigen != null) || (this.idDocumentoMovimientoOrigen != null && !this.idDocumentoMovimientoOrigen.equals(other.idDocumentoMovimientoOrigen))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.DocumentoMovimientoOrigen[ idDocumentoMovimientoOrigen=" + idDocumentoMovimientoOrigen + " ]";
    }
    
}

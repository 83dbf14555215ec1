/*
 * Maps the Escandallo table, whose rows are identified by an embedded EscandalloPK built from
 * idEscandallo and idAgenciaTransporte. Each row carries an optional descripcion and codigo, a
 * required idTipoEmbalaje and an optional idTipoEnvio. Each row also owns a cascaded list of
 * EscandalloLinea rows, which link back through their idEscandallo field. equals and hashCode
 * depend only on the key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Escandallo")
@NamedQueries({
    @NamedQuery(name = "Escandallo.findAll", query = "SELECT e FROM Escandallo e")})
public class Escandallo implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected EscandalloPK escandalloPK;
    @Column(name = "Descripcion")
    private String descripcion;
    @Column(name = "Codigo")
    private String codigo;
    // A primitive int in a non-nullable column, while idTipoEnvio below is an Integer and may be
    // null; a default-constructed instance holds 0 here.
    @Basic(optional = false)
    @Column(name = "idTipoEmbalaje")
    private int idTipoEmbalaje;
    @Column(name = "idTipoEnvio")
    private Integer idTipoEnvio;
    // EscandalloLinea owns the foreign key through its idEscandallo field, so each line's
    // idEscandallo must reference this Escandallo. Cascade ALL carries persist, merge and remove
    // from the Escandallo to its lines.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idEscandallo")
    private List<EscandalloLinea> escandalloLineaList;

    public Escandallo() {
    }

    public Escandallo(EscandalloPK escandalloPK) {
        this.escandalloPK = escandalloPK;
    }

    public Escandallo(EscandalloPK escandalloPK, int idTipoEmbalaje) {
        this.escandalloPK = escandalloPK;
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    // Passes idEscandallo and idAgenciaTransporte to the EscandalloPK constructor in that order;
    // idTipoEmbalaje stays 0.
    public Escandallo(int idEscandallo, int idAgenciaTransporte) {
        this.escandalloPK = new EscandalloPK(idEscandallo, idAgenciaTransporte);
    }

    public EscandalloPK getEscandalloPK() {
        return escandalloPK;
    }

    public void setEscandalloPK(EscandalloPK escandalloPK) {
        this.escandalloPK = escandalloPK;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public int getIdTipoEmbalaje() {
        return idTipoEmbalaje;
    }

    public void setIdTipoEmbalaje(int idTipoEmbalaje) {
        this.idTipoEmbalaje = idTipoEmbalaje;
    }

    public Integer getIdTipoEnvio() {
        return idTipoEnvio;
    }

    public void setIdTipoEnvio(Integer idTipoEnvio) {
        this.idTipoEnvio = idTipoEnvio;
    }

    public List<EscandalloLinea> getEscandalloLineaList() {
        return escandalloLineaList;
    }

    public void setEscandalloLineaList(List<EscandalloLinea> escandalloLineaList) {
        this.escandalloLineaList = escandalloLineaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the key is hashed, so changing descripcion or codigo never moves an instance to
        // another hash bucket.
        hash += (escandalloPK != null ? escandalloPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Escandallo)) {
            return false;
        }
        Escandallo other = (Escandallo) object;
        if ((this.escandalloPK == null && other.escandalloPK != null) || (this.escandalloPK != null && !this.escandalloPK.equals(other.escandalloPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Escandallo[ escandalloPK=" + escandalloPK + " ]";
    }
    
}

/*
 * Maps TerceroExternoDeposito rows. Each row has a database-generated key, razonSocial and
 * codProveedor strings, and many-to-one links to AgenciaTransporte, Pais, TipoEmbalaje and
 * TipoTercero. Only the two strings have setters. The provider writes the key and the four links
 * straight into the fields, since the annotations sit there. Equality, hashing and toString depend
 * on the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TerceroExternoDeposito")
@NamedQueries({
    @NamedQuery(name = "TerceroExternoDeposito.findAll", query = "SELECT t FROM TerceroExternoDeposito t")})
public class TerceroExternoDeposito implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation: the key is null on a new instance until the insert reads back the
    // database value.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTerceroExternoDeposito")
    private Integer idTerceroExternoDeposito;
    @Column(name = "razon_social")
    private String razonSocial;
    @Column(name = "cod_proveedor")
    private String codProveedor;
    // Each of the four links uses its named join column and JPA's eager default for many-to-one,
    // so loading one row also loads the linked rows.
    @JoinColumn(name = "idAgenciaTransporte", referencedColumnName = "idAgenciaTransporte")
    @ManyToOne
    private AgenciaTransporte idAgenciaTransporte;
    @JoinColumn(name = "idPais", referencedColumnName = "idPais")
    @ManyToOne
    private Pais idPais;
    @JoinColumn(name = "idTipoEmbalaje", referencedColumnName = "idTipoEmbalaje")
    @ManyToOne
    private TipoEmbalaje idTipoEmbalaje;
    @JoinColumn(name = "idTipoTercero", referencedColumnName = "idTipoTercero")
    @ManyToOne
    private TipoTercero idTipoTercero;

    public TerceroExternoDeposito() {
    }

    // Builds a key-only instance whose other fields are null. It compares equal to a loaded row
    // with the same key.
    public TerceroExternoDeposito(Integer idTerceroExternoDeposito) {
        this.idTerceroExternoDeposito = idTerceroExternoDeposito;
    }

    public Integer getIdTerceroExternoDeposito() {
        return idTerceroExternoDeposito;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getCodProveedor() {
        return codProveedor;
    }

    public void setCodProveedor(String codProveedor) {
        this.codProveedor = codProveedor;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, and key 3 hashes to 3.
        return (idTerceroExternoDeposito != null ? idTerceroExternoDeposito.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TerceroExternoDeposito)) {
            return false;
        }
        TerceroExternoDeposito other = (TerceroExternoDeposito) object;
        // Keys are compared with equals, so null matches only null.
        return this.idTerceroExternoDeposito == null ? other.idTerceroExternoDeposito == null : this.idTerceroExternoDeposito.equals(other.idTerceroExternoDeposito);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.TerceroExternoDeposito[ idTerceroExternoDeposito=" + idTerceroExternoDeposito + " ]";
    }
    
}

/*
 * Maps a row of the Tarifa table: a name with three amounts, importe, estiba and desestiba, held
 * as BigDecimal so decimal values come back from the column without binary rounding. The key is
 * generated by the database on insert, and equals and hashCode use only that key.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Tarifa")
@NamedQueries({
    @NamedQuery(name = "Tarifa.findAll", query = "SELECT t FROM Tarifa t")})
public class Tarifa implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idTarifa")
    private Integer idTarifa;
    @Column(name = "nombre")
    private String nombre;
    // Each of the three amounts is null when its column is null, so code that adds them together
    // checks for null first.
    @Column(name = "importe")
    private BigDecimal importe;
    @Column(name = "estiba")
    private BigDecimal estiba;
    @Column(name = "desestiba")
    private BigDecimal desestiba;

    // The only constructor; a new tariff has a null key until the insert assigns one.
    public Tarifa() {
    }

    public Integer getIdTarifa() {
        return idTarifa;
    }

    public void setIdTarifa(Integer idTarifa) {
        this.idTarifa = idTarifa;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public BigDecimal getEstiba() {
        return estiba;
    }

    public void setEstiba(BigDecimal estiba) {
        this.estiba = estiba;
    }

    public BigDecimal getDesestiba() {
        return desestiba;
    }

    public void setDesestiba(BigDecimal desestiba) {
        this.desestiba = desestiba;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0.
        return (idTarifa != null ? idTarifa.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Tarifa)) {
            return false;
        }
        Tarifa other = (Tarifa) object;
        // The amounts take no part, so two loads of the same row whose amounts differ still
        // compare equal.
        return this.idTarifa == null ? other.idTarifa == null : this.idTarifa.equals(other.idTarifa);
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Tarifa[ idTarifa=" + idTarifa + " ]";
    }
    
}

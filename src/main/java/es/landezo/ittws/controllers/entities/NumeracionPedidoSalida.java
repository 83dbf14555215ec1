/*
 * Maps one row of NumeracionPedidoSalida, keyed by idCentro and serie through
 * NumeracionPedidoSalidaPK, and carries an int numero and a short traspasos. Equality, hashing and
 * toString go through the embedded key only. The provider accesses fields directly because the key
 * annotation is on a field.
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
@Table(name = "NumeracionPedidoSalida")
@NamedQueries({
    @NamedQuery(name = "NumeracionPedidoSalida.findAll", query = "SELECT n FROM NumeracionPedidoSalida n")})
public class NumeracionPedidoSalida implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected NumeracionPedidoSalidaPK numeracionPedidoSalidaPK;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "traspasos")
    private short traspasos;

    // JPA needs this no-argument constructor; the key starts null, and numero and traspasos start
    // at 0.
    public NumeracionPedidoSalida() {
    }

    public NumeracionPedidoSalida(NumeracionPedidoSalidaPK numeracionPedidoSalidaPK) {
        this.numeracionPedidoSalidaPK = numeracionPedidoSalidaPK;
    }

    public NumeracionPedidoSalida(NumeracionPedidoSalidaPK numeracionPedidoSalidaPK, int numero, short traspasos) {
        this.numeracionPedidoSalidaPK = numeracionPedidoSalidaPK;
        this.numero = numero;
        this.traspasos = traspasos;
    }

    // Builds the key from its two parts, so (5, "A") gives idCentro=5, serie=A; numero and
    // traspasos stay 0 until set.
    public NumeracionPedidoSalida(int idCentro, String serie) {
        this.numeracionPedidoSalidaPK = new NumeracionPedidoSalidaPK(idCentro, serie);
    }

    public NumeracionPedidoSalidaPK getNumeracionPedidoSalidaPK() {
        return numeracionPedidoSalidaPK;
    }

    // Re-keying changes the hash, so this must not be called while the instance is stored in a
    // hash-based collection.
    public void setNumeracionPedidoSalidaPK(NumeracionPedidoSalidaPK numeracionPedidoSalidaPK) {
        this.numeracionPedidoSalidaPK = numeracionPedidoSalidaPK;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public short getTraspasos() {
        return traspasos;
    }

    public void setTraspasos(short traspasos) {
        this.traspasos = traspasos;
    }

    // Returns the key's hash, or 0 for a null key; numero and traspasos play no part.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (numeracionPedidoSalidaPK != null ? numeracionPedidoSalidaPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NumeracionPedidoSalida)) {
            return false;
        }
        NumeracionPedidoSalida other = (NumeracionPedidoSalida) object;
        // Returns false when this key is null and the other's is set, or when this key is set and
        // differs; two instances with null keys count as equal.
        if ((this.numeracionPedidoSalidaPK == null && other.numeracionPedidoSalidaPK != null) || (this.numeracionPedidoSalidaPK != null && !this.numeracionPedidoSalidaPK.equals(other.numeracionPedidoSalidaPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.NumeracionPedidoSalida[ numeracionPedidoSalidaPK=" + numeracionPedidoSalidaPK + " ]";
    }
    
}

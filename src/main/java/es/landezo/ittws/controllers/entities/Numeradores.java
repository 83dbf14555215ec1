/*
 * Maps one row of Numeradores, keyed by tipo, idCentro and serie through NumeradoresPK, with
 * numero and traspasos as required columns. It also carries a short idTipoPedido and the strings
 * tipoPedido and centroNombre. Equality, hashing and toString depend on the key alone.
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
@Table(name = "Numeradores")
@NamedQueries({
    @NamedQuery(name = "Numeradores.findAll", query = "SELECT n FROM Numeradores n")})
public class Numeradores implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected NumeradoresPK numeradoresPK;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "traspasos")
    private short traspasos;
    // Unlike numero and traspasos it has no @Basic(optional = false); as a primitive short it
    // holds 0 until set.
    @Column(name = "idTipoPedido")
    private short idTipoPedido;
    // With no annotations, JPA still treats tipoPedido and centroNombre as persistent, mapping
    // each to a column named after the field by default.
    private String tipoPedido;
    private String centroNombre;

    public Numeradores() {
    }

    public Numeradores(NumeradoresPK numeradoresPK) {
        this.numeradoresPK = numeradoresPK;
    }

    // Sets the key and the two required columns only; idTipoPedido stays 0 and both strings stay
    // null.
    public Numeradores(NumeradoresPK numeradoresPK, int numero, short traspasos) {
        this.numeradoresPK = numeradoresPK;
        this.numero = numero;
        this.traspasos = traspasos;
    }

    // Argument order matches the key constructor; a literal tipo needs a cast, as in new
    // Numeradores((short) 2, 10, "B"), because an int literal does not narrow to short in a method
    // call.
    public Numeradores(short tipo, int idCentro, String serie) {
        this.numeradoresPK = new NumeradoresPK(tipo, idCentro, serie);
    }

    public NumeradoresPK getNumeradoresPK() {
        return numeradoresPK;
    }

    public void setNumeradoresPK(NumeradoresPK numeradoresPK) {
        this.numeradoresPK = numeradoresPK;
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

    public short getIdTipoPedido() {
        return idTipoPedido;
    }

    public void setIdTipoPedido(short idTipoPedido) {
        this.idTipoPedido = idTipoPedido;
    }

    public String getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(String tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    // Only the key counts, so changing numero or the other columns leaves the hash unchanged.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (numeradoresPK != null ? numeradoresPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Numeradores)) {
            return false;
        }
        Numeradores other = (Numeradores) object;
        if ((this.numeradoresPK == null && other.numeradoresPK != null) || (this.numeradoresPK != null && !this.numeradoresPK.equals(other.numeradoresPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Numeradores[ numeradoresPK=" + numeradoresPK + " ]";
    }
    
}

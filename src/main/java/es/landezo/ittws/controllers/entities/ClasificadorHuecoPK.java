/*
 * Holds the four columns that identify a ClasificadorHueco row, embedded as that entity's key: an
 * int idClasificador, a Character posicion, an int nivel and a Character hueco. hashCode and
 * equals combine all four and treat a null Character as a value of its own. Keys with missing
 * Character parts therefore still hash and compare without throwing.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class ClasificadorHuecoPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "idClasificador")
    private int idClasificador;
    /**
     * A boxed Character, so on a key made with the no-argument constructor it starts as null,
     * while the int parts start at 0.
     */
    @Basic(optional = false)
    @Column(name = "posicion")
    private Character posicion;
    @Basic(optional = false)
    @Column(name = "nivel")
    private int nivel;
    @Basic(optional = false)
    @Column(name = "hueco")
    private Character hueco;

    public ClasificadorHuecoPK() {
    }

    public ClasificadorHuecoPK(int idClasificador, Character posicion, int nivel, Character hueco) {
        this.idClasificador = idClasificador;
        this.posicion = posicion;
        this.nivel = nivel;
        this.hueco = hueco;
    }

    public int getIdClasificador() {
        return idClasificador;
    }

    public void setIdClasificador(int idClasificador) {
        this.idClasificador = idClasificador;
    }

    public Character getPosicion() {
        return posicion;
    }

    public void setPosicion(Character posicion) {
        this.posicion = posicion;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public Character getHueco() {
        return hueco;
    }

    public void setHueco(Character hueco) {
        this.hueco = hueco;
    }

    @Override
    public int hashCode() {
        // Sums the parts, with a null Character adding 0. Character.hashCode is the char's code,
        // so (5, 'A', 2, 'B') gives 5 + 65 + 2 + 66 = 138.
        int hash = 0;
        hash += idClasificador;
        hash += (posicion != null ? posicion.hashCode() : 0);
        hash += nivel;
        hash += (hueco != null ? hueco.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ClasificadorHuecoPK)) {
            return false;
        }
        ClasificadorHuecoPK other = (ClasificadorHuecoPK) object;
        // Checks the cheap int part first and returns as soon as any part differs.
        if (this.idClasificador != other.idClasificador) {
            return false;
        }
        // Two values count as equal when both are null or both hold the same char; a null on one
        // side against a set value on the other is unequal.
        if ((this.posicion == null && other.posicion != null) || (this.posicion != null && !this.posicion.equals(other.posicion))) {
            return false;
        }
        if (this.nivel != other.nivel) {
            return false;
        }
        if ((this.hueco == null && other.hueco != null) || (this.hueco != null && !this.hueco.equals(other.hueco))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.ClasificadorHuecoPK[ idClasificador=" + idClasificador + ", posicion=" + posicion + ", nivel=" + nivel + ", hueco=" + hueco + " ]";
    }
}

/*
 * JPA entity for table Festivos. Each row is identified by an embedded FestivosPK (idCentro plus a
 * fecha timestamp) and carries three required int columns: any, mes and dia. Identity rests on the
 * key alone, because hashCode and equals look only at festivosPK. So two instances with the same
 * centre and timestamp are interchangeable in sets and maps, whatever their int columns hold.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "Festivos")
@NamedQueries({
    @NamedQuery(name = "Festivos.findAll", query = "SELECT f FROM Festivos f")})
public class Festivos implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected FestivosPK festivosPK;
    @Basic(optional = false)
    @Column(name = "any")
    private int any;
    @Basic(optional = false)
    @Column(name = "mes")
    private int mes;
    @Basic(optional = false)
    @Column(name = "dia")
    private int dia;

    public Festivos() {
    }

    public Festivos(FestivosPK festivosPK) {
        this.festivosPK = festivosPK;
    }

    // Full constructor; the int columns are stored as given and are never checked against the
    // fecha held in the key.
    public Festivos(FestivosPK festivosPK, int any, int mes, int dia) {
        this.festivosPK = festivosPK;
        this.any = any;
        this.mes = mes;
        this.dia = dia;
    }

    // Builds the key from its two parts; any, mes and dia stay at their default 0 until their
    // setters are called.
    public Festivos(int idCentro, Date fecha) {
        this.festivosPK = new FestivosPK(idCentro, fecha);
    }

    public FestivosPK getFestivosPK() {
        return festivosPK;
    }

    public void setFestivosPK(FestivosPK festivosPK) {
        this.festivosPK = festivosPK;
    }

    public int getAny() {
        return any;
    }

    public void setAny(int any) {
        this.any = any;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash; an instance without a key hashes to 0, so all keyless
        // instances share one bucket.
        hash += (festivosPK != null ? festivosPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Festivos)) {
            return false;
        }
        Festivos other = (Festivos) object;
        // A null key matches only another null key, so two keyless instances compare equal;
        // otherwise FestivosPK.equals decides by idCentro and fecha.
        if ((this.festivosPK == null && other.festivosPK != null) || (this.festivosPK != null && !this.festivosPK.equals(other.festivosPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.landezo.ittws.controllers.entities.Festivos[ festivosPK=" + festivosPK + " ]";
    }
    
}

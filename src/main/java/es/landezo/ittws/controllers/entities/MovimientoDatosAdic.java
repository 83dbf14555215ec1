/*
 * Maps the MovimientoDatosAdic table, which holds idCola, idColaRegla, unidades, cajas and palet
 * for a single Movimiento and shares its primary key. The key idMovimiento is not generated: it
 * must be copied from the Movimiento once that row has a key, and the movimiento field reads the
 * same column without writing it. Named queries look rows up by each column, and JAXB can marshal
 * the class as a root element.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "MovimientoDatosAdic")
@XmlRootElement
@NamedQueries({
    // Each find query matches one column by equality against a parameter of the same name; for
    // example, findByIdCola binds :idCola. findByUnidades, findByCajas and findByPalet compare
    // BigDecimal values in the database.
    @NamedQuery(name = "MovimientoDatosAdic.findAll", query = "SELECT m FROM MovimientoDatosAdic m"),
    @NamedQuery(name = "MovimientoDatosAdic.findByIdMovimiento", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.idMovimiento = :idMovimiento"),
    @NamedQuery(name = "MovimientoDatosAdic.findByIdCola", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.idCola = :idCola"),
    @NamedQuery(name = "MovimientoDatosAdic.findByIdColaRegla", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.idColaRegla = :idColaRegla"),
    @NamedQuery(name = "MovimientoDatosAdic.findByUnidades", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.unidades = :unidades"),
    @NamedQuery(name = "MovimientoDatosAdic.findByCajas", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.cajas = :cajas"),
    @NamedQuery(name = "MovimientoDatosAdic.findByPalet", query = "SELECT m FROM MovimientoDatosAdic m WHERE m.palet = :palet")})
public class MovimientoDatosAdic implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key has no @GeneratedValue, so the application must assign it, and it must equal the
    // linked Movimiento's idMovimiento because the join column below is the same column.
    @Id
    @Basic(optional = false)
    @Column(name = "idMovimiento")
    private Integer idMovimiento;
    @Basic(optional = false)
    @Column(name = "idCola")
    private int idCola;
    @Basic(optional = false)
    @Column(name = "idColaRegla")
    private int idColaRegla;
    @Basic(optional = false)
    @Column(name = "unidades")
    private BigDecimal unidades;
    @Basic(optional = false)
    @Column(name = "cajas")
    private BigDecimal cajas;
    @Basic(optional = false)
    @Column(name = "palet")
    private BigDecimal palet;
    // insertable = false and updatable = false make this a read-only view of the idMovimiento
    // column. The link is written from the idMovimiento field, so setting movimiento alone changes
    // nothing in the database. optional = false declares that every row has a matching Movimiento.
    @JoinColumn(name = "idMovimiento", referencedColumnName = "idMovimiento", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Movimiento movimiento;

    public MovimientoDatosAdic() {
    }

    public MovimientoDatosAdic(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    // Takes every column declared optional = false but leaves movimiento unset, so call
    // setMovimiento as well to make the in-memory link match the key.
    public MovimientoDatosAdic(Integer idMovimiento, int idCola, int idColaRegla, BigDecimal unidades, BigDecimal cajas, BigDecimal palet) {
        this.idMovimiento = idMovimiento;
        this.idCola = idCola;
        this.idColaRegla = idColaRegla;
        this.unidades = unidades;
        this.cajas = cajas;
        this.palet = palet;
    }

    public Integer getIdMovimiento() {
        return idMovimiento;
    }

    public void setIdMovimiento(Integer idMovimiento) {
        this.idMovimiento = idMovimiento;
    }

    public int getIdCola() {
        return idCola;
    }

    public void setIdCola(int idCola) {
        this.idCola = idCola;
    }

    public int getIdColaRegla() {
        return idColaRegla;
    }

    public void setIdColaRegla(int idColaRegla) {
        this.idColaRegla = idColaRegla;
    }

    public BigDecimal getUnidades() {
        return unidades;
    }

    public void setUnidades(BigDecimal unidades) {
        this.unidades = unidades;
    }

    public BigDecimal getCajas() {
        return cajas;
    }

    public void setCajas(BigDecimal cajas) {
        this.cajas = cajas;
    }

    public BigDecimal getPalet() {
        return palet;
    }

    public void setPalet(BigDecimal palet) {
        this.palet = palet;
    }

    public Movimiento getMovimiento() {
        return movimiento;
    }

    // Does not touch idMovimiento, so keep the two in step, for example idMovimiento 7 with a
    // Movimiento whose key is 7.
    public void setMovimiento(Movimiento movimiento) {
        this.movimiento = movimiento;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is that of idMovimiento, or 0 when that is null, which matches equals comparing
        // only the key.
        hash += (idMovimiento != null ? idMovimiento.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MovimientoDatosAdic)) {
            return false;
        }
        MovimientoDatosAdic other = (MovimientoDatosAdic) object;
        if ((this.idMovimiento == null && other.idMovimiento != null) || (this.idMovimiento != null && !this.idMovimiento.equals(other.idMovimiento))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives the fully qualified class name and key, for example ...MovimientoDatosAdic[
        // idMovimiento=7 ].
        return "es.landezo.ittws.controllers.entities.MovimientoDatosAdic[ idMovimiento=" + idMovimiento + " ]";
    }
    
}

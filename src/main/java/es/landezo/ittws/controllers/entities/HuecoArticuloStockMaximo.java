/*
 * Maps the HuecoArticuloStockMaximo table as a JPA entity whose identity is the nine-part
 * HuecoArticuloStockMaximoPK. Each row carries a timestamp, a user number and three BigDecimal
 * quantities. It also links to one Articulo and one Hueco through columns that are themselves part
 * of the key. Those relations are read-only over the key columns, so the row's location and
 * article are written only through the embedded key. Equality and hashing use the key alone.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * findAll returns every row of the table, with no filter or ordering.
 */
@Entity
@Table(name = "HuecoArticuloStockMaximo")
@NamedQueries({ @NamedQuery(name = "HuecoArticuloStockMaximo.findAll", query = "SELECT h FROM HuecoArticuloStockMaximo h") })
public class HuecoArticuloStockMaximo implements Serializable {
	private static final long serialVersionUID = 1L;

	// Holds all nine identifying columns, and is the only place from which they are inserted or
	// updated.
	@EmbeddedId
	protected HuecoArticuloStockMaximoPK huecoArticuloStockMaximoPK;

	// fecha lacks optional=false, so unlike the other plain columns it may be null. TIMESTAMP
	// keeps both date and time.
	@Column(name = "fecha")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecha;

	@Basic(optional = false)
	@Column(name = "usuario")
	private int usuario;

	@Basic(optional = false)
	@Column(name = "unidad1")
	private BigDecimal unidad1;

	@Basic(optional = false)
	@Column(name = "unidad2")
	private BigDecimal unidad2;

	@Basic(optional = false)
	@Column(name = "unidad3")
	private BigDecimal unidad3;

	// insertable and updatable are false because idArticulo is already written through the
	// embedded key. Assigning a different articulo alone does not change the stored idArticulo;
	// the key has to change instead.
	@JoinColumn(name = "idArticulo", referencedColumnName = "idArticulo", insertable = false, updatable = false)
	@ManyToOne(optional = false)
	private Articulo articulo;

	// These eight join columns are the location columns held in the key. hueco is therefore read
	// from the key's values, and setting hueco does not write them.
	@JoinColumns({
			@JoinColumn(name = "idCentro", referencedColumnName = "idCentro", insertable = false, updatable = false),
			@JoinColumn(name = "idAlmacen", referencedColumnName = "idAlmacen", insertable = false, updatable = false),
			@JoinColumn(name = "idZona", referencedColumnName = "idZona", insertable = false, updatable = false),
			@JoinColumn(name = "idCalle", referencedColumnName = "idCalle", insertable = false, updatable = false),
			@JoinColumn(name = "idSeccion", referencedColumnName = "idSeccion", insertable = false, updatable = false),
			@JoinColumn(name = "idNivel", referencedColumnName = "idNivel", insertable = false, updatable = false),
			@JoinColumn(name = "idHueco", referencedColumnName = "idHueco", insertable = false, updatable = false),
			@JoinColumn(name = "idSubhueco", referencedColumnName = "idSubhueco", insertable = false, updatable = false) })
	@ManyToOne(optional = false)
	private Hueco hueco;

	public HuecoArticuloStockMaximo() {
	}

	public HuecoArticuloStockMaximo(
			HuecoArticuloStockMaximoPK huecoArticuloStockMaximoPK) {
		this.huecoArticuloStockMaximoPK = huecoArticuloStockMaximoPK;
	}

	// Sets the key and every column marked optional=false. fecha, articulo and hueco stay null.
	public HuecoArticuloStockMaximo(
			HuecoArticuloStockMaximoPK huecoArticuloStockMaximoPK, int usuario,
			BigDecimal unidad1, BigDecimal unidad2, BigDecimal unidad3) {
		this.huecoArticuloStockMaximoPK = huecoArticuloStockMaximoPK;
		this.usuario = usuario;
		this.unidad1 = unidad1;
		this.unidad2 = unidad2;
		this.unidad3 = unidad3;
	}

	// Builds the key from its nine raw parts. usuario stays 0 and the unidad fields, fecha and
	// both relations stay null.
	public HuecoArticuloStockMaximo(int idCentro, int idAlmacen, int idZona,
			int idCalle, int idSeccion, int idNivel, String idHueco,
			String idSubhueco, String idArticulo) {
		this.huecoArticuloStockMaximoPK = new HuecoArticuloStockMaximoPK(
				idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel,
				idHueco, idSubhueco, idArticulo);
	}

	public HuecoArticuloStockMaximoPK getHuecoArticuloStockMaximoPK() {
		return huecoArticuloStockMaximoPK;
	}

	public void setHuecoArticuloStockMaximoPK(
			HuecoArticuloStockMaximoPK huecoArticuloStockMaximoPK) {
		this.huecoArticuloStockMaximoPK = huecoArticuloStockMaximoPK;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public int getUsuario() {
		return usuario;
	}

	public void setUsuario(int usuario) {
		this.usuario = usuario;
	}

	public BigDecimal getUnidad1() {
		return unidad1;
	}

	public void setUnidad1(BigDecimal unidad1) {
		this.unidad1 = unidad1;
	}

	public BigDecimal getUnidad2() {
		return unidad2;
	}

	public void setUnidad2(BigDecimal unidad2) {
		this.unidad2 = unidad2;
	}

	public BigDecimal getUnidad3() {
		return unidad3;
	}

	public void setUnidad3(BigDecimal unidad3) {
		this.unidad3 = unidad3;
	}

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public Hueco getHueco() {
		return hueco;
	}

	public void setHueco(Hueco hueco) {
		this.hueco = hueco;
	}

	@Override
	public int hashCode() {
		// The hash comes only from the key, so an instance with a null key hashes to 0. If the key
		// is changed after the instance is added to a hash-based collection, the instance is left
		// in the wrong bucket.
		int hash = 0;
		hash += (huecoArticuloStockMaximoPK != null ? huecoArticuloStockMaximoPK
				.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof HuecoArticuloStockMaximo)) {
			return false;
		}
		HuecoArticuloStockMaximo other = (HuecoArticuloStockMaximo) object;
		// Two instances whose keys are both null compare equal. Quantities, fecha and relations
		// never affect equality.
		if ((this.huecoArticuloStockMaximoPK == null && other.huecoArticuloStockMaximoPK != null)
				|| (this.huecoArticuloStockMaximoPK != null && !this.huecoArticuloStockMaximoPK
						.equals(other.huecoArticuloStockMaximoPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "es.landezo.ittws.controllers.entities.HuecoArticuloStockMaximo[ huecoArticuloStockMaximoPK="
				+ huecoArticuloStockMaximoPK + " ]";
	}

}

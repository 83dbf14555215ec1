/*
 * Holds one placement record: idAdmision, idArticulo, lote, destino, sscc, referenciaExterna, a
 * placed quantity and an expiry date, plus text versions of the date and quantity and two lists of
 * detail lines. equals and hashCode use only idAdmision, idArticulo, lote, destino, sscc and
 * fechaCaducidad. Two records that differ only in quantity, referenciaExterna, formatted text or
 * detail lines are therefore equal and count as one entry in a hash set or map.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AdmisionColocacion {

    private int idAdmision;
    private String idArticulo;
    private String lote;
    private String destino;
	private String sscc;
    private String referenciaExterna;
    private float unidadesColocadas;
    
    private Date fechaCaducidad;
    /**
     * Nothing in this class derives these two strings from fechaCaducidad or unidadesColocadas;
     * callers set each pair separately.
     */
    private String fechaCaducidadFormateada;
    private String unidadesColocadasRedondeada;
    /**
     * Both lists are stored as the references passed in and play no part in equality or hashing.
     */
    private List<AdmisionLineasColocacionDetalle> lineasColocacionDetalle;
    private List<AdmisionLineasColocacionDetalle> lineasColocacionDetalleAux;

	public int getIdAdmision() {
		return idAdmision;
	}

	public void setIdAdmision(int idAdmision) {
		this.idAdmision = idAdmision;
	}

	public String getIdArticulo() {
		return idArticulo;
	}

	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getSscc() {
		return sscc;
	}

	public void setSscc(String sscc) {
		this.sscc = sscc;
	}

	public String getReferenciaExterna() {
		return referenciaExterna;
	}

	public void setReferenciaExterna(String referenciaExterna) {
		this.referenciaExterna = referenciaExterna;
	}

	public float getUnidadesColocadas() {
		return unidadesColocadas;
	}

	public void setUnidadesColocadas(float unidadesColocadas) {
		this.unidadesColocadas = unidadesColocadas;
	}

	public String getFechaCaducidadFormateada() {
		return fechaCaducidadFormateada;
	}

	public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
		this.fechaCaducidadFormateada = fechaCaducidadFormateada;
	}

	public String getUnidadesColocadasRedondeada() {
		return unidadesColocadasRedondeada;
	}

	public void setUnidadesColocadasRedondeada(String unidadesColocadasRedondeada) {
		this.unidadesColocadasRedondeada = unidadesColocadasRedondeada;
	}

	public List<AdmisionLineasColocacionDetalle> getLineasColocacionDetalle() {
		return lineasColocacionDetalle;
	}

	public void setLineasColocacionDetalle(List<AdmisionLineasColocacionDetalle> lineasColocacionDetalle) {
		this.lineasColocacionDetalle = lineasColocacionDetalle;
	}

	public List<AdmisionLineasColocacionDetalle> getLineasColocacionDetalleAux() {
		return lineasColocacionDetalleAux;
	}

	public void setLineasColocacionDetalleAux(List<AdmisionLineasColocacionDetalle> lineasColocacionDetalleAux) {
		this.lineasColocacionDetalleAux = lineasColocacionDetalleAux;
	}

	@Override
	public int hashCode() {
		// Starts at 7 and multiplies by 29 before adding each field used in equals, so equal
		// records get equal hashes. Objects.hashCode gives 0 for null. With idAdmision 3 and every
		// other field null: 7*29+3 = 206, and each later step multiplies by 29 and adds 0.
		// Changing one of these fields while the record sits in a hashed collection changes its
		// hash.
		int hash = 7;
		hash = 29 * hash + this.idAdmision;
		hash = 29 * hash + Objects.hashCode(this.idArticulo);
		hash = 29 * hash + Objects.hashCode(this.lote);
		hash = 29 * hash + Objects.hashCode(this.destino);
		hash = 29 * hash + Objects.hashCode(this.sscc);
		hash = 29 * hash + Objects.hashCode(this.fechaCaducidad);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals an AdmisionColocacion.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final AdmisionColocacion other = (AdmisionColocacion) obj;
		if (this.idAdmision != other.idAdmision) {
			return false;
		}
		if (!Objects.equals(this.idArticulo, other.idArticulo)) {
			return false;
		}
		if (!Objects.equals(this.lote, other.lote)) {
			return false;
		}
		if (!Objects.equals(this.destino, other.destino)) {
			return false;
		}
		if (!Objects.equals(this.sscc, other.sscc)) {
			return false;
		}
		// Date.equals compares the millisecond values, so two dates on the same day but at
		// different times are not equal.
		if (!Objects.equals(this.fechaCaducidad, other.fechaCaducidad)) {
			return false;
		}
		return true;
	}

}

/*
 * Maps one row of the OrdenCalidad table as a JPA entity holding grupo, pregunta, respuesta,
 * erroneo and observaciones values against a manufacturing order, keyed by the composite
 * OrdenCalidadPK. The link back to OrdenFabricacion is read-only because its join column is also
 * part of the key, so the key object decides the stored order id. Identity, hashing and the text
 * form all rest on the embedded key alone. The other fields are plain data exposed through getters
 * and setters.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OrdenCalidad")
@NamedQueries({
	// OrdenCalidad.findAll selects every row with no filter or ordering, so result order is left
	// to the database.
	@NamedQuery(name = "OrdenCalidad.findAll", query = "SELECT o FROM OrdenCalidad o")
})
public class OrdenCalidad implements Serializable 
{
    private static final long serialVersionUID = 1L;
    // Composite key of order id, lote and question id; its idOrdenFabricacion column is the one
    // actually written for the order link, see ordenFabricacion below.
    @EmbeddedId
    protected OrdenCalidadPK ordenCalidadPK;
    // The int columns marked optional=false are primitives, so a value never set is persisted as
    // 0, not null.
    @Basic(optional = false)
    @Column(name = "orden_grupo")
    private int ordenGrupo;
    @Basic(optional = false)
    @Column(name = "orden_pregunta")
    private int ordenPregunta;
    @Basic(optional = false)
    @Column(name = "grupo")
    private String grupo;
    @Basic(optional = false)
    @Column(name = "pregunta")
    private String pregunta;
    @Basic(optional = false)
    @Column(name = "respuesta")
    private String respuesta;
    @Basic(optional = false)
    @Column(name = "erroneo")
    private int erroneo;
    @Basic(optional = false)
    @Column(name = "observaciones")
    private String observaciones;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // TIMESTAMP keeps both the date and the time of day in fechaCreacion.
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    // insertable and updatable are false because idOrdenFabricacion is already mapped through
    // ordenCalidadPK. Changing this reference does not change the stored column, so set the key
    // instead. OrdenFabricacion.ordenCalidadList is mapped by this field.
    @JoinColumn(name = "idOrdenFabricacion", referencedColumnName = "idOrdenFabricacion", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private OrdenFabricacion ordenFabricacion;
    // Unlike ordenFabricacion, this link is writable and required, so the Fabricacion it points to
    // decides the stored idFabricacion column and must be set before persisting.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion")
    @ManyToOne(optional = false)
    private Fabricacion idFabricacion;
    
    // These three fields carry no mapping annotation and are not transient, so under JPA defaults
    // they are persistent columns named after the fields.
    private Date fechaUltModificacion;
    private String nombreUsuarioCreacion;
    private String nombreUsuarioUltModificacion;
    
    public OrdenCalidad() 
    {
    }

    // Key-only constructor; every other column stays null or 0 until set.
    public OrdenCalidad(OrdenCalidadPK ordenCalidadPK) 
    {
        this.ordenCalidadPK = ordenCalidadPK;
    }

    // Fills every optional=false basic column but neither relationship, so idFabricacion still has
    // to be set before a persist.
    public OrdenCalidad(OrdenCalidadPK ordenCalidadPK, int ordenGrupo, int ordenPregunta, String grupo, String pregunta, String respuesta, int erroneo, String observaciones, int idUsuarioCreacion, Date fechaCreacion) 
    {
        this.ordenCalidadPK = ordenCalidadPK;
        this.ordenGrupo = ordenGrupo;
        this.ordenPregunta = ordenPregunta;
        this.grupo = grupo;
        this.pregunta = pregunta;
        this.respuesta = respuesta;
        this.erroneo = erroneo;
        this.observaciones = observaciones;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.fechaCreacion = fechaCreacion;
    }

    // Builds a new OrdenCalidadPK from its three parts, so callers need not construct the key
    // themselves.
    public OrdenCalidad(int idOrdenFabricacion, String lote, int idCalidadPregunta) 
    {
        this.ordenCalidadPK = new OrdenCalidadPK(idOrdenFabricacion, lote, idCalidadPregunta);
    }

    public OrdenCalidadPK getOrdenCalidadPK() 
    {
        return ordenCalidadPK;
    }

    // Replacing the key changes the results of equals and hashCode, so an instance already held in
    // a hash-based collection under the old key is no longer found there.
    public void setOrdenCalidadPK(OrdenCalidadPK ordenCalidadPK) 
    {
        this.ordenCalidadPK = ordenCalidadPK;
    }

    public int getOrdenGrupo() 
    {
        return ordenGrupo;
    }

    public void setOrdenGrupo(int ordenGrupo) 
    {
        this.ordenGrupo = ordenGrupo;
    }

    public int getOrdenPregunta() 
    {
        return ordenPregunta;
    }

    public void setOrdenPregunta(int ordenPregunta) 
    {
        this.ordenPregunta = ordenPregunta;
    }

    public String getGrupo() 
    {
        return grupo;
    }

    public void setGrupo(String grupo) 
    {
        this.grupo = grupo;
    }

    public String getPregunta() 
    {
        return pregunta;
    }

    public void setPregunta(String pregunta) 
    {
        this.pregunta = pregunta;
    }

    public String getRespuesta() 
    {
        return respuesta;
    }

    public void setRespuesta(String respuesta) 
    {
        this.respuesta = respuesta;
    }

    public int getErroneo() 
    {
        return erroneo;
    }

    public void setErroneo(int erroneo) 
    {
        this.erroneo = erroneo;
    }

    public String getObservaciones() 
    {
        return observaciones;
    }

    public void setObservaciones(String observaciones) 
    {
        this.observaciones = observaciones;
    }

    public int getIdUsuarioCreacion() 
    {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) 
    {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaCreacion() 
    {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) 
    {
        this.fechaCreacion = fechaCreacion;
    }

    public OrdenFabricacion getOrdenFabricacion() 
    {
        return ordenFabricacion;
    }

    // Affects only the in-memory reference: the join column is read-only, so the stored order id
    // comes from ordenCalidadPK.
    public void setOrdenFabricacion(OrdenFabricacion ordenFabricacion) 
    {
        this.ordenFabricacion = ordenFabricacion;
    }

    public Fabricacion getIdFabricacion() 
    {
        return idFabricacion;
    }

    public void setIdFabricacion(Fabricacion idFabricacion) 
    {
        this.idFabricacion = idFabricacion;
    }    

    /**
	 * @return the fechaUltModificacion
	 */
	public Date getFechaUltModificacion() 
	{
		return fechaUltModificacion;
	}

	/**
	 * @param fechaUltModificacion the fechaUltModificacion to set
	 */
	public void setFechaUltModificacion(Date fechaUltModificacion) 
	{
		this.fechaUltModificacion = fechaUltModificacion;
	}
    
	/**
	 * @return the nombreUsuarioCreacion
	 */
	public String getNombreUsuarioCreacion() 
	{
		return nombreUsuarioCreacion;
	}

	/**
	 * @param nombreUsuarioCreacion the nombreUsuarioCreacion to set
	 */
	public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) 
	{
		this.nombreUsuarioCreacion = nombreUsuarioCreacion;
	}

	/**
	 * @return the nombreUsuarioUltModificacion
	 */
	public String getNombreUsuarioUltModificacion() 
	{
		return nombreUsuarioUltModificacion;
	}

	/**
	 * @param nombreUsuarioUltModificacion the nombreUsuarioUltModificacion to set
	 */
	public void setNombreUsuarioUltModificacion(String nombreUsuarioUltModificacion) 
	{
		this.nombreUsuarioUltModificacion = nombreUsuarioUltModificacion;
	}
    
	// Hash is the key's hash, or 0 when the key is null, matching equals, which also compares only
	// the key.
	@Override
    public int hashCode() 
    {
        int hash = 0;
        hash += (ordenCalidadPK != null ? ordenCalidadPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) 
    {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof OrdenCalidad)) {
            return false;
        }
        OrdenCalidad other = (OrdenCalidad) object;
        // Two instances with a null key count as equal, while one null and one non-null key do
        // not. Other fields such as respuesta are ignored.
        if ((this.ordenCalidadPK == null && other.ordenCalidadPK != null) || (this.ordenCalidadPK != null && !this.ordenCalidadPK.equals(other.ordenCalidadPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() 
    {
        // Shows only the key, so printing never reads the relationships or text columns.
        return "es.landezo.ittws.controllers.entities.OrdenCalidad[ ordenCalidadPK=" + ordenCalidadPK + " ]";
    }
    
}

/*
 * Maps a row of the OrdenFabricacion table as a JPA entity whose database-generated id is its
 * identity. It holds serie and numero, the idCentro and idAlmacen ids, creation plus several later
 * date and user-id pairs, and optional ERP values. It also holds required links to Fabricacion,
 * EstadoOrdenFabricacion and TipoOrdenFabricacion and five child lists. Each child list is the
 * inverse side of a relationship owned by the child, and every operation on the order cascades to
 * the children it holds. equals and hashCode look only at idOrdenFabricacion, so identity depends
 * on the id assigned when the row is inserted.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OrdenFabricacion")
@NamedQueries({
	// OrdenFabricacion.findAll returns every order unfiltered and unordered.
	@NamedQuery(name = "OrdenFabricacion.findAll", query = "SELECT o FROM OrdenFabricacion o")
})
public class OrdenFabricacion implements Serializable 
{
    private static final long serialVersionUID = 1L;
    // IDENTITY means the database assigns the value on insert, so the field stays null on a new
    // instance until it is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idOrdenFabricacion")
    private Integer idOrdenFabricacion;
    @Basic(optional = false)
    @Column(name = "serie")
    private String serie;
    @Basic(optional = false)
    @Column(name = "numero")
    private int numero;
    @Basic(optional = false)
    @Column(name = "idCentro")
    private int idCentro;
    @Basic(optional = false)
    @Column(name = "idAlmacen")
    private int idAlmacen;
    @Basic(optional = false)
    @Column(name = "fechaCreacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCreacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioCreacion")
    private int idUsuarioCreacion;
    // fechaFinalizacion, fechaCierre, fechaCalculoCostes and fechaAnulacion are nullable, while
    // each paired idUsuario field is a primitive int marked optional=false. An order therefore
    // always stores a number for those users, 0 when the field was never set.
    @Column(name = "fechaFinalizacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaFinalizacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioFinalizacion")
    private int idUsuarioFinalizacion;
    @Column(name = "fechaCierre")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCierre;
    @Basic(optional = false)
    @Column(name = "idUsuarioCierre")
    private int idUsuarioCierre;
    @Column(name = "fechaCalculoCostes")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaCalculoCostes;
    @Basic(optional = false)
    @Column(name = "idUsuarioCalculoCostes")
    private int idUsuarioCalculoCostes;
    // Unlike the other step dates, fechaEstado is required and must be set before persisting.
    @Basic(optional = false)
    @Column(name = "fechaEstado")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaEstado;
    @Basic(optional = false)
    @Column(name = "idUsuarioEstado")
    private int idUsuarioEstado;
    @Column(name = "fechaAnulacion")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaAnulacion;
    @Basic(optional = false)
    @Column(name = "idUsuarioAnulacion")
    private int idUsuarioAnulacion;
    // idUsuarioERP is an Integer, so unlike the other user ids it can be stored as null. fechaERP
    // and documentoERP are nullable too.
    @Column(name = "idUsuarioERP")
    private Integer idUsuarioERP;
    @Column(name = "fechaERP")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaERP;
    @Column(name = "documentoERP")
    private String documentoERP;
    // CascadeType.ALL propagates persist, merge, remove, refresh and detach to the entities in
    // this list, so removing the order removes the listed children. mappedBy makes the child's
    // idOrdenFabricacion field the owner of the foreign key. Adding to the list alone writes
    // nothing; the child's field must point back to this order.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenFabricacion")
    private List<OrdenFabricacionCostes> ordenFabricacionCostesList;
    // Mapped through OrdenCalidad.ordenFabricacion, whose join column is read-only. The order id
    // stored for these rows comes from each child's OrdenCalidadPK, so it must be set to this
    // order's id, which exists only after insert.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ordenFabricacion")
    private List<OrdenCalidad> ordenCalidadList;
    // Same cascading inverse mapping as ordenFabricacionCostesList, over a different child type.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenFabricacion")
    private List<OrdenFabricacionMP> ordenFabricacionMPList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenFabricacion")
    private List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idOrdenFabricacion")
    private List<OrdenFabricacionPT> ordenFabricacionPTList;
    // The three ManyToOne links are optional=false, so each must reference an entity before the
    // order can be persisted. Their default fetch is eager, so loading an order loads them too.
    @JoinColumn(name = "idFabricacion", referencedColumnName = "idFabricacion")
    @ManyToOne(optional = false)
    private Fabricacion idFabricacion;
    @JoinColumn(name = "idEstadoOrdenFabricacion", referencedColumnName = "idEstadoOrdenFabricacion")
    @ManyToOne(optional = false)
    private EstadoOrdenFabricacion idEstadoOrdenFabricacion;
    // The foreign key column tipoOrdenFabricacion points at idTipoOrden in the referenced table,
    // not at a column of the same name.
    @JoinColumn(name = "tipoOrdenFabricacion", referencedColumnName = "idTipoOrden")
    @ManyToOne(optional = false)
    private TipoOrdenFabricacion tipoOrdenFabricacion;

    // No-argument constructor JPA needs to instantiate rows it loads.
    public OrdenFabricacion() 
    {
    }
    
    public OrdenFabricacion(Integer idOrdenFabricacion) 
    {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    // Sets the id plus every optional=false basic column. The nullable dates, ERP fields,
    // relationships and child lists stay null.
    public OrdenFabricacion(Integer idOrdenFabricacion, String serie, int numero, int idCentro, int idAlmacen, Date fechaCreacion, int idUsuarioCreacion, int idUsuarioFinalizacion, int idUsuarioCierre, int idUsuarioCalculoCostes, Date fechaEstado, int idUsuarioEstado, int idUsuarioAnulacion) 
    {
        this.idOrdenFabricacion = idOrdenFabricacion;
        this.serie = serie;
        this.numero = numero;
        this.idCentro = idCentro;
        this.idAlmacen = idAlmacen;
        this.fechaCreacion = fechaCreacion;
        this.idUsuarioCreacion = idUsuarioCreacion;
        this.idUsuarioFinalizacion = idUsuarioFinalizacion;
        this.idUsuarioCierre = idUsuarioCierre;
        this.idUsuarioCalculoCostes = idUsuarioCalculoCostes;
        this.fechaEstado = fechaEstado;
        this.idUsuarioEstado = idUsuarioEstado;
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }

    public Integer getIdOrdenFabricacion() 
    {
        return idOrdenFabricacion;
    }

    // Changing the id changes the results of equals and hashCode, so do it before the order is
    // placed in any hash-based collection.
    public void setIdOrdenFabricacion(Integer idOrdenFabricacion) 
    {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    public String getSerie() 
    {
        return serie;
    }

    public void setSerie(String serie) 
    {
        this.serie = serie;
    }

    public int getNumero() 
    {
        return numero;
    }

    public void setNumero(int numero) 
    {
        this.numero = numero;
    }

    public int getIdCentro() 
    {
        return idCentro;
    }

    public void setIdCentro(int idCentro) 
    {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() 
    {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) 
    {
        this.idAlmacen = idAlmacen;
    }

    public Date getFechaCreacion() 
    {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) 
    {
        this.fechaCreacion = fechaCreacion;
    }

    public int getIdUsuarioCreacion() 
    {
        return idUsuarioCreacion;
    }

    public void setIdUsuarioCreacion(int idUsuarioCreacion) 
    {
        this.idUsuarioCreacion = idUsuarioCreacion;
    }

    public Date getFechaFinalizacion() 
    {
        return fechaFinalizacion;
    }

    public void setFechaFinalizacion(Date fechaFinalizacion) 
    {
        this.fechaFinalizacion = fechaFinalizacion;
    }

    public int getIdUsuarioFinalizacion() 
    {
        return idUsuarioFinalizacion;
    }

    public void setIdUsuarioFinalizacion(int idUsuarioFinalizacion) 
    {
        this.idUsuarioFinalizacion = idUsuarioFinalizacion;
    }

    public Date getFechaCierre() 
    {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) 
    {
        this.fechaCierre = fechaCierre;
    }

    public int getIdUsuarioCierre() 
    {
        return idUsuarioCierre;
    }

    public void setIdUsuarioCierre(int idUsuarioCierre) 
    {
        this.idUsuarioCierre = idUsuarioCierre;
    }

    public Date getFechaCalculoCostes() 
    {
        return fechaCalculoCostes;
    }

    public void setFechaCalculoCostes(Date fechaCalculoCostes) 
    {
        this.fechaCalculoCostes = fechaCalculoCostes;
    }

    public int getIdUsuarioCalculoCostes() 
    {
        return idUsuarioCalculoCostes;
    }

    public void setIdUsuarioCalculoCostes(int idUsuarioCalculoCostes) 
    {
        this.idUsuarioCalculoCostes = idUsuarioCalculoCostes;
    }

    public Date getFechaEstado() 
    {
        return fechaEstado;
    }

    public void setFechaEstado(Date fechaEstado) 
    {
        this.fechaEstado = fechaEstado;
    }

    public int getIdUsuarioEstado() 
    {
        return idUsuarioEstado;
    }

    public void setIdUsuarioEstado(int idUsuarioEstado) 
    {
        this.idUsuarioEstado = idUsuarioEstado;
    }

    public Date getFechaAnulacion() 
    {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) 
    {
        this.fechaAnulacion = fechaAnulacion;
    }

    public int getIdUsuarioAnulacion() 
    {
        return idUsuarioAnulacion;
    }

    public void setIdUsuarioAnulacion(int idUsuarioAnulacion) 
    {
        this.idUsuarioAnulacion = idUsuarioAnulacion;
    }
    
    public Integer getIdUsuarioERP() 
    {
		return idUsuarioERP;
	}

	public void setIdUsuarioERP(Integer idUsuarioERP) 
	{
		this.idUsuarioERP = idUsuarioERP;
	}

	public Date getFechaERP() 
	{
		return fechaERP;
	}

	public void setFechaERP(Date fechaERP) 
	{
		this.fechaERP = fechaERP;
	}

    /**
	 * @return the documentoERP
	 */
	public String getDocumentoERP() 
	{
		return documentoERP;
	}

	/**
	 * @param documentoERP the documentoERP to set
	 */
	public void setDocumentoERP(String documentoERP) {
		this.documentoERP = documentoERP;
	}

	public List<OrdenFabricacionCostes> getOrdenFabricacionCostesList() 
	{
        return ordenFabricacionCostesList;
    }

    public void setOrdenFabricacionCostesList(List<OrdenFabricacionCostes> ordenFabricacionCostesList) 
    {
        this.ordenFabricacionCostesList = ordenFabricacionCostesList;
    }

    // Returns the field itself, not a copy, and it is null on a new instance until set. Whatever
    // it holds when the order is persisted or removed is cascaded.
    public List<OrdenCalidad> getOrdenCalidadList() 
    {
        return ordenCalidadList;
    }

    // Replaces the whole list. Entities dropped from it are not deleted, since no orphanRemoval is
    // declared.
    public void setOrdenCalidadList(List<OrdenCalidad> ordenCalidadList) 
    {
        this.ordenCalidadList = ordenCalidadList;
    }

    public List<OrdenFabricacionMP> getOrdenFabricacionMPList() 
    {
        return ordenFabricacionMPList;
    }

    public void setOrdenFabricacionMPList(List<OrdenFabricacionMP> ordenFabricacionMPList) 
    {
        this.ordenFabricacionMPList = ordenFabricacionMPList;
    }

    public List<OrdenFabricacionCostesOrig> getOrdenFabricacionCostesOrigList() 
    {
        return ordenFabricacionCostesOrigList;
    }

    public void setOrdenFabricacionCostesOrigList(List<OrdenFabricacionCostesOrig> ordenFabricacionCostesOrigList) {
        this.ordenFabricacionCostesOrigList = ordenFabricacionCostesOrigList;
    }

    public List<OrdenFabricacionPT> getOrdenFabricacionPTList() 
    {
        return ordenFabricacionPTList;
    }

    public void setOrdenFabricacionPTList(List<OrdenFabricacionPT> ordenFabricacionPTList) 
    {
        this.ordenFabricacionPTList = ordenFabricacionPTList;
    }

    public Fabricacion getIdFabricacion() 
    {
        return idFabricacion;
    }

    public void setIdFabricacion(Fabricacion idFabricacion) 
    {
        this.idFabricacion = idFabricacion;
    }

    public EstadoOrdenFabricacion getIdEstadoOrdenFabricacion() 
    {
        return idEstadoOrdenFabricacion;
    }

    public void setIdEstadoOrdenFabricacion(EstadoOrdenFabricacion idEstadoOrdenFabricacion) 
    {
        this.idEstadoOrdenFabricacion = idEstadoOrdenFabricacion;
    }

    public TipoOrdenFabricacion getTipoOrdenFabricacion() 
    {
        return tipoOrdenFabricacion;
    }

    public void setTipoOrdenFabricacion(TipoOrdenFabricacion tipoOrdenFabricacion) 
    {
        this.tipoOrdenFabricacion = tipoOrdenFabricacion;
    }

    @Override
    public int hashCode() 
    {
        // Hash of the id, or 0 while the id is null, so every unsaved order hashes to 0.
        int hash = 0;
        hash += (idOrdenFabricacion != null ? idOrdenFabricacion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) 
    {
        if (!(object instanceof OrdenFabricacion)) {
            return false;
        }
        OrdenFabricacion other = (OrdenFabricacion) object;
        // Two orders with null ids compare equal, so distinct unsaved orders are indistinguishable
        // in sets or maps until their ids are assigned. Otherwise only the id is compared.
        if ((this.idOrdenFabricacion == null && other.idOrdenFabricacion != null) || (this.idOrdenFabricacion != null && !this.idOrdenFabricacion.equals(other.idOrdenFabricacion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() 
    {
        // Only the id appears, so printing an order never walks its child lists or relationships.
        return "es.landezo.ittws.controllers.entities.OrdenFabricacion[ idOrdenFabricacion=" + idOrdenFabricacion + " ]";
    }
    
}

/*
 * Carries one SSCC row of an outbound order line, identified by a composite key of order id,
 * article id and SSCC, plus descriptive data such as warehouse, location, units, reference and
 * depositor. Only the key drives equals and hashCode, and the static comparator reads the key's
 * article id, so the key must be set before rows are sorted or put in hashed collections.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCCPK;

import java.io.Serializable;
import java.util.Comparator;

public class PedidoSalidaLineaSSCC implements Serializable {
    
    /**
     * Sole basis of identity; changing it while the object sits in a hash set or as a map key
     * leaves it filed under its old hash.
     */
    protected PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK;
    
    private PedidoSalidaLinea pedidoSalidaLinea;
    
    private String referenciaExterna;
    
    private int idAlmacen;
    
    private String ubicacion;
    
    private int unidad1;
    
    private String referencia;
    
    private String descripcion;
    
    private int idTerceroDeposito;

    public PedidoSalidaLineaSSCC() {
    }

    public PedidoSalidaLineaSSCC(PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK) {
        this.pedidoSalidaLineaSSCCPK = pedidoSalidaLineaSSCCPK;
    }

    /**
     * Builds the key from its three parts, passed in the order order id, article id, SSCC.
     */
    public PedidoSalidaLineaSSCC(int idPedidoSalida, String idArticulo, String sscc) {
        this.pedidoSalidaLineaSSCCPK = new PedidoSalidaLineaSSCCPK(idPedidoSalida, idArticulo, sscc);
    }

    public PedidoSalidaLineaSSCCPK getPedidoSalidaLineaSSCCPK() {
        return pedidoSalidaLineaSSCCPK;
    }

    public void setPedidoSalidaLineaSSCCPK(PedidoSalidaLineaSSCCPK pedidoSalidaLineaSSCCPK) {
        this.pedidoSalidaLineaSSCCPK = pedidoSalidaLineaSSCCPK;
    }
    
    public PedidoSalidaLinea getPedidoSalidaLinea() {
    	return pedidoSalidaLinea;
    }
    
    public void setPedidoSalidaLinea(PedidoSalidaLinea pedidoSalidaLinea) {
    	this.pedidoSalidaLinea = pedidoSalidaLinea;
    }

	public String getReferenciaExterna() {
		return referenciaExterna;
	}

	public void setReferenciaExterna(String referenciaExterna) {
		this.referenciaExterna = referenciaExterna;
	}

	public int getIdAlmacen() {
		return idAlmacen;
	}

	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}

	public String getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}

	public int getUnidad1() {
		return unidad1;
	}

	public void setUnidad1(int unidad1) {
		this.unidad1 = unidad1;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public int getIdTerceroDeposito() {
		return idTerceroDeposito;
	}
	
	public void setIdTerceroDeposito(int idTerceroDeposito) {
		this.idTerceroDeposito = idTerceroDeposito;
	}
    
    

    @Override
    public int hashCode() {
        // A null key hashes to 0, which matches equals treating two null-key objects as equal.
        int hash = 0;
        hash += (pedidoSalidaLineaSSCCPK != null ? pedidoSalidaLineaSSCCPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PedidoSalidaLineaSSCC)) {
            return false;
        }
        PedidoSalidaLineaSSCC other = (PedidoSalidaLineaSSCC) object;
        // Returns false when only this key is null, or when this key is non-null and its equals
        // rejects the other key; two null keys fall through to true.
        if ((this.pedidoSalidaLineaSSCCPK == null && other.pedidoSalidaLineaSSCCPK != null) || (this.pedidoSalidaLineaSSCCPK != null && !this.pedidoSalidaLineaSSCCPK.equals(other.pedidoSalidaLineaSSCCPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The class label is a string literal, so it does not follow the class if it is renamed or
        // moved.
        return "es.landezo.ittws.controllers.entities.PedidoSalidaLineaSSCC[ pedidoSalidaLineaSSCCPK=" + pedidoSalidaLineaSSCCPK + " ]";
    }
    
    public static Comparator<PedidoSalidaLineaSSCC> ArticulosComparator 
                          = new Comparator<PedidoSalidaLineaSSCC>() {

// Sorts by article id in descending, case-sensitive string order: for ids "9" and "10",
// "10".compareTo("9") is negative, so "9" sorts first. A null key or null article id throws
// NullPointerException.
public int compare(PedidoSalidaLineaSSCC e1, PedidoSalidaLineaSSCC e2) {
    String f1 = e1.getPedidoSalidaLineaSSCCPK().getIdArticulo();
    String f2 = e2.getPedidoSalidaLineaSSCCPK().getIdArticulo();

    // descending order by article id
    return f2.compareTo(f1);
}

};
    
}

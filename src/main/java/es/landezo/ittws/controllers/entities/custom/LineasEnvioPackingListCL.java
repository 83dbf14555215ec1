/*
 * Groups order lines under one container identified by idContenedorLogistico, holding the
 * container's real and theoretical weight and volume, each with a separately set String form, plus
 * bulto total, container type and third-party name. The id is given at construction and is the
 * only field used by equals and hashCode. The list of order and SSCC lines starts empty and grows
 * through its getter or is replaced by its setter, while the line counter beside it is set only by
 * callers.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LineasEnvioPackingListCL {
    /* Cabecera del CL al que se incluyen las lineas de pedido */
    private String idContenedorLogistico;
    private double pesoCL;
    private double pesoCLTeorico;
    private String pesoCLRedondeado;
    private String pesoCLTeoricoRedondeado;
    private double volumenCL;
    private double volumenCLTeorico;
    private String volumenCLRedondeado;
    private String volumenClTeoricoRedondeado;
    /**
     * Bulto total is a long and is not derived from the order list.
     */
    private long totalBultos;
    private String tipoContenedorLogistico;
    private String nombreTercero;

    /**
     * The only constructor, so every instance needs a container id; Java supplies no no-argument
     * constructor once one is declared. The list field declared below is initialised before this
     * body runs, even though it appears later in the source.
     */
    public LineasEnvioPackingListCL(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    /* Listado de los pedidos e información adicional (SSCCs, direcciones) */
    private List<LineasPedidoSsccEnvioPackingList> listaPedidosSscc = new ArrayList<LineasPedidoSsccEnvioPackingList>();

    /* Control de disponibilidad de nuevos ssccs */
    private int numLineasListaPedidosSscc;



    public String getIdContenedorLogistico() {
        return idContenedorLogistico;
    }

    /**
     * Changing the id changes both equality and the hash, so it must not be called while the
     * object is a map key or set element.
     */
    public void setIdContenedorLogistico(String idContenedorLogistico) {
        this.idContenedorLogistico = idContenedorLogistico;
    }

    public double getPesoCL() {
        return pesoCL;
    }

    public void setPesoCL(double pesoCL) {
        this.pesoCL = pesoCL;
    }

    public String getPesoCLRedondeado() {
        return pesoCLRedondeado;
    }

    public void setPesoCLRedondeado(String pesoCLRedondeado) {
        this.pesoCLRedondeado = pesoCLRedondeado;
    }

    public double getVolumenCL() {
        return volumenCL;
    }

    public void setVolumenCL(double volumenCL) {
        this.volumenCL = volumenCL;
    }

    public String getVolumenCLRedondeado() {
        return volumenCLRedondeado;
    }

    public void setVolumenCLRedondeado(String volumenCLRedondeado) {
        this.volumenCLRedondeado = volumenCLRedondeado;
    }

    public long getTotalBultos() {
        return totalBultos;
    }

    public void setTotalBultos(long totalBultos) {
        this.totalBultos = totalBultos;
    }

    public String getTipoContenedorLogistico() {
        return tipoContenedorLogistico;
    }

    public void setTipoContenedorLogistico(String tipoContenedorLogistico) {
        this.tipoContenedorLogistico = tipoContenedorLogistico;
    }

    public String getNombreTercero() {
        return nombreTercero;
    }

    public void setNombreTercero(String nombreTercero) {
        this.nombreTercero = nombreTercero;
    }

    /**
     * Returns the live list; adding lines through it is how the object grows, and
     * numLineasListaPedidosSscc does not follow those changes.
     */
    public List<LineasPedidoSsccEnvioPackingList> getListaPedidosSscc() {
        return listaPedidosSscc;
    }

    /**
     * Replaces the list outright; passing null makes later getter calls return null instead of the
     * initial empty list.
     */
    public void setListaPedidosSscc(List<LineasPedidoSsccEnvioPackingList> listaPedidosSscc) {
        this.listaPedidosSscc = listaPedidosSscc;
    }

    public double getPesoCLTeorico() {
        return pesoCLTeorico;
    }

    public void setPesoCLTeorico(double pesoCLTeorico) {
        this.pesoCLTeorico = pesoCLTeorico;
    }

    public String getPesoCLTeoricoRedondeado() {
        return pesoCLTeoricoRedondeado;
    }

    public void setPesoCLTeoricoRedondeado(String pesoCLTeoricoRedondeado) {
        this.pesoCLTeoricoRedondeado = pesoCLTeoricoRedondeado;
    }

    public double getVolumenCLTeorico() {
        return volumenCLTeorico;
    }

    public void setVolumenCLTeorico(double volumenCLTeorico) {
        this.volumenCLTeorico = volumenCLTeorico;
    }

    public String getVolumenClTeoricoRedondeado() {
        return volumenClTeoricoRedondeado;
    }

    public void setVolumenClTeoricoRedondeado(String volumenClTeoricoRedondeado) {
        this.volumenClTeoricoRedondeado = volumenClTeoricoRedondeado;
    }

    public int getNumLineasListaPedidosSscc() {
        return numLineasListaPedidosSscc;
    }

    /**
     * Starts at 0 and is never recomputed from the list size.
     */
    public void setNumLineasListaPedidosSscc(int numLineasListaPedidosSscc) {
        this.numLineasListaPedidosSscc = numLineasListaPedidosSscc;
    }    

    @Override
    public int hashCode() {
        int hash = 7;
        // A null id hashes as 0, so the hash is 97 * 7 = 679; otherwise it is 679 plus the String
        // hash.
        hash = 97 * hash + Objects.hashCode(this.idContenedorLogistico);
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineasEnvioPackingListCL other = (LineasEnvioPackingListCL) obj;
        // Weights, volumes, totals and the order list play no part, so two objects for the same
        // container id are equal.
        if (!Objects.equals(this.idContenedorLogistico, other.idContenedorLogistico)) {
            return false;
        }
        return true;
    }
}

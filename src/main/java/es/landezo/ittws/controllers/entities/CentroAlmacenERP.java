/*
 * Holds a pair of string codes for a centre and a warehouse next to a two-int CentroAlmacenERPPK
 * key; it carries no persistence annotations, so it is just a serializable value object filled
 * through its setters.
 */
package es.landezo.ittws.controllers.entities;

import java.io.Serializable;

public class CentroAlmacenERP implements Serializable {
    private CentroAlmacenERPPK centroAlmacenPK;

    private String idCentroERP;

    private String idAlmacenERP;

    public CentroAlmacenERP() {
    }

    /**
     * Only the key is set here; both code strings stay null until their setters run.
     */
    public CentroAlmacenERP(CentroAlmacenERPPK centroAlmacenPK) {
        this.centroAlmacenPK = centroAlmacenPK;
    }

    public CentroAlmacenERPPK getCentroAlmacenPK() {
        return this.centroAlmacenPK;
    }

    public void setCentroAlmacenPK(CentroAlmacenERPPK centroAlmacenPK) {
        this.centroAlmacenPK = centroAlmacenPK;
    }

    public String getIdCentroERP() {
        return idCentroERP;
    }

    public void setIdCentroERP(String idCentroERP) {
        this.idCentroERP = idCentroERP;
    }

    public String getIdAlmacenERP() {
        return idAlmacenERP;
    }

    public void setIdAlmacenERP(String idAlmacenERP) {
        this.idAlmacenERP = idAlmacenERP;
    }
}

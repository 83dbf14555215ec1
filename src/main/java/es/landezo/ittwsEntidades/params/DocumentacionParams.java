/*
 * Carries the parameters of a documentation request: an int operation code, two optional Integer
 * ids, a description, an article id, three int ids and notes, each with its own getter and setter.
 */
package es.landezo.ittwsEntidades.params;

public class DocumentacionParams {

    /**
     * The operation is a bare int; this class defines no values for it.
     */
    private int operacion;
    /**
     * id1 and id2 are Integer, so they can be null to mean not given, unlike the int ids, which
     * read 0 when unset; unboxing a null from getId1 or getId2 into an int throws
     * NullPointerException.
     */
    private Integer id1;
    private Integer id2;
    private String descripcion;
    private String idArticulo;
    private int idDocumentacion;
    private int idTipoDocumentacion;
    private int idTipoDocumento;
    private String observaciones;

    public int getOperacion() {
        return operacion;
    }

    public void setOperacion(int operacion) {
        this.operacion = operacion;
    }

    public Integer getId1() {
        return id1;
    }

    public void setId1(Integer id1) {
        this.id1 = id1;
    }

    public Integer getId2() {
        return id2;
    }

    public void setId2(Integer id2) {
        this.id2 = id2;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getIdDocumentacion() {
        return idDocumentacion;
    }

    public void setIdDocumentacion(int idDocumentacion) {
        this.idDocumentacion = idDocumentacion;
    }

    public int getIdTipoDocumentacion() {
        return idTipoDocumentacion;
    }

    public void setIdTipoDocumentacion(int idTipoDocumentacion) {
        this.idTipoDocumentacion = idTipoDocumentacion;
    }

    public int getIdTipoDocumento() {
        return idTipoDocumento;
    }

    public void setIdTipoDocumento(int idTipoDocumento) {
        this.idTipoDocumento = idTipoDocumento;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}

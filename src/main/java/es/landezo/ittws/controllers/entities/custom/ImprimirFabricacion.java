/*
 * Gathers the values describing one record into a single mutable bean: three ImpresionMPPT blocks,
 * a list of ImpresionCostes, a flag, ids, descriptive texts and several groups of user name, Date
 * and preformatted text. Each accessor reads or writes only its own field, with no validation or
 * derivation. Keeping related fields consistent rests entirely with the code that fills the
 * object. Unset references stay null, int fields stay zero and the boolean stays false.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;
import java.util.List;

public class ImprimirFabricacion {

    /**
     * materiasPrimas, productosTerminados and costesFabricacion share the type ImpresionMPPT but
     * are independent references. If the same instance is set into more than one of them, a change
     * made through one getter shows through the others.
     */
    private ImpresionMPPT materiasPrimas;
    private ImpresionMPPT productosTerminados;
    /**
     * The list is stored and returned as given, without copying. A caller that adds to the list
     * after setting it alters this object's contents, and a null list stays null.
     */
    private List<ImpresionCostes> costesProducto;
    /**
     * A primitive boolean, so it reads false when never set, and an unset flag cannot be told
     * apart from an explicit false.
     */
    private boolean fabricacionAvanzada;
    /**
     * idFabricacion and idOrdenFabricacion are separate ints that nothing here links. Both read as
     * zero when never assigned, which is indistinguishable from a real zero id.
     */
    private int idFabricacion;
    private int idFabricacionTipo;
    private String descripcion;
    private String fabricacionTipoDescripcion;
    private String estadoFabricacionDescripcion;
    private ImpresionMPPT costesFabricacion;
    private int idOrdenFabricacion;
    private int tipoOrdenFabricacion;
    /**
     * serieNumero is a single String, whereas ImprimirCodBarras keeps serie and numero in two
     * fields; this class neither splits nor composes it.
     */
    private String serieNumero;
    private String descripcionEstado;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String nombreUsuarioCreacion;
    /**
     * The Creacion, Cierre, Anulacion, ERP and Finalizacion groups each repeat the same trio of
     * user name, Date and formatted String. The three are set independently, so a caller that
     * updates one date must also update its formatted text.
     */
    private Date fechaCreacion;
    private String fechaCreacionFormateada;
    private String nombreUsuarioCierre;
    private Date fechaCierre;
    private String fechaCierreFormateada;
    private String nombreUsuarioAnulacion;
    private Date fechaAnulacion;
    private String fechaAnulacionFormateada;
    private String nombreUsuarioERP;
    private Date fechaERP;
    private String fechaERPFormateada;
    /**
     * documentoERP sits with the ERP trio but is not part of the repeated pattern; it is a free
     * String set on its own.
     */
    private String documentoERP;
    private String nombreUsuarioFinalizacion;
    private Date fechaFinalizacion;
    private String fechaFinalizacionFormateada;

    /**
     * Returns the stored reference, which is null if never set, so callers reading its contents
     * must check for null first.
     */
    public ImpresionMPPT getMateriasPrimas() {
        return materiasPrimas;
    }

    public void setMateriasPrimas(ImpresionMPPT materiasPrimas) {
        this.materiasPrimas = materiasPrimas;
    }

    public ImpresionMPPT getProductosTerminados() {
        return productosTerminados;
    }

    public void setProductosTerminados(ImpresionMPPT productosTerminados) {
        this.productosTerminados = productosTerminados;
    }

    public List<ImpresionCostes> getCostesProducto() {
        return costesProducto;
    }

    /**
     * Stores the given list reference directly; passing null clears it, and a later
     * getCostesProducto then returns null.
     */
    public void setCostesProducto(List<ImpresionCostes> costesProducto) {
        this.costesProducto = costesProducto;
    }

    public boolean isFabricacionAvanzada() {
        return fabricacionAvanzada;
    }

    public void setFabricacionAvanzada(boolean fabricacionAvanzada) {
        this.fabricacionAvanzada = fabricacionAvanzada;
    }

    public int getIdFabricacion() {
        return idFabricacion;
    }

    public void setIdFabricacion(int idFabricacion) {
        this.idFabricacion = idFabricacion;
    }

    public int getIdFabricacionTipo() {
        return idFabricacionTipo;
    }

    public void setIdFabricacionTipo(int idFabricacionTipo) {
        this.idFabricacionTipo = idFabricacionTipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getFabricacionTipoDescripcion() {
        return fabricacionTipoDescripcion;
    }

    public void setFabricacionTipoDescripcion(String fabricacionTipoDescripcion) {
        this.fabricacionTipoDescripcion = fabricacionTipoDescripcion;
    }

    public String getEstadoFabricacionDescripcion() {
        return estadoFabricacionDescripcion;
    }

    public void setEstadoFabricacionDescripcion(String estadoFabricacionDescripcion) {
        this.estadoFabricacionDescripcion = estadoFabricacionDescripcion;
    }

    public ImpresionMPPT getCostesFabricacion() {
        return costesFabricacion;
    }

    public void setCostesFabricacion(ImpresionMPPT costesFabricacion) {
        this.costesFabricacion = costesFabricacion;
    }

    public int getIdOrdenFabricacion() {
        return idOrdenFabricacion;
    }

    public void setIdOrdenFabricacion(int idOrdenFabricacion) {
        this.idOrdenFabricacion = idOrdenFabricacion;
    }

    /**
     * Held next to idFabricacionTipo as a separate int; nothing here checks that the two agree.
     */
    public int getTipoOrdenFabricacion() {
        return tipoOrdenFabricacion;
    }

    public void setTipoOrdenFabricacion(int tipoOrdenFabricacion) {
        this.tipoOrdenFabricacion = tipoOrdenFabricacion;
    }

    public String getSerieNumero() {
        return serieNumero;
    }

    public void setSerieNumero(String serieNumero) {
        this.serieNumero = serieNumero;
    }

    public String getDescripcionEstado() {
        return descripcionEstado;
    }

    public void setDescripcionEstado(String descripcionEstado) {
        this.descripcionEstado = descripcionEstado;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getNombreUsuarioCreacion() {
        return nombreUsuarioCreacion;
    }

    public void setNombreUsuarioCreacion(String nombreUsuarioCreacion) {
        this.nombreUsuarioCreacion = nombreUsuarioCreacion;
    }

    /**
     * Like every Date getter here, this returns the stored object itself, so mutating the result
     * changes this bean. The matching setter likewise stores the caller's instance by reference.
     */
    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public String getFechaCreacionFormateada() {
        return fechaCreacionFormateada;
    }

    public void setFechaCreacionFormateada(String fechaCreacionFormateada) {
        this.fechaCreacionFormateada = fechaCreacionFormateada;
    }

    public String getNombreUsuarioCierre() {
        return nombreUsuarioCierre;
    }

    public void setNombreUsuarioCierre(String nombreUsuarioCierre) {
        this.nombreUsuarioCierre = nombreUsuarioCierre;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public String getFechaCierreFormateada() {
        return fechaCierreFormateada;
    }

    public void setFechaCierreFormateada(String fechaCierreFormateada) {
        this.fechaCierreFormateada = fechaCierreFormateada;
    }

    public String getNombreUsuarioAnulacion() {
        return nombreUsuarioAnulacion;
    }

    public void setNombreUsuarioAnulacion(String nombreUsuarioAnulacion) {
        this.nombreUsuarioAnulacion = nombreUsuarioAnulacion;
    }

    public Date getFechaAnulacion() {
        return fechaAnulacion;
    }

    public void setFechaAnulacion(Date fechaAnulacion) {
        this.fechaAnulacion = fechaAnulacion;
    }

    public String getFechaAnulacionFormateada() {
        return fechaAnulacionFormateada;
    }

    public void setFechaAnulacionFormateada(String fechaAnulacionFormateada) {
        this.fechaAnulacionFormateada = fechaAnulacionFormateada;
    }

    public String getNombreUsuarioERP() {
        return nombreUsuarioERP;
    }

    public void setNombreUsuarioERP(String nombreUsuarioERP) {
        this.nombreUsuarioERP = nombreUsuarioERP;
    }

    public Date getFechaERP() {
        return fechaERP;
    }

    public void setFechaERP(Date fechaERP) {
        this.fechaERP = fechaERP;
    }

    public String getFechaERPFormateada() {
        return fechaERPFormateada;
    }

    public void setFechaERPFormateada(String fechaERPFormateada) {
        this.fechaERPFormateada = fechaERPFormateada;
    }

    public String getDocumentoERP() {
        return documentoERP;
    }

    public void setDocumentoERP(String documentoERP) {
        this.documentoERP = documentoERP;
    }

    public String getNombreUsuarioFinalizacion() {
        return nombreUsuarioFinalizacion;
    }

    public void setNombreUsuarioFinalizacion(String nombreUsuarioFinalizacion) {
        this.nombreUsuarioFinalizacion = nombreUsuarioFinalizacion;
    }

    public Date getFechaFinalizacion() {
        return fechaFinalizacion;
    }

    public void setFechaFinalizacion(Date fechaFinalizacion) {
        this.fechaFinalizacion = fechaFinalizacion;
    }

    public String getFechaFinalizacionFormateada() {
        return fechaFinalizacionFormateada;
    }

    public void setFechaFinalizacionFormateada(String fechaFinalizacionFormateada) {
        this.fechaFinalizacionFormateada = fechaFinalizacionFormateada;
    }
}

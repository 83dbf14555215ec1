/*
 * Carries one admission as a flat, mutable record. It has header values such as ids, centre,
 * warehouse, third party, start and end dates and status, plus the item fields and four unidades
 * counts, plus the numLineas and numUnidades totals. Many values appear twice, as a raw int,
 * double or Date and as a ready-made String, and no method derives one from the other. equals and
 * hashCode rest on idAdmision alone, so instances that share it count as the same object in
 * collections whatever their item or total fields hold.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class CabeceraAdmision {

    /**
     * This is the sole key for equals and hashCode. Once an instance is stored in a HashSet or
     * used as a HashMap key, changing this value leaves it under its old hash, and lookups and
     * removals for it stop finding it. An instance never given an id holds 0 and equals every
     * other such instance.
     */
    private int idAdmision;
    private String idAdmisionFormateada;
    private Date fechaAdmision;
    private String fechaAdmisionFormateada;
    private int idCentro;
    private String nombreCentro;
    private int idAlmacen;
    private String nombreAlmacen;
    private String identificacionTercero;
    private String razonSocial;
    private Date fechaIni;
    private String fechaIniFormateada;
    private Date fechaFin;
    private String fechaFinFormateada;
    /**
     * The difference is stored as text, so callers get whatever string the producer wrote and must
     * parse it before doing any arithmetic.
     */
    private String diferenciaMinutos;
    private String textoEstado;
    private int estado;
    
    /* linea */    
    private String idArticulo;
    private String referencia;
    private String descripcion;
    private String codigoBarras;
    /**
     * The four unit counts are double, so fractional quantities are kept. Compare them with a
     * tolerance rather than ==, because values reached by arithmetic can differ in the last bits.
     */
    private double unidadesPedidas;
    private double unidadesColocadas;
    private double unidadesRecibidas;
    private double unidadesDocumento;
    /**
     * listaPedidos and listaProveedores are single Strings, so several orders or suppliers must
     * already be joined into one text by whoever calls the setter.
     */
    private String listaPedidos;
    
    /* totales */
    private int numLineas;
    /**
     * This is a float while the line counts are double, so a total copied from them loses
     * precision. totalUnidadesRedondeado holds its own text and is not computed from this field.
     */
    private float numUnidades;   
    
    private String fechaPrevistaEntregaFormateada;
    private String diferenciaEntrega;
    
    private String totalUnidadesRedondeado;
    
    private String nombreUsuarioRevision; 
    private String listaProveedores;

    public int getIdAdmision() {
        return idAdmision;
    }

    public void setIdAdmision(int idAdmision) {
        this.idAdmision = idAdmision;
    }

    public String getIdAdmisionFormateada() {
        return idAdmisionFormateada;
    }

    public void setIdAdmisionFormateada(String idAdmisionFormateada) {
        this.idAdmisionFormateada = idAdmisionFormateada;
    }

    public Date getFechaAdmision() {
        return fechaAdmision;
    }

    public void setFechaAdmision(Date fechaAdmision) {
        this.fechaAdmision = fechaAdmision;
    }

    public String getNombreCentro() {
        return nombreCentro;
    }

    public void setNombreCentro(String nombreCentro) {
        this.nombreCentro = nombreCentro;
    }

    public String getNombreAlmacen() {
        return nombreAlmacen;
    }

    public void setNombreAlmacen(String nombreAlmacen) {
        this.nombreAlmacen = nombreAlmacen;
    }

    public String getIdentificacionTercero() {
        return identificacionTercero;
    }

    public void setIdentificacionTercero(String identificacionTercero) {
        this.identificacionTercero = identificacionTercero;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    public void setFechaIni(Date fechaIni) {
        this.fechaIni = fechaIni;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getTextoEstado() {
        return textoEstado;
    }

    public void setTextoEstado(String textoEstado) {
        this.textoEstado = textoEstado;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public double getUnidadesPedidas() {
        return unidadesPedidas;
    }

    public void setUnidadesPedidas(double unidadesPedidas) {
        this.unidadesPedidas = unidadesPedidas;
    }

    public double getUnidadesColocadas() {
        return unidadesColocadas;
    }

    public void setUnidadesColocadas(double unidadesColocadas) {
        this.unidadesColocadas = unidadesColocadas;
    }

    public double getUnidadesRecibidas() {
        return unidadesRecibidas;
    }

    public void setUnidadesRecibidas(double unidadesRecibidas) {
        this.unidadesRecibidas = unidadesRecibidas;
    }

    public double getUnidadesDocumento() {
        return unidadesDocumento;
    }

    public void setUnidadesDocumento(double unidadesDocumento) {
        this.unidadesDocumento = unidadesDocumento;
    }

    public String getFechaIniFormateada() {
        return fechaIniFormateada;
    }

    public void setFechaIniFormateada(String fechaIniFormateada) {
        this.fechaIniFormateada = fechaIniFormateada;
    }

    public String getFechaFinFormateada() {
        return fechaFinFormateada;
    }

    public void setFechaFinFormateada(String fechaFinFormateada) {
        this.fechaFinFormateada = fechaFinFormateada;
    }

    public String getFechaAdmisionFormateada() {
        return fechaAdmisionFormateada;
    }

    public void setFechaAdmisionFormateada(String fechaAdmisionFormateada) {
        this.fechaAdmisionFormateada = fechaAdmisionFormateada;
    }

    public String getDiferenciaMinutos() {
        return diferenciaMinutos;
    }

    public void setDiferenciaMinutos(String diferenciaMinutos) {
        this.diferenciaMinutos = diferenciaMinutos;
    }

    public String getListaPedidos() {
        return listaPedidos;
    }

    public void setListaPedidos(String listaPedidos) {
        this.listaPedidos = listaPedidos;
    }

    public int getNumLineas() {
        return numLineas;
    }

    public void setNumLineas(int numLineas) {
        this.numLineas = numLineas;
    }

    public float getNumUnidades() {
        return numUnidades;
    }

    public void setNumUnidades(float numUnidades) {
        this.numUnidades = numUnidades;
    }

    public String getFechaPrevistaEntregaFormateada() {
        return fechaPrevistaEntregaFormateada;
    }

    public void setFechaPrevistaEntregaFormateada(String fechaPrevistaEntregaFormateada) {
        this.fechaPrevistaEntregaFormateada = fechaPrevistaEntregaFormateada;
    }

    public String getDiferenciaEntrega() {
        return diferenciaEntrega;
    }

    public void setDiferenciaEntrega(String diferenciaEntrega) {
        this.diferenciaEntrega = diferenciaEntrega;
    }

    public String getTotalUnidadesRedondeado() {
        return totalUnidadesRedondeado;
    }

    public void setTotalUnidadesRedondeado(String totalUnidadesRedondeado) {
        this.totalUnidadesRedondeado = totalUnidadesRedondeado;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public int getIdAlmacen() {
        return idAlmacen;
    }

    public void setIdAlmacen(int idAlmacen) {
        this.idAlmacen = idAlmacen;
    }

    public String getNombreUsuarioRevision() {
        return nombreUsuarioRevision;
    }

    public void setNombreUsuarioRevision(String nombreUsuarioRevision) {
        this.nombreUsuarioRevision = nombreUsuarioRevision;
    }

    public String getListaProveedores() {
        return listaProveedores;
    }

    public void setListaProveedores(String listaProveedores) {
        this.listaProveedores = listaProveedores;
    }
        
    /**
     * The hash starts at 5 and adds idAdmision to 29 times that, giving 145 plus idAdmision; for
     * idAdmision 10 it returns 155. Only idAdmision enters, matching equals, and int arithmetic
     * wraps silently for ids near Integer.MAX_VALUE.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + this.idAdmision;
        return hash;
    }

    /**
     * An instance is equal only to another object of exactly this class, because getClass is
     * compared rather than instanceof, so a subclass instance never equals a CabeceraAdmision. Two
     * rows for different items under the same idAdmision are equal, so adding both to a HashSet
     * keeps only the first.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Checking the class before the cast on the next line means the cast never throws
        // ClassCastException, and null was already rejected above.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CabeceraAdmision other = (CabeceraAdmision) obj;
        if (this.idAdmision != other.idAdmision) {
            return false;
        }
        return true;
    }
}

/*
 * Flattens header-level data (number, dates, customer and shipping details, header barcode) and
 * one line's article data (reference, barcode, description, three unit and total pairs, expiry
 * date, lote and sscc) into one object. Each field is a plain value set and read through its
 * getter and setter, and no field is derived from another. Identity is narrower than the data:
 * equals and hashCode look only at numeroAlbaran, so two objects with the same number but
 * different articles count as the same.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.Date;

public class ImpresionAlbaranCompleto {
    
    /**
     * This is the only input to equals and hashCode. It defaults to 0, so instances whose number
     * was never set all compare equal to each other.
     */
    private int numeroAlbaran;
    /**
     * Each date has a separate formatted String field. No code here derives one from the other, so
     * a caller that changes the Date must also set the matching text, or the two will disagree.
     */
    private Date fechaAlbaran;
    private String fechaAlbaranFormateada;
    private Date fechaServicio;
    private String fechaServicioFormateada;
    private String suPedido;
    private String nombreComerical;
    private String razonSocial;
    private String identificacion;
    private String envioDireccion;
    private String envioPoblacion;
    private String envioProvincia;
    private String envioCodigoPostal;
    private String envioDestinatario;
    private String envioPersonaContacto;
    private String envioTelefono;
    /**
     * The header barcode and the line barcode in codigoBarras are stored independently; neither is
     * filled from the other.
     */
    private String codigoBarrasCabecera;
    private String referencia;
    private String codigoBarras;
    private String descripcion;
    /**
     * Each of the three unit fields pairs with a total field. All six are independent doubles that
     * start at 0.0, and nothing here sums or checks them.
     */
    private double unidad1;
    private double totalUnidad1;
    private double unidad2;
    private double totalUnidad2;
    private double unidad3;
    private double totalUnidad3; 
    private String idArticulo;
    /**
     * The expiry date follows the same pattern: a Date plus separate formatted text, each of which
     * must be set on its own.
     */
    private Date fechaCaducidad;
    private String fechaCaducidadFormateada;
    private String lote;
    private String sscc;

    /**
     * The no-argument constructor leaves every reference field null and every numeric field zero,
     * so the object is filled entirely through setters.
     */
    public ImpresionAlbaranCompleto() {
    }

    public int getNumeroAlbaran() {
        return numeroAlbaran;
    }

    public void setNumeroAlbaran(int numeroAlbaran) {
        this.numeroAlbaran = numeroAlbaran;
    }

    public Date getFechaAlbaran() {
        return fechaAlbaran;
    }

    public void setFechaAlbaran(Date fechaAlbaran) {
        this.fechaAlbaran = fechaAlbaran;
    }

    public String getFechaAlbaranFormateada() {
        return fechaAlbaranFormateada;
    }

    public void setFechaAlbaranFormateada(String fechaAlbaranFormateada) {
        this.fechaAlbaranFormateada = fechaAlbaranFormateada;
    }

    public Date getFechaServicio() {
        return fechaServicio;
    }

    public void setFechaServicio(Date fechaServicio) {
        this.fechaServicio = fechaServicio;
    }

    public String getFechaServicioFormateada() {
        return fechaServicioFormateada;
    }

    public void setFechaServicioFormateada(String fechaServicioFormateada) {
        this.fechaServicioFormateada = fechaServicioFormateada;
    }

    public String getSuPedido() {
        return suPedido;
    }

    public void setSuPedido(String suPedido) {
        this.suPedido = suPedido;
    }

    public String getNombreComerical() {
        return nombreComerical;
    }

    public void setNombreComerical(String nombreComerical) {
        this.nombreComerical = nombreComerical;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getEnvioDireccion() {
        return envioDireccion;
    }

    public void setEnvioDireccion(String envioDireccion) {
        this.envioDireccion = envioDireccion;
    }

    public String getEnvioPoblacion() {
        return envioPoblacion;
    }

    public void setEnvioPoblacion(String envioPoblacion) {
        this.envioPoblacion = envioPoblacion;
    }

    public String getEnvioProvincia() {
        return envioProvincia;
    }

    public void setEnvioProvincia(String envioProvincia) {
        this.envioProvincia = envioProvincia;
    }

    public String getEnvioCodigoPostal() {
        return envioCodigoPostal;
    }

    public void setEnvioCodigoPostal(String envioCodigoPostal) {
        this.envioCodigoPostal = envioCodigoPostal;
    }

    public String getEnvioDestinatario() {
        return envioDestinatario;
    }

    public void setEnvioDestinatario(String envioDestinatario) {
        this.envioDestinatario = envioDestinatario;
    }

    public String getEnvioPersonaContacto() {
        return envioPersonaContacto;
    }

    public void setEnvioPersonaContacto(String envioPersonaContacto) {
        this.envioPersonaContacto = envioPersonaContacto;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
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

    public double getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(double unidad1) {
        this.unidad1 = unidad1;
    }

    public double getTotalUnidad1() {
        return totalUnidad1;
    }

    public void setTotalUnidad1(double totalUnidad1) {
        this.totalUnidad1 = totalUnidad1;
    }

    public double getUnidad2() {
        return unidad2;
    }

    public void setUnidad2(double unidad2) {
        this.unidad2 = unidad2;
    }

    public double getTotalUnidad2() {
        return totalUnidad2;
    }

    public void setTotalUnidad2(double totalUnidad2) {
        this.totalUnidad2 = totalUnidad2;
    }

    public double getUnidad3() {
        return unidad3;
    }

    public void setUnidad3(double unidad3) {
        this.unidad3 = unidad3;
    }

    public double getTotalUnidad3() {
        return totalUnidad3;
    }

    public void setTotalUnidad3(double totalUnidad3) {
        this.totalUnidad3 = totalUnidad3;
    }

    public String getCodigoBarrasCabecera() {
        return codigoBarrasCabecera;
    }

    public void setCodigoBarrasCabecera(String codigoBarrasCabecera) {
        this.codigoBarrasCabecera = codigoBarrasCabecera;
    }

    public String getEnvioTelefono() {
        return envioTelefono;
    }

    public void setEnvioTelefono(String envioTelefono) {
        this.envioTelefono = envioTelefono;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getFechaCaducidadFormateada() {
        return fechaCaducidadFormateada;
    }

    public void setFechaCaducidadFormateada(String fechaCaducidadFormateada) {
        this.fechaCaducidadFormateada = fechaCaducidadFormateada;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getSscc() {
        return sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    /**
     * Mixes only numeroAlbaran into a seed of 3. For example, with numeroAlbaran 10 the result is
     * 59 * 3 + 10 = 187. Int overflow wraps, which just gives another hash value. Because this
     * ignores every other field, it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 59 * hash + this.numeroAlbaran;
        return hash;
    }

    /**
     * Two objects are equal only when the other has exactly this runtime class and the same
     * numeroAlbaran; a subclass instance or null is never equal. Objects for different articles
     * with the same number therefore collide as keys: adding two of them to a HashSet keeps only
     * the first.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass instead of using instanceof keeps equality symmetric when a subclass
        // is involved.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The cast cannot fail here because the class check above has already matched.
        final ImpresionAlbaranCompleto other = (ImpresionAlbaranCompleto) obj;
        if (this.numeroAlbaran != other.numeroAlbaran) {
            return false;
        }
        return true;
    }
    
    
}

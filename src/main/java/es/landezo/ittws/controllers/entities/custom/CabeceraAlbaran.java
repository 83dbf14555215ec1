/*
 * Holds one mutable record keyed by the int numeroAlbaran, with every other value stored as text.
 * That text covers dates already formatted, the names and identification of the other party, the
 * envio address and contact fields, and a barcode. Nothing is parsed or checked, and each getter
 * returns exactly what its setter stored. equals and hashCode look only at numeroAlbaran, so two
 * instances with the same number are treated as one in hash-based collections even if every other
 * field differs.
 */
package es.landezo.ittws.controllers.entities.custom;

public class CabeceraAlbaran {
    /**
     * This is the sole key for equals and hashCode. An instance never given a number holds 0, so
     * all such instances are equal to each other and share one hash code.
     */
    private int numeroAlbaran;
    /**
     * No Date field backs these dates, so this class cannot compare or sort them by time; any such
     * ordering must be done before the strings are set.
     */
    private String fechaAlbaranFormateada;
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
    /**
     * Phone, postcode and barcode are kept as Strings, so leading zeros and separators survive as
     * given.
     */
    private String envioTelefono;        
    private String codigoBarras;

    public int getNumeroAlbaran() {
        return numeroAlbaran;
    }

    public void setNumeroAlbaran(int numeroAlbaran) {
        this.numeroAlbaran = numeroAlbaran;
    }

    public String getFechaAlbaranFormateada() {
        return fechaAlbaranFormateada;
    }

    public void setFechaAlbaranFormateada(String fechaAlbaranFormateada) {
        this.fechaAlbaranFormateada = fechaAlbaranFormateada;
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

    public String getEnvioTelefono() {
        return envioTelefono;
    }

    public void setEnvioTelefono(String envioTelefono) {
        this.envioTelefono = envioTelefono;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    /**
     * The hash is 53 times 5 plus numeroAlbaran, that is 265 plus the number, so numeroAlbaran 7
     * gives 272. Int arithmetic wraps silently for numbers near Integer.MAX_VALUE.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + this.numeroAlbaran;
        return hash;
    }

    /**
     * This compares exact classes and then numeroAlbaran only, which keeps it consistent with
     * hashCode: equal instances always share a hash code, and a subclass instance is never equal
     * to this class.
     */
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
        final CabeceraAlbaran other = (CabeceraAlbaran) obj;
        if (this.numeroAlbaran != other.numeroAlbaran) {
            return false;
        }
        return true;
    }      
}

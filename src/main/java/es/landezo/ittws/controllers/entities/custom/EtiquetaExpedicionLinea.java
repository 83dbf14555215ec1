/*
 * A flat, mutable record of every value one label line can carry, grouped by prefix: empresa_
 * fields, item fields, an unprefixed name-and-address set, a centro_ set, an envio_ set, order
 * fields, two barcode value and text pairs, a copy count, package and weight texts, a driver and a
 * line remark. Every value except copias is a string passed through without parsing or checks. No
 * field is tied to another, so a caller may fill any subset and leave the rest null.
 */
package es.landezo.ittws.controllers.entities.custom;

/**
 * No constructor is declared, so only the implicit no-argument one exists; fields hold their
 * defaults until a setter runs.
 */
public class EtiquetaExpedicionLinea {

    /**
     * Accessors keep the underscore, so bean introspection names this property empresa_nombre
     * rather than a camel-case form; the same holds for every underscore field in this class.
     */
    private String empresa_nombre;
    private String empresa_direccion;
    /**
     * Item values are stored as given; fechaCaducidad is text, so no date format is checked and
     * any string, empty included, is kept.
     */
    private String idArticulo;
    private String descripcion;
    private String lote;
    private String fechaCaducidad;
    /**
     * unidad1 is text like the rest; no numeric quantity is parsed from it.
     */
    private String unidad1;
    private String identificacion;
    /**
     * The unprefixed fields from identificacion to pais form one name-and-address set; the centro_
     * and envio_ sets below repeat much of the same shape, and each set is independent, so filling
     * one fills none of the others.
     */
    private String razon_social;
    private String nombre_comercial;
    private String direccion;
    private String poblacion;
    private String provincia;
    private String codigo_postal;
    private String telefono_1;
    private String pais;
    /**
     * The centro_ fields mirror the unprefixed address fields but carry a single centro_nombre in
     * place of identificacion, razon_social and nombre_comercial.
     */
    private String centro_nombre;
    private String centro_direccion;
    private String centro_poblacion;
    private String centro_provincia;
    private String centro_codigo_postal;
    private String centro_telefono_1;
    private String centro_pais;
    /**
     * The envio_ set differs from the other address sets: it adds a contact person and
     * observations, and its phone field is envio_telefono with no _1 suffix, so its accessors are
     * getEnvio_telefono and setEnvio_telefono.
     */
    private String envio_destinatario;
    private String envio_personaContacto;
    private String envio_direccion;
    private String envio_poblacion;
    private String envio_provincia;
    private String envio_codigo_postal;
    private String envio_telefono;
    private String envio_observaciones;
    private String envio_pais;
    /**
     * Order reference and order date are both plain strings; fecha_pedido is not parsed, so its
     * format is whatever the caller supplies.
     */
    private String pedido;
    private String fecha_pedido;
    /**
     * Two barcode slots, each a value paired with a separate text; the pairs are independent, and
     * nothing checks that a text matches its value or that slot 2 is filled only when slot 1 is.
     */
    private String codigoBarras1;
    private String textoCodigoBarras1;
    private String codigoBarras2;
    private String textoCodigoBarras2;
    /**
     * The only int field: unlike the String copias in EtiquetaExpedicionLineas it cannot hold null
     * and reads 0 when never set, so a stored 0 cannot be told apart from a missing count.
     */
    private int copias;
    /**
     * numBulto is text, not a number, so leading zeros and any other characters are kept as given;
     * textoBulto and textoPeso are separate strings, not derived from it.
     */
    private String numBulto;
    private String textoBulto;
    private String textoPeso;
    /**
     * idConductor and conductor_nombre are stored side by side with no lookup; setting one does
     * not fill the other.
     */
    private String idConductor;
    private String conductor_nombre;
    /**
     * linea_observaciones is separate from envio_observaciones; each has its own accessors and
     * neither is copied into the other.
     */
    private String linea_observaciones;

    public String getEmpresa_nombre() {
        return empresa_nombre;
    }

    public void setEmpresa_nombre(String empresa_nombre) {
        this.empresa_nombre = empresa_nombre;
    }

    public String getEmpresa_direccion() {
        return empresa_direccion;
    }

    public void setEmpresa_direccion(String empresa_direccion) {
        this.empresa_direccion = empresa_direccion;
    }

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    /**
     * Stores the string unchanged; no date conversion happens, so a later reader gets back the
     * same text.
     */
    public void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public String getUnidad1() {
        return unidad1;
    }

    public void setUnidad1(String unidad1) {
        this.unidad1 = unidad1;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getRazon_social() {
        return razon_social;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public String getNombre_comercial() {
        return nombre_comercial;
    }

    public void setNombre_comercial(String nombre_comercial) {
        this.nombre_comercial = nombre_comercial;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getCodigo_postal() {
        return codigo_postal;
    }

    public void setCodigo_postal(String codigo_postal) {
        this.codigo_postal = codigo_postal;
    }

    public String getTelefono_1() {
        return telefono_1;
    }

    public void setTelefono_1(String telefono_1) {
        this.telefono_1 = telefono_1;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getCentro_nombre() {
        return centro_nombre;
    }

    public void setCentro_nombre(String centro_nombre) {
        this.centro_nombre = centro_nombre;
    }

    public String getCentro_direccion() {
        return centro_direccion;
    }

    public void setCentro_direccion(String centro_direccion) {
        this.centro_direccion = centro_direccion;
    }

    public String getCentro_poblacion() {
        return centro_poblacion;
    }

    public void setCentro_poblacion(String centro_poblacion) {
        this.centro_poblacion = centro_poblacion;
    }

    public String getCentro_provincia() {
        return centro_provincia;
    }

    public void setCentro_provincia(String centro_provincia) {
        this.centro_provincia = centro_provincia;
    }

    public String getCentro_codigo_postal() {
        return centro_codigo_postal;
    }

    public void setCentro_codigo_postal(String centro_codigo_postal) {
        this.centro_codigo_postal = centro_codigo_postal;
    }

    public String getCentro_telefono_1() {
        return centro_telefono_1;
    }

    public void setCentro_telefono_1(String centro_telefono_1) {
        this.centro_telefono_1 = centro_telefono_1;
    }

    public String getCentro_pais() {
        return centro_pais;
    }

    public void setCentro_pais(String centro_pais) {
        this.centro_pais = centro_pais;
    }

    public String getEnvio_destinatario() {
        return envio_destinatario;
    }

    public void setEnvio_destinatario(String envio_destinatario) {
        this.envio_destinatario = envio_destinatario;
    }

    public String getEnvio_personaContacto() {
        return envio_personaContacto;
    }

    public void setEnvio_personaContacto(String envio_personaContacto) {
        this.envio_personaContacto = envio_personaContacto;
    }

    public String getEnvio_direccion() {
        return envio_direccion;
    }

    public void setEnvio_direccion(String envio_direccion) {
        this.envio_direccion = envio_direccion;
    }

    public String getEnvio_poblacion() {
        return envio_poblacion;
    }

    public void setEnvio_poblacion(String envio_poblacion) {
        this.envio_poblacion = envio_poblacion;
    }

    public String getEnvio_provincia() {
        return envio_provincia;
    }

    public void setEnvio_provincia(String envio_provincia) {
        this.envio_provincia = envio_provincia;
    }

    public String getEnvio_codigo_postal() {
        return envio_codigo_postal;
    }

    public void setEnvio_codigo_postal(String envio_codigo_postal) {
        this.envio_codigo_postal = envio_codigo_postal;
    }

    public String getEnvio_telefono() {
        return envio_telefono;
    }

    public void setEnvio_telefono(String envio_telefono) {
        this.envio_telefono = envio_telefono;
    }

    public String getEnvio_observaciones() {
        return envio_observaciones;
    }

    public void setEnvio_observaciones(String envio_observaciones) {
        this.envio_observaciones = envio_observaciones;
    }

    public String getEnvio_pais() {
        return envio_pais;
    }

    public void setEnvio_pais(String envio_pais) {
        this.envio_pais = envio_pais;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getFecha_pedido() {
        return fecha_pedido;
    }

    public void setFecha_pedido(String fecha_pedido) {
        this.fecha_pedido = fecha_pedido;
    }

    public String getCodigoBarras1() {
        return codigoBarras1;
    }

    /**
     * Setting the value leaves textoCodigoBarras1 untouched; the caller keeps the pair consistent.
     */
    public void setCodigoBarras1(String codigoBarras1) {
        this.codigoBarras1 = codigoBarras1;
    }

    public String getTextoCodigoBarras1() {
        return textoCodigoBarras1;
    }

    public void setTextoCodigoBarras1(String textoCodigoBarras1) {
        this.textoCodigoBarras1 = textoCodigoBarras1;
    }

    public String getCodigoBarras2() {
        return codigoBarras2;
    }

    public void setCodigoBarras2(String codigoBarras2) {
        this.codigoBarras2 = codigoBarras2;
    }

    public String getTextoCodigoBarras2() {
        return textoCodigoBarras2;
    }

    public void setTextoCodigoBarras2(String textoCodigoBarras2) {
        this.textoCodigoBarras2 = textoCodigoBarras2;
    }

    public int getCopias() {
        return copias;
    }

    /**
     * Accepts any int, zero and negative counts included; nothing clamps or validates the value.
     */
    public void setCopias(int copias) {
        this.copias = copias;
    }

    public String getNumBulto() {
        return numBulto;
    }

    public void setNumBulto(String numBulto) {
        this.numBulto = numBulto;
    }

    public String getTextoBulto() {
        return textoBulto;
    }

    public void setTextoBulto(String textoBulto) {
        this.textoBulto = textoBulto;
    }

    public String getTextoPeso() {
        return textoPeso;
    }

    public void setTextoPeso(String textoPeso) {
        this.textoPeso = textoPeso;
    }

    public String getIdConductor() {
        return idConductor;
    }

    public void setIdConductor(String idConductor) {
        this.idConductor = idConductor;
    }

    public String getConductor_nombre() {
        return conductor_nombre;
    }

    public void setConductor_nombre(String conductor_nombre) {
        this.conductor_nombre = conductor_nombre;
    }

    public String getLinea_observaciones() {
        return linea_observaciones;
    }

    public void setLinea_observaciones(String linea_observaciones) {
        this.linea_observaciones = linea_observaciones;
    }
}

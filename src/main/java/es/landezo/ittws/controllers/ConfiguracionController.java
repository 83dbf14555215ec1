/*
 * Reads application settings from the Configuracion and ConfiguracionURL tables through the
 * connection held by the injected Configuracion object and maps them to entity objects. Each query
 * method opens its own statement and result set and closes them when done. On SQLException it
 * prints the message and returns the value it started with, so callers get an empty entity, an
 * empty string or null instead of an exception. The static rellenaConfiguracion holds the full
 * column-to-property mapping and getConfiguracion relies on it, while the other methods read only
 * the few columns they need themselves.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.ConfiguracionURL;
import es.landezo.ittws.controllers.entities.ConfiguracionURLPK;
import es.landezo.ittws.controllers.entities.custom.DatosEmpresa;
import es.landezo.ittwscomun.Configuracion;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracionController {

    /**
     * Base SELECT with no filter that ends in a newline, so a WHERE clause can be appended, as
     * getConfiguracion does with the idConfiguracion condition.
     */
    private final String SQL_COMPLETA_CONFIGURACION = "select * from Configuracion \n";
    /**
     * Source of the JDBC connection for every query in this class; it is set once in the
     * constructor and never replaced.
     */
    private final Configuracion conf;

    public ConfiguracionController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * Loads the settings row whose idConfiguracion is 1 and maps all of its columns through
     * rellenaConfiguracion. If no such row exists or the query fails, the freshly constructed
     * empty entity is returned, so the result is never null.
     */
    public es.landezo.ittws.controllers.entities.Configuracion getConfiguracion() {

        es.landezo.ittws.controllers.entities.Configuracion resultado = new es.landezo.ittws.controllers.entities.Configuracion();

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(SQL_COMPLETA_CONFIGURACION + " where idConfiguracion=?")) {
            // The id is fixed at 1, so only that row is read as the configuration, whatever other
            // rows the table holds.
            st.setInt(1, 1);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // An empty prefix means each column is read under exactly the name it has in
                    // the Configuracion table.
                    resultado = rellenaConfiguracion(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return resultado;

    }

    /**
     * Reads only the company name, the three unit labels and the default article identifier from
     * row 1. When no row matches or the query fails, the returned DatosEmpresa keeps whatever
     * defaults its constructor sets, and it is never null.
     */
    public DatosEmpresa getDatosEmpresa() {
        DatosEmpresa datos = new DatosEmpresa();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT nombre_empresa, unidad1, unidad2, unidad3, identificadorArticuloPredef FROM Configuracion where idConfiguracion = ?")) {
            st.setInt(1, 1);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // getInt yields 0 when the column is SQL NULL, as JDBC specifies, so a missing
                    // identifier is indistinguishable from 0 here.
                    datos.setIdentificadorArticulo(rs.getInt("identificadorArticuloPredef"));
                    datos.setNombreEmpresa(rs.getString("nombre_empresa"));
                    // A NULL unidad1 is replaced by the label "Cantidad", so the first unit always
                    // has a name when the row exists; unidad2 and unidad3 are copied as they are
                    // and may stay null.
                    datos.setUnidad1((rs.getString("unidad1") == null) ? "Cantidad" : rs.getString("unidad1"));
                    datos.setUnidad2(rs.getString("unidad2"));
                    datos.setUnidad3(rs.getString("unidad3"));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return datos;
    }

    /**
     * Copies the current row of rs into a new Configuracion entity, reading each column under
     * prefijo followed by its name; with prefijo "cfg_" the id is read from column
     * "cfg_idConfiguracion". The caller must already have positioned the cursor with rs.next(),
     * and this method never moves it. Numeric getters give 0 for SQL NULL columns.
     */
    public static es.landezo.ittws.controllers.entities.Configuracion rellenaConfiguracion(ResultSet rs, String prefijo) {
        es.landezo.ittws.controllers.entities.Configuracion configuracion = new es.landezo.ittws.controllers.entities.Configuracion();
        // One try covers every read: if any column is missing or unreadable, the message is
        // printed and the entity is returned with only the fields set before that column, the rest
        // left at their defaults.
        try {
            configuracion.setIdConfiguracion(rs.getInt(prefijo + "idConfiguracion"));
            configuracion.setUnidad1(rs.getString(prefijo + "unidad1"));
            configuracion.setUnidad2(rs.getString(prefijo + "unidad2"));
            configuracion.setUnidad3(rs.getString(prefijo + "unidad3"));
            configuracion.setSsccIdentificacion(rs.getString(prefijo + "sscc_identificacion"));
            configuracion.setSsccInicio(rs.getString(prefijo + "sscc_inicio"));
            configuracion.setSsccFinal(rs.getString(prefijo + "sscc_final"));
            configuracion.setSsccContador(rs.getString(prefijo + "sscc_contador"));
            configuracion.setIdentificadorArticuloPredef(rs.getShort(prefijo + "identificadorArticuloPredef"));
            configuracion.setConexionGestion(rs.getShort(prefijo + "conexion_gestion"));
            configuracion.setIpServidorGestion(rs.getString(prefijo + "ip_servidor_gestion"));
            configuracion.setPuertoServidorGestion(rs.getString(prefijo + "puerto_servidor_gestion"));
            configuracion.setNombreEmpresa(rs.getString(prefijo + "nombre_empresa"));
            configuracion.setUrlServidorJava(rs.getString(prefijo + "url_servidor_java"));
            configuracion.setActiveDirectory(rs.getShort(prefijo + "active_directory"));
            configuracion.setAdNombreDominio(rs.getString(prefijo + "ad_Nombre_Dominio"));
            configuracion.setAdPort(rs.getInt(prefijo + "ad_Port"));
            configuracion.setAdVersion(rs.getShort(prefijo + "ad_Version"));
            configuracion.setAdBase(rs.getString(prefijo + "ad_Base"));
            configuracion.setAdAuthMethod(rs.getShort(prefijo + "ad_AuthMethod"));
            configuracion.setAdSSL(rs.getShort(prefijo + "ad_SSL"));
            configuracion.setAdSASL(rs.getShort(prefijo + "ad_SASL"));
            configuracion.setUrlServidorIntegracion(rs.getString(prefijo + "url_servidor_integracion"));
            configuracion.setLogo(rs.getString(prefijo + "logo"));
            configuracion.setFormatoExpAlbaran(rs.getString(prefijo + "formato_exp_albaran"));
            configuracion.setFormatoexppackingList(rs.getString(prefijo + "formato_exp_packingList"));
            configuracion.setFormatoExpControl(rs.getString(prefijo + "formato_exp_control"));
            configuracion.setFormatoExpNotaCarga(rs.getString(prefijo + "formato_exp_nota_carga"));
            configuracion.setFormatoPedidoSalida(rs.getString(prefijo + "formato_pedido_salida"));
            configuracion.setFormatoPedidoEntrada(rs.getString(prefijo + "formato_pedido_entrada"));
            configuracion.setFormatoEntradaCompra(rs.getString(prefijo + "formato_entrada_compra"));
            configuracion.setFormatoControlEntrada(rs.getString(prefijo + "formato_control_entrada"));
            configuracion.setFormatoOrdenReposicion(rs.getString(prefijo + "formato_orden_reposicion"));
            configuracion.setLogoExpAlbaran(rs.getString(prefijo + "logo_exp_albaran"));
            configuracion.setLogoexppackingList(rs.getString(prefijo + "logo_exp_packingList"));
            configuracion.setLogoExpControl(rs.getString(prefijo + "logo_exp_control"));
            configuracion.setLogoExpNotaCarga(rs.getString(prefijo + "logo_exp_nota_carga"));
            configuracion.setLogoPedidoSalida(rs.getString(prefijo + "logo_pedido_salida"));
            configuracion.setLogoPedidoEntrada(rs.getString(prefijo + "logo_pedido_entrada"));
            configuracion.setLogoEntradaCompra(rs.getString(prefijo + "logo_entrada_compra"));
            configuracion.setLogoControlEntrada(rs.getString(prefijo + "logo_control_entrada"));
            configuracion.setLogoOrdenReposicion(rs.getString(prefijo + "logo_orden_reposicion"));
            configuracion.setFormatoExpNotaCarga2(rs.getString(prefijo + "formato_exp_nota_carga2"));
            configuracion.setFormatoExpNotaCarga3(rs.getString(prefijo + "formato_exp_nota_carga3"));
            configuracion.setLogoExpNotaCarga2(rs.getString(prefijo + "logo_exp_nota_carga2"));
            configuracion.setLogoExpNotaCarga3(rs.getString(prefijo + "logo_exp_nota_carga3"));
            configuracion.setUrlMensajeria(rs.getString(prefijo + "url_mensajeria"));
            configuracion.setFormatoInternetAlbaran(rs.getString(prefijo + "formato_internet_albaran"));
            configuracion.setLogoInternetAlbaran(rs.getString(prefijo + "logo_internet_albaran"));
            configuracion.setFormatoInternetFactura(rs.getString(prefijo + "formato_internet_factura"));
            configuracion.setLogoInternetFactura(rs.getString(prefijo + "logo_internet_factura"));
            configuracion.setCodigoChep(rs.getString(prefijo + "codigo_chep"));
            configuracion.setFormatoInternetEtiqTransporte(rs.getString(prefijo + "formato_internet_etiq_transporte"));
            configuracion.setFormatoEtiqExpedLinea(rs.getString(prefijo + "formato_etiq_exped_linea"));
            configuracion.setLogoEtiqExpedLinea(rs.getString(prefijo + "logo_etiq_exped_linea"));
            configuracion.setFormatoExpFactura(rs.getString(prefijo + "formato_exp_factura"));
            configuracion.setLogoExpFactura(rs.getString(prefijo + "logo_exp_factura"));
            configuracion.setPickingInversoDarSalida(rs.getShort(prefijo + "picking_inverso_dar_salida"));
            configuracion.setDocumentacion(rs.getString(prefijo + "documentacion"));
            //FOTO ALMACENADA EN EL SERVIDOR DE GESTION
            configuracion.setPathFotoServidorGF(rs.getString(prefijo + "pathFoto_ServidorGF"));
            configuracion.setFormatoInternetEtiqContenedor(rs.getString(prefijo + "formato_internet_etiq_contenedor"));
            configuracion.setFormatoAdmision(rs.getString(prefijo + "formato_admision"));
            configuracion.setLogoAdmision(rs.getString(prefijo + "logo_admision"));
            configuracion.setSsccIdentificacion2(rs.getString(prefijo + "sscc_identificacion2"));
            configuracion.setSsccInicio2(rs.getString(prefijo + "sscc_inicio2"));
            configuracion.setSsccFinal2(rs.getString(prefijo + "sscc_final2"));
            configuracion.setSsccContador2(rs.getString(prefijo + "sscc_contador2"));
            configuracion.setUrlControlCenter(rs.getString(prefijo + "url_control_center"));
            // getTime returns null for a NULL column, unlike the numeric getters in this method,
            // which return 0.
            configuracion.setCargaAutohoraBloqueoPedidos(rs.getTime(prefijo + "CargaAuto_horaBloqueo_Pedidos"));
            configuracion.setCargaAutoincluirPedidosEnCarga(rs.getShort(prefijo + "CargaAuto_incluirPedidosEnCarga"));
            configuracion.setVersionWce(rs.getString(prefijo + "version_wce"));
            configuracion.setVersionAndroid(rs.getString(prefijo + "version_android"));
            configuracion.setVersionVoz(rs.getString(prefijo + "version_voz"));
            configuracion.setActualizar(rs.getShort(prefijo + "actualizar"));
            configuracion.setDiasReconstruccionExistencia(rs.getInt(prefijo + "diasReconstruccionExistencia"));
            configuracion.setSsccIdentificacion3(rs.getString(prefijo + "sscc_identificacion3"));
            configuracion.setSsccInicio3(rs.getString(prefijo + "sscc_inicio3"));
            configuracion.setSsccFinal3(rs.getString(prefijo + "sscc_final3"));
            configuracion.setSsccContador3(rs.getString(prefijo + "sscc_contador3"));
            configuracion.setFormatoEtiqArticulo(rs.getString(prefijo + "formato_etiq_articulo"));
            configuracion.setFormatoEtiqGranel(rs.getString(prefijo + "formato_etiq_granel"));
            configuracion.setDiasRanking(rs.getInt(prefijo + "diasRanking"));
            configuracion.setUrlServidorDocumental(rs.getString(prefijo + "url_servidor_documental"));
            configuracion.setUrlservidorControlZK(rs.getString(prefijo + "url_servidor_ControlZK"));
            configuracion.setVersionDesarrolloAndroid(rs.getString(prefijo + "version_desarrollo_android"));
            configuracion.setVersionDesarrolloWce(rs.getString(prefijo + "version_desarrollo_wce"));

            configuracion.setUrlServidorPsconector(rs.getString(prefijo + "url_servidor_psconector"));
            configuracion.setVersionEntrega(rs.getString(prefijo + "version_entrega"));
            configuracion.setVersionDesarrolloEntrega(rs.getString(prefijo + "version_desarrollo_entrega"));
            configuracion.setFormatoEtiqCl(rs.getString(prefijo + "formato_etiq_cl"));
            configuracion.setFormatoEtiqArticulolote(rs.getString(prefijo + "formato_etiq_articulolote"));

            configuracion.setUrlServidorImportacion(rs.getString(prefijo + "url_servidor_importacion"));
            configuracion.setUrlServidorIntegraciones(rs.getString(prefijo + "url_servidor_integraciones"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return configuracion;
    }

    /**
     * Returns the print server URL from the first row the database hands back. The query has no
     * idConfiguracion filter and no ORDER BY, so with several rows which one is read is not fixed.
     * An empty table or a failed query gives an empty string, while a NULL column gives null.
     */
    public String getUrlImpresion() {

        String url = "";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT url_servidor_impresion FROM Configuracion LIMIT 1")) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    url = rs.getString("url_servidor_impresion");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return url;
    }

    /**
     * Finds the type 0 service URL entry for a centre and debug mode, first under the given
     * idCentro and, if nothing matched, under idCentro 0. For example idCentro 7 with modoDebug 1
     * first looks for (7, 1) and, if that is absent, for (0, 1). Returns null when neither query
     * finds a row.
     */
    public ConfiguracionURL getConfiguracionURL(int modoDebug, int idCentro) {
        ConfiguracionURL config = null;
        // One catch covers both lookups, so an SQLException in the centre query skips the fallback
        // and the method returns null.
        try {
            //CENTRO
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ConfiguracionURL WHERE idCentro=? and debug=? and tipo = 0")) {
                st.setInt(1, idCentro);
                st.setInt(2, modoDebug);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        config = new ConfiguracionURL();
                        // Only the first matching row is used, and the key is built from that
                        // row's own tipo, url_servicio, debug and idCentro values.
                        config.setConfiguracionURLPK(new ConfiguracionURLPK(rs.getShort("tipo"), rs.getString("url_servicio"), rs.getShort("debug"), rs.getInt("idCentro")));
                    }
                }
            }
            // Reached only when the centre has no entry of its own; when idCentro is already 0
            // this repeats the same lookup.
            if (config == null) {
                //CASA MADRE
                try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM ConfiguracionURL WHERE idCentro=0 and debug=? and tipo = 0")) {
                    st.setInt(1, modoDebug);
                    try (ResultSet rs = st.executeQuery()) {
                        if (rs.next()) {
                            config = new ConfiguracionURL();
                            config.setConfiguracionURLPK(new ConfiguracionURLPK(rs.getShort("tipo"), rs.getString("url_servicio"), rs.getShort("debug"), rs.getInt("idCentro")));
                        }
                    }
                }
            }

        } catch (SQLException e) {
            System.out.println("getConfiguracionURL -> " + e.getMessage());
        }
        return config;
    }

    /**
     * Same pattern as getUrlImpresion for url_servidor_documental: first row without ordering, an
     * empty string when there is no row or an error, and null for a NULL column.
     */
    public String getUrlServidorDocumental() {

        String url = "";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT url_servidor_documental FROM Configuracion LIMIT 1")) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    url = rs.getString("url_servidor_documental");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return url;
    }

    /**
     * Same pattern for url_servidor_java, which getConfiguracion also maps through
     * rellenaConfiguracion, though only from row 1.
     */
    public String getUrlServidorJava() {

        String url = "";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT url_servidor_java FROM Configuracion LIMIT 1")) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    url = rs.getString("url_servidor_java");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return url;
    }
}

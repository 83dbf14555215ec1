/*
 * Reads the session's user data once from a Properties object when constructed and keeps it in
 * final fields. The two decimal margin settings are different: they are looked up in the
 * configuration tables through a Configuracion each time they are requested.
 */
package es.landezo.ittwscomun;

import java.util.Properties;

/**
 * The user on whose behalf a Configuracion works, and the address of the integration service.
 */
public class UsuarioSesion {

    private final Integer idUsuario;
    private final String usuario;
    private final String password;
    private final int centro;
    private final int almacen;
    private final String urlServicioIntegracion;

    UsuarioSesion(Properties ajustes) {
        // A missing key falls back to "0". A present but non-numeric value makes Integer.valueOf
        // or parseInt throw NumberFormatException, which aborts the Configuracion constructor that
        // builds this object.
        idUsuario = Integer.valueOf(ajustes.getProperty("idUsuario", "0"));
        usuario = ajustes.getProperty("usuario", "");
        password = ajustes.getProperty("password", "");
        centro = Integer.parseInt(ajustes.getProperty("idCentro", "0"));
        almacen = Integer.parseInt(ajustes.getProperty("idAlmacen", "0"));
        urlServicioIntegracion = ajustes.getProperty("urlServicioIntegracion", "");
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getPassword() {
        return password;
    }

    public int getCentro() {
        return centro;
    }

    public int getAlmacen() {
        return almacen;
    }

    public String getURLServicioIntegracion() {
        return urlServicioIntegracion;
    }

    public double getERP_conversion_unidades_especial_MargenError(Configuracion conf, int idCentro) {
        return valorDecimal(conf, "ERP_conversion_unidades_especial_MargenError", idCentro);
    }

    public double getERP_conversion_unidades_especial_MargenRecuento(Configuracion conf, int idCentro) {
        return valorDecimal(conf, "ERP_conversion_unidades_especial_MargenRecuento", idCentro);
    }

    // The text value when it holds a number, so that a margin may have decimals; else the numeric one.
    private static double valorDecimal(Configuracion conf, String clave, int idCentro) {
        // ConfiguracionValorString never returns null, so trim cannot fail. A comma decimal such
        // as "0,5" becomes "0.5" and parses to 0.5.
        String cad = conf.ConfiguracionValorString(clave, idCentro).trim().replace(',', '.');
        // Only plain decimals match: "12" and "-0.5" do, while ".5", "1e3" and an empty value do
        // not. Those fall back to the integer reading of the same key and centre.
        return cad.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(cad) : conf.ConfiguracionValorInteger(clave, idCentro);
    }
}

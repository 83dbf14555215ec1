/*
 * Loads, lists, saves and deletes rows of the AgenciaTransporte table over the JDBC connection
 * that a Configuracion supplies, and maps them to and from AgenciaTransporte entities. Full-row
 * reads use either an explicit column list, as in getAgenciaTransporte, or SELECT * passed through
 * the static rellenaAgenciaTransporte, which other queries can also call with a column prefix such
 * as the aliases in SQL_AGENCIA_TRANSPORTE. Lighter list queries fill only the id and a display
 * name. setAgenciaTransporte writes every column in one upsert and copies any generated key back
 * into the entity, while deleteAgenciaTransporte runs its delete in a manual transaction on the
 * shared connection. Read methods print any SQLException and return whatever they had built up to
 * that point, so a caller gets null, an empty list or a partial result rather than an exception.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Centro;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TipoAgenciaTransporte;
import es.landezo.ittws.controllers.entities.custom.AgenciaDireccionEnvioCustom;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every instance method takes the connection from conf at call time and closes only the statements
 * and result sets it opened, never the connection itself, so conf is the only state an instance
 * keeps between calls.
 */
public class AgenciaTransporteController {

    /**
     * This is a column list with no SELECT and no FROM. Each column of the table alias at is
     * renamed to at plus its column name. A caller that joins AgenciaTransporte under the alias at
     * with other tables can select this list and then call rellenaAgenciaTransporte(rs, "at"),
     * which reads prefijo + name, for example atidAgenciaTransporte. The list covers every column
     * that method reads, plus idTerceroRemitente. It ends with a space so that a FROM clause can
     * be appended directly.
     */
    public static String SQL_AGENCIA_TRANSPORTE
    = "at.idAgenciaTransporte as atidAgenciaTransporte, "
    + " at.identificacion as atidentificacion, "
    + " at.razon_social as atrazon_social, "
    + " at.codigo_proveedor as atcodigo_proveedor, "
    + " at.mensajeria as atmensajeria, "
    + " at.mensajeria_usuario as atmensajeria_usuario, "
    + " at.mensajeria_password as atmensajeria_password, "
    + " at.mensajeria_identificacionCliente as atmensajeria_identificacionCliente, "
    + " at.mensajeria_numeroCuenta as atmensajeria_numeroCuenta, "
    + " at.mensajeria_codigoAgencia as atmensajeria_codigoAgencia, "
    + " at.mensajeria_tipoServicio as atmensajeria_tipoServicio, "
    + " at.mensajeria_servicio as atmensajeria_servicio, "
    + " at.mensajeria_tipoServicioRetorno as atmensajeria_tipoServicioRetorno, "
    + " at.etiqueta_copias as atetiqueta_copias, "
    + " at.mensajeria_tipoServicioPeligroso as atmensajeria_tipoServicioPeligroso, "
    + " at.direccion as atdireccion, "
    + " at.poblacion as atpoblacion, "
    + " at.provincia as atprovincia, "
    + " at.codigo_postal as atcodigo_postal, "
    + " at.dni_cif as atdni_cif, "
    + " at.telefono as attelefono, "
    + " at.email as atemail, "
    + " at.mensajeria_local as atmensajeria_local, "
    + " at.mensajeria_inicio as atmensajeria_inicio, "
    + " at.mensajeria_fin as atmensajeria_fin, "
    + " at.mensajeria_ultimo as atmensajeria_ultimo, "
    + " at.mensajeria_url_ftp as atmensajeria_url_ftp, "
    + " at.idEmpresaRemitente as atidEmpresaRemitente, "
    + " at.nombre as atnombre, "
    + " at.verificacionNoCambiar as atverificacionNoCambiar, "
    + " at.sinControlEnvio as atsinControlEnvio, "
    + " at.verificarEnvio as atverificarEnvio, "
    + " at.separarPedido as atsepararPedido, "
    + " at.zpl_logo as atzpl_logo, "
    + " at.mensajeria_CodEstacionOrigen as atmensajeria_CodEstacionOrigen, "
    + " at.mensajeria_CodIndentificacion as atmensajeria_CodIndentificacion, "
    + " at.Baja as atBaja, "
    + " at.FechaBaja as atFechaBaja, "
    + " at.mensajeria_codigoRemitente as atmensajeria_codigoRemitente, "
    + " at.idTipoAgenciaTransporte as atidTipoAgenciaTransporte, "
    + " at.impresoraTransporte as atimpresoraTransporte, "
    + " at.contenidoEnvio as atcontenidoEnvio, "
    + " at.controlPaqueteria as atcontrolPaqueteria, "
    + " at.porcentajePaquetes as atporcentajePaquetes, "
    + " at.url_seguimiento as aturl_seguimiento, "
    + " at.primorRemitenteTienda as atprimorRemitenteTienda, "
    + " at.identificacionBulto as atidentificacionBulto, "
    + " at.BultoInicial as atBultoInicial, "
    + " at.BultoFinal as atBultoFinal, "
    + " at.BultoContador as atBultoContador, "
    + " at.mensajeria_usuario_agencia as atmensajeria_usuario_agencia, "
    + " at.NoVariosBultos as atNoVariosBultos, "
    + " at.recogidaTienda as atrecogidaTienda, "
    + " at.idAgenciaReinicio as atidAgenciaReinicio, "
    + " at.ftp_estados_url as atftp_estados_url, "
    + " at.ftp_estados_usuario as atftp_estados_usuario, "
    + " at.ftp_estados_password as atftp_estados_password, "
    + " at.forzarUnBulto as atforzarUnBulto, "
    + " at.generaExcel as atgeneraExcel, "
    + " at.idCentro as atidCentro, "
    + " at.bajaEnCentro as atbajaEnCentro, "
    + " at.agruparEnvio as atagruparEnvio,"
    + "at.envio_matricula_obligatoria as atenvio_matricula_obligatoria,"
    + "at.envio_no_crear_matriculas as atenvio_no_crear_matriculas,"
    + "at.idTerceroRemitente as atidTerceroRemitente ";
    
    /**
     * This provides both the database connection, through getConexion().getConexion(), and integer
     * settings, through ConfiguracionValorInteger. Because the connection is shared, any change to
     * its auto-commit mode made here is seen by every other user of it.
     */
    private final Configuracion conf;

    public AgenciaTransporteController(Configuracion conf) {
        this.conf = conf;
    }

    /**
     * This package-private constructor always throws, so the only way to get a working instance is
     * the constructor that takes a Configuracion.
     */
    AgenciaTransporteController() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Loads one agency by primary key and returns null when no row matches. It uses its own column
     * list instead of rellenaAgenciaTransporte because it also fills fields that method never
     * reads: grupaje address data, inter_idPais, horasServicio, the elegibility and account flags,
     * and the sending Tercero with its name. The id arrives as a String and is bound with
     * setString, so the database converts it when comparing against the key.
     */
    public AgenciaTransporte getAgenciaTransporte(String id) {
        AgenciaTransporte l = null;
        // Several columns get aliases that the mapping below must read by the same name:
        // mensajeria_ultimo becomes mensajeria_ultimo_ant, BultoContador becomes
        // tmp_BultoContador, and agenciaElegible becomes agenciaElejible. The cast(... as signed)
        // calls turn the bulto counters into signed integers before getInt reads them. The LEFT
        // JOIN on Tercero keeps the agency when it has no sending Tercero, and ifnull then turns
        // the missing razon_social into an empty string.
        String sql = " SELECT A.idAgenciaTransporte, A.identificacion, A.razon_social, A.codigo_proveedor, \n"
        + " A.mensajeria, A.mensajeria_usuario, A.mensajeria_password, A.mensajeria_identificacionCliente, \n"
        + " A.mensajeria_numeroCuenta, A.mensajeria_codigoAgencia, A.mensajeria_tipoServicio, \n"
        + " A.mensajeria_servicio, A.mensajeria_tipoServicioRetorno, A.etiqueta_copias, A.mensajeria_tipoServicioPeligroso, \n"
        + " A.direccion, A.poblacion, A.provincia, A.codigo_postal, A.dni_cif, A.telefono, A.email, \n"
        + " A.mensajeria_local, A.mensajeria_inicio, A.mensajeria_fin, A.mensajeria_url_ftp, \n"
        + " A.mensajeria_ultimo as mensajeria_ultimo_ant, \n"
        + " A.idEmpresaRemitente, A.nombre, A.verificacionNoCambiar, A.sinControlEnvio, A.verificarEnvio, A.separarPedido, A.zpl_logo, \n"
        + " A.mensajeria_CodEstacionOrigen, A.mensajeria_CodIndentificacion, A.Baja, A.FechaBaja, \n"
        + " A.mensajeria_codigoRemitente, A.idTipoAgenciaTransporte, A.impresoraTransporte, A.contenidoEnvio, A.controlPaqueteria, \n"
        + " A.porcentajePaquetes, A.url_seguimiento, A.saltarVerificacionTracking, \n"
        + " A.identificacionBulto, cast(A.BultoInicial as signed) as BultoInicial, cast(A.BultoFinal as signed) as BultoFinal, \n"
        + " cast(A.BultoContador as signed) as tmp_BultoContador, \n"
        + " A.mensajeria_usuario_agencia, A.NoVariosBultos, A.recogidaTienda, A.idAgenciaReinicio, A.forzarUnBulto, A.generaExcel, \n"
        + " A.idCentro, A.primorRemitenteTienda, A.bajaEnCentro, A.agruparEnvio, \n"
        + " A.inter_idPais as inter_idPais,A.horasServicio as horasServicio,A.recogidaCliente as recogidaCliente, A.agenciaElegible as agenciaElejible, A.cuentaExterna as cuentaExterna, A.idAgenciaGrupaje, A.grupaje_destinatario, A.grupaje_personaContacto, A.grupaje_direccion, A.grupaje_poblacion, \n"
        + " A.grupaje_provincia, A.grupaje_codigo_postal, A.grupaje_telefono, A.grupaje_dni, A.grupaje_email, A.grupaje_idpais, \n"
        + " A.grupaje_observaciones, A.email_envioDatos, \n"
        + " A.ftp_estados_usuario, A.ftp_estados_password, A.ftp_estados_url, \n"
        + " A.envio_matricula_obligatoria, A.envio_no_crear_matriculas, \n"
        + " A.idAgenciaGrupaje, A.grupaje_destinatario, A.grupaje_personaContacto, A.grupaje_direccion, A.grupaje_poblacion, A.grupaje_provincia, \n"
        + " A.grupaje_codigo_postal, A.grupaje_telefono, A.grupaje_dni, A.grupaje_email, A.grupaje_idPais, A.grupaje_observaciones, A.grupaje_primera_milla, \n"
        + " A.idTerceroRemitente, ifnull(T.razon_social,'') as nombreTercero, A.agenciaIntermedia   \n"
        + " FROM AgenciaTransporte A \n"
        + " LEFT JOIN Tercero T ON T.idTercero = A.idTerceroRemitente \n"
        + " WHERE A.idAgenciaTransporte = ?";
        // Try-with-resources closes the statement and the result set here. The connection stays
        // open because it belongs to conf.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setString(1, id);
            try (ResultSet rs = st.executeQuery();) {
                // Only the first row is read. Because the filter is on the primary key, there is
                // never more than one.
                if (rs.next()) {
                    l = new AgenciaTransporte();
                    l.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));

                    l.setIdentificacion(rs.getString("identificacion"));
                    l.setRazonSocial(rs.getString("razon_social"));
                    l.setCodigoProveedor(rs.getString("codigo_proveedor"));

                    // Flag columns are read with getInt(...) == 1, so only exactly 1 gives true,
                    // and NULL, which getInt reads as 0, gives false. Lines further down that use
                    // getBoolean instead rely on the driver's conversion.
                    l.setMensajeria(rs.getInt("mensajeria") == 1);
                    l.setMensajeriaUsuario(rs.getString("mensajeria_usuario"));
                    l.setMensajeriaPassword(rs.getString("mensajeria_password"));
                    l.setMensajeriaidentificacionCliente(rs.getString("mensajeria_identificacionCliente"));
                    l.setMensajerianumeroCuenta(rs.getString("mensajeria_numeroCuenta"));
                    l.setMensajeriacodigoAgencia(rs.getString("mensajeria_codigoAgencia"));
                    l.setMensajeriatipoServicio(rs.getString("mensajeria_tipoServicio"));
                    l.setMensajeriaServicio(rs.getString("mensajeria_servicio"));
                    l.setMensajeriatipoServicioRetorno(rs.getString("mensajeria_tipoServicioRetorno"));
                    l.setEtiquetaCopias(rs.getShort("etiqueta_copias"));
                    l.setMensajeriatipoServicioPeligroso(rs.getString("mensajeria_tipoServicioPeligroso"));
                    l.setDireccion(rs.getString("direccion"));
                    l.setPoblacion(rs.getString("poblacion"));
                    l.setProvincia(rs.getString("provincia"));
                    l.setCodigoPostal(rs.getString("codigo_postal"));
                    l.setDniCif(rs.getString("dni_cif"));
                    l.setTelefono(rs.getString("telefono"));
                    l.setEmail(rs.getString("email"));
                    l.setMensajeriaLocal(rs.getInt("mensajeria_local") == 1);
                    l.setMensajeriaInicio(rs.getInt("mensajeria_inicio"));
                    l.setMensajeriaFin(rs.getInt("mensajeria_fin"));
                    // mensajeria_ultimo is read through its alias; reading the bare column name
                    // would fail against this result set.
                    l.setMensajeriaUltimo(rs.getInt("mensajeria_ultimo_ant"));
                    l.setMensajeriaUrlFtp(rs.getString("mensajeria_url_ftp"));
                    l.setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                    l.setNombre(rs.getString("nombre"));
                    l.setVerificacionNoCambiar(rs.getInt("verificacionNoCambiar") == 1);
                    l.setSinControlEnvio(rs.getInt("sinControlEnvio") == 1);
                    l.setVerificarEnvio(rs.getInt("verificarEnvio") == 1);
                    l.setSepararPedido(rs.getInt("separarPedido") == 1);
                    l.setZplLogo(rs.getInt("zpl_logo") == 1);
                    l.setMensajeriaCodEstacionOrigen(rs.getString("mensajeria_CodEstacionOrigen"));
                    l.setMensajeriaCodIndentificacion(rs.getString("mensajeria_CodIndentificacion"));
                    l.setBaja(rs.getInt("Baja") == 1);
                    // getTimestamp returns null for a NULL FechaBaja, which is the normal case for
                    // an agency that is not marked as baja.
                    l.setFechaBaja(rs.getTimestamp("FechaBaja"));
                    l.setMensajeriacodigoRemitente(rs.getString("mensajeria_codigoRemitente"));
                    // The type is built from its id only, so its description is left unset here.
                    // Only getAgenciasTransporte(String, String) fills the description, through
                    // its join.
                    l.setIdTipoAgenciaTransporte(new TipoAgenciaTransporte(rs.getInt("idTipoAgenciaTransporte")));
                    l.setImpresoraTransporte(rs.getInt("impresoraTransporte") == 1);
                    l.setContenidoEnvio(rs.getString("contenidoEnvio"));
                    l.setControlPaqueteria(rs.getInt("controlPaqueteria") == 1);
                    // A NULL percentage stays null on the entity. setAgenciaTransporte writes such
                    // a null back as 0.
                    l.setPorcentajePaquetes(rs.getBigDecimal("porcentajePaquetes"));
                    l.setUrlSeguimiento(rs.getString("url_seguimiento"));
                    l.setPrimorRemitenteTienda(rs.getInt("primorRemitenteTienda"));
                    l.setIdentificacionBulto(rs.getString("identificacionBulto"));
                    // These three counters come from the signed casts in the query;
                    // tmp_BultoContador is the alias for BultoContador.
                    l.setBultoInicial(rs.getInt("BultoInicial"));
                    l.setBultoFinal(rs.getInt("BultoFinal"));
                    l.setBultoContador(rs.getInt("tmp_BultoContador"));
                    l.setMensajeriaUsuarioAgencia(rs.getString("mensajeria_usuario_agencia"));
                    l.setNoVariosBultos(rs.getInt("NoVariosBultos") == 1);
                    l.setRecogidaTienda(rs.getInt("recogidaTienda") == 1);
                    l.setIdAgenciaReinicio(rs.getInt("idAgenciaReinicio"));
                    l.setFtpEstadosUrl(rs.getString("ftp_estados_url"));
                    l.setFtpEstadosUsuario(rs.getString("ftp_estados_usuario"));
                    l.setFtpEstadosPassword(rs.getString("ftp_estados_password"));
                    l.setForzarUnBulto(rs.getInt("forzarUnBulto") == 1);
                    l.setGeneraExcel(rs.getInt("generaExcel") == 1);
                    // getInt returns 0 for NULL, so a NULL or zero idCentro leaves the entity's
                    // centro untouched rather than creating Centro(0). On save, a missing Centro,
                    // a null id or -1 is written back as NULL.
                    if (rs.getInt("idCentro") > 0) {
                        l.setIdCentro(new Centro(rs.getInt("idCentro")));
                    }
                    l.setBajaEnCentro(rs.getInt("bajaEnCentro") == 1);
                    l.setAgruparEnvio(rs.getInt("agruparEnvio") == 1);
                    l.setEnvioMatriculaObligatoria(rs.getBoolean("envio_matricula_obligatoria"));
                    l.setEnvioNoCrearMatriculas(rs.getBoolean("envio_no_crear_matriculas"));
                    // This always creates an AgenciaTransporte, even when the column is NULL and
                    // the id therefore reads as 0. Saving that unchanged writes NULL again,
                    // because setAgenciaTransporte stores idAgenciaGrupaje only when the id is
                    // greater than 0.
                    l.setIdAgenciaGrupaje(new AgenciaTransporte(rs.getInt("idAgenciaGrupaje")));
                    l.setGrupajeDestinatario(rs.getString("grupaje_destinatario"));
                    l.setGrupajepersonaContacto(rs.getString("grupaje_personaContacto"));
                    l.setGrupajeDireccion(rs.getString("grupaje_direccion"));
                    l.setGrupajePoblacion(rs.getString("grupaje_poblacion"));
                    l.setGrupajeProvincia(rs.getString("grupaje_provincia"));
                    l.setGrupajeCodigoPostal(rs.getString("grupaje_codigo_postal"));
                    l.setGrupajeTelefono(rs.getString("grupaje_telefono"));
                    l.setGrupajeDni(rs.getString("grupaje_dni"));
                    l.setGrupajeEmail(rs.getString("grupaje_email"));
                    // getString returns null for NULL, giving a Pais with a null id. On save, a
                    // null or blank id goes back as NULL. For example, "  " trims to empty and is
                    // stored as NULL.
                    l.setGrupajeIdpais(new Pais(rs.getString("grupaje_idpais")));
                    l.setGrupajeObservaciones(rs.getString("grupaje_observaciones"));
                    l.setEmailenvioDatos(rs.getString("email_envioDatos"));
                    // idTerceroRemitente is read with getLong, so NULL gives a Tercero with id 0.
                    // Its razon social comes from the LEFT JOIN, or is "" when there is none. On
                    // save, an id of 0 or less is written as NULL, so loading and saving keeps a
                    // missing sender missing.
                    l.setIdTerceroRemitente(new Tercero(rs.getLong("idTerceroRemitente")));
                    l.getIdTerceroRemitente().setRazonSocial(rs.getString("nombreTercero"));
                    l.setSaltarVerificacionTracking(rs.getBoolean("saltarVerificacionTracking"));
                    l.setGrupajePrimeraMilla(rs.getBoolean("grupaje_primera_milla"));
                    l.setIdAgenciaGrupaje(new AgenciaTransporte(rs.getInt("idAgenciaGrupaje")));                    
                    l.setGrupajeDestinatario(rs.getString("grupaje_destinatario"));
                    l.setGrupajepersonaContacto(rs.getString("grupaje_personaContacto"));
                    l.setGrupajeCodigoPostal(rs.getString("grupaje_codigo_postal"));
                    l.setGrupajeTelefono(rs.getString("grupaje_telefono"));
                    l.setGrupajeDni(rs.getString("grupaje_dni"));
                    l.setGrupajeIdpais(new Pais(rs.getString("grupaje_idpais")));
                    l.setGrupajeObservaciones(rs.getString("grupaje_observaciones"));
                    
                    // This follows the same rule as grupaje_idpais. A null or blank country id
                    // here is saved back as NULL in column 81.
                    l.setInteridPais(new Pais(rs.getString("inter_idPais")));
                    // A NULL horasServicio reads as 0 and is saved as 0. The default of 48 in
                    // setAgenciaTransporte applies only when the getter returns null.
                    l.setHorasServicio(rs.getInt("horasServicio"));
                    l.setRecogidaCliente(rs.getBoolean("recogidaCliente"));
                    // The column is read through the alias agenciaElejible, spelled as in the
                    // query. Changing either spelling alone breaks the lookup.
                    l.setAgenciaElegible(rs.getBoolean("agenciaElejible"));
                    l.setCuentaExterna(rs.getBoolean("cuentaExterna"));
                    
                    l.setAgenciaIntermedia(rs.getBoolean("agenciaIntermedia"));
                }
            }
        } catch (SQLException e) {
            // The error is only printed. l is returned as it stands: null if the failure happened
            // before a row was read, or a partly filled agency if one of the getters threw.
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * -1 is neither 0 nor 1, so this overload adds no agenciaElegible condition.
     */
    public List<AgenciaTransporte> getAgenciasTransporteIdEmpresaRemitente(int idEmpresaRemitente) {
        return getAgenciasTransporteIdEmpresaRemitente(idEmpresaRemitente, -1);
    }
    
    /**
     * Builds the WHERE clause in pieces. If the setting checked below equals 1, results are
     * limited to the given idEmpresaRemitente. If agenciaElegible is 0 or 1, results are also
     * limited to that flag value, and any other value adds nothing. For example, with the setting
     * at 1, id 5 and agenciaElegible 1, the clause is "WHERE idEmpresaRemitente = 5\nAND
     * agenciaElegible  = 1". Rows marked baja are included.
     */
    public List<AgenciaTransporte> getAgenciasTransporteIdEmpresaRemitente(int idEmpresaRemitente, int agenciaElegible) {
        List<AgenciaTransporte> l = new ArrayList<>();
        String where = "";
        // The company filter applies only when this setting equals exactly 1. Any other value
        // lists the agencies of every company.
        if (conf.ConfiguracionValorInteger("expedicion_verificar_agencia_empresa_remitente") == 1) {
             where = " WHERE idEmpresaRemitente = " + idEmpresaRemitente + "\n";
        }
        // The first condition either starts the clause or is joined with AND. The newline that
        // ends the company condition keeps AND separated from the number before it.
        if (agenciaElegible == 0) {
            if (where.isEmpty()) {
                where = "WHERE agenciaElegible  = 0";
            } else {
                where += "AND agenciaElegible  = 0";
            }
        } else if (agenciaElegible == 1) {
            if (where.isEmpty()) {
                where = "WHERE agenciaElegible  = 1";
            } else {
                where += "AND agenciaElegible  = 1";
            }
        }
        // SELECT * keeps the bare column names that rellenaAgenciaTransporte expects with an empty
        // prefix. The id filter is written into the text as an int rather than bound as a
        // parameter.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM AgenciaTransporte " + where +" Order by razon_social");) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaAgenciaTransporte(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }    
    
    /**
     * Looks up an agency by its identificacion. Only the first matching row is mapped, and null is
     * returned when none matches.
     */
    public AgenciaTransporte getAgenciaTransporteIdentificacion(String identificacion) {
        AgenciaTransporte l = null;
        // at.* keeps the column names unprefixed, so the empty prefix passed to
        // rellenaAgenciaTransporte matches them.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select at.* from AgenciaTransporte at where identificacion=?");) {
            st.setString(1, identificacion);
            try (ResultSet rs = st.executeQuery();) {
                if (rs.next()) {
                    l = rellenaAgenciaTransporte(rs, "");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns the active agencies (baja = 0), fully mapped, in no particular order.
     */
    public List<AgenciaTransporte> getAgenciasTransporte() {
        List<AgenciaTransporte> l = new ArrayList<>();
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select at.* from AgenciaTransporte at where baja=0");) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    l.add(rellenaAgenciaTransporte(rs, ""));
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Returns every agency, including those marked baja, with only the id and a display name,
     * ordered by that name. The name is nombre unless nombre equals ''. When nombre is NULL, NULL
     * = '' is not true, so IF returns nombre itself, which is NULL.
     */
    public List<AgenciaTransporte> getAgenciasTransporteCuadroMandos(int idCentro, int idAlmacen) {
        List<AgenciaTransporte> l = new ArrayList<>();

        // The LEFT JOIN keeps agencies that have no AgenciaBloqueoExpedicion row. idCentro and
        // idAlmacen are ints written directly into the join condition.
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT A.idAgenciaTransporte, if(A.nombre = '', A.razon_social, A.nombre) as razon_social, \n"
        + "if(AB.idAgenciaTransporte is null, 0, 1) as seleccion \n"
        + "FROM AgenciaTransporte A \n"
        + "LEFT JOIN AgenciaBloqueoExpedicion AB ON AB.idCentro = " + idCentro + " and \n"
        + "AB.idAlmacen = " + idAlmacen + " and \n"
        + "AB.idAgenciaTransporte = A.idAgenciaTransporte \n"
        + "ORDER BY razon_social");) {

            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    at.setRazonSocial(rs.getString("razon_social"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return l;
    }

    /**
     * Loads the agencies whose identificacion and razon_social contain the given texts, for a
     * maintenance list. The joins supply the tipo description, the centro label and the Primor
     * store label.
     */
    public List<AgenciaTransporte> getAgenciasTransporte(String identificacion, String razon_social) {
        List<AgenciaTransporte> l = new ArrayList<>();

        // Each filter is wrapped as %text% in LIKE, and ifnull turns NULL columns into '', so an
        // empty filter ('%%') matches every row, NULL columns included. For example,
        // identificacion "" with razon_social "TRANS" keeps only rows whose razon_social contains
        // TRANS. nombreCentro becomes "id.name" when there is a centro and '' otherwise. The store
        // label is built the same way as "id - name".
        String sql = "SELECT AT.idAgenciaTransporte, AT.identificacion, AT.razon_social, AT.codigo_proveedor, \n"
        + " AT.mensajeria, AT.mensajeria_usuario, AT.mensajeria_password, AT.mensajeria_identificacionCliente, \n"
        + " AT.mensajeria_numeroCuenta, AT.mensajeria_codigoAgencia, AT.mensajeria_tipoServicio, \n"
        + " AT.mensajeria_servicio, AT.mensajeria_tipoServicioRetorno, AT.etiqueta_copias, AT.mensajeria_tipoServicioPeligroso, \n"
        + " AT.direccion, AT.poblacion, AT.provincia, AT.codigo_postal, AT.dni_cif, AT.telefono, AT.email, \n"
        + " AT.mensajeria_local, AT.mensajeria_inicio, AT.mensajeria_fin, AT.mensajeria_url_ftp, \n"
        + " AT.mensajeria_ultimo as mensajeria_ultimo_ant, \n"
        + " AT.idEmpresaRemitente, AT.nombre, AT.verificacionNoCambiar, AT.sinControlEnvio, AT.verificarEnvio, \n"
        + " AT.separarPedido, AT.zpl_logo, AT.mensajeria_CodEstacionOrigen, AT.mensajeria_CodIndentificacion,  \n"
        + " AT.Baja, AT.FechaBaja, AT.mensajeria_codigoRemitente, AT.idTipoAgenciaTransporte, \n"
        + " AT.impresoraTransporte, AT.contenidoEnvio, AT.controlPaqueteria, TAT.descripcion, \n"
        + " AT.NoVariosBultos, AT.recogidaTienda, AT.forzarUnBulto, AT.idCentro, \n"
        + " if(AT.idCentro is null,'', concat(AT.idCentro, '.', C.nombre)) as nombreCentro, AT.primorRemitenteTienda, \n"
        + " if(TP.idTienda is null, '', concat(TP.idTienda, ' - ', TP.nombre)) as nombreTiendaPrimor, AT.bajaEnCentro\n"
        + " FROM AgenciaTransporte AT \n"
        + " LEFT JOIN TipoAgenciaTransporte TAT ON TAT.idTipoAgenciaTransporte = AT.idTipoAgenciaTransporte \n"
        + " LEFT JOIN Centro C ON C.idCentro = AT.idCentro \n"
        + " LEFT JOIN TiendasPrimor TP ON TP.idTienda = AT.primorRemitenteTienda \n"
        + " WHERE idAgenciaTransporte is not null AND ifnull(AT.identificacion, '') LIKE ? AND ifnull(AT.razon_social, '') LIKE ?";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            // The Java concatenation turns a null argument into the text "%null%", which then
            // matches only values that contain the word null.
            st.setString(1, "%" + identificacion + "%");
            st.setString(2, "%" + razon_social + "%");
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    at.setIdentificacion(rs.getString("identificacion"));
                    at.setRazonSocial(rs.getString("razon_social"));
                    at.setCodigoProveedor(rs.getString("codigo_proveedor"));
                    // Flags in this method use getBoolean instead of the == 1 comparison used by
                    // getAgenciaTransporte and rellenaAgenciaTransporte.
                    at.setMensajeria(rs.getBoolean("mensajeria"));
                    at.setMensajeriaUsuario(rs.getString("mensajeria_usuario"));
                    at.setMensajeriaPassword(rs.getString("mensajeria_password"));
                    at.setMensajeriaidentificacionCliente(rs.getString("mensajeria_identificacionCliente"));
                    at.setMensajerianumeroCuenta(rs.getString("mensajeria_numeroCuenta"));
                    at.setMensajeriacodigoAgencia(rs.getString("mensajeria_codigoAgencia"));
                    at.setMensajeriatipoServicio(rs.getString("mensajeria_tipoServicio"));
                    at.setMensajeriaServicio(rs.getString("mensajeria_servicio"));
                    at.setMensajeriatipoServicioRetorno(rs.getString("mensajeria_tipoServicioRetorno"));
                    at.setEtiquetaCopias(rs.getShort("etiqueta_copias"));
                    at.setMensajeriatipoServicioPeligroso(rs.getString("mensajeria_tipoServicioPeligroso"));
                    at.setDireccion(rs.getString("direccion"));
                    at.setPoblacion(rs.getString("poblacion"));
                    at.setProvincia(rs.getString("provincia"));
                    at.setCodigoPostal(rs.getString("codigo_postal"));
                    at.setDniCif(rs.getString("dni_cif"));
                    at.setTelefono(rs.getString("telefono"));
                    at.setEmail(rs.getString("email"));
                    at.setMensajeriaLocal(rs.getBoolean("mensajeria_local"));
                    at.setMensajeriaInicio(rs.getInt("mensajeria_inicio"));
                    at.setMensajeriaFin(rs.getInt("mensajeria_fin"));
                    at.setMensajeriaUrlFtp(rs.getString("mensajeria_url_ftp"));
                    at.setMensajeriaUltimo(rs.getInt("mensajeria_ultimo_ant"));
                    at.setIdEmpresaRemitente(rs.getInt("idEmpresaRemitente"));
                    at.setNombre(rs.getString("nombre"));
                    at.setVerificacionNoCambiar(rs.getBoolean("verificacionNoCambiar"));
                    at.setSinControlEnvio(rs.getBoolean("sinControlEnvio"));
                    at.setVerificarEnvio(rs.getBoolean("verificarEnvio"));
                    at.setSepararPedido(rs.getBoolean("separarPedido"));
                    at.setZplLogo(rs.getBoolean("zpl_logo"));
                    at.setMensajeriaCodEstacionOrigen(rs.getString("mensajeria_CodEstacionOrigen"));
                    at.setMensajeriaCodIndentificacion(rs.getString("mensajeria_CodIndentificacion"));
                    at.setBaja(rs.getBoolean("Baja"));
                    at.setFechaBaja(rs.getTimestamp("FechaBaja"));
                    at.setMensajeriacodigoRemitente(rs.getString("mensajeria_codigoRemitente"));
                    // The description comes from the LEFT JOIN on TipoAgenciaTransporte and is
                    // null when no type row matches.
                    at.setIdTipoAgenciaTransporte(new TipoAgenciaTransporte(rs.getInt("idTipoAgenciaTransporte"), rs.getString("descripcion")));
                    at.setImpresoraTransporte(rs.getBoolean("impresoraTransporte"));
                    at.setContenidoEnvio(rs.getString("contenidoEnvio"));
                    at.setControlPaqueteria(rs.getBoolean("controlPaqueteria"));
                    at.setNoVariosBultos(rs.getBoolean("NoVariosBultos"));
                    at.setRecogidaTienda(rs.getBoolean("recogidaTienda"));
                    at.setForzarUnBulto(rs.getBoolean("forzarUnBulto"));
                    at.setBajaEnCentro(rs.getBoolean("bajaEnCentro"));
                    // Unlike the other loaders, this always creates a Centro. An agency without a
                    // centro gets id 0 (getInt on NULL) and the '' label from the query.
                    at.setIdCentro(new Centro(rs.getInt("idCentro"), rs.getString("nombreCentro")));
                    at.setPrimorRemitenteTienda(rs.getInt("primorRemitenteTienda"));
                    at.setNombreTiendaPrimor(rs.getString("nombreTiendaPrimor"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporte -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Returns active agencies with id, identificacion and display name, plus an unused constant
     * column. Pass -1 for idCentro to list every centro. Any other value keeps agencies of that
     * centro and those with no centro. For example, 2 adds "and (idCentro = 2 or idCentro is
     * null)".
     */
    public List<AgenciaTransporte> getAgenciasTransporteColasTrabajo(int idCentro) {
        List<AgenciaTransporte> l = new ArrayList<>();

        String sql = "SELECT idAgenciaTransporte, identificacion, if(nombre = '', razon_social, nombre) as razon_social, 0 as Seleccion \n"
        + " FROM AgenciaTransporte\n"
        + " WHERE Baja = 0\n";
        try {
            if (idCentro != -1) {
                sql += "and (idCentro = " + idCentro + " or idCentro is null) \n";
            }
            // Ordering by id after the name gives a fixed order to agencies that share a display
            // name.
            sql += "ORDER BY razon_social, idAgenciaTransporte";

            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
                try (ResultSet rs = st.executeQuery();) {
                    while (rs.next()) {
                        AgenciaTransporte at = new AgenciaTransporte();
                        at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                        at.setIdentificacion(rs.getString("identificacion"));
                        at.setRazonSocial(rs.getString("razon_social"));
                        l.add(at);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println("rellenaAgenciaTransporte -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Lists the active agencies with only the id and the display name, which is nombre or
     * razon_social when nombre equals '', ordered by that name.
     */
    public List<AgenciaTransporte> getAgenciasTransporteBaja0() {
        List<AgenciaTransporte> l = new ArrayList<>();

        String sql = "SELECT idAgenciaTransporte, if(nombre = '', razon_social, nombre) as razon_social \n"
        + " FROM AgenciaTransporte\n"
        + " WHERE Baja = 0\n"
        + "ORDER BY razon_social";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    at.setRazonSocial(rs.getString("razon_social"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteBaja0 -> " + e.getMessage());
        }

        return l;
    }

    /**
     * Does the same as getAgenciasTransporteBaja0, but leaves out the agency with the given id.
     * The id is bound as a parameter.
     */
    public List<AgenciaTransporte> getAgenciasTransporteBaja0DistintaAgencia(int idAgenciaTransporte) {
        List<AgenciaTransporte> l = new ArrayList<>();

        String sql = "SELECT idAgenciaTransporte, if(nombre = '', razon_social, nombre) as razon_social \n"
        + " FROM AgenciaTransporte\n"
        + " WHERE Baja = 0 and idAgenciaTransporte<>? \n"
        + "ORDER BY razon_social";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            st.setInt(1, idAgenciaTransporte);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    at.setRazonSocial(rs.getString("razon_social"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteBaja0 -> " + e.getMessage());
        }

        return l;
    }    
    
    public List<AgenciaTransporte> getAgenciasTransporteMensajeriaServicio() {
        List<AgenciaTransporte> l = new ArrayList<>();

        // `<> ''` also excludes NULL services, because comparing NULL gives no true result. Only
        // active agencies with a non-empty service are listed.
        String sql = "SELECT idAgenciaTransporte, if(nombre = '', razon_social, nombre) as razon_social "
        + "FROM AgenciaTransporte where mensajeria_servicio <> '' and baja = 0";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setIdAgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    at.setRazonSocial(rs.getString("razon_social"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciasTransporteMensajeriaServicio -> " + e.getMessage());
        }

        return l;
    }

    public List<AgenciaTransporte> getMensajeriaServicioAgencias() {
        List<AgenciaTransporte> l = new ArrayList<>();

        // Returns one carrier object per distinct mensajeria_servicio among active agencies, with
        // only that field set. GROUP BY puts NULL and '' in separate groups, and ifnull shows both
        // as '', so the list can contain two empty entries.
        String sql = "SELECT ifnull(mensajeria_servicio,'') as mensajeria_servicio FROM AgenciaTransporte where baja = 0 GROUP BY mensajeria_servicio";

        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte();
                    at.setMensajeriaServicio(rs.getString("mensajeria_servicio"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getMensajeriaServicioAgencias -> " + e.getMessage());
        }

        return l;
    }    
    
    /**
     * Reports whether the agency's recogidaTienda value is non-zero. correcto starts as true, so
     * an unknown id or a SQLException also gives true. The id is written into the SQL text as an
     * int.
     */
    public boolean comprobarCentroRecogida(int idAgenciaTransporte) {
        boolean correcto = true;
        String sql = "SELECT recogidaTienda FROM AgenciaTransporte WHERE idAgenciaTransporte = " + idAgenciaTransporte;
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);) {
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    // The loop keeps the value from the last row. Filtering on the primary key
                    // returns at most one.
                    correcto = rs.getInt("recogidaTienda") != 0;
                }
            }
        } catch (SQLException e) {
            System.out.println("comprobarCentroRecogida -> " + e.getMessage());
        }
        return correcto;
    }

    /**
     * Inserts or updates an agency in one statement and returns a Respuesta. Any failure is
     * recorded on it through respuestaError, and a success returns it as built. A null
     * idAgenciaTransporte lets the database assign the key, which is then set on at, so callers
     * read the new id from the object they passed in. The method also changes at when it fills an
     * empty nombre.
     */
    public Respuesta setAgenciaTransporte(AgenciaTransporte at) {
        String funcion = this.getClass().getName() + ".setAgenciaTransporte";
        Respuesta r = new Respuesta();

        ResultSet rs_key = null;
        PreparedStatement st = null;
        ResultSet rs = null;

        try {
            // A null entity is rejected through the generic catch. The caller gets an error
            // Respuesta rather than an exception.
            if (at == null) {
                throw new Exception("Objeto AgenciaTransporte es nulo.");
            }

            // An empty or null nombre is replaced by razon_social, and the entity itself is
            // updated. Only when both are empty does the save fail with "Indique Nombre.".
            if (at.getNombre() == null || at.getNombre().equals("")) {
                if (at.getRazonSocial() == null || at.getRazonSocial().equals("")) {
                    throw new Exception("Indique Nombre.");
                } else {
                    at.setNombre(at.getRazonSocial());
                }
            }

            // Binds 86 columns to 86 placeholders in the same order as the setters below. If the
            // key already exists, ON DUPLICATE KEY UPDATE overwrites every listed column except
            // idAgenciaTransporte with the new values. That makes a save a full replacement: a
            // field left null or default on the entity replaces whatever is stored. Adding a
            // column means adding it to the column list, the placeholders, the update clause and a
            // setter with the next index.
            st = conf.getConexion().getConexion().prepareStatement(
                    "insert into AgenciaTransporte  (idAgenciaTransporte,           identificacion,            razon_social,                     codigo_proveedor,  mensajeria,                      mensajeria_usuario,        mensajeria_password,              mensajeria_identificacionCliente,  mensajeria_numeroCuenta,         mensajeria_codigoAgencia,  mensajeria_tipoServicio,          mensajeria_servicio,  mensajeria_tipoServicioRetorno,  etiqueta_copias,           mensajeria_tipoServicioPeligroso, direccion,  poblacion,                       provincia,                 codigo_postal,                    dni_cif,  telefono,                        email,                     mensajeria_local,                 mensajeria_inicio, mensajeria_fin,                  mensajeria_ultimo,         mensajeria_url_ftp,               idEmpresaRemitente,  nombre,                          verificacionNoCambiar,     sinControlEnvio,                  verificarEnvio,  separarPedido,                   zpl_logo,                  mensajeria_CodEstacionOrigen,     mensajeria_CodIndentificacion,  Baja,                            FechaBaja,                 mensajeria_codigoRemitente,       idTipoAgenciaTransporte,  impresoraTransporte,             contenidoEnvio,            controlPaqueteria,                porcentajePaquetes,  url_seguimiento,                 primorRemitenteTienda,     identificacionBulto,              BultoInicial,  BultoFinal,                      BultoContador,             mensajeria_usuario_agencia,       NoVariosBultos,  recogidaTienda,                  idAgenciaReinicio,         ftp_estados_url,                  ftp_estados_usuario,  ftp_estados_password,            forzarUnBulto,             generaExcel,                      idCentro,  bajaEnCentro,                    agruparEnvio,              envio_matricula_obligatoria,      envio_no_crear_matriculas, idTerceroRemitente,              email_envioDatos,          saltarVerificacionTracking,       idAgenciaGrupaje, grupaje_destinatario,            grupaje_personaContacto,   grupaje_direccion,                grupaje_poblacion, grupaje_provincia,               grupaje_codigo_postal,     grupaje_telefono,                 grupaje_dni, grupaje_email,                   grupaje_idpais,            grupaje_observaciones,            grupaje_primera_milla, inter_idPais,                    horasServicio,             recogidaCliente,                  agenciaElegible,cuentaExterna,                   agenciaIntermedia) "
                    + "values  (?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?,                         ?,                                ?,  ?,                             ?) "
                    + "on duplicate key update "
                    + " identificacion = values(identificacion), "
                    + " razon_social = values(razon_social), "
                    + " codigo_proveedor = values(codigo_proveedor), "
                    + " mensajeria = values(mensajeria), "
                    + " mensajeria_usuario = values(mensajeria_usuario), "
                    + " mensajeria_password = values(mensajeria_password), "
                    + " mensajeria_identificacionCliente = values(mensajeria_identificacionCliente), "
                    + " mensajeria_numeroCuenta = values(mensajeria_numeroCuenta), "
                    + " mensajeria_codigoAgencia = values(mensajeria_codigoAgencia), "
                    + " mensajeria_tipoServicio = values(mensajeria_tipoServicio), "
                    + " mensajeria_servicio = values(mensajeria_servicio), "
                    + " mensajeria_tipoServicioRetorno = values(mensajeria_tipoServicioRetorno), "
                    + " etiqueta_copias = values(etiqueta_copias), "
                    + " mensajeria_tipoServicioPeligroso = values(mensajeria_tipoServicioPeligroso), "
                    + " direccion = values(direccion), "
                    + " poblacion = values(poblacion), "
                    + " provincia = values(provincia), "
                    + " codigo_postal = values(codigo_postal), "
                    + " dni_cif = values(dni_cif), "
                    + " telefono = values(telefono), "
                    + " email = values(email), "
                    + " mensajeria_local = values(mensajeria_local), "
                    + " mensajeria_inicio = values(mensajeria_inicio), "
                    + " mensajeria_fin = values(mensajeria_fin), "
                    + " mensajeria_ultimo = values(mensajeria_ultimo), "
                    + " mensajeria_url_ftp = values(mensajeria_url_ftp), "
                    + " idEmpresaRemitente = values(idEmpresaRemitente), "
                    + " nombre = values(nombre), "
                    + " verificacionNoCambiar = values(verificacionNoCambiar), "
                    + " sinControlEnvio = values(sinControlEnvio), "
                    + " verificarEnvio = values(verificarEnvio), "
                    + " separarPedido = values(separarPedido), "
                    + " zpl_logo = values(zpl_logo), "
                    + " mensajeria_CodEstacionOrigen = values(mensajeria_CodEstacionOrigen), "
                    + " mensajeria_CodIndentificacion = values(mensajeria_CodIndentificacion), "
                    + " Baja = values(Baja), "
                    + " FechaBaja = values(FechaBaja), "
                    + " mensajeria_codigoRemitente = values(mensajeria_codigoRemitente), "
                    + " idTipoAgenciaTransporte = values(idTipoAgenciaTransporte), "
                    + " impresoraTransporte = values(impresoraTransporte), "
                    + " contenidoEnvio = values(contenidoEnvio), "
                    + " controlPaqueteria = values(controlPaqueteria), "
                    + " porcentajePaquetes = values(porcentajePaquetes), "
                    + " url_seguimiento = values(url_seguimiento), "
                    + " primorRemitenteTienda = values(primorRemitenteTienda), "
                    + " identificacionBulto = values(identificacionBulto), "
                    + " BultoInicial = values(BultoInicial), "
                    + " BultoFinal = values(BultoFinal), "
                    + " BultoContador = values(BultoContador), "
                    + " mensajeria_usuario_agencia = values(mensajeria_usuario_agencia), "
                    + " NoVariosBultos = values(NoVariosBultos), "
                    + " recogidaTienda = values(recogidaTienda), "
                    + " idAgenciaReinicio = values(idAgenciaReinicio), "
                    + " ftp_estados_url = values(ftp_estados_url), "
                    + " ftp_estados_usuario = values(ftp_estados_usuario), "
                    + " ftp_estados_password = values(ftp_estados_password), "
                    + " forzarUnBulto = values(forzarUnBulto), "
                    + " generaExcel = values(generaExcel), "
                    + " idCentro = values(idCentro), "
                    + " bajaEnCentro = values(bajaEnCentro), "
                    + " agruparEnvio = values(agruparEnvio), "
                    + " envio_matricula_obligatoria = values(envio_matricula_obligatoria), "
                    + " envio_no_crear_matriculas = values(envio_no_crear_matriculas), "
                    + "idTerceroRemitente = values(idTerceroRemitente)"
                    + ", email_envioDatos = values(email_envioDatos)"
                    + ", saltarVerificacionTracking = values(saltarVerificacionTracking)"                    
                    + ", idAgenciaGrupaje = values(idAgenciaGrupaje)"
                    + ", grupaje_destinatario = values(grupaje_destinatario)"
                    + ", grupaje_personaContacto = values(grupaje_personaContacto)"
                    + ", grupaje_direccion = values(grupaje_direccion)"
                    + ", grupaje_poblacion = values(grupaje_poblacion)"
                    + ", grupaje_provincia = values(grupaje_provincia)"
                    + ", grupaje_codigo_postal = values(grupaje_codigo_postal)"
                    + ", grupaje_telefono = values(grupaje_telefono)"
                    + ", grupaje_dni = values(grupaje_dni)"
                    + ", grupaje_email = values(grupaje_email)"
                    + ", grupaje_idpais = values(grupaje_idpais)"
                    + ", grupaje_observaciones = values(grupaje_observaciones)"
                    + ", grupaje_primera_milla = values(grupaje_primera_milla)"
                    + ", inter_idPais = values(inter_idPais)"
                    + ", horasServicio = values(horasServicio)"
                    + ", recogidaCliente = values(recogidaCliente)"
                    + ", agenciaElegible = values(agenciaElegible)"
                    + ", cuentaExterna = values(cuentaExterna)"
                    + ", agenciaIntermedia = values(agenciaIntermedia)",
                    Statement.RETURN_GENERATED_KEYS);

            if (at.getIdAgenciaTransporte() == null) {
                st.setNull(1, Types.NULL);
            } else {
                st.setInt(1, at.getIdAgenciaTransporte());
            }
            st.setString(2, at.getIdentificacion());
            st.setString(3, at.getRazonSocial());
            st.setString(4, at.getCodigoProveedor());
            st.setBoolean(5, at.getMensajeria());
            st.setString(6, at.getMensajeriaUsuario());
            st.setString(7, at.getMensajeriaPassword());
            st.setString(8, at.getMensajeriaidentificacionCliente());
            st.setString(9, at.getMensajerianumeroCuenta());
            st.setString(10, at.getMensajeriacodigoAgencia());
            st.setString(11, at.getMensajeriatipoServicio());
            // A null service is stored as ''. getAgenciasTransporteMensajeriaServicio drops such
            // rows with its <> '' filter.
            st.setString(12, (at.getMensajeriaServicio() == null ? "" : at.getMensajeriaServicio()));
            st.setString(13, at.getMensajeriatipoServicioRetorno());
            st.setShort(14, at.getEtiquetaCopias());
            st.setString(15, at.getMensajeriatipoServicioPeligroso());
            st.setString(16, at.getDireccion());
            // A null poblacion is stored as '' rather than NULL.
            if (at.getPoblacion() != null) {
                st.setString(17, at.getPoblacion());
            } else {
                st.setString(17, "");
            }
            st.setString(18, at.getProvincia());
            st.setString(19, at.getCodigoPostal());
            st.setString(20, at.getDniCif());
            st.setString(21, at.getTelefono());
            st.setString(22, at.getEmail());
            st.setBoolean(23, at.getMensajeriaLocal());
            st.setInt(24, at.getMensajeriaInicio());
            st.setInt(25, at.getMensajeriaFin());
            st.setInt(26, at.getMensajeriaUltimo());
            st.setString(27, (at.getMensajeriaUrlFtp() == null ? "" : at.getMensajeriaUrlFtp()));
            st.setInt(28, at.getIdEmpresaRemitente());
            st.setString(29, at.getNombre());
            st.setBoolean(30, at.getVerificacionNoCambiar());
            st.setBoolean(31, at.getSinControlEnvio());
            st.setBoolean(32, at.getVerificarEnvio());
            st.setBoolean(33, at.getSepararPedido());
            st.setBoolean(34, at.getZplLogo());
            st.setString(35, at.getMensajeriaCodEstacionOrigen());
            st.setString(36, (at.getMensajeriaCodIndentificacion() == null ? "" : at.getMensajeriaCodIndentificacion()));
            st.setBoolean(37, at.getBaja());

            // FechaBaja follows baja. An agency marked baja with no date gets the current time.
            // One marked baja with a date keeps that date. One not marked baja gets NULL, so
            // clearing baja also clears its date.
            if (at.getBaja() && at.getFechaBaja() == null) {
                st.setTimestamp(38, new java.sql.Timestamp(new java.util.Date().getTime()));
            } else if (at.getBaja() && at.getFechaBaja() != null) {
                st.setTimestamp(38, new java.sql.Timestamp(at.getFechaBaja().getTime()));
            } else {
                st.setNull(38, Types.NULL);
            }
            st.setString(39, (at.getMensajeriacodigoRemitente() == null ? "" : at.getMensajeriacodigoRemitente()));
            // The type is required. A null getIdTipoAgenciaTransporte throws NullPointerException,
            // which the generic catch turns into an error Respuesta before anything is executed.
            st.setInt(40, at.getIdTipoAgenciaTransporte().getIdTipoAgenciaTransporte());
            st.setBoolean(41, at.getImpresoraTransporte());
            st.setString(42, (at.getContenidoEnvio() == null ? "" : at.getContenidoEnvio()));
            st.setBoolean(43, at.getControlPaqueteria());
            // A null percentage is stored as zero.
            st.setBigDecimal(44, (at.getPorcentajePaquetes() == null ? new BigDecimal(0.0) : at.getPorcentajePaquetes()));
            st.setString(45, (at.getUrlSeguimiento() == null ? "" : at.getUrlSeguimiento()));
            st.setInt(46, at.getPrimorRemitenteTienda());
            st.setString(47, at.getIdentificacionBulto());
            st.setInt(48, at.getBultoInicial());
            st.setInt(49, at.getBultoFinal());
            st.setInt(50, at.getBultoContador());
            st.setString(51, at.getMensajeriaUsuarioAgencia());
            st.setBoolean(52, at.getNoVariosBultos());
            st.setBoolean(53, at.getRecogidaTienda());
            // getAgenciaTransporte loads idAgenciaReinicio, so saving a loaded agency keeps the
            // stored value.
            st.setInt(54, at.getIdAgenciaReinicio());
            st.setString(55, at.getFtpEstadosUrl());
            st.setString(56, at.getFtpEstadosUsuario());
            st.setString(57, at.getFtpEstadosPassword());
            st.setBoolean(58, at.getForzarUnBulto());
            st.setBoolean(59, at.getGeneraExcel());

            // The centro is written only when a Centro with an id other than -1 is present. A
            // missing Centro, a null id or -1 all store NULL.
            if (at.getIdCentro() != null && at.getIdCentro().getIdCentro() != null && !at.getIdCentro().getIdCentro().equals(-1)) {
                st.setInt(60, at.getIdCentro().getIdCentro());
            } else {
                st.setNull(60, Types.NULL);
            }
            st.setBoolean(61, at.getBajaEnCentro());
            st.setBoolean(62, at.getAgruparEnvio());

            st.setBoolean(63, at.isEnvioMatriculaObligatoria());
            st.setBoolean(64, at.isEnvioNoCrearMatriculas());

            // Only a sending Tercero with an id above 0 is stored. A Tercero(0) produced when
            // loading a NULL column goes back as NULL.
            if (at.getIdTerceroRemitente() != null && at.getIdTerceroRemitente().getIdTercero() > 0) {
                st.setLong(65, at.getIdTerceroRemitente().getIdTercero());
            } else {
                st.setNull(65, Types.NULL);
            }
            st.setString(66, (at.getEmailenvioDatos() != null ? at.getEmailenvioDatos() : ""));
            st.setBoolean(67, at.getSaltarVerificacionTracking());
            
            // The grupaje agency is stored only when its id is present and positive. Otherwise
            // NULL is written, matching the AgenciaTransporte(0) that getAgenciaTransporte builds
            // from NULL.
            if (at.getIdAgenciaGrupaje() != null && at.getIdAgenciaGrupaje().getIdAgenciaTransporte()!= null 
                    && at.getIdAgenciaGrupaje().getIdAgenciaTransporte()>0) {            
                
                st.setInt(68, at.getIdAgenciaGrupaje().getIdAgenciaTransporte());
            }else{
                st.setNull(68, Types.NULL);
            }            
            
            // Null grupaje text fields are stored as ''.
            st.setString(69, (at.getGrupajeDestinatario() != null ? at.getGrupajeDestinatario() : ""));
            st.setString(70, (at.getGrupajepersonaContacto() != null ? at.getGrupajepersonaContacto() : ""));
            st.setString(71, (at.getGrupajeDireccion() != null ? at.getGrupajeDireccion() : ""));
            st.setString(72, (at.getGrupajePoblacion() != null ? at.getGrupajePoblacion() : ""));
            st.setString(73, (at.getGrupajeProvincia() != null ? at.getGrupajeProvincia() : ""));
            st.setString(74, (at.getGrupajeCodigoPostal() != null ? at.getGrupajeCodigoPostal() : ""));
            st.setString(75, (at.getGrupajeTelefono() != null ? at.getGrupajeTelefono() : ""));
            st.setString(76, (at.getGrupajeDni() != null ? at.getGrupajeDni() : ""));
            st.setString(77, (at.getGrupajeEmail() != null ? at.getGrupajeEmail() : ""));            
            // A country id is stored only when it is not blank after trimming. Otherwise NULL is
            // written.
            if (at.getGrupajeIdpais()!=null && at.getGrupajeIdpais().getIdPais() != null && !at.getGrupajeIdpais().getIdPais().trim().isEmpty()) {            
                st.setString(78, (at.getGrupajeIdpais().getIdPais()));
            }else{
                st.setNull(78, Types.NULL);
            }                      
            // Unlike the other grupaje strings, null observaciones stay NULL instead of becoming
            // ''.
            if (at.getGrupajeObservaciones() != null) {            
                st.setString(79, (at.getGrupajeObservaciones()));
            }else{
                st.setNull(79, Types.NULL);
            }              
            st.setBoolean(80, (at.getGrupajePrimeraMilla()));
            if (at.getInteridPais() == null || at.getInteridPais().getIdPais() == null || at.getInteridPais().getIdPais().trim().isEmpty()) {
                st.setNull(81, Types.NULL);                
            }else{                
                st.setString(81, (at.getInteridPais().getIdPais()));
            }
            // horasServicio defaults to 48 only when the getter returns null. A 0 is stored as 0.
            st.setInt(82, at.getHorasServicio()!=null?at.getHorasServicio(): 48);
            st.setBoolean(83, at.getRecogidaCliente());
            st.setBoolean(84, at.getAgenciaElegible());
            st.setBoolean(85, at.getCuentaExterna());
            st.setBoolean(86, at.getAgenciaIntermedia());
          
            st.executeUpdate();

            // If the driver returns a generated key, it is copied into at. That is how the caller
            // learns the id of a newly inserted agency.
            rs_key = st.getGeneratedKeys();
            if (rs_key.next()) {
                at.setIdAgenciaTransporte(rs_key.getInt(1));
            }

        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } catch (Exception e) {
            // Validation failures from the checks above also end here. They become messages such
            // as the class name plus ".setAgenciaTransporte: Indique Nombre.".
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
        } finally {
            try {
                if (rs_key != null) {
                    rs_key.close();
                }
                if (st != null) {
                    st.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }
        }

        return r;
    }

    /**
     * Writes only BultoContador, taken from the entity, to the row with the entity's id. It
     * returns true when executeUpdate reports at least one row, and false on SQLException. The id
     * must not be null, because it is unboxed for setInt.
     */
    public boolean updatePackageCounter(AgenciaTransporte agenciaTransporte) {
        int ret = 0;
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("update AgenciaTransporte set BultoContador=? where idAgenciaTransporte=?");) {
            st.setInt(1, agenciaTransporte.getBultoContador());
            st.setInt(2, agenciaTransporte.getIdAgenciaTransporte());
            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        
        return ret > 0;
    }
        
    /**
     * Lists the agencies allowed for a Tercero, read only from AgenciaTransportePermitidaTercero.
     * Each carrier holds the agency id and the nombre column of that table, with no join to
     * AgenciaTransporte.
     */
    public List<AgenciaTransporte> getAgenciaTransportePermitidaTerceroSeleccionar(long idTercero) {
        List<AgenciaTransporte> l = new ArrayList<>();
        
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
            "SELECT * FROM AgenciaTransportePermitidaTercero \n" +
            "WHERE idTercero = ?");) {
            st.setLong(1, idTercero);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaTransporte at = new AgenciaTransporte(rs.getInt("idAgenciaTransporte"));
                    // The link row's own key is put into codigoProveedor, so callers read
                    // idAgenciaTransportePermitidaTercero through getCodigoProveedor.
                    at.setCodigoProveedor(rs.getString("idAgenciaTransportePermitidaTercero"));
                    at.setNombre(rs.getString("nombre"));
                    l.add(at);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciaTransportePermitidaTerceroSeleccionar -> " + e.getMessage());
        }

        return (l);
    }

    
    /**
     * Deletes one agency by id inside an explicit transaction on the shared connection. Success
     * commits; any failure rolls back and is reported on the returned Respuesta.
     */
    public Respuesta deleteAgenciaTransporte(AgenciaTransporte at) {
        String funcion = this.getClass().getName() + ".deleteAgenciaTransporte";
        Respuesta r = new Respuesta();
        PreparedStatement st = null;

        try {
            // Auto-commit is turned off before validation. Because of that, the rollback in the
            // catch blocks and the restore in finally run even when the request is rejected before
            // any SQL executes.
            conf.getConexion().getConexion().setAutoCommit(false);

            if (at == null) {
                throw new Exception("Objeto AgenciaTransporte es nulo.");
            }

            // Ids of 0 or less are rejected. A null id throws NullPointerException on unboxing,
            // and the generic catch reports it as an error.
            if (at.getIdAgenciaTransporte() <= 0) {
                throw new Exception("IdAgenciaTransporte <= 0");
            }

            st = conf.getConexion().getConexion().prepareStatement("delete from AgenciaTransporte where idAgenciaTransporte = ? ");
            st.setInt(1, at.getIdAgenciaTransporte());
            st.executeUpdate();

            conf.getConexion().getConexion().commit();
        } catch (SQLException e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            try {
                conf.getConexion().getConexion().rollback();
            } catch (SQLException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            }
        } catch (Exception e) {
            r.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());
            try {
                conf.getConexion().getConexion().rollback();
            } catch (SQLException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            }
        } finally {
            try {
                try {
                    // Turning auto-commit back on is required because conf's connection is shared.
                    // Without this, later statements from other methods would run inside a
                    // transaction that is never committed.
                    conf.getConexion().getConexion().setAutoCommit(true);
                } catch (SQLException ex) {
                    Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
                }

                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
            }
        }

        return (r);
    }

    /**
     * Maps the current row of rs without moving the cursor. Each column is read as prefijo plus
     * its name, for example "" with SELECT * or "at" with SQL_AGENCIA_TRANSPORTE. It returns null
     * when the id column is 0 or less, which includes NULL. This lets a LEFT JOIN with no matching
     * agency give null instead of an empty entity.
     */
    public static AgenciaTransporte rellenaAgenciaTransporte(ResultSet rs, String prefijo) {
        AgenciaTransporte a = new AgenciaTransporte();

        try {
            // getInt reads NULL as 0. An unmatched outer-join row therefore fails this test and
            // the method returns null.
            if (rs.getInt(prefijo + "idAgenciaTransporte") > 0) {
                a.setIdAgenciaTransporte(rs.getInt(prefijo + "idAgenciaTransporte"));
                a.setIdentificacion(rs.getString(prefijo + "identificacion"));
                a.setRazonSocial(rs.getString(prefijo + "razon_social"));
                
                a.setCodigoProveedor(rs.getString(prefijo + "codigo_proveedor"));
                a.setMensajeria(rs.getInt(prefijo + "mensajeria") == 1);
                a.setMensajeriaUsuario(rs.getString(prefijo + "mensajeria_usuario"));
                a.setMensajeriaPassword(rs.getString(prefijo + "mensajeria_password"));
                a.setMensajeriaidentificacionCliente(rs.getString(prefijo + "mensajeria_identificacionCliente"));
                a.setMensajerianumeroCuenta(rs.getString(prefijo + "mensajeria_numeroCuenta"));
                a.setMensajeriacodigoAgencia(rs.getString(prefijo + "mensajeria_codigoAgencia"));
                a.setMensajeriatipoServicio(rs.getString(prefijo + "mensajeria_tipoServicio"));
                a.setMensajeriaServicio(rs.getString(prefijo + "mensajeria_servicio"));
                a.setMensajeriatipoServicioRetorno(rs.getString(prefijo + "mensajeria_tipoServicioRetorno"));
                a.setEtiquetaCopias(rs.getShort(prefijo + "etiqueta_copias"));
                a.setMensajeriatipoServicioPeligroso(rs.getString(prefijo + "mensajeria_tipoServicioPeligroso"));
                a.setDireccion(rs.getString(prefijo + "direccion"));
                a.setPoblacion(rs.getString(prefijo + "poblacion"));
                a.setProvincia(rs.getString(prefijo + "provincia"));
                a.setCodigoPostal(rs.getString(prefijo + "codigo_postal"));
                a.setDniCif(rs.getString(prefijo + "dni_cif"));
                a.setTelefono(rs.getString(prefijo + "telefono"));
                a.setEmail(rs.getString(prefijo + "email"));
                a.setMensajeriaLocal(rs.getInt(prefijo + "mensajeria_local") == 1);
                a.setMensajeriaInicio(rs.getInt(prefijo + "mensajeria_inicio"));
                a.setMensajeriaFin(rs.getInt(prefijo + "mensajeria_fin"));
                // This reads the bare mensajeria_ultimo column. It does not match the
                // mensajeria_ultimo_ant alias used by getAgenciaTransporte and
                // getAgenciasTransporte(String, String).
                a.setMensajeriaUltimo(rs.getInt(prefijo + "mensajeria_ultimo"));
                a.setMensajeriaUrlFtp(rs.getString(prefijo + "mensajeria_url_ftp"));
                a.setIdEmpresaRemitente(rs.getInt(prefijo + "idEmpresaRemitente"));
                a.setNombre(rs.getString(prefijo + "nombre"));
                a.setVerificacionNoCambiar(rs.getInt(prefijo + "verificacionNoCambiar") == 1);
                a.setSinControlEnvio(rs.getInt(prefijo + "sinControlEnvio") == 1);
                a.setVerificarEnvio(rs.getInt(prefijo + "verificarEnvio") == 1);
                a.setSepararPedido(rs.getInt(prefijo + "separarPedido") == 1);
                a.setZplLogo(rs.getInt(prefijo + "zpl_logo") == 1);
                a.setMensajeriaCodEstacionOrigen(rs.getString(prefijo + "mensajeria_CodEstacionOrigen"));
                a.setMensajeriaCodIndentificacion(rs.getString(prefijo + "mensajeria_CodIndentificacion"));
                a.setBaja(rs.getInt(prefijo + "Baja") == 1);
                a.setFechaBaja(rs.getTimestamp(prefijo + "FechaBaja"));
                a.setMensajeriacodigoRemitente(rs.getString(prefijo + "mensajeria_codigoRemitente"));
                a.setIdTipoAgenciaTransporte(new es.landezo.ittws.controllers.entities.TipoAgenciaTransporte(rs.getInt(prefijo + "idTipoAgenciaTransporte")));
                a.setImpresoraTransporte(rs.getInt(prefijo + "impresoraTransporte") == 1);
                a.setContenidoEnvio(rs.getString(prefijo + "contenidoEnvio"));
                a.setControlPaqueteria(rs.getInt(prefijo + "controlPaqueteria") == 1);
                a.setPorcentajePaquetes(rs.getBigDecimal(prefijo + "porcentajePaquetes"));
                a.setUrlSeguimiento(rs.getString(prefijo + "url_seguimiento"));
                a.setPrimorRemitenteTienda(rs.getInt(prefijo + "primorRemitenteTienda"));
                a.setIdentificacionBulto(rs.getString(prefijo + "identificacionBulto"));
                a.setBultoInicial(rs.getInt(prefijo + "BultoInicial"));
                a.setBultoFinal(rs.getInt(prefijo + "BultoFinal"));
                a.setBultoContador(rs.getInt(prefijo + "BultoContador"));
                a.setMensajeriaUsuarioAgencia(rs.getString(prefijo + "mensajeria_usuario_agencia"));
                a.setNoVariosBultos(rs.getInt(prefijo + "NoVariosBultos") == 1);
                a.setRecogidaTienda(rs.getInt(prefijo + "recogidaTienda") == 1);
                a.setIdAgenciaReinicio(rs.getInt(prefijo + "idAgenciaReinicio"));
                a.setFtpEstadosUrl(rs.getString(prefijo + "ftp_estados_url"));
                a.setFtpEstadosUsuario(rs.getString(prefijo + "ftp_estados_usuario"));
                a.setFtpEstadosPassword(rs.getString(prefijo + "ftp_estados_password"));
                a.setForzarUnBulto(rs.getInt(prefijo + "forzarUnBulto") == 1);
                a.setGeneraExcel(rs.getInt(prefijo + "generaExcel") == 1);
                // As in getAgenciaTransporte, a centro is set only for a positive id, so a NULL or
                // 0 column leaves it unset.
                if (rs.getInt(prefijo + "idCentro") > 0) {
                    a.setIdCentro(new Centro(rs.getInt(prefijo + "idCentro")));
                }
                a.setBajaEnCentro(rs.getInt(prefijo + "bajaEnCentro") == 1);
                a.setAgruparEnvio(rs.getInt(prefijo + "agruparEnvio") == 1);
                a.setEnvioMatriculaObligatoria(rs.getBoolean(prefijo + "envio_matricula_obligatoria"));
                a.setEnvioNoCrearMatriculas(rs.getBoolean(prefijo + "envio_no_crear_matriculas"));
            } else {
                // When the id is not positive, null is returned instead of a blank entity.
                a = null;
            }
        } catch (SQLException e) {
            // A missing column or other SQLException is only printed. The entity is returned
            // filled up to the column that failed.
            System.out.println("rellenaAgenciaTransporte -> " + e.getMessage());
        }

        return (a);
    }

    /**
     * Returns the shipping addresses stored for an agency, each with its country looked up by LEFT
     * JOIN. The agency id is bound as a String, and an agency with no addresses gives an empty
     * list.
     */
    public List<AgenciaDireccionEnvioCustom> getDireccionesEnvioAgenciaTransporte(String idAgenciaTransporte) {
        List<AgenciaDireccionEnvioCustom> l = new ArrayList<>();
        
        // SELECT ADE.*, P.* can return two columns with the same label, such as idPais. JDBC
        // lookup by name returns the first match, which is ADE's because it is listed first.
        String sql = " SELECT ADE.*, P.*\n" +
            " FROM AgenciaDireccionEnvio ADE\n" +
            " LEFT JOIN Pais P on P.idPais = ADE.idPais\n" +
            " WHERE ADE.idAgenciaTransporte = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idAgenciaTransporte);
            try (ResultSet rs = st.executeQuery();) {
                while (rs.next()) {
                    AgenciaDireccionEnvioCustom ade = new AgenciaDireccionEnvioCustom();
                    ade.setIdAgenciaDireccionEnvio(rs.getInt("idAgenciaDireccionEnvio"));
                    ade.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt("idAgenciaTransporte")));
                    ade.setDestinatario(rs.getString("destinatario"));
                    ade.setPersonaContacto(rs.getString("personaContacto"));
                    ade.setDireccion(rs.getString("direccion"));
                    ade.setPoblacion(rs.getString("poblacion"));
                    ade.setProvincia(rs.getString("provincia"));
                    ade.setCodigoPostal(rs.getString("codigo_postal"));
                    ade.setTelefono(rs.getString("telefono"));
                    ade.setDni(rs.getString("dni"));                                
                    ade.setEmail(rs.getString("email"));
                    // When no Pais row matches, the Pais columns are NULL, so the country name is
                    // null and getBoolean reads UE as false.
                    ade.setIdPais(new Pais(rs.getString("idpais"),rs.getString("nombre"),rs.getBoolean("UE")));
                    ade.setDefecto(rs.getBoolean("defecto"));
                    ade.setEnBaja(rs.getShort("EnBaja"));
                    ade.setFechaBaja(rs.getTimestamp("fechaBaja"));
                    ade.setIdUsuarioBaja(rs.getInt("idUsuarioBaja"));
                    ade.setFechaCreacion(rs.getTimestamp("fechaCreacion"));
                    ade.setIdUsuarioCreacion(rs.getInt("idUsuarioCreacion"));
                    ade.setFechaUltModif(rs.getTimestamp("fechaUltModif"));
                    ade.setIdUsuarioUltModif(rs.getInt("idUsuarioUltModif"));
                    ade.setRegion(rs.getString("region"));
                    l.add(ade);
                }
            }
        } catch (SQLException e) {
            System.out.println("getAgenciaTransportePermitidaTerceroSeleccionar -> " + e.getMessage());
        }

        return (l);
    }
}

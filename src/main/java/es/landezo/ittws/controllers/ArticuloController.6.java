package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittws.controllers.entities.custom.Usuario;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class ArticuloController {

    private final Configuracion conf;

    /**
     * Guarda el artículo en la BD.
     */
    public Respuesta setArticulo(Articulo articulo, es.landezo.ittws.controllers.entities.Usuario usuario) {
        // Prefix for error messages so the caller can see which method failed.
        String funcion = this.getClass().getName() + ".setArticulo";
        Respuesta respuesta = new Respuesta();
        // filas is overwritten by the second executeUpdate and never returned, so the caller
        // cannot see how many rows either statement touched.
        int filas = 0;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ResultSet resultSetKey = null;
        // Computed before the try block, so a null Articulo, or a Boolean getter returning null,
        // throws here uncaught rather than being turned into an error response.
        short controlFechaFabValue = articulo.getControlFechaFab() ? (short)1 : (short)0;

        try {
            
            // Upsert keyed on the table's primary or unique key: a new idArticulo is inserted, an
            // existing one has every listed column overwritten. idUsuarioCreacion is absent from
            // the update list, so the creating user is kept on later saves while idUsuarioUltModif
            // is replaced.
            statement = conf.getConexion().getConexion().prepareStatement("insert into Articulo(idArticulo,descripcion,descripcion2,referencia,unidadesPrecio,unidadPrecio,conversion1,conversion2,controlLotes,controlCaducidad,controlSeries,presentacion,estado,\n" +
"codigo_barras,idFamilia,idTercero,idMarca,idUnidad,volumen,largo,alto,ancho,pesoBruto,pesoNeto,idTipoPicking,etiqueta,formato_etiqueta,formato_etiqueta_adicional,pesoVariable,diasCaducidad,diasCaducado,diasCaducidadCompra,mercanciaPeligrosa,idMPClase,\n" +
"idMPTipoTransporte,idMPGrupoEmbalaje,idMPCategoriaTransporte,MPCodigoUN,MPPeso,idMPFormaEnvasado,MPClaseDivision,MPTexto,MPTunel,PesoAuditado,volumenNeto,volumenCalculado,idClasificacion,descripcionAmpliada,bloqueoVentas,bloqueoCompras,minimoVentas, \n" +
"minimoCompras,ajustarMinimoVentas,ajustarMinimoCompras,sinMvtos,pendienteVerificar,fechaUltimaVerificacion,packArticulo,idArticuloExterno,idAtributoExterno,idArticuloClasificacion,codigoArancelario,prioritarioReposicion,NoConfirmarExpedicion,excluirReposicionUrgente, permiteDevolucion, idNivelClasificacion, idMPEnvase, \n" +
"idUsuarioCreacion, idUsuarioUltModif, diametro, idTipoArticulo, idArticuloTipoEmbalaje, MPEnvaseCantidad, prioridadPicking,idUnidadVta,idArticuloDeposito, idTerceroDeposito, controlFechaFab, seriado_expresion_regular, preventa, etiquetaParaCliente, valoracion) \n" +
"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" +
"on duplicate key update descripcion=values(descripcion), descripcion2=values(descripcion2), referencia=values(referencia), unidadesPrecio=values(unidadesPrecio), unidadPrecio=values(unidadPrecio), conversion1=values(conversion1), conversion2=values(conversion2), controlLotes=values(controlLotes), controlCaducidad=values(controlCaducidad), controlSeries=values(controlSeries), presentacion=values(presentacion), estado=values(estado), codigo_barras=values(codigo_barras), idFamilia=values(idFamilia), idTercero=values(idTercero), idMarca=values(idMarca), idUnidad=values(idUnidad), volumen=values(volumen), largo=values(largo), alto=values(alto), ancho=values(ancho), pesoBruto=values(pesoBruto), pesoNeto=values(pesoNeto), idTipoPicking=values(idTipoPicking), etiqueta=values(etiqueta), formato_etiqueta=values(formato_etiqueta), formato_etiqueta_adicional=values(formato_etiqueta_adicional), pesoVariable=values(pesoVariable), diasCaducidad=values(diasCaducidad), diasCaducado=values(diasCaducado), diasCaducidadCompra=values(diasCaducidadCompra), mercanciaPeligrosa=values(mercanciaPeligrosa), idMPClase=values(idMPClase), idMPTipoTransporte=values(idMPTipoTransporte), idMPGrupoEmbalaje=values(idMPGrupoEmbalaje), idMPCategoriaTransporte=values(idMPCategoriaTransporte), MPCodigoUN=values(MPCodigoUN), MPPeso=values(MPPeso), idMPFormaEnvasado=values(idMPFormaEnvasado), MPClaseDivision=values(MPClaseDivision), MPTexto=values(MPTexto), MPTunel=values(MPTunel), PesoAuditado=values(PesoAuditado), volumenNeto=values(volumenNeto), volumenCalculado=values(volumenCalculado), idClasificacion=values(idClasificacion), descripcionAmpliada=values(descripcionAmpliada), bloqueoVentas=values(bloqueoVentas), bloqueoCompras=values(bloqueoCompras), minimoVentas=values(minimoVentas), minimoCompras=values(minimoCompras), ajustarMinimoVentas=values(ajustarMinimoVentas), ajustarMinimoCompras=values(ajustarMinimoCompras), sinMvtos=values(sinMvtos), pendienteVerificar=values(pendienteVerificar), fechaUltimaVerificacion=values(fechaUltimaVerificacion), packArticulo=values(packArticulo), idArticuloExterno=values(idArticuloExterno), idAtributoExterno=values(idAtributoExterno), idArticuloClasificacion=values(idArticuloClasificacion), codigoArancelario=values(codigoArancelario), prioritarioReposicion=values(prioritarioReposicion), NoConfirmarExpedicion=values(NoConfirmarExpedicion), excluirReposicionUrgente=values(excluirReposicionUrgente), permiteDevolucion=values(permiteDevolucion), idNivelClasificacion=values(idNivelClasificacion), idMPEnvase=values(idMPEnvase), idUsuarioUltModif=values(idUsuarioUltModif), diametro=values(diametro), idTipoArticulo=values(idTipoArticulo), idArticuloTipoEmbalaje=values(idArticuloTipoEmbalaje), MPEnvaseCantidad=values(MPEnvaseCantidad), prioridadPicking=values(prioridadPicking), idUnidadVta=values(idUnidadVta), idArticuloDeposito=values(idArticuloDeposito), idTerceroDeposito=values(idTerceroDeposito), controlFechaFab=values(controlFechaFab), seriado_expresion_regular=values(seriado_expresion_regular), preventa=values(preventa), etiquetaParaCliente=values(etiquetaParaCliente), valoracion=values(valoracion)");
            statement.setString(1, articulo.getIdArticulo());
            statement.setString(2, articulo.getDescripcion());
            statement.setString(3, articulo.getDescripcion2());
            statement.setString(4, articulo.getReferencia());
            // Nullable numeric columns get SQL NULL when the value is absent, while quantities and
            // measures further down default to zero instead; keep each column's choice when
            // editing.
            if (articulo.getUnidadesPrecio() != null) {
                statement.setBigDecimal(5, articulo.getUnidadesPrecio());
            } else {
                statement.setNull(5, java.sql.Types.NULL);
            }
            if (articulo.getUnidadPrecio() != null) {
                statement.setShort(6, articulo.getUnidadPrecio());
            } else {
                statement.setNull(6, java.sql.Types.NULL);
            }
            // Conversion factors default to zero rather than NULL when not set.
            if (articulo.getConversion1() != null) {
                statement.setBigDecimal(7, articulo.getConversion1());
            } else {
                statement.setBigDecimal(7, BigDecimal.ZERO);
            }
            if (articulo.getConversion2() != null) {
                statement.setBigDecimal(8, articulo.getConversion2());
            } else {
                statement.setBigDecimal(8, BigDecimal.ZERO);
            }
            // Boolean flags are stored as 0 or 1 shorts; the getters are unboxed here, so a null
            // flag throws a NullPointerException and ends up as an error response.
            statement.setShort(9, articulo.getControlLotes() ? (short)1 : (short)0);
            statement.setShort(10, articulo.getControlCaducidad() ? (short)1 : (short)0);
            statement.setShort(11, articulo.getControlSeries());
            if (articulo.getPresentacion() != null) {
                statement.setString(12, articulo.getPresentacion());
            } else {
                statement.setNull(12, java.sql.Types.NULL);
            }
            statement.setShort(13, articulo.getEstado());
            statement.setString(14, articulo.getCodigoBarras());
            // Foreign keys held as related objects are written as NULL when either the object or
            // its id is missing.
            if (articulo.getIdFamilia() != null && articulo.getIdFamilia().getIdFamilia() != null) {
                statement.setString(15, articulo.getIdFamilia().getIdFamilia());
            } else {
                statement.setNull(15, java.sql.Types.NULL);
            }
            // An idTercero of zero or below is treated as no third party and stored as NULL.
            if (articulo.getIdTercero() != null && articulo.getIdTercero().getIdTercero() > 0) {
                statement.setLong(16, articulo.getIdTercero().getIdTercero());
            } else {
                statement.setNull(16, java.sql.Types.NULL);
            }
            if (articulo.getIdMarca() != null && articulo.getIdMarca().getIdMarca() != null) {
                statement.setString(17, articulo.getIdMarca().getIdMarca());
            } else {
                statement.setNull(17, java.sql.Types.NULL);
            }
            if (articulo.getIdUnidad() != null && articulo.getIdUnidad().getIdUnidad() != null) {
                statement.setInt(18, articulo.getIdUnidad().getIdUnidad());
            } else {
                statement.setNull(18, java.sql.Types.NULL);
            }
            if (articulo.getVolumen() != null) {
                statement.setBigDecimal(19, articulo.getVolumen());
            } else {
                statement.setBigDecimal(19, BigDecimal.ZERO);
            }
            if (articulo.getLargo() != null) {
                statement.setBigDecimal(20, articulo.getLargo());
            } else {
                statement.setBigDecimal(20, BigDecimal.ZERO);
            }
            if (articulo.getAlto() != null) {
                statement.setBigDecimal(21, articulo.getAlto());
            } else {
                statement.setBigDecimal(21, BigDecimal.ZERO);
            }
            if (articulo.getAncho() != null) {
                statement.setBigDecimal(22, articulo.getAncho());
            } else {
                statement.setBigDecimal(22, BigDecimal.ZERO);
            }
            if (articulo.getPesoBruto() != null) {
                statement.setBigDecimal(23, articulo.getPesoBruto());
            } else {
                statement.setBigDecimal(23, BigDecimal.ZERO);
            }
            if (articulo.getPesoNeto() != null) {
                statement.setBigDecimal(24, articulo.getPesoNeto());
            } else {
                statement.setBigDecimal(24, BigDecimal.ZERO);
            }
            statement.setInt(25, articulo.getIdTipoPicking());
            statement.setShort(26, articulo.getEtiqueta() ? (short)1 : (short)0);
            // Label format fields use an empty string instead of NULL when not given.
            statement.setString(27, articulo.getFormatoEtiqueta() == null ? "" : articulo.getFormatoEtiqueta());
            statement.setString(28, articulo.getFormatoEtiquetaAdicional() == null ? "" : articulo.getFormatoEtiquetaAdicional());
            statement.setShort(29, articulo.getPesoVariable() ? (short)1 : (short)0);
            statement.setInt(30, articulo.getDiasCaducidad());
            statement.setInt(31, articulo.getDiasCaducado());
            statement.setInt(32, articulo.getDiasCaducidadCompra());
            statement.setShort(33, articulo.getMercanciaPeligrosa() ? (short)1 : (short)0);
            if (articulo.getIdMPClase() != null) {
                statement.setInt(34, articulo.getIdMPClase());
            } else {
                statement.setNull(34, java.sql.Types.NULL);
            }
            if (articulo.getIdMPTipoTransporte() != null) {
                statement.setInt(35, articulo.getIdMPTipoTransporte());
            } else {
                statement.setNull(35, java.sql.Types.NULL);
            }
            if (articulo.getIdMPGrupoEmbalaje() != null) {
                statement.setInt(36, articulo.getIdMPGrupoEmbalaje());
            } else {
                statement.setNull(36, java.sql.Types.NULL);
            }
            if (articulo.getIdMPCategoriaTransporte() != null) {
                statement.setInt(37, articulo.getIdMPCategoriaTransporte());
            } else {
                statement.setNull(37, java.sql.Types.NULL);
            }
            if (articulo.getMPCodigoUN() != null) {
                statement.setInt(38, articulo.getMPCodigoUN());
            } else {
                statement.setNull(38, java.sql.Types.NULL);
            }
            if (articulo.getMPPeso() != null) {
                statement.setBigDecimal(39, articulo.getMPPeso());
            } else {
                statement.setBigDecimal(39, BigDecimal.ZERO);
            }
            if (articulo.getIdMPFormaEnvasado() != null) {
                statement.setInt(40, articulo.getIdMPFormaEnvasado());
            } else {
                statement.setNull(40, java.sql.Types.NULL);
            }
            statement.setString(41, articulo.getMPClaseDivision() == null ? "" : articulo.getMPClaseDivision());
            statement.setString(42, articulo.getMPTexto() == null ? "" : articulo.getMPTexto());
            statement.setString(43, articulo.getMPTunel() == null ? "" : articulo.getMPTunel());
            if (articulo.getPesoAuditado() != null) {
                statement.setBigDecimal(44, articulo.getPesoAuditado());
            } else {
                statement.setBigDecimal(44, BigDecimal.ZERO);
            }
            if (articulo.getVolumenNeto() != null) {
                statement.setBigDecimal(45, articulo.getVolumenNeto());
            } else {
                statement.setBigDecimal(45, BigDecimal.ZERO);
            }
            statement.setShort(46, articulo.getVolumenCalculado());
            if (articulo.getIdClasificacion() != null) {
                statement.setInt(47, articulo.getIdClasificacion());
            } else {
                statement.setNull(47, java.sql.Types.NULL);
            }
            if (articulo.getDescripcionAmpliada() != null) {
                statement.setString(48, articulo.getDescripcionAmpliada());
            } else {
                statement.setNull(48, java.sql.Types.NULL);
            }
            statement.setShort(49, articulo.getBloqueoVentas() ? (short)1 : (short)0);
            statement.setShort(50, articulo.getBloqueoCompras() ? (short)1 : (short)0);
            if (articulo.getMinimoVentas() != null) {
                statement.setBigDecimal(51, articulo.getMinimoVentas());
            } else {
                statement.setBigDecimal(51, BigDecimal.ZERO);
            }
            if (articulo.getMinimoCompras() != null) {
                statement.setBigDecimal(52, articulo.getMinimoCompras());
            } else {
                statement.setBigDecimal(52, BigDecimal.ZERO);
            }
            statement.setShort(53, articulo.getAjustarMinimoVentas() ? (short)1 : (short)0);
            statement.setShort(54, articulo.getAjustarMinimoCompras() ? (short)1 : (short)0);
            statement.setShort(55, articulo.getSinMvtos() ? (short)1 : (short)0);
            statement.setShort(56, articulo.getPendienteVerificar() ? (short)1 : (short)0);
            if (articulo.getFechaUltimaVerificacion() != null) {
                // The date is copied to a Timestamp so the time of day is kept, not just the date.
                statement.setTimestamp(57, new Timestamp(articulo.getFechaUltimaVerificacion().getTime()));
            } else {
                statement.setNull(57, java.sql.Types.NULL);
            }
            statement.setShort(58, articulo.getPackArticulo());
            if (articulo.getIdArticuloExterno() != null) {
                statement.setString(59, articulo.getIdArticuloExterno());
            } else {
                // External ids default to an empty string rather than NULL.
                statement.setString(59,"");
            }
            if (articulo.getIdAtributoExterno() != null) {
                statement.setString(60, articulo.getIdAtributoExterno());
            } else {
                statement.setString(60, "");
            }
            if (articulo.getIdArticuloClasificacion() != null && articulo.getIdArticuloClasificacion().getIdArticuloClasificacion() != null) {
                statement.setInt(61, articulo.getIdArticuloClasificacion().getIdArticuloClasificacion());
            } else {
                statement.setNull(61, java.sql.Types.NULL);
            }
            statement.setString(62, articulo.getCodigoArancelario());
            statement.setShort(63, articulo.getPrioritarioReposicion() ? (short)1 : (short)0);
            statement.setShort(64, articulo.getNoConfirmarExpedicion() ? (short)1 : (short)0);
            // This flag and the two near the end are bound with setBoolean while the other flags
            // use 0 or 1 shorts.
            statement.setBoolean(65, articulo.getExcluirReposicionUrgente()); //ExcluirReposicionUrgente.
            statement.setShort(66, articulo.getPermiteDevolucion());
            if (articulo.getIdNivelClasificacion() != null && articulo.getIdNivelClasificacion().getIdNivelClasificacion() != null) {
                statement.setInt(67, articulo.getIdNivelClasificacion().getIdNivelClasificacion());
            } else {
                statement.setNull(67, java.sql.Types.NULL);
            }
            // An empty envelope id is treated the same as a missing one and stored as NULL.
            if (articulo.getIdMPEnvase() == null || articulo.getIdMPEnvase().getIdMPEnvase() == null || articulo.getIdMPEnvase().getIdMPEnvase().isEmpty()) {
                statement.setNull(68, java.sql.Types.NULL);
            } else {
                statement.setString(68, articulo.getIdMPEnvase().getIdMPEnvase());
            }
            // Creation and last-modifying user get the same id on insert; with no user, both are
            // set to 0 instead of NULL.
            if (usuario != null && usuario.getIdUsuario() != null)
            {
                statement.setInt(69, usuario.getIdUsuario());
                statement.setInt(70, usuario.getIdUsuario());
            } else {
                statement.setInt(69, 0);
                statement.setInt(70, 0);
            }
            if (articulo.getDiametro() != null) {
                statement.setBigDecimal(71, articulo.getDiametro());
            } else {
                statement.setBigDecimal(71, BigDecimal.ZERO);
            }
            if (articulo.getIdTipoArticulo() == null || articulo.getIdTipoArticulo().getIdTipoArticulo() == null) {
                statement.setNull(72, java.sql.Types.NULL);
            } else {
                statement.setInt(72, articulo.getIdTipoArticulo().getIdTipoArticulo());
            }
            if (articulo.getIdArticuloTipoEmbalaje() == null || articulo.getIdArticuloTipoEmbalaje().getIdArticuloTipoEmbalaje() == null) {
                statement.setNull(73, java.sql.Types.NULL);
            } else {
                statement.setInt(73, articulo.getIdArticuloTipoEmbalaje().getIdArticuloTipoEmbalaje());
            }
            if (articulo.getMPEnvaseCantidad() != null) {
                statement.setBigDecimal(74, articulo.getMPEnvaseCantidad());
            } else {
                statement.setBigDecimal(74, BigDecimal.ZERO);
            }
            statement.setInt(75, articulo.getPrioridadPicking());
            // Only the unit object is checked for null; if its getIdUnidad returns null, unboxing
            // throws.
            if (articulo.getIdUnidadVta() == null) {
                statement.setNull(76, java.sql.Types.NULL);
            } else {
                statement.setInt(76, articulo.getIdUnidadVta().getIdUnidad());
            }
            if (articulo.getIdArticuloDeposito() == null) {
                statement.setNull(77, java.sql.Types.NULL);
            } else {
                statement.setString(77, articulo.getIdArticuloDeposito());
            }
            // Zero means no deposit third party and is stored as NULL; unlike column 16, negative
            // ids are written as given.
            if (articulo.getIdTerceroDeposito() != null && articulo.getIdTerceroDeposito().getIdTercero() != 0) {
                statement.setLong(78, articulo.getIdTerceroDeposito().getIdTercero());
            } else {
                statement.setNull(78, java.sql.Types.NULL);
            }
            statement.setShort(79, controlFechaFabValue);
            // A missing serial-number pattern is stored as an empty string.
            statement.setString(80, articulo.getSeriadoExpresionRegular() != null ? articulo.getSeriadoExpresionRegular() : "");
            statement.setBoolean(81, articulo.isPreventa());
            statement.setBoolean(82, articulo.getEtiquetaParaCliente());
            if (articulo.getValoracion() != null) {
                statement.setBigDecimal(83, articulo.getValoracion());
            } else {
                statement.setBigDecimal(83, BigDecimal.ZERO);
            }
            filas = statement.executeUpdate();

            // The ArticuloGrupo step runs only after the Articulo upsert succeeds; any
            // SQLException in either step skips the rest and is reported through the response, but
            // there is no transaction here, so the article row stays written even if the group
            // step fails.
            if (articulo.getArticuloGrupo() != null && articulo.getArticuloGrupo().getArticuloGrupoPK() != null && articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo() > 0) {
                // Reassigning statement without closing the first one leaves the upsert statement
                // open; only this second statement is closed below and in the finally block.
                statement = conf.getConexion().getConexion().prepareStatement("INSERT INTO ArticuloGrupo(idGrupo,idArticulo) \n" +
                        "values(?,?)on duplicate key update idGrupo=?");
                statement.setInt(1, articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());
                statement.setString(2, articulo.getIdArticulo());
                statement.setInt(3, articulo.getArticuloGrupo().getArticuloGrupoPK().getIdGrupo());
            }else{
                //Elimino
                statement = conf.getConexion().getConexion().prepareStatement("DELETE FROM ArticuloGrupo WHERE idArticulo like ?");
                // The id is passed straight to LIKE, so any % or _ characters in it act as
                // wildcards and can match other articles' rows.
                statement.setString(1, articulo.getIdArticulo());
            }
            filas = statement.executeUpdate();
            statement.close();

        } catch (SQLException e) {
            // Errors are not rethrown; the caller must check the returned Respuesta to know the
            // save failed.
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } catch (Exception e) {
            respuesta.respuestaError(funcion + ": " + e.getMessage());
            System.out.println(funcion + ": " + e.getMessage());

        } finally {
            // Closing an already closed statement is allowed by JDBC, so this is harmless after
            // the close in the try block; the result sets are never assigned and stay null.
            try {
                if (statement != null) {
                    statement.close();
                }
                if (resultSet != null) {
                    resultSet.close();
                }
                if (resultSetKey != null) {
                    resultSetKey.close();
                }
            } catch (SQLException e) { /*IGNORE*/}

        }
        // On success the response is returned as freshly constructed, with no row count or id
        // added.
        return respuesta;
    }
}

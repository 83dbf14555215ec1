package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.ArticuloTipoEmbalaje;
import es.landezo.ittws.controllers.entities.TipoArticulo;
import es.landezo.ittws.controllers.entities.Unidad;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Cadenas;
import lr.utiles.CodigoBarras;

public class ArticuloController {

    private final Configuracion conf;

    /**
     * Builds an Articulo from the current row, reading its own columns as prefijo + column name.
     * Related entities use fixed aliases instead ("f", "ter", "m", "un", "ac", "terd", "ters",
     * "mpe", "nc", "ag"), so the query must expose those aliases whatever prefijo is. On
     * SQLException the message is printed and the partly filled Articulo is still returned, with
     * fields set up to the failing column.
     */
    public static Articulo rellenaArticuloCompleto(ResultSet rs, String prefijo) {
        Articulo a = new Articulo();
        try {
            a.setIdArticulo(rs.getString(prefijo + "idArticulo"));
            a.setDescripcion(rs.getString(prefijo + "descripcion"));
            a.setDescripcion2(rs.getString(prefijo + "descripcion2"));
            a.setReferencia(rs.getString(prefijo + "referencia"));
            a.setUnidadesPrecio(rs.getBigDecimal(prefijo + "unidadesPrecio"));
            a.setUnidadPrecio(rs.getShort(prefijo + "unidadPrecio"));
            a.setConversion1(rs.getBigDecimal(prefijo + "conversion1"));
            a.setConversion2(rs.getBigDecimal(prefijo + "conversion2"));
            a.setControlLotes(rs.getBoolean(prefijo + "controlLotes"));
            a.setControlCaducidad(rs.getBoolean(prefijo + "controlCaducidad"));
            a.setControlSeries(rs.getShort(prefijo + "controlSeries"));
            a.setPresentacion(rs.getString(prefijo + "presentacion"));
            a.setEstado(rs.getShort(prefijo + "estado"));
            a.setCodigoBarras(rs.getString(prefijo + "codigo_barras"));
            a.setIdFamilia(FamiliaController.rellenaFamilia(rs, "f"));
            a.setIdTercero(TerceroController.rellenaTercero(rs, "ter"));
            a.setIdMarca(MarcaController.rellenaMarca(rs, "m"));
            a.setIdUnidad(UnidadController.rellenaUnidad(rs, "un"));
            a.setVolumen(rs.getBigDecimal(prefijo + "volumen"));
            a.setLargo(rs.getBigDecimal(prefijo + "largo"));
            a.setAlto(rs.getBigDecimal(prefijo + "alto"));
            a.setAncho(rs.getBigDecimal(prefijo + "ancho"));
            a.setPesoBruto(rs.getBigDecimal(prefijo + "pesoBruto"));
            a.setPesoNeto(rs.getBigDecimal(prefijo + "pesoNeto"));
            a.setIdTipoPicking(rs.getInt(prefijo + "idTipoPicking"));
            a.setEtiqueta(rs.getBoolean(prefijo + "etiqueta"));
            a.setFormatoEtiqueta(rs.getString(prefijo + "formato_etiqueta"));
            a.setFormatoEtiquetaAdicional(rs.getString(prefijo + "formato_etiqueta_adicional"));
            a.setPesoVariable(rs.getBoolean(prefijo + "pesoVariable"));
            a.setDiasCaducidad(rs.getInt(prefijo + "diasCaducidad"));
            a.setDiasCaducado(rs.getInt(prefijo + "diasCaducado"));
            a.setDiasCaducidadCompra(rs.getInt(prefijo + "diasCaducidadCompra"));
            a.setMercanciaPeligrosa(rs.getBoolean(prefijo + "mercanciaPeligrosa"));
            a.setIdMPClase(rs.getInt(prefijo + "idMPClase"));
            a.setIdMPTipoTransporte(rs.getInt(prefijo + "idMPTipoTransporte"));
            a.setIdMPGrupoEmbalaje(rs.getInt(prefijo + "idMPGrupoEmbalaje"));
            a.setIdMPCategoriaTransporte(rs.getInt(prefijo + "idMPCategoriaTransporte"));
            a.setMPCodigoUN(rs.getInt(prefijo + "MPCodigoUN"));
            a.setMPPeso(rs.getBigDecimal(prefijo + "MPPeso"));
            a.setIdMPFormaEnvasado(rs.getInt(prefijo + "idMPFormaEnvasado"));
            a.setMPClaseDivision(rs.getString(prefijo + "MPClaseDivision"));
            a.setMPTexto(rs.getString(prefijo + "MPTexto"));
            a.setMPTunel(rs.getString(prefijo + "MPTunel"));
            a.setPesoAuditado(rs.getBigDecimal(prefijo + "PesoAuditado"));
            a.setVolumenNeto(rs.getBigDecimal(prefijo + "volumenNeto"));
            a.setVolumenCalculado(rs.getShort(prefijo + "volumenCalculado"));
            a.setIdClasificacion(rs.getInt(prefijo + "idClasificacion"));
            a.setDescripcionAmpliada(rs.getString(prefijo + "descripcionAmpliada"));
            a.setBloqueoVentas(rs.getBoolean(prefijo + "bloqueoVentas"));
            a.setBloqueoCompras(rs.getBoolean(prefijo + "bloqueoCompras"));
            a.setMinimoVentas(rs.getBigDecimal(prefijo + "minimoVentas"));
            a.setMinimoCompras(rs.getBigDecimal(prefijo + "minimoCompras"));
            a.setAjustarMinimoVentas(rs.getBoolean(prefijo + "ajustarMinimoVentas"));
            a.setAjustarMinimoCompras(rs.getBoolean(prefijo + "ajustarMinimoCompras"));
            a.setSinMvtos(rs.getBoolean(prefijo + "sinMvtos"));
            a.setPendienteVerificar(rs.getBoolean(prefijo + "pendienteVerificar"));
            a.setFechaUltimaVerificacion(rs.getDate(prefijo + "fechaUltimaVerificacion"));
            a.setPackArticulo(rs.getShort(prefijo + "packArticulo"));
            a.setIdArticuloExterno(rs.getString(prefijo + "idArticuloExterno"));
            a.setIdAtributoExterno(rs.getString(prefijo + "idAtributoExterno"));
            a.setIdArticuloClasificacion(ArticuloClasificacionController.rellenaArticuloClasificacion(rs, "ac"));
            a.setCodigoArancelario(rs.getString(prefijo + "codigoArancelario"));
            a.setPrioritarioReposicion(rs.getBoolean(prefijo + "prioritarioReposicion"));
            a.setNoConfirmarExpedicion(rs.getBoolean(prefijo + "noConfirmarExpedicion"));
            a.setExcluirReposicionUrgente(rs.getBoolean(prefijo + "excluirReposicionUrgente"));
            a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
            a.setIdTerceroSecundario(TerceroController.rellenaTerceroDeposito(rs, "ters"));
            a.setIdMPEnvase(MPEnvaseController.rellenaMPEnvase(rs, "mpe"));
            a.setMPEnvaseCantidad(rs.getBigDecimal(prefijo + "MPEnvaseCantidad"));
            a.setFechaAlta(rs.getTimestamp(prefijo + "FechaAlta"));
            a.setFechaUltModif(rs.getDate(prefijo + "FechaUltModif"));
            a.setIdUsuarioUltModif(rs.getInt(prefijo + "idUsuarioUltModif"));
            a.setPrioridadPicking(rs.getInt(prefijo + "prioridadPicking"));
            a.setIdNivelClasificacion(NivelClasificacionController.rellenaNivelClasificacion(rs, "nc"));
            a.setIdUsuarioCreacion(rs.getInt(prefijo + "idUsuarioCreacion"));
            a.setArticuloGrupo(ArticuloGrupoController.rellenaArticuloGrupo(rs, "ag"));
            a.setPermiteDevolucion(rs.getShort(prefijo + "permiteDevolucion"));
            a.setDiametro(rs.getBigDecimal(prefijo + "diametro"));
            // Only the ids are set on these three entities. getInt yields 0 for SQL NULL, so a
            // missing type, packaging or sale unit arrives as an object with id 0, never as null.
            a.setIdTipoArticulo(new TipoArticulo(rs.getInt(prefijo + "idTipoArticulo")));
            a.setIdArticuloTipoEmbalaje(new ArticuloTipoEmbalaje(rs.getInt(prefijo + "idArticuloTipoEmbalaje")));
            a.setIdUnidadVta(new Unidad(rs.getInt(prefijo + "idUnidadVta")));
            a.setControlFechaFab(rs.getBoolean(prefijo + "controlFechaFab"));
            a.setIdArticuloDeposito(rs.getString(prefijo + "idArticuloDeposito"));
            a.setSeriadoExpresionRegular(rs.getString(prefijo + "seriado_expresion_regular"));
            a.setPreventa(rs.getBoolean(prefijo + "preventa"));
            a.setEtiquetaParaCliente(rs.getBoolean(prefijo + "etiquetaParaCliente"));
            a.setValoracion(rs.getBigDecimal(prefijo + "valoracion"));
        } catch (SQLException e) {
            System.out.println("rellenaArticuloCompleto -> " + e.getMessage());
        }
        return a;
    }

    /**
     * Free-text article search. An empty or null cadena adds no text filter. controlLote 1 adds
     * controlLotes = 1 and 2 adds controlLotes = 0. controlCaducidad 1 adds controlCaducidad = 0
     * and 2 adds controlCaducidad = 1. Any other value adds nothing. SQL errors are printed and
     * give the rows read so far.
     */
    public List<Articulo> buscadorSimplificado(String cadena, int controlLote, int controlCaducidad) {
        List<Articulo> l = new ArrayList<>();
        try {
            String where = "";
            if (controlLote == 1) {
                where += " or A.controlLotes = 1 ";
            } else if (controlLote == 2) {
                where += " or A.controlLotes = 0 ";
            }
            if (controlCaducidad == 1) {
                where += " or A.controlCaducidad = 0 ";
            } else if (controlCaducidad == 2) {
                where += " or A.controlCaducidad = 1 ";
            }
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(
                    " SELECT A.* "
                    + " FROM Articulo A "
                    + " where 1 = 1 "
                    + (cadena != null && !"".equals(cadena) ? " or A.descripcion like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.descripcion2 like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.idArticulo like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.referencia like ? " : "")
                    + (cadena != null && !"".equals(cadena) ? " or A.codigo_barras like ? " : "")
                    + where
            )) {
                // Binds the five LIKE placeholders in the order they appear in the SQL. They exist
                // only under the same non-empty check, so both conditions must stay identical or
                // the parameter count will not match.
                if (cadena != null && !"".equals(cadena)) {
                    // Wraps cadena in % so it matches anywhere in the column, e.g. "123" becomes
                    // "%123%".
                    st.setString(1, "%" + cadena + "%");
                    st.setString(2, "%" + cadena + "%");
                    st.setString(3, "%" + cadena + "%");
                    st.setString(4, "%" + cadena + "%");
                    st.setString(5, "%" + cadena + "%");
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        l.add(rellenaArticulo(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(this.getClass().getName() + ".buscadorSimplificado -> " + e.getMessage());
        }
        return l;
    }

    /**
     * Resolves a scanned or typed code to an idArticulo. Returns "" when nothing matches or when a
     * lookup finds more than one article. cadena must not be null, because it is trimmed before
     * any check. Steps run in order and stop at the first decisive result: barcode on Articulo,
     * associated barcodes, the 14-digit variants, then referencia or idArticulo depending on the
     * setting "busqueda_articulo".
     */
    public String LeerArticulo(String cadena) {
        String idArticulo = "";
        // This ret stays local, so duplicate counts written by LeerArticuloOpcion never reach the
        // caller. They only steer the search order here.
        es.landezo.ittwsEntidades.Respuesta ret = new es.landezo.ittwsEntidades.Respuesta();
        cadena = cadena.trim();
        if (cadena.equals("")) {
            return idArticulo;
        }
        boolean continuar = true;
        PreparedStatement st = null;
        ResultSet rs = null;
        String SQL_COD_BARRAS = " SELECT codigo_barras, idArticulo, count(*) as total "
                + " FROM Articulo "
                + " WHERE codigo_barras = ? "
                + " GROUP BY codigo_barras ";
        String SQL_COD_BARRAS_ASOCIADO = " SELECT idCodBarras, count(*) as total, idArticulo "
                + " FROM CodigoBarras "
                + " WHERE idCodBarras = ? "
                + " GROUP BY idCodbarras ";
        try {

            String codigo_ean13, codigo_dun14;
            int digitoCtrlDun14;
            // Barcode lookups run only when Cadenas.parseInteger returns a nonzero value for
            // cadena. Other codes go straight to the referencia/idArticulo search.
            if (Cadenas.parseInteger(cadena, 0) != 0) {
                // Buscamos primero en el campo codigo_barras de la tabla Articulo
                st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                st.setString(1, cadena);
                rs = st.executeQuery();
                if (rs.next()) {
                    // total == 1 is a unique match. total > 1 makes the code ambiguous: the search
                    // stops and returns "" without falling back to later steps. No row leaves
                    // continuar true.
                    if (rs.getInt("total") == 1) {
                        idArticulo = rs.getString("idArticulo");
                        continuar = false;
                    } else if (rs.getInt("total") > 1) {
                        continuar = false;
                    }

                }

                // Buscamos en los códigos de barra asociados
                if (continuar == true) {
                    st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                    st.setString(1, cadena);
                    rs = st.executeQuery();
                    if (rs.next()) {
                        if (rs.getInt("total") == 1) {
                            idArticulo = rs.getString("idArticulo");
                            continuar = false;
                        } else if (rs.getInt("total") > 1) {
                            continuar = false;
                        }
                    }
                }

                // Código de 14 dígitos: si su dígito de control DUN14 es válido, se busca por el EAN13 derivado.
                if (continuar == true && cadena.length() == 14) {
                    codigo_dun14 = cadena.substring(0, 14);
                    // The last character is the check digit. A non-numeric character parses as 0.
                    digitoCtrlDun14 = Cadenas.parseInteger(cadena.substring(13, 14), 0);
                    if (digitoCtrlDun14 == CodigoBarras.digitoControlDUN14(codigo_dun14)) {
                        // Keeps the characters at index 1 to 11, dropping the first digit and the
                        // last two, and appends the EAN13 check digit computed over them.
                        codigo_ean13 = cadena.substring(1, 12);
                        codigo_ean13 += String.valueOf(CodigoBarras.digitoControlEAN13(codigo_ean13));
                        // Se hacen las mismas comprobaciones, pero con el código adaptado.

                        // Buscamos primero en el campo codigo_barras de la tabla Articulo
                        st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                        st.setString(1, codigo_ean13);
                        rs = st.executeQuery();
                        if (rs.next()) {
                            if (rs.getInt("total") == 1) {
                                idArticulo = rs.getString("idArticulo");
                                continuar = false;
                            } else if (rs.getInt("total") > 1) {
                                continuar = false;
                            }

                        }

                        // Buscamos en los códigos de barra asociados
                        if (continuar == true) {
                            st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                            st.setString(1, codigo_ean13);
                            rs = st.executeQuery();
                            if (rs.next()) {
                                if (rs.getInt("total") == 1) {
                                    idArticulo = rs.getString("idArticulo");
                                    continuar = false;
                                } else if (rs.getInt("total") > 1) {
                                    continuar = false;
                                }
                            }
                        }
                    }

                    // Runs even when the DUN14 check failed, as long as nothing matched yet. For
                    // example, "0" followed by 13 digits is searched as those 13 digits.
                    if (continuar == true && cadena.substring(0, 1).equals("0")) { // Cadena con '0' delante, nos quedamos con el resto
                        codigo_ean13 = cadena.substring(1, 14);
                        // Se hacen las mismas comprobaciones, pero con el código adaptado.

                        // Buscamos primero en el campo codigo_barras de la tabla Articulo
                        st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS);
                        st.setString(1, codigo_ean13);
                        rs = st.executeQuery();
                        if (rs.next()) {
                            if (rs.getInt("total") == 1) {
                                idArticulo = rs.getString("idArticulo");
                                continuar = false;
                            } else if (rs.getInt("total") > 1) {
                                continuar = false;
                            }

                        }

                        // Buscamos en los códigos de barra asociados
                        if (continuar == true) {
                            st = conf.getConexion().getConexion().prepareStatement(SQL_COD_BARRAS_ASOCIADO);
                            st.setString(1, codigo_ean13);
                            rs = st.executeQuery();
                            if (rs.next()) {
                                if (rs.getInt("total") == 1) {
                                    idArticulo = rs.getString("idArticulo");
                                    continuar = false;
                                } else if (rs.getInt("total") > 1) {
                                    continuar = false;
                                }
                            }
                        }
                    }
                }
            }
            // Fallback for non-barcode input or unmatched barcodes. Setting 0 searches referencia
            // first and then idArticulo. Setting 1 reverses the order. Any other value skips this
            // step, so the result stays "".
            if (continuar == true) {
                // Si no hemos encontrado el código de barras buscamos por el identificador o por referencia

                // El orden de búsqueda depende de la configuración "busqueda_articulo".
                int busqueda_articulo = conf.ConfiguracionValorInteger("busqueda_articulo");
                if (busqueda_articulo == 0) {
                    // 0: Buscar por referencia y luego por id de artículo
                    idArticulo = LeerArticuloOpcion(cadena, 0, ret);
                    if (!idArticulo.equals("")) {
                        continuar = false;
                    } else if (ret.getCodigo() > 1) {
                        continuar = false;
                    }

                    if (continuar) {
                        // idArticulo is overwritten even when empty, which keeps the "" not-found
                        // result.
                        idArticulo = LeerArticuloOpcion(cadena, 1, ret);
                        if (!idArticulo.equals("")) {
                            continuar = false;
                        }
                    }
                } else if (busqueda_articulo == 1) {
                    // 1: Buscar por id de artículo y luego por referencia
                    idArticulo = LeerArticuloOpcion(cadena, 1, ret);
                    if (!idArticulo.equals("")) {
                        continuar = false;
                    }

                    if (continuar) {
                        idArticulo = LeerArticuloOpcion(cadena, 0, ret);
                        if (!idArticulo.equals("")) {
                            continuar = false;
                        } else if (ret.getCodigo() > 1) {
                            continuar = false;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(this.getClass().getName() + ".LeerArticulo -> " + e.getMessage());
        } finally {
            // Closes the statement and result set held at the end of the search.
            Comun.cerrarST(st);
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
            }

        }

        return idArticulo;
    }

    /**
     * @return idArticulo si lo encuentra (vacio si ha encontrado más de uno) y si hay múltiples lecturas las indica en el ret
     */
    public String LeerArticuloOpcion(String cadena, int opcion, es.landezo.ittwsEntidades.Respuesta ret) {
        String funcion = this.getClass().getName() + ".LeerArticuloOpcion";
        String idArticulo = "";
        PreparedStatement st = null;
        if (cadena == null) {
            cadena = "";
        }
        if (cadena.equals("")) {
            return idArticulo;
        }

        if (ret == null) {
            ret = new es.landezo.ittwsEntidades.Respuesta();
        }

        if (opcion == 0) {
            try {
                // Buscamos por referencia
                st = conf.getConexion().getConexion().prepareStatement(" SELECT referencia, count(*) as total, idArticulo "
                        + " FROM Articulo "
                        + " WHERE referencia = ? "
                        + " GROUP BY referencia ");
                st.setString(1, cadena);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // A unique referencia yields its article. A duplicated one leaves
                        // idArticulo empty and stores the number of matches in ret, which callers
                        // read as codigo > 1.
                        if (rs.getInt("total") == 1) {
                            idArticulo = rs.getString("idArticulo");
                        } else if (rs.getInt("total") > 1) {
                            ret.setCodigo(rs.getInt("total"));
                        }
                    }
                }
            } catch (SQLException e) {
                System.out.println(funcion + " -> " + e.getMessage());
            }
        } else if (opcion == 1) {
            try {
                // Buscamos por identificador de artículo
                st = conf.getConexion().getConexion().prepareStatement(" SELECT idArticulo "
                        + " FROM Articulo "
                        + " WHERE idArticulo = ? ");
                st.setString(1, cadena);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        // idArticulo is matched by equality. The first row found is returned and
                        // no duplicate count is recorded.
                        idArticulo = rs.getString("idArticulo");
                    }
                }
            } catch (SQLException e) {
                System.out.println(funcion + " -> " + e.getMessage());
            }
        }
        // Closes the statement from either branch. If opcion was neither 0 nor 1, st is still null
        // here.
        Comun.cerrarST(st);
        return idArticulo;
    }

}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Articulo;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method borrows the connection held by conf and closes only its own statement and result
 * set. On SQLException it prints the message and returns its default value, so callers cannot tell
 * a failure from an empty result.
 */
public class ArticuloController {

    private final Configuracion conf;

    /**
     * Returns one Articulo per article that has at least one ArticuloHueco row in the given centre
     * and warehouse with idZona above 0. The list is empty if none match or the query fails.
     */
    public List<Articulo> getArticulosEnAlmacen(int idCentro, int idAlmacen) {
        List<Articulo> l = new ArrayList<>();
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("SELECT ah.idArticulo," + SQL_CONSULTA_ARTICULO
                                + "FROM ArticuloHueco ah inner join Articulo a on ah.idArticulo=a.idArticulo left join Familia f ON a.idFamilia=f.idFamilia left join Marca m on a.idMarca=m.idMarca left join Tercero ter on ter.idTercero=a.idTercero left join Tercero terd on terd.idTercero=a.idTerceroDeposito left join Tercero ters on ters.idTercero=a.idTerceroSecundario where ah.idCentro=? and ah.idAlmacen=? and ah.idZona>0 group by 1")) {
            // Parameter order follows the placeholders: 1 is idCentro, 2 is idAlmacen.
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // The prefixes "a", "ters" and "terd" must match the table aliases in the
                    // query, or the column lookups will not find their values.
                    Articulo a = rellenaArticulo(rs, "a");
                    a.setIdTerceroSecundario(TerceroController.rellenaTercero(rs, "ters"));
                    a.setIdTerceroDeposito(TerceroController.rellenaTerceroDeposito(rs, "terd"));
                    l.add(a);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return l;
    }

    /**
     * Reads the first column of the first row returned by the stockDisponible procedure. Returns 0
     * when there is no row or the call fails, so 0 can also mean an error.
     */
    public float getStockDisponible(String idArticulo) {
        float stock = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("CALL stockDisponible(?,@a);")) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    stock = rs.getFloat(1);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return stock;
    }

    /**
     * Same as the single-argument version, but limited to one centre and warehouse through
     * stockDisponibleCentroAlmacen. Parameters are bound in the order centre, warehouse, article.
     */
    public float getStockDisponible(int idCentro, int idAlmacen, String idArticulo) {
        float stock = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("CALL stockDisponibleCentroAlmacen(?,?,?,@a);")) {
            st.setInt(1, idCentro);
            st.setInt(2, idAlmacen);
            st.setString(3, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    stock = rs.getFloat(1);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return stock;
    }

    /**
     * Inserts an article with only the eight listed columns and returns true only if a row was
     * inserted. getIdUnidad() and getIdTerceroDeposito() must be non-null, because both are
     * dereferenced without a check.
     */
    public boolean createArticuloReducido(Articulo p) {
        int ret = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("insert into Articulo(idArticulo,descripcion,idUnidad,idTerceroDeposito,excluirReposicionUrgente,referencia,controlLotes,controlCaducidad) \n"
                                + "values(?,?,?,?,?,?,?,?)")) {
            st.setString(1, p.getIdArticulo());
            st.setString(2, p.getDescripcion());
            st.setInt(3, p.getIdUnidad().getIdUnidad());
            st.setLong(4, p.getIdTerceroDeposito().getIdTercero());
            // This column is bound as a boolean, while the flags below are bound as short 1/0.
            st.setBoolean(5, p.getExcluirReposicionUrgente());
            st.setString(6, p.getReferencia());
            st.setShort(7, p.getControlLotes() ? (short) 1 : (short) 0);
            st.setShort(8, p.getControlCaducidad() ? (short) 1 : (short) 0);

            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return ret > 0;
    }

    /**
     * Returns the first non-null idTerceroDeposito for the article, or -1 if there is none or the
     * query fails.
     */
    public int getArticuloIdTerceroDeposito(String idArticulo) {
        int idTerceroDeposito = -1;
        String sql
                = " SELECT idTerceroDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idArticulo like ? "
                + " \n AND   idTerceroDeposito is not null ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idTerceroDeposito = rs.getInt("idTerceroDeposito");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idTerceroDeposito;
    }

    /**
     * Returns null both when the article does not exist and when its idArticuloDeposito column is
     * NULL.
     */
    public String getIdArticuloDeposito(String idArticulo) {
        String idArticuloDeposito = null;
        String sql
                = " SELECT idArticuloDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idArticulo = ?";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
            st.setString(1, idArticulo);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    idArticuloDeposito = rs.getString("idArticuloDeposito");
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return idArticuloDeposito;
    }

    /**
     * True if at least one article references this depositor. LIMIT 1 stops the search at the
     * first match.
     */
    public boolean comprobarTerceroDepositoArticulo(long idTerceroDeposito) {
        boolean existe = false;
        String sql
                = " SELECT idTerceroDeposito \n"
                + " FROM Articulo \n"
                + " WHERE idTerceroDeposito = " + idTerceroDeposito + " \n"
                + " LIMIT 1 ";
        try (PreparedStatement st
                = conf.getConexion().getConexion().prepareStatement(sql)) {
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    existe = true;
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return existe;
    }

    /**
     * Inserts a full article. The 65 placeholders map to the column list in order, so adding or
     * removing a column means renumbering every setter after it.
     */
    public boolean createArticulo(Articulo p) {
        int ret = 0;
        try (PreparedStatement st
                = conf.getConexion().getConexion()
                        .prepareStatement("insert into Articulo(idArticulo,descripcion,descripcion2,referencia,unidadesPrecio,unidadPrecio,conversion1,conversion2,controlLotes,controlCaducidad,controlSeries,presentacion,estado,\n"
                                + "codigo_barras,idFamilia,idTercero,idMarca,idUnidad,volumen,largo,alto,ancho,pesoBruto,pesoNeto,idTipoPicking,etiqueta,formato_etiqueta,formato_etiqueta_adicional,pesoVariable,diasCaducidad,diasCaducado,diasCaducidadCompra,mercanciaPeligrosa,idMPClase,\n"
                                + "idMPTipoTransporte,idMPGrupoEmbalaje,idMPCategoriaTransporte,MPCodigoUN,MPPeso,idMPFormaEnvasado,MPClaseDivision,MPTexto,MPTunel,PesoAuditado,volumenNeto,volumenCalculado,idClasificacion,descripcionAmpliada,bloqueoVentas,bloqueoCompras,minimoVentas,minimoCompras,ajustarMinimoVentas,ajustarMinimoCompras,sinMvtos,pendienteVerificar,fechaUltimaVerificacion,packArticulo,idArticuloExterno,idAtributoExterno,idArticuloClasificacion,codigoArancelario,prioritarioReposicion,NoConfirmarExpedicion,excluirReposicionUrgente) \n"
                                + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
            st.setString(1, p.getIdArticulo());
            st.setString(2, p.getDescripcion());
            st.setString(3, p.getDescripcion2());
            st.setString(4, p.getReferencia());
            if (p.getUnidadesPrecio() != null) {
                st.setBigDecimal(5, p.getUnidadesPrecio());
            } else {
                // A type code of 0 is java.sql.Types.NULL. The same code is used for every
                // nullable parameter below.
                st.setNull(5, 0);
            }
            if (p.getUnidadPrecio() != null) {
                st.setShort(6, p.getUnidadPrecio());
            } else {
                st.setNull(6, 0);
            }
            // BigDecimal and String values are passed as they are. Whether a null here is accepted
            // depends on the driver and the column definition.
            st.setBigDecimal(7, p.getConversion1());
            st.setBigDecimal(8, p.getConversion2());
            st.setShort(9, p.getControlLotes() ? (short) 1 : (short) 0);
            st.setShort(10, p.getControlCaducidad() ? (short) 1 : (short) 0);
            // This getter and the other short and int getters without a null check are unboxed, so
            // a null value throws NullPointerException before the insert runs.
            st.setShort(11, p.getControlSeries());
            if (p.getPresentacion() != null) {
                st.setString(12, p.getPresentacion());
            } else {
                st.setNull(12, 0);
            }
            st.setShort(13, p.getEstado());
            st.setString(14, p.getCodigoBarras());
            if (p.getIdFamilia() != null && p.getIdFamilia().getIdFamilia() != null) {
                st.setString(15, p.getIdFamilia().getIdFamilia());//nullable
            } else {
                st.setNull(15, 0);
            }
            // A tercero id of 0 or less is stored as NULL, the same as a missing tercero.
            if (p.getIdTercero() != null && p.getIdTercero().getIdTercero() > 0) {
                st.setLong(16, p.getIdTercero().getIdTercero());
            } else {
                st.setNull(16, 0);
            }
            if (p.getIdMarca() != null && p.getIdMarca().getIdMarca() != null) {
                st.setString(17, p.getIdMarca().getIdMarca());//nullable
            } else {
                st.setNull(17, 0);
            }
            if (p.getIdUnidad() != null && p.getIdUnidad().getIdUnidad() != null) {
                st.setInt(18, p.getIdUnidad().getIdUnidad());
            } else {
                st.setNull(18, 0);
            }
            st.setBigDecimal(19, p.getVolumen());
            st.setBigDecimal(20, p.getLargo());
            st.setBigDecimal(21, p.getAlto());
            st.setBigDecimal(22, p.getAncho());
            st.setBigDecimal(23, p.getPesoBruto());
            st.setBigDecimal(24, p.getPesoNeto());
            // Column order matters: idTipoPicking is parameter 25 because it comes after pesoNeto
            // in the column list.
            st.setInt(25, p.getIdTipoPicking());
            st.setShort(26, p.getEtiqueta() ? (short) 1 : (short) 0);
            st.setString(27, p.getFormatoEtiqueta());//varchar
            st.setString(28, p.getFormatoEtiquetaAdicional());//varchar
            st.setShort(29, p.getPesoVariable() ? (short) 1 : (short) 0);
            st.setInt(30, p.getDiasCaducidad());
            st.setInt(31, p.getDiasCaducado());
            st.setInt(32, p.getDiasCaducidadCompra());
            st.setShort(33, p.getMercanciaPeligrosa() ? (short) 1 : (short) 0);
            if (p.getIdMPClase() != null) {
                st.setInt(34, p.getIdMPClase());//nullable
            } else {
                st.setNull(34, 0);
            }
            if (p.getIdMPTipoTransporte() != null) {
                st.setInt(35, p.getIdMPTipoTransporte());//nullable
            } else {
                st.setNull(35, 0);
            }
            if (p.getIdMPGrupoEmbalaje() != null) {
                st.setInt(36, p.getIdMPGrupoEmbalaje());//nullable
            } else {
                st.setNull(36, 0);
            }
            if (p.getIdMPCategoriaTransporte() != null) {
                st.setInt(37, p.getIdMPCategoriaTransporte());//nullable
            } else {
                st.setNull(37, 0);
            }
            if (p.getMPCodigoUN() != null) {
                st.setInt(38, p.getMPCodigoUN());//nullable
            } else {
                st.setNull(38, 0);
            }
            st.setBigDecimal(39, p.getMPPeso());
            if (p.getIdMPFormaEnvasado() != null) {
                st.setInt(40, p.getIdMPFormaEnvasado());//nullable
            } else {
                st.setNull(40, 0);
            }
            st.setString(41, p.getMPClaseDivision());//varchar
            st.setString(42, p.getMPTexto());//varchar
            st.setString(43, p.getMPTunel());//varchar
            st.setBigDecimal(44, p.getPesoAuditado());
            st.setBigDecimal(45, p.getVolumenNeto());
            st.setShort(46, p.getVolumenCalculado());
            if (p.getIdClasificacion() != null) {
                st.setInt(47, p.getIdClasificacion());//nullable
            } else {
                st.setNull(47, 0);
            }
            if (p.getDescripcionAmpliada() != null) {
                st.setString(48, p.getDescripcionAmpliada());//nullable
            } else {
                st.setNull(48, 0);
            }
            st.setShort(49, p.getBloqueoVentas() ? (short) 1 : (short) 0);
            st.setShort(50, p.getBloqueoCompras() ? (short) 1 : (short) 0);
            st.setBigDecimal(51, p.getMinimoVentas());
            st.setBigDecimal(52, p.getMinimoCompras());
            st.setShort(53, p.getAjustarMinimoVentas() ? (short) 1 : (short) 0);
            st.setShort(54, p.getAjustarMinimoCompras() ? (short) 1 : (short) 0);
            st.setShort(55, p.getSinMvtos() ? (short) 1 : (short) 0);
            st.setShort(56, p.getPendienteVerificar() ? (short) 1 : (short) 0);
            if (p.getFechaUltimaVerificacion() != null) {
                // Converts through epoch milliseconds. For example, a Date of 1,700,000,000,000 ms
                // becomes a Timestamp at that same instant.
                st.setTimestamp(57, new Timestamp(p.getFechaUltimaVerificacion().getTime()));//nullable
            } else {
                st.setNull(57, 0);
            }
            st.setShort(58, p.getPackArticulo());
            st.setString(59, p.getIdArticuloExterno());//nullable
            st.setString(60, p.getIdAtributoExterno());//nullable
            if (p.getIdArticuloClasificacion() != null && p.getIdArticuloClasificacion().getIdArticuloClasificacion() != null) {
                st.setInt(61, p.getIdArticuloClasificacion().getIdArticuloClasificacion());//nullable
            } else {
                st.setNull(61, 0);
            }
            st.setString(62, p.getCodigoArancelario());//nullable
            st.setShort(63, p.getPrioritarioReposicion() ? (short) 1 : (short) 0);
            st.setShort(64, p.getNoConfirmarExpedicion() ? (short) 1 : (short) 0);
            // As in createArticuloReducido, this column is bound as a boolean and not as a short.
            st.setBoolean(65, p.getExcluirReposicionUrgente());
            ret = st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        // True only if the insert reported at least one affected row. It is false when a
        // constraint fails or the statement raises SQLException.
        return ret > 0;
    }

    /**
     * Delegates with null as the second argument.
     */
    public Respuesta setArticulo(Articulo p) {
        return setArticulo(p, null);
    }

    /**
     * Obtiene de la base de datos el valor de bloqueoVentas guardado para el
     * Articulo que viene como parametro de entrada.
     *
     * @param p
     * @return El valor de bloqueoVentas guardado para el Articulo que viene
     * como parametro de entrada, antes de modificarlo.
     */
    public boolean getComprobarBloqueoVentasAnterior(Articulo p) {
        // This returns false both when the article is not found and when the query fails, so a
        // missing row reads as "not blocked".
        boolean bloqueoVentasAnterior = false;
        String sqlComprobacion = " SELECT bloqueoVentas \n"
                + "                   FROM Articulo \n"
                + "                   WHERE idArticulo = ? ";
        try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sqlComprobacion)) {
            st.setString(1, p.getIdArticulo());
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    // getBoolean maps a numeric 0 to false and any other number to true.
                    bloqueoVentasAnterior = rs.getBoolean("bloqueoVentas");
                }
            }

        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return bloqueoVentasAnterior;
    }

}

package es.landezo.ittws.controllers;

import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/*
 * Private helpers that drop and create the temporary or regular MySQL tables used by the
 * admission (admision) process, including the location, destination, container, and
 * order-related tables.
 */
public class AdmisionController {
    private final Configuracion conf;

    /**
     * Builds the per-article summary table. nombreTabla is concatenated straight into the SQL
     * text, so it must already be a valid table identifier. Each decimal(15,4) column holds 11
     * integer digits and 4 decimals, for example 12345678901.2345.
     */
    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDatos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDatos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        // If the DROP throws, the CREATE is skipped. The SQLException is caught and returned as an
        // error in the Respuesta, never rethrown, so callers must check the result.
        try {
            // With temporary true, the table lives only in this connection's session and MySQL
            // removes it when the session ends. Any later query on it must use the same connection
            // returned by conf.getConexion().getConexion().
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            // CREATE below has no IF NOT EXISTS, so this DROP must run first; it lets a second
            // call on the same connection rebuild an empty table instead of failing because the
            // table already exists. With TEMPORARY, MySQL drops only a temporary table of that
            // name, leaving any regular table with the same name untouched.
            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // idArticulo is the primary key, so it is NOT NULL with default '' and uses
            // latin1_bin; the binary collation compares bytes, so article codes that differ only
            // in letter case or accents stay separate rows and do not collide on the key.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n idArticulo varchar(50) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '', \n descripcion varchar(500), \n referencia varchar(500), \n codigoBarras varchar(500), \n refProveedor varchar(500), \n pendiente decimal(15,4), \n recibido decimal(15,4), \n unidad1Albaran decimal(15,4), \n exceso decimal(15,4), \n devolucion decimal(15,4), \n noRecuperable decimal(15,4), \n colocado decimal(15,4), \n estado int(11), \n idUnidad int(11), \n decimales int(11), \n seriado_compras int(3), \n PRIMARY KEY (idArticulo) ) ENGINE=MyISAM";
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDetalle(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDetalle";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // idMovimiento is the primary key, so each movement appears at most once; a second
            // insert with the same idMovimiento fails with a duplicate-key error.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimiento int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "fecha datetime, \n" +
                    "tipoOrigen int(11), \n" +
                    "origen varchar(500), \n" +
                    "fechaCaducidad datetime, \n" +
                    "unidad1 decimal(15,4), \n" +
                    "unidad1Movimiento decimal(15,4), \n" +
                    "idTipoLineaAdmision int(11), \n" +
                    "textoTipoLineaAdmision varchar(500), \n" +
                    "nombreUsuario varchar(500), \n" +
                    "colocado decimal(15,4), \n" +
                    "lote varchar(30), \n" +
                    "PRIMARY KEY (idMovimiento) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbDestinos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbDestinos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // One row per idMovimientoDestino, which allows several destinations for one
            // idMovimiento. idHueco and idSubHueco are text of at most 2 characters, not numbers.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimientoDestino int(11), \n" +
                    "fecha datetime, \n" +
                    "idMovimiento int(11), \n" +
                    "idCentro int(10), \n" +
                    "idAlmacen int(10), \n" +
                    "idZona int(10), \n" +
                    "idCalle int(10), \n" +
                    "idSeccion int(10), \n" +
                    "idNivel int(10), \n" +
                    "idHueco varchar(2), \n" +
                    "idSubHueco varchar(2), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "nombreUsuario varchar(500), \n" +
                    "unidad1 decimal(15,4), \n" +
                    "PRIMARY KEY (idMovimientoDestino) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();


        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbUbicacionDestino";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Keyed by idMovimiento alone, so it holds a single destination and colocado value per
            // movement.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idMovimiento int(11), \n" +
                    "colocado decimal(15,4), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "PRIMARY KEY (idMovimiento) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionUbicaciones_tbContenedoresRecepcionados";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // The composite key allows only one sscc row for each pair of admission and article.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "sscc varchar(50), \n" +
                    "referenciaExterna varchar(500), \n" +
                    "PRIMARY KEY (idAdmision,idArticulo) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionColocacion_tbAdmisionColocacion";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();


            // All five key columns become NOT NULL because they are in the primary key. A
            // placement therefore needs a lote, destino and sscc value, even if it is empty; a
            // NULL there is rejected or stored as ''.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idArticulo varchar(50), \n" +
                    "lote varchar(30), \n" +
                    "destino varchar(500), \n" +
                    "sscc varchar(50), \n" +
                    "fechaCaducidad datetime, \n" +
                    "unidades_colocadas decimal(15,4), \n" +
                    "PRIMARY KEY (idAdmision,idArticulo,lote,destino,sscc) ) ENGINE=MyISAM";

            // The tables use ENGINE=MyISAM, which has no transactions, so rows written to them are
            // not undone by a rollback on the connection.
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionDocumentos_tbAdmisionDocumentos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Keyed by idAdmision, so it keeps one document row per admission.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "numero_documento varchar(500), \n" +
                    "fecha_documento datetime, \n" +
                    "serie_gestion varchar(500), \n" +
                    "numero_gestion int(11), \n" +
                    "PRIMARY KEY (idAdmision) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    private Respuesta crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.crearTablaTemporalAdmisionPedidos_tbAdmisionPedidos";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;

        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();

            // Keyed by idAdmision, so it keeps one order row per admission, even though
            // idPedidoEntrada is a separate column.
            sql = "CREATE " + temporal + " TABLE " + nombreTabla + " ( \n" +
                    "idAdmision int(11), \n" +
                    "idPedidoEntrada int(11), \n" +
                    "serie_pedido varchar(500), \n" +
                    "numero_pedido int(11), \n" +
                    "fecha_pedido datetime, \n" +
                    "PRIMARY KEY (idAdmision) ) ENGINE=MyISAM";

            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

    /**
     * Drops the table with the same TEMPORARY rule used when it was created. A missing table is
     * not an error because of IF EXISTS.
     */
    private Respuesta borrarTablaTemporal(String nombreTabla, boolean temporary) {
        String funcion = "AdmisionController.borrarTablaTemporal";
        Respuesta ret = new Respuesta();

        String sql;
        PreparedStatement st;
        try {
            String temporal = "";
            if (temporary)
                temporal = " TEMPORARY ";

            sql = "DROP " + temporal + " TABLE IF EXISTS " + nombreTabla;
            st = this.conf.getConexion().getConexion().prepareStatement(sql);
            st.executeUpdate();
        } catch (SQLException e) {
            // Unlike the create helpers, this line prefixes the printed message with the function
            // name.
            System.out.println(funcion + ": " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        return ret;
    }

}

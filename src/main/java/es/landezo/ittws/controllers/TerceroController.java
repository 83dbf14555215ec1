/*
 * Reads and writes rows of the Tercero table through JDBC, turning them into Tercero objects and
 * back. Each database method gets a connection from the Configuracion held in conf, builds its SQL
 * from fixed text plus the filters it receives, and maps rows either through the static
 * rellenaTercero or by hand when only a few columns are selected. The static column lists and
 * sqlTercero give other queries aliased columns that rellenaTercero and rellenaTerceroDeposito
 * read back with the same prefix. Read failures are printed and give an empty or partial list,
 * null, false or a default Tercero, while the write methods return a Respuesta or a boolean.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.AgenciaTransporte;
import es.landezo.ittws.controllers.entities.Pais;
import es.landezo.ittws.controllers.entities.Tercero;
import es.landezo.ittws.controllers.entities.TerceroConfiguracionERP;
import es.landezo.ittws.controllers.entities.TipoEmbalaje;
import es.landezo.ittws.controllers.entities.TipoTercero;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwscomun.Configuracion;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lr.utiles.Cadenas;

/**
 * The only state is the Configuracion passed to the constructor. Each method asks it for a
 * connection on every call and closes the statements and result sets it opens, through
 * try-with-resources or a finally block. It never closes the connection itself.
 */
public class TerceroController {
    
    /**
     * Alias prefix that the SQL column list puts before every column name. Passing it to
     * rellenaTercero makes that method read, for example, "ter" + "idTercero" = "teridTercero",
     * which is the label SQL gives to ter.idTercero.
     */
    public static final String PREFIJO = "ter";
    
    /**
     * Select-list fragment for a Tercero table aliased ter, so a query using it needs FROM or JOIN
     * Tercero ter. Each column is renamed with the ter prefix so it can sit next to columns of
     * other joined tables with the same names. The result can then be read with rellenaTercero(rs,
     * PREFIJO). The fragment has no leading or trailing comma, so a caller adding more columns
     * must insert the separator itself.
     */
    public static final String SQL = 
    "ter.idTercero as teridTercero,"
  + "ter.cod_cliente as tercod_cliente,"
  + "ter.cod_proveedor as tercod_proveedor,"
  + "ter.codigo_postal as tercodigo_postal,"
  + "ter.direccion as terdireccion,"
  + "ter.dni_cif as terdni_cif,"
  + "ter.email_1 as teremail_1,"
  + "ter.email_2 as teremail_2,"
  + "ter.idTercero as teridTercero,"
  + "ter.nombre_comercial as ternombre_comercial,"
  + "ter.pais as terpais,"
  + "ter.idPais as teridpais,"
  + "ter.poblacion as terpoblacion,"
  + "ter.provincia as terprovincia,"
  + "ter.razon_social as terrazon_social,"
  + "ter.telefono_1 as tertelefono_1,"
  + "ter.telefono_2 as tertelefono_2,"
  + "ter.identificacion as teridentificacion,"
  + "ter.fax_1 as terfax_1,"
  + "ter.fax_2 as terfax_2,"
  + "ter.codigo_chep as tercodigo_chep, "
  + "ter.solicitar_dir_facturacion as tersolicitar_dir_facturacion, "
  + "ter.cerrar_pedido as tercerrar_pedido, "
  + "ter.paletPreparado as terpaletPreparado, "
  + "ter.observaciones as terobservaciones, "
  + "ter.idTipoEmbalaje as teridTipoEmbalaje, "
  + "ter.idAgenciaTransporte as teridAgenciaTransporte, "
  + "ter.verificarPedidosSalida as terverificarPedidosSalida, "
  + "ter.diasMinimoCaducidadEnvio as terdiasMinimoCaducidadEnvio, "
  + "ter.codigo_ntra_identif as tercodigo_ntra_identif, "
  + "ter.expedicion_dias_caducidad as terexpedicion_dias_caducidad, "
  + "ter.NoPickingInverso as terNoPickingInverso, "
  + "ter.estado as terestado,  "
  + "ter.NoServirMasCantidad as terNoServirMasCantidad, "
  + "ter.NoEmpaquetar as terNoEmpaquetar, "
  + "ter.NoBloqueoVentas as terNoBloqueoVentas, "
  + "ter.cerrar_pedido_entrada as tercerrar_pedido_entrada, "
  + "ter.fechaCreacion as terfechaCreacion, "
  + "ter.idUsuarioCreacion as teridUsuarioCreacion,  "
  + "ter.fechaUltModif as terfechaUltModif, "
  + "ter.idUsuarioUltModif as teridUsuarioUltModif,  "
  + "ter.idUsuarioUltModif as teridUsuarioUltModif,"
  + "ter.region as terregion,"
  + "ter.supervisor as tersupervisor,"
  + "ter.idTipoTercero as teridTipoTercero,"
  + "ter.fechaInicioRecepcion as terfechaInicioRecepcion,"
  + "ter.fechaFinRecepcion as terfechaFinRecepcion,"
  + "ter.responsable as terresponsable,"
  + "ter.cod_centro as tercod_centro,"
  + "ter.prefijoDeposito as terprefijoDeposito,"
  + "ter.pesoMedioArticulo as terpesoMedioArticulo,"
  + "ter.contenidoEnvio as tercontenidoEnvio,"
  + "ter.notificarTercero as ternotificarTercero,"
  + "ter.emailNotificar as teremailNotificar";
    
    /**
     * Narrower column list for a Tercero aliased terd, labelled with the terd prefix. It has
     * exactly the columns rellenaTerceroDeposito reads, so it pairs with
     * rellenaTerceroDeposito(rs, "terd"). It lacks most of the columns rellenaTercero needs, so it
     * does not work with that method. The list ends in a space rather than a comma.
     */
    public static final String SQL_TERCERO_DEPOSITO = 
    "terd.cod_cliente as terdcod_cliente,"
  + "terd.cod_proveedor as terdcod_proveedor,"
  + "terd.codigo_postal as terdcodigo_postal,"
  + "terd.direccion as terddireccion,"
  + "terd.dni_cif as terddni_cif,"
  + "terd.email_1 as terdemail_1,"
  + "terd.email_2 as terdemail_2,"
  + "terd.idTercero as terdidTercero,"
  + "terd.nombre_comercial as terdnombre_comercial,"
  + "terd.pais as terdpais,"
  + "terd.idPais as terdidpais,"
  + "terd.poblacion as terdpoblacion,"
  + "terd.provincia as terdprovincia,"
  + "terd.razon_social as terdrazon_social,"
  + "terd.telefono_1 as terdtelefono_1,"
  + "terd.telefono_2 as terdtelefono_2,"    
  + "terd.identificacion as terdidentificacion,"
  + "terd.fax_1 as terdfax_1,"
  + "terd.fax_2 as terdfax_2,"
  + "terd.codigo_chep as terdcodigo_chep ";

    /**
     * Same narrow column list as SQL_TERCERO_DEPOSITO, but for a Tercero aliased ters with the
     * ters prefix. This lets one query join two Tercero rows and read each one back with
     * rellenaTerceroDeposito by passing "terd" or "ters".
     */
    public static final String SQL_TERCERO_SECUNDARIO = 
    "ters.cod_cliente as terscod_cliente,"
  + "ters.cod_proveedor as terscod_proveedor,"
  + "ters.codigo_postal as terscodigo_postal,"
  + "ters.direccion as tersdireccion,"
  + "ters.dni_cif as tersdni_cif,"
  + "ters.email_1 as tersemail_1,"
  + "ters.email_2 as tersemail_2,"
  + "ters.idTercero as tersidTercero,"
  + "ters.nombre_comercial as tersnombre_comercial,"
  + "ters.pais as terspais,"
  + "ters.idPais as tersidpais,"
  + "ters.poblacion as terspoblacion,"
  + "ters.provincia as tersprovincia,"
  + "ters.razon_social as tersrazon_social,"
  + "ters.telefono_1 as terstelefono_1,"
  + "ters.telefono_2 as terstelefono_2,"    
  + "ters.identificacion as tersidentificacion,"
  + "ters.fax_1 as tersfax_1,"
  + "ters.fax_2 as tersfax_2,"
  + "ters.codigo_chep as terscodigo_chep ";

      
    /**
     * Source of JDBC connections for every query here. It also supplies the
     * admision_pedido_en_multiples_admisiones setting read by getConsultaTercerosProveedores. It
     * is set once in the constructor.
     */
    private final Configuracion conf;
    
    public TerceroController(Configuracion conf){
        this.conf = conf;
    }
    
    /**
     * Builds the full aliased column list for any alias, including every column rellenaTercero
     * reads. For example, sqlTercero("tc") yields "tc.idTercero as tcidTercero, tc.identificacion
     * as tcidentificacion, ...", which can be read with rellenaTercero(rs, "tc"). The prefix is
     * pasted into the SQL text both as the table alias and as the label start, so it must be a
     * plain alias. The string ends with a space and no comma, ready for a following FROM.
     */
    public static String sqlTercero(String prefijo){
        return  prefijo + ".idTercero as " + prefijo + "idTercero, " +
                prefijo + ".identificacion as " + prefijo + "identificacion, " +
                prefijo + ".razon_social as " + prefijo + "razon_social, " +
                prefijo + ".nombre_comercial as " + prefijo + "nombre_comercial, " +
                prefijo + ".direccion as " + prefijo + "direccion, " +
                prefijo + ".poblacion as " + prefijo + "poblacion, " +
                prefijo + ".provincia as " + prefijo + "provincia, " +
                prefijo + ".codigo_postal as " + prefijo + "codigo_postal, " +
                prefijo + ".pais as " + prefijo + "pais, " +
                prefijo + ".telefono_1 as " + prefijo + "telefono_1, " +
                prefijo + ".telefono_2 as " + prefijo + "telefono_2, " +
                prefijo + ".fax_1 as " + prefijo + "fax_1, " +
                prefijo + ".fax_2 as " + prefijo + "fax_2, " +
                prefijo + ".email_1 as " + prefijo + "email_1, " +
                prefijo + ".email_2 as " + prefijo + "email_2, " +
                prefijo + ".cod_cliente as " + prefijo + "cod_cliente, " +
                prefijo + ".cod_proveedor as " + prefijo + "cod_proveedor, " +
                prefijo + ".codigo_chep as " + prefijo + "codigo_chep, " +
                prefijo + ".solicitar_dir_facturacion as " + prefijo + "solicitar_dir_facturacion, " +
                prefijo + ".dni_cif as " + prefijo + "dni_cif, " +
                prefijo + ".cerrar_pedido as " + prefijo + "cerrar_pedido, " +
                prefijo + ".paletPreparado as " + prefijo + "paletPreparado, " +
                prefijo + ".observaciones as " + prefijo + "observaciones, " +
                prefijo + ".idTipoEmbalaje as " + prefijo + "idTipoEmbalaje, " +
                prefijo + ".idAgenciaTransporte as " + prefijo + "idAgenciaTransporte, " +
                prefijo + ".verificarPedidosSalida as " + prefijo + "verificarPedidosSalida, " +
                prefijo + ".diasMinimoCaducidadEnvio as " + prefijo + "diasMinimoCaducidadEnvio, " +
                prefijo + ".codigo_ntra_identif as " + prefijo + "codigo_ntra_identif, " +
                prefijo + ".expedicion_dias_caducidad as " + prefijo + "expedicion_dias_caducidad, " +
                prefijo + ".idPais as " + prefijo + "idPais, " +
                prefijo + ".NoPickingInverso as " + prefijo + "NoPickingInverso, " +
                prefijo + ".estado as " + prefijo + "estado, " +
                prefijo + ".NoServirMasCantidad as " + prefijo + "NoServirMasCantidad, " +
                prefijo + ".NoEmpaquetar as " + prefijo + "NoEmpaquetar, " +
                prefijo + ".NoBloqueoVentas as " + prefijo + "NoBloqueoVentas, " +
                prefijo + ".cerrar_pedido_entrada as " + prefijo + "cerrar_pedido_entrada, " +
                prefijo + ".fechaCreacion as " + prefijo + "fechaCreacion, " +
                prefijo + ".idUsuarioCreacion as " + prefijo + "idUsuarioCreacion, " +
                prefijo + ".fechaUltModif as " + prefijo + "fechaUltModif, " +
                prefijo + ".idUsuarioUltModif as " + prefijo + "idUsuarioUltModif, " +
                prefijo + ".region as " + prefijo + "region, " +
                prefijo + ".supervisor as " + prefijo + "supervisor, " +
                prefijo + ".idTipoTercero as " + prefijo + "idTipoTercero, " +
                prefijo + ".fechaInicioRecepcion as " + prefijo + "fechaInicioRecepcion, " +
                prefijo + ".fechaFinRecepcion as " + prefijo + "fechaFinRecepcion, " +
                prefijo + ".responsable as " + prefijo + "responsable, " +
                prefijo + ".prefijoDeposito as " + prefijo + "prefijoDeposito, " +
                prefijo + ".pesoMedioArticulo as " + prefijo + "pesoMedioArticulo, " +
                prefijo + ".contenidoEnvio as " + prefijo + "contenidoEnvio, " +
                prefijo + ".notificarTercero as " + prefijo + "notificarTercero, " +
                prefijo + ".emailNotificar as " + prefijo + "emailNotificar ";
    }
    
    /**
     * Loads every Tercero ordered by razon_social. Because t.* keeps the raw column names, rows
     * are mapped with an empty prefix. A row whose idTercero is 0 or less comes back from
     * rellenaTercero as null and is still added, so the list can hold null entries.
     */
    public List<Tercero> getTerceros() {
        List<Tercero> lista=new ArrayList();
        try {
            // A plain Statement is enough because the query takes no parameters.
            try ( Statement st = conf.getConexion().getConexion().createStatement() ) {
                try ( ResultSet rs = st.executeQuery("select t.* from Tercero t order by t.razon_social asc") ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            // Errors only reach standard output. The caller gets whatever rows were added before
            // the failure, so an empty list can mean either no rows or a failed query.
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Convenience overload. It passes -1 as idTipoTercero, which the full version treats as "no
     * filter on tipo".
     */
    public List<Tercero> getTercerosConCentros(String CIF, String razonSocial, String codCliente, String nombreComercial,
                                               String telefono, String email, String poblacion)
    {
        return getTercerosConCentros(CIF, razonSocial, codCliente, nombreComercial, telefono, email, poblacion, -1);
    }
    
    /**
     * Searches terceros by substring on seven columns and flags those that have TerceroCentro
     * rows. Each argument is wrapped in % on both sides, so "B12" becomes "%B12%" and matches
     * "XB123". An empty string gives "%%", which matches any non-null value but not SQL NULL. A
     * null argument is concatenated by Java as the text "null", so it searches for that word.
     */
    public List<Tercero> getTercerosConCentros(String CIF, String razonSocial, String codCliente, String nombreComercial,
                                               String telefono, String email, String poblacion, int idTipoTercero) 
    {
        List<Tercero> lista=new ArrayList();
        // The LEFT JOIN with GROUP BY t.idTercero collapses the TerceroCentro rows so each tercero
        // appears once, and count() gives how many centros it has. The txt_Estado, esCliente,
        // esProveedor and deposito columns computed here are not read by rellenaTercero, which
        // derives its own equivalents.
        try {
            // The centros column marks, below, a tercero that has centros.
            String sql = 
              "select t.*, if(count(TC.idTerceroCentro) > 0, 1, 0) as centros, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
              "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
              "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
              "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito " +
              " from Tercero t LEFT JOIN TerceroCentro TC ON TC.idTercero = t.idTercero " + 
              "where t.identificacion LIKE ? and t.razon_social LIKE ? and t.cod_cliente LIKE ? " +
              "and nombre_comercial LIKE ? and t.telefono_1 LIKE ? " + 
              "and t.email_1 LIKE ? and t.poblacion LIKE ? ";
            
            // Any value other than -1, including 0 or another negative number, adds the tipo
            // filter. The number is written straight into the text, so the seven LIKE placeholders
            // keep indexes 1 to 7.
            if(idTipoTercero != -1)
                sql += " AND t.idTipoTercero = "+idTipoTercero+" \n";
            
            // GROUP BY must follow every WHERE condition. That is why the optional tipo filter is
            // appended before this line.
            sql += "GROUP BY t.idTercero";
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                // Bind order must follow the placeholder order: identificacion, razon_social,
                // cod_cliente, nombre_comercial, telefono_1, email_1, poblacion. The CIF argument
                // is therefore matched against the identificacion column, not dni_cif.
                st.setString(1, "%" + CIF + "%");
                st.setString(2, "%" + razonSocial + "%");
                st.setString(3, "%" + codCliente + "%");
                st.setString(4, "%" + nombreComercial + "%");
                st.setString(5, "%" + telefono + "%");
                st.setString(6, "%" + email + "%");
                st.setString(7, "%" + poblacion + "%");
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                       // When centros is 1, the tercero just added at the end of the list is given
                       // an empty TerceroCentro list. The centros themselves are not loaded here;
                       // only the presence of the list tells callers that at least one exists.
                       if(rs.getInt("centros") == 1){
                           lista.get(lista.size()-1).setTerceroCentroList(new ArrayList());
                       }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Keeps terceros with a non-empty cod_proveedor, plus those with both codes empty. For
     * example, ('P1', 'C1') and ('', '') are kept, while cod_proveedor '' with cod_cliente 'C1' is
     * left out. In SQL a NULL cod_proveedor makes both tests unknown, so such rows are excluded.
     */
    public List<Tercero> getTercerosProvedores() {
        List<Tercero> lista=new ArrayList();
        try {
            String sql = "SELECT * FROM Tercero WHERE cod_proveedor <> '' or (cod_proveedor = '' and cod_cliente = '');";
            try ( Statement st = conf.getConexion().getConexion().createStatement() ) {
                try ( ResultSet rs = st.executeQuery(sql) ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * @param idCentro -> Centro en el que se encuentra.
     * @param idAlmacen -> Almacen en el que se encuentra.
     * @param estadoPedido -> Estado del pedido de salida; -1 = sin filtrar por estado.
     * @param tipoFecha -> si es 0 = "Fecha recepción", 1 = "Fecha servicio" y 2 = "Fecha cierre"
     * @param terceroContenedorLogistico -> si es 1, terceros de los contenedores logísticos creados entre las fechas.
     * @param fechaIni -> Fecha inicial
     * @param fechaFin -> Fecha final
     * @return listado de terceros.
     */
    public List<Tercero> getTercerosContenedor(int idCentro, int idAlmacen, int estadoPedido, int tipoFecha, int terceroContenedorLogistico, String fechaIni, String fechaFin) {
        // Collects distinct terceros from one of two sources and maps nine columns by hand. The
        // parametros list gathers the value of each ? in the order the placeholders are appended,
        // so the binding loop below stays in step with whichever SQL text was built.
        List<Tercero> lista = new ArrayList<>();
        List<String> parametros = new ArrayList<>();
        String sql = "";
        // Logistics-container mode: terceros of the ContenedorLogistico rows created between
        // fechaIni and fechaFin, both ends included, ignoring centro, almacen, estado and
        // tipoFecha. Both dates are bound unconditionally here, unlike the other branch. The
        // codigo column falls back to cod_proveedor when cod_cliente is empty or NULL, so ('',
        // 'P7') yields 'P7'. This branch selects T.idTercero, which is NULL when the Tercero row
        // is missing and is then read as 0.
        if(terceroContenedorLogistico == 1){
            sql = "SELECT T.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                    " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                    " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                    " 0 as Seleccion \n" +
                    " FROM ( SELECT distinct CL.idTercero \n" + 
                    " FROM ContenedorLogistico  CL  \n" +
                    " WHERE " +
                    " fechaCreacion  >= ? and " +
                    "fechaCreacion <= ? and " +
                    "not (CL.idtercero is null) \n" +
                    " )TMP \n" +
                    " LEFT JOIN Tercero T ON T.idTercero = TMP.idTercero";
            parametros.add(fechaIni);
            parametros.add(fechaFin);
        } else {
            // Order mode: distinct terceros of the PedidoSalida rows of the given centro and
            // almacen. Expedicion is left-joined only so that tipoFecha 2 can filter on it; the
            // extra rows it can produce are removed by distinct. Here TMP.idTercero is selected,
            // so the id survives even without a matching Tercero row.
            sql = "SELECT TMP.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                    " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                    " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                    " 0 as Seleccion \n" +
                    " FROM ( SELECT distinct PS.idTercero \n" + 
                    " FROM PedidoSalida PS \n" +
                    " LEFT JOIN Expedicion E on PS.idPedidoSalida = E.idPedidoSalida \n" + 
                    " WHERE " +
                    "PS.idCentro = " + idCentro + " and \n" +
                    " PS.idAlmacen = " + idAlmacen + " \n";

            // -1 means any estado; any other value, including 0, filters on that exact estado.
            if(estadoPedido != -1){
                sql +=" and PS.estado = " + estadoPedido + " \n"; 
            }

            // tipoFecha 0 filters on the fecha column. Each bound is optional and added only when
            // its string is non-null and non-empty. For example, fechaIni set with fechaFin ""
            // adds only "fecha >= ?", and parametros then holds one value.
            if(tipoFecha == 0){
                if(fechaIni != null && !fechaIni.isEmpty()){
                    sql += " and fecha >= ? \n";
                    parametros.add(fechaIni);
                }

                if(fechaFin != null && !fechaFin.isEmpty()){
                    sql += " and fecha <= ? \n";
                    parametros.add(fechaFin);
                }
            }
            else if(tipoFecha == 1){
                // tipoFecha 1 applies the same optional bounds to fechaServicio. A tipoFecha
                // outside 0 to 2 adds no date condition at all.
                if(fechaIni != null && !fechaIni.isEmpty()){
                    sql += " and fechaServicio >= ? \n";
                    parametros.add(fechaIni);
                }

                if(fechaFin != null && !fechaFin.isEmpty()){
                    sql += " and fechaServicio <= ? \n";
                    parametros.add(fechaFin);
                }
            }
            else if(tipoFecha == 2){
                // tipoFecha 2 always requires E.estado = 1, even with no dates. Orders without an
                // Expedicion have a NULL E.estado, so this condition drops them and the LEFT JOIN
                // then behaves like an inner join. The optional bounds then apply to
                // E.fecha_Cierre.
                sql += " and E.estado = 1 \n";
                if(fechaIni != null && !fechaIni.isEmpty()){
                    sql += " and E.fecha_Cierre >= ? \n";
                    parametros.add(fechaIni);
                }

                if(fechaFin != null && !fechaFin.isEmpty()){
                    sql += " and E.fecha_Cierre <= ? \n";
                    parametros.add(fechaFin);
                }
            }

            // Closes the derived table opened in the base text and joins Tercero to fetch the
            // displayed columns.
            sql += " ) TMP \n" +
                   "LEFT JOIN Tercero T ON T.idTercero = TMP.idTercero";
        }

        
        try {
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                // JDBC placeholders are numbered from 1, so list index i binds to parameter i + 1.
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                        // Only nine columns are read, so every other Tercero field keeps its
                        // default value. The codigo column is stored through setCodCliente, so
                        // that field may hold a supplier code here.
                        Tercero t = new Tercero();
                        t.setIdTercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        t.setCodCliente(rs.getString("codigo"));
                        lista.add(t);
                    } 
                }                
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Short form: the four extra filters are passed as empty strings, which become "%%" and match
     * any non-null value.
     */
    public List<Tercero> getConsultaTercerosCliente(String CIF, String razonSocial, String codCliente) {
        return getConsultaTercerosCliente(CIF, razonSocial, codCliente, "", "", "", "");
    }  
    
    /**
     * Same search as getTercerosConCentros, but limited to terceros with a non-empty cod_cliente
     * or with both codes empty. It has no tipo filter, and it returns the same centros marker.
     */
    public List<Tercero> getConsultaTercerosCliente(String CIF, String razonSocial, String codCliente, String nombreComercial,
                                                    String telefono, String email, String poblacion)
    {
        List<Tercero> lista=new ArrayList();
        try {
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT T.*, if(count(TC.idTerceroCentro) > 0, 1, 0) as centros, \n"
                  + "if(T.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (T.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(T.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito " 
                  + "FROM Tercero T LEFT JOIN TerceroCentro TC ON TC.idTercero = T.idTercero "
                  + "WHERE T.idTercero is not null and (T.cod_cliente <> '' or (T.cod_proveedor = '' "
                  + " and  T.cod_cliente = '' ) ) " 
                  + "and identificacion LIKE ? and razon_social LIKE ? and cod_cliente LIKE ? "  
                  + "and nombre_comercial LIKE ? and T.telefono_1 LIKE ? " 
                  + "and T.email_1 LIKE ? and T.poblacion LIKE ? "
                  + "GROUP BY T.idTercero") ) {
                st.setString(1, "%" + CIF + "%");
                st.setString(2, "%" + razonSocial + "%");
                st.setString(3, "%" + codCliente + "%");
                st.setString(4, "%" + nombreComercial + "%");
                st.setString(5, "%" + telefono + "%");
                st.setString(6, "%" + email + "%");
                st.setString(7, "%" + poblacion + "%");
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                       
                       // Same marker as in getTercerosConCentros. The empty list only signals that
                       // the count of TerceroCentro rows for this tercero was above zero.
                       if(rs.getInt("centros") == 1)
                       {
                           lista.get(lista.size()-1).setTerceroCentroList(new ArrayList());
                       }
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    public List<Tercero> getConsultaTerceros(String CIF, String razonSocial, String codCliente, String nombreComercial,
                                             String telefono, String email, String poblacion) 
    {
        return getConsultaTerceros(CIF, razonSocial, codCliente, nombreComercial, telefono, email, poblacion, -1);
    }
     
    /**
     * Substring search with the centros marker and an optional tipo filter. The three alternatives
     * on the codes together admit any row whose cod_cliente is not NULL, provided that, when
     * cod_cliente is empty, cod_proveedor is not NULL either. For example, ('', 'P3') passes the
     * third alternative, while (NULL, 'P3') fails all three because every comparison with NULL is
     * unknown.
     */
    public List<Tercero> getConsultaTerceros(String CIF, String razonSocial, String codCliente, String nombreComercial,
                                             String telefono, String email, String poblacion, int idTipoTercero)
    {
        List<Tercero> lista=new ArrayList();
        try {
            String sql = "SELECT T.*, if(count(TC.idTerceroCentro) > 0, 1, 0) as centros, if(T.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" + 
              " if (T.cod_cliente <> '', 1, 0) as esCliente, \n" +
              " if(T.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
              " if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito " +   
              " FROM Tercero T " + 
              "LEFT JOIN TerceroCentro TC ON TC.idTercero = T.idTercero " + 
              "WHERE T.idTercero is not null and (T.cod_cliente <> '' or (T.cod_proveedor = '' "
              + " and  T.cod_cliente = '' ) or (T.cod_proveedor <> ''  and  T.cod_cliente = '' )) " 
              + "and identificacion LIKE ? and razon_social LIKE ? and cod_cliente LIKE ? "  
              + "and nombre_comercial LIKE ? and T.telefono_1 LIKE ? " 
              + "and T.email_1 LIKE ? and T.poblacion LIKE ? ";
            
            // Unlike getTercerosConCentros, the test here is > -1. Every negative value skips the
            // filter, and 0 is a real filter for idTipoTercero 0.
            if(idTipoTercero > -1)
                sql += "and T.idTipoTercero = "+idTipoTercero+" ";
            
            sql += "GROUP BY T.idTercero";
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, "%" + CIF + "%");
                st.setString(2, "%" + razonSocial + "%");
                st.setString(3, "%" + codCliente + "%");
                st.setString(4, "%" + nombreComercial + "%");
                st.setString(5, "%" + telefono + "%");
                st.setString(6, "%" + email + "%");
                st.setString(7, "%" + poblacion + "%");
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                       
                       if(rs.getInt("centros") == 1){
                           lista.get(lista.size()-1).setTerceroCentroList(new ArrayList());
                       }
                         
                    }
                }    
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Short form: with numero 0 the full version takes the open-orders branch, and the empty
     * filter strings match any non-null value.
     */
    public List<Tercero> getConsultaTercerosProveedores(
            int idCentro,
            int idAlmacen) {
        return getConsultaTercerosProveedores(idCentro, idAlmacen, "", "", "", "", "", "", "", 0, null, 0);
    }
    
    /**
     * Returns the terceros of PedidoEntrada rows with estado 0 in a centro and almacen, each
     * mapped by rellenaTercero with the centros marker. numero chooses the mode: a positive number
     * looks up that order, otherwise the text filters are applied across all such orders. Only the
     * values bound through placeholders go into parametros; the ids and numero are written into
     * the text.
     */
    public List<Tercero> getConsultaTercerosProveedores(
            int idCentro,
            int idAlmacen,
            String CIF, 
            String razonSocial, 
            String codCliente, 
            String nombreComercial,
            String telefono,
            String email,
            String poblacion,
            int idTipoTercero,
            String serie,
            int numero)
    {
        List<Tercero> lista=new ArrayList();
        try {
            String sql = "";
            List<String> parametros = new ArrayList<>();
            // Order-number mode. Only serie and numero narrow the orders; CIF, razonSocial and the
            // other text filters are ignored. An order with no matching Tercero yields NULL
            // tercero columns; GROUP BY T.idTercero merges these into one row, which
            // rellenaTercero reads as id 0 and returns as null.
            if(numero > 0){
                sql =   "SELECT T.*, if(count(TC.idTerceroCentro) > 0, 1, 0) as centros, if(T.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                        "                           if (T.cod_cliente <> '', 1, 0) as esCliente, \n" +
                        "                           if(T.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                        "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" +
                        "FROM PedidoEntrada P \n" +
                        "LEFT JOIN Tercero T ON T.idTercero = P.idTercero \n" +
                        "LEFT JOIN TerceroCentro TC ON TC.idTercero = T.idTercero\n" +
                        "WHERE P.idCentro = " + idCentro + "\n" +
                        "AND P.idAlmacen = " + idAlmacen + "\n" + 
                        "AND P.estado = 0  \n";

                // serie becomes a placeholder only when it is non-empty, making it the only entry
                // in parametros. Otherwise orders of any serie with that numero match.
                if(serie != null && !serie.isEmpty()) {
                    sql += "AND P.serie = ? \n";
                    parametros.add(serie);
                }

                // numero is already positive in this branch, so this clause is added on every pass
                // through it.
                if(numero > 0)
                    sql += "AND P.numero = " + numero + " \n";

                sql += "GROUP BY T.idTercero";
            }
            else
            {
                // Search mode: the derived table P holds the estado-0 PedidoEntrada rows of the
                // centro and almacen. It is opened here and closed in the text appended below.
                sql =  "SELECT T.*, if(count(TC.idTerceroCentro) > 0, 1, 0) as centros, if(T.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                        "                           if (T.cod_cliente <> '', 1, 0) as esCliente, \n" +
                        "                           if(T.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                        "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito " +
                        " FROM ( SELECT * \n" +
                        "        FROM PedidoEntrada P WHERE P.idCentro = " + idCentro + " and P.idAlmacen = " + idAlmacen + " and P.estado = 0\n";

                // When the setting is 1 for this centro and almacen, orders already linked to an
                // Admision of the same centro and almacen whose Estado is not 3 or 4 are excluded.
                // The subquery keeps APE.idPedidoEntrada non-null because a single NULL in a NOT
                // IN list makes the test unknown for every row, which would return nothing.
                if(conf.ConfiguracionValorInteger("admision_pedido_en_multiples_admisiones", idCentro, idAlmacen) == 1){
                    sql += "and not P.idPedidoEntrada in ( SELECT APE.idPedidoEntrada \n" +
                            "                            FROM Admision A \n" +
                            "                            LEFT JOIN AdmisionPedidoEntrada APE on A.idAdmision = APE.idAdmision \n" +
                            "                            LEFT JOIN PedidoEntrada PE ON PE.idPedidoEntrada = APE.idPedidoEntrada \n" +
                            "                            WHERE A.idCentro = " + idCentro +" \n" +
                            "                            AND A.idAlmacen = " + idAlmacen + " \n" +
                            "                            AND A.Estado not in (3,4) \n" +
                            "                            AND APE.idPedidoEntrada is not null \n" +
                            "                          )";
                }

                // The LIKE filters on T columns also drop orders whose tercero does not exist,
                // because NULL LIKE anything is not true. Grouping by P.idTercero gives one row
                // per tercero, ordered by razon_social.
                sql +=  ") P \n" + 
                        " LEFT JOIN Tercero T on T.idTercero = P.idTercero \n" +
                        " LEFT JOIN TerceroCentro TC ON TC.idTercero = T.idTercero \n" +
                        " WHERE T.identificacion LIKE ? \n" +
                        " AND T.razon_social LIKE ? \n" +
                        " AND T.cod_cliente LIKE ? \n" +
                        " AND T.nombre_comercial LIKE ? \n" + 
                        " AND T.telefono_1 LIKE ? \n" + 
                        " AND T.email_1 LIKE ? \n" +
                        " AND T.poblacion LIKE ? \n" +
                        " GROUP BY P.idTercero \n" +
                        " ORDER BY T.razon_social;";
                // Added in the same order as the seven placeholders just appended, which are the
                // only placeholders in this branch.
                parametros.add("%" + CIF + "%");
                parametros.add("%" + razonSocial + "%");
                parametros.add("%" + codCliente + "%");
                parametros.add("%" + nombreComercial + "%");
                parametros.add("%" + telefono + "%");
                parametros.add("%" + email + "%");
                parametros.add("%" + poblacion + "%");
            }   
            
            // Shared execution for both modes. The loop binds exactly the values each branch
            // collected, so the count matches the placeholders in the text that was built.
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try ( ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                       lista.add(rellenaTercero(rs, ""));
                       if(rs.getInt("centros") == 1){
                           lista.get(lista.size()-1).setTerceroCentroList(new ArrayList());
                       }
                    }
                }                
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Short form with no text filters. Empty strings match any non-null value.
     */
    public List<Tercero> getTercerosConContenedor( int idCentro, int idAlmacen){
        return getTercerosConContenedor(idCentro, idAlmacen, "", "", "", "", "", "", "");
    }
    
    /**
     * Terceros that appear in at least one PedidoSalida, optionally limited by centro and almacen
     * and by seven substring filters. The LIKE tests on the left-joined Tercero make orders
     * without a Tercero row drop out. The almacen filter is only considered inside the centro
     * test: (3, 0) filters by centro alone, while (0, 5) adds no location filter at all.
     */
    public List<Tercero> getTercerosConContenedor(
                                            int idCentro,
                                            int idAlmacen,
                                            String cif,
                                            String razonSocial,
                                            String codCliente,
                                            String nombreComercial,
                                            String telefono,
                                            String email,
                                            String poblacion
        )
    {
        List<Tercero> lista = new ArrayList<>();
        
        try {
            String sql = "SELECT TMP.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                         "T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                         "if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                         "0 as Seleccion \n" +
                         "FROM ( SELECT distinct PS.idTercero \n" + 
                         "FROM PedidoSalida PS \n" + 
                         " LEFT JOIN Tercero T on T.idTercero = PS.idTercero \n" +
                         " WHERE T.identificacion LIKE ? \n" +
                         "and T.razon_social LIKE ? \n" +
                         "and T.cod_cliente LIKE ? \n" + 
                         "and T.nombre_comercial LIKE ? \n" + 
                         "and T.telefono_1 LIKE ? \n" + 
                         "and T.email_1 LIKE ? \n" + 
                         "and T.poblacion LIKE ? \n";
            
            if(idCentro > 0){
                sql += " and PS.idCentro = " + idCentro + " \n";
                
                if(idAlmacen > 0){
                    sql += "and PS.idAlmacen = " + idAlmacen + "\n";
                }    
            }
            
            sql += ")TMP \n" +
                   " LEFT JOIN Tercero T ON T.idTercero = TMP.idTercero ";
            
            try ( PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, "%" + cif + "%");
                st.setString(2, "%" + razonSocial + "%");
                st.setString(3, "%" + codCliente + "%");
                st.setString(4, "%" + nombreComercial + "%");
                st.setString(5, "%" + telefono + "%");
                st.setString(6, "%" + email + "%");
                st.setString(7, "%" + poblacion + "%");
                try ( ResultSet rs = st.executeQuery() ) {
                    while(rs.next()){
                        // Hand mapping of the nine selected columns. codigo falls back from
                        // cod_cliente to cod_proveedor and is stored as CodCliente.
                        Tercero t = new Tercero();
                        t.setIdTercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setCodCliente(rs.getString("codigo"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        
                        lista.add(t);
                    } 
                }
            }
        }
        catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        
        return lista;
    }
    
    /**
     * Returns the matching row mapped by rellenaTercero. When no row matches or the query fails,
     * it returns the Tercero built at the start, not null, so callers must check its id to tell a
     * missing tercero apart.
     */
    public Tercero getTerceroById(long id){
       Tercero tercero=new Tercero();
        
       String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito from Tercero t where idTercero=?";
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setLong(1, id);
                try (ResultSet rs=st.executeQuery()){
                    if (rs.next()){
                        tercero=rellenaTercero(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return tercero;
    }
        
    /**
     * Looks up by dni_cif, not identificacion, and returns null when nothing matches. With several
     * matches only the first row is used, and with no ORDER BY the database decides which one that
     * is.
     */
    public Tercero getTerceroByCIF(String cif) {
        Tercero t=null;
        
        String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t \nwhere dni_cif=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, cif);
                try (ResultSet rs=st.executeQuery()){
                    if (rs.next()){
                        t=rellenaTercero(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return t;
    }
    
    /**
     * Exact match on cod_cliente, otherwise null. An empty code matches every tercero without a
     * client code, so it returns one of them rather than null.
     */
    public Tercero getTerceroByCodCliente(String codCliente) {
        Tercero t=null;
        
        String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t \nwhere cod_cliente=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, codCliente);
                try (ResultSet rs=st.executeQuery()){
                    if (rs.next()){
                        t=rellenaTercero(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return t;
    }
    
    /**
     * Exact match on cod_proveedor with the same rules as getTerceroByCodCliente. An empty code
     * returns some tercero without a supplier code.
     */
    public Tercero getTerceroByCodProveedor(String codProveedor) {
        Tercero t=null;
        
        String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t \nwhere cod_proveedor=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, codProveedor);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        t=rellenaTercero(rs, "");
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return t;
    }
       
    /**
     * Existence test on dni_cif: only whether a first row exists is checked, and the selected
     * columns are not read. A query failure also returns false, the same as "not found".
     */
    public boolean existeTerceroByCIF(String cif) {
        boolean existe=false;
        
        String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t\nwhere dni_cif=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, cif);
                try (ResultSet rs=st.executeQuery()){
                    if (rs.next()){
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return existe;
    }
    
    /**
     * Same existence test on cod_cliente. An empty code is true as soon as one tercero lacks a
     * client code.
     */
    public boolean existeTerceroByCodCliente(String codCliente) {
        boolean existe=false;
        
        String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t\nwhere cod_cliente=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, codCliente);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return existe;
    }
    
    /**
     * Same existence test on cod_proveedor, with the same empty-string and error behaviour.
     */
    public boolean existeTerceroByCodProveedor(String codProveedor) {
        boolean existe=false;
        
       String sql = "select t.*, if(t.estado = 0, 'ACTIVO', 'BAJA') as txt_Estado,  \n" +
                  "                           if (t.cod_cliente <> '', 1, 0) as esCliente, \n" +
                  "                           if(t.cod_proveedor <> '', 1, 0) as esProveedor, \n" +
                  "                           if( trim(ifnull(prefijoDeposito,'')) <> '', 1, 0) as deposito  \n" + 
                  "from Tercero t\nwhere cod_proveedor=?";
        
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql) ) {
                st.setString(1, codProveedor);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        existe = true;
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return existe;
    }
        
    /**
     * Marks the tercero as dropped by setting estado to 1 instead of deleting the row.
     * rellenaTercero then reports any estado other than 0 as "BAJA". The number of updated rows is
     * not checked, so an unknown id still returns a Respuesta without error. A null tercero throws
     * NullPointerException, which the generic catch turns into an error Respuesta.
     */
    public Respuesta darDeBajaTercero( Tercero tercero ) {
      String funcion = this.getClass().getName() + ".darDeBajaTercero";
      Respuesta r = new Respuesta();
      ResultSet rsKey = null;
      PreparedStatement st = null;
      
      try{
         String sql = "update Tercero set estado=1 \nwhere idTercero = " + tercero.getIdTercero();
         st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
         st.executeUpdate();
         rsKey = st.getGeneratedKeys();
         st.close();
      }catch (SQLException e) {
         r.respuestaError(funcion + ": " + e.getMessage());
         System.out.println(funcion + ": " + e.getMessage());
      }catch (Exception e) {
         r.respuestaError(funcion + ": " + e.getMessage());
         System.out.println(funcion + ": " + e.getMessage());
      }
      finally
      {
            try 
            {
                // Closing an already closed Statement has no effect in JDBC, so the close after
                // executeUpdate and this one can both run.
                if (st != null)
                    st.close();
                
                if (rsKey != null)
                    rsKey.close();
            } 
            catch (SQLException ex) {}
      }
      
      return r;
    }
    
    /**
     * Inserts or updates a tercero in one statement and returns a Respuesta. Validation failures
     * and SQL errors both become error responses. For a new tercero (id 0 or less) the generated
     * key is written back into the object.
     */
    public Respuesta setTercero( Tercero tercero ) {
      String funcion = this.getClass().getName() + ".setTercero";
      Respuesta r = new Respuesta();
      ResultSet rs = null, rsKey = null;
      PreparedStatement st = null;
      
      try{
         
         if(tercero == null){
            throw new Exception("Objeto Tercero es nulo.");
         }else if (tercero.getIdentificacion()==null){
            throw new Exception("identificacion no puede ser nulo");
         }else if( tercero.getIdTercero() <= 0){// Tercero nuevo: la identificacion no puede existir ya.
            String sql="select 1 from Tercero where identificacion = ?";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, tercero.getIdentificacion());
            rs = st.executeQuery();

            if( rs.next() ){
               throw new Exception("El tercero con identificacion: " + tercero.getIdentificacion() + ", ya existe.");
            }
         }
         
         // Runs before the write with the modifying user's id, so it happens ahead of the insert
         // or update below. A failure here ends the method in the catch blocks with nothing
         // written.
         conf.getConexion().iniciaVariableUsuario(conf, tercero.getIdUsuarioUltModif() );
         
         // 51 columns with 51 placeholders, whose order must match the setter indexes below. When
         // the insert hits an existing key, the ON DUPLICATE KEY UPDATE list rewrites every column
         // except idTercero, fechaCreacion and idUsuarioCreacion, so an update keeps the original
         // creation date and user.
         String sql = "insert into Tercero" +
              "  (idTercero," +   
              "                 identificacion," +   
              "             razon_social," +   
              "               nombre_comercial," +   
              "           direccion," +   
              "   poblacion," +   
              "                 provincia," +   
              "                  codigo_postal," +   
              "              pais," +   
              "                       telefono_1," +        
              "   telefono_2," +    
              "                fax_1," +   
              "                      fax_2," +   
              "                      email_1," +   
              "                    email_2," +    
              "   cod_cliente," +   
              "               cod_proveedor," +   
              "              codigo_chep," +  
              "                solicitar_dir_facturacion,"+   
              "            dni_cif," +     
              "   cerrar_pedido," +   
              "             paletPreparado," +   
              "             observaciones," +   
              "              idTipoEmbalaje," +   
              "             idAgenciaTransporte,"+    
              "   verificarPedidosSalida," +   
              "    diasMinimoCaducidadEnvio,"+
              "	codigo_ntra_identif," +       
              "        expedicion_dias_caducidad,"+
              "	idPais," +        
              "   NoPickingInverso," +       
              "          estado," +    
              "                     NoServirMasCantidad," +    
              "        NoEmpaquetar," +   
              "               NoBloqueoVentas,"+    
              "   cerrar_pedido_entrada," +  
              "     fechaCreacion," +   
              "              idUsuarioCreacion," +   
              "          fechaUltModif," +   
              "               idUsuarioUltModif," +  
              "  idTipoTercero," +   
              "             region," +   
              "                     supervisor," +   
              "                 fechaInicioRecepcion," +   
              "           fechafinRecepcion, " +
              "  responsable,  "+
              "     prefijoDeposito, " +
              "     pesoMedioArticulo, " +
              "     contenidoEnvio, " +
              "     notificarTercero, " +
              "     emailNotificar " +
        ") values   (" +
              "                 ?," +   
              "               ?," +   
              "               ?," +   
              "                 ?," +   
              "             ?,"+   
              "    ?," +   
              "                  ?," +   
              "               ?," +   
              "               ?," +   
              "                        ?,"+        
              "       ?," +    
              "                 ?," +   
              "                        ?," +   
              "                       ?," +   
              "                     ?," +    
              "      ?," +   
              "                 ?," +   
              "               ?," +   
              "               ?," +   
              "              ?,"+   
              "                  ?," +     
              "      ?," +   
              "               ?," +   
              "               ?," +   
              "               ?," +   
              "              ?," +   
              "      ?," +   
              "      ?," +
              "      ?," +
              "	     ?," +        
              "               ?," +       
              "                 ?," +    
              "                   ?,"+    
              "        ?," +   
              "                 ?," +   
              "            ?," +   
              "                 ?," +   
              "                  ?,"+    
              "   ?," +   
              "     ?," +
              "		?," +   
              "         ?," +
              "         ?," +
              "         ?," +
              "         ?," +
              "  ?,  "+
              "     ?, " +
              "     ?, " +
              "     ?, " +
              "     ?, " +
              "     ? " +
              ")" +
              "  on duplicate key update  " +
              "  identificacion = values(identificacion),  " +
              "  razon_social = values(razon_social),  " +
              "  nombre_comercial = values(nombre_comercial),  " +
              "  direccion = values(direccion),  " +
              "  poblacion = values(poblacion),  " +
              "  provincia = values(provincia),  " +
              "  codigo_postal = values(codigo_postal),  " +
              "  pais = values(pais),  " +
              "  telefono_1 = values(telefono_1),  " +
              "  telefono_2 = values(telefono_2),  " +
              "  fax_1 = values(fax_1),  " +
              "  fax_2 = values(fax_2),  " +
              "  email_1 = values(email_1),  " +
              "  email_2 = values(email_2),  " +
              "  cod_cliente = values(cod_cliente),  " +
              "  cod_proveedor = values(cod_proveedor),  " +
              "  codigo_chep = values(codigo_chep),  " +
              "  solicitar_dir_facturacion = values(solicitar_dir_facturacion),  " +
              "  dni_cif = values(dni_cif),  " +
              "  cerrar_pedido = values(cerrar_pedido),  " +
              "  paletPreparado = values(paletPreparado),  " +
              "  observaciones = values(observaciones),  " +
              "  idTipoEmbalaje = values(idTipoEmbalaje),  " +
              "  idAgenciaTransporte = values(idAgenciaTransporte),  " +
              "  verificarPedidosSalida = values(verificarPedidosSalida),  " +
              "  diasMinimoCaducidadEnvio = values(diasMinimoCaducidadEnvio),  " +
              "  codigo_ntra_identif = values(codigo_ntra_identif),  " +
              "  expedicion_dias_caducidad = values(expedicion_dias_caducidad),  " +
              "  idPais = values(idPais),  " +
              "  NoPickingInverso = values(NoPickingInverso),  " +
              "  estado = values(estado),  " +
              "  NoServirMasCantidad = values(NoServirMasCantidad),  " +
              "  NoEmpaquetar = values(NoEmpaquetar),  " +
              "  NoBloqueoVentas = values(NoBloqueoVentas),  " +
              "  cerrar_pedido_entrada = values(cerrar_pedido_entrada),  " +
                "  fechaUltModif = values(fechaUltModif),  " +
                "  idUsuarioUltModif = values(idUsuarioUltModif),  "  +
              "  idTipoTercero = values(idTipoTercero),  " +
              "  region = values(region),  " +
              "  supervisor = values(supervisor),  " +
              "  fechaInicioRecepcion = values(fechaInicioRecepcion),  " +
              "  fechafinRecepcion = values(fechafinRecepcion),  " +
              "  responsable = values(responsable), "+
              "   prefijoDeposito = values(prefijoDeposito), "+
              "    pesoMedioArticulo = values (pesoMedioArticulo), " +
              "    contenidoEnvio = values (contenidoEnvio), "+
     "    notificarTercero = values(notificarTercero), " +
     "    emailNotificar = values(emailNotificar) ";
         st = conf.getConexion().getConexion().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
         // A missing id is sent as NULL so the database assigns the key, which is read back after
         // executeUpdate. A positive id makes the row collide with the existing one and take the
         // update branch.
         if(tercero.getIdTercero() <= 0)
             st.setNull(1, Types.NULL);
         else
         st.setLong(1, tercero.getIdTercero() );
         
         // Null text fields are stored as "" rather than NULL. The queries in this class test
         // codes with <> '' and = '', and a NULL there would make those tests unknown and drop the
         // row. identificacion is passed as is, because it was checked for null above.
         st.setString(2, tercero.getIdentificacion() );
         st.setString(3, (tercero.getRazonSocial()==null)?"":tercero.getRazonSocial() );
         st.setString(4, (tercero.getNombreComercial()==null)?"":tercero.getNombreComercial() );
         st.setString(5, (tercero.getDireccion()==null)?"":tercero.getDireccion() );
         st.setString(6, (tercero.getPoblacion()==null)?"":tercero.getPoblacion() );
         st.setString(7, (tercero.getProvincia()==null)?"":tercero.getProvincia() );
         st.setString(8,(tercero.getCodigoPostal()==null)?"":tercero.getCodigoPostal() );
         st.setString(9, (tercero.getPais()==null)?"":tercero.getPais() );
         st.setString(10, (tercero.getTelefono1()==null)?"":tercero.getTelefono1() );
         st.setString(11, (tercero.getTelefono2()==null)?"":tercero.getTelefono2() );
         st.setString(12, (tercero.getFax1()==null)?"":tercero.getFax1() );
         st.setString(13, (tercero.getFax2()==null)?"":tercero.getFax2() );
         st.setString(14, (tercero.getEmail1()==null)?"":tercero.getEmail1() );
         st.setString(15, (tercero.getEmail2()==null)?"":tercero.getEmail2() );
         st.setString(16, (tercero.getCodCliente()==null)?"":tercero.getCodCliente() );
         st.setString(17, (tercero.getCodProveedor()==null)?"":tercero.getCodProveedor() );
         st.setString(18, (tercero.getCodigoChep()==null)?"":tercero.getCodigoChep() );
         // Booleans are stored as 1 or 0, which rellenaTercero reads back with getBoolean.
         st.setInt(19, (tercero.getSolicitarDirFacturacion())?1:0 );
         st.setString(20, (tercero.getDniCif()==null)?"":tercero.getDniCif() );
         st.setInt(21, (tercero.getCerrarPedido())?1:0 );
         st.setInt(22, (tercero.getPaletPreparado())?1:0 );
         st.setString(23, (tercero.getObservaciones()==null)?"":tercero.getObservaciones() );
         // A missing TipoEmbalaje, or one without an id, is written as NULL. rellenaTercero only
         // rebuilds the object when it reads a value above 0.
         if( tercero.getIdTipoEmbalaje()== null || tercero.getIdTipoEmbalaje().getIdTipoEmbalaje() == null )
            st.setNull(24, Types.NULL);
         else
            st.setInt(24, tercero.getIdTipoEmbalaje().getIdTipoEmbalaje());
         if( tercero.getIdAgenciaTransporte()==null || tercero.getIdAgenciaTransporte().getIdAgenciaTransporte()==null )
            st.setNull(25, Types.NULL);
         else
            st.setInt(25, tercero.getIdAgenciaTransporte().getIdAgenciaTransporte());
            
         st.setInt(26, (tercero.getVerificarPedidosSalida())?1:0 );
         // Primitive day counts are written unchanged, including 0 or negative values.
         st.setInt(27, tercero.getDiasMinimoCaducidadEnvio() );
         st.setString(28, (tercero.getCodigoNtraIdentif()==null)?"":tercero.getCodigoNtraIdentif() );
         st.setInt(29, tercero.getExpedicionDiasCaducidad() );
         // The country key is a string. A missing Pais or id becomes NULL, which rellenaTercero
         // maps back to a null Pais.
         if( tercero.getIdPais() == null || tercero.getIdPais().getIdPais() == null)
            st.setNull(30, Types.NULL);
         else
          st.setString(30, tercero.getIdPais().getIdPais() );
            
         st.setInt(31, (tercero.getNoPickingInverso())?1:0 );
         st.setInt(32, tercero.getEstado() );
         st.setInt(33, (tercero.getNoServirMasCantidad())?1:0 );
         st.setInt(34, (tercero.getNoEmpaquetar())?1:0 );
         st.setInt(35, (tercero.getNoBloqueoVentas())?1:0 );
         st.setInt(36, (tercero.getCerrarPedidoEntrada())?1:0 );
         // Defaults to the current time when absent. On the update path the value is discarded,
         // because fechaCreacion is not in the update list.
         if( tercero.getFechaCreacion() == null )
            st.setTimestamp(37, new java.sql.Timestamp(new Date().getTime()) );
         else
            st.setTimestamp(37, new java.sql.Timestamp( tercero.getFechaCreacion().getTime() ) );
         
         st.setInt(38, tercero.getIdUsuarioCreacion() );
         
         // The modification time also defaults to now, so an upsert without a date stamps the
         // moment of the call.
         if( tercero.getFechaUltModif() == null )
            st.setTimestamp(39, new java.sql.Timestamp(new Date().getTime()) );
         else
            st.setTimestamp(39, new java.sql.Timestamp( tercero.getFechaUltModif().getTime() ) );
         
         st.setInt(40, tercero.getIdUsuarioUltModif() );
         // Unlike TipoEmbalaje, a missing TipoTercero or id is stored as 0 rather than NULL. This
         // matches rellenaTercero, which always builds a TipoTercero from the stored int.
         if(tercero.getIdTipoTercero()==null){
         	st.setInt(41, 0 );
         }else{
         	st.setInt(41, ((tercero.getIdTipoTercero().getIdTipoTercero()!=null)?tercero.getIdTipoTercero().getIdTipoTercero():0) );
         }    
         
         // region never goes in as NULL, so getAutocompleteRegion's region <> '' test sees it.
         // supervisor is written as a short.
         st.setString(42, tercero.getRegion()!=null?tercero.getRegion():"");
         st.setShort(43, tercero.getSupervisor());
         // Reception start and end are written as full timestamps or NULL. rellenaTercero reads
         // them back with getTime, which keeps only the time of day.
         if (tercero.getFechaInicioRecepcion()!=null)
         {
        	 st.setTimestamp(44, new java.sql.Timestamp(tercero.getFechaInicioRecepcion().getTime())) ;
         }else
         {
        	 st.setNull(44, Types.NULL);
         }
         if (tercero.getFechaFinRecepcion()!=null)
         {
        	 st.setTimestamp(45, new java.sql.Timestamp(tercero.getFechaFinRecepcion().getTime())) ;
         }else
         {
        	 st.setNull(45, Types.NULL);
         }
         // responsable and prefijoDeposito are stored as NULL when absent, unlike the other text
         // fields. The deposit queries treat NULL and blank alike through
         // trim(ifnull(prefijoDeposito,'')).
         if (tercero.getResponsable()!=null)
         {
        	 st.setString(46, tercero.getResponsable()) ;
         }else
         {
        	 st.setNull(46, Types.NULL);
         }
         
         if (tercero.getPrefijoDeposito() != null){
             st.setString(47, tercero.getPrefijoDeposito());
         }
         else{
             st.setNull(47, Types.NULL);
         }
         
         // Peso medio artículo (se guarda en valor absoluto)
         if (tercero.getPesoMedioArticulo()!=null){
             // A negative weight is stored as its absolute value, and the passed Tercero is also
             // changed, so -2.5 becomes 2.5 both in the row and in the caller's object. A null
             // weight is stored as 0.
             if(tercero.getPesoMedioArticulo().compareTo(BigDecimal.ZERO) < 0){
                 tercero.setPesoMedioArticulo(tercero.getPesoMedioArticulo().multiply(new BigDecimal(-1)));
                 st.setBigDecimal(48, tercero.getPesoMedioArticulo());
             }
             else
                 st.setBigDecimal(48, tercero.getPesoMedioArticulo());
         }else{
             st.setBigDecimal(48, BigDecimal.ZERO);
         }
         
         if(tercero.getContenidoEnvio() != null)
             st.setString(49, tercero.getContenidoEnvio());
         else
             st.setString(49, "");
         
         // notificarTercero is a short flag written unchanged. emailNotificar falls back to ""
         // like the other text fields.
         st.setShort(50, tercero.getNotificarTercero());
         
         if (tercero.getEmailNotificar()!= null)
            st.setString(51, tercero.getEmailNotificar());
         else
            st.setString(51, "");
   
         st.executeUpdate();
         rsKey=st.getGeneratedKeys();
         
         // A returned key is copied into the tercero, so a new object gains its database id. If no
         // key comes back, the id keeps the value it had.
         if(rsKey.next()){
            tercero.setIdTercero( rsKey.getInt(1) );
         }
         
      }catch (SQLException e) {
         // Every failure, including the validation exceptions thrown above, is prefixed with the
         // class and method name. For example, a null identificacion yields
         // "...TerceroController.setTercero: identificacion no puede ser nulo".
         r.respuestaError(funcion + ": " + e.getMessage());
         System.out.println(funcion + ": " + e.getMessage());
      }catch (Exception e) {
         r.respuestaError(funcion + ": " + e.getMessage());
         System.out.println(funcion + ": " + e.getMessage());
      }
      finally
      {
            // Closes whichever of the check statement, its result set and the key result set were
            // opened. Errors while closing are ignored so they cannot replace the Respuesta.
            try 
            {
                if (st != null)
                    st.close();
                
                if (rs != null)
                    rs.close();
                
                if (rsKey != null)
                    rsKey.close();
            } 
            catch (SQLException ex) {}
      }
      
      return r;
    }
    
    /**
     * Rewrites only 13 contact and code columns of an existing row, passing the values as they
     * are, without the empty-string substitution setTercero uses. Returns true when executeUpdate
     * reports at least one row, and false when no row has that id or the update fails.
     */
    public boolean updateTercero(Tercero p)
    {
        int ret=0;
        try {
            String sql="update Tercero set identificacion=?,razon_social=?,nombre_comercial=?,direccion=?,poblacion=?,provincia=?,codigo_postal=?,telefono_1=?,fax_1=?,email_1=?,cod_cliente=?,cod_proveedor=?,dni_cif=? \nwhere idTercero=? ";
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) {
                st.setString(1, p.getIdentificacion());
                st.setString(2, p.getRazonSocial());
                st.setString(3, p.getNombreComercial());
                st.setString(4, p.getDireccion());
                st.setString(5, p.getPoblacion());
                st.setString(6, p.getProvincia());
                st.setString(7, p.getCodigoPostal());
                st.setString(8, p.getTelefono1());
                st.setString(9, p.getFax1());
                st.setString(10, p.getEmail1());
                st.setString(11, p.getCodCliente());
                st.setString(12, p.getCodProveedor());
                st.setString(13, p.getDniCif());
                
                st.setLong(14, p.getIdTercero());
                ret =st.executeUpdate();
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }  
        
       return ret>0;
    }
    
    /**
     * Builds optional filters on top of "where 1 = 1", so every condition can start with "and".
     * cif must match dni_cif exactly and razonSocial is a substring. opcion 1 keeps supplier-only
     * rows and opcion 2 client-only rows, either by exact code or, when codCliente is empty, by
     * any non-empty code. Any other opcion only matches a non-empty code against either column.
     */
    public List<Tercero> getTerceros(String cif, String razonSocial, String codCliente, int opcion) {
        List<Tercero> lista=new ArrayList();
        try {
            
            String sql=" where 1 = 1 ";
            List<String> parametros = new ArrayList<>();
            
            if(cif!=null && !cif.isEmpty()) {
                    sql+=" and t.dni_cif=? ";
                    parametros.add(cif);
            }
            
            if(razonSocial!=null && !razonSocial.isEmpty()) {
                    sql+=" and t.razon_social like ? ";
                    parametros.add("%" + razonSocial + "%");
            }
            
            if(opcion==1){
                if(codCliente!=null && !codCliente.isEmpty()) {
                    sql+=" and t.cod_proveedor=? and t.cod_cliente='' ";
                    parametros.add(codCliente);
                }
                else
                    sql+=" and t.cod_proveedor!='' and t.cod_cliente='' ";
            }
            else if(opcion==2){
                if(codCliente!=null && !codCliente.isEmpty()) {
                    sql+=" and t.cod_cliente=? and t.cod_proveedor='' ";
                    parametros.add(codCliente);
                }
                else
                    sql+=" and t.cod_cliente!='' and t.cod_proveedor='' ";
            }
            else if(codCliente!=null && !codCliente.isEmpty()){
                // The same value fills both placeholders, so a code found in either column
                // matches. For example, "X9" finds a tercero whose cod_proveedor is "X9" even if
                // its cod_cliente is empty.
                sql+=" and (t.cod_proveedor=? or t.cod_cliente=?) ";
                parametros.add(codCliente);
                parametros.add(codCliente);
            }
            
            // The filters are appended after the fixed select, and the values are bound in the
            // order their conditions were added.
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(" select t.*  from Tercero t " + sql)) {
                for (int i = 0; i < parametros.size(); i++) {
                    st.setString(i + 1, parametros.get(i));
                }
                try (ResultSet rs = st.executeQuery()) {
                    while (rs.next()) {
                        lista.add(rellenaTercero(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Matches condicion as a substring of razon_social or dni_cif. For opcion 1 or 2 it also
     * matches condicion exactly as the code, or, when condicion is empty, requires any non-empty
     * code. For example, opcion 2 with "C5" returns client-only rows with cod_cliente exactly "C5"
     * whose razon_social or dni_cif also contains "C5". A null condicion searches for the text
     * "null".
     */
    public List<Tercero> getTerceros(String condicion, int opcion) {
        List<Tercero> lista=new ArrayList();
        try {
            // The fragment starts with "and" and no leading space. The fixed text ends with ") ",
            // which keeps the tokens apart. conCodigo records whether the fragment added a third
            // placeholder.
            String sql="";
            boolean conCodigo = false;
            if(opcion==1){
                if(condicion!=null && !condicion.isEmpty()) {
                    sql+="and t.cod_proveedor=? and t.cod_cliente=''";
                    conCodigo = true;
                }
                else
                    sql+="and t.cod_proveedor!='' and t.cod_cliente=''";
            }
            else if(opcion==2){
                if(condicion!=null && !condicion.isEmpty()) {
                    sql+="and t.cod_cliente=? and t.cod_proveedor=''";
                    conCodigo = true;
                }
                else
                    sql+="and t.cod_cliente!='' and t.cod_proveedor=''";
            }
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select t.* \n"+
                    "from Tercero t \n"+
                    "where (t.razon_social like ? or t.dni_cif like ?) "+sql)) {
                st.setString(1, "%" + condicion + "%");
                st.setString(2, "%" + condicion + "%");
                if (conCodigo)
                    st.setString(3, condicion);
                try (ResultSet rs=st.executeQuery()) {
                    while (rs.next()){
                        lista.add(rellenaTercero(rs, ""));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName()+" -> " + e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Terceros referenced as idTerceroDeposito by at least one Articulo. The inner join removes
     * the others and GROUP BY keeps one row each, ordered by nombre_comercial. This is based on
     * articles, while getTercerosDeposito is based on the prefijoDeposito field.
     */
    public List<Tercero> getTercerosConDeposito() {
        List<Tercero> lista=new ArrayList();
        
        String sql = "SELECT T.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                     " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                     " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                     " 0 as Seleccion \n" +
                     " FROM Tercero T \n" +
                     " INNER JOIN Articulo A ON A.idTerceroDeposito = T.idTercero \n" +
                     " GROUP BY T.idTercero \n" +
                     " ORDER BY T.nombre_comercial";
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs=st.executeQuery()) {
                    while (rs.next()) {
                        Tercero t = new Tercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        t.setCodCliente(rs.getString("codigo"));
                        lista.add(t);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Returns only id, razon_social, identificacion, cod_cliente and nombre_comercial for the
     * given tipo. All other fields keep their defaults.
     */
    public List<Tercero> getTercerosByTipoTercero(int idTipoTercero) {
        List<Tercero> lista=new ArrayList();
        try {
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT idTercero, razon_social, identificacion, cod_cliente, nombre_comercial FROM Tercero WHERE idTipoTercero = " + idTipoTercero)) 
            {
                try (ResultSet rs = st.executeQuery() ) 
                {
                    while (rs.next()) {
                        Tercero t = new Tercero(rs.getLong("idTercero"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setCodCliente(rs.getString("cod_cliente"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        
                        lista.add(t);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
    
    /**
     * For each tercero of the tipo, counts the WamasAgrupacionTercero rows of this centro and
     * almacen and sums their numLineas. The condition sits inside sum(if()) instead of WHERE so
     * terceros with no matching rows still appear with 0. With no joined row the if() gets NULL
     * and adds 0. activado is not aggregated, so it comes from one of the grouped rows.
     */
    public List<Tercero> getTercerosByTipoTerceroAgrupaciones(int idTipoTercero, int idCentro, int idAlmacen) {
        List<Tercero> lista=new ArrayList();
        try {
            String sql = "SELECT T.idTercero, T.razon_social, T.identificacion, \n" +
                    " sum(if( WAT.idCentro = " + idCentro + " and WAT.idAlmacen = " + idAlmacen + ",1,0)) as totalAgrupaciones, WAT.activado, \n" +
                    " sum(if( WAT.idCentro = " + idCentro + " and WAT.idAlmacen = " + idAlmacen + ",WAT.numLineas,0)) as totalLineas\n" +
                    " FROM Tercero T \n" +
                    " LEFT JOIN WamasAgrupacionTercero WAT ON WAT.idTercero = T.idTercero\n" +
                    " WHERE idTipoTercero = " + idTipoTercero + " \n" +
                    " GROUP BY T.idTercero";
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql)) 
            {
                try (ResultSet rs = st.executeQuery() ) 
                {
                    while (rs.next()) {
                        Tercero t = new Tercero(rs.getLong("idTercero"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        // The totals are carried in unrelated fields. totalAgrupaciones goes into
                        // diasMinimoCaducidadEnvio and totalLineas into expedicionDiasCaducidad,
                        // so callers of this method must read them there.
                        t.setDiasMinimoCaducidadEnvio(rs.getInt("totalAgrupaciones"));
                        t.setActivado(rs.getBoolean("activado"));
                        t.setExpedicionDiasCaducidad(rs.getInt("totalLineas"));
                        
                        lista.add(t);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
    
     /**
      * Loads every TipoTercero with its id and descripcion, in the order the database returns
      * them.
      */
     public List<TipoTercero> getTipoTerceros() {
        List<TipoTercero> lista=new ArrayList();
        try {
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("SELECT * FROM TipoTercero")) {
                try (ResultSet rs = st.executeQuery() ) {
                    while (rs.next()) {
                        
                        lista.add(new TipoTercero(rs.getInt("idTipoTercero"), rs.getString("descripcion")));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Removes the row permanently, unlike darDeBajaTercero. A null tercero or an id of 0 or less
     * is rejected before any SQL runs. Any SQLException is reported with a message telling the
     * user to check that the tercero is not in Pedidos. The deleted row count is not checked, so
     * an unknown id returns without error.
     */
    public Respuesta deleteTercero( Tercero ter)
    {
      String funcion = this.getClass().getName() + ".deleteTercero";
      Respuesta r = new Respuesta();
      PreparedStatement st = null;
      
      try{
            if(ter == null) throw new Exception("Objeto Tercero es nulo.");
            else if(ter.getIdTercero() <= 0) throw new Exception("idTercero <= 0");
            
            String sql="delete from Tercero where idTercero=?";
            st=conf.getConexion().getConexion().prepareStatement(sql); 
            st.setLong(1, ter.getIdTercero());
            st.executeUpdate();
      }catch (SQLException e) {
         r.respuestaError(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n" + e.getMessage());
         System.out.println(funcion + ": No se ha borrado el tercero seleccionado. Revise que no Exista en los Pedidos.\n" + e.getMessage());
      }catch (Exception e) {
         r.respuestaError(funcion + ": " + e.getMessage());
         System.out.println(funcion + " -> "  + e.getMessage());
      }
      finally
      {
            try 
            {
                if (st != null)
                    st.close();
            } 
            catch (SQLException ex) {}
      }

      return r;
    }
    
    /**
     * Maps one result-set row to a Tercero, reading every column by prefix + name. An idTercero of
     * 0 or less returns null; getInt reads SQL NULL as 0, so an unmatched LEFT JOIN also gives
     * null. If a column is missing, the SQLException is printed and the Tercero filled so far is
     * returned.
     */
    public static Tercero rellenaTercero(ResultSet rs, String prefijo)
    {
        Tercero tercero=new Tercero();
        try {
            tercero.setIdTercero( rs.getInt( prefijo + "idTercero") );
            if(tercero.getIdTercero() > 0)     
            {
                tercero.setRazonSocial( rs.getString( prefijo + "razon_social" ) );
                tercero.setIdentificacion( rs.getString( prefijo + "identificacion" ) );
                tercero.setNombreComercial( rs.getString( prefijo + "nombre_comercial" ) );
                tercero.setDireccion( rs.getString( prefijo + "direccion" ) );
                tercero.setPoblacion( rs.getString( prefijo + "poblacion" ) );
                tercero.setProvincia( rs.getString( prefijo + "provincia" ) );
                tercero.setCodigoPostal( rs.getString( prefijo + "codigo_postal" ) );
                tercero.setPais( rs.getString( prefijo + "pais" ) );
                tercero.setTelefono1( rs.getString( prefijo + "telefono_1" ) );
                tercero.setTelefono2( rs.getString( prefijo + "telefono_2" ) );
                tercero.setFax1( rs.getString( prefijo + "fax_1" ) );
                tercero.setFax2( rs.getString( prefijo + "fax_2" ) );
                tercero.setEmail1( rs.getString( prefijo + "email_1" ) );
                tercero.setEmail2( rs.getString( prefijo + "email_2" ) );
                tercero.setCodCliente( rs.getString( prefijo + "cod_cliente" ) );
                tercero.setCodProveedor( rs.getString( prefijo + "cod_proveedor" ) );
                tercero.setCodigoChep( rs.getString( prefijo + "codigo_chep" ) );
                tercero.setSolicitarDirFacturacion( rs.getBoolean( prefijo + "solicitar_dir_facturacion" ) );
                tercero.setDniCif( rs.getString( prefijo + "dni_cif" ) );
                tercero.setCerrarPedido( rs.getBoolean( prefijo + "cerrar_pedido" ) );
                tercero.setPaletPreparado( rs.getBoolean( prefijo + "paletPreparado" ) );
                tercero.setObservaciones( rs.getString( prefijo + "observaciones" ) );
                
                // A value of 0 or a NULL leaves TipoEmbalaje or AgenciaTransporte unset. Only an
                // id above 0 creates the object, and it carries the id alone.
                if( rs.getInt( prefijo + "idTipoEmbalaje" ) > 0 )
                    tercero.setIdTipoEmbalaje( new TipoEmbalaje(rs.getInt( prefijo + "idTipoEmbalaje" )));
                
                if( rs.getInt( prefijo + "idAgenciaTransporte" ) > 0 )
                    tercero.setIdAgenciaTransporte(new AgenciaTransporte(rs.getInt( prefijo + "idAgenciaTransporte" ) ));
                
                tercero.setVerificarPedidosSalida( rs.getBoolean( prefijo + "verificarPedidosSalida" ) );
                tercero.setDiasMinimoCaducidadEnvio( rs.getInt( prefijo + "diasMinimoCaducidadEnvio" ) );
                tercero.setCodigoNtraIdentif( rs.getString( prefijo + "codigo_ntra_identif" ) );
                tercero.setExpedicionDiasCaducidad( rs.getInt( prefijo + "expedicion_dias_caducidad" ) );
                
                // An empty or NULL country key clears idPais, matching setTercero, which writes
                // NULL for a missing Pais.
                if(rs.getString( prefijo + "idPais" ) != null && !rs.getString( prefijo + "idPais" ).equals(""))
                    tercero.setIdPais( new Pais( rs.getString( prefijo + "idPais" ) ) );
                else
                    tercero.setIdPais(null);
                    
                
                tercero.setNoPickingInverso( rs.getBoolean( prefijo + "NoPickingInverso" ) );
                tercero.setEstado( rs.getShort( prefijo + "estado" ) );
                tercero.setNoServirMasCantidad( rs.getBoolean( prefijo + "NoServirMasCantidad" ) );
                tercero.setNoEmpaquetar( rs.getBoolean( prefijo + "NoEmpaquetar" ) );
                tercero.setNoBloqueoVentas( rs.getBoolean( prefijo + "NoBloqueoVentas" ) );
                tercero.setCerrarPedidoEntrada( rs.getBoolean( prefijo + "cerrar_pedido_entrada" ) );
                tercero.setFechaCreacion( rs.getTimestamp( prefijo + "fechaCreacion" ) );
                tercero.setIdUsuarioCreacion( rs.getInt( prefijo + "idUsuarioCreacion" ) );
                tercero.setFechaUltModif( rs.getTimestamp( prefijo + "fechaUltModif" ) );
                tercero.setIdUsuarioUltModif( rs.getInt( prefijo + "idUsuarioUltModif" ) );
                tercero.setRegion( rs.getString( prefijo + "region" ) );
                tercero.setSupervisor( rs.getShort( prefijo + "supervisor" ) );
                // TipoTercero is always created, even for 0 or NULL, so after this call
                // getIdTipoTercero is never null. setTercero writes 0 back for it.
                tercero.setIdTipoTercero(new TipoTercero( rs.getInt(prefijo + "idTipoTercero" )) );
                // getTime keeps only the time of day of the reception window, although setTercero
                // writes full timestamps.
                tercero.setFechaInicioRecepcion( rs.getTime(prefijo + "fechaInicioRecepcion" ));
                tercero.setFechaFinRecepcion( rs.getTime(prefijo + "fechafinRecepcion" ));
                tercero.setResponsable(rs.getString(prefijo + "responsable"));
                tercero.setPrefijoDeposito(rs.getString(prefijo + "prefijoDeposito"));
                tercero.setPesoMedioArticulo(rs.getBigDecimal(prefijo + "pesoMedioArticulo"));
                // The state text and the client, supplier and depot marks come from the columns
                // read above, as the if() columns of the selects give them, so any select fills them.
                tercero.setTextoEstado(tercero.getEstado() == 0 ? "ACTIVO" : "BAJA");
                // Computed from the fields just read rather than from the select's if() columns.
                // trim makes a whitespace-only code count as empty, so cod_cliente " " gives
                // esCliente false. The deposit flag follows the same rule on prefijoDeposito.
                tercero.setEsCliente(tercero.getCodCliente() != null && !tercero.getCodCliente().trim().isEmpty());
                tercero.setEsProveedor(tercero.getCodProveedor() != null && !tercero.getCodProveedor().trim().isEmpty());
                tercero.setDeposito(tercero.getPrefijoDeposito() != null && !tercero.getPrefijoDeposito().trim().isEmpty());
                tercero.setContenidoEnvio(rs.getString(prefijo + "contenidoEnvio"));
                tercero.setNotificarTercero(rs.getShort(prefijo + "notificarTercero"));
                tercero.setEmailNotificar(rs.getString(prefijo + "emailNotificar"));
                 
            }else
            {
                tercero = null;
            }
            
            
         
        } catch (SQLException e) {
            System.out.println("Rellena tercero-> " + e.getMessage());
        }
        return tercero;
    }
    
    /**
     * Fills only the 20 contact and code fields listed in SQL_TERCERO_DEPOSITO and
     * SQL_TERCERO_SECUNDARIO, using the prefix given. An id of 0 or less, including NULL, returns
     * null, so a missing joined tercero yields null.
     */
    public static Tercero rellenaTerceroDeposito(ResultSet rs, String prefijo){
        Tercero tercero=new Tercero();
        try {
            tercero.setIdTercero( rs.getInt( prefijo + "idTercero") );
            if(tercero.getIdTercero() > 0)     
            {
                tercero.setCodCliente (rs.getString(prefijo + "cod_cliente"));
                tercero.setCodProveedor(rs.getString(prefijo + "cod_proveedor"));
                tercero.setCodigoPostal (rs.getString(prefijo + "codigo_postal"));
                tercero.setDireccion(rs.getString(prefijo + "direccion"));
                tercero.setDniCif(rs.getString(prefijo + "dni_cif"));
                tercero.setEmail1( rs.getString( prefijo + "email_1" ) );
                tercero.setEmail2( rs.getString( prefijo + "email_2" ) );
                tercero.setNombreComercial (rs.getString(prefijo + "nombre_comercial"));
                tercero.setPais( rs.getString( prefijo + "pais" ) );
                
                if(rs.getString( prefijo + "idPais" ) != null && !rs.getString( prefijo + "idPais" ).equals(""))
                    tercero.setIdPais( new Pais( rs.getString( prefijo + "idPais" ) ) );
                else
                    tercero.setIdPais(null);       
                
                tercero.setPoblacion( rs.getString( prefijo + "poblacion" ) );
                tercero.setProvincia( rs.getString( prefijo + "provincia" ) );
                tercero.setRazonSocial( rs.getString( prefijo + "razon_social" ) );
                tercero.setTelefono1( rs.getString( prefijo + "telefono_1" ) );
                tercero.setTelefono2( rs.getString( prefijo + "telefono_2" ) );
                tercero.setIdentificacion( rs.getString( prefijo + "identificacion" ) );
                tercero.setFax1( rs.getString( prefijo + "fax_1" ) );
                tercero.setFax2( rs.getString( prefijo + "fax_2" ) );
                tercero.setCodigoChep( rs.getString( prefijo + "codigo_chep" ) );
            }else
            {
                tercero = null;
            }    
        } 
        catch (SQLException e) {
            System.out.println("Rellena terceroDeposito-> " + e.getMessage());
        }
        
        return tercero;
    }

    /**
     * Distinct non-empty regions for autocompletion. NULL regions are excluded too, because NULL
     * <> '' is not true.
     */
    public List<String> getAutocompleteRegion() {
         List<String> lista=new ArrayList();
        String sql ="SELECT DISTINCT region FROM Tercero WHERE region <>'';";
        
        try {
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs=st.executeQuery()) {
                    while (rs.next()) {
                       lista.add(rs.getString("region"));
                   }
                }
            }
        }
        catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
    
    /**
     * Returns two parallel lists: index 0 holds every idTercero as a string and index 1 the
     * cod_proveedor at the same position. If the query fails, the outer list is returned empty,
     * without the two inner lists.
     */
    public List<List<String>> getTercerosCodProveedor() {
        List<List<String>> lista=new ArrayList();
        List<String> ids=new ArrayList();
        List<String> cods=new ArrayList();
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT idTercero, cod_proveedor FROM Tercero")){
                try (ResultSet rs=st.executeQuery()) {
                    while (rs.next()) {
                        
                        ids.add(rs.getString("idTercero"));
                        cods.add(rs.getString("cod_proveedor"));
                    }
                    lista.add(ids);
                    lista.add(cods);
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        return lista;
    }
    
    /**
     * True unless another tercero already uses the prefix. The caller's own id is excluded, so
     * keeping its current prefix is allowed. For example, with id 7 and "AB" held only by 7 the
     * result is true, and held by 9 it is false. An id of 0 or less counts every row. A query
     * failure leaves the result true.
     */
    public boolean prefijoDepositoDisponible(long idTercero, String prefijo){
        boolean disponible = true;
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT idTercero \n" +
                                                                                        "FROM Tercero\n" +
                                                                                        "WHERE idTercero <> " + idTercero + "\n" +
                                                                                        "AND  prefijoDeposito = ?")){
                st.setString(1, prefijo);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        if(rs.getLong("idTercero") != idTercero)
                            disponible = false;
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        
        return disponible;
    }
    
    /**
     * True when at least one Articulo names this tercero as idTerceroDeposito. LIMIT 1 stops after
     * the first match, since only existence matters.
     */
    public boolean terceroConArticulos(long idTercero){
        boolean disponible = false;
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT 1\n" +
                                                                                        "FROM Articulo\n" +
                                                                                        "WHERE idTerceroDeposito = " + idTercero + "\n" +
                                                                                        "LIMIT 1;")){
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        disponible = true;
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println( e.getMessage() );
        }
        
        return disponible;
    }

    /**
     * Active terceros (estado 0) with a non-blank prefijoDeposito, ordered by nombre_comercial.
     * NULL and whitespace-only prefixes are excluded by trim(ifnull()).
     */
    public List<Tercero> getTercerosDeposito() {
        List<Tercero> lista=new ArrayList();
        
        String sql = "SELECT T.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                     " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                     " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                     " 0 as Seleccion \n" +
                     " FROM Tercero T \n" +
                     " WHERE trim(ifnull(T.prefijoDeposito,'')) <> '' and T.estado = 0 \n" +
                     " ORDER BY T.nombre_comercial";
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs=st.executeQuery()) {
                    while (rs.next()) {
                        Tercero t = new Tercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        t.setCodCliente(rs.getString("codigo"));
                        lista.add(t);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }

    /**
     * Returns a boolean, not a Tercero: true only when the id belongs to an active tercero with a
     * non-blank prefijoDeposito. It is false when there is no such row or the query fails.
     */
    public boolean getTerceroDeposito(int idTercero) {
        boolean exist = false;
        List<Tercero> lista=new ArrayList();
        
        String sql = "SELECT T.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                     " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                     " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                     " 0 as Seleccion \n" +
                     " FROM Tercero T \n" +
                     " WHERE trim(ifnull(T.prefijoDeposito,'')) <> '' and T.estado = 0 AND T.idTercero = " +idTercero+" \n" +
                     " ORDER BY T.nombre_comercial";
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()) {
                        exist = true;
                    }
                    else exist = false;
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return exist;
    }
    
    /**
     * Returns the ERP connection settings of the first TerceroConfiguracionERP row for the
     * tercero, or null when there is none or the query fails.
     */
    public TerceroConfiguracionERP getConfiguracionERP(long idTercero){
        TerceroConfiguracionERP t=null;
        try {
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement("SELECT * FROM TerceroConfiguracionERP where idTercero=?")){
                st.setLong(1, idTercero);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()){
                        t = new TerceroConfiguracionERP();
                        t.setTipo(rs.getString("tipo"));
                        t.setUrl(rs.getString("url"));
                        t.setUsuario(rs.getString("usuario"));
                        t.setPassword(rs.getString("password"));
                        t.setEmpresa(rs.getString("empresa"));
                    }
                }
            }
        } catch (SQLException e) {
                System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return t;
    }

    /**
     * Distinct terceros that appear in PedidoEntrada, with the same optional centro and almacen
     * rule as getTercerosConContenedor: almacen counts only when centro is above 0. "WHERE 1=1"
     * lets each optional condition start with "and". There are no text filters.
     */
    public List<Tercero> getTercerosConPedidosEntrada(int idCentro, int idAlmacen) {
        List<Tercero> lista = new ArrayList<>();
        
        try {
            try ( Statement st = conf.getConexion().getConexion().createStatement() ) {
                String sql = "SELECT TMP.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                             "T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                             "if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                             "0 as Seleccion \n" +
                             "FROM ( SELECT distinct PE.idTercero \n" + 
                             "FROM PedidoEntrada PE \n" + 
                             " LEFT JOIN Tercero T on T.idTercero = PE.idTercero \n" +
                             " WHERE 1=1 \n";
                
                if(idCentro > 0){
                    sql += " and PE.idCentro = " + idCentro + " \n";
                    
                    if(idAlmacen > 0){
                        sql += "and PE.idAlmacen = " + idAlmacen + "\n";
                    }    
                }
                
                sql += ")TMP \n" +
                       " LEFT JOIN Tercero T ON T.idTercero = TMP.idTercero ";
                
                try ( ResultSet rs = st.executeQuery(sql) ) {
                    while(rs.next()){
                        Tercero t = new Tercero();
                        t.setIdTercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setCodCliente(rs.getString("codigo"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        
                        lista.add(t);
                    } 
                }
            }
        }
        catch (SQLException e) {
            System.out.println( e.getMessage() );
        }
        
        return lista;
    }

    /**
     * Exact nombre_comercial lookup that returns the first matching id, or -1 when none matches or
     * the query fails. The name is put into the SQL text through Cadenas.SQLQuoted instead of a
     * placeholder.
     */
    public long getIdTerceroNombreComercial(String nombreComercial) {
        
        long idTercero = -1;
        
        // Creamos los objetos necesarios
            try(Statement st = conf.getConexion().getConexion().createStatement()){ 
                try(ResultSet rs = st.executeQuery("SELECT idTercero FROM Tercero where nombre_comercial = " + Cadenas.SQLQuoted(nombreComercial))){
                   if(rs.next()){
                       idTercero = rs.getLong("idTercero");
                   }
                }
        } catch (SQLException ex) {
            System.out.println("getIdTerceroNombreComercial -> " + ex.getMessage());
        }
        
        return idTercero;
    }
    
        /**
         * Finds an active tercero with a non-blank prefijoDeposito whose nombre_comercial or
         * razon_social equals nombre exactly. With several matches the first by nombre_comercial
         * is returned; with none, null.
         */
        public Tercero getTerceroByRazonSocialOrNombreComercial(String nombre){
        Tercero t = null;
        
        String sql = "SELECT T.idTercero, T.identificacion, T.razon_social, T.nombre_comercial, \n" +
                     " T.direccion, T.poblacion, T.provincia, T.telefono_1, \n" +
                     " if(ifnull(T.cod_cliente,'') <> '', T.cod_cliente, T.cod_proveedor) as codigo, \n" +
                     " 0 as Seleccion \n" +
                     " FROM Tercero T \n" +
                     " WHERE trim(ifnull(T.prefijoDeposito,'')) <> '' and T.estado = 0 AND (T.nombre_comercial = ? OR T.razon_social = ?) \n" +
                     " ORDER BY T.nombre_comercial";
        
        try {
            
            try (PreparedStatement st=conf.getConexion().getConexion().prepareStatement(sql)){
                st.setString(1, nombre);
                st.setString(2, nombre);
                try (ResultSet rs=st.executeQuery()) {
                    if (rs.next()) {
                        t = new Tercero();
                        t.setIdTercero(rs.getLong("idTercero"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        t.setDireccion(rs.getString("direccion"));
                        t.setPoblacion(rs.getString("poblacion"));
                        t.setProvincia(rs.getString("provincia"));
                        t.setTelefono1(rs.getString("telefono_1"));
                        t.setCodCliente(rs.getString("codigo"));
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return t;
    }

    /**
     * Terceros with idTipoTercero 1, with only id, razon_social, identificacion and
     * nombre_comercial filled in.
     */
    public List<Tercero> getTerceroTienda() {
        List<Tercero> lista=new ArrayList();
        try {
            
            try (PreparedStatement st = conf.getConexion().getConexion().prepareStatement("select * from Tercero where idTipoTercero = 1")) 
            {
                try (ResultSet rs = st.executeQuery() ) 
                {
                    while (rs.next()) {
                        Tercero t = new Tercero();
                        t.setIdTercero(rs.getLong("idTercero"));
                        t.setRazonSocial(rs.getString("razon_social"));
                        t.setIdentificacion(rs.getString("identificacion"));
                        t.setNombreComercial(rs.getString("nombre_comercial"));
                        
                        lista.add(t);
                    }
                }
            }
        } catch (SQLException e) {
            System.out.println(getClass().getName() + " -> " + e.getMessage() );
        }
        return lista;
    }
}

package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.RepartoPedidos;
import es.landezo.ittwscomun.Configuracion;
import es.landezo.utiles.rest.Respuesta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import lr.utiles.Cadenas;
import lr.utiles.Fecha;
import lr.utiles.Matematicas;

/**
 * Builds the shortfall ("faltas") report for one load: what its orders ask for per article, minus
 * what the replenishment split assigns.
 */
public class CargaController {

    private final Configuracion conf;
    
    /**
     * ret is set OK at entry and turned into an error on SQLException, on a failed temp-table
     * step, or when no article is short. The returned ImpresionCarga is never null, but its
     * cabecera stays null if the load is not found.
     */
    public ImpresionCarga getFaltasRecogida(String idCarga, 
            int identificadorArticulo,
            String identificacionCliente,
            Respuesta ret) {
        
        String funcion = "CargaController.getFaltasRecogida";
        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        cc.setLineas(new ArrayList<>());
        int idCajas = 0,
            idUnid = 0,
            idKilos = 0;
        double cajas = 0, unid = 0, kilos = 0,
            cajasUnid = 0, cajasKilos = 0,
            unidKilos = 0;
        boolean primeraVez = true;
        
         // obtener un número único para los nombres de las tablas temporales
        GregorianCalendar gc = new GregorianCalendar();
        // The millisecond timestamp is appended to every temporary table name, so two calls in
        // different milliseconds get separate tables. Two calls in the same millisecond on one
        // connection would build the same names.
        long milis = gc.getTimeInMillis();
         
        String nombre_tmpOrden = "tmp_Orden" + milis;
        String nombre_tmpOrdenPedido = "tmp_OrdenPedido" + milis;
        String nombre_tmpOrdenPedido2 = "tmp_OrdenPedido2" + milis;
        String nombre_tmpOrdenPedidoArticulo = "tmp_OrdenPedidoArticulo" + milis;
        String nombre_tmpOrdenPedidoArticulo2 = "tmp_OrdenPedidoArticulo2" + milis;
        String nombre_tmpOrdenPedidoHueco = "tmp_OrdenPedidoHueco" + milis;
        String nombre_tmpUnidadesPedidas = "tmp_UnidadesPedidas" + milis;
        String nombre_tmpCarga = "tmp_Carga" + milis;
        String nombre_tmpCarga2 = "tmp_Carga2" + milis;
        String nombre_tmpOrdenCarga = "tmp_OrdenCarga" + milis;
        String nombre_tmpOrdenCarga2 = "tmp_OrdenCarga2" + milis;
        // Passed both when creating and when dropping the tables, so both steps agree on whether
        // they are TEMPORARY tables.
        boolean temporary = true;
        
        try {
            //Obtener id de cajas, unidades y kilos
            String sql = "";
            // Each unit id stays 0 when no Unidad row has that type. The 0 is then passed on to
            // conversionesLlinares as is.
            sql = "select idUnidad from Unidad where idTipoUnidad = 2";
            PreparedStatement st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idCajas = rs2.getInt("idUnidad");
            }
            
            sql = "select idUnidad from Unidad where idTipoUnidad = 4";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idUnid = rs2.getInt("idUnidad");
            }
            
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                idKilos = rs2.getInt("idUnidad");
            }
            
            // With exactly one order linked, the customer and centre names are shown. With several
            // orders, or none, they come out empty, because one header cannot name several
            // customers.
            sql = "SELECT C.idCarga, if(count(CP.idCarga) = 1, TE.razon_social, '') as nombreTercero, \n";
            sql += "    ifnull(if(count(CP.idCarga) = 1, TC.nombre, ''),'') as nombreCentro, \n";
            sql += "    C1.conductor_nombre, V.matricula, C.fecha, C.idCentro \n";
            sql += "FROM Carga C \n";
            sql += "LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n";
            sql += "LEFT JOIN PedidoSalida PE ON PE.idPedidoSalida = CP.idPedidoSalida \n";
            sql += "LEFT JOIN Tercero TE ON TE.idTercero = PE.idTercero \n";
            sql += "LEFT JOIN TerceroCentro TC ON TC.idTerceroCentro = PE.idTerceroCentro \n";
            sql += "LEFT JOIN Transporte T ON T.idTransporte = C.idTransporte \n";
            sql += "LEFT JOIN Vehiculo V on T.idVehiculo = V.idVehiculo \n";
            sql += "LEFT JOIN Conductor C1 on T.idConductor = C1.idConductor \n";
            sql += "WHERE C.idCarga = ?\n";
            // GROUP BY idCarga makes this return at most one row per load, whatever the number of
            // joined orders.
            sql += "GROUP BY C.idCarga;";
            st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
            st2.setString(1, idCarga);
            rs2 = st2.executeQuery();
            
            if (rs2.next())
            {
                cc.setCabecera(new CabeceraCarga());
                cc.getCabecera().setIdCarga(rs2.getInt("idCarga"));
                cc.getCabecera().setNombreTercero(rs2.getString("nombreTercero"));
                // LEFT JOINs can yield NULL here. Each text field is set to "" so later code and
                // the report never see null.
                if(cc.getCabecera().getNombreTercero() == null) cc.getCabecera().setNombreTercero("");
                cc.getCabecera().setNombreCentro(rs2.getString("nombreCentro"));
                if(cc.getCabecera().getNombreCentro() == null) cc.getCabecera().setNombreCentro("");
                cc.getCabecera().setConductorNombre(rs2.getString("conductor_nombre"));
                if(cc.getCabecera().getConductorNombre() == null) cc.getCabecera().setConductorNombre("");
                cc.getCabecera().setMatricula(rs2.getString("matricula"));
                if(cc.getCabecera().getMatricula() == null) cc.getCabecera().setMatricula("");
                cc.getCabecera().setFecha(rs2.getDate("fecha"));
                if(cc.getCabecera().getFecha() != null)
                    cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs2.getDate("fecha")));
                cc.getCabecera().setIdCentro(rs2.getInt("idCentro"));
            }
            
            /// en tabla temp. se almacena lo repartido
            Comun.createTemporaryOrdenReposicionCarga(conf, temporary, nombre_tmpOrden, 
                    nombre_tmpOrdenPedido, nombre_tmpOrdenPedido2, nombre_tmpOrdenPedidoArticulo, 
                    nombre_tmpOrdenPedidoArticulo2, nombre_tmpOrdenPedidoHueco, nombre_tmpUnidadesPedidas,
                    nombre_tmpCarga, nombre_tmpCarga2, nombre_tmpOrdenCarga, nombre_tmpOrdenCarga2,
                    ret);
            
            // The split only runs if the temp tables were created, and the shortfall query only
            // runs if the split succeeded. Either failure leaves the error already set in ret.
            if(ret.correcto())
            {
                //Realizar reparto
                Comun.repartoOrdenReposicionCarga(conf, null, idCarga, nombre_tmpOrdenPedido, 
                        nombre_tmpOrden, nombre_tmpUnidadesPedidas, nombre_tmpOrdenPedidoHueco, 
                        nombre_tmpOrdenPedidoArticulo, nombre_tmpCarga, nombre_tmpOrdenCarga, 
                        nombre_tmpOrdenPedido2, nombre_tmpOrdenPedidoArticulo2, 
                        nombre_tmpOrdenCarga2, nombre_tmpCarga2, ret);
                
                if(ret.correcto())
                {
                    String nombre_tercero = "",
                        nombre_centro = "",
                        nombre_conductor = "",
                        matricula = "";
                    // The header can be null when the load does not exist, so each value falls
                    // back to "".
                    if(cc.getCabecera() != null && cc.getCabecera().getNombreTercero() != null)
                        nombre_tercero = cc.getCabecera().getNombreTercero();
                    if(cc.getCabecera() != null && cc.getCabecera().getNombreCentro() != null)
                        nombre_centro = cc.getCabecera().getNombreCentro();
                    if(cc.getCabecera() != null && cc.getCabecera().getConductorNombre() != null)
                        nombre_conductor = cc.getCabecera().getConductorNombre();
                    if(cc.getCabecera() != null && cc.getCabecera().getMatricula() != null)
                        matricula = cc.getCabecera().getMatricula();

                    // pendiente is the requested quantity per article over orders in CargaPedido
                    // and CargaAnexaPedido; the union drops duplicate pairs. recoger is what the
                    // split put into the temp tables. faltas = pendiente − recoger, floored at 0;
                    // for example 10 pending and 7 to pick gives 3. HAVING keeps only articles
                    // that are short. Priority 97 goes to pendiente_palet and all others to
                    // pendiente_camion. The location and conversion columns are placeholders,
                    // filled per article later. The header values are quoted into the SQL text
                    // rather than bound.
                    sql = "SELECT N.idArticulo, N.pendiente, N.pendiente_palet, N.pendiente_camion, "
                        + "ifnull(R.recoger,0) as recoger,\n        "
                        + "if( " + identificadorArticulo + "= 0 or ifnull(A.referencia,'')=''," 
                        + " N.idArticulo, A.referencia) as referencia, \n        "
                        + "if(N.pendiente > ifnull(R.recoger,0), N.pendiente - ifnull(R.recoger,0), 0) as faltas, A.descripcion, \n        " 
                        + "? as idCarga, " + Cadenas.SQLQuoted(nombre_tercero) + " as nombreTercero, " + Cadenas.SQLQuoted(nombre_centro) + " as nombreCentro, \n        " 
                        + Cadenas.SQLQuoted(nombre_conductor) + " as conductor_nombre, " + Cadenas.SQLQuoted(matricula) + " as matricula, N.fecha, \n        " 
                        + "00 as idCentro, 00 as idAlmacen, 00 as idZona, 00 as idCalle, 00 as idSeccion, \n        " 
                        + "00 as idNivel, ltrim(space(5)) as idHueco, 00 as idSubHueco, \n\n        "
                        + "cast(0 as decimal(15,4)) as faltasCajas, \n        cast(0 as decimal(15,4)) as faltasKilos, \n        cast(0 as decimal(15,4)) as faltasUnid \n\n"
                        + "FROM ( SELECT PSL.idArticulo, sum(PSL.unidad1) as pendiente, C.fecha, \n               sum(if(P.prioridad = 97,PSL.unidad1,0)) as pendiente_palet, \n               sum(if(P.prioridad <> 97,PSL.unidad1,0)) as pendiente_camion  \n        FROM Carga C \n"
                        + "        left join ( \n"
                        + "\t\t\tselect idCarga, idPedidoSalida from CargaPedido where idCarga = ? \n "
                        + "              union \n "
                        + "              select idCarga, idPedidoSalida from CargaAnexaPedido where idCarga = ? \n "
                        + "                  ) CP on CP.idCarga = C.idCarga \n "
                        + "          LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n "
                        + "          LEFT JOIN PedidoSalida P on CP.idPedidoSalida = P.idPedidoSalida \n        "
                        + " WHERE C.idCarga = ? and PSL.idArticulo is not null \n         GROUP BY PSL.idArticulo ) N \n "
                        + "left join ( \n      "
                        + " select OPA.idArticulo, sum(OPA.unidad1) as recoger \n       "
                        + "from " + nombre_tmpCarga + " C \n       "
                        + "inner join " + nombre_tmpOrdenPedido + " OP on C.idCarga = OP.idCarga \n       "
                        + "inner join " + nombre_tmpOrdenPedidoArticulo + " OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida \n       "
                        + "where C.idCarga = ?\n       "
                        + "group by 1\n           ) R on N.idArticulo = R.idArticulo \n" 
                        + "LEFT JOIN Articulo A ON A.idArticulo = N.idArticulo \n"
                        + "HAVING faltas > 0;";

                    st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
                    // idCarga en la selección, en las dos cargas unidas, en la carga y en la tabla temporal
                    st2.setString(1, idCarga);
                    st2.setString(2, idCarga);
                    st2.setString(3, idCarga);
                    st2.setString(4, idCarga);
                    st2.setString(5, idCarga);
                    rs2 = st2.executeQuery();

                    while (rs2.next())
                    {
                        // The line list is only created once a row appears, so primeraVez also
                        // tells whether any shortfall was found.
                        if(primeraVez)
                        {
                            cc.setLineasRepartoPedidos(new ArrayList<>());
                            primeraVez = false;
                        }

                        RepartoPedidos linea = new RepartoPedidos();
                        linea.setIdArticulo(rs2.getString("idArticulo"));
                        linea.setPendiente(rs2.getDouble("pendiente"));
                        linea.setPendienteRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente"), 2));
                        linea.setPendientePalet(rs2.getDouble("pendiente_palet"));
                        linea.setPendientePaletRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente_palet"), 2));
                        linea.setPendienteCamion(rs2.getDouble("pendiente_camion"));
                        linea.setPendienteCamionRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("pendiente_camion"), 2));
                        linea.setRecoger(rs2.getDouble("recoger"));
                        linea.setRecogerRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("recoger"), 2));
                        linea.setReferencia(rs2.getString("referencia"));
                        linea.setFaltas(rs2.getDouble("faltas"));
                        linea.setFaltasRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltas"), 2));
                        linea.setDescripcion(rs2.getString("descripcion"));
                        linea.setIdCarga(rs2.getInt("idCarga"));
                        linea.setNombreTercero(rs2.getString("nombreTercero"));
                        linea.setNombreCentro(rs2.getString("nombreCentro"));
                        linea.setConductorNombre(rs2.getString("conductor_nombre"));
                        linea.setMatricula(rs2.getString("matricula"));
                        linea.setFecha(rs2.getDate("fecha"));
                        if(linea.getFecha() != null)
                            linea.setFechaFormateada(Fecha.formateaFecha(linea.getFecha()));
                        linea.setIdCentro(rs2.getInt("idCentro"));
                        linea.setIdAlmacen(rs2.getInt("idAlmacen"));
                        linea.setIdZona(rs2.getInt("idZona"));
                        linea.setIdCalle(rs2.getInt("idCalle"));
                        linea.setIdSeccion(rs2.getInt("idSeccion"));
                        linea.setIdNivel(rs2.getInt("idNivel"));
                        linea.setIdHueco(rs2.getString("idHueco"));
                        linea.setIdSubHueco(rs2.getString("idSubHueco"));
                        linea.setFaltasCajas(rs2.getDouble("faltasCajas"));
                        linea.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasCajas"), 2));
                        linea.setFaltasKilos(rs2.getDouble("faltasKilos"));
                        linea.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasKilos"), 2));
                        linea.setFaltasUnid(rs2.getDouble("faltasUnid"));
                        linea.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(rs2.getDouble("faltasUnid"), 2));

                        cc.getLineasRepartoPedidos().add(linea);
                    }

                    // No short article is reported as an error, not as an empty result.
                    if(primeraVez) ret.respuestaError("No hay faltas en la carga");
                    else {
                        //Recorrer cc.getLineasRepartoPedidos() para añadir idHueco, idNivel,
                        //idSeccion, idCalle, idZona, idAlmacen e idCentro.

                        if(ret.correcto() && cc.getLineasRepartoPedidos() != null && !cc.getLineasRepartoPedidos().isEmpty() )
                        {
                            // Each line gets its pick location: the first slot in the header's
                            // centre holding the article, among huecos of tipoHueco 2 outside zone
                            // 0. Order is earliest expiry (no expiry counts as last), then
                            // placement date, then lot. With no match, the zeros from the query
                            // stay.
                            for(RepartoPedidos rp: cc.getLineasRepartoPedidos())
                            {
                                sql = "SELECT AH.* \n"
                                    + "FROM ArticuloHueco AH \n"
                                    + "INNER JOIN Hueco H on AH.idCentro = H.idCentro and \n"
                                    + "                       AH.idAlmacen = H.idAlmacen and \n" 
                                    + "                       AH.idZona = H.idZona and \n" 
                                    + "                       AH.idCalle = H.idCalle and \n"
                                    + "                       AH.idSeccion = H.idSeccion and \n"
                                    + "                       AH.idNivel = H.idNivel and \n" 
                                    + "                       AH.idHueco = H.idHueco and \n" 
                                    + "                       AH.idSubhueco = H.idSubhueco and \n"
                                    + "                       H.tipoHueco in (2) and \n"
                                    + "                       H.idZona <> 0  \n";
                                sql += "LEFT JOIN Calle C ON  C.idCentro = H.idCentro and \n"
                                    + "                       C.idAlmacen = H.idAlmacen and \n" 
                                    + "                       C.idZona = H.idZona and \n"
                                    + "                       C.idCalle = H.idCalle \n";
                                // getIdCentro is read from the header here. If lines exist but the
                                // load row was not found, the header is null and this throws
                                // NullPointerException.
                                sql += "WHERE AH.idCentro = " + cc.getCabecera().getIdCentro() + " \n"
                                    + "and   AH.idArticulo = ?\n"
                                    + "ORDER BY ifnull(fechaCaducidad, '9999-01-01'), fechaColocacion, lote \n"
                                    + "LIMIT 1;";

                                st2 = this.conf.getConexion().getConexion().prepareStatement(sql);
                                st2.setString(1, rp.getIdArticulo());
                                rs2 = st2.executeQuery();

                                if (rs2.next())
                                {
                                    rp.setIdCentro(rs2.getInt("idCentro"));
                                    rp.setIdAlmacen(rs2.getInt("idAlmacen"));
                                    rp.setIdZona(rs2.getInt("idZona"));
                                    rp.setIdCalle(rs2.getInt("idCalle"));
                                    rp.setIdSeccion(rs2.getInt("idSeccion"));
                                    rp.setIdNivel(rs2.getInt("idNivel"));
                                    rp.setIdHueco(rs2.getString("idHueco"));
                                    // Leading zeros are stripped from multi-character subslots, so
                                    // "03" becomes "3". A single "0" is kept. The value must be
                                    // numeric for Integer.valueOf to succeed.
                                    if(rs2.getString("idSubHueco").startsWith("0")
                                        && rs2.getString("idSubHueco").length() > 1)
                                    {
                                        Integer s = Integer.valueOf(rs2.getString("idSubHueco"));
                                        rp.setIdSubHueco(s.toString());
                                    }
                                    else
                                        rp.setIdSubHueco(rs2.getString("idSubHueco"));
                                }

                                // The box/unit/kilo split only applies to this customer
                                // identifier. For everyone else, the conversion columns stay 0
                                // from the query.
                                if(identificacionCliente.equals("LLINARES"))
                                {
                                    //Llamar a conversionesLlinares() e introducir los resultados
                                    //en faltasCajas, faltasKilos y faltasUnid
                                    
                                    cajas = 0;
                                    unid = 0;
                                    kilos = 0;
                                    String res = "";
                                    // The result is expected as "cajas#kilos#unid". Any other
                                    // shape leaves all three at 0, which gives zero conversions
                                    // below.
                                    res = Comun.conversionesLlinares(conf, rp.getIdArticulo(), rp.getFaltas(),
                                            cajas, kilos, unid, idCajas, idKilos, idUnid);

                                    //Hacer split
                                    if(res != null && !res.isEmpty() && res.split("#").length == 3)
                                    {
                                        String[] s = res.split("#");
                                        cajas = Double.parseDouble(s[0]);
                                        kilos = Double.parseDouble(s[1]);
                                        unid = Double.parseDouble(s[2]);
                                    }
                                    
                                    // The conversion fields are reset so nothing from the query is
                                    // left if every quantity turns out to be 0.
                                    rp.setFaltasCajas(0.0);
                                    rp.setFaltasCajasRedondeado(null);
                                    rp.setFaltasKilos(0.0);
                                    rp.setFaltasKilosRedondeado(null);
                                    rp.setFaltasUnid(0.0);
                                    rp.setFaltasUnidRedondeado(null);
                                    
                                    //Número de unidades que hay en una caja = cajasUnid
                                    //Número de kilos que hay en una caja = cajasKilos
                                    //Número de kilos que hay en una unidad = unidKilos
                                    
                                    //Inicio conversión de cajas a unidades y kilos
                                    cajasUnid = 0;
                                    cajasKilos = 0;
                                    unidKilos = 0;
                                    
                                    // The per-box and per-unit ratios come from the converted
                                    // totals. Each ratio stays 0 when its divisor is 0, which
                                    // avoids division by zero.
                                    if(cajas != 0)
                                    {
                                        cajasUnid = unid / cajas;
                                        cajasKilos = kilos / cajas;
                                    }
                                    
                                    if(unid != 0)
                                        unidKilos = kilos / unid;

                                    //Reparto de las faltas entre cajas, unidades y kilos
                                    if(cajas != 0)
                                    {
                                        //Actualizar faltasCajas --> cajas truncando la parte decimal
                                        rp.setFaltasCajas(Matematicas.truncateSafely(cajas));
                                        rp.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(rp.getFaltasCajas(), 2));

                                        // Whole boxes are kept, and the fraction moves to units,
                                        // or to kilos if the article has no units per box. For
                                        // example, 2.5 boxes at 12 units per box gives 2 boxes and
                                        // 6 units.
                                        cajas = cajas - rp.getFaltasCajas();
                                        //Pasar el resto de cajas a unidades o kilos
                                        unid = 0;
                                        kilos = 0;

                                        if(cajasUnid != 0)
                                        {
                                            //Hay unidades
                                            unid = Matematicas.redondea(cajas * cajasUnid, 2);
                                        }
                                        else if(cajasKilos != 0)
                                        {
                                            //Hay peso
                                            kilos = Matematicas.redondea(cajas * cajasKilos, 2);
                                        }
                                    }
                                    
                                    // Whole units are kept, and the leftover fraction becomes
                                    // kilos. Kilos from the box step are dropped here, because
                                    // kilos is reset before the unit step.
                                    if(unid != 0)
                                    {
                                        //Actualizar faltasUnid --> unidades truncando la parte decimal
                                        rp.setFaltasUnid(Matematicas.truncateSafely(unid));
                                        rp.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(rp.getFaltasUnid(), 2));
                                        
                                        unid = unid - rp.getFaltasUnid();

                                        //Pasar el resto de unidades a kilos
                                        kilos = 0;

                                        if(unidKilos != 0)
                                        {
                                            //Hay peso
                                            kilos = Matematicas.redondea(unid * unidKilos, 2);
                                        }
                                    }
                                    
                                    // kilos is either the leftover from the last step or the
                                    // direct conversion, rounded to 2 decimals but not truncated.
                                    rp.setFaltasKilos(kilos);  //los kilos se introducen sin truncar
                                    rp.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(rp.getFaltasKilos(), 2));
                                    
                                }
                            }
                        }
                    }
                }
                
            }
            
            // Only the last statement and result set are closed, and only on the normal path.
            // Earlier ones are replaced without being closed.
            rs2.close();
            st2.close();
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            conf.getMensaje(funcion + ": ERROR SQLException -> " + e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
        }
        finally
        {
            /// Borrar las tablas temporales

            borrarTablaTemporal(nombre_tmpOrden, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedido, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedido2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoArticulo, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoArticulo2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenPedidoHueco, temporary);
            borrarTablaTemporal(nombre_tmpUnidadesPedidas, temporary);
            borrarTablaTemporal(nombre_tmpCarga, temporary);
            borrarTablaTemporal(nombre_tmpCarga2, temporary);
            borrarTablaTemporal(nombre_tmpOrdenCarga, temporary);
            borrarTablaTemporal(nombre_tmpOrdenCarga2, temporary);
        }
        
        return cc;
    }

}

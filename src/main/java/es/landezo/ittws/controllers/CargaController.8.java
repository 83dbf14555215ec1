package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.custom.ArticuloCarga;
import es.landezo.ittws.controllers.entities.custom.ArticuloCargaLineas;
import es.landezo.ittws.controllers.entities.custom.ArticuloFaltas;
import es.landezo.ittws.controllers.entities.custom.CabeceraCarga;
import es.landezo.ittws.controllers.entities.custom.CargaPaletLineas;
import es.landezo.ittws.controllers.entities.custom.Comun;
import es.landezo.ittws.controllers.entities.custom.ImpresionCarga;
import es.landezo.ittws.controllers.entities.custom.RecogidaCargaLineas;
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

public class CargaController {
    private final Configuracion conf;
    /**
     * Builds the printable picking sheet for one order, one load or all recent loads, depending on
     * tipo. When tipo is 0 or 1, idCarga holds an idOrdenReposicion. When tipo is 2 to 5, idCarga
     * is a load id. Any other tipo covers every load of idCentro/idAlmacen created in the last 24
     * hours. Errors are reported through ret, and the object returned may be only partly filled.
     */
    public ImpresionCarga getRecogidaPorUbicacion(int idCarga, int tipo,
            int idCentro, int idAlmacen, int identificadorArticulo, String identificacionCliente, Respuesta ret) {
        
        String funcion="CargaController.getRecogidaPorUbicacion";
        ret.respuestaOK();
        ImpresionCarga cc = new ImpresionCarga();
        int cantidad=0;
        int idCentro_tbOrden = -1;
        int idCentro_tbCarga = -1;
        boolean entra_tbOrden=false;
        boolean entra_tbCarga=false;
        int idAlmacen_tbOrden = -1;
        int idAlmacen_tbCarga = -1;
        int idCajas=0;
        int idUnid=0;
        int idKilos=0;
        double cajasUnid=0;
        double cajasKilos=0;
        double unidKilos=0;
        double cajas=0;
        double unid=0;
        double kilos=0;
        int idOrdenReposicion = -1;
        boolean primeraVez=true;
        GregorianCalendar gc = new GregorianCalendar();
        long milis = gc.getTimeInMillis();
        // Every working table gets the same millisecond suffix, so concurrent calls only get
        // separate table sets if they start in different milliseconds.
        String tmpOrden = "tmp_Orden"+milis;
        String tmpOrdenPedido = "tmp_OrdenPedido"+milis;
        String tmpOrdenPedido2 = "tmp_OrdenPedido2"+milis;
        String tmpOrdenPedidoArticulo = "tmp_OrdenPedidoArticulo"+milis;
        String tmpOrdenPedidoArticulo2 = "tmp_OrdenPedidoArticulo2"+milis;
        String tmpOrdenPedidoHueco = "tmp_OrdenPedidoHueco"+milis;
        String tmpUnidadesPedidas = "tmp_UnidadesPedidas"+milis;
        String tmpCarga = "tmp_Carga"+milis;
        String tmpCarga2 = "tmp_Carga2"+milis;
        String tmpOrdenCarga = "tmp_OrdenCarga"+milis;
        String tmpOrdenCarga2 = "tmp_OrdenCarga2"+milis;

        // Passed to both creation and removal so the tables are created and dropped in the same
        // mode.
        boolean temporary=true;

        try {
            // Looks up the unit ids for boxes (type 2), units (type 4) and kilos (type 3). A
            // missing type leaves its id at 0, and that 0 is then passed to Comun.conversiones.
            String sql="select idUnidad from Unidad where idTipoUnidad = 2";
            PreparedStatement st = conf.getConexion().getConexion().prepareStatement(sql);
            ResultSet rs=st.executeQuery();
            if (rs.next())
                idCajas=rs.getInt("idUnidad");
            sql="select idUnidad from Unidad where idTipoUnidad = 4";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs=st.executeQuery();
            if (rs.next())
                idUnid=rs.getInt("idUnidad");
            sql = "select idUnidad from Unidad where idTipoUnidad = 3";
            st = conf.getConexion().getConexion().prepareStatement(sql);
            rs = st.executeQuery();
            if (rs.next())
                idKilos = rs.getInt("idUnidad");
            // All later queries read these working tables, so nothing else runs unless creating
            // them succeeded.
            Comun.createTemporaryOrdenReposicionCarga(conf,temporary,tmpOrden,tmpOrdenPedido,tmpOrdenPedido2,
                tmpOrdenPedidoArticulo,tmpOrdenPedidoArticulo2,tmpOrdenPedidoHueco,tmpUnidadesPedidas,tmpCarga,tmpCarga2,
                    tmpOrdenCarga,tmpOrdenCarga2, ret);
            if (ret.correcto())
            {
                // The same fill routine is called with the id in a different argument position.
                // For tipo 0/1 it goes in the order slot, for 2 to 5 in the load slot, and
                // otherwise it is the comma list of recent loads.
                if (tipo==0 || tipo==1)
                    Comun.repartoOrdenReposicionCarga(conf,String.valueOf(idCarga),null,tmpOrdenPedido,tmpOrden,
                         tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                            tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                else if (tipo>=2 && tipo<=5)
                    Comun.repartoOrdenReposicionCarga(conf,null,String.valueOf(idCarga),tmpOrdenPedido,tmpOrden,
                         tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                            tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                else
                {
                    // GROUP_CONCAT is an aggregate, so this query returns exactly one row even
                    // when no load matches. In that case lista is null and the fill routine is
                    // still called with it.
                    sql= "select GROUP_CONCAT(DISTINCT idCarga SEPARATOR ',') as lista \n" +
                            "from Carga \n" +
                            "where idCentro = "+idCentro+" and idAlmacen = "+idAlmacen+" and \n" +
                            "fechaCreacion >= date_add(now() , interval -24 hour)";
                    st = conf.getConexion().getConexion().prepareStatement(sql);
                    rs=st.executeQuery();
                    if (rs.next())
                        Comun.repartoOrdenReposicionCarga(conf,null,rs.getString("lista"),tmpOrdenPedido,tmpOrden,
                              tmpUnidadesPedidas,tmpOrdenPedidoHueco,tmpOrdenPedidoArticulo,tmpCarga,
                                tmpOrdenCarga,tmpOrdenPedido2,tmpOrdenPedidoArticulo2,tmpOrdenCarga2,tmpCarga2, ret);
                }
                if (ret.correcto())
                {
                    if (tipo>=0 && tipo<=5)
                    {
                        // The three ltrim(space(250)) columns start as empty strings. They are
                        // filled in Java further down, and only when an order has a single client.
                        sql= "SELECT O.idOrdenReposicion, O.fechaCreacion, O.idCentro, O.idAlmacen, \n" +
                                "ifnull(C.nombre,'') as nombreCentro, ifnull(CA.nombre,'') as nombreAlmacen, \n" +
                                "O.idCalle, ifnull(CL.nombre,'') as nombreCalle, O.idZona, ifnull(Z.nombre,'') as nombreZona, \n" +
                                "O.idCarga, EOR.texto as estadoOrden, T.conductor_nombre, \n" + "ltrim(space(250)) as nombreTercero, ltrim(space(250)) as nombreComercial, \n" +
                                "ltrim(space(250)) as nombreCentroTercero \n";
                        // Order mode reads the order working table. Load mode reads the order-load
                        // table and filters by load instead of by order.
                        if (tipo==0 || tipo==1)
                            sql=sql+" from "+tmpOrden+" TOR \n";
                        else
                            sql=sql+" from "+tmpOrdenCarga+" TOR \n";
                            sql = sql + "inner join OrdenReposicion O on TOR.idOrdenReposicion = O.idOrdenReposicion \n" +
                                "                    LEFT JOIN Centro C ON C.idCentro = O.idCentro \n" +
                                "                    LEFT JOIN CentroAlmacen CA ON CA.idCentro = O.idCentro and \n" +
                                "                                                  CA.idAlmacen = O.idAlmacen \n" +
                                "                    LEFT JOIN Zona Z ON Z.idCentro = O.idCentro and \n" +
                                "                                        Z.idAlmacen = O.idAlmacen and \n" +
                                "                                        Z.idZona = O.idZona \n" +
                                "                    LEFT JOIN Calle CL ON CL.idCentro = O.idCentro and \n" +
                                "                                          CL.idAlmacen = O.idAlmacen and \n" +
                                "                                          CL.idZona = O.idZona and \n" +
                                "                                          CL.idCalle = O.idCalle \n" +
                                "                    LEFT JOIN EstadoOrdenReposicion EOR ON EOR.idEstadoOrdenReposicion = O.idEstadoOrdenReposicion \n" +
                                "                    left join Carga CR on O.idCarga = CR.idCarga \n" +
                                "                    left join Transporte T on CR.idTransporte = T.idTransporte \n";
                                if (tipo==0 || tipo==1)
                                    sql=sql+" where TOR.idOrdenReposicion = "+idCarga+" \n";
                                else
                                    sql=sql+ " where TOR.idCarga = "+idCarga+"\n";
                                    sql=sql+ " order by O.idOrdenReposicion ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs = st.executeQuery();
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setLineasRecogidaCarga(new ArrayList<RecogidaCargaLineas>());
                                primeraVez=false;
                            }
                            RecogidaCargaLineas rcl = new RecogidaCargaLineas();
                            rcl.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
                            rcl.setFechaCreacion(rs.getDate("fechaCreacion"));
                            if (rcl.getFechaCreacion()!=null)
                                rcl.setFechaCreacionFormateada(Fecha.formateaFecha(rcl.getFechaCreacion()));
                            rcl.setIdCentro(rs.getInt("idCentro"));
                            rcl.setIdAlmacen(rs.getInt("idAlmacen"));
                            rcl.setNombreCentro(rs.getString("nombreCentro"));
                            rcl.setNombreAlmacen(rs.getString("nombreAlmacen"));
                            rcl.setIdCalle(rs.getInt("idCalle"));
                            rcl.setNombreCalle(rs.getString("nombreCalle"));
                            rcl.setIdZona(rs.getInt("idZona"));
                            rcl.setNombreZona(rs.getString("nombreZona"));
                            rcl.setIdCarga(rs.getInt("idCarga"));
                            rcl.setEstadoOrden(rs.getString("estadoOrden"));
                            rcl.setConductorNombre(rs.getString("conductor_nombre"));
                            rcl.setNombreTercero(rs.getString("nombreTercero"));
                            rcl.setNombreComercial(rs.getString("nombreComercial"));
                            rcl.setNombreCentroTercero(rs.getString("nombreCentroTercero"));
                            cc.getLineasRecogidaCarga().add(rcl);
                        }
                        // An empty result means the order or load has no picking orders. Reporting
                        // the error here stops every later step, because they all check
                        // ret.correcto().
                        if (primeraVez)
                            ret.respuestaError("Orden indicada no existe");
                        // primeraVez is reused as a "list not yet created" flag by every result
                        // loop, so it must be reset to true after each loop.
                        primeraVez=true;
                    }
                    if (ret.correcto())
                    {
                        // The load header only exists for tipo 2 to 5. For tipo 6 and 7 a
                        // centre/warehouse header is built near the end instead.
                        if (tipo>=2 && tipo<=5)
                        {
                            sql=
                                "select CR.idCarga, CR.fecha, CR.idCentro, CR.idAlmacen, \n" +
                                        "        T.matricula, \n" +
                                        "        if(CO.idConductor is null, T.conductor_nombre, CO.conductor_nombre) as conductor_nombre, \n" +
                                        "        ifnull(C.nombre,'') as nombreCentro, ifnull(CA.nombre,'') as nombreAlmacen, \n" +
                                        "        ltrim(space(250)) as nombreTercero, ltrim(space(250)) as nombreComercial, \n" +
                                        "        ltrim(space(250)) as nombreCentroTercero \n" +
                                        "from "+tmpCarga+" TC \n" +
                                        "inner join Carga CR on TC.idCarga = CR.idCarga \n" +
                                        "LEFT JOIN Centro C ON C.idCentro = CR.idCentro \n" +
                                        "LEFT JOIN CentroAlmacen CA ON CA.idCentro = CR.idCentro and \n" +
                                        "                              CA.idAlmacen = CR.idAlmacen \n" +
                                        "left join Transporte T on CR.idTransporte = T.idTransporte \n" +
                                        "left join Conductor CO on T.idConductor = CO.idConductor \n" +
                                        "where TC.idCarga = "+idCarga;

                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            if (rs.next()){
                                cc.setCabecera(new CabeceraCarga());
                                cc.getCabecera().setIdCarga(rs.getInt("idCarga"));
                                cc.getCabecera().setFecha(rs.getDate("fecha"));
                                if (cc.getCabecera().getFecha()!=null)
                                    cc.getCabecera().setFechaFormateada(Fecha.formateaFecha(rs.getDate("fecha")));
                                cc.getCabecera().setIdCentro(rs.getInt("idCentro"));
                                cc.getCabecera().setIdAlmacen(rs.getInt("idAlmacen"));
                                cc.getCabecera().setMatricula(rs.getString("matricula"));
                                cc.getCabecera().setConductorNombre(rs.getString("conductor_nombre"));
                                cc.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
                                cc.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
                                cc.getCabecera().setNombreTercero(rs.getString("nombreTercero"));
                                cc.getCabecera().setNombreComercial(rs.getString("nombreComercial"));
                                cc.getCabecera().setNombreCentroTercero(rs.getString("nombreCentroTercero"));
                                if (!entra_tbCarga && idCentro_tbCarga!=-1)
                                {
                                    idCentro_tbCarga = rs.getInt("idCentro");
                                    entra_tbCarga=true;
                                }
                            }
                        }

                        // Route ordering setting for the requested centre/warehouse. It is used
                        // for pallet labels, for the lines when tipo is 6 or 7, and for all
                        // shortage location lookups.
                        int ordenRuta = Comun.configuracionValorInteger(conf,"ruta_recogida",idCentro,idAlmacen);
                        // The pallet breakdown is built only for tipo 4 and 5. It covers only
                        // orders with prioridad 97 in that load.
                        if (tipo==4 || tipo==5)
                        {
                            sql=
                                "select CP.orden, CP.idPedidoSalida, PS.fecha as fechaPedido, \n" +
                                "        ltrim(concat_ws(' ', PS.serie, cast(PS.numero as char))) as pedido, \n" +
                                "        T.identificacion, T.razon_social, TC.centro, TC.nombre as nombre_centro, T.nombre_comercial, \n" +
                                "        PS.numeroPalet, PS.ordenPalet, PL.idArticulo, A.descripcion, \n" +
                                "        if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                "        PL.unidad1, PL.unidad2, PL.unidad3, PL.unidad1 as unidDescontar, \n" +
                                "        cast(0 as decimal(15,4)) as Cajas, \n" +
                                "        cast(0 as decimal(15,4)) as Kilos, \n" +
                                "        cast(0 as decimal(15,4)) as Unid, \n" +
                                "\n" +
                                "        if(ORH.idCentro is not null, ORH.idCentro, H.idCentro) as idCentro, \n" +
                                "        if(ORH.idAlmacen is not null, ORH.idAlmacen, H.idAlmacen) as idAlmacen, \n" +
                                "        if(ORH.idZona is not null, ORH.idZona, H.idZona) as idZona, \n" +
                                "        if(ORH.idCalle is not null, ORH.idCalle, H.idCalle) as idCalle, \n" +
                                "        if(ORH.idSeccion is not null, ORH.idSeccion, H.idSeccion) as idSeccion, \n" +
                                "        if(ORH.idNivel is not null, ORH.idNivel, H.idNivel) as idNivel, \n" +
                                "        if(ORH.idHueco is not null, ORH.idHueco, H.idHueco) as idHueco, \n" +
                                "        if(ORH.idSubHueco is not null, ORH.idSubHueco, H.idSubHueco) as idSubHueco, \n" +
                                "        if(ORH.idSubHueco is not null, \n" +
                                "        "+Comun.etiquetaOrdenSQL("ORH.","OC.","OZ.","OCA.","",false, ordenRuta)+"\n" +
                                "         , \n"+
                                "        "+Comun.etiquetaOrdenSQL("H.","C.","Z.","CA.","",false, ordenRuta)+"\n" +
                                "        ) as etiquetaOrden, \n" +
                                "       0 as faltas \n" +
                                "\n" +
                                "from "+tmpCarga+" TCR \n" +
                                "inner join CargaPedido CP on TCR.idCarga = CP.idCarga \n" +
                                "inner join PedidoSalida PS on CP.idPedidoSalida = PS.idPedidoSalida \n" +
                                "inner join PedidoSalidaLinea PL on PS.idPedidoSalida = PL.idPedidoSalida \n" +
                                "left join Articulo A on PL.idArticulo = A.idArticulo \n" +
                                "left join Tercero T on PS.idTercero = T.idTercero \n" +
                                "left join TerceroCentro TC on PS.idTerceroCentro = TC.idTerceroCentro \n" +
                                "\n" +
                                "left join "+tmpOrdenCarga+" TOR on TCR.idCarga = TOR.idCarga \n" +
                                "left join OrdenReposicion O on TOR.idOrdenReposicion = O.idOrdenReposicion \n" +
                                "LEFT JOIN OrdenReposicionHueco ORH ON ORH.idOrdenReposicion = O.idOrdenReposicion and \n" +
                                "                                      ORH.idArticulo = PL.idArticulo \n" +
                                "left join Calle OC ON OC.idCentro = ORH.idCentro and \n" +
                                "                      OC.idAlmacen = ORH.idAlmacen and \n" +
                                "                      OC.idZona = ORH.idZona and \n" +
                                "                      OC.idCalle = ORH.idCalle \n" +
                                "left join Zona OZ ON OZ.idCentro = ORH.idCentro and \n" +
                                "                      OZ.idAlmacen = ORH.idAlmacen and \n" +
                                "                      OZ.idZona = ORH.idZona \n" +
                                "left join CentroAlmacen OCA ON OCA.idCentro = ORH.idCentro and \n" +
                                "                      OCA.idAlmacen = ORH.idAlmacen \n" +
                                "\n" +
                                "left join HuecoArticuloReservado R on PL.idArticulo = R.idArticulo and \n" +
                                "                                      R.idCentro = "+idCentro+"\n" +
                                "left join Hueco H on R.idCentro = H.idCentro and \n" +
                                "                     R.idZona = H.idZona and \n" +
                                "                     R.idCalle = H.idCalle and \n" +
                                "                     R.idSeccion = H.idSeccion and \n" +
                                "                     R.idNivel = H.idNivel and \n" +
                                "                     R.idHueco = H.idHueco and \n" +
                                "                     R.idSubhueco = H.idSubhueco and \n" +
                                "                     H.tipoHueco = 1 \n" +
                                "left join Calle C ON C.idCentro = H.idCentro and \n" +
                                "                     C.idAlmacen = H.idAlmacen and \n" +
                                "                     C.idZona = H.idZona and \n" +
                                "                     C.idCalle = H.idCalle \n" +
                                "left join Zona Z ON Z.idCentro = H.idCentro and \n" +
                                "                      Z.idAlmacen = H.idAlmacen and \n" +
                                "                      Z.idZona = H.idZona \n" +
                                "left join CentroAlmacen CA ON OZ.idCentro = H.idCentro and \n" +
                                "                      CA.idAlmacen = H.idAlmacen \n" +
                                "where TCR.idCarga = "+idCarga+" and PS.prioridad = 97 \n"+
                                "group by PL.idPedidoSalida, PL.idArticulo \n" +
                                "order by PS.numeroPalet, PS.ordenPalet, CP.orden, PS.idPedidoSalida, etiquetaOrden";
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            while (rs.next()){
                                if (primeraVez)
                                {
                                    cc.setLineasCargaPalets(new ArrayList<CargaPaletLineas>());
                                    primeraVez=false;
                                }
                                CargaPaletLineas cpl = new CargaPaletLineas();
                                cpl.setOrden(rs.getInt("orden"));
                                cpl.setIdPedidoSalida(rs.getInt("idPedidoSalida"));
                                cpl.setFechaPedido(rs.getDate("fechaPedido"));
                                if (cpl.getFechaPedido()!=null)
                                    cpl.setFechaPedidoFormateada(Fecha.formateaFecha(cpl.getFechaPedido()));
                                cpl.setPedido(rs.getString("pedido"));
                                cpl.setIdentificacion(rs.getString("identificacion"));
                                cpl.setRazonSocial(rs.getString("razon_social"));
                                cpl.setCentro(rs.getString("centro"));
                                cpl.setNombreCentro(rs.getString("nombre_centro"));
                                cpl.setNombreComercial(rs.getString("nombre_comercial"));
                                cpl.setNumeroPalet(rs.getInt("numeroPalet"));
                                cpl.setOrdenPalet(rs.getInt("ordenPalet"));
                                cpl.setIdArticulo(rs.getString("idArticulo"));
                                cpl.setDescripcion(rs.getString("descripcion"));
                                cpl.setReferencia(rs.getString("referencia"));
                                cpl.setUnidad1(rs.getDouble("unidad1"));
                                cpl.setUnidad1Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad1(),2));
                                cpl.setUnidad2(rs.getDouble("unidad2"));
                                cpl.setUnidad2Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad2(),2));
                                cpl.setUnidad3(rs.getDouble("unidad1"));
                                cpl.setUnidad3Redondeada(Cadenas.formateaNumeroES(cpl.getUnidad3(),2));
                                cpl.setUnidDescontar(rs.getDouble("unidDescontar"));
                                cpl.setUnidDescontarRedondeada(Cadenas.formateaNumeroES(cpl.getUnidDescontar(),2));
                                cpl.setCajas(rs.getDouble("Cajas"));
                                cpl.setCajasRedondeada(Cadenas.formateaNumeroES(cpl.getCajas(),2));
                                cpl.setKilos(rs.getDouble("Kilos"));
                                cpl.setKilosRedondeado(Cadenas.formateaNumeroES(cpl.getKilos(),2));
                                cpl.setUnid(rs.getDouble("Unid"));
                                cpl.setUnidRedondeada(Cadenas.formateaNumeroES(cpl.getUnid(),2));
                                cpl.setIdCentro(rs.getInt("idCentro"));
                                cpl.setIdAlmacen(rs.getInt("idAlmacen"));
                                cpl.setIdZona(rs.getInt("idZona"));
                                cpl.setIdCalle(rs.getInt("idCalle"));
                                cpl.setIdSeccion(rs.getInt("idSeccion"));
                                cpl.setIdNivel(rs.getInt("idNivel"));
                                cpl.setIdHueco(rs.getString("idHueco"));
                                cpl.setIdSubHueco(rs.getString("idSubHueco"));
                                cpl.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                                cpl.setFaltas(rs.getInt("faltas"));
                                if (!entra_tbOrden && idCentro_tbOrden!=-1)
                                {
                                    idCentro_tbOrden = rs.getInt("idCentro");
                                    entra_tbOrden=true;
                                }
                                cc.getLineasCargaPalets().add(cpl);
                            }
                            primeraVez=true;
                        }
                        if (tipo>=0 && tipo<=5)
                        {
                            for (RecogidaCargaLineas cpl : cc.getLineasRecogidaCarga()) {
                                sql=
                                    "select count(distinct concat_ws(' ',cast(PS.idTercero as char),cast(ifnull(PS.idTerceroCentro,0) as char))) as clientes \n" +
                                            "from " + tmpOrdenPedido + " TOP \n" +
                                            "left join PedidoSalida PS on TOP.idPedidoSalida = PS.idPedidoSalida \n" +
                                            "where TOP.idOrdenReposicion = " + cpl.getIdOrdenReposicion();
                                st = conf.getConexion().getConexion().prepareStatement(sql);
                                rs = st.executeQuery();
                                if (rs.next()) {
                                    // The client names are filled only when every order line of
                                    // this picking order belongs to one client/centre pair.
                                    // Otherwise they keep the blank values from the SQL.
                                    if (rs.getInt("clientes") == 1) {
                                        String sqlClientes =
                                            "select T.razon_social as nombreTercero, T.nombre_comercial as nombreComercial, TC.nombre as nombreCentroTercero \n" +
                                                    "from " + tmpOrdenPedido + " TOP \n" +
                                                    "left join PedidoSalida PS on TOP.idPedidoSalida = PS.idPedidoSalida \n" +
                                                    "LEFT JOIN Tercero T ON PS.idTercero = T.idTercero \n" +
                                                    "LEFT JOIN TerceroCentro TC ON PS.idTerceroCentro = TC.idTerceroCentro \n" +
                                                    "where TOP.idOrdenReposicion = " + cpl.getIdOrdenReposicion();

                                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlClientes)) {
                                            try (ResultSet rs2 = st2.executeQuery()) {
                                                String nombre_tercero = "";
                                                String nombre_comercial = "";
                                                String nombre_centro_tercero = "";
                                                if (rs2.next()) {
                                                    nombre_tercero = rs2.getString("nombreTercero");
                                                    nombre_comercial = rs2.getString("nombreComercial");
                                                    nombre_centro_tercero = rs2.getString("nombreCentroTercero");
                                                    cpl.setNombreTercero(nombre_tercero);
                                                    cpl.setNombreComercial(nombre_comercial);
                                                    cpl.setNombreCentroTercero(nombre_centro_tercero);
                                                }
                                                // In load mode the names of the last single-client
                                                // order also overwrite the header names.
                                                if (tipo >= 2 && tipo <= 5) {
                                                    cc.getCabecera().setNombreTercero(nombre_tercero);
                                                    cc.getCabecera().setNombreComercial(nombre_comercial);
                                                    cc.getCabecera().setNombreCentroTercero(nombre_centro_tercero);
                                                }
                                            }
                                        }
                                    }
                                    // When an order has no load of its own but all its lines
                                    // belong to exactly one load, that load and its driver are
                                    // shown on the line.
                                    if ((tipo == 0 || tipo == 1) && cpl.getIdCarga() == 0) {
                                        String sqlClientes =
                                            "select count(distinct idCarga) as n \n" +
                                                    "from OrdenReposicionPedidoCarga \n" +
                                                    "where idOrdenReposicion = " + cpl.getIdOrdenReposicion();
                                        try (PreparedStatement st2 = conf.getConexion().getConexion().prepareStatement(sqlClientes)) {
                                            try (ResultSet rs2 = st2.executeQuery()) {
                                                if (rs2.next() && rs2.getInt("n") == 1) {
                                                    String sql3 =
                                                        "select O.idCarga, if(CO.idConductor is null, T.conductor_nombre, CO.conductor_nombre) as conductor_nombre \n" +
                                                                "from OrdenReposicionPedidoCarga O \n" +
                                                                "inner join Carga C on O.idCarga = C.idCarga \n" +
                                                                "left join Transporte T on C.idTransporte = T.idTransporte \n" +
                                                                "left join Conductor CO on T.idConductor = CO.idConductor \n" +
                                                                "where O.idOrdenReposicion = " + cpl.getIdOrdenReposicion();

                                                    try (PreparedStatement st3 = conf.getConexion().getConexion().prepareStatement(sql3)) {
                                                        try (ResultSet rs3 = st3.executeQuery()) {
                                                            if (rs3.next()) {
                                                                cpl.setIdCarga(rs3.getInt("idCarga"));
                                                                cpl.setConductorNombre(rs3.getString("conductor_nombre"));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        int ordenRuta_tbOrden = Comun.configuracionValorInteger(conf,"ruta_recogida",
                                idCentro_tbOrden,idAlmacen_tbOrden);
                        int ordenRuta_tbCarga = Comun.configuracionValorInteger(conf,"ruta_recogida",
                                idCentro_tbCarga,idAlmacen_tbCarga);
                        String sqlLineas = "";
                        // For tipo 0 to 5 each row is an order/article pair. For other tipos the
                        // totals per article come from TAR, and the per-order figures come from
                        // ORA.
                        if (tipo>=0 && tipo<=5)
                            sqlLineas ="select ORA.idOrdenReposicion, ORA.idArticulo, \n" +
                                    "ORA.recoger, ORA.recogido, (ORA.recoger - ORA.recogido) as pdteArt,\n";
                        else
                            sqlLineas ="select 0 as idOrdenReposicion, TAR.idArticulo,\n"+
                                    "TAR.recoger, TAR.recogido, (TAR.recoger - TAR.recogido) as pdteArt,\n";
                                    sqlLineas = sqlLineas +
                                "if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                "A.descripcion, U.texto as textoUnidad, \n" +
                                "AH.lote, \n" +
                                "sum(ORHT.unidad1) as recogerUbic, sum(ORHT.recogido1) as recogidoUbic, sum(ifnull(ORHT.unidad1,0)  - ifnull(ORHT.recogido1,0)) as pdteUbic, \n"+
                                "sum(AHS.unidad1) as stockActual, \n" +
                                "ORH.idCentro, ORH.idAlmacen, ORH.idZona, ORH.idCalle, ORH.idSeccion, ORH.idNivel, ORH.idHueco, ORH.idSubHueco,"+
                                Comun.huecoEditado("H.", "etiquetaUbicacion", false) + ",\n";
                        // Each branch builds the ordering label from the centre/warehouse of its
                        // own mode.
                        if (tipo==0 || tipo==1)
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta_tbOrden,idCentro_tbOrden,idAlmacen_tbOrden)+",";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta_tbCarga,idCentro_tbCarga,idAlmacen_tbCarga)+",";
                        else
                            sqlLineas += Comun.etiquetaOrdenSQL(conf,"H.","C.","etiquetaOrden",false,ordenRuta,idCentro,idAlmacen)+",";
                        // The boxes/kilos/units columns are zero placeholders. They are computed
                        // in Java after all lines, including shortage lines, have been added.
                        sqlLineas = sqlLineas+
                                "cast(0 as decimal(15,4)) as pdteUbicCajas, \n" +
                                "cast(0 as decimal(15,4)) as pdteUbicKilos, \n" +
                                "cast(0 as decimal(15,4)) as pdteUbicUnid, \n" +
                                "0 as faltas \n";
                        if (tipo==0 || tipo==1)
                            sqlLineas += "from ( \n" +
                                    "      select idOrdenReposicion, idArticulo, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo+" \n" +
                                    "      where idOrdenReposicion = "+idCarga+"\n" +
                                    "      group by 1,2 \n" +
                                    "      ) ORA \n";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas += "from ( \n" +
                                    "      select OPA.idOrdenReposicion, OPA.idArticulo, sum(OPA.unidad1) as recoger, sum(OPA.recogido1) as recogido \n" +
                                    "      from "+tmpOrdenCarga+" OC \n" +
                                    "      inner join "+tmpOrdenPedido+" OP on OC.idOrdenReposicion = OP.idOrdenReposicion and OC.idCarga = OP.idCarga \n" +
                                    "      inner join "+tmpOrdenPedidoArticulo+" OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida \n" +
                                    "      where OC.idCarga = "+idCarga+"\n" +
                                    "      group by 1,2 \n" +
                                    "      ) ORA \n";
                        else
                            sqlLineas += "from ( \n" +
                                    "      select idArticulo, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo+"\n" +
                                    "      group by 1 \n" +
                                    "      ) TAR \n "+
                                    "inner join ( \n" +
                                    "      select idArticulo, idOrdenReposicion, sum(unidad1) as recoger, sum(recogido1) as recogido \n" +
                                    "      from "+tmpOrdenPedidoArticulo2+" \n" +
                                    "      group by 1,2 \n" +
                                    "            ) ORA on TAR.idArticulo = ORA.idArticulo \n";

                        sqlLineas = sqlLineas +
                                "LEFT JOIN Articulo A ON A.idArticulo = ORA.idArticulo \n" +
                                "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n";
                        if (tipo==0 || tipo==1)
                            sqlLineas+= "left join ( \n" +
                                    "      select idOrdenReposicion, idArticulo, idOrdenReposicionHueco, \n" +
                                    "             sum(unidad1) as unidad1, sum(recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenPedidoHueco+" \n" +
                                    "      where idOrdenReposicion = "+idCarga+"\n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo \n";
                        else if (tipo>=2 && tipo<=5)
                            sqlLineas+= "left join ( \n" +
                                    "      select OPH.idOrdenReposicion, OPH.idArticulo, OPH.idOrdenReposicionHueco, \n" +
                                    "             sum(OPH.unidad1) as unidad1, sum(OPH.recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenCarga2+" OC \n" +
                                    "      inner join "+tmpOrdenPedido2+" OP on OC.idOrdenReposicion = OP.idOrdenReposicion and OC.idCarga = OP.idCarga \n" +
                                    "      inner join "+tmpOrdenPedidoHueco+" OPH on OP.idOrdenReposicion = OPH.idOrdenReposicion and OP.idPedidoSalida = OPH.idPedidoSalida \n" +
                                    "      where OC.idCarga = "+idCarga+"\n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo \n";
                        else
                            sqlLineas+= "left join ( \n" +
                                    "      select idOrdenReposicion, idArticulo, idOrdenReposicionHueco, \n" +
                                    "             sum(unidad1) as unidad1, sum(recogido1) as recogido1 \n" +
                                    "      from "+tmpOrdenPedidoHueco+" \n" +
                                    "      group by 1,2,3 \n" +
                                    "           ) ORHT on ORA.idOrdenReposicion = ORHT.idOrdenReposicion and \n" +
                                    "                     ORA.idArticulo = ORHT.idArticulo                   ";

                        sqlLineas= sqlLineas+
                                "LEFT JOIN OrdenReposicionHueco ORH ON ORHT.idOrdenReposicionHueco = ORH.idOrdenReposicionHueco \n" +
                                "LEFT JOIN ArticuloHuecoStock AHS ON AHS.idCentro = ORH.idcentro and \n" +
                                "                                    AHS.idAlmacen = ORH.idAlmacen and \n" +
                                "                                    AHS.idZona = ORH.idZona and \n" +
                                "                                    AHS.idCalle = ORH.idCalle and \n" +
                                "                                    AHS.idSeccion = ORH.idSeccion and \n" +
                                "                                    AHS.idNivel = ORH.idNivel and \n" +
                                "                                    AHS.idHueco = ORH.idHueco and \n" +
                                "                                    AHS.idSubHueco = ORH.idSubHueco and \n" +
                                "                                    AHS.idArticulo = ORH.idArticulo \n" +
                                "left join ( \n" +
                                "     select idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, lote \n" +
                                "     from ArticuloHueco \n" +
                                "     group by idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo \n" +
                                "          ) AH on AH.idCentro = AHS.idcentro and \n" +
                                "                  AH.idAlmacen = AHS.idAlmacen and \n" +
                                "                  AH.idZona = AHS.idZona and \n" +
                                "                  AH.idCalle = AHS.idCalle and \n" +
                                "                  AH.idSeccion = AHS.idSeccion and \n" +
                                "                  AH.idNivel = AHS.idNivel and \n" +
                                "                  AH.idHueco = AHS.idHueco and \n" +
                                "                  AH.idSubHueco = AHS.idSubHueco and \n" +
                                "                  AH.idArticulo = AHS.idArticulo \n" +
                                "                 "+Comun.leftJoinHueco("ORH","H")+"\n" +
                                "                 "+Comun.leftJoinCalle("ORH","C")+"\n";
                        if (tipo>=0 && tipo<=5)
                            sqlLineas= sqlLineas+
                                    " group by ORA.idOrdenReposicion, ORA.idArticulo, etiquetaOrden \n";
                        else
                            sqlLineas= sqlLineas+
                                    " group by TAR.idArticulo, etiquetaOrden \n";
                        // Even tipos sort by article. Odd tipos sort by route label so the sheet
                        // follows the walking order through the warehouse.
                        if (tipo==0 || tipo==2 || tipo==4)
                            sqlLineas=sqlLineas+
                                    " order by ORA.idOrdenReposicion, ORA.idArticulo, faltas ";
                        else if (tipo==6)
                            sqlLineas=sqlLineas+
                                    " order by TAR.idArticulo, faltas ";
                        else if (tipo==1 || tipo==3 || tipo==5)
                            sqlLineas=sqlLineas+
                                    " order by ORA.idordenReposicion, etiquetaOrden, ORA.idArticulo, faltas ";
                        else
                            sqlLineas=sqlLineas+
                                    " order by etiquetaOrden, TAR.idArticulo, faltas ";


                        st = conf.getConexion().getConexion().prepareStatement(sqlLineas);
                        rs=st.executeQuery();
                        // Dates are taken from the picking lines by position. This assumes groups
                        // are created in the same order as the picking lines. If there are more
                        // new groups than picking lines, get() throws IndexOutOfBoundsException.
                        int contadorIndexOf = 0;
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setArticulosCarga(new ArrayList<ArticuloCarga>());
                                primeraVez=false;
                            }
                            ArticuloCarga ac = new ArticuloCarga();
                            ac.setIdOrdenReposicion(rs.getInt("idOrdenReposicion"));
                            ArticuloCargaLineas acl = new ArticuloCargaLineas();
                            acl.setIdArticulo(rs.getString("idArticulo"));
                            acl.setRecoger(rs.getDouble("recoger"));
                            acl.setRecogerRedondeado(Cadenas.formateaNumeroES(acl.getRecoger(),2));
                            acl.setRecogido(rs.getDouble("recogido"));
                            acl.setRecogidoRedondeado(Cadenas.formateaNumeroES(acl.getRecogido(),2));
                            acl.setPdteArt(rs.getDouble("pdteArt"));
                            acl.setPdteArtRedondeado(Cadenas.formateaNumeroES(acl.getPdteArt(),2));
                            acl.setReferencia(rs.getString("referencia"));
                            acl.setDescripcion(rs.getString("descripcion"));
                            acl.setTextoUnidad(rs.getString("textoUnidad"));
                            acl.setLote(rs.getString("lote"));
                            acl.setRecogerUbic(rs.getDouble("recogerUbic"));
                            acl.setRecogerUbicRedondeado(Cadenas.formateaNumeroES(acl.getRecogerUbic(),2));
                            acl.setRecogidoUbic(rs.getDouble("recogidoUbic"));
                            acl.setRecogidoUbicRedondeado(Cadenas.formateaNumeroES(acl.getRecogidoUbic(),2));
                            acl.setPdteUbic(rs.getDouble("pdteUbic"));
                            acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                            acl.setStockActual(rs.getDouble("stockActual"));
                            acl.setStockActualRedondeado(Cadenas.formateaNumeroES(acl.getStockActual(),2));
                            acl.setIdCentro(rs.getInt("idCentro"));
                            acl.setIdAlmacen(rs.getInt("idAlmacen"));
                            acl.setIdZona(rs.getInt("idZona"));
                            acl.setIdCalle(rs.getInt("idCalle"));
                            acl.setIdSeccion(rs.getInt("idSeccion"));
                            acl.setIdNivel(rs.getInt("idNivel"));
                            acl.setIdHueco(rs.getString("idHueco"));
                            acl.setIdSubHueco(rs.getString("idSubHueco"));
                            acl.setPdteUbicCajas(rs.getDouble("pdteUbicCajas"));
                            acl.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicCajas(),2));
                            acl.setPdteUbicKilos(rs.getDouble("pdteUbicKilos"));
                            acl.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicKilos(),2));
                            acl.setPdteUbicUnid(rs.getDouble("pdteUbicUnid"));
                            acl.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicUnid(),2));
                            acl.setFaltas(rs.getInt("faltas"));
                            acl.setEtiquetaUbicacion(rs.getString("etiquetaUbicacion"));
                            acl.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                            // For tipo 2 to 7 the pending quantity shown is the full quantity to
                            // pick at that location, ignoring what has already been picked.
                            if (tipo>=2 && tipo<=7)
                            {
                                acl.setPdteUbic(acl.getRecogerUbic());
                                acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                            }
                            // A new group is opened only when no existing group equals ac.
                            // Otherwise the line is appended to the matching group.
                            int index=cc.getArticulosCarga().indexOf(ac);
                            if (index==-1)
                            {
                                ac.setArticulosCargaLineas(new ArrayList<>());
                                if (cc.getLineasRecogidaCarga()!=null){
                                    ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                    contadorIndexOf++;
                                }
                                ac.getArticulosCargaLineas().add(acl);
                                cc.getArticulosCarga().add(ac);
                            }
                            else
                            {
                                ArticuloCarga art = cc.getArticulosCarga().get(index);
                                art.getArticulosCargaLineas().add(acl);
                            }
                        }
                        primeraVez=true;
                        if (cc.getLineasCargaPalets()!=null && !cc.getLineasCargaPalets().isEmpty() &&
                          (tipo==4 || tipo==5))
                        {
                            for (CargaPaletLineas cpl : cc.getLineasCargaPalets())
                            {
                                String idArticulo = cpl.getIdArticulo();
                                // The article check compares cpl's article with a copy of itself,
                                // so every pallet line is matched against every location line
                                // whatever its article.
                                if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty() &&
                                        cpl.getIdArticulo().equals(idArticulo)){
                                    for (ArticuloCarga ac : cc.getArticulosCarga()) {
                                        if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty()){
                                            for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                                // The pallet quantity is consumed against pending
                                                // quantities in list order. For example,
                                                // unidDescontar 10 against pdteUbic 4 gives 6 and 0.
                                                // Then 6 against pdteUbic 8 gives 0 and 2.
                                                if (cpl.getUnidDescontar()>0 && acl.getPdteUbic()>0 && cpl.getUnidDescontar()>acl.getPdteUbic())
                                                {
                                                    cpl.setUnidDescontar(cpl.getUnidDescontar()-acl.getPdteUbic());
                                                    cpl.setUnidDescontarRedondeada(Cadenas.formateaNumeroES(
                                                            cpl.getUnidDescontar(),2));
                                                    acl.setPdteUbic(0);
                                                    acl.setPdteUbicRedondeado(null);
                                                }
                                                else if (cpl.getUnidDescontar()>0 && acl.getPdteUbic()>0){
                                                    acl.setPdteUbic(acl.getPdteUbic()-cpl.getUnidDescontar());
                                                    acl.setPdteUbicRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbic(),2));
                                                    cpl.setUnidDescontar(0);
                                                    cpl.setUnidDescontarRedondeada(null);
                                                }
                                            }
                                        }
                                    }
                                }

                                cajas=0;
                                unid=0;
                                kilos=0;
                                // conversiones returns "cajas#kilos#unid". Any other shape leaves
                                // all three values at zero, so the line shows no breakdown.
                                String res = Comun.conversiones(conf,cpl.getIdArticulo(),cpl.getUnidad1(),idCajas, idKilos, idUnid);
                                if (res!=null && !res.isEmpty() && res.split("#").length == 3)
                                {
                                    String []s = res.split("#");
                                    cajas=Double.parseDouble(s[0]);
                                    kilos=Double.parseDouble(s[1]);
                                    unid=Double.parseDouble(s[2]);
                                }
                                cpl.setCajas(0);
                                cpl.setKilos(0);
                                cpl.setUnid(0);
                                cajasUnid=0;
                                cajasKilos=0;
                                unidKilos=0;
                                // The ratios are derived from the converted totals. For example,
                                // 2.5 boxes and 30 units give 12 units per box. Each ratio stays 0
                                // when its divisor is 0, so there is no division by zero.
                                if (cajas!=0){
                                    cajasUnid=unid/cajas;
                                    cajasKilos=kilos/cajas;
                                }
                               if (unid!=0){
                                    unidKilos=kilos/unid;
                                }
                               if (cajas!=0){
                                   cajasUnid=unid/cajas;
                                   cajasKilos=kilos/cajas;
                               }
                                if (unid!=0){
                                    unidKilos=kilos/unid;
                                }
                                // Whole boxes are shown first and the fraction is carried down.
                                // With 2.5 boxes and 12 units per box, the line shows 2 boxes and
                                // 0.5 × 12 = 6 units, and kilos is 0. If boxes have no units
                                // ratio, the fraction goes straight to kilos.
                                if (cajas!=0)
                                {
                                    cpl.setCajas(Matematicas.truncateSafely(cajas));
                                    cpl.setCajasRedondeada(Cadenas.formateaNumeroES(cpl.getCajas(),2));
                                    cajas=cajas-cpl.getCajas();
                                    unid=0;
                                    kilos=0;
                                    if (cajasUnid!=0)
                                        unid=Matematicas.redondea(cajas*cajasUnid,2);
                                    else if (cajasKilos!=0)
                                        kilos=Matematicas.redondea(cajas*cajasKilos,2);
                                }
                                // Whole units come next, and any fractional unit is expressed in
                                // kilos using the kilos-per-unit ratio.
                                if (unid!=0)
                                {
                                    cpl.setUnid(Matematicas.truncateSafely(unid));
                                    cpl.setUnidRedondeada(Cadenas.formateaNumeroES(cpl.getUnid(),2));
                                    unid=unid-cpl.getUnid();
                                    kilos=0;
                                    if (unidKilos!=0)
                                        kilos=Matematicas.redondea(unid*unidKilos,2);
                                }
                                cpl.setKilos(kilos);
                                cpl.setKilosRedondeado(Cadenas.formateaNumeroES(cpl.getKilos(),2));
                            }
                        }
                        //Articulos faltantes
                        sql="SELECT N.idArticulo, N.pendiente, ifnull(R.recoger,0) as recoger,\n" +
                                "        if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', N.idArticulo, A.referencia) as referencia, \n" +
                                "        if(N.pendiente > ifnull(R.recoger,0), N.pendiente - ifnull(R.recoger,0), 0) as faltas, A.descripcion, \n" +
                                "        "+idCarga+" as idCarga, \n" +
                                "        \n" +
                                "        cast(0 as decimal(15,4)) as faltasCajas, \n" +
                                "        cast(0 as decimal(15,4)) as faltasKilos, \n" +
                                "        cast(0 as decimal(15,4)) as faltasUnid, \n" +
                                "\n" +
                                "        U.texto as textoUnidad \n" +
                                "FROM ( SELECT PSL.idArticulo,  sum(PSL.unidad1) as pendiente \n" +
                                "       FROM "+tmpCarga+" C \n" +
                                "       LEFT JOIN CargaPedido CP ON CP.idCarga = C.idCarga \n" +
                                "       LEFT JOIN PedidoSalidaLinea PSL ON PSL.idPedidoSalida = CP.idPedidoSalida \n" +
                                "       WHERE PSL.idArticulo is not null";
                        // Only tipo 2 to 5 restrict the shortage to this load. Other tipos count
                        // every load in the working tables.
                        if (tipo>=2 && tipo<=5)
                            sql=sql+" and C.idCarga = "+idCarga+"\n";
                        sql=sql+"          GROUP BY PSL.idArticulo ) N \n" +
                                "            left join ( \n" +
                                "                      select OPA.idArticulo, sum(OPA.unidad1) as recoger \n" +
                                "                      from "+tmpCarga2+" C \n" +
                                "                      inner join "+tmpOrdenPedido+" OP on C.idCarga = OP.idCarga \n" +
                                "                      inner join "+tmpOrdenPedidoArticulo+" OPA on OP.idOrdenReposicion = OPA.idOrdenReposicion and OP.idPedidoSalida = OPA.idPedidoSalida";
                                   if (tipo>=2 && tipo<=5)
                                        sql=sql+" and C.idCarga = "+idCarga;
                                   sql=sql+
                                "            group by 1 \n" +
                                "\t\t\t) R on N.idArticulo = R.idArticulo \n" +
                                "\t\t LEFT JOIN Articulo A ON A.idArticulo = N.idArticulo \n" +
                                "\t\t LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "\t\t HAVING faltas > 0 ";

                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs=st.executeQuery();
                        while (rs.next()){
                            if (primeraVez)
                            {
                                cc.setArticulosFalta(new ArrayList<ArticuloFaltas>());
                                primeraVez=false;
                            }
                            ArticuloFaltas af = new ArticuloFaltas();
                            af.setIdArticulo(rs.getString("idArticulo"));
                            af.setPendiente(rs.getDouble("pendiente"));
                            af.setPendienteRedondeado(Cadenas.formateaNumeroES(af.getPendiente(),2));
                            af.setRecoger(rs.getDouble("recoger"));
                            af.setRecogerRedondeado(Cadenas.formateaNumeroES(af.getRecoger(),2));
                            af.setReferencia(rs.getString("referencia"));
                            af.setFaltas(rs.getDouble("faltas"));
                            af.setFaltasRedondeado(Cadenas.formateaNumeroES(af.getFaltas(),2));
                            af.setDescripcion(rs.getString("descripcion"));
                            af.setIdCarga(rs.getInt("idCarga"));
                            af.setFaltasCajas(rs.getDouble("faltasCajas"));
                            af.setFaltasCajasRedondeado(Cadenas.formateaNumeroES(af.getFaltasCajas(),2));
                            af.setFaltasKilos(rs.getDouble("faltasKilos"));
                            af.setFaltasKilosRedondeado(Cadenas.formateaNumeroES(af.getFaltasKilos(),2));
                            af.setFaltasUnid(rs.getDouble("faltasUnid"));
                            af.setFaltasUnidRedondeado(Cadenas.formateaNumeroES(af.getFaltasUnid(),2));
                            af.setTextoUnidad(rs.getString("textoUnidad"));
                            cc.getArticulosFalta().add(af);
                        }
                        primeraVez=true;
                        if (cc.getArticulosFalta()!=null && !cc.getArticulosFalta().isEmpty())
                        {
                            // id_centro is computed but not read by any shown statement.
                            int id_centro=-1;
                            if (tipo==0 || tipo==1)
                                id_centro=idCentro_tbOrden;
                            else if (tipo>=2 && tipo<=5)
                                id_centro=idCentro_tbCarga;
                            else
                                id_centro=idCentro;
                            // Shortage groups continue taking dates from the picking lines,
                            // starting again at the first one.
                            contadorIndexOf=0;
                            for (ArticuloFaltas af : cc.getArticulosFalta()) {
                                //Hueco equivalente
                                sql=
                                        "select  R.idArticulo, AH.lote, if("+identificadorArticulo+" = 0 or ifnull(A.referencia,'')='', A.idArticulo, A.referencia) as referencia, \n" +
                                        "A.descripcion, U.texto as textoUnidad, \n" +
                                        "AHS.unidad1 as stockActual, \n" +
                                        "R.idCentro, R.idAlmacen, R.idZona, R.idCalle, R.idSeccion, R.idNivel, R.idHueco, R.idSubHueco \n";
                                if (tipo==0 || tipo==1)
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro_tbOrden,idAlmacen_tbOrden) +"\n";
                                else if (tipo>=2 && tipo<=5)
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro_tbCarga,idAlmacen_tbCarga) +" \n";
                                else
                                    sql= sql+ ","+Comun.etiquetaOrdenSQL(conf,"H.","H.","etiquetaOrden",false,ordenRuta,idCentro,idAlmacen) +" \n";
                                sql= sql+ "from HuecoArticuloReservado R \n" +
                                "inner join Hueco H on \n" +
                                "               R.idCentro = H.idCentro and \n" +
                                "               R.idAlmacen = H.idAlmacen and \n" +
                                "               R.idZona = H.idZona and \n" +
                                "               R.idCalle = H.idCalle and \n" +
                                "               R.idSeccion = H.idSeccion and \n" +
                                "               R.idNivel = H.idNivel and \n" +
                                "               R.idHueco = H.idHueco and \n" +
                                "               R.idSubhueco = H.idSubhueco \n" +
                                "LEFT JOIN ArticuloHuecoStock AHS ON AHS.idCentro = H.idcentro and \n" +
                                "                              AHS.idAlmacen = H.idAlmacen and \n" +
                                "                              AHS.idZona = H.idZona and \n" +
                                "                              AHS.idCalle = H.idCalle and \n" +
                                "                              AHS.idSeccion = H.idSeccion and \n" +
                                "                              AHS.idNivel = H.idNivel and \n" +
                                "                              AHS.idHueco = H.idHueco and \n" +
                                "                              AHS.idSubHueco = H.idSubHueco and \n" +
                                "                              AHS.idArticulo = R.idArticulo \n" +
                                "LEFT JOIN ArticuloHueco AH on AH.idCentro = AHS.idcentro and \n" +
                                "                        AH.idAlmacen = AHS.idAlmacen and \n" +
                                "                        AH.idZona = AHS.idZona and \n" +
                                "                        AH.idCalle = AHS.idCalle and \n" +
                                "                        AH.idSeccion = AHS.idSeccion and \n" +
                                "                        AH.idNivel = AHS.idNivel and \n" +
                                "                        AH.idHueco = AHS.idHueco and \n" +
                                "                        AH.idSubHueco = AHS.idSubHueco and \n" +
                                "                        AH.idArticulo = AHS.idArticulo \n" +
                                "left join Articulo A on R.idArticulo = A.idArticulo \n" +
                                "LEFT JOIN Unidad U ON U.idUnidad = A.idUnidad \n" +
                                "where R.idArticulo = "+Cadenas.SQLQuoted(af.getIdArticulo())+" and \n" +
                                "   R.idCentro = "+idCentro+" and \n" +
                                "   H.tipoHueco = 1 \n" +
                                "order by etiquetaOrden";
                                st = conf.getConexion().getConexion().prepareStatement(sql);
                                rs=st.executeQuery();
                                if (rs.next()){
                                    if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty())
                                    {
                                        // idOrdenReposicion ends as the value from the last group
                                        // that has lines. That is the group's own id if one of its
                                        // lines has the same article or the same
                                        // centre/warehouse/zone/street as the slot. Otherwise it
                                        // is the id of the last group in the list.
                                        for (int i=0;i<cc.getArticulosCarga().size();i++)
                                        {
                                            ArticuloCarga ac = cc.getArticulosCarga().get(i);
                                            if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty())
                                            {
                                                boolean encontrado=false;
                                                for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                                    if (acl.getIdArticulo().equals(af.getIdArticulo()) || (
                                                        acl.getIdCentro() == rs.getInt("idCentro") &&
                                                        acl.getIdAlmacen() == rs.getInt("idAlmacen") &&
                                                        acl.getIdZona() == rs.getInt("idZona") &&
                                                        acl.getIdCalle() == rs.getInt("idCalle")))
                                                    {
                                                        encontrado=true;
                                                        break;
                                                    }
                                                }
                                                if (encontrado)
                                                    idOrdenReposicion=ac.getIdOrdenReposicion();
                                                else
                                                    idOrdenReposicion=cc.getArticulosCarga().get(cc.getArticulosCarga().size()-1).getIdOrdenReposicion();
                                            }
                                        }

                                        // The shortage becomes an extra location line flagged with
                                        // faltas = 1. Its pending quantity is the missing amount.
                                        ArticuloCarga ac = new ArticuloCarga();
                                        ac.setIdOrdenReposicion(idOrdenReposicion);
                                        ArticuloCargaLineas nuevoAcLinea = new ArticuloCargaLineas();
                                        nuevoAcLinea.setIdArticulo(af.getIdArticulo());
                                        nuevoAcLinea.setLote(rs.getString("lote"));
                                        nuevoAcLinea.setReferencia(af.getReferencia());
                                        nuevoAcLinea.setDescripcion(af.getDescripcion());
                                        nuevoAcLinea.setTextoUnidad(af.getTextoUnidad());
                                        nuevoAcLinea.setStockActual(rs.getDouble("stockActual"));
                                        nuevoAcLinea.setStockActualRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getStockActual(),2));
                                        nuevoAcLinea.setIdCentro(rs.getInt("idCentro"));
                                        nuevoAcLinea.setIdAlmacen(rs.getInt("idAlmacen"));
                                        nuevoAcLinea.setIdZona(rs.getInt("idZona"));
                                        nuevoAcLinea.setIdCalle(rs.getInt("idCalle"));
                                        nuevoAcLinea.setIdSeccion(rs.getInt("idSeccion"));
                                        nuevoAcLinea.setIdNivel(rs.getInt("idNivel"));
                                        nuevoAcLinea.setIdHueco(rs.getString("idHueco"));
                                        nuevoAcLinea.setIdSubHueco(rs.getString("idSubHueco"));
                                        nuevoAcLinea.setEtiquetaOrden(rs.getString("etiquetaOrden"));
                                        nuevoAcLinea.setPdteUbic(af.getFaltas());
                                        nuevoAcLinea.setPdteUbicRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getPdteUbic(),2));
                                        nuevoAcLinea.setFaltas(1);
                                        int index=cc.getArticulosCarga().indexOf(ac);
                                        if (index==-1)
                                        {
                                            ac.setArticulosCargaLineas(new ArrayList<>());
                                            if (cc.getLineasRecogidaCarga()!=null){
                                                ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                                contadorIndexOf++;
                                            }
                                            ac.getArticulosCargaLineas().add(nuevoAcLinea);
                                            cc.getArticulosCarga().add(ac);
                                        }
                                        else
                                        {
                                            ArticuloCarga art = cc.getArticulosCarga().get(index);
                                            art.getArticulosCargaLineas().add(nuevoAcLinea);
                                        }
                                    }
                                }
                                else
                                {
                                    // With no reserved slot the line has no location. Its order id
                                    // is whatever the previous shortage left, or -1 if none was
                                    // set before.
                                    ArticuloCarga ac = new ArticuloCarga();
                                    ac.setIdOrdenReposicion(idOrdenReposicion);
                                    ArticuloCargaLineas nuevoAcLinea = new ArticuloCargaLineas();
                                    nuevoAcLinea.setIdArticulo(af.getIdArticulo());
                                    nuevoAcLinea.setReferencia(af.getReferencia());
                                    nuevoAcLinea.setDescripcion(af.getDescripcion());
                                    nuevoAcLinea.setTextoUnidad(af.getTextoUnidad());
                                    nuevoAcLinea.setPdteUbic(af.getFaltas());
                                    nuevoAcLinea.setPdteUbicRedondeado(Cadenas.formateaNumeroES(nuevoAcLinea.getPdteUbic(),2));
                                    nuevoAcLinea.setFaltas(1);
                                    int index=cc.getArticulosCarga().indexOf(ac);
                                    if (index==-1)
                                    {
                                        ac.setArticulosCargaLineas(new ArrayList<>());
                                        if (cc.getLineasRecogidaCarga()!=null){
                                            ac.setFechaCreacionFormateada(cc.getLineasRecogidaCarga().get(contadorIndexOf).getFechaCreacionFormateada());
                                            contadorIndexOf++;
                                        }
                                        ac.getArticulosCargaLineas().add(nuevoAcLinea);
                                        cc.getArticulosCarga().add(ac);
                                    }
                                    else
                                    {
                                        ArticuloCarga art = cc.getArticulosCarga().get(index);
                                        art.getArticulosCargaLineas().add(nuevoAcLinea);
                                    }
                                }
                            }
                        }

                        // Every line, including shortage lines, gets its pending quantity split
                        // into whole boxes, whole units and remaining kilos. This uses the same
                        // rule as the pallet lines above.
                        if (cc.getArticulosCarga()!=null && !cc.getArticulosCarga().isEmpty())
                            for (ArticuloCarga ac : cc.getArticulosCarga()) {
                                if (ac.getArticulosCargaLineas()!=null && !ac.getArticulosCargaLineas().isEmpty()){
                                    for (ArticuloCargaLineas acl : ac.getArticulosCargaLineas()) {
                                        cajas=0;
                                        unid=0;
                                        kilos=0;
                                        String res = Comun.conversiones(conf,acl.getIdArticulo(),acl.getPdteUbic(),idCajas, idKilos, idUnid);
                                        if (res!=null && !res.isEmpty() && res.split("#").length == 3)
                                        {
                                            String []s = res.split("#");
                                            cajas=Double.parseDouble(s[0]);
                                            kilos=Double.parseDouble(s[1]);
                                            unid=Double.parseDouble(s[2]);
                                        }

                                        // The breakdown is reset first so a failed conversion
                                        // leaves zeros and null text rather than stale values.
                                        acl.setPdteUbicCajas(0);
                                        acl.setPdteUbicCajasRedondeado(null);
                                        acl.setPdteUbicKilos(0);
                                        acl.setPdteUbicKilosRedondeado(null);
                                        acl.setPdteUbicUnid(0);
                                        acl.setPdteUbicUnidRedondeado(null);
                                        cajasUnid=0;
                                        cajasKilos=0;
                                        unidKilos=0;
                                        if (cajas!=0){
                                            cajasUnid=unid/cajas;
                                            cajasKilos=kilos/cajas;
                                        }
                                        if (unid!=0){
                                            unidKilos=kilos/unid;
                                        }
                                        if (cajas!=0)
                                        {
                                            acl.setPdteUbicCajas(Matematicas.truncateSafely(cajas));
                                            acl.setPdteUbicCajasRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicCajas(),2));
                                            cajas=cajas-acl.getPdteUbicCajas();
                                            unid=0;
                                            kilos=0;
                                            if (cajasUnid!=0)
                                                unid=Matematicas.redondea(cajas*cajasUnid,2);
                                            else if (cajasKilos!=0)
                                                kilos=Matematicas.redondea(cajas*cajasKilos,2);
                                        }
                                        if (unid!=0)
                                        {
                                            acl.setPdteUbicUnid(Matematicas.truncateSafely(unid));
                                            acl.setPdteUbicUnidRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicUnid(),2));
                                            unid=unid-acl.getPdteUbicUnid();
                                            kilos=0;
                                            if (unidKilos!=0)
                                                kilos=Matematicas.redondea(unid*unidKilos,2);
                                        }
                                        acl.setPdteUbicKilos(kilos);
                                        acl.setPdteUbicKilosRedondeado(Cadenas.formateaNumeroES(acl.getPdteUbicKilos(),2));
                                    }
                                }
                            }
                        // Multi-load modes have no load header, so the header shows only the
                        // centre and warehouse names.
                        if (tipo==6 || tipo==7)
                        {
                            sql=
                                "select C.nombre as nombreCentro, A.nombre as nombreAlmacen \n" +
                                "from Centro C \n" +
                                "left join CentroAlmacen A on C.idCentro = A.idCentro and A.idAlmacen = "+idAlmacen+"\n" +
                                "where C.idCentro = "+idCentro;
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            if (rs.next()){
                                cc.setCabecera(new CabeceraCarga());
                                cc.getCabecera().setNombreCentro(rs.getString("nombreCentro"));
                                cc.getCabecera().setNombreAlmacen(rs.getString("nombreAlmacen"));
                            }
                          }
            //si solo hay un pedido se indica en la cabecera
                        sql="select count(distinct(idPedidoSalida)) as cantidad from "+tmpOrdenPedido;
                        st = conf.getConexion().getConexion().prepareStatement(sql);
                        rs=st.executeQuery();
                        if (rs.next())
                            cantidad=rs.getInt("cantidad");
                     if (cantidad==1){
                            sql=    "select P.serie, P.numero \n" +
                                    "from "+tmpOrdenPedido+" O \n" +
                                    "left join PedidoSalida P on O.idPedidoSalida = P.idPedidoSalida\n" +
                                    "group by P.serie, P.numero";
                            st = conf.getConexion().getConexion().prepareStatement(sql);
                            rs=st.executeQuery();
                            // The header may not exist yet, for example in order mode, so it is
                            // created just to carry the order number.
                            if (cc.getCabecera() == null)
                                cc.setCabecera(new CabeceraCarga());
                            if (rs.next())
                                cc.getCabecera().setPedido(rs.getString("serie")+" "+rs.getString("numero"));
                            else
                                cc.getCabecera().setPedido(null);
                     }
                    }
                }

            }
            // Only the statement and result set assigned last are closed here. Those opened in
            // try-with-resources blocks close themselves.
            rs.close();
            st.close();

        }
        catch (SQLException e){
            System.out.println(e.getMessage());
            conf.getMensaje(funcion+": ERROR SQLException -> "+e.getMessage());
            // The SQL error is returned to the caller through ret, and whatever part of cc was
            // already filled is still returned.
            ret.respuestaError(funcion+": " +e.getMessage());
        }finally {
            // Every working table is dropped on every path, including when creation or a query
            // failed.
            borrarTablaTemporal(tmpOrden,temporary);
            borrarTablaTemporal(tmpOrdenPedido,temporary);
            borrarTablaTemporal(tmpOrdenPedido2,temporary);
            borrarTablaTemporal(tmpOrdenPedidoArticulo,temporary);
            borrarTablaTemporal(tmpOrdenPedidoArticulo2,temporary);
            borrarTablaTemporal(tmpOrdenPedidoHueco,temporary);
            borrarTablaTemporal(tmpUnidadesPedidas,temporary);
            borrarTablaTemporal(tmpCarga,temporary);
            borrarTablaTemporal(tmpCarga2,temporary);
            borrarTablaTemporal(tmpOrdenCarga,temporary);
            borrarTablaTemporal(tmpOrdenCarga2,temporary);

        }
        return cc;
    }

}

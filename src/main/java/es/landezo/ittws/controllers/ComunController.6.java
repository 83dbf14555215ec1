package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.EtiquetasFormatos;
import es.landezo.ittws.controllers.entities.custom.Etiqueta;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ComunController {
    
    /**
     * Resets every IA field that pasarIAs can fill to an empty string, so a reused label does not
     * keep values from a previous one.
     */
    public static void borrarIAs(Etiqueta tbEtiqArtPalet) {
        
        tbEtiqArtPalet.setIa00("");
        tbEtiqArtPalet.setIa01("");
        tbEtiqArtPalet.setIa02("");
        tbEtiqArtPalet.setIa10("");
        tbEtiqArtPalet.setIa15("");
        tbEtiqArtPalet.setIa17("");
        tbEtiqArtPalet.setIa20("");
        tbEtiqArtPalet.setIa21("");
        tbEtiqArtPalet.setIa30("");
        tbEtiqArtPalet.setIa31("");
        tbEtiqArtPalet.setIa37("");
        tbEtiqArtPalet.setIa91("");
        tbEtiqArtPalet.setIa98("");
        tbEtiqArtPalet.setIa241("");        
    }
    
    /**
     * Fills the label's IA fields from its data. identificacionCliente and getSituacion() must be
     * non-null. Parse errors are reported through ret and not rethrown.
     */
    public static void pasarIAs(Etiqueta tbEtiqArtPalet, String identificacionCliente, short longFija, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.pasarIAs";
        int cadena = 0;
        
        try {
            // Trending
            if (identificacionCliente.equals("TRENDING")) {
                
                if ((tbEtiqArtPalet.getCentroCliente() != null) && !tbEtiqArtPalet.getCentroCliente().isEmpty()) {
                    // A centre code whose first character is not a digit throws
                    // NumberFormatException, which is caught below and reported through ret; any
                    // IAs not yet set on the label keep their previous values. For example, centre
                    // "3XX" gives IA91 "803".
                    cadena = Integer.parseInt(tbEtiqArtPalet.getCentroCliente().substring(0,1));
                    tbEtiqArtPalet.setIa91("80" + cadena);
                }
                if ((tbEtiqArtPalet.getNumRecepcion() != null) && !tbEtiqArtPalet.getNumRecepcion().isEmpty() && (tbEtiqArtPalet.getNumeroDocumento() != null)) {
                    cadena = Integer.parseInt(tbEtiqArtPalet.getCentroCliente().substring(0,1));
                    // IA98 is "00" followed by the reception number and then the document number,
                    // joined with no separator.
                    tbEtiqArtPalet.setIa98("00" + tbEtiqArtPalet.getNumRecepcion() + tbEtiqArtPalet.getNumeroDocumento());
                }
            }
            
            // IA00
            if (!tbEtiqArtPalet.getSituacion().isEmpty()) {
                tbEtiqArtPalet.setIa00(get_IA("00",tbEtiqArtPalet.getSituacion(),false,false));
            }

            // IA01 / IA02
            if (!tbEtiqArtPalet.getCodigoBarras().isEmpty()) {
                tbEtiqArtPalet.setIa01(get_IA("01",tbEtiqArtPalet.getCodigoBarras(),false,false));
                tbEtiqArtPalet.setIa02(get_IA("02",tbEtiqArtPalet.getCodigoBarras(),false,false));
            }

            // IA10
            if (!tbEtiqArtPalet.getLote().isEmpty()) {
                tbEtiqArtPalet.setIa10(get_IA("10", tbEtiqArtPalet.getLote(), false, false));
            }

            // IA15 / IA17
            if (!tbEtiqArtPalet.getFechaCaducidadFormateada().isEmpty()) {
                tbEtiqArtPalet.setIa15(get_IA("15",tbEtiqArtPalet.getFechaCaducidadFormateada(), false, false));
                tbEtiqArtPalet.setIa17(get_IA("17",tbEtiqArtPalet.getFechaCaducidadFormateada(), false, false));
            }

            // IA20
            tbEtiqArtPalet.setIa20(get_IA("20",String.valueOf(tbEtiqArtPalet.getVariante()),false,false));

            // IA21
            if (!tbEtiqArtPalet.getNumeroSerie().isEmpty()) {
                tbEtiqArtPalet.setIa21(get_IA("21",tbEtiqArtPalet.getNumeroSerie(),false,false));
            }

            // IA30
            if (tbEtiqArtPalet.getUnidades() != 0) {
                // Units, weight and boxes of 0 are treated as absent. For units and boxes,
                // longFija == 1 is passed as the last get_IA flag; weight never gets it.
                tbEtiqArtPalet.setIa30(get_IA("30",String.valueOf(tbEtiqArtPalet.getUnidades()),false,(longFija == 1)));
            }

            // IA31
            if (tbEtiqArtPalet.getPeso() != 0) {
                tbEtiqArtPalet.setIa31(get_IA("31",String.valueOf(tbEtiqArtPalet.getPeso()),false,false));
            }

            // IA37
            if (tbEtiqArtPalet.getCajas() != 0) {
                tbEtiqArtPalet.setIa37(get_IA("37",String.valueOf(tbEtiqArtPalet.getCajas()),false,(longFija == 1)));
            }

            // IA241
            if (!tbEtiqArtPalet.getIdArticulo().isEmpty()) {
                tbEtiqArtPalet.setIa241(get_IA("241",tbEtiqArtPalet.getIdArticulo(),false,false));
            }
            
        } catch (NumberFormatException e) {
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": " + e.getMessage());
        }
        
    }
    
    /**
     * Returns true only when the pallet's lines hold exactly one distinct article and more than
     * one distinct lot. An unknown SSCC or a pallet with no lines gives counts of 0 and so false.
     * On SQLException it returns false and records the error in ret.
     */
    public static boolean mismoArticuloVariosLotes(es.landezo.ittwscomun.Configuracion conf, String sscc, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.mismoArticuloVariosLotes";
        boolean res = false;
        PreparedStatement st = null;
        ResultSet rs = null;
        String sql = "";
        
        try {
            // An aggregate with no GROUP BY always returns one row, so the single rs.next() reads
            // the counts.
            sql = "select "
          + "count(distinct PL.idArticulo) as num_articulos, \n"
          + "        count(distinct PL.lote) as num_lotes \n"
          + "from Palet P \n"
          + "inner join PaletLinea PL on PL.sscc = P.sscc \n"
          + "where P.sscc = ?";

            st = conf.getConexion().getConexion().prepareStatement(sql);
            st.setString(1, sscc);
            rs = st.executeQuery();

            if (rs.next()) {
                if ((rs.getInt("num_articulos") == 1) && (rs.getInt("num_lotes") > 1)) {
                    res = true;
                }
            }
            
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            ret.respuestaError(funcion + ": " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
        
        } finally {
           // The result set and statement are closed here, but the connection is not; it belongs
           // to conf.
           try {
               if (rs != null) {
                   rs.close();
               }
               if (st != null) {
                   st.close();
               }
           } catch (SQLException ex) {
               Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
        return res;
    }
    
    /**
     * Copies every listed field from origen to destino, including the IA and EAN fields. Any field
     * not listed here is left unchanged on destino.
     */
    private static void sustituirCamposEtiqueta(Etiqueta origen, Etiqueta destino) {

        destino.setAlmacenZona(origen.getAlmacenZona());
        destino.setCajas(origen.getCajas());
        destino.setCalleSeccion(origen.getCalleSeccion());
        destino.setCalleSeccion1(origen.getCalleSeccion1());
        destino.setCbUbicacion(origen.getCbUbicacion());
        destino.setCentroCliente(origen.getCentroCliente());
        destino.setCodBarrasMostrar(origen.getCodBarrasMostrar());
        destino.setCodigo(origen.getCodigo());
        destino.setCodigoBarras(origen.getCodigoBarras());
        destino.setCopias(origen.getCopias());
        destino.setDenominacionFamilia(origen.getDenominacionFamilia());
        destino.setEan1(origen.getEan1());
        destino.setEan2(origen.getEan2());
        destino.setEan3(origen.getEan3());
        destino.setEan4(origen.getEan4());
        destino.setEan5(origen.getEan5());
        destino.setEan1Mostrar(origen.getEan1Mostrar());
        destino.setEan2Mostrar(origen.getEan2Mostrar());
        destino.setEan3Mostrar(origen.getEan3Mostrar());
        destino.setEan4Mostrar(origen.getEan4Mostrar());
        destino.setEan5Mostrar(origen.getEan5Mostrar());
        destino.setFamilia(origen.getFamilia());
        destino.setFechaAdmision(origen.getFechaAdmision());
        destino.setFechaAdmisionFormateada(origen.getFechaAdmisionFormateada());
        destino.setFechaCaducidad(origen.getFechaCaducidad());
        destino.setFechaCaducidad2(origen.getFechaCaducidad2());
        destino.setFechaCaducidadFormateada(origen.getFechaCaducidadFormateada());
        destino.setFechaCreacionLote(origen.getFechaCreacionLote());
        destino.setFechaCreacionLoteFormateada(origen.getFechaCreacionLoteFormateada());
        destino.setFechaCreacionPalet(origen.getFechaCreacionPalet());
        destino.setFechaCreacionPaletFormateada(origen.getFechaCreacionPaletFormateada());
        destino.setGramos(origen.getGramos());
        destino.setGramosCorregido(origen.getGramosCorregido());
        destino.setGramosUtil(origen.getGramosUtil());
        destino.setHueco(origen.getHueco());
        destino.setIa00(origen.getIa00());
        destino.setIa01(origen.getIa01());
        destino.setIa02(origen.getIa02());
        destino.setIa10(origen.getIa10());
        destino.setIa15(origen.getIa15());
        destino.setIa17(origen.getIa17());
        destino.setIa20(origen.getIa20());
        destino.setIa21(origen.getIa21());
        destino.setIa241(origen.getIa241());
        destino.setIa30(origen.getIa30());
        destino.setIa31(origen.getIa31());
        destino.setIa37(origen.getIa37());
        destino.setIa91(origen.getIa91());
        destino.setIa98(origen.getIa98());
        destino.setIdAdmision(origen.getIdAdmision());
        destino.setIdArticulo(origen.getIdArticulo());
        destino.setImpresora(origen.getImpresora());
        destino.setKilos(origen.getKilos());
        destino.setKilosOrigen(origen.getKilosOrigen());
        destino.setLineaFab(origen.getLineaFab());
        destino.setLitros(origen.getLitros());
        destino.setLote(origen.getLote());
        destino.setMetodoProduccion(origen.getMetodoProduccion());
        destino.setModelo(origen.getModelo());
        destino.setNivelHuecoSub(origen.getNivelHuecoSub());
        destino.setNombre(origen.getNombre());
        destino.setNombreAbrev(origen.getNombreAbrev());
        destino.setNombreImpresora(origen.getNombreImpresora());
        destino.setNumBulto(origen.getNumBulto());
        destino.setNumRecepcion(origen.getNumRecepcion());
        destino.setNumeroDocumento(origen.getNumeroDocumento());
        destino.setNumeroSerie(origen.getNumeroSerie());
        destino.setPaletNumero(origen.getPaletNumero());
        destino.setPedidoEntradaDvd(origen.getPedidoEntradaDvd());
        destino.setPedidoEntradaPedidoERP(origen.getPedidoEntradaPedidoERP());
        destino.setPeso(origen.getPeso());
        destino.setPesoCorregido(origen.getPesoCorregido());
        destino.setPesoUtil(origen.getPesoUtil());
        destino.setSituacion(origen.getSituacion());
        destino.setTipoUnidad(origen.getTipoUnidad());
        destino.setTotalBultos(origen.getTotalBultos());
        destino.setUnidadPaletLinea(origen.getUnidadPaletLinea());
        destino.setUnidades(origen.getUnidades());
        destino.setUnidadesCaja(origen.getUnidadesCaja());
        destino.setVariante(origen.getVariante());
    }
    
    /**
     * Builds barcode slot num_ean from the pattern the format gives for that slot. Values 1 to 4
     * pick their own slot, and any other value uses slot 5.
     */
    public static void construirEAN(Etiqueta tbEtiqueta, int num_ean, EtiquetasFormatos tbModelo, es.landezo.utiles.rest.Respuesta ret) {
        
        String funcion = "ComunController.construirEAN";
        String mostrar_IAs = "";
        String ia = "";
        int pos_ia = -1;
       
        try {
            // IAs a mostrar según el número de EAN
            if (num_ean == 1) {
                mostrar_IAs = tbModelo.getMostrarIAs1();
            } else if (num_ean == 2) {
                mostrar_IAs = tbModelo.getMostrarIAs2();
            } else if (num_ean == 3) {
                mostrar_IAs = tbModelo.getMostrarIAs3();
            } else if (num_ean == 4) {
                mostrar_IAs = tbModelo.getMostrarIAs4();
            } else {
                mostrar_IAs = tbModelo.getMostrarIAs5();
            }

            // "EAN 13" and "DUN 14" are exact-match keywords. Any other text is taken as a
            // comma-separated list of IAs.
            if (mostrar_IAs.equals("EAN 13") || mostrar_IAs.equals("DUN 14")) {

                // EAN 13
                if (mostrar_IAs.equals("EAN 13")) {
                    // Uses the first 11 characters of the barcode plus the digit from
                    // digitoControlEAN13. Ean stores the 11 characters, and EanMostrar stores them
                    // with the digit appended. A barcode shorter than 11 characters throws
                    // StringIndexOutOfBoundsException, which the catch below does not handle.
                    String s = tbEtiqueta.getCodigoBarras().substring(0, 11);
                    String ss = s + digitoControlEAN13(tbEtiqueta.getCodigoBarras().substring(0, 11));

                    if (num_ean == 1) {
                        tbEtiqueta.setEan1(s);
                        tbEtiqueta.setEan1Mostrar(ss);
                    } else if (num_ean == 2) {
                        tbEtiqueta.setEan2(s);
                        tbEtiqueta.setEan2Mostrar(ss);
                    } else if (num_ean == 3) {
                        tbEtiqueta.setEan3(s);
                        tbEtiqueta.setEan3Mostrar(ss);
                    } else if (num_ean == 4) {
                        tbEtiqueta.setEan4(s);
                        tbEtiqueta.setEan4Mostrar(ss);
                    } else {
                        tbEtiqueta.setEan5(s);
                        tbEtiqueta.setEan5Mostrar(ss);
                    }

                } // DUN 14
                else if (mostrar_IAs.equals("DUN 14")) {

                    // The same steps as above, but with the first 12 characters and
                    // digitoControlDUN14. Barcodes shorter than 12 characters throw.
                    String s = tbEtiqueta.getCodigoBarras().substring(0, 12);
                    String ss = s + digitoControlDUN14(tbEtiqueta.getCodigoBarras().substring(0, 12));

                    if (num_ean == 1) {
                        tbEtiqueta.setEan1(s);
                        tbEtiqueta.setEan1Mostrar(ss);
                    } else if (num_ean == 2) {
                        tbEtiqueta.setEan2(s);
                        tbEtiqueta.setEan2Mostrar(ss);
                    } else if (num_ean == 3) {
                        tbEtiqueta.setEan3(s);
                        tbEtiqueta.setEan3Mostrar(ss);
                    } else if (num_ean == 4) {
                        tbEtiqueta.setEan4(s);
                        tbEtiqueta.setEan4Mostrar(ss);
                    } else {
                        tbEtiqueta.setEan5(s);
                        tbEtiqueta.setEan5Mostrar(ss);
                    }
                }
            } else {
            
                // Guardar IAs
                while(!(mostrar_IAs.isEmpty()))
                {
                    // Coger IA de la cadena
                    pos_ia = mostrar_IAs.indexOf(",");
                    // The loop takes the list one item at a time. For example, "10, 17,21" gives
                    // "10", then "17", then "21". The final item is used as it stands, without
                    // trim. The loop ends once the remaining text is empty.
                    if (pos_ia == -1)
                    {
                       ia = mostrar_IAs;
                       mostrar_IAs = "";
                    } else {
                       ia = mostrar_IAs.substring(0, pos_ia).trim();
                       mostrar_IAs = mostrar_IAs.substring(pos_ia + 1).trim();
                    }

                    // setearEan is called once per listed IA, in list order, on the same slot.
                    // Reordering the list changes the order of the resulting code.
                    setearEan(tbEtiqueta, ia, num_ean);
                }

                // Convertir EN EAN128
                if (num_ean == 1) { 
                    tbEtiqueta.setEan1(formatEan128(tbEtiqueta.getEan1(), ret));
                } else if (num_ean == 2) {
                    tbEtiqueta.setEan2(formatEan128(tbEtiqueta.getEan2(), ret));
                } else if (num_ean == 3) {
                    tbEtiqueta.setEan3(formatEan128(tbEtiqueta.getEan3(), ret));
                } else if (num_ean == 4) {
                    tbEtiqueta.setEan4(formatEan128(tbEtiqueta.getEan4(), ret));
                } else {
                    tbEtiqueta.setEan5(formatEan128(tbEtiqueta.getEan5(), ret));
                }

            }                                            
        
        } catch (NumberFormatException e) {
            ret.respuestaError(funcion + ": NumberFormatException -> " + e.getMessage());
            Logger.getLogger(ComunController.class.getName()).log(Level.SEVERE, null, e);
            System.out.println(funcion + ": NumberFormatException -> " + e.getMessage());
        }
    }
    
}

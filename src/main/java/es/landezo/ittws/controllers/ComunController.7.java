package es.landezo.ittws.controllers;
import es.landezo.ittws.controllers.entities.custom.Etiqueta;

public class ComunController{

	/*
	 * Appends the value of the given application identifier to the EAN fields of the
	 * Etiqueta, choosing the EAN slot by num_ean (any number other than 1-4 means slot 5).
	 */
	private static void setearEan(Etiqueta tbEtiqueta, String ia, int num_ean){
			
		// Matching is exact and case-sensitive on the whole identifier. An ia that is not one of
		// the listed codes changes nothing, and a null ia throws NullPointerException here before
		// any field is read.
		if(ia.equals("00")){
			
			// A null or empty value for this identifier leaves every EAN field unchanged, so the
			// caller may pass every code in turn and only the ones with data are appended.
			if(tbEtiqueta.getIa00() != null && !tbEtiqueta.getIa00().isEmpty()){
				// Slots 1 to 4 are matched exactly. Zero, negative or out-of-range numbers all
				// fall through to slot 5 rather than being rejected.
				if(num_ean == 1){
					// Each call appends to the current slot content, so the order of calls fixes
					// the order of identifiers in the barcode. Calling twice with the same ia
					// appends the value twice. If getEan1 returns null, string concatenation
					// yields a string starting with "null".
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					// The same value is appended a second time with the flag set to true to build
					// the readable form. The two fields are kept in step, so any change to one
					// call must be mirrored in the other.
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 2){
					// Same pattern as slot 1: the encoded form first, then the readable form, both
					// appended to slot 2.
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
					
				}else{
					// This is the catch-all slot for any num_ean outside 1 to 4.
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa00(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa00(), true ));
				}
			}
		}else if(ia.equals("01")){
			
			// Same guard as above. An absent value for this identifier is skipped silently instead
			// of appending just its code.
			if(tbEtiqueta.getIa01() != null && !tbEtiqueta.getIa01().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa01(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa01(), true ));
				}
			}
		}else if(ia.equals("02")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa02() != null && !tbEtiqueta.getIa02().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa02(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa02(), true ));
				}
			}
		}else if(ia.equals("10")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa10() != null && !tbEtiqueta.getIa10().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa10(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa10(), true ));
				}
			}
		}else if(ia.equals("15")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa15() != null && !tbEtiqueta.getIa15().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa15(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa15(), true ));
				}
			}
		}else if(ia.equals("17")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa17() != null && !tbEtiqueta.getIa17().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa17(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa17(), true ));
				}
			}
				
		}else if(ia.equals("20")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa20() != null && !tbEtiqueta.getIa20().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa20(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa20(), true ));
				}
			}
		}else if(ia.equals("21")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa21() != null && !tbEtiqueta.getIa21().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa21(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa21(), true ));
				}
			}
		}else if(ia.equals("30")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa30() != null && !tbEtiqueta.getIa30().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa30(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa30(), true ));
				}
			}
				
		}else if(ia.equals("31")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa31() != null && !tbEtiqueta.getIa31().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa31(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa31(), true ));
				}
			}
				
		}else if(ia.equals("37")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa37() != null && !tbEtiqueta.getIa37().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa37(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa37(), true ));
				}
			}
				
		}else if(ia.equals("91")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa91() != null && !tbEtiqueta.getIa91().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa91(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa91(), true ));
				}
			}
				
		}else if(ia.equals("98")){
			
			// Skips a null or empty value, as in the other branches.
			if(tbEtiqueta.getIa98() != null && !tbEtiqueta.getIa98().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa98(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa98(), true ));
				}
			}
				
		}else if(ia.equals("241")){
			
			// Skips a null or empty value, as in the other branches. After this branch, an
			// unmatched ia leaves the Etiqueta untouched without any error.
			if(tbEtiqueta.getIa241() != null && !tbEtiqueta.getIa241().isEmpty()){
				if(num_ean == 1){
					tbEtiqueta.setEan1(tbEtiqueta.getEan1() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan1Mostrar(tbEtiqueta.getEan1Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 2){
					tbEtiqueta.setEan2(tbEtiqueta.getEan2() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan2Mostrar(tbEtiqueta.getEan2Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 3){
					tbEtiqueta.setEan3(tbEtiqueta.getEan3() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan3Mostrar(tbEtiqueta.getEan3Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else if(num_ean == 4){
					tbEtiqueta.setEan4(tbEtiqueta.getEan4() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan4Mostrar(tbEtiqueta.getEan4Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
					
				}else{
					tbEtiqueta.setEan5(tbEtiqueta.getEan5() + add_IA(ia, tbEtiqueta.getIa241(), false ));
					tbEtiqueta.setEan5Mostrar(tbEtiqueta.getEan5Mostrar() + add_IA(ia, tbEtiqueta.getIa241(), true ));
				}
			}
		}
	}
	

}

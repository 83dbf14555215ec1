/*
 * Collects the search parameters for a listing as a mutable bean. These are output format and logo
 * strings, tipo and orden selectors, three free texts, a gestorDocumental int, and filters by
 * listado, tercero, tercero centro, articulo, centro, almacen and plantilla de intercambio. The
 * constructor fills in defaults, and the getters and setters pass values through unchanged.
 */
package es.landezo.ittws.controllers.entities.custom;

public class ParametrosBuscarListado {
   private String formato;
   private String logo;
   private int tipo;
   private int orden;
   private String texto1;
   private String texto2;
   private String texto3;
   /**
    * An int rather than a boolean, so any integer can be stored; the constructor starts it at 0.
    */
   private int gestorDocumental;
   /**
    * This is the only field the constructor leaves out, so it takes Java's default of 0.
    */
   private int idListado;
   private int idTercero;
   private int idTerceroCentro;
   private String idArticulo;
   private int idCentro;
   private int idAlmacen;
   private int idPlantillaIntercambio;

   /**
    * Starts every string at "" rather than null, so string methods can be called on a fresh object
    * without a null check.
    */
   public ParametrosBuscarListado()
   {
      this.formato = "";
      this.logo = "";
      this.tipo = 0;
      this.orden = 0;
      this.texto1 = "";
      this.texto2 = "";
      this.texto3 = "";
      this.gestorDocumental = 0;
      // These two filters default to -1 rather than the 0 used for the other ints, so a fresh
      // object reports -1 for both.
      this.idTercero = -1;
      this.idTerceroCentro = -1;
      this.idArticulo = "";
      this.idCentro = 0;
      this.idAlmacen = 0;
      this.idPlantillaIntercambio = 0;
   }


   public String getFormato() {
      return formato;
   }

   /**
    * Setters store any value given. For the string fields this includes null, which replaces the
    * empty-string default set by the constructor.
    */
   public void setFormato(String formato) {
      this.formato = formato;
   }

   public String getLogo() {
       return logo;
   }

   public void setLogo(String logo) {
       this.logo = logo;
   }

   public int getTipo() {
      return tipo;
   }

   public void setTipo(int tipo) {
      this.tipo = tipo;
   }

   public int getOrden() {
      return orden;
   }

   public void setOrden(int orden) {
      this.orden = orden;
   }

   public String getTexto1() {
      return texto1;
   }

   public void setTexto1(String texto1) {
      this.texto1 = texto1;
   }

   public String getTexto2() {
      return texto2;
   }

   public void setTexto2(String texto2) {
      this.texto2 = texto2;
   }

   public String getTexto3() {
      return texto3;
   }

   public void setTexto3(String texto3) {
      this.texto3 = texto3;
   }

   public int getGestorDocumental() {
      return gestorDocumental;
   }

   public void setGestorDocumental(int gestorDocumental) {
      this.gestorDocumental = gestorDocumental;
   }

   public int getIdListado() {
      return idListado;
   }

   public void setIdListado(int idListado) {
      this.idListado = idListado;
   }

   public int getIdTercero() {
      return idTercero;
   }

   public void setIdTercero(int idTercero) {
      this.idTercero = idTercero;
   }

   public int getIdTerceroCentro() {
      return idTerceroCentro;
   }

   public void setIdTerceroCentro(int idTerceroCentro) {
      this.idTerceroCentro = idTerceroCentro;
   }

   public String getIdArticulo() {
      return idArticulo;
   }

   public void setIdArticulo(String idArticulo) {
      this.idArticulo = idArticulo;
   }

   public int getIdCentro() {
      return idCentro;
   }

   public void setIdCentro(int idCentro) {
      this.idCentro = idCentro;
   }

   public int getIdAlmacen() {
      return idAlmacen;
   }

   public void setIdAlmacen(int idAlmacen) {
      this.idAlmacen = idAlmacen;
   }


   public int getIdPlantillaIntercambio() {
      return idPlantillaIntercambio;
   }

   public void setIdPlantillaIntercambio(int idPlantillaIntercambio) {
      this.idPlantillaIntercambio = idPlantillaIntercambio;
   }

}

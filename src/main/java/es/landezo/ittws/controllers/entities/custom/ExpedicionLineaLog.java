/*
 * Holds one line's data as a mutable bean with no logic: string identifiers, three quantity
 * counters, option flags, warehouse and lot fields, and a long run of integer counters. Each
 * getter returns exactly what its setter last stored. A field that is never set keeps the Java
 * default of 0, false or null. The expeditonLines field holds further instances of this same type,
 * so an object can carry child lines and form a tree, and nothing limits its depth or stops an
 * object from listing itself.
 */
package es.landezo.ittws.controllers.entities.custom;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts at its default and is
 * filled through setters in any order.
 */
public class ExpedicionLineaLog {
	private String usuario;					
	private String idArticulo;              
	private String referencia;              
	private String descripcion;             
	private int    pedido;                  
	private int    servido;                 
	/**
	 * Stored on its own: nothing here derives it from pedido and servido, so with pedido 10 and
	 * servido 4 it stays 0 until setPendiente(6) or some other value is set.
	 */
	private int    pendiente;               
	private String codigoBarras;       
	private boolean opcionIncidencia;       
	private boolean opcionOtrosAlmacenes;
	/**
	 * This field is a short, so setOpcionPicking needs a cast for an int expression, as in
	 * setOpcionPicking((short) 2), and casting an int above 32767 wraps it to a negative value.
	 */
	private short opcionPicking;
	/**
	 * Null until set, and it holds this same type, so nesting is recursive and any code walking it
	 * has to handle null at each level.
	 */
	private List<ExpedicionLineaLog> expeditonLines;
	private int idAlmacen;			
	private String nombreAlmacen;	     
	private String lote;                    
	private boolean bloqueoVentas;      
	/**
	 * These counters accept any int, negatives included, and no setter checks ranges or keeps any
	 * sum among them, such as stock against the other counters.
	 */
	private int stock;                      
	private int picking;                    
	private int pickingIncidencia;          
	private int pickingCaducado;            
	private int almacenamiento;             
	private int almacenamientoIncidencia;   
	private int almacenamientoCaducado;     
	private int almacenamientoNE;           
	private int almacenamientoNECaducado;   
	private int playa;                      
	private int playaCaducado;              
	private int suelo;                      
	private int sueloCaducado;              
	private int pickingReserva;
	
	
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getIdArticulo() {
		return idArticulo;
	}
	public void setIdArticulo(String idArticulo) {
		this.idArticulo = idArticulo;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public int getPedido() {
		return pedido;
	}
	public void setPedido(int pedido) {
		this.pedido = pedido;
	}
	public int getServido() {
		return servido;
	}
	public void setServido(int servido) {
		this.servido = servido;
	}
	public int getPendiente() {
		return pendiente;
	}
	public void setPendiente(int pendiente) {
		this.pendiente = pendiente;
	}
	public String getCodigoBarras() {
		return codigoBarras;
	}
	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}
	public boolean isOpcionIncidencia() {
		return opcionIncidencia;
	}
	public void setOpcionIncidencia(boolean opcionIncidencia) {
		this.opcionIncidencia = opcionIncidencia;
	}
	public boolean isOpcionOtrosAlmacenes() {
		return opcionOtrosAlmacenes;
	}
	public void setOpcionOtrosAlmacenes(boolean opcionOtrosAlmacenes) {
		this.opcionOtrosAlmacenes = opcionOtrosAlmacenes;
	}
	public short getOpcionPicking() {
		return opcionPicking;
	}
	public void setOpcionPicking(short opcionPicking) {
		this.opcionPicking = opcionPicking;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through it
	 * changes this object's child lines.
	 */
	public List<ExpedicionLineaLog> getExpeditonLines() {
		return expeditonLines;
	}
	/**
	 * Keeps the caller's reference, so later changes the caller makes to that list show up here,
	 * and passing null clears the children.
	 */
	public void setExpeditonLines(List<ExpedicionLineaLog> expeditonLines) {
		this.expeditonLines = expeditonLines;
	}
	public int getIdAlmacen() {
		return idAlmacen;
	}
	public void setIdAlmacen(int idAlmacen) {
		this.idAlmacen = idAlmacen;
	}
	public String getNombreAlmacen() {
		return nombreAlmacen;
	}
	public void setNombreAlmacen(String nombreAlmacen) {
		this.nombreAlmacen = nombreAlmacen;
	}
	public String getLote() {
		return lote;
	}
	public void setLote(String lote) {
		this.lote = lote;
	}
	public boolean isBloqueoVentas() {
		return bloqueoVentas;
	}
	public void setBloqueoVentas(boolean bloqueoVentas) {
		this.bloqueoVentas = bloqueoVentas;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public int getPicking() {
		return picking;
	}
	public void setPicking(int picking) {
		this.picking = picking;
	}
	public int getPickingIncidencia() {
		return pickingIncidencia;
	}
	public void setPickingIncidencia(int pickingIncidencia) {
		this.pickingIncidencia = pickingIncidencia;
	}
	public int getPickingCaducado() {
		return pickingCaducado;
	}
	public void setPickingCaducado(int pickingCaducado) {
		this.pickingCaducado = pickingCaducado;
	}
	public int getAlmacenamiento() {
		return almacenamiento;
	}
	public void setAlmacenamiento(int almacenamiento) {
		this.almacenamiento = almacenamiento;
	}
	public int getAlmacenamientoIncidencia() {
		return almacenamientoIncidencia;
	}
	public void setAlmacenamientoIncidencia(int almacenamientoIncidencia) {
		this.almacenamientoIncidencia = almacenamientoIncidencia;
	}
	public int getAlmacenamientoCaducado() {
		return almacenamientoCaducado;
	}
	public void setAlmacenamientoCaducado(int almacenamientoCaducado) {
		this.almacenamientoCaducado = almacenamientoCaducado;
	}
	public int getAlmacenamientoNE() {
		return almacenamientoNE;
	}
	public void setAlmacenamientoNE(int almacenamientoNE) {
		this.almacenamientoNE = almacenamientoNE;
	}
	public int getAlmacenamientoNECaducado() {
		return almacenamientoNECaducado;
	}
	public void setAlmacenamientoNECaducado(int almacenamientoNECaducado) {
		this.almacenamientoNECaducado = almacenamientoNECaducado;
	}
	public int getPlaya() {
		return playa;
	}
	public void setPlaya(int playa) {
		this.playa = playa;
	}
	public int getPlayaCaducado() {
		return playaCaducado;
	}
	public void setPlayaCaducado(int playaCaducado) {
		this.playaCaducado = playaCaducado;
	}
	public int getSuelo() {
		return suelo;
	}
	public void setSuelo(int suelo) {
		this.suelo = suelo;
	}
	public int getSueloCaducado() {
		return sueloCaducado;
	}
	public void setSueloCaducado(int sueloCaducado) {
		this.sueloCaducado = sueloCaducado;
	}
	public int getPickingReserva() {
		return pickingReserva;
	}
	/**
	 * Like the other counter setters, it stores the value as given, and pickingReserva is not tied
	 * to picking or stock anywhere in this class.
	 */
	public void setPickingReserva(int pickingReserva) {
		this.pickingReserva = pickingReserva;
	}
	
}

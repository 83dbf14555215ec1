/*
 * Holds the data of one invoice as a mutable bean: numeric totals and their text forms, party and
 * address details, tax lines and item lines. Every method is a plain getter or setter that reads
 * or replaces one field, so nothing here computes, rounds, formats or validates. Data goes in
 * through the setters and out through the getters. The class keeps no link between related fields,
 * so whoever fills it must keep them consistent. Only the constructor sets starting values, and
 * only for part of the fields.
 */
package es.landezo.ittws.controllers.entities.custom;

import es.landezo.ittwsEntidades.impresion.TFacturaBase;
import es.landezo.ittwsEntidades.impresion.TFacturaLinea;
import es.landezo.ittwsEntidades.impresion.TFacturaPersona;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Factura {  
	
	/**
	 * serie and numero are separate from serieDocumento and numeroDocumento further down. Setting
	 * one pair leaves the other unchanged, and numero is a long while numeroDocumento is an int.
	 */
	private String serie;
	private long numero;
	/**
	 * fecha is kept as text, unlike fechaPedido, which is a Date. No conversion happens here, so
	 * the string is stored exactly as the caller passes it.
	 */
	private String fecha;
	/**
	 * The totals are doubles, so sums can carry binary rounding error: for example, 0.1 + 0.2
	 * stores 0.30000000000000004. Each total has a matching String field below that is set on its
	 * own and never derived from the double.
	 */
	private double totalFactura;
	private double totalBruto;
	private double totalExento;
	private double totalAPagar;
	private String observaciones;
	/**
	 * FormaPago starts with a capital letter, unlike the other fields, but its accessors are
	 * getFormaPago and setFormaPago. Tools that read accessors see a property named formaPago,
	 * while tools that read fields directly see FormaPago.
	 */
	private String FormaPago;
	private double totalGastosEnvio;
	private double totalDescuentos;
	/**
	 * emisor, cliente and envio are not set by the constructor and stay null until their setters
	 * run, so callers must check for null before reading through them. They are independent of the
	 * flat emp, fact and env fields: filling one form does not fill the other.
	 */
	private TFacturaPersona emisor;
	private TFacturaPersona cliente;
	private TFacturaPersona envio;
	/**
	 * bases and lineas start as empty ArrayLists, so a new invoice returns empty lists rather than
	 * null.
	 */
	private List<TFacturaBase> bases;
	private List<TFacturaLinea> lineas;
	
	
	/**
	 * The Redondeado fields hold text forms of the matching doubles. The constructor does not set
	 * them, so they are null until set, unlike serie or fecha, which start as empty strings.
	 * Changing a double does not refresh its text, so both must be set together.
	 */
	private String totalFacturaRedondeada;
	private String totalBrutoRedondeado;
	private String totalExentoRedondeado;
	private String totalAPagarRedondeado;
	private String totalGastosEnvioRedondeado;
	private String totalDescuentosRedondeado;
	private String suPedido;
	/**
	 * fechaPedido and fechaPedidoFormateada are independent: setting the Date does not produce the
	 * formatted string, and the string stays null until set.
	 */
	private Date fechaPedido;
	private String fechaPedidoFormateada;
	/**
	 * empIdEmpresaRemitente and numeroDocumento are ints that read 0 when never set, so reading
	 * the field alone cannot tell 0 apart from an unset value.
	 */
	private int empIdEmpresaRemitente;
	private String empCifDni;
	private String empNombre;
	private String empDireccion;
	private String empProvincia;
	private String empPoblacion;
	private String empCodigoPostal;
	private String empTelefono;
	private String empNombrePais;
	private String empNombreComercial;
	private String serieDocumento;
	private int numeroDocumento;
	
	/**
	 * The fact group and the env group below mirror each other field by field, except that only
	 * fact has a NombreComercial and only env has an IdPais. All of these strings start null.
	 */
	private String factCifDni;
	private String factNombre;
	private String factNombreComercial;
	private String factDireccion;
	private String factPoblacion;
	private String factProvincia;
	private String factCodigoPostal;
	private String factTelefono;
	private String factNombrePais;
	
	private String envCifDni;
	private String envNombre;
	private String envDireccion;
	private String envPoblacion;
	private String envProvincia;
	private String envCodigoPostal;
	private String envTelefono;
	private String envNombrePais;
	private String envIdPais;
	/**
	 * descuentoPromocional is separate from totalDescuentos, and this class never adds either one
	 * into any total. It starts at 0, and its text form starts null.
	 */
	private double descuentoPromocional;
	private String descuentoPromocionalRedondeado;
	/**
	 * idioma and suizaNoruega are plain ints that default to 0. This class gives no meaning to
	 * particular values and accepts any int.
	 */
	private int idioma;
	private int suizaNoruega;
	private String tiva;
	/**
	 * The datos strings, the formula strings, recargos and importeRecargo hold free text and start
	 * null. importeRecargo is text, not a number, so it must be parsed before any arithmetic.
	 */
	private String datosFactura;
	private String datosFactura2;
	private String datosFacturacion;
	private String datosEnvio;
	private String datosMensaje;
	
	private String formulaBase;
	private String formulaIva;
	private String formulaCuota;
	
	private String recargos;
	private String importeRecargo;
	
	
	/**
	 * importePlataforma follows the same double-plus-text pattern as the totals: the double
	 * defaults to 0, the text to null, and each is set on its own.
	 */
	private String nombrePlataforma;
	private double importePlataforma;
	private String importePlataformaRedondeado;
	
	/**
	 * Gives the first block of fields non-null starting values: empty strings for text, zero for
	 * numbers, and empty lists. emisor, cliente, envio and every field declared from
	 * totalFacturaRedondeada on keep Java defaults, which are null for objects and 0 for numbers.
	 */
	public Factura(){
		serie = "";
		numero = 0;
		fecha = "";
		totalFactura = 0;
		totalBruto = 0;
		totalExento = 0;
		totalAPagar = 0;
		observaciones = "";
		FormaPago = "";
		totalGastosEnvio = 0;
		totalDescuentos = 0;
		// Each Factura gets its own new lists, so two invoices built this way never share lines or
		// bases unless a setter later hands them the same list.
		lineas = new ArrayList<TFacturaLinea>();
		bases = new ArrayList<TFacturaBase>();
	}

	
	/**
	 * @return the totalDescuentos
	 */
	public double getTotalDescuentos() {
		return totalDescuentos;
	}
	/**
	 * @param totalDescuentos the totalDescuentos to set
	 */
	public void setTotalDescuentos(double totalDescuentos) {
		this.totalDescuentos = totalDescuentos;
	}
	/**
	 * @return the totalGastosEnvio
	 */
	public double getTotalGastosEnvio() {
		return totalGastosEnvio;
	}
	/**
	 * @param totalGastosEnvio the totalGastosEnvio to set
	 */
	public void setTotalGastosEnvio(double totalGastosEnvio) {
		this.totalGastosEnvio = totalGastosEnvio;
	}
	/**
	 * @return the serie
	 */
	public String getSerie() {
		return serie;
	}
	/**
	 * @param serie the serie to set
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}
	/**
	 * @return the numero
	 */
	public long getNumero() {
		return numero;
	}
	/**
	 * @param numero the numero to set
	 */
	public void setNumero(long numero) {
		this.numero = numero;
	}
	/**
	 * @return the fecha
	 */
	public String getFecha() {
		return fecha;
	}
	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	/**
	 * @return the totalFactura
	 */
	public double getTotalFactura() {
		return totalFactura;
	}
	/**
	 * @param totalFactura the totalFactura to set
	 */
	public void setTotalFactura(double totalFactura) {
		this.totalFactura = totalFactura;
	}
	/**
	 * @return the totalBruto
	 */
	public double getTotalBruto() {
		return totalBruto;
	}
	/**
	 * @param totalBruto the totalBruto to set
	 */
	public void setTotalBruto(double totalBruto) {
		this.totalBruto = totalBruto;
	}
	/**
	 * @return the totalExento
	 */
	public double getTotalExento() {
		return totalExento;
	}
	/**
	 * @param totalExento the totalExento to set
	 */
	public void setTotalExento(double totalExento) {
		this.totalExento = totalExento;
	}
	/**
	 * @return the totalAPagar
	 */
	public double getTotalAPagar() {
		return totalAPagar;
	}
	/**
	 * @param totalAPagar the totalAPagar to set
	 */
	public void setTotalAPagar(double totalAPagar) {
		this.totalAPagar = totalAPagar;
	}
	/**
	 * @return the observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}
	/**
	 * @param observaciones the observaciones to set
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * @return the formaPago
	 */
	public String getFormaPago() {
		return FormaPago;
	}

	/**
	 * @param formaPago the formaPago to set
	 */
	public void setFormaPago(String formaPago) {
		// This assigns to the capitalised field. The parameter name differs only in case, so no
		// this. prefix is needed.
		FormaPago = formaPago;
	}

	/**
	 * @return the cliente
	 */
	public TFacturaPersona getCliente() {
		return cliente;
	}

	/**
	 * @param cliente the cliente to set
	 */
	public void setCliente(TFacturaPersona cliente) {
		this.cliente = cliente;
	}

	/**
	 * @return the envio
	 */
	public TFacturaPersona getEnvio() {
		return envio;
	}

	/**
	 * @param envio the envio to set
	 */
	public void setEnvio(TFacturaPersona envio) {
		this.envio = envio;
	}

	/**
	 * @return the lineas
	 */
	public List<TFacturaLinea> getLineas() {
		// Returns the stored list itself, not a copy, so adding or removing items through the
		// result changes this invoice.
		return lineas;
	}

	/**
	 * @param lineas the lineas to set
	 */
	public void setLineas(List<TFacturaLinea> lineas) {
		// Stores the given list reference, so later changes the caller makes to that list show up
		// here. Passing null replaces the empty starting list, and getLineas then returns null.
		this.lineas = lineas;
	}

	/**
	 * @return the bases
	 */
	public List<TFacturaBase> getBases() {
		return bases;
	}

	/**
	 * @param bases the bases to set
	 */
	public void setBases(List<TFacturaBase> bases) {
		// Works like setLineas: the list is shared, not copied, and null is stored as given.
		this.bases = bases;
	}

	/**
	 * @return the emisor
	 */
	public TFacturaPersona getEmisor() {
		return emisor;
	}

	/**
	 * @param emisor the emisor to set
	 */
	public void setEmisor(TFacturaPersona emisor) {
		this.emisor = emisor;
	}


	public String getTotalFacturaRedondeada() {
		return totalFacturaRedondeada;
	}

	public void setTotalFacturaRedondeada(String totalFacturaRedondeada) {
		this.totalFacturaRedondeada = totalFacturaRedondeada;
	}

	public String getTotalBrutoRedondeado() {
		return totalBrutoRedondeado;
	}

	public void setTotalBrutoRedondeado(String totalBrutoRedondeado) {
		this.totalBrutoRedondeado = totalBrutoRedondeado;
	}

	public String getTotalExentoRedondeado() {
		return totalExentoRedondeado;
	}

	public void setTotalExentoRedondeado(String totalExentoRedondeado) {
		this.totalExentoRedondeado = totalExentoRedondeado;
	}

	public String getTotalAPagarRedondeado() {
		return totalAPagarRedondeado;
	}

	public void setTotalAPagarRedondeado(String totalAPagarRedondeado) {
		this.totalAPagarRedondeado = totalAPagarRedondeado;
	}

	public String getTotalGastosEnvioRedondeado() {
		return totalGastosEnvioRedondeado;
	}

	public void setTotalGastosEnvioRedondeado(String totalGastosEnvioRedondeado) {
		this.totalGastosEnvioRedondeado = totalGastosEnvioRedondeado;
	}

	public String getTotalDescuentosRedondeado() {
		return totalDescuentosRedondeado;
	}

	public void setTotalDescuentosRedondeado(String totalDescuentosRedondeado) {
		this.totalDescuentosRedondeado = totalDescuentosRedondeado;
	}


	public String getSuPedido() {
		return suPedido;
	}


	public void setSuPedido(String suPedido) {
		this.suPedido = suPedido;
	}


	/**
	 * Returns the stored Date object. java.util.Date is mutable, so calling setTime on the result
	 * changes this invoice's fechaPedido.
	 */
	public Date getFechaPedido() {
		return fechaPedido;
	}


	/**
	 * Keeps the caller's Date reference, so later changes to that object are visible here.
	 * fechaPedidoFormateada is not updated.
	 */
	public void setFechaPedido(Date fechaPedido) {
		this.fechaPedido = fechaPedido;
	}


	public String getFechaPedidoFormateada() {
		return fechaPedidoFormateada;
	}


	public void setFechaPedidoFormateada(String fechaPedidoFormateada) {
		this.fechaPedidoFormateada = fechaPedidoFormateada;
	}


	public int getEmpIdEmpresaRemitente() {
		return empIdEmpresaRemitente;
	}


	public void setEmpIdEmpresaRemitente(int empIdEmpresaRemitente) {
		this.empIdEmpresaRemitente = empIdEmpresaRemitente;
	}


	public String getEmpCifDni() {
		return empCifDni;
	}


	public void setEmpCifDni(String empCifDni) {
		this.empCifDni = empCifDni;
	}


	public String getEmpNombre() {
		return empNombre;
	}


	public void setEmpNombre(String empNombre) {
		this.empNombre = empNombre;
	}


	public String getEmpDireccion() {
		return empDireccion;
	}


	public void setEmpDireccion(String empDireccion) {
		this.empDireccion = empDireccion;
	}


	public String getEmpProvincia() {
		return empProvincia;
	}


	public void setEmpProvincia(String empProvincia) {
		this.empProvincia = empProvincia;
	}


	public String getEmpPoblacion() {
		return empPoblacion;
	}


	public void setEmpPoblacion(String empPoblacion) {
		this.empPoblacion = empPoblacion;
	}


	public String getEmpCodigoPostal() {
		return empCodigoPostal;
	}


	public void setEmpCodigoPostal(String empCodigoPostal) {
		this.empCodigoPostal = empCodigoPostal;
	}


	public String getEmpTelefono() {
		return empTelefono;
	}


	public void setEmpTelefono(String empTelefono) {
		this.empTelefono = empTelefono;
	}


	public String getEmpNombrePais() {
		return empNombrePais;
	}


	public void setEmpNombrePais(String empNombrePais) {
		this.empNombrePais = empNombrePais;
	}


	public String getSerieDocumento() {
		return serieDocumento;
	}


	public void setSerieDocumento(String serieDocumento) {
		this.serieDocumento = serieDocumento;
	}


	public int getNumeroDocumento() {
		return numeroDocumento;
	}


	public void setNumeroDocumento(int numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}


	public String getEmpNombreComercial() {
		return empNombreComercial;
	}


	public void setEmpNombreComercial(String empNombreComercial) {
		this.empNombreComercial = empNombreComercial;
	}


	public String getFactCifDni() {
		return factCifDni;
	}


	public void setFactCifDni(String factCifDni) {
		this.factCifDni = factCifDni;
	}


	public String getFactNombre() {
		return factNombre;
	}


	public void setFactNombre(String factNombre) {
		this.factNombre = factNombre;
	}


	public String getFactNombreComercial() {
		return factNombreComercial;
	}


	public void setFactNombreComercial(String factNombreComercial) {
		this.factNombreComercial = factNombreComercial;
	}


	public String getFactDireccion() {
		return factDireccion;
	}


	public void setFactDireccion(String factDireccion) {
		this.factDireccion = factDireccion;
	}


	public String getFactPoblacion() {
		return factPoblacion;
	}


	public void setFactPoblacion(String factPoblacion) {
		this.factPoblacion = factPoblacion;
	}


	public String getFactProvincia() {
		return factProvincia;
	}


	public void setFactProvincia(String factProvincia) {
		this.factProvincia = factProvincia;
	}


	public String getFactCodigoPostal() {
		return factCodigoPostal;
	}


	public void setFactCodigoPostal(String factCodigoPostal) {
		this.factCodigoPostal = factCodigoPostal;
	}


	public String getFactTelefono() {
		return factTelefono;
	}


	public void setFactTelefono(String factTelefono) {
		this.factTelefono = factTelefono;
	}


	public String getFactNombrePais() {
		return factNombrePais;
	}


	public void setFactNombrePais(String factNombrePais) {
		this.factNombrePais = factNombrePais;
	}


	public String getEnvCifDni() {
		return envCifDni;
	}


	public void setEnvCifDni(String envCifDni) {
		this.envCifDni = envCifDni;
	}


	public String getEnvNombre() {
		return envNombre;
	}


	public void setEnvNombre(String envNombre) {
		this.envNombre = envNombre;
	}


	public String getEnvDireccion() {
		return envDireccion;
	}


	public void setEnvDireccion(String envDireccion) {
		this.envDireccion = envDireccion;
	}


	public String getEnvPoblacion() {
		return envPoblacion;
	}


	public void setEnvPoblacion(String envPoblacion) {
		this.envPoblacion = envPoblacion;
	}


	public String getEnvProvincia() {
		return envProvincia;
	}


	public void setEnvProvincia(String envProvincia) {
		this.envProvincia = envProvincia;
	}


	public String getEnvCodigoPostal() {
		return envCodigoPostal;
	}


	public void setEnvCodigoPostal(String envCodigoPostal) {
		this.envCodigoPostal = envCodigoPostal;
	}


	public String getEnvTelefono() {
		return envTelefono;
	}


	public void setEnvTelefono(String envTelefono) {
		this.envTelefono = envTelefono;
	}


	public String getEnvNombrePais() {
		return envNombrePais;
	}


	public void setEnvNombrePais(String envNombrePais) {
		this.envNombrePais = envNombrePais;
	}


	public String getEnvIdPais() {
		return envIdPais;
	}


	public void setEnvIdPais(String envIdPais) {
		this.envIdPais = envIdPais;
	}


	public double getDescuentoPromocional() {
		return descuentoPromocional;
	}


	/**
	 * Stores the amount without touching descuentoPromocionalRedondeado or any total.
	 */
	public void setDescuentoPromocional(double descuentoPromocional) {
		this.descuentoPromocional = descuentoPromocional;
	}


	public String getDescuentoPromocionalRedondeado() {
		return descuentoPromocionalRedondeado;
	}


	public void setDescuentoPromocionalRedondeado(String descuentoPromocionalRedondeado) {
		this.descuentoPromocionalRedondeado = descuentoPromocionalRedondeado;
	}


	public int getIdioma() {
		return idioma;
	}


	public void setIdioma(int idioma) {
		this.idioma = idioma;
	}


	public int getSuizaNoruega() {
		return suizaNoruega;
	}


	public void setSuizaNoruega(int suizaNoruega) {
		this.suizaNoruega = suizaNoruega;
	}


	public String getDatosFactura() {
		return datosFactura;
	}


	public void setDatosFactura(String datosFactura) {
		this.datosFactura = datosFactura;
	}


	public String getDatosFactura2() {
		return datosFactura2;
	}


	public void setDatosFactura2(String datosFactura2) {
		this.datosFactura2 = datosFactura2;
	}


	public String getDatosFacturacion() {
		return datosFacturacion;
	}


	public void setDatosFacturacion(String datosFacturacion) {
		this.datosFacturacion = datosFacturacion;
	}


	public String getDatosEnvio() {
		return datosEnvio;
	}


	public void setDatosEnvio(String datosEnvio) {
		this.datosEnvio = datosEnvio;
	}


	public String getDatosMensaje() {
		return datosMensaje;
	}


	public void setDatosMensaje(String datosMensaje) {
		this.datosMensaje = datosMensaje;
	}


	public String getTiva() {
		return tiva;
	}


	public void setTiva(String tiva) {
		this.tiva = tiva;
	}


	public String getFormulaBase() {
		return formulaBase;
	}


	public void setFormulaBase(String formulaBase) {
		this.formulaBase = formulaBase;
	}


	public String getFormulaIva() {
		return formulaIva;
	}


	public void setFormulaIva(String formulaIva) {
		this.formulaIva = formulaIva;
	}


	public String getFormulaCuota() {
		return formulaCuota;
	}


	public void setFormulaCuota(String formulaCuota) {
		this.formulaCuota = formulaCuota;
	}


	public String getNombrePlataforma() {
		return nombrePlataforma;
	}


	public void setNombrePlataforma(String nombrePlataforma) {
		this.nombrePlataforma = nombrePlataforma;
	}


	public double getImportePlataforma() {
		return importePlataforma;
	}


	public void setImportePlataforma(double importePlataforma) {
		this.importePlataforma = importePlataforma;
	}


	public String getImportePlataformaRedondeado() {
		return importePlataformaRedondeado;
	}


	/**
	 * The text is stored as given and is not checked against importePlataforma, so the two can
	 * disagree if only one of them is set.
	 */
	public void setImportePlataformaRedondeado(String importePlataformaRedondeado) {
		this.importePlataformaRedondeado = importePlataformaRedondeado;
	}


	public String getRecargos() {
		return recargos;
	}


	public void setRecargos(String recargos) {
		this.recargos = recargos;
	}


	public String getImporteRecargo() {
		return importeRecargo;
	}


	/**
	 * Because importeRecargo is a String, any value, including non-numeric text, is accepted and
	 * returned unchanged.
	 */
	public void setImporteRecargo(String importeRecargo) {
		this.importeRecargo = importeRecargo;
	}
	

	
}

/*
 * Turns operations on orders, shipments, articles and SSCCs into REST calls to remote servers.
 * Most methods build a Peticion with the caller's credentials, a remote method name and
 * parameters. The parameters go as positional parametroN strings, as a list, or as one object
 * serialized to JSON. The Peticion is POSTed as JSON to the Java server URL plus "post", and the
 * reply is deserialized into Respuesta or a more specific response class. The three import methods
 * instead POST the entity JSON to the import server under importar/<type>. The class keeps no
 * state; every call gets its Configuracion as an argument.
 */
package es.landezo.ittws.controllers;

import es.landezo.ittws.controllers.entities.Configuracion;
import es.landezo.ittws.controllers.entities.custom.Envio;
import es.landezo.ittws.controllers.entities.custom.EnvioIttws;
import es.landezo.ittws.controllers.entities.custom.Respuesta;
import es.landezo.ittwsEntidades.documentacion.ArticuloDocumentacionRespuesta;
import es.landezo.ittwsEntidades.importacion.ImpArticulo;
import es.landezo.ittwsEntidades.importacion.ImpPedidoCliente;
import es.landezo.ittwsEntidades.importacion.ImpPedidoProveedor;
import es.landezo.ittwsEntidades.params.ListaPedidosBorrar;
import es.landezo.ittwsEntidades.params.ListaPedidosCerrar;
import es.landezo.ittwsEntidades.rest.Peticion;
import es.landezo.ittwsEntidades.wsAlmacen.FaltasPedidoSalidaRespuesta;
import es.landezo.utiles.rest.CallREST;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lr.utiles.Fecha;

public class LlamadasIttws {

	/**
	 * Form-URL-encodes a query value as UTF-8, so "u 1&x" becomes "u+1%26x". Null is returned as
	 * null, and string concatenation then writes it as the text "null". UTF-8 support is
	 * guaranteed by Java, so the checked exception is only rethrown unchecked.
	 */
	static String codificarParametro(String valor) {
		if (valor == null) {
			return null;
		}
		try {
			return URLEncoder.encode(valor, StandardCharsets.UTF_8.name());
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * The single order id is widened to long and wrapped in a one-element list, because the remote
	 * AbrirListaPedidos method takes a list of orders plus a type.
	 */
	public Respuesta abrirPedido(
		int idPedido,
		int tipo,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		ListaPedidosCerrar lpc = new ListaPedidosCerrar();
		lpc.setLista(new ArrayList<>());
		lpc.getLista().add((long)idPedido);
		lpc.setTipo(tipo);

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("AbrirListaPedidos");
		// The parameter object is serialized on its own and stored as a string, so it travels as
		// JSON text nested inside the outer request JSON.
		p.setParametros(CallREST.objectToJson(lpc));
		// The path is joined by plain concatenation, so the configured base URL must end with a
		// slash; without one, "post" is glued onto the last path segment.
		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Same request shape as abrirPedido, plus the noAutorizarEnvio flag on the list object and the
	 * CerrarListaPedidos method name.
	 */
	public Respuesta cerrarPedido(
		int idPedido,
		int tipo,
		int noAutorizarEnvio,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		ListaPedidosCerrar lpc = new ListaPedidosCerrar();
		lpc.setLista(new ArrayList<>());
		lpc.getLista().add((long)idPedido);
		lpc.setTipo(tipo);
		lpc.setNoAutorizarEnvio(noAutorizarEnvio);

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("CerrarListaPedidos");
		p.setParametros(CallREST.objectToJson(lpc));
		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());
		
		return r;
	}

	/**
	 * Same request shape as abrirPedido but built with ListaPedidosBorrar for the
	 * BorrarListaPedidos method.
	 */
	public Respuesta deletePedido(
		int idPedido,
		int tipo,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		ListaPedidosBorrar lpb = new ListaPedidosBorrar();
		lpb.setLista(new ArrayList<>());
		lpb.getLista().add((long)idPedido);
		lpb.setTipo(tipo);
		
		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("BorrarListaPedidos");
		p.setParametros(CallREST.objectToJson(lpb));
		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The order id travels as its decimal string, so 42 is sent as "42" in parametro1.
	 */
	public Respuesta pedidoPickingDirectoToPickingInverso(
		int idPedidoSalida,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("pedido_PD_a_PI");
		p.setParametro1(String.valueOf(idPedidoSalida));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The order id goes in parametro1 and the load id in parametro2, both as decimal strings.
	 */
	public Respuesta pedidoPickingInversoToPickingDirecto(
		int idPedidoSalida,
		int idCarga,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("cambiarPickingInversoPorDirecto");
		p.setParametro1(String.valueOf(idPedidoSalida));
		p.setParametro2(String.valueOf(idCarga));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The expedition id and the noAutorizarEnvio flag are sent as decimal strings in parametro1
	 * and parametro2.
	 */
	public Respuesta anularPedidoInternet(
		int idExpedicion,
		int noAutorizarEnvio,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("anularExpedicionInternet");
		p.setParametro1(String.valueOf(idExpedicion));
		p.setParametro2(String.valueOf(noAutorizarEnvio));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The expedition id and the new state go as decimal strings; motivo is passed unchanged as
	 * parametro3, null included.
	 */
	public Respuesta cambiarEstadoExpedicion(
		int idExpedicion,
		int estado,
		String motivo,
		String programa,
		String idTransaccion,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("cambiarEstadoExpedicion");
		p.setParametro1(String.valueOf(idExpedicion));
		p.setParametro2(String.valueOf(estado));
		p.setParametro3(motivo);

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The order is serialized before the configuration check. The call is made only when an import
	 * server URL is set. Credentials go both URL-encoded in the query string and as a Basic
	 * authorization token built from the same pair.
	 */
	public Respuesta addPedidoSalida(
		ImpPedidoCliente ipc,
		String usuario,
		String password,
		Configuracion config) {

		String json = CallREST.objectToJson(ipc);

		Respuesta r;
		// A null or empty import URL makes no network call and returns a locally built error
		// Respuesta instead.
		if (config.getUrlServidorImportacion() != null && !config.getUrlServidorImportacion().isEmpty()) {
			r = (Respuesta)CallREST.post(
				config.getUrlServidorImportacion()+"importar/"+
				"pedido-salida"+
				"?usuario="+codificarParametro(usuario)+
				"&password="+codificarParametro(password),
				json,
				Respuesta.class,
				CallREST.Authorization.BASIC,
				CallREST.generateToken(
					usuario,
					password),
				new es.landezo.utiles.rest.Respuesta());
		} else {
			r = new Respuesta();
			r.respuestaError("Servidor de importación no configurado");
		}
		return r;
	}

	/**
	 * Works like addPedidoSalida, but posts an incoming supplier order to the pedido-entrada
	 * import path.
	 */
	public Respuesta addPedidoEntrada(
		ImpPedidoProveedor ipp,
		String usuario,
		String password,
		Configuracion config) {

		String json = CallREST.objectToJson(ipp);

		Respuesta r;
		if (config.getUrlServidorImportacion() != null && !config.getUrlServidorImportacion().isEmpty()) {
			r = (Respuesta)CallREST.post(
				config.getUrlServidorImportacion()+"importar/"+
				"pedido-entrada"+
				"?usuario="+codificarParametro(usuario)+
				"&password="+codificarParametro(password),
				json,
				Respuesta.class,
				CallREST.Authorization.BASIC,
				CallREST.generateToken(
					usuario,
					password),
				new es.landezo.utiles.rest.Respuesta());
		} else {
			r = new Respuesta();
			r.respuestaError("Servidor de importación no configurado");
		}
		
		return r;
	}

	/**
	 * Flattens an Envio into the EnvioIttws shape the remote SetEnvio method expects, then sends
	 * it as a JSON parameter object.
	 */
	public Respuesta setEnvio(
		Envio e,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		EnvioIttws ev = new EnvioIttws();
		ev.setIdCentro(e.getIdCentro());
		ev.setIdAlmacen(e.getIdAlmacen());
		ev.setIdEnvio(e.getIdEnvio());
		ev.setIdAgenciaTransporte(e.getIdAgenciaTransporte());
		// Missing dates are sent as empty strings rather than null. Present dates are formatted as
		// text by Fecha.formateaFechaHoraEng.
		if (e.getFechaEntrada() != null) {
			ev.setFechaEntrada(Fecha.formateaFechaHoraEng(e.getFechaEntrada()));
		}
		else {
			ev.setFechaEntrada("");
		}
		if (e.getFechaSalida() != null) {
			ev.setFechaSalida(Fecha.formateaFechaHoraEng(e.getFechaSalida()));
		}
		else {
			ev.setFechaSalida("");
		}
		// With no driver or vehicle attached, their fields are sent as empty strings, so the
		// remote side always receives every key.
		if (e.getConductor() != null) {
			ev.setConductorDni(e.getConductor().getConductorDni());
			ev.setConductorNombre(e.getConductor().getConductorNombre());
		}
		else {
			ev.setConductorDni("");
			ev.setConductorNombre("");
		}
		if (e.getVehiculo() != null) {
			ev.setMatricula(e.getVehiculo().getMatricula());
		}
		else {
			ev.setMatricula("");
		}
		ev.setIdMuelle(e.getIdMuelle());
		ev.setIdEnvioEstado(e.getIdEnvioEstado());
		ev.setIdRuta(e.getIdRuta());
		ev.setDia(e.getDia());
		ev.setCodigoSeguimiento(e.getCodigoSeguimiento());
		// The automatic flag is sent as an int: true becomes 1 and false becomes 0.
		ev.setPropuestaAuto(e.getAutomatico() ? 1 : 0);
		ev.setUsuarioCargador(e.getUsuarioCargador() != null ? e.getUsuarioCargador() : "");
		ev.setNumeroPrecinto(e.getNumeroPrecinto() != null ? e.getNumeroPrecinto() : "");

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("SetEnvio");
		p.setParametros(CallREST.objectToJson(ev));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());
		
		return r;
	}

	/**
	 * All three ids are sent as decimal strings in parametro1 to parametro3.
	 */
	public Respuesta cambiarPausaPedido(
		int idColaTrabajo,
		int idColaReglaTrabajo,
		int origen,
		String idTransaccion,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("cambiarPausaPedido");
		p.setParametro1(String.valueOf(idColaTrabajo));
		p.setParametro2(String.valueOf(idColaReglaTrabajo));
		p.setParametro3(String.valueOf(origen));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Sends only the credentials and the method name; the remote getTicket call takes no
	 * parameters.
	 */
	public Respuesta getTicket(
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("getTicket");

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Works like addPedidoSalida, but posts an article to the articulo import path.
	 */
	public Respuesta addArticulo(
		ImpArticulo articulo,
		String usuario,
		String password,
		Configuracion config) {

		String json = CallREST.objectToJson(articulo);

		Respuesta r;
		if (config.getUrlServidorImportacion() != null && !config.getUrlServidorImportacion().isEmpty()) {
			r = (Respuesta)CallREST.post(
				config.getUrlServidorImportacion()+"importar/"+
				"articulo"+
				"?usuario="+codificarParametro(usuario)+
				"&password="+codificarParametro(password),
				json,
				Respuesta.class,
				CallREST.Authorization.BASIC,
				CallREST.generateToken(
					usuario,
					password),
				new es.landezo.utiles.rest.Respuesta());
		} else {
			r = new Respuesta();
			r.respuestaError("Servidor de importación no configurado");
		}
		
		return r;
	}

	/**
	 * The article id is passed as given and the photo type as a decimal string.
	 */
	public Respuesta getArticuloFoto(
		String idArticulo,
		int tipoFoto,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("getArticuloFoto");
		p.setParametro1(idArticulo);
		p.setParametro2(String.valueOf(tipoFoto));

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The request matches the other single-id calls, but the reply is deserialized into
	 * FaltasPedidoSalidaRespuesta instead of Respuesta.
	 */
	public FaltasPedidoSalidaRespuesta getFaltasPedidoSalida(
		int idPedidoSalida,
		String usuario,
		String password,
		Configuracion config) {

		FaltasPedidoSalidaRespuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("getFaltasPedidoSalida");
		p.setParametro1(String.valueOf(idPedidoSalida));

		r = (FaltasPedidoSalidaRespuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			FaltasPedidoSalidaRespuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Uses the parameter list instead of the positional fields. The order is fixed: index 0 is the
	 * expedition id and index 1 is the option, both as strings.
	 */
	public Respuesta envioEmailPackingList(
		int idExpedicion,
		int opcion,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		List<String> l = new ArrayList<>();
		l.add(String.valueOf(idExpedicion));
		l.add(String.valueOf(opcion));

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("envioEmailPackingList");
		p.setListaparametros(l);

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * Sends exactly the same getArticuloFoto request as getArticuloFoto; only the deserialization
	 * target, ArticuloDocumentacionRespuesta, differs.
	 */
	public ArticuloDocumentacionRespuesta getArticuloFotoNuevo(
		String idArticulo,
		int tipoFoto,
		String usuario,
		String password,
		Configuracion config) {

		ArticuloDocumentacionRespuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("getArticuloFoto");
		p.setParametro1(idArticulo);
		p.setParametro2(String.valueOf(tipoFoto));

		r = (ArticuloDocumentacionRespuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			ArticuloDocumentacionRespuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}

	/**
	 * The SSCC and the external reference are passed as given, and the option as a decimal string
	 * in parametro2.
	 */
	public Respuesta bloqueoSSCC(
		String sscc,
		int opcion,
		String referenciaExterna,
		String usuario,
		String password,
		Configuracion config) {

		Respuesta r = null;

		Peticion p = new Peticion();
		p.setUsuario(usuario);
		p.setPassword(password);
		p.setMetodo("bloqueoSSCC");
		p.setParametro1(sscc);
		p.setParametro2(String.valueOf(opcion));
		p.setParametro3(referenciaExterna);

		r = (Respuesta)CallREST.post(
			config.getUrlServidorJava()+"post",
			CallREST.objectToJson(p),
			Respuesta.class,
			new es.landezo.utiles.rest.Respuesta());

		return r;
	}
}

-- Schema of the warehouse database, MariaDB dialect: the tables the controllers read and write.
-- Audit columns: the BEFORE triggers copy the session variable @idUsuario, which the controllers
-- set before a write, into idUsuarioCreacion / idUsuarioUltModif.

CREATE TABLE Marca (
  idMarca varchar(20) NOT NULL,
  nombre varchar(100) NOT NULL DEFAULT '',
  embalajeEspecial tinyint(1) NOT NULL DEFAULT 0,
  prioritarioReposicion tinyint(1) NOT NULL DEFAULT 0,
  fechaCreacion datetime NOT NULL DEFAULT current_timestamp(),
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NOT NULL DEFAULT current_timestamp() ON UPDATE current_timestamp(),
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  protocoloEmbalajeEsp smallint NOT NULL DEFAULT 0,
  stockTienda smallint NOT NULL DEFAULT 0,
  idTerceroDeposito bigint NULL,
  idMarcaDeposito varchar(20) NULL,
  PRIMARY KEY (idMarca)
);
CREATE TRIGGER Marca_bi BEFORE INSERT ON Marca FOR EACH ROW
  SET NEW.idUsuarioCreacion = ifnull(@idUsuario, 0), NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER Marca_bu BEFORE UPDATE ON Marca FOR EACH ROW
  SET NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);

CREATE TABLE Persona (
  idPersona int NOT NULL AUTO_INCREMENT,
  nombre varchar(100) NOT NULL DEFAULT '',
  apellidos varchar(150) NOT NULL DEFAULT '',
  dni varchar(255) NULL,
  domicilio varchar(255) NULL,
  telefono varchar(255) NULL,
  fax varchar(255) NULL,
  movil varchar(255) NULL,
  email varchar(255) NULL,
  cp varchar(255) NULL,
  pais varchar(255) NULL,
  idProvincia varchar(255) NULL,
  idMunicipio varchar(255) NULL,
  PRIMARY KEY (idPersona)
);

CREATE TABLE Tercero (
  idTercero bigint NOT NULL AUTO_INCREMENT,
  razon_social varchar(150) NOT NULL DEFAULT '',
  identificacion varchar(255) NULL,
  nombre_comercial varchar(255) NULL,
  direccion varchar(255) NULL,
  poblacion varchar(255) NULL,
  provincia varchar(255) NULL,
  codigo_postal varchar(255) NULL,
  pais varchar(255) NULL,
  telefono_1 varchar(255) NULL,
  telefono_2 varchar(255) NULL,
  fax_1 varchar(255) NULL,
  fax_2 varchar(255) NULL,
  email_1 varchar(255) NULL,
  email_2 varchar(255) NULL,
  cod_cliente varchar(255) NULL,
  cod_proveedor varchar(255) NULL,
  codigo_chep varchar(255) NULL,
  solicitar_dir_facturacion tinyint(1) NOT NULL DEFAULT 0,
  dni_cif varchar(255) NULL,
  cerrar_pedido tinyint(1) NOT NULL DEFAULT 0,
  paletPreparado tinyint(1) NOT NULL DEFAULT 0,
  observaciones varchar(255) NULL,
  idTipoEmbalaje int NULL,
  idAgenciaTransporte int NULL,
  verificarPedidosSalida tinyint(1) NOT NULL DEFAULT 0,
  diasMinimoCaducidadEnvio int NOT NULL DEFAULT 0,
  codigo_ntra_identif varchar(255) NULL,
  expedicion_dias_caducidad int NOT NULL DEFAULT 0,
  idPais varchar(255) NULL,
  NoPickingInverso tinyint(1) NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  NoServirMasCantidad tinyint(1) NOT NULL DEFAULT 0,
  NoEmpaquetar tinyint(1) NOT NULL DEFAULT 0,
  NoBloqueoVentas tinyint(1) NOT NULL DEFAULT 0,
  cerrar_pedido_entrada tinyint(1) NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  idTipoTercero int NULL,
  region varchar(255) NULL,
  supervisor smallint NOT NULL DEFAULT 0,
  fechaInicioRecepcion time NULL,
  fechaFinRecepcion time NULL,
  responsable varchar(255) NULL,
  prefijoDeposito varchar(255) NULL,
  pesoMedioArticulo decimal(15,4) NULL,
  contenidoEnvio varchar(255) NULL,
  notificarTercero smallint NOT NULL DEFAULT 0,
  emailNotificar varchar(255) NULL,
  cod_centro varchar(255) NULL,
  noImprimirEtiqPrecio smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idTercero)
);

CREATE TABLE Usuario (
  idUsuario int NOT NULL AUTO_INCREMENT,
  username varchar(50) NOT NULL DEFAULT '',
  password varchar(100) NOT NULL DEFAULT '',
  idPersona int NULL,
  idGrupoUsuario int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  idEquipo int NULL,
  supervisor tinyint(1) NOT NULL DEFAULT 0,
  Baja tinyint(1) NOT NULL DEFAULT 0,
  externo tinyint(1) NOT NULL DEFAULT 0,
  sinRendimientos tinyint(1) NOT NULL DEFAULT 0,
  impresora int NOT NULL DEFAULT 0,
  impresora_etiq_palet int NOT NULL DEFAULT 0,
  impresora_transporte int NOT NULL DEFAULT 0,
  ad_username varchar(100) NULL,
  numTarjeta varchar(50) NULL,
  fechaBaja datetime NULL,
  fechaAlta datetime NULL,
  bascula int NOT NULL DEFAULT 0,
  idLocale varchar(10) NULL,
  usuario_servicio tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idUsuario)
);

CREATE TABLE ConfiguracionValores (
  clave varchar(100) NOT NULL,
  valorCad varchar(255) NOT NULL DEFAULT '',
  descripcion text NULL,
  tipo_campo smallint NOT NULL DEFAULT 0,
  valorNum int NOT NULL DEFAULT 0,
  visibleEnCentro smallint NOT NULL DEFAULT 0,
  visibleEnAlmacen smallint NOT NULL DEFAULT 0,
  visibleEnArticulo smallint NOT NULL DEFAULT 0,
  visibleEnEmpresa smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (clave)
);

CREATE TABLE ConfiguracionCentro (
  clave varchar(100) NOT NULL,
  idCentro int NOT NULL,
  valorCad varchar(255) NULL,
  valorNum int NULL,
  PRIMARY KEY (clave, idCentro)
);

CREATE TABLE ConfiguracionAlmacen (
  clave varchar(100) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  valorCad varchar(255) NULL,
  valorNum int NULL,
  PRIMARY KEY (clave, idCentro, idAlmacen)
);

CREATE TABLE Admision (
  bloqueoVentas tinyint(1) NOT NULL DEFAULT 0,
  incidencia tinyint(1) NOT NULL DEFAULT 0,
  terminado tinyint(1) NOT NULL DEFAULT 0,
  integracionError tinyint(1) NOT NULL DEFAULT 0,
  fechaEntradaAuto datetime NULL,
  idUsuarioEntradaAuto int NOT NULL DEFAULT 0,
  reserva smallint NOT NULL DEFAULT 0,
  desglose tinyint(1) NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  prioridad smallint NOT NULL DEFAULT 0,
  prioridadAuto smallint NOT NULL DEFAULT 0,
  idUsuarioTerminado int NOT NULL DEFAULT 0,
  fechaTerminado datetime NULL,
  bultosTransporte int NOT NULL DEFAULT 0,
  textoErrorIntegracion varchar(255) NOT NULL DEFAULT '',
  idAdmision int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  observaciones text NULL,
  estado smallint NOT NULL DEFAULT 0,
  idTransporte int NOT NULL DEFAULT 0,
  numBultos int NOT NULL DEFAULT 0,
  idTransaccion varchar(255) NOT NULL DEFAULT '',
  idUsuarioestado int NOT NULL DEFAULT 0,
  fechaEstado datetime NULL,
  tipoCierre int NOT NULL DEFAULT 0,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idUsuarioFacturacion int NOT NULL DEFAULT 0,
  fechaFacturacion datetime NULL,
  importeTransporte decimal(15,4) NULL,
  idTipoAdmision int NULL,
  idTercero bigint NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idPedidoEntradaClasificacion int NULL,
  PRIMARY KEY (idAdmision)
);

CREATE TABLE AdmisionDocumento (
  idAdmisionDocumento bigint NOT NULL AUTO_INCREMENT,
  numero_documento varchar(255) NOT NULL DEFAULT '',
  fecha_documento datetime NULL,
  observaciones text NULL,
  estado_gestion smallint NOT NULL DEFAULT 0,
  serie_documento_entrada varchar(255) NOT NULL DEFAULT '',
  numero_documento_entrada int NOT NULL DEFAULT 0,
  tipo_documento_entrada smallint NOT NULL DEFAULT 0,
  idAdmision int NULL,
  PRIMARY KEY (idAdmisionDocumento)
);

CREATE TABLE AdmisionDocumentoArticulo (
  idAdmisionDocumento int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  documento decimal(15,4) NULL,
  recibido decimal(15,4) NULL,
  rotura decimal(15,4) NULL,
  idAdmision int NULL,
  PRIMARY KEY (idAdmisionDocumento, idArticulo, lote)
);

CREATE TABLE AdmisionDocumentoArticuloNR (
  idAdmisionDocumento int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  documento decimal(15,4) NULL,
  idPedidoEntrada bigint NULL,
  idAdmision bigint NULL,
  PRIMARY KEY (idAdmisionDocumento, idArticulo)
);

CREATE TABLE AdmisionDocumentoArticuloPedido (
  idAdmisionDocumento bigint NOT NULL,
  idPedidoEntrada bigint NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  recibido decimal(15,4) NULL,
  rotura decimal(15,4) NULL,
  documento decimal(15,4) NULL,
  idAdmision int NULL,
  PRIMARY KEY (idAdmisionDocumento, idPedidoEntrada, idArticulo, lote)
);

CREATE TABLE AdmisionDocumentoArticuloReloteo (
  fechaCaducidadCompra datetime NULL,
  idAdmision int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  loteCompra varchar(50) NOT NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  PRIMARY KEY (idAdmision, idArticulo, lote, loteCompra)
);

CREATE TABLE AdmisionDocumentoPedido (
  idAdmision bigint NOT NULL,
  idAdmisionDocumento bigint NOT NULL,
  idPedidoEntrada bigint NOT NULL,
  gestion_serie varchar(255) NOT NULL DEFAULT '',
  gestion_numero bigint NOT NULL DEFAULT 0,
  gestion_tipo int NOT NULL DEFAULT 0,
  gestion_documentoERP varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAdmision, idAdmisionDocumento, idPedidoEntrada)
);

CREATE TABLE AdmisionLinea (
  idAdmision int NOT NULL,
  idPedidoEntrada int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  idTipoLineaAdmision int NOT NULL,
  fechaCaducidad datetime NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  unidadDocumento decimal(15,4) NULL,
  PRIMARY KEY (idAdmision, idPedidoEntrada, idArticulo, lote, idTipoLineaAdmision)
);

CREATE TABLE AdmisionLineaDesglose (
  idMovimiento int NOT NULL AUTO_INCREMENT,
  idAdmision int NOT NULL DEFAULT 0,
  idDesgloseEntrada int NOT NULL DEFAULT 0,
  sscc varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(255) NOT NULL DEFAULT '',
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  cantidad decimal(15,4) NULL,
  sscc_padre varchar(255) NOT NULL DEFAULT '',
  entrada_sscc varchar(255) NOT NULL DEFAULT '',
  verificado smallint NOT NULL DEFAULT 0,
  anulado smallint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idMovimiento)
);

CREATE TABLE AdmisionLineaDocumento (
  idAdmision int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  PRIMARY KEY (idAdmision, idArticulo)
);

CREATE TABLE AdmisionLineaReserva (
  idAdmision int NOT NULL,
  idPedidoEntrada int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido bigint NOT NULL,
  idMovimiento int NOT NULL,
  unidades decimal(15,4) NULL,
  PRIMARY KEY (idAdmision, idPedidoEntrada, idArticulo, serie_pedido, numero_pedido, idMovimiento)
);

CREATE TABLE AdmisionMovimiento (
  idAdmision int NOT NULL,
  idMovimiento int NOT NULL,
  unidad1 decimal(15,4) NULL,
  idUsuario int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  PRIMARY KEY (idAdmision, idMovimiento)
);

CREATE TABLE AdmisionPedidoEntrada (
  idAdmision bigint NOT NULL,
  idPedidoEntrada bigint NOT NULL,
  serie_documento varchar(255) NOT NULL DEFAULT '',
  numero_documento int NOT NULL DEFAULT 0,
  tipo_documento smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idAdmision, idPedidoEntrada)
);

CREATE TABLE AdmisionSeriado (
  idAdmision int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  seriado varchar(50) NOT NULL,
  idMovimiento int NOT NULL DEFAULT 0,
  PRIMARY KEY (idAdmision, idArticulo, seriado)
);

CREATE TABLE AdmisionTipoPalet (
  idAdmision int NOT NULL,
  idTipoPalet int NOT NULL,
  cantidad int NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idAdmision, idTipoPalet)
);

CREATE TABLE AduanaDestino (
  idCentro int NOT NULL,
  idPais varchar(50) NOT NULL,
  cpIni varchar(50) NOT NULL,
  cpFin varchar(50) NOT NULL,
  PRIMARY KEY (idCentro, cpIni, cpFin, idPais)
);

CREATE TABLE AgenciaEntreCentros (
  idCentroOrigen int NOT NULL,
  idCentroDestino int NOT NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idAgenciaTransporte int NULL,
  PRIMARY KEY (idCentroOrigen, idCentroDestino)
);

CREATE TABLE AgenciaTransporte (
  impresoraTransporte tinyint(1) NOT NULL DEFAULT 0,
  controlPaqueteria tinyint(1) NOT NULL DEFAULT 0,
  cuentaExterna tinyint(1) NOT NULL DEFAULT 0,
  verificacionNoCambiar tinyint(1) NOT NULL DEFAULT 0,
  sinControlEnvio tinyint(1) NOT NULL DEFAULT 0,
  verificarEnvio tinyint(1) NOT NULL DEFAULT 0,
  separarPedido tinyint(1) NOT NULL DEFAULT 0,
  zpl_logo tinyint(1) NOT NULL DEFAULT 0,
  saltarVerificacionTracking tinyint(1) NOT NULL DEFAULT 0,
  idAgenciaTransporteServicio int NULL,
  agenciaElegible tinyint(1) NOT NULL DEFAULT 0,
  recogidaCliente tinyint(1) NOT NULL DEFAULT 0,
  internacional tinyint(1) NOT NULL DEFAULT 0,
  horasServicio int NULL,
  grupaje_primera_milla tinyint(1) NOT NULL DEFAULT 0,
  mensajeria tinyint(1) NOT NULL DEFAULT 0,
  mensajeria_local tinyint(1) NOT NULL DEFAULT 0,
  Baja tinyint(1) NOT NULL DEFAULT 0,
  NoVariosBultos tinyint(1) NOT NULL DEFAULT 0,
  recogidaTienda tinyint(1) NOT NULL DEFAULT 0,
  forzarUnBulto tinyint(1) NOT NULL DEFAULT 0,
  generaExcel tinyint(1) NOT NULL DEFAULT 0,
  bajaEnCentro tinyint(1) NOT NULL DEFAULT 0,
  agruparEnvio tinyint(1) NOT NULL DEFAULT 0,
  envio_matricula_obligatoria tinyint(1) NOT NULL DEFAULT 0,
  envio_no_crear_matriculas tinyint(1) NOT NULL DEFAULT 0,
  inter_idPais varchar(255) NULL,
  email_envioDatos varchar(255) NOT NULL DEFAULT '',
  idAgenciaReenvio int NOT NULL DEFAULT 0,
  etiqueta_copias smallint NOT NULL DEFAULT 0,
  grupaje_destinatario varchar(255) NOT NULL DEFAULT '',
  grupaje_personaContacto varchar(255) NOT NULL DEFAULT '',
  grupaje_direccion varchar(255) NOT NULL DEFAULT '',
  grupaje_poblacion varchar(255) NOT NULL DEFAULT '',
  grupaje_provincia varchar(255) NOT NULL DEFAULT '',
  grupaje_codigo_postal varchar(255) NOT NULL DEFAULT '',
  grupaje_telefono varchar(255) NOT NULL DEFAULT '',
  grupaje_dni varchar(255) NOT NULL DEFAULT '',
  grupaje_email varchar(255) NOT NULL DEFAULT '',
  grupaje_observaciones text NULL,
  idAgenciaGrupaje int NULL,
  grupaje_idpais varchar(255) NULL,
  idMensajeriaServicio varchar(255) NULL,
  ftp_estados_url varchar(255) NULL,
  ftp_estados_usuario varchar(255) NULL,
  ftp_estados_password varchar(255) NULL,
  idCentro int NULL,
  idAgenciaReinicio int NOT NULL DEFAULT 0,
  primorRemitenteTienda int NOT NULL DEFAULT 0,
  identificacionBulto varchar(255) NULL DEFAULT '',
  BultoInicial int NOT NULL DEFAULT 0,
  BultoFinal int NOT NULL DEFAULT 0,
  BultoContador int NOT NULL DEFAULT 0,
  mensajeria_usuario_agencia varchar(255) NULL DEFAULT '',
  idAgenciaTransporte int NOT NULL AUTO_INCREMENT,
  identificacion varchar(255) NULL DEFAULT '',
  razon_social varchar(255) NULL DEFAULT '',
  codigo_proveedor varchar(255) NULL DEFAULT '',
  mensajeria_usuario varchar(255) NULL DEFAULT '',
  mensajeria_password varchar(255) NULL DEFAULT '',
  mensajeria_identificacionCliente varchar(255) NULL DEFAULT '',
  mensajeria_numeroCuenta varchar(255) NULL,
  mensajeria_codigoAgencia varchar(255) NULL DEFAULT '',
  mensajeria_tipoServicio varchar(255) NULL DEFAULT '',
  mensajeria_servicio varchar(255) NOT NULL DEFAULT '',
  mensajeria_tipoServicioRetorno varchar(255) NULL DEFAULT '',
  mensajeria_tipoServicioPeligroso varchar(255) NULL DEFAULT '',
  direccion varchar(255) NULL DEFAULT '',
  poblacion varchar(255) NOT NULL DEFAULT '',
  provincia varchar(255) NULL DEFAULT '',
  codigo_postal varchar(255) NULL DEFAULT '',
  dni_cif varchar(255) NULL DEFAULT '',
  telefono varchar(255) NULL DEFAULT '',
  email varchar(255) NULL DEFAULT '',
  idTerceroRemitente bigint NULL,
  mensajeria_inicio int NOT NULL DEFAULT 0,
  mensajeria_fin int NOT NULL DEFAULT 0,
  mensajeria_ultimo int NOT NULL DEFAULT 0,
  mensajeria_url_ftp varchar(255) NOT NULL DEFAULT '',
  idEmpresaRemitente int NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  mensajeria_CodEstacionOrigen varchar(255) NULL DEFAULT '',
  mensajeria_CodIndentificacion varchar(255) NOT NULL DEFAULT '',
  FechaBaja datetime NULL,
  mensajeria_codigoRemitente varchar(255) NOT NULL DEFAULT '',
  contenidoEnvio varchar(255) NOT NULL DEFAULT '',
  porcentajePaquetes decimal(15,4) NULL,
  url_seguimiento varchar(255) NOT NULL DEFAULT '',
  idTipoAgenciaTransporte int NULL,
  agenciaIntermedia tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idAgenciaTransporte)
);

CREATE TABLE AgenciaTransporteCambio (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idAgenciaTransporteDestino int NULL,
  PRIMARY KEY (idCentro, idAlmacen, idAgenciaTransporte)
);

CREATE TABLE AgenciaTransporteFactura (
  idAgenciaTransporteFactura int NOT NULL AUTO_INCREMENT,
  documento varchar(255) NOT NULL DEFAULT '',
  fecha date NULL,
  iva decimal(15,4) NULL,
  baseIva decimal(15,4) NULL,
  totalFactura decimal(15,4) NULL,
  tipofacturacion decimal(15,4) NULL,
  financiacion decimal(15,4) NULL,
  prontoPago decimal(15,4) NULL,
  manipulacion decimal(15,4) NULL,
  bultos int NULL,
  peso decimal(15,4) NULL,
  pesoReal decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  volumenReal decimal(15,4) NULL,
  kilometros decimal(15,4) NULL,
  palets decimal(15,4) NULL,
  combustible decimal(15,4) NULL,
  referencia varchar(255) NULL,
  portes decimal(15,4) NULL,
  importeReexpedicion decimal(15,4) NULL,
  seguro decimal(15,4) NULL,
  bunker decimal(15,4) NULL,
  otros decimal(15,4) NULL,
  recogido decimal(15,4) NULL,
  recepcion decimal(15,4) NULL,
  idAgenciaTransporte int NULL,
  tipoFactura varchar(255) NULL,
  PRIMARY KEY (idAgenciaTransporteFactura)
);

CREATE TABLE AgenciaTransporteFacturaLinea (
  idAgenciaTransporteFacturaLinea int NOT NULL AUTO_INCREMENT,
  referencia varchar(255) NOT NULL DEFAULT '',
  referencia2 varchar(255) NULL,
  referencia_cliente varchar(255) NULL,
  fecha date NULL,
  origen varchar(255) NULL,
  destinatario_nombre varchar(255) NULL,
  destinatario_direccion varchar(255) NULL,
  destinatario_cp varchar(255) NULL,
  destinatario_poblacion varchar(255) NULL,
  destinatario_provincia varchar(255) NULL,
  destinatario_pais varchar(255) NULL,
  descripcion_ruta varchar(255) NULL,
  bultos int NULL,
  palets decimal(15,4) NULL,
  peso decimal(15,4) NULL,
  pesoReal decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  volumenReal decimal(15,4) NULL,
  portes decimal(15,4) NULL,
  seguro decimal(15,4) NULL,
  distancia decimal(15,4) NULL,
  combustible decimal(15,4) NULL,
  comision_reembolso decimal(15,4) NULL,
  reexpedicion decimal(15,4) NULL,
  tc decimal(15,4) NULL,
  bunker decimal(15,4) NULL,
  otros decimal(15,4) NULL,
  recogida decimal(15,4) NULL,
  recepcion decimal(15,4) NULL,
  base decimal(15,4) NULL,
  base_exenta decimal(15,4) NULL,
  iva decimal(15,4) NULL,
  importe decimal(15,4) NULL,
  total decimal(15,4) NULL,
  producto varchar(255) NULL,
  descripcion varchar(255) NULL,
  observaciones varchar(255) NULL,
  idAgenciaTransporteFactura int NULL,
  referenciaCliente varchar(255) NULL,
  destinatarioNombre varchar(255) NULL,
  destinatarioDireccion varchar(255) NULL,
  destinatarioCp varchar(255) NULL,
  destinatarioPoblacion varchar(255) NULL,
  destinatarioProvincia varchar(255) NULL,
  destinatarioPais varchar(255) NULL,
  descripcionRuta varchar(255) NULL,
  comisionReembolso decimal(15,4) NULL,
  baseExenta decimal(15,4) NULL,
  PRIMARY KEY (idAgenciaTransporteFacturaLinea)
);

CREATE TABLE AgenciaTransporteMensajeria (
  idAgenciaTransporte int NOT NULL,
  tipo_codigo smallint NOT NULL,
  codigo varchar(50) NOT NULL,
  codigo2 varchar(50) NOT NULL,
  servicio varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAgenciaTransporte, tipo_codigo, codigo, codigo2)
);

CREATE TABLE AgenciaTransportePermitidaTercero (
  idAgenciaTransportePermitidaTercero varchar(50) NOT NULL,
  idTercero int NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  idAgenciaTransporte int NULL,
  PRIMARY KEY (idAgenciaTransportePermitidaTercero, idTercero)
);

CREATE TABLE AgenciaTransporteServicio (
  idAgenciaTransporteServicio int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAgenciaTransporteServicio)
);

CREATE TABLE AgenciaTransporteServicioContratado (
  idAgenciaTransporte int NOT NULL,
  idAgenciaTransporteServicio int NOT NULL,
  servicioContratado varchar(255) NOT NULL DEFAULT '',
  mercanciaPeligrosa varchar(255) NOT NULL DEFAULT '',
  retorno varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAgenciaTransporte, idAgenciaTransporteServicio)
);

CREATE TABLE AgenciaTransporteTarifa (
  precioRappel decimal(15,4) NULL,
  bultosIni int NULL,
  bultosFin int NULL,
  kiloAdicional decimal(15,4) NULL,
  idAgenciaTransporteTarifa int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  fechaIni date NULL,
  fechaFin date NULL,
  pesoIni decimal(15,4) NULL,
  pesoFin decimal(15,4) NULL,
  precio decimal(15,4) NULL,
  tipoPrecio smallint NOT NULL DEFAULT 0,
  factorConversion decimal(15,4) NULL,
  idMensajeriaServicio varchar(255) NULL,
  idTipoContenedor int NULL,
  idAgenciaTransporteServicio int NULL,
  PRIMARY KEY (idAgenciaTransporteTarifa)
);

CREATE TABLE AgenciaTransporteTercero (
  idAgenciaTransporte int NOT NULL,
  idTercero bigint NOT NULL,
  mensajeria smallint NOT NULL DEFAULT 0,
  mensajeria_usuario varchar(255) NOT NULL DEFAULT '',
  mensajeria_password varchar(255) NOT NULL DEFAULT '',
  mensajeria_identificacionCliente varchar(255) NOT NULL DEFAULT '',
  mensajeria_numeroCuenta varchar(255) NOT NULL DEFAULT '',
  mensajeria_codigoAgencia varchar(255) NOT NULL DEFAULT '',
  mensajeria_tipoServicio varchar(255) NOT NULL DEFAULT '',
  mensajeria_servicio varchar(255) NOT NULL DEFAULT '',
  mensajeria_tipoServicioRetorno varchar(255) NOT NULL DEFAULT '',
  mensajeria_tipoServicioPeligroso varchar(255) NOT NULL DEFAULT '',
  mensajeria_CodEstacionOrigen varchar(255) NOT NULL DEFAULT '',
  mensajeria_CodIndentificacion varchar(255) NOT NULL DEFAULT '',
  mensajeria_codigoRemitente varchar(255) NOT NULL DEFAULT '',
  mensajeria_usuario_agencia varchar(255) NULL,
  PRIMARY KEY (idAgenciaTransporte, idTercero)
);

CREATE TABLE AgenciaTransporteZona (
  idAgenciaTransporteZona int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  idPais varchar(255) NULL,
  cpIni varchar(255) NULL,
  cpFin varchar(255) NULL,
  PRIMARY KEY (idAgenciaTransporteZona)
);

CREATE TABLE AgenciaTransporteZonaTarifa (
  idCentro int NOT NULL,
  idAgenciaTransporteZona int NOT NULL,
  idAgenciaTransporteTarifa int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  observaciones varchar(255) NOT NULL DEFAULT '',
  baja tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAgenciaTransporteZona, idAgenciaTransporteTarifa)
);

CREATE TABLE AgenciaTransporteZonasReparto (
  idAgenciaTransporteZonasReparto int NOT NULL AUTO_INCREMENT,
  cp_Ini varchar(255) NOT NULL DEFAULT '',
  cp_Fin varchar(255) NOT NULL DEFAULT '',
  idAgenciaTransporte int NULL,
  idPais varchar(255) NULL,
  PRIMARY KEY (idAgenciaTransporteZonasReparto)
);

CREATE TABLE AgrupacionArticulos (
  idAgrupacionArticulos int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAgrupacionArticulos)
);

CREATE TABLE AgrupacionRegla (
  idAgrupacionRegla int NOT NULL AUTO_INCREMENT,
  idTipoRegla smallint NOT NULL DEFAULT 0,
  idAgrupacionArticulos int NULL,
  idMarca varchar(255) NULL,
  idFamilia varchar(255) NULL,
  idNivelClasificacion int NULL,
  idTercero bigint NULL,
  PRIMARY KEY (idAgrupacionRegla)
);

CREATE TABLE Alerta (
  idAlerta int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  observaciones text NULL,
  etiqueta varchar(255) NOT NULL DEFAULT '',
  fechaCierre datetime NULL,
  fechaFinalizacion datetime NULL,
  validarConEtiqueta tinyint(1) NOT NULL DEFAULT 0,
  todosLosTerceroCentro tinyint(1) NOT NULL DEFAULT 0,
  SSCC varchar(255) NULL,
  lote varchar(255) NULL,
  idEstadoAlerta int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idTipoAlerta int NULL,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  idUsuarioAlerta int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  idPedidoEntrada int NOT NULL DEFAULT 0,
  idPedidoSalida int NOT NULL DEFAULT 0,
  idCarga int NOT NULL DEFAULT 0,
  idAdmision int NOT NULL DEFAULT 0,
  PRIMARY KEY (idAlerta)
);

CREATE TABLE AlertaLog (
  idAlertaLog int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  observaciones text NULL,
  programa varchar(255) NOT NULL DEFAULT '',
  idAlertaLogTipo int NULL,
  idAlerta int NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idUsuarioSupervisor int NOT NULL DEFAULT 0,
  PRIMARY KEY (idAlertaLog)
);

CREATE TABLE AlertaLogTipo (
  idAlertaLogTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idEstadoAlerta int NOT NULL DEFAULT 0,
  PRIMARY KEY (idAlertaLogTipo)
);

CREATE TABLE Articulo (
  controlLotes tinyint(1) NOT NULL DEFAULT 0,
  controlCaducidad tinyint(1) NOT NULL DEFAULT 0,
  etiqueta tinyint(1) NOT NULL DEFAULT 0,
  pesoVariable tinyint(1) NOT NULL DEFAULT 0,
  mercanciaPeligrosa tinyint(1) NOT NULL DEFAULT 0,
  bloqueoVentas tinyint(1) NOT NULL DEFAULT 0,
  bloqueoCompras tinyint(1) NOT NULL DEFAULT 0,
  ajustarMinimoVentas tinyint(1) NOT NULL DEFAULT 0,
  ajustarMinimoCompras tinyint(1) NOT NULL DEFAULT 0,
  sinMvtos tinyint(1) NOT NULL DEFAULT 0,
  pendienteVerificar tinyint(1) NOT NULL DEFAULT 0,
  prioritarioReposicion tinyint(1) NOT NULL DEFAULT 0,
  NoConfirmarExpedicion tinyint(1) NOT NULL DEFAULT 0,
  controlFechaFab tinyint(1) NOT NULL DEFAULT 0,
  preventa tinyint(1) NOT NULL DEFAULT 0,
  sincronizado tinyint(1) NOT NULL DEFAULT 0,
  valoracion decimal(15,4) NULL,
  noNecesitaProteccion tinyint(1) NOT NULL DEFAULT 0,
  noAptoParaBolsa tinyint(1) NOT NULL DEFAULT 0,
  excluidoSorter tinyint(1) NOT NULL DEFAULT 0,
  repartoPrioritario smallint NOT NULL DEFAULT 0,
  idUnidadVta int NULL,
  packArticulo smallint NOT NULL DEFAULT 0,
  etiquetaParaCliente tinyint(1) NOT NULL DEFAULT 0,
  control_calidad smallint NOT NULL DEFAULT 0,
  obligatorio_en_palet smallint NULL,
  formatoFechaCaducidad smallint NOT NULL DEFAULT 0,
  idArticuloDeposito varchar(255) NULL,
  seriado_expresion_regular varchar(255) NULL,
  idArticuloRepoUrgente int NULL,
  controlSeries smallint NOT NULL DEFAULT 0,
  idTipoArticulo int NULL,
  idArticuloTipoEmbalaje int NULL,
  diametro decimal(15,4) NULL,
  fechaUltimaSincronizacion datetime NULL,
  errorSincronizado text NULL,
  idArticulo varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  descripcion2 varchar(255) NOT NULL DEFAULT '',
  referencia varchar(255) NOT NULL DEFAULT '',
  unidadesPrecio decimal(15,4) NULL,
  unidadPrecio smallint NULL,
  conversion1 decimal(15,4) NULL,
  conversion2 decimal(15,4) NULL,
  presentacion varchar(255) NULL,
  estado smallint NOT NULL DEFAULT 0,
  codigo_barras varchar(255) NOT NULL DEFAULT '',
  volumen decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  pesoBruto decimal(15,4) NULL,
  pesoNeto decimal(15,4) NULL,
  idTipoPicking int NOT NULL DEFAULT 0,
  formato_etiqueta varchar(255) NOT NULL DEFAULT '',
  formato_etiqueta_adicional varchar(255) NOT NULL DEFAULT '',
  diasCaducidad int NOT NULL DEFAULT 0,
  diasCaducado int NOT NULL DEFAULT 0,
  diasCaducidadCompra int NOT NULL DEFAULT 0,
  idMPClase int NULL,
  idMPTipoTransporte int NULL,
  idMPGrupoEmbalaje int NULL,
  idMPCategoriaTransporte int NULL,
  MPCodigoUN int NULL,
  MPPeso decimal(15,4) NULL,
  idMPFormaEnvasado int NULL,
  MPClaseDivision varchar(255) NOT NULL DEFAULT '',
  MPTexto varchar(255) NOT NULL DEFAULT '',
  MPTunel varchar(255) NOT NULL DEFAULT '',
  PesoAuditado decimal(15,4) NULL,
  volumenNeto decimal(15,4) NULL,
  volumenCalculado smallint NOT NULL DEFAULT 0,
  idClasificacion int NULL,
  descripcionAmpliada text NULL,
  minimoVentas decimal(15,4) NULL,
  minimoCompras decimal(15,4) NULL,
  fechaUltimaVerificacion datetime NULL,
  idArticuloExterno varchar(255) NULL,
  idAtributoExterno varchar(255) NULL,
  codigoArancelario varchar(255) NULL,
  idFamilia varchar(255) NULL,
  idMarca varchar(255) NULL,
  idTercero bigint NULL,
  idUnidad int NULL,
  idArticuloClasificacion int NULL,
  excluirReposicionUrgente tinyint(1) NOT NULL DEFAULT 0,
  idTerceroDeposito bigint NULL,
  MPEnvaseCantidad decimal(15,4) NULL,
  idTerceroSecundario bigint NULL,
  FechaAlta datetime NULL,
  FechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  prioridadPicking int NOT NULL DEFAULT 0,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  idMPEnvase varchar(255) NULL,
  idNivelClasificacion int NULL,
  permiteDevolucion smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo)
);

CREATE TABLE ArticuloAlmacenamiento (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  minimo decimal(15,4) NULL,
  maximo decimal(15,4) NULL,
  modifManual tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, idCentro, idAlmacen)
);

CREATE TABLE ArticuloBloqueoVenta (
  idCentro int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idCentro, idArticulo, lote)
);

CREATE TABLE ArticuloBloqueoVentaHist (
  clave_registro int NOT NULL AUTO_INCREMENT,
  idUsuarioBorrado int NOT NULL DEFAULT 0,
  fechaBorrado datetime NULL,
  idCentro int NOT NULL DEFAULT 0,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  lote varchar(255) NOT NULL DEFAULT '',
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  fechaBloqueo datetime NULL,
  idUsuarioBloqueo int NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE ArticuloCentro (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  stockSeguridad decimal(15,4) NULL,
  stockMaximo decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idCentro)
);

CREATE TABLE ArticuloClasificacion (
  idArticuloClasificacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idArticuloClasificacion)
);

CREATE TABLE ArticuloDatosPropuestos (
  idArticulo varchar(50) NOT NULL,
  descripcionPropuesta varchar(255) NOT NULL DEFAULT '',
  unidadMinimaPropuesta decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idArticulo)
);

CREATE TABLE ArticuloDocumento (
  idArticuloDocumento int NOT NULL AUTO_INCREMENT,
  version int NOT NULL DEFAULT 0,
  nombreFichero varchar(255) NULL,
  extension varchar(255) NULL,
  observaciones varchar(255) NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  anulado tinyint(1) NOT NULL DEFAULT 0,
  fechaAnulacion datetime NULL,
  idUsuarioAnulacion int NOT NULL DEFAULT 0,
  idArticuloDocumentoVersion int NOT NULL DEFAULT 0,
  nombreFichero2 varchar(255) NULL,
  extension2 varchar(255) NULL,
  idArticuloDocumentoTipo int NULL,
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idArticuloDocumento)
);

CREATE TABLE ArticuloDocumentoTipo (
  idArticuloDocumentoTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  extensionesPermitidas varchar(255) NOT NULL DEFAULT '',
  imagen tinyint(1) NOT NULL DEFAULT 0,
  imagenes int NOT NULL DEFAULT 0,
  imagenAlto int NOT NULL DEFAULT 0,
  imagenAncho int NOT NULL DEFAULT 0,
  Imagen2Alto int NOT NULL DEFAULT 0,
  Imagen2Ancho int NOT NULL DEFAULT 0,
  guardarVersion tinyint(1) NOT NULL DEFAULT 0,
  mostrarEnGrid tinyint(1) NOT NULL DEFAULT 0,
  unico tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticuloDocumentoTipo)
);

CREATE TABLE ArticuloEscandallo (
  idArticulo varchar(50) NOT NULL,
  idArticuloOrigen varchar(50) NOT NULL,
  cantidad decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idArticuloOrigen)
);

CREATE TABLE ArticuloEtiqueta (
  idArticulo varchar(50) NOT NULL,
  variable varchar(50) NOT NULL,
  idPais varchar(50) NOT NULL,
  valor text NULL,
  PRIMARY KEY (idArticulo, variable, idPais)
);

CREATE TABLE ArticuloEtiquetaGrupo (
  idGrupo int NOT NULL,
  variable varchar(50) NOT NULL,
  valor text NULL,
  idArticulo varchar(50) NULL,
  PRIMARY KEY (idGrupo, variable)
);

CREATE TABLE ArticuloEtiquetaLote (
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  variable varchar(50) NOT NULL,
  valor varchar(255) NULL,
  fechaCreacion datetime NULL,
  fechaModificacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, lote, variable)
);

CREATE TABLE ArticuloFoto (
  idFoto int NOT NULL AUTO_INCREMENT,
  nombreFicheroOriginal varchar(255) NOT NULL DEFAULT '',
  extensionFicheroOriginal varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idFoto)
);

CREATE TABLE ArticuloGrupo (
  idGrupo int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  PRIMARY KEY (idGrupo, idArticulo)
);

CREATE TABLE ArticuloHueco (
  idArticuloHueco int NOT NULL AUTO_INCREMENT,
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  fechaColocacion datetime NOT NULL DEFAULT '1900-01-01 00:00:00',
  fechaUltColocacion datetime NOT NULL DEFAULT '1900-01-01 00:00:00',
  unidad1 decimal(15,4) NOT NULL DEFAULT 0,
  unidad2 decimal(15,4) NOT NULL DEFAULT 0,
  unidad3 decimal(15,4) NOT NULL DEFAULT 0,
  fechaUltRecuento datetime NULL,
  forzarRecuento smallint NOT NULL DEFAULT 0,
  fechaUltMvto datetime NOT NULL DEFAULT '1900-01-01 00:00:00',
  fechaColocacionAnt datetime NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idZona int NULL,
  idCalle int NULL,
  idSeccion int NULL,
  idNivel int NULL,
  idHueco varchar(255) NULL,
  idSubhueco varchar(255) NULL,
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idArticuloHueco)
);

CREATE TABLE ArticuloHuecoStock (
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(255) NOT NULL DEFAULT '',
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL
);

CREATE TABLE ArticuloLang (
  idArticulo varchar(50) NOT NULL,
  idPais varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  descripcion2 varchar(255) NOT NULL DEFAULT '',
  etiqueta tinyint(1) NOT NULL DEFAULT 0,
  formato_etiqueta varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idArticulo, idPais)
);

CREATE TABLE ArticuloLote (
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  etiquetado varchar(255) NOT NULL DEFAULT '',
  loteOriginal varchar(255) NOT NULL DEFAULT '',
  fechacreacion datetime NULL,
  PRIMARY KEY (idArticulo, lote)
);

CREATE TABLE ArticuloLoteCentro (
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  idCentro int NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  fechaEntrada datetime NULL,
  tara1 decimal(15,4) NULL,
  tara2 decimal(15,4) NULL,
  fechaCaducidad datetime NULL,
  fechaFabricacion datetime NULL,
  unidades1 decimal(15,4) NULL,
  unidades2 decimal(15,4) NULL,
  unidades3 decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, lote, idCentro)
);

CREATE TABLE ArticuloPicking (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  minimo decimal(15,4) NULL,
  maximo decimal(15,4) NULL,
  modifManual tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, idCentro, idAlmacen)
);

CREATE TABLE ArticuloPrioridadPicking (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  prioridadPicking int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idArticulo)
);

CREATE TABLE ArticuloRankingAlmacen (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  alm_ranking int NOT NULL DEFAULT 0,
  alm_clasificacion varchar(255) NOT NULL DEFAULT '',
  alm_unidades decimal(15,4) NULL,
  vta_ranking int NOT NULL DEFAULT 0,
  vta_clasificacion varchar(255) NOT NULL DEFAULT '',
  vta_unidades decimal(15,4) NULL,
  fecha datetime NULL,
  fechavta datetime NULL,
  demanda decimal(15,4) NULL,
  demandaweb decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idCentro, idAlmacen)
);

CREATE TABLE ArticuloRankingCentro (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  alm_ranking int NOT NULL DEFAULT 0,
  alm_clasificacion varchar(255) NOT NULL DEFAULT '',
  alm_unidades decimal(15,4) NULL,
  vta_ranking int NOT NULL DEFAULT 0,
  vta_clasificacion varchar(255) NOT NULL DEFAULT '',
  vta_unidades decimal(15,4) NULL,
  fecha datetime NULL,
  fechavta datetime NULL,
  demanda decimal(15,4) NULL,
  demandaweb decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idCentro)
);

CREATE TABLE ArticuloReferenciaProv (
  idArticulo varchar(50) NOT NULL,
  idTercero bigint NOT NULL,
  referencia varchar(255) NOT NULL DEFAULT '',
  descripcionProveedor varchar(255) NOT NULL DEFAULT '',
  codigobarras varchar(255) NULL,
  PRIMARY KEY (idArticulo, idTercero)
);

CREATE TABLE ArticuloRepoUrgente (
  idArticuloRepoUrgente int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idArticuloRepoUrgente)
);

CREATE TABLE ArticuloTerceroCaducidad (
  idArticulo varchar(50) NOT NULL,
  idTercero bigint NOT NULL,
  diasMinimoCaducidadEnvio int NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, idTercero)
);

CREATE TABLE ArticuloTerceroCentroCaducidad (
  idArticulo varchar(50) NOT NULL,
  idTerceroCentro int NOT NULL,
  diasMinimoCaducidadEnvio int NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, idTerceroCentro)
);

CREATE TABLE ArticuloTipoEmbalaje (
  idArticuloTipoEmbalaje int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idArticuloTipoEmbalaje)
);

CREATE TABLE ArticuloUnidad (
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL,
  idUnidad int NOT NULL,
  conversion decimal(15,4) NULL,
  operacion varchar(255) NOT NULL DEFAULT '',
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  peso decimal(15,4) NULL,
  fechaUltimaVerificacion datetime NULL,
  idUsuarioUltimaVerificacion int NOT NULL DEFAULT 0,
  sincronizado tinyint(1) NOT NULL DEFAULT 0,
  fechaUltimaSincronizacion datetime NULL,
  errorSincronizado text NULL,
  PRIMARY KEY (idArticulo, idUnidad)
);

CREATE TABLE Bloqueo (
  idBloqueo int NOT NULL,
  id1 int NOT NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idBloqueo, id1)
);

CREATE TABLE BloqueoLanzamiento (
  idPedidoSalida int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idPedidoSalida)
);

CREATE TABLE BloqueoOrdenReposicion (
  idUsuario int NOT NULL AUTO_INCREMENT,
  idOrdenReposicion int NOT NULL DEFAULT 0,
  idOrdenReposicionHueco int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  PRIMARY KEY (idUsuario)
);

CREATE TABLE CalidadGrupo (
  idCalidadGrupo int NOT NULL AUTO_INCREMENT,
  orden int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idTipoEncuesta int NOT NULL DEFAULT 0,
  version int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCalidadGrupo)
);

CREATE TABLE CalidadPregunta (
  requerida tinyint(1) NOT NULL DEFAULT 0,
  idCalidadPregunta int NOT NULL AUTO_INCREMENT,
  orden int NOT NULL DEFAULT 0,
  nivel1 varchar(255) NOT NULL DEFAULT '',
  nivel2 varchar(255) NOT NULL DEFAULT '',
  nivel3 varchar(255) NOT NULL DEFAULT '',
  nivel4 varchar(255) NOT NULL DEFAULT '',
  nivel5 varchar(255) NOT NULL DEFAULT '',
  anulada tinyint(1) NOT NULL DEFAULT 0,
  minimo tinyint(1) NOT NULL DEFAULT 0,
  maximo tinyint(1) NOT NULL DEFAULT 0,
  valorMinimo decimal(15,4) NULL,
  valorMaximo decimal(15,4) NULL,
  idCalidadGrupo int NULL,
  idCalidadTipoRespuesta int NULL,
  PRIMARY KEY (idCalidadPregunta)
);

CREATE TABLE CalidadRespuesta (
  idCalidadRespuesta int NOT NULL AUTO_INCREMENT,
  respuesta varchar(255) NOT NULL DEFAULT '',
  defecto tinyint(1) NOT NULL DEFAULT 0,
  erroneo tinyint(1) NOT NULL DEFAULT 0,
  idCalidadPregunta int NULL,
  PRIMARY KEY (idCalidadRespuesta)
);

CREATE TABLE CalidadTipoRespuesta (
  idCalidadTipoRespuesta int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idCalidadTipoRespuesta)
);

CREATE TABLE Calle (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  numSecciones int NOT NULL DEFAULT 0,
  nombre varchar(255) NOT NULL DEFAULT '',
  etiqueta varchar(255) NOT NULL DEFAULT '',
  orden int NOT NULL DEFAULT 0,
  idSepararPedidoSalida int NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle)
);

CREATE TABLE Caracteristica (
  idCaracteristica varchar(50) NOT NULL,
  descripcion varchar(255) NULL,
  activado int NOT NULL DEFAULT 0,
  formulario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCaracteristica)
);

CREATE TABLE Carga (
  automatico tinyint(1) NOT NULL DEFAULT 0,
  cargaauto tinyint(1) NOT NULL DEFAULT 0,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  idCarga int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  fecha datetime NULL,
  idEstadoCarga int NOT NULL DEFAULT 0,
  fechaEstado datetime NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idUsuarioExpedicion int NOT NULL DEFAULT 0,
  fechaExpedicion datetime NULL,
  idUsuarioestado int NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  idTipoCarga int NOT NULL DEFAULT 0,
  idImpCarga int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  idMuelle int NULL,
  facturado tinyint(1) NOT NULL DEFAULT 0,
  idTransporte int NULL,
  estadoOleada int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCarga)
);

CREATE TABLE CargaAnexaPedido (
  idCarga int NOT NULL,
  idPedidoSalida int NOT NULL,
  importe decimal(15,4) NULL,
  orden int NOT NULL DEFAULT 0,
  idCargaAnexa int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCarga, idPedidoSalida)
);

CREATE TABLE CargaAuto (
  idCargaAuto int NOT NULL AUTO_INCREMENT,
  fechaCarga date NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  tipoCarga tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idCargaAuto)
);

CREATE TABLE CargaAutoPedido (
  idRepartidor int NOT NULL DEFAULT 0,
  repartidor int NOT NULL DEFAULT 0,
  idPedidoSalida int NOT NULL AUTO_INCREMENT,
  numLineas int NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  pesoNeto decimal(15,4) NULL,
  dia smallint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  posiblePaletPreparado smallint NOT NULL DEFAULT 0,
  paletPreparado smallint NOT NULL DEFAULT 0,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  servir tinyint(1) NOT NULL DEFAULT 0,
  conObservaciones tinyint(1) NOT NULL DEFAULT 0,
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  idRuta int NOT NULL DEFAULT 0,
  ordenRuta int NOT NULL DEFAULT 0,
  ordenPp int NOT NULL DEFAULT 0,
  identificacionRuta varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPedidoSalida)
);

CREATE TABLE CargaAutoRepartidor (
  idRepartidor int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  idPersona int NOT NULL DEFAULT 0,
  idRuta int NOT NULL DEFAULT 0,
  idRutaGrupo int NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  pesoNeto decimal(15,4) NULL,
  idTransporte int NULL,
  numPedidos_total int NOT NULL DEFAULT 0,
  unidad1_total decimal(15,4) NULL,
  unidad2_total decimal(15,4) NULL,
  unidad3_total decimal(15,4) NULL,
  numPedidos int NOT NULL DEFAULT 0,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  numPedidos_pp int NOT NULL DEFAULT 0,
  unidad1_pp decimal(15,4) NULL,
  unidad2_pp decimal(15,4) NULL,
  unidad3_pp decimal(15,4) NULL,
  numPedidos_ps int NOT NULL DEFAULT 0,
  unidad1_ps decimal(15,4) NULL,
  unidad2_ps decimal(15,4) NULL,
  unidad3_ps decimal(15,4) NULL,
  servir tinyint(1) NOT NULL DEFAULT 0,
  idCargaAuto int NOT NULL DEFAULT 0,
  codigoAux varchar(255) NOT NULL DEFAULT '',
  descripcionAux varchar(255) NOT NULL DEFAULT '',
  numPedidos_nuevo int NOT NULL DEFAULT 0,
  pedidosOtroDia tinyint(1) NOT NULL DEFAULT 0,
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idRepartidor)
);

CREATE TABLE CargaAutoTransporte (
  idTransporte int NOT NULL AUTO_INCREMENT,
  idAgenciaTransporte int NULL,
  fecha_recogida datetime NULL,
  matricula varchar(255) NOT NULL DEFAULT '',
  matricula_remolque varchar(255) NOT NULL DEFAULT '',
  conductor_dni varchar(255) NOT NULL DEFAULT '',
  conductor_nombre varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  tipo_dcmto_transportista smallint NOT NULL DEFAULT 0,
  albaran_transportista varchar(255) NOT NULL DEFAULT '',
  fecha_albaran datetime NULL,
  kilos decimal(15,4) NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  numeroEtiquetas int NOT NULL DEFAULT 0,
  portes smallint NOT NULL DEFAULT 0,
  fechaEntrada datetime NULL,
  fechaSalida datetime NULL,
  importe decimal(15,4) NULL,
  tipoTransporte smallint NOT NULL DEFAULT 0,
  pesoEntrada decimal(15,4) NULL,
  pesoSalida decimal(15,4) NULL,
  idVehiculo int NULL,
  idVehiculoRemolque int NULL,
  idConductor int NULL,
  PRIMARY KEY (idTransporte)
);

CREATE TABLE CargaPedido (
  idCarga int NOT NULL,
  idPedidoSalida int NOT NULL,
  importe decimal(15,4) NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCarga, idPedidoSalida)
);

CREATE TABLE Centro (
  idAgenciaRecogidaTienda int NULL,
  idTipoCentro int NULL,
  reinicio smallint NOT NULL DEFAULT 0,
  Empresa varchar(255) NOT NULL DEFAULT '',
  enBaja smallint NOT NULL DEFAULT 0,
  idGrupoCentro int NULL,
  direccion varchar(255) NOT NULL DEFAULT '',
  cp varchar(255) NOT NULL DEFAULT '',
  poblacion varchar(255) NOT NULL DEFAULT '',
  provincia varchar(255) NOT NULL DEFAULT '',
  telefono varchar(255) NOT NULL DEFAULT '',
  email varchar(255) NOT NULL DEFAULT '',
  idPais varchar(255) NULL,
  idEmpresaRemitente int NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idCentro int NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  destinatario varchar(255) NOT NULL DEFAULT '',
  personaContacto varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro)
);

CREATE TABLE CentroAlmacen (
  idTerceroCentro int NULL,
  idCentro_mensula int NULL,
  idAlmacen_mensula int NULL,
  idZona_mensula int NULL,
  idCalle_mensula int NULL,
  idSeccion_mensula int NULL,
  idNivel_mensula int NULL,
  idHueco_mensula varchar(50) NULL,
  idSubHueco_mensula varchar(50) NULL,
  idCentro_pick_inverso int NULL,
  idAlmacen_pick_inverso int NULL,
  idZona_pick_inverso int NULL,
  idCalle_pick_inverso int NULL,
  idSeccion_pick_inverso int NULL,
  idNivel_pick_inverso int NULL,
  idHueco_pick_inverso varchar(50) NULL,
  idSubHueco_pick_inverso varchar(50) NULL,
  enBaja smallint NOT NULL DEFAULT 0,
  reservaActiva smallint NOT NULL DEFAULT 0,
  reservaPlaya smallint NOT NULL DEFAULT 0,
  reservaSuelo smallint NOT NULL DEFAULT 0,
  recogidaPalet smallint NOT NULL DEFAULT 0,
  idCentroAlmacenTipo int NOT NULL DEFAULT 0,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  diasMaxPicking int NOT NULL DEFAULT 0,
  diasMinPicking int NOT NULL DEFAULT 0,
  idTipoAlmacen int NOT NULL DEFAULT 0,
  DesactivarInventarioContinuo smallint NOT NULL DEFAULT 0,
  diasInventarioContinuo int NOT NULL DEFAULT 0,
  InventarioContinuoFecha smallint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  no_recoger smallint NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  idTercero bigint NULL,
  PRIMARY KEY (idCentro, idAlmacen)
);

CREATE TABLE CentroAlmacenAlmacenamiento (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idCentroAlmacenamiento int NOT NULL,
  idAlmacenAlmacenamiento int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idCentroAlmacenamiento, idAlmacenAlmacenamiento)
);

CREATE TABLE CentroAlmacenPicking (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idCentroPicking int NOT NULL,
  idAlmacenPicking int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idCentroPicking, idAlmacenPicking)
);

CREATE TABLE CentroAlmacenRepoUrgente (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idCentroRepo int NOT NULL,
  idAlmacenRepo int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idCentroRepo, idAlmacenRepo)
);

CREATE TABLE CentroAlmacenTipo (
  idCentroAlmacenTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentroAlmacenTipo)
);

CREATE TABLE CentroAlmacenTrazabilidad (
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  borrado tinyint(1) NOT NULL DEFAULT 0,
  nombre varchar(255) NOT NULL DEFAULT '',
  diasMaxPicking int NOT NULL DEFAULT 0,
  diasMinPicking int NOT NULL DEFAULT 0,
  idTipoAlmacen int NOT NULL DEFAULT 0,
  DesactivarInventarioContinuo smallint NOT NULL DEFAULT 0,
  diasInventarioContinuo int NOT NULL DEFAULT 0,
  InventarioContinuoFecha smallint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  no_recoger smallint NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  idTercero bigint NOT NULL DEFAULT 0,
  idCentroAlmacenTipo int NOT NULL DEFAULT 0,
  nombre_new varchar(255) NOT NULL DEFAULT '',
  diasMaxPicking_new int NOT NULL DEFAULT 0,
  diasMinPicking_new int NOT NULL DEFAULT 0,
  idTipoAlmacen_new int NOT NULL DEFAULT 0,
  DesactivarInventarioContinuo_new smallint NOT NULL DEFAULT 0,
  diasInventarioContinuo_new int NOT NULL DEFAULT 0,
  InventarioContinuoFecha_new smallint NOT NULL DEFAULT 0,
  orden_new int NOT NULL DEFAULT 0,
  no_recoger_new smallint NOT NULL DEFAULT 0,
  ordenColocacion_new int NOT NULL DEFAULT 0,
  idTercero_new bigint NOT NULL DEFAULT 0,
  idCentroAlmacenTipo_new int NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE CentroConfiguracion (
  email_incidencias_admision varchar(255) NOT NULL DEFAULT '',
  email_incidencias varchar(255) NOT NULL DEFAULT '',
  nombre_email_incid varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL AUTO_INCREMENT,
  sscc_identificacion1 varchar(255) NOT NULL DEFAULT '',
  sscc_inicio1 varchar(255) NOT NULL DEFAULT '',
  sscc_final1 varchar(255) NOT NULL DEFAULT '',
  sscc_contador1 varchar(255) NOT NULL DEFAULT '',
  sscc_identificacion2 varchar(255) NOT NULL DEFAULT '',
  sscc_inicio2 varchar(255) NOT NULL DEFAULT '',
  sscc_final2 varchar(255) NOT NULL DEFAULT '',
  sscc_contador2 varchar(255) NOT NULL DEFAULT '',
  sscc_identificacion3 varchar(255) NOT NULL DEFAULT '',
  sscc_inicio3 varchar(255) NOT NULL DEFAULT '',
  sscc_final3 varchar(255) NOT NULL DEFAULT '',
  sscc_contador3 varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro)
);

CREATE TABLE CentroContadores (
  idCentro int NOT NULL,
  identificador int NOT NULL,
  sscc_identificacion varchar(255) NOT NULL DEFAULT '',
  sscc_inicio varchar(255) NOT NULL DEFAULT '',
  sscc_final varchar(255) NOT NULL DEFAULT '',
  sscc_contador varchar(255) NOT NULL DEFAULT '',
  tipoContador smallint NOT NULL DEFAULT 0,
  reutilizable smallint NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, identificador)
);

CREATE TABLE CentroTareaRatio (
  lineasHoraObjetivoLimite decimal(15,4) NULL,
  idCentro int NOT NULL,
  idTareaTipo int NOT NULL,
  lineasHoraObjetivo decimal(15,4) NULL,
  PRIMARY KEY (idCentro, idTareaTipo)
);

CREATE TABLE CentroTrazabilidad (
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  borrado tinyint(1) NOT NULL DEFAULT 0,
  nombre varchar(255) NOT NULL DEFAULT '',
  reinicio smallint NOT NULL DEFAULT 0,
  nombre_new varchar(255) NOT NULL DEFAULT '',
  reinicio_new smallint NOT NULL DEFAULT 0,
  enBaja tinyint(1) NOT NULL DEFAULT 0,
  enBaja_new tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE Clasificacion (
  Orden int NOT NULL DEFAULT 0,
  minimoDiasPicking int NOT NULL DEFAULT 0,
  maximoDiasPicking int NOT NULL DEFAULT 0,
  minimoDiasAlmacenamiento int NOT NULL DEFAULT 0,
  maximoDiasAlmacenamiento int NOT NULL DEFAULT 0,
  clasificacion varchar(50) NOT NULL,
  diasInventarioContinuo int NOT NULL DEFAULT 0,
  Porcentaje decimal(15,4) NULL,
  PRIMARY KEY (clasificacion)
);

CREATE TABLE ClasificacionAlmacen (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  clasificacion varchar(50) NOT NULL,
  diasInventarioContinuo int NOT NULL DEFAULT 0,
  Orden int NULL,
  Porcentaje decimal(15,4) NULL,
  minimoDiasPicking int NULL,
  maximoDiasPicking int NULL,
  minimoDiasAlmacenamiento int NULL,
  maximoDiasAlmacenamiento int NULL,
  PRIMARY KEY (idCentro, idAlmacen, clasificacion)
);

CREATE TABLE ClasificacionCentro (
  idCentro int NOT NULL,
  clasificacion varchar(50) NOT NULL,
  diasInventarioContinuo int NOT NULL DEFAULT 0,
  Orden int NULL,
  Porcentaje decimal(15,4) NULL,
  minimoDiasPicking int NULL,
  maximoDiasPicking int NULL,
  minimoDiasAlmacenamiento int NULL,
  maximoDiasAlmacenamiento int NULL,
  PRIMARY KEY (idCentro, clasificacion)
);

CREATE TABLE ClasificacionTercero (
  idClasificacionTercero int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idClasificacionTercero)
);

CREATE TABLE Clasificador (
  idClasificador int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  dobleVerificacion smallint NOT NULL DEFAULT 0,
  desactivar smallint NULL,
  idUsuario1 int NOT NULL DEFAULT 0,
  idUsuario2 int NOT NULL DEFAULT 0,
  idUsuario3 int NOT NULL DEFAULT 0,
  fecha1 datetime NULL,
  fecha2 datetime NULL,
  fecha3 datetime NULL,
  impresora1 int NOT NULL DEFAULT 0,
  urlLucesD varchar(255) NOT NULL DEFAULT '',
  urlLucesI varchar(255) NOT NULL DEFAULT '',
  prioritario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idClasificador)
);

CREATE TABLE ClasificadorConfiguracion (
  idClasificadorConfiguracion int NOT NULL AUTO_INCREMENT,
  prioridadSiColocado smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  color1 varchar(255) NOT NULL DEFAULT '',
  color2 varchar(255) NOT NULL DEFAULT '',
  color3 varchar(255) NOT NULL DEFAULT '',
  agruparcalles smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idClasificadorConfiguracion)
);

CREATE TABLE ClasificadorConfiguracionCalle (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  porcOcupacion decimal(15,4) NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle)
);

CREATE TABLE ClasificadorHueco (
  idClasificador int NOT NULL,
  posicion varchar(50) NOT NULL,
  nivel int NOT NULL,
  hueco varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  desactivado smallint NOT NULL DEFAULT 0,
  sscc varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idClasificador, posicion, nivel, hueco)
);

CREATE TABLE CodigoBarras (
  idArticulo varchar(50) NOT NULL,
  idCodBarras varchar(50) NOT NULL,
  cantidad decimal(15,4) NULL,
  manual tinyint(1) NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUnidad int NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  sincronizado tinyint(1) NOT NULL DEFAULT 0,
  fechaUltimaSincronizacion datetime NULL,
  errorSincronizado text NULL,
  PRIMARY KEY (idArticulo, idCodBarras)
);

CREATE TABLE Cola (
  automatica tinyint(1) NOT NULL DEFAULT 0,
  multiusuario tinyint(1) NOT NULL DEFAULT 0,
  urgente tinyint(1) NOT NULL DEFAULT 0,
  dividirPedido tinyint(1) NOT NULL DEFAULT 0,
  alertaPda tinyint(1) NOT NULL DEFAULT 0,
  agrupar_pedidos_tercero tinyint(1) NOT NULL DEFAULT 0,
  autoasignar_usuario_pedido_cola tinyint(1) NOT NULL DEFAULT 0,
  circuitoCarretilla tinyint(1) NOT NULL DEFAULT 0,
  prioridadLanzado tinyint(1) NOT NULL DEFAULT 0,
  asignarHuecoSalida smallint NOT NULL DEFAULT 0,
  numPedidosSalida int NOT NULL DEFAULT 0,
  controlUbicacionSalida int NOT NULL DEFAULT 0,
  moverAutoSalida smallint NOT NULL DEFAULT 0,
  preguntarOperador smallint NOT NULL DEFAULT 0,
  divisionSinStock smallint NOT NULL DEFAULT 0,
  quitarAutoSalida smallint NOT NULL DEFAULT 0,
  divisionSatisfacerStock smallint NOT NULL DEFAULT 0,
  confirmarSalida smallint NOT NULL DEFAULT 0,
  cantidadInicial decimal(15,4) NULL,
  cantidadFinal decimal(15,4) NULL,
  prioridad_trabajo int NOT NULL DEFAULT 0,
  idCola int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  prioridad smallint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  lineasInicial int NOT NULL DEFAULT 0,
  lineasFinal int NOT NULL DEFAULT 0,
  volumenInicial decimal(15,4) NULL,
  volumenFinal decimal(15,4) NULL,
  pesoInicial decimal(15,4) NULL,
  pesoFinal decimal(15,4) NULL,
  prioridadAuto int NOT NULL DEFAULT 0,
  idTipoPicking int NOT NULL DEFAULT 0,
  transporte_auto smallint NOT NULL DEFAULT 0,
  idSepararPedidoSalida int NOT NULL DEFAULT 0,
  idRuta int NOT NULL DEFAULT 0,
  idColaTipoDivision int NOT NULL DEFAULT 0,
  idTipoEmbalaje int NOT NULL DEFAULT 0,
  idColaIncompleto int NULL,
  idPedidoSalidaClasificacion smallint NOT NULL DEFAULT 0,
  idTipoOrden smallint NOT NULL DEFAULT 0,
  cualquierUbicacion smallint NOT NULL DEFAULT 0,
  maximoUsuario int NOT NULL DEFAULT 0,
  idColaTipo int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idColaClasificacion int NOT NULL DEFAULT 0,
  idColaServir int NULL,
  mantener_usuario_cola_incompleta smallint NOT NULL DEFAULT 0,
  multiusuario_nuevo_trabajo smallint NOT NULL DEFAULT 0,
  idColaDestinoPorNoDivision int NULL,
  PRIMARY KEY (idCola)
);

CREATE TABLE ColaRegla (
  idCola int NOT NULL,
  idColaRegla int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  paletCompleto smallint NOT NULL DEFAULT 0,
  desactivado tinyint(1) NOT NULL DEFAULT 0,
  idArticuloClasificacion int NULL,
  avisoConsolidar tinyint(1) NOT NULL DEFAULT 0,
  circuitoCarretilla tinyint(1) NOT NULL DEFAULT 0,
  prioridadLanzado int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCola, idColaRegla)
);

CREATE TABLE ColaReglaDetalle (
  idCola int NOT NULL,
  idColaRegla int NOT NULL,
  registro int NOT NULL,
  idCalle int NULL,
  idNivel int NOT NULL DEFAULT 0,
  idCentro int NULL,
  idSepararPedidoSalida int NULL,
  idAlmacen int NULL,
  idZona int NULL,
  PRIMARY KEY (idCola, idColaRegla, registro)
);

CREATE TABLE ColaReglaTrabajo (
  idColaReglaTrabajo int NOT NULL AUTO_INCREMENT,
  idColaTrabajo int NULL,
  idCola int NULL,
  idColaRegla int NULL,
  pausa tinyint(1) NOT NULL DEFAULT 0,
  fechaActivacion datetime NULL,
  PRIMARY KEY (idColaReglaTrabajo)
);

CREATE TABLE ColaReglaTrabajoHist (
  id int NOT NULL AUTO_INCREMENT,
  hist_usuario varchar(255) NOT NULL DEFAULT '',
  hist_fecha datetime NULL,
  hist_programa varchar(255) NOT NULL DEFAULT '',
  hist_motivo varchar(255) NOT NULL DEFAULT '',
  idColaReglaTrabajo int NOT NULL DEFAULT 0,
  idCola int NOT NULL DEFAULT 0,
  idColaRegla int NOT NULL DEFAULT 0,
  idColaTrabajo int NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE ColaReglaTrabajoLinea (
  idColaReglaTrabajo int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  PRIMARY KEY (idColaReglaTrabajo, idArticulo)
);

CREATE TABLE ColaReglaTrabajoUsuario (
  idColaReglaTrabajo int NOT NULL,
  idUsuarioAsignado int NOT NULL,
  fechaAsignacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idColaReglaTrabajo, idUsuarioAsignado)
);

CREATE TABLE ColaReglaTrabajoUsuarioHist (
  id int NOT NULL AUTO_INCREMENT,
  hist_usuario varchar(255) NOT NULL DEFAULT '',
  hist_programa varchar(255) NOT NULL DEFAULT '',
  hist_fecha datetime NULL,
  hist_motivo varchar(255) NOT NULL DEFAULT '',
  idColaReglaTrabajo int NOT NULL DEFAULT 0,
  idUsuarioAsignado int NOT NULL DEFAULT 0,
  fechaAsignacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE ColaReglaUsuario (
  idCola int NOT NULL,
  idColaRegla int NOT NULL,
  idUsuario int NOT NULL,
  PRIMARY KEY (idCola, idColaRegla, idUsuario)
);

CREATE TABLE ColaSerie (
  idCola int NOT NULL,
  serie varchar(50) NOT NULL,
  PRIMARY KEY (idCola, serie)
);

CREATE TABLE ColaTipo (
  idColaTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  noutilizar smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idColaTipo)
);

CREATE TABLE ColaTipoDivision (
  idColaTipoDivision int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idColaTipoDivision)
);

CREATE TABLE ColaTrabajo (
  idColaTrabajo int NOT NULL AUTO_INCREMENT,
  idTrabajo int NOT NULL DEFAULT 0,
  idTipoTrabajo int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  prioridad smallint NOT NULL DEFAULT 0,
  ordenEnCola int NOT NULL DEFAULT 0,
  idUsuarioAsignado int NOT NULL DEFAULT 0,
  fechaAsignacion datetime NULL,
  fechaInicioTrabajo datetime NULL,
  fechaFinTrabajo datetime NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  multiUsuario smallint NOT NULL DEFAULT 0,
  idCola int NULL,
  idCentro int NOT NULL DEFAULT 0,
  pausa tinyint(1) NOT NULL DEFAULT 0,
  fechaActivacion datetime NULL,
  PRIMARY KEY (idColaTrabajo)
);

CREATE TABLE ColaTrabajoHist (
  id int NOT NULL AUTO_INCREMENT,
  hist_usuario varchar(255) NOT NULL DEFAULT '',
  hist_fecha datetime NULL,
  hist_motivo varchar(255) NOT NULL DEFAULT '',
  idColaTrabajo int NOT NULL DEFAULT 0,
  idCola int NOT NULL DEFAULT 0,
  idTrabajo int NOT NULL DEFAULT 0,
  idTipoTrabajo int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  prioridad smallint NOT NULL DEFAULT 0,
  ordenEnCola int NOT NULL DEFAULT 0,
  idUsuarioAsignado int NOT NULL DEFAULT 0,
  fechaAsignacion datetime NULL,
  fechaInicioTrabajo datetime NULL,
  fechaFinTrabajo datetime NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  multiUsuario smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE ColaTrabajoLog (
  idColaTrabajoLog int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idTrabajo int NOT NULL DEFAULT 0,
  idTipoTrabajo int NOT NULL DEFAULT 0,
  fechaServicio datetime NULL,
  idColaTrabajo int NOT NULL DEFAULT 0,
  idCola int NOT NULL DEFAULT 0,
  accion varchar(255) NOT NULL DEFAULT '',
  programa varchar(255) NOT NULL DEFAULT '',
  fecha datetime NULL,
  prioridadCola int NOT NULL DEFAULT 0,
  Errores text NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  numero int NOT NULL DEFAULT 0,
  PRIMARY KEY (idColaTrabajoLog)
);

CREATE TABLE ColaTrabajoUbicaciones (
  idCola int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  PRIMARY KEY (idCola, idZona, idCalle)
);

CREATE TABLE ColaTrabajoUsuario (
  idColaTrabajo int NOT NULL,
  idUsuarioAsignado int NOT NULL,
  fechaAsignacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idColaTrabajo, idUsuarioAsignado)
);

CREATE TABLE ColaTrabajoUsuarioHist (
  id int NOT NULL AUTO_INCREMENT,
  hist_usuario varchar(255) NOT NULL DEFAULT '',
  hist_programa varchar(255) NOT NULL DEFAULT '',
  hist_fecha datetime NULL,
  hist_motivo varchar(255) NOT NULL DEFAULT '',
  idColaTrabajo int NOT NULL DEFAULT 0,
  idUsuarioAsignado int NOT NULL DEFAULT 0,
  fechaAsignacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE ColaUsuario (
  idCola int NOT NULL,
  idUsuario int NOT NULL,
  PRIMARY KEY (idCola, idUsuario)
);

CREATE TABLE Conductor (
  idConductor int NOT NULL AUTO_INCREMENT,
  conductor_dni varchar(255) NULL,
  conductor_nombre varchar(255) NULL,
  PRIMARY KEY (idConductor)
);

CREATE TABLE Configuracion (
  idConfiguracion int NOT NULL AUTO_INCREMENT,
  unidad1 text NOT NULL DEFAULT '',
  unidad2 text NOT NULL DEFAULT '',
  unidad3 text NOT NULL DEFAULT '',
  sscc_identificacion text NOT NULL DEFAULT '',
  sscc_inicio text NOT NULL DEFAULT '',
  sscc_final text NOT NULL DEFAULT '',
  sscc_contador text NOT NULL DEFAULT '',
  identificadorArticuloPredef smallint NOT NULL DEFAULT 0,
  conexion_gestion smallint NOT NULL DEFAULT 0,
  ip_servidor_gestion text NOT NULL DEFAULT '',
  puerto_servidor_gestion text NOT NULL DEFAULT '',
  nombre_empresa text NOT NULL DEFAULT '',
  url_servidor_java text NOT NULL DEFAULT '',
  active_directory smallint NOT NULL DEFAULT 0,
  ad_Nombre_Dominio text NOT NULL DEFAULT '',
  ad_Port int NOT NULL DEFAULT 0,
  ad_Version smallint NOT NULL DEFAULT 0,
  ad_Base text NOT NULL DEFAULT '',
  ad_AuthMethod smallint NOT NULL DEFAULT 0,
  ad_SSL smallint NOT NULL DEFAULT 0,
  ad_SASL smallint NOT NULL DEFAULT 0,
  url_servidor_integracion text NOT NULL DEFAULT '',
  logo text NOT NULL DEFAULT '',
  formato_exp_albaran text NOT NULL DEFAULT '',
  formato_exp_packingList text NOT NULL DEFAULT '',
  formato_exp_control text NOT NULL DEFAULT '',
  formato_exp_nota_carga text NOT NULL DEFAULT '',
  formato_pedido_salida text NOT NULL DEFAULT '',
  formato_pedido_entrada text NOT NULL DEFAULT '',
  formato_entrada_compra text NOT NULL DEFAULT '',
  formato_control_entrada text NOT NULL DEFAULT '',
  formato_orden_reposicion text NOT NULL DEFAULT '',
  logo_exp_albaran text NOT NULL DEFAULT '',
  logo_exp_packingList text NOT NULL DEFAULT '',
  logo_exp_control text NOT NULL DEFAULT '',
  logo_exp_nota_carga text NOT NULL DEFAULT '',
  logo_pedido_salida text NOT NULL DEFAULT '',
  logo_pedido_entrada text NOT NULL DEFAULT '',
  logo_entrada_compra text NOT NULL DEFAULT '',
  logo_control_entrada text NOT NULL DEFAULT '',
  logo_orden_reposicion text NOT NULL DEFAULT '',
  formato_exp_nota_carga2 text NOT NULL DEFAULT '',
  formato_exp_nota_carga3 text NOT NULL DEFAULT '',
  logo_exp_nota_carga2 text NOT NULL DEFAULT '',
  logo_exp_nota_carga3 text NOT NULL DEFAULT '',
  url_mensajeria text NOT NULL DEFAULT '',
  formato_internet_albaran text NOT NULL DEFAULT '',
  logo_internet_albaran text NOT NULL DEFAULT '',
  formato_internet_factura text NOT NULL DEFAULT '',
  logo_internet_factura text NOT NULL DEFAULT '',
  codigo_chep text NOT NULL DEFAULT '',
  formato_internet_etiq_transporte text NOT NULL DEFAULT '',
  formato_etiq_exped_linea text NOT NULL DEFAULT '',
  logo_etiq_exped_linea text NOT NULL DEFAULT '',
  formato_exp_factura text NOT NULL DEFAULT '',
  logo_exp_factura text NOT NULL DEFAULT '',
  picking_inverso_dar_salida smallint NOT NULL DEFAULT 0,
  documentacion text NOT NULL DEFAULT '',
  pathFoto_ServidorGF text NOT NULL DEFAULT '',
  formato_internet_etiq_contenedor text NOT NULL DEFAULT '',
  formato_admision text NOT NULL DEFAULT '',
  logo_admision text NOT NULL DEFAULT '',
  sscc_identificacion2 text NOT NULL DEFAULT '',
  sscc_inicio2 text NOT NULL DEFAULT '',
  sscc_final2 text NOT NULL DEFAULT '',
  sscc_contador2 text NOT NULL DEFAULT '',
  url_control_center text NOT NULL DEFAULT '',
  CargaAuto_horaBloqueo_Pedidos time NULL,
  CargaAuto_incluirPedidosEnCarga smallint NOT NULL DEFAULT 0,
  version_wce text NOT NULL DEFAULT '',
  version_android text NOT NULL DEFAULT '',
  version_voz text NOT NULL DEFAULT '',
  actualizar smallint NOT NULL DEFAULT 0,
  diasReconstruccionExistencia int NOT NULL DEFAULT 0,
  sscc_identificacion3 text NOT NULL DEFAULT '',
  sscc_inicio3 text NOT NULL DEFAULT '',
  sscc_final3 text NOT NULL DEFAULT '',
  sscc_contador3 text NOT NULL DEFAULT '',
  formato_etiq_articulo text NOT NULL DEFAULT '',
  formato_etiq_granel text NOT NULL DEFAULT '',
  diasRanking int NOT NULL DEFAULT 0,
  url_servidor_documental text NOT NULL DEFAULT '',
  url_servidor_ControlZK text NOT NULL DEFAULT '',
  version_desarrollo_android text NOT NULL DEFAULT '',
  version_desarrollo_wce text NOT NULL DEFAULT '',
  url_servidor_psconector text NOT NULL DEFAULT '',
  version_entrega text NOT NULL DEFAULT '',
  version_desarrollo_entrega text NOT NULL DEFAULT '',
  formato_etiq_cl text NOT NULL DEFAULT '',
  formato_etiq_articulolote text NOT NULL DEFAULT '',
  url_servidor_importacion text NOT NULL DEFAULT '',
  url_servidor_integraciones text NOT NULL DEFAULT '',
  url_servidor_impresion text NOT NULL DEFAULT '',
  PRIMARY KEY (idConfiguracion)
);

CREATE TABLE ConfiguracionArticulo (
  clave varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  valorCad varchar(255) NOT NULL DEFAULT '',
  valorNum int NOT NULL DEFAULT 0,
  PRIMARY KEY (clave, idCentro, idAlmacen, idArticulo)
);

CREATE TABLE ConfiguracionBascula (
  idCentro int NOT NULL,
  numBascula int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  tipoBascula smallint NOT NULL DEFAULT 0,
  ipDireccion varchar(255) NOT NULL DEFAULT '',
  ipPuertoTCP int NOT NULL DEFAULT 0,
  ipProtocolo int NOT NULL DEFAULT 0,
  puertoSerie varchar(255) NOT NULL DEFAULT '',
  puertoSerieVelocidad int NOT NULL DEFAULT 0,
  puertoSerieBitsDatos int NOT NULL DEFAULT 0,
  puertoSerieParidad varchar(255) NOT NULL DEFAULT '',
  puertoSerieBitsParidad int NOT NULL DEFAULT 0,
  puertoSerieProtocolo int NOT NULL DEFAULT 0,
  porcToleracion decimal(15,4) NULL,
  paso decimal(15,4) NULL,
  PRIMARY KEY (idCentro, numBascula)
);

CREATE TABLE ConfiguracionCentroPicking (
  idCentro int NOT NULL AUTO_INCREMENT,
  picking_inverso_dar_salida smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro)
);

CREATE TABLE ConfiguracionCorreo (
  idConfiguracionCorreo int NOT NULL AUTO_INCREMENT,
  host varchar(255) NOT NULL DEFAULT '',
  dirusuario varchar(255) NOT NULL DEFAULT '',
  direnvio varchar(255) NOT NULL DEFAULT '',
  dircc text NULL,
  usuario varchar(255) NOT NULL DEFAULT '',
  password varchar(255) NOT NULL DEFAULT '',
  activar smallint NOT NULL DEFAULT 0,
  autenticacion smallint NOT NULL DEFAULT 0,
  puerto_smtp int NOT NULL DEFAULT 0,
  copia smallint NOT NULL DEFAULT 0,
  dirbcc varchar(255) NOT NULL DEFAULT '',
  servidorcorreo smallint NOT NULL DEFAULT 0,
  acuse_recibo smallint NOT NULL DEFAULT 0,
  nombre_from varchar(255) NOT NULL DEFAULT '',
  texto_adicional text NULL,
  plantilla_html varchar(255) NOT NULL DEFAULT '',
  certificado_sasl smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idConfiguracionCorreo)
);

CREATE TABLE ConfiguracionEmpresa (
  clave varchar(50) NOT NULL,
  valorCad varchar(255) NOT NULL DEFAULT '',
  valorNum int NOT NULL DEFAULT 0,
  PRIMARY KEY (clave)
);

CREATE TABLE ConfiguracionRobot (
  idCentro int NOT NULL,
  numRobot int NOT NULL,
  descripcion varchar(255) NULL,
  url varchar(255) NULL,
  directorioFicheros varchar(255) NULL,
  idAlmacen int NULL,
  ubicacion varchar(255) NULL,
  usuario varchar(255) NULL,
  password varchar(255) NULL,
  uuid varchar(255) NULL,
  reinicio varchar(255) NULL,
  idTipoRobot int NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  PRIMARY KEY (idCentro, numRobot)
);

CREATE TABLE ConfiguracionRobotDivision (
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL,
  numRobot int NOT NULL,
  idDivision int NOT NULL,
  idAlmacen int NULL,
  idZona int NULL,
  idCalle int NULL,
  numeroBandejas int NOT NULL DEFAULT 0,
  idSeccion int NULL,
  sorter varchar(255) NULL,
  PRIMARY KEY (idCentro, numRobot, idDivision)
);

CREATE TABLE ConfiguracionRobotRecogida (
  idConfiguracionRobotRecogida int NOT NULL AUTO_INCREMENT,
  orden int NOT NULL DEFAULT 0,
  tipo smallint NOT NULL DEFAULT 0,
  idCentro int NULL,
  numRobot int NULL,
  idTercero bigint NULL,
  idSgaExterno int NULL,
  idCentroRecogida int NULL,
  idAlmacenRecogida int NULL,
  PRIMARY KEY (idConfiguracionRobotRecogida)
);

CREATE TABLE ConfiguracionRobotRecogidaDetalle (
  idConfiguracionRobotRecogida int NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idConfiguracionRobotRecogida, idCentro, idAlmacen)
);

CREATE TABLE ConfiguracionServicio (
  idConfiguracionServicio int NOT NULL AUTO_INCREMENT,
  modelo_etiq_palet varchar(255) NOT NULL DEFAULT '',
  impresora_etiq_palet smallint NOT NULL DEFAULT 0,
  copias_etiq_palet smallint NOT NULL DEFAULT 0,
  equipo_servicio varchar(255) NOT NULL DEFAULT '',
  url_servicio varchar(255) NOT NULL DEFAULT '',
  path_exe_servicio varchar(255) NOT NULL DEFAULT '',
  modelo_etiq_art_exp varchar(255) NOT NULL DEFAULT '',
  modelo_etiq_hueco varchar(255) NOT NULL DEFAULT '',
  modelo_etiq_palet_mono varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idConfiguracionServicio)
);

CREATE TABLE ConfiguracionServicioImpresora (
  impresoraExt int NOT NULL DEFAULT 0,
  ImpresoraServicio varchar(255) NOT NULL DEFAULT '',
  impresora int NOT NULL AUTO_INCREMENT,
  NombreImpresora varchar(255) NOT NULL DEFAULT '',
  idTipoImpresora int NOT NULL DEFAULT 0,
  PRIMARY KEY (impresora)
);

CREATE TABLE ConfiguracionServidorExternoImpresora (
  impresora int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  NombreImpresora varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (impresora)
);

CREATE TABLE ConfiguracionURL (
  tipo smallint NOT NULL,
  url_servicio varchar(50) NOT NULL,
  debug smallint NOT NULL,
  idCentro int NOT NULL,
  PRIMARY KEY (tipo, url_servicio, debug, idCentro)
);

CREATE TABLE ConfiguracionValoresEnumerado (
  clave varchar(50) NOT NULL,
  valorNum smallint NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (clave, valorNum)
);

CREATE TABLE Contador (
  idContador int NOT NULL AUTO_INCREMENT,
  numero int NOT NULL DEFAULT 0,
  PRIMARY KEY (idContador)
);

CREATE TABLE ContenedorLogistico (
  idContenedorLogistico varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCierre datetime NULL,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  tara decimal(15,4) NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  fechaCarga datetime NULL,
  idUsuarioCarga int NOT NULL DEFAULT 0,
  altura decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  kilosCobrar decimal(15,4) NULL,
  idRuta int NULL,
  fechaEnvio datetime NULL,
  idUsuarioEnvio int NOT NULL DEFAULT 0,
  tracking varchar(255) NOT NULL DEFAULT '',
  codigoBarras varchar(255) NULL,
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  etiqueta_zpl text NULL,
  fechaTracking datetime NULL,
  bultoNumero int NOT NULL DEFAULT 0,
  envio_destinatario varchar(255) NOT NULL DEFAULT '',
  envio_personaContacto varchar(255) NOT NULL DEFAULT '',
  envio_direccion varchar(255) NOT NULL DEFAULT '',
  envio_poblacion varchar(255) NOT NULL DEFAULT '',
  envio_provincia varchar(255) NOT NULL DEFAULT '',
  envio_codigo_postal varchar(255) NOT NULL DEFAULT '',
  envio_telefono varchar(255) NOT NULL DEFAULT '',
  envio_observaciones text NULL,
  envio_dni varchar(255) NOT NULL DEFAULT '',
  envio_email varchar(255) NOT NULL DEFAULT '',
  identificacionEnvio varchar(255) NOT NULL DEFAULT '',
  envio_reembolso decimal(15,4) NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  numeroPalets int NOT NULL DEFAULT 0,
  archivado smallint NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  numeroMediosPalets int NOT NULL DEFAULT 0,
  idAgenciaTransporte int NULL,
  idCentro_alt int NULL,
  idAlmacen_alt int NULL,
  idZona_alt int NULL,
  idCalle_alt int NULL,
  idSeccion_alt int NULL,
  idNivel_alt int NULL,
  idHueco_alt varchar(255) NULL,
  idSubHueco_alt varchar(255) NULL,
  idEstadoContenedorLogistico int NULL,
  idCarga int NULL,
  idEnvio int NULL,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  envio_idpais varchar(255) NULL,
  idAgenciaTransporteTracking int NULL,
  envio_idTerceroDireccionEnvio int NULL,
  idTipoContenedorLogistico int NULL,
  codigoBulto varchar(255) NOT NULL DEFAULT '',
  idTipoPalet int NULL,
  idHueco varchar(50) NULL,
  idPais varchar(50) NULL,
  idTerceroDireccionEnvio int NULL,
  PRIMARY KEY (idContenedorLogistico)
);

CREATE TABLE ContenedorLogisticoHist (
  id int NOT NULL AUTO_INCREMENT,
  hist_usuario varchar(255) NOT NULL DEFAULT '',
  hist_fecha datetime NULL,
  hist_programa varchar(255) NOT NULL DEFAULT '',
  hist_motivo varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  numBultos int NOT NULL DEFAULT 0,
  lista_sscc text NULL,
  idContenedorLogistico varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  idAgenciaTransporte int NULL,
  fechaCierre datetime NULL,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  idEstadoContenedorLogistico int NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  tara decimal(15,4) NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idCarga int NULL,
  fechaCarga datetime NULL,
  idUsuarioCarga int NOT NULL DEFAULT 0,
  altura decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  idTipoContenedorLogistico int NOT NULL DEFAULT 0,
  kilosCobrar decimal(15,4) NULL,
  idRuta int NULL,
  idEnvio int NULL,
  fechaEnvio datetime NULL,
  idUsuarioEnvio int NOT NULL DEFAULT 0,
  idTercero int NULL,
  idTerceroCentro int NULL,
  tracking varchar(255) NOT NULL DEFAULT '',
  codigoBarras varchar(255) NULL,
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  idAgenciaTransporteTracking int NULL,
  etiqueta_zpl text NULL,
  fechaTracking datetime NULL,
  bultoNumero int NOT NULL DEFAULT 0,
  envio_destinatario varchar(255) NOT NULL DEFAULT '',
  envio_personaContacto varchar(255) NOT NULL DEFAULT '',
  envio_direccion varchar(255) NOT NULL DEFAULT '',
  envio_poblacion varchar(255) NOT NULL DEFAULT '',
  envio_provincia varchar(255) NOT NULL DEFAULT '',
  envio_codigo_postal varchar(255) NOT NULL DEFAULT '',
  envio_telefono varchar(255) NOT NULL DEFAULT '',
  envio_observaciones text NULL,
  envio_dni varchar(255) NOT NULL DEFAULT '',
  envio_email varchar(255) NOT NULL DEFAULT '',
  envio_idpais varchar(255) NULL,
  identificacionEnvio varchar(255) NOT NULL DEFAULT '',
  envio_reembolso decimal(15,4) NULL,
  envio_idTerceroDireccionEnvio int NULL,
  idCentro_alt int NOT NULL DEFAULT 0,
  idAlmacen_alt int NOT NULL DEFAULT 0,
  idZona_alt int NOT NULL DEFAULT 0,
  idCalle_alt int NOT NULL DEFAULT 0,
  idSeccion_alt int NOT NULL DEFAULT 0,
  idNivel_alt int NOT NULL DEFAULT 0,
  idHueco_alt varchar(255) NOT NULL DEFAULT '',
  idSubHueco_alt varchar(255) NOT NULL DEFAULT '',
  numeroBultos int NOT NULL DEFAULT 0,
  numeroPalets int NOT NULL DEFAULT 0,
  archivado smallint NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  numeroMediosPalets int NOT NULL DEFAULT 0,
  codigoBulto varchar(255) NOT NULL DEFAULT '',
  fechaImpresion datetime NULL,
  idUsuarioImpresion int NOT NULL DEFAULT 0,
  idContenedorOrigen varchar(255) NOT NULL DEFAULT '',
  fechaContenedorOrigen datetime NULL,
  idUsuarioOrigen int NOT NULL DEFAULT 0,
  division smallint NOT NULL DEFAULT 0,
  idTipoPalet int NULL,
  identificacionTransporte varchar(255) NOT NULL DEFAULT '',
  idAgenciaTransporteTracking2 int NULL,
  tracking2 varchar(255) NOT NULL DEFAULT '',
  codigoBarras2 varchar(255) NOT NULL DEFAULT '',
  etiqueta_zpl2 text NULL,
  trackingAnulado2 smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado2 datetime NULL,
  PRIMARY KEY (id)
);

CREATE TABLE ContenedorLogisticoLineas (
  idContenedorLogistico varchar(50) NOT NULL,
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idContenedorLogistico, idExpedicion, sscc)
);

CREATE TABLE ContenedorTransporte (
  idContenedorTransporte int NOT NULL AUTO_INCREMENT,
  matricula varchar(255) NULL,
  identificacion varchar(255) NULL,
  idTipoContenedorTransporte int NULL,
  idTransporte int NULL,
  PRIMARY KEY (idContenedorTransporte)
);

CREATE TABLE Contrato (
  idContrato int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idTercero bigint NOT NULL DEFAULT 0,
  observaciones varchar(255) NULL,
  estado smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  fechaInicio datetime NULL,
  fechaFin datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  fechaFacturacion datetime NULL,
  pedidoSGA tinyint(1) NOT NULL DEFAULT 0,
  importeAsegurado decimal(15,4) NULL,
  idTipoLiquidacion smallint NULL,
  idFormaPago int NULL,
  idTarifa int NULL,
  PRIMARY KEY (idContrato)
);

CREATE TABLE ContratoLinea (
  importeKgQuincena decimal(15,4) NULL,
  idContrato int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  cantidad decimal(15,4) NULL,
  cantidadRecepcionada decimal(15,4) NULL,
  peso decimal(15,4) NULL,
  PRIMARY KEY (idContrato, idArticulo)
);

CREATE TABLE ContratoLineaDetalle (
  idPedidoSalida int NULL,
  fechaSalida datetime NULL,
  idContrato int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  sscc varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  fechaCaducidad date NULL,
  cantidad decimal(15,4) NULL,
  peso decimal(15,4) NULL,
  PRIMARY KEY (idContrato, idArticulo, sscc, lote)
);

CREATE TABLE CosteFabricacion (
  idCosteFabricacion varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  valor decimal(15,4) NULL,
  idTipoCosteFabricacion int NULL,
  idTipologiaCosteFabricacion int NULL,
  PRIMARY KEY (idCosteFabricacion)
);

CREATE TABLE DesgloseEntrada (
  idDesgloseEntrada int NOT NULL AUTO_INCREMENT,
  documentoProveedor varchar(255) NOT NULL DEFAULT '',
  fechaDocumento datetime NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  resumido smallint NOT NULL DEFAULT 0,
  manual smallint NOT NULL DEFAULT 0,
  idAdmision int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idPedidoEntrada int NULL,
  idTercero bigint NULL,
  idUsuarioCambioManual int NOT NULL DEFAULT 0,
  fechaCambioManual datetime NULL,
  PRIMARY KEY (idDesgloseEntrada)
);

CREATE TABLE DesgloseEntradaLinea (
  idDesgloseEntrada int NOT NULL,
  sscc varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  fechaCaducidad datetime NULL,
  cantidad decimal(15,4) NULL,
  sscc_padre varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  PRIMARY KEY (idDesgloseEntrada, sscc, idArticulo, lote)
);

CREATE TABLE Dispositivo (
  fechaUltLogin datetime NULL,
  pdaModoDebug tinyint(1) NOT NULL DEFAULT 0,
  fechaUltLogout datetime NULL,
  fechaProximaRevision date NULL,
  versionPDA varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  fechaProximaITV date NULL,
  listaCorreos varchar(255) NOT NULL DEFAULT '',
  idUsuarioLogin int NOT NULL DEFAULT 0,
  idDispositivo int NOT NULL AUTO_INCREMENT,
  identificador varchar(255) NULL,
  tipo smallint NOT NULL DEFAULT 0,
  marca varchar(255) NULL,
  modelo varchar(255) NULL,
  numeroModelo varchar(255) NULL,
  numeroSerie varchar(255) NULL,
  fechaCompra date NULL,
  fechaFinGarantia date NULL,
  fechaFinCoberturaAmpliada date NULL,
  estado smallint NULL,
  observaciones text NULL,
  ubicacion varchar(255) NULL,
  fechaUltimoEstado date NULL,
  idTipoDispositivo int NULL,
  idUsuario int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idCentroLogin int NULL,
  idAlmacenLogin int NULL,
  idUsuarioAsignado int NULL,
  PRIMARY KEY (idDispositivo),
  UNIQUE KEY identificador (identificador)
);

CREATE TABLE DispositivoAveria (
  idDispositivoAveria int NOT NULL AUTO_INCREMENT,
  fechaAveria date NULL,
  fechaEnvioSAT date NULL,
  fechaRecepcionSAT date NULL,
  coste decimal(15,4) NULL,
  descripcion text NULL,
  idDispositivo int NULL,
  PRIMARY KEY (idDispositivoAveria)
);

CREATE TABLE Documentacion (
  idDocumentacion int NOT NULL AUTO_INCREMENT,
  id1 int NULL,
  id2 int NULL,
  descripcion varchar(255) NULL,
  observaciones text NULL,
  fechaCreacion datetime NULL DEFAULT CURRENT_TIMESTAMP,
  fechaUltModif datetime NULL,
  anulado smallint NOT NULL DEFAULT 0,
  fechaAnulacion datetime NULL,
  idUsuarioAnulacion int NOT NULL DEFAULT 0,
  escaner smallint NOT NULL DEFAULT 0,
  idTipoDocumentacion int NULL,
  idTipoDocumento int NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NULL,
  PRIMARY KEY (idDocumentacion)
);

CREATE TABLE DocumentacionFichero (
  idDocumentacionFichero int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  extension varchar(255) NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  anulado smallint NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  fechaAnulacion datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  idUsuarioAnulacion int NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  idDocumentacion int NULL,
  PRIMARY KEY (idDocumentacionFichero)
);

CREATE TABLE DocumentoMovimiento (
  idDocumentoMovimiento int NOT NULL AUTO_INCREMENT,
  fecha_creacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  serie varchar(255) NOT NULL DEFAULT '',
  numero int NOT NULL DEFAULT 0,
  sscc_org varchar(255) NOT NULL DEFAULT '',
  sscc_dest varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  idAdmision int NOT NULL DEFAULT 0,
  idExpedicion int NOT NULL DEFAULT 0,
  idOrdenReposicion int NOT NULL DEFAULT 0,
  motivo text NULL,
  idFabricacionExterna int NOT NULL DEFAULT 0,
  idCarga int NOT NULL DEFAULT 0,
  idInventario int NOT NULL DEFAULT 0,
  version smallint NOT NULL DEFAULT 0,
  idImpPedidoCliente int NOT NULL DEFAULT 0,
  idExpedicionAnt int NOT NULL DEFAULT 0,
  idDocumentoMovimientoOrigen int NULL,
  PRIMARY KEY (idDocumentoMovimiento)
);

CREATE TABLE DocumentoMovimientoOrigen (
  idDocumentoMovimientoOrigen int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idDocumentoMovimientoOrigen)
);

CREATE TABLE EmpaquetadoActual (
  idTerceroCentro int NOT NULL DEFAULT 0,
  idEmpaquetadoActual int NOT NULL AUTO_INCREMENT,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idTercero bigint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaInicio datetime NULL,
  idUsuarioInicio int NOT NULL DEFAULT 0,
  fechaFin datetime NULL,
  idUsuarioFin int NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idEmpaquetadoActual)
);

CREATE TABLE EmpaquetadoActualCL (
  idEmpaquetadoActual int NOT NULL,
  idContenedorLogistico varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  numero int NOT NULL DEFAULT 0,
  PRIMARY KEY (idEmpaquetadoActual, idContenedorLogistico)
);

CREATE TABLE EmpaquetadoActualDetalle (
  idEmpaquetadoActual int NOT NULL,
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idEmpaquetadoActual, idExpedicion, sscc)
);

CREATE TABLE EmpaquetadoActualLog (
  idEmpaquetadoActualLog int NOT NULL AUTO_INCREMENT,
  idEmpaquetadoActual int NOT NULL DEFAULT 0,
  descripcion varchar(255) NULL,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idEmpaquetadoActualLog)
);

CREATE TABLE EmpresaRemitente (
  idEmpresaRemitente int NOT NULL AUTO_INCREMENT,
  cif varchar(255) NULL,
  nombre varchar(255) NULL,
  direccion varchar(255) NULL,
  Municipio varchar(255) NULL,
  provincia varchar(255) NULL,
  cp varchar(255) NULL,
  idPais varchar(255) NULL,
  telefono varchar(255) NULL,
  email varchar(255) NULL,
  identificacion varchar(255) NULL,
  nombre_comercial varchar(255) NULL,
  embalajeEspecial smallint NOT NULL DEFAULT 0,
  codEmpresa varchar(255) NULL,
  imprimirFactura smallint NOT NULL DEFAULT 0,
  imprimirAlbaran smallint NOT NULL DEFAULT 0,
  logoFacturaZPL varchar(255) NULL,
  zplFactura1 varchar(255) NULL,
  zplFactura2 varchar(255) NULL,
  PRIMARY KEY (idEmpresaRemitente)
);

CREATE TABLE Encuesta (
  idEncuesta int NOT NULL AUTO_INCREMENT,
  idTipoEncuesta int NOT NULL DEFAULT 0,
  idEntidad int NOT NULL DEFAULT 0,
  idEntidad_2 varchar(255) NULL,
  version int NOT NULL DEFAULT 0,
  idCalidadPregunta int NOT NULL DEFAULT 0,
  orden_grupo int NOT NULL DEFAULT 0,
  orden_pregunta int NOT NULL DEFAULT 0,
  grupo varchar(255) NULL,
  pregunta varchar(255) NULL,
  respuesta varchar(255) NULL,
  observaciones varchar(255) NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  PRIMARY KEY (idEncuesta)
);

CREATE TABLE Envio (
  idUsuarioEstado int NOT NULL DEFAULT 0,
  archivoEntrega smallint NOT NULL DEFAULT 0,
  propuestaAuto smallint NOT NULL DEFAULT 0,
  idEnvioAgrupado int NOT NULL DEFAULT 0,
  fecha_Notificado_ERP datetime NULL,
  idUsuario_Notificado_ERP int NOT NULL DEFAULT 0,
  idCola int NULL,
  usuarioCargador varchar(255) NOT NULL DEFAULT '',
  numero_precinto varchar(255) NOT NULL DEFAULT '',
  agenciaTransporte int NULL,
  idEnvio int NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idAgenciaTransporte int NULL,
  idConductor int NULL,
  idVehiculo int NULL,
  fechaEntrada datetime NULL,
  fechaSalida datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idMuelle int NULL,
  idEnvioEstado int NOT NULL DEFAULT 0,
  fechaEstado datetime NULL,
  automatico smallint NOT NULL DEFAULT 0,
  idUsuarioEnvioDatos int NOT NULL DEFAULT 0,
  fechaUsuarioEnvioDatos datetime NULL,
  pesoSalida decimal(15,4) NULL,
  pesoEntrada decimal(15,4) NULL,
  idRuta int NOT NULL DEFAULT 0,
  dia smallint NOT NULL DEFAULT 0,
  fechaInicioEntrega datetime NULL,
  fechaFinEntrega datetime NULL,
  idUsuarioInicioEntrega int NOT NULL DEFAULT 0,
  idUsuarioFinEntrega int NOT NULL DEFAULT 0,
  codigoSeguimiento varchar(255) NOT NULL DEFAULT '',
  fechaVerificacion datetime NULL,
  idUsuarioVerificacion int NOT NULL DEFAULT 0
);

CREATE TABLE EnvioEntrega (
  idEnvioEntrega int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fechaEntrega datetime NULL,
  dni_cif_recibe varchar(255) NOT NULL DEFAULT '',
  persona_recibe varchar(255) NOT NULL DEFAULT '',
  firma varchar(255) NOT NULL DEFAULT '',
  importeCobrado decimal(15,4) NULL,
  observaciones varchar(255) NULL,
  NuevaFechaEntrega datetime NULL,
  tracking varchar(255) NOT NULL DEFAULT '',
  idEnvioEntrega_anula int NULL,
  idEnvio int NULL,
  idEnvioEntregaIncidencia int NULL,
  PRIMARY KEY (idEnvioEntrega)
);

CREATE TABLE EnvioEntregaBultos (
  idEnvioEntrega int NOT NULL,
  idBulto varchar(50) NOT NULL,
  idExpedicion int NOT NULL,
  PRIMARY KEY (idEnvioEntrega, idBulto, idExpedicion)
);

CREATE TABLE EnvioEntregaIncidencia (
  idEnvioEntregaIncidencia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  entregado smallint NOT NULL DEFAULT 0,
  perdido smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idEnvioEntregaIncidencia)
);

CREATE TABLE EnvioEntregaLog (
  idEnvio int NOT NULL,
  idBulto varchar(50) NOT NULL,
  idExpedicion int NOT NULL,
  fechaIncidencia datetime NULL,
  usuarioIncidencia int NOT NULL DEFAULT 0,
  observaciones varchar(255) NULL,
  idEnvioEntregaIncidencia int NULL,
  PRIMARY KEY (idEnvio, idBulto, idExpedicion)
);

CREATE TABLE EnvioEstado (
  idEnvioEstado int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEnvioEstado)
);

CREATE TABLE Equipo (
  idEquipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idEquipo)
);

CREATE TABLE Escandallo (
  idEscandallo int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  Descripcion varchar(255) NULL,
  Codigo varchar(255) NULL,
  idTipoEmbalaje int NOT NULL DEFAULT 0,
  idTipoEnvio int NULL,
  PRIMARY KEY (idEscandallo, idAgenciaTransporte)
);

CREATE TABLE EscandalloLinea (
  idEscandalloLinea int NOT NULL AUTO_INCREMENT,
  UnidadesMetros decimal(15,4) NULL,
  idEscandallo int NULL,
  idEscandalloMaterial int NULL,
  PRIMARY KEY (idEscandalloLinea)
);

CREATE TABLE EscandalloMaterial (
  idEscandalloMaterial int NOT NULL AUTO_INCREMENT,
  Producto varchar(255) NULL,
  Ancho decimal(15,4) NULL,
  Metros_Unidades decimal(15,4) NULL,
  Medidas varchar(255) NULL,
  Costo decimal(15,4) NULL,
  CostoUnitario decimal(15,4) NULL,
  ConsumoMensual decimal(15,4) NULL,
  ConsumoAnual decimal(15,4) NULL,
  PRIMARY KEY (idEscandalloMaterial)
);

CREATE TABLE Estacion (
  idEstacion int NOT NULL AUTO_INCREMENT,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  codEstacion varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  idZona int NOT NULL DEFAULT 0,
  ordenVisita int NOT NULL DEFAULT 0,
  numPaquetesAcum int NOT NULL DEFAULT 0,
  bloqueado int NOT NULL DEFAULT 0,
  volumenMedioArticulo decimal(15,4) NULL,
  impresora int NOT NULL DEFAULT 0,
  impresora2 int NOT NULL DEFAULT 0,
  idTipoEstacion int NULL,
  idWamasZona int NULL,
  PRIMARY KEY (idEstacion)
);

CREATE TABLE EstacionCalle (
  idEstacion int NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  PRIMARY KEY (idEstacion, idCentro, idAlmacen, idZona, idCalle)
);

CREATE TABLE EstadisticaOperario (
  idEstadisticaOperario int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  valor decimal(15,4) NULL,
  horas decimal(15,4) NULL,
  PRIMARY KEY (idEstadisticaOperario)
);

CREATE TABLE EstadoAdmision (
  idEstadoAdmision int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoAdmision)
);

CREATE TABLE EstadoAlerta (
  idEstadoAlerta int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoAlerta)
);

CREATE TABLE EstadoCarga (
  idEstadoCarga int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoCarga)
);

CREATE TABLE EstadoCita (
  idEstadoCita int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoCita)
);

CREATE TABLE EstadoContenedorLogistico (
  idEstadoContenedorLogistico int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoContenedorLogistico)
);

CREATE TABLE EstadoFabricacion (
  idEstadoFabricacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoFabricacion)
);

CREATE TABLE EstadoHueco (
  idEstadoHueco int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoHueco)
);

CREATE TABLE EstadoInventario (
  idEstadoInventario int NOT NULL,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idEstadoInventario)
);

CREATE TABLE EstadoMensajeria (
  idEstadoMensajeria varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoMensajeria)
);

CREATE TABLE EstadoMuelle (
  idEstadoMuelle int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoMuelle)
);

CREATE TABLE EstadoOrdenFabricacion (
  idEstadoOrdenFabricacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoOrdenFabricacion)
);

CREATE TABLE EstadoOrdenReposicion (
  idEstadoOrdenReposicion int NOT NULL AUTO_INCREMENT,
  Texto varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEstadoOrdenReposicion)
);

CREATE TABLE EtiquetaGrupo (
  idGrupo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  formato_etiqueta varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idGrupo)
);

CREATE TABLE EtiquetaVariable (
  idEtiquetaVariable int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idEtiquetaVariable)
);

CREATE TABLE EtiquetaVariableValor (
  idEtiquetaVariableValor int NOT NULL AUTO_INCREMENT,
  idValor varchar(255) NOT NULL DEFAULT '',
  valor1 varchar(255) NOT NULL DEFAULT '',
  valor2 varchar(255) NOT NULL DEFAULT '',
  idEtiquetaVariable int NULL,
  PRIMARY KEY (idEtiquetaVariableValor)
);

CREATE TABLE etiquetas_formatos (
  codigo varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  num_etiquetas_vert smallint NOT NULL DEFAULT 0,
  num_etiquetas_hor smallint NOT NULL DEFAULT 0,
  num_etiquetas smallint NOT NULL DEFAULT 0,
  ancho decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  margen_superior decimal(15,4) NULL,
  margen_izquierdo decimal(15,4) NULL,
  separacion_vertical decimal(15,4) NULL,
  separacion_horizontal decimal(15,4) NULL,
  marca varchar(255) NULL,
  referencia varchar(255) NULL,
  observaciones text NULL,
  impresora smallint NOT NULL DEFAULT 0,
  modelo varchar(255) NULL,
  mostrar_IAs_1 varchar(255) NULL,
  mostrar_IAs_2 varchar(255) NULL,
  mostrar_IAs_3 varchar(255) NULL,
  mostrar_IAs_4 varchar(255) NULL,
  mostrar_IAs_5 varchar(255) NULL,
  producto_IAs_1 smallint NOT NULL DEFAULT 0,
  producto_IAs_2 smallint NOT NULL DEFAULT 0,
  producto_IAs_3 smallint NOT NULL DEFAULT 0,
  producto_IAs_4 smallint NOT NULL DEFAULT 0,
  producto_IAs_5 smallint NOT NULL DEFAULT 0,
  tipo_etiqueta smallint NOT NULL DEFAULT 0,
  grabar smallint NOT NULL DEFAULT 0,
  longfija smallint NOT NULL DEFAULT 0,
  membrete varchar(255) NOT NULL DEFAULT '',
  noseleccionar smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (codigo)
);

CREATE TABLE ExistenciaArticulo (
  fecha datetime NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  existencia decimal(15,4) NULL,
  PRIMARY KEY (fecha, idCentro, idAlmacen, idArticulo)
);

CREATE TABLE ExistenciaArticuloHueco (
  fecha datetime NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubHueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  existencia decimal(15,4) NULL,
  PRIMARY KEY (fecha, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco, idArticulo, lote)
);

CREATE TABLE Expedicion (
  identificacionTransporte varchar(255) NOT NULL DEFAULT '',
  idExpedicion int NOT NULL AUTO_INCREMENT,
  estado smallint NOT NULL DEFAULT 0,
  fecha_creacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  albaran_gestion_generado smallint NOT NULL DEFAULT 0,
  fecha_ult_modif datetime NULL,
  idTransaccion varchar(255) NOT NULL DEFAULT '',
  tipo_documento smallint NOT NULL DEFAULT 0,
  serie_documento varchar(255) NOT NULL DEFAULT '',
  numero_documento int NOT NULL DEFAULT 0,
  tracking varchar(255) NOT NULL DEFAULT '',
  etiqueta_zpl text NULL,
  verificado smallint NOT NULL DEFAULT 0,
  fecha_verificacion datetime NULL,
  idUsuarioVerificacion int NOT NULL DEFAULT 0,
  fecha_cierre datetime NULL,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  fecha_recogida_agencia datetime NULL,
  fecha_actualizacion_tracking datetime NULL,
  prioridad int NOT NULL DEFAULT 0,
  estadoTracking varchar(255) NULL,
  textoEstadoTracking varchar(255) NULL,
  fechaEstadoTracking datetime NULL,
  fechaActualizacionEstado datetime NULL,
  tipo_factura int NOT NULL DEFAULT 0,
  serie_factura varchar(255) NOT NULL DEFAULT '',
  numero_factura int NOT NULL DEFAULT 0,
  fecha_informar_tracking datetime NULL,
  idAgenciaTransporte int NULL,
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  sinControlEnvio smallint NOT NULL DEFAULT 0,
  archivado smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  wamas smallint NOT NULL DEFAULT 0,
  integracionError smallint NOT NULL DEFAULT 0,
  textoErrorIntegracion varchar(255) NOT NULL DEFAULT '',
  fechaIntegracionError datetime NULL,
  idExpedicionRelacionada int NOT NULL DEFAULT 0,
  documentoERP varchar(255) NOT NULL DEFAULT '',
  idUsuarioFacturacion int NOT NULL DEFAULT 0,
  fechaFacturacion datetime NULL,
  idUsuarioAnulacion int NOT NULL DEFAULT 0,
  fechaAnulacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fecha_informar_anulacion datetime NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  autorizado smallint NOT NULL DEFAULT 0,
  fechaTracking datetime NULL,
  idTransporte int NULL,
  idCarga int NULL,
  idPedidoSalida int NULL,
  PRIMARY KEY (idExpedicion)
);

CREATE TABLE ExpedicionConsolidacion (
  idExpedicion int NOT NULL AUTO_INCREMENT,
  idConsolidacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idExpedicion)
);

CREATE TABLE ExpedicionContenedor (
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  tara decimal(15,4) NULL,
  pesofinal decimal(15,4) NULL,
  tracking varchar(255) NOT NULL DEFAULT '',
  etiqueta_zpl text NULL,
  bultoNumero int NOT NULL DEFAULT 0,
  codigoBarras varchar(255) NOT NULL DEFAULT '',
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  bultoAdicional smallint NOT NULL DEFAULT 0,
  sscc_org varchar(255) NOT NULL DEFAULT '',
  volumen decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  idUsuarioVerificacion int NOT NULL DEFAULT 0,
  fechaVerificacion datetime NULL,
  idTipoEmbalaje int NULL,
  codigoBulto varchar(255) NOT NULL DEFAULT '',
  pesoAgencia decimal(15,4) NULL,
  volumetriaManual tinyint(1) NOT NULL DEFAULT 0,
  pesoManual tinyint(1) NOT NULL DEFAULT 0,
  estadoEntrega smallint NOT NULL DEFAULT 0,
  idUsuarioEntrega int NOT NULL DEFAULT 0,
  fechaEntrega datetime NULL,
  documentoEntregaERP varchar(255) NOT NULL DEFAULT '',
  fechaDocEntregaERP datetime NULL,
  PRIMARY KEY (idExpedicion, sscc)
);

CREATE TABLE ExpedicionDatosAdic (
  idExpedicion int NOT NULL AUTO_INCREMENT,
  video tinyint(1) NOT NULL DEFAULT 0,
  idVerificacionPuesto int NOT NULL DEFAULT 0,
  fechaEmpaquetadoIni datetime NULL,
  fechaEmpaquetadoFin datetime NULL,
  idUsuarioEmpaquetadoIni int NOT NULL DEFAULT 0,
  idUsuarioEmpaquetadoFin int NOT NULL DEFAULT 0,
  idEmpaquetado int NOT NULL DEFAULT 0,
  reembolso decimal(15,4) NULL,
  importeTotal decimal(15,4) NULL,
  devolucion tinyint(1) NOT NULL DEFAULT 0,
  pesoVolumetrico decimal(15,4) NULL,
  pesoVolumetricoAgencia decimal(15,4) NULL,
  PRIMARY KEY (idExpedicion)
);

CREATE TABLE ExpedicionEtiquetaTransporte (
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  idTipoEmbalaje int NULL,
  tara decimal(15,4) NULL,
  pesofinal decimal(15,4) NULL,
  tracking varchar(255) NOT NULL DEFAULT '',
  etiqueta_zpl text NULL,
  bultoNumero int NOT NULL DEFAULT 0,
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idAgenciaTransporte int NOT NULL DEFAULT 0,
  codigoBarras varchar(255) NOT NULL DEFAULT '',
  sscc_org varchar(255) NOT NULL DEFAULT '',
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idExpedicion, sscc)
);

CREATE TABLE ExpedicionLinea (
  idExpedicion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  sscc varchar(50) NOT NULL,
  identificacion varchar(50) NOT NULL,
  fechaCaducidad datetime NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  tara1 decimal(15,4) NULL,
  tara2 decimal(15,4) NULL,
  tara1_unid decimal(15,4) NULL,
  tara2_unid decimal(15,4) NULL,
  PRIMARY KEY (idExpedicion, idArticulo, lote, sscc, identificacion)
);

CREATE TABLE ExpedicionLineaAdicional (
  idExpedicionLineaAdicional int NOT NULL AUTO_INCREMENT,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  referenciaenpantalla varchar(255) NOT NULL DEFAULT '',
  idExpedicion int NULL,
  PRIMARY KEY (idExpedicionLineaAdicional)
);

CREATE TABLE ExpedicionLineaLog (
  idExpedicion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  unidad_pedido decimal(15,4) NULL,
  unidad_servido decimal(15,4) NULL,
  stock_total decimal(15,4) NULL,
  stock_picking decimal(15,4) NULL,
  stock_picking_incidencia decimal(15,4) NULL,
  stock_picking_caducado decimal(15,4) NULL,
  stock_almac decimal(15,4) NULL,
  stock_almac_incidencia decimal(15,4) NULL,
  stock_almac_caducado decimal(15,4) NULL,
  stock_almac_ne decimal(15,4) NULL,
  stockAlmac_ne_caducado decimal(15,4) NULL,
  stock_playa decimal(15,4) NULL,
  stock_playa_caducado decimal(15,4) NULL,
  stock_suelo decimal(15,4) NULL,
  stock_suelo_caducado decimal(15,4) NULL,
  stock_reserva decimal(15,4) NULL,
  opcion_incidencia smallint NOT NULL DEFAULT 0,
  opcion_otros_almacenes smallint NOT NULL DEFAULT 0,
  opcion_picking smallint NOT NULL DEFAULT 0,
  bloqueo_venta smallint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idExpedicion, idArticulo, lote, idCentro, idAlmacen)
);

CREATE TABLE ExpedicionLineaPesada (
  idExpedicion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  sscc varchar(50) NOT NULL,
  identificacion varchar(50) NOT NULL,
  fechaCaducidad datetime NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  tara1 decimal(15,4) NULL,
  tara2 decimal(15,4) NULL,
  tara1_unid decimal(15,4) NULL,
  tara2_unid decimal(15,4) NULL,
  PRIMARY KEY (idExpedicion, idArticulo, lote, sscc, identificacion)
);

CREATE TABLE ExpedicionTipoEmbalaje (
  idExpedicion int NOT NULL,
  idTipoEmbalaje int NOT NULL,
  cantidad decimal(15,4) NULL,
  PRIMARY KEY (idExpedicion, idTipoEmbalaje)
);

CREATE TABLE ExpedicionTipoPalet (
  idExpedicion int NOT NULL,
  idTipoPalet int NOT NULL,
  cantidad int NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idExpedicion, idTipoPalet)
);

CREATE TABLE ExpedicionVerificacion (
  idExpedicionVerificacion int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idExpedicion int NULL,
  PRIMARY KEY (idExpedicionVerificacion)
);

CREATE TABLE ExpedicionVerificacionLinea (
  idExpedicionVerificacion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  fechaCaducidad datetime NULL,
  unidad1 decimal(15,4) NULL,
  verificado1 decimal(15,4) NULL,
  PRIMARY KEY (idExpedicionVerificacion, idArticulo, lote)
);

CREATE TABLE Fabricacion (
  idFabricacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioEstado int NOT NULL DEFAULT 0,
  fechaEstadoFabricacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioBloqueo int NOT NULL DEFAULT 0,
  fechaBloqueo datetime NULL,
  idEstadoFabricacion int NULL,
  idFabricacionTipo int NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  automatica tinyint(1) NOT NULL DEFAULT 0,
  num_pedido varchar(255) NULL,
  codigo_sat varchar(255) NULL,
  PRIMARY KEY (idFabricacion)
);

CREATE TABLE FabricacionCalidad (
  idFabricacion int NOT NULL,
  idCalidadPregunta int NOT NULL,
  respuesta_por_defecto varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idFabricacion, idCalidadPregunta)
);

CREATE TABLE FabricacionCostes (
  idFabricacion int NOT NULL,
  linea int NOT NULL,
  valor decimal(15,4) NULL,
  linea_pt int NOT NULL DEFAULT 0,
  preguntarFab tinyint(1) NOT NULL DEFAULT 0,
  idCosteFabricacion varchar(255) NULL,
  PRIMARY KEY (idFabricacion, linea)
);

CREATE TABLE FabricacionMAPT (
  idFabricacionMAPT int NOT NULL AUTO_INCREMENT,
  factor decimal(15,4) NULL,
  cantidad decimal(15,4) NULL,
  importe_unitario decimal(15,4) NULL,
  cantidad_total decimal(15,4) NULL,
  importe_total decimal(15,4) NULL,
  idFabricacion int NULL,
  linea_pt int NULL,
  idArticulo varchar(255) NULL,
  idTipoFactorMAPT int NULL,
  PRIMARY KEY (idFabricacionMAPT)
);

CREATE TABLE FabricacionMP (
  idFabricacion int NOT NULL,
  linea int NOT NULL,
  cantidad decimal(15,4) NULL,
  idTipoMP int NOT NULL DEFAULT 0,
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idFabricacion, linea)
);

CREATE TABLE FabricacionPT (
  idFabricacion int NOT NULL,
  linea int NOT NULL,
  cantidad decimal(15,4) NULL,
  num_envases int NOT NULL DEFAULT 0,
  num_glaseos int NOT NULL DEFAULT 0,
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idFabricacion, linea)
);

CREATE TABLE FabricacionTipo (
  idFabricacionTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idFabricacionTipo)
);

CREATE TABLE FacturacionAdicionalDeposito (
  fechaCreacion datetime NULL,
  idTercero bigint NULL,
  idAdmision int NULL,
  idExpedicion int NULL,
  idUsuario int NULL,
  idFacturacionAdicionalDeposito int NOT NULL AUTO_INCREMENT,
  fecha date NULL,
  valor decimal(15,4) NULL,
  idFacturacionDepositoConcepto int NULL,
  PRIMARY KEY (idFacturacionAdicionalDeposito)
);

CREATE TABLE FacturacionDeposito (
  idFacturacionDeposito bigint NOT NULL AUTO_INCREMENT,
  fecha date NULL,
  tipo varchar(255) NULL,
  precio decimal(15,4) NULL,
  valor decimal(15,4) NULL,
  fechaSincronizacion datetime NULL,
  idFacturacionDepositoConceptoTipo smallint NULL,
  idFacturacionDepositoConceptoSubtipo smallint NULL,
  idTercero bigint NULL,
  idArticuloClasificacion int NULL,
  idHuecoTipologia int NULL,
  idPaletTipologia int NULL,
  idPedidoSalidaClasificacion int NULL,
  tipoClave int NOT NULL DEFAULT 0,
  clave bigint NOT NULL DEFAULT 0,
  idFacturacionDepositoAdicional int NULL,
  PRIMARY KEY (idFacturacionDeposito)
);

CREATE TABLE FacturacionDepositoConcepto (
  referenciaERP varchar(255) NULL,
  idFacturacionDepositoConceptoTipo smallint NULL,
  idFacturacionDepositoConceptoSubtipo smallint NULL,
  idFacturacionDepositoConcepto int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idFacturacionDepositoConcepto)
);

CREATE TABLE FacturacionDepositoConceptoSubtipo (
  idFacturacionDepositoConceptoTipo smallint NOT NULL,
  idFacturacionDepositoConceptoSubtipo smallint NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  tipo smallint NULL,
  PRIMARY KEY (idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo)
);

CREATE TABLE FacturacionDepositoConceptoTipo (
  idFacturacionDepositoConceptoTipo smallint NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idFacturacionDepositoConceptoTipo)
);

CREATE TABLE FacturacionDepositoTercero (
  idFacturacionDepositoConceptoTipo smallint NOT NULL,
  idFacturacionDepositoConceptoSubtipo smallint NOT NULL,
  idTercero bigint NOT NULL,
  tipo varchar(50) NOT NULL DEFAULT '0',
  orden int NULL,
  precio decimal(15,4) NULL,
  PRIMARY KEY (idFacturacionDepositoConceptoTipo, idFacturacionDepositoConceptoSubtipo, idTercero, tipo)
);

CREATE TABLE Familia (
  idFamilia varchar(50) NOT NULL,
  nombre varchar(255) NULL,
  fechaCreacion datetime NOT NULL DEFAULT current_timestamp(),
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NOT NULL DEFAULT current_timestamp() ON UPDATE current_timestamp(),
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  idTerceroDeposito bigint NULL,
  idFamiliaDeposito varchar(255) NULL,
  PRIMARY KEY (idFamilia)
);

CREATE TABLE Festivos (
  idCentro int NOT NULL,
  fecha datetime NOT NULL,
  any int NOT NULL DEFAULT 0,
  mes int NOT NULL DEFAULT 0,
  dia int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, fecha)
);

CREATE TABLE FormaPago (
  idFormaPago int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  referenciaExterna varchar(255) NULL,
  PRIMARY KEY (idFormaPago)
);

CREATE TABLE FotoStockSGA (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  fecha date NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  idCentroERP varchar(50) NOT NULL,
  idAlmacenERP varchar(50) NOT NULL,
  stock decimal(15,4) NULL,
  playa decimal(15,4) NULL,
  suelo decimal(15,4) NULL,
  muelle decimal(15,4) NULL,
  rotura decimal(15,4) NULL,
  enviado decimal(15,4) NULL,
  recibido decimal(15,4) NULL,
  fabricadoConsumido decimal(15,4) NULL,
  fabricadoProducido decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idCentro, idAlmacen, fecha, idArticulo, lote, idCentroERP, idAlmacenERP)
);

CREATE TABLE GrupoCentro (
  idGrupoCentro int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idGrupoCentro)
);

CREATE TABLE GrupoEmbalaje (
  idGrupoEmbalaje int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idGrupoEmbalaje)
);

CREATE TABLE GrupoTercero (
  idGrupoTercero int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idGrupoTercero)
);

CREATE TABLE GrupoUsuario (
  responsable smallint NOT NULL DEFAULT 0,
  idGrupoUsuario int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  rol smallint NOT NULL DEFAULT 0,
  consulta smallint NOT NULL DEFAULT 0,
  acceso int NOT NULL DEFAULT 0,
  iniciarAplicacion int NOT NULL DEFAULT 0,
  saltarVerificacion smallint NOT NULL DEFAULT 0,
  forzarCierre smallint NOT NULL DEFAULT 0,
  permitidoCambioCentro smallint NOT NULL DEFAULT 0,
  esTransportista smallint NOT NULL DEFAULT 0,
  forzarFacturacion smallint NOT NULL DEFAULT 0,
  controlCenter smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idGrupoUsuario)
);

CREATE TABLE GrupoUsuarioPdaPagina (
  idGrupoUsuario int NOT NULL,
  idPdaPagina int NOT NULL,
  Activado tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idGrupoUsuario, idPdaPagina)
);

CREATE TABLE GrupoUsuarioPdaSubPagina (
  idGrupoUsuario int NOT NULL,
  idPdaPagina int NOT NULL,
  pagina int NOT NULL,
  numero int NOT NULL,
  activado tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idGrupoUsuario, idPdaPagina, pagina, numero)
);

CREATE TABLE HOST2WAMASCJOB (
  TRANSFERID int NOT NULL AUTO_INCREMENT,
  CREATIONTIME datetime NULL,
  LATESTUPDATE datetime NULL,
  SENDERID varchar(255) NULL,
  RECEIVERID varchar(255) NULL,
  HOST_STATUS varchar(255) NULL,
  RECORDTYPE varchar(255) NULL,
  INFOTXT varchar(255) NULL,
  PRIMARY KEY (TRANSFERID)
);

CREATE TABLE Hueco (
  observaciones text NULL,
  pickingMensula smallint NOT NULL DEFAULT 0,
  soloConsulta smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idEstadoHueco int NOT NULL DEFAULT 0,
  nombreCentro varchar(50) NULL,
  nombreAlmacen varchar(50) NULL,
  multiArticulo tinyint(1) NOT NULL DEFAULT 0,
  multiLote tinyint(1) NOT NULL DEFAULT 0,
  tipoHueco int NOT NULL DEFAULT 0,
  idHuecoTipologia int NULL,
  fechaCreacion datetime NULL,
  fechaUltModif datetime NULL,
  usuarioUltModif int NOT NULL DEFAULT 0,
  etiqueta varchar(255) NULL,
  fechaUltMovimiento datetime NULL,
  idOrdenReposicion int NULL,
  etiquetaAlternativa varchar(255) NULL,
  digitoControlVoz bigint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  prioritario smallint NOT NULL DEFAULT 0,
  reserva smallint NOT NULL DEFAULT 0,
  idHuecoPosicion int NOT NULL DEFAULT 0,
  verificacion smallint NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  idHuecoTipologiaRendimiento int NULL,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)
);

CREATE TABLE HuecoArticuloBloqueo (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  motivo text NULL,
  codigoMotivo int NOT NULL DEFAULT 0,
  noBloquear smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)
);

CREATE TABLE HuecoArticuloPreferente (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)
);

CREATE TABLE HuecoArticuloPrereserva (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  etiquetado varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)
);

CREATE TABLE HuecoArticuloReservado (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  etiquetado varchar(255) NULL,
  idArticulo varchar(50) NULL,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)
);

CREATE TABLE HuecoArticuloReservadoLog (
  idArticulo varchar(255) NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idZona int NULL,
  idCalle int NULL,
  idSeccion int NULL,
  idNivel int NULL,
  idHueco varchar(255) NULL,
  idSubhueco varchar(255) NULL,
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  reservado tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE HuecoArticuloStockMaximo (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  fecha datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)
);

CREATE TABLE HuecoPosicion (
  idHuecoPosicion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idHuecoPosicion)
);

CREATE TABLE HuecoTipologia (
  idHuecoTipologia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  orden int NOT NULL DEFAULT 0,
  volumen decimal(15,4) NULL,
  control smallint NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  pesoMaximo decimal(15,4) NULL,
  capacidadPalets int NOT NULL DEFAULT 0,
  referenciaExterna varchar(255) NULL,
  PRIMARY KEY (idHuecoTipologia)
);

CREATE TABLE HuecoTipologiaArticulo (
  idArticulo varchar(50) NOT NULL,
  idHuecoTipologia int NOT NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  orden smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idArticulo, idHuecoTipologia)
);

CREATE TABLE HuecoTipologiaRendimiento (
  idHuecoTipologiaRendimiento int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  ponderacionExpedicion decimal(15,4) NULL,
  ponderacionUbicacion decimal(15,4) NULL,
  ponderacionReposicion decimal(15,4) NULL,
  ponderacionInventario decimal(15,4) NULL,
  ponderacionPickInv decimal(15,4) NULL,
  PRIMARY KEY (idHuecoTipologiaRendimiento)
);

CREATE TABLE HuecoTrazabilidad (
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubhueco varchar(255) NOT NULL DEFAULT '',
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  borrado tinyint(1) NOT NULL DEFAULT 0,
  etiqueta varchar(255) NOT NULL DEFAULT '',
  multiArticulo tinyint(1) NOT NULL DEFAULT 0,
  multiLote tinyint(1) NOT NULL DEFAULT 0,
  tipoHueco int NOT NULL DEFAULT 0,
  idEstadoHueco int NULL,
  idHuecoTipologia int NULL,
  fechaUltMovimiento datetime NULL,
  idOrdenReposicion int NULL,
  etiquetaAlternativa varchar(255) NOT NULL DEFAULT '',
  digitoControlVoz bigint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  prioritario smallint NOT NULL DEFAULT 0,
  idHuecoTipologiaRendimiento int NULL,
  reserva smallint NOT NULL DEFAULT 0,
  idHuecoPosicion int NOT NULL DEFAULT 0,
  verificacion smallint NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  soloConsulta smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  multiArticulo_new tinyint(1) NOT NULL DEFAULT 0,
  multiLote_new tinyint(1) NOT NULL DEFAULT 0,
  tipoHueco_new int NOT NULL DEFAULT 0,
  idEstadoHueco_new int NULL,
  idHuecoTipologia_new int NULL,
  fechaUltMovimiento_new datetime NULL,
  idOrdenReposicion_new int NULL,
  etiquetaAlternativa_new varchar(255) NOT NULL DEFAULT '',
  digitoControlVoz_new bigint NOT NULL DEFAULT 0,
  orden_new int NOT NULL DEFAULT 0,
  prioritario_new smallint NOT NULL DEFAULT 0,
  idHuecoTipologiaRendimiento_new int NULL,
  reserva_new smallint NOT NULL DEFAULT 0,
  idHuecoPosicion_new int NOT NULL DEFAULT 0,
  verificacion_new smallint NOT NULL DEFAULT 0,
  ordenColocacion_new int NOT NULL DEFAULT 0,
  soloConsulta_new smallint NOT NULL DEFAULT 0,
  observaciones_new text NULL,
  pickingMensula smallint NOT NULL DEFAULT 0,
  pickingMensula_new smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE ImpArticulo (
  idImpArticulo varchar(50) NOT NULL,
  referencia varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  descripcionReducida varchar(255) NOT NULL DEFAULT '',
  unidad varchar(255) NOT NULL DEFAULT '',
  controlLotes smallint NOT NULL DEFAULT 0,
  controlCaducidad smallint NOT NULL DEFAULT 0,
  controlSeries smallint NOT NULL DEFAULT 0,
  presentacion varchar(255) NOT NULL DEFAULT '',
  estado smallint NOT NULL DEFAULT 0,
  codigo_barras varchar(255) NOT NULL DEFAULT '',
  Familia varchar(255) NOT NULL DEFAULT '',
  Marca varchar(255) NOT NULL DEFAULT '',
  proveedor_habitual varchar(255) NOT NULL DEFAULT '',
  etiqueta smallint NOT NULL DEFAULT 0,
  pesovariable smallint NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  pesoNeto decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  mercanciaPeligrosa smallint NOT NULL DEFAULT 0,
  MPClase int NOT NULL DEFAULT 0,
  MPGrupoEmbalaje int NOT NULL DEFAULT 0,
  MPCategoriaTransporte int NOT NULL DEFAULT 0,
  MPCodigoUN int NOT NULL DEFAULT 0,
  descripcionUN varchar(255) NOT NULL DEFAULT '',
  MPPeso decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  idTipoPicking int NOT NULL DEFAULT 0,
  MPFormaEnvasado int NOT NULL DEFAULT 0,
  MPClaseDivision varchar(255) NOT NULL DEFAULT '',
  MPTexto varchar(255) NOT NULL DEFAULT '',
  MPTunel varchar(255) NOT NULL DEFAULT '',
  idArticuloClasificacion int NOT NULL DEFAULT 0,
  descripcionAmpliada text NULL,
  minimoVentas decimal(15,4) NULL,
  minimoCompras decimal(15,4) NULL,
  ajustarMinimoVentas smallint NOT NULL DEFAULT 0,
  ajustarMinimoCompras smallint NOT NULL DEFAULT 0,
  packArticulo smallint NOT NULL DEFAULT 0,
  bloqueoVentas smallint NOT NULL DEFAULT 0,
  bloqueoCompras smallint NOT NULL DEFAULT 0,
  codigoArancelario varchar(255) NOT NULL DEFAULT '',
  ABC varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idImpArticulo)
);

CREATE TABLE ImpArticuloCodBarras (
  idImpArticulo varchar(50) NOT NULL,
  codigo_barras varchar(50) NOT NULL,
  cantidad decimal(15,4) NULL,
  PRIMARY KEY (idImpArticulo, codigo_barras)
);

CREATE TABLE ImpArticuloEscandallo (
  idImpArticulo varchar(50) NOT NULL,
  idImpArticuloOrigen varchar(50) NOT NULL,
  cantidad decimal(15,4) NULL,
  PRIMARY KEY (idImpArticulo, idImpArticuloOrigen)
);

CREATE TABLE ImpArticuloEtiqueta (
  idImpArticulo varchar(50) NOT NULL,
  variable varchar(50) NOT NULL,
  valor text NULL,
  PRIMARY KEY (idImpArticulo, variable)
);

CREATE TABLE ImpArticuloReferenciaProv (
  idImpArticulo varchar(50) NOT NULL,
  codigo varchar(50) NOT NULL,
  tipo smallint NOT NULL,
  referencia varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idImpArticulo, codigo, tipo)
);

CREATE TABLE ImpArticuloUnidad (
  idImpArticulo varchar(50) NOT NULL,
  unidad varchar(50) NOT NULL,
  conversion decimal(15,4) NULL,
  operacion varchar(255) NOT NULL DEFAULT '',
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  peso decimal(15,4) NULL,
  PRIMARY KEY (idImpArticulo, unidad)
);

CREATE TABLE ImpCarga (
  idImpCarga int NOT NULL AUTO_INCREMENT,
  Carga varchar(255) NOT NULL DEFAULT '',
  idCarga int NOT NULL DEFAULT 0,
  tipoCarga int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  importado smallint NOT NULL DEFAULT 0,
  fechaImportacion datetime NULL,
  ErroresImportacion text NULL,
  conductor varchar(255) NOT NULL DEFAULT '',
  nombreConductor varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idImpCarga)
);

CREATE TABLE ImpCargaPedido (
  idImpCarga int NOT NULL,
  serie varchar(50) NOT NULL,
  numero bigint NOT NULL,
  tipo smallint NOT NULL,
  idSeparacion int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  preferente int NOT NULL DEFAULT 0,
  PRIMARY KEY (idImpCarga, serie, numero, tipo, idSeparacion)
);

CREATE TABLE ImpFamilia (
  idImpFamilia varchar(50) NOT NULL,
  empresa varchar(50) NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idImpFamilia, empresa)
);

CREATE TABLE ImpMarca (
  idImpMarca varchar(50) NOT NULL,
  empresa varchar(50) NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idImpMarca, empresa)
);

CREATE TABLE ImpPedidoCliente (
  idImpPedidoCliente int NOT NULL AUTO_INCREMENT,
  tipo smallint NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  numero bigint NOT NULL DEFAULT 0,
  idSeparacion int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  cliente varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  importado smallint NOT NULL DEFAULT 0,
  fecha_importacion datetime NULL,
  fechaCreacion datetime NULL,
  ErroresImportacion text NULL,
  idPedidoSalida int NOT NULL DEFAULT 0,
  fechaServicio datetime NULL,
  cliente_centro varchar(255) NOT NULL DEFAULT '',
  destinatario_cif varchar(255) NOT NULL DEFAULT '',
  destinatario_nombre varchar(255) NOT NULL DEFAULT '',
  destinatario_email varchar(255) NOT NULL DEFAULT '',
  destinatario_cp varchar(255) NOT NULL DEFAULT '',
  destinatario_direccion varchar(255) NOT NULL DEFAULT '',
  destinatario_poblacion varchar(255) NOT NULL DEFAULT '',
  destinatario_provincia varchar(255) NOT NULL DEFAULT '',
  destinatario_pais varchar(255) NOT NULL DEFAULT '',
  destinatario_telefono varchar(255) NOT NULL DEFAULT '',
  destinatario_observaciones text NULL,
  destinatario_reembolso decimal(15,4) NULL,
  destinatario_retorno varchar(255) NOT NULL DEFAULT '',
  destinatario_suReferencia varchar(255) NOT NULL DEFAULT '',
  remitente_nombre varchar(255) NOT NULL DEFAULT '',
  remitente_email varchar(255) NOT NULL DEFAULT '',
  remitente_cif varchar(255) NOT NULL DEFAULT '',
  remitente_cp varchar(255) NOT NULL DEFAULT '',
  remitente_direccion varchar(255) NOT NULL DEFAULT '',
  remitente_pais varchar(255) NOT NULL DEFAULT '',
  remitente_poblacion varchar(255) NOT NULL DEFAULT '',
  remitente_provincia varchar(255) NOT NULL DEFAULT '',
  remitente_telefono varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionNombre varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionDomicilio varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionPoblacion varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionProvincia varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionCP varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionDni varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionObservaciones text NULL,
  direccionFacturacionTelefono varchar(255) NOT NULL DEFAULT '',
  codigo_agencia varchar(255) NOT NULL DEFAULT '',
  pedidoDeInternet smallint NOT NULL DEFAULT 0,
  ImporteTotal decimal(15,4) NULL,
  FormaDePago varchar(255) NOT NULL DEFAULT '',
  empresa varchar(255) NOT NULL DEFAULT '',
  vendedor varchar(255) NOT NULL DEFAULT '',
  nombre_vendedor varchar(255) NOT NULL DEFAULT '',
  repartidor varchar(255) NOT NULL DEFAULT '',
  nombre_repartidor varchar(255) NOT NULL DEFAULT '',
  urgente smallint NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  idTipoPedido smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  destinatario_persona_contacto varchar(255) NOT NULL DEFAULT '',
  etiquetado varchar(255) NOT NULL DEFAULT '',
  ruta varchar(255) NOT NULL DEFAULT '',
  numeroMuelle int NOT NULL DEFAULT 0,
  regalo smallint NOT NULL DEFAULT 0,
  observacionesRegalo text NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  idTipoPedidoServir int NOT NULL DEFAULT 0,
  idPedidoSalidaClasificacion int NOT NULL DEFAULT 0,
  franjaHorariaEntregaInicio time NULL,
  franjaHorariaEntregaFin time NULL,
  contado smallint NOT NULL DEFAULT 0,
  serie_pedido_reserva varchar(255) NOT NULL DEFAULT '',
  numero_pedido_reserva bigint NOT NULL DEFAULT 0,
  fecha_preparacion datetime NULL,
  prioridadVerificar int NOT NULL DEFAULT 0,
  pedidoAlmacenExpo int NOT NULL DEFAULT 0,
  serie_pedido_entrada varchar(255) NOT NULL DEFAULT '',
  numero_pedido_entrada bigint NOT NULL DEFAULT 0,
  tipoPalet varchar(255) NULL,
  PRIMARY KEY (idImpPedidoCliente)
);

CREATE TABLE ImpPedidoClienteDetalle (
  idImpPedidoClienteDetalle int NOT NULL AUTO_INCREMENT,
  serie varchar(255) NOT NULL DEFAULT '',
  numero bigint NOT NULL DEFAULT 0,
  fecha datetime NULL,
  cliente varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  importado smallint NOT NULL DEFAULT 0,
  fecha_importacion datetime NULL,
  fechaCreacion datetime NULL,
  ErroresImportacion text NULL,
  idImpPedidoCliente int NOT NULL DEFAULT 0,
  fechaServicio datetime NULL,
  cliente_centro varchar(255) NOT NULL DEFAULT '',
  destinatario_cif varchar(255) NOT NULL DEFAULT '',
  destinatario_nombre varchar(255) NOT NULL DEFAULT '',
  destinatario_email varchar(255) NOT NULL DEFAULT '',
  destinatario_cp varchar(255) NOT NULL DEFAULT '',
  destinatario_direccion varchar(255) NOT NULL DEFAULT '',
  destinatario_poblacion varchar(255) NOT NULL DEFAULT '',
  destinatario_provincia varchar(255) NOT NULL DEFAULT '',
  destinatario_pais varchar(255) NOT NULL DEFAULT '',
  destinatario_telefono varchar(255) NOT NULL DEFAULT '',
  destinatario_observaciones text NULL,
  destinatario_reembolso decimal(15,4) NULL,
  destinatario_retorno varchar(255) NOT NULL DEFAULT '',
  destinatario_suReferencia varchar(255) NOT NULL DEFAULT '',
  remitente_nombre varchar(255) NOT NULL DEFAULT '',
  remitente_email varchar(255) NOT NULL DEFAULT '',
  remitente_cif varchar(255) NOT NULL DEFAULT '',
  remitente_cp varchar(255) NOT NULL DEFAULT '',
  remitente_direccion varchar(255) NOT NULL DEFAULT '',
  remitente_pais varchar(255) NOT NULL DEFAULT '',
  remitente_poblacion varchar(255) NOT NULL DEFAULT '',
  remitente_provincia varchar(255) NOT NULL DEFAULT '',
  remitente_telefono varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionNombre varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionDomicilio varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionPoblacion varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionProvincia varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionCP varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionDni varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionObservaciones text NULL,
  direccionFacturacionTelefono varchar(255) NOT NULL DEFAULT '',
  codigo_agencia varchar(255) NOT NULL DEFAULT '',
  pedidoDeInternet smallint NOT NULL DEFAULT 0,
  ImporteTotal decimal(15,4) NULL,
  FormaDePago varchar(255) NOT NULL DEFAULT '',
  empresa varchar(255) NOT NULL DEFAULT '',
  vendedor varchar(255) NOT NULL DEFAULT '',
  nombre_vendedor varchar(255) NOT NULL DEFAULT '',
  repartidor varchar(255) NOT NULL DEFAULT '',
  nombre_repartidor varchar(255) NOT NULL DEFAULT '',
  urgente smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idImpPedidoClienteDetalle)
);

CREATE TABLE ImpPedidoClienteDetalleExpedicion (
  idImpPedidoClienteDetalle int NOT NULL,
  idExpedicion int NOT NULL,
  serie_documento varchar(255) NOT NULL DEFAULT '',
  numero_documento bigint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idImpPedidoClienteDetalle, idExpedicion)
);

CREATE TABLE ImpPedidoClienteLin (
  idimpPedidoClienteLin int NOT NULL AUTO_INCREMENT,
  linea bigint NOT NULL DEFAULT 0,
  articulo varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  referencia varchar(255) NOT NULL DEFAULT '',
  unidades decimal(15,4) NULL,
  unidades_enviadas decimal(15,4) NULL,
  observaciones text NULL,
  reserva_cliente smallint NOT NULL DEFAULT 0,
  pvp decimal(15,4) NULL,
  pvr decimal(15,4) NULL,
  textoEtiqueta text NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  fecha_creacion datetime NULL,
  unidades_enviadas_ERP decimal(15,4) NULL,
  unidades_enviadas_ERP_salida decimal(15,4) NULL,
  unidades_devolucion_ERP decimal(15,4) NULL,
  idimpPedidoCliente int NULL,
  PRIMARY KEY (idimpPedidoClienteLin)
);

CREATE TABLE ImpPedidoClienteLinAgrupado (
  idImpPedidoCliente int NOT NULL,
  articulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  PRIMARY KEY (idImpPedidoCliente, articulo)
);

CREATE TABLE ImpPedidoClienteLinDetalle (
  idimpPedidoClienteLinDetalle int NOT NULL AUTO_INCREMENT,
  linea bigint NOT NULL DEFAULT 0,
  articulo varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  referencia varchar(255) NOT NULL DEFAULT '',
  unidades decimal(15,4) NULL,
  unidades_enviadas decimal(15,4) NULL,
  observaciones text NULL,
  reserva_cliente smallint NOT NULL DEFAULT 0,
  pvp decimal(15,4) NULL,
  pvr decimal(15,4) NULL,
  textoEtiqueta text NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  idimpPedidoClienteDetalle int NULL,
  idImpPedidoClienteLin int NOT NULL DEFAULT 0,
  PRIMARY KEY (idimpPedidoClienteLinDetalle)
);

CREATE TABLE ImpPedidoClienteLinReserva (
  idImpPedidoClienteLin int NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido bigint NOT NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  unidades_reserva decimal(15,4) NULL,
  observaciones text NULL,
  PRIMARY KEY (idImpPedidoClienteLin, serie_pedido, numero_pedido)
);

CREATE TABLE ImpPedidoClienteLinSSCC (
  idImpPedidoClienteLin int NOT NULL,
  sscc varchar(50) NOT NULL,
  PRIMARY KEY (idImpPedidoClienteLin, sscc)
);

CREATE TABLE ImpPedidoClienteLinServido (
  idimpPedidoClienteLin int NOT NULL,
  idExpedicion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  sscc varchar(50) NOT NULL,
  unidades_enviadas decimal(15,4) NULL,
  unidades_1 decimal(15,4) NULL,
  unidades_2 decimal(15,4) NULL,
  PRIMARY KEY (idimpPedidoClienteLin, idExpedicion, idArticulo, lote, sscc)
);

CREATE TABLE ImpPedidoProveedor (
  dvd varchar(255) NOT NULL DEFAULT '',
  facturaProveedor varchar(255) NOT NULL DEFAULT '',
  refProveedor varchar(255) NOT NULL DEFAULT '',
  idImpPedidoProveedor int NOT NULL AUTO_INCREMENT,
  tipo smallint NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  numero bigint NOT NULL DEFAULT 0,
  fecha datetime NULL,
  proveedor varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  importado smallint NOT NULL DEFAULT 0,
  fecha_importacion datetime NULL,
  fechaCreacion datetime NULL,
  ErroresImportacion text NULL,
  idPedidoEntrada int NOT NULL DEFAULT 0,
  empresa varchar(255) NOT NULL DEFAULT '',
  fecha_Entrega datetime NULL,
  idTipoPedido smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  albaranProveedor varchar(255) NOT NULL DEFAULT '',
  idPedidoEntradaClasificacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idImpPedidoProveedor)
);

CREATE TABLE ImpPedidoProveedorLin (
  idimpPedidoProveedorLin int NOT NULL AUTO_INCREMENT,
  linea bigint NOT NULL DEFAULT 0,
  articulo varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  referencia varchar(255) NOT NULL DEFAULT '',
  unidades decimal(15,4) NULL,
  unidades_recibidas decimal(15,4) NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  idimpPedidoProveedor int NULL,
  PRIMARY KEY (idimpPedidoProveedorLin)
);

CREATE TABLE ImpPedidoProveedorLinRecibido (
  idImpPedidoProveedorLin int NOT NULL,
  idAdmision int NOT NULL,
  lote varchar(50) NOT NULL,
  unidades_recibidas decimal(15,4) NULL,
  fechaCaducidad datetime NULL,
  PRIMARY KEY (idImpPedidoProveedorLin, idAdmision, lote)
);

CREATE TABLE ImpPedidoProveedorLinReserva (
  idImpPedidoProveedorLin int NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido bigint NOT NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  unidades_reserva decimal(15,4) NULL,
  observaciones text NULL,
  PRIMARY KEY (idImpPedidoProveedorLin, serie_pedido, numero_pedido)
);

CREATE TABLE Incidencia (
  idIncidencia int NOT NULL AUTO_INCREMENT,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idIncidenciaGrupo int NOT NULL DEFAULT 0,
  idIncidenciaDetalle int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idIncidenciaEstado int NOT NULL DEFAULT 0,
  idUsuarioResponsable int NOT NULL DEFAULT 0,
  fechaUsuarioResponsable datetime NULL,
  sscc varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  manual smallint NOT NULL DEFAULT 0,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  h_idCentro int NOT NULL DEFAULT 0,
  h_idAlmacen int NOT NULL DEFAULT 0,
  h_idZona int NOT NULL DEFAULT 0,
  h_idCalle int NOT NULL DEFAULT 0,
  h_idSeccion int NOT NULL DEFAULT 0,
  h_idNivel int NOT NULL DEFAULT 0,
  h_idHueco varchar(255) NOT NULL DEFAULT '',
  h_idSubhueco varchar(255) NOT NULL DEFAULT '',
  idAsignacionResponsable int NOT NULL DEFAULT 0,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  PRIMARY KEY (idIncidencia)
);

CREATE TABLE IncidenciaAdmision (
  idIncidenciaAdmision int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  observaciones text NULL,
  fechaTerminacion datetime NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  serie_numero varchar(255) NOT NULL DEFAULT '',
  num_albaran varchar(255) NOT NULL DEFAULT '',
  anulada int NOT NULL DEFAULT 0,
  automatico int NOT NULL DEFAULT 0,
  idUsuarioTerminacion int NOT NULL DEFAULT 0,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idIncidenciaAdmisionEstado int NULL,
  idAdmision int NULL,
  PRIMARY KEY (idIncidenciaAdmision)
);

CREATE TABLE IncidenciaAdmisionActividad (
  idIncidenciaAdmisionActividad int NOT NULL AUTO_INCREMENT,
  idIncidenciaAdmision int NULL,
  PRIMARY KEY (idIncidenciaAdmisionActividad)
);

CREATE TABLE IncidenciaAdmisionCorreo (
  idIncidenciaAdmision int NOT NULL,
  correo varchar(50) NOT NULL,
  proveedor int NOT NULL DEFAULT 0,
  PRIMARY KEY (idIncidenciaAdmision, correo)
);

CREATE TABLE IncidenciaAdmisionCorreoRegistro (
  idIncidenciaAdmisionCorreoRegistro int NOT NULL AUTO_INCREMENT,
  idIncidenciaAdmision int NULL,
  PRIMARY KEY (idIncidenciaAdmisionCorreoRegistro)
);

CREATE TABLE IncidenciaAdmisionEstado (
  idIncidenciaAdmisionEstado int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  linea int NULL,
  cabecera int NULL,
  PRIMARY KEY (idIncidenciaAdmisionEstado)
);

CREATE TABLE IncidenciaAdmisionLinea (
  idIncidenciaAdmision int NOT NULL DEFAULT 0,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  ped_unidad1 decimal(15,4) NULL,
  rec_unidad1 decimal(15,4) NULL,
  doc_unidad1 decimal(15,4) NULL,
  albaran varchar(255) NOT NULL DEFAULT '',
  serie_numero varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  mandarCorreo int NOT NULL DEFAULT 0,
  rot_unidad1 decimal(15,4) NULL,
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  idIncidenciaAdmisionLinea int NOT NULL AUTO_INCREMENT,
  observacionEstado text NULL,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NULL,
  fechaTerminacion datetime NULL,
  idUsuarioTerminacion int NULL,
  fechaRecogidaPrevista datetime NULL,
  fechaRecogida datetime NULL,
  idIncidenciaAdmisionTipo int NULL,
  idIncidenciaAdmisionReclamacion int NULL,
  idIncidenciaAdmisionEstado int NULL,
  PRIMARY KEY (idIncidenciaAdmisionLinea)
);

CREATE TABLE IncidenciaAdmisionReclamacion (
  idIncidenciaAdmisionReclamacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaAdmisionReclamacion)
);

CREATE TABLE IncidenciaAdmisionTipo (
  idIncidenciaAdmisionTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idIncidenciaAdmisionTipologia int NOT NULL DEFAULT 0,
  descripcion_2 varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaAdmisionTipo)
);

CREATE TABLE IncidenciaAdmisionTipologia (
  idIncidenciaAdmisionTipologia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaAdmisionTipologia)
);

CREATE TABLE IncidenciaEstado (
  idIncidenciaAdmisionEstado int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaAdmisionEstado)
);

CREATE TABLE IncidenciaGrupo (
  idIncidenciaGrupo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idIncidenciaGrupo)
);

CREATE TABLE IncidenciaGrupoDetalle (
  idIncidenciaGrupo int NOT NULL,
  idIncidenciaDetalle int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaGrupo, idIncidenciaDetalle)
);

CREATE TABLE IncidenciaTipo (
  idIncidenciaTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idIncidenciaTipologia int NOT NULL DEFAULT 0,
  PRIMARY KEY (idIncidenciaTipo)
);

CREATE TABLE IncidenciaTipologia (
  idIncidenciaTipologia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idIncidenciaTipologia)
);

CREATE TABLE IntegracionBloqueoAdmision (
  idIntegracionBloqueoAdmision int NOT NULL AUTO_INCREMENT,
  idAdmision int NOT NULL DEFAULT 0,
  fechaInicio datetime NULL,
  PRIMARY KEY (idIntegracionBloqueoAdmision)
);

CREATE TABLE Inventario (
  mvtoExterno smallint NOT NULL DEFAULT 0,
  idInventario int NOT NULL AUTO_INCREMENT,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idInventarioTipoUbicacion int NOT NULL DEFAULT 0,
  version smallint NOT NULL DEFAULT 0,
  idUsuarioEstadoModificado int NULL,
  fechaEstadoModificado datetime NULL,
  Ciego int NOT NULL DEFAULT 0,
  idEstadoInventario int NULL,
  PRIMARY KEY (idInventario)
);

CREATE TABLE InventarioDetalle (
  idInventario int NOT NULL,
  version smallint NOT NULL,
  idUsuarioInicio int NOT NULL DEFAULT 0,
  FechaInicio datetime NULL,
  idUsuarioFin int NOT NULL DEFAULT 0,
  FechaFin datetime NULL,
  idTipoInventario int NULL,
  PRIMARY KEY (idInventario, version)
);

CREATE TABLE InventarioLinea (
  idInventarioLinea int NOT NULL AUTO_INCREMENT,
  version smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(50) NULL,
  idUsuario int NULL,
  FechaInicio datetime NULL,
  FechaFin datetime NULL,
  FechaLectura datetime NULL,
  FechaBloqueo datetime NULL,
  idInventario int NULL,
  PRIMARY KEY (idInventarioLinea)
);

CREATE TABLE InventarioTipoUbicacion (
  idInventarioTipoUbicacion int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idInventarioTipoUbicacion)
);

CREATE TABLE licencia (
  id int NOT NULL AUTO_INCREMENT,
  serie varchar(255) NOT NULL DEFAULT '',
  licencia varchar(255) NOT NULL DEFAULT '',
  ult_acceso varbinary(255) NOT NULL DEFAULT '',
  valida varbinary(255) NOT NULL DEFAULT '',
  password varbinary(255) NOT NULL DEFAULT '',
  permanente varbinary(255) NOT NULL DEFAULT '',
  num_puestos varbinary(255) NOT NULL DEFAULT '',
  instancias varbinary(255) NOT NULL DEFAULT '',
  actualizaciones_bk varchar(255) NOT NULL DEFAULT '',
  bk varchar(255) NOT NULL DEFAULT '',
  control varbinary(255) NOT NULL DEFAULT '',
  fechaAlta varbinary(255) NOT NULL DEFAULT '',
  fechaActivacion varbinary(255) NOT NULL DEFAULT '',
  licenciado_empresa varbinary(255) NOT NULL DEFAULT '',
  licenciado_contacto varbinary(255) NOT NULL DEFAULT '',
  licenciasPda varbinary(255) NOT NULL DEFAULT '',
  autoLicenciarPda varbinary(255) NOT NULL DEFAULT '',
  PRIMARY KEY (id)
);

CREATE TABLE licencia_pda (
  identificador varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  version varchar(255) NOT NULL DEFAULT '',
  fechaAlta varchar(255) NOT NULL DEFAULT '',
  ultAcceso_usuario varchar(255) NOT NULL DEFAULT '',
  ultAcceso_fecha varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  autolicenciado smallint NULL,
  PRIMARY KEY (identificador)
);

CREATE TABLE LinPed (
  serie varchar(50) NOT NULL,
  numero int NOT NULL,
  idTipoDocumento varchar(50) NOT NULL,
  tipoContable varchar(50) NOT NULL,
  numeroLinea int NOT NULL,
  sinCargo int NULL,
  idArticulo varchar(255) NULL,
  idTipoIva varchar(255) NULL,
  idTipoDevolucion varchar(255) NULL,
  pvpTarifa float NOT NULL DEFAULT 0,
  pvp float NOT NULL DEFAULT 0,
  pvpNeto float NOT NULL DEFAULT 0,
  pvpMinimo float NOT NULL DEFAULT 0,
  unid1 float NOT NULL DEFAULT 0,
  unid2 float NOT NULL DEFAULT 0,
  unid3 float NOT NULL DEFAULT 0,
  bruto float NOT NULL DEFAULT 0,
  idPromocionPrecio varchar(255) NULL,
  promocionPrecio float NOT NULL DEFAULT 0,
  idPromocionImporte varchar(255) NULL,
  promocionImporte float NOT NULL DEFAULT 0,
  importePromocionImporte float NOT NULL DEFAULT 0,
  idPromocionPorcentaje varchar(255) NULL,
  promocionPorcentaje float NOT NULL DEFAULT 0,
  importePromocionPorcentaje float NOT NULL DEFAULT 0,
  idDescuentoImporte varchar(255) NULL,
  descuentoImporte float NOT NULL DEFAULT 0,
  importeDescuentoImporte float NOT NULL DEFAULT 0,
  idDescuentoPorcentaje varchar(255) NULL,
  descuentoPorcentaje float NOT NULL DEFAULT 0,
  importeDescuentoPorcentaje float NOT NULL DEFAULT 0,
  idDescuentoPorcentaje1 varchar(255) NULL,
  descuentoPorcentaje1 float NOT NULL DEFAULT 0,
  importeDescuentoPorcentaje1 float NOT NULL DEFAULT 0,
  neto float NOT NULL DEFAULT 0,
  idObservaciones varchar(255) NULL,
  observaciones varchar(255) NULL,
  idTipoUnidad varchar(255) NULL,
  porcentajeTipoContable float NOT NULL DEFAULT 0,
  idTarifa varchar(255) NULL,
  idPromocionMercancia varchar(255) NULL,
  mercanciaEntrego float NOT NULL DEFAULT 0,
  mercanciaCobro float NOT NULL DEFAULT 0,
  mercanciaSinCargo float NOT NULL DEFAULT 0,
  idPromocionEspecial varchar(255) NULL,
  mercanciaEspecialEntrego float NOT NULL DEFAULT 0,
  mercanciaEspecialCobro float NOT NULL DEFAULT 0,
  mercanciaEspecialArticulo varchar(255) NULL,
  mercanciaEspecialSinCargo float NOT NULL DEFAULT 0,
  PRIMARY KEY (serie, numero, idTipoDocumento, tipoContable, numeroLinea)
);

CREATE TABLE LineaReservaObsoleta (
  idCentro int NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  reserva decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  no_cliente varchar(50) NOT NULL DEFAULT '',
  nombre_cliente varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, serie_pedido, numero_pedido, idArticulo)
);

CREATE TABLE Liquidacion (
  idLiquidacion int NOT NULL AUTO_INCREMENT,
  idContrato int NULL,
  fecha date NULL,
  estiba decimal(15,4) NULL,
  desestiba decimal(15,4) NULL,
  PRIMARY KEY (idLiquidacion)
);

CREATE TABLE LiquidacionLinea (
  idLiquidacion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  cantidadBruta decimal(15,4) NULL,
  cantidadDiaria decimal(15,4) NULL,
  PRIMARY KEY (idLiquidacion, idArticulo)
);

CREATE TABLE Locale (
  idLocale varchar(50) NOT NULL,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idLocale)
);

CREATE TABLE LogTrabajoCola (
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha_hora datetime NULL,
  texto varchar(255) NULL,
  puntoEntrada varchar(255) NULL,
  idMotivoLogTrabajoCola int NULL,
  idTrabajo int NOT NULL DEFAULT 0,
  idTipoTrabajo int NOT NULL DEFAULT 0,
  usuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (clave_registro)
);

CREATE TABLE Logo (
  nombre varchar(50) NOT NULL,
  cadena64 mediumtext NULL,
  PRIMARY KEY (nombre)
);

CREATE TABLE MPCategoriaTransporte (
  idMPCategoriaTransporte int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  multiplicador decimal(15,4) NULL,
  PRIMARY KEY (idMPCategoriaTransporte)
);

CREATE TABLE MPClase (
  idMPClase int NOT NULL AUTO_INCREMENT,
  codigo varchar(255) NULL,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idMPClase)
);

CREATE TABLE MPCodigoUN (
  CodigoUN int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (CodigoUN, idArticulo)
);

CREATE TABLE MPEnvase (
  idMPEnvase varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idMPEnvase)
);

CREATE TABLE MPFormaEnvasado (
  idMPFormaEnvasado int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idMPFormaEnvasado)
);

CREATE TABLE MPGrupoEmbalaje (
  idMPGrupoEmbalaje int NOT NULL AUTO_INCREMENT,
  grupo varchar(255) NULL,
  descripcion varchar(255) NULL,
  descripcion2 varchar(255) NULL,
  PRIMARY KEY (idMPGrupoEmbalaje)
);

CREATE TABLE MPTipoTransporte (
  idMPTipoTransporte int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idMPTipoTransporte)
);

CREATE TABLE MensajeriaContrato (
  idMensajeriaContrato int NOT NULL AUTO_INCREMENT,
  conLimiteReembolso tinyint(1) NOT NULL DEFAULT 0,
  tipoSeguroValor decimal(15,4) NULL,
  permitirReembolso tinyint(1) NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  penalizacion decimal(15,4) NULL,
  margenAnual decimal(15,4) NULL,
  objetivoPedidos int NOT NULL DEFAULT 0,
  objetivoFacturacion decimal(15,4) NULL,
  tipoSeguro smallint NOT NULL DEFAULT 0,
  fechaInicio datetime NULL,
  fechaFin datetime NULL,
  limiteReembolso decimal(15,4) NULL,
  minimoPedidosDiario int NOT NULL DEFAULT 0,
  maximoPedidosDiario int NOT NULL DEFAULT 0,
  costeReembolso decimal(15,4) NULL,
  dtoPorcentajeRappel decimal(15,4) NULL,
  dtoImporteRappel decimal(15,4) NULL,
  idMensajeriaServicio varchar(255) NULL,
  PRIMARY KEY (idMensajeriaContrato)
);

CREATE TABLE MensajeriaServicio (
  enviodiferido tinyint(1) NOT NULL DEFAULT 0,
  noImprimirBultos tinyint(1) NOT NULL DEFAULT 0,
  repartoRestringido smallint NULL,
  idMensajeriaServicio varchar(50) NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idMensajeriaServicio)
);

CREATE TABLE MotivoLogTrabajoCola (
  idMotivoLogTrabajoCola int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idMotivoLogTrabajoCola)
);

CREATE TABLE Movimiento (
  idMovimiento int NOT NULL AUTO_INCREMENT,
  fecha_creacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idTipoMvto int NOT NULL DEFAULT 0,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  lote varchar(255) NOT NULL DEFAULT '',
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  fechaCaducidad datetime NULL,
  org_idCentro int NOT NULL DEFAULT 0,
  org_idAlmacen int NOT NULL DEFAULT 0,
  org_idZona int NOT NULL DEFAULT 0,
  org_idCalle int NOT NULL DEFAULT 0,
  org_idSeccion int NOT NULL DEFAULT 0,
  org_idNivel int NOT NULL DEFAULT 0,
  org_idHueco varchar(255) NOT NULL DEFAULT '',
  org_idSubHueco varchar(255) NOT NULL DEFAULT '',
  org_sscc varchar(255) NULL,
  dest_idCentro int NOT NULL DEFAULT 0,
  dest_idAlmacen int NOT NULL DEFAULT 0,
  dest_idZona int NOT NULL DEFAULT 0,
  dest_idCalle int NOT NULL DEFAULT 0,
  dest_idSeccion int NOT NULL DEFAULT 0,
  dest_idNivel int NOT NULL DEFAULT 0,
  dest_idHueco varchar(255) NOT NULL DEFAULT '',
  dest_idSubHueco varchar(255) NOT NULL DEFAULT '',
  dest_sscc varchar(255) NULL,
  unidad1_recuento decimal(15,4) NULL,
  unidad2_recuento decimal(15,4) NULL,
  unidad3_recuento decimal(15,4) NULL,
  idTipoLineaAdmision int NOT NULL DEFAULT 0,
  sincronizado smallint NOT NULL DEFAULT 0,
  existencia tinyint(1) NOT NULL DEFAULT 0,
  fechamvto datetime NULL,
  id int NOT NULL DEFAULT 0,
  idx_fechaCreacion bigint NOT NULL DEFAULT 0,
  idDocumentoMovimiento int NULL,
  PRIMARY KEY (idMovimiento)
);

CREATE TABLE MovimientoDatosAdic (
  idMovimiento int NOT NULL AUTO_INCREMENT,
  idCola int NOT NULL DEFAULT 0,
  idColaRegla int NOT NULL DEFAULT 0,
  unidades decimal(15,4) NULL,
  cajas decimal(15,4) NULL,
  palet decimal(15,4) NULL,
  PRIMARY KEY (idMovimiento)
);

CREATE TABLE Muelle (
  idMuelle int NOT NULL AUTO_INCREMENT,
  numeroMuelle int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  etiquetaMuelle varchar(255) NOT NULL DEFAULT '',
  idCentro int NULL,
  idAlmacen int NULL,
  idTipoMuelle int NULL,
  idEstadoMuelle int NULL,
  PRIMARY KEY (idMuelle)
);

CREATE TABLE MuellePlanificacion (
  idMuellePlanificacion int NOT NULL AUTO_INCREMENT,
  fechaInicio datetime NULL,
  fechaFin datetime NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  numeroPalets int NULL,
  peso decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  observaciones text NULL,
  idMuelle int NULL,
  idAgenciaTransporte int NULL,
  idEstadoCita int NULL,
  PRIMARY KEY (idMuellePlanificacion)
);

CREATE TABLE MuellePlanificacionProveedor (
  idMuellePlanificacion int NOT NULL,
  idTercero bigint NOT NULL,
  numeroBultos int NULL,
  numeroPalets int NULL,
  peso decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  PRIMARY KEY (idMuellePlanificacion, idTercero)
);

CREATE TABLE Municipio (
  idProvincia varchar(50) NOT NULL,
  idMunicipio varchar(50) NOT NULL,
  nombre varchar(255) NULL,
  PRIMARY KEY (idProvincia, idMunicipio)
);

CREATE TABLE NavisionRelacionAlmacen (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  NavAlmacen varchar(255) NOT NULL DEFAULT '',
  ajustarFacturacion smallint NOT NULL DEFAULT 0,
  dev_idCentro int NOT NULL DEFAULT 0,
  dev_idAlmacen int NOT NULL DEFAULT 0,
  dev_idZona int NOT NULL DEFAULT 0,
  dev_idCalle int NOT NULL DEFAULT 0,
  dev_idSeccion int NOT NULL DEFAULT 0,
  dev_idNivel int NOT NULL DEFAULT 0,
  dev_idHueco varchar(255) NOT NULL DEFAULT '',
  dev_idSubHueco varchar(255) NOT NULL DEFAULT '',
  dev_tienda_idCentro int NOT NULL DEFAULT 0,
  dev_tienda_idAlmacen int NOT NULL DEFAULT 0,
  dev_tienda_idZona int NOT NULL DEFAULT 0,
  dev_tienda_idCalle int NOT NULL DEFAULT 0,
  dev_tienda_idSeccion int NOT NULL DEFAULT 0,
  dev_tienda_idNivel int NOT NULL DEFAULT 0,
  dev_tienda_idHueco varchar(255) NOT NULL DEFAULT '',
  dev_tienda_idSubHueco varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, idAlmacen, idZona)
);

CREATE TABLE NivelClasificacion (
  idNivelClasificacion int NOT NULL AUTO_INCREMENT,
  nivel1 varchar(255) NULL,
  nivel2 varchar(255) NULL,
  nivel3 varchar(255) NULL,
  nivel4 varchar(255) NULL,
  nivel5 varchar(255) NULL,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idNivelClasificacion)
);

CREATE TABLE Notificacion (
  idNotificacion bigint NOT NULL AUTO_INCREMENT,
  id bigint NOT NULL DEFAULT 0,
  tipo int NOT NULL DEFAULT 0,
  notificado datetime NULL,
  emailTO varchar(255) NULL,
  PRIMARY KEY (idNotificacion)
);

CREATE TABLE NumeracionPedidoSalida (
  idCentro int NOT NULL,
  serie varchar(50) NOT NULL,
  numero int NOT NULL DEFAULT 0,
  traspasos smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, serie)
);

CREATE TABLE Numeradores (
  tipo smallint NOT NULL,
  idCentro int NOT NULL,
  serie varchar(50) NOT NULL,
  numero int NOT NULL DEFAULT 0,
  traspasos smallint NOT NULL DEFAULT 0,
  idTipoPedido smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (tipo, idCentro, serie)
);

CREATE TABLE OrdenCalidad (
  idOrdenFabricacion int NOT NULL,
  lote varchar(50) NOT NULL,
  idCalidadPregunta int NOT NULL,
  orden_grupo int NOT NULL DEFAULT 0,
  orden_pregunta int NOT NULL DEFAULT 0,
  grupo varchar(255) NOT NULL DEFAULT '',
  pregunta varchar(255) NOT NULL DEFAULT '',
  respuesta varchar(255) NOT NULL DEFAULT '',
  erroneo int NOT NULL DEFAULT 0,
  observaciones varchar(255) NOT NULL DEFAULT '',
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idFabricacion int NULL,
  PRIMARY KEY (idOrdenFabricacion, lote, idCalidadPregunta)
);

CREATE TABLE OrdenFabricacion (
  idOrdenFabricacion int NOT NULL AUTO_INCREMENT,
  serie varchar(255) NOT NULL DEFAULT '',
  numero int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaFinalizacion datetime NULL,
  idUsuarioFinalizacion int NOT NULL DEFAULT 0,
  fechaCierre datetime NULL,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  fechaCalculoCostes datetime NULL,
  idUsuarioCalculoCostes int NOT NULL DEFAULT 0,
  fechaEstado datetime NULL,
  idUsuarioEstado int NOT NULL DEFAULT 0,
  fechaAnulacion datetime NULL,
  idUsuarioAnulacion int NOT NULL DEFAULT 0,
  idUsuarioERP int NULL,
  fechaERP datetime NULL,
  documentoERP varchar(255) NULL,
  idFabricacion int NULL,
  idEstadoOrdenFabricacion int NULL,
  tipoOrdenFabricacion int NULL,
  idTercero bigint NULL,
  PRIMARY KEY (idOrdenFabricacion)
);

CREATE TABLE OrdenFabricacionConfiguracion (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZonaMP int NOT NULL DEFAULT 0,
  idZonaPT int NOT NULL DEFAULT 0,
  idZonaMAPT int NOT NULL DEFAULT 0,
  idCalleMAPT int NOT NULL DEFAULT 0,
  idSeccionMAPT int NOT NULL DEFAULT 0,
  idNivelMAPT int NOT NULL DEFAULT 0,
  idHuecoMAPT varchar(255) NOT NULL DEFAULT '',
  idSubHuecoMAPT varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, idAlmacen)
);

CREATE TABLE OrdenFabricacionCostes (
  idOrdenFabricacionCostes int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  coste decimal(15,4) NULL,
  cantidad_total decimal(15,4) NULL,
  coste_total decimal(15,4) NULL,
  preguntarFab tinyint(1) NOT NULL DEFAULT 0,
  idOrdenFabricacion int NULL,
  idCosteFabricacion varchar(255) NULL,
  idOrdenFabricacionPT int NULL,
  PRIMARY KEY (idOrdenFabricacionCostes)
);

CREATE TABLE OrdenFabricacionCostesOrig (
  idOrdenFabricacionCostes int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  coste decimal(15,4) NULL,
  cantidad_total decimal(15,4) NULL,
  coste_total decimal(15,4) NULL,
  preguntarFab tinyint(1) NOT NULL DEFAULT 0,
  idOrdenFabricacion int NULL,
  idCosteFabricacion varchar(255) NULL,
  idOrdenFabricacionPT int NULL,
  PRIMARY KEY (idOrdenFabricacionCostes)
);

CREATE TABLE OrdenFabricacionMAPT (
  idOrdendFabricacionMAPT int NOT NULL AUTO_INCREMENT,
  idOrdenFabricacion int NOT NULL DEFAULT 0,
  importe_unitario decimal(15,4) NULL,
  cantidad_total decimal(15,4) NULL,
  importe_total decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  idMovimiento int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  sscc varchar(255) NULL,
  idOrdenFabricacionPT int NULL,
  idArticulo varchar(255) NULL,
  idTipoFactorMAPT int NULL,
  PRIMARY KEY (idOrdendFabricacionMAPT)
);

CREATE TABLE OrdenFabricacionMP (
  idOrdenFabricacionMP int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  cantidad decimal(15,4) NULL,
  idMovimiento int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  sscc varchar(255) NULL,
  coste decimal(15,4) NULL,
  coste_total decimal(15,4) NULL,
  idOrdenFabricacion int NULL,
  idArticulo varchar(255) NULL,
  idTipoMP int NULL,
  PRIMARY KEY (idOrdenFabricacionMP)
);

CREATE TABLE OrdenFabricacionPT (
  idOrdenFabricacionPT int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  lote varchar(255) NOT NULL DEFAULT '',
  fechaCaducidad datetime NULL,
  cantidad decimal(15,4) NULL,
  idMovimiento int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  cantidad_total_pt decimal(15,4) NULL,
  pctje_coste_pt decimal(15,4) NULL,
  coste_total_mp decimal(15,4) NULL,
  coste_total_f decimal(15,4) NULL,
  coste_mp decimal(15,4) NULL,
  coste_f decimal(15,4) NULL,
  coste_pt decimal(15,4) NULL,
  coste_mapt decimal(15,4) NULL,
  coste_total decimal(15,4) NULL,
  coste_total_modificado decimal(15,4) NULL,
  sscc varchar(255) NULL,
  num_envases int NOT NULL DEFAULT 0,
  num_glaseos int NOT NULL DEFAULT 0,
  idOrdenFabricacion int NULL,
  idArticulo varchar(255) NULL,
  plu varchar(255) NOT NULL DEFAULT '',
  coste_unitario decimal(15,4) NULL,
  PRIMARY KEY (idOrdenFabricacionPT)
);

CREATE TABLE OrdenReposicion (
  idOrdenReposicion int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idEstadoOrdenReposicion int NOT NULL DEFAULT 0,
  fechaEstado datetime NULL,
  idUsuarioEstado int NOT NULL DEFAULT 0,
  asignarUsuario smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  idTipoOrden smallint NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idCarga int NOT NULL DEFAULT 0,
  idCentroDestino int NOT NULL DEFAULT 0,
  idAlmacenDestino int NOT NULL DEFAULT 0,
  regularizadoVariable smallint NOT NULL DEFAULT 0,
  repartidoFijo smallint NOT NULL DEFAULT 0,
  completadasFaltas smallint NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  automatico smallint NOT NULL DEFAULT 0,
  fabricacion smallint NULL,
  ssccDestino varchar(255) NULL,
  idPedidoSalida int NOT NULL DEFAULT 0,
  PRIMARY KEY (idOrdenReposicion)
);

CREATE TABLE OrdenReposicionArticulo (
  idOrdenReposicion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  tipo smallint NOT NULL DEFAULT 0,
  colocado_unidad1 decimal(15,4) NULL,
  minimo decimal(15,4) NULL,
  maximo decimal(15,4) NULL,
  PRIMARY KEY (idOrdenReposicion, idArticulo)
);

CREATE TABLE OrdenReposicionHueco (
  idOrdenReposicionHueco int NOT NULL AUTO_INCREMENT,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  unidad1 decimal(15,4) NULL,
  tipo smallint NOT NULL DEFAULT 0,
  recogido1 decimal(15,4) NULL,
  propuesta_unidad1 decimal(15,4) NULL,
  generado smallint NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  idOrdenReposicion int NULL,
  PRIMARY KEY (idOrdenReposicionHueco)
);

CREATE TABLE OrdenReposicionPalet (
  idOrdenReposicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(255) NOT NULL DEFAULT '',
  idSubHueco varchar(255) NOT NULL DEFAULT '',
  idArticulo varchar(255) NOT NULL DEFAULT '',
  unidad1 decimal(15,4) NULL,
  recogido smallint NULL DEFAULT 0,
  PRIMARY KEY (idOrdenReposicion, sscc)
);

CREATE TABLE OrdenReposicionPedidoCarga (
  idOrdenReposicion int NOT NULL,
  idPedidoSalida int NOT NULL,
  idCarga int NOT NULL DEFAULT 0,
  PRIMARY KEY (idOrdenReposicion, idPedidoSalida)
);

CREATE TABLE Pais (
  UE tinyint(1) NOT NULL DEFAULT 0,
  nombreEng varchar(255) NOT NULL DEFAULT '',
  idPais varchar(50) NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPais)
);

CREATE TABLE Palet (
  depositoAduanero smallint NOT NULL DEFAULT 0,
  observaciones text NULL,
  identificacion varchar(255) NOT NULL DEFAULT '',
  idCentro int NULL,
  idAlmacen int NULL,
  idZona int NULL,
  idCalle int NULL,
  idSeccion int NULL,
  idNivel int NULL,
  idHueco varchar(50) NULL,
  idSubHueco varchar(50) NULL,
  idPaletTipologia int NULL,
  idTerceroDeposito bigint NULL,
  sscc varchar(50) NOT NULL,
  fecha_creacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  origen smallint NOT NULL DEFAULT 0,
  fecha_ubicacion datetime NULL,
  idUsuarioUbicacion int NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  numero bigint NOT NULL DEFAULT 0,
  paletNoReutilizable smallint NOT NULL DEFAULT 0,
  paletBloqueado smallint NOT NULL DEFAULT 0,
  fechaBloqueado datetime NULL,
  idUsuarioBloqueado int NOT NULL DEFAULT 0,
  etiquetado varchar(255) NOT NULL DEFAULT '',
  fechaImpresion datetime NULL,
  idCentro_alt int NOT NULL DEFAULT 0,
  idAlmacen_alt int NOT NULL DEFAULT 0,
  idZona_alt int NOT NULL DEFAULT 0,
  idCalle_alt int NOT NULL DEFAULT 0,
  idSeccion_alt int NOT NULL DEFAULT 0,
  idNivel_alt int NOT NULL DEFAULT 0,
  idHueco_alt varchar(255) NOT NULL DEFAULT '',
  idSubHueco_alt varchar(255) NOT NULL DEFAULT '',
  fecha_ubicacion_alt datetime NULL,
  idUsuarioUbicacion_alt int NOT NULL DEFAULT 0,
  serie_pedido varchar(255) NOT NULL DEFAULT '',
  numero_pedido int NOT NULL DEFAULT 0,
  fecha_reserva datetime NULL,
  idUsuarioReserva int NOT NULL DEFAULT 0,
  referenciaExterna varchar(255) NOT NULL DEFAULT '',
  bloqueo smallint NOT NULL DEFAULT 0,
  fechaBloqueo datetime NULL,
  idUsuarioBloqueo int NOT NULL DEFAULT 0,
  PRIMARY KEY (sscc)
);

CREATE TABLE PaletAtributo (
  idPaletAtributo int NOT NULL AUTO_INCREMENT,
  fecha_creacion datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  valor varchar(255) NULL,
  sscc varchar(255) NULL,
  idTipoPaletAtributo int NULL,
  PRIMARY KEY (idPaletAtributo)
);

CREATE TABLE PaletLinea (
  sscc varchar(50) NOT NULL,
  fecha_creacion datetime NOT NULL DEFAULT '1900-01-01 00:00:00',
  idUsuario int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  unidad1 decimal(15,4) NOT NULL DEFAULT 0,
  unidad2 decimal(15,4) NOT NULL DEFAULT 0,
  unidad3 decimal(15,4) NOT NULL DEFAULT 0,
  fechaCaducidad datetime NULL,
  PRIMARY KEY (sscc, idArticulo, lote)
);

CREATE TABLE PaletTipologia (
  idPaletTipologia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  ancho decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  idArticulo varchar(255) NULL,
  idTipoPaletTipologia int NULL,
  idTipoPalet int NULL,
  PRIMARY KEY (idPaletTipologia)
);

CREATE TABLE PdaPagina (
  idPdaPagina int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPdaPagina)
);

CREATE TABLE PdaSubPagina (
  idPdaPagina int NOT NULL,
  pagina int NOT NULL,
  numero int NOT NULL,
  titulo varchar(255) NOT NULL DEFAULT '',
  icono varchar(255) NOT NULL DEFAULT '',
  cliente varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPdaPagina, pagina, numero)
);

CREATE TABLE PedidoEntrada (
  idPedidoEntrada int NOT NULL AUTO_INCREMENT,
  fecha_creacion datetime NULL,
  idusuario int NOT NULL DEFAULT 0,
  serie varchar(255) NULL,
  numero int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  fecha_Entrega datetime NULL,
  estado tinyint(1) NOT NULL DEFAULT 0,
  fecha_estado datetime NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  observaciones text NULL,
  bloqueado smallint NOT NULL DEFAULT 0,
  idTipoPedido smallint NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  idUsuarioEstado int NOT NULL DEFAULT 0,
  idUsuarioModificacion int NULL,
  fechaUltModificacion datetime NULL,
  pedidoERP varchar(255) NULL,
  albaranProveedor varchar(255) NULL,
  idTercero bigint NULL,
  idPedidoEntradaClasificacion int NULL,
  idTerceroCentro int NULL,
  idTerceroExternoDeposito int NULL,
  dvd varchar(255) NULL,
  facturaProveedor varchar(255) NULL,
  fechaInfProveedor datetime NULL,
  idUsuarioInfProveedor int NOT NULL DEFAULT 0,
  respuestaInfProveedor text NULL,
  mensajeInfProveedor text NULL,
  idEmpresaRemitente int NULL,
  su_pedido varchar(255) NULL,
  idTiendaWeb int NOT NULL DEFAULT 0,
  idExpedicionRel int NULL,
  idPedidoSalidaRel int NULL,
  idCarga int NULL,
  PRIMARY KEY (idPedidoEntrada)
);

CREATE TABLE PedidoEntradaClasificacion (
  idPedidoEntradaClasificacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPedidoEntradaClasificacion)
);

CREATE TABLE PedidoEntradaLinea (
  idPedidoEntrada int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  idusuario int NOT NULL DEFAULT 0,
  fecha_creacion datetime NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  ent_unidad1 decimal(15,4) NULL,
  ent_unidad2 decimal(15,4) NULL,
  ent_unidad3 decimal(15,4) NULL,
  observaciones text NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  conf_unidad1 decimal(15,4) NULL,
  PRIMARY KEY (idPedidoEntrada, idArticulo)
);

CREATE TABLE PedidoEntradaLineaReserva (
  idPedidoEntrada int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido bigint NOT NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  unidades_reserva decimal(15,4) NULL,
  observaciones text NULL,
  PRIMARY KEY (idPedidoEntrada, idArticulo, serie_pedido, numero_pedido)
);

CREATE TABLE PedidoInternetClasificador (
  idPedidoSalida int NOT NULL,
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  fechacreacion datetime NULL,
  PRIMARY KEY (idPedidoSalida, idExpedicion, sscc, idArticulo)
);

CREATE TABLE PedidoInternetLectura (
  idUsuario int NOT NULL AUTO_INCREMENT,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  idPedidoSalida int NOT NULL DEFAULT 0,
  fecha_lectura datetime NULL,
  cantidad decimal(15,4) NULL,
  masivo smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  PRIMARY KEY (idUsuario)
);

CREATE TABLE PedidoInternetReserva (
  idPedidoSalida int NOT NULL AUTO_INCREMENT,
  fechaCreacion datetime NULL,
  idExpedicion int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idZona int NULL,
  idCalle int NULL,
  idSeccion int NULL,
  idNivel int NULL,
  idHueco varchar(255) NULL,
  idSubHueco varchar(255) NULL,
  sscc varchar(255) NULL,
  PRIMARY KEY (idPedidoSalida)
);

CREATE TABLE PedidoSalida (
  expedicion int NOT NULL DEFAULT 0,
  fechaCerradoERP datetime NULL,
  noAutorizarEnvio smallint NOT NULL DEFAULT 0,
  fechaNoAutorizarEnvio datetime NULL,
  idUsuarioNoAutEnv int NOT NULL DEFAULT 0,
  fechaPedido int NULL DEFAULT 0,
  envio_zonareparto varchar(255) NULL DEFAULT '',
  envio_retorno smallint NOT NULL DEFAULT 0,
  envio_puntoRecogida varchar(255) NULL DEFAULT '',
  departamentoVta varchar(255) NOT NULL DEFAULT '',
  centroRecogida varchar(255) NOT NULL DEFAULT '',
  direccionFacturacionPais varchar(255) NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idTipoPedido int NULL,
  vendedor int NOT NULL DEFAULT 0,
  idTransaccion varchar(255) NOT NULL DEFAULT '',
  cerradoERP smallint NOT NULL DEFAULT 0,
  idPedidoSalida int NOT NULL AUTO_INCREMENT,
  fecha_creacion datetime NULL,
  idusuario int NOT NULL DEFAULT 0,
  serie varchar(255) NOT NULL DEFAULT '',
  numero bigint NOT NULL DEFAULT 0,
  fecha datetime NULL,
  fechaServicio datetime NULL,
  envio_destinatario varchar(255) NULL DEFAULT '',
  envio_personaContacto varchar(255) NULL DEFAULT '',
  envio_direccion varchar(255) NULL DEFAULT '',
  envio_poblacion varchar(255) NULL DEFAULT '',
  envio_provincia varchar(255) NULL DEFAULT '',
  envio_codigo_postal varchar(255) NULL DEFAULT '',
  envio_telefono varchar(255) NULL DEFAULT '',
  envio_observaciones text NULL,
  estado smallint NOT NULL DEFAULT 0,
  fecha_estado datetime NULL,
  observaciones text NULL,
  su_pedido varchar(255) NULL DEFAULT '',
  direccionFacturacionNombre varchar(255) NULL DEFAULT '',
  direccionFacturacionDomicilio varchar(255) NULL DEFAULT '',
  direccionFacturacionPoblacion varchar(255) NULL DEFAULT '',
  direccionFacturacionProvincia varchar(255) NULL DEFAULT '',
  direccionFacturacionCP varchar(255) NULL DEFAULT '',
  direccionFacturacionDni varchar(255) NULL DEFAULT '',
  direccionFacturacionObservaciones text NULL,
  direccionFacturacionPerContac varchar(255) NULL DEFAULT '',
  direccionFacturacionTelefono varchar(255) NULL DEFAULT '',
  envio_dni varchar(255) NULL DEFAULT '',
  envio_email varchar(255) NULL DEFAULT '',
  pedidoDeInternet smallint NOT NULL DEFAULT 0,
  fechaMaxEntregaTercero datetime NULL,
  prioridad int NOT NULL DEFAULT 0,
  repartidor int NOT NULL DEFAULT 0,
  idUsuarioEstado int NOT NULL DEFAULT 0,
  numeroPalet int NOT NULL DEFAULT 0,
  ordenPalet int NOT NULL DEFAULT 0,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  fechaUltModificacion datetime NULL,
  idSeparacion int NOT NULL DEFAULT 0,
  etiquetado varchar(255) NULL DEFAULT '',
  idRuta int NULL,
  idMuelle int NULL,
  idTipoEmbalaje int NULL,
  idEstacionSalida int NULL,
  regalo smallint NOT NULL DEFAULT 0,
  observacionesRegalo text NULL,
  noImportado smallint NOT NULL DEFAULT 0,
  generadoPda smallint NOT NULL DEFAULT 0,
  pedidoERP varchar(255) NULL DEFAULT '',
  idTipoPedidoExpedicion int NOT NULL DEFAULT 0,
  idTipoPedidoServir int NOT NULL DEFAULT 0,
  RefCliente varchar(255) NOT NULL DEFAULT '',
  RetiradoPor varchar(255) NOT NULL DEFAULT '',
  NVale varchar(255) NOT NULL DEFAULT '',
  urgente smallint NOT NULL DEFAULT 0,
  franjaHorariaEntregaInicio time NULL,
  franjaHorariaEntregaFin time NULL,
  contado smallint NOT NULL DEFAULT 0,
  envio_reembolso decimal(15,4) NULL,
  idTiendaWeb int NOT NULL DEFAULT 0,
  importeWeb decimal(15,4) NULL,
  fecha_preparacion datetime NULL,
  prioridadVerificar int NOT NULL DEFAULT 0,
  reserva smallint NOT NULL DEFAULT 0,
  FechaInicioReserva datetime NULL,
  idTercero bigint NULL,
  idEmpresaRemitente int NULL,
  envio_idpais varchar(255) NULL,
  idAgenciaTransporte int NULL,
  idTerceroCentro int NULL,
  idPedidoSalidaClasificacion int NULL,
  idAgenciaTransporteServicio int NULL,
  PRIMARY KEY (idPedidoSalida),
  KEY indice1 (estado, idCentro, idAlmacen)
);

CREATE TABLE PedidoSalidaClasificacion (
  idPedidoSalidaClasificacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPedidoSalidaClasificacion)
);

CREATE TABLE PedidoSalidaLinea (
  idPedidoSalida int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NOT NULL DEFAULT 0,
  unidad3 decimal(15,4) NOT NULL DEFAULT 0,
  serv_unidad1 decimal(15,4) NOT NULL DEFAULT 0,
  serv_unidad2 decimal(15,4) NOT NULL DEFAULT 0,
  serv_unidad3 decimal(15,4) NOT NULL DEFAULT 0,
  observaciones text NULL,
  prioritario smallint NOT NULL DEFAULT 0,
  modificado smallint NOT NULL DEFAULT 0,
  idUsuarioModificado int NOT NULL DEFAULT 0,
  fecha_creacion datetime NULL,
  cantidadOriginal decimal(15,4) NOT NULL DEFAULT 0,
  PRIMARY KEY (idPedidoSalida, idArticulo)
);

CREATE TABLE PedidoSalidaLineaReserva (
  idPedidoSalida int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  serie_pedido varchar(50) NOT NULL,
  numero_pedido bigint NOT NULL,
  pedidoERP varchar(255) NOT NULL DEFAULT '',
  unidades_reserva decimal(15,4) NULL,
  observaciones text NULL,
  PRIMARY KEY (idPedidoSalida, idArticulo, serie_pedido, numero_pedido)
);

CREATE TABLE PedidoSalidaLineaSSCC (
  idPedidoSalida int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  sscc varchar(50) NOT NULL,
  PRIMARY KEY (idPedidoSalida, idArticulo, sscc)
);

CREATE TABLE PedidoSalidaRuta (
  idPedidoSalida int NOT NULL,
  idUsuario int NOT NULL,
  fecha_creacion datetime NULL,
  fecha_fin_calculo datetime NULL,
  fecha_ult_calculo datetime NULL,
  fecha_ult_linea datetime NULL,
  PRIMARY KEY (idPedidoSalida, idUsuario)
);

CREATE TABLE PedidoSalidaRutaOperario (
  idPedidoSalida int NOT NULL,
  idUsuario int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubHueco varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  recogido1 decimal(15,4) NULL,
  reserva smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idPedidoSalida, idUsuario, idArticulo, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubHueco)
);

CREATE TABLE Permiso (
  idPermiso int NOT NULL AUTO_INCREMENT,
  idGrupoUsuario int NULL,
  idUsuario int NULL,
  acceso tinyint(1) NOT NULL DEFAULT 0,
  idPrograma int NULL,
  PRIMARY KEY (idPermiso)
);

CREATE TABLE PeticionesInternet (
  fecha datetime NOT NULL,
  idCentro int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  serie varchar(50) NOT NULL,
  documento int NOT NULL,
  linea int NOT NULL,
  orden int NOT NULL,
  unidades float NULL,
  procesado int NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (fecha, idCentro, idArticulo, serie, documento, linea, orden)
);

CREATE TABLE PlantillaIntercambio (
  idPlantillaIntercambio int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  filaInicio int NULL,
  idUsuarioCreacion int NULL,
  fechaCreacion datetime NULL,
  idUsuarioModificacion int NULL,
  fechaModificacion datetime NULL,
  tipoFichero varchar(255) NULL,
  origen varchar(255) NULL,
  url varchar(255) NULL,
  carpetaOrigen varchar(255) NULL,
  usuario varchar(255) NULL,
  password varchar(255) NULL,
  idPlantillaIntercambioEntidad int NULL,
  idTercero bigint NULL,
  generica tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idPlantillaIntercambio)
);

CREATE TABLE PlantillaIntercambioAtributos (
  idPlantillaIntercambioEntidad int NOT NULL,
  atributo varchar(50) NOT NULL,
  obligatorio tinyint(1) NOT NULL DEFAULT 0,
  nombre varchar(255) NULL,
  descripcion varchar(255) NULL,
  orden int NULL,
  PRIMARY KEY (idPlantillaIntercambioEntidad, atributo)
);

CREATE TABLE PlantillaIntercambioColumnas (
  idPlantillaIntercambio int NOT NULL,
  atributo varchar(50) NOT NULL,
  columna int NULL,
  cabecera varchar(255) NULL,
  tipoDato smallint NULL,
  PRIMARY KEY (idPlantillaIntercambio, atributo)
);

CREATE TABLE PlantillaIntercambioEntidad (
  idPlantillaIntercambioEntidad int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  tipo smallint NULL,
  PRIMARY KEY (idPlantillaIntercambioEntidad)
);

CREATE TABLE PropuestaCargaBulto (
  idEnvio int NOT NULL,
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idEnvio, idExpedicion, sscc)
);

CREATE TABLE PropuestaCargaCL (
  idEnvio int NOT NULL,
  idContenedorLogistico varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idEnvio, idContenedorLogistico)
);

CREATE TABLE Provincia (
  idProvincia varchar(50) NOT NULL,
  nombre varchar(255) NULL,
  PRIMARY KEY (idProvincia)
);

CREATE TABLE RecogidaUrgente (
  idRecogidaUrgente int NOT NULL AUTO_INCREMENT,
  fechaInicioCalculo datetime NULL,
  idUsuarioCalculo int NOT NULL DEFAULT 0,
  fechaFinCalculo datetime NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  PRIMARY KEY (idRecogidaUrgente)
);

CREATE TABLE RecogidaUrgenteLinea (
  idRecogidaUrgente int NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  diasMinimoCaducidad int NOT NULL,
  cantidadRecoger decimal(15,4) NULL,
  fechaInicio datetime NULL,
  fechaBloqueo datetime NULL,
  fechaFin datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  recogido decimal(15,4) NULL,
  prioridad decimal(15,4) NULL,
  etiquetaOrden varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  robot smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idRecogidaUrgente, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo, diasMinimoCaducidad)
);

CREATE TABLE RelTerceroClasificacion (
  idTercero int NOT NULL,
  idClasificacionTercero int NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTercero, idClasificacionTercero)
);

CREATE TABLE RelTipoEmbalaje (
  idTipoEmbalaje int NOT NULL AUTO_INCREMENT,
  idWamasTipoEmbalaje int NULL,
  PRIMARY KEY (idTipoEmbalaje)
);

CREATE TABLE RelTipoEmbalajeHuecoTipologia (
  idTipoEmbalaje int NOT NULL,
  idHuecoTipologia int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTipoEmbalaje, idHuecoTipologia)
);

CREATE TABLE RelacionCobol (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  actividad_centro int NOT NULL DEFAULT 0,
  almacen varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, idAlmacen)
);

CREATE TABLE Rendimiento (
  idTarea int NOT NULL AUTO_INCREMENT,
  fecha date NULL,
  inicio datetime NULL,
  fin datetime NULL,
  lineas int NOT NULL DEFAULT 0,
  unidades decimal(15,4) NULL,
  lineasMinuto decimal(15,4) NULL,
  minutosLinea decimal(15,4) NULL,
  unidadesLinea decimal(15,4) NULL,
  tiempo time NULL,
  tiempoEntreTareas time NULL,
  tiempoTeoricoTarea time NULL,
  segundos int NOT NULL DEFAULT 0,
  segundosEntreTareas int NOT NULL DEFAULT 0,
  ponderacion decimal(15,4) NULL,
  idUsuario int NULL,
  idTareaTipo int NULL,
  idCentro int NOT NULL DEFAULT 0,
  cantidadConversion decimal(15,4) NULL,
  PRIMARY KEY (idTarea),
  KEY ix_Rendimiento_fecha_tarea_centro_usuario (fecha, idTareaTipo, idCentro, idUsuario)
);

CREATE TABLE RendimientoPorTipologia (
  idTarea int NOT NULL,
  idHuecoTipologiaRendimiento int NOT NULL,
  fecha date NULL,
  inicio datetime NULL,
  fin datetime NULL,
  lineas int NOT NULL DEFAULT 0,
  unidades decimal(15,4) NULL,
  lineasMinuto decimal(15,4) NULL,
  minutosLinea decimal(15,4) NULL,
  unidadesLinea decimal(15,4) NULL,
  tiempo time NULL,
  tiempoEntreTareas time NULL,
  tiempoTeoricoTarea time NULL,
  segundos int NOT NULL DEFAULT 0,
  segundosEntreTareas int NOT NULL DEFAULT 0,
  ponderacion decimal(15,4) NULL,
  idUsuario int NULL,
  idTareaTipo int NULL,
  idCentro int NOT NULL DEFAULT 0,
  cantidadConversion decimal(15,4) NULL,
  PRIMARY KEY (idTarea, idHuecoTipologiaRendimiento)
);

CREATE TABLE ReposicionUrgente (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  fechaInicioCalculo datetime NULL,
  idUsuarioCalculo int NOT NULL DEFAULT 0,
  fechaFinCalculo datetime NULL,
  PRIMARY KEY (idCentro, idAlmacen)
);

CREATE TABLE ReposicionUrgenteCalle (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idUsuario int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  PRIMARY KEY (idCentro, idAlmacen, idUsuario, idZona, idCalle)
);

CREATE TABLE ReposicionUrgenteLinea (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  cantidadReponer decimal(15,4) NULL,
  fechaInicio datetime NULL,
  fechaBloqueo datetime NULL,
  fechaFin datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  ordenlista int NOT NULL DEFAULT 0,
  recogido decimal(15,4) NULL,
  stockPicking decimal(15,4) NULL,
  stockAlmacenamiento decimal(15,4) NULL,
  stockSuelo decimal(15,4) NULL,
  capacidadPicking decimal(15,4) NULL,
  noUbicadoPicking smallint NOT NULL DEFAULT 0,
  minimo decimal(15,4) NULL,
  maximo decimal(15,4) NULL,
  clasificacion varchar(255) NOT NULL DEFAULT '',
  necesidad decimal(15,4) NULL,
  enPicking smallint NOT NULL DEFAULT 0,
  prioritarioReposicion smallint NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  num_huecos_picking int NOT NULL DEFAULT 0,
  num_huecos_picking_vacio int NOT NULL DEFAULT 0,
  capacidadPickingVacio decimal(15,4) NULL,
  idCentroOrigen int NOT NULL DEFAULT 0,
  idAlmacenOrigen int NOT NULL DEFAULT 0,
  idZonaOrigen int NOT NULL DEFAULT 0,
  idCalleOrigen int NOT NULL DEFAULT 0,
  idSeccionOrigen int NOT NULL DEFAULT 0,
  idNivelOrigen int NOT NULL DEFAULT 0,
  idHuecoOrigen varchar(255) NOT NULL DEFAULT '',
  idSubHuecoOrigen varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, idAlmacen, idArticulo)
);

CREATE TABLE ReposicionUrgenteLineaUbic (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  idCentro_dest int NOT NULL,
  idAlmacen_dest int NOT NULL,
  idZona_dest int NOT NULL,
  idCalle_dest int NOT NULL,
  idSeccion_dest int NOT NULL,
  idNivel_dest int NOT NULL,
  idHueco_dest varchar(50) NOT NULL,
  idSubhueco_dest varchar(50) NOT NULL,
  cantidadReponer decimal(15,4) NULL,
  stock decimal(15,4) NULL,
  capacidad decimal(15,4) NULL,
  PRIMARY KEY (idCentro, idAlmacen, idArticulo, idCentro_dest, idAlmacen_dest, idZona_dest, idCalle_dest, idSeccion_dest, idNivel_dest, idHueco_dest, idSubhueco_dest)
);

CREATE TABLE ReposicionUrgenteUsuario (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idUsuario int NOT NULL,
  PRIMARY KEY (idCentro, idAlmacen, idUsuario)
);

CREATE TABLE Reserva (
  idReserva int NOT NULL AUTO_INCREMENT,
  unidadesReservadas decimal(15,4) NULL,
  unidadesAsignadas decimal(15,4) NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  conUbicaciones smallint NOT NULL DEFAULT 0,
  FechaReserva datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  idPedidoSalida int NULL,
  idArticulo varchar(255) NULL,
  PRIMARY KEY (idReserva)
);

CREATE TABLE RobotEstado (
  idCentro int NOT NULL,
  numRobot int NOT NULL,
  idDivision int NOT NULL,
  fechaEstado datetime NULL,
  estado int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  ubicacion varchar(255) NOT NULL DEFAULT '',
  idSeccionNext int NOT NULL DEFAULT 0,
  ubicacionNext varchar(255) NOT NULL DEFAULT '',
  permitidoMover smallint NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  prioridadNext int NOT NULL DEFAULT 0,
  idRecogidaUrgente int NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, numRobot, idDivision)
);

CREATE TABLE Ruta (
  observaciones text NULL,
  idRuta int NOT NULL AUTO_INCREMENT,
  identificacion varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  idTipoRuta int NOT NULL DEFAULT 0,
  paletPreparado smallint NOT NULL DEFAULT 0,
  dia1 smallint NOT NULL DEFAULT 0,
  dia2 smallint NOT NULL DEFAULT 0,
  dia3 smallint NOT NULL DEFAULT 0,
  dia4 smallint NOT NULL DEFAULT 0,
  dia5 smallint NOT NULL DEFAULT 0,
  dia6 smallint NOT NULL DEFAULT 0,
  dia7 smallint NOT NULL DEFAULT 0,
  idRutaGrupo int NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  PRIMARY KEY (idRuta)
);

CREATE TABLE RutaCodigoPostal (
  idRuta int NOT NULL,
  codigo_postal varchar(50) NOT NULL,
  dia smallint NOT NULL,
  municipio varchar(255) NOT NULL DEFAULT '',
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idRuta, codigo_postal, dia)
);

CREATE TABLE RutaGrupo (
  idRutaGrupo int NOT NULL AUTO_INCREMENT,
  identificacion varchar(255) NOT NULL DEFAULT '',
  descripcion varchar(255) NOT NULL DEFAULT '',
  seleccionCargasAuto tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idRutaGrupo)
);

CREATE TABLE RutaRepartidor (
  idRuta int NOT NULL,
  idUsuario int NOT NULL,
  PRIMARY KEY (idRuta, idUsuario)
);

CREATE TABLE RutaTercero (
  idRuta int NOT NULL,
  idTercero bigint NOT NULL,
  idTerceroCentro int NOT NULL,
  dia smallint NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idRuta, idTercero, idTerceroCentro, dia)
);

CREATE TABLE Seccion (
  etiquetaAlternativa varchar(255) NULL,
  pesoMaximo decimal(15,4) NOT NULL DEFAULT 0,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  numNiveles int NOT NULL DEFAULT 0,
  numHuecos int NOT NULL DEFAULT 0,
  numSubhuecos int NOT NULL DEFAULT 0,
  nombre varchar(255) NOT NULL DEFAULT '',
  posicion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion)
);

CREATE TABLE SepararPedidoSalida (
  idCentro int NOT NULL,
  idSepararPedidoSalida int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  regalo smallint NOT NULL DEFAULT 0,
  wamas smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idSepararPedidoSalida)
);

CREATE TABLE Seriados (
  idArticulo varchar(50) NOT NULL,
  seriado varchar(50) NOT NULL,
  fechaEntrada datetime NULL,
  sscc varchar(255) NULL,
  referencia varchar(255) NULL,
  referencia2 varchar(255) NULL,
  referencia3 varchar(255) NULL,
  idExpedicion int NULL,
  idCentro int NULL,
  idAdmision int NULL,
  PRIMARY KEY (idArticulo, seriado)
);

CREATE TABLE SgaExternos (
  idSgaExterno int NOT NULL AUTO_INCREMENT,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  URL varchar(255) NOT NULL DEFAULT '',
  DescripcionCentro varchar(255) NOT NULL DEFAULT '',
  DescripcionAlmacen varchar(255) NOT NULL DEFAULT '',
  usuario varchar(255) NOT NULL DEFAULT '',
  password varchar(255) NOT NULL DEFAULT '',
  playa varchar(255) NOT NULL DEFAULT '',
  tipo smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idSgaExterno)
);

CREATE TABLE StockCentros (
  idArticulo varchar(50) NOT NULL,
  centro int NOT NULL,
  almacen varchar(50) NOT NULL,
  stock decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, centro, almacen)
);

CREATE TABLE StockDisponibleCentro (
  idCentro int NULL,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  stock decimal(15,4) NULL
);

CREATE TABLE StockNecesidades (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  stock decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idCentro)
);

CREATE TABLE Tarea (
  idTarea int NOT NULL AUTO_INCREMENT,
  idUsuario int NOT NULL DEFAULT 0,
  fecha_inicio datetime NULL,
  fecha_fin datetime NULL,
  fecha_fin_org datetime NULL,
  auto smallint NOT NULL DEFAULT 0,
  idTareaTipo int NULL,
  PRIMARY KEY (idTarea)
);

CREATE TABLE TareaDetalle (
  idTareaDetalle int NOT NULL AUTO_INCREMENT,
  idTareaDetalleTipo int NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  fechacreacion datetime NULL,
  idArticulo varchar(255) NULL,
  unidad1 decimal(15,4) NULL,
  unidad2 decimal(15,4) NULL,
  unidad3 decimal(15,4) NULL,
  lineas decimal(15,4) NULL,
  fecha_inicio datetime NULL,
  fecha_fin datetime NULL,
  idExpedicion int NULL,
  idCargaAnt int NULL,
  idCargaNew int NULL,
  idContenedorLogistico varchar(255) NULL,
  sscc varchar(255) NULL,
  idTarea int NULL,
  PRIMARY KEY (idTareaDetalle)
);

CREATE TABLE TareaDetalleTipo (
  idTareaDetalleTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTareaDetalleTipo)
);

CREATE TABLE TareaTipo (
  idTareaTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  anulado tinyint(1) NOT NULL DEFAULT 0,
  nocomputable tinyint(1) NOT NULL DEFAULT 0,
  cierreautomatico tinyint(1) NOT NULL DEFAULT 0,
  movimiento smallint NOT NULL DEFAULT 0,
  comida tinyint(1) NOT NULL DEFAULT 0,
  minutosComida int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTareaTipo)
);

CREATE TABLE Tarifa (
  idTarifa int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  importe decimal(15,4) NULL,
  estiba decimal(15,4) NULL,
  desestiba decimal(15,4) NULL,
  PRIMARY KEY (idTarifa)
);

CREATE TABLE TerceroArticulo (
  idTercero bigint NOT NULL,
  idArticulo varchar(50) NOT NULL,
  dias_caducidad int NOT NULL DEFAULT 0,
  idTerceroCentro varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTercero, idArticulo)
);

CREATE TABLE TerceroCentro (
  idTerceroCentro int NOT NULL AUTO_INCREMENT,
  idTercero bigint NULL,
  centro varchar(255) NULL,
  nombre varchar(255) NULL,
  direccion varchar(255) NULL,
  poblacion varchar(255) NULL,
  provincia varchar(255) NULL,
  codigo_postal varchar(255) NULL,
  pais varchar(255) NULL,
  telefono_1 varchar(255) NULL,
  telefono_2 varchar(255) NULL,
  fax_1 varchar(255) NULL,
  fax_2 varchar(255) NULL,
  email_1 varchar(255) NULL,
  email_2 varchar(255) NULL,
  codigo_chep varchar(255) NULL,
  cerrar_pedido smallint NOT NULL DEFAULT 0,
  paletPreparado tinyint(1) NOT NULL DEFAULT 0,
  observaciones varchar(255) NULL,
  idTipoEmbalaje int NULL,
  idAgenciaTransporte int NULL,
  verificarPedidosSalida smallint NOT NULL DEFAULT 0,
  expedicion_dias_caducidad int NOT NULL DEFAULT 0,
  idPais varchar(255) NULL,
  NoPickingInverso tinyint(1) NOT NULL DEFAULT 0,
  NoServirMasCantidad smallint NOT NULL DEFAULT 0,
  NoEmpaquetar tinyint(1) NOT NULL DEFAULT 0,
  cerrar_pedido_entrada smallint NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  region varchar(255) NULL,
  fechaInicioRecepcion time NULL,
  fechaFinRecepcion time NULL,
  responsable varchar(255) NULL,
  notificarTercero smallint NOT NULL DEFAULT 0,
  emailNotificar varchar(255) NULL,
  PRIMARY KEY (idTerceroCentro)
);

CREATE TABLE TerceroCentroArticulo (
  idTerceroCentro int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  dias_caducidad int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTerceroCentro, idArticulo)
);

CREATE TABLE TerceroCentroSeparacionEmbalaje (
  idTerceroCentro int NOT NULL,
  idCentro int NOT NULL,
  idSepararPedidoSalida int NOT NULL,
  idTipoEmbalaje int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTerceroCentro, idCentro, idSepararPedidoSalida)
);

CREATE TABLE TerceroConfiguracionERP (
  idTercero bigint NOT NULL AUTO_INCREMENT,
  tipo varchar(255) NULL,
  url varchar(255) NULL,
  usuario varchar(255) NULL,
  password varchar(255) NULL,
  empresa varchar(255) NULL,
  PRIMARY KEY (idTercero)
);

CREATE TABLE TerceroDireccionEnvio (
  idTerceroDireccionEnvio int NOT NULL AUTO_INCREMENT,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  destinatario varchar(255) NULL,
  personaContacto varchar(255) NULL,
  direccion varchar(255) NULL,
  poblacion varchar(255) NULL,
  provincia varchar(255) NULL,
  codigo_postal varchar(255) NULL,
  telefono varchar(255) NULL,
  dni varchar(255) NULL,
  email varchar(255) NULL,
  idpais varchar(255) NULL,
  defecto tinyint(1) NOT NULL DEFAULT 0,
  EnBaja tinyint(1) NOT NULL DEFAULT 0,
  fechaBaja datetime NULL,
  idUsuarioBaja int NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NULL,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NULL,
  PRIMARY KEY (idTerceroDireccionEnvio)
);

CREATE TABLE TerceroDocumentoTipo (
  idTerceroDocumentoTipo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  extensionesPermitidas varchar(255) NOT NULL DEFAULT '',
  mostrarEnGrid smallint NOT NULL DEFAULT 0,
  unico smallint NOT NULL DEFAULT 0,
  calidad_obligatorio smallint NOT NULL DEFAULT 0,
  calidad_exigir_fecha_validez smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idTerceroDocumentoTipo)
);

CREATE TABLE TerceroExternoDeposito (
  idTerceroExternoDeposito int NOT NULL AUTO_INCREMENT,
  razon_social varchar(255) NULL,
  cod_proveedor varchar(255) NULL,
  idAgenciaTransporte int NULL,
  idPais varchar(255) NULL,
  idTipoEmbalaje int NULL,
  idTipoTercero int NULL,
  idTercero bigint NOT NULL DEFAULT 0,
  identificacion varchar(255) NULL,
  PRIMARY KEY (idTerceroExternoDeposito)
);

CREATE TABLE TerceroNotificacion (
  idTercero int NOT NULL,
  idTiposNotificacion int NOT NULL,
  PRIMARY KEY (idTercero, idTiposNotificacion)
);

CREATE TABLE TerceroNotificacionEmail (
  idTercero bigint NOT NULL,
  idTiposNotificacion int NOT NULL,
  email varchar(50) NOT NULL,
  PRIMARY KEY (idTercero, idTiposNotificacion, email)
);

CREATE TABLE TerceroSeparacionEmbalaje (
  idTercero bigint NOT NULL,
  idCentro int NOT NULL,
  idSepararPedidoSalida int NOT NULL,
  idTipoEmbalaje int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTercero, idCentro, idSepararPedidoSalida)
);

CREATE TABLE TiendaWeb (
  usuarioApi varchar(255) NULL,
  passwordApi varchar(255) NULL,
  locationId varchar(255) NULL,
  urlApi varchar(255) NULL,
  idTiendaWeb int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  bd_url varchar(255) NOT NULL DEFAULT '',
  bd_puerto int NOT NULL DEFAULT 0,
  bd_usuario varchar(255) NOT NULL DEFAULT '',
  bd_password varchar(255) NOT NULL DEFAULT '',
  bd_nombre varchar(255) NOT NULL DEFAULT '',
  bd_prefijo varchar(255) NOT NULL DEFAULT '',
  tracking_url varchar(255) NOT NULL DEFAULT '',
  tracking_usuario varchar(255) NOT NULL DEFAULT '',
  tracking_password varchar(255) NOT NULL DEFAULT '',
  tipo smallint NOT NULL DEFAULT 0,
  merchantId varchar(255) NULL,
  sellerDevAuthToken varchar(255) NULL,
  marketplaces varchar(255) NULL,
  ultimaActualizacion datetime NULL,
  fechaActualizacionStock datetime NULL,
  integracionTipo varchar(255) NULL,
  integracionUrl varchar(255) NULL,
  integracionUsuario varchar(255) NULL,
  integracionPassword varchar(255) NULL,
  integracionEmpresa varchar(255) NULL,
  urlPedido varchar(255) NULL,
  PRIMARY KEY (idTiendaWeb)
);

CREATE TABLE TiendasPrimor (
  idTienda int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  direccion varchar(255) NULL,
  cp varchar(255) NULL,
  poblacion varchar(255) NULL,
  provincia varchar(255) NULL,
  telefono varchar(255) NULL,
  razonSocial varchar(255) NULL,
  cif varchar(255) NULL,
  cod_cliente varchar(255) NULL,
  separarMarca smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idTienda)
);

CREATE TABLE TipoAdmision (
  idTipoAdmision int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoAdmision)
);

CREATE TABLE TipoAgenciaTransporte (
  idTipoAgenciaTransporte int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoAgenciaTransporte)
);

CREATE TABLE TipoAlerta (
  idTipoAlerta int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoAlerta)
);

CREATE TABLE TipoAlmacen (
  idTipoAlmacen int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NULL,
  PRIMARY KEY (idTipoAlmacen)
);

CREATE TABLE TipoArticulo (
  idTipoArticulo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoArticulo)
);

CREATE TABLE TipoCarga (
  idTipoCarga int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoCarga)
);

CREATE TABLE TipoCentro (
  idTipoCentro int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoCentro)
);

CREATE TABLE TipoContenedor (
  idTipoContenedor int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoContenedor)
);

CREATE TABLE TipoContenedorLogistico (
  altura decimal(15,4) NULL,
  verifVolumetria smallint NOT NULL DEFAULT 0,
  anulado tinyint(1) NOT NULL DEFAULT 0,
  pesoTeorico smallint NOT NULL DEFAULT 0,
  baseAltura decimal(15,4) NULL,
  basePeso decimal(15,4) NULL,
  idTipoContenedor int NULL,
  idTipoContenedorLogistico int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  ancho decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  PRIMARY KEY (idTipoContenedorLogistico)
);

CREATE TABLE TipoContenedorTransporte (
  idTipoContenedorTransporte int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  PRIMARY KEY (idTipoContenedorTransporte)
);

CREATE TABLE TipoCosteFabricacion (
  idTipoCosteFabricacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoCosteFabricacion)
);

CREATE TABLE TipoDispositivo (
  idTipoDispositivo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoDispositivo)
);

CREATE TABLE TipoDocumentacion (
  noUsar tinyint(1) NOT NULL DEFAULT 0,
  idTipoDocumentacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoDocumentacion)
);

CREATE TABLE TipoDocumento (
  idTipoDocumento int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoDocumento)
);

CREATE TABLE TipoEmbalaje (
  altoUtil decimal(15,4) NULL,
  anchoUtil decimal(15,4) NULL,
  LargoUtil decimal(15,4) NULL,
  idArticulo varchar(255) NULL,
  estadisticaPS smallint NOT NULL DEFAULT 0,
  pesoEstadisticaPS decimal(15,4) NULL,
  volumenEstadisticaPS decimal(15,4) NULL,
  cajasPaletsEstadisticaPS int NOT NULL DEFAULT 0,
  verificacion smallint NOT NULL DEFAULT 0,
  prioridad int NOT NULL DEFAULT 0,
  idTipoContenedor int NULL,
  idTipoEmbalaje int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  anulado smallint NOT NULL DEFAULT 0,
  peso decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  alto decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  verifVolumetria smallint NOT NULL DEFAULT 0,
  pesoMaximo decimal(15,4) NULL,
  porcCompletarVolumen decimal(15,4) NULL,
  idGrupoEmbalaje int NOT NULL DEFAULT 0,
  codigoBarras varchar(255) NOT NULL DEFAULT '',
  idEmpresaRemitente int NULL,
  PRIMARY KEY (idTipoEmbalaje)
);

CREATE TABLE TipoEstacion (
  idTipoEstacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoEstacion)
);

CREATE TABLE TipoEtiqueta (
  idTipoEtiqueta smallint NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoEtiqueta)
);

CREATE TABLE TipoFactorMAPT (
  idTipoFactorMAPT int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoFactorMAPT)
);

CREATE TABLE TipoHueco (
  idTipoHueco int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoHueco)
);

CREATE TABLE TipoImpresora (
  idTipoImpresora int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoImpresora)
);

CREATE TABLE TipoInventario (
  idTipoInventario int NOT NULL,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoInventario)
);

CREATE TABLE TipoLineaAdmision (
  idTipoLineaAdmision int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoLineaAdmision)
);

CREATE TABLE TipoLiquidacion (
  dias int NULL,
  idTipoLiquidacion smallint NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  PRIMARY KEY (idTipoLiquidacion)
);

CREATE TABLE TipoMP (
  idTipoMP int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoMP)
);

CREATE TABLE TipoMuelle (
  idTipoMuelle int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoMuelle)
);

CREATE TABLE TipoMvto (
  idTipoMvto int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoMvto)
);

CREATE TABLE TipoOrden (
  idTipoOrden int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoOrden)
);

CREATE TABLE TipoOrdenFabricacion (
  idTipoOrden int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoOrden)
);

CREATE TABLE TipoPalet (
  idTipoPalet int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  estado smallint NOT NULL DEFAULT 0,
  idArticulo varchar(50) NULL,
  codigo_chep varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPalet)
);

CREATE TABLE TipoPaletAtributo (
  idTipoPaletAtributo int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPaletAtributo)
);

CREATE TABLE TipoPaletTipologia (
  idTipoPaletTipologia int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPaletTipologia)
);

CREATE TABLE TipoPedido (
  idTipoPedido int NOT NULL AUTO_INCREMENT,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPedido)
);

CREATE TABLE TipoPedidoExpedicion (
  idTipoPedidoExpedicion int NOT NULL AUTO_INCREMENT,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPedidoExpedicion)
);

CREATE TABLE TipoPedidoServir (
  idTipoPedidoServir int NOT NULL AUTO_INCREMENT,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoPedidoServir)
);

CREATE TABLE TipoPicking (
  idTipoPicking int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  porcTolerancia decimal(15,4) NULL,
  PRIMARY KEY (idTipoPicking)
);

CREATE TABLE TipoRecuento (
  idTipoRecuento int NOT NULL,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  nousar int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTipoRecuento)
);

CREATE TABLE TipoRobot (
  idTipoRobot int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NULL,
  tieneDivision tinyint(1) NOT NULL DEFAULT 0,
  almacenObligatorio tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idTipoRobot)
);

CREATE TABLE TipoRuta (
  idTipoRuta int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoRuta)
);

CREATE TABLE TipoSeguro (
  idTipoSeguro smallint NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoSeguro)
);

CREATE TABLE TipoTercero (
  idTipoTercero int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoTercero)
);

CREATE TABLE TipoUnidad (
  idTipoUnidad int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoUnidad)
);

CREATE TABLE TipoZona (
  idTipoZona int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoZona)
);

CREATE TABLE TipologiaCosteFabricacion (
  idTipologiaCosteFabricacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipologiaCosteFabricacion)
);

CREATE TABLE TiposNotificacion (
  idTiposNotificacion int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  tablaRelacionada int NOT NULL DEFAULT 0,
  PRIMARY KEY (idTiposNotificacion)
);

CREATE TABLE Transito (
  idArticulo varchar(50) NOT NULL,
  Tienda int NOT NULL,
  estado int NOT NULL,
  unidades decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idArticulo, Tienda, estado)
);

CREATE TABLE Transporte (
  idTransporte int NOT NULL AUTO_INCREMENT,
  idAgenciaTransporte int NULL,
  fecha_recogida datetime NULL,
  matricula varchar(255) NOT NULL DEFAULT '',
  matricula_remolque varchar(255) NOT NULL DEFAULT '',
  conductor_dni varchar(255) NOT NULL DEFAULT '',
  conductor_nombre varchar(255) NOT NULL DEFAULT '',
  observaciones text NULL,
  tipo_dcmto_transportista smallint NOT NULL DEFAULT 0,
  albaran_transportista varchar(255) NOT NULL DEFAULT '',
  fecha_albaran datetime NULL,
  kilos decimal(15,4) NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  numeroEtiquetas int NOT NULL DEFAULT 0,
  portes smallint NOT NULL DEFAULT 0,
  fechaEntrada datetime NULL,
  fechaSalida datetime NULL,
  importe decimal(15,4) NULL,
  tipoTransporte smallint NOT NULL DEFAULT 0,
  pesoEntrada decimal(15,4) NULL,
  pesoSalida decimal(15,4) NULL,
  idVehiculo int NULL,
  idVehiculoRemolque int NULL,
  idConductor int NULL,
  PRIMARY KEY (idTransporte)
);

CREATE TABLE Unidad (
  controlvolumetria smallint NOT NULL DEFAULT 0,
  referenciaERP varchar(255) NOT NULL DEFAULT '',
  decimales smallint NOT NULL DEFAULT 0,
  idUnidad int NOT NULL AUTO_INCREMENT,
  texto varchar(255) NOT NULL DEFAULT '',
  idTipoUnidad smallint NOT NULL DEFAULT 0,
  minimo decimal(15,4) NULL,
  PRIMARY KEY (idUnidad)
);

CREATE TABLE UsuarioDefinicionPermisos (
  campo varchar(50) NOT NULL,
  tipo_campo smallint NOT NULL DEFAULT 0,
  valor_por_defecto varchar(255) NOT NULL DEFAULT '',
  descripcion text NULL,
  valor_supervisor varchar(255) NOT NULL DEFAULT '',
  permitido_grupo smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (campo)
);

CREATE TABLE UsuarioDispositivo (
  idUsuario int NOT NULL AUTO_INCREMENT,
  dispositivo varchar(255) NOT NULL DEFAULT '',
  fecha datetime NULL,
  PRIMARY KEY (idUsuario)
);

CREATE TABLE UsuarioDispositivoAsignado (
  idUsuario int NOT NULL AUTO_INCREMENT,
  dispositivo varchar(255) NOT NULL DEFAULT '',
  fecha datetime NULL,
  idUsuarioBloqueo int NULL,
  PRIMARY KEY (idUsuario)
);

CREATE TABLE UsuarioPermisos (
  idUsuario int NOT NULL,
  campo varchar(50) NOT NULL,
  validar smallint NOT NULL DEFAULT 0,
  valor varchar(255) NULL,
  mvalor text NULL,
  PRIMARY KEY (idUsuario, campo)
);

CREATE TABLE Vehiculo (
  descripcion varchar(255) NOT NULL DEFAULT '',
  idCentro int NULL,
  idVehiculo int NOT NULL AUTO_INCREMENT,
  tipoVehiculo smallint NOT NULL DEFAULT 0,
  matricula varchar(255) NOT NULL DEFAULT '',
  fechaBaja datetime NULL,
  tara decimal(15,4) NULL,
  pma decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  isotermo smallint NOT NULL DEFAULT 0,
  porcVolumenUso decimal(15,4) NULL,
  volumenUso decimal(15,4) NULL,
  PRIMARY KEY (idVehiculo)
);

CREATE TABLE VehiculoGasto (
  idVehiculoGasto int NOT NULL AUTO_INCREMENT,
  idVehiculo int NULL,
  idVehiculoViaje int NULL,
  idVehiculoGastoConcepto int NULL,
  idUsuario int NULL,
  fecha datetime NULL,
  valor decimal(15,4) NULL,
  observaciones varchar(255) NULL,
  PRIMARY KEY (idVehiculoGasto)
);

CREATE TABLE VehiculoGastoConcepto (
  idVehiculoGastoConcepto int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  idVehiculoGastoGrupoConcepto int NULL,
  PRIMARY KEY (idVehiculoGastoConcepto)
);

CREATE TABLE VehiculoGastoFijo (
  idVehiculoGastoFijo int NOT NULL AUTO_INCREMENT,
  idVehiculo int NULL,
  idVehiculoGastoConcepto int NULL,
  periodicidad int NOT NULL DEFAULT 0,
  valor decimal(15,4) NULL,
  fechaInicio date NULL,
  fechaFin date NULL,
  observaciones varchar(255) NULL,
  PRIMARY KEY (idVehiculoGastoFijo)
);

CREATE TABLE VehiculoGastoGrupoConcepto (
  idVehiculoGastoGrupoConcepto int NOT NULL AUTO_INCREMENT,
  nombre varchar(255) NOT NULL DEFAULT '',
  tipo int NOT NULL DEFAULT 0,
  PRIMARY KEY (idVehiculoGastoGrupoConcepto)
);

CREATE TABLE VehiculoTipo (
  tipoVehiculo smallint NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (tipoVehiculo)
);

CREATE TABLE VehiculoViaje (
  idVehiculoViaje int NOT NULL AUTO_INCREMENT,
  idVehiculo int NULL,
  fechaInicio datetime NULL,
  fechaFin datetime NULL,
  kilometros int NULL,
  kilos decimal(15,4) NULL,
  origen varchar(255) NULL,
  destino varchar(255) NULL,
  coordenadasOrigen varchar(255) NULL,
  coordenadasDestino varchar(255) NULL,
  PRIMARY KEY (idVehiculoViaje)
);

CREATE TABLE VerificarUsuarioTercero (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idTercero bigint NOT NULL,
  tipo smallint NOT NULL,
  idUsuario int NOT NULL DEFAULT 0,
  fecha datetime NULL,
  PRIMARY KEY (idCentro, idAlmacen, idTercero, tipo)
);

CREATE TABLE WamasAgrupacionTercero (
  idTercero bigint NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idAgrupacionArticulos int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  numLineas int NOT NULL DEFAULT 0,
  activado smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idTercero, idCentro, idAlmacen, idAgrupacionArticulos)
);

CREATE TABLE WamasAgrupacionZona (
  idWamasAgrupacionZona int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  numLinea int NOT NULL DEFAULT 0,
  idTercero bigint NULL,
  idWamasZona int NULL,
  PRIMARY KEY (idWamasAgrupacionZona)
);

CREATE TABLE WamasAgrupacionZonaMarca (
  idWamasAgrupacionZonaMarca int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idWamasZona int NULL,
  PRIMARY KEY (idWamasAgrupacionZonaMarca)
);

CREATE TABLE WamasConfiguracion (
  idWamasConfiguracion int NOT NULL AUTO_INCREMENT,
  parada_pedidos smallint NOT NULL DEFAULT 0,
  parada_sistema smallint NOT NULL DEFAULT 0,
  parada_envio_cajas smallint NOT NULL DEFAULT 0,
  parada_induccion smallint NOT NULL DEFAULT 0,
  segundos int NOT NULL DEFAULT 0,
  idTipoEmbalajeOrden int NOT NULL DEFAULT 0,
  idTipoEmbalajePickingInverso int NOT NULL DEFAULT 0,
  transferid int NOT NULL DEFAULT 0,
  idEstacionSalidaPickingInverso int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  diasArchivado int NOT NULL DEFAULT 0,
  mesArchivadoBorrar int NOT NULL DEFAULT 0,
  terminarCajas int NOT NULL DEFAULT 0,
  terminarHora smallint NOT NULL DEFAULT 0,
  terminarMinuto smallint NOT NULL DEFAULT 0,
  numLinea int NOT NULL DEFAULT 0,
  idTipoEmbalajeDivision int NOT NULL DEFAULT 0,
  PRIMARY KEY (idWamasConfiguracion)
);

CREATE TABLE WamasOrdenTipo (
  idWamasOrdenTipo smallint NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idWamasOrdenTipo)
);

CREATE TABLE WamasOrder (
  idTipoEmbalaje int NULL,
  finish_time datetime NULL,
  start_time datetime NULL,
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  order_idCentro int NOT NULL,
  order_idAlmacen int NOT NULL,
  tu_type smallint NOT NULL DEFAULT 0,
  idOrdenReposicion int NOT NULL DEFAULT 0,
  idExpedicion int NOT NULL DEFAULT 0,
  sscc varchar(255) NOT NULL DEFAULT '',
  idCodigoUT varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  descripcionEmbalaje varchar(255) NOT NULL DEFAULT '',
  volumenMax decimal(15,4) NULL,
  pesoMax decimal(15,4) NULL,
  porcCompletarVolumen decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  VolumenUsado decimal(15,4) NULL,
  PesoUsado decimal(15,4) NULL,
  terminado smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  prioridadLanzamiento smallint NOT NULL DEFAULT 0,
  lane_id smallint NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  weight_scanned decimal(15,4) NULL,
  regalo smallint NOT NULL DEFAULT 0,
  estadoManual smallint NOT NULL DEFAULT 0,
  idUsuarioManual int NOT NULL DEFAULT 0,
  idAgrupacion int NOT NULL DEFAULT 0,
  incompleto tinyint(1) NOT NULL DEFAULT 0,
  verificacion tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (order_id, sub_order_id, order_idCentro, order_idAlmacen)
);

CREATE TABLE WamasOrderEstaciones (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  idEstacion int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  nogenerado int NOT NULL DEFAULT 0,
  PRIMARY KEY (order_id, sub_order_id, idEstacion)
);

CREATE TABLE WamasOrderEstacionesHist (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  idEstacion int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (order_id, sub_order_id, idEstacion)
);

CREATE TABLE WamasOrderEstacionesVisita (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  fechaEntrada datetime NOT NULL,
  idEstacion int NOT NULL DEFAULT 0,
  fechaSalida datetime NULL,
  PRIMARY KEY (order_id, sub_order_id, fechaEntrada)
);

CREATE TABLE WamasOrderEstacionesVisitaHist (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  fechaEntrada datetime NOT NULL,
  idEstacion int NOT NULL DEFAULT 0,
  fechaSalida datetime NULL,
  PRIMARY KEY (order_id, sub_order_id, fechaEntrada)
);

CREATE TABLE WamasOrderEstado (
  idWamasOrderEstado smallint NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idWamasOrderEstado)
);

CREATE TABLE WamasOrderHist (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  tu_type smallint NOT NULL DEFAULT 0,
  idOrdenReposicion int NOT NULL DEFAULT 0,
  idExpedicion int NOT NULL DEFAULT 0,
  sscc varchar(255) NOT NULL DEFAULT '',
  idCodigoUT varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  idTipoEmbalaje int NULL,
  descripcionEmbalaje varchar(255) NOT NULL DEFAULT '',
  volumenMax decimal(15,4) NULL,
  pesoMax decimal(15,4) NULL,
  porcCompletarVolumen decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  VolumenUsado decimal(15,4) NULL,
  PesoUsado decimal(15,4) NULL,
  terminado smallint NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  prioridadLanzamiento smallint NOT NULL DEFAULT 0,
  lane_id smallint NOT NULL DEFAULT 0,
  estado smallint NOT NULL DEFAULT 0,
  weight_scanned decimal(15,4) NULL,
  finish_time datetime NULL,
  regalo smallint NOT NULL DEFAULT 0,
  start_time datetime NULL,
  estadoManual smallint NOT NULL DEFAULT 0,
  idUsuarioManual int NOT NULL DEFAULT 0,
  fechaArchivado datetime NULL,
  PRIMARY KEY (order_id, sub_order_id)
);

CREATE TABLE WamasOrderLinea (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  idEstacion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  order_idCentro int NOT NULL,
  order_idAlmacen int NOT NULL,
  unidad1 decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  volumenArticulo decimal(15,4) NULL,
  pesoArticulo decimal(15,4) NULL,
  recogido decimal(15,4) NULL,
  PRIMARY KEY (order_id, sub_order_id, idEstacion, idArticulo, order_idCentro, order_idAlmacen)
);

CREATE TABLE WamasOrderLineaHist (
  order_id int NOT NULL,
  sub_order_id smallint NOT NULL,
  idEstacion int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  unidad1 decimal(15,4) NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  volumenArticulo decimal(15,4) NULL,
  pesoArticulo decimal(15,4) NULL,
  recogido decimal(15,4) NULL,
  PRIMARY KEY (order_id, sub_order_id, idEstacion, idArticulo)
);

CREATE TABLE WamasOrderNoSolicitado (
  order_id int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  pedido decimal(15,4) NULL,
  reservado decimal(15,4) NULL,
  bloqueoVentas smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (order_id, idArticulo)
);

CREATE TABLE WamasResultado (
  transferid int NOT NULL AUTO_INCREMENT,
  fecha datetime NULL,
  order_id int NOT NULL DEFAULT 0,
  sub_order_id smallint NOT NULL DEFAULT 0,
  tipo smallint NOT NULL DEFAULT 0,
  idEstacionDestino int NOT NULL DEFAULT 0,
  tu_type smallint NOT NULL DEFAULT 0,
  idCodigoUT varchar(255) NOT NULL DEFAULT '',
  HOST_STATUS varchar(255) NULL,
  RECORDTYPE varchar(255) NULL,
  INFOTXT varchar(255) NULL,
  PRIMARY KEY (transferid)
);

CREATE TABLE WamasTipoEmbalaje (
  idWamasTipoEmbalaje int NOT NULL AUTO_INCREMENT,
  descripcion varchar(255) NOT NULL DEFAULT '',
  idEstacion1 int NOT NULL DEFAULT 0,
  idEstacion2 int NOT NULL DEFAULT 0,
  idEstacion3 int NOT NULL DEFAULT 0,
  contadorInicio int NOT NULL DEFAULT 0,
  contadorFinal int NOT NULL DEFAULT 0,
  ultimoImpreso int NOT NULL DEFAULT 0,
  numeroEtiquetas smallint NOT NULL DEFAULT 0,
  contadorInicio1 int NOT NULL DEFAULT 0,
  contadorInicio2 int NOT NULL DEFAULT 0,
  contadorFinal1 int NOT NULL DEFAULT 0,
  contadorFinal2 int NOT NULL DEFAULT 0,
  ultimoImpreso1 int NOT NULL DEFAULT 0,
  ultimoImpreso2 int NOT NULL DEFAULT 0,
  descripcion2 varchar(255) NOT NULL DEFAULT '',
  descripcion1 varchar(255) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  PRIMARY KEY (idWamasTipoEmbalaje)
);

CREATE TABLE WamasTipoEmbalajeTercero (
  idWamasTipoEmbalaje int NOT NULL,
  idTercero bigint NOT NULL,
  idCentro int NOT NULL,
  idAlmacen bigint NOT NULL,
  idEstacion1 int NOT NULL DEFAULT 0,
  idEstacion2 int NOT NULL DEFAULT 0,
  idEstacion3 int NOT NULL DEFAULT 0,
  PRIMARY KEY (idWamasTipoEmbalaje, idTercero, idCentro, idAlmacen)
);

CREATE TABLE WamasZona (
  idWamasZona int NOT NULL AUTO_INCREMENT,
  Descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idWamasZona)
);

CREATE TABLE Zona (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  nombre varchar(255) NOT NULL DEFAULT '',
  idTipoZona int NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  ordenExpedicion int NOT NULL DEFAULT 0,
  ordenColocacion int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona)
);

CREATE TABLE AgenciaTransporteEmpresaRemitente (
  idAgenciaTransporte int NOT NULL,
  idEmpresaRemitente int NOT NULL,
  PRIMARY KEY (idAgenciaTransporte, idEmpresaRemitente)
);

CREATE TABLE GrupoTerceroTercero (
  idGrupoTercero int NOT NULL,
  idTercero bigint NOT NULL,
  PRIMARY KEY (idGrupoTercero, idTercero)
);

CREATE FUNCTION etiquetaFormateada(idAlmacen int, idZona int, idCalle int, idSeccion int, idNivel int, idHueco varchar(50), idSubhueco varchar(50))
  RETURNS varchar(100) DETERMINISTIC
  RETURN if(idZona = 0, concat_ws('/', right(concat('0000', idAlmacen), 2),
      case idHueco when 'MM' then 'Muelle' when 'PP' then 'Playa' when 'SS' then 'Suelo' when '' then 'Exterior' else '' end),
    concat(concat_ws('/', right(concat('0000', idAlmacen), 2), right(concat('0000', idZona), 2), right(concat('0000', idCalle), 3),
      right(concat('0000', idSeccion), 2)), '/', concat(right(concat('0000', idNivel), 2), idHueco), if(idSubhueco = '', '', concat('/', idSubhueco))));

CREATE FUNCTION etiquetaAlternativaFormateada(identificacionCliente varchar(50), etiquetaAlternativa varchar(255))
  RETURNS varchar(255) DETERMINISTIC
  RETURN if(identificacionCliente in ('MPAPEL', 'MPAPELI'), regexp_replace(etiquetaAlternativa, '(?<=.)(.)(?=(..)+$)', '\\1-'), etiquetaAlternativa);

CREATE TABLE MuellePlanificacionPedido (
  idMuellePlanificacion int NOT NULL,
  idTercero bigint NOT NULL,
  idPedidoEntrada int NOT NULL,
  PRIMARY KEY (idMuellePlanificacion, idTercero, idPedidoEntrada)
);

CREATE TABLE AgrupacionArticulo (
  idAgrupacionArticulos int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  PRIMARY KEY (idAgrupacionArticulos, idArticulo)
);

CREATE TABLE ArticuloBloqueoVentaTercero (
  idCentro int NOT NULL,
  idTercero bigint NOT NULL,
  idArticulo varchar(50) NOT NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idCentro, idTercero, idArticulo)
);

CREATE TABLE ArticuloRankingDeposito (
  idTercero bigint NOT NULL,
  idArticulo varchar(50) NOT NULL,
  alm_ranking int NOT NULL DEFAULT 0,
  alm_clasificacion varchar(255) NOT NULL DEFAULT '',
  alm_operaciones int NOT NULL DEFAULT 0,
  alm_unidades decimal(15,4) NULL,
  fecha datetime NULL,
  fechaCalculo datetime NULL,
  PRIMARY KEY (idTercero, idArticulo)
);

CREATE TABLE MovimientoArticulo (
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  tipo smallint NOT NULL DEFAULT 0,
  fecha datetime NULL
);

CREATE TABLE Dias (
  fecha date NOT NULL,
  PRIMARY KEY (fecha)
);

CREATE TABLE FotoArticuloHuecoDia (
  fecha date NOT NULL,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  cantidad decimal(15,4) NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(50) NOT NULL DEFAULT '',
  idSubhueco varchar(50) NOT NULL DEFAULT '',
  lote varchar(50) NOT NULL DEFAULT '',
  sscc varchar(50) NOT NULL DEFAULT ''
);

CREATE TABLE Menu (
  idMenu int NOT NULL AUTO_INCREMENT,
  idCaracteristica varchar(50) NULL,
  idFormulario int NULL,
  idMenuPadre int NULL,
  tipo int NOT NULL DEFAULT 0,
  orden int NOT NULL DEFAULT 0,
  nombre varchar(255) NOT NULL DEFAULT '',
  programa varchar(255) NOT NULL DEFAULT '',
  mostrar tinyint(1) NOT NULL DEFAULT 1,
  icono varchar(255) NOT NULL DEFAULT '',
  fechaCreacion datetime NULL,
  PRIMARY KEY (idMenu)
);

CREATE TABLE Formulario (
  idFormulario int NOT NULL AUTO_INCREMENT,
  formulario varchar(255) NULL,
  PRIMARY KEY (idFormulario)
);

CREATE TABLE ListaArticuloPiIncid (
  idListaArticuloPiIncid int NOT NULL AUTO_INCREMENT,
  idPedidoSalida int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NULL,
  fechaCreacion datetime NOT NULL DEFAULT current_timestamp(),
  pedido decimal(15,4) NOT NULL DEFAULT 0,
  recogido decimal(15,4) NOT NULL DEFAULT 0,
  sincronizado tinyint(1) NOT NULL DEFAULT 0,
  fechaSincro datetime NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  PRIMARY KEY (idListaArticuloPiIncid)
);

CREATE TABLE RelTipoEmbalajeEmpresaRemitente (
  idTipoEmbalaje int NOT NULL,
  idEmpresaRemitente int NOT NULL,
  PRIMARY KEY (idTipoEmbalaje, idEmpresaRemitente)
);
CREATE TRIGGER Familia_bi BEFORE INSERT ON Familia FOR EACH ROW
  SET NEW.idUsuarioCreacion = ifnull(@idUsuario, 0), NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER Familia_bu BEFORE UPDATE ON Familia FOR EACH ROW
  SET NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);

CREATE TABLE PedidoSalidaBloqueo (
  idPedidoSalida int NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idPedidoSalida, idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco)
);

CREATE TABLE PedidoSalidaPalet (
  idPedidoSalida int NOT NULL,
  sscc varchar(50) NOT NULL,
  PRIMARY KEY (idPedidoSalida, sscc)
);

CREATE TABLE PedidoSalidaReinicio (
  idPedidoSalidaReinicio int NOT NULL AUTO_INCREMENT,
  idPedidoSalida int NOT NULL,
  fechaReincio datetime NULL,
  idUsuario int NOT NULL DEFAULT 0,
  idCentroOrigen int NOT NULL DEFAULT 0,
  idAlmacenOrigen int NOT NULL DEFAULT 0,
  idCentroDestino int NOT NULL DEFAULT 0,
  idAlmacenDestino int NOT NULL DEFAULT 0,
  PRIMARY KEY (idPedidoSalidaReinicio)
);

CREATE TABLE PedidoSalidaFiltroABC (
  idPedidoSalida int NOT NULL,
  clasificacion varchar(50) NOT NULL,
  PRIMARY KEY (idPedidoSalida, clasificacion)
);

CREATE TABLE PedidoSalidaLog (
  idPedidoSalidaLog int NOT NULL AUTO_INCREMENT,
  idPedidoSalida int NOT NULL,
  fechaCreacion datetime NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idAgenciaTransporteAnt int NULL,
  idAgenciaTransporteNew int NULL,
  idUsuario int NOT NULL DEFAULT 0,
  programa varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idPedidoSalidaLog)
);

CREATE TABLE PedidoSalidaLineaDetalle (
  idPedidoSalida int NOT NULL,
  idArticulo varchar(50) NOT NULL,
  lote varchar(50) NOT NULL,
  unidad1 decimal(15,4) NOT NULL DEFAULT 0,
  serv_unidad1 decimal(15,4) NOT NULL DEFAULT 0,
  fecha_creacion datetime NULL,
  importado tinyint(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (idPedidoSalida, idArticulo, lote)
);

CREATE TABLE ExpedicionEstadoTracking (
  idExpedicion int NOT NULL,
  fecha datetime NOT NULL,
  estado int NOT NULL DEFAULT 0,
  texto varchar(255) NULL,
  PRIMARY KEY (idExpedicion, fecha)
);
CREATE TRIGGER Tercero_bi BEFORE INSERT ON Tercero FOR EACH ROW
  SET NEW.idUsuarioCreacion = ifnull(@idUsuario, 0), NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER Tercero_bu BEFORE UPDATE ON Tercero FOR EACH ROW
  SET NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER TerceroDireccionEnvio_bi BEFORE INSERT ON TerceroDireccionEnvio FOR EACH ROW
  SET NEW.idUsuarioCreacion = ifnull(@idUsuario, 0), NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER TerceroDireccionEnvio_bu BEFORE UPDATE ON TerceroDireccionEnvio FOR EACH ROW
  SET NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);

CREATE TABLE ArticuloPickingHist (
  idArticulo varchar(50) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  minimo_old decimal(15,4) NULL,
  minimo_new decimal(15,4) NULL,
  maximo_old decimal(15,4) NULL,
  maximo_new decimal(15,4) NULL,
  modifManual_old tinyint(1) NOT NULL DEFAULT 0,
  modifManual_new tinyint(1) NOT NULL DEFAULT 0,
  fechaCambio datetime NULL
);

CREATE TABLE ArticuloAlmacenamientoHist (
  idArticulo varchar(50) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  minimo_old decimal(15,4) NULL,
  minimo_new decimal(15,4) NULL,
  maximo_old decimal(15,4) NULL,
  maximo_new decimal(15,4) NULL,
  modifManual_old tinyint(1) NOT NULL DEFAULT 0,
  modifManual_new tinyint(1) NOT NULL DEFAULT 0,
  fechaCambio datetime NULL
);

CREATE TABLE ArticuloDemandaMensual (
  idArticulo varchar(50) NOT NULL,
  idCentro int NOT NULL,
  anio int NOT NULL,
  mes int NOT NULL,
  demanda decimal(15,4) NULL,
  PRIMARY KEY (idArticulo, idCentro, anio, mes)
);

CREATE TABLE HuecoTipologiaArticuloTrazabilidad (
  clave_registro int NOT NULL AUTO_INCREMENT,
  fecha datetime NOT NULL DEFAULT current_timestamp(),
  idArticulo varchar(50) NOT NULL DEFAULT '',
  idHuecoTipologia int NOT NULL DEFAULT 0,
  unidad1 decimal(15,4) NULL,
  unidad1_new decimal(15,4) NULL,
  orden smallint NOT NULL DEFAULT 0,
  orden_new smallint NOT NULL DEFAULT 0,
  nuevo tinyint(1) NOT NULL DEFAULT 0,
  borrado tinyint(1) NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  ubicacion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (clave_registro)
);

CREATE TABLE HuecoArticuloBloqueoHist (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  idArticulo varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  usuario int NOT NULL DEFAULT 0,
  motivo text NULL,
  codigoMotivo int NOT NULL DEFAULT 0,
  noBloquear smallint NOT NULL DEFAULT 0,
  idUsuario int NOT NULL DEFAULT 0,
  fecha datetime NOT NULL DEFAULT current_timestamp(),
  KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, idArticulo)
);

CREATE TABLE HuecoContenedorExterno (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  idSeccion int NOT NULL,
  idNivel int NOT NULL,
  idHueco varchar(50) NOT NULL,
  idSubhueco varchar(50) NOT NULL,
  contenedor varchar(50) NOT NULL,
  incompleto smallint NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, idAlmacen, idZona, idCalle, idSeccion, idNivel, idHueco, idSubhueco, contenedor)
);

CREATE PROCEDURE stockArticulo(IN pIdArticulo varchar(50))
SELECT ifnull(sum(s.stockUbicado), 0) AS stockUbicado,
  ifnull(sum(s.stockPlaya), 0) AS stockPlaya,
  ifnull(sum(s.stockSuelo), 0) AS stockSuelo,
  ifnull(sum(s.stockMuelle), 0) AS stockMuelle,
  ifnull(sum(s.udsPdteServir), 0) AS udsPdteServir,
  ifnull(sum(s.udsPdteServirCola), 0) AS udsPdteServirCola,
  ifnull(sum(s.udsPdteRecibir), 0) AS udsPdteRecibir,
  ifnull(sum(s.udsPdteRecibirAdmision), 0) AS udsPdteRecibirAdmision,
  ifnull(sum(s.udsContadas), 0) AS udsContadas,
  ifnull(sum(s.udsReservadas), 0) AS udsReservadas,
  ifnull(sum(s.udsDevolucion), 0) AS udsDevolucion
FROM (
  SELECT ah.idCentro AS idCentro, ah.idAlmacen AS idAlmacen, sum(if(ca.idTipoAlmacen < 4 and ah.idZona > 0, ah.unidad1, 0)) AS stockUbicado, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'PP', ah.unidad1, 0)) AS stockPlaya, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'SS', ah.unidad1, 0)) AS stockSuelo, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'MM', ah.unidad1, 0)) AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, sum(if(ca.idTipoAlmacen = 4, ah.unidad1, 0)) AS udsDevolucion
    FROM ArticuloHueco ah INNER JOIN CentroAlmacen ca ON ca.idCentro = ah.idCentro AND ca.idAlmacen = ah.idAlmacen AND ca.idTipoAlmacen <= 4 WHERE ah.idArticulo = pIdArticulo GROUP BY ah.idCentro, ah.idAlmacen
  UNION ALL SELECT ps.idCentro AS idCentro, ps.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, sum(if(psl.unidad1 > psl.serv_unidad1, psl.unidad1 - psl.serv_unidad1, 0)) AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoSalida ps INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ps.idPedidoSalida WHERE ps.estado = 0 AND psl.idArticulo = pIdArticulo GROUP BY ps.idCentro, ps.idAlmacen
  UNION ALL SELECT pe.idCentro AS idCentro, pe.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, sum(pel.unidad1 - pel.ent_unidad1) AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoEntrada pe INNER JOIN PedidoEntradaLinea pel ON pel.idPedidoEntrada = pe.idPedidoEntrada WHERE pe.estado = 0 AND pel.idArticulo = pIdArticulo GROUP BY pe.idCentro, pe.idAlmacen
  UNION ALL SELECT pe.idCentro AS idCentro, pe.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, sum(pel.unidad1 - pel.ent_unidad1) AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoEntrada pe INNER JOIN PedidoEntradaLinea pel ON pel.idPedidoEntrada = pe.idPedidoEntrada AND pel.unidad1 > pel.ent_unidad1 WHERE pe.estado = 0 AND pel.idArticulo = pIdArticulo AND pe.idPedidoEntrada IN (SELECT ape.idPedidoEntrada FROM Admision ad INNER JOIN AdmisionPedidoEntrada ape ON ape.idAdmision = ad.idAdmision WHERE ad.estado IN (0,1,2)) GROUP BY pe.idCentro, pe.idAlmacen
  UNION ALL SELECT a.idCentro AS idCentro, a.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, sum(ifnull(m.unidad1, 0)) AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM Admision a INNER JOIN DocumentoMovimiento dm ON dm.idDocumentoMovimientoOrigen = 6 AND dm.idAdmision = a.idAdmision INNER JOIN Movimiento m ON m.idDocumentoMovimiento = dm.idDocumentoMovimiento AND m.idTipoMvto = 2 WHERE m.idArticulo = pIdArticulo AND a.estado IN (0,1,2) GROUP BY a.idCentro, a.idAlmacen
  UNION ALL SELECT p.idCentro AS idCentro, p.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, sum(pl.unidad1) AS udsReservadas, 0 AS udsDevolucion
    FROM Palet p INNER JOIN PaletLinea pl ON pl.sscc = p.sscc WHERE p.idCentro > 0 AND p.numero_pedido > 0 AND pl.idArticulo = pIdArticulo GROUP BY p.idCentro, p.idAlmacen
  UNION ALL SELECT c.idCentro AS idCentro, c.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, sum(greatest(psl.unidad1 - psl.serv_unidad1 - ifnull((SELECT sum(pl.unidad1) FROM Palet p INNER JOIN PaletLinea pl ON pl.sscc = p.sscc WHERE p.serie_pedido = ps.serie AND p.numero_pedido = ps.numero AND p.idCentro = c.idCentro AND pl.idArticulo = psl.idArticulo), 0), 0)) AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM Cola c INNER JOIN ColaTrabajo ct ON ct.idCola = c.idCola AND ct.idTipoTrabajo = 2 INNER JOIN PedidoSalida ps ON ps.idPedidoSalida = ct.idTrabajo INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ps.idPedidoSalida AND psl.idArticulo = pIdArticulo AND psl.serv_unidad1 < psl.unidad1 GROUP BY c.idCentro, c.idAlmacen
) s;

CREATE PROCEDURE stockArticuloCentroAlmacen(IN pIdArticulo varchar(50))
SELECT s.idCentro, s.idAlmacen,
  ifnull(sum(s.stockUbicado), 0) AS stockUbicado,
  ifnull(sum(s.stockPlaya), 0) AS stockPlaya,
  ifnull(sum(s.stockSuelo), 0) AS stockSuelo,
  ifnull(sum(s.stockMuelle), 0) AS stockMuelle,
  ifnull(sum(s.udsPdteServir), 0) AS udsPdteServir,
  ifnull(sum(s.udsPdteServirCola), 0) AS udsPdteServirCola,
  ifnull(sum(s.udsPdteRecibir), 0) AS udsPdteRecibir,
  ifnull(sum(s.udsPdteRecibirAdmision), 0) AS udsPdteRecibirAdmision,
  ifnull(sum(s.udsContadas), 0) AS udsContadas,
  ifnull(sum(s.udsReservadas), 0) AS udsReservadas,
  ifnull(sum(s.udsDevolucion), 0) AS udsDevolucion
FROM (
  SELECT ah.idCentro AS idCentro, ah.idAlmacen AS idAlmacen, sum(if(ca.idTipoAlmacen < 4 and ah.idZona > 0, ah.unidad1, 0)) AS stockUbicado, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'PP', ah.unidad1, 0)) AS stockPlaya, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'SS', ah.unidad1, 0)) AS stockSuelo, sum(if(ca.idTipoAlmacen < 4 and ah.idZona = 0 and ah.idHueco = 'MM', ah.unidad1, 0)) AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, sum(if(ca.idTipoAlmacen = 4, ah.unidad1, 0)) AS udsDevolucion
    FROM ArticuloHueco ah INNER JOIN CentroAlmacen ca ON ca.idCentro = ah.idCentro AND ca.idAlmacen = ah.idAlmacen AND ca.idTipoAlmacen <= 4 WHERE ah.idArticulo = pIdArticulo GROUP BY ah.idCentro, ah.idAlmacen
  UNION ALL SELECT ps.idCentro AS idCentro, ps.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, sum(if(psl.unidad1 > psl.serv_unidad1, psl.unidad1 - psl.serv_unidad1, 0)) AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoSalida ps INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ps.idPedidoSalida WHERE ps.estado = 0 AND psl.idArticulo = pIdArticulo GROUP BY ps.idCentro, ps.idAlmacen
  UNION ALL SELECT pe.idCentro AS idCentro, pe.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, sum(pel.unidad1 - pel.ent_unidad1) AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoEntrada pe INNER JOIN PedidoEntradaLinea pel ON pel.idPedidoEntrada = pe.idPedidoEntrada WHERE pe.estado = 0 AND pel.idArticulo = pIdArticulo GROUP BY pe.idCentro, pe.idAlmacen
  UNION ALL SELECT pe.idCentro AS idCentro, pe.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, sum(pel.unidad1 - pel.ent_unidad1) AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM PedidoEntrada pe INNER JOIN PedidoEntradaLinea pel ON pel.idPedidoEntrada = pe.idPedidoEntrada AND pel.unidad1 > pel.ent_unidad1 WHERE pe.estado = 0 AND pel.idArticulo = pIdArticulo AND pe.idPedidoEntrada IN (SELECT ape.idPedidoEntrada FROM Admision ad INNER JOIN AdmisionPedidoEntrada ape ON ape.idAdmision = ad.idAdmision WHERE ad.estado IN (0,1,2)) GROUP BY pe.idCentro, pe.idAlmacen
  UNION ALL SELECT a.idCentro AS idCentro, a.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, sum(ifnull(m.unidad1, 0)) AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM Admision a INNER JOIN DocumentoMovimiento dm ON dm.idDocumentoMovimientoOrigen = 6 AND dm.idAdmision = a.idAdmision INNER JOIN Movimiento m ON m.idDocumentoMovimiento = dm.idDocumentoMovimiento AND m.idTipoMvto = 2 WHERE m.idArticulo = pIdArticulo AND a.estado IN (0,1,2) GROUP BY a.idCentro, a.idAlmacen
  UNION ALL SELECT p.idCentro AS idCentro, p.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, 0 AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, sum(pl.unidad1) AS udsReservadas, 0 AS udsDevolucion
    FROM Palet p INNER JOIN PaletLinea pl ON pl.sscc = p.sscc WHERE p.idCentro > 0 AND p.numero_pedido > 0 AND pl.idArticulo = pIdArticulo GROUP BY p.idCentro, p.idAlmacen
  UNION ALL SELECT c.idCentro AS idCentro, c.idAlmacen AS idAlmacen, 0 AS stockUbicado, 0 AS stockPlaya, 0 AS stockSuelo, 0 AS stockMuelle, 0 AS udsPdteServir, sum(greatest(psl.unidad1 - psl.serv_unidad1 - ifnull((SELECT sum(pl.unidad1) FROM Palet p INNER JOIN PaletLinea pl ON pl.sscc = p.sscc WHERE p.serie_pedido = ps.serie AND p.numero_pedido = ps.numero AND p.idCentro = c.idCentro AND pl.idArticulo = psl.idArticulo), 0), 0)) AS udsPdteServirCola, 0 AS udsPdteRecibir, 0 AS udsPdteRecibirAdmision, 0 AS udsContadas, 0 AS udsReservadas, 0 AS udsDevolucion
    FROM Cola c INNER JOIN ColaTrabajo ct ON ct.idCola = c.idCola AND ct.idTipoTrabajo = 2 INNER JOIN PedidoSalida ps ON ps.idPedidoSalida = ct.idTrabajo INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ps.idPedidoSalida AND psl.idArticulo = pIdArticulo AND psl.serv_unidad1 < psl.unidad1 GROUP BY c.idCentro, c.idAlmacen
) s
GROUP BY s.idCentro, s.idAlmacen;

CREATE PROCEDURE stockDisponible(IN pIdArticulo varchar(50), OUT pStock decimal(15,4))
SELECT greatest(ifnull((SELECT sum(ah.unidad1) FROM ArticuloHueco ah INNER JOIN Hueco h ON h.idCentro = ah.idCentro AND h.idAlmacen = ah.idAlmacen AND h.idZona = ah.idZona AND h.idCalle = ah.idCalle AND h.idSeccion = ah.idSeccion AND h.idNivel = ah.idNivel AND h.idHueco = ah.idHueco AND h.idSubhueco = ah.idSubhueco AND h.idEstadoHueco = 0 INNER JOIN CentroAlmacen ca ON ca.idCentro = ah.idCentro AND ca.idAlmacen = ah.idAlmacen AND ca.idTipoAlmacen < 4 WHERE ah.idArticulo = pIdArticulo AND ah.idZona <> 0), 0)
  - ifnull((SELECT sum(psl.unidad1 - psl.serv_unidad1) FROM ColaTrabajo ct INNER JOIN Cola c ON c.idCola = ct.idCola INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ct.idTrabajo AND psl.idArticulo = pIdArticulo AND psl.serv_unidad1 < psl.unidad1 WHERE ct.idTipoTrabajo = 2), 0), 0) AS stock;

CREATE PROCEDURE stockDisponibleCentroAlmacen(IN pIdCentro int, IN pIdAlmacen int, IN pIdArticulo varchar(50), OUT pStock decimal(15,4))
SELECT greatest(ifnull((SELECT sum(ah.unidad1) FROM ArticuloHueco ah INNER JOIN Hueco h ON h.idCentro = ah.idCentro AND h.idAlmacen = ah.idAlmacen AND h.idZona = ah.idZona AND h.idCalle = ah.idCalle AND h.idSeccion = ah.idSeccion AND h.idNivel = ah.idNivel AND h.idHueco = ah.idHueco AND h.idSubhueco = ah.idSubhueco AND h.idEstadoHueco = 0 INNER JOIN CentroAlmacen ca ON ca.idCentro = ah.idCentro AND ca.idAlmacen = ah.idAlmacen AND ca.idTipoAlmacen < 4 WHERE ah.idArticulo = pIdArticulo AND ah.idZona <> 0 AND ah.idCentro = pIdCentro AND ah.idAlmacen = pIdAlmacen), 0)
  - ifnull((SELECT sum(psl.unidad1 - psl.serv_unidad1) FROM ColaTrabajo ct INNER JOIN Cola c ON c.idCola = ct.idCola INNER JOIN PedidoSalidaLinea psl ON psl.idPedidoSalida = ct.idTrabajo AND psl.idArticulo = pIdArticulo AND psl.serv_unidad1 < psl.unidad1 WHERE ct.idTipoTrabajo = 2 AND c.idCentro = pIdCentro AND c.idAlmacen = pIdAlmacen), 0), 0) AS stock;

CREATE TABLE OrdenFabricacionPTPesadas (
  idOrdenFabricacionPTPesadas int NOT NULL AUTO_INCREMENT,
  idOrdenFabricacionPT int NULL,
  peso_bruto decimal(15,4) NULL,
  peso_neto decimal(15,4) NULL,
  peso_escurrido decimal(15,4) NULL,
  PRIMARY KEY (idOrdenFabricacionPTPesadas)
);

CREATE TABLE ListadoConfiguracion (
  idListado int NOT NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  fichero_rpt varchar(255) NOT NULL DEFAULT '',
  logo_rpt varchar(255) NOT NULL DEFAULT '',
  fichero_jasper varchar(255) NOT NULL DEFAULT '',
  logo_jasper varchar(255) NOT NULL DEFAULT '',
  gestor_documental smallint NOT NULL DEFAULT 0,
  fichero_zpl varchar(255) NOT NULL DEFAULT '',
  idPlantillaIntercambio int NOT NULL DEFAULT 0,
  PRIMARY KEY (idListado, idCentro, idAlmacen)
);

CREATE TABLE PedidoEntradaRecogida (
  idPedidoEntrada int NOT NULL,
  envio_destinatario varchar(255) NULL,
  envio_personaContacto varchar(255) NULL,
  envio_dni varchar(255) NULL,
  envio_direccion varchar(255) NULL,
  envio_provincia varchar(255) NULL,
  envio_poblacion varchar(255) NULL,
  envio_codigo_postal varchar(255) NULL,
  envio_idPais varchar(255) NULL,
  envio_telefono varchar(255) NULL,
  envio_email varchar(255) NULL,
  idAgenciaTransporte int NOT NULL DEFAULT 0,
  envio_observaciones text NULL,
  tracking varchar(255) NULL,
  PRIMARY KEY (idPedidoEntrada)
);

CREATE TABLE VerificacionPuesto (
  idVerificacionPuesto int NOT NULL AUTO_INCREMENT,
  URLVideo varchar(255) NULL,
  PRIMARY KEY (idVerificacionPuesto)
);

CREATE TABLE TipoEstadoExpedicion (
  idTipoEstadoExpedicion int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoEstadoExpedicion)
);

CREATE TABLE ExpedicionEstadistica (
  idExpedicion int NOT NULL,
  fecha_calculo datetime NULL,
  idCola int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idExpedicion)
);

CREATE TABLE ExpedicionLineaEstadistica (
  idExpedicion int NOT NULL,
  idArticulo varchar(255) NOT NULL,
  fecha_calculo datetime NULL,
  idCola int NOT NULL DEFAULT 0,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idExpedicion, idArticulo)
);

CREATE TABLE FormatosTercero (
  idListado int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idTercero bigint NOT NULL DEFAULT 0,
  idTerceroCentro int NULL,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  tipologia int NOT NULL DEFAULT 0,
  formato varchar(255) NOT NULL DEFAULT '',
  logo varchar(255) NOT NULL DEFAULT '',
  idPlantillaIntercambio int NOT NULL DEFAULT 0,
  texto1 varchar(255) NOT NULL DEFAULT '',
  texto2 varchar(255) NOT NULL DEFAULT '',
  texto3 varchar(255) NOT NULL DEFAULT '',
  KEY (idListado, idTercero)
);

CREATE TABLE ContenedorLogisticoLog (
  idContenedor varchar(50) NOT NULL,
  Fecha datetime NULL,
  Usuario int NOT NULL DEFAULT 0,
  idCentro_orig int NOT NULL DEFAULT 0,
  idAlmacen_orig int NOT NULL DEFAULT 0,
  idZona_orig int NOT NULL DEFAULT 0,
  idCalle_orig int NOT NULL DEFAULT 0,
  idSeccion_orig int NOT NULL DEFAULT 0,
  idNivel_orig int NOT NULL DEFAULT 0,
  idHueco_orig varchar(50) NOT NULL DEFAULT '',
  idSubhueco_orig varchar(50) NOT NULL DEFAULT '',
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(50) NOT NULL DEFAULT '',
  idSubhueco varchar(50) NOT NULL DEFAULT ''
);

CREATE TABLE ContenedorLogisticoRecep (
  idContenedorLogistico varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaCierre datetime NULL,
  idUsuarioCierre int NOT NULL DEFAULT 0,
  pesoBruto decimal(15,4) NULL,
  tara decimal(15,4) NULL,
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  fechaCarga datetime NULL,
  idUsuarioCarga int NOT NULL DEFAULT 0,
  altura decimal(15,4) NULL,
  ancho decimal(15,4) NULL,
  largo decimal(15,4) NULL,
  volumen decimal(15,4) NULL,
  kilosCobrar decimal(15,4) NULL,
  idRuta int NULL,
  fechaEnvio datetime NULL,
  idUsuarioEnvio int NOT NULL DEFAULT 0,
  tracking varchar(255) NOT NULL DEFAULT '',
  codigoBarras varchar(255) NULL,
  trackingAnulado smallint NOT NULL DEFAULT 0,
  fechaTrackingAnulado datetime NULL,
  etiqueta_zpl text NULL,
  fechaTracking datetime NULL,
  bultoNumero int NOT NULL DEFAULT 0,
  envio_destinatario varchar(255) NOT NULL DEFAULT '',
  envio_personaContacto varchar(255) NOT NULL DEFAULT '',
  envio_direccion varchar(255) NOT NULL DEFAULT '',
  envio_poblacion varchar(255) NOT NULL DEFAULT '',
  envio_provincia varchar(255) NOT NULL DEFAULT '',
  envio_codigo_postal varchar(255) NOT NULL DEFAULT '',
  envio_telefono varchar(255) NOT NULL DEFAULT '',
  envio_observaciones text NULL,
  envio_dni varchar(255) NOT NULL DEFAULT '',
  envio_email varchar(255) NOT NULL DEFAULT '',
  identificacionEnvio varchar(255) NOT NULL DEFAULT '',
  envio_reembolso decimal(15,4) NULL,
  numeroBultos int NOT NULL DEFAULT 0,
  numeroPalets int NOT NULL DEFAULT 0,
  archivado smallint NOT NULL DEFAULT 0,
  fechaModificacion datetime NULL,
  idUsuarioModificacion int NOT NULL DEFAULT 0,
  numeroMediosPalets int NOT NULL DEFAULT 0,
  idAgenciaTransporte int NULL,
  idCentro_alt int NULL,
  idAlmacen_alt int NULL,
  idZona_alt int NULL,
  idCalle_alt int NULL,
  idSeccion_alt int NULL,
  idNivel_alt int NULL,
  idHueco_alt varchar(255) NULL,
  idSubHueco_alt varchar(255) NULL,
  idEstadoContenedorLogistico int NULL,
  idCarga int NULL,
  idEnvio int NULL,
  idTercero bigint NULL,
  idTerceroCentro int NULL,
  envio_idpais varchar(255) NULL,
  idAgenciaTransporteTracking int NULL,
  envio_idTerceroDireccionEnvio int NULL,
  idTipoContenedorLogistico int NULL,
  codigoBulto varchar(255) NOT NULL DEFAULT '',
  idTipoPalet int NULL,
  idHueco varchar(50) NULL,
  idPais varchar(50) NULL,
  idTerceroDireccionEnvio int NULL,
  KEY (idContenedorLogistico)
);

CREATE TABLE ContenedorLogisticoLineasRecep (
  idContenedorLogistico varchar(50) NOT NULL,
  idExpedicion int NOT NULL,
  sscc varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  KEY (idContenedorLogistico)
);

CREATE TABLE ConductorAgenciaTransporte (
  idConductor int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  PRIMARY KEY (idConductor, idAgenciaTransporte)
);

CREATE TABLE VehiculoAgenciaTransporte (
  idVehiculo int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  PRIMARY KEY (idVehiculo, idAgenciaTransporte)
);

CREATE TABLE VehiculoViajeConductor (
  idVehiculoViaje int NOT NULL,
  idUsuario int NOT NULL,
  PRIMARY KEY (idVehiculoViaje, idUsuario)
);

CREATE TABLE AgenciaDireccionEnvio (
  idAgenciaDireccionEnvio int NOT NULL AUTO_INCREMENT,
  idAgenciaTransporte int NOT NULL DEFAULT 0,
  destinatario varchar(255) NOT NULL DEFAULT '',
  personaContacto varchar(255) NOT NULL DEFAULT '',
  direccion varchar(255) NOT NULL DEFAULT '',
  poblacion varchar(255) NOT NULL DEFAULT '',
  provincia varchar(255) NOT NULL DEFAULT '',
  codigo_postal varchar(255) NOT NULL DEFAULT '',
  telefono varchar(255) NOT NULL DEFAULT '',
  dni varchar(255) NOT NULL DEFAULT '',
  email varchar(255) NOT NULL DEFAULT '',
  idpais varchar(50) NULL,
  defecto tinyint(1) NOT NULL DEFAULT 0,
  EnBaja smallint NOT NULL DEFAULT 0,
  fechaBaja datetime NULL,
  idUsuarioBaja int NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL,
  idUsuarioCreacion int NOT NULL DEFAULT 0,
  fechaUltModif datetime NULL,
  idUsuarioUltModif int NOT NULL DEFAULT 0,
  region varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idAgenciaDireccionEnvio)
);
CREATE TRIGGER AgenciaDireccionEnvio_bi BEFORE INSERT ON AgenciaDireccionEnvio FOR EACH ROW
  SET NEW.idUsuarioCreacion = ifnull(@idUsuario, 0), NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);
CREATE TRIGGER AgenciaDireccionEnvio_bu BEFORE UPDATE ON AgenciaDireccionEnvio FOR EACH ROW
  SET NEW.idUsuarioUltModif = ifnull(@idUsuario, 0);

CREATE TABLE AgenciaBloqueoExpedicion (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  PRIMARY KEY (idCentro, idAlmacen, idAgenciaTransporte)
);

CREATE TABLE FotoArticuloHueco (
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idZona int NOT NULL DEFAULT 0,
  idCalle int NOT NULL DEFAULT 0,
  idSeccion int NOT NULL DEFAULT 0,
  idNivel int NOT NULL DEFAULT 0,
  idHueco varchar(50) NOT NULL DEFAULT '',
  idSubhueco varchar(50) NOT NULL DEFAULT '',
  idArticulo varchar(50) NOT NULL DEFAULT '',
  sscc varchar(50) NOT NULL DEFAULT '',
  fechaEntrada date NULL,
  fechaValidez date NULL
);

CREATE TABLE FotoStock (
  fecha date NOT NULL,
  idCentro int NOT NULL DEFAULT 0,
  almacen int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  stock decimal(15,4) NOT NULL DEFAULT 0,
  playa decimal(15,4) NOT NULL DEFAULT 0,
  suelo decimal(15,4) NOT NULL DEFAULT 0,
  muelle decimal(15,4) NOT NULL DEFAULT 0,
  rotura decimal(15,4) NOT NULL DEFAULT 0,
  enviado decimal(15,4) NOT NULL DEFAULT 0,
  recibido decimal(15,4) NOT NULL DEFAULT 0,
  fabricado decimal(15,4) NOT NULL DEFAULT 0
);

CREATE TABLE FotoStockERP (
  fecha date NOT NULL,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  idCentroERP varchar(50) NOT NULL DEFAULT '',
  idAlmacenERP varchar(50) NOT NULL DEFAULT '',
  stockERP decimal(15,4) NOT NULL DEFAULT 0,
  stock decimal(15,4) NOT NULL DEFAULT 0,
  playa decimal(15,4) NOT NULL DEFAULT 0,
  suelo decimal(15,4) NOT NULL DEFAULT 0,
  muelle decimal(15,4) NOT NULL DEFAULT 0,
  rotura decimal(15,4) NOT NULL DEFAULT 0,
  enviado decimal(15,4) NOT NULL DEFAULT 0,
  recibido decimal(15,4) NOT NULL DEFAULT 0,
  fabricado decimal(15,4) NOT NULL DEFAULT 0,
  fechaCreacion datetime NULL
);

CREATE TABLE CentroAlmacenERP (
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idCentroERP varchar(50) NOT NULL DEFAULT '',
  idAlmacenERP varchar(50) NOT NULL DEFAULT '',
  PRIMARY KEY (idCentro, idAlmacen)
);

CREATE TABLE AdmisionPalet (
  idAdmision int NOT NULL,
  sscc varchar(50) NOT NULL,
  fechaCreacion datetime NULL,
  PRIMARY KEY (idAdmision, sscc)
);

CREATE TABLE StockDisponiblePackCentro (
  idCentro int NULL,
  idArticulo varchar(255) NOT NULL DEFAULT '',
  stock decimal(15,4) NULL
);

CREATE TABLE StockDisponibleCentroAlmacen (
  idCentro int NOT NULL DEFAULT 0,
  idAlmacen int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  stock decimal(15,4) NOT NULL DEFAULT 0
);

CREATE TABLE ConfiguracionRobotHueco (
  idCentro int NOT NULL,
  numRobot int NOT NULL,
  tipo int NOT NULL,
  idTipoEmbalaje int NOT NULL DEFAULT 0,
  numeroHuecos int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCentro, numRobot, tipo)
);

CREATE TABLE DispositivoLogin (
  idDispositivo int NOT NULL,
  fechaCreacion datetime NULL,
  fechaLogin datetime NULL,
  fechaLogout datetime NULL,
  tipo smallint NOT NULL DEFAULT 0,
  idUsuario int NULL,
  idCentro int NULL,
  idAlmacen int NULL,
  KEY (idDispositivo)
);

CREATE TABLE PedidoSalidaRecogida (
  idCarga int NOT NULL,
  idPedidoSalida int NOT NULL,
  PRIMARY KEY (idCarga, idPedidoSalida)
);

CREATE TABLE FacturacionDepositoAdicional (
  idFacturacionDepositoAdicional int NOT NULL AUTO_INCREMENT,
  idTercero bigint NOT NULL DEFAULT 0,
  fecha date NULL,
  idFacturacionDepositoConcepto int NULL,
  valor decimal(15,4) NULL,
  idAdmision int NULL,
  idExpedicion int NULL,
  idUsuario int NULL,
  fechaCreacion datetime NULL,
  precio decimal(15,4) NULL,
  observaciones varchar(255) NULL,
  PRIMARY KEY (idFacturacionDepositoAdicional)
);

CREATE TABLE DocumentoExterno (
  idDocumentoExterno int NOT NULL AUTO_INCREMENT,
  idTercero int NULL,
  tipo smallint NOT NULL DEFAULT 0,
  fecha datetime NULL,
  idDocumento varchar(50) NULL,
  fechaPedido datetime NULL,
  referencia varchar(255) NULL,
  codigoTercero varchar(50) NULL,
  nombreTercero varchar(255) NULL,
  fechaImportacion datetime NULL,
  PRIMARY KEY (idDocumentoExterno),
  UNIQUE KEY (idTercero, idDocumento, tipo)
);

CREATE TABLE DocumentoExternoLinea (
  idDocumentoExterno int NOT NULL,
  idArticulo varchar(50) NULL,
  sscc varchar(50) NULL,
  cantidad decimal(15,4) NULL,
  idDocumentoExternoLinea varchar(50) NULL,
  descripcion varchar(255) NULL,
  referencia varchar(255) NULL,
  tipoSSCC varchar(255) NULL,
  lote varchar(50) NULL,
  caducidad datetime NULL,
  seriado varchar(50) NULL,
  cantidadPedido decimal(15,4) NULL,
  UNIQUE KEY (idDocumentoExterno, idDocumentoExternoLinea, sscc, lote, seriado)
);

CREATE TABLE StockArticulosReducido (
  idArticulo varchar(50) NOT NULL,
  udsDevolucion decimal(15,4) NULL,
  PRIMARY KEY (idArticulo)
);

CREATE TABLE Listado (
  idListado int NOT NULL,
  ruta_llamada_jasper varchar(255) NULL,
  PRIMARY KEY (idListado)
);

CREATE TABLE RendimientoDia (
  fecha date NOT NULL,
  idUsuario int NOT NULL,
  idCentro int NOT NULL DEFAULT 0,
  idTareaTipo int NOT NULL,
  lineas int NOT NULL DEFAULT 0,
  unidades decimal(15,4) NULL,
  cantidadConversion decimal(15,4) NULL,
  segundos int NOT NULL DEFAULT 0,
  PRIMARY KEY (fecha, idUsuario, idCentro, idTareaTipo)
);

CREATE TABLE ColaAgenciaTransporte (
  idCola int NOT NULL,
  idAgenciaTransporte int NOT NULL,
  PRIMARY KEY (idCola, idAgenciaTransporte)
);

CREATE TABLE ColaCalleSalida (
  idCola int NOT NULL,
  idCentro int NOT NULL,
  idAlmacen int NOT NULL,
  idZona int NOT NULL,
  idCalle int NOT NULL,
  orden int NOT NULL DEFAULT 0,
  PRIMARY KEY (idCola, idCentro, idAlmacen, idZona, idCalle)
);

CREATE TABLE ColaClasificacion (
  idColaClasificacion int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idColaClasificacion)
);

CREATE TABLE FormatosGrupoTercero (
  idGrupoTercero int NOT NULL DEFAULT 0,
  idListado int NOT NULL DEFAULT 0,
  idCentro int NOT NULL DEFAULT 0,
  idArticulo varchar(50) NOT NULL DEFAULT '',
  tipologia int NOT NULL DEFAULT 0,
  formato varchar(255) NOT NULL DEFAULT '',
  logo varchar(255) NOT NULL DEFAULT '',
  idPlantillaIntercambio int NOT NULL DEFAULT 0,
  KEY (idListado, idGrupoTercero)
);

CREATE TABLE TipoEncuesta (
  idTipoEncuesta int NOT NULL,
  descripcion varchar(255) NOT NULL DEFAULT '',
  PRIMARY KEY (idTipoEncuesta)
);

CREATE TABLE GrupoUsuarioAccesoMenu (
  idGrupoUsuario int NOT NULL,
  idMenu int NOT NULL,
  acceso int NOT NULL DEFAULT 0,
  PRIMARY KEY (idGrupoUsuario, idMenu)
);

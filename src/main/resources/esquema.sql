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
  PRIMARY KEY (idPersona)
);

CREATE TABLE Tercero (
  idTercero bigint NOT NULL AUTO_INCREMENT,
  razon_social varchar(150) NOT NULL DEFAULT '',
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

-- The back end's tables, in MariaDB's dialect; JDatabaseControllerBean runs this file at start.
CREATE TABLE IF NOT EXISTS gateway_database (
    serial_number VARCHAR(32) NOT NULL PRIMARY KEY,
    content LONGTEXT,
    _name VARCHAR(255),
    version VARCHAR(64),
    numeric_id VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS gateway_database_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(32) NOT NULL,
    _name VARCHAR(255),
    version VARCHAR(64),
    content LONGTEXT,
    date_create DATETIME(3)
);

CREATE TABLE IF NOT EXISTS gateway_ks (
    serial_number VARCHAR(32) NOT NULL PRIMARY KEY,
    content LONGTEXT,
    last_update DATETIME(3)
);

CREATE TABLE IF NOT EXISTS gateway_ks_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    restore_id BIGINT NOT NULL,
    serial_number VARCHAR(32) NOT NULL,
    content LONGTEXT,
    last_update DATETIME(3)
);

CREATE TABLE IF NOT EXISTS gateway_telephonebase (
    serial_number VARCHAR(32) NOT NULL PRIMARY KEY,
    content LONGTEXT,
    last_update DATETIME(3)
);

CREATE TABLE IF NOT EXISTS association (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(32) NOT NULL,
    gateway_slot INT NOT NULL,
    gateway_port INT NOT NULL,
    extension VARCHAR(40) NOT NULL,
    secret VARCHAR(255) NOT NULL,
    callerid VARCHAR(50) NOT NULL,
    outbound_traffic_max_lines INT NOT NULL,
    new_connection_max_lines INT NOT NULL,
    registry_time INT NOT NULL,
    ringing_priority INT NOT NULL,
    gateway_port_exists BOOLEAN NOT NULL,
    extension_exists BOOLEAN NOT NULL,
    checked BOOLEAN
);

CREATE TABLE IF NOT EXISTS association_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    restore_id BIGINT NOT NULL,
    serial_number VARCHAR(32) NOT NULL,
    gateway_slot INT,
    gateway_port INT,
    extension VARCHAR(40),
    secret VARCHAR(255),
    callerid VARCHAR(50),
    outbound_traffic_max_lines INT,
    new_connection_max_lines INT,
    registry_time INT,
    ringing_priority INT
);

CREATE TABLE IF NOT EXISTS fxo_ports (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    position INT,
    individual_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fxo_ports_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    restore_id BIGINT NOT NULL,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    position INT,
    individual_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS pri_ports (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    initial_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS pri_ports_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    restore_id BIGINT NOT NULL,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    initial_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS r2_ports (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    initial_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS r2_ports_restore (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    restore_id BIGINT NOT NULL,
    serial_number VARCHAR(32) NOT NULL,
    slot INT,
    initial_number INT,
    public_number VARCHAR(40),
    route INT,
    ddc_rejection BOOLEAN,
    status VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS alarm (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    date_create DATETIME,
    code INT,
    argument VARCHAR(255),
    complement VARCHAR(255),
    description VARCHAR(255),
    serial_number VARCHAR(32),
    urgency INT,
    _type INT,
    status INT
);

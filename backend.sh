#!/usr/bin/env bash
# The back end's start and tests, as root on a fresh machine:
#   ./backend.sh start   builds the WAR and runs it on WildFly (standalone-full) with MariaDB
#   ./backend.sh test    builds every module and runs all tests against WildFly and MariaDB,
#                        on their own database, named with _test appended
# Settings: SOFTSWITCH_DB_NAME, SOFTSWITCH_DB_USER, SOFTSWITCH_DB_PASSWORD (default softswitch).
set -euo pipefail
cd "$(dirname "$0")"

export SOFTSWITCH_DB_NAME=${SOFTSWITCH_DB_NAME:-softswitch}
export SOFTSWITCH_DB_USER=${SOFTSWITCH_DB_USER:-softswitch}
export SOFTSWITCH_DB_PASSWORD=${SOFTSWITCH_DB_PASSWORD:-softswitch}
WILDFLY_VERSION=26.1.3.Final
MARIADB_CLIENT_VERSION=3.5.1
OUT=$PWD/target
JBOSS_HOME=$OUT/wildfly-$WILDFLY_VERSION
FIRMWARE=/opt/obroro/flux/softswitch/firmware

start_mariadb() {
    if ! command -v mysqld_safe >/dev/null; then
        apt-get update -qq
        DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
    fi
    if ! mysqladmin ping --silent 2>/dev/null; then
        mkdir -p /run/mysqld
        chown mysql:mysql /run/mysqld
        (mysqld_safe >/dev/null 2>&1 &)
        for _ in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
    fi
    mysql -e "CREATE DATABASE IF NOT EXISTS \`$SOFTSWITCH_DB_NAME\`;
        CREATE USER IF NOT EXISTS '$SOFTSWITCH_DB_USER'@'localhost' IDENTIFIED BY '$SOFTSWITCH_DB_PASSWORD';
        GRANT ALL ON \`$SOFTSWITCH_DB_NAME\`.* TO '$SOFTSWITCH_DB_USER'@'localhost';"
    mysql "$SOFTSWITCH_DB_NAME" < stubs/featurecodes.sql
}

prepare_wildfly() {
    mkdir -p "$FIRMWARE"
    [ -f "$JBOSS_HOME/.configured" ] && return
    rm -rf "$JBOSS_HOME"
    mvn -B -q -N dependency:copy -Dartifact=org.wildfly:wildfly-dist:$WILDFLY_VERSION:tar.gz -DoutputDirectory="$OUT"
    mvn -B -q -N dependency:copy -Dartifact=org.mariadb.jdbc:mariadb-java-client:$MARIADB_CLIENT_VERSION \
        -DoutputDirectory="$OUT" -Dmdep.stripVersion=true
    tar -xzf "$OUT/wildfly-dist-$WILDFLY_VERSION.tar.gz" -C "$OUT"
    (cd "$OUT" && "$JBOSS_HOME/bin/jboss-cli.sh" --file="$OLDPWD/wildfly.cli")
    touch "$JBOSS_HOME/.configured"
}

case "${1:-}" in
    start)
        mvn -B -DskipTests package
        start_mariadb
        prepare_wildfly
        cp 009_service/target/gateway.war "$JBOSS_HOME/standalone/deployments/"
        exec "$JBOSS_HOME/bin/standalone.sh" -c standalone-full.xml -b 127.0.0.1
        ;;
    test)
        export SOFTSWITCH_DB_NAME=${SOFTSWITCH_DB_NAME}_test
        start_mariadb
        prepare_wildfly
        rm -f "$JBOSS_HOME"/standalone/deployments/gateway.war*
        mvn -B verify
        ;;
    *)
        echo "usage: $0 start|test" >&2
        exit 2
        ;;
esac

#!/bin/sh
# Makes the stand-in server's self-signed certificate for every name in stubs/hosts: server.jks for the
# server (StubServer) and truststore.jks for the JVMs that call it (surefire's argLine). Password changeit.
cd "$(dirname "$0")" || exit 1
rm -f server.jks truststore.jks
keytool -genkeypair -keystore server.jks -storepass changeit -alias stub -keyalg RSA -keysize 2048 \
  -validity 3650 -dname CN=stub-server -ext "SAN=$(awk '/^[^#]/ {printf "%sdns:%s", (n++ ? "," : ""), $2}' hosts)"
keytool -exportcert -rfc -keystore server.jks -storepass changeit -alias stub |
  keytool -importcert -noprompt -keystore truststore.jks -storepass changeit -alias stub

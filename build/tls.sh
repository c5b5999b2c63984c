#!/bin/bash
# Run by Maven (generate-test-resources) or by hand before starting the server stand-in (sitehost.SiteHost).
# Makes, if missing, in <target>/tls: server.p12 (self-signed key for *.site-host.example), server.pem (its
# certificate), truststore.p12 (that certificate, for the JVM that runs the app) and hosts (a hosts file for
# -Djdk.net.hosts.file that maps localhost and each site name of stubs/sitehost/site-data.json to 127.0.0.1).
set -e
target="${1:-target}"; pass=sitehost; sites="demo"
mkdir -p "$target/tls"; cd "$target/tls"
if [ ! -f server.p12 ]; then
  keytool -genkeypair -alias site -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore server.p12 -storepass "$pass" -keypass "$pass" -dname "CN=*.site-host.example" \
    -ext "SAN=dns:*.site-host.example,dns:site-host.example$(for s in $sites; do printf ',dns:%s.site-host.example' "$s"; done)"
  rm -f server.pem truststore.p12
fi
[ -f server.pem ] || keytool -exportcert -rfc -alias site -keystore server.p12 -storetype PKCS12 -storepass "$pass" -file server.pem
[ -f truststore.p12 ] || keytool -importcert -noprompt -alias site -file server.pem -storetype PKCS12 \
  -keystore truststore.p12 -storepass "$pass"
{ echo "127.0.0.1 localhost"; for s in $sites; do echo "127.0.0.1 $s.site-host.example"; done; } > hosts

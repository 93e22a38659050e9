#!/usr/bin/env bash
# Stand-in TLS material for the stub POS backend (stubs/server), written from the app's callers:
# makes <outdir>/server.p12 (key + self-signed cert for every host name the app calls, storepass
# changeit), <outdir>/truststore.p12 (that cert; also as PEM in stub.cer, e.g. for curl --cacert) and
# <outdir>/hosts (the address [ip], 127.0.0.1 by default, per name); the key material only if missing.
set -euo pipefail
out=${1:?usage: tls.sh <outdir> [ip]}
ip=${2:-127.0.0.1}
mkdir -p "$out"
hosts="api.example pos.example api.pos.example pos-api.example api.shop.example py.pos-vendor.example pos-server.example
api.cashier.example api.shop-service.example api.pos-service.example shop.example uat.pos-vendor.example uat.example localhost"
san=$(printf 'dns:%s,' $hosts)ip:127.0.0.1
kt() { local log; log=$(keytool "$@" 2>&1) || { echo "$log" >&2; exit 1; }; }
if [ ! -f "$out/server.p12" ]; then
  kt -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=pos.example" -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
  rm -f "$out/truststore.p12" "$out/stub.cer"
fi
if [ ! -f "$out/truststore.p12" ]; then
  kt -exportcert -rfc -alias stub -keystore "$out/server.p12" -storepass changeit -file "$out/stub.cer"
  kt -importcert -noprompt -alias stub -file "$out/stub.cer" -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
fi
for h in $hosts; do echo "$ip $h"; done > "$out/hosts"

#!/usr/bin/env bash
# Build step (process-test-classes): writes the hosts file that points every host the app names at
# the stand-in server's address, and the server's self-signed certificate (also the trust store of
# the JVM that runs the app). Usage: standin.sh <target dir> <ip>
set -euo pipefail
target=$1; ip=$2
base=$(cd "$(dirname "$0")/.." && pwd)
hosts=$(tr -s ' \n' ' ' < "$base/stubs/server/hosts.txt")
echo "$ip $hosts" > "$target/hosts"
if [ ! -f "$target/standin.p12" ] || [ "$base/stubs/server/hosts.txt" -nt "$target/standin.p12" ]; then
  rm -f "$target/standin.p12"
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=stand-in server" -ext "SAN=${san%,},ip:$ip" \
    -keystore "$target/standin.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
fi

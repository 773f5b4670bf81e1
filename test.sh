#!/usr/bin/env bash
# Builds the app and runs its tests; starts stubs/server first (if built here) and stops it after.
set -euo pipefail
cd "$(dirname "$0")"
server_pid=""
if [ -f stubs/server/pom.xml ]; then
  mvn -B -q -f stubs/server/pom.xml package -DskipTests
  java -jar stubs/server/target/stub-server.jar > target-server.log 2>&1 &
  server_pid=$!
  trap 'kill $server_pid 2>/dev/null || true' EXIT
  for i in $(seq 1 60); do
    curl -s -o /dev/null http://127.0.0.1:8080/ && break
    sleep 0.5
  done
fi
mvn -B test "$@"

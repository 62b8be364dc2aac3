#!/usr/bin/env bash
# The start: builds, starts the stand-in server, runs the app under Robolectric from its launcher
# activity (or the named one, with extras) and stops the server when it ends (see README, "Start").
# Usage: scripts/start.sh [-Dbuild.dir=DIR] [-Dstandin.ip=IP] [--option ...] [Activity [key=value ...]]
set -euo pipefail
cd "$(dirname "$0")/.."
maven=()
args=()
for arg in "$@"; do
  case $arg in
    -D*) maven+=("$arg") ;;
    *) args+=("$arg") ;;
  esac
done
exec mvn -B -q -Dstyle.color=never "${maven[@]}" "-Dstart.args=${args[*]:-}" process-test-classes exec:exec@start

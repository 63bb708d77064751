#!/bin/bash
# Starts the app under Robolectric as Android does (launcher intent, the real App), runs the main
# looper, saves each screen as a PNG under target/start and prints the texts it shows.
# Steps, one argument each: tap:Text  tapid:id_name  type:id_name=text  back  wait:ms  allow  deny (answer the pending permission request)
#   bash tools/start.sh "tap:Continue" "wait:3000" back
set -euo pipefail
cd "$(dirname "$0")/.."
steps=$(IFS=';'; echo "$*")
START_STEPS="$steps" mvn -B --no-transfer-progress -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  | grep -v 'Robolectric\] WARN'

#!/bin/bash
# Runs the AI backend stand-in (stubs/aibackend) on a loopback port (default 8750) until stopped.
# The app reaches it when its JVM has -Dai.backend.url=http://localhost:<port>/ (AiBackendServer.start() sets it in-process).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -o -B -q compile
mvn -o -B -q exec:java -Dexec.mainClass=aibackend.AiBackendServer -Dexec.args="${1:-8750}"

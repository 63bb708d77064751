#!/bin/bash
# Builds the app and runs its Robolectric tests on a clean checkout: installs what the machine lacks first.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B --no-transfer-progress test "$@"

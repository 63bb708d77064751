#!/bin/bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# lays out the sources that are not on tools/left-out.txt, and makes the resources and R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip exits 1 on an empty jar and 11 when an excluded name is absent: neither is a failure
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $T/classes 2>/dev/null || case $? in 1|11) ;; *) exit 1 ;; esac; fi
    # Kotlin finds top-level functions through META-INF/*.kotlin_module; two AARs may use one file
    # name (rxbinding 3 and 4), so each is also kept under its AAR's name
    if [ -f "$j" ]; then unzip -qqo "$j" 'META-INF/*.kotlin_module' -d "$d/kotlin-module" 2>/dev/null || true; fi
  done
  for m in "$d"/kotlin-module/META-INF/*.kotlin_module; do
    if [ -f "$m" ]; then cp "$m" "$T/classes/META-INF/$(basename "$d")-$(basename "$m")"; fi
  done
  touch "$d/.done"
done
python3 tools/sources.py
if [ -f tools/resources.py ]; then python3 tools/resources.py; fi

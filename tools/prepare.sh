#!/bin/bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# lays out the sources that are not on tools/left-out.txt, and makes the resources and R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $T/classes || [ $? -eq 1 ]; fi  # 1: warnings only (an empty classes.jar)
  done
done
python3 tools/sources.py
if [ -f tools/resources.py ]; then python3 tools/resources.py; fi

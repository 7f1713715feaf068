#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/classes, and their
# res compile with src/main/res into target/resources.ap_ and R. Builds the empty libmsaoaidsec that the
# MSA OAID stand-in's System.loadLibrary needs into target/native.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res); pkgs=()
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p target/generated-sources/r target/native
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
gcc -shared -fPIC -o target/native/libmsaoaidsec.so stubs/native/msaoaidsec.c

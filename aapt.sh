#!/bin/bash
# Unpacks the AARs that Maven copied to <build dir>/aar-files (the build dir is $1, default target): their
# classes go to <build dir>/classes, and their res compile with src/main/res into <build dir>/resources.ap_
# and R. Builds the empty libmsaoaidsec that the MSA OAID stand-in's System.loadLibrary needs into
# <build dir>/native.
set -e
cd "$(dirname "$0")"
t=${1:-target}
res=(-S src/main/res); pkgs=()
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p $t/generated-sources/r $t/native
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
gcc -shared -fPIC -o $t/native/libmsaoaidsec.so stubs/native/msaoaidsec.c

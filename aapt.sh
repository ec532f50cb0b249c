#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs, puts their classes on the
# class paths, compiles the resources with aapt into target/app.ap_ and the library R classes, and
# writes Robolectric's test_config.properties.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
res=(-S src/main/res)
pkgs=()
for dir in aar aar-test; do
  out=$T/classes; [ $dir = aar-test ] && out=$T/test-classes
  for f in $T/$dir/*.aar; do
    [ -e "$f" ] || continue
    u=$T/unpacked/$(basename "$f" .aar)
    a=$(realpath "$f")
    [ -d "$u" ] || { mkdir -p "$u"; (cd "$u" && jar xf "$a"); }
    for j in "$u"/classes.jar "$u"/libs/*.jar; do
      [ -e "$j" ] && { a=$(realpath "$j"); (cd $out && jar xf "$a"); }
    done
    if [ $dir = aar ]; then
      [ -d "$u/res" ] && res+=(-S "$u/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -m -J $T/generated-sources/aapt \
  --custom-package androidx.core --extra-packages "$extra" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.calteto.bus.app
P

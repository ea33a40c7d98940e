#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin at generate-sources).
# For each AAR that copy-dependencies put in target/aars: unpack it to target/aar/NAME and unpack its
# classes.jar (and libs/*.jar) into target/classes, which javac and surefire both see. Then run aapt
# over the app's and the AARs' resources: R classes into target/generated-sources/r (one per AAR
# package too, via --extra-packages), resources into target/resources.ap_. Last, write Robolectric's
# test_config.properties. Needs Debian's aapt and android-framework-res (.ci/run installs them).
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
APP_PACKAGE=com.galdador.ehealth
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# unzip FILE into DIR; exit codes 1 (a warning, e.g. an empty classes.jar) and 11 (no META-INF to leave out) are fine
extract() {
  local rc=0
  unzip -qo "$1" -x 'META-INF/*' -d "$2" > /dev/null 2>&1 || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 1 ] && [ $rc -ne 11 ]; then echo "tools/aapt.sh: unzip $1 failed ($rc)" >&2; exit 1; fi
}

mkdir -p "$T/aar" "$T/classes/.aar-stamps" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    extract "$aar" "$dir"
    touch "$dir/.unpacked"
  fi
  stamp=$T/classes/.aar-stamps/$name
  if [ ! -f "$stamp" ] || [ "$dir/.unpacked" -nt "$stamp" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$T/classes"; fi
    done
    touch "$stamp"
  fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK"
      -J "$T/generated-sources/r" -F "$T/resources.ap_")
if [ -d src/main/res ]; then args+=(-S src/main/res); fi
args+=("${res[@]}")
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
rm -f "$T/generated-sources/r/${APP_PACKAGE//.//}/Manifest.java"
aapt "${args[@]}"

# Manifest.java and BuildConfig.java of the app are committed sources; aapt writes a Manifest.java
# only when the manifest declares <permission> elements, which it must not.
if [ -f "$T/generated-sources/r/${APP_PACKAGE//.//}/Manifest.java" ]; then
  echo "tools/aapt.sh: src/main/AndroidManifest.xml declares <permission>: remove it (Manifest.java is committed)" >&2
  exit 1
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS

#!/usr/bin/env bash
# Android steps that Maven has no plugin for here, run in generate-sources (see pom.xml):
# unpacks the AARs that Maven copied to target/aars (their classes where javac and surefire see
# them, their res/ for aapt), lets Debian's aapt make R.java and the resource apk, and tells
# Robolectric where the manifest and that apk are.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar-res" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/aar-res" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_dirs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$out/aar-res/$name" || true
  if [ -f "$out/aar-res/$name/classes.jar" ]; then
    unzip -qo "$out/aar-res/$name/classes.jar" -d "$out/classes"
  fi
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -qo "$aar" 'res/*' -d "$out/aar-res/$name"
    res_dirs+=(-S "$out/aar-res/$name/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$framework_res" -J "$out/generated-sources/r" -F "$out/resources.apk"
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.apk\n' "$out" \
  > "$out/test-classes/com/android/tools/test_config.properties"

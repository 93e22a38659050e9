#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (the output dirs) and makes R with aapt.
# usage: aar-aapt.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; fw=$3
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/aapt/ids-res/values"

fix_res() { # aapt v1 can't read two aapt2-only forms in AAR values
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
}
unpack() { # aar, classes dir
  local aar=$1 cls=$2 dir="$out/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$cls" 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}
for aar in "$out"/aar-files/*.aar; do [ -f "$aar" ] && unpack "$aar" "$out/classes"; done
for aar in "$out"/aar-test-files/*.aar; do [ -f "$aar" ] && unpack "$aar" "$out/test-classes"; done

res=(-S "$base/src/main/res")
pkgs=()
for aar in "$out"/aar-files/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# aapt v1 rejects forward id references: declare every id used anywhere
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" "$out"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$out/aapt/ids-res/values/ids.xml"
res+=(-S "$out/aapt/ids-res")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$out/generated-sources/aapt" -F "$out/aapt/resources.ap_"

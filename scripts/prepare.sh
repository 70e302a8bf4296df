#!/bin/sh
# Opens the AAR libraries (Maven puts no AAR on a class path): each one's classes.jar goes into
# the output folder, which is on every class path. Then makes R.java for the app and for each
# library that carries resources, and the resource table that Robolectric loads, with Debian's
# aapt against its framework-res.apk (API 29).
# Usage: prepare.sh AAR_FILES_DIR OUT_SRC_DIR CLASSES_DIR RESOURCES_APK
set -e
aars=$1; out=$2; classes=$3; apk=$4
top=$(pwd)
res=""; pkgs=""
mkdir -p "$out" "$classes" "$(dirname "$apk")"
fw=/usr/share/android-framework-res/framework-res.apk
attrs="$aars/framework-attrs.txt"; aliases="$aars/aliases.txt"
[ -f "$attrs" ] || aapt dump resources $fw | sed -n 's/.*spec resource 0x01[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$attrs"
for f in "$aars"/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$top/$f" || jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$top/$d/classes.jar" 2>/dev/null || jar xf "$d/classes.jar")
    [ -d "$d/res" ] && python3 scripts/aapt1-res.py "$d/res" "$attrs" "$aliases"
  fi
  [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  res="$res -S $d/res"; pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" -F "$apk" \
  -M src/main/AndroidManifest.xml -S src/main/res $res --extra-packages "${pkgs#:}" \
  -A src/main/assets -I $fw
# A styleable field whose framework attribute API 29 lacks reads the library's own attribute.
sort -u "$aliases" | while read -r owner name; do
  for r in $(grep -rl "int ${owner}_${name} " "$out"); do
    grep -q "int ${owner}_android_${name} " "$r" ||
      sed -i "s/\(public static \(final \)\?int ${owner}_${name} = [0-9]*;\)/\1 public static int ${owner}_android_${name} = ${owner}_${name};/" "$r"
  done
done

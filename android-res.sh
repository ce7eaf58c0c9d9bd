#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources:  android-res.sh <target dir> <aar:aar:...>
# 1. unpacks every AAR dependency into <target>/aar/<name>/
# 2. extracts their classes.jar and libs/*.jar into <target>/classes (=> on compile and test class paths)
# 3. runs aapt (v1, Debian) on src/main/res + the AARs' res/ -> R.java for the app and each AAR package,
#    and the resource apk <target>/resources.ap_ that Robolectric loads (binary resources mode).
set -euo pipefail
T=$1 AARS=${2:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$T/aar R=$T/generated-sources/r C=$T/classes
rm -rf "$A" "$R"
mkdir -p "$A" "$R" "$C"

res=(-S src/main/res)                       # first -S wins on conflicts: the app's own res
assets=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
pkgs=()
IFS=: read -ra list <<< "$AARS"
i=0
for aar in "${list[@]}"; do
  i=$((i + 1)); d=$A/$i-$(basename "$aar" .aar)
  # unzip exits 11 (and says "caution: filename not matched") when a pattern matches nothing
  unzip -qq -o "$aar" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qq -o "$jar" -d "$C" -x module-info.class 'META-INF/versions/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # Make aapt2-era AAR resources digestible for aapt v1:
    #  - <id name="x"/> shorthand -> <item type="id" .../>      ("Found tag id where item is expected")
    #  - <attr name="android:x" format=".."/> -> no format       ("Attribute "android:x" has already been defined")
    #  - @id/x used before its @+id/x in a layout -> @+id/x      ("No resource found that matches the given name")
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # every AAR whose code may reference its own R (non-empty R.txt) gets an R class
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(awk -F'package="' 'NF > 1 { split($2, a, "\""); print a[1]; exit }' "$d/AndroidManifest.xml")")
  fi
done

extra=()
pkglist=$(printf '%s\n' "${pkgs[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
if [ -n "$pkglist" ]; then extra=(--extra-packages "$pkglist"); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$R" -F "$T/resources.ap_"

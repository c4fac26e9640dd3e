#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files: its classes go to target/classes,
# its resources and assets are linked with the app's by Debian's aapt, which writes R
# (final ids) for the app and each library, and the linked resources Robolectric reads.
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR_DIR=$OUT/aar; GEN=$OUT/generated-sources/r; CLASSES=$OUT/classes
rm -rf "$AAR_DIR" "$GEN"; mkdir -p "$AAR_DIR" "$GEN" "$CLASSES"
res_args=(-S "$BASE/src/main/res"); asset_args=(-A "$BASE/src/main/assets"); pkgs=()
for aar in "$OUT"/aar-files/*.aar; do
  d=$AAR_DIR/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$CLASSES" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$CLASSES" 2>/dev/null || true; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 reads neither <id name="x"/> nor forward references "@id/x", which aapt2 allows
    { grep -rlZ -e '<id ' -e '"@id/' "$d/res" --include='*.xml' || true; } | xargs -0r sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e 's#"@id/#"@+id/#g'
    res_args+=(-S "$d/res")
  fi
  if [ -n "$(find "$d/assets" -type f 2>/dev/null)" ]; then asset_args+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview.R ships with the app's own sources
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$OUT/resources.ap_"

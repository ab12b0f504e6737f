#!/usr/bin/env bash
# Unzips the AARs that scripts/prepare.xml copied to target/aar-files, then makes the R classes and
# the resources package (target/resources.ap_) with Debian's aapt2 from src/main/res and the AARs'
# res folders, and src/main/assets (Robolectric's Typeface.createFromAsset reads them from it). The
# numeric ids that the code holds are pinned by scripts/stable-ids.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-flat" "$T/generated-sources/r"
libs=()
pkgs=()
for file in "$T"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aar/$name"
  unzip -qo "$file" -d "$aar"
  # Kotlin 1.7 cannot read the module file that androidx.test:monitor (a test library) carries.
  if [ "$name" = monitor ]; then zip -qd "$aar/classes.jar" 'META-INF/*.kotlin_module'; fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$T/res-flat/$name.zip"
    libs+=(-R "$T/res-flat/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # The first commit holds androidx.cardview.R itself, with the values pinned below.
  if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R "$T/res-flat/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --stable-ids scripts/stable-ids.txt \
  -A src/main/assets -o "$T/resources.ap_"

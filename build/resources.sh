#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of every AAR on the class path and links the
# app's resources with the AARs' through Debian's aapt2, giving R.java, the resource apk
# (assets inside) and the config that Robolectric reads.
set -euo pipefail
T=target
rm -rf $T/aar-x $T/res
mkdir -p $T/aar-x $T/res $T/classes $T/test-classes $T/generated-sources/r
pkgs=(); flats=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  unzip -qo "$a" -d "$d"
  case "$n" in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/res/$n.flata
    flats+=(-R $T/res/$n.flata)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res/app.flata
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --java $T/generated-sources/r --auto-add-overlay --no-version-vectors \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${flats[@]}" -R $T/res/app.flata -o $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<E
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.oblaro.DualPhotoframe.family.Photo.frame
E

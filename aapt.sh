#!/bin/bash
# Unpacks each AAR's classes onto the class path and makes R classes and the resource package with
# Debian's aapt (GUIDE.md); Robolectric finds the package through test_config.properties.
set -e
T=${1:-target}; rm -rf $T/aar-x $T/generated-sources/r; mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/no-pending
RES=(); PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n; mkdir -p $d; unzip -qo "$a" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && grep -rlZ '<id name=' $d/res | xargs -0 -r sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g'
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES+=(-S $d/res); PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
extra=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# BuildConfig, as Android's build makes it, from the manifest's version name
v=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
printf 'package com.dalnera.zenroren;\n\npublic final class BuildConfig {\n  public static final String VERSION_NAME = "%s";\n}\n' "$v" > $T/generated-sources/r/com/dalnera/zenroren/BuildConfig.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalnera.zenroren
P

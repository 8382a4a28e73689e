#!/bin/sh
# Unpacks the aars copied into target/aar, runs aapt (R for com.bralavik and in.srain.cube.views.ptr,
# and the resource package Robolectric reads), and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=target
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
done
# main code sees the aars' classes through target/classes; the test-only monitor stays apart
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
for n in ultra-ptr android-iconify android-iconify-fontawesome; do
  unzip -qo $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages in.srain.cube.views.ptr \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -S $T/aar/ultra-ptr/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -A $T/aar/android-iconify-fontawesome/assets \
  -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/classes/com/android/tools/test_config.properties

#!/bin/sh
# Unpacks the AAR dependencies copied to target/aar and makes R (for the app's packages and each AAR's) and the resource table.
set -e
T=target; cd "$(dirname "$0")"
res=""; pkgs="cn.cyroza.dabanjia:com.cyroza.ecmall.core:com.cyroza.ecmall.gbase:com.cyroza.ecmall.widget:com.cyroza.mobile.widget.titlebar:com.cyroza.ecmall.gpermission:com.cyroza.ecmall.login"
pkgs="$pkgs:com.elvitec.business.cashiersdk:com.ebc.gome.ghttp"
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E "s#<id name=\"([^\"]*)\"\s*/>#<item type=\"id\" name=\"\1\"/>#g" {} + 2>/dev/null || true
  # android:lStar (API 31, androidx.core >= 1.9) is unknown to Debian's framework-res: a local attr keeps its R name
  find "$d/res" -name "*.xml" -path "*values*" -exec sed -i "s#<attr name=\"android:lStar\"/>#<attr name=\"android_lStar\" format=\"float\"/>#" {} + 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res="$res -S $d/res"; pkgs="$pkgs:$p"; elif [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then pkgs="$pkgs:$p"; fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"

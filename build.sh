#!/bin/bash
# Copies the sources that are built, unpacks the AAR dependencies (classes into target/classes, resources beside them) and runs aapt
# over the app's resources and theirs, writing R.java for the app and for each library package.
set -e
cd "$(dirname "$0")"
# the sources that are built: src/main/java less the files and folders that excluded-sources.txt names
rm -rf target/src && mkdir -p target/src stubs
grep -v '^#' excluded-sources.txt | sed '/^$/d; s/ .*//' > target/excluded.lst
tar -C src/main/java -cf - --exclude-from=target/excluded.lst . | tar -C target/src -xf -
mkdir -p target/classes target/generated-sources/r
res="" pkgs=""
for a in target/aar/*.aar; do
  d=target/aar/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -o -q "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d target/classes
  # the old support libraries are here only for classes that SmartRefreshLayout links against;
  # their resources repeat androidx's under clashing formats, so aapt leaves them out
  case "$d" in target/aar/support-*|target/aar/viewpager-28*|target/aar/design-28*) rm -rf "$d/res" ;; esac
  if [ -d "$d/res" ]; then
    # aapt knows ids only as <item type="id">, not the shorter <id> tag that newer libraries write
    find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E "s/<id name=/<item type=\"id\" name=/g" {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# test-only libraries (Robolectric's) go on the test classpath alone
mkdir -p target/aar-test-classes
for a in target/aar-test/*.aar; do
  [ -f "target/aar/$(basename "$a")" ] || { unzip -p "$a" classes.jar > target/aar-test/classes.tmp && unzip -o -q target/aar-test/classes.tmp -d target/aar-test-classes; }
done
rm -f target/aar-test/classes.tmp
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
  --extra-packages "com.didi.sdk.business.view:com.didi.sdk.business.broadorder:com.didi.sdk.business.modesettings:com.didi.sdk.business.orderselector:com.didi.sdk.foundation.permission:com.didi.sdk.business.statedetect:com.didi.sdk.foundation.tts:com.didi.sdk.tools.widgets:com.kf.universal.pay.onecar:com.didi.payment.sign:com.didi.one.unifylogin.login$pkgs"   # every R package that the code imports

#!/bin/sh
# Installs what is missing, builds the app with Capacitor's Android library and runs its test under Robolectric.
set -e
[ -x /usr/bin/aapt2 ] && [ -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
rm -rf build; mkdir -p build/res build/classes/com/android/tools; cd build
java -jar /usr/share/java/ivy.jar -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
npm pack @capacitor/android@3.9.0; tar xzf capacitor-android-3.9.0.tgz
c=package/capacitor/src/main
aapt2 compile --dir $c/res -o res/capacitor.zip
for a in lib/*.aar; do
  d=${a%.aar}; unzip -q $a -d $d; mv $d/classes.jar $d.jar
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o res/${d#lib/}.zip
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -I lib/android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $c/assets \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:} -o app.apk res/*.zip
cp=$(echo lib/*.jar | tr ' ' :)
javac -nowarn -d classes -cp $cp $(find ../src/*/java $c/java gen -name '*.java')
echo "android_resource_apk=$PWD/app.apk
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
java -cp classes:$cp org.junit.runner.JUnitCore com.aldeza.snapmacro.MainActivityTest

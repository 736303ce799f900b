#!/usr/bin/env bash
# Links src/main/res under R.java's own ids into target/app.apk, and unpacks the classes of
# androidx.test:monitor (an AAR) that Robolectric needs. $1: the local Maven repository.
set -e
mkdir -p target
awk '/ class /{type=$5} / = 0x/{name=$4; if (type == "style") gsub("_", ".", name);
  print "com.calrorel.magicaltextformatter:" type "/" name " = " substr($6, 1, 10)}' \
  src/main/java/com/calrorel/magicaltextformatter/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.apk --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt \
  -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" target/res.zip
unzip -p "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar > target/monitor.jar

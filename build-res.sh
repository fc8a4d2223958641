#!/bin/sh
# Run by the pom: AAR classes into target/classes; R and target/res.apk by aapt.
set -e
w=target/aar
rm -rf $w && mkdir -p $w target/classes target/generated-sources/r
cp -r src/main/res $w/app && mv $w/app/navigation $w/app/xml
res="-S $w/app" pkgs="" n=0
for aar in $(sed -n 's/^.*aar\.path=//p' target/deps.properties); do
  n=$((n + 1)) && unzip -qo "$aar" -d $w/$n
  [ -f $w/$n/classes.jar ] && unzip -qo $w/$n/classes.jar -d target/classes
  [ -d $w/$n/res ] && res="$res -S $w/$n/res"
  [ -s $w/$n/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $w/$n/AndroidManifest.xml)"
done
find $w -name '*.xml' | xargs sed -i -e 's/@navigation\//@xml\//g' -e 's/"@id\//"@+id\//g' -e 's/<id /<item type="id" /g'
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $res -J target/generated-sources/r -F target/res.apk --extra-packages "${pkgs#:}"

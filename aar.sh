#!/bin/sh
# Run by Maven after it copied the AARs to target/aar: unpacks them, puts their classes into
# target/classes, links all resources with aapt into target/app.apk (Robolectric loads it) and
# compiles an R class for the app and for every library that has resources. It also makes the
# certificate of the rss2json stand-in (stubs/servers) and a trust store that holds it.
set -e
cd target
if [ ! -f stub-trust.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.rss2json.com \
    -ext SAN=dns:api.rss2json.com -storetype PKCS12 -keystore stub-server.p12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias stub -keystore stub-server.p12 -storepass changeit -file stub.pem
  keytool -importcert -noprompt -alias stub -file stub.pem -storetype PKCS12 -keystore stub-trust.p12 -storepass changeit
fi
[ -f app.apk ] && [ -z "$(find ../src/main/res ../src/main/AndroidManifest.xml aar -cnewer app.apk)" ] && exit
rm -rf maven-status # R ids may change: make the compiler plugin recompile all sources
res= pkgs=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -m -J r -F app.apk
javac --release 8 -d classes $(find r -name R.java)

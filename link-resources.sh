# As the Android build would: puts the classes of the AARs in target/aar beside the app's, and links all
# resources with Debian's aapt into R classes and target/app.apk, the resource table that Robolectric loads.
set -e
cd target
for a in aar/*.aar; do unzip -qo "$a" -d "${a%.aar}"; unzip -qo "${a%.aar}/classes.jar" -d classes; done
# aapt reads a library's ids only when written as items.
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
packages=$(grep -ho 'package="[^"]*"' aar/*/AndroidManifest.xml | cut -d'"' -f2 | paste -sd:)
mkdir -p r
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $(printf -- '-S %s ' aar/*/res) -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J r
javac -nowarn -d classes $(find r -name R.java)

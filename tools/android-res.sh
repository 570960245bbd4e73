#!/bin/sh
# The Android resource step of this plain-Maven build (no Gradle, no Android SDK).
# Maven calls it in generate-sources, after maven-dependency-plugin:copy-dependencies has copied
# the AAR dependencies into <target>/aars/main (compile/runtime) and <target>/aars/test (test).
# 1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes or target/test-classes;
# 2. runs aapt over src/main/res and every library's res/, making R.java for the app package and
#    for each library package (one id space), and target/resources.ap_ with src/main/assets in it;
# 3. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
# Usage: android-res.sh <basedir> <targetdir> <app-package> <framework-res.apk>
set -eu
BASE=$1; TARGET=$2; APP_PKG=$3; FRAMEWORK=$4
MAIN="$BASE/src/main"; AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"; APK="$TARGET/resources.ap_"
mkdir -p "$AARS/main" "$AARS/test" "$TARGET/classes" "$TARGET/test-classes"

unpack() { # <aar dir> <classes dest>
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		d="${aar%.aar}"
		rm -rf "$d"; mkdir -p "$d"
		unzip -q -o "$aar" -d "$d"
		for j in "$d/classes.jar" "$d"/libs/*.jar; do
			if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
		done
	done
}
unpack "$AARS/main" "$TARGET/classes"
unpack "$AARS/test" "$TARGET/test-classes"

set -- package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" \
	-J "$GEN" -F "$APK" -S "$MAIN/res" -A "$MAIN/assets"
EXTRA=""
for d in "$AARS"/main/*/; do
	if [ -d "$d/res" ]; then set -- "$@" -S "${d%/}/res"; fi
	p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
	if [ -n "$p" ]; then EXTRA="${EXTRA:+$EXTRA:}$p"; fi
done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt "$@" --extra-packages "$EXTRA"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MAIN/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS

#!/usr/bin/env bash
# Android prep, run before Maven resolves the project (and again, cheaply, from its initialize phase):
# 1) fetch the locked AARs (deps/aars.xml) and unpack each to target/aar/<artifactId>-<version>/ (its classes.jar is a system dep)
# 2) aapt: app + library resources -> target/android/resources.ap_, R.java for the app and every AAR package
# 3) Robolectric's com/android/tools/test_config.properties
# The committed R classes (app package, androidx.viewpager) stay: res ids are pinned to the app's R.java
# through a public.xml generated from it, and aapt's own copies of those two classes are not compiled.
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then   # Debian's aapt + framework-res
  [ "$(id -u)" = 0 ] || { echo "android-prep: needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
T=$BASE/target; AAR=$T/aar; OUT=$T/android; GEN=$T/generated-sources/r
mkdir -p "$AAR" "$OUT" "$T/test-classes/com/android/tools"

if [ ! -f "$AAR/.fetched" ] || [ "$BASE/deps/aars.xml" -nt "$AAR/.fetched" ]; then
  rm -rf "$AAR"/* "$T/aar-files" "$OUT/res" "$OUT/.aapt-stamp"
  mvn -B -q -f "$BASE/deps/aars.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
      -DincludeTypes=aar -DoutputDirectory="$T/aar-files"
  for f in "$T"/aar-files/*.aar; do
    d=$AAR/$(basename "$f" .aar)
    [ -d "$d" ] || unzip -qqo "$f" -d "$d" -x 'jni/*' proguard.txt lint.jar annotations.zip public.txt
    [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p empty && jar cf classes.jar -C empty .)   # resource-only AARs
  done
  touch "$AAR/.fetched"
fi

export FW_ATTRS=$OUT/framework-attrs.txt
[ -s "$FW_ATTRS" ] || aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z_0-9]+' | sed 's#android:attr/##' | sort -u > "$FW_ATTRS"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
pkgs=(); resargs=()
for d in "$AAR"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ "$p" != androidx.viewpager ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$OUT/res/$(basename "$d")
  if [ ! -d "$r" ]; then
    mkdir -p "$r" && cp -r "$d/res/." "$r/"
    # aapt2-only <id name=".."/> -> aapt1 <item type="id" .../>; drop android: attrs newer than $FRAMEWORK (android:lStar, API 31)
    find "$r" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$r" -name '*.xml' -print0 | xargs -0 perl -i -pe '
      BEGIN { open(my $f, "<", $ENV{FW_ATTRS}) or die; %k = map { chomp; ($_ => 1) } <$f>; }
      s{^\s*<(attr|item) name="android:(\w+)"[^>]*?(/>|>.*?</\1>)\s*\n}{$k{$2} ? $& : ""}e;
      s{\s+android:(\w+)="[^"]*"}{$k{$1} ? $& : ""}ge;'
  fi
  resargs+=(-S "$r")
done

# public.xml pinning every id of the committed R.java that has a resource in src/main/res
PUB=$OUT/public-res/values; mkdir -p "$PUB"
python3 "$BASE/tools/public_xml.py" "$BASE/src/main/java/${APP_PKG//.//}/R.java" "$BASE/src/main/res" > "$PUB/public.xml.new"
cmp -s "$PUB/public.xml.new" "$PUB/public.xml" && rm "$PUB/public.xml.new" || mv "$PUB/public.xml.new" "$PUB/public.xml"

stamp=$OUT/.aapt-stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$AAR/.fetched" "$PUB/public.xml" -newer "$stamp" | head -1)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$BASE/src/main/AndroidManifest.xml" -S "$OUT/public-res" -S "$BASE/src/main/res" "${resargs[@]}" \
    -I "$FRAMEWORK" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
    -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
  rm -f "$GEN/${APP_PKG//.//}/R.java"
  touch "$stamp"
fi


cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS

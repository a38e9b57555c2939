#!/usr/bin/env bash
# Android resource step for the Maven build (runs in generate-sources).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Expects maven-dependency-plugin copy-dependencies to have put every AAR in $2/aar-files/.
#  1. unzips each AAR to $2/aars/<name>/, then its classes.jar (and libs/*.jar)
#     into $2/classes, so javac, kotlinc and surefire all see them (the output
#     dir is on every class path);
#  2. runs Debian's aapt against framework-res (API 29): app res first, then
#     every AAR's res as overlay; R.java for the app package plus every AAR
#     package whose classes reference <pkg>/R$...; binary resources to
#     $2/resources.ap_ ;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -eu
BASE=$1
OUT=$2
AARS=$OUT/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=clarinet.virtual.instrument
MANIFEST=$BASE/src/main/AndroidManifest.xml
APK=$OUT/resources.ap_
GEN=$OUT/generated-sources/r
CFG=$OUT/generated-test-resources/robolectric/com/android/tools

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

mkdir -p "$OUT/classes" "$CFG"
rm -rf "$AARS" && mkdir -p "$AARS"
for f in "$OUT"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "$AARS/$n"
done
# aapt (v1) rejects two things aapt2-era AARs contain, fix them in the unpacked copy:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="..." name="android:foo"/> -> <attr name="android:foo"/> (in declare-styleable)
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
rm -rf "$GEN" && mkdir -p "$GEN"

res_args=()
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  # keep META-INF/*.kotlin_module (kotlinc needs them for -ktx top-level functions)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qo "$j" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # the library needs an R class if its bytecode mentions <pkg>/R$<type>
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] &&
     unzip -p "$d/classes.jar" '*.class' | grep -acF "${pkg//.//}/R\$" >/dev/null; then
    pkgs+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APK"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
echo "aapt: R.java for $APP_PACKAGE and ${#pkgs[@]} library packages ($extra); resources in $APK"

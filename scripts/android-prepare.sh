#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes into target/classes, test-only
# ones into target/test-classes) and compiles the app's and the AARs' resources with aapt v1
# into target/kaohsiungVehicle.ap_ and the R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
STAMP="$T/android-prepare.stamp"
# Nothing to do when neither the resources, the manifest nor the pom changed since the last run.
if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer "$STAMP" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# aapt v1 rejects a few AAPT2-era forms: mend them in a copy of each res folder.
copy_res() {
  cp -r "$1" "$2"
  find "$2" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$2" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

unpack() { # aar, destination for classes
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  (cd "$dir" && "$JAR" xf "../../../$1")
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && "$JAR" xf "../../$j")
  done
  echo "$dir"
}

RES_ARGS=(-S src/main/res)
PACKAGES=()
for aar in "$T"/aars/main/*.aar; do
  dir=$(unpack "$aar" "$T/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    name=$(basename "$dir")
    copy_res "$dir/res" "$T/res/$name"
    RES_ARGS+=(-S "$T/res/$name")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # The project commits androidx/viewpager2/R.java itself.
    [ "$pkg" != androidx.viewpager2 ] && PACKAGES+=("$pkg")
  fi
done
for aar in "$T"/aars/all/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes" > /dev/null
done

copy_res src/main/res "$T/res/app"
RES_ARGS[1]="$T/res/app"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" -J "$T/generated-sources/r" -F "$T/kaohsiungVehicle.ap_" --extra-packages "$EXTRA"
touch "$STAMP"

#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to <build>/aars (their classes onto the class
# path) and makes R and the resources package (<build>/resources.ap_) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
build=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r" "$build/aar"
res_args=()
packages=()
for aar in "$build"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$build/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # androidx.test comes with Robolectric: its classes belong to the tests alone.
        case "$name" in androidx.test.*) out="$build/test-classes" ;; *) out="$build/classes" ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
    --extra-packages "$extra"
# The app has its own com.torrovel.payismb2c.Manifest (src/main/java).
rm -f "$build/generated-sources/r/com/torrovel/payismb2c/Manifest.java"

# Robolectric finds the manifest and the resources package through this file.
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$build" && pwd)/resources.ap_
android_custom_package=com.torrovel.payismb2c
PROPERTIES

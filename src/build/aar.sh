#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars
# (classes into target/classes) and target/test-aars (into target/test-classes), runs aapt for R
# and the resource package, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/../.."
T=$PWD/target
res=()
pkgs=()
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    out=$T/classes
    case $a in "$T"/test-aars/*) out=$T/test-classes ;; esac
    mkdir -p "$d" "$out"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
    [ "$out" = "$T/classes" ] || continue
    [ -n "$(ls -A "$d"/res 2>/dev/null)" ] && res+=(-S "$d"/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
done
mkdir -p "$T"/generated-sources/r "$T"/test-config/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T"/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T"/enggjoy.ap_
cat > "$T"/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/enggjoy.ap_
android_custom_package=alnenia.thakur.shubham.enggjoy
PROPS

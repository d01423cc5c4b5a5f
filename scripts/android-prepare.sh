#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven resolved on the class
# path (main ones in target/classes, test-only ones in target/test-classes) and makes R and
# resources.ap_ from src/main/res and the AARs' res with Debian's aapt.
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$gen"
main=$(tr ':' '\n' < "$target/aars-main.txt")
resdirs=()
packages=()
n=0
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
    n=$((n + 1))
    dir="$target/aars/$n"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    out="$target/test-classes"
    if grep -qxF "$aar" <<< "$main"; then
        out="$target/classes"
        [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra"

#!/usr/bin/env bash
# Build steps Maven has no plug-in for: unpacks the AARs that copy-dependencies put in
# target/aars, makes R and target/resources.ap_ with Debian's aapt, and compiles the stand-in
# native library of stubs/native with gcc. Called by the pom as: android-build.sh TARGET JAVA_HOME
set -euo pipefail
target=$1
jhome=$2
cd "$(dirname "$0")/.."

unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$j")
    done
    # aapt v1 does not know aapt2's <id name="x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    fi
  done
  rm -rf "$2/META-INF"
}
rm -rf "$target/aar-unpacked"
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  -J "$target/generated-sources/aapt" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

mkdir -p "$target/native"
gcc -shared -fPIC -I"$jhome/include" -I"$jhome/include/linux" \
  -o "$target/native/libwelbetra-basemalkarbalaeeneww-keyes.so" stubs/native/keyes.c

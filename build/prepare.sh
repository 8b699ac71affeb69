#!/usr/bin/env bash
# Prepares what Maven compiles and tests (run by the pom in generate-sources):
# - target/src: src/main/java and stubs/java, less the README's list of files left out of the build
# - the classes of every AAR unpacked into target/classes (Maven puts no AAR on a class path)
# - R.java and the resource APK of the app, made by Debian's aapt from src/main/res and the AARs' res
# - the app's native library (src/main/cpp) and the host's shell tools
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Sources
rm -rf "$T/src" && mkdir -p "$T/src"
cp -a src/main/java/. "$T/src/"
[ -d stubs/java ] && cp -a stubs/java/. "$T/src/"
sed -n '/^## Left out of the build/,/^## /p' README.md | grep -o '^- `src/main/java/[^`]*`' | tr -d '`' | cut -c3- |
  while read -r f; do rm -f "$T/src/${f#src/main/java/}"; done
find "$T/src" -type d -empty -delete

# AARs: classes onto the class path, res (with the ids aapt 1 can read) for aapt
mkdir -p "$T/classes" "$T/aar-res"
packages=()
res_dirs=()
for file in "$T"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar="$T/aar-unpacked/$name"
  if [ ! "$T/classes/.aar2-$name" -nt "$file" ]; then
    rm -rf "$aar" "$T/aar-res/$name" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      # META-INF's Kotlin module files tell Kotlin where the top-level functions are
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
    done
    touch "$T/classes/.aar2-$name"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      cp -r "$aar/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    res_dirs+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

# R and the resource APK of each program: the reprint app (src/main) and the older flow (src/older).
# Both read one set of resources, so every R holds the same ids; each APK carries its program's manifest.
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
packages+=(com.jalravik.mph_bio_sdk.android.sdk.example.sample_app)
extra=$(IFS=:; echo "${packages[*]}")
for program in main:reprint:com.araf.srcei.reimpresion older:older:com.jalravik.mph_bio_sdk.android.sdk.example.sample_app; do
  IFS=: read -r dir name package <<<"$program"
  assets=() && [ -d "src/$dir/assets" ] && assets=(-A "src/$dir/assets")
  aapt package -f -m --auto-add-overlay -M "src/$dir/AndroidManifest.xml" -S src/main/res -S src/older/res "${res_dirs[@]}" \
    "${assets[@]}" --extra-packages "$extra" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/$name-resources.apk"
  # Robolectric reads test_config.properties (the reprint app); host.OlderRunner reads the older flow's
  [ "$name" = reprint ] && config=test_config.properties || config=older_test_config.properties
  cat > "$T/test-classes/com/android/tools/$config" <<CONF
android_merged_manifest=$PWD/src/$dir/AndroidManifest.xml
android_resource_apk=$PWD/$T/$name-resources.apk
android_custom_package=$package
CONF
done

# The app's native library, found through java.library.path
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" src/main/cpp/native-lib.c -o "$T/native/libnative-lib.so"
# Stand-ins for the SDK maker's native licence library and its C++ runtime (stubs/cpp)
for lib in gnustl_shared license-holder-lkms; do gcc -shared -fPIC stubs/cpp/license-holder-lkms.c -o "$T/native/lib$lib.so"; done

# The host's shell: an ordinary phone's PATH, where `which` and `grep` are found and `su` is not
mkdir -p "$T/host-bin"
for tool in which grep; do ln -sf "$(readlink -f "$(command -v $tool)")" "$T/host-bin/$tool"; done

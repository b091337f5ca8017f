#!/usr/bin/env bash
# Unpacks the aar libraries that copy-dependencies put in target/aars: their classes go to target/classes,
# dagger-android-support's support-library names are renamed to androidx with jarjar, and aapt makes R
# and target/resources.ap_ from the app's resources and the libraries'; the Kotlin android-extensions plugin is unshaded.
set -eu
cd "$(dirname "$0")/../target"
rm -rf aar-unpacked generated-sources/r
mkdir -p aar-unpacked classes generated-sources/r
printf '%s\n' 'rule android.support.v4.app.** androidx.fragment.app.@1' \
  'rule android.support.v7.app.** androidx.appcompat.app.@1' \
  'rule android.support.annotation.** androidx.annotation.@1' > jarjar-rules.txt
# The android-extensions compiler plugin is built for the shaded compiler; kotlin-maven-plugin runs the plain one.
python3 ../scripts/unshade.py tools/kotlin-android-extensions.jar tools/android-extensions-plugin.jar
res_args=()
packages=()
for aar in aars/*.aar; do
  dir=aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    case "$dir" in
      *dagger-android-support*)
        java -jar tools/jarjar.jar process jarjar-rules.txt "$dir/classes.jar" "$dir/classes-renamed.jar"
        mv "$dir/classes-renamed.jar" "$dir/classes.jar" ;;
    esac
    unzip -qo "$dir/classes.jar" -d classes
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
[ -d ../src/main/assets ] && res_args+=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages "$extra" -F resources.ap_

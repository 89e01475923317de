#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven copied to target/aar-main
# (and target/aar-test, for tests) on the class path, and links the app's resources with theirs by
# Debian's aapt into target/resources.ap_ and R classes for the app and each library package.
set -euo pipefail
base=$1
target=$base/target
unpacked=$target/aar
gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"

libraries=()
res=()
for kind in main test; do
  classes=$target/classes
  [ "$kind" = test ] && classes=$target/test-classes
  for aar in "$target/aar-$kind"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -q "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt 10 reads none of these aapt2-era forms.
      find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      res+=(-S "$dir/res")
    fi
    [ -s "$dir/R.txt" ] && libraries+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -J "$gen" -F "$target/resources.ap_"

# Library code reads its own package's R: each gets one whose classes extend the app's, which holds
# every id.
app_r=$gen/com/renmeno/taharatcourse/R.java
perl -pi -e 's/public static final class/public static class/' "$app_r"
types=$(perl -ne 'print "$1\n" if /public static class (\w+)/' "$app_r")
for package in $(printf '%s\n' "${libraries[@]}" | sort -u); do
  dir=$gen/${package//.//}
  mkdir -p "$dir"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do
      echo "  public static class $type extends com.renmeno.taharatcourse.R.$type {}"
    done
    echo "}"
  } > "$dir/R.java"
done

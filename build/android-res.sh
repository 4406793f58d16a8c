#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the Android libraries (AARs and jars) to target/aars/.
#  1. unpacks each jar, and each AAR's classes.jar and libs/*.jar, into target/classes, which is
#     on the compile class path of kotlinc and javac and on surefire's class path;
#  2. makes the AARs' res/ (written for aapt2) acceptable to aapt v1 (build/aar-res-fix.pl);
#  3. builds target/aapt/android-extra.apk: framework resources newer than Debian's
#     framework-res.apk (API 29) that the res refers to (android:lStar, @android:color/system_*),
#     with their real API-35 ids read from android-all's android.R classes;
#  4. runs aapt: R.java for the app package (target/generated-sources/aapt) and the packaged
#     resources target/aapt/resources.ap_ that Robolectric loads;
#  5. gives every AAR package (and those in src/main/r-packages.txt) an R whose nested classes
#     extend the app's R classes.
# usage: android-res.sh <basedir> <target dir> <android-all jar>
set -euo pipefail
base=$1; target=$2; androidall=$3
aars=$target/aars; aar=$target/aar; classes=$target/classes
gen=$target/generated-sources/aapt; out=$target/aapt
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$aar" "$classes" "$gen" "$out"

# 1. unpack AARs, classes onto the class path
res=("$base/src/main/res"); pkgs=()
for f in "$aars"/*.jar; do
  m=$aar/$(basename "$f").unpacked
  if [ ! -f "$m" ]; then unzip -qo "$f" -d "$classes"; touch "$m"; fi
done
for f in "$aars"/*.aar; do
  d=$aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi; done
    if [ -d "$d/res" ]; then perl "$base/build/aar-res-fix.pl" "$d/res"; fi   # 2.
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=("$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# a module-info.class from a library jar would make javac treat target/classes as that module
find "$classes" -name module-info.class -delete

# 3. framework resources the res uses that framework-res.apk (API 29) lacks
x=$out/android-extra; rm -rf "$x"; mkdir -p "$x/res/values" "$x/R"
aapt dump resources "$fw" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\).*/\1/p' | sort -u > "$x/have.txt"
grep -rhoE '(android:[A-Za-z0-9_]+=")|(name="android:[A-Za-z0-9_]+")|([@?]android:[a-z]+/[A-Za-z0-9_.]+)|(\?android:[A-Za-z0-9_]+)' \
    --include='*.xml' "${res[@]}" \
  | sed -E 's/^android:([A-Za-z0-9_]+)="$/attr\/\1/; s/^name="android:([^"]+)"$/attr\/\1/; s/^[@?]android:([a-z]+\/)/\1/; s/^\?android:/attr\//' \
  | grep -v '^attr/attr$' | sort -u | comm -23 - "$x/have.txt" > "$x/missing.txt"
{
  echo '<resources>'
  for t in $(cut -d/ -f1 "$x/missing.txt" | sort -u); do
    unzip -qo "$androidall" "android/R\$$t.class" -d "$x/R"
    javap -constants -cp "$x/R" "android.R\$$t" > "$x/R/$t.txt"
  done
  while IFS=/ read -r t n; do
    id=$(sed -n "s/.* int $n = \(-\{0,1\}[0-9]*\);/\1/p" "$x/R/$t.txt")
    if [ -z "$id" ]; then echo "android-res.sh: @android:$t/$n is not in android-all either" >&2; continue; fi
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
    case $t in
      attr)  f=float; [ "$n" = lStar ] || f='reference|color|dimension|float|integer|boolean|string|fraction'
             echo "  <attr name=\"$n\" format=\"$f\"/>" ;;
      color) echo "  <color name=\"$n\">#ff808080</color>" ;;
      dimen) echo "  <dimen name=\"$n\">0dp</dimen>" ;;
      *)     echo "  <item type=\"$t\" name=\"$n\">@null</item>" ;;
    esac
  done < "$x/missing.txt"
  echo '</resources>'
} > "$x/res/values/values.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
aapt package -f -x -M "$x/AndroidManifest.xml" -S "$x/res" -F "$out/android-extra.apk"

# 4. R.java for the app package and resources.ap_
S=(); for r in "${res[@]}"; do S+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${S[@]}" -I "$out/android-extra.apk" -I "$fw" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_" 2>&1 \
  | { grep -vE 'ResourceType W .*(entry count inconsistent|beyond type entryCount|is larger than entry count)|^warning: Package not found for resource' || true; }

# 5. each library package gets an R whose nested classes extend the app's (static fields are
#    found through the superclass), instead of aapt --extra-packages writing a full copy per package
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appR=$gen/${app//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$appR"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$appR")
# more packages of the app's own code that import an R (one a line), e.g. res, resources
if [ -f "$base/src/main/r-packages.txt" ]; then pkgs+=($(grep -v '^#' "$base/src/main/r-packages.txt")); fi
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

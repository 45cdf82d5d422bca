#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every resolved AAR
# to target/aar/{main,test}/<groupId>.<artifactId>-<version>.aar; each is unzipped to target/aar/x/<name>/.
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test-only AARs),
#     so kotlinc, javac and surefire all see them through the normal output directories.
#  2. Debian aapt (aapt1) links src/main/res + every AAR res/ against framework-res.apk (API 29) into
#     target/resources.apk and writes R.java for com.elvizo.transfer.smartswitch and, via --extra-packages, for
#     every AAR package (read from each AAR's AndroidManifest.xml). Robolectric gives that file as the app's
#     sourceDir, so it ends in .apk as an installed app's does (the app sends an app as "<label>.apk" only then).
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
GEN=$TARGET/generated-sources/aapt
FRAMEWORK_API=${FRAMEWORK_API:-29}
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN"

unjar() { # $1 = aar dir, $2 = dest
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

sanitize() { # $1 = exploded AAR: make aapt2-era values XML acceptable to aapt1
  local f q
  # framework-res.apk is API 29: drop resource dirs qualified for a newer API (-v30 and up; e.g. material's
  # values-v31/color-v31 dynamic colours referencing @android:color/system_*). Lower qualifiers take over.
  for q in "$1"/res/*; do
    [[ $(basename "$q") =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > FRAMEWORK_API )) && rm -rf "$q"
  done
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="compat_android_lStar" format="float"/>#g' \
      "$f"
  done
  # android:lStar (API 31) in color state lists -> app:lStar, which androidx.core's inflater reads as fallback
  for f in "$1"/res/color*/*.xml; do
    [ -f "$f" ] && grep -q 'android:lStar' "$f" || continue
    sed -i 's#android:lStar=#app:lStar=#g' "$f"
    grep -q 'xmlns:app=' "$f" || sed -i '0,/<selector /s#<selector #<selector xmlns:app="http://schemas.android.com/apk/res-auto" #' "$f"
  done
  # <macro> (aapt2 only, material >= 1.8): inline every @macro/x reference, then drop the definitions
  if grep -qs '<macro ' "$1"/res/values*/*.xml; then
    perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' "$1"/res/values*/*.xml > "$1/macros.tsv"
    grep -rlZ --include='*.xml' -e '@macro/' -e '<macro ' "$1/res" | xargs -0 -r perl -i -pe '
      BEGIN { open my $m, "<", shift @ARGV; while (<$m>) { chomp; my ($k, $v) = split /\t/, $_, 2; $M{$k} = $v } }
      s/^\s*<macro name="[^"]*">[^<]*<\/macro>\s*$//; s{\@macro/(\w+)}{exists $M{$1} ? $M{$1} : "\@macro/$1"}ge;' "$1/macros.tsv"
  fi
  # aapt1 rejects forward references to ids (@id/x before its @+id/x): declare them at every use
  for f in "$1"/res/layout*/*.xml "$1"/res/xml*/*.xml; do
    [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}

explode() { # $1 = dir with .aar files -> one dir per AAR under target/aar/x/
  local a out
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    out=$TARGET/aar/x/$(basename "$a" .aar)
    [ -d "$out" ] || { mkdir -p "$out" && unzip -qo "$a" -d "$out" && sanitize "$out"; }
    echo "$out"
  done
}

pkgs=(); resdirs=()
for d in $(explode "$TARGET/aar/main"); do
  unjar "$d" "$TARGET/classes"
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
done
for d in $(explode "$TARGET/aar/test"); do
  unjar "$d" "$TARGET/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.elvizo.transfer.smartswitch' | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$TARGET/resources.apk")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt.cmd"; echo >> "$TARGET/aapt.cmd"
"${cmd[@]}" > "$TARGET/aapt.log" 2>&1 || { head -40 "$TARGET/aapt.log"; exit 1; }
# the placeholder attr stands in for android:lStar in styleables: give R the field name library code expects
# (ColorStateListItem_android_lStar); its attr id never occurs in XML, so hasValue() is false -> fallback path
{ grep -rl 'compat_android_lStar' "$GEN" || true; } | xargs -r sed -i 's#_compat_android_lStar\b#_android_lStar#g'
echo "aapt: $(ls "$GEN" -R | grep -c 'R.java') R.java files, $(stat -c %s "$TARGET/resources.apk") bytes resource apk"

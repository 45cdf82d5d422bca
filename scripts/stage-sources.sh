#!/usr/bin/env bash
# Stages the first commit's sources for kotlinc and javac: a copy of src/main/java in target/src-compiled,
# less the files that build/not-yet-compiled.txt names (paths under src/main/java; '#' starts a comment).
# NOT_YET_COMPILED=<file> in the environment names another list (to try bringing more files in).
set -euo pipefail
BASE=$1; TARGET=$2
OUT=$TARGET/src-compiled
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$TARGET/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${NOT_YET_COMPILED:-$BASE/build/not-yet-compiled.txt}" | grep -v '^$' | sort -u > "$TARGET/excluded-sources.txt" || true
comm -23 "$TARGET/all-sources.txt" "$TARGET/excluded-sources.txt" > "$TARGET/compiled-sources.txt"
(cd "$BASE/src/main/java" && xargs -a "$TARGET/compiled-sources.txt" -r cp --parents -t "$OUT")
echo "sources: $(wc -l < "$TARGET/compiled-sources.txt") of $(wc -l < "$TARGET/all-sources.txt") first-commit files staged"

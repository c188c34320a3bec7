#!/usr/bin/env bash
# Makes the staged source tree that the build compiles: a copy of src/main/java (hard links) less the files
# listed in build/staged/*.txt, one path a line relative to src/main/java ('#' starts a comment). Each list
# belongs to one part of the code (P01..P13) and holds the files of that part that don't compile yet; the lists
# only shrink. Tests that wait for listed classes are listed the same way (paths relative to src/test/java).
# Usage: stage-sources.sh SRC DEST LISTS_DIR
set -euo pipefail
src=$1 dest=$2 lists=$3
rm -rf "$dest"; mkdir -p "$dest"
cp -al "$src/." "$dest/" 2>/dev/null || cp -r "$src/." "$dest/"
n=0
for l in "$lists"/*.txt; do
  [ -e "$l" ] || continue
  while IFS= read -r f; do
    f=${f%%#*}; f=$(echo "$f" | xargs)
    [ -n "$f" ] || continue
    rm -f "$dest/$f"; n=$((n+1))
  done < "$l"
done
echo "stage-sources: $(find "$dest" -name '*.java' -o -name '*.kt' | wc -l) files staged, $n left out"

#!/usr/bin/env bash
# Staged build: copies SRC (src/main/java) less the files named in LIST into OUT, the source root that
# kotlinc and javac compile. LIST: one path a line relative to SRC (a folder excludes all below it);
# text after '#' is the reason. Usage: stage.sh SRC LIST OUT
set -euo pipefail
SRC=$1 LIST=$2 OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
cp -rp "$SRC"/. "$OUT"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while IFS= read -r p; do
  if [ -n "$p" ]; then rm -rf "${OUT:?}/$p"; fi
done
echo "stage: $(find "$OUT" -type f | wc -l) source files in the build"

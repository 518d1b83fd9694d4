#!/usr/bin/env bash
# Writes the Java of the AIDL interfaces in src/main/aidl with Debian's aidl into target/generated-sources/aidl.
set -euo pipefail
BASE="$1"; OUT="$2/generated-sources/aidl"
mkdir -p "$OUT"
cd "$BASE/src/main/aidl"
find . -name '*.aidl' | while read -r f; do
  aidl --lang=java -p"$BASE/src/build/framework.aidl" -I. -o"$OUT" "$f"
done

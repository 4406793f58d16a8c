#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources): lays out target/src, a tree of links to every
# source file of src/main/java except those named in build/excluded-sources.txt (the files not yet in the
# build, each with its reason). kotlinc and javac compile target/src, stubs/ and the R classes from aapt.
# usage: sources.sh <basedir> <target dir>
set -euo pipefail
base=$(cd "$1" && pwd); target=$2; src=$target/src
rm -rf "$src"; mkdir -p "$src"
cp -rs "$base/src/main/java/." "$src/"
{ grep -v "^#" "$base/build/excluded-sources.txt" || true; } | sed "s/[[:space:]].*//" | { grep . || true; } | (cd "$src" && xargs -r rm -f)

#!/bin/bash
# Run by Maven (generate-sources) in target/: explodes the AAR dependencies that maven-dependency-plugin copied,
# puts their classes on the class paths, and has Debian's aapt make R (for the app and each AAR with resources)
# and target/app.ap_, the compiled resources that Robolectric reads.
set -e
base="$1"; framework="$2"
rm -rf aar generated-sources/r && mkdir -p aar generated-sources/r classes test-classes assets
explode() {  # $1: folder of AARs, $2: where their classes go
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="aar/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "../../$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$2" && jar xf "../$j"); fi
    done
  done
}
explode aars classes
explode test-aars test-classes
res=(); pkgs=()
for d in aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  case "$d" in aar/monitor-*|aar/espresso-*) continue;; esac
  # Debian's aapt rejects <id name="x"/> in some values files
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # the first commit carries androidx.cardview.R itself
  [ "$p" = androidx.cardview ] || pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" -S "$base/src/main/res" "${res[@]}" -J generated-sources/r --extra-packages "$extra" -F app.ap_

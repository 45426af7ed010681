#!/usr/bin/env bash
# Unpack the AARs that Maven copied, then merge the app's res/ with every AAR's
# res/ using Debian's aapt (v1): R.java for the app package AND for every
# library package (one id space), plus the binary resource APK for Robolectric.
# usage: android-res.sh TARGET_DIR APP_RES_DIR MANIFEST [ASSETS_DIR [STUB_RES_DIR]]
#   reads  TARGET/aar/*.aar (compile scope), TARGET/aar-test/*.aar (test scope)
#   writes TARGET/aar*/<name>/, TARGET/generated-sources/r, TARGET/resources.ap_
#          and TARGET/aapt-command.txt
# needs Debian packages aapt android-framework-res unzip (installed here if missing and root)
set -euo pipefail
target=$1 app_res=$2 manifest=$3 assets=${4:-} stub_res=${5:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
have_tools() { command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$framework" ]; }
if ! have_tools && [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then   # fresh machine
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip
fi
have_tools || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do     # unpack each AAR once
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  [ "$d/.unpacked" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.unpacked"
done

res_args=()                            # first -S wins on conflicts: the app overrides libraries
if [ -d "$app_res" ]; then res_args+=(-S "$app_res"); fi
if [ -n "$stub_res" ] && [ -d "$stub_res" ]; then res_args+=(-S "$stub_res"); fi
pkgs=(com.example.easylibrary com.example.basecomponent)   # the two helper packages of the app
if [ -n "$stub_res" ] && [ -f "$stub_res/../r-packages.txt" ]; then   # stand-ins that read their own R
  while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$stub_res/../r-packages.txt"
fi
for m in "$target"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi   # empty R.txt: no R class needed
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"); fi
asset_args=(); if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$manifest" "${res_args[@]}" "${asset_args[@]}" -I "$framework"
     -J "$gen" -F "$target/resources.ap_" "${extra_args[@]}")
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"
"${cmd[@]}"

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (cwd = project basedir). Needs: apt-get install -y aapt android-framework-res
#  1. explodes target/aars/*.aar (copied there by maven-dependency-plugin) into target/aars/<name>/
#     and copies their classes (classes.jar + libs/*.jar) into target/classes -> compile + test classpath
#     (target/test-aars/*.aar, test-scope aars such as androidx.test:monitor, go to target/test-classes)
#  2. stages app + library res for aapt 1 (src/build/ResFix.java)
#  3. aapt: app R.java + R.txt + the resources apk for Robolectric; src/build/RGen.java: library R classes
#  4. stages the part of src/main/java that src/build/sources.txt lists into target/staged/java (symlinks):
#     a directory line brings in the .kt/.java files directly in it, a file line that file; the decompiled
#     R.java / R$*.java copies are never staged (aapt writes R)
set -euo pipefail
APP_PKG="$1"
EXTRA_PKGS="$2"
T=target

rm -rf "$T/staged"; mkdir -p "$T/staged/java"
while read -r entry; do
  entry="${entry%%#*}"; entry="${entry//[[:space:]]/}"; [ -n "$entry" ] || continue
  src="src/main/java/$entry"
  if [ -d "$src" ]; then files=("$src"/*.kt "$src"/*.java); else files=("$src"); fi
  for f in "${files[@]}"; do
    [ -f "$f" ] || { [[ "$f" == *"*"* ]] || { echo "android-prep.sh: $f listed but missing" >&2; exit 1; }; continue; }
    case "${f##*/}" in R.java|R\$*.java) continue ;; esac
    d="$T/staged/java/${f#src/main/java/}"; mkdir -p "${d%/*}"; ln -sf "$PWD/$f" "$d"
  done
done < src/build/sources.txt
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android-prep.sh: run 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2"; (cd "$2" && jar xf "$OLDPWD/$1"); fi; }

explode() {  # $1 = dir of .aar files, $2 = classes destination
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local d="${aar%.aar}"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; x "$aar" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$2"; fi; done
      touch "$d/.done"
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode "$T/aars" "$T/classes"
explode "$T/test-aars" "$T/test-classes"

LIBS=(app=src/main/res)
RTXT=()
for d in "$T"/aars/*/; do
  d="${d%/}"; n="${d##*/}"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -f "$d/R.txt" ]; then RTXT+=("$p=$d/R.txt"); fi
  if [ -d "$d/res" ]; then LIBS+=("$n=$d/res"); fi
done
rm -rf "$T/aapt" "$T/generated-sources/r"; mkdir -p "$T/aapt" "$T/generated-sources/r"
aapt dump resources "$FW" | sed -nE 's/^ +spec resource 0x[0-9a-f]+ android:([a-z-]+\/[A-Za-z0-9_.]+).*/\1/p' > "$T/aapt/fw-names.txt"
mkdir -p "$T/aapt/res"
java src/build/ResFix.java "$T/aapt/fw-names.txt" "$T/aapt/res" "${LIBS[@]}" AndroidManifest.xml=src/main/AndroidManifest.xml
RES_ARGS=()
for l in "${LIBS[@]}"; do if [ -d "$T/aapt/res/${l%%=*}" ]; then RES_ARGS+=(-S "$T/aapt/res/${l%%=*}"); fi; done

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$T/aapt/res/AndroidManifest.xml" "${RES_ARGS[@]}" -I "$FW" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA_PKGS" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" \
  -F "$T/aapt/resources.ap_"

# aapt 1 has no 'navigation' type (ResFix moved graphs to res/xml): add R.navigation (= the R.xml ids) to the app R
if [ -s "$T/aapt/res/navigation.txt" ]; then
  for pkg in "$APP_PKG" ${EXTRA_PKGS//:/ }; do
  RJ="$T/generated-sources/r/${pkg//.//}/R.java"
  { echo "    public static final class navigation {"
    while read -r n; do echo "        public static final int $n = $(awk -v n="$n" '$2=="xml" && $3==n {print $4}' "$T/aapt/R.txt");"; done < "$T/aapt/res/navigation.txt"
    echo "    }"; echo "}"; } > "$T/aapt/navigation.java"
  sed -i '$ d' "$RJ"; cat "$T/aapt/navigation.java" >> "$RJ"
  done
fi

# library R classes (androidx.appcompat.R, androidx.databinding.library.R, ...) from each aar's R.txt
java src/build/RGen.java "$T/aapt/R.txt" "$T/generated-sources/r" "${RTXT[@]}"

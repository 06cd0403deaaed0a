#!/bin/bash
# Runs Debian's aapt v1 over the app's res and the AARs' res; writes the app R, the R classes
# of the AAR packages and of the app's module packages (subclasses of the app R's nested classes),
# and the resource apk that Robolectric reads.
# usage: aapt-package.sh <package> <manifest> <res dir> <aar dir> <framework-res.apk> <gen dir> <apk out> <work dir> <module packages file> [<assets dir>]
set -euo pipefail
pkg=$1 manifest=$2 res=$3 aars=$4 framework=$5 gen=$6 apk=$7 work=$8 modules=$9 assets=${10:-}
here=$(cd "$(dirname "$0")" && pwd)

rm -rf "$work" "$gen"
mkdir -p "$work" "$gen"
python3 "$here/aapt-prep.py" "$aars" "$framework" "$work"

# aapt2 (Debian's aapt package) links: aapt v1 forces attr to type 1, which the fixed ids in public*.xml don't follow.
args=()
for d in "$work"/res/* "$res"; do
    aapt2 compile --dir "$d" -o "$work/$(basename "$d").flat.zip"; args+=(-R "$work/$(basename "$d").flat.zip")
done
asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi
aapt2 link --auto-add-overlay --no-version-vectors --custom-package "$pkg" \
    --manifest "$manifest" "${args[@]}" "${asset_args[@]}" -I "$framework" --java "$gen" -o "$apk"

rjava="$gen/${pkg//.//}/R.java"
# Nested classes open for the library R classes; ColorStateListItem's lStar attribute is not in API 29.
sed -i -e 's/public static final class/public static class/' "$rjava"
grep -q 'ColorStateListItem_lStar' "$rjava" && sed -i -e \
    's/\(public static final int ColorStateListItem_lStar=\)\([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar=\2;/' "$rjava"

classes=$(grep -o 'public static class [a-zA-Z]*' "$rjava" | awk '{print $4}')
# Module lines: "<package>" (an R class), "<package> <class>" (an R class under another name) or
# "<package> <class> <nested class>" (a class that extends that nested class of the app R).
{ cat "$work/packages.txt"; grep -v '^\s*$' "$modules" || true; } | sort -u | while read -r p r n; do
    [ -z "$p" ] || [ "$p" = "$pkg" ] && [ -z "$r" ] && continue
    dir="$gen/${p//.//}"
    mkdir -p "$dir"
    {
        echo "package $p;"
        if [ -n "$n" ]; then echo "public class $r extends $pkg.R.$n {}"; else
        echo "public final class ${r:-R} {"
        for c in $classes; do echo "    public static final class $c extends $pkg.R.$c {}"; done
        echo "}"; fi
    } > "$dir/${r:-R}.java"
done
sed -i -e '$ s/^}$/    public static class ViewIds extends id {}\n}/' "$rjava"

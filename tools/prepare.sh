#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. unpacks every AAR on the class path (jetifying those built on android.support) into target/classes
#     (test-only AARs into target/test-classes);
#  2. stages src/main/java and stubs/src minus the files listed in excluded-sources.txt into
#     target/staged-src, which both kotlinc and javac compile;
#  3. compiles the AARs' and the app's resources with aapt2 and links them into target/resources.ap_,
#     writing the R classes into target/staged-src.
set -euo pipefail
FRAMEWORK_RES=$1
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/res-zips

# Packages whose R the code uses (the manifest package is com.ralralia.zaihezhou).
OWN_PACKAGES="com.tj.tjbase:com.tj.baoliao:com.tj.tjanchorshow:com.tj.tjmediasub:com.tj.tjuser:com.tj.tjvideo:com.tj.tjplayer:com.tj.basesharelibrary:com.tj.tjaudio:com.tj.tjhuodong:com.tj.tjsurvey:com.tj.tjvote:com.tj.tjweb:cn.com.zennotor.ct.sdk:cn.gx.city"
# AARs compiled against the old support library: rewritten to AndroidX by Jetifier first.
JETIFY='/(com/alibaba/arouter-api|io/github/scwang90|com/alibaba/android/vlayout)/'

toolcp() { # file group artifact version: the class path of a build tool
    [ -s "$T/$1" ] || mvn -q -f tools/tool-pom.xml dependency:build-classpath -Dtool.group=$2 \
        -Dtool.artifact=$3 -Dtool.version=$4 -Dmdep.outputFile="$PWD/$T/$1" >&2
}
toolcp jetifier.cp com.android.tools.build.jetifier jetifier-processor 1.0.0-beta10
toolcp arouter.cp com.alibaba arouter-compiler 1.5.2

jetify() { # in out
    java -cp "$(cat $T/jetifier.cp)" tools/Jetify.java "$1" "$2" >/dev/null
}

unpack() { # aar dest-classes
    local aar=$1 dest=$2
    local rel=${aar#*/repository/}
    local ver_dir=$(dirname "$rel") art_dir=$(dirname "$(dirname "$rel")")
    local group=$(dirname "$art_dir")
    local name="${group##*/}-$(basename "$art_dir")-$(basename "$ver_dir")"
    local out=$T/aars/$name
    if [ ! -f "$out/.done" ]; then
        rm -rf "$out"; mkdir -p "$out"
        local src=$aar
        if [[ "$aar" =~ $JETIFY ]]; then
            src=$T/aars/$name.jetified.aar
            jetify "$aar" "$src"
        fi
        unzip -q -o "$src" -d "$out"
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" 2>/dev/null
        done
        if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
            aapt2 compile --dir "$out/res" -o "$T/res-zips/$name.zip"
        fi
        touch "$out/.done"
    fi
    echo "$name"
}

# javac's annotation processor: ARouter's compiler, jetified.
if [ ! -s $T/processor.properties ]; then
    mkdir -p $T/processor
    IFS=: read -r -a CP <<< "$(cat $T/arouter.cp)"
    jetify "${CP[0]}" $T/processor/arouter-compiler.jar
    CP[0]=$PWD/$T/processor/arouter-compiler.jar
    echo "arouter.processorpath=$(IFS=:; echo "${CP[*]}")" > $T/processor.properties
fi

IFS=: read -r -a AARS <<< "$(cat $T/aars.txt)"
IFS=: read -r -a TEST_AARS <<< "$(cat $T/test-aars.txt)"
NAMES=()
for aar in "${AARS[@]}"; do [ -n "$aar" ] && NAMES+=("$(unpack "$aar" $T/classes)"); done
for aar in "${TEST_AARS[@]}"; do
    [ -n "$aar" ] || continue
    case ":$(cat $T/aars.txt):" in *":$aar:"*) continue;; esac
    unpack "$aar" $T/test-classes >/dev/null
done

# Sources: src/main/java and stubs/src, minus the first-commit files not yet in the build.
rm -rf $T/staged-src && mkdir -p $T/staged-src
cp -r src/main/java/. $T/staged-src/
[ -d stubs/src ] && cp -r stubs/src/. $T/staged-src/
while IFS= read -r line; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    ( cd $T/staged-src && rm -rf -- ${line#src/main/java/} )
done < excluded-sources.txt

# Resources: the libraries' first (in reverse Maven order), the app's last, so that the app's win.
LINK_R=()
EXTRA=$OWN_PACKAGES
for ((i=${#NAMES[@]}-1; i>=0; i--)); do
    n=${NAMES[$i]}
    [ -f "$T/res-zips/$n.zip" ] && LINK_R+=(-R "$T/res-zips/$n.zip")
    if [ -s "$T/aars/$n/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aars/$n/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && EXTRA="$EXTRA:$pkg"
    fi
done
rm -f $T/res-zips/app.zip
aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link --auto-add-overlay -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
    "${LINK_R[@]}" -R $T/res-zips/app.zip "${ASSETS[@]}" \
    --stable-ids tools/stable-ids.txt --java $T/staged-src \
    --extra-packages "$EXTRA" -o $T/resources.ap_


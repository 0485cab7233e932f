#!/bin/bash
# Run by Maven (generate-sources). Unpacks the AARs that maven-dependency-plugin copied to
# target/aars/{main,test}: classes into target/classes or target/test-classes; then one aapt run
# over the app's res and the libraries' res writes the R classes and target/app-resources.apk.
set -euo pipefail
T=target X=target/aar-unpacked
rm -rf "$X" && mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res) pkgs=()
for kind in main test; do
    out=$T/classes
    if [ "$kind" = test ]; then out=$T/test-classes; fi
    for aar in "$T/aars/$kind"/*.aar; do
        d=$X/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
        if [ "$kind" = test ]; then continue; fi
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            # aapt v1 rejects <id name=...> and format= on android: attrs in declare-styleable.
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' {} +
            res+=(-S "$d/res")
        fi
        if [ -s "$d/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/r" -F "$T/app-resources.apk"

#!/bin/bash
# Run by Maven in generate-sources: unzips the classes of each AAR into target/classes (test-only
# AARs into target/test-classes), then makes R.java for the app and every AAR package, and the
# resource apk, with Debian's aapt.
set -e
declare -A seen
res=()
packages=()
for scope in main test; do
    out=target/classes
    [ $scope = test ] && out=target/test-classes
    mkdir -p $out
    for aar in $(tr ':' ' ' < target/aars-$scope.txt); do
        [ -n "${seen[$aar]}" ] && continue
        seen[$aar]=1
        dir=target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
        [ $scope = test ] && continue
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' \
                -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
            res+=(-S "$dir/res")
        fi
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_

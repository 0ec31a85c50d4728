#!/bin/bash
# Run by exec-maven-plugin in generate-sources. AAR classes -> target/classes;
# one aapt run over app + AAR res -> R classes (app, AAR packages, LIBS) and target/res.ap_ for Robolectric.
set -euo pipefail
LIBS=com.braredor.common:com.jk.fufeicommon   # own packages that also get R
R2=com.braredor.common                          # and R2, constant ids for @BindView
T=target; rm -rf $T/classes $T/test-classes $T/r; mkdir -p $T/classes $T/r  # ids are inlined: no stale classes
S=(); P=$LIBS
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -qo $j -d $T/classes; fi; done
  if [ -d $d/res ]; then S+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); fi
done
# aapt (v1) does not know aapt2's <id name=".."/> shorthand (lifecycle, savedstate)
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
# the app has no assets of its own; the tests' .xls is read from the same place
aapt package -f -m --auto-add-overlay --extra-packages $P -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" -A src/test/assets -J $T/r -F $T/res.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk
f=$T/r/${R2//.//}/R.java; sed 's/class R /class R2 /' $f > ${f%R.java}R2.java
javac -nowarn -d $T/classes $(find $T/r -name '*.java')

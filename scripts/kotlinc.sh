#!/usr/bin/env bash
# Run by Maven (antrun) as:
#   kotlinc.sh <class path> <kotlinc output dir> <classes dir to copy the output into> <source dir>...
# with KOTLINC_CP (the embeddable compiler's class path), KOTLIN_ANDROID_EXTENSIONS (the plugin jar),
# APP_PACKAGE and APP_RES (the app's package and res/ folder, for synthetic views) in the environment.
# KOTLINC_JVM_OPTS (default -Xmx3g) and KOTLINC_ARGS (extra kotlinc arguments) may be set by the caller.
#
# Why a separate output dir: with -d target/classes, the folder that also holds the unpacked AAR classes,
# kotlinc 1.7 fails to resolve their nested classes (AppCompatActivity's supertypes are 'unresolved').
# Why the class path is edited (for kotlinc only): Kotlin 1.7 rejects Kotlin module metadata newer than 1.8,
#  - android-all 15 carries some in META-INF/*.kotlin_module: it is replaced by a copy without them;
#  - test-parameter-injector (Kotlin 2.2, a runtime-only dependency of Robolectric) is left out.
# Why -Xnullability-annotations: android-all (real framework classes, unlike the SDK's android.jar stubs)
# carries @android.annotation.Nullable, which Kotlin enforces strictly, so old code such as
# findViewById<TextView>(id).text = ... stops compiling; 'warn' gives the compileSdk-28 behaviour back.
set -euo pipefail
classpath=$1
out=$2
classes=$3
shift 3
: "${KOTLINC_CP:?} ${KOTLIN_ANDROID_EXTENSIONS:?} ${APP_PACKAGE:?} ${APP_RES:?}"
target=$(dirname "$(dirname "$out")")      # <build dir>/kotlin-classes/<name> -> <build dir>

entries=()
IFS=: read -ra parts <<< "$classpath"
for e in "${parts[@]}"; do
  case "$e" in
    */android-all-*.jar)
      copy=$target/kotlinc/$(basename "$e")
      if [ ! -f "$copy" ] || [ "$e" -nt "$copy" ]; then
        mkdir -p "$target/kotlinc"
        cp "$e" "$copy.tmp"
        zip -q -d "$copy.tmp" 'META-INF/*.kotlin_module' || [ $? -eq 12 ]   # 12: nothing to delete
        mv "$copy.tmp" "$copy"
      fi
      entries+=("$copy") ;;
    */test-parameter-injector-*.jar) ;;
    *) entries+=("$e") ;;
  esac
done

rm -rf "$out"
mkdir -p "$out"
# shellcheck disable=SC2086
java ${KOTLINC_JVM_OPTS:--Xmx6g} -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -jvm-target 1.8 -no-stdlib -no-reflect -Xnullability-annotations=@android.annotation:warn ${KOTLINC_ARGS:-} \
  -classpath "$(IFS=:; echo "${entries[*]}")" \
  -d "$out" \
  -Xplugin="$KOTLIN_ANDROID_EXTENSIONS" \
  -P "plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE" \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$APP_RES" \
  -P "plugin:org.jetbrains.kotlin.android:experimental=true" \
  "$@"
mkdir -p "$classes"
cp -a "$out"/. "$classes"/

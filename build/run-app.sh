#!/bin/bash
# Starts the app as a phone's launcher does, with Robolectric as the device (host: src/test/java/.../host/AppLauncher).
# usage: build/run-app.sh [ActivityClass|.relative.Name] [key=value ...]
# Without an argument the manifest's MAIN/LAUNCHER activity starts. Writes target/screen.png, prints the activity shown.
cd "$(dirname "$0")/.." || exit 1
activity="${1:-}"; [ $# -gt 0 ] && shift
extras=$(IFS=,; echo "$*")
exec mvn -o -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dlaunch.activity=$activity" "-Dlaunch.extras=$extras" -Dlaunch.png=target/screen.png

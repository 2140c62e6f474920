#!/usr/bin/env bash
# Installs what a fresh machine needs (Debian's aapt, framework-res.apk and unzip), then builds
# and runs the tests with Maven; further arguments go to Maven (e.g. -Dtest=StartTest).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B -ntp test "$@"

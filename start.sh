#!/usr/bin/env bash
# The start: builds, then runs the app in the device stand-in (stubs/src/test/java/stubs/Arranque.java),
# which reads commands from standard input and prints the screen after each.
set -e
cd "$(dirname "$0")"
mvn -q -B test -DskipTests >&2
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt):target/aar/monitor/classes.jar" stubs.Arranque

#!/usr/bin/env bash
# Starts the app as a device would: the replacement server (stubs/server) on 127.0.0.1:18080, then
# Robolectric launches the activity (default SplashActivity, the launcher) through the host class
# src/test/java/com/zendanex/flipfont/AppHost.java, which prints each screen shown with its visible
# texts, saves target/screens/<Activity>.png and exits. The server is stopped on exit.
#   bash start.sh                       # splash, then the main screen it hands over to
#   bash start.sh FeedBackActivity      # any activity of com.zendanex.flipfont.ui.activity
set -euo pipefail
cd "$(dirname "$0")"
ACTIVITY="${1:-SplashActivity}"
PORT=18080
up() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }

if up; then
	echo "Using the server already on 127.0.0.1:$PORT"
else
	java stubs/server/ReplacementServer.java "$PORT" > target-server.log 2>&1 &
	SERVER=$!
	trap 'kill "$SERVER" 2>/dev/null && wait "$SERVER" 2>/dev/null || true' EXIT
	for _ in $(seq 1 120); do up && break; kill -0 "$SERVER" 2>/dev/null || break; sleep 0.5; done
	up || { echo "The replacement server did not start:"; cat target-server.log; exit 1; }
	echo "Replacement server on 127.0.0.1:$PORT (log: target-server.log)"
fi

# offline when the build's packages are already in the local Maven repository
OFFLINE=$([ -d "$HOME/.m2/repository/org/robolectric/robolectric/4.18.1" ] && echo -o || true)
# robolectric.logging=stdout shows the app's log (analytics events, requests) as it runs
mvn -q $OFFLINE test -Dtest=AppHost -Dactivity="$ACTIVITY" -Drobolectric.logging=stdout -Dsurefire.failIfNoSpecifiedTests=false

#!/usr/bin/env bash
# Takes first-commit files (or folders/globs as listed) off excluded-sources.txt; safe when several run at once.
cd "$(dirname "$0")/.."
exec 9>>.excluded.lock
flock 9
for p in "$@"; do
    p=${p#./}
    grep -vxF -- "$p" excluded-sources.txt > .excluded.tmp || true
    mv .excluded.tmp excluded-sources.txt
done

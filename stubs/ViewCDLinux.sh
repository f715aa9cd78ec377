#!/bin/sh
# Stand-in for the CD's Linux viewer, an outside program: it logs the folder it ran from.
echo "ViewCDLinux.sh ran from ${0%/*}" >> "${TMPDIR:-/tmp}/ViewCDLinux.log"

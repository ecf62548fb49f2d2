#!/bin/bash
# Content server stand-in: serves www/ (version file, content JSON, media) on 127.0.0.1:8734.
exec python3 -m http.server 8734 --bind 127.0.0.1 --directory "$(cd "$(dirname "$0")" && pwd)/www"

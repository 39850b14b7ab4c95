#!/usr/bin/env python3
"""Stand-in for the app's remote settings server, which can't be had here.

Answers GET .../QuranEnglish/photo.php with the settings JSON file (settings.json beside this file,
or the file given), read anew on each request so that edits show at once; anything else is 404.
Listens on 127.0.0.1 only.  Usage: python3 stubs/settings_server.py PORT [SETTINGS_FILE]
"""
import http.server
import os
import sys

settings_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "settings.json")


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if not self.path.split("?")[0].endswith("/QuranEnglish/photo.php"):
            self.send_error(404)
            return
        with open(settings_file, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = http.server.HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"settings server on http://127.0.0.1:{sys.argv[1]}/php/allApps/ serving {settings_file}", flush=True)
    server.serve_forever()

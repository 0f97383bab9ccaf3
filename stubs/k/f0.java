// Stands in for OkHttp's Response under its obfuscated name: a thin shim holding the real okhttp3 response.
package k;

import okhttp3.Response;

public class f0 {
    public final Response raw;

    public f0(Response raw) {
        this.raw = raw;
    }
}

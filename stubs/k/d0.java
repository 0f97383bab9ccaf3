// Stands in for OkHttp's Request under an obfuscated name: a thin shim holding the real okhttp3 request.
package k;

import okhttp3.Request;

public class d0 {
    public final Request raw;

    public d0(Request raw) {
        this.raw = raw;
    }

    /** newBuilder. */
    public a g() {
        return new a(raw.newBuilder());
    }

    /** Request.Builder. */
    public static class a {
        private final Request.Builder raw;

        a(Request.Builder raw) {
            this.raw = raw;
        }

        /** header: sets the header, replacing one of the same name. */
        public a a(String name, String value) {
            raw.header(name, value);
            return this;
        }

        /** build. */
        public d0 a() {
            return new d0(raw.build());
        }
    }
}

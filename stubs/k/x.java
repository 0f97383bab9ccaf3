// Stands in for OkHttp's Interceptor under its obfuscated name; x.a is its Chain over the real okhttp3 chain.
package k;

import java.io.IOException;
import okhttp3.Interceptor;

public interface x {
    f0 intercept(a chain) throws IOException;

    /** Interceptor.Chain. */
    class a {
        private final Interceptor.Chain raw;

        a(Interceptor.Chain raw) {
            this.raw = raw;
        }

        /** request. */
        public d0 S() {
            return new d0(raw.request());
        }

        /** proceed. */
        public f0 a(d0 request) throws IOException {
            return new f0(raw.proceed(request.raw));
        }
    }
}

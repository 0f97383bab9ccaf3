// Stands in for OkHttp's OkHttpClient under its obfuscated name: a thin shim holding the real okhttp3 client.
package k;

import com.quararen.renovace2.ssl.SslSocketFactories;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class a0 {
    public final OkHttpClient raw;

    public a0(OkHttpClient raw) {
        this.raw = raw;
    }

    /** OkHttpClient.Builder. */
    public static class a {
        public final OkHttpClient.Builder raw = new OkHttpClient.Builder();

        /** addInterceptor. */
        public a a(x interceptor) {
            raw.addInterceptor(chain -> interceptor.intercept(new x.a(chain)).raw);
            return this;
        }

        /** An interceptor added after those of a(x), also around the whole call, so it may proceed more than once. */
        public a b(x interceptor) {
            return a(interceptor);
        }

        /** proxy. */
        public a a(Proxy proxy) {
            raw.proxy(proxy);
            return this;
        }

        /** sslSocketFactory with its trust manager. */
        public a a(SslSocketFactories ssl) {
            raw.sslSocketFactory(ssl.getSslSocketFactory(), ssl.getTrustManager());
            return this;
        }

        /** retryOnConnectionFailure. */
        public a c(boolean retry) {
            raw.retryOnConnectionFailure(retry);
            return this;
        }

        /** connectTimeout. */
        public a a(long timeout, TimeUnit unit) {
            raw.connectTimeout(timeout, unit);
            return this;
        }
    }
}

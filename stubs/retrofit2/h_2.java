// Stands in for Retrofit's CallAdapter under its obfuscated name: h_2.a is CallAdapter.Factory.
package retrofit2;

public final class h_2 {
    private h_2() {
    }

    public abstract static class a extends CallAdapter.Factory {
    }
}

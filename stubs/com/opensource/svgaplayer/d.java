// Stand-in for the SVGA player's SVGAParser under its obfuscated name d (the same parser); d.b is
// its ParseCompletion, a(movie) on success and a() on error.
package com.opensource.svgaplayer;

import android.content.Context;

public class d extends SVGAParser {
    public d(Context context) {
        super(context);
    }

    public interface b extends ParseCompletion {
        void a(f videoItem);

        void a();

        /** The parser hands out its movies as f. */
        @Override
        default void onComplete(SVGAVideoEntity videoItem) {
            a((f) videoItem);
        }

        @Override
        default void onError() {
            a();
        }
    }
}

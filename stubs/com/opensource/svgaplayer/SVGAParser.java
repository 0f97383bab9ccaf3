// Stand-in for the SVGA player's SVGAParser: fetches a movie from its URL on a background thread and
// answers on the main thread. Plain stand-in: the movie is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public SVGAParser(Context context) {
    }

    /** Fetches url; then completion.onComplete with the movie, or onError when it cannot be fetched. */
    public void decodeFromURL(final URL url, final ParseCompletion completion) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                final SVGAVideoEntity movie = new SVGAVideoEntity(out.toByteArray());
                main.post(() -> completion.onComplete(movie));
            } catch (IOException e) {
                Log.w("SVGAParser", "cannot fetch " + url, e);
                main.post(completion::onError);
            }
        }).start();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}

// Stand-in for the SVGA player's SVGACallback under its obfuscated name a, where onStep is a(int, double).
package com.opensource.svgaplayer;

public interface a extends SVGACallback {
    void a(int frame, double percentage);

    @Override
    default void onStep(int frame, double percentage) {
        a(frame, percentage);
    }
}

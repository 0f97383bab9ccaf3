// Stand-in for the SVGA player's SVGACallback: what an SVGAImageView reports while it plays.
// Its obfuscated-name form is a.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** Stopped before the end. */
    void a();

    /** Played to the end. */
    void b();

    /** Now at frame, percentage (0..1) of the way through. */
    void onStep(int frame, double percentage);
}

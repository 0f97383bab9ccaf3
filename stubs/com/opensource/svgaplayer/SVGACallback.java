// Stand-in for the SVGA player's SVGACallback: what an SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** Stopped before the end. */
    void onPause();

    /** Played to the end. */
    void onFinished();

    /** Now at frame, percentage (0..1) of the way through. */
    void onStep(int frame, double percentage);
}

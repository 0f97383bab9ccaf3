// Stand-in for the SVGA player's SVGADrawable under its obfuscated name b (the same drawable).
package com.opensource.svgaplayer;

public class b extends SVGADrawable {
    public b(f videoItem) {
        super(videoItem);
    }
}

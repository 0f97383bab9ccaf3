// Stand-in for the SVGA player's SVGAVideoEntity under its obfuscated name f (the same movie).
package com.opensource.svgaplayer;

public class f extends SVGAVideoEntity {
    f(byte[] data) {
        super(data);
    }
}

// Stand-in for the SVGA player's SVGAVideoEntity (com.opensource.svgaplayer): a fetched movie,
// kept as its bytes (nothing decodes or renders it).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}

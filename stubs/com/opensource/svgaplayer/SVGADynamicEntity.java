// Stand-in for the SVGA player's SVGADynamicEntity: texts to put on the movie's keyed elements.
package com.opensource.svgaplayer;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, TextPaint> paints = new HashMap<>();

    /** Text drawn with paint on the movie's element named key. */
    public void setDynamicText(String text, TextPaint paint, String key) {
        texts.put(key, text);
        paints.put(key, paint);
    }
}

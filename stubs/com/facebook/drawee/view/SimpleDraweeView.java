// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): an ImageView that images are
// loaded into like any other. (The real Fresco initialises under Robolectric, but its drawee never
// turns visible there and so never fetches.)
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

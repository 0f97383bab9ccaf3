// Stands in for Fresco's SimpleDraweeView (com.facebook.drawee.view): an image view; the app fills it
// through ImageLoader.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

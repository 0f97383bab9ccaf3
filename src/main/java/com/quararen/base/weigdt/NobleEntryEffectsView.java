/*
 * Layers a noble SVGA animation over an EntryEffectsView banner. Both start invisible. Level, text
 * and avatar setters pass straight through to the inner banner. Only showContent and
 * playSvgaEffect make the banner visible, and setNobleAnim makes the noble animation visible and
 * plays it from a URL.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.R;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class NobleEntryEffectsView extends FrameLayout {
    private EntryEffectsView entryView;
    private SVGAImageView nobleSvga;
    private Context context;
    /**
     * Created lazily on the first setNobleAnim and reused by later calls.
     */
    private SVGAParser svgaParser;

    public NobleEntryEffectsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NobleEntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NobleEntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.base_view_entry_effects_noble, this, true);
        entryView = v.findViewById(R.id.iv_enter);
        nobleSvga = v.findViewById(R.id.iv_svg);
        // Both children stay INVISIBLE, keeping their layout space, until a show or play method
        // reveals them.
        entryView.setVisibility(View.INVISIBLE);
        nobleSvga.setVisibility(View.INVISIBLE);
    }

    public void setImageLevel(int value) {
        entryView.setImageLevel(value);
    }

    /**
     * Delegates without changing visibility, so the level path of showEntry leaves the banner
     * hidden unless an earlier call revealed it.
     */
    public void setEntryEffects(int effectsLevel) {
        entryView.setEntryEffects(effectsLevel);
    }

    /**
     * Uses the same empty-URL rule as EntryEffectsView.showEntry but calls this class's
     * showContent, so only the URL path reveals the banner.
     */
    public void showEntry(int level,String wealthImage,String wealthJctx) {
        if (TextUtils.isEmpty(wealthImage)) {
            setEntryEffects(level);
        } else {
            showContent(wealthImage, wealthJctx);
        }
    }

    public void showContent(String wealthImage,String wealthJctx) {
        entryView.setVisibility(VISIBLE);
        entryView.showContent(wealthImage,wealthJctx);
    }

    public void setContent(String content) {
        entryView.setContent(content);
    }

    public void setAvter(String avter) {
        entryView.setAvter(avter);
    }

    public void playSvgaEffect(String url,String avter,String content,int wealthLevel) {
        // The banner must be made visible here, since the inner method only toggles its own
        // children.
        entryView.setVisibility(VISIBLE);
        entryView.playSvgaEffect(url,avter,content,wealthLevel);
    }

    /**
     * The view is shown at once, before decoding ends, and nothing here hides it again.
     */
    public void setNobleAnim(String nobleSvgaUrl) {
        nobleSvga.setVisibility(VISIBLE);
        nobleSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                // Stops playback on finish; the callback is replaced on each call.
                nobleSvga.stopAnimation();
            }
        });
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(context);
            }
            // Completion builds a drawable with no dynamic entries and starts it. A decode error
            // does nothing, and a malformed URL only prints a stack trace.
            svgaParser.decodeFromURL(new URL(nobleSvgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    nobleSvga.setImageDrawable(new SVGADrawable(videoItem));
                    nobleSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}

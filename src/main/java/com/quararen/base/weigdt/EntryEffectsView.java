/*
 * Shows one entry banner in one of two modes. In the static mode, a rotating background, a
 * decoration image, a level icon, an avatar and text are filled either from a level or from image
 * URLs. In the SVGA mode, the static views are hidden and an SVGA animation is loaded from a URL,
 * with the text drawn into it. showEntry picks the static source, and the playSvgaEffect and
 * showContent calls set which set of child views is visible.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.R;
import com.quararen.base.utils.ImageLoader;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 * The static set is headView, headBgView, levelIcon, jctxView and contentView; the SVGA set is
 * svgaPlayer, svgaHeadView and svgaLevelIcon.
 */
public class EntryEffectsView extends FrameLayout {
    private ImageView headView,headBgView;
    private LevelView levelIcon;
    private TextView contentView;
    private Context context;
    private ImageView jctxView;
    private SVGAImageView svgaPlayer;
    LevelView svgaLevelIcon;
    private ImageView svgaHeadView;

    public EntryEffectsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public EntryEffectsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes this view the parent, so the returned view is
        // this and the lookups search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.base_view_entry_effects, this, true);
        headView = v.findViewById(R.id.iv_head);
        headBgView = v.findViewById(R.id.iv_head_bg);
        jctxView = v.findViewById(R.id.iv_jctx);
        levelIcon = v.findViewById(R.id.iv_icon);
        contentView = v.findViewById(R.id.tv_content);
        svgaPlayer = v.findViewById(R.id.svga_player);
        svgaHeadView = v.findViewById(R.id.iv_svga_head);
        svgaLevelIcon = v.findViewById(R.id.lv_svga_icon);
        levelIcon.setWealthLevel(0);
    }


    public void setImageLevel(int value) {
        levelIcon.setWealthLevel(value);
    }


    /**
     * Uses the level to select the image on the background and decoration views, and restarts the
     * rotation on every call. It does not change visibility, so it only shows if the static set is
     * already visible.
     */
    public void setEntryEffects(int effectsLevel) {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        headBgView.startAnimation(rotate);
        headBgView.setImageLevel(effectsLevel);
        jctxView.setImageLevel(effectsLevel);
        // Level 59 gets the colour #FF860000; every other level gets white.
        if(effectsLevel==59){
            contentView.setTextColor(Color.parseColor("#FF860000"));
        }else {
            contentView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * A null or empty image URL falls back to level-based images; otherwise the URLs are loaded
     * and the level is not used.
     */
    public void showEntry(int level,String wealthImage,String wealthJctx) {
        if (TextUtils.isEmpty(wealthImage)) {
            setEntryEffects(level);
        } else {
            showContent(wealthImage, wealthJctx);
        }
    }

    /**
     * Switches to the static set and hides the SVGA set. Each URL is loaded only when non-empty,
     * so an empty one leaves that view's current image, and the rotation restarts only with a new
     * background.
     */
    public void showContent(String wealthImage,String wealthJctx) {
        svgaPlayer.setVisibility(GONE);
        svgaHeadView.setVisibility(GONE);
        svgaLevelIcon.setVisibility(GONE);
        headView.setVisibility(VISIBLE);
        headBgView.setVisibility(VISIBLE);
        levelIcon.setVisibility(VISIBLE);
        jctxView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        if(!TextUtils.isEmpty(wealthImage)){
            ImageLoader.instance.load(context, wealthImage, headBgView);
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
            headBgView.startAnimation(rotate);
        }
        if(!TextUtils.isEmpty(wealthJctx)){
            ImageLoader.instance.load(context, wealthJctx, jctxView);
        }
    }

    /**
     * Hides the static set and shows the player and avatar. The level is applied to svgaLevelIcon
     * even though that icon stays hidden here. A new parser is built on each call.
     */
    public void playSvgaEffect(String url,String avter,String content,int wealthLevel) {
        svgaPlayer.setVisibility(VISIBLE);
        svgaHeadView.setVisibility(VISIBLE);
        svgaLevelIcon.setVisibility(GONE);
        headBgView.setVisibility(GONE);
        headView.setVisibility(GONE);
        levelIcon.setVisibility(GONE);
        contentView.setVisibility(GONE);
        jctxView.setVisibility(GONE);
        svgaLevelIcon.setWealthLevel(wealthLevel);
        ImageLoader.instance.load(context, avter, svgaHeadView);
        try {
            SVGAParser parser = new SVGAParser(context);
            // Decoding is asynchronous. A decode error leaves the player visible but empty, and a
            // malformed URL only prints a stack trace.
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem,dynamicEntity);
                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(28.0f);
                    textPaint.setFakeBoldText(true);
                    textPaint.setARGB(255,255,255,255);
                    textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
                    // The text replaces the animation's "word" key, drawn at 28 px in bold opaque
                    // white.
                    dynamicEntity.setDynamicText(content, textPaint, "word");
                    svgaPlayer.setImageDrawable(svgaDrawable);
                    svgaPlayer.startAnimation();
                }
                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setAvter(String avter) {
        // Avatar for the static set; the SVGA avatar is loaded by playSvgaEffect instead.
        ImageLoader.instance.load(context, avter, headView, R.drawable.base_avter_placeholder);
    }
}

/*
 * Plays one clip at a time from a lazily made singleton. play stops the current clip, then
 * prepares a new MediaPlayer asynchronously and starts it once it is prepared. Every end goes
 * through finish, which releases the player and calls its listener once.
 */
package com.quararen.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's one audio clip player: a new clip stops the one before. Each clip's listener hears
 * once how it ended: true when it played through, false when it failed or was stopped.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;
    private OnPlayCompleteListener listener;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) instance = new AudioPlayer();
        return instance;
    }

    /** True from play() until the clip ends, fails or is stopped. */
    public boolean isPlaying() {
        return player != null;
    }

    public void play(String url, OnPlayCompleteListener listener) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        this.listener = listener;
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(p -> finish(p, true));
        mp.setOnErrorListener((p, what, extra) -> {
            finish(p, false);
            // True marks the error as handled, so MediaPlayer does not also fire the completion
            // listener.
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            // reported after play() returns, as the player's own errors are
            new Handler(Looper.getMainLooper()).post(() -> finish(mp, false));
        }
    }

    public void stop() {
        if (player != null) finish(player, false);
    }

    private void finish(MediaPlayer mp, boolean complete) {
        // A player that was already replaced or finished is ignored, so a late callback can't end
        // the new clip or report twice.
        if (player != mp) return;
        // State is cleared before the listener runs, so a listener that calls play again starts
        // clean.
        OnPlayCompleteListener ended = listener;
        mp.release();
        player = null;
        listener = null;
        if (ended != null) ended.onPlayComplete(complete);
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete(Boolean complete);
    }
}

package com.quararen.base;

import android.media.MediaPlayer;

/** The app's one audio clip player: a new clip stops the one before. */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;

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
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(p -> finish(p, listener, true));
        mp.setOnErrorListener((p, what, extra) -> {
            finish(p, listener, false);
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            finish(mp, listener, false);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void finish(MediaPlayer mp, OnPlayCompleteListener listener, boolean complete) {
        if (player != mp) return;
        stop();
        if (listener != null) listener.onPlayComplete(complete);
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete(Boolean complete);
    }
}

package com.zalvidor.appbase.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays an audio guide streamed from a URL.
 */
public class Player {

	public MediaPlayer mediaPlayer;

	public Player() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Blocks while the stream is prepared, so callers run it off the main thread.
	 */
	public void playUrl(String url) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			Log.e(e);
		}
	}

	public void play() {
		mediaPlayer.start();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void stop() {
		mediaPlayer.stop();
	}
}

package com.velrorex;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.velrorex.config.KeyboardConfiguration;

import java.io.File;
import java.util.concurrent.Semaphore;

/**
 * Plays the key tones off the main thread: each key press plays the first tone and the second
 * tone in turn (only the first when no second is set), at the set volume.
 */
public class SoundThread extends Thread {

	private static final String NOT_SET = "NOT_SET";

	private final Context context;
	private final Semaphore presses = new Semaphore(0);
	private volatile boolean released;

	public SoundThread(Context context) {
		super("SoundThread");
		this.context = context;
	}

	@Override
	public void run() {
		KeyboardConfiguration config = KeyboardApplication.getInstance().getKeyboardConfig();
		SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
				.build();
		int first = load(soundPool, config.getFirstKeyTone());
		int second = load(soundPool, config.getSecondKeyTone());
		float volume = config.getSoundVolume();
		boolean secondTurn = false;
		while (true) {
			presses.acquireUninterruptibly();
			if (released) {
				break;
			}
			int sound = secondTurn && second != 0 ? second : first;
			secondTurn = !secondTurn;
			if (sound != 0) {
				soundPool.play(sound, volume, volume, 1, 0, 1f);
			}
		}
		soundPool.release();
	}

	/**
	 * The pool's id for the named tone, or 0 when none is set or its file is missing.
	 */
	private int load(SoundPool soundPool, String name) {
		if (name == null || name.isEmpty() || NOT_SET.equals(name)) {
			return 0;
		}
		File file = new ContentManager(context).getSoundFile(name);
		return file.exists() ? soundPool.load(file.getPath(), 1) : 0;
	}

	public void playSound() {
		presses.release();
	}

	public void release() {
		released = true;
		presses.release();
	}
}

package com.velrorex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The key sounds: bundled in the assets' "sounds" folder and copied to the app's own sounds folder,
 * where the keyboard and the settings play them from.
 */
public class ContentManager {

	private static final String SOUNDS_DIR = "sounds";
	private static final String SOUND_EXT = ".wav";
	/**
	 * In the order the sound settings list them; all but the first are sold in the shop.
	 */
	private static final String[] SOUNDS = {"Click", "Typewriter", "Bubbles", "Drum", "Wood", "Shaker"};

	private final Context context;

	public ContentManager(Context context) {
		this.context = context;
	}

	/**
	 * Copies each bundled sound not yet in the sounds folder.
	 */
	public void initialize() {
		for (String name : SOUNDS) {
			File file = getSoundFile(name);
			if (file.exists()) {
				continue;
			}
			try (InputStream in = context.getAssets().open(SOUNDS_DIR + "/" + file.getName());
				 OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				Timber.e(e, "%s cannot copy sound %s", Consts.LOG_TAG, name);
				file.delete();
			}
		}
	}

	/**
	 * The sound files in list order; with includeMissing also those not copied yet.
	 */
	public List<File> getSounds(boolean includeMissing) {
		List<File> sounds = new ArrayList<>();
		for (String name : SOUNDS) {
			File file = getSoundFile(name);
			if (includeMissing || file.exists()) {
				sounds.add(file);
			}
		}
		return sounds;
	}

	public static String removeExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	public File getSoundFile(String name) {
		return new File(context.getDir(SOUNDS_DIR, Context.MODE_PRIVATE), name + SOUND_EXT);
	}
}

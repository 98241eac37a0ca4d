package com.valnovan.monsters.hell.shooting.game.social.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valnovan.monsters.hell.shooting.game.Converters;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Players' pictures kept as PNG files in the app's cache folder, so they survive a restart. */
public class PictureCache {

	private final File folder;

	private PictureCache(File folder) {
		this.folder = folder;
		// This runs at each getInstance. An existing folder is left as it is.
		folder.mkdirs();
	}

	/** A cache over the app's picture folder; every instance sees the same pictures. */
	public static PictureCache getInstance(Context context) {
		return new PictureCache(new File(context.getCacheDir(), "pictures"));
	}

	public boolean contains(String userId) {
		return file(userId).exists();
	}

	public Bitmap get(String userId) {
		// Returns null when no file exists or the file does not decode as an image.
		return BitmapFactory.decodeFile(file(userId).getPath());
	}

	public void put(String userId, Bitmap picture) {
		// A failed write is only logged. The caller is not told, and the picture may be missing
		// afterwards.
		try {
			Files.write(file(userId).toPath(), Converters.toByteArray(picture));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File file(String userId) {
		// There is one file per user id. For example, id "8" is stored as pictures/8.png.
		return new File(folder, userId + ".png");
	}
}

package com.velrorex.fileSystem;

import java.io.File;

public class FileHelper {

	/**
	 * Deletes a file, or a directory with everything in it.
	 */
	public static boolean deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		return file.delete();
	}
}

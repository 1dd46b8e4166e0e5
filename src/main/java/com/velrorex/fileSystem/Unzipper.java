/*
 * Unpacks a zip archive into a folder, creating folders as the entries need them and overwriting
 * files of the same name.
 */
package com.velrorex.fileSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class Unzipper {

	/**
	 * Extracts every entry of zip into destDir, keeping the entries' folders.
	 */
	public static void unzip(File zip, File destDir) throws ZipException, IOException {
		try (ZipFile zipFile = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(destDir, entry.getName());
				String destPath = destDir.getCanonicalPath();
				String outPath = out.getCanonicalPath();
				// Comparing canonical paths rejects entries such as ../x that resolve outside
				// destDir. The exception stops the extraction, and files already written stay in
				// place.
				if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
					throw new ZipException("Entry is outside the destination folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// A file may come before its folder's own entry, so the parent folder is created
				// here.
				out.getParentFile().mkdirs();
				try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
					byte[] buffer = new byte[8192];
					int n;
					// Copies in 8 KB chunks until read reports no more bytes.
					while ((n = in.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				}
			}
		}
	}
}

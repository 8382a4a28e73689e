package com.bralavik;

import com.misadex.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import koc.common.asynctask.Callable;

/**
 * Fetches a received voice message's file from its URL into the voice cache, under the name the
 * play button plays; it is written aside first, so a half-fetched file never plays.
 */
class VoiceFileTask implements Callable<Boolean> {
	final String url;
	final String path;

	VoiceFileTask(String url, String path) {
		this.url = url;
		this.path = path;
	}

	@Override
	public Boolean call() throws Exception {
		// The nanoTime suffix gives a name unlikely to clash with another fetch of the same file
		// that is still writing.
		File part = new File(path + "." + System.nanoTime());
		InputStream in = new URL(url).openStream();
		try {
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			StreamUtils.closeQuietly(in);
		}
		// Returns false when the rename fails, and the part file then stays in place.
		return part.renameTo(new File(path));
	}
}

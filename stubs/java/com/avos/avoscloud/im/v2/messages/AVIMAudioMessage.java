// Stand-in for LeanCloud IM's AVIMAudioMessage: a voice message made from a local audio file, with its length.
package com.avos.avoscloud.im.v2.messages;

import android.media.MediaMetadataRetriever;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

import java.io.IOException;

public class AVIMAudioMessage extends AVIMFileMessage {
	private final double duration;

	public AVIMAudioMessage(String localPath) throws IOException {
		super(AVIMReservedMessageType.AudioMessageType, localPath);
		duration = readDuration(localPath);
	}

	/** The length in seconds, or 0 when the file does not tell it. */
	public double getDuration() {
		return duration;
	}

	private static double readDuration(String path) {
		try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
			retriever.setDataSource(path);
			String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return ms == null ? 0 : Long.parseLong(ms) / 1000.0;
		} catch (IOException | RuntimeException e) {
			return 0;
		}
	}
}

// Stand-in for LeanCloud IM's AVIMFileMessage: a message carrying a file, which the in-memory service stores and serves by a file:// URL.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

public abstract class AVIMFileMessage extends AVIMTypedMessage {
	/** where the service keeps the files of messages */
	private static final File STORE = new File(System.getProperty("java.io.tmpdir"), "avim-files");

	private final String localFilePath;
	private final String fileUrl;

	/** Stores a copy of the file, so the message keeps it if the local file moves. */
	protected AVIMFileMessage(AVIMReservedMessageType type, String localPath) throws IOException {
		super(type);
		File source = new File(localPath);
		if (!source.isFile()) {
			throw new FileNotFoundException(localPath);
		}
		STORE.mkdirs();
		File stored = new File(STORE, UUID.randomUUID().toString());
		Files.copy(source.toPath(), stored.toPath());
		localFilePath = localPath;
		fileUrl = "file://" + stored.getAbsolutePath();
	}

	public String getLocalFilePath() {
		return localFilePath;
	}

	public String getFileUrl() {
		return fileUrl;
	}
}

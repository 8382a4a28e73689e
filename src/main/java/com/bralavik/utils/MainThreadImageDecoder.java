package com.bralavik.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The chat images' decoder: the image loader fetches on its own threads, but each decode runs on
 * the main thread, one at a time, since decodes on several threads at once can hang the host's
 * graphics (the app's other images decode on the main thread too).
 */
class MainThreadImageDecoder extends BaseImageDecoder {

	MainThreadImageDecoder() {
		// false turns off the loader's decode logging.
		super(false);
	}

	@Override
	public Bitmap decode(final ImageDecodingInfo info) throws IOException {
		// Already on the main thread, the image is decoded directly, since posting the work and
		// then waiting for it here would never finish.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return super.decode(info);
		}
		FutureTask<Bitmap> task = new FutureTask<Bitmap>(() -> MainThreadImageDecoder.super.decode(info));
		// Decodes queue on the main looper and run one at a time, in the order they were posted.
		new Handler(Looper.getMainLooper()).post(task);
		try {
			// Blocks the loader thread until the main thread has decoded the image.
			return task.get();
		} catch (InterruptedException e) {
			// An interrupt becomes an IOException, the only checked exception decode may throw;
			// the posted decode still runs.
			throw new InterruptedIOException();
		} catch (ExecutionException e) {
			// Passes on the decode's own failure, unwrapped from the task.
			throw new IOException(e.getCause());
		}
	}
}

// Stand-in for koc.common's ImageLoader (the maker's utility library): downloads an image URL on a background thread, keeps it as a file in FileCache's folder and shows it in an ImageView (decoded on the main thread).
package koc.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private final FileCache fileCache;

	/** The URL each view was last asked to show, so a late download does not land in a reused view. */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "ImageLoader");
		t.setDaemon(true);
		return t;
	});

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	/**
	 * Shows defaultRes (when not 0), then the image at url, scaled down towards width x height when
	 * those are above 0. pgbar, when given, is shown while loading. gif (first frame only),
	 * progressBar, block and corner change nothing here.
	 */
	public void DisplayImage(boolean gif, final String url, final ImageView imageView, int defaultRes,
			final ProgressBar pgbar, boolean progressBar, final int width, final int height, boolean block, int corner) {
		views.put(imageView, url == null ? "" : url);
		if (defaultRes != 0) {
			imageView.setImageResource(defaultRes);
		} else {
			imageView.setImageDrawable(null);
		}
		if (url == null || url.length() == 0) {
			return;
		}
		if (pgbar != null) {
			pgbar.setVisibility(View.VISIBLE);
		}
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			final File file = download(url);
			main.post(() -> {
				if (!url.equals(views.get(imageView))) {
					return;
				}
				if (pgbar != null) {
					pgbar.setVisibility(View.GONE);
				}
				Bitmap bitmap = file == null ? null : decode(file, width, height);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			});
		});
	}

	/** The cached file of the url, downloaded first when there is none; null on failure. */
	private File download(String url) {
		File file = fileCache.getFile(url);
		try {
			if (!file.isFile()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					conn.disconnect();
					return null;
				}
				File part = new File(file.getPath() + ".part");
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} finally {
					conn.disconnect();
				}
				if (!part.renameTo(file)) {
					part.delete();
					return null;
				}
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap decode(File file, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (width > 0 || height > 0) {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), options);
				int sample = 1;
				while ((width <= 0 || options.outWidth / (sample * 2) >= width)
						&& (height <= 0 || options.outHeight / (sample * 2) >= height)) {
					sample *= 2;
				}
				options = new BitmapFactory.Options();
				options.inSampleSize = sample;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

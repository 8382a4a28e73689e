// Stand-in for koc.common's FileCache (the maker's utility library): the folder cached files are kept in.
package koc.common.cache;

import android.content.Context;

import koc.common.utils.CommonUtils;

import java.io.File;

public class FileCache {

	private final File cacheDir;

	/** The app's cache folder; with no context, the runtime's temporary folder (the app's cache folder on a phone). */
	public FileCache(Context context) {
		cacheDir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
		cacheDir.mkdirs();
	}

	/** The folder's path, ending with "/". */
	public String getCacheDir() {
		return cacheDir.getAbsolutePath() + "/";
	}

	/** The file an image downloaded from url is kept in. */
	File getFile(String url) {
		return new File(cacheDir, "image_" + CommonUtils.MD5(url));
	}
}

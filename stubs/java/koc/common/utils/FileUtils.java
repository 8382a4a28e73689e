// Stand-in for koc.common's FileUtils (the maker's utility library): directories, text files with a given modify time, JSON files.
package koc.common.utils;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

	public static boolean createDirectory(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/** The file's last-modified time as writeFile set it; 0 when there is no such file. */
	public static long getFileModifyTime(String path) {
		File file = new File(path);
		return file.isFile() ? file.lastModified() : 0;
	}

	/** Writes content as UTF-8 and, when modifyTime is above 0, sets it as the file's modify time. */
	public static boolean writeFile(String path, String content, long modifyTime) {
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				return false;
			}
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
			return modifyTime <= 0 || file.setLastModified(modifyTime);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The file parsed as a JSON object; null when it is missing or not one. */
	public static JSONObject readFile_JSONObject(String path) {
		try {
			return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return null;
		}
	}
}

// Stand-in for koc.common's HttpUtils (the maker's utility library): a form-encoded UTF-8 POST answering a JSON object.
package koc.common.utils;

import android.content.ContentValues;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

	/**
	 * POSTs the values to url and parses the answer. connectTimeout and readTimeout are in seconds;
	 * -1 (or any value below 1) means the default. Answers null on any failure.
	 */
	public static JSONObject GetJson(String url, int connectTimeout, int readTimeout, ContentValues values) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (values != null) {
				for (Map.Entry<String, Object> entry : values.valueSet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					Object value = entry.getValue();
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
				}
			}
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout((connectTimeout > 0 ? connectTimeout : 15) * 1000);
			conn.setReadTimeout((readTimeout > 0 ? readTimeout : 30) * 1000);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				text.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(text.toString("UTF-8").trim());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

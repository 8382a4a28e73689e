// Stand-in for koc.common's StringUtils (the maker's utility library): lenient conversions and the app's input checks.
package koc.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

public class StringUtils {

	/** A mainland mobile number: 11 digits, starting 13 to 19. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** A plate: province character, a letter, then five (or six, for new-energy plates) letters or digits. */
	private static final Pattern CAR_LICENSE = Pattern.compile(
			"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$",
			Pattern.CASE_INSENSITIVE);

	/** The SMS or voice code: six digits. */
	private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");

	public static int ToInt(Object value) {
		return ToInt(value, 0);
	}

	/** value as an int ("12", 12, 12.0, "12.5" give 12); defaultValue when it is none. */
	public static int ToInt(Object value, int defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value == null) {
			return defaultValue;
		}
		String text = value.toString().trim();
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(text);
			} catch (NumberFormatException e2) {
				return defaultValue;
			}
		}
	}

	/** true for Boolean.TRUE, "true" (any case) and numbers other than 0. */
	public static boolean ToBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value == null) {
			return false;
		}
		String text = value.toString().trim();
		return "true".equalsIgnoreCase(text) || ToInt(text, 0) != 0;
	}

	/** value itself when it is a JSONObject, else its text parsed; null when it is none. */
	public static JSONObject ToJSONObject(Object value) {
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		try {
			return value == null ? null : new JSONObject(value.toString());
		} catch (Exception e) {
			return null;
		}
	}

	/** value itself when it is a JSONArray, else its text parsed; null when it is none. */
	public static JSONArray ToJSONArray(Object value) {
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		try {
			return value == null ? null : new JSONArray(value.toString());
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isMobileNO(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	public static boolean isCarLicense(String text) {
		return text != null && CAR_LICENSE.matcher(text).matches();
	}

	public static boolean isVerifyCode(String text) {
		return text != null && VERIFY_CODE.matcher(text).matches();
	}
}

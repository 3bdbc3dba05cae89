/*
 * Static helpers for strings and text fields. They cover number parsing with a default, emptiness
 * and membership tests, HTML and span formatting, showing and hiding the keyboard, and phone or
 * email classification. Other helpers build a device id cached in AppPreferences, split query
 * strings, mask and group digits, and attach TextWatchers that keep EditText input in a decimal
 * format. The only shared state is the cached device id; each watcher acts on every text change of
 * the field it is attached to.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtils {

	/**
	 * Eleven digits starting with 1; anchored at both ends, so getType matches only a whole
	 * string.
	 */
	private static final String PHONE_REGEX = "^1[0-9][0-9]\\d{8}$";
	private static final String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

	/**
	 * Wraps the showError text in a blue font tag before Html.fromHtml turns it into styled text.
	 */
	private static final String HIGHLIGHT_FORMAT = "<FONT COLOR='BLUE'>%s</FONT>";

	/**
	 * 字符串类型
	 */
	public enum StringType {
		NULL, UNKNOW, EMAIL, PHONE
	}

	/**
	 * 转int
	 * 
	 * @param value
	 *            数值
	 * @param defValue
	 *            默认值
	 * @return int
	 */
	public static int parseInt(Object value, int defValue) {
		// Any exception leaves defValue: a null value (NullPointerException from toString) or text
		// such as "12a". "42" gives 42.
		int ret = defValue;
		try {
			ret = Integer.parseInt(value.toString());
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 转float
	 * 
	 * @param value
	 *            数值
	 * @param defValue
	 *            默认值
	 * @return float
	 */
	public static float parseFloat(Object value, float defValue) {
		// Same fallback as parseInt: "1.5" gives 1.5f, while null or "x" gives defValue.
		float ret = defValue;
		try {
			ret = Float.parseFloat(value.toString());
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 转long
	 *
	 * @param value
	 *            数值
	 * @param defValue
	 *            默认值
	 * @return long
	 */
	public static long parseLong(Object value, long defValue) {
		long ret = defValue;
		try {
			ret = Long.parseLong(value.toString());
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 为空判断
	 * 
	 * @param str
	 *            字符
	 * @return
	 */
	public static boolean isEmpty(CharSequence str) {
		// Only null and the zero-length string count; "  " is not empty because nothing is
		// trimmed.
		return null == str || str.toString().equals("");
	}

	/**
	 * 判断是否为空或0
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrZero(String str) {
		// Non-empty text must be numeric, or Double.parseDouble throws NumberFormatException.
		// "0.00" and "-3" give true; "0.01" gives false.
		if (TextUtils.isEmpty(str)) {
			return true;
		} else {
			return Double.parseDouble(str) <= 0;
		}
	}

	/**
	 * 所有对象是否为空
	 * 
	 * @param array
	 *            对象数组
	 * @return
	 */
	public static boolean isAllEmpty(Object... array) {
		// A null element or an empty CharSequence keeps the result true. The first non-empty text
		// or any non-text object ends the loop with false, so (null, "", 0) is false because 0 is
		// an Integer.
		if (array == null) {
			return true;
		}
		// The flag starts true and is cleared when a non-empty string or any other object is found.
		boolean isAllEmpty = true;
		for (Object obj : array) {
			if (obj == null) {
				isAllEmpty = true;
			} else if (obj instanceof CharSequence) {
				if (!isEmpty((CharSequence) obj)) {
					isAllEmpty = false;
					break;
				} else {
					isAllEmpty = true;
				}
			} else {
				isAllEmpty = false;
				break;
			}
		}
		return isAllEmpty;
	}

	/**
	 * 是否不在指定范围
	 * 
	 * @param str
	 * @param in
	 * @return
	 */
	public static boolean isNotIn(CharSequence str, CharSequence... in) {
		// An empty str or a null list gives false, so the result is true only for a non-empty
		// value that equals none of the entries. Matching uses str.equals, so a String and a
		// StringBuilder with the same text do not match.
		if (isEmpty(str) || in == null) {
			return false;
		} else {
			for (CharSequence v : in) {
				if (str.equals(v)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * 是否在指定范围
	 * 
	 * @param str
	 * @param in
	 * @return
	 */
	public static boolean isIn(CharSequence str, CharSequence... in) {
		// A null str matches only a null list; otherwise the result is true once str.equals an
		// entry, and false for an empty list.
		if (str == null) {
			return (in == null);
		}
		if (in == null) {
			return false;
		}
		for (CharSequence v : in) {
			if (str.equals(v)) {
				return true;
			}
		}
		return false;
	}

	public static String capitalize(String line) {
		if (line.isEmpty()) {
			return line;
		}
		char c[] = line.toCharArray();
		// Only a lowercase first character is changed; an empty string is returned as is.
		c[0] = Character.toUpperCase(c[0]);
		return String.valueOf(c);
	}

	/**
	 * 格式化HTML
	 * 
	 * @param htmlString
	 *            源
	 * @return
	 */
	public static CharSequence fromHtml(String htmlString) {
		CharSequence sequence;
		// Empty input returns "" at once, so Html.fromHtml is called only with non-empty text.
		if (isEmpty(htmlString)) {
			sequence = "";
		} else {
			sequence = Html.fromHtml(htmlString);
		}
		return sequence;
	}

	/**
	 * 格式化HTML
	 * 
	 * @param htmlString
	 *            源
	 * @return
	 */
	public static CharSequence formatHtml(String htmlString, Object... args) {
		// htmlString is a format pattern. The args are substituted before parsing, so markup
		// inside args is parsed as HTML too.
		return fromHtml(String.format(Locale.getDefault(), htmlString, args));
	}

	/**
	 * 输入隐藏
	 * 
	 * @param context
	 *            上下文
	 * @param v
	 *            键盘所绑定的view
	 */
	public static void hideKeyboard(Context context, View v) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		v.clearFocus();
	}

	/**
	 * 显示键盘
	 * 
	 * @param context
	 *            上下文
	 * @param v
	 *            键盘所绑定的view
	 */
	public static void showKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because showSoftInput acts on the view that currently has
		// focus.
		v.requestFocus();
		imm.showSoftInput(v, 0);
	}

	public static void showSoftInput(Context context, EditText editText) {
		showKeyboard(context, editText);
	}

	public static void hideSoftInput(Context context, EditText editText) {
		hideKeyboard(context, editText);
	}

	/**
	 * 获取字符串类型
	 * 
	 * @param s
	 * @return
	 */
	public static StringType getType(String s) {
		// Empty input gives NULL. Otherwise the phone pattern is tried before the email pattern,
		// the first match wins, and UNKNOW is returned if neither matches.
		StringType t = StringType.UNKNOW;
		if (StringUtils.isEmpty(s)) {
			return StringType.NULL;
		}
		String p[] = { PHONE_REGEX, EMAIL_REGEX };
		StringType st[] = { StringType.PHONE, StringType.EMAIL };
		for (int i = 0; i < p.length; i++) {
			Pattern r = Pattern.compile(p[i]);
			Matcher m = r.matcher(s);
			if (m.find()) {
				t = st[i];
				break;
			}
		}
		return t;
	}

	/**
	 * 显示错误信息
	 * 
	 * @param tv
	 * @param str
	 */
	public static void showError(TextView tv, String str) {
		// The error popup shows str in blue, and moving focus to the view makes the popup appear.
		tv.setError(formatHtml(HIGHLIGHT_FORMAT, str));
		tv.requestFocus();
	}

	/**
	 * 获取设备ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Once computed, the hashed id is stored under DEVICE_ID and returned by every later call
		// without touching the system services.
		AppPreferences pref = AppPreferences.getInstance();
		String id = pref.getString("DEVICE_ID");
		if (!isEmpty(id)) {
			LogUtils.debug("DeviceId : ", id);
			return id;
		}
		// The raw id joins each available source as label:{value} inside id[...]; a source that is
		// empty or throws is left out.
		StringBuilder value = new StringBuilder();
		value.append("id[");
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String wifiMac = info.getMacAddress();
			if (!isEmpty(wifiMac)) {
				value.append("wifi:{");
				value.append(wifiMac);
				value.append("} ");
			}
		} catch (Exception e) {
		}

		TelephonyManager serviceManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String imei = serviceManager.getDeviceId();

			if (!isEmpty(imei)) {
				value.append("imei:{");
				value.append(imei);
				value.append("} ");
			}
		} catch (Exception e) {
		}
		try {
			String simId = serviceManager.getSimSerialNumber();
			if (!isEmpty(simId)) {
				value.append("sim:{");
				value.append(simId);
				value.append("} ");
			}
		} catch (Exception e) {
		}
		try {
			// A random UUID is part of the raw string, so the hash differs on every fresh
			// computation; only the stored value keeps the id stable.
			String uuid = UUID.randomUUID().toString();
			if (!isEmpty(uuid)) {
				value.append("uuid:{");
				value.append(uuid);
				value.append("} ");
			}
		} catch (Exception e) {
		}
		// 3 is the length of "id[" alone, so a random UUID is added when no source has
		// contributed.
		if (value.length() <= 3) {
			value.append(UUID.randomUUID().toString());
		}
		value.append("]");
		String dev = value.toString();
		LogUtils.debug("DeviceId : ", dev);
		// Only the hash of the raw string is logged after it, stored and returned.
		String m = HashUtils.hash(dev);
		LogUtils.debug("DeviceId : ", m);
		pref.putString("DEVICE_ID", m);
		return m;
	}

	/**
	 * 解码
	 * 
	 * @param encryptedData
	 * @return
	 */
	public static String decodeBase64(String encryptedData) {
		// The bytes become a String in the platform default charset; invalid Base64 makes
		// Base64.decode throw IllegalArgumentException.
		byte[] encryptByte = Base64.decode(encryptedData,
				Base64.DEFAULT);
		return new String(encryptByte);
	}

	/**
	 * 解析参数
	 * 
	 * @param url
	 * @return
	 */
	public static Map<String, String> parseParams(String url) {
		Map<String, String> result = new HashMap<>();
		// url must be a non-null string of key=value pairs. "a=1&b&c=x=y" gives a→1, b→"" and c→x,
		// and a repeated key keeps its last value.
		String[] params = url.split("[&]");
		for (int i = 0; i < params.length; i++) {
			String[] str = params[i].split("[=]");
			if (str.length > 1) {
				result.put(str[0], str[1]);
			} else {
				result.put(str[0], "");
			}
		}
		return result;
	}

	/**
	 * 格式化金额
	 * 
	 * @param money
	 * @return
	 */
	public static String formatMoney(double money) {
		// Always two decimals after the currency sign, so 3.456 becomes ￥3.46; the default locale
		// decides the decimal separator.
		return String.format(Locale.getDefault(), "￥%.2f", money);
	}

	/**
	 * 字符串加上删除线
	 * 
	 * @param str
	 * @return
	 */
	public static SpannableString strikethrough(String str) {
		SpannableString result = new SpannableString(str);
		StrikethroughSpan strike = new StrikethroughSpan();
		// The span covers the whole string, from index 0 to its length.
		result.setSpan(strike, 0, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return result;
	}

	/**
	 * 1 to 20 characters, each from the listed Unicode range, a Latin letter or a digit; anchored,
	 * so find() checks the whole name.
	 */
	private static final String CHINESE_NAME_REGEX = "^[\\u4E00-\\u9FA5a-zA-Z0-9]{1,20}$";

	public static boolean isValidName(String mobileName) {
		Pattern mobilePtn = Pattern.compile(CHINESE_NAME_REGEX);
		Matcher mobileMatch = mobilePtn.matcher(mobileName);
		return mobileMatch.find();
	}

	/**
	 * Each setText below re-enters onTextChanged with the corrected text, which then passes the
	 * checks.
	 */
	public static void addTwoDecimalLimit(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					// The number of digits after the point is length - 1 - index of the point.
					// "12.345" gives 3, so it is cut to "12.34" with the cursor at the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor after the point.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				// A leading 0 followed by anything other than a point is cut back to "0", so "05"
				// becomes "0" rather than "5".
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Same rules as addTwoDecimalLimit, with decimalPlace digits allowed after the point; with 3,
	 * "1.2345" becomes "1.234".
	 */
	public static void addDecimalLimit(final EditText editText, final int decimalPlace) {
		editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > decimalPlace) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + (decimalPlace + 1));
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(2);
				}

				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 用*屏蔽第4到第7位字符
	 * 
	 * @param idNo
	 * @return
	 */
	public static String maskMiddle(String idNo) {
		// Null, empty and strings of six or fewer characters give "".
		if (StringUtils.isEmpty(idNo)) {
			return "";
		}
		if (idNo.length() <= 6) {
			return "";
		}
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < idNo.length(); i++) {
			char ch = idNo.charAt(i);
			// Zero-based positions 3 to 6 become *, so "13812345678" gives "138****5678".
			if (i >= 3 && i <= 6) {
				masked.append('*');
			} else {
				masked.append(ch);
			}
		}
		return masked.toString();
	}

	/*
	 * 每4位数字后加两个空格(末尾除外)
	 */
	public static String groupFourDigits(int position, String cardNumber) {
		if (TextUtils.isEmpty(cardNumber)) {
			return "";
		}
		String result = null;
		try {
			// Each run of four digits not at the end gets two spaces after it. "1234567812345678"
			// gives "1234  5678  1234  5678", and "12345" gives "1234  5".
			Pattern p = Pattern.compile("\\d{4}(?!$)");
			Matcher m = p.matcher(cardNumber);
			result = m.replaceAll("$0  ");
		} catch (Exception e) {
			return "";
		}
		return result;
	}

	/**
	 * 按位数分组: 24位为8 6 6 4, 16位为6 6 4
	 * @param cardNumber
	 * @return
	 */
	public static String groupIdDigits(String cardNumber) {
		String result = cardNumber;
		// Lengths other than 24 and 16, null included, are returned unchanged; "1234567890123456"
		// gives "123456  789012  3456".
		if (!TextUtils.isEmpty(result) && result.length() == 24) {
			result = result.substring(0, 8) + "  " + result.substring(8, 14) + "  "
					+ result.substring(14, 20) + "  " + result.substring(20, 24);
		} else if (!TextUtils.isEmpty(result) && result.length() == 16) {
			result = result.substring(0, 6) + "  " + result.substring(6, 12) + "  " + result.substring(12, 16);
		}
		return result;
	}
	
	/**
	 * 给文字增加下划线
	 * 
	 * @param tv
	 */
	public static void underline(TextView tv) {
		// setFlags replaces all paint flags, so anti-aliasing has to be switched back on
		// afterwards.
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);
	}

	public static void clearLeadingZero(EditText editText){
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String content = editable.toString();
				// Only a field holding exactly "0" is cleared, so "0.5" and "10" stay; typing 0
				// first therefore leaves the field empty.
				if (editable.toString().length() == 1 && "0".equals(content)) {
					editable.clear();
				}
			}
		});
	}
}

/*
 * String helpers: blank checks, validation of an optional contact field, and filling a news detail
 * HTML template by replacing ${field} placeholders.
 */
package com.zenlanor.cyframeandroid.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {
	private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
	private static final String QQ = "^[1-9]\\d{4,10}$";
	private static final String PHONE = "^1\\d{10}$";

	public static boolean isNotBlankAndEmpty(String str) {
		// Null text and whitespace-only text both count as blank.
		return str != null && str.trim().length() > 0;
	}

	public static boolean isBlankAndEmpty(String str) {
		return !isNotBlankAndEmpty(str);
	}

	/**
	 * 联系方式选填；填写时须为邮箱、QQ或手机号
	 */
	public static boolean validateContact(String contact) {
		if (isBlankAndEmpty(contact)) {
			return true;
		}
		String value = contact.trim();
		// The trimmed text must match one pattern in full: an email address whose domain has at
		// least one dot, a QQ-pattern number of 5 to 11 digits that does not start with 0, or an
		// 11-digit number starting with 1.
		return value.matches(EMAIL) || value.matches(QQ) || value.matches(PHONE);
	}

	/**
	 * 用新闻字段填充新闻详情模板
	 */
	public static String getNewsTempPage(InputStream template, Map<String, Object> news, boolean isBbs)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = template.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		template.close();
		// The bytes are decoded with DEFAULT_CHARSET, so the template must be stored in that
		// encoding.
		String page = out.toString(GlobalConstant.DEFAULT_CHARSET);
		String[] fields = { "newsTitle", "newsSource", "newsDate", "newsContent" };
		for (String field : fields) {
			Object value = news.get(field);
			// Every occurrence of a placeholder such as ${newsTitle} is replaced. A missing field
			// becomes empty text, and placeholders not in the list are left as they are.
			page = page.replace("${" + field + "}", value == null ? "" : value.toString());
		}
		// ${bbsDisplay} becomes a CSS display value: block when isBbs is true, none otherwise.
		return page.replace("${bbsDisplay}", isBbs ? "block" : "none");
	}
}

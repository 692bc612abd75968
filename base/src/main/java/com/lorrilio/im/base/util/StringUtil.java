/*
 * Helpers for an MD5 hex digest of a string's UTF-8 bytes and for filling every {} placeholder
 * with one value.
 */
package com.lorrilio.im.base.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class StringUtil {

	/**
	 * 字符串的MD5（32位小写十六进制）
	 */
	public static String getMd5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			// Signum 1 keeps the digest positive, and %032x restores the leading zeros that
			// BigInteger drops.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 用value替换模板中的{}
	 */
	public static String replace(String template, String value) {
		return template.replace("{}", value);
	}
}

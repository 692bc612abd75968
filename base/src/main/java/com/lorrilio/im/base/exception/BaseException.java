/*
 * Unchecked exception carrying a message, plus a static helper that throws one immediately.
 */
package com.lorrilio.im.base.exception;

public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

	public static void throwException(String msg) {
		throw new BaseException(msg);
	}
}

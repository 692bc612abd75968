/*
 * Unchecked exception carrying only a message, used for server-side failures.
 */
package com.lorrilio.im.rmi.core.exception;

public class RmiServerException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RmiServerException(String message) {
    	super(message);
   }
}

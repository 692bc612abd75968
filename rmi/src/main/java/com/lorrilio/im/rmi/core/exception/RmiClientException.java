/*
 * Unchecked exception carrying only a message, used for client-side call failures.
 */
package com.lorrilio.im.rmi.core.exception;

public class RmiClientException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RmiClientException(String message) {
    	super(message);
   }
}

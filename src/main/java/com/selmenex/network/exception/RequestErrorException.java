/*
 * Plain checked exception with an optional detail message; it adds no fields or behavior beyond
 * Exception.
 */
package com.selmenex.network.exception;

public class RequestErrorException extends Exception {
	private static final long serialVersionUID = 6474154510326679148L;

	public RequestErrorException() {
		super();
	}

	public RequestErrorException(String detailMessage) {
		super(detailMessage);
	}

}

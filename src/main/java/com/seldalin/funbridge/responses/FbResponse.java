/*
 * Generic serializable envelope pairing a payload of type T with a ResponseException.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class FbResponse<T> implements Serializable {

	private static final long serialVersionUID = 7128037372029017820L;
	public T data;
	public ResponseException exception;
}

/*
 * Checked exception that the private-tournament cache throws when it is updated before being
 * initialized; each constructor passes its message and cause to Exception.
 */
package com.seldalin.funbridge.cache;

@SuppressWarnings("serial")
public class CacheNotInitializeException extends Exception {

	public CacheNotInitializeException() {
	}

	public CacheNotInitializeException(Throwable t) {
		super(t);
	}

	public CacheNotInitializeException(String str) {
		super(str);
	}

	public CacheNotInitializeException(String str, Throwable t) {
		super(str, t);
	}
}

// Stand-in for AndEngine (GLES2 branch): thrown for a case not handled yet.
package org.andengine.util.exception;

public class MethodNotYetImplementedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public MethodNotYetImplementedException(final String pMessage) {
		super(pMessage);
	}
}

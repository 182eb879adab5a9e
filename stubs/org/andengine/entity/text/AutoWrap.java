// Stand-in for AndEngine (GLES2 branch): how a text wraps at its wrap width.
package org.andengine.entity.text;

public enum AutoWrap {
	/**
	 * Only NONE and WORDS exist in this stub; AndEngine also has LETTERS.
	 */
	NONE, WORDS
}

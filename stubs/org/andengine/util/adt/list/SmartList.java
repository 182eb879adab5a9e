// Stand-in for AndEngine (GLES2 branch): the engine's list type, a plain ArrayList here.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}

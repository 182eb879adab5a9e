/*
 * Pairs a description with its own copy of a list of keywords, which keyList joins into one
 * comma-separated line.
 */
package com.seldalin.funbridge.models;

import java.util.ArrayList;
import java.util.List;

public class Lexique {

    private String mDesc;
	private List<String> mKeys = new ArrayList<>();

	public Lexique(List<String> listeMots, String desc) {
        mKeys.addAll(listeMots);
		mDesc = desc;
	}

	public List<String> getKeyList() {
	    return mKeys;
    }

    /**
     * Puts ", " only between entries, so [a, b] gives "a, b" and an empty list gives an empty
     * string.
     */
    public String keyList() {
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < mKeys.size(); i++) {
            sBuilder.append(mKeys.get(i));
            if (i < mKeys.size() - 1) {
                sBuilder.append(", ");
            }
        }
		 return sBuilder.toString();
	}
	
	public String getDesc() {
		return mDesc;
	}
}

/*
 * Data holder for one convention: its description and its named values.
 */
package com.seldalin.funbridge.argine;

import java.util.List;

public class Convention {

	public String name;
    public String desc;
    public Object type;
    public List<Value> values;
    public int id;

}

// Stand-in for SwipyRefreshLayout (the publisher's own library): the edge(s) a refresh can be pulled from.
package com.seldalin.swipyrefreshlayout;

public enum SwipyRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}

/*
 * Callback through which a clicked RecyclerView item reports its position.
 */
package com.seldalin.funbridge.viewutils;

public interface OnRecyclerViewItemClickListener
{
	public void onItemClick(int position);
}

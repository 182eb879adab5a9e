/*
 * A two-step job: workToDo does the work, then onComplete follows it.
 */
package com.seldalin.funbridge.game;

public interface IAsyncCallback{

	public void workToDo();
	public void onComplete();

}

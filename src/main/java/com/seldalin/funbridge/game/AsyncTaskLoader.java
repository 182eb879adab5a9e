/*
 * Runs each callback's workToDo on a background thread in argument order. Once all have returned,
 * it calls every onComplete on the UI thread, and the result is always true.
 */
package com.seldalin.funbridge.game;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> {
	    //The callback that will run when loading is complete
	    IAsyncCallback[] _params;
	    
	    @Override
	    protected Boolean doInBackground(IAsyncCallback... params) {
	        // Kept so that onPostExecute can reach the same callbacks.
	        _params = params;
	        
	        for(IAsyncCallback param : params) {
	            param.workToDo();
	        }
	        
	        return true;
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	    	
	    	for(IAsyncCallback param : _params) {
	    	  param.onComplete();
	        }
	    }
}

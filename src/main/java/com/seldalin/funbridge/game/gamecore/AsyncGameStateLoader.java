/*
 * Computes a GameState for one event index off the main thread and hands it to a listener.
 * doInBackground asks the game core for the state at the stored index. onPostExecute, which
 * AsyncTask runs on the main thread once the background work ends, then passes that index and the
 * result to the listener. When no game core was given, nothing is computed and the listener
 * receives null.
 */
package com.seldalin.funbridge.game.gamecore;

import android.os.AsyncTask;
import android.util.Log;

import com.seldalin.funbridge.utils.Utils;

import java.util.Calendar;

public class AsyncGameStateLoader extends AsyncTask<Void, Void, Void>
{
    /**
     * Written by the background step and read in onPostExecute; it stays null when the game core
     * is null.
     */
    private GameState gameState;
    private FunBridgeTvGameCore gameCore;
    private int targetEventIndex;
    private OnGameStateLoadedListener listener;

    public AsyncGameStateLoader(int targetIndex, FunBridgeTvGameCore gameCore, OnGameStateLoadedListener listener)
    {
        this.gameState = null;
        this.gameCore = null;

        this.targetEventIndex = targetIndex;
        this.gameCore = gameCore;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        if (this.gameCore != null)
        {
            // With debug logging on, the same load is wrapped in wall-clock timing and the elapsed
            // milliseconds are logged.
            if (Utils.LOGD)
            {
                log("update processing ... targetIndex:" + this.targetEventIndex);
                long t0 = Calendar.getInstance().getTimeInMillis();
                loadGameState();
                long dt = Calendar.getInstance().getTimeInMillis() - t0;
                log("update ended in " + dt + "ms   targetIndex:" + this.targetEventIndex);
            }
            else
                loadGameState();
        }
        return null;
    }

    private void loadGameState() {
        this.gameState = this.gameCore.getGameStateForIndex(this.targetEventIndex);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        synchronized (this)
        {
            if (this.listener != null)
            {
                // The listener gets the requested index alongside the state, so a result can be
                // matched to the index it was built for.
                this.listener.onGameStateLoaded(this.targetEventIndex, this.gameState);
            }
        }
    }

    private void log(String message)
    {
        if (Utils.LOGD)
            Log.d("AsyncGameStateLoader", message);
    }

    public interface OnGameStateLoadedListener
    {
        public void onGameStateLoaded(int eventIndex, GameState state);
    }
}

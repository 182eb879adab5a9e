/*
 * Waits for one asynchronous reply identified by an id. The constructor registers the handler in a
 * static map and arms a 60-second daemon timer; whichever comes first, a reply through treatAnswer
 * or the timer firing, removes the handler and acts. A reply goes to the Communicator's
 * traiterResponse with the start time, and a timeout is reported as an IOException through
 * Communicator.generalError.
 */
package com.seldalin.funbridge.network;

import android.os.Messenger;

import com.seldalin.funbridge.responses.FbResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AsyncRequestHandler<T> {

	/**
	 * A synchronized map, shared by the caller threads and the daemon timer threads.
	 */
	private static Map<String, AsyncRequestHandler> activesHandlers = Collections.synchronizedMap(new HashMap<>());
	private Timer timer;
	private String asyncId;
	private Communicator<T> communicator;
	private long startTime;

	public AsyncRequestHandler(String replyto, Communicator<T> communicator, long startTime) {
		this.asyncId = replyto;
		this.communicator = communicator;
		this.startTime = startTime;
		timer = new Timer("AsyncRequestHandler(tableId" + replyto + ")", true);
    	timer.schedule(new OnTick(), 60 * 1000);
		activesHandlers.put(asyncId, this);
	}
	
	
	public void treatAnswer(FbResponse<T> response) {
		// Cancelling stops a pending timeout; if the timer task is already running, unregister
		// below decides which side goes on.
		timer.cancel();
		timer.purge();
		if (!unregister()) return;
		communicator.traiterResponse(response, startTime);
	}

	private boolean unregister() {
		// Locks the synchronized map's own monitor so the identity check and the removal happen as
		// one step; a handler replaced under the same id finds itself absent and drops its result.
		synchronized (activesHandlers) {
			if (activesHandlers.get(asyncId) != this) return false;
			activesHandlers.remove(asyncId);
			return true;
		}
	}

	public void treatAnswer(String strResponse) throws IOException {
		treatAnswer(FBJsonUtils.parse(strResponse, communicator.type));
	}


	private class OnTick extends TimerTask {
		@Override
		public void run() {
			if (!unregister()) return;
			Messenger messenger = new Messenger(communicator.getReplyTo());
			Communicator.generalError(new IOException("AsyncRequestHandler(asyncId:" + asyncId + ") TIMED OUT !"), messenger, communicator.getContext(), communicator);
		}
	};


	public static AsyncRequestHandler getCorrespondingHandler(String replyto) {
		return activesHandlers.get(replyto);
	}
}

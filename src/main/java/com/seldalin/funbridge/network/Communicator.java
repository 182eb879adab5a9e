package com.seldalin.funbridge.network;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FBException;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.ResponseException;
import com.seldalin.funbridge.tracking.DataDogManager;
import com.seldalin.funbridge.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * One instance describes one call: the request parameters, the Handler that receives the outcome,
 * the endpoint, and the message code used for the reply. The type parameter T is the payload type
 * inside FbResponse that the HTTP reply is parsed into.
 */
public class Communicator<T> extends Thread implements Serializable {
    private static final String LOG_TAG = "Communicator";
	private static final long serialVersionUID = 9192790203042690161L;
	public static final String NAME = "Communicator";
	

	/**
	 * Created lazily by enqueueRequest from the first instance that has a non-null Context. It is
	 * then shared by every instance and is not rebuilt anywhere in this class.
	 */
	private static RequestQueue requestQueue = null;
	

	/**
	 * Endpoint identifier. URL.getUrl turns it into the HTTP address, and URL.isRcpEnableCommand
	 * decides whether it may use the websocket RPC path.
	 */
	private URL.Url url;

	
	
	/**
	 * When true, an HTTP failure starts a copy of this request with the flag false, so each call
	 * gets at most one extra attempt. Only the 8-argument constructor sets it; the others leave it
	 * true.
	 */
	private boolean tryAnother = true;

	/**
	 * Request headers. They always hold a sessionId entry, and the club constructor adds
	 * x-admin-user.
	 */
	Map<String, String> header;
	/**
	 * Body parameters: every bundle entry except the session id, serialized to JSON in run().
	 */
	Map<String, Object> post;
	private boolean isDaemon;
	/**
	 * The caller's bundle. It is also reused as the data of a successful reply Message, so that
	 * reply carries the request parameters next to RSP.
	 */
	protected Bundle data;
	protected Handler replyTo;
	/**
	 * Message code. It selects the routing in run() and becomes Message.what of a successful
	 * reply.
	 */
	INTERNAL_MESSAGES what;

	/**
	 * Per-message timing samples in nanoseconds, filled only when Utils.LOGD is on. Each timed
	 * reply adds one sample, and nothing in this class trims the list.
	 */
	public static Map<INTERNAL_MESSAGES, Stats> mapStats = new HashMap<INTERNAL_MESSAGES, Stats>();

	/**
	 * Guards the RPC id counter and the summing loop in statsTime.
	 */
	private static final Object syncLock = new Object();
	
	private Context context;
	/**
	 * Time in milliseconds of the last request that reached the network step. Long.MAX_VALUE makes
	 * currentTimeMillis() - lastTS negative, so the inactivity check cannot fire before the first
	 * request or after resetCommunicator.
	 */
	private static long lastTS = Long.MAX_VALUE;
	private static long nextRpcId = 0;
	
	/**
	 * Returns the counter as a decimal string, then increments it, all under syncLock, so
	 * concurrent callers get distinct ids: "0", then "1", then "2", and so on.
	 */
	public static String generateNextRpcId() {
		synchronized(syncLock) {
			return "" + nextRpcId++;	
		}
	}
	
	/**
	 * Countdown of login attempts that run() lets through. Each LOGIN or social login decrements
	 * it before the check. Starting from 9, attempts one to eight leave 8 down to 1 and go ahead.
	 * The ninth reaches 0 and is answered with an invalid-session error, and so is every later
	 * attempt until resetNumLogin.
	 */
	private static int numLogin = 9;
	public static void resetNumLogin() {
		numLogin = 9;
	}
	
	/**
	 * max starts at Long.MIN_VALUE and min at Long.MAX_VALUE, so the first sample replaces both.
	 */
	public static class Stats {
		public long max = Long.MIN_VALUE;
		public long min = Long.MAX_VALUE;
		public List<Long> times = new ArrayList<>();
	}
	/**
	 * Delegates to the main constructor, then overrides tryAnother; run() uses this form with
	 * false for the single extra HTTP attempt.
	 */
	public Communicator(boolean isDaemon, Bundle b, Handler h, URL.Url url, INTERNAL_MESSAGES what, Context context, TypeReference<FbResponse<T>> type, boolean _tryAnother) {
		this(isDaemon, b, h, url, what, context, type);
		this.tryAnother = _tryAnother;
	}

	/**
	 * Passed to FbJsonRequest to describe the FbResponse<T> shape the HTTP reply is parsed into.
	 */
	public TypeReference<FbResponse<T>> type;

	/**
	 * Splits the bundle: the sessionId value goes to the header, and every other key goes to post
	 * with its value unchanged. The bundle must be non-null. If it has no sessionId, the header
	 * still gets that key, with a null value.
	 */
	public Communicator(boolean isDaemon, Bundle b, Handler h, URL.Url url, INTERNAL_MESSAGES what, Context context, TypeReference<FbResponse<T>> type) {
		this.isDaemon = isDaemon;
		this.type = type;
		data = b;
		this.url = url;
		replyTo = h;
		this.what =  what;
		this.context = context;
		header = new HashMap<String, String>();
		
		header.put("sessionId", b.getString("sessionId"));
		post = new HashMap<String, Object>();
		String key;
		for (Iterator<?> it = b.keySet().iterator(); it.hasNext();) {
			key = (String)it.next();
			// compareToIgnoreCase keeps keys spelled sessionid or SESSIONID out of the body as
			// well, although only the exact sessionId key is read into the header.
			if (key.compareToIgnoreCase("sessionId")!=0) {
				Object o = b.get(key);
				post.put(key, o);
			}
		}
	}
	
	/**
	 * Same split as the main constructor, plus an x-admin-user header holding clubDistributor.
	 * tryAnother keeps its default of true.
	 */
	public Communicator(String clubDistributor, boolean isDaemon, Bundle b, Handler h, URL.Url url, INTERNAL_MESSAGES what, Context context, TypeReference<FbResponse<T>> type) {
		this.isDaemon = isDaemon;
		this.type = type;
		data = b;
		this.url = url;
		replyTo = h;
		this.what =  what;
		this.context = context;
		header = new HashMap<String, String>();
		
		header.put("sessionId", b.getString("sessionId"));
		header.put("x-admin-user", clubDistributor);

		post = new HashMap<String, Object>();
		String key;
		for (Iterator<?> it = b.keySet().iterator(); it.hasNext();) {
			key = (String)it.next();
			if (key.compareToIgnoreCase("sessionId")!=0) {
				Object o = b.get(key);
				post.put(key, o);
			}
		}
	}
	
	/**
	 * The steps run in a fixed order: the inactivity check, the canned BIDON reply, websocket-only
	 * consumed events, the login limit and event routing, then RPC or HTTP. Nothing at all happens
	 * when replyTo is null. Any exception on this thread before hand-off is reported through
	 * generalError unless the request is a daemon.
	 */
	@Override
	public void run() {
		if (replyTo != null) {
			Messenger outMessenger = new Messenger(replyTo);
			try {				
				// 30 * 60 * 1000 = 1,800,000 ms. When more than 30 minutes have passed since the
				// last request, the session id is cleared, the websocket is disconnected, and the
				// caller gets the same invalid-session error the server would send.
				if ((System.currentTimeMillis() - lastTS > 30 * 60 * 1000)) {
					log("deconnexion inactivite");
					CurrentSession.setSessionID("");
					CommunicatorWS.getInstance().disconnect();
					ResponseException re = new ResponseException();
					re.type = "SESSION_INVALID_SESSION_ID";
					re.message = "THE SESSION ID IS NOT VALID";
					exceptionTraitement(re, context, outMessenger, false);
				}
				
				//BIDON
				switch (INTERNAL_MESSAGES.values()[what.ordinal()]) {

				// values()[what.ordinal()] is simply what. A BIDON request never reaches the
				// network. It is answered at once with a successful IsSessionValidResponse under
				// the IS_SESSION_VALID code, not under BIDON.
				case BIDON:
					Message msg = Message.obtain(null, INTERNAL_MESSAGES.IS_SESSION_VALID.ordinal());
					IsSessionValidResponse bidon = new IsSessionValidResponse();
					bidon.result = true;
					data.putSerializable("RSP", bidon);
					msg.setData(data);
					outMessenger.send(msg);
					return;
				}				
				// Consumed events only go through the websocket
				switch (INTERNAL_MESSAGES.values()[what.ordinal()]) {
				// These go out only as raw JSON text over the websocket. When it is not connected,
				// the request is dropped and the caller gets no reply.
				case GET_EVENTS_CONSOMME:
					if (!CommunicatorWS.getInstance().isConnected()) return;
					CommunicatorWS.getInstance().sendText(Utils.serializeObject(post));
					return;
				}				
		
				
				switch (INTERNAL_MESSAGES.values()[what.ordinal()]) {
					case LOGIN:
					case LOGIN_FACEBOOK:
						// When the limit is not reached there is no break, so control falls into
						// the GET_EVENTS case. That case's own test on what lets login requests
						// continue to the network step.
						numLogin--;
						if (numLogin <= 0) {
							ResponseException re = new ResponseException();
							re.type = "SESSION_INVALID_SESSION_ID";
							re.message = "THE SESSION ID IS NOT VALID";
							exceptionTraitement(re, context, outMessenger, false);
							log("LIMIT LOGIN REACHED");
							return;
						}
					case GET_EVENTS:
						// GET_EVENTS prefers the websocket. When the websocket is disconnected,
						// the request falls back to HTTP only if CommunicatorWS.getSize() is
						// positive; otherwise it returns with no reply.
						if (INTERNAL_MESSAGES.values()[what.ordinal()] == INTERNAL_MESSAGES.GET_EVENTS) {
							if (CommunicatorWS.getInstance().isConnected()) {
								CommunicatorWS.getInstance().sendText(Utils.serializeObject(post));
								return;
							} else if (CommunicatorWS.getInstance().getSize() <= 0) {
								return;
							}
						}
				}
				// Only requests that reach this point refresh the inactivity timer.
				lastTS = System.currentTimeMillis();				
				// Start time in nanoseconds. It is handed to FbResponseListener so statsTime can
				// measure the round trip.
				long time = System.nanoTime();
				
				// RPC over the websocket needs all three conditions: the session privilege, an
				// endpoint enabled for RPC, and a live connection. If any one is missing, the
				// request goes over HTTP.
				boolean useRPC = (CurrentSession.hasRcpPrivilege() && header.containsKey("sessionId"));
				useRPC = useRPC && URL.isRcpEnableCommand(url);
				useRPC = useRPC && CommunicatorWS.getInstance().isConnected();
			    
				
				
				
				// The same JSON body is used on either route.
				String jsonParams = FBJsonUtils.object2json(post);

				if (useRPC) {	
					// Passes this instance, the endpoint and the JSON body. No Volley queue, retry
					// policy or tryAnother attempt applies on this path.
					CommunicatorWS.getInstance().sendRpcRequest(this, url, jsonParams);
				} else {
					// POSTs the body with the header map. A parsed reply goes to
					// FbResponseListener and then to traiterResponse.
					FbJsonRequest<FbResponse<T>> request = new FbJsonRequest<FbResponse<T>>(Request.Method.POST, URL.getUrl(url), header, jsonParams, type, new FbResponseListener(time), new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ERROR","error => "+error.toString() + " \n " + error.getLocalizedMessage());
                                error.printStackTrace();
                                // On the first failure, a copy of this request is started with
                                // tryAnother set to false. A second failure is wrapped in a plain
                                // IOException, so generalError classifies it as NETWORK. Daemon
                                // requests get no error reply at all.
                                if (tryAnother) {
                                    new Communicator<T>(isDaemon, data, replyTo, url, what, context, type, false).start();
                                } else {
                                    if (!isDaemon) {
                                        generalError(new IOException("" + error.toString()), outMessenger, context, Communicator.this);
                                    }
                                }
                            }
                    });

                    // Each attempt gets an initial timeout of 30,000 ms, with Volley's default
                    // retry count and backoff multiplier. Volley's own retries are used up before
                    // the error listener above runs.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					enqueueRequest(request);
				}


                // Debug-only dump of the headers and body. The header values include the session
                // id.
                if (Utils.LOGD) {
                    String log = String.format("%s :REQUEST (%s) HEADER PARAMS :\n", (useRPC ? "RPC" : "HTTP"), URL.getUrl(url));
                    for (String key : header.keySet()) {
                        log = String.format("%sheader(%s) => %s\n", log, key, header.get(key));
                    }

                    log(log);

                    log = String.format("%s :REQUEST (%s) BODY PARAMS :\n", (useRPC ? "RPC" : "HTTP"), URL.getUrl(url));
                    for (String key : post.keySet()) {
                        log = String.format("%sparam(%s) => %s\n", log, key, post.get(key));
                    }

                    log(log);
                    log(jsonParams);
                }
            
			} catch (Exception e) {
				// Covers failures before hand-off, such as JSON serialization or a null what in
				// the switches. Non-daemon requests get one generalError reply; daemon requests
				// only print the stack trace in debug builds.
				log("--- flag_no RETRY --- Exception " + e.getClass());				
				if (!isDaemon)
					generalError(e, outMessenger, context, this);
				else {
					if (Utils.LOGD)
						e.printStackTrace();
				}
			}
		}

	}

	/**
	 * If the shared queue does not exist yet and this instance has no Context, the request is
	 * dropped after logging, and no error reply is sent.
	 */
	private void enqueueRequest(Request request) {
		// Instantiate the RequestQueue.
		
		if (requestQueue == null) {
			if (context != null) {
				requestQueue = volleyRequest(context, false);
			} else {
				Log.e(LOG_TAG, "error context is null, the request queue can't be created");
			}
		}

		if (requestQueue != null) {
			requestQueue.add(request);
		}
	}

	/**
	 * Above API 21 the default Volley stack is used. On API 21 and below, the queue uses an
	 * HurlStack built on the socket factory from createSslSocketFactory, unless forceOldMode is
	 * set. If building that factory throws, the default queue is returned instead.
	 */
	public static RequestQueue volleyRequest(Context context, boolean forceOldMode) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return Volley.newRequestQueue(context);
        } else {
            try {
                if (forceOldMode) {
                    return Volley.newRequestQueue(context);
                } else {
                    return Volley.newRequestQueue(context, new HurlStack(null, createSslSocketFactory(context)));
                }
            } catch (IOException | CertificateException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
                return Volley.newRequestQueue(context);
            }
        }
	}

	/**
	 * A StringRequest whose getHeaders returns the map given at construction instead of Volley's
	 * empty default.
	 */
	public class FbStringRequest extends StringRequest {
		private Map<String, String>	headers;
		public FbStringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, url, listener, errorListener);
			this.headers = headers;
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			return headers;
		}

	}

	/**
	 * Keeps the request start time and hands each parsed reply to traiterResponse on the thread
	 * where Volley delivers responses.
	 */
	public class FbResponseListener implements Response.Listener<FbResponse<T>> {
		private long startTime;

		public FbResponseListener(long l) {
            startTime = l;
        }

		@Override
		public void onResponse(FbResponse<T> response) {
			traiterResponse(response, startTime);
		}
	}


	/**
	 * Debug-only. It records one sample in nanoseconds, updates max and min, and logs them with
	 * the mean in milliseconds, using integer division by 1,000,000. Samples of 2,000,000 and
	 * 4,000,000 ns log MAX 4, MIN 2, MOYENNE 3 and SIZE 2.
	 */
	private void statsTime(INTERNAL_MESSAGES what, long time) {
		if (Utils.LOGD) {
			// A fresh Stats is built on every call but is only kept when what has no entry yet.
			Stats stats = new Stats();
			if (mapStats.containsKey(what)) {
				stats = mapStats.get(what);
			}
			stats.max = Math.max(stats.max, time);
			stats.min = Math.min(time, stats.min);
			long total = 0;
			stats.times.add(time);
			synchronized(syncLock) {
				for (Long t : stats.times) {
					total += t;
				}				
			}
			
			// The size is at least 1 here because a sample was just added.
			time = total / stats.times.size();

			log("STATS:" + what + ": MAX: " + stats.max / 1000000 + " MIN: " + stats.min / 1000000+ " MOYENNE: " + time / 1000000 + " SIZE:" + stats.times.size());
			mapStats.put(what, stats);
		}
	}
	
	/**
	 * A reply with a non-null exception becomes an error Message. Otherwise o.data is put under
	 * RSP in the request bundle and sent with what's code. The time argument arrives as a start
	 * nanoTime and becomes an elapsed duration only for the stats. o must be non-null.
	 */
	public void traiterResponse(FbResponse<T> o, long time) {
		Messenger outMessenger = new Messenger(replyTo);
		try {
			if (o.exception != null) {
				log(url.name());
				log(what.name());
				exceptionTraitement(o.exception, context, outMessenger, true);
			} else {
				Message msg = Message.obtain(null, what.ordinal());
				// The payload is cast to Serializable, so T must be a serializable type for this
				// put.
				data.putSerializable("RSP", (Serializable) o.data);
				msg.setData(data);
				outMessenger.send(msg);
			}
			if (Utils.LOGD) {
				time = System.nanoTime() - time;
				statsTime(what, time);
			}
		} catch (RemoteException e) {
			log("--- flag_no RETRY --- Exception " + e.getClass());
			if (!isDaemon)
				generalError(e, outMessenger, context, this);
			else {
				if (Utils.LOGD)
					e.printStackTrace();
			}
		}
	}

	/**
	 * Converts the server error type into a FunBridgeException and sends it under the key
	 * exception. Message.what comes from the exception's own code, not from the request's code.
	 * Any failure, including a failed send, is only printed, and the caller then gets no reply.
	 */
	private void exceptionTraitement(ResponseException o, Context context, Messenger outMessenger, boolean fromGetEvent) {
		try {
			Message msg;
			log(o.type);
			log(o.message);
			FunBridgeException fbe = decompileError(o.type, context, o.localizedMessage, this);
			msg = Message.obtain(null, fbe.what.ordinal());

			Bundle b = new Bundle();
			b.putSerializable("exception", fbe);
			msg.setData(b);
			outMessenger.send(msg);
		} catch (Exception e1) {
            e1.printStackTrace();
        }

	}


	/**
	 * Maps a server error type string to the user-facing text and the INTERNAL_MESSAGES code the
	 * receiver reacts to. NETWORK and NOSERVER come from generalError, are matched ignoring case,
	 * and return at once. Every other type must match an FBException constant exactly. A non-empty
	 * localized server message replaces the readable text of any mapped exception.
	 */
	private static FunBridgeException decompileError(String errorType, Context c, String exceptionLocalizedMessage, Communicator communicator) {
		FBException fbe;
		
		

		FunBridgeException fobj = null;

		if (errorType.equalsIgnoreCase("NETWORK")) {
			return new FunBridgeException(c.getString(R.string.Thisapplicationrequiresavalidinternetconnection) + " code:NETWORK", errorType, INTERNAL_MESSAGES.FAIL_INFO);
		}
		if (errorType.equalsIgnoreCase("NOSERVER")) {
			return new FunBridgeException(c.getString(R.string.serverDown), errorType, INTERNAL_MESSAGES.FAIL_INFO);
		}
		// An unknown type is reported to the tracking manager and then treated as
		// COMMON_INTERNAL_SERVER_ERROR. The switch case for that constant therefore replaces this
		// UnknownError placeholder with its own message and the FAIL_INFO code.
		fbe = getFBE(errorType);
		if (fbe == null) {
			fobj = new FunBridgeException(c.getString(R.string.UnknownError), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			fbe = FBException.COMMON_INTERNAL_SERVER_ERROR;

			if (URL.getServiceNameSlashMethod(communicator.url) != null)
				DataDogManager.Companion.sendINTERNAL_SERVER_ERROR(URL.getServiceNameSlashMethod(communicator.url));
		}

		
		
		// values()[fbe.ordinal()] is fbe itself. A constant with no case here leaves fobj null and
		// reaches the generic fallback after the switch.
		switch (FBException.values()[fbe.ordinal()]) {
		
		
		case SESSION_INVALID_SESSION_ID:
			
			// run() also builds this same type itself, both for the 30-minute inactivity logout
			// and for the login limit.
			fobj = new FunBridgeException(c.getString(R.string.disconnectedDueToInactivity), errorType, INTERNAL_MESSAGES.FAIL_INVALID_SESSION);
			break;

		//COMMON
		case COMMON_DEPRECATED:
			fobj = new FunBridgeException(c.getString(R.string.Updateyourapplication), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case COMMON_FEATURE_UNAVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.Functionalityunavailable), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_RETURN_TO_DASHBOARD);
			break;
		case COMMON_GUEST_NOT_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.YouHaveNoAccount), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case COMMON_GUEST_NO_CREDIT:
			fobj = new FunBridgeException(c.getString(R.string.NoMoreCredits), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		// Besides the message, this case reports the endpoint to the tracking manager and logs an
		// internal_error analytics event.
		case COMMON_INTERNAL_SERVER_ERROR:
			fobj = new FunBridgeException(c.getString(R.string.InternalServerError), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			if (URL.getServiceNameSlashMethod(communicator.url) != null)
				DataDogManager.Companion.sendINTERNAL_SERVER_ERROR(URL.getServiceNameSlashMethod(communicator.url));
			if (communicator != null)
				communicator.sendFabricReportInternalError(c, errorType);
			break;
		case COMMON_NOT_IMPLEMENTED:
			fobj = new FunBridgeException(c.getString(R.string.Notimplemented), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case COMMON_PARAMETER_MISSING:
			fobj = new FunBridgeException(c.getString(R.string.InvalidParameter), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case COMMON_PARAMETER_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.InvalidParameter), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case COMMON_SERVER_MAINTENANCE:
			fobj = new FunBridgeException(c.getString(R.string.Maintenance), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case COMMON_PARTNER_VERSION_NOT_UPDATED:
			fobj = new FunBridgeException(c.getString(R.string.playerNeedsUpdate), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
			
		// PRESENCE
		case PRESENCE_INVALID_PASSWORD:
			fobj = new FunBridgeException(c.getString(R.string.InvalidPassword), errorType, INTERNAL_MESSAGES.FAIL_INVALID_PASSWORD);
			break;
		case PRESENCE_UNKNOWN_PLAYER:
			fobj = new FunBridgeException(c.getString(R.string.UnknownLogin), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_LOGIN_NOT_GUEST:
			fobj = new FunBridgeException(c.getString(R.string.Loginisnotaguest), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_LOGIN_GUEST:
			fobj = new FunBridgeException(c.getString(R.string.Loginisaguest), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_VERSION_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.serviceUpdated), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_ALREADY_USED_LOGIN:
			fobj = new FunBridgeException(c.getString(R.string.Loginalreadyused), errorType, INTERNAL_MESSAGES.FAIL_ALREADY_USED_LOGIN);
			break;
		case PRESENCE_ALREADY_USED_PSEUDO:
			// The pseudo conflict gets a separate code when the request was one of the two
			// social-account calls checked here.
			INTERNAL_MESSAGES fail = INTERNAL_MESSAGES.FAIL_ALREADY_USED_PSEUDO;
			if (communicator != null && (communicator.what.equals(INTERNAL_MESSAGES.LOGIN_FACEBOOK) || communicator.what.equals(INTERNAL_MESSAGES.LINK_TO_FACEBOOK))) {
				fail = INTERNAL_MESSAGES.FAIL_ALREADY_USED_PSEUDO_FOR_LOGIN_FACEBOOK;
			}
			fobj = new FunBridgeException(c.getString(R.string.pseudoalreadyused), errorType, fail);
			break;
		case PRESENCE_ALREADY_USED_FACEBOOK_ID:
			fobj = new FunBridgeException(c.getString(R.string.errorPresenceAlreadyUsedFacebookId), errorType, INTERNAL_MESSAGES.FAIL_ALREADY_USED_FACEBOOK_ID);
			break;
		case PRESENCE_BAD_FORMAT_LOGIN:
			fobj = new FunBridgeException(c.getString(R.string.InvalidLoginFormat), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_BAD_FORMAT_PASSWORD:
			fobj = new FunBridgeException(c.getString(R.string.InvalidPasswordFormat), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_BAD_FORMAT_PSEUDO:
			fobj = new FunBridgeException(c.getString(R.string.InvalidNicknameFormat), errorType, INTERNAL_MESSAGES.FAIL_BAD_FORMAT_PSEUDO);
			break;
		case PRESENCE_BAD_FORMAT_MAIL:
			fobj = new FunBridgeException(c.getString(R.string.InvalidLoginFormat), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_TOO_MANY_PLAYER_FOR_DEVICE:
			fobj = new FunBridgeException(c.getString(R.string.errorPresenceTooManyPlayerForDevice), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_PLAYER_ACCOUNT_BLOCKED:
			fobj = new FunBridgeException(c.getString(R.string.Blocked), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PRESENCE_NO_EMAIL_ON_FACEBOOK_ACCOUNT:
			fobj = new FunBridgeException(c.getString(R.string.errorNoEmailOnFacebookAccount), errorType, INTERNAL_MESSAGES.FAIL_FACEBOOK_EMAIL);
			break;
		case PRESENCE_OPEN_CONVERGENCE_TUNNEL:
			// Uses a fixed text and the INTERNAL_CONVERGENCE code instead of one of the FAIL
			// codes.
			fobj = new FunBridgeException("Convergence", errorType, INTERNAL_MESSAGES.INTERNAL_CONVERGENCE);
			break;
			
		// GAME
		case GAME_PLAYER_NOT_PLAY_TOURNAMENT:
			fobj = new FunBridgeException(c.getString(R.string.Playernotpresent), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_NOT_CURRENT_PLAYER:
			fobj = new FunBridgeException(c.getString(R.string.Currentplayererror), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_PLAY_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.Thebidorcardisnotvalid), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_BID_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.Thebidisnotvalid), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case GAME_CARD_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.Thecardisnotvalid), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case GAME_PLAYER_NOT_FOUND:
			// Daemon requests get plain FAIL_INFO instead of FAIL_PLAYER_NOT_FOUND.
			fobj = new FunBridgeException(c.getString(R.string.Playernotfound), errorType, (communicator != null && communicator.isDaemon) ? INTERNAL_MESSAGES.FAIL_INFO : INTERNAL_MESSAGES.FAIL_PLAYER_NOT_FOUND);
			break;
		case GAME_REPLAY_DEAL_NOT_PLAYED:
			fobj = new FunBridgeException(c.getString(R.string.unplayedMasc), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_BID_INFO_ERROR:
			// The message is the raw error type, not a localized string.
			fobj = new FunBridgeException(errorType, errorType, INTERNAL_MESSAGES.FAIL_GET_BID_INFO);
			break;
		case GAME_DEAL_ALREADY_PLAYED_DEVICE:
			fobj = new FunBridgeException(c.getString(R.string.errorGameAlreadyPlayedOnThisDevice), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_PARTNER_CREDIT_NOT_ENOUGH:
			fobj = new FunBridgeException(c.getString(R.string.PartnerHasNoMoreCredit), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_PLAYER_CREDIT_EMPTY:
			fobj = new FunBridgeException(c.getString(R.string.NoMoreCredits), errorType, INTERNAL_MESSAGES.FAIL_CREDIT);
			break;
		case GAME_PLAYER_CREDIT_NOT_ENOUGH:
			fobj = new FunBridgeException(c.getString(R.string.NotEnoughCreditToWithdrawOnTournament), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_PLAYER_CREDIT_EMPTY_RECEIVER:
			fobj = new FunBridgeException(c.getString(R.string.errorInvitedPlayerNoMoreCredit), errorType, INTERNAL_MESSAGES.FAIL_CREDIT_RECEIVER);
			break;
		case GAME_PLAYER_CREDIT_NOT_ENOUGH_RECEIVER:
			fobj = new FunBridgeException(c.getString(R.string.errorInvitedPlayerNoMoreCredit), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case GAME_REPLAY_PLAYER_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.Playernotpresent), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;

		// MATCH
		case MATCH_NOT_BEGIN:
			fobj = new FunBridgeException(c.getString(R.string.errorMatchNotStarted), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_QUIT_SCREEN);
			break;
		case MATCH_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.errorMatchClosed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_QUIT_SCREEN);
			break;
			
		// PLAYER
		case PLAYER_DUEL_IN_PROGRESS:
			fobj = new FunBridgeException(c.getString(R.string.cantdeletefriend), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_DUEL_NOT_EXISTING:
			fobj = new FunBridgeException("Player duel not existing", errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_DUEL_ONLY_FRIEND:
			fobj = new FunBridgeException(c.getString(R.string.errorPlayerDoesNotAcceptDuels), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_DUEL_STATUS_NOT_VALID:
			fobj = new FunBridgeException("Player duel status not valid", errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_LINK_BLOCKED:
			fobj = new FunBridgeException(c.getString(R.string.playerBlocked), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_LINK_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.Playerinvalidlink), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_LINK_TOO_MANY:
			fobj = new FunBridgeException(c.getString(R.string.Friendsnumberlimitreached), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_MESSAGE_ONLY_FRIEND:
			fobj = new FunBridgeException(c.getString(R.string.errorPlayerDoesNotAcceptMessages), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_NO_AVATAR:
			fobj = new FunBridgeException(c.getString(R.string.Picturenotfound), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_NOT_CONNECTED:
			fobj = new FunBridgeException(c.getString(R.string.Playernotconnected), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_NOT_EXISTING:
			// Daemon requests, and calls with no Communicator, keep FAIL_INFO. Foreground requests
			// get a player-not-found code, with a dedicated one for the social login.
			INTERNAL_MESSAGES failMessage = INTERNAL_MESSAGES.FAIL_INFO;
			if (communicator != null && !communicator.isDaemon) {
				if (communicator.what.equals(INTERNAL_MESSAGES.LOGIN_FACEBOOK))
					failMessage = INTERNAL_MESSAGES.FAIL_FACEBOOK_PLAYER_NOT_FOUND;
				else
					failMessage = INTERNAL_MESSAGES.FAIL_PLAYER_NOT_FOUND;
			}
			
			fobj = new FunBridgeException(c.getString(R.string.Playernotfound), errorType, failMessage);
			break;

		case PLAYER_NOT_FRIEND:
			fobj = new FunBridgeException(c.getString(R.string.playernotfriend), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_PSEUDO_CHANGE_UNAUTHORIZED:
			fobj = new FunBridgeException(c.getString(R.string.pseudoModifNotAllowed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYER_ALREADY_ON_MULTI_TABLE:
			fobj = new FunBridgeException(c.getString(R.string.playerAlreadyOnTable), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case PLAYER_NOT_PREMIUM:
			fobj = new FunBridgeException(c.getString(R.string.errorPlayerNotPremium), errorType, INTERNAL_MESSAGES.FAIL_PREMIUM);
			break;

		 //LIVE
		case FUNBRIDGE_LIVE_EXCEPTION:
			fobj = new FunBridgeException(c.getString(R.string.errorHasOccured), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_RETURN_TO_DASHBOARD);
			break;
		case FUNBRIDGE_LIVE_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.FBLiveUnavailable), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_RETURN_TO_DASHBOARD);
			break;
			
		//FREEMIUM
		case FREEMIUM_REWARD_NOT_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.errorRewardNotAvailable), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
			
		//METRICS
		case METRICS_NOT_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.errorMetricsNotAvailable), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
			
		//MODE
		case MODE_TEMPORARY_UNAVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.gameModeUnavailable), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
			
		//INVITATION
		case INVITATION_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.errorInvitationClosed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;

			// RESULT
		case RESULT_DEAL_NOT_PLAYED:
			fobj = new FunBridgeException(c.getString(R.string.errordealnotplayed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;

		// SERIE
		case SERIE_PERIOD_PROCESSING:
			fobj = new FunBridgeException(c.getString(R.string.Seriesoncomputing), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		 case SERIE_ALL_TOUR_PLAYED:
	            fobj = new FunBridgeException(c.getString(R.string.serie_all_tour_played), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
	            break;
		case SERIE_TOP_CHALLENGE_ALL_PLAYED:
		case SERIE_EASY_CHALLENGE_ALL_PLAYED:
			fobj = new FunBridgeException(c.getString(R.string.elites_all_tour_played), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case SERIE_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.series_closed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case SERIE_TOP_CHALLENGE_CLOSED:
		case SERIE_EASY_CHALLENGE_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.elites_closed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case SERIE_TOP_CHALLENGE_PERIOD_PROCESSING:
		case SERIE_EASY_CHALLENGE_PERIOD_PROCESSING:
			fobj = new FunBridgeException(c.getString(R.string.elites_period_change), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
			
			

		// STORE

		case STORE_ANDROID_VERIFY_FAILED:
			// Store verification failures append the raw type to the localized prefix, for example
			// the prefix followed by STORE_PRODUCT_NOT_VALID.
			fobj = new FunBridgeException(c.getString(R.string.InAppPurchaseError_) + errorType, errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case STORE_PRODUCT_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.InAppPurchaseError_) + errorType, errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case STORE_TRANSACTION_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.InAppPurchaseError_) + errorType, errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case STORE_CODE_UNKNOWN:
			fobj = new FunBridgeException(c.getString(R.string.errorRedeemCodeUnknown), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case STORE_CODE_ALREADY_USED:
			fobj = new FunBridgeException(c.getString(R.string.errorRedeemCodeAlreadyUsed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case STORE_CODE_EXPIRED:
			fobj = new FunBridgeException(c.getString(R.string.errorRedeemCodeExpired), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;

			
		// TOURNAMENT
		case TOURNAMENT_ALREADY_PLAYED_DEVICE:
			fobj = new FunBridgeException(c.getString(R.string.errorGameAlreadyPlayedOnThisDevice), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_CHALLENGE_ALREADY_EXIST:
			fobj = new FunBridgeException(c.getString(R.string.errorChallengeAlreadyExists), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_CHALLENGE_EXPIRATION:
			fobj = new FunBridgeException(c.getString(R.string.challengeexpired), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.TournamentClosed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_DATE_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.TournamentClosed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FINISHED:
			fobj = new FunBridgeException(c.getString(R.string.tournamentFinished), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_INVALID_CATEGORY:
			fobj = new FunBridgeException(c.getString(R.string.Invalidcategory), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
			
		//PRIVATE TOURNAMENT
		case TOURNAMENT_PRIVATE_PROPERTIES_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.errorPTPropertiesNotFound), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_NAME_ALREADY_USED:
			fobj = new FunBridgeException(c.getString(R.string.errorPTNameAlreadyUsed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_NO_ACCESS:
			fobj = new FunBridgeException(c.getString(R.string.errorPTNoAccess), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_OWNER_NOT_PLAYER:
			fobj = new FunBridgeException(c.getString(R.string.errorPTPlayerNotOwner), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case TOURNAMENT_PRIVATE_BLOCKED:
			fobj = new FunBridgeException(c.getString(R.string.errorPTPlayerBlocked), errorType, INTERNAL_MESSAGES.FAIL_DIALOG_AND_QUIT_SCREEN);
			break;
		case TOURNAMENT_PRIVATE_NOT_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.errorPTTournamentNotAvailable), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_TOO_MANY_CREATION:
			fobj = new FunBridgeException(c.getString(R.string.privateTournamentLimitReached), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_INVALID_PASSWORD:
			fobj = new FunBridgeException(c.getString(R.string.errorPTInvalidPassword), errorType, INTERNAL_MESSAGES.PRIVATE_TOURNAMENT_INVALID_PASSWORD);
			break;
		case TOURNAMENT_PRIVATE_CREDIT_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.playerCannotCreateTournament), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_PRIVATE_INVALID_DATE:
			fobj = new FunBridgeException(c.getString(R.string.errorPTCreationInvalidTime), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
			
		//TEAM
		case TOURNAMENT_TEAM_CHANGE_PROCESSING:
			// Daemon requests get TEAM_CHAMPIONSHIP_UNAVAILABLE, while foreground ones get a
			// dialog that returns to the dashboard. communicator must be non-null here.
			fobj = new FunBridgeException(c.getString(R.string.errorTeamChangeProcessing), errorType, communicator.isDaemon ? INTERNAL_MESSAGES.TEAM_CHAMPIONSHIP_UNAVAILABLE : INTERNAL_MESSAGES.FAIL_DIALOG_AND_RETURN_TO_DASHBOARD);
			break;
		case TOURNAMENT_TEAM_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamChangeProcessing), errorType, communicator.isDaemon ? INTERNAL_MESSAGES.TEAM_CHAMPIONSHIP_UNAVAILABLE : INTERNAL_MESSAGES.FAIL_DIALOG_AND_RETURN_TO_DASHBOARD);
			break;
		case TEAM_PLAYER_PLAYING_CURRENT_TOUR:
			// The message is formatted with the pseudo from the request parameters, or with - when
			// the request had none.
			String pseudo = communicator.data.containsKey("pseudo") ? communicator.data.getString("pseudo") : "-";   
			fobj = new FunBridgeException(c.getString(R.string.teamChangeCompositionWarning, pseudo), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_LEAVE_FORBIDDEN:
			fobj = new FunBridgeException(c.getString(R.string.playerCannotLeaveTeam), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;

		case TEAM_UNKNOWN_TEAM:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamUnknownTeam), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case TEAM_PLAYER_ALREADY_IN_TEAM:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamPlayerAlreadyInTeam), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_FULL_TEAM:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamFull), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_PLAYER_NO_TEAM:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamNoTeam), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;
		case TEAM_NAME_ALREADY_EXISTING:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamNameAlreadyExists), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_REQUEST_ALREADY_EXISTING:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamRequestAlreadyExists), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_REQUEST_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamRequestNotFound), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_INVALID_COMPOSITION:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamInvalidComposition), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TEAM_PLAYER_NOT_CAPTAIN:
			fobj = new FunBridgeException(c.getString(R.string.errorTeamPlayerNotCaptain), errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
			break;

		//COMMENTED
		case TOURNAMENT_COMMENTS_CREDIT_EMPTY:
			fobj = new FunBridgeException(c.getString(R.string.NoMoreCredits), errorType, INTERNAL_MESSAGES.FAIL_CREDIT_COMMENTED);
			break;
		case TOURNAMENT_COMMENTS_NO_MORE_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.errorNoMoreCommentedTournaments), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case PLAYED_ALL_COMMENTARY_DEALS:
			fobj = new FunBridgeException(c.getString(R.string.errorNoMoreCommentedTournaments), errorType, INTERNAL_MESSAGES.PLAYED_ALL_COMMENTARY_DEALS);
			break;
		case NO_TOURNAMENT_AVAILABLE:
			fobj = new FunBridgeException(c.getString(R.string.errorNoAvailableTournament), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FEDERATION_COMING_SOON:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBNotAvailable), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
        //FEDERATION
		case TOURNAMENT_FEDERATION_NOT_REGISTER:
		// Three registration types share one message and code.
		case TOURNAMENT_PLAYER_NOT_REGISTERED:
        case TOURNAMENT_FFB_NOT_REGISTER:
            fobj = new FunBridgeException(c.getString(R.string.errorFFBNotRegistered), errorType, INTERNAL_MESSAGES.FAIL_INFO);
            break;
		case TOURNAMENT_FFB_REGISTRATION_RESERVED_FOR_3E4E_SERIES:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBTournamentReservedFor3_4Series), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FEDERATION_REGISTRATION_NOT_AUTHORIZED_FOR_PLAYER:
			fobj = new FunBridgeException(c.getString(R.string.errorFederationRegistrationNotAllowed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FEDERATION_CREDIT_EMPTY:
			fobj = new FunBridgeException(c.getString(R.string.errorFederationCreditEmpty), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FEDERATION_REGISTRATION_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBRegistrationClosed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FEDERATION_LICENCE_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.invalidFFBLicenseFormat), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FEDERATION_LICENCE_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBLicenseNotFound), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FEDERATION_LICENCE_ALREADY_USED:
			fobj = new FunBridgeException(c.getString(R.string.FFBLicenseAlreadyUsed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FFB_CREDIT_EMPTY:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBCreditEmpty), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FFB_REGISTRATION_CLOSED:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBRegistrationClosed), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_FFB_LICENCE_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.invalidFFBLicenseFormat), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FFB_LICENCE_NOT_FOUND:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBLicenseNotFound), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FFB_LICENCE_ALREADY_USED:
			fobj = new FunBridgeException(c.getString(R.string.FFBLicenseAlreadyUsed), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case TOURNAMENT_FFB_COMING_SOON:
			fobj = new FunBridgeException(c.getString(R.string.errorFFBNotAvailable), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;
		case TOURNAMENT_TBF_LICENCE_VISA_NOT_VALID:
			fobj = new FunBridgeException(c.getString(R.string.errorTBFLicenceVisaNotValid), errorType, INTERNAL_MESSAGES.FAIL_INFO);
			break;

		// WALLET
		case WALLET_INSUFFICIENT_CREDIT:
			fobj = new FunBridgeException(c.getString(R.string.errorFederationCreditEmpty), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case WALLET_INTERNAL_ERROR:
			fobj = new FunBridgeException(c.getString(R.string.InternalServerError), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;

		// MESSAGE
		case MESSAGE_UNKNOWN_CHATROOM:
			fobj = new FunBridgeException(c.getString(R.string.errorUnknowChatroom), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case MESSAGE_PLAYER_NOT_IN_CHATROOM:
			fobj = new FunBridgeException(c.getString(R.string.errorPlayerNotInChatroom), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case MESSAGE_UNKNOWN_MESSAGE:
			fobj = new FunBridgeException(c.getString(R.string.errorUnknowMessage), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		case MESSAGE_PLAYER_NOT_AUTHORIZED:
			fobj = new FunBridgeException("you are not allowed to send message here", errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;

		// GENERAL ERROR
		case GENERIC_ERROR:
			fobj = new FunBridgeException(c.getString(R.string.errorHasOccured), errorType, INTERNAL_MESSAGES.FAIL_DIALOG);
			break;
		// These two carry their own INTERNAL_MESSAGES codes and use the type name as their text.
		case CONTRACT_NOT_VALID:
			fobj = new FunBridgeException("CONTRACT_NOT_VALID", errorType, INTERNAL_MESSAGES.CONTRACT_NOT_VALID);
			break;
		case HCP_NOT_CORRECT:
			fobj = new FunBridgeException("HCP_NOT_CORRECT", errorType, INTERNAL_MESSAGES.HCP_NOT_CORRECT);
			break;
			
		}

		// exceptionReadable is overwritten only by a non-empty server message; a null or empty one
		// keeps the localized text.
		if (fobj != null) {
			if (exceptionLocalizedMessage != null && exceptionLocalizedMessage.length() > 0) {
				fobj.exceptionReadable = exceptionLocalizedMessage;
			}
			return fobj;
		}

		// Reached only for an FBException constant with no case above. It is logged as an
		// analytics event and shown with FAIL_CRITIC, using the server text or the unknown-error
		// string. communicator must be non-null here.
		communicator.sendFabricReportInternalError(c, errorType);

		
		// Affiche un message generique si l'exception n'est pas reconnue
        String readable_message = c.getString(R.string.UnknownError);
        if (exceptionLocalizedMessage != null && exceptionLocalizedMessage.length() > 0) {
            readable_message = exceptionLocalizedMessage;
        }
		return new FunBridgeException(readable_message, errorType, INTERNAL_MESSAGES.FAIL_CRITIC);
	}


    /**
     * Copies the request bundle so that removing sessionId leaves data unchanged, then logs an
     * internal_error analytics event with the remaining request parameters.
     */
    public void sendFabricReportInternalError(Context c, String errorType) {
        Bundle report = new Bundle(data);
        report.remove("sessionId");
        FirebaseAnalytics.getInstance(c).logEvent("internal_error", report);
    }
	
	
	/**
	 * Enum.valueOf is case-sensitive and throws for an unknown or null name. Both cases print a
	 * stack trace and return null.
	 */
	private static FBException getFBE(String errorType) {
		try {
			return FBException.valueOf(errorType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns a transport or local failure into a single Message sent through outMessenger. The
	 * order of the branches matters: FileNotFoundException is an IOException, and Jackson's
	 * JsonProcessingException also extends IOException, so the plain IOException test must come
	 * last. Each branch sets its own fixed Message code, independent of the code inside the
	 * FunBridgeException. Failures while sending are only printed.
	 */
	public static void generalError(Exception e, Messenger outMessenger, Context context, Communicator communicator) {
		Bundle data = new Bundle();
		log("GENERAL ERROR");
		if (Utils.LOGD)
			e.printStackTrace();
		try {
			Message msg = null;
			if (e instanceof JsonProcessingException) {
				log("JSON ERROR");
				msg = Message.obtain(null, INTERNAL_MESSAGES.FAIL_CRITIC.ordinal());
				FunBridgeException fb = decompileError("JSON", context, null, communicator);
				data.putSerializable("exception", fb);
				msg.setData(data);

			
			} else if (e instanceof FileNotFoundException) {
				log("flag_no SERVER ERROR");
				msg = Message.obtain(null, INTERNAL_MESSAGES.FAIL_CRITIC.ordinal());
				FunBridgeException fb = decompileError("NOSERVER", context, null, communicator);
				data.putSerializable("exception", fb);
				msg.setData(data);
				
			
			} else if (e instanceof IOException) {
				log("NETWORK ERROR");
				msg = Message.obtain(null, INTERNAL_MESSAGES.FAIL_INFO.ordinal());
				FunBridgeException fb = decompileError("NETWORK", context, null, communicator);
				data.putSerializable("exception", fb);
				msg.setData(data);
			
			} else {
				// Any other exception sends FAIL_CRITIC with an empty data bundle, so receivers
				// find no exception entry.
				msg = Message.obtain(null, INTERNAL_MESSAGES.FAIL_CRITIC.ordinal());
			}
			outMessenger.send(msg);
		} catch (Exception e1) {
            e1.printStackTrace();
        }
	}

	/**
	 * Debug-only. It writes to the log and appends the text to the session's string buffer with no
	 * separator, so entries run together unless the text ends in its own newline.
	 */
	private static void log(String string) {
		if (Utils.LOGD) {
			Utils.log(string);
			CurrentSession.stringBuilder.append(string);
		}

	}

	/**
	 * Accessors for this request's Context, reply Handler and message code.
	 */
	public Context getContext() {
		return context;
	}

	public Handler getReplyTo() {
		return replyTo;
	}

	public INTERNAL_MESSAGES getWhat() {
		return what;
	}


	/**
	 * Restores lastTS to Long.MAX_VALUE, which disables the 30-minute check until the next request
	 * records a time.
	 */
	public static void resetCommunicator() {
		lastTS = Long.MAX_VALUE;
	}

	/**
	 * Builds a TLS socket factory whose trust managers come from a keystore holding one
	 * certificate read from the app's assets. HTTPS connections made through it accept only server
	 * chains that validate against that certificate. It throws if the asset is missing or is not
	 * an X.509 certificate.
	 */
	public static SSLSocketFactory createSslSocketFactory(Context context) throws IOException,
			CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
		
	    // Load CAs from an InputStream
	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
	    
	    InputStream caInput = context.getAssets().open("GandiStandardSSLCA2.pem");
	    Certificate ca;
	    try {
	        ca = cf.generateCertificate(caInput);
	    } finally {
	        // The stream is closed even when parsing fails.
	        caInput.close();
	    }

	    // Create a KeyStore containing our trusted CAs
	    String keyStoreType = KeyStore.getDefaultType();
	    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
	    // load(null, null) initializes an empty keystore; setCertificateEntry throws if the
	    // keystore was never loaded.
	    keyStore.load(null, null);
	    keyStore.setCertificateEntry("ca", ca);
        TrustManagerFactory trustManagerFactory = null;

        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        SSLContext context_ssl = SSLContext.getInstance("TLS");
	    // Passing null for the key managers and the random source lets the provider use its
	    // defaults.
	    context_ssl.init(null, trustManagerFactory.getTrustManagers(), null);

	    return context_ssl.getSocketFactory();
	}

}

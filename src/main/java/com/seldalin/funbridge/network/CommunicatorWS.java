/*
 * Keeps one process-wide socket and a set of Messengers. Registering a Messenger opens the socket
 * when none exists, and the listener sends every event message to a snapshot of that set. RPC
 * answers skip the Messengers and go to the AsyncRequestHandler found by id. The webSocket field
 * is the only live socket: open, close and failure callbacks from any other socket, such as one
 * dropped by disconnect, change nothing. Once the field is cleared, the next registration opens a
 * fresh socket.
 */
package com.seldalin.funbridge.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's WebSocket to the game server. Screens register their Messenger while they are in
 * front (getSize() counts them; Communicator polls events over HTTP only when at least one is
 * registered and the socket is not connected). While connected, getEvents requests and their acks
 * go over the socket as text, events coming back are sent to every registered Messenger as
 * GET_EVENTS, and RPC calls (RpcRequestData) are answered by an FbRpcResponse with the same id.
 * The socket is opened only for players with the rpc privilege.
 */
public class CommunicatorWS {

    private static CommunicatorWS instance;

    /**
     * Lazily created on first call; synchronized so two threads cannot build two instances.
     */
    public static synchronized CommunicatorWS getInstance() {
        if (instance == null) instance = new CommunicatorWS();
        return instance;
    }

    /**
     * Insertion-ordered and free of duplicates: registering the same Messenger twice keeps one
     * entry, so one unregister removes it. Guarded by its own lock, apart from the instance lock
     * that connect, disconnect and closed use.
     */
    private final Set<Messenger> listeners = new LinkedHashSet<>();
    private OkHttpClient client;
    private WebSocket webSocket;
    /**
     * Volatile because it is written from OkHttp callback threads and read from other threads.
     */
    private volatile boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public int getSize() {
        synchronized (listeners) {
            return listeners.size();
        }
    }

    public void registerHandleListener(Messenger messenger, Context context, boolean music) {
        synchronized (listeners) {
            listeners.add(messenger);
        }
        // webSocket is set as soon as connect starts, before the socket opens, so registrations
        // made while it is still connecting do not open a second one.
        if (webSocket == null && CurrentSession.hasRcpPrivilege()) connect();
    }

    public void unregisterHandleListener(Messenger messenger) {
        synchronized (listeners) {
            listeners.remove(messenger);
        }
    }

    /**
     * Clears the field right after asking for the close, so the later onClosed of this socket no
     * longer matches and changes nothing; code 1000 is a normal closure.
     */
    public synchronized void disconnect() {
        connected = false;
        if (webSocket != null) webSocket.close(1000, null);
        webSocket = null;
    }

    public void sendText(String text) {
        // Read once into a local, because closed() may null the field on another thread between
        // the check and the send. Text is dropped while no socket exists.
        WebSocket ws = webSocket;
        if (ws != null && text != null) ws.send(text);
    }

    public <T> void sendRpcRequest(Communicator<T> communicator, URL.Url url, String jsonParams) throws Exception {
        RpcRequestData request = new RpcRequestData();
        request.service = URL.getServiceName(url);
        request.command = URL.getCommandName(url);
        request.parameters = jsonParams;
        request.id = Communicator.generateNextRpcId();
        // Built before the text goes out, with the id and start time, so that onMessage can look
        // up the answer's handler by the same id.
        new AsyncRequestHandler<T>(request.id, communicator, System.nanoTime());
        sendText(FBJsonUtils.object2json(request));
    }

    private synchronized void connect() {
        if (client == null) client = new OkHttpClient();
        // ws(s)://<root><ws>websocket, same root and sessionId header as the HTTP calls
        String url = URL.getROOT().replaceFirst("^http", "ws") + URL.getWS() + "websocket";
        Request.Builder request = new Request.Builder().url(url);
        if (CurrentSession.getSessionID() != null) request.header("sessionId", CurrentSession.getSessionID());
        // Returns at once; connected stays false until onOpen reports this same socket.
        webSocket = client.newWebSocket(request.build(), new Listener());
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            if (ws == webSocket) connected = true;
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                JsonNode node = FBJsonUtils.parse(text, JsonNode.class);
                // An id marks an RPC answer. One whose id matches no handler is dropped, and in
                // either case it never reaches the Messengers.
                if (node.hasNonNull("id")) {
                    AsyncRequestHandler handler = AsyncRequestHandler.getCorrespondingHandler(node.get("id").asText());
                    if (handler != null) handler.treatAnswer(text);
                    return;
                }
                // Anything else is read as an events response; without data nothing is sent.
                FbResponse<GetEventsResponse> events = FBJsonUtils.parse(text, new TypeReference<FbResponse<GetEventsResponse>>() {});
                if (events.data == null) return;
                List<Messenger> targets;
                synchronized (listeners) {
                    // Copied under the lock, so sending happens outside it and a register or
                    // unregister during the loop cannot disturb the iteration.
                    targets = new ArrayList<>(listeners);
                }
                for (Messenger messenger : targets) {
                    // A new Message for each target, since one Message cannot be queued twice.
                    Message msg = Message.obtain(null, INTERNAL_MESSAGES.GET_EVENTS.ordinal());
                    Bundle data = new Bundle();
                    data.putSerializable("RSP", events.data);
                    msg.setData(data);
                    messenger.send(msg);
                }
            } catch (Exception e) {
                // A parse error or a failed send ends the handling of this message, including for
                // targets not yet reached; the trace shows only in debug builds.
                if (Utils.LOGD) e.printStackTrace();
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            closed(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            closed(ws);
        }
    }

    /**
     * Shared by close and failure. Only the current socket resets the state, and clearing
     * webSocket lets the next registerHandleListener reconnect.
     */
    private synchronized void closed(WebSocket ws) {
        if (ws == webSocket) {
            connected = false;
            webSocket = null;
        }
    }
}

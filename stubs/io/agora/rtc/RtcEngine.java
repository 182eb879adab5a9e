// Stand-in for the Agora RTC engine (io.agora.rtc full-sdk 3.4.0), whose native library cannot load here:
// the engine joins a channel of this process and reports the users who join or leave it; it renders nothing.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    /** The engines in each channel. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    /** The SDK's one engine, from create to destroy. */
    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (engine == null) engine = new RtcEngine(handler);
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) engine.leaveChannel();
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            leaveChannel();
            channel = channelName;
            uid = optionalUid;
            others = new ArrayList<>(CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()));
            CHANNELS.get(channelName).add(this);
        }
        // The handler is called at once on the joining thread, whereas Agora calls it from its own
        // thread; a uid of 0 is reported here as 0, whereas Agora assigns the user a uid.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        for (RtcEngine o : others) {
            o.handler.onUserJoined(uid, 0);
            handler.onUserJoined(o.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            others = CHANNELS.get(channel);
            others.remove(this);
            channel = null;
        }
        for (RtcEngine o : others) o.handler.onUserOffline(uid, 0); // reason 0: the user quit
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }
}

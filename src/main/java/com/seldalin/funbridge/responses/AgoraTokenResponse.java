/*
 * Serializable response wrapping an AgoraConfig that holds three strings: appId, channel and
 * token.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class AgoraTokenResponse implements Serializable {

    public AgoraConfig agoraConfig;

    public static class AgoraConfig implements Serializable {
        public String appId;
        public String channel;
        public String token;
    }
}

/*
 * Serialisable response carrying GameEvent entries, the supportedLangs strings, a Match and a
 * commentator flag.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.GameEvent;
import com.seldalin.funbridge.webservices.funbridgetv.Match;

import java.io.Serializable;
import java.util.List;

public class GetGameEventsAndSubscribeResponse implements Serializable {
    public boolean commentator;
    public List<GameEvent> gameEvents;
    public List<String> supportedLangs;
    public Match match;
}

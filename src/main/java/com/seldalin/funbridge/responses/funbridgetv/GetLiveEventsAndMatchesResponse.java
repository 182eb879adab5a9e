/*
 * Serialisable response that splits LiveEvent lists into ongoing, past and future ones.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.LiveEvent;

import java.io.Serializable;
import java.util.List;

public class GetLiveEventsAndMatchesResponse implements Serializable {
    public List<LiveEvent> ongoingEvents;
    public List<LiveEvent> pastEvents;
    public List<LiveEvent> futureEvents;
}

/*
 * Serializable wrapper around a list of Event objects, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Event;

import java.io.Serializable;
import java.util.List;

public class GetEventsResponse implements Serializable {

    private static final long serialVersionUID = -7895188237865271030L;
    public List<Event> listEvent;
}

/*
 * Serializable event between a sender and a receiver, with a timestamp and a list of EventField
 * entries.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class Event implements Serializable {
    private static final long serialVersionUID = -3486739446186113265L;

    public long timestamp;
    public long senderID;
    public long receiverID;
    public List<EventField> fields;

    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (EventField eventField : fields) {
            builder.append(eventField.data);
            builder.append("/");
            builder.append(eventField.name);
            builder.append("/");
            builder.append(eventField.value);
        }
        // The three longs are added as numbers before any text is joined, so timestamp 10, sender
        // 2 and receiver 3 give "15". After that comes each field as data/name/value, with no
        // separator between fields, so fields must be non-null.
        return timestamp + senderID + receiverID + builder.toString();
    }
}

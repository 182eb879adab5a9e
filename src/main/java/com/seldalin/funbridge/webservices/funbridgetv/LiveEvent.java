/*
 * Serializable live event with its names, place, time windows, type, contests and matches. The
 * static helpers pick a display name for the device locale and search the event's matches for the
 * table with a given id.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class LiveEvent implements Serializable {
    public String id;

    public String englishName;
    public String localName;
    public String localLanguage;
    public String coutryCode;
    public String city;
    public long startDate;
    public long endDate;
    public long slotStartDate;
    public long slotEndDate;
    public String type;
    public List<Contest> contests;
    public List<Match> matches;

    public LiveEvent() {

    }

    public static String getLiveEventNameForLocale(LiveEvent liveEvent) {
        String liveEventName;
        // The local name wins only when it is non-null, non-empty and its language matches the
        // default locale; for example, localLanguage "FR" on a French device gives "fr" equals
        // "fr". A null localLanguage throws here once localName is non-empty.
        boolean setLocalName = (liveEvent.localName != null) && !liveEvent.localName.isEmpty() && (Locale.getDefault().getLanguage().equals(new Locale(liveEvent.localLanguage.toLowerCase()).getLanguage()));
        if (setLocalName) {
            liveEventName = liveEvent.localName;
        } else {
            liveEventName = liveEvent.englishName;
        }
        return liveEventName;
    }

    public static Match extractMatchFromEvent(LiveEvent liveEvent, String tableID) {
        // A null event or id gives null; matches are scanned in list order, null tables are
        // skipped, and the first hit returns its match.
        if ((liveEvent == null) || (tableID == null)) return null;
        for (Match match : liveEvent.matches) {
            for (Table table : match.tables) {
                if ((table != null) && tableID.equals(table.tableID)) {
                    return match;
                }
            }
        }
        return null;
    }

    public static Table extractTableFromEvent(LiveEvent liveEvent, String tableID) {
        // Same search as extractMatchFromEvent, but it returns the table instead of its match.
        if ((liveEvent == null) || (tableID == null)) return null;
        for (Match match : liveEvent.matches) {
            for (Table table : match.tables) {
                if ((table != null) && tableID.equals(table.tableID)) {
                    return table;
                }
            }
        }
        return null;
    }
}

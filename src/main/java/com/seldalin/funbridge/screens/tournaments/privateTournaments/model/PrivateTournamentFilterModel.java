package com.seldalin.funbridge.screens.tournaments.privateTournaments.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries no fields of its own; all content lives in the inherited JSON object, which is
 * serialized as its JSON text.
 */
public class PrivateTournamentFilterModel extends JSONObject implements Serializable {

    /** The request body's form (Jackson finds no properties on a JSONObject): each family with its selected values. */
    @JsonValue
    public Map<String, List<Object>> toRequest() {
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (Iterator<String> it = keys(); it.hasNext(); ) {
            String family = it.next();
            JSONArray values = optJSONArray(family);
            List<Object> list = new ArrayList<>();
            for (int i = 0; values != null && i < values.length(); i++) {
                list.add(values.opt(i));
            }
            out.put(family, list);
        }
        return out;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            JSONObject saved = new JSONObject((String) in.readObject());
            for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
                String family = it.next();
                put(family, saved.get(family));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}

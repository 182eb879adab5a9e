/*
 * Serializable list of CountryPlayer entries.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.CountryPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetListCountryPlayerResponse implements Serializable {

    private static final long serialVersionUID = 2226102468293576432L;
    /**
     * Starts as an empty ArrayList, so callers can add entries without a null check unless the
     * list is replaced.
     */
    public List<CountryPlayer> listCountryPlayer = new ArrayList<CountryPlayer>();
}
